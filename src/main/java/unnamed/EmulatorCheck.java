/*
 * A single static check that needs no setup and reads only android.os.Build fields, so any code
 * can call it at any time.
 */
package unnamed;

import android.os.Build;

/**
 * Tells an emulator from a device by the build properties that emulator images carry.
 */
public class EmulatorCheck {

    public static boolean isEmulator() {
        // The tests are joined by short-circuit OR, so the first match returns true; a build that
        // matches none of the ten gives false. FINGERPRINT "generic" is a prefix test, the PRODUCT
        // "google_sdk" test is an exact match, and the rest are substring tests.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk_gphone")
                || "google_sdk".equals(Build.PRODUCT);
    }
}
