package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ChannelContinuation
      implements ChannelSource, CaptchaHost, ContinuationDelegate
{
      public final ContinuationDelegate delegate;
      public final ExtendedByteReadChannel channel;

      @Override
      public ExtendedByteReadChannel getCaptcha() {
            return this.channel;
      }

      /**
       * Both arguments are checked for null. The coroutine context always comes from delegate.
       */
      public ChannelContinuation(ContinuationDelegate delegate, ExtendedByteReadChannel channel) {
            Preconditions.checkNotNull(delegate, "delegate");
            Preconditions.checkNotNull(channel, "channel");
            this.channel = channel;
            this.delegate = delegate;
      }

      @Override
      public CoroutineContext getCoroutineContext() {
            return this.delegate.getCoroutineContext();
      }
}
