package com.valdano.intent.sdk.api;

/**
 * Stand-in for the PhonePe intent SDK's answer to whether PhonePe can be offered (the SDK is not
 * served).
 */
public interface ShowPhonePeCallback {
    void onResponse(boolean shouldShow);
}
