/*
 * Thin wrappers over kotlinx.coroutines Job functions for creating, cancelling, linking and
 * checking jobs. Each method passes its arguments straight to the matching JobKt call.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class CoroutineHelpersKt {
    /**
     * A null parent gives a root job. Otherwise the new job becomes a child of parent and is
     * cancelled with it.
     */
    public static final CompletableJob newJob(Job parent) {
        return JobKt.Job(parent);
    }

    /**
     * Kotlin default-argument bridge. Bit 0 of the mask makes the parent default to null; marker is
     * unused.
     */
    public static CompletableJob newJob$default(Job job, int mask, Object marker) {
        return JobKt.Job((mask & 1) != 0 ? null : job);
    }

    public static final void cancelJob(Job job, String cause, Throwable th) {
        JobKt.cancel(job, cause, th);
    }

    public static final void cancelContext(CoroutineContext coroutineContext, CancellationException cancellationException) {
        JobKt.cancel(coroutineContext, cancellationException);
    }

    /**
     * Registers child to be disposed when parent completes. The returned handle removes that
     * registration.
     */
    public static final DisposableHandle attachHandle(Job parent, DisposableHandle child) {
        return JobKt.disposeOnCompletion(parent, child);
    }

    /**
     * Throws the job's CancellationException when the job is no longer active, and otherwise
     * returns normally.
     */
    public static final void checkJobActive(Job job) {
        JobKt.ensureActive(job);
    }

    public static final void checkContextActive(CoroutineContext coroutineContext) {
        JobKt.ensureActive(coroutineContext);
    }

    public static final boolean isContextActive(CoroutineContext coroutineContext) {
        return JobKt.isActive(coroutineContext);
    }
}
