package unnamed;

import java.util.Map;

/**
 * A Map that also offers lookup(key); what lookup returns is set by each implementation.
 */
public interface LookupMap<K, V> extends Map<K, V>, MapMarker {
    V lookup(K key);
}
