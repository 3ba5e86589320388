package unnamed;

import io.ktor.utils.io.pool.ObjectPool;

import java.nio.ByteBuffer;

/**
 * Resolves an int index either to a buffer pool or to another int index.
 */
public interface IndexLookup {
    ObjectPool<ByteBuffer> resolveItem(int index);

    int resolveIndex(int index);
}
