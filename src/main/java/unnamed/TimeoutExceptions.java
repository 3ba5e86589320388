/*
 * Chooses the throwable to report for a failed request: the cause, or the throwable itself when it
 * has no cause.
 */
package unnamed;

import io.ktor.client.request.HttpRequest;
import java.net.SocketTimeoutException;

public final class TimeoutExceptions {
    @org.jetbrains.annotations.NotNull
    public static final Throwable unwrapTimeoutCause(@org.jetbrains.annotations.NotNull
    Throwable $this$unwrapTimeoutCause, @org.jetbrains.annotations.NotNull
    HttpRequest request) {
        // When ThrowableUtils.getRootCause finds a SocketTimeoutException under the cause, the
        // cause is replaced by whatever TimeoutFactory.create builds from the request and that
        // cause.
        Throwable result = $this$unwrapTimeoutCause.getCause() != null && ThrowableUtils.getRootCause($this$unwrapTimeoutCause.getCause()) instanceof SocketTimeoutException ? ((Throwable) (TimeoutFactory.create(request, $this$unwrapTimeoutCause.getCause()))) : $this$unwrapTimeoutCause.getCause();
        return result != null ? result : $this$unwrapTimeoutCause;
    }
}
