/*
 * A MaterialShapeDrawable that, once given a non-empty rectangle, draws its shape everywhere
 * except inside that rectangle by clipping the rectangle out of the canvas while it draws. Setting
 * the rectangle invalidates the drawable only when a coordinate actually changes, and an empty
 * rectangle restores ordinary drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public class ClipOutShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable {
    /**
     * Set up in initPaint as a white fill whose DST_OUT mode erases destination pixels wherever it
     * draws.
     */
    public final Paint clipPaint;
    public final RectF bounds;

    public ClipOutShapeDrawable() {
        this(null);
    }

    public ClipOutShapeDrawable(com.google.android.material.shape.ShapeAppearanceModel appearance) {
        // A null appearance is replaced with a default ShapeAppearanceModel.
        super(appearance == null ? new com.google.android.material.shape.ShapeAppearanceModel() : appearance);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        clipPaint = new Paint(1);
        // Must come after clipPaint is assigned, because initPaint configures that object.
        initPaint();
        bounds = new RectF();
    }

    public boolean hasBounds() {
        // RectF.isEmpty is also true when left >= right or top >= bottom, so an inverted rectangle
        // counts as no bounds.
        return !bounds.isEmpty();
    }

    public void setBounds(float f, float f2, float f3, float f4) {
        // Unchanged coordinates return early, so no redundant redraw is requested.
        if (f == bounds.left && f2 == bounds.top && f3 == bounds.right && f4 == bounds.bottom) {
            return;
        }

        bounds.set(f, f2, f3, f4);
        invalidateSelf();
    }

    /**
     * All-zero bounds count as empty, so draw() falls back to plain super.draw drawing.
     */
    public void clearBounds() {
        setBounds(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public void setBoundsFrom(RectF rf) {
        setBounds(
                rf.left,
                rf.top,
                rf.right,
                rf.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds.isEmpty()) {
            super.draw(canvas);
            return;
        }

        // save and restore bracket the clip, so it does not affect later drawing on the same
        // canvas.
        canvas.save();

        // clipOutRect exists from API 26. Older versions get the same effect from a DIFFERENCE
        // clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(bounds);
        } else {
            canvas.clipRect(bounds, Region.Op.DIFFERENCE);
        }

        super.draw(canvas);

        canvas.restore();
    }

    public final void initPaint() {
        clipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clipPaint.setColor(0xFFFFFFFF);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}
