package unnamed;

import androidx.lifecycle.Lifecycle;

public interface LifecycleProvider {

    /**
     * Returns the {@link Lifecycle} that this object has.
     *
     * @return the Lifecycle of this object
     */
    Lifecycle getLifecycle();
}
