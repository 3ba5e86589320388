/*
 * Defines the ktor client attribute keys under which upload and download progress listeners are
 * stored. Each listener is a suspending function that takes the bytes transferred so far and the
 * total length. observeDownloadProgress wraps a call so that reading its response body reports
 * progress. The total comes from the response's Content-Length and is null when that header is
 * absent.
 */
package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.plugins.observer.DelegatedCallKt;
import io.ktor.client.utils.ByteChannelUtilsKt;
import io.ktor.http.HttpMessagePropertiesKt;
import io.ktor.util.AttributeKey;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressListenerKt {
    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> uploadProgressKey = new AttributeKey<>(
            "UploadProgressListenerAttributeKey");

    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> downloadProgressKey = new AttributeKey<>(
            "DownloadProgressListenerAttributeKey");

    public static final HttpClientCall observeDownloadProgress(HttpClientCall httpClientCall, Function3<? super Long, ? super Long, ? super Continuation<? super Unit>, ? extends Object> listener) {
        Intrinsics.checkNotNullParameter(httpClientCall, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Returns a new wrapper call whose content is an observable channel reading from the
        // original response body. The body must be read through the wrapper for the listener to be
        // called.
        return DelegatedCallKt.wrapWithContent(httpClientCall, ByteChannelUtilsKt.observable(httpClientCall.getResponse().getContent(),
                httpClientCall.getCoroutineContext(), HttpMessagePropertiesKt.contentLength(httpClientCall.getResponse()), listener));
    }

    /**
     * Both getters return the same key instances as the public fields.
     */
    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> getDownloadProgressKey() {
        return downloadProgressKey;
    }

    public static final AttributeKey<Function3<Long, Long, Continuation<? super Unit>, Object>> getUploadProgressKey() {
        return uploadProgressKey;
    }

}
