/*
 * Delivers the payment library's final status to AndroidXMLParsingActivity in a "status" extra and
 * finishes the activity the library gave it. onError only logs, and tryAgain and cancelTransaction
 * are empty. The parcel methods write and read no data, so CREATOR only makes a new, equivalent
 * instance.
 */
package com.raltalio.onlinepan.paymentcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.billdesk.sdk.LibraryPaymentStatusProtocol;
import com.raltalio.onlinepan.AndroidXMLParsingActivity;

public class NewFormPaymentStatusCallBack implements LibraryPaymentStatusProtocol, Parcelable {

    public String tag = "Callback ::: > ";


    public NewFormPaymentStatusCallBack() {
    }


    @Override
    public void paymentStatus(String status, Activity activity) {
        Log.d(tag, "paymentStatus(String status, Activity context)....::::Activity:::::" + activity.toString());
        Log.d(tag, "paymentStatus(String status, Activity context)....::::status:::::" + status);

        Intent intent = new Intent(activity, AndroidXMLParsingActivity.class);
        // Because SINGLE_TOP is not set, an AndroidXMLParsingActivity already in the task is
        // finished and started again, unless its launch mode says otherwise, and it reads the
        // status from the intent it starts with.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("status", status);
        activity.startActivity(intent);
        // Removes the library's activity so Back skips it.
        activity.finish();
    }

    @Override
    public void onError(Exception e) {
        Log.d(tag, "onError() called with: e = [" + e + "]");
    }

    @Override
    public void tryAgain() {

    }

    @Override
    public void cancelTransaction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    public NewFormPaymentStatusCallBack(Parcel in) {

    }

    public static final Creator CREATOR = new Creator() {
        public String tag = "Callback --- Parcelable.Creator ::: > ";

        public NewFormPaymentStatusCallBack createFromParcel(Parcel source) {
            return new NewFormPaymentStatusCallBack(source);
        }

        public NewFormPaymentStatusCallBack[] newArray(int size) {
            return new NewFormPaymentStatusCallBack[size];
        }

    };
}
