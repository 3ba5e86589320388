package unnamed;

import ch.qos.logback.classic.spi.StackTraceElementProxy;

public class StackTraceConverter extends ch.qos.logback.classic.pattern.a_2 {

    @Override
    public void v(StringBuilder buf, StackTraceElementProxy step) {
        // Passes buf and the frame straight to c.f and adds nothing itself.
        ch.qos.logback.classic.spi.c.f(buf, step);
    }
}
