package unnamed;

import ch.qos.logback.classic.spi.LoggingEventVO;

import java.io.Serializable;

public class LoggingEventConverter implements SerializationTransformer<LogEvent> {

    /**
     * Null maps to null. A ConcreteLogEvent becomes a LoggingEventVO snapshot, and an existing
     * LoggingEventVO is returned as is. Any other type throws IllegalArgumentException.
     */
    @Override
    public Serializable transform(LogEvent source) {
        if (source == null) {
            return null;
        }
        if (source instanceof ConcreteLogEvent) {
            return LoggingEventVO.build(source);
        }
        if (source instanceof LoggingEventVO) {
            return (LoggingEventVO) source;
        }
        throw new IllegalArgumentException("Unsupported type " + source.getClass().getName());
    }
}
