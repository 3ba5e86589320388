/*
 * Encodes characters and text as UTF-8 straight into an OutputBuffer's memory, starting at its
 * write position and committing only the bytes written. writeChar encodes one char itself.
 * writeText and writeTextRange go through writeTextCount, which hands the byte work to
 * Utf8Encoding.encodeUTF8 and reports how far it got. When the buffer's limit stops a write,
 * throwNoSpace raises BufferLimitExceededException.
 */
package unnamed;

import io.ktor.utils.io.core.BufferLimitExceededException;
import io.ktor.utils.io.core.internal.UTF8Kt;

import java.nio.ByteBuffer;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;

public final class Utf8Writer {
    public static final OutputBuffer writeChar(OutputBuffer writeCharUtf8, char ch) {
        int size;
        Intrinsics.checkNotNullParameter(writeCharUtf8, "<this>");
        ByteBuffer byteBuffer = writeCharUtf8.memory();
        int writePosition = writeCharUtf8.writePosition();
        int limit = writeCharUtf8.limit();
        // The range tests choose the encoded length. For example, 'é' (233) takes the 2-byte
        // branch: 233>>6 = 3, and 3 | 0xC0 = 0xC3; 233 & 0x3F = 0x29, and 0x29 | 0x80 = 0xA9.
        if (ch >= 0 && ch < 128) {
            byteBuffer.put(writePosition, (byte) ch);
            size = 1;
        } else if (128 <= ch && ch < 2048) {
            byteBuffer.put(writePosition, (byte) (((ch >> 6) & 0x1f) | 0xc0));
            byteBuffer.put(writePosition + 1, (byte) ((ch & 0x3f) | 0x80));
            size = 2;
        } else if (2048 <= ch && ch < 65536) {
            byteBuffer.put(writePosition, (byte) (((ch >> 12) & 0xf) | 0xe0));
            byteBuffer.put(writePosition + 1, (byte) (((ch >> 6) & 0x3f) | 0x80));
            byteBuffer.put(writePosition + 2, (byte) ((ch & 0x3f) | 0x80));
            size = 3;
        } else {
            if (!(65536 <= ch && ch < 1114112)) {
                UTF8Kt.malformedCodePoint(ch);
                throw new KotlinNothingValueException();
            }
            byteBuffer.put(writePosition, (byte) (((ch >> 18) & 7) | 0xf0));
            byteBuffer.put(writePosition + 1, (byte) (((ch >> 12) & 0x3f) | 0x80));
            byteBuffer.put(writePosition + 2, (byte) (((ch >> 6) & 0x3f) | 0x80));
            byteBuffer.put(writePosition + 3, (byte) ((ch & 0x3f) | 0x80));
            size = 4;
        }
        // The bytes are placed before room is checked. A failure here skips commitWritten, so the
        // write position does not move and those bytes are not counted.
        if (size > limit - writePosition) {
            throwNoSpace(1);
            throw new KotlinNothingValueException();
        }
        writeCharUtf8.commitWritten(size);
        return writeCharUtf8;
    }

    public static final OutputBuffer writeText(OutputBuffer buffer, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // A null sequence is written as the four characters "null".
        if (charSequence == null) {
            return writeText(buffer, "null");
        }
        return writeTextRange(buffer, charSequence, 0, charSequence.length());
    }

    public static final OutputBuffer writeTextRange(OutputBuffer buffer, CharSequence text, int i, int i2) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (text == null) {
            return writeTextRange(buffer, "null", i, i2);
        }
        // Success means every character up to i2 was encoded. Otherwise the bytes that fit are
        // already committed, and the exception reports the whole range, i2 - i characters.
        if (writeTextCount(buffer, text, i, i2) == i2) {
            return buffer;
        }
        throwNoSpace(i2 - i);
        throw new KotlinNothingValueException();
    }

    public static final int writeTextCount(OutputBuffer buffer, CharSequence csq, int i, int i2) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(csq, "csq");
        ByteBuffer memory = buffer.memory();
        // High 16 bits: characters consumed, low 16 bits: bytes written.
        int packed = Utf8Encoding.encodeUTF8(memory, csq, i, i2, buffer.writePosition(), buffer.limit());
        // Example: packed 0x00030005 means 3 characters consumed and 5 bytes written, so the
        // buffer commits 5 and the method returns i + 3. The 0xffff masks keep each half unsigned.
        int charactersRead = (short) (packed >>> 16) & 0xffff;
        buffer.commitWritten((short) (packed & 0xffff) & 0xffff);
        return i + charactersRead;
    }

    /**
     * Always throws; the Void return type never yields a value.
     */
    public static final Void throwNoSpace(int i) {
        try {
            throw new BufferLimitExceededException("Not enough free space available to write " + i + " character(s).");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
