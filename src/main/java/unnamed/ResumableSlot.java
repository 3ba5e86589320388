package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public interface ResumableSlot<E> {
    Object getState();

    /**
     * Completes resuming of the slot with the given element.
     */
    void completeResumeWith(E elem);

    Symbol tryResume(E elem, LockFreeLinkedListNode.CondAddOp helper);
}
