/*
 * Renders a logback throwable proxy as text with the root cause first: the innermost cause is
 * printed before each throwable that wraps it. Each throwable's stack frames come from the
 * inherited subjoinSTEPArray.
 */
package unnamed;

import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.core.CoreConstants;

public class ThrowableProxyConverter extends StackTraceConverter {

    @Override
    public String throwableProxyToString(IThrowableProxy tp) {
        StringBuilder buffer = new StringBuilder(2048);
        appendRootCauseFirst(buffer, null, 1, tp);
        return buffer.toString();
    }

    // Appends the innermost cause first, then each enclosing throwable and its suppressed ones.
    public void appendRootCauseFirst(StringBuilder buffer, String prefix, int indent, IThrowableProxy tp) {
        if (tp.getCause() != null) {
            appendRootCauseFirst(buffer, prefix, indent, tp.getCause());
            // Once the cause chain has been written, the prefix is dropped, so a "Suppressed: "
            // label lands on the root cause's line rather than on the suppressed throwable's own
            // line.
            prefix = null;
        }
        // indent starts at 1, which gives no indentation at the top level; each level of
        // suppressed throwables adds one.
        ch.qos.logback.classic.spi.ThrowableProxyUtil.indent(buffer, indent - 1);
        if (prefix != null) {
            buffer.append(prefix);
        }
        ch.qos.logback.classic.spi.ThrowableProxyUtil.subjoinFirstLineRootCauseFirst(buffer, tp);
        buffer.append(CoreConstants.LINE_SEPARATOR);
        subjoinSTEPArray(buffer, indent, tp);
        IThrowableProxy[] suppressed = tp.getSuppressed();
        if (suppressed != null) {
            for (IThrowableProxy current : suppressed) {
                appendRootCauseFirst(buffer, "Suppressed: ", indent + 1, current);
            }
        }
    }
}
