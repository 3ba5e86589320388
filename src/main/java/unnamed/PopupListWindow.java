/*
 * Abstracts a popup that can show, dismiss and expose its ListView.
 */
package unnamed;

import android.widget.ListView;

public interface PopupListWindow {
    boolean isShowing();
    void show();
    void dismiss();

    ListView getListView();
}
