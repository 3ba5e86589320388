/*
 * Helpers for a payment SDK integration: they parse and rebuild URL query strings, build JSON
 * event and device payloads, show and dismiss a shared progress dialog, open HTTPS POST
 * connections, check payment-app availability and load service URLs from manifest meta-data. Query
 * strings go through parseQueryString into a HashMap and back out through toQueryString, so key
 * order after a round trip follows HashMap iteration, not the input. The static progressDialog is
 * shared by showProgressDialog and dismissProgressDialog, and dismissing always clears it, so the
 * next show builds a new dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;

import com.payu.payuanalytics.analytics.factory.AnalyticsFactory;
import com.payu.payuanalytics.analytics.model.AnalyticsType;
import com.payu.payuanalytics.analytics.model.PayUDeviceAnalytics;
import com.payu.phonepe.PhonePe;
import com.payu.socketverification.R;
import com.payu.socketverification.widgets.PayUProgressDialog;
import com.valdano.intent.sdk.api.PhonePeInitException;
import com.valdano.intent.sdk.api.ShowPhonePeCallback;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

public class PhonePeUtils {
    /**
     * Null when no dialog is held; set by showProgressDialog and cleared by dismissProgressDialog.
     */
    public static PayUProgressDialog progressDialog;

    public static void sendDeviceAnalytics(String merchantKey, Activity activity, String queryString) {
        JsonResponse jsonObject = new JsonResponse();
        // Only txnid is read from the parsed query, and params.get gives null when it is absent.
        HashMap<String, String> params = parseQueryString(queryString);

        try {
            jsonObject.put("txnid", params.get("txnid"));
            jsonObject.put("merchant_key", merchantKey);
            jsonObject.put("os_version", "" + android.os.Build.VERSION.SDK_INT);
            jsonObject.put("resolution", getScreenDensity(activity));
            jsonObject.put("device_manufacturer", android.os.Build.MANUFACTURER);
            jsonObject.put("device_model", android.os.Build.MODEL);
            jsonObject.put("SDK_Name", "PHONEPE");
            // Optional version fields are added only when non-empty, so a consumer must treat them
            // as possibly absent.
            if (!TextUtils.isEmpty(PhonePe.upi_sdk_version)) {
                jsonObject.put("upi_sdk_version", PhonePe.upi_sdk_version);
            }
            jsonObject.put("phonepe_sdk_version", "1.7.2");
            if (!TextUtils.isEmpty(PhonePe.cb_version_name)) {
                jsonObject.put("cb_version_name", PhonePe.cb_version_name);
            }
            jsonObject.put("package_name", activity.getPackageName());

            // Any failure, from building the JSON to logging it, is printed and swallowed, so
            // nothing is logged and the caller is not told.
            PayUDeviceAnalytics payUDeviceAnlytics = (PayUDeviceAnalytics) new AnalyticsFactory(activity.getApplicationContext()).getAnalyticsClass(AnalyticsType.PAYU_DEVICE_ANALYTICS);
            payUDeviceAnlytics.log(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildSdkEventJson(Context context, String eventKey, String eventValue, String merchantKey, String txnId) {
        // Stays "{}" if any step below throws, for example URL-encoding a null event value.
        String json = "{}";
        try {
            JsonResponse jsonObject = new JsonResponse();

            String eventValueEncoded = URLEncoder.encode(eventValue, "UTF-8");
            jsonObject.put("txnid", txnId);
            jsonObject.put("merchant_key", merchantKey);
            jsonObject.put("event_key", eventKey);
            jsonObject.put("event_value", eventValueEncoded);
            jsonObject.put("package_name", context.getPackageName());
            jsonObject.put("ts", currentTimestamp());
            // application_version is empty when the package lookup fails.
            jsonObject.put("application_version", PhonePeUtils.getAppVersionName(context));

            if (!TextUtils.isEmpty(PhonePe.upi_sdk_version)) {
                jsonObject.put("upi_sdk_version", PhonePe.upi_sdk_version);
            }
            jsonObject.put("phonepe_sdk_version", "1.7.2");

            if (!TextUtils.isEmpty(PhonePe.cb_version_name)) {
                jsonObject.put("cb_version_name", PhonePe.cb_version_name);
            }
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String currentTimestamp() {
        String tsStr = "";
        try {
            Date currentTime = new Date(System.currentTimeMillis());
            // Each call builds its own SimpleDateFormat, so concurrent callers share no formatter;
            // the result is local time on a 24-hour clock, or empty if formatting fails.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tsStr = sdf.format(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tsStr;
    }

    /**
     * Returns the app's versionName, or an empty string when the package manager can't find this
     * package.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void showAlertDialog(final Activity activity, final DialogInterface.OnClickListener clickListener, String positiveButtonText, String negativeButtonText, String title, String message) {
        // Without a listener nothing is shown; a null title, message or button text leaves that
        // part out.
        if (clickListener != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.payu_network_dialog);
            if (title != null) {
                builder.setTitle(title);
            }

            if (message != null) {
                builder.setMessage(message);
            }

            if (positiveButtonText != null) {
                // Both buttons share one listener, which tells them apart by its which argument,
                // BUTTON_POSITIVE or BUTTON_NEGATIVE.
                builder.setPositiveButton(positiveButtonText, clickListener);
            }

            if (negativeButtonText != null) {
                builder.setNegativeButton(negativeButtonText, clickListener);
            }

            builder.show();
        }
    }

    /**
     * An existing dialog is reused until another activity is passed, even for another view;
     * settings apply only when no view is given, and the user cannot cancel it.
     */
    public static void showProgressDialog(Activity mActivity, View view) {

        if (progressDialog == null || progressDialog.getOwnerActivity() != mActivity) {
            progressDialog = new PayUProgressDialog(mActivity, view);
            progressDialog.setOwnerActivity(mActivity);
        }

        if (view == null) {
            progressDialog.setPayUDialogSettings(mActivity);
        }

        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Returns densityDpi as text, such as "480", rather than a pixel resolution.
     */
    public static String getScreenDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi + "";
    }

    /**
     * Rebuilds the cookie header for a URL from the WebView CookieManager: "a=1; b=2" splits into
     * "a=1" and " b=2", is joined back as "a=1; b=2;" and then loses the final semicolon. Leading
     * spaces of later cookies are kept, and a URL without cookies gives an empty string.
     */
    public String getCookiesForUrl(Context context, String urlString) {
        String cookies = "";
        try {

            CookieManager cookieManager = CookieManager.getInstance();
            String cookieString = cookieManager.getCookie(urlString);
            if (cookieString != null) {
                String[] cookiesLIst = cookieString.split(";");
                for (String cookie : cookiesLIst) {
                    String[] keyValue = cookie.split("=", 2);
                    cookies += keyValue[0] + (keyValue.length > 1 ? "=" + keyValue[1] : "") + ";";
                }
            }
            if (cookies.length() > 0)
                cookies = cookies.substring(0, cookies.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cookies;
    }

    /**
     * Appends an android entry to the JSON array held in the sdk_platform parameter, or to a new
     * array when that parameter is missing or empty, and writes the array back. If a JSONException
     * is thrown, the query is rebuilt without the new entry.
     */
    public String addSdkPlatformInfo(String queryString) {
        HashMap<String, String> bundle = parseQueryString(queryString);
        JsonArray jsonArray;
        String sdkPlatform = "";
        if (bundle.containsKey("sdk_platform")) {
            sdkPlatform = bundle.get("sdk_platform");
        }
        try {
            if (!TextUtils.isEmpty(sdkPlatform))
                jsonArray = new JsonArray(sdkPlatform);
            else
                jsonArray = new JsonArray();

            JsonResponse jsonObject = new JsonResponse();
            jsonObject.put("platform", "android");
            jsonObject.put("name", "phonepe");
            jsonObject.put("version", "1.7.2");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            return toQueryString(bundle);
        }
        bundle.put("sdk_platform", jsonArray.toString());
        return toQueryString(bundle);
    }

    /**
     * Joins entries as key=value pairs separated by &, in HashMap iteration order, which can
     * differ from the parsed input; values are written without URL encoding.
     */
    public final String toQueryString(HashMap<String, String> bundle) {
        StringBuilder queryString = new StringBuilder();
        for (String key : bundle.keySet()) {
            queryString.append(key).append("=").append(bundle.get(key)).append("&");
        }
        // Cuts off the & appended after the last pair.
        queryString = new StringBuilder(queryString.toString().substring(0, queryString.lastIndexOf("&")));
        return queryString.toString();
    }

    /**
     * Splits on & and then on =, using the first piece as key and the second as value: "a=1&b="
     * maps a to "1" and b to "" because split drops the trailing empty piece. Values are not
     * URL-decoded, a later duplicate key overwrites an earlier one, and null input gives an empty
     * map.
     */
    public static HashMap<String, String> parseQueryString(final String queryString) {

        HashMap<String, String> params = new HashMap<>();

        if (queryString != null) {
            StringTokenizer st = new StringTokenizer(queryString, "&");
            while (st.hasMoreTokens()) {
                String currentToken = st.nextToken();
                String[] token = currentToken.split("=");
                if (token != null && token.length > 0) {
                    String key = token[0];
                    if (key != null) {
                        String value = "";
                        if(token.length > 1)
                            value = token[1];
                        params.put(key, value);
                    }
                }
            }
        }

        return params;
    }

    /**
     * Opens a POST to an HTTPS URL, writes rawData as the form-encoded body and returns the
     * connection for the caller to read and disconnect. If any step throws, including the cast for
     * a non-HTTPS URL, the connection is disconnected and null is returned. A timeout of -1 keeps
     * the default connect timeout, and null cookies or rawData skip that header or body.
     */
    public HttpsURLConnection openPostConnection(String urlString, String rawData, int timeout, String cookies) {

        HttpsURLConnection connection = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpsURLConnection) url.openConnection();

            connection.setRequestMethod("POST");

            if (timeout != -1)
                connection.setConnectTimeout(timeout);

            String postData = null;

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            if (rawData != null)
                connection.setRequestProperty("Content-Length", String.valueOf(rawData.getBytes().length));

            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }

            connection.setDoOutput(true);

            if (rawData != null) {
                postData = rawData;
                byte[] writeData = postData.getBytes();
                OutputStream outputStream = connection.getOutputStream();
                try {
                    outputStream.write(writeData);
                } finally {
                    outputStream.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null)
                connection.disconnect();
            return null;
        }

        return connection;
    }

    /**
     * Passes the availability callback's answer to the listener, or reports false at once if the
     * SDK throws its init exception.
     */
    public static void checkPhonePeAvailability(final WeakReference<Activity> activityLocalRef, final PhonePeAvailabilityListener payUPhonePeUtilsListener) {

        try {
            com.valdano.intent.sdk.api.PhonePe.shouldShow(new ShowPhonePeCallback() {
                @Override
                public void onResponse(boolean shouldShow) {
                    payUPhonePeUtilsListener.onAvailability(shouldShow);
                }
            });
        } catch (PhonePeInitException e) {
            payUPhonePeUtilsListener.onAvailability(false);
            e.printStackTrace();
        }
    }

    public static void dismissProgressDialog(Activity mActivity) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // The dialog is dismissed only while it is showing and its activity is neither
                // finishing nor destroyed.
                if (!(mActivity.isFinishing())) {
                    if (!mActivity.isDestroyed())
                        progressDialog.dismiss();
                }
            }
        }
        // Cleared in every case, so the next showProgressDialog builds a new dialog.
        progressDialog = null;
    }

    public static void loadServiceUrls(Activity activity) {

        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data falls back to an empty bundle, so both lookups below use their
            // default base URLs.
            BaseBundle bundle = applicationInfo.metaData != null ? applicationInfo.metaData : new Bundle();

            String infoUrl = bundle.getString("payu_web_service_url", "https://info.payu.in");

            String postUrl = bundle.getString("payu_post_url", "https://secure.payu.in");

            // Fixed paths are appended to whichever base URL was chosen before both are handed to
            // the singleton.
            infoUrl += "/merchant/postservice.php?form=2";
            postUrl += "/_payment";

            com.payu.phonepe.c payUPhonePeBase = com.payu.phonepe.c.SINGLETON;

            payUPhonePeBase.b(infoUrl);
            payUPhonePeBase.a(postUrl);

        } catch (PackageManager.NameNotFoundException e) {
            // If the package isn't found, nothing is handed to the singleton.
            e.printStackTrace();
        }

    }
}
