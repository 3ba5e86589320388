package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Interface for classes that provide a Drawable.
 *
 */
public interface DrawableProvider {
	/**
	 *
	 * @return the Drawable
	 */
	public Drawable getDrawable();

	/**
	 * Set the Drawable.
	 *
	 * @param d the Drawable
	 */
	public void setDrawable(Drawable d);
}
