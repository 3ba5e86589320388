/*
 * Encodes a channel operation result as a bare Object. Any value that is not a Failure counts as
 * success, FAILED marks a plain failure, and Closed marks a failure with an optional cause. The
 * Companion factories and constructor_impl hand back that raw object unchanged, and the static
 * helpers read it directly. A ChannelResult instance only boxes the value so that equals, hashCode
 * and toString can work on it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelResult<T> {

    public static final Companion Companion = new Companion(null);

    public static final Failure FAILED = new Failure();

    public final Object value;

    public ChannelResult(Object value) {
        this.value = value;
    }

    public static final ChannelResult wrap(Object value) {
        return new ChannelResult(value);
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * Success values are returned as they are. A Closed that has a cause throws that cause
     * unchanged, even a checked one. A Closed without a cause, or plain FAILED, raises
     * IllegalStateException naming the value.
     */
    public static final Object getOrThrow(Object value) {
        try {
            if (value instanceof Failure) {
                if (value instanceof Closed) {
                    Throwable throwable = ((Closed) value).cause;
                    if (throwable == null) {
                        throw new IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: " + value);
                    }
                    throw throwable;
                }
                throw new IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: " + value);
            }
            return value;
        } catch (Throwable undeclared) {
            // The catch also sees the IllegalStateException thrown above. rethrow passes every
            // throwable on with its original type.
            throw rethrow(undeclared);
        }
    }

    public static final Throwable exceptionOrNull(Object value) {
        // Only a Closed yields a cause, which may itself be null. Success values and plain FAILED
        // both give null.
        Closed closed = value instanceof Closed ? (Closed) value : null;
        if (closed == null) {
            return null;
        }
        return closed.cause;
    }

    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public String toString() {
        return valueToString(this.value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final <E> Object success(E value) {
            return ChannelResult.constructor_impl(value);
        }

        public final <E> Object failed() {
            return ChannelResult.constructor_impl(ChannelResult.FAILED);
        }

        public final <E> Object closed(Throwable cause) {
            return ChannelResult.constructor_impl(new Closed(cause));
        }
    }

    public static final Failure getFAILED() {
        return FAILED;
    }

    /**
     * Because Closed extends Failure, isSuccess is false for it and getOrThrow treats it as a
     * failure.
     */
    public static final class Closed extends Failure {

        public final Throwable cause;

        public Closed(Throwable cause) {
            this.cause = cause;
        }

        public boolean equals(Object other) {
            // Two Closed results are equal when their causes are equal or both null.
            return (other instanceof Closed) && Intrinsics.areEqual(this.cause, ((Closed) other).cause);
        }

        public int hashCode() {
            Throwable th = this.cause;
            if (th != null) {
                return th.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "Closed(" + this.cause + ')';
        }
    }

    public static class Failure {
        public String toString() {
            return "Failed";
        }
    }

    public static <T> Object constructor_impl(Object value) {
        return value;
    }

    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }

    public static boolean equalsImpl(Object obj, Object other) {
        // A box equals only another boxed ChannelResult whose raw value matches, so it never
        // equals the bare value it holds.
        if (!(other instanceof ChannelResult) || !Intrinsics.areEqual(obj, ((ChannelResult) other).getValue())) {
            return false;
        }
        return true;
    }

    public static int hashCodeImpl(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public static String valueToString(Object obj) {
        if (obj instanceof Closed) {
            return ((Closed) obj).toString();
        }
        // Success values and plain FAILED both take this branch: FAILED prints as Value(Failed).
        return "Value(" + obj + ')';
    }

    // Throws any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast is erased at runtime, so the original throwable is thrown. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }
}
