package unnamed;

public final class RemoveOnCancel extends CancellationCallback {
    public final kotlinx.coroutines.internal.a_2 node;

    public RemoveOnCancel(kotlinx.coroutines.internal.a_2 node) {
        this.node = node;
    }

    @Override
    public void onCancellation(Throwable th) {
        // node.w() runs whatever th is; the cause is not examined.
        this.node.w();
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or null; the result is always VoidResult.INSTANCE.
        onCancellation((Throwable)obj);
        return VoidResult.INSTANCE;
    }

    @Override
    public String toString() {
        return "RemoveOnCancel[" + this.node + "]";
    }
}
