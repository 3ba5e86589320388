/*
 * Runs converters, a filter, an encoder and small utilities from the unnamed package inside
 * logback itself. Each test gets a fresh LoggerContext named panCtx, whose pattern rule registry
 * maps short words to those converter classes so patterns can name them. render builds a
 * ServerStarter encoder on that context and encodes one INFO event with the message msg, so each
 * assertion compares the exact output of one pattern. The other tests attach EvaluatorFilter to a
 * ListAppender, or check CircularBuffer and CachedDateFormatter directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.boolex.OnErrorEvaluator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.boolex.EvaluationException;
import ch.qos.logback.core.boolex.EventEvaluatorBase;
import ch.qos.logback.core.read.ListAppender;
import ch.qos.logback.core.spi.FilterReply;
import ch.qos.logback.core.status.Status;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;

/** The logback copies in unnamed, run by logback 1.2.13 itself (PatternLayout, encoder, appender). */
public class LogbackCopiesTest {

    /** FilteredFormatter is abstract; logback's LoggerConverter role: the logger name. */
    public static class LoggerNameConverter extends FilteredFormatter {
        /**
         * Returns the logger name as it is. The abbreviation that converterOptions checks for
         * %lg{5} does not happen here, since this method reads no option.
         */
        @Override
        public String extractMessage(ILoggingEvent event) {
            return event.getLoggerName();
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own context, and
     * properties, rules and the packaging-data setting do not carry over.
     */
    private final LoggerContext ctx = new LoggerContext();
    private Logger logger;

    @Before
    public void setUp() {
        ctx.setName("panCtx");
        // ctxValue is what %prop{k} must print, taken from the context ahead of any system
        // property.
        ctx.putProperty("k", "ctxValue");
        Map<String, String> rules = new HashMap<>();
        rules.put("cBlue", AnsiBlueConverter.class.getName());
        rules.put("cWhite", BoldWhiteConverter.class.getName());
        rules.put("cMagenta", FixedCodeSelector.class.getName());
        rules.put("cRed", FixedTagProvider.class.getName());
        rules.put("ctx", LoggerContextNameConverter.class.getName());
        rules.put("prop", ContextPropertyDefiner.class.getName());
        rules.put("lg", LoggerNameConverter.class.getName());
        rules.put("blank", BlankTextFormatter.class.getName());
        rules.put("rootFirst", ThrowableProxyConverter.class.getName());
        // Registering the map under PATTERN_RULE_REGISTRY makes PatternLayout accept these
        // keywords as well as its built-in ones.
        ctx.putObject(CoreConstants.PATTERN_RULE_REGISTRY, rules);
        logger = ctx.getLogger("unnamed.sample.Worker");
    }

    private LoggingEvent event(Throwable t) {
        // The level INFO and the message msg are fixed; only the throwable varies from event to
        // event.
        return new LoggingEvent(Logger.class.getName(), logger, Level.INFO, "msg", t, null);
    }

    /** Encodes through ServerStarter, the PatternLayoutEncoder copy. */
    private String render(String pattern, Throwable t) {
        // A new encoder for each call, started only after its pattern is set, because start is
        // what compiles the pattern.
        ServerStarter encoder = new ServerStarter();
        encoder.setContext(ctx);
        encoder.setPattern(pattern);
        encoder.start();
        return new String(encoder.encode(event(t)), StandardCharsets.UTF_8);
    }

    @Test
    public void convertersRenderThroughPatternLayoutEncoder() {
        // Each colour word wraps its text in an ANSI start code followed by the reset code
        // ESC[0;39m. %ctx prints the context name and %prop{k} the context property.
        assertEquals("\u001b[1;34ma\u001b[0;39m \u001b[1;37mb\u001b[0;39m \u001b[35mc\u001b[0;39m \u001b[31md\u001b[0;39m"
                        + " panCtx ctxValue unnamed.sample.Worker",
                render("%cBlue(a) %cWhite(b) %cMagenta(c) %cRed(d) %ctx %prop{k} %lg", null));
    }

    @Test
    public void converterOptions() {
        // Set only for the next render and cleared right after, so it does not reach other tests.
        System.setProperty("lbTestKey", "sysValue");
        // property: context first, then system properties, else null; no key at all is reported
        assertEquals("sysValue|null|Property_HAS_NO_KEY", render("%prop{lbTestKey}|%prop{nope}|%prop", null));
        System.clearProperty("lbTestKey");
        // logger name: 0 leaves it whole, a positive length abbreviates
        assertEquals("unnamed.sample.Worker u.s.Worker", render("%lg{0} %lg{5}", null));
    }

    @Test
    public void throwableConverters() {
        // The cause chain gives the root-first converter an inner exception to print before its
        // wrapper.
        Exception e = new RuntimeException("outer", new IllegalStateException("root"));
        // a ThrowableHandlingConverter in the pattern stops logback from appending the trace
        assertEquals("msg", render("%m%blank", e));
        // The root IllegalStateException leads the text, and the outer RuntimeException follows as
        // Wrapped by.
        String rootFirst = render("%rootFirst", e);
        assertTrue(rootFirst.startsWith("java.lang.IllegalStateException: root"));
        assertTrue(rootFirst.indexOf("Wrapped by: java.lang.RuntimeException: outer") > 0);

        // ConverterChainInitializer appends a trace converter; with packaging data the extended one
        PatternLayout layout = new PatternLayout();
        layout.setContext(ctx);
        layout.setPattern("%m");
        // The processor runs when start compiles the pattern, so it must be set before start.
        layout.setPostCompileProcessor(new ConverterChainInitializer());
        layout.start();
        String plain = layout.doLayout(event(e));
        assertTrue(plain.startsWith("msgjava.lang.RuntimeException: outer"));
        // ~[ marks packaging data in a stack line; it is absent while packaging data is disabled.
        assertFalse(plain.contains("~["));
        ctx.setPackagingDataEnabled(true);
        // start is called again so the processor runs once more, now with packaging data on, and
        // the trace gains its ~[ markers.
        layout.start();
        assertTrue(layout.doLayout(event(e)).contains(") ~["));
    }

    @Test
    public void evaluatorFilterOnAppender() {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.setContext(ctx);
        EvaluatorFilter<ILoggingEvent> filter = new EvaluatorFilter<>();
        filter.setContext(ctx);
        OnErrorEvaluator evaluator = new OnErrorEvaluator();
        evaluator.setContext(ctx);
        // The evaluator is assigned directly and not yet started. With onMatch set to DENY, an
        // event it matches is dropped before reaching the list.
        filter.evaluator = evaluator;
        filter.setOnMatch(FilterReply.DENY);
        filter.start();
        appender.addFilter(filter);
        appender.start();
        logger.addAppender(appender);

        logger.error("passes while the evaluator is stopped");
        // Once started, OnErrorEvaluator matches ERROR events, so the INFO event is kept and the
        // second error is denied. The list is left with the early error and kept.
        evaluator.start();
        logger.info("kept");
        logger.error("denied");
        assertEquals(2, appender.list.size());
        assertEquals("kept", appender.list.get(1).getMessage());
    }

    @Test
    public void evaluatorFilterErrorPaths() {
        EvaluatorFilter<ILoggingEvent> filter = new EvaluatorFilter<>();
        filter.setContext(ctx);
        filter.setOnMatch(FilterReply.DENY);
        // With no evaluator set, start leaves the filter unstarted.
        filter.start();
        assertFalse(filter.isStarted());

        EventEvaluatorBase<ILoggingEvent> failing = new EventEvaluatorBase<ILoggingEvent>() {
            @Override
            public boolean evaluate(ILoggingEvent event) throws EvaluationException {
                throw new EvaluationException("cannot evaluate");
            }
        };
        failing.setName("failing");
        failing.start();
        filter.evaluator = failing;
        // An evaluator that throws makes decide answer NEUTRAL instead of onMatch. The failure is
        // recorded as the context's latest status, naming the evaluator.
        filter.start();
        assertEquals(FilterReply.NEUTRAL, filter.decide(event(null)));
        Status last = ctx.getStatusManager().getCopyOfStatusList().get(ctx.getStatusManager().getCount() - 1);
        assertEquals("Evaluator failing threw an exception", last.getMessage());
    }

    @Test
    public void circularBufferKeepsTheLastElements() {
        // Capacity 3 with four adds drops the oldest, a. get(3) lies past the three held elements
        // and gives null, and allocate(2) starts over with an empty buffer.
        CircularBuffer<String> buffer = new CircularBuffer<>(3);
        for (String s : new String[] {"a", "b", "c", "d"}) {
            buffer.add(s);
        }
        assertEquals("[b, c, d]", buffer.toList().toString());
        assertNull(buffer.get(3));
        buffer.allocate(2);
        assertEquals(0, buffer.size());
    }

    /**
     * A capacity of zero is refused with IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void circularBufferRejectsZeroCapacity() {
        new CircularBuffer<String>(0);
    }

    @Test
    public void cachedDateFormatterReusesTextForTheSameMillisecond() {
        // 86,400,123 ms is one day and 123 ms after the epoch in UTC, hence the .123 fraction. A
        // second call for the same millisecond must return the very same cached String object,
        // while the next millisecond is formatted anew.
        CachedDateFormatter formatter = new CachedDateFormatter("yyyy-MM-dd HH:mm:ss.SSS");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String first = formatter.format(86_400_123L);
        assertEquals("1970-01-02 00:00:00.123", first);
        assertSame(first, formatter.format(86_400_123L));
        assertEquals("1970-01-02 00:00:00.124", formatter.format(86_400_124L));
    }
}
