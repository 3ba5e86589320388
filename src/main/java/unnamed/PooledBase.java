/*
 * Base class that passes a ChunkBuffer collector up to PoolHolder. The non-null check runs only
 * after the superclass constructor has received the collector, and a null fails naming the
 * parameter pool.
 */
package unnamed;

import io.ktor.utils.io.core.internal.ChunkBuffer;
import kotlin.jvm.internal.Intrinsics;

public abstract class PooledBase extends PoolHolder {

    public PooledBase(Collector<ChunkBuffer> collector) {
        super(collector);
        Intrinsics.checkNotNullParameter(collector, "pool");
    }
}
