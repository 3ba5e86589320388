package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the BillDesk SDK's connection helper (the SDK is not served), used by its copied
 * UrlRequestTask: opens a connection to a URL and logs a failed request.
 */
public final class ConnectionHelper {

    private ConnectionHelper() {
    }

    public static HttpURLConnection open(Context context, String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    public static void reportFailure(Context context, String url, Exception e) {
        Log.w("ConnectionHelper", "Request to " + url + " failed", e);
    }
}
