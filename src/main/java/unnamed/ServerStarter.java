/*
 * A Logback encoder that, when started, builds a PatternLayout from this encoder's context,
 * pattern and header setting, starts it, and stores it as the layout before starting itself.
 */
package unnamed;

import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.pattern.PatternLayoutEncoderBase;

public class ServerStarter extends PatternLayoutEncoderBase<ILoggingEvent> {
    @Override
    public void start() {
        PatternLayout formatter = new PatternLayout();
        formatter.setContext(context);
        formatter.setPattern(getPattern());
        formatter.setOutputPatternAsHeader(outputPatternAsHeader);
        formatter.start();
        // The layout is assigned before super.start(), so the encoder starts with a layout that is
        // ready to use.
        this.layout = formatter;
        super.start();
    }
}
