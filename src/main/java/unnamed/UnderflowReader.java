/*
 * Builds and throws an end-of-stream error that names the type and byte count that could not be
 * read.
 */
package unnamed;

import java.io.EOFException;

public final class UnderflowReader extends FailureCapture {
    public final String typeName;
    public final int expectedSize;

    public UnderflowReader(String str, int size) {
        super();
        this.typeName = str;
        this.expectedSize = size;
    }

    @Override
    public Void throwEof() {
        try {
            // For example, typeName Int and size 4 give: Not enough bytes to read a Int of size 4.
            String message = "Not enough bytes to read a " + this.typeName + " of size " + this.expectedSize + ".";
            throw new EOFException(message);
        } catch (Throwable e) {
            // sneakyThrow rethrows the EOFException itself, unwrapped, so this method never
            // returns normally despite its Void return type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
