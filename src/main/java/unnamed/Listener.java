/*
 * Observer whose five lifecycle callbacks, from open to cancel, default to doing nothing, so an
 * implementation overrides only the ones it needs.
 */
package unnamed;

public interface Listener extends Observer {

    @Override
    default void onOpen(LifecycleProvider source) {

    }

    @Override
    default void onClose(LifecycleProvider source) {

    }

    @Override
    default void onSuccess(LifecycleProvider source) {

    }

    @Override
    default void onError(LifecycleProvider source) {

    }

    @Override
    default void onCancel(LifecycleProvider source) {

    }
}
