/*
 * Keeps one string map per thread. getHeaders hands out a copy of the calling thread's map, or
 * null when that thread has none.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ContextMapHolder implements HeaderProvider {

    public final ThreadLocal<Map<String, String>> contextMap = new ThreadLocal<>();

    public final ThreadLocal<Integer> operation = new ThreadLocal<>();

    private static final int MAP_COPY_OPERATION = 2;

    private static final int WRITE_OPERATION = 1;


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = contextMap.get();
        return map == null ? null : new HashMap<>(map);
    }

    public Map<String, String> beginMapCopy() {
        // Records operation 2 for this thread and returns the live map, not a copy, so edits show
        // up in later getHeaders copies.
        operation.set(MAP_COPY_OPERATION);
        return this.contextMap.get();
    }

}
