package unnamed;

/**
 * Marker for types that have a byte form (ByteCodec); it declares nothing itself.
 */
public interface BinaryFormat {
}
