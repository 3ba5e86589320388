/*
 * Interceptor that passes each request down the chain unchanged and returns the response. A
 * builder creates it from a non-null Context.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextInterceptor implements Interceptor {

    public static final class ContextInterceptorBuilder {
        public final Context context;


        public ContextInterceptorBuilder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public final ContextInterceptor.ContextInterceptorBuilder setEnabled(boolean enabled) {
            return this;
        }

        public final ContextInterceptor build() {
            // Mask 30 sets bits 2, 4, 8 and 16, so the defaulting constructor replaces all four
            // optional arguments with null.
            return new ContextInterceptor(this.context, null, null, null, null, 30, null);
        }
    }

    public ContextInterceptor(Context context, Object o, Object o2, Object o3, Object o4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit replaces its matching argument with null; bit 1 is never tested
        // because context has no default.
        this(context, (i & 2) != 0 ? null : o, (i & 4) != 0 ? null : o2, (i & 8) != 0 ? null : o3, (i & 16) != 0 ? null : o4);
    }

    public ContextInterceptor(Context context, Object client, Object connection, Object session, Object plugins) {
        Intrinsics.checkNotNullParameter(context, "context");
    }



    @Override
    public HttpResponse intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        HttpResponse proceed = chain.proceed(chain.request());
        Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
        return proceed;
    }

}
