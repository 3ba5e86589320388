/*
 * Single-method sink that writes one value and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ObjectWriter {
	public void write(Object value) throws IOException;
}
