/*
 * Builds one analytics event and sends it at once. trackEvent stamps device, SDK, amount and
 * merchant fields onto the caller's map and wraps it with the event name, an identity and a type.
 * It then hands the result to a new AnalyticsClient set to the CLEVERTAP type. Bank's static
 * transaction and key fields are read at call time, so they must be set first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.payu.custombrowser.Bank;
import com.payu.payuanalytics.analytics.model.AnalyticsType;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEventSender {

    public void trackEvent(Context context, String eventName, Map<String, Object> eventData, String amount) {

        Map<String, Object> finalData = new HashMap<>();

        finalData.put("evtName", eventName);

        // These puts write into the caller's own map, so the caller sees the added keys
        // afterwards, and an unmodifiable map makes them throw.
        eventData.put("Device", "Android");
        eventData.put("Device id", getDeviceId(context));
        eventData.put("Device name", Build.MANUFACTURER + " " + Build.MODEL);
        eventData.put("Device version", Build.VERSION.RELEASE);
        eventData.put("SDK version", "7.10.6");
        eventData.put("Amount", amount);
        eventData.put("Transaction identifier", Bank.transactionID);
        eventData.put("Merchant Identifier", Bank.keyAnalytics);

        finalData.put("evtData", eventData);
        // Identity is the transaction id followed directly by the merchant key; a null
        // transactionID makes concat throw NullPointerException.
        finalData.put("identity", Bank.transactionID.concat(Bank.keyAnalytics));
        finalData.put("type", "event");

        AnalyticsConfig config = new AnalyticsConfig();
        config.setAppName("com.payu.custombrowser" + AnalyticsType.CLEVERTAP.name());
        config.setAccountId("YOUR_CLEVERTAP_ACCOUNT_ID");
        config.setSecret("YOUR_CLEVERTAP_ACCOUNT_TOKEN");

        new AnalyticsClient(context, config).setType(AnalyticsType.CLEVERTAP).send(finalData);
    }

    @SuppressLint("HardwareIds")
    public final String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
