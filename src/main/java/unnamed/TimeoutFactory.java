package unnamed;

import io.ktor.client.network.sockets.SocketTimeoutException;
import io.ktor.client.request.HttpRequest;

public final class TimeoutFactory {
    /**
     * The socket timeout of a request, naming its URL and keeping the cause.
     */
    public static SocketTimeoutException create(HttpRequest request, Throwable cause) {
        return new SocketTimeoutException("Socket timeout has expired [url=" + request.getUrl() + ", socket_timeout=unknown] ms", cause);
    }
}
