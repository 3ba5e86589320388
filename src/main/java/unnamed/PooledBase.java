package unnamed;

public abstract class PooledBase extends PoolHolder {

    public PooledBase(Collector<ByteChunk> collector) {
        super(collector);
        // This check runs after super(), which has already received the collector.
        Intrinsics.d(collector, "pool");
    }
}
