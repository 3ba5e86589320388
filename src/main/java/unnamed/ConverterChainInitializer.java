package unnamed;

public class ConverterChainInitializer implements ChainHandler<LoggingEvent> {

    @Override
    public void handle(Context context, ChainNode<LoggingEvent> chain) {
        if (chain == null) {
            throw new IllegalArgumentException("cannot process empty chain");
        }
        // Adds a converter only when the chain has none, so repeated handle calls do not stack
        // converters. The context must be a ConfigurableContext.
        if (!hasConverter(chain)) {
            ConverterChainBuilder.build(chain).addConverter(((ConfigurableContext)context).isStackTraceEnabled()?new StackTraceConverter():new ch.qos.logback.classic.pattern.a_2());
        }
    }

    public boolean hasConverter(ChainNode<LoggingEvent> chain) {
        while (chain != null) {
            if (chain instanceof CompositeConverter) {
                return true;
            }
            chain = chain.getNext();
        }
        return false;
    }
}
