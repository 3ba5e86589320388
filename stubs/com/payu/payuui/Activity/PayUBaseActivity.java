package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.paymentparamhelper.PaymentParams;

/**
 * Stand-in for PayU's checkout screen from the payuui module (not served). No payment is ever
 * made. A screen starts it for a result with the extras "payuConfig", "payment_params" and
 * "payu_hashes"; it finishes at once with RESULT_CANCELED and the extra "result" in the form the
 * app's screens read, "status,txnid,description,vendor txn,amount,message": "failure", amount
 * 0.00, saying the payment was not made, for the txnid of the payment params.
 */
public class PayUBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentParams params = getIntent().getParcelableExtra("payment_params");
        String txnId = params != null && params.getTxnId() != null ? params.getTxnId() : "NA";
        Intent result = new Intent();
        result.putExtra("result", "failure," + txnId + ",Payment not made,NA,0.00,Payment not made");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
