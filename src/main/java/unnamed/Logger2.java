package unnamed;

import android.content.Context;
import android.util.Log;

import com.payu.payuanalytics.analytics.factory.AnalyticsFactory;
import com.payu.payuanalytics.analytics.model.AnalyticsType;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;

/**
 * The PayU UPI code's log (tag "PAYU", written only when that tag is loggable at the level) and
 * its analytics client.
 */
public class Logger2 {

    public static synchronized void log(String message) {
        if (Log.isLoggable("PAYU", Log.VERBOSE)) {
            Log.v("PAYU", message);
        }
    }

    public static synchronized void logInfo(String message) {
        if (Log.isLoggable("PAYU", Log.INFO)) {
            Log.i("PAYU", message);
        }
    }

    public static synchronized void logError(String message) {
        if (Log.isLoggable("PAYU", Log.ERROR)) {
            Log.e("PAYU", message);
        }
    }

    public static PayUAnalytics createAnalytics(Context context) {
        return (PayUAnalytics) new AnalyticsFactory(context).getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS);
    }
}
