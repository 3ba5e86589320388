/*
 * Abstract linked-list node that also serves as a resumable slot. Subclasses must handle the
 * closed signal in completeClose. By default no undelivered-element callback is returned, and
 * getState returns the fixed DEFAULT symbol.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public abstract class AbstractUndeliveredSender<E> extends LockFreeLinkedListNode implements ResumableSlot<E> {

    public Function1<Throwable, Unit> onUndeliveredElement(E element) {
        return null;
    }

    public abstract void completeClose(ChannelResult.Closed signal);

    @Override
    public Symbol getState() {
        return ResumeResults.DEFAULT;
    }
}
