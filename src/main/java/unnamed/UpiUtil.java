/*
 * Static and instance helpers for a UPI payment flow. They describe the network, build a JSON
 * event payload, parse query strings, probe for installed apps and optional classes, and fill the
 * shared UpiConfig's post and web-service URLs from the app's manifest meta-data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.Upi;
import com.payu.upisdk.b;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

public class UpiUtil {

    public static String getNetworkType(Context context) {
        // A null context and any exception, such as a missing network-state permission, both yield
        // "?".
        if (context == null) {
            return "?";
        }
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "Not connected";
            } else {
                // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; any other
                // transport gives "?".
                if (networkInfo.getType() == 1) {
                    return "WIFI";
                }
                if (networkInfo.getType() != 0) {
                    return "?";
                }
                // Subtypes are TelephonyManager network-type codes grouped into coarse labels, and
                // unknown codes give "?".
                switch (networkInfo.getSubtype()) {
                    case 1:
                        return "GPRS";
                    case 2:
                        return "EDGE";
                    case 4:
                        return "CDMA";
                    case 7:
                    case 11:
                        return "2G";
                    case 12:
                    case 14:
                    case 15:
                        return "3G";
                    case 13:
                        return "4G";
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        return "HSPA";
                    default:
                        return "?";
                }
            }
        } catch (Exception e) {
            return "?";
        }
    }

    public static String buildPayload(Context context, String k, String v, String mk, String tx) {
        try {
            JsonResponse jsonObject = new JsonResponse();
            jsonObject.put("txnid", tx);
            jsonObject.put("merchant_key", mk);
            jsonObject.put("event_key", k);
            // The event value is URL-encoded as UTF-8 before it goes into the JSON; the other
            // fields are stored raw.
            jsonObject.put("event_value", URLEncoder.encode(v, "UTF-8"));
            jsonObject.put("package_name", context.getPackageName());
            String ts = "";
            try {
                // Uses local time in the device's default time zone. If formatting fails, ts stays
                // empty rather than aborting the payload.
                ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            } catch (Exception e) {
            }
            jsonObject.put("ts", ts);
            if (!TextUtils.isEmpty(Upi.cbVersion)) {
                jsonObject.put("cb_version_name", Upi.cbVersion);
            }
            jsonObject.put("upi_sdk_version", "1.5.5");
            jsonObject.put("application_version", getVersionName(context));
            return jsonObject.toString();
        } catch (Exception e) {
            // Any failure, such as a null context, returns an empty JSON object instead of
            // throwing.
            return "{}";
        }
    }

    @Deprecated
    public String getQueryParam(String payLoad, String param) {
        // Returns the first pair whose key matches, ignoring case. The value is only the text up
        // to the next '=', so "a=b=c" gives "b", and "bankcode=" is skipped because split drops
        // the empty value.
        for (String pair : payLoad.split("&")) {
            String[] eachVarSet = pair.split("=");
            if (eachVarSet.length >= 2 && eachVarSet[0].equalsIgnoreCase(param)) {
                return eachVarSet[1];
            }
        }
        return "";
    }

    public static HashMap<String, String> parseQueryString(String query) {
        HashMap<String, String> map = new HashMap<>();
        if (query != null) {
            // Unlike getQueryParam, keys are case-sensitive, a key without '=' maps to "", and a
            // later duplicate overwrites an earlier one, so "a=1&b&a=2" gives {a=2, b=""}.
            // StringTokenizer also skips the empty tokens from "&&".
            StringTokenizer st = new StringTokenizer(query, "&");
            while (st.hasMoreTokens()) {
                String[] keyVal = st.nextToken().split("=");
                if (keyVal != null && keyVal.length > 0) {
                    String key = keyVal[0];
                    if (key != null) {
                        map.put(key, keyVal.length > 1 ? keyVal[1] : "");
                    }
                }
            }
        }
        return map;
    }

    public final void setStaticField(String className, String constant, String fieldName) {
        try {
            // Null or blank values are ignored. The field must be static, since the target object
            // is null, and any reflection error is swallowed.
            if (constant != null && !constant.trim().equals("")) {
                Class clzz = Class.forName(className);
                Field f = clzz.getDeclaredField(fieldName);
                // Accessibility is switched on only for the write and switched off again
                // afterwards.
                f.setAccessible(true);
                f.set((Object) null, constant);
                f.setAccessible(false);
            }
        } catch (Exception e) {
        }
    }

    public PaymentOption getPaymentOption(String payload) {
        if (payload != null) {
            String bankCode = getQueryParam(payload, "bankcode");
            // Matches bankcode case-insensitively against each option's payment name in enum
            // order; returns null when payload is null or nothing matches.
            for (PaymentOption paymentOption : PaymentOption.values()) {
                if (paymentOption.getPaymentName().equalsIgnoreCase(bankCode)) {
                    return paymentOption;
                }
            }
        }
        return null;
    }

    public static boolean isUpiAppAvailable(String name, Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setPackage(name);
        intent.setData(Uri.parse("upi://pay?pa="));
        return context.getPackageManager().resolveActivity(intent, 65536) != null;
    }

    public static boolean isAppInstalled(String name, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 1 is GET_ACTIVITIES; only the lookup itself matters. A missing package and a
            // package-manager runtime error both give false.
            pm.getPackageInfo(name, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logInfo("UpiUtil: isAppInstalled: NameNotFoundException: " + e.getMessage());
            return false;
        } catch (RuntimeException e) {
            Logger2.logError("UpiUtil- RuntimeException " + e.getMessage());
            return false;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Returns "" when the lookup fails; versionName itself may be null if the manifest
            // sets none.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Logger2.logInfo("Version name " + versionName);
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logInfo("UpiUtil:getVersionCode: NameNotFoundException: " + e.getMessage());
            return "";
        } catch (RuntimeException e) {
            Logger2.logError("UpiUtil- RuntimeException " + e.getMessage());
            return "";
        }
    }

    public static boolean isPaymentOptionAvailable(PaymentOption paymentOption) {
        try {
            // Loading the class by name checks whether the optional payment module is on the
            // classpath, without initializing the class.
            UpiUtil.class.getClassLoader().loadClass(paymentOption.getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            String message = "Please import " + paymentOption.getPackageName() + " to make Payment by " + paymentOption.toString();
            synchronized (Logger2.class) {
                // Level 6 is Log.ERROR, so the hint is printed only when the PAYU tag allows
                // errors.
                if (Log.isLoggable("PAYU", 6)) {
                    Log.e("PAYU", message);
                }
            }
            return false;
        }
    }

    public static void setMetaData(Activity activity) {
        try {
            // Flag 128 is GET_META_DATA; without it metaData would always be null.
            BaseBundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128).metaData;
            // Fall back to the default hosts when the app declares no meta-data at all
            String webServiceUrl = (metaData != null ? metaData.getString("payu_web_service_url", "https://info.payu.in") : "https://info.payu.in")
                    + "/merchant/postservice.php?form=2";
            String postUrl = (metaData != null ? metaData.getString("payu_post_url", "https://secure.payu.in") : "https://secure.payu.in")
                    + "/_payment";
            b state = b.h;
            UpiConfig upiConfig = state.c;
            if (upiConfig != null) {
                // An existing config keeps a non-empty post URL, but its web-service URL is always
                // replaced.
                if (TextUtils.isEmpty(upiConfig.getPostUrl())) {
                    state.c.setPostUrl(postUrl);
                }
                state.c.setWebServiceUrl(webServiceUrl);
            } else {
                // When no config exists, one is created with both URLs, and the callback in
                // state.f, if set, still receives error 1022.
                state.c = new UpiConfig();
                state.c.setPostUrl(postUrl);
                state.c.setWebServiceUrl(webServiceUrl);
                PayUUPICallback callback = state.f;
                if (callback != null) {
                    callback.onUpiErrorReceived(1022, "UpiConfig must not be null! " + UpiUtil.class.getSimpleName());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught, and the config is then left unchanged.
            Logger2.logInfo("UpiUtil: setMetaData : NameNotFoundException: " + e.getMessage());
        }
    }
}
