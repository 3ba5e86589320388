package com.valdano.intent.sdk.api;

/**
 * Stand-in for the PhonePe intent SDK's "not initialised" error (the SDK is not served).
 */
public class PhonePeInitException extends Exception {

    public PhonePeInitException(String message) {
        super(message);
    }
}
