/*
 * A Map with one extra lookup method that takes a key of the map's key type.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface LookupMap<K, V> extends Map<K, V>, KMappedMarker {
    V lookup(K key);
}
