/*
 * Holds one shared set of payment-session values in the single enum constant: the current payment
 * type, a custom dialog view, a result callback, a merchant payment type, and post and web-service
 * URLs. Callers read and write each value through plain getters and setters on SINGLETON. Nothing
 * is synchronized, so the last write wins.
 */
package com.payu.gpay.utils;

import android.view.View;

import com.payu.gpay.b;
import com.payu.gpay.callbacks.PayUGPayCallback;

public enum a_2 {

    /**
     * This is the only constant, so every caller reads and writes the same fields for the life of
     * the process.
     */
    SINGLETON;

    public b getCurrentPaymentType() {
        return currentPaymentType;
    }


    public void setCurrentPaymentType(b currentPaymentType) {
        this.currentPaymentType = currentPaymentType;
    }

    private b currentPaymentType;

    public View getPayUCustomDialogView() {
        return payUCustomDialogView;
    }

    public void setPayUCustomDialogView(View payUCustomDialogView) {
        this.payUCustomDialogView = payUCustomDialogView;
    }

    public PayUGPayCallback getPayUGPayCallback() {
        return payUGPayCallback;
    }

    public void setPayUGPayCallback(PayUGPayCallback payUGPayCallback) {
        this.payUGPayCallback = payUGPayCallback;
    }

    private View payUCustomDialogView;
    private PayUGPayCallback payUGPayCallback;

    private d paymentTypeForMerchant;

    public d getPaymentTypeForMerchant() {
        return paymentTypeForMerchant;
    }

    public void setPaymentTypeForMerchant(d paymentTypeForMerchant) {
        this.paymentTypeForMerchant = paymentTypeForMerchant;
    }

    private String postUrl;

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    private String webServiceUrl;

    /**
     * Runs once, when SINGLETON is created. Only webServiceUrl gets a non-null starting value; the
     * other fields stay null until their setters run.
     */
    a_2() {
        this.webServiceUrl = "";
    }

    public String getWebServiceUrl() {
        return webServiceUrl;
    }

    public void setWebServiceUrl(String webServiceUrl) {
        this.webServiceUrl = webServiceUrl;
    }
}
