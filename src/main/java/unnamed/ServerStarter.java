package unnamed;

public class ServerStarter extends FormattingBase<LoggingEvent> {
    @Override
    public void start() {
        // The formatter is configured and started before it is stored and super.start() runs.
        PatternFormatter formatter = new PatternFormatter();
        formatter.setContext(context);
        formatter.setPattern(getPattern());
        formatter.setOptions(options);
        formatter.start();
        this.formatter = formatter;
        super.start();
    }
}
