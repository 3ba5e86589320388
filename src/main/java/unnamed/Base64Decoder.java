package unnamed;

import android.content.Context;

/**
 * Stand-in for the app's decoder of its hidden constants (keys, user codes). It decodes nothing:
 * each method hands the value back as given.
 */
public class Base64Decoder {

    public static String decode(Context context, String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
