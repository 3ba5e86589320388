package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.EventLoop;

/**
 * Event loop that runs each dispatched block at once on the calling thread. A thread whose current
 * loop is this one has no event loop of its own (see ThreadLocalEventLoop.isEventLoopActive).
 */
public final class UnconfinedLoop extends EventLoop {
    public static final UnconfinedLoop INSTANCE = new UnconfinedLoop();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        block.run();
    }
}
