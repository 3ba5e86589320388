/*
 * Builds a PropertyValuesHolder that moves a PointF property along a Path. The null converter
 * means the path's points are assigned to the property directly.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimatorFactory {
    public static PropertyValuesHolder createPathValuesHolder(Property<?, PointF> property, Path path) {
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
