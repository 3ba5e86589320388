package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the collection serializers: elements are read one by one into a Builder.
 */
public abstract class BaseCollectionReader<Element, Collection, Builder> {
    public BaseCollectionReader(DefaultConstructorMarker marker) {
    }

    public abstract TypeDescriptor descriptor();

    public abstract void readElement(Decoder decoder, int index, Builder builder, boolean checkIndex);

    public abstract void readAll(Decoder decoder, Builder builder, int startIndex, int size);
}
