package unnamed;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends form fields by POST and returns the reply body as text. When the system property
 * "onlinepan.server" names a base URL (e.g. http://127.0.0.1:8089), each URL holding
 * "/mobappConnect/" goes to that base plus the part from "/mobappConnect/" on; when it is unset,
 * URLs go as written. A failed connection or an error status throws IOException.
 */
public class HttpPoster {

    public HttpPoster(Context context) {
    }

    public static String post(String url, List<? extends NameValuePair> params) throws IOException {
        String server = System.getProperty("onlinepan.server");
        int at = url.indexOf("/mobappConnect/");
        if (server != null && at >= 0) {
            url = server.replaceAll("/+$", "") + url.substring(at);
        }
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(pair.getValue() == null ? "" : URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
