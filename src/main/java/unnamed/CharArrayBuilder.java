/*
 * Growable char buffer that starts from an existing array, appends one char at a time and builds a
 * copy trimmed to the used length.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CharArrayBuilder extends AbstractBuffer<char[]> {
    public char[] chars;
    public int length;

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public void ensureCapacity(int i) {
        if (this.chars.length < i) {
            // Grows to the larger of the request and double the old size, so a 4-char start
            // becomes max(10, 8) = 10.
            char[] copyOf = Arrays.copyOf(this.chars, RangeUtils.coerceAtLeastInt(i, this.chars.length * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.chars = copyOf;
        }
    }

    public final void append(char c) {
        // Room must exist before index size() is written, or the store would run past the end of
        // the array.
        AbstractBuffer.ensureCapacity$default(this, 0, 1, (Object) null);
        char[] cArr = this.chars;
        int size = size();
        this.length = size + 1;
        cArr[size] = c;
    }

    @Override
    public char[] build() {
        // Returns a copy of only the used part, so later appends never alter an array that was
        // already built.
        char[] copyOf = Arrays.copyOf(this.chars, size());
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }

    public CharArrayBuilder(char[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.chars = bufferWithData;
        // Every char of the given array counts as content.
        this.length = bufferWithData.length;
        ensureCapacity(10);
    }
}
