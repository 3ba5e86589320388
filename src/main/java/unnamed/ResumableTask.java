/*
 * Scheduler Task that resumes a coroutine continuation with a state produced by the subclass. run
 * installs the continuation's thread context and takes the state once. It resumes with a
 * cancellation, a failure or a success, then restores the context. After that,
 * taskContext.afterTask is always called. A throwable from resuming or from afterTask is not
 * rethrown; handleFatalException wraps it in a CoroutinesInternalError and reports it through the
 * delegate context's exception handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public abstract class ResumableTask<T> extends Task {

    /**
     * Only modes that DispatchedTaskKt.isCancellableMode accepts make run consult the Job for
     * cancellation.
     */
    public int resumeMode;

    public ResumableTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /**
     * run casts this to DispatchedContinuation, so a different type fails inside the try and is
     * reported as fatal.
     */
    public abstract Continuation<T> getDelegate();

    public abstract Object takeState();

    public void onCancellation(Object state, Throwable cause) { }

    /**
     * Only a HandledFailure state counts as a failure; any other state, null included, gives null
     * and is treated as success.
     */
    public Throwable getExceptionalResult(Object state) {
        HandledFailure handledFailure = state instanceof HandledFailure ? (HandledFailure) state : null;
        return handledFailure != null ? handledFailure.exception : null;
    }

    public <T> T getSuccessfulResult(Object state) { return (T) state; }

    /**
     * If both throwables are present, finallyException is added as suppressed to exception, and
     * exception is reported. For example, a resume error E plus an afterTask error F reports E
     * with F attached.
     */
    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        if (exception == null && finallyException == null) return;
        if (exception != null && finallyException != null) {
            ThrowablesKt.addSuppressed(exception, finallyException);
        }

        final Throwable cause = exception != null ? exception : finallyException;
        final String reason = "Fatal exception in coroutines machinery for " + this + ". " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
        CoroutinesInternalError error = new CoroutinesInternalError(reason, cause);
        CoroutineExceptionHandlerKt.handleCoroutineException(getDelegate().getContext(), error);
    }

    @Override
    public final void run() {
        // Read before the try so both afterTask paths use the same task context.
        TaskContext taskRunnable = this.taskContext;
        try {
            DispatchedContinuation delegate = (DispatchedContinuation) getDelegate();
            Continuation continuation = delegate.continuation;
            Object countOrElement = delegate.countOrElement;

            CoroutineContext context = continuation.getContext();
            // Installs the context's thread-local elements and returns the previous state, which
            // the finally block restores.
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine contextRestorer;
            if (updateThreadContext != ThreadContextKt.NO_THREAD_ELEMENTS) {
                contextRestorer = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, updateThreadContext);
            } else {
                contextRestorer = null;
            }
            try {
                CoroutineContext context2 = continuation.getContext();
                Object takeState = this.takeState();
                Throwable exceptionalResult = this.getExceptionalResult(takeState);
                Job job = null;
                // The Job is looked up only for a non-failed state in a cancellable mode; an
                // explicit failure is delivered as is.
                if (exceptionalResult == null && DispatchedTaskKt.isCancellableMode(this.resumeMode)) {
                    job = context2.get(Job.Key);
                }
                // An inactive Job wins even over a successful state: onCancellation sees the
                // state, and the continuation resumes with the job's CancellationException.
                if (job != null && !job.isActive()) {
                    final CancellationException cancellationException = job.getCancellationException();
                    this.onCancellation(takeState, cancellationException);
                    Result.Companion companion = Result.Companion;
                    continuation.resumeWith(ResultKt.createFailure(cancellationException));
                }
                else if (exceptionalResult != null) {
                    Result.Companion companion2 = Result.Companion;
                    continuation.resumeWith(ResultKt.createFailure(exceptionalResult));
                }
                else {
                    // A successful value is passed straight to resumeWith, since a successful
                    // kotlin.Result is represented by the value itself.
                    continuation.resumeWith(this.getSuccessfulResult(takeState));
                }
                final Unit instance = Unit.INSTANCE;
            }
            finally {
                // The context is restored unless an undispatched restorer exists and its
                // clearThreadContext returns false.
                if (contextRestorer == null || contextRestorer.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                }
            }
        }
        catch (Throwable exception) {
            // Even after a failure, taskRunnable's afterTask still runs. Its own failure is attached
            // to the original one instead of escaping.
            Object result;
            try {
                Result.Companion companion3 = Result.Companion;
                taskRunnable.afterTask();
                result = Unit.INSTANCE;
            }
            catch (Throwable finallyException) {
                Result.Companion companion4 = Result.Companion;
                result = ResultKt.createFailure(finallyException);
            }
            // The afterTask error is passed only if afterTask itself threw.
            this.handleFatalException(exception, result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
            // Returning here keeps afterTask from running a second time below.
            return;
        }
        Object result;
        try {
            taskRunnable.afterTask();
            result = Unit.INSTANCE;
        }
        catch (Throwable exception) {
            Result.Companion companion5 = Result.Companion;
            result = ResultKt.createFailure(exception);
        }
        // With no earlier failure, an afterTask error alone becomes the reported cause.
        this.handleFatalException(null, result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
    }
}
