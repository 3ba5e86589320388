/*
 * Launches a producer coroutine that feeds a channel and returns it as the channel to receive
 * from. produce fixes the suspend overflow policy, default start and no close handler.
 * produce$default first replaces the context or capacity with defaults as its mask bits say.
 * produceChannel creates the channel and merges the scope's context with the given one. It wraps
 * both in a coroutine object, registers onClose if one is given, starts block and returns that
 * coroutine.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class ProducerKt {
   public static final <E> ReceiveChannel<E> produceChannel(CoroutineScope owner, CoroutineContext context, int capacity, BufferOverflow overflow, CoroutineStart start, Function1<? super Throwable, Unit> onClose, Function2<? super ProducerScope<? super E>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // With the default capacity 0 this is a rendezvous channel: each send suspends until a
      // receiver takes the element.
      Channel channelConfig = ChannelKt.Channel(capacity, overflow, null);
      // Combines the owner scope's context with the given one; elements in the given context
      // replace those of the scope with the same key.
      CoroutineContext producerContext = CoroutineContextKt.newCoroutineContext(owner, context);
      ro0 coroutine = new ro0<>(producerContext, channelConfig);
      // The completion handler runs once the coroutine finishes, receiving the failure cause or
      // null.
      if (onClose != null) {
         coroutine.invokeOnCompletion(onClose);
      }

      // The coroutine is passed as the receiver, so block runs with it as its ProducerScope; with
      // CoroutineStart.DEFAULT it is scheduled right away.
      coroutine.start(start, coroutine, block);
      return coroutine;
   }

   /**
    * For mask 3 both defaults apply, giving EmptyCoroutineContext and capacity 0 whatever values
    * were passed; for mask 2 only the capacity is replaced.
    */
   public static ReceiveChannel produce$default(CoroutineScope owner, CoroutineContext context, int capacity, Function2 block, int mask, Object unused) {
      // bit 1 selects the default context, bit 2 the default capacity
      if ((mask & 1) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      if ((mask & 2) != 0) {
         capacity = 0;
      }

      return produce(owner, context, capacity, block);
   }

   public static final <E> ReceiveChannel<E> produce(CoroutineScope owner, CoroutineContext context, int capacity, Function2<? super ProducerScope<? super E>, ? super Continuation<? super Unit>, ? extends Object> block) {
      return produceChannel(owner, context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block);
   }
}
