/*
 * Holds one public, mutable HashMap from string keys to integer counts, empty at construction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CountMap {

    public Map<String, Integer> counts;

    public CountMap() {
        counts = new HashMap<>();
    }
}
