package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedResume {
    public static final ResumeResult UNDEFINED = new ResumeResult("UNDEFINED");
    public static final ResumeResult REUSABLE_CLAIMED = new ResumeResult("REUSABLE_CLAIMED");

    public static final <T> void resumeCancellableWith(Continuation<? super T> continuation, Object result, Function1<? super Throwable, Unit> onCancellation) {
        // Other continuations resume directly, so onCancellation is not used on this path.
        if (!(continuation instanceof DispatchedContinuation)) {
            continuation.resumeWith(result);
            return;
        }

        DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
        // The wrapped state is what gets stored in f before handing off. The raw result is what
        // gets resumed inline.
        Object state = CoroutineResultsKt.wrapWithHandler(result, onCancellation);
        // When j0 reports true, the continuation is passed to d.D with c set to 1, and nothing
        // runs on this thread.
        if (dispatched.d.j0(dispatched.getContext())) {
            dispatched.f = state;
            dispatched.c = 1;
            dispatched.d.D(dispatched.getContext(), dispatched);
            return;
        }

        // No dispatch needed: resume on the current thread's event loop.
        EventLoop eventLoop = x21.a.b();
        // When r0 reports true, the continuation is queued on the event loop instead of being run
        // inline here.
        if (eventLoop.r0()) {
            dispatched.f = state;
            dispatched.c = 1;
            eventLoop.n0(dispatched);
        } else {
            eventLoop.p0(true);
            try {
                boolean handled;
                Job job = dispatched.getContext().get(Job.u0);
                // A missing job, or one whose e() is true, resumes normally. Otherwise the
                // continuation resumes with a failure carrying z().
                if (job == null || job.e()) {
                    handled = false;
                } else {
                    CancellationException cause = job.z();
                    dispatched.a(state, cause);
                    Result.Companion companion = Result.Companion;
                    dispatched.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
                    handled = true;
                }
                if (!handled) {
                    Continuation<?> delegate = dispatched.e;
                    Object state2 = dispatched.g;
                    CoroutineContext context = delegate.getContext();
                    Object oldValue = ThreadContextKt.c(context, state2);
                    ContextRestorer conrec;
                    if (oldValue != ThreadContextKt.a) {
                        conrec = CoroutineContexts.findRestorer(delegate, context, oldValue);
                    } else {
                        conrec = null;
                    }
                    // The thread context is restored in finally, so it is restored even when
                    // resumeWith throws.
                    try {
                        dispatched.e.resumeWith(result);
                        Unit unit = Unit.a;
                    } finally {
                        if (conrec == null || conrec.shouldRestoreContext()) {
                            ThreadContextKt.a(context, oldValue);
                        }
                    }
                }
                // Drain the loop until u0 reports false.
                while (eventLoop.u0()) {
                }
            } catch (Throwable th) {
                // Failures go to dispatched.e. k0(true) runs on both exits and pairs with
                // p0(true).
                try {
                    dispatched.e(th, null);
                } catch (Throwable th2) {
                    eventLoop.k0(true);
                    throw th2;
                }
            }
            eventLoop.k0(true);
        }
    }

    /**
     * Bit 2 of the mask means onCancellation was omitted and defaults to null.
     */
    public static void resumeCancellableWith$default(Continuation continuation, Object result, Function1 function1, int i, Object obj) {
        if ((i & 2) != 0) {
            function1 = null;
        }
        resumeCancellableWith(continuation, result, function1);
    }

    /**
     * Returns true only when the continuation was queued. It returns false when s0 is true or when
     * it ran inline.
     */
    public static final boolean executeUnconfined(DispatchedContinuation<? super Unit> dispatched) {
        Unit unit = Unit.a;
        EventLoop eventLoop = x21.a.b();
        boolean executed = false;
        if (!eventLoop.s0()) {
            if (eventLoop.r0()) {
                dispatched.f = unit;
                dispatched.c = 1;
                eventLoop.n0(dispatched);
                executed = true;
            } else {
                eventLoop.p0(true);
                try {
                    dispatched.run();
                    while (eventLoop.u0()) {
                    }
                } catch (Throwable th) {
                    try {
                        dispatched.e(th, null);
                    } catch (Throwable th2) {
                        eventLoop.k0(true);
                        throw th2;
                    }
                }
                eventLoop.k0(true);
            }
        }
        return executed;
    }

    public static final ResumeResult getUndefined() {
        return UNDEFINED;
    }
}
