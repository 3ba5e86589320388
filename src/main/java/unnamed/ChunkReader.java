package unnamed;

import java.io.EOFException;
import java.nio.ByteBuffer;

public final class ChunkReader {

    /**
     * Copies chunks into dst until dst is full or the chain has no chunk left. Returns totalRead
     * plus the bytes copied.
     */
    public static final int readChunks(BufferChain $this$readChunks, ByteBuffer dst, int totalRead) {
        ByteChunk chunk;
        while (dst.hasRemaining() && (chunk = $this$readChunks.requestChunk(1)) != null) {
            int chunkSize = chunk.getLimit() - chunk.getPosition();
            // A chunk bigger than the space left is copied only in part. Its new position is
            // stored and it stays in the chain. For example, with 10 bytes free and a 16-byte
            // chunk, 10 are copied and 6 remain.
            if (dst.remaining() < chunkSize) {
                int storeLimit = dst.remaining();
                BufferCopier.copy(chunk, dst, dst.remaining());
                $this$readChunks.updatePosition(chunk.getPosition());
                return totalRead + storeLimit;
            }
            BufferCopier.copy(chunk, dst, chunkSize);
            // Only fully consumed chunks are released.
            $this$readChunks.releaseChunk(chunk);
            totalRead += chunkSize;
        }
        return totalRead;
    }

    public static final int readAvailable(BufferChain $this$readAvailable, ByteBuffer dst) {
        j50.d($this$readAvailable, "<this>");
        j50.d(dst, "dst");
        return readChunks($this$readAvailable, dst, 0);
    }

    public static final int readFully(BufferChain $this$readFully, ByteBuffer dst) {
        j50.d($this$readFully, "<this>");
        j50.d(dst, "dst");
        int copied = readChunks($this$readFully, dst, 0);
        // Space still left in dst means the input ran out first. The exception reports how many
        // bytes were missing.
        if (dst.hasRemaining()) {
            throw sneakyThrow(new EOFException("Not enough data in packet to fill buffer: " + dst.remaining()
                    + " more bytes required"));
        }
        return copied;
    }

    // Throws a checked exception without declaring it, as the Kotlin caller expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
