package unnamed;

import ch.qos.logback.core.pattern.color.ForegroundCompositeConverterBase;

/**
 * The bold white ANSI color code.
 */
public class BoldWhiteConverter<E> extends ForegroundCompositeConverterBase<E> {
    /**
     * Returns the same code for every event; the event is never inspected.
     */
    @Override
    public String getForegroundColorCode(E event) { return "1;37"; }
}
