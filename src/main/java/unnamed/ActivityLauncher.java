/*
 * Supplies a Context and starts an activity for a request-code result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface ActivityLauncher {
    Context getContext();

    boolean startActivityForResult(Intent intent, int i);
}
