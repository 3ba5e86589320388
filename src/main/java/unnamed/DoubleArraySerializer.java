/*
 * Serializes double arrays with kotlinx.serialization, using the built-in Double serializer for
 * each element. Decoding appends elements one at a time to a DoubleArrayBuilder, and a shared
 * instance is kept in a static field.
 */
package unnamed;

import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class DoubleArraySerializer extends PrimitiveArraySerializer<Double, double[], DoubleArrayBuilder> {
    public DoubleArraySerializer() {
        super(BuiltinSerializersKt.serializer(DoubleCompanionObject.INSTANCE));
    }

    public static final DoubleArraySerializer instance = new DoubleArraySerializer();

    @Override
    public void readElement(CompositeDecoder decoder, int index, DoubleArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Reads the double at this index through the array's descriptor and appends it, so the
        // builder holds elements in decode order.
        builder.append(decoder.decodeDoubleElement(getDescriptor(),  index));
    }

    @Override
    public DoubleArrayBuilder toBuilder(double[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Wraps an existing array so that decoded elements can be added after its current
        // contents.
        return new DoubleArrayBuilder(array);
    }

    @Override
    public double[] empty() {
        // Returns a new zero-length array on each call.
        return new double[0];
    }
}
