/*
 * Static range helpers over ints and longs: re-stepping a progression, half-open and descending
 * ranges, and clamping a value to bounds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;

public class RangeUtils extends RangeBase {

  /**
   * The step must be positive. Its sign is copied from the direction of $this$step.getStep(), so a
   * descending progression stays descending.
   */
  public static final IntProgression withStep(IntProgression $this$step, int step) {
    Intrinsics.checkNotNullParameter($this$step, "<this>");
    boolean z = true;
    if (step <= 0) {
      z = false;
    }
    RangeBase.checkStepIsPositive(z, step);
    // fromClosedRange keeps the first element and recomputes the last reachable one, so 1..10
    // re-stepped by 4 yields 1, 5, 9.
    return IntProgression.Companion.fromClosedRange($this$step.getFirst(), $this$step.getLast(), $this$step.getStep() > 0 ? step : -step);
  }

  public static final IntRange intRangeUntil(int $this$until, int to) {
    // Builds the half-open range from..to-1, so (3, 5) gives 3..4; a to of Integer.MIN_VALUE would
    // overflow to-1, so it returns the empty range instead.
    return to <= Integer.MIN_VALUE ? IntRange.COMPANION.getEmptyRange() : new IntRange($this$until, to - 1);
  }

  public static final int coerceAtLeastInt(int $this$coerceAtLeast, int minimumValue) {
    return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
  }

  public static final long coerceAtLeastLong(long $this$coerceAtLeast, long minimumValue) {
    return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
  }

  public static final int coerceAtMostInt(int $this$coerceAtMost, int maximumValue) {
    return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
  }

  public static final long coerceAtMostLong(long $this$coerceAtMost, long maximumValue) {
    return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
  }

  public static final int coerceInRange(int $this$coerceIn, int minimumValue, int maximumValue) {
    // An inverted range throws; otherwise the value is clamped, so (12, 0, 10) gives 10 and (-3,
    // 0, 10) gives 0.
    if (minimumValue > maximumValue) {
      throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
    }
    return $this$coerceIn < minimumValue ? minimumValue : $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
  }

  public static final IntProgression downTo(int $this$downTo, int to) {
    // Counts down by one, so (5, 2) yields 5, 4, 3, 2, and a to above the start yields an empty
    // progression.
    return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
  }
}
