/*
 * Keeps padding as physical left and right values while callers set it in start/end terms and flip
 * the layout direction. setDefaults stores base values and clears any override. setOverride maps
 * start/end to sides using the current direction, and setRtl recomputes both sides only when the
 * direction actually changes.
 */
package unnamed;

public class RtlPadding {

    /**
     * Integer.MIN_VALUE is the unset marker, so that value can never be stored as real padding.
     */
    public static final int UNDEFINED = Integer.MIN_VALUE;

    // Resolved left and right values
    public int left = 0;
    public int right = 0;

    // Start and end overrides, UNDEFINED when not set
    public int overrideStart = UNDEFINED;
    public int overrideEnd = UNDEFINED;

    // Default padding values
    public int defaultStart = 0;
    public int defaultEnd = 0;

    public boolean isRtl = false;
    public boolean hasOverride = false;

    public void setDefaults(int start, int end) {
        hasOverride = false;
        if (start != UNDEFINED) {
            defaultStart = start;
            left = defaultStart;
        }
        if (end != UNDEFINED) {
            defaultEnd = end;
            right = defaultEnd;
        }
    }

    public void setRtl(boolean rtl) {
        if (rtl == isRtl) {
            return;
        }

        isRtl = rtl;
        if (hasOverride) {
            if (isRtl) {
                // Defaults are used as left and right unchanged in both directions; only overrides
                // swap sides. For example, with defaults 4 and 8, setOverride(2, UNDEFINED)
                // followed by setRtl(true) gives left 4 and right 2, so getStart returns 2.
                left = overrideEnd == UNDEFINED ? defaultStart : overrideEnd;
                right = overrideStart == UNDEFINED ? defaultEnd : overrideStart;
            } else {
                left = overrideStart == UNDEFINED ? defaultStart : overrideStart;
                right = overrideEnd == UNDEFINED ? defaultEnd : overrideEnd;
            }
        } else {
            left = defaultStart;
            right = defaultEnd;
        }
    }

    public void setOverride(int start, int end) {
        overrideStart = start;
        overrideEnd = end;
        hasOverride = true;
        if (isRtl) {
            // An UNDEFINED side keeps its current value rather than falling back to its default.
            if (end != UNDEFINED) {
                left = end;
            }
            if (start != UNDEFINED) {
                right = start;
            }
        } else {
            if (start != UNDEFINED) {
                left = start;
            }
            if (end != UNDEFINED) {
                right = end;
            }
        }
    }

    public int getEnd() {
        return isRtl ? left : right;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getStart() {
        return isRtl ? right : left;
    }
}
