/*
 * Encodes queued WebSocket frames into a caller-supplied ByteBuffer that may be too small for
 * everything. Callers enqueue frames and call flush repeatedly as the destination drains. Each
 * flush first finishes any payload left from the previous call. For each queued frame it then
 * builds a fresh mask key if masking is on, writes the header, and keeps the payload in
 * pendingBuffer until all of it has been moved out. maskKey and pendingBuffer are the state
 * carried between flush calls.
 */
package unnamed;

import io.ktor.util.CryptoKt;
import io.ktor.util.NIOKt;
import io.ktor.websocket.Frame;
import io.ktor.websocket.UtilsKt;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import kotlin.jvm.internal.Intrinsics;

public final class FrameWriter {
    public boolean masked;
    public ByteBuffer maskKey;
    /**
     * Holds at most 1024 frames, and enqueue blocks in put once it is full.
     */
    public final ArrayBlockingQueue<Frame> frameQueue = new ArrayBlockingQueue<>(1024);
    public ByteBuffer pendingBuffer = null;

    /**
     * Returns true when nothing is left pending, including after draining it here. False means
     * destBuffer ran out of room with payload still left, so flush must stop until the next call.
     */
    public final boolean writePending(ByteBuffer destBuffer) {
        if (pendingBuffer == null) {
            return true;
        }
        NIOKt.moveTo(pendingBuffer, destBuffer, Integer.MAX_VALUE);
        if (!pendingBuffer.hasRemaining()) {
            pendingBuffer = null;
            return true;
        }

        return false;
    }

    public final void enqueue(Frame frame) {
        try {
            Intrinsics.checkNotNullParameter(frame, "f");

            frameQueue.put(frame);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean hasPendingData() {
        return !frameQueue.isEmpty() || pendingBuffer != null;
    }

    public final int availableCapacity() {
        return frameQueue.remainingCapacity();
    }

    public final int frameHeaderSize(Frame frame, boolean shouldMask) {
        int payloadSize = frame.getBuffer().remaining();
        // Counts the two fixed header bytes plus the extended length field. For example, a
        // 300-byte payload needs 2 + 2 = 4 bytes, or 8 with a mask key; a 70000-byte payload needs
        // 10 bytes before any mask.
        int extendedLengthSize = (payloadSize < 126) ? 2 : (payloadSize <= 65535) ? 4 : 10;

        return extendedLengthSize + maskSize(shouldMask);
    }

    public final int maskSize(boolean shouldMask) {
        return shouldMask ? 4 : 0;
    }

    public final void flush(ByteBuffer destBuffer) {
        Intrinsics.checkNotNullParameter(destBuffer, "buffer");
        while (writePending(destBuffer)) {
            Frame frame = frameQueue.peek();
            if (frame == null) {
                break;
            }

            boolean shouldMask = masked;
            setupMask(shouldMask);
            int headerSize = frameHeaderSize(frame, shouldMask);
            // When the header does not fit, the loop stops without removing the frame, so the
            // frame is retried on the next flush. The payload, by contrast, may be split across
            // several calls.
            if (destBuffer.remaining() < headerSize) {
                break;
            }

            writeFrame(frame, destBuffer, shouldMask);

            frameQueue.remove();
            // The payload is not written here; the writePending call at the top of the loop moves
            // it out on the next pass.
            pendingBuffer = applyMask(frame.getBuffer());
        }
    }

    public final void setupMask(boolean shouldMask) {
        if (shouldMask) {
            ByteBuffer mask = ByteBuffer.allocate(4);
            // The key is the four bytes of the hash of a random nonce.
            mask.putInt(CryptoKt.generateNonce().hashCode());
            ((Buffer) mask).clear();
            maskKey = mask;
        } else {
            maskKey = null;
        }
    }

    public final void writeFrame(Frame frame, ByteBuffer destBuffer, boolean isMasked) {
        byte leadByte = 0;
        if (frame.getFin())
            leadByte |= 0x80;
        if (frame.getRsv1())
            leadByte |= 0x40;
        if (frame.getRsv2())
            leadByte |= 0x20;
        if (frame.getRsv3())
            leadByte |= 0x10;
        leadByte |= frame.getFrameType().getOpcode();

        destBuffer.put(leadByte);

        int payloadSize = frame.getBuffer().remaining();
        int lengthType;
        if (payloadSize < 126) {
            lengthType = payloadSize;
        } else if (payloadSize <= 65535) {
            lengthType = 126;
        } else {
            lengthType = 127;
        }
        // The second byte carries the mask bit 0x80 plus either the length itself or 126/127.
        // Those two values flag a 2- or 8-byte length field that follows.
        destBuffer.put((byte) ((isMasked ? 0x80 : 0) | lengthType));

        if (lengthType == 126) {
            destBuffer.putShort((short) frame.getBuffer().remaining());
        } else if (lengthType == 127) {
            destBuffer.putLong(frame.getBuffer().remaining());
        }

        if (maskKey != null) {
            // Reads from a duplicate so maskKey's own position stays at 0 for applyMask.
            ByteBuffer mask = maskKey.duplicate();
            if (mask != null) {
                NIOKt.moveTo(mask, destBuffer, Integer.MAX_VALUE);
            }
        }
    }

    public final ByteBuffer applyMask(ByteBuffer buffer) {
        if (maskKey != null) {
            ByteBuffer copy = NIOKt.copy(buffer, buffer.remaining());
            UtilsKt.xor(copy, maskKey);

            return (copy != null ? copy : buffer);
        }

        return buffer;
    }

    public final void setMasked(boolean z) {
        masked = z;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
