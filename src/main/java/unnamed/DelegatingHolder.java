package unnamed;

/**
 * Hands out whatever ConfigurableContext the field holds at the time of the call.
 */
public class DelegatingHolder implements Provider {
    public ConfigurableContext delegate;

    public DelegatingHolder(ConfigurableContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public ConfigurableContext getDelegate() {
        return readDelegate();
    }

    /**
     * Reads the field on each call, so reassigning delegate changes the result.
     */
    public ConfigurableContext readDelegate() {
        return this.delegate;
    }
}
