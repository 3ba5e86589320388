package unnamed;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Starts coroutines so that they can be cancelled, and reports failures during the start
 * to the completion continuation.
 */
public final class CoroutineStartersKt {
    /**
     * Resumes the continuation with the given failure and then rethrows it.
     *
     * @param continuation the continuation to resume.
     * @param exception the failure.
     */
    public static final void resumeWithFailureAndRethrow(Continuation<?> continuation, Throwable exception) {
        // Resumes the completion with the failure, then throws the same throwable unchecked. If
        // resumeWith itself throws, that throwable is thrown instead.
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(exception));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and never checked, so checked exceptions escape without being
        // declared. The return type lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Starts an already created continuation. A failure while starting is reported to
     * fatalCompletion, not to the continuation.
     */
    public static final void startCoroutineCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedResume.resumeCancellableWith$default(intercepted, Unit.INSTANCE, null, 2, null);
        } catch (Throwable e) {
            failCoroutine(fatalCompletion, e);
        }
    }

    /**
     * Creates the coroutine for the given block and starts it in a cancellable way.
     *
     * @param block the coroutine code.
     * @param completion the continuation for the coroutine.
     */
    public static final <T> void startCoroutineCancellable(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        try {
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            Result.Companion companion = Result.Companion;
            DispatchedResume.resumeCancellableWith$default(continuation, Unit.INSTANCE, null, 2, null);
        } catch (Throwable e) {
            failCoroutine(completion, e);
        }
    }

    /**
     * onCancellation is passed through as given and may be null.
     */
    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedResume.resumeCancellableWith(continuation, Unit.INSTANCE, onCancellation);
        } catch (Throwable e) {
            failCoroutine(completion, e);
        }
    }

    /**
     * Always throws after resuming completion with the failure.
     */
    public static final void failCoroutine(Continuation completion, Throwable e) {
        resumeWithFailureAndRethrow(completion, e);
    }

    // Variant with a bit mask telling which optional arguments take their default.
    public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
        // Bit 4 marks onCancellation as defaulted. Mask 4 passes null; mask 0 passes the given
        // handler.
        startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }
}
