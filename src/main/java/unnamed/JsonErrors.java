package unnamed;

import kotlinx.serialization.SerializationException;

public final class JsonErrors {
    /**
     * The error for a map key whose kind is neither primitive nor enum.
     */
    public static SerializationException invalidKeyKindException(TypeDescriptor keyDescriptor) {
        return new SerializationException("Value of type '" + keyDescriptor.getSerialName() + "' can't be used in JSON as a key in the map. "
                + "It should have either primitive or enum kind, but its kind is '" + keyDescriptor.getKind() + "'.\n"
                + "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }
}
