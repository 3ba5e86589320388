/*
 * Shared zero-capacity placeholders: an empty ByteBuffer and a ring-buffer capacity of 0, plus
 * RESERVED_SIZE of 8. Each getter returns the same instance every time.
 */
package unnamed;

import io.ktor.utils.io.internal.RingBufferCapacity;
import java.nio.ByteBuffer;

public final class IoBufferConstants {
    public static final int RESERVED_SIZE = 8;
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);
    public static final RingBufferCapacity EMPTY_CHUNK = new RingBufferCapacity(0);

    public static final ByteBuffer getEmptyBuffer() {
        return EMPTY_BUFFER;
    }

    public static final RingBufferCapacity getEmptyChunk() {
        return EMPTY_CHUNK;
    }
}
