package unnamed;

/**
 * A status entry: its level, message, origin and optional cause (logback's StatusBase, whose
 * constructors are not public). CodedException and ErrorInfoException fix the level.
 */
public abstract class ErrorInfo {
    public final int level;
    public final String message;
    public final Object origin;
    public final Throwable throwable;

    public ErrorInfo(int level, String message, Object origin) {
        this(level, message, origin, null);
    }

    public ErrorInfo(int level, String message, Object origin, Throwable throwable) {
        this.level = level;
        this.message = message;
        this.origin = origin;
        this.throwable = throwable;
    }
}
