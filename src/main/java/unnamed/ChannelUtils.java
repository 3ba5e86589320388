package unnamed;

public final class ChannelUtils {
    public static final String DEFAULT_CLOSE_MESSAGE = "Channel was closed";

    /**
     * Passes both arguments unchanged to CloseHelper.close and adds no logic.
     */
    public static final void closeChannel(mr0<?> cause, Throwable cause2) {
        CloseHelper.close(cause, cause2);
    }
}
