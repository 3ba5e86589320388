package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push token for this install. The push service that issues tokens (GCM) can't be had here,
 * so the token is made once per install and kept in preferences.
 */
public class DeviceTokenManager {

    public static class TokenListener {
        public void onTokenReceived(String deviceToken, boolean isFreshToken) {
        }

        public void onError(String errorCode) {
            System.out.println("Device token error: " + errorCode);
        }
    }

    private final SharedPreferences prefs;
    private final String senderId;

    public DeviceTokenManager(Context context, String senderId) {
        this.prefs = context.getSharedPreferences("DeviceToken", Context.MODE_PRIVATE);
        this.senderId = senderId;
    }

    public void requestToken(TokenListener listener) {
        if (senderId == null || senderId.isEmpty()) {
            listener.onError("MISSING_SENDER_ID");
            return;
        }
        String token = prefs.getString(senderId, null);
        boolean fresh = token == null;
        if (fresh) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(senderId, token).apply();
        }
        listener.onTokenReceived(token, fresh);
    }
}
