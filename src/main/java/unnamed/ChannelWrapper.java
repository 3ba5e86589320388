package unnamed;

import io.ktor.utils.io.ByteBufferChannel;

import java.nio.ByteBuffer;

public final class ChannelWrapper {
    public ByteBufferChannel channel;

    public ByteBuffer buffer;

    public BufferPool pool;

    public io.ktor.utils.io.internal.a_2 readState;

    /**
     * Rejects a null channel first. The buffer is taken from the same shared BufferPool instance
     * that is kept in pool.
     */
    public  ChannelWrapper(ByteBufferChannel channel) {
        NullChecks.checkNotNull(channel, "channel");

        this.channel = channel.j1();
        this.buffer = BufferPool.Companion.getInstance().getBuffer();
        this.pool = BufferPool.Companion.getInstance();
        this.readState = this.channel.o0().b;
    }
}
