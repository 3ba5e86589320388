package unnamed;

/**
 * The bold white ANSI color code.
 */
public class BoldWhiteConverter<E> extends ValueCodeBase<E> {
    /**
     * Returns the same code for every event; the event is never inspected.
     */
    @Override
    public String getColorCode(E event) { return "1;37"; }
}
