/*
 * Builds a JSON string describing a payment event, with the app's package name, a local timestamp
 * and its version name, and decodes Base64 text. Each step that can fail falls back to a default
 * instead of throwing to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentLogUtils {
    public static String buildPaymentEventJson(Context context, String eventKey, String eventValue, String bankCode, String merchantKey,
                                               String txnId, String status){
        // Returned unchanged when anything in the outer try throws, such as URL-encoding a null
        // event value.
        String json = "{}";
        try {
            String tsStr="";

            JsonResponse jsonObject = new JsonResponse();

            // The event value is URL-encoded as UTF-8 before it goes into the JSON, so spaces
            // appear as plus signs.
            String eventValueEncoded = URLEncoder.encode(eventValue, "UTF-8");
            jsonObject.put("txnid", txnId);
            jsonObject.put("merchant_key", merchantKey);
            // page_type and bank are always sent as empty strings.
            jsonObject.put("page_type", "");
            jsonObject.put("event_key", eventKey);
            jsonObject.put("event_value", eventValueEncoded);
            jsonObject.put("bank", "");
            jsonObject.put("package_name", context.getPackageName());
            try{

                final Date currentTime = new Date(System.currentTimeMillis());
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatted in the device's default time zone; tsStr stays empty if formatting
                // fails.
                tsStr = sdf.format(currentTime);

            } catch (Exception e){
                e.printStackTrace();
            }

            jsonObject.put("ts", tsStr);

            String version = "";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                com.payu.socketverification.util.a.a("Version name " + pInfo.versionName);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Empty when the package manager can't find this package.
            jsonObject.put("version_code", version);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String decodeBase64(String str){
        // The decoded bytes become a String in the platform default charset; Base64.decode throws
        // IllegalArgumentException on malformed input.
        return new String(Base64.decode(str, Base64.DEFAULT));
    }
}
