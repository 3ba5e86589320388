package unnamed;

/**
 * A JSON format: its module of contextual serializers and its configuration.
 */
public interface JsonFormat {
    ContextResolver getModule();

    Configuration getConfiguration();

    interface Configuration {
        /**
         * Whether maps with non-primitive keys may be written as [key1, value1, key2, value2, ...].
         */
        boolean allowStructuredMapKeys();
    }
}
