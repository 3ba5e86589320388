/*
 * Runs a Transformer's block on a value through a SuspendRunner loop. It also exposes emptyResult,
 * which the static initializer sets to the coroutine suspension marker.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultUtilsKt {
    public static final Object emptyResult;

    public static final <T, R> R invokeWith(Transformer<T, R> transformer, T value) {
        Intrinsics.checkNotNullParameter(transformer, "<this>");
        return new SuspendRunner<>(transformer.getBlock(), value).invokeLoop();
    }

    public static final Object getEmptyResult() {
        return emptyResult;
    }

    static {
        Result.Companion companion = Result.Companion;
        // emptyResult is the same object as COROUTINE_SUSPENDED, so identity checks against either
        // one match.
        emptyResult = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
