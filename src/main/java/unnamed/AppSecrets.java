package unnamed;

import android.content.Context;

/**
 * Stand-in for the app's decoder of its hidden constants (keys, user codes). It decodes nothing:
 * each method hands the value back as given.
 */
public class AppSecrets {

    public static String decrypt(Context context, String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
