package unnamed;

/**
 * A failure kept for later: throwEof throws it and never returns.
 */
public abstract class FailureCapture {
    public abstract Void throwEof();
}
