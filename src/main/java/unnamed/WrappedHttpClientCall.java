/*
 * Ktor call that wraps another call's request and response and takes its body content from a
 * supplied ByteReadChannel.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.call.HttpClientCall;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedHttpClientCall extends HttpClientCall {
    public WrappedHttpClientCall(HttpClient httpClient, ByteReadChannel byteReadChannel, HttpClientCall httpClientCall) {
        super(httpClient);
        Intrinsics.checkNotNullParameter(httpClient, "client");
        Intrinsics.checkNotNullParameter(byteReadChannel, "content");
        Intrinsics.checkNotNullParameter(httpClientCall, "originCall");
        // The origin call supplies the request and response being wrapped, and each delegate also
        // receives this new call.
        setRequest(new DelegatingHttpRequest(this, httpClientCall.getRequest()));
        setResponse(new DelegatingHttpResponse(this, byteReadChannel, httpClientCall.getResponse()));
    }
}
