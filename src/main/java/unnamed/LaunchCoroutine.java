package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

final public class LaunchCoroutine<T> extends CoroutineBase<T> {
    public final nk<q61> continuation;

    public LaunchCoroutine(CoroutineContext coroutineContext, CoroutineBlock<? super ContinuationDelegate, ? super nk<? super T>, ? extends Object> block) {
        super(coroutineContext, false);
        // created without starting; started when H0 runs
        this.continuation = IntrinsicsKt__IntrinsicsJvmKt.b(block, this, this);
    }

    @Override
    public void H0() {
       // Resumes the continuation built in the constructor, so the block body first runs during
       // this call.
       CoroutineStartersKt.resumeUnitOrFail(this.continuation, this);
    }
}
