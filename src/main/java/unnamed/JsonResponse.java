package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply (or a request body being built) as a JSON object: org.json's JSONObject with the
 * accessors the screens call.
 */
public class JsonResponse extends JSONObject {

    public JsonResponse() {
        super();
    }

    public JsonResponse(String json) throws JSONException {
        super(json);
    }

    /** The array under a key, or null when there is none. */
    public JsonArray getArray(String key) {
        JSONArray array = optJSONArray(key);
        return array == null ? null : new JsonArray(array);
    }

    /** The object under a key, or null when there is none. */
    public JsonResponse getObject(String key) throws JSONException {
        JSONObject object = optJSONObject(key);
        return object == null ? null : new JsonResponse(object.toString());
    }
}
