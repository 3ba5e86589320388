package unnamed;

import io.ktor.util.pipeline.DebugPipelineContext;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

public final class PipelineContextFactory {
    /**
     * Debug mode builds a DebugPipelineContext, otherwise a SuspendPipelineRunner. Note the
     * argument order differs: subject comes first for the runner, context first for the debug
     * type.
     */
    public static final <TSubject extends Object, TContext extends Object> PipelineRunner<TSubject> createPipelineContext(TContext context, List<? extends TriFunction<? super PipelineScope<TSubject, TContext>, ? super TSubject, ? super Continuation<? super Unit>, ? extends Object>> interceptors, TSubject subject, CoroutineContext coroutineContext, boolean debugMode) {
        // All four checks run before any context is built.
        Intrinsics.d(context, "context");
        Intrinsics.d(interceptors, "interceptors");
        Intrinsics.d(subject, "subject");
        Intrinsics.d(coroutineContext, "coroutineContext");
        if (debugMode) {
            return new DebugPipelineContext<>(context, interceptors, subject, coroutineContext);
        }
        return new SuspendPipelineRunner<>(subject, context, interceptors);
    }
}
