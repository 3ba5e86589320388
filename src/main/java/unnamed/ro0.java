package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelCoroutine;
import kotlinx.coroutines.channels.ProducerScope;

public class ro0<E> extends ChannelCoroutine<E> implements ProducerScope<E> {
    public ro0(CoroutineContext coroutineContext, Channel<E> channelConfig) {
        super(coroutineContext, channelConfig, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handledManually) {
        // The error stops here if closing the channel with it succeeds or the caller has handled
        // it; otherwise it goes to handleCoroutineException with this context.
        if (get_channel().close(cause) || handledManually) {
            return;
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
    }

    @Override
    protected void onCompleted(Unit unit) {
        get_channel().close(null);
    }

}
