package jmjou;

/**
 * Stand-in for the PhonePe intent SDK's type of the objects its factory (jmjou_2) gives (the SDK
 * is not served).
 */
public interface d {
}
