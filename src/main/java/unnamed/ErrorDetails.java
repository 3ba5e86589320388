/*
 * Holds an error message with optional format arguments and a cause; EMPTY is a shared instance
 * whose message, args and cause are all null, and whose public fields can still be changed.
 */
package unnamed;

public class ErrorDetails {
    public String message;
    public Object[] args;
    public Throwable cause;

    public static ErrorDetails EMPTY = new ErrorDetails(null);

    public ErrorDetails(String message) {
        this(message, null, null);
    }

    public ErrorDetails(String message, Object[] args, Throwable cause) {
        this.message = message;
        this.cause = cause;
        this.args = args;

    }

    public String getMessage() {
        return message;
    }
}
