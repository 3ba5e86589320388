/*
 * Receives a result or a cancellation; accept forwards a bare result to onResult with a null
 * ActivityOptionsCompat, so implementations must allow null there.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ResultCallback<I> {
    public abstract void onResult(@SuppressLint("UnknownNullness") I result, ActivityOptionsCompat reason);

    public abstract void onCancel();

    public void accept(@SuppressLint("UnknownNullness") I result) {
        onResult(result, null);
    }
}
