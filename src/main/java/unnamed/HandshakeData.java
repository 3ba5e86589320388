/*
 * Parses a handshake JSON message into a session id, the list of upgrade names and two ping timing
 * values. The string constructor wraps the text in JsonResponse and delegates to the other
 * constructor; both declare JSONException.
 */
package unnamed;

import org.json.JSONException;

public class HandshakeData {
    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    public HandshakeData(String data) throws JSONException {
        this(new JsonResponse(data));
    }

    public HandshakeData(JsonResponse json) throws JSONException {
        JsonArray upgrades = json.getArray("upgrades");
        int upgradesLen = upgrades.length();
        String[] strs = new String[upgradesLen];
        for (int i = 0; i < upgradesLen; i++) {
            strs[i] = upgrades.getString(i);
        }
        this.sid = json.getString("sid");
        this.upgrades = strs;
        this.pingInterval = json.getLong("pingInterval");
        this.pingTimeout = json.getLong("pingTimeout");
    }
}
