/*
 * Callbacks for the lifecycle events of a LifecycleProvider; each receives the source that fired
 * it.
 */
package unnamed;

public interface Observer {
    void onOpen(LifecycleProvider source);

    void onClose(LifecycleProvider source);

    void onSuccess(LifecycleProvider source);

    void onError(LifecycleProvider source);

    void onCancel(LifecycleProvider source);
}
