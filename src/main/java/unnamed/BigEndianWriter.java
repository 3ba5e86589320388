/*
 * Big-endian helpers that write integers into byte arrays at an offset, plus a shared ByteBuffer
 * with zero capacity.
 */
package unnamed;

import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class BigEndianWriter {
    public static final ByteBuffer emptyBuffer;

    static {
        ByteBuffer allocate = ByteBuffer.allocate(0);
        Intrinsics.checkNotNullExpressionValue(allocate, "allocate(0)");
        emptyBuffer = allocate;
    }

    public static final void putLong(byte[] bytes, int offset, long value) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        for (int index = 0; index < 8; index++) {
            // Most significant byte first: index 0 shifts by 56, so 0x0102030405060708L becomes
            // bytes 01 through 08. The array needs offset+8 <= length.
            bytes[offset + index] = (byte) ((int) (value >>> (7 - index) * 8));
        }
    }

    public static final void putShort(byte[] bytes, int offset, short value) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        for (int index = 0; index < 2; index++) {
            // The short widens to int before the shift, and the byte cast keeps the low 8 bits, so
            // 0x1234 yields 0x12 then 0x34.
            bytes[offset + index] = (byte) (value >>> (1 - index) * 8);
        }
    }

    public static final ByteBuffer getEmptyBuffer() {
        return emptyBuffer;
    }
}
