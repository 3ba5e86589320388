/*
 * Singleton whose debugEnabled flag is computed once, when the class loads.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

 public final class PayuLogger {


    public static final PayuLogger instance = new PayuLogger();
    public static final boolean debugEnabled;


    public  final void log( String message) {
        Intrinsics.checkNotNull(message, "message");

    }

    static {

        // True only if the PAYU-OTP tag's log level is set to VERBOSE.
        debugEnabled = Log.isLoggable("PAYU-OTP", Log.VERBOSE);
    }
}
