package unnamed;

import kotlin.text.Regex;

/**
 * DOUBLE_PATTERN matches the text that Double.parseDouble accepts, following the grammar in the
 * documentation of Double.valueOf(String), so callers can screen before parsing.
 */
public final class NumberPatterns {
    public static final Regex DOUBLE_PATTERN;

    static {
        String digits = "(\\p{Digit}+)";
        String hexDigits = "(\\p{XDigit}+)";
        String exp = "[eE][+-]?" + digits;
        String hexString = "(0[xX]" + hexDigits + "(\\.)?)|(0[xX]" + hexDigits + "?(\\.)" + hexDigits + ")";
        String number = "(" + digits + "(\\.)?(" + digits + "?)(" + exp + ")?)|(\\.(" + digits + ")(" + exp + ")?)|"
                + "((" + hexString + ")[pP][+-]?" + digits + ")";
        DOUBLE_PATTERN = new Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|((" + number + ")[fFdD]?))[\\x00-\\x20]*");
    }
}
