/*
 * Wraps Log.isLoggable under the fixed tag "PAYU"; verbose checks the verbose level and returns
 * nothing.
 */
package unnamed;

import android.util.Log;

public class PayuLog {
    public static synchronized void verbose(String message) {
        isLoggable(Log.VERBOSE);
    }

    public static boolean isLoggable(int logLevel) {
        return Log.isLoggable("PAYU", logLevel);
    }
}
