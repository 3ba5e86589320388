package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;

/**
 * Replaces only the call and body. Headers, status, version and both timestamps still come from
 * origin.
 */
public final class DelegatingHttpResponse extends Payload {
    public final HttpClientCall call;
    public final ByteReadChannel content;
    public final CoroutineContext context;
    public final Payload origin;

    /**
     * origin must be non-null because its context is read here.
     */
    public DelegatingHttpResponse(HttpClientCall call, ByteReadChannel content, Payload origin) {
        this.call = call;
        this.content = content;
        this.origin = origin;
        // The context is captured once here, not read from origin on every call.
        this.context = origin.getCoroutineContext();
    }

    @Override
    public ResponseHeaders getHeaders() {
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
    public TimePoint getRequestTime() {
        return this.origin.getRequestTime();
    }

    @Override
    public TimePoint getResponseTime() {
        return this.origin.getResponseTime();
    }

    @Override
    public StatusCode getStatus() {
        return this.origin.getStatus();
    }

    @Override
    public ProtocolVersion getVersion() {
        return this.origin.getVersion();
    }
}
