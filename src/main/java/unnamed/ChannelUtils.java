/*
 * Cancels a receive channel through the coroutines library's cancelConsumed, passing the throwable
 * along as the cause.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class ChannelUtils {
    public static final String DEFAULT_CLOSE_MESSAGE = "Channel was closed";

    public static final void closeChannel(ReceiveChannel<?> cause, Throwable cause2) {
        ChannelsKt.cancelConsumed(cause, cause2);
    }
}
