/*
 * Passes each failure to an ErrorListener: invoke casts its argument to Throwable, onFailure drops
 * it and calls onError, and invoke returns Kotlin's Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorCallback extends ThrowableHandler {
    public final ErrorListener callback;

    public ErrorCallback(ErrorListener errorListener) {
        this.callback = errorListener;
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.callback.onError();
    }

    @Override
    public Object invoke(Object throwable) {
        onFailure((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
