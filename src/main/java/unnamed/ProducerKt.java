package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ProducerKt {
   /**
    * onClose is registered before the coroutine starts, so it is attached before the block can run
    * or close the channel. The coroutine itself is returned as the channel.
    */
   public static final <E> mr0<E> produceChannel(ContinuationDelegate owner, CoroutineContext context, int capacity, BufferOverflow overflow, CoroutineStart start, px<? super Throwable, q61> onClose, CoroutineBlock<? super ChannelScope<? super E>, ? super nk<? super q61>, ? extends Object> block) {
      ChannelConfig channelConfig = ChannelConfigs.create(capacity, overflow, null, 4, null);
      CoroutineContext producerContext = CoroutineContexts.combine(owner, context);
      ChannelCoroutine coroutine = new ChannelCoroutine<>(producerContext, channelConfig);
      if (onClose != null) {
         coroutine.onClose(onClose);
      }

      coroutine.startCoroutine(start, coroutine, block);
      return coroutine;
   }

   /**
    * For example, mask 3 resets both the context and the capacity. The trailing Object is ignored.
    */
   public static mr0 produce$default(ContinuationDelegate owner, CoroutineContext context, int capacity, CoroutineBlock block, int mask, Object unused) {
      // bit 1 selects the default context, bit 2 the default capacity
      if ((mask & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      if ((mask & 2) != 0) {
         capacity = 0;
      }

      return produce(owner, context, capacity, block);
   }

   public static final <E> mr0<E> produce(ContinuationDelegate owner, CoroutineContext context, int capacity, CoroutineBlock<? super ChannelScope<? super E>, ? super nk<? super q61>, ? extends Object> block) {
      // Fixes the overflow policy to SUSPEND and the start mode to DEFAULT, with no close handler.
      return produceChannel(owner, context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block);
   }
}
