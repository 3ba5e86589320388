package unnamed;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.classic.spi.LoggingEventVO;
import ch.qos.logback.core.spi.PreSerializationTransformer;

import java.io.Serializable;

public class LoggingEventConverter implements PreSerializationTransformer<ILoggingEvent> {

    /**
     * Null maps to null. A LoggingEvent becomes a LoggingEventVO snapshot, and an existing
     * LoggingEventVO is returned as is. Any other type throws IllegalArgumentException.
     */
    @Override
    public Serializable transform(ILoggingEvent source) {
        if (source == null) {
            return null;
        }
        if (source instanceof LoggingEvent) {
            return LoggingEventVO.build(source);
        }
        if (source instanceof LoggingEventVO) {
            return (LoggingEventVO) source;
        }
        throw new IllegalArgumentException("Unsupported type " + source.getClass().getName());
    }
}
