package unnamed;

/**
 * Stand-in for the error part of the PhonePe SDK's payment-gateway response (the SDK is not served; no
 * code reads its members).
 */
public final class ResponseError {
}
