/*
 * Checks UTF-8 writing, Base64, case-insensitive keys, form encoding and UTF-8 index counting. Out
 * is a fixed 8-byte OutputBuffer whose limit caps how far a writer may go. This lets the tests see
 * exactly what was committed before a BufferLimitExceededException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import io.ktor.http.ParametersKt;
import io.ktor.utils.io.core.BufferLimitExceededException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

/** Rules of the copied ktor / okio helpers that their callers rely on. */
public class KtorCopiesTest {

    /** A buffer of 8 bytes whose writable part ends at limit. */
    static class Out implements OutputBuffer {
        /**
         * Always 8 bytes; the writer must respect limit, not this capacity.
         */
        final ByteBuffer memory = ByteBuffer.allocate(8);
        final int limit;
        /**
         * Advanced only by commitWritten, so it counts exactly the bytes a writer has committed.
         */
        int writePosition;

        Out(int limit) {
            this.limit = limit;
        }

        public ByteBuffer memory() {
            return memory;
        }

        public int writePosition() {
            return writePosition;
        }

        public int limit() {
            return limit;
        }

        public void commitWritten(int count) {
            writePosition += count;
        }
    }

    @Test
    public void utf8WriterCommitsACharOnlyWhenItFits() {
        // é needs two bytes, C3 A9, which fit under limit 3. € needs three bytes but only one is
        // left, so the write throws and writePosition stays at 2 with nothing partial committed.
        Out out = new Out(3);
        Utf8Writer.writeChar(out, '\u00e9');
        assertEquals(2, out.writePosition);
        assertEquals((byte) 0xC3, out.memory.get(0));
        assertEquals((byte) 0xA9, out.memory.get(1));
        assertThrows(BufferLimitExceededException.class, () -> Utf8Writer.writeChar(out, '\u20ac'));
        assertEquals(2, out.writePosition);
    }

    @Test
    public void utf8WriterKeepsTheCharsThatFitThenFails() {
        // h, é and l take 1 + 2 + 1 = 4 bytes and reach limit 4. The second l fails, and the text
        // already written stays committed.
        Out out = new Out(4);
        assertThrows(BufferLimitExceededException.class, () -> Utf8Writer.writeText(out, "h\u00e9llo"));
        assertEquals(4, out.writePosition);
        assertEquals("h\u00e9l", new String(out.memory.array(), 0, 4, StandardCharsets.UTF_8));
    }

    @Test
    public void base64DecodesBothAlphabetsAndSkipsWhitespace() {
        // The space and newline are skipped, and - and _ are accepted for + and /, so both
        // alphabets decode. Re-encoding with the standard alphabet gives + and / back. Five
        // characters cannot form whole groups, so decoding QUJDR gives null.
        byte[] decoded = Base64Kt.decodeBase64("QU JD\n-_8=");
        assertArrayEquals(new byte[]{'A', 'B', 'C', (byte) 0xFB, (byte) 0xFF}, decoded);
        assertEquals("QUJD+/8=", Base64Kt.encodeBase64(decoded, Base64Kt.STANDARD_ALPHABET));
        assertNull(Base64Kt.decodeBase64("QUJDR"));
    }

    @Test
    public void caseInsensitiveStringMatchesOnlyItsOwnKind() {
        // Equality and hash ignore case, but a plain String with the same text is not equal.
        CaseInsensitiveString key = new CaseInsensitiveString("Content-Type");
        assertEquals(key, new CaseInsensitiveString("content-TYPE"));
        assertEquals(key.hashCode(), new CaseInsensitiveString("CONTENT-TYPE").hashCode());
        assertFalse(key.equals("Content-Type"));
    }

    @Test
    public void formDataContentIsTheUrlEncodedFormInUtf8() {
        // ã becomes its two UTF-8 bytes, percent-encoded, and the space becomes +. The content
        // length must equal that byte count.
        FormDataContent content = new FormDataContent(ParametersKt.parametersOf("city", Collections.singletonList("S\u00e3o Paulo")));
        assertEquals("city=S%C3%A3o+Paulo", new String(content.bytes(), StandardCharsets.UTF_8));
        assertEquals(Long.valueOf(content.bytes().length), content.getContentLength());
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", content.getContentType().toString());
    }

    @Test
    public void utf8UtilsCountsCharsOfCodePoints() {
        // The second argument counts code points: a, é and the 4-byte emoji make 3 code points,
        // and 4 chars because the emoji is a surrogate pair.
        byte[] bytes = {0x61, (byte) 0xC3, (byte) 0xA9, (byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80};
        assertEquals(4, Utf8Utils.bytesToCharIndex(bytes, 3));
        assertEquals(-1, Utf8Utils.bytesToCharIndex(new byte[]{0x61, 0x07}, 2));
    }
}
