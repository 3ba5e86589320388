/*
 * Lock-free list head that always reports itself active and returns itself as its own marker.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListHead;

public final class IdentityMarker extends LockFreeLinkedListHead implements Marker {
	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public IdentityMarker self() {
		return this;
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
