package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;

/**
 * Failure record for a cancelled continuation; falls back to a
 * CancellationException when no cause is given. Can be marked resumed once.
 */
public final class ContinuationCancellation extends HandledFailure {

    /**
     * 0 means not yet resumed, 1 means resumed; it changes only through resumedUpdater.
     */
    private volatile int _resumed = 0;
    public static final AtomicIntegerFieldUpdater<ContinuationCancellation> resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ContinuationCancellation.class, "_resumed");

    public ContinuationCancellation(Continuation<?> continuation, Throwable cause, boolean useJson) {
        // A null cause is replaced by a CancellationException naming the continuation.
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), useJson);
    }

    /**
     * Only the first caller gets true; every later call sees 1 and gets false.
     */
    public final boolean markResumed() {
        return resumedUpdater.compareAndSet(this, 0, 1);
    }
}
