/*
 * Wraps a Kotlin function that takes a Throwable, so that it runs when cancellation happens. Both
 * invoke and onCancellation pass the cause straight to that function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelHandler extends AbstractBase
{
    public final Function1<Throwable, Unit> handler;

    public CancelHandler(Function1<? super Throwable, Unit> handler) {
        this.handler = ((Function1<Throwable, Unit>) handler);
    }

    @Override
    public void onCancellation(Throwable cause) {
        handler.invoke(cause);
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so a value of any other type throws
        // ClassCastException; Unit is returned once the handler finishes.
        onCancellation( (Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "InvokeOnCancel[" + ObjectDescriptions.simpleClassName(handler) + '@' + ObjectDescriptions.identityHash(this) + ']';
    }
}
