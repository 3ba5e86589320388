/*
 * Wraps a coroutine scope together with a read channel. getCaptcha returns the channel, and
 * getCoroutineContext forwards to the wrapped scope, so code started through this object runs in
 * the delegate's context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelContinuation
      implements ChannelSource, CaptchaHost, CoroutineScope
{
      public final CoroutineScope delegate;
      public final ExtendedByteReadChannel channel;

      @Override
      public ExtendedByteReadChannel getCaptcha() {
            return this.channel;
      }

      public ChannelContinuation(CoroutineScope delegate, ExtendedByteReadChannel channel) {
            // Both arguments are checked for null before they are stored, so a missing scope or
            // channel fails here rather than on a later call.
            Intrinsics.checkNotNull(delegate, "delegate");
            Intrinsics.checkNotNull(channel, "channel");
            this.channel = channel;
            this.delegate = delegate;
      }

      @Override
      public CoroutineContext getCoroutineContext() {
            return this.delegate.getCoroutineContext();
      }
}
