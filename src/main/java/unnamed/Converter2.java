/*
 * Contract for reading a V from a T given a Kotlin property reference.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface Converter2<T, V> {

    V get(T t, KProperty<?> propertyRef);
}
