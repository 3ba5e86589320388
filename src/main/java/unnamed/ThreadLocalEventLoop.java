package unnamed;

public final class ThreadLocalEventLoop {
    public static final ThreadLocal<EventLoop<Thread>> eventLoopLocal = new ThreadLocal<>();

    /**
     * Threads with no loop of their own get the shared DefaultEventLoop.
     */
    public static final EventLoop<Thread> currentEventLoop() {
        EventLoop<Thread> eventLoop = eventLoopLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        return DefaultEventLoop.INSTANCE;
    }

    /**
     * This is false only when the current loop is the UnconfinedLoop instance, compared by
     * identity.
     */
    public static final boolean isEventLoopActive() {
        return currentEventLoop() != UnconfinedLoop.INSTANCE;
    }
}
