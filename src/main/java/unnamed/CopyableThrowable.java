package unnamed;

/**
 * {@link Throwable} that can be copied.
 */
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {

    /**
     * Creates a copy of this throwable.
     */
    T createCopy();
}
