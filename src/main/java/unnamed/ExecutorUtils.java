/*
 * Runs work off the calling thread in three ways: a single-worker pool whose threads set an
 * Android thread priority when they start, a fire-and-forget task whose Callable result is handed
 * to a Consumer through a Handler, and a blocking submit that waits a bounded time.
 * PriorityThreadFactory builds the PriorityThread instances that createThreadPool's pool uses, and
 * CallableTask is the Runnable that postCallback hands to the executor.
 */
package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ExecutorUtils {
    public static ThreadPoolExecutor createThreadPool(String what,int prio, int timeout) {
        PriorityThreadFactory factory = new PriorityThreadFactory(what, prio);
        // With zero core threads, one maximum thread and an unbounded deque, tasks queue up and
        // run one at a time, in submission order, on at most one worker; timeout is the idle
        // keep-alive in milliseconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, timeout,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(),factory);
        // Lets the lone worker exit after timeout ms idle; ThreadPoolExecutor rejects this call
        // with IllegalArgumentException when timeout is zero or negative.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static <T>void postCallback(final Executor executor, final Callable<T> acquirer, final Consumer<T> callback) {
        Handler handler = MainThread.handler();
        // The handler is fetched here, on the caller's thread, so the callback runs on that
        // handler's thread, not on the executor.
        CallableTask<T> task = new CallableTask<T>(handler, acquirer, callback);
        executor.execute(task);
    }

    public static <T> T runWithTimeout(final ExecutorService executor, final Callable<T> acquirer,
                                       final int timeout) throws InterruptedException {
        final Future<T> feature = executor.submit(acquirer);

        try {
            // Blocks the caller for up to timeout milliseconds; an exception thrown inside the
            // Callable surfaces as a RuntimeException wrapping the ExecutionException.
            return feature.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException ignored) {
            // A timeout is reported as an InterruptedException with the message "timeout", so
            // callers can tell it from a real interrupt only by that message.
            throw new InterruptedException("timeout");
        }
    }

    public static class PriorityThreadFactory implements ThreadFactory {
        public String name;
        public int priority;

        public PriorityThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, name, priority);
        }
    public static class PriorityThread extends Thread {

        public final int priority;

        public PriorityThread(Runnable runnable,
                              String thread, int priority) {
            super(runnable, thread);
            this.priority = priority;
        }

        @Override
        public void run() {
            // Priority is applied inside run, on the new thread itself, because setThreadPriority
            // changes the priority of the calling thread.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }
    }
    }
    public static class CallableTask<T> implements Runnable {
        public Callable<T> callable;
        public Consumer<T> callback;
        public Handler handler;

        public CallableTask(Handler handler, Callable<T> callable, Consumer<T> callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            T value = null;
            try {
                // Any Exception from call leaves value null, so the callback receives null both on
                // failure and when call itself returns null.
                value = callable.call();
            } catch (Exception ignored) {
            }
            final T result = value;
            // The callback is posted, not called, so it runs later on the handler's thread rather
            // than on the executor thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.accept(result);
                }
            });
        }
    }
}
