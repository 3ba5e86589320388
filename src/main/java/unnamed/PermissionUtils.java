/*
 * Asks ContextCompat whether a runtime permission is granted, logs the answer and returns it.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static boolean isPermissionGranted(Activity activity, String permission) {
        boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        // Example message: permission status {android.permission.CAMERA : true}.
        Logger3.log("PermissionUtils", String.format("permission status {%s : %s}", permission, granted));
        return granted;
    }
}
