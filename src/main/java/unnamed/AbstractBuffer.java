package unnamed;

/**
 * Base of the growable primitive-array builders (CharArrayBuilder, DoubleArrayBuilder,
 * LongArrayBuilder): size() is the filled count, build() the trimmed copy.
 */
public abstract class AbstractBuffer<A> {
    public abstract int size();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract A build();

    /**
     * Default-argument form: mask bit 0 asks for room for one more element.
     */
    public static void ensureCapacity$default(AbstractBuffer<?> buffer, int requiredCapacity, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requiredCapacity = buffer.size() + 1;
        }
        buffer.ensureCapacity(requiredCapacity);
    }
}
