package unnamed;

import io.ktor.utils.io.core.internal.ChunkBuffer;

/**
 * Base of the classes that take their chunks from a pool.
 */
public abstract class PoolHolder {
    public final Collector<ChunkBuffer> pool;

    public PoolHolder(Collector<ChunkBuffer> pool) {
        this.pool = pool;
    }
}
