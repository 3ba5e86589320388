/*
 * Immutable holder for one LockFreeLinkedListNode; toString renders it as "Removed[" followed by
 * the node and "]".
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedMarker {
    public final LockFreeLinkedListNode node;

    public RemovedMarker(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
