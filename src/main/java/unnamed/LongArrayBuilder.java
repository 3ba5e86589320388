/*
 * Longs go into a backing array that at least doubles when full, and build returns a copy trimmed
 * to the count, so spare slots never leave.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable long buffer, the long[] counterpart of CharArrayBuilder.
 */
public final class LongArrayBuilder extends AbstractBuffer<long[]> {
    public long[] longs;
    public int length;

    /**
     * The whole given array counts as filled, so length starts at its size and the next append
     * goes past it.
     */
    public LongArrayBuilder(long[] bufferWithData) {
        this.longs = bufferWithData;
        this.length = bufferWithData.length;
        ensureCapacity(10);
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (this.longs.length < requiredCapacity) {
            // Growth example: with 10 slots and 11 required, the new size is max(11, 20) = 20.
            this.longs = Arrays.copyOf(this.longs, Math.max(requiredCapacity, this.longs.length * 2));
        }
    }

    public final void append(long value) {
        AbstractBuffer.ensureCapacity$default(this, 0, 1, null);
        this.longs[this.length++] = value;
    }

    @Override
    public long[] build() {
        return Arrays.copyOf(this.longs, this.length);
    }
}
