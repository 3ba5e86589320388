/*
 * Stateless Result2 variants: Idle and Empty are each held as one shared instance, and every
 * Result2 passes null to the ResultBase2 constructor.
 */
package unnamed;

public abstract class Result2 extends ResultBase2 {
    public Result2() {
        super(null);
    }

    public static final class Idle extends Result2 {
        public static final Idle instance = new Idle();
    }

    public static final class Empty extends Result2 {
        public static final Empty instance = new Empty();
    }
}
