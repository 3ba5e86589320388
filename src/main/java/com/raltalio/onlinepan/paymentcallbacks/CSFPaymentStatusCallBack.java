/*
 * Receives the payment library's final status through paymentStatus and hands it to CSFActivity as
 * the "status" extra, then closes the activity the library passed in. onError only logs, and
 * tryAgain and cancelTransaction do nothing. Parcelable is implemented with no fields written or
 * read, so a round trip through CREATOR gives a new instance that acts the same, since the class
 * keeps no state beyond its log tag.
 */
package com.raltalio.onlinepan.paymentcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.billdesk.sdk.LibraryPaymentStatusProtocol;
import com.raltalio.onlinepan.CSFActivity;

public class CSFPaymentStatusCallBack implements LibraryPaymentStatusProtocol, Parcelable {

    public String tag = "Callback ::: > ";


    public CSFPaymentStatusCallBack() {
    }


    @Override
    public void paymentStatus(String status, Activity activity) {
        Log.d(tag, "paymentStatus(String status, Activity context)....::::Activity:::::" + activity.toString());
        Log.d(tag, "paymentStatus(String status, Activity context)....::::status:::::" + status);

        Intent intent = new Intent(activity, CSFActivity.class);
        // CLEAR_TOP drops any screens above an existing CSFActivity and SINGLE_TOP hands it the
        // result in onNewIntent, rather than to a new copy without the variant's extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("status", status);
        activity.startActivity(intent);
        // Finishing the library's activity after the launch keeps Back from returning to the
        // payment screen once the result is handed on.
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
        // 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    public CSFPaymentStatusCallBack(Parcel in) {

    }

    public static final Creator CREATOR = new Creator() {
        public String tag = "Callback --- Parcelable.Creator ::: > ";

        public CSFPaymentStatusCallBack createFromParcel(Parcel source) {
            return new CSFPaymentStatusCallBack(source);
        }

        public CSFPaymentStatusCallBack[] newArray(int size) {
            return new CSFPaymentStatusCallBack[size];
        }

    };
}
