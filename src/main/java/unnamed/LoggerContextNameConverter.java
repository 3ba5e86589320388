package unnamed;

/**
 * Outputs the name of the logging event's logger context.
 */
public class LoggerContextNameConverter extends ConverterBase {

    public LoggerContextNameConverter() {
        // Do nothing
    }

    @Override
    public String convert(LoggingEvent le) {
        return le.getLoggerContextVO().getName();
    }
}
