package unnamed;

/** Hides parts of a number or an e-mail address shown on the OTP screens. */
public class MaskUtils {

    /** Replaces the characters from start (inclusive) to end (exclusive) with maskChar. */
    public static String mask(String text, int start, int end, char maskChar) {
        StringBuilder masked = new StringBuilder(text.substring(0, start));
        for (int i = start; i < end; i++) masked.append(maskChar);
        return masked.append(text.substring(end)).toString();
    }

    /** Keeps the first character and the part from '@' on: "asha@x.in" gives "a***@x.in". */
    public static String maskEmail(String email, char maskChar) {
        return mask(email, 1, email.indexOf('@'), maskChar);
    }
}
