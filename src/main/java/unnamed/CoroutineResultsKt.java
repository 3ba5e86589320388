/*
 * Converts between kotlin.Result values and the state objects a cancellable continuation stores.
 * Failures are wrapped as HandledFailure and unwrapped back into Result failures.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletedWithCancellation;

public final class CoroutineResultsKt {
    public static final <T> Object wrapResult(Object obj, CancellableContinuation<?> callback) {
        // The callback argument is not used, so no cancellation handler is attached.
        return wrapWithHandler(obj, (Function1<? super Throwable, Unit>) null);
    }

    public static final <T> Object recoverStackTrace(Object obj, Continuation<? super T> continuation) {
        // A HandledFailure becomes a Result failure carrying the same exception; any other value
        // passes through unchanged.
        if (obj instanceof HandledFailure) {
            return ResultKt.createFailure(((HandledFailure) obj).exception);
        }
        return obj;
    }

    public static Object wrapWithHandler$default(Object obj, Function1 function1, int i, Object obj2) {
        // Default-argument bridge: bit 1 of i means the handler was omitted, so it becomes null.
        if ((i & 1) != 0) {
            function1 = null;
        }
        return wrapWithHandler(obj, function1);
    }

    public static final <T> Object wrapWithHandler(Object obj, Function1<? super Throwable, Unit> function1) {
        Throwable exception = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        // A failure becomes HandledFailure. A success with a handler becomes
        // CompletedWithCancellation, and a success without one is returned as is.
        return exception == null ? function1 != null ? new CompletedWithCancellation(obj, function1) : obj : new HandledFailure(exception, false, 2, null);
    }
}
