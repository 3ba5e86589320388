package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Makes the HTTP calls of RequestTask. A call with a payload POSTs it, otherwise it is a GET; params go
 * as request headers and config is the connect and read timeout in milliseconds. forceRefresh or
 * skipCache keep cached replies out. The status and body come back as a RequestResult (success for
 * 2xx); a call that fails to connect gives code -1 and the error's text.
 */
public class RequestExecutor {
    public final int config;

    public RequestExecutor(int config) {
        this.config = config;
    }

    public Reply execute(String url, boolean forceRefresh, boolean skipCache, boolean followRedirects,
                         Map<String, String> params, String payload, int timeout) {
        Reply reply = new Reply();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setUseCaches(!forceRefresh && !skipCache);
                connection.setInstanceFollowRedirects(followRedirects);
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        connection.setRequestProperty(param.getKey(), param.getValue());
                    }
                }
                if (payload != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(payload.getBytes("UTF-8"));
                    out.close();
                }
                reply.code = connection.getResponseCode();
                InputStream in = reply.code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                if (in != null) in.close();
                reply.body = body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            reply.code = -1;
            reply.body = String.valueOf(e.getMessage());
        }
        return reply;
    }

    public static final class Reply {
        public int code;
        public String body;

        public RequestResult build() {
            return new RequestResult(code >= 200 && code < 300, body, code);
        }
    }

    public static final class RequestResult {
        public final boolean success;
        public final String body;
        public final int code;

        public RequestResult(boolean success, String body, int code) {
            this.success = success;
            this.body = body;
            this.code = code;
        }
    }
}
