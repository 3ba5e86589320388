package unnamed;

/**
 * Gives one long value per call.
 */
public interface LongSource {
    long next();
}
