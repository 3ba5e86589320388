package rmqfk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a PhonePe intent SDK analytics event (the SDK is not served): its name and the
 * attributes added with a.
 */
public class qwsnv_2 {

    public final String name;
    public final Map<String, Object> attributes = new HashMap<>();

    public qwsnv_2(String name) {
        this.name = name;
    }

    public void a(String key, Object value) {
        attributes.put(key, value);
    }
}
