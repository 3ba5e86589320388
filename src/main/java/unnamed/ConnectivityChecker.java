/*
 * Wraps the application context and asks ConnectivityManager whether the active network is
 * connected; instances are made only through initWithContext.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network.
 */
public class ConnectivityChecker {

    private final Context context;

    private ConnectivityChecker(Context context) {
        // The application context is kept instead of the caller's, so an Activity is not held by
        // the checker.
        this.context = context.getApplicationContext();
    }

    public static ConnectivityChecker initWithContext(Context context) {
        return new ConnectivityChecker(context);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
