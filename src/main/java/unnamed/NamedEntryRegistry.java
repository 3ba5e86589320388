/*
 * Keeps RegistryEntry objects by string key; register releases whatever entry it replaces, and
 * disposeAll disposes every entry before emptying the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NamedEntryRegistry {
    public final HashMap<String, RegistryEntry> entries = new HashMap();

    public final void disposeAll() {
        Iterator keyIte = this.entries.values().iterator();
        while (keyIte.hasNext()) {
            ((RegistryEntry) keyIte.next()).dispose();
        }
        this.entries.clear();
    }

    public final void register(String key, RegistryEntry entry) {
        HashMap hashMap = this.entries;
        // put returns the previous entry for the key, so registering a key again releases the old
        // entry, even when it is the same object.
        RegistryEntry old = (RegistryEntry) hashMap.put(key, entry);
        if (old != null) {
            old.release();
        }
    }

    public final RegistryEntry find(String key) {
        return (RegistryEntry) this.entries.get(key);
    }

    public Set<String> keys() {
        // A copy, so callers can change it without touching the map.
        return new HashSet<>(this.entries.keySet());
    }
}
