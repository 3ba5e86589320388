/*
 * Appends one throwable-rendering converter to the end of a compiled logback pattern chain, unless
 * the chain already has one. process rejects a null chain and calls hasConverter to walk the
 * linked converters. If none is a ThrowableHandlingConverter, it attaches StackTraceConverter when
 * the LoggerContext has packaging data enabled, and ThrowableProxyConverter otherwise.
 */
package unnamed;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.pattern.ThrowableHandlingConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.pattern.Converter;
import ch.qos.logback.core.pattern.ConverterUtil;
import ch.qos.logback.core.pattern.PostCompileProcessor;

public class ConverterChainInitializer implements PostCompileProcessor<ILoggingEvent> {

    @Override
    public void process(Context context, Converter<ILoggingEvent> chain) {
        // A null head is rejected before the scan, since there is no tail to attach a converter
        // to.
        if (chain == null) {
            throw new IllegalArgumentException("cannot process empty chain");
        }
        // Adds a converter only when the chain has none, so repeated handle calls do not stack
        // converters. The context must be a LoggerContext.
        if (!hasConverter(chain)) {
            ConverterUtil.findTail(chain).setNext(((LoggerContext)context).isPackagingDataEnabled()?new StackTraceConverter():new ch.qos.logback.classic.pattern.ThrowableProxyConverter());
        }
    }

    public boolean hasConverter(Converter<ILoggingEvent> chain) {
        // Walks the singly linked chain through getNext until it runs off the end, so a chain with
        // no throwable handler returns false.
        while (chain != null) {
            if (chain instanceof ThrowableHandlingConverter) {
                return true;
            }
            chain = chain.getNext();
        }
        return false;
    }
}
