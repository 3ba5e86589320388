/*
 * Callback contract that receives a View on attach, detach and refresh.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener {

    void onAttach(View view);

    void onDetach(View view);

    void onRefresh(View view);
}
