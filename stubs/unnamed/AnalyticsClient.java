package unnamed;

import android.content.Context;

import com.payu.payuanalytics.analytics.factory.AnalyticsFactory;
import com.payu.payuanalytics.analytics.model.AnalyticsType;
import com.payu.payuanalytics.analytics.model.BaseAnalytics;

/**
 * Stand-in for the analytics client of the newer PayU analytics library that the copied PayU code
 * was written against (not served). It hands on to the served PayU analytics: getAnalytics builds
 * the analytics of a type with AnalyticsFactory.
 */
public class AnalyticsClient {

    private final Context context;
    private final AnalyticsConfig config;

    public AnalyticsClient(Context context) {
        this(context, new AnalyticsConfig());
    }

    public AnalyticsClient(Context context, String appName) {
        this(context, new AnalyticsConfig());
        config.setAppName(appName);
    }

    public AnalyticsClient(Context context, AnalyticsConfig config) {
        this.context = context;
        this.config = config;
    }

    public BaseAnalytics getAnalytics(AnalyticsType type) {
        com.payu.payuanalytics.analytics.model.AnalyticsConfig served = new com.payu.payuanalytics.analytics.model.AnalyticsConfig();
        served.setCtAccountId(config.getAccountId());
        served.setCtPassCode(config.getSecret());
        return new AnalyticsFactory(context, served).getAnalyticsClass(type);
    }
}
