package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * Static entry points that pass each call straight to JobFunctions. Null handling, exceptions and
 * return values are whatever JobFunctions does.
 */
public final class CoroutineHelpersKt {
    public static final JobInstance newJob(Job parent) {
        return JobFunctions.newJob(parent);
    }

    /**
     * Kotlin default-argument bridge. The mask bits choose which parameters take defaults, and
     * marker is passed on unchanged.
     */
    public static JobInstance newJob$default(Job job, int mask, Object marker) {
        return JobFunctions.newJob$default(job, mask, marker);
    }

    public static final void cancelJob(Job job, String cause, Throwable th) {
        JobFunctions.cancelJob(job, cause, th);
    }

    public static final void cancelContext(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobFunctions.cancelContext(coroutineContext, cancellationException);
    }

    public static final CompletionHandle attachHandle(Job parent, CompletionHandle child) {
        return JobFunctions.attachHandle(parent, child);
    }

    public static final void checkJobActive(Job job) {
        JobFunctions.checkJobActive(job);
    }

    public static final void checkContextActive(CoroutineContext coroutineContext) {
        JobFunctions.checkContextActive(coroutineContext);
    }

    public static final boolean isContextActive(CoroutineContext coroutineContext) {
        return JobFunctions.isContextActive(coroutineContext);
    }
}
