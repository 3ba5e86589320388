/*
 * Small char helpers: equality with optional case folding, one-char strings and a test for UTF-16
 * surrogate code units.
 */
package unnamed;

public class CharFunctions extends CharFunctionsBase {
    public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
        if (ch1 == ch2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCh1 = Character.toUpperCase(ch1);
        char upperCh2 = Character.toUpperCase(ch2);
        // Lower-casing the upper-case forms also matches characters whose upper-case forms differ
        // but whose lower-case forms agree.
        return upperCh1 == upperCh2 || Character.toLowerCase(upperCh1) == Character.toLowerCase(upperCh2);
    }

    public static final String charToString(final char natively) {
        return String.valueOf(natively);
    }

    public static final boolean isSurrogate(char natively) {
        // Covers 0xD800 up to but not including 0xE000, so high and low surrogates both count.
        return natively >= '\ud800' && natively < (char)57344;
    }
}
