/*
 * Interpolates between two Matrix values for Android property animators by blending each of their
 * nine entries linearly.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    public final float[] mTempStartValues = new float[9];

    public final float[] mTempEndValues = new float[9];

    public final Matrix mTempMatrix = new Matrix();

    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
      startValue.getValues(mTempStartValues);
      endValue.getValues(mTempEndValues);
      for (int i = 0; i < 9; i++) {
        float diff = mTempEndValues[i] - mTempStartValues[i];
        // Each entry is start plus fraction times the gap: start 0, end 8 and fraction 0.25 give
        // 2.
        mTempEndValues[i] = mTempStartValues[i] + (fraction * diff);
      }
      mTempMatrix.setValues(mTempEndValues);
      // The same matrix is returned on every call, so a caller that keeps a result must copy it.
      return mTempMatrix;
    }
  }
