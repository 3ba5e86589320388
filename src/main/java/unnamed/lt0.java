/*
 * Draws a filled rounded rectangle in one color chosen from a ColorStateList for the current
 * drawable state. The color, radius and padding setters each update the drawn rectangle where it
 * depends on them and invalidate, and onBoundsChange recomputes it when the size changes. boundsI
 * is the integer rectangle used for the outline and boundsF its float copy used for drawing, both
 * inset by ShadowDrawable's shadow offset and size when insetForPadding is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded-rectangle card background (cardview's RoundRectDrawable role; the library keeps its own
 * package-private), with the members be calls. The padding insets the drawn bounds when asked to.
 */
public class lt0 extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF boundsF = new RectF();
    public final Rect boundsI = new Rect();
    public ColorStateList color;
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius;

    public lt0(ColorStateList color, float radius) {
        this.radius = radius;
        f(color);
    }

    public void f(ColorStateList color) {
        // A null list becomes a transparent one, so the later getColorForState and isStateful
        // calls never see null.
        this.color = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        // Falls back to the default color when the current state has no entry of its own.
        paint.setColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
        invalidateSelf();
    }

    public ColorStateList b() {
        return color;
    }

    public void h(float radius) {
        // An unchanged radius returns early, skipping the bounds recompute and the redraw.
        if (radius == this.radius) return;
        this.radius = radius;
        updateBounds(getBounds());
        invalidateSelf();
    }

    public float d() {
        return radius;
    }

    public void g(float padding, boolean insetForPadding, boolean insetForRadius) {
        this.padding = padding;
        this.insetForPadding = insetForPadding;
        this.insetForRadius = insetForRadius;
        updateBounds(getBounds());
        invalidateSelf();
    }

    public float c() {
        return padding;
    }

    public void updateBounds(Rect bounds) {
        boundsI.set(bounds);
        if (insetForPadding) {
            // Horizontal inset uses the shadow offset and vertical inset the shadow size, each
            // rounded up, e.g. 3.2 becomes 4, so the drawn shape stays inside the shadow.
            boundsI.inset((int) Math.ceil(ShadowDrawable.getShadowOffset(padding, radius, insetForRadius)),
                    (int) Math.ceil(ShadowDrawable.getShadowSize(padding, radius, insetForRadius)));
        }
        // Kept equal to the integer rectangle so that draw and getOutline use the same shape.
        boundsF.set(boundsI);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(boundsI, radius);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int newColor = color.getColorForState(state, color.getDefaultColor());
        // Returning false for an unchanged color tells Drawable that no redraw is needed.
        if (newColor == paint.getColor()) return false;
        paint.setColor(newColor);
        return true;
    }

    @Override
    public boolean isStateful() {
        return color.isStateful() || super.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent whatever the color, since the area outside the rounded corners is never
        // painted.
        return PixelFormat.TRANSLUCENT;
    }
}
