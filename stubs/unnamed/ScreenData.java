package unnamed;

/**
 * Stand-in for the screen data part of the PhonePe SDK's payment-gateway response (the SDK is not served; no
 * code reads its members).
 */
public final class ScreenData {
}
