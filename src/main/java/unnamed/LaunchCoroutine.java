/*
 * A lazily started coroutine: the constructor builds the continuation for block without running
 * it, and onStart launches it cancellably the first time the coroutine is started.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineScope;

final public class LaunchCoroutine<T> extends AbstractCoroutine<T> {
    public final Continuation<Unit> continuation;

    public LaunchCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // Passing false for active leaves the coroutine in its new, inactive state until start is
        // called.
        super(coroutineContext, true, false);
        // created without starting; started when onStart runs
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void onStart() {
       CoroutineStartersKt.startCoroutineCancellable(this.continuation, this);
    }
}
