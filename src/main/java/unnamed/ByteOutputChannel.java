/*
 * Declares the write side of an asynchronous byte channel. Callers write single values, buffers,
 * packets or array ranges, flush, and can close the channel with a cause. Each write takes a
 * Continuation and returns Object, the shape Kotlin suspending functions have when called from
 * Java.
 */
package unnamed;

import io.ktor.utils.io.core.Buffer;
import io.ktor.utils.io.core.ByteReadPacket;
import java.nio.ByteBuffer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Channel for asynchronous writing of sequences of bytes.
 */
public interface ByteOutputChannel {
    boolean cancelWith(Throwable cause);

    Throwable getClosedCause();

    boolean isClosed();

    boolean isClosedForWrite();

    void flush();

    Object writeByte(byte b, Continuation<? super Unit> continuation);

    Object writeShort(short s, Continuation<? super Unit> continuation);

    Object writeByteBuffer(ByteBuffer bb, Continuation<? super Unit> continuation);

    Object writePacket(ByteReadPacket buf, Continuation<? super Unit> continuation);

    Object writeByteBufferRange(ByteBuffer buf, int start, int end,
                                Continuation<? super Unit> continuation);

    Object writeByteArrayRange(byte[] array, int from, int to, Continuation<? super Unit> continuation);

    Object writeBuffer(Buffer buffer, Continuation<? super Unit> continuation);

    Object writeDirect(int size, Function1<? super ByteBuffer, Unit> block, Continuation<? super Unit> continuation);

    final class DefaultImpls {
        /**
         * Default-argument bridge: bit 0 of mask sets size to 1. A non-null marker throws
         * UnsupportedOperationException instead of calling through.
         */
        public static Object writeDirect$default(ByteOutputChannel channel, int size, Function1 block, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: write");
            }
            if ((mask & 1) != 0) size = 1;
            return channel.writeDirect(size, block, continuation);
        }
    }
}
