/*
 * Delivers a coroutine failure to the CoroutineExceptionHandler found in the context, and falls
 * back to the library's uncaught-exception path when the context has none or when that handler
 * itself throws.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

public final class CoroutineExceptions {
    public static final void handleException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerError) {
            // Both the handler's error and the original failure are passed on together.
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, wrapException(exception, handlerError));
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    public static final Throwable wrapException(Throwable from, Throwable to) {
        // A handler that rethrows the same exception gets it back unchanged; otherwise the new
        // exception has the handler's error as cause and the original as suppressed.
        if (from == to) {
            return from;
        }
        RuntimeException exception = new RuntimeException("Exception while trying to handle coroutine exception", to);
        ThrowablesKt.addSuppressed(exception, from);
        return exception;
    }
}
