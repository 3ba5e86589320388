package unnamed;

/**
 * Base of ResultHolder; nothing of it is called, so it declares nothing.
 */
public interface BaseHolder<T> {
}
