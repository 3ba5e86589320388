/*
 * Provides logback's background threads. The shared factory marks every thread as a daemon and
 * names them logback-1, logback-2 and so on, and newScheduledExecutor builds a scheduled pool with
 * 8 core threads from that factory.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LogbackThreads {
    public static final ThreadFactory threadFactory = new ThreadFactory() {

        public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = this.defaultFactory.newThread(r);
            // Daemon threads do not keep the JVM alive at exit.
            if (!t.isDaemon()) {
                t.setDaemon(true);
            }
            t.setName("logback-" + threadCounter.getAndIncrement());
            return t;
        }
    };

    public static ScheduledExecutorService newScheduledExecutor() {
        return new ScheduledThreadPoolExecutor(8, threadFactory);
    }

    public static void shutdownExecutor(ExecutorService defaultExecutor) {
        // Uses shutdownNow, so tasks still queued are not run.
        defaultExecutor.shutdownNow();
    }
}
