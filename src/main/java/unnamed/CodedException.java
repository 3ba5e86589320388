/*
 * Error type whose two constructors both pass 1 as the first ErrorInfo argument, with or without a
 * cause.
 */
package unnamed;

public class CodedException extends ErrorInfo {

    public CodedException(String str, Object obj) {
        super(1, str, obj);
    }

    public CodedException(String str, Object obj, Throwable cause) {
        super(1, str, obj, cause);
    }

}
