package unnamed;

/**
 * A serializer of values of type T, known here by the descriptor of the values it handles.
 */
public interface ValueSerializer<T> {
    TypeDescriptor getDescriptor();
}
