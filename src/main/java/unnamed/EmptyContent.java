package unnamed;

/**
 * Shared singleton body whose a() always reports a length of zero.
 */
public final class EmptyContent extends nj0.b {

    public static final EmptyContent INSTANCE = new EmptyContent();

    private static final long contentLength = 0L;

    @Override
    public Long a() {
        return contentLength;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }
}
