package unnamed;

import android.content.Context;

import com.payu.upisdk.callbacks.PayUUPICallback;

/**
 * Base of the PayU UPI payment-option handlers: the merchant's callback, and the check whether the
 * option can be offered.
 */
public abstract class BasePaymentHandler {

    public PayUUPICallback callback;

    public abstract void checkPaymentOptionAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials) throws Exception;
}
