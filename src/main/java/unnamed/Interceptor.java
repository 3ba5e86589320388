package unnamed;

import java.io.IOException;

/**
 * Sees each HTTP call on its way: it may change the request and the response of its chain.
 */
public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        Object request();

        HttpResponse proceed(Object request) throws IOException;
    }
}
