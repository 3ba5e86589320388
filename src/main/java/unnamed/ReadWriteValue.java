package unnamed;

/**
 * Adds a setter to the inherited get for read-write values.
 */
public interface ReadWriteValue<T, V> extends Converter2<T, V> {
    @Override
    V get(T thisRef, PropertyRef<?> property);

    void set(T thisRef, PropertyRef<?> property, V value);
}
