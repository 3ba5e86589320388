package unnamed;

import io.ktor.utils.io.core.BytePacketBuilder;
import io.ktor.utils.io.core.internal.ChunkBuffer;

public final class PacketBuffers {
    /**
     * Read once at class load; 500 when the property is unset.
     */
    private static final int PACKET_MAX_COPY_SIZE = SystemPropertiesKt.getIntProperty("max.copy.size", 500);

    public static final BytePacketBuilder newPacketBuffer(int size) {
        // ktor 2's BytePacketBuilder takes no header size hint, so size is not passed on.
        return new BytePacketBuilder(ChunkBuffer.Companion.getPool());
    }

    // Bit 0 of the mask selects the default size of 0.
    public static BytePacketBuilder newPacketBufferWithDefaults(final int size, int defaultsMask, Object marker) {
        // Mask 1 gives size 0, mask 0 keeps the given size.
        return newPacketBuffer((defaultsMask & 1) != 0 ? 0 : size);
    }

    public static final int getPacketMaxCopySize() {
        return PACKET_MAX_COPY_SIZE;
    }
}
