/*
 * Serializes char arrays as a sequence of Char elements described by the built-in Char serializer;
 * decoding collects elements in a CharArrayBuilder, which is either fresh or seeded from an
 * existing array by toBuilder.
 */
package unnamed;

import kotlin.jvm.internal.CharCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class CharArraySerializer extends PrimitiveArraySerializer<Character, char[], CharArrayBuilder> {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    public CharArraySerializer() {
        super(BuiltinSerializersKt.serializer(CharCompanionObject.INSTANCE));
    }

    @Override
    public char[] empty() {
        return new char[0];
    }

    @Override
    public void readElement(CompositeDecoder decoder, int i, CharArrayBuilder charArrayBuilder, boolean z) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(charArrayBuilder, "builder");
        // Decodes the char at position i against this serializer's descriptor and appends it, so
        // the builder grows by one char per call.
        charArrayBuilder.append(decoder.decodeCharElement(getDescriptor(), i));
    }

    @Override
    public CharArrayBuilder toBuilder(char[] cArr) {
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return new CharArrayBuilder(cArr);
    }
}
