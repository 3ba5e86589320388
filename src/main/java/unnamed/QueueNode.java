/*
 * Abstract element of a kotlinx lock-free linked list; subclasses implement takeNext, removeHead,
 * addNode for a closed result and tryResume, while onCancelled does nothing by default.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public abstract class QueueNode extends LockFreeLinkedListNode {

    public abstract Object takeNext();

    public abstract void removeHead();

    public void onCancelled() {
    }

    public abstract void addNode(ChannelResult.Closed closed);

    public abstract Symbol tryResume(LockFreeLinkedListNode.CondAddOp conditionalAddOp);
}
