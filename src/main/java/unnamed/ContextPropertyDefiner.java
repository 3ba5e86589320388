/*
 * Logback pattern converter that prints a named property. Its key comes from the converter's first
 * option at start; the logger context's property map is checked first, and the JVM system property
 * with that key is the fallback.
 */
package unnamed;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public final class ContextPropertyDefiner extends ClassicConverter {
    private String propertyKey;
    
    @Override
    public String convert(final ILoggingEvent event) {
        // Reached when no option was given, because start then leaves the key unset.
        if (propertyKey == null) {
            return "Property_HAS_NO_KEY";
        }
        final String propertyValue = event.getLoggerContextVO().getPropertyMap().get(propertyKey);
        if (propertyValue != null) {
            return propertyValue;
        }
        return System.getProperty(propertyKey);
    }
    
    @Override
    public void start() {
        final String key = getFirstOption();
        if (key != null) {
            this.propertyKey = key;
            super.start();
        }
    }
    
    public String getPropertyKey() {
        return propertyKey;
    }

}
