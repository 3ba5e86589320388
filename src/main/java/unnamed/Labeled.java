package unnamed;

/**
 * Marker for types that carry a label (ByteCodec, LabeledItem); it declares nothing itself.
 */
public interface Labeled {
}
