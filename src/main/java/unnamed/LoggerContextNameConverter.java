/*
 * Logback pattern converter that outputs, for each logging event, the name of the logger context
 * recorded with it.
 */
package unnamed;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class LoggerContextNameConverter extends ClassicConverter {

    public LoggerContextNameConverter() {
        // Do nothing
    }

    @Override
    public String convert(ILoggingEvent le) {
        return le.getLoggerContextVO().getName();
    }
}
