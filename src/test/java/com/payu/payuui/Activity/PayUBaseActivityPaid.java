package com.payu.payuui.Activity;

/**
 * Test code only: makes the PayUBaseActivity stand-in report a payment (true) or, as it does by
 * default, that no payment was made (false).
 */
public final class PayUBaseActivityPaid {

    private PayUBaseActivityPaid() {
    }

    public static void set(boolean paid) {
        PayUBaseActivity.paid = paid;
    }
}
