/*
 * A callback pair notified when a view of type T attaches or detaches.
 */
package unnamed;

import android.view.View;

public interface ViewListener<T extends View> {

    void onViewAttached(T  view);

    void onViewDetached(T  view);
}
