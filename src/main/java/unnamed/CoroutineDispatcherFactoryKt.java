package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherFactoryKt {
    /**
     * The receiver is not used; only i and dispatcherName reach the dispatcher.
     */
    public static final CoroutineDispatcher newDispatcher(DispatcherHost receiver, int i, String dispatcherName) {
        return new NamedDispatcher(i, dispatcherName);
    }

    public static final void noOp() {}
}
