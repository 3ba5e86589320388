package jmjou;

import com.valdano.intent.sdk.api.PhonePeInitException;

/**
 * Stand-in for the PhonePe intent SDK's object factory (the SDK is not served; its packages are
 * obfuscated, named as the copied code in unnamed calls them). o gives the SDK's instance of a
 * type; with no SDK here it has none to give.
 */
public class jmjou_2 {

    public d o(Class<?> type) throws PhonePeInitException {
        throw new PhonePeInitException("PhonePe SDK is not initialised");
    }
}
