/*
 * Suspends a coroutine for a given number of milliseconds. It hands a cancellable continuation to
 * the Delay found in the coroutine context, and uses the library's default delay when the
 * context's interceptor doesn't implement Delay.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

public final class DelayKt {
    public static final Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        // A delay of zero or less returns at once without suspending.
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        // Long.MAX_VALUE is never scheduled, so the coroutine stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            getDelayDispatcher(cancellableContinuation.getContext()).scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
        }
        Object result = cancellableContinuation.getResult();
        // getResult returns COROUTINE_SUSPENDED unless the continuation has already completed.
        // Only in that case is the debug probe notified and the marker passed up so that the
        // caller suspends.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final Delay getDelayDispatcher(CoroutineContext ctx) {
        // The dispatcher sits under the ContinuationInterceptor key. An interceptor that doesn't
        // implement Delay gives null here, which selects the default.
        CoroutineContext.Element element = ctx.get(ContinuationInterceptor.Key);
        Delay delayDispatcher;
        if (element instanceof Delay) {
            delayDispatcher = (Delay) element;
        } else {
            delayDispatcher = null;
        }
        return delayDispatcher == null ? DefaultExecutorKt.getDefaultDelay() : delayDispatcher;
    }
}
