package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Main dispatcher that MainDispatcherLoader hands out when no MainDispatcherFactory could be
 * loaded: every use throws, with the loading failure (if any) as the cause.
 */
public final class MissingMainDispatcher extends MainCoroutineDispatcher {
    private final Throwable cause;

    public MissingMainDispatcher(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        throw missing();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        throw missing();
    }

    private IllegalStateException missing() {
        return new IllegalStateException(cause == null
                ? "Module with the Main dispatcher is missing. Add a dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android'"
                : "Module with the Main dispatcher had failed to initialize", cause);
    }
}
