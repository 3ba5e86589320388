package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class CancellableContinuationKt {

    /**
     * A plain continuation always gets a new CancellableContinuationImpl in mode 1. A
     * DispatchedContinuation gets its claimed reusable one if resetStateReusable accepts it,
     * otherwise a new one in mode 2.
     */
    public static final <T> CancellableContinuationImpl<T> getOrCreateCancellableContinuation(Continuation<? super T> continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(continuation, 1);
        }
        // Reuse the existing wrapper only when it can be reset for another use
        CancellableContinuationImpl reusable = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
        if (!(reusable != null && reusable.resetStateReusable())) {
            reusable = null;
        }
        return reusable == null ? new CancellableContinuationImpl<>(continuation, 2) : reusable;
    }

    public static final void attachCompletionHandler(CancellableContinuation<?> cancellable, DisposableHandle handle) {
        kotlinx.coroutines.CancellableContinuationKt.disposeOnCancellation(cancellable, handle);
    }

    public static final void attachCancelHandler(CancellableContinuation<?> cancellable, LockFreeLinkedListNode node) {
        cancellable.invokeOnCancellation(new RemoveOnCancel(node));
    }
}
