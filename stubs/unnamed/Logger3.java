package unnamed;

import android.util.Log;

/**
 * Stand-in for the PhonePe intent SDK's log (the SDK is not served), as its copied code in unnamed
 * (PermissionUtils, SdkConfigSync) calls it.
 */
public final class Logger3 {

    private Logger3() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
