/*
 * Declares encoding an E value into bytes, plus two byte-array accessors, on top of Labeled and
 * BinaryFormat.
 */
package unnamed;

public interface ByteCodec<E> extends Labeled, BinaryFormat {
    byte[] encode(E value);
    byte[] getBytes();
    byte[] getRawBytes();
}
