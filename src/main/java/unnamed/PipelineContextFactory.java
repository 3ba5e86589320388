/*
 * Builds a PipelineContext from a context object, a list of three-argument functions taking a
 * continuation, a subject and a coroutine context. All four object arguments are null-checked
 * first, so a null fails before any context is built. With debugMode set it returns a
 * DebugPipelineContext, which also receives the coroutine context. Otherwise it returns a
 * SuspendFunctionGun, which takes the subject before the context and is not given the coroutine
 * context.
 */
package unnamed;

import io.ktor.util.pipeline.DebugPipelineContext;

import io.ktor.util.pipeline.PipelineContext;
import io.ktor.util.pipeline.SuspendFunctionGun;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PipelineContextFactory {
    public static final <TSubject extends Object, TContext extends Object> PipelineContext<TSubject, TContext> createPipelineContext(TContext context, List<? extends Function3<? super PipelineContext<TSubject, TContext>, ? super TSubject, ? super Continuation<? super Unit>, ? extends Object>> interceptors, TSubject subject, CoroutineContext coroutineContext, boolean debugMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        if (debugMode) {
            return new DebugPipelineContext<>(context, interceptors, subject, coroutineContext);
        }
        return new SuspendFunctionGun<>(subject, context, interceptors);
    }
}
