/*
 * Turns a CornerSize into a concrete float for the given bounds and passes it to setCornerSizes,
 * with the shape and the other two floats unchanged.
 */
package unnamed;

import android.graphics.RectF;

public class ShapeHelper {
    public void setCornerSizes(final com.google.android.material.shape.ShapePath shape, final float first, final float second, final float size) {
        throw null;
    }

    public void setCornerSizesFromBounds(final com.google.android.material.shape.ShapePath shape, final float first, final float second, final RectF bounds, final com.google.android.material.shape.CornerSize sizer) {
        // The resolved size can depend on the rectangle, so the same sizer may give different
        // values for different bounds.
        this.setCornerSizes(shape, first, second, sizer.getCornerSize(bounds));
    }

}
