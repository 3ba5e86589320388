/*
 * Sets a view's four edges in one call through View.setLeftTopRightBottom where that method
 * exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewPositionSetter extends ViewPositionBase {
    public static boolean supported = true;

    @Override
    @SuppressLint("NewApi")
    public void setPosition(View view, int left, int top, int right, int bottom) {
        if (!supported) return;
        try {
            view.setLeftTopRightBottom(left, top, right, bottom);
        } catch (NoSuchMethodError e) {
            // The flag is static, so after the first NoSuchMethodError every later call on any
            // instance returns at once.
            supported = false;
        }
    }
}
