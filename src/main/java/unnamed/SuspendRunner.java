/*
 * Runs a suspending block that may call itself through process, using a loop instead of nested
 * Java calls. process records the new receiver and the caller's continuation and suspends, and
 * invokeLoop then runs the block for them. A result slot holds the empty marker until a value
 * arrives. The runner is its own outermost continuation, so its resumeWith clears completion and
 * ends the loop.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendRunner<T, R> extends SuspendMapper<T, R> implements Continuation<R> {
    public Function3<? super SuspendMapper<?, ?>, Object, ? super Continuation<Object>, ? extends Object> block;
    public Continuation<Object> completion;
    public Object receiver;
    public Object result;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object obj) {
        this.completion = null;
        this.result = obj;
    }

    public SuspendRunner(Function3<? super SuspendMapper<T, R>, ? super T, ? super Continuation<? super R>, ? extends Object> block, T receiver) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.block = (Function3<? super SuspendMapper<?, ?>, Object, ? super Continuation<Object>, ? extends Object>) (Function3) block;
        this.receiver = receiver;
        this.completion = (Continuation<Object>) this;
        this.result = ResultUtilsKt.getEmptyResult();
    }

    @Override
    public Object process(T receiver, Continuation<? super R> continuation) {
        // Storing the caller's continuation and the new receiver lets invokeLoop run the block for
        // them. Returning COROUTINE_SUSPENDED pauses the caller until that result is ready.
        this.completion = (Continuation<Object>) continuation;
        this.receiver = receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (suspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return suspended;
    }

    public final R invokeLoop() {
        while (true) {
            Object result = this.result;
            Continuation<Object> completion = this.completion;
            if (completion == null) {
                // A failure result is rethrown here, and a success is returned as the final value.
                ResultKt.throwOnFailure(result);
                return (R) result;
            }
            if (Intrinsics.areEqual(ResultUtilsKt.getEmptyResult(), result)) {
                Object value;
                try {
                    Function3 block = this.block;
                    Object receiver = this.receiver;
                    value = ((Function3) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 3)).invoke(this, receiver, completion);
                } catch (Throwable e) {
                    // A thrown exception reaches the waiting continuation as a failure instead of
                    // escaping the loop.
                    completion.resumeWith(ResultKt.createFailure(e));
                    continue;
                }
                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(value);
                }
                continue;
            }
            // The slot is emptied before resuming, so the same value is not delivered twice.
            this.result = ResultUtilsKt.getEmptyResult();
            completion.resumeWith(result);
        }
    }
}
