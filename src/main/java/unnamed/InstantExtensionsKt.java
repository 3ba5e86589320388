/*
 * Returns a new GMTDate shifted by millis from the receiver's timestamp, so 1000 plus 500 gives
 * 1500; a null receiver throws.
 */
package unnamed;

import io.ktor.util.date.DateJvmKt;
import io.ktor.util.date.GMTDate;
import kotlin.jvm.internal.Intrinsics;

public final class InstantExtensionsKt {
    public static final GMTDate plus(GMTDate it, long millis) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        return DateJvmKt.GMTDate(it.getTimestamp() + millis);
    }
}
