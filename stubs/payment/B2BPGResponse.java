package payment;

/**
 * Stand-in for the PhonePe SDK's payment-gateway response (the SDK is not served; no members are
 * called).
 */
public class B2BPGResponse {
}
