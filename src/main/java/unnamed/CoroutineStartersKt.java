package unnamed;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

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
    public static final void resumeWithFailureAndRethrow(CoroutineContinuation<?> continuation, Throwable exception) {
        // Resumes the completion with the failure, then throws the same throwable unchecked. If
        // resumeWith itself throws, that throwable is thrown instead.
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultFailure.createFailure(exception)));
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
    public static final void startCoroutineCancellable(CoroutineContinuation<? super UnitValue> continuation, CoroutineContinuation<?> fatalCompletion) {
        try {
            CoroutineContinuation intercepted = IntrinsicsKt__IntrinsicsJvmKt.c(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedResume.resumeCancellableWith$default(intercepted, Result.constructor_impl(UnitValue.INSTANCE), null, 2, null);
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
    public static final <T> void startCoroutineCancellable(UnaryFunction<? super CoroutineContinuation<? super T>, ? extends Object> block, CoroutineContinuation<? super T> completion) {
        try {
            CoroutineContinuation continuation = IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.a(block, completion));
            Result.Companion companion = Result.Companion;
            DispatchedResume.resumeCancellableWith$default(continuation, Result.constructor_impl(UnitValue.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            failCoroutine(completion, e);
        }
    }

    /**
     * onCancellation is passed through as given and may be null.
     */
    public static final <R, T> void startCoroutineCancellable(CoroutineBlock<? super R, ? super CoroutineContinuation<? super T>, ? extends Object> block, R receiver, CoroutineContinuation<? super T> completion, UnaryFunction<? super Throwable, UnitValue> onCancellation) {
        try {
            CoroutineContinuation continuation = IntrinsicsKt__IntrinsicsJvmKt.c(IntrinsicsKt__IntrinsicsJvmKt.b(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedResume.resumeCancellableWith(continuation, Result.constructor_impl(UnitValue.INSTANCE), onCancellation);
        } catch (Throwable e) {
            failCoroutine(completion, e);
        }
    }

    /**
     * Always throws after resuming completion with the failure.
     */
    public static final void failCoroutine(CoroutineContinuation completion, Throwable e) {
        resumeWithFailureAndRethrow(completion, e);
    }

    // Variant with a bit mask telling which optional arguments take their default.
    public static void startCoroutineCancellable$default(CoroutineBlock block, Object receiver, CoroutineContinuation completion, UnaryFunction onCancellation, int mask, Object unused) {
        // Bit 4 marks onCancellation as defaulted. Mask 4 passes null; mask 0 passes the given
        // handler.
        startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }
}
