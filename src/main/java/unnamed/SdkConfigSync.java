/*
 * Refreshes the PhonePe intent SDK configuration once its cached validity time has passed;
 * otherwise it sends an analytics event recording the current, expiry and last update times. Every
 * collaborator comes from the PhonePe object factory. The config, the sync request and the
 * analytics tracker are required, and lookup failures for them propagate as PhonePeInitException.
 * The refresh passes two optionally found components and a callback, built from the factory and
 * the current config, to the sync request's execute method.
 */
package unnamed;

import com.valdano.intent.sdk.api.PhonePe;
import com.valdano.intent.sdk.api.PhonePeInitException;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import jmjou.jmjou_2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import rmqfk.lupsq;
import rmqfk.qwsnv_2;

import wlgrx.zihjx_2;

public final class SdkConfigSync {
    public static final void syncSdkConfig() throws PhonePeInitException {
        jmjou_2 phonePeObjectFactory = PhonePe.getObjectFactory();
        jmjou.d configObject = phonePeObjectFactory.o(IntentSdkConfig.class);
        Intrinsics.checkNotNullExpressionValue(configObject, "objectFactory.get(IntentSDKConfig::class.java)");
        IntentSdkConfig intentSdkConfig = (IntentSdkConfig)configObject;
        // Refresh only once the cached config has expired
        if (System.currentTimeMillis() > intentSdkConfig.getSdkConfigValidTillMilliSec().longValue()) {
            Logger3.log("checkAvailability", "Starting syncSDKConfig call");
            SyncConfigRequest syncConfigRequest = (SyncConfigRequest)phonePeObjectFactory
                    .o(SyncConfigRequest.class);
            lupsq firstOptionalComponent = null;
            zihjx_2 secondOptionalComponent = null;

            // Each optional lookup is tried on its own. An init failure leaves that component
            // null, and the sync still runs without it.
            try {
                firstOptionalComponent = (lupsq)PhonePe.getObjectFactory().o(lupsq.class);
            } catch (PhonePeInitException ignored) {
                ;
            }

            try {
                secondOptionalComponent = (zihjx_2)PhonePe.getObjectFactory().o(zihjx_2.class);
            } catch (PhonePeInitException ignored) {
                ;
            }

            // The callback is built with the same factory and config that were read above.
            syncConfigRequest.execute(firstOptionalComponent, secondOptionalComponent, new SyncCallback(phonePeObjectFactory, intentSdkConfig));
        } else {
            Logger3.log("PhonePe", "SDK Config refresh not required");
            // The three times are wrapped as Date objects so the event carries readable timestamps
            // rather than raw milliseconds.
            Pair[] pairs = new Pair[]{TuplesKt.to("currentTime", new Date(System.currentTimeMillis())), TuplesKt.to("expiresAt", new Date(intentSdkConfig.getSdkConfigValidTillMilliSec().longValue())), TuplesKt.to("lastUpdateTime", new Date(intentSdkConfig.getLastUpdateTimeOfSDKConfig().longValue()))};
            Map<String, ?> properties = MapsKt.mapOf(pairs);
            String eventName = "SDK_SYNC_CONFIG_NOT_REQUIRED";
            Intrinsics.checkNotNullParameter(eventName, "eventName");

            AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2)PhonePe.getObjectFactory().o(AnalyticsTracker2.class);
            qwsnv_2 event = analyticsTracker.createEvent(eventName);
            if (properties != null) {
                Iterator iterator = properties.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Each map entry becomes one property on the event before it is sent.
                    event.a((String) entry.getKey(), entry.getValue());
                }
            }

            analyticsTracker.sendEvent(event);
        }
    }
}
