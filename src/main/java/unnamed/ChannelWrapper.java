/*
 * Bundles a resolved Ktor ByteBufferChannel with a ByteBuffer borrowed from the shared buffer
 * pool, that same pool, and the channel's current ring-buffer capacity, all set in the
 * constructor.
 */
package unnamed;

import io.ktor.utils.io.ByteBufferChannel;

import io.ktor.utils.io.internal.ObjectPoolKt;
import io.ktor.utils.io.internal.RingBufferCapacity;
import io.ktor.utils.io.pool.ObjectPool;
import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelWrapper {
    public ByteBufferChannel channel;

    public ByteBuffer buffer;

    public ObjectPool<ByteBuffer> pool;

    public RingBufferCapacity readState;

    public  ChannelWrapper(ByteBufferChannel channel) {
        Intrinsics.checkNotNull(channel, "channel");

        this.channel = channel.resolveChannelInstance$ktor_io();
        this.buffer = ObjectPoolKt.getBufferPool().borrow();
        this.pool = ObjectPoolKt.getBufferPool();
        // Reads the capacity from the resolved channel stored at the line above, not from the
        // argument, so the resolution must happen first.
        this.readState = this.channel.currentState$ktor_io().capacity;
    }
}
