/*
 * Extends NestedScrollingParent2 with one callback that takes a view, five ints and an int array.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface ViewLayoutListener extends NestedScrollingParent2 {
    void onLayout(View view, int x, int y, int offsetX, int offsetY, int mode, int[] result);
}
