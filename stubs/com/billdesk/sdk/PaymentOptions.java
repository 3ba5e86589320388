package com.billdesk.sdk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the BillDesk SDK's payment screen (the SDK is not served). No payment is ever made.
 * A screen starts it with the extras "msg" (the BillDesk message), "token" (optional),
 * "user-email", "user-mobile" and "callback" (a Parcelable {@link LibraryPaymentStatusProtocol}).
 * On create it hands the callback a status in the form the app's screens read,
 * "status,txnid,description,vendor txn,amount,message": "failure" with amount 0.00, saying the
 * payment was not made. The txnid and amount are the message's 2nd and 4th '|' fields, as in a
 * BillDesk message. Only test code may set {@link #paid} (package-private) to have it report a
 * payment instead. The fields below x..G and Q are the ones the SDK's own menu fragment
 * (unnamed.PaymentMenuFragment) reads, named as that code calls them.
 */
public class PaymentOptions extends FragmentActivity {

    static boolean paid;

    public String x;
    public boolean D;
    public LinearLayout E;
    public String[] t = new String[0];
    public String[] u = new String[0];
    public View.OnClickListener J;
    public SharedPreferences G;
    public ViewGroup C;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra("msg");
        String[] fields = msg == null ? new String[0] : msg.split("\\|");
        String txnId = fields.length > 1 ? fields[1] : "NA";
        String amount = fields.length > 3 ? fields[3] : "0.00";
        String status = paid
                ? "success," + txnId + ",Payment made,TEST" + txnId + "," + amount + ",Payment made"
                : "failure," + txnId + ",Payment not made,NA,0.00,Payment not made";
        LibraryPaymentStatusProtocol callback = getIntent().getParcelableExtra("callback");
        callback.paymentStatus(status, this);
    }

    /** The footer view under the menu. */
    public View Q(boolean showCancel) {
        return new View(this);
    }
}
