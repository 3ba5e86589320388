/*
 * Gives every logging event the same ANSI foreground color code, whatever its level.
 */
package unnamed;

import ch.qos.logback.core.pattern.color.ForegroundCompositeConverterBase;

public class FixedTagProvider<E> extends ForegroundCompositeConverterBase<E> {
    @Override
    public String getForegroundColorCode(E e) {
        return "31";
    }
}
