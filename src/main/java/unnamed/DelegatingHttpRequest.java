/*
 * Presents an existing Ktor request under a different HttpClientCall. Code that reaches the
 * request through that call still sees the origin's method, URL, headers, body, attributes and
 * coroutine context. Nothing is copied at construction. Each getter asks origin again on every
 * call, so whatever origin returns at that moment is what this wrapper returns.
 */
package unnamed;

import io.ktor.client.call.HttpClientCall;

import io.ktor.client.request.HttpRequest;
import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every request property below is read from origin, except the call, which is the one given.
 */
public final class DelegatingHttpRequest implements HttpRequest {
    public final HttpClientCall call;
    public final HttpRequest origin;

    /**
     * Both arguments must be non-null. Intrinsics throws before either field is assigned.
     */
    public DelegatingHttpRequest(HttpClientCall call, HttpRequest origin) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.call = call;
        this.origin = origin;
    }

    @Override
    public OutgoingContent getContent() {
        return origin.getContent();
    }

    @Override
    public HttpClientCall getCall() {
        // This is the only getter not forwarded. Returning origin.getCall() instead would tie the
        // request back to the origin's call rather than the one given here.
        return call;
    }

    @Override
    public Headers getHeaders() {
        return origin.getHeaders();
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
