/*
 * Creates a thread-safe Map backed by ConcurrentHashMap, presized to the given initial capacity.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapFactory {
    public static final <K, V> Map<K, V> newMap(int initialCapacity) {
        return new ConcurrentHashMap<>(initialCapacity);
    }
}
