/*
 * Serializes long arrays one element at a time. Decoding wraps an existing array in a
 * LongArrayBuilder, appends one long per decoded element index, and uses a zero-length array as
 * the empty value.
 */
package unnamed;

import kotlin.jvm.internal.LongCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class LongArraySerializer extends PrimitiveArraySerializer<Long, long[], LongArrayBuilder> {

	public static final LongArraySerializer instance = new LongArraySerializer();

   @Override
	public long[] empty() {
		return new long[0];
	}
	   
   @Override
	public LongArrayBuilder toBuilder(long[] jArr) {
		return new LongArrayBuilder(jArr);
	}
	   
   @Override
	public void readElement(CompositeDecoder decoder, int i, LongArrayBuilder longArrayBuilder,
			boolean z) {
		// Reads the element at index i as a long against this serializer's descriptor.
		longArrayBuilder.append(decoder.decodeLongElement(getDescriptor(), i));
	}

   public LongArraySerializer() {
      super(BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE));
   }
}
