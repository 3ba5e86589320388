package unnamed;

/**
 * Receives the outcome of a Call given to enqueue.
 */
public interface Callback {
}
