/*
 * Sends the payment library's final status on to MPanActivity as the "status" extra and finishes
 * the activity the library handed over. Errors are only logged, and the retry and cancel hooks do
 * nothing. Parcelable carries no fields, so rebuilding through CREATOR yields a new instance with
 * the same behaviour.
 */
package com.raltalio.onlinepan.paymentcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.billdesk.sdk.LibraryPaymentStatusProtocol;
import com.raltalio.onlinepan.mPAN.MPanActivity;

public class EPanPaymentStatusCallBack implements LibraryPaymentStatusProtocol, Parcelable {

    public String tag = "Callback ::: > ";


    public EPanPaymentStatusCallBack() {
    }


    @Override
    public void paymentStatus(String status, Activity activity) {
        Log.d(tag, "paymentStatus(String status, Activity context)....::::Activity:::::" + activity.toString());
        Log.d(tag, "paymentStatus(String status, Activity context)....::::status:::::" + status);

        Intent intent = new Intent(activity, MPanActivity.class);
        // CLEAR_TOP alone, with no SINGLE_TOP, makes an existing standard-mode MPanActivity in the
        // task finish and be recreated, so the status is read from the new instance's launch
        // intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("status", status);
        activity.startActivity(intent);
        // Ends the library's activity so it is not left on the back stack.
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
     * Nothing to read, as writeToParcel writes nothing.
     */
    public EPanPaymentStatusCallBack(Parcel in) {

    }

    public static final Creator CREATOR = new Creator() {
        public String tag = "Callback --- Parcelable.Creator ::: > ";

        public EPanPaymentStatusCallBack createFromParcel(Parcel source) {
            return new EPanPaymentStatusCallBack(source);
        }

        public EPanPaymentStatusCallBack[] newArray(int size) {
            return new EPanPaymentStatusCallBack[size];
        }

    };
}
