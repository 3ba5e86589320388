/*
 * Read-write delegate contract: get and set receive the owning object and the KProperty being
 * accessed.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface ReadWriteValue<T, V> extends Converter2<T, V> {
    @Override
    V get(T thisRef, KProperty<?> property);

    void set(T thisRef, KProperty<?> property, V value);
}
