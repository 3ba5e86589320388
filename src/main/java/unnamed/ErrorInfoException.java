/*
 * An ErrorInfo created with a fixed leading 0 and the given title and type.
 */
package unnamed;

public class ErrorInfoException extends ErrorInfo {

    public ErrorInfoException(String title, Object type) {

        super(0, title, type);

    }
}
