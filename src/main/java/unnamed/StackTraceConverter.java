package unnamed;

import ch.qos.logback.classic.spi.StackTraceElementProxy;

public class StackTraceConverter extends ch.qos.logback.classic.pattern.ExtendedThrowableProxyConverter {

    @Override
    public void extraData(StringBuilder buf, StackTraceElementProxy step) {
        // Passes buf and the frame straight to subjoinPackagingData and adds nothing itself.
        ch.qos.logback.classic.spi.ThrowableProxyUtil.subjoinPackagingData(buf, step);
    }
}
