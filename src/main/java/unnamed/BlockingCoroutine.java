/*
 * Runs a coroutine to completion while the calling thread waits, and pumps an event loop on that
 * thread when one is given. joinBlocking alternates between processing one event and parking for
 * the delay the loop reports, until the coroutine is complete. afterCompletion unparks the waiting
 * thread when completion happens on another thread. The final state is then unboxed: a failure is
 * rethrown as is, and otherwise the value is returned.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.JobSupportKt;

/**
 * Coroutine started by BlockingBuilders.runBlocking. joinBlocking drives the event loop on the
 * blocked thread until the coroutine completes, then returns its result or throws its failure.
 */
public final class BlockingCoroutine<T> extends AbstractCoroutine<T> {
    private final Thread blockedThread;
    private final EventLoop eventLoop;

    public BlockingCoroutine(CoroutineContext parentContext, Thread blockedThread, EventLoop eventLoop) {
        // The two flags are AbstractCoroutine's initParentJob and active: the coroutine attaches
        // to its parent job and starts active.
        super(parentContext, true, true);
        this.blockedThread = blockedThread;
        this.eventLoop = eventLoop;
    }

    @Override
    protected boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        // Completion on another thread wakes the blocked one.
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }

    public final T joinBlocking() throws InterruptedException {
        if (eventLoop != null) {
            // Counts this blocking use of the loop while events are processed here; the decrement
            // in finally balances it on every exit.
            eventLoop.incrementUseCount(false);
        }
        try {
            while (true) {
                // An interrupt cancels the coroutine with the same exception and then throws it,
                // ending the wait.
                if (Thread.interrupted()) {
                    InterruptedException interrupted = new InterruptedException();
                    cancelCoroutine(interrupted);
                    throw interrupted;
                }
                // processNextEvent runs one pending event and returns how long to wait for the
                // next one; without a loop, Long.MAX_VALUE means waiting until afterCompletion
                // unparks.
                long parkNanos = eventLoop != null ? eventLoop.processNextEvent() : Long.MAX_VALUE;
                // Checked after processing and before parking, so a completion caused by that
                // event ends the loop without sleeping.
                if (isCompleted()) {
                    break;
                }
                // parkNanos can return early, on unpark, interrupt or spuriously; the next pass
                // checks the interrupt and completion again.
                LockSupport.parkNanos(this, parkNanos);
            }
        } finally {
            if (eventLoop != null) {
                eventLoop.decrementUseCount(false);
            }
        }
        // Read only after the loop saw completion, so this is the final state.
        Object state = JobSupportKt.unboxState(getState$kotlinx_coroutines_core());
        if (state instanceof CompletedExceptionally) {
            throw sneakyThrow(((CompletedExceptionally) state).cause);
        }
        return (T) state;
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
