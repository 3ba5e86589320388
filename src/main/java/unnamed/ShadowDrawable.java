/*
 * Static helpers for the shadow extent around a rounded shape: the size scales the base by 1.5,
 * and padding adds (1 - cos 45°) of the corner radius, about 0.293 × radius. For example, base 4
 * and radius 10 give an offset of 6.93 and a size of 8.93.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
    private static final double COS_45 = Math.cos(Math.toRadians(45.0D));
    private static final float SHADOW_MULTIPLIER = 1.5F;

    public static float getShadowOffset(float shadowSize, float cornerRadius, boolean addPadding) {
        return addPadding ? (float) (shadowSize + ((1.0D - COS_45) * ((double) cornerRadius))) : shadowSize;
    }

    public static float getShadowSize(float shadowSize, float cornerRadius, boolean addPadding) {
        return addPadding ? (float) (((double) (shadowSize * SHADOW_MULTIPLIER)) + ((1.0D - COS_45) * ((double) cornerRadius))) : shadowSize * 1.5F;
    }
}
