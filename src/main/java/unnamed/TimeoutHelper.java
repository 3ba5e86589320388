/*
 * Bridges Java callers to coroutine timeouts. withTimeoutRaw only drops generic types and forwards
 * to withTimeout.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs a block with a timeout; a timeout of {@link Long#MAX_VALUE} runs it directly.
 */
public final class TimeoutHelper {

    @Nullable
    public static <T> Object withTimeout(@NotNull CoroutineScope delegate, long timeoutMillis,
                                         @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
                                         @NotNull Continuation<? super T> continuation) {
        // Long.MAX_VALUE invokes the block in delegate with the caller's continuation and creates
        // no timeout. Any other value goes to kotlinx withTimeout, which ignores delegate; a zero
        // or negative time times out at once.
        if (timeoutMillis == Long.MAX_VALUE) {
            return block.invoke(delegate, continuation);
        }
        return TimeoutKt.withTimeout(timeoutMillis, block, continuation);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object withTimeoutRaw(CoroutineScope delegate, long timeoutMillis,
                                        Function2 block, Continuation continuation) {
        return withTimeout(delegate, timeoutMillis, block, continuation);
    }

}
