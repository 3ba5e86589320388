package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/** A JSON array that a JsonResponse hands back: org.json's JSONArray with size(). */
public class JsonArray extends JSONArray {

    public JsonArray() {
        super();
    }

    public JsonArray(String json) throws JSONException {
        super(json);
    }

    public JsonArray(JSONArray array) {
        super();
        for (int i = 0; i < array.length(); i++) {
            put(array.opt(i));
        }
    }

    public int size() {
        return length();
    }
}
