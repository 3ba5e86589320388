package unnamed;

/**
 * Reads the elements of a structured value, each by its descriptor and index.
 */
public interface Decoder {
    <T> T decodeSerializableElement(TypeDescriptor descriptor, int index, ValueSerializer<T> deserializer, T previousValue);

    final class DefaultImpls {
        /**
         * Default-argument form: mask bit 3 gives no previous value.
         */
        public static <T> T decodeSerializableElement$default(Decoder decoder, TypeDescriptor descriptor, int index, ValueSerializer<T> deserializer, T previousValue, int mask, Object marker) {
            if ((mask & 8) != 0) {
                previousValue = null;
            }
            return decoder.decodeSerializableElement(descriptor, index, deserializer, previousValue);
        }
    }
}
