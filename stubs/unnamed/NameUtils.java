package unnamed;

import java.util.Locale;

/**
 * Stand-in for the newer PayU analytics library's name helper (not served): the name under which
 * the analytics of a type keeps its events.
 */
public final class NameUtils {

    private NameUtils() {
    }

    public static String formatName(String typeName) {
        return typeName.toLowerCase(Locale.ROOT);
    }
}
