package unnamed;

/**
 * Returns the same code for every value.
 *
 */
public class FixedCodeSelector<E> extends ValueCodeBase<E> {
	/**
	 * Ignores the value, including null; every element maps to "35".
	 */
	@Override
	public String getCode(E value) {
		return "35";
	}
}
