package unnamed;

import android.content.Context;

import com.payu.payuanalytics.analytics.model.AnalyticsType;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;

public class AnalyticsProvider {

    public static PayUAnalytics analytics;

    /**
     * Built once on the first call. Later calls return the same instance and ignore their context.
     */
    public static PayUAnalytics getAnalytics(Context context) {
        if (analytics == null) {
            AnalyticsClient client = new AnalyticsClient(context, NameUtils.formatName(AnalyticsType.PAYU_ANALYTICS.name()));
            analytics = (PayUAnalytics) client.getAnalytics(AnalyticsType.PAYU_ANALYTICS);
        }
        return analytics;
    }
}
