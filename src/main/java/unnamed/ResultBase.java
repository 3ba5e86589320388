/*
 * Defines nine stateless subclasses of the abstract ResultBase, each nested and final, and each
 * with one shared INSTANCE created when its class is initialised. None of them adds fields or
 * methods, so a value differs only in its class.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultBase extends ResultBase2 {
    /**
     * Passes null up to the ResultBase2 constructor; no subclass here adds state of its own.
     */
    public ResultBase() {
        super(null);
    }

    /**
     * The DefaultConstructorMarker argument is never read; it only selects this overload, which
     * every nested class calls with a cast null and which then delegates to the no-argument
     * constructor.
     */
    public ResultBase(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * The constructor stays public, so new objects can still be made; such an object is a separate
     * instance, not the same object as INSTANCE.
     */
    public static final class SingletonA extends ResultBase {
        public static final SingletonA INSTANCE = new SingletonA();

        public SingletonA() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonB extends ResultBase {
        public static final SingletonB INSTANCE = new SingletonB();

        public SingletonB() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonC extends ResultBase {
        public static final SingletonC INSTANCE = new SingletonC();

        public SingletonC() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonH extends ResultBase {
        public static final SingletonH INSTANCE = new SingletonH();

        public SingletonH() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonF extends ResultBase {
        public static final SingletonF INSTANCE = new SingletonF();

        public SingletonF() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonG extends ResultBase {
        public static final SingletonG INSTANCE = new SingletonG();

        public SingletonG() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonE extends ResultBase {
        public static final SingletonE INSTANCE = new SingletonE();

        public SingletonE() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonD extends ResultBase {
        public static final SingletonD INSTANCE = new SingletonD();

        public SingletonD() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class SingletonI extends ResultBase {
        public static final SingletonI INSTANCE = new SingletonI();

        public SingletonI() {
            super((DefaultConstructorMarker)null);
        }
    }
}
