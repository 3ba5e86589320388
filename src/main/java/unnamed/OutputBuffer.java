package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer being written: bytes go into memory from writePosition up to limit, and commitWritten
 * moves writePosition past them.
 */
public interface OutputBuffer {
    ByteBuffer memory();

    int writePosition();

    int limit();

    void commitWritten(int count);
}
