package unnamed;

import android.view.View;

/**
 * Layout callback receiving the view, coordinates, offsets, a mode and an int array.
 */
public interface ViewLayoutListener extends LayoutListener {
    void onLayout(View view, int x, int y, int offsetX, int offsetY, int mode, int[] result);
}
