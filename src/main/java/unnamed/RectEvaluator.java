/*
 * Interpolates a Rect between two values for property animation, edge by edge, and either
 * allocates the result or overwrites one shared instance.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    public Rect reuseRect;

    public RectEvaluator() {
    }

    public RectEvaluator(Rect reuseRect) {
        this.reuseRect = reuseRect;
    }

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // Each edge is start + (end - start) * fraction, truncated toward zero by the int cast:
        // left going from 0 to 10 at fraction 0.25 gives 2.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        if (reuseRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            // The same instance is returned on every call, so a caller that keeps a result must
            // copy it first.
            reuseRect.set(left, top, right, bottom);
            return reuseRect;
        }
    }
}
