package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public final class DelayKt {
    public static final Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuation cancellableContinuation = new CancellableContinuation<>(IntrinsicsKt__IntrinsicsJvmKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        if (timeMillis < Long.MAX_VALUE) {
            getDelayDispatcher(cancellableContinuation.getContext()).scheduleResumeAfterDelay(timeMillis, cancellableContinuation);
        }
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSuspended.get()) {
            SuspendingHelper.probeCoroutineSuspended(continuation);
        }
        return result == CoroutineSuspended.get() ? result : Unit.INSTANCE;
    }

    public static final DelayDispatcher getDelayDispatcher(CoroutineContext ctx) {
        CoroutineContext.Element element = ctx.get(InterceptorKeys.interceptorKey);
        DelayDispatcher delayDispatcher;
        if (element instanceof DelayDispatcher) {
            delayDispatcher = (DelayDispatcher) element;
        } else {
            delayDispatcher = null;
        }
        return delayDispatcher == null ? DefaultDelay.getDefault() : delayDispatcher;
    }
}
