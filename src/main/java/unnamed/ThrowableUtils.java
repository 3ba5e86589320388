/*
 * Follows a throwable's cause chain down to the last link, the one whose getCause returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableUtils {
    public static final Throwable getRootCause(Throwable th) {
        Intrinsics.checkNotNull(th, "<this>");
        while (true) {
            Throwable cause = th == null ? null : th.getCause();
            if (cause == null) {
                return th;
            }
            th = th.getCause();
        }
    }
}
