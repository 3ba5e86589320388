package unnamed;

/**
 * Turns a T into a V, with the property reference as context.
 */
public interface Converter2<T, V> {

    V apply(T t, PropertyRef<?> propertyRef);
}
