package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleProvider extends LifecycleOwner {

    /**
     * Returns the {@link Lifecycle} that this object has.
     *
     * @return the Lifecycle of this object
     */
    Lifecycle getLifecycle();
}
