package unnamed;

import java.nio.ByteBuffer;

/**
 * Channel for asynchronous writing of sequences of bytes.
 */
public interface ByteOutputChannel {
    boolean cancelWith(Throwable cause);

    Throwable getClosedCause();

    boolean isClosed();

    boolean isClosedForWrite();

    void flush();

    /**
     * The write methods use the Kotlin suspend convention: they return either the result or a
     * suspension marker, and resume through continuation.
     */
    Object writeByte(byte b, ResumeCallback<? super UnitResult> continuation);

    Object writeShort(short s, ResumeCallback<? super UnitResult> continuation);

    Object writeByteBuffer(ByteBuffer bb, ResumeCallback<? super UnitResult> continuation);

    Object writePacket(BufferPool buf, ResumeCallback<? super UnitResult> continuation);

    Object writeByteBufferRange(ByteBuffer buf, int start, int end,
                                ResumeCallback<? super UnitResult> continuation);

    Object writeByteArrayRange(byte[] array, int from, int to, ResumeCallback<? super UnitResult> continuation);

    Object writeBuffer(BufferChain buffer, ResumeCallback<? super UnitResult> continuation);

    Object writeDirect(int size, ValueFunction<? super ByteBuffer, UnitResult> block, ResumeCallback<? super UnitResult> continuation);

    final class DefaultImpls {
        /**
         * Fills in default arguments. If mask bit 0 is set, size becomes 1. A non-null marker
         * always throws, because super calls with defaults are unsupported.
         */
        public static Object writeDirect$default(ByteOutputChannel channel, int size, ValueFunction block, ResumeCallback continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: write");
            }
            if ((mask & 1) != 0) size = 1;
            return channel.writeDirect(size, block, continuation);
        }
    }
}
