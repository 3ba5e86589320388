/*
 * Resumes a coroutine continuation in one of three ways. It can hand the continuation to its
 * dispatcher, queue it on the current thread's unconfined event loop, or run it inline on this
 * thread after checking whether its Job was cancelled. resumeCancellableWith is the main entry
 * point, and resumeCancellableWith$default fills in a null cancellation handler. executeUnconfined
 * runs a continuation with a Unit result through the same event-loop logic. Both inline paths
 * bracket their work with incrementUseCount and decrementUseCount, and drain queued unconfined
 * events before leaving.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;

public final class DispatchedResume {
    /**
     * Shared sentinel values. getUndefined returns this same UNDEFINED instance.
     */
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    /**
     * A continuation that is not a DispatchedContinuation is resumed directly, with no dispatch
     * and no cancellation check.
     */
    public static final <T> void resumeCancellableWith(Continuation<? super T> continuation, Object result, Function1<? super Throwable, Unit> onCancellation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            continuation.resumeWith(result);
            return;
        }

        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        // state combines the result with the onCancellation handler and is what goes into _state
        // for the dispatcher or event loop. The inline path below still hands the raw result to
        // the delegate.
        Object state = CoroutineResultsKt.wrapWithHandler(result, onCancellation);
        // When a dispatch is needed, the continuation is passed to the dispatcher in mode 1, and nothing
        // runs on this thread.
        if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
            // _state and resumeMode are set before dispatch so they are already in place when the
            // dispatcher later runs the continuation, possibly on another thread.
            dispatched._state = state;
            dispatched.resumeMode = 1;
            dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            return;
        }

        // No dispatch needed: resume on the current thread's event loop.
        EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
        // When the unconfined loop is active, the continuation is queued on the event loop instead of being run
        // inline here.
        if (eventLoop.isUnconfinedLoopActive()) {
            dispatched._state = state;
            dispatched.resumeMode = 1;
            eventLoop.dispatchUnconfined(dispatched);
        } else {
            // Marks the loop as in use for unconfined work while this thread resumes inline. The
            // matching decrement happens at the end of this branch, or in the catch when
            // handleFatalException itself throws.
            eventLoop.incrementUseCount(true);
            try {
                boolean handled;
                Job job = dispatched.getContext().get(Job.Key);
                // A missing job, or an active one, resumes normally. Otherwise the continuation
                // resumes with a failure carrying the job's cancellation exception.
                if (job == null || job.isActive()) {
                    handled = false;
                } else {
                    CancellationException cause = job.getCancellationException();
                    // The wrapped state and the cause go to cancelCompletedResult before the
                    // failure is delivered to the continuation.
                    dispatched.cancelCompletedResult$kotlinx_coroutines_core(state, cause);
                    Result.Companion companion = Result.Companion;
                    dispatched.resumeWith(ResultKt.createFailure(cause));
                    handled = true;
                }
                if (!handled) {
                    Continuation<?> delegate = dispatched.continuation;
                    Object state2 = dispatched.countOrElement;
                    CoroutineContext context = delegate.getContext();
                    // Installs the delegate's thread-context elements, keyed by countOrElement,
                    // for the length of this resume. oldValue is kept so they can be restored
                    // afterwards.
                    Object oldValue = ThreadContextKt.updateThreadContext(context, state2);
                    UndispatchedCoroutine conrec;
                    // NO_THREAD_ELEMENTS means nothing was installed. In that case there is no
                    // undispatched completion to update, and conrec stays null.
                    if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                        conrec = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                    } else {
                        conrec = null;
                    }
                    try {
                        dispatched.continuation.resumeWith(result);
                        Unit unit = Unit.INSTANCE;
                    } finally {
                        // A null conrec always restores the context. Otherwise the context is
                        // restored only when clearThreadContext reports true.
                        if (conrec == null || conrec.clearThreadContext()) {
                            ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                }
                // Drain the loop until no unconfined event is left.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                // Failures go to handleFatalException. decrementUseCount runs on both exits and pairs
                // with incrementUseCount.
                try {
                    dispatched.handleFatalException$kotlinx_coroutines_core(th, null);
                } catch (Throwable th2) {
                    eventLoop.decrementUseCount(true);
                    throw th2;
                }
            }
            // Normal exit. Also reached after handleFatalException returns without throwing.
            eventLoop.decrementUseCount(true);
        }
    }

    /**
     * Default-argument entry point. When bit value 2 is set in i, onCancellation becomes null and
     * obj is ignored. For example, i = 2 calls resumeCancellableWith(continuation, result, null).
     */
    public static void resumeCancellableWith$default(Continuation continuation, Object result, Function1 function1, int i, Object obj) {
        if ((i & 2) != 0) {
            function1 = null;
        }
        resumeCancellableWith(continuation, result, function1);
    }

    /**
     * Returns true only when the continuation was queued. It returns false when the unconfined queue is empty or when
     * it ran inline.
     */
    public static final boolean executeUnconfined(DispatchedContinuation<? super Unit> dispatched) {
        Unit unit = Unit.INSTANCE;
        EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
        boolean executed = false;
        // When the unconfined queue is empty, nothing runs here and false is returned.
        if (!eventLoop.isUnconfinedQueueEmpty()) {
            if (eventLoop.isUnconfinedLoopActive()) {
                // Stores Unit as the result, so the continuation resumes with Unit when the loop
                // reaches it.
                dispatched._state = unit;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
                executed = true;
            } else {
                eventLoop.incrementUseCount(true);
                try {
                    // Runs the continuation directly on this thread, then drains any events it
                    // queued. executed stays false on this path.
                    dispatched.run();
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable th) {
                    try {
                        dispatched.handleFatalException$kotlinx_coroutines_core(th, null);
                    } catch (Throwable th2) {
                        eventLoop.decrementUseCount(true);
                        throw th2;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
        }
        return executed;
    }

    public static final Symbol getUndefined() {
        return UNDEFINED;
    }
}
