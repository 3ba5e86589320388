package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Turns a JsonResponse into a map of its top-level keys and values. */
public class JsonToMapConverter {

    public static Map<String, Object> toMap(JsonResponse json) {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
