/*
 * Lets a caller read and replace a view's background and padding, and query its enabled and
 * selected states, through one interface.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface BackgroundHost {

    void setPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable background);

    boolean isEnabledState();

    boolean isSelectedState();

    Drawable getBackground();

    View getView();

}
