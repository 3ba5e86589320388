package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * A function given as a suspending block that may call itself through SuspendMapper.process;
 * ResultUtilsKt.invokeWith runs it without growing the stack.
 */
public final class Transformer<T, R> {
    private final Function3<? super SuspendMapper<T, R>, ? super T, ? super Continuation<? super R>, ? extends Object> block;

    public Transformer(Function3<? super SuspendMapper<T, R>, ? super T, ? super Continuation<? super R>, ? extends Object> block) {
        this.block = block;
    }

    public final Function3<? super SuspendMapper<T, R>, ? super T, ? super Continuation<? super R>, ? extends Object> getBlock() {
        return block;
    }
}
