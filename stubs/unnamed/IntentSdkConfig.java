package unnamed;

import jmjou.d;

/**
 * Stand-in for the PhonePe intent SDK's cached configuration (the SDK is not served): until when it
 * is valid and when it was last updated, in epoch milliseconds.
 */
public class IntentSdkConfig implements d {

    private Long sdkConfigValidTillMilliSec = 0L;
    private Long lastUpdateTimeOfSDKConfig = 0L;

    public Long getSdkConfigValidTillMilliSec() {
        return sdkConfigValidTillMilliSec;
    }

    public Long getLastUpdateTimeOfSDKConfig() {
        return lastUpdateTimeOfSDKConfig;
    }
}
