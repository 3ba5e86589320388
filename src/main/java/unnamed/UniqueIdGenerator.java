/*
 * Builds short text ids from the current time in milliseconds, written in base 64 with digits,
 * letters, minus and underscore. The last timestamp and a counter are held in static fields, so
 * repeated calls within one millisecond get a dot and a counter appended.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class UniqueIdGenerator {

    public static String lastTimestamp;

    public static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();

    public static int base = alphabet.length;

    public static int sequence = 0;

    public static Map<Character, Integer> charIndex = new HashMap<Character, Integer>(base);

    static {
        for (int i = 0; i < base; i++) {
            charIndex.put(alphabet[i], i);
        }
    }

    /**
     * Writes the most significant digit first. The do-while makes 0 encode as 0 instead of an
     * empty string. For example, 65 = 1*64 + 1 gives 11.
     */
    public static String encode(long val) {
        StringBuilder sb = new StringBuilder();
        do {
            sb.insert(0, alphabet[(int) (val % base)]);
        }
        while ((val /= base) > 0);
        return sb.toString();
    }

    // Time-based id; ids made within the same millisecond get a counter suffix.
    public static String nextId() {
        String ts = encode((new Date()).getTime());

        // The first id in a new millisecond is the bare timestamp. Later ids in that millisecond
        // read ts.0, then ts.1 and so on, because sequence is incremented after use.
        if (!ts.equals(lastTimestamp)) {
            sequence = 0;
            lastTimestamp = ts;
            return ts;
        }

        return ts + "." + encode(sequence++);
    }

}
