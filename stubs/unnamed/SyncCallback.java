package unnamed;

import jmjou.jmjou_2;

/**
 * Stand-in for the PhonePe intent SDK's callback of a configuration refresh (the SDK is not
 * served): the factory and the configuration the refresh is for.
 */
public class SyncCallback {

    public final jmjou_2 factory;
    public final IntentSdkConfig config;

    public SyncCallback(jmjou_2 factory, IntentSdkConfig config) {
        this.factory = factory;
        this.config = config;
    }
}
