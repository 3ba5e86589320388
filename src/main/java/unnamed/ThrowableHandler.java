package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Base of completion handlers: invoke(Object) is called with the cause (or null) and hands it to
 * onFailure.
 */
public abstract class ThrowableHandler implements Function1 {
    public abstract void onFailure(Throwable cause);
}
