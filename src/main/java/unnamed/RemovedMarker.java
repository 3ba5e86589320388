package unnamed;

/**
 * Holds a node marked as removed; toString prints Removed[node].
 */
public final class RemovedMarker {
    public final kotlinx.coroutines.internal.a_2 node;

    public RemovedMarker(kotlinx.coroutines.internal.a_2 node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
