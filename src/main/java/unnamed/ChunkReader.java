/*
 * Copies bytes from a ktor Input into a ByteBuffer chunk by chunk. readAvailable and readFully
 * both start readChunks at zero, and readFully also demands that the buffer end up full.
 */
package unnamed;

import io.ktor.utils.io.core.BufferUtilsJvmKt;
import io.ktor.utils.io.core.Input;
import io.ktor.utils.io.core.internal.ChunkBuffer;
import java.io.EOFException;
import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class ChunkReader {

    /**
     * Returns totalRead plus the bytes copied, stopping when dst is full or prepareRead finds no
     * further byte. Example: with 10 free bytes and chunks of 6 then 8, the 6 are copied and that
     * chunk is released, then only 4 of the 8 fit, so the result is 10.
     */
    public static final int readChunks(Input $this$readChunks, ByteBuffer dst, int totalRead) {
        ChunkBuffer chunk;
        while (dst.hasRemaining() && (chunk = $this$readChunks.prepareRead(1)) != null) {
            int chunkSize = chunk.getWritePosition() - chunk.getReadPosition();
            if (dst.remaining() < chunkSize) {
                int storeLimit = dst.remaining();
                BufferUtilsJvmKt.readFully(chunk, dst, dst.remaining());
                // Moving the head to the chunk's new read position keeps its unread bytes in the
                // Input for the next read instead of releasing them.
                $this$readChunks.setHeadPosition(chunk.getReadPosition());
                return totalRead + storeLimit;
            }
            BufferUtilsJvmKt.readFully(chunk, dst, chunkSize);
            $this$readChunks.releaseHead$ktor_io(chunk);
            totalRead += chunkSize;
        }
        return totalRead;
    }

    public static final int readAvailable(Input $this$readAvailable, ByteBuffer dst) {
        Intrinsics.checkNotNullParameter($this$readAvailable, "<this>");
        Intrinsics.checkNotNullParameter(dst, "dst");
        return readChunks($this$readAvailable, dst, 0);
    }

    public static final int readFully(Input $this$readFully, ByteBuffer dst) {
        Intrinsics.checkNotNullParameter($this$readFully, "<this>");
        Intrinsics.checkNotNullParameter(dst, "dst");
        int copied = readChunks($this$readFully, dst, 0);
        // When this throws, the bytes already copied stay in dst and are gone from the Input.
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
