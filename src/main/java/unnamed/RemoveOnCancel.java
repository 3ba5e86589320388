package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemoveOnCancel extends AbstractBase {
    public final LockFreeLinkedListNode node;

    public RemoveOnCancel(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public void onCancellation(Throwable th) {
        // node.remove() runs whatever th is; the cause is not examined.
        this.node.remove();
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or null; the result is always Unit.INSTANCE.
        onCancellation((Throwable)obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "RemoveOnCancel[" + this.node + "]";
    }
}
