/*
 * On each animation frame, copies the animator's current value into the view's h field and redraws
 * the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.payu.upisdk.custombar.CircularProgressViewUpiSdk;

public class ProgressAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressViewUpiSdk view;

    public ProgressAnimationListener2(CircularProgressViewUpiSdk circularProgressBar) {
        view = circularProgressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values, as ValueAnimator.ofFloat does.
        view.h = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
