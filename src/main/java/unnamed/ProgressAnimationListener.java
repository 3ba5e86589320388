/*
 * Animation update listener that stores the animated float in the progress view's p, derives h
 * from it and the two fixed values, then redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.payu.upisdk.custombar.CircularProgressViewUpiSdk;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final CircularProgressViewUpiSdk progressView;
  public final float baseValue;
  public final float offsetValue;

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    this.progressView.p = (Float)animation.getAnimatedValue();
    // For example, baseValue 360, p 90 and offsetValue 10 give h = 360 - 90 + 10 = 280.
    this.progressView.h = this.baseValue - this.progressView.p + this.offsetValue;
    this.progressView.invalidate();
  }

  public ProgressAnimationListener(CircularProgressViewUpiSdk progressView, float baseValue, float offsetValue) {
    this.progressView = progressView;
    this.baseValue = baseValue;
    this.offsetValue = offsetValue;
  }
}
