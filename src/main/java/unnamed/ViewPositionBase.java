/*
 * Abstract hook that places a view at given left, top, right and bottom edges.
 */
package unnamed;

import android.view.View;

public abstract class ViewPositionBase {
    public abstract void setPosition(View view, int left, int top, int right, int bottom);
}
