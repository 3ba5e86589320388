package unnamed;

import ch.qos.logback.core.pattern.color.ForegroundCompositeConverterBase;

/**
 * Returns the same code for every value.
 *
 */
public class FixedCodeSelector<E> extends ForegroundCompositeConverterBase<E> {
	/**
	 * Ignores the value, including null; every element maps to "35".
	 */
	@Override
	public String getForegroundColorCode(E value) {
		return "35";
	}
}
