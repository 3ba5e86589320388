package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class DoubleArrayBuilder extends AbstractBuffer<double[]> {
    public double[] a;
    public int b;

    /**
     * The whole given array counts as filled, so size starts at its length; ensureCapacity(10) then asks for
     * room for at least 10.
     */
    public DoubleArrayBuilder(double[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.a = bufferWithData;
        this.b = bufferWithData.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        double[] current = this.a;
        if (current.length < requiredCapacity) {
            // grow to the larger of the requested capacity and twice the current length
            double[] copyOf = Arrays.copyOf(current, RangesKt.coerceAtLeast(requiredCapacity, current.length * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.a = copyOf;
        }
    }

    public final void append(double element) {
        // this.a is read only after this call, so the element goes into whichever array the call
        // leaves in place.
        AbstractBuffer.ensureCapacity$default(this, 0, 1, null);
        double[] current = this.a;
        int size = size();
        this.b = size + 1;
        current[size] = element;
    }

    @Override
    public int size() {
        return this.b;
    }

    @Override
    public double[] build() {
        // Returns a new array trimmed to the element count, so spare capacity is not exposed.
        double[] copyOf = Arrays.copyOf(this.a, size());
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
