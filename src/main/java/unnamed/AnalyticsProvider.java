/*
 * Builds one analytics client through the factory on the first call and caches it in a static
 * field. Later calls return that cached client and ignore their context argument.
 */
package unnamed;

import android.content.Context;

import com.payu.payuanalytics.analytics.factory.AnalyticsFactory;
import com.payu.payuanalytics.analytics.model.AnalyticsType;
import com.payu.payuanalytics.analytics.model.PayUAnalytics;

public class AnalyticsProvider {

    public static PayUAnalytics analytics;

    public static PayUAnalytics getAnalytics(Context context) {
        if (analytics == null) {
            AnalyticsFactory client = new AnalyticsFactory(context);
            analytics = (PayUAnalytics) client.getAnalyticsClass(AnalyticsType.PAYU_ANALYTICS);
        }
        return analytics;
    }
}
