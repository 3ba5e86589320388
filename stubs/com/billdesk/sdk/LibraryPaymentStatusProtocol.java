package com.billdesk.sdk;

import android.app.Activity;

/**
 * Stand-in for the BillDesk SDK's LibraryPaymentStatusProtocol (the SDK is not served): the callback
 * that a payment screen passes to {@link PaymentOptions} under the extra "callback". PaymentOptions
 * calls paymentStatus with the payment result; the other members are what the app's callbacks
 * implement.
 */
public interface LibraryPaymentStatusProtocol {

    void paymentStatus(String status, Activity context);

    void onError(Exception e);

    void tryAgain();

    void cancelTransaction();
}
