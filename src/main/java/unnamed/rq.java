package unnamed;

import java.util.Arrays;

public final class rq extends jo0<double[]> {
    public double[] a;
    public int b;

    /**
     * The whole given array counts as filled, so size starts at its length; b(10) then asks for
     * room for at least 10.
     */
    public rq(double[] bufferWithData) {
        j50.d(bufferWithData, "bufferWithData");
        this.a = bufferWithData;
        this.b = bufferWithData.length;
        b(10);
    }

    @Override
    public void b(int requiredCapacity) {
        double[] current = this.a;
        if (current.length < requiredCapacity) {
            // grow to the larger of the requested capacity and twice the current length
            double[] copyOf = Arrays.copyOf(current, kp0.b(requiredCapacity, current.length * 2));
            j50.c(copyOf, "copyOf(this, newSize)");
            this.a = copyOf;
        }
    }

    public final void e(double element) {
        // this.a is read only after this call, so the element goes into whichever array the call
        // leaves in place.
        jo0.c(this, 0, 1, null);
        double[] current = this.a;
        int size = d();
        this.b = size + 1;
        current[size] = element;
    }

    @Override
    public int d() {
        return this.b;
    }

    @Override
    public double[] a() {
        // Returns a new array trimmed to the element count, so spare capacity is not exposed.
        double[] copyOf = Arrays.copyOf(this.a, d());
        j50.c(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
