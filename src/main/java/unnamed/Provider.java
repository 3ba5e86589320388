package unnamed;

import ch.qos.logback.classic.LoggerContext;

/**
 * Source of a LoggerContext, as DelegatingHolder serves it.
 */
public interface Provider {
    LoggerContext getDelegate();
}
