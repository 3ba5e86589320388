package unnamed;

public final class CancellableContinuationKt {

    /**
     * A plain continuation always gets a new qd with 1. A yp gets its own k() result if J accepts
     * it, otherwise a new qd with 2.
     */
    public static final <T> qd<T> getOrCreateCancellableContinuation(nk<? super T> continuation) {
        if (!(continuation instanceof yp)) {
            return new qd<>(continuation, 1);
        }
        // Reuse the existing wrapper only when it can be reset for another use
        qd reusable = ((yp) continuation).k();
        if (!(reusable != null && reusable.J())) {
            reusable = null;
        }
        return reusable == null ? new qd<>(continuation, 2) : reusable;
    }

    public static final void attachCompletionHandler(pd<?> cancellable, kq handle) {
        cancellable.j(new lq(handle));
    }

    public static final void attachCancelHandler(pd<?> cancellable, kotlinx.coroutines.internal.a_2 node) {
        cancellable.j(new as0(node));
    }
}
