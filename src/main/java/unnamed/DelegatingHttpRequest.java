package unnamed;

import io.ktor.client.call.HttpClientCall;

import kotlin.coroutines.CoroutineContext;

/**
 * Every request property below is read from origin. The call field is stored but not used by these
 * members.
 */
public final class DelegatingHttpRequest implements HttpRequest {
    public final HttpClientCall call;
    public final HttpRequest origin;

    public DelegatingHttpRequest(HttpClientCall call, HttpRequest origin) {
        Intrinsics.d(call, "call");
        Intrinsics.d(origin, "origin");
        this.call = call;
        this.origin = origin;
    }

    /**
     * Forwards to origin like the other overrides.
     */
    @Override
    public k00 b() {
        return origin.b();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return origin.getCoroutineContext();
    }

    @Override
    public Attributes getAttributes() {
        return origin.getAttributes();
    }

    @Override
    public HttpMethod getMethod() {
        return origin.getMethod();
    }

    @Override
    public Url getUrl() {
        return origin.getUrl();
    }

}
