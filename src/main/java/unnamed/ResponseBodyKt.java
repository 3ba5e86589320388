/*
 * Rejects a null source, then returns whatever its content() call produces.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseBodyKt {
    public static final Content content(ContentSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return source.content();
    }
}
