/*
 * Encodes bytes to Base64 text and decodes Base64 text back to bytes, using 64-byte alphabet
 * tables where index i holds the character for the 6-bit value i. The decoder accepts standard and
 * URL-safe characters together and skips whitespace anywhere. It also ignores trailing '=' and
 * whitespace. It returns null for any other character, or when the input leaves one stray
 * character. The encoder always pads its output to a multiple of four characters.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import okio.ByteString;
import okio._JvmPlatformKt;

public final class Base64Kt {
    public static final byte[] STANDARD_ALPHABET = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$okio();
    public static final byte[] URL_SAFE_ALPHABET = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").getData$okio();

    /**
     * Trims the tail first, then folds each accepted character into word six bits at a time,
     * writing three bytes after every fourth character.
     */
    public static final byte[] decodeBase64(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Ignore trailing padding and whitespace
        int last = str.length() - 1;
        while (true) {
            if (last <= -1) {
                last = -1;
                break;
            } else if ("=\n\r \t".indexOf(str.charAt(last)) == -1) {
                break;
            } else {
                last--;
            }
        }
        int limit = last + 1;
        // Sized at 6 bits for every character kept after trimming, so "TWFu" gives 4*6/8 = 3
        // bytes. Whitespace inside the text makes this too large, so the result is trimmed below.
        byte[] out = new byte[((int) ((((long) limit) * 6) / ((long) 8)))];
        int outPos = 0;
        int inCount = 0;
        int word = 0;
        for (int pos = 0; pos < limit; pos++) {
            int charAt = str.charAt(pos);
            if (charAt >= 'A' && charAt <= 'Z') {
                charAt = charAt - 'A';
            } else if (charAt >= 'a' && charAt <= 'z') {
                // Lower-case letters map to 26..51, since 'a' (97) minus 'G' (71) is 26.
                charAt = charAt - 'G';
            } else if (charAt >= '0' && charAt <= '9') {
                // Digits map to 52..61, since '0' (48) plus 4 is 52.
                charAt = charAt + 4;
            } else if (charAt == '+' || charAt == '-') {
                // '>' and '?' are 62 and 63, so the last two characters of both alphabets decode
                // alike. An '=' inside the text reaches the final branch and yields null.
                charAt = '>';
            } else if (charAt == '/' || charAt == '_') {
                charAt = '?';
            } else if (charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                return null;
            } else {
                // whitespace inside the input is skipped
                continue;
            }
            // Older bits shift past the top of word, but each byte cast keeps only the 8 bits it
            // needs, so the missing reset does no harm.
            word = (word << 6) | charAt;
            inCount++;
            if (inCount % 4 == 0) {
                int second = outPos + 1;
                out[outPos] = (byte) (word >> 16);
                int third = second + 1;
                out[second] = (byte) (word >> 8);
                out[third] = (byte) word;
                outPos = third + 1;
            }
        }
        // Two leftover characters carry 12 bits, which make one byte. Three carry 18 bits, which
        // make two bytes. A single one carries only 6 bits and makes the input invalid.
        int remainder = inCount % 4;
        if (remainder != 1) {
            if (remainder == 2) {
                // (word << 12) >> 16 keeps the top 8 of the last 12 bits. For "TQ", word is
                // 19<<6|16 = 0x4D0, so 0x4D is written.
                out[outPos] = (byte) ((word << 12) >> 16);
                outPos++;
            } else if (remainder == 3) {
                // Shifting the 18 bits left by 6 aligns them as a 24-bit group whose top two bytes
                // are the result.
                int shifted = word << 6;
                int second = outPos + 1;
                out[outPos] = (byte) (shifted >> 16);
                outPos = second + 1;
                out[second] = (byte) (shifted >> 8);
            }
            if (outPos == out.length) {
                return out;
            }
            byte[] copyOf = Arrays.copyOf(out, outPos);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            return copyOf;
        }
        return null;
    }

    /**
     * Default-argument bridge: bit 0 of mask selects STANDARD_ALPHABET, and marker is not read.
     */
    public static String encodeBase64$default(byte[] data, byte[] map, int mask, Object marker) {
        if ((mask & 1) != 0) {
            map = STANDARD_ALPHABET;
        }
        return encodeBase64(data, map);
    }

    public static final String encodeBase64(byte[] data, byte[] map) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Intrinsics.checkNotNullParameter(map, "map");
        // Rounds up to whole 4-character groups, so 4 input bytes give ((4+2)/3)*4 = 8 characters.
        int length = ((data.length + 2) / 3) * 4;
        byte[] out = new byte[length];
        // fullEnd is the largest multiple of three, so the loop reads only complete 3-byte groups.
        int fullEnd = data.length - (data.length % 3);
        int inPos = 0;
        int outPos = 0;
        while (inPos < fullEnd) {
            int second = inPos + 1;
            byte b1 = data[inPos];
            int third = second + 1;
            byte b2 = data[second];
            byte b3 = data[third];
            int out1 = outPos + 1;
            // Masking with 255 treats each byte as unsigned, so negative bytes bring no sign bits
            // into the index.
            out[outPos] = map[(b1 & 255) >> 2];
            int out2 = out1 + 1;
            out[out1] = map[((b1 & 3) << 4) | ((b2 & 255) >> 4)];
            int out3 = out2 + 1;
            out[out2] = map[((b2 & 15) << 2) | ((b3 & 255) >> 6)];
            outPos = out3 + 1;
            out[out3] = map[b3 & 63];
            inPos = third + 1;
        }
        int remainder = data.length - fullEnd;
        // One leftover byte gives two characters plus "==". Two leftover bytes give three
        // characters plus one '=' (61). None leaves the output already complete.
        if (remainder != 1) {
            if (remainder == 2) {
                byte b1 = data[inPos];
                byte b2 = data[inPos + 1];
                int out1 = outPos + 1;
                out[outPos] = map[(b1 & 255) >> 2];
                int out2 = out1 + 1;
                out[out1] = map[((b1 & 3) << 4) | ((b2 & 255) >> 4)];
                out[out2] = map[(b2 & 15) << 2];
                out[out2 + 1] = 61;
            }
        } else {
            byte b1 = data[inPos];
            int out1 = outPos + 1;
            out[outPos] = map[(b1 & 255) >> 2];
            int out2 = out1 + 1;
            out[out1] = map[(b1 & 3) << 4];
            out[out2 + 1] = 61;
            out[out2] = 61;
        }
        return _JvmPlatformKt.toUtf8String(out);
    }

    public static final byte[] getUrlSafeAlphabet() {
        return URL_SAFE_ALPHABET;
    }
}
