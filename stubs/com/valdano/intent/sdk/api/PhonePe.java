package com.valdano.intent.sdk.api;

import jmjou.jmjou_2;

/**
 * Stand-in for the PhonePe intent SDK's entry point (the SDK is not served). No payment is ever
 * made: the SDK is never initialised here, so getObjectFactory throws PhonePeInitException and
 * shouldShow answers that PhonePe is not to be offered.
 */
public final class PhonePe {

    private PhonePe() {
    }

    public static jmjou_2 getObjectFactory() throws PhonePeInitException {
        throw new PhonePeInitException("PhonePe SDK is not initialised");
    }

    public static void shouldShow(ShowPhonePeCallback callback) throws PhonePeInitException {
        callback.onResponse(false);
    }
}
