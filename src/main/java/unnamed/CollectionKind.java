package unnamed;

/**
 * Kinds of the structured descriptors whose elements are list items or map keys and values.
 */
public abstract class CollectionKind extends ResultBase2 {
    public CollectionKind() {
        super(null);
    }

    public static final class ListKind extends CollectionKind {
        public static final ListKind INSTANCE = new ListKind();
    }

    public static final class MapKind extends CollectionKind {
        public static final MapKind INSTANCE = new MapKind();
    }
}
