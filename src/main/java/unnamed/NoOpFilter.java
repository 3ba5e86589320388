package unnamed;

import ch.qos.logback.classic.pattern.Abbreviator;

/**
 * The abbreviator FilteredFormatter picks for option 0: hands the name back unchanged.
 */
public class NoOpFilter implements Abbreviator {
    @Override
    public String abbreviate(String fqClassName) {
        return fqClassName;
    }
}
