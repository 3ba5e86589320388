package com.payu.phonepe;

/**
 * Stand-in for PayU's PhonePe plugin state (not served; its name is obfuscated, as the copied code
 * in unnamed calls it): b sets the PayU web service URL, a the payment post URL.
 */
public enum c {
    SINGLETON;

    private String webServiceUrl;
    private String postUrl;

    public void b(String webServiceUrl) {
        this.webServiceUrl = webServiceUrl;
    }

    public void a(String postUrl) {
        this.postUrl = postUrl;
    }
}
