package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PrimitiveArrayDescriptor;

/**
 * Base of the primitive-array serializers: the array is described as "<element>Array" and read
 * element by element into a builder B.
 */
public abstract class PrimitiveArraySerializer<E, A, B extends AbstractBuffer<A>> {
    public final SerialDescriptor descriptor;

    public PrimitiveArraySerializer(KSerializer<E> primitiveSerializer) {
        this.descriptor = new PrimitiveArrayDescriptor(primitiveSerializer.getDescriptor());
    }

    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    public abstract A empty();

    public abstract void readElement(CompositeDecoder decoder, int index, B builder, boolean checkIndex);

    public abstract B toBuilder(A array);
}
