package unnamed;

import android.graphics.RectF;

public class ShapeHelper {
    public void setCornerSizes(final com.google.android.material.shape.d shape, final float first, final float second, final float size) {
        throw null;
    }

    public void setCornerSizesFromBounds(final com.google.android.material.shape.d shape, final float first, final float second, final RectF bounds, final EdgeSizer sizer) {
        // The sizer derives one edge size from the bounds, passed on as size.
        this.setCornerSizes(shape, first, second, sizer.calculateEdgeSize(bounds));
    }

}
