/*
 * Static helper that rejects a null receiver through Kotlin Intrinsics and otherwise returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final public class ExtensionsKt
{
    public static final String toText(TextTable.Content $this$toText) {
        Intrinsics.checkNotNullParameter($this$toText, "<this>");
        return null;
    }
}
