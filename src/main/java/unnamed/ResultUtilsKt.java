package unnamed;

import kotlin.Result;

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
        emptyResult = Result.constructor_impl(CoroutineSuspended.get());
    }
}
