package unnamed;

/**
 * Always active, and self() returns this same instance.
 */
public final class IdentityMarker extends BaseObject implements Marker {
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
