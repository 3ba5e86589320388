package unnamed;

import android.util.Log;

import jmjou.d;

import rmqfk.qwsnv_2;

/**
 * Stand-in for the PhonePe intent SDK's analytics (the SDK is not served): makes events and, with
 * no analytics service to send them to, logs them.
 */
public class AnalyticsTracker2 implements d {

    public qwsnv_2 createEvent(String name) {
        return new qwsnv_2(name);
    }

    public void sendEvent(qwsnv_2 event) {
        Log.d("PhonePe", event.name + " " + event.attributes);
    }
}
