/*
 * Static pass-through to Canvas.saveLayerAlpha, returning its save count for a later
 * restoreToCount.
 */
package unnamed;

import android.graphics.Canvas;

public class CanvasHelper {

    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
