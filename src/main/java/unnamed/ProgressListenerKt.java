package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.utils.ByteChannelUtilsKt;

public final class ProgressListenerKt {
    /**
     * Attribute keys for the upload and download listeners; each listener takes two Long values.
     */
    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> uploadProgressKey = new AttributeKey<>(
            "UploadProgressListenerAttributeKey");

    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> downloadProgressKey = new AttributeKey<>(
            "DownloadProgressListenerAttributeKey");

    /**
     * Returns a new call whose content is a wrapped channel over the original content. The wrapper
     * carries the listener and the response content length. The original call is the source.
     */
    public static final HttpClientCall observeDownloadProgress(HttpClientCall httpClientCall, Function3<? super Long, ? super Long, ? super Continuation<? super Unit>, ? extends Object> listener) {
        Intrinsics.d(httpClientCall, "<this>");
        Intrinsics.d(listener, "listener");

        return DelegatedCalls.wrapWithContent(httpClientCall, ByteChannelUtilsKt.a(httpClientCall.g().e(),
                httpClientCall.d(), MessageProperties.contentLength(httpClientCall.g()), listener));
    }

    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> getDownloadProgressKey() {
        return downloadProgressKey;
    }

    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> getUploadProgressKey() {
        return uploadProgressKey;
    }

}
