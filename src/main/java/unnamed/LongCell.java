/*
 * Implements LongSource with a mutable current value and a step fixed at construction; next()
 * returns the value held at the time of the call.
 */
package unnamed;

public class LongCell implements LongSource {
    public long current;

    public final long step;

    public LongCell(long start, long step) {
        this.current = start;
        this.step = step;
    }

    @Override
    public long next() {
        long result = this.current;
        current = this.step;
        return result;
    }
}
