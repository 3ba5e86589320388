package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The kind of a TypeDescriptor. Kinds are singletons told apart by their class: toString gives
 * the class's simple name and hashCode is that name's hash.
 */
public abstract class ResultBase2 {
    public ResultBase2(DefaultConstructorMarker marker) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public static final class Enum extends ResultBase2 {
        public static final Enum INSTANCE = new Enum();

        public Enum() {
            super(null);
        }
    }

    public static final class Contextual extends ResultBase2 {
        public static final Contextual INSTANCE = new Contextual();

        public Contextual() {
            super(null);
        }
    }
}
