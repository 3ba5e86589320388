package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply (or a request body being built) as a JSON object: org.json's JSONObject with the
 * accessors the screens call. A reply that is not a JSON object (the encrypted GetBilldeskParms
 * answer) has no keys, and toString gives its text back as received.
 */
public class JsonResponse extends JSONObject {

    private String text;

    public JsonResponse() {
        super();
    }

    public JsonResponse(String json) throws JSONException {
        super(json.trim().startsWith("{") ? json : "{}");
        if (!json.trim().startsWith("{")) text = json;
    }

    @Override
    public String toString() {
        return text != null ? text : super.toString();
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
