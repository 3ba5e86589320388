/*
 * Exposes a Drawable's alpha through the android.util.Property interface as an Integer, so
 * property-driven code such as animators can read and write it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> ALPHA_PROPERTY = new DrawableAlphaProperty();

    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public void set(Drawable object, Integer value) {
        // Drawable alpha runs from 0 to 255.
        object.setAlpha(value);
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }
}
