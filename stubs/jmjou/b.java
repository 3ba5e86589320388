package jmjou;

/**
 * Stand-in for the PhonePe intent SDK's provider of the SDK identifier (the SDK is not served);
 * unnamed.SdkIdentifierProvider is one.
 */
public abstract class b implements d {

    public abstract String a();
}
