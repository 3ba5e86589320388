package unnamed;

public abstract class v90<Element, Collection, Builder> extends BaseCollectionReader<Element, Collection, Builder> {
    public final ValueSerializer<Element> elementSerializer;

    public abstract void setElement(Builder builder, int index, Element element);

    public v90(ValueSerializer<Element> elementSerializer) {
        super(null);
        this.elementSerializer = elementSerializer;
    }

    @Override
    public void readElement(bi decoder, int index, Builder builder, boolean checkIndex) {
        j50.d(decoder, "decoder");
        setElement(builder, index, (Element) bi.b.c(decoder, descriptor(), index, this.elementSerializer, null, 8, null));
    }

    @Override
    public abstract TypeDescriptor descriptor();

    @Override
    public final void readAll(bi decoder, Builder builder, int startIndex, int size) {
        j50.d(decoder, "decoder");
        boolean z = true;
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
