package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Base of cancellation handlers, installed with CancellableContinuation.invokeOnCancellation:
 * invoke(Object) is called with the cause (or null) and hands it to onCancellation.
 */
public abstract class AbstractBase implements Function1 {
    public abstract void onCancellation(Throwable cause);
}
