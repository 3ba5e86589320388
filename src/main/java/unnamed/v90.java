/*
 * Reads collection elements from a Decoder one at a time, decoding each with the element
 * serializer and passing it to setElement at its index on a builder. Subclasses supply the
 * descriptor and the way an element is stored. readAll reads a known count of elements in order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class v90<Element, Collection, Builder> extends BaseCollectionReader<Element, Collection, Builder> {
    public final ValueSerializer<Element> elementSerializer;

    public abstract void setElement(Builder builder, int index, Element element);

    public v90(ValueSerializer<Element> elementSerializer) {
        super(null);
        this.elementSerializer = elementSerializer;
    }

    @Override
    public void readElement(Decoder decoder, int index, Builder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Decodes the element at the given index using this reader's descriptor and serializer,
        // then stores it through the subclass's setElement.
        setElement(builder, index, (Element) Decoder.DefaultImpls.decodeSerializableElement$default(decoder, descriptor(), index, this.elementSerializer, null, 8, null));
    }

    @Override
    public abstract TypeDescriptor descriptor();

    @Override
    public final void readAll(Decoder decoder, Builder builder, int startIndex, int size) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        boolean z = true;
        // A negative size means the count is unknown, which this bulk read rejects. For example,
        // size 3 with startIndex 2 reads indices 2, 3 and 4, and size 0 reads nothing.
        if (size >= 0) {

        } else {
            z = false;
        }
        if (z) {
            for (int i = 0; i < size; i++) {
                readElement(decoder, i + startIndex, builder, false);
            }
            return;
        }
        throw new IllegalArgumentException("Size must be known in advance when using READ_ALL".toString());
    }

}
