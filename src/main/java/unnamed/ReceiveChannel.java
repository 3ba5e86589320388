/*
 * Declares the receiving side of a channel: cancellation, iteration, a non-suspending tryReceive,
 * a suspending receive that takes a Continuation, and poll. DefaultImpls holds static bodies that
 * implementers can delegate to.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;

public interface ReceiveChannel<E> {
    void cancel(CancellationException exception);

    ChannelIterator<E> iterator();

    Object tryReceive();

    Object receive(Continuation<? super E> continuation);

    E poll();

    final class DefaultImpls {
        // Returns the received element, null when nothing is available, or rethrows the close cause.
        public static <E> E poll(ReceiveChannel<? extends E> channel) {
            // tryReceive returns a wrapped result: a success is unwrapped, a failure with a cause
            // is rethrown after stack-trace recovery, and a failure without a cause gives null.
            try {
                Object result = channel.tryReceive();
                if (ChannelResult.isSuccess(result)) {
                    return (E) ChannelResult.getOrThrow(result);
                }
                Throwable cause = ChannelResult.exceptionOrNull(result);
                if (cause != null) {
                    throw StackTraceRecoveryKt.recoverStackTrace(cause);
                }
                return null;
            } catch (Throwable undeclared) {
                // Rethrows the throwable unchanged, checked or not, without declaring it.
                throw sneakyThrow(undeclared);
            }
        }

        // Bit 0 of the mask selects the default (null) cause.
        public static void cancel$default(ReceiveChannel channel, CancellationException exception, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            channel.cancel((mask & 1) != 0 ? null : exception);
        }

        /**
         * T is erased, so the cast checks nothing and any throwable is thrown as is; the
         * RuntimeException return type lets callers write throw sneakyThrow(x).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
