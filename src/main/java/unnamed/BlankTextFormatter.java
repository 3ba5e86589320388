/*
 * Logback converter that renders every logging event, including any attached throwable, as an
 * empty string.
 */
package unnamed;

import ch.qos.logback.classic.pattern.ThrowableHandlingConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class BlankTextFormatter extends ThrowableHandlingConverter {
    @Override
    public String convert(ILoggingEvent input) {
        return "";
    }
}
