/*
 * Holds a Throwable with a volatile int flag that can change from unhandled to handled exactly
 * once, even across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wrapper that tracks whether a failure was handled.
 */
public class HandledFailure {
    public final Throwable exception;
    /**
     * The updater finds the field reflectively by the name "_handled", so renaming it or making it
     * non-volatile makes class initialisation fail.
     */
    public final static AtomicIntegerFieldUpdater handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure.class, "_handled");
    @SuppressWarnings("unused")
    private volatile int _handled;

    public HandledFailure(Throwable exception, boolean handled) {
        this.exception = exception;
        this._handled = handled ? 1 : 0;
    }

    // Default-argument form: bit 2 of the mask means "handled" was omitted.
    public HandledFailure(Throwable exception, boolean handled, int mask, DefaultConstructorMarker marker) {
        this(exception, (mask & 2) != 0 ? false : handled);
    }

    public final boolean isHandled() {
        return _handled != 0;
    }

    public final boolean markHandled() {
        // Compare-and-set from 0 to 1: only the first caller gets true, and later or losing
        // concurrent calls get false.
        return handledUpdater.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return ObjectDescriptions.simpleClassName(this) + "[" + exception + ']';
    }
}
