/*
 * Offers UTF-8 helpers built on okio types: mapping a code point position to a UTF-16 char offset
 * while validating the bytes, copying a ByteString range into a Buffer, and parsing hex digits.
 * bytesToCharIndex walks the array one code point at a time. It decodes 1-, 2-, 3- or 4-byte
 * sequences and adds 1 or 2 UTF-16 units per code point. toCharIndex and hexDigitValue only
 * delegate to bytesToCharIndex and parseHexDigit.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;

public final class Utf8Utils {

    /**
     * Position i holds the lowercase digit for value i, so HEX_DIGITS[11] is 'b'. getHexDigits
     * returns this same array.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the number of UTF-16 chars taken by the first {@code index} code points of {@code bytes},
     * or -1 if a malformed sequence or a control character comes first.
     */
    public static final int bytesToCharIndex(byte[] bytes, int index) {
        // i is the byte position, count is the number of code points passed, and charCount is the
        // number of UTF-16 units they take.
        int length = bytes.length;
        int i = 0;
        int charCount = 0;
        int count = 0;
        while (i < length) {
            byte b1 = bytes[i];
            if (b1 >= 0) {
                // Runs of single-byte characters are read in a tight loop
                int nextCount = count + 1;
                // The target position is compared before the byte is validated, so the code point
                // at index is never checked. For "ab" with index 1, the result is 1.
                if (count == index) {
                    return charCount;
                }
                // For a byte from 0 to 127, this rejects the control codes below 32 except LF (10)
                // and CR (13), and it also rejects 127.
                if ((b1 != 10 && b1 != 13 && ((0 <= b1 && b1 < 32) || (127 <= b1 && b1 < 160))) || b1 == 65533) {
                    return -1;
                }
                charCount += b1 < 65536 ? 1 : 2;
                i++;
                while (true) {
                    count = nextCount;
                    if (i >= length) {
                        break;
                    }
                    byte p1 = bytes[i];
                    // A negative byte ends the fast loop and leaves its lead byte for the
                    // multi-byte branches below.
                    if (p1 < 0) {
                        break;
                    }
                    i++;
                    nextCount = count + 1;
                    if (count == index) {
                        return charCount;
                    }
                    if ((p1 != 10 && p1 != 13 && ((0 <= p1 && p1 < 32) || (127 <= p1 && p1 < 160))) || p1 == 65533) {
                        return -1;
                    }
                    charCount += p1 < 65536 ? 1 : 2;
                }
                // The fast loop has already updated count, so the shared update at the bottom is
                // skipped.
                continue;
            }
            int nextCount;
            // The byte is sign-extended, so a shift result of -2 means its top bits are 110, the
            // lead of a 2-byte sequence (0xC0 to 0xDF).
            if (b1 >> 5 == -2) {
                int last = i + 1;
                if (length <= last) {
                    // Every rejection first checks whether the target position was reached. If it
                    // was, the count so far is returned instead of -1.
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[last];
                // A continuation byte must have the form 10xxxxxx.
                if ((b2 & 0xc0) != 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                // The XOR cancels the sign-extension and marker bits: for C3 A9, b2 (0xFFFFFFA9) ^
                // b1<<6 (0xFFFFF0C0) is 0xF69, and ^0xF80 gives 0xE9.
                int codePoint = b2 ^ 0xf80 ^ b1 << 6;
                // A value below 128 is an overlong encoding and is rejected.
                if (codePoint < 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = count + 1;
                if (count == index) {
                    return charCount;
                }
                if ((codePoint != 10 && codePoint != 13 && ((0 <= codePoint && codePoint < 32) || (127 <= codePoint && codePoint < 160))) || codePoint == 65533) {
                    return -1;
                }
                charCount += codePoint < 65536 ? 1 : 2;
                i += 2;
            } else if (b1 >> 4 == -2) {
                int last = i + 2;
                if (length <= last) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[i + 1];
                if ((b2 & 0xc0) != 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                byte b3 = bytes[last];
                if ((b3 & 0xc0) != 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                // For E2 82 AC: b3 ^ b2<<6 gives 0x1F2C, ^ b1<<12 gives 0xFFFE3F2C, and
                // ^0xFFFE1F80 leaves 0x20AC.
                int codePoint2 = b3 ^ 0xfffe1f80 ^ b2 << 6 ^ b1 << 12;
                if (codePoint2 < 2048) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                // Surrogate code points (0xD800 to 0xDFFF) are not allowed in UTF-8.
                if (55296 <= codePoint2 && codePoint2 < 57344) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = count + 1;
                if (count == index) {
                    return charCount;
                }
                if ((codePoint2 != 10 && codePoint2 != 13 && ((0 <= codePoint2 && codePoint2 < 32) || (127 <= codePoint2 && codePoint2 < 160))) || codePoint2 == 65533) {
                    return -1;
                }
                charCount += codePoint2 < 65536 ? 1 : 2;
                i += 3;
            } else {
                // A lead byte must start with 11110 here; a stray continuation byte or a byte from
                // 0xF8 up returns -1.
                if (b1 >> 3 != -2) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                int last = i + 3;
                if (length <= last) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[i + 1];
                if ((b2 & 0xc0) != 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                byte b3 = bytes[i + 2];
                if ((b3 & 0xc0) != 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                byte b4 = bytes[last];
                if ((b4 & 0xc0) != 128) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                int codePoint3 = b4 ^ 0x381f80 ^ b3 << 6 ^ b2 << 12 ^ b1 << 18;
                // Values above U+10FFFF are outside Unicode and are rejected.
                if (codePoint3 > 1114111) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                if (55296 <= codePoint3 && codePoint3 < 57344) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                // A 4-byte form below 0x10000 is overlong.
                if (codePoint3 < 65536) {
                    if (count == index) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = count + 1;
                if (count == index) {
                    return charCount;
                }
                if ((codePoint3 != 10 && codePoint3 != 13 && ((0 <= codePoint3 && codePoint3 < 32) || (127 <= codePoint3 && codePoint3 < 160))) || codePoint3 == 65533) {
                    return -1;
                }
                // By this point codePoint3 is at least 0x10000, so this adds 2, a surrogate pair.
                charCount += codePoint3 < 65536 ? 1 : 2;
                i += 4;
            }
            // Records the finished multi-byte code point.
            count = nextCount;
        }
        // Reached when index is at or past the number of code points, so the full UTF-16 length is
        // returned: for "a€" with index 5, the result is 2.
        return charCount;
    }

    /**
     * Writes byteCount bytes of the ByteString's data, starting at offset, into buffer;
     * Buffer.write enforces the bounds.
     */
    public static final void writeRange(ByteString byteString, Buffer buffer, int offset, int byteCount) {
        buffer.write(byteString.getData$okio(), offset, byteCount);
    }

    public static final int toCharIndex(byte[] bytes, int index) {
        return bytesToCharIndex(bytes, index);
    }

    public static final int hexDigitValue(char c) {
        return parseHexDigit(c);
    }

    public static final int parseHexDigit(char c) {
        // ':' follows '9', so this covers '0' to '9', and subtracting 48 gives 0 to 9.
        if ('0' <= c && c < ':') {
            return c - 48;
        }
        // 'g' follows 'f', so 'a' to 'f' map to 10 to 15.
        if ('a' <= c && c < 'g') {
            int i = c - 'a' + 10;
            return i;
        }
        // i2 stays 1 only for 'A' to 'F'; for example, 'B' gives 11.
        int i2 = 1;
        if (!('A' <= c && c < 'G')) {
            i2 = 0;
        }
        if (i2 != 0) {
            return (c - 'A') + 10;
        }
        // Any other character, including whitespace or a sign, throws.
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final char[] getHexDigits() {
        return HEX_DIGITS;
    }
}
