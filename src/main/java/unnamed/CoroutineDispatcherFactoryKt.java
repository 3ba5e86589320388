/*
 * Creates a fixed-size thread-pool dispatcher with i threads and the given name. The Dispatchers
 * receiver is ignored, and noOp does nothing.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

public final class CoroutineDispatcherFactoryKt {
    public static final CoroutineDispatcher newDispatcher(Dispatchers receiver, int i, String dispatcherName) {
        return ThreadPoolDispatcherKt.newFixedThreadPoolContext(i, dispatcherName);
    }

    public static final void noOp() {}
}
