package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

public final class Utf8Encoding {
    /**
     * Encodes text[from, to) as UTF-8 into memory[dstOffset, dstLimit), stopping before the first
     * char that does not fit. Returns the chars consumed in the high 16 bits and the bytes written
     * in the low 16 bits.
     */
    public static int encodeUTF8(ByteBuffer memory, CharSequence text, int from, int to, int dstOffset, int dstLimit) {
        CharBuffer in = CharBuffer.wrap(text, from, to);
        ByteBuffer out = memory.duplicate();
        out.limit(dstLimit);
        out.position(dstOffset);
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder().onMalformedInput(CodingErrorAction.REPLACE);
        encoder.encode(in, out, true);
        return ((in.position() - from) << 16) | (out.position() - dstOffset);
    }
}
