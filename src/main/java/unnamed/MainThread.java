/*
 * Each call makes a new Handler bound to the main looper, so posted work runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
