/*
 * Reports tampering when the running package name differs from the expected constant or the
 * installed application carries the debuggable flag; each call reads the Context it is given.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Detects a repackaged or debuggable build of the app.
 */
public class TamperCheck {

    private static final String PACKAGE = "com.raltalio.onlinepan";

    public TamperCheck(Context context) {
    }

    public boolean isTampered(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return !PACKAGE.equals(context.getPackageName())
                || (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
