/*
 * Maps an animation fraction onto a piecewise-linear curve through the table values, which are
 * treated as evenly spaced samples from 0 to 1; inputs at or beyond either end return exactly 0 or
 * 1.
 */
package unnamed;

import android.view.animation.Interpolator;

// Interpolates linearly between evenly spaced values of a lookup table.
public abstract class MultiSegmentInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public MultiSegmentInterpolator(float[] values) {
        this.values = values;
        // Width of one segment; at least two values are needed so that there is one segment.
        step = 1.0f / (values.length - 1);
    }

    @Override public float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        } else if (input <= 0) {
            return 0;
        } else {
            // With 5 values and input 0.6 this gives position 2, base 0.5 and segment fraction
            // 0.4. The min keeps position + 1 inside the table.
            int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

            float basePosition = position * step;
            float quantityForSegment = input - basePosition;
            float segmentFraction = quantityForSegment / step;

            return values[position] + segmentFraction * (values[position + 1] - values[position]);
        }
    }
}
