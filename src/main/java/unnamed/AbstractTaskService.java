package unnamed;

import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.LifeCycle;

/**
 * An abstract base class for services based on the {@link Runnable} type.
 */
public abstract class AbstractTaskService extends ContextAwareBase implements LifeCycle {
    private boolean started;

    /**
     * Run service startup routine if not already started. During startup, the task returned
     * by {@link #createTask()} is submitted for execution.
     *
     * @throws IllegalStateException in case no context object is configured.
     * @see #createTask()
     * @see #getContext()
     */
    public final void start() {
        // start() does nothing when already started, so repeated calls submit the task at most
        // once.
        if (isStarted()) {
            return;
        }
        if (getContext() == null) {
            throw new IllegalStateException("context not set");
        }
        // started becomes true only after execute() returns. If canStart() is false, or execute()
        // throws, the service stays stopped and start() can be retried.
        if (canStart()) {
            final Runnable task = createTask();
            getContext().getExecutorService().execute(task);
            started = true;
        }
    }

    /**
     * Stop this service if running.
     */
    public final void stop() {
        if (!isStarted()) {
            return;
        }
        // A RuntimeException from onStop is reported through addError rather than thrown. The
        // service is still marked stopped.
        try {
            onStop();
        } catch (RuntimeException e) {
            addError("on stop: " + e, e);
        }
        started = false;
    }

    /**
     * @return <code>true</code> if service is already started.
     */
    public final boolean isStarted() {
        return started;
    }

    /**
     * Return true if service can be started.
     *
     * @return <code>true</code> if service can be started
     */
    public abstract boolean canStart();

    /**
     * Build a new {@link Runnable} instance.
     *
     * @return a new {@link Runnable} instance
     */
    public abstract Runnable createTask();

    /**
     * Run service termination routine.
     */
    public abstract void onStop();

}
