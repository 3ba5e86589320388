package unnamed;

import android.widget.Checkable;

/**
 * Interface defining items that can be checked, extending {@link Checkable} to add an interface
 * to listen to
 *
 */
public interface CheckableItem<T extends CheckableItem<T>> extends Checkable {

	/**
	 * Listener interface to be notified of changes in an item's checked status
	 *
	 */
	public interface CheckedChangeListener<C> {
		/**
		 * Called with the item whose state changed, typed as the implementing class through the
		 * self-bounded T, and its new checked state.
		 */
		public void onCheckedChanged(C item, boolean isChecked);
	}

	/**
	 * Set the {@link CheckedChangeListener} to be notified of state changes
	 *
	 * @param listener the listener
	 */
	public void setInternalOnCheckedChangeListener(CheckedChangeListener<T> listener);

	/**
	 * Returns the ID of the CheckableItem.
	 *
	 * @return ID of checkable
	 */
	public int getId();
}
