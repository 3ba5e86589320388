package com.billdesk.sdk;

/**
 * Test code only: makes the PaymentOptions stand-in report a payment (true) or, as it does by
 * default, that no payment was made (false).
 */
public final class PaymentOptionsPaid {

    private PaymentOptionsPaid() {
    }

    public static void set(boolean paid) {
        PaymentOptions.paid = paid;
    }
}
