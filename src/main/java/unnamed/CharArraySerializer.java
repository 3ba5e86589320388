package unnamed;

/**
 * Serializes a char[] element by element through a CharArrayBuilder. INSTANCE is a shared
 * instance.
 */
public final class CharArraySerializer extends PrimitiveArraySerializer<Character, char[], CharArrayBuilder> {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    public CharArraySerializer() {
        super(SerializersHelper.serializer(CharCompanion.INSTANCE));
    }

    @Override
    public char[] emptyArray() {
        return new char[0];
    }

    @Override
    public void readElement(Decoder decoder, int i, CharArrayBuilder charArrayBuilder, boolean z) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(charArrayBuilder, "builder");
        // Each decoded char is appended in order, and i selects the element within the descriptor.
        charArrayBuilder.append(decoder.decodeCharElement(getDescriptor(), i));
    }

    @Override
    public CharArrayBuilder toBuilder(char[] cArr) {
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return new CharArrayBuilder(cArr);
    }
}
