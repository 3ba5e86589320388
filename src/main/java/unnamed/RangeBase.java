package unnamed;

/**
 * Parent of RangeUtils, holding the check its progression builders share.
 */
public class RangeBase {
    public static final void checkStepIsPositive(boolean isPositive, Number step) {
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
    }
}
