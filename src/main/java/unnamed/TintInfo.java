/*
 * Holds an optional tint colour list and blend mode, each with a flag saying whether it is set;
 * reset clears all four.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo
{
    public ColorStateList mTintList;
    public boolean mHasTintList;
    public PorterDuff.Mode mTintMode;
    public boolean mHasTintMode;

    public TintInfo() {
    }

    public void reset() {
        this.mTintList = null;
        this.mHasTintList = false;
        this.mTintMode = null;
        this.mHasTintMode = false;
    }
}
