package unnamed;

import ch.qos.logback.classic.LoggerContext;

/**
 * Hands out whatever LoggerContext the field holds at the time of the call.
 */
public class DelegatingHolder implements Provider {
    public LoggerContext delegate;

    public DelegatingHolder(LoggerContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public LoggerContext getDelegate() {
        return readDelegate();
    }

    /**
     * Reads the field on each call, so reassigning delegate changes the result.
     */
    public LoggerContext readDelegate() {
        return this.delegate;
    }
}
