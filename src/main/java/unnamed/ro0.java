package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ro0<E> extends oe<E> implements so0<E> {
    public ro0(CoroutineContext coroutineContext, ne<E> channelConfig) {
        super(coroutineContext, channelConfig, true, true);
    }

    @Override
    public boolean e() {
        return super.e();
    }

    @Override
    public void X0(Throwable cause, boolean handledManually) {
        // The error stops here if a1().c(cause) returns true or the caller has handled it;
        // otherwise it goes to cl.a with this context.
        if (a1().c(cause) || handledManually) {
            return;
        }
        cl.a(getContext(), cause);
    }

    @Override
    public void Y0(q61 unit) {
        ev0.a_2.a(a1(), null, 1, null);
    }

}
