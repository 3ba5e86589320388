/*
 * Supplies logback's foreground color converter with the ANSI code for bold blue text.
 */
package unnamed;

import ch.qos.logback.core.pattern.color.ForegroundCompositeConverterBase;

public class AnsiBlueConverter<E> extends ForegroundCompositeConverterBase<E>
{
    @Override
    public String getForegroundColorCode(E event) {
        return "1;34";
    }
}
