/*
 * Parses a decimal string into a Double, returning null instead of throwing when DOUBLE_PATTERN
 * rejects the string or parsing fails.
 */
package unnamed;

public class StringNumbers extends NumberUtilsBase {
    public static final Double parseDoubleOrNull(String str) {
        try {
            if (NumberPatterns.DOUBLE_PATTERN.matches(str)) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
