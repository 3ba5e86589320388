/*
 * An HttpResponse that joins a given call and body channel with another response's metadata.
 * Status, headers, protocol version and request and response times are read from origin on each
 * call, while call, content and coroutine context are fixed at construction. A response can so
 * carry a replacement body channel and keep everything else from the original.
 */
package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.statement.HttpResponse;
import io.ktor.http.Headers;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import io.ktor.util.date.GMTDate;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingHttpResponse extends HttpResponse {
    public final HttpClientCall call;
    public final ByteReadChannel content;
    public final CoroutineContext context;
    public final HttpResponse origin;

    public DelegatingHttpResponse(HttpClientCall call, ByteReadChannel content, HttpResponse origin) {
        this.call = call;
        this.content = content;
        this.origin = origin;
        // Captured once here, so later reads return this context rather than asking origin again.
        this.context = origin.getCoroutineContext();
    }

    @Override
    public Headers getHeaders() {
        return this.origin.getHeaders();
    }

    @Override
    public HttpClientCall getCall() {
        return this.call;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public ByteReadChannel getContent() {
        return this.content;
    }

    @Override
    public GMTDate getRequestTime() {
        return this.origin.getRequestTime();
    }

    @Override
    public GMTDate getResponseTime() {
        return this.origin.getResponseTime();
    }

    @Override
    public HttpStatusCode getStatus() {
        return this.origin.getStatus();
    }

    @Override
    public HttpProtocolVersion getVersion() {
        return this.origin.getVersion();
    }
}
