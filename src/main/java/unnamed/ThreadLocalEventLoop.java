/*
 * Reads the calling thread's event loop from a ThreadLocal and reports whether that loop is other
 * than the UnconfinedLoop singleton.
 */
package unnamed;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.EventLoop;

public final class ThreadLocalEventLoop {
    /**
     * Each thread sees only the loop it set; unset threads read null.
     */
    public static final ThreadLocal<EventLoop> eventLoopLocal = new ThreadLocal<>();

    /**
     * Threads with no loop of their own get the shared DefaultExecutor loop.
     */
    public static final EventLoop currentEventLoop() {
        EventLoop eventLoop = eventLoopLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        return DefaultExecutor.INSTANCE;
    }

    public static final boolean isEventLoopActive() {
        return currentEventLoop() != UnconfinedLoop.INSTANCE;
    }
}
