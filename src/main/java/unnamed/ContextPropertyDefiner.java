package unnamed;

public final class ContextPropertyDefiner extends kg {
    private String propertyKey;
    
    /**
     * Looks in the logger context's properties first, then Java system properties; null if neither
     * has it.
     */
    @Override
    public String b(final z20 event) {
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
        // Without a key the converter is never started.
        final String key = m();
        if (key != null) {
            this.propertyKey = key;
            super.start();
        }
    }
    
    public String getPropertyKey() {
        return propertyKey;
    }

}
