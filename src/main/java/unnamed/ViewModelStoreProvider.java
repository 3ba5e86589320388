/*
 * Exposes a NamedEntryRegistry to callers through getViewModelStore.
 */
package unnamed;

public interface ViewModelStoreProvider {
    NamedEntryRegistry getViewModelStore();
}
