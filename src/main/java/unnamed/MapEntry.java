/*
 * Mutable key-value pair that implements Map.Entry with the equality, hash and string forms the
 * Map.Entry contract defines, so it can match any other entry type that has an equal key and
 * value.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableMap;

/**
 * A simple implementation of {@link java.util.Map.Entry}.
 */
public final class MapEntry<Key, Value> implements java.util.Map.Entry<Key, Value>, KMutableMap.Entry {
    /** the key  */
    public final Key key;
    /** the value   */
    public Value value;


    public MapEntry(Key key, Value value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Accepts any Map.Entry, not only MapEntry, and compares key and value in a null-safe way,
        // so two entries whose keys and values are both null are equal.
        if (other instanceof Map.Entry) {
            Map.Entry otherEntry = (Map.Entry) other;
            return Intrinsics.areEqual(otherEntry.getKey(), getKey()) && Intrinsics.areEqual(otherEntry.getValue(), getValue());
        }
        return false;
    }

    @Override
    public Value setValue(Value newValue) {
        Value oldValue = getValue();
        assignValue(newValue);
        // Returns the value it replaced.
        return oldValue;
    }

    /**
     * Replaces the value without returning the old one; setValue reads the old value first and
     * then calls this.
     */
    public void assignValue(Value newValue) {
        this.value = newValue;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Value getValue() {
        return value;
    }
    /**
     * key.hashCode() ^ value.hashCode(), e.g. 3 and 4 give 7. A null key or value hashes
     * as 0.
     */
    @Override
    public int hashCode() {
        Key key = getKey();
        int hash = key == null ? 0 : key.hashCode();
        Value value = getValue();
        return hash ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // Renders as key=value, for example a=1; a null key or value prints as null.
        return getKey() + "=" + getValue();
    }
}
