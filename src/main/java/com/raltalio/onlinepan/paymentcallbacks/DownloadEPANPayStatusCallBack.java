/*
 * Forwards the payment library's final status to DownloadMPanAct in a "status" extra, then
 * finishes the activity the library supplied. onError only logs, and the retry and cancel hooks
 * are empty. The Parcelable side writes and reads nothing, so CREATOR simply builds a fresh,
 * equivalent object.
 */
package com.raltalio.onlinepan.paymentcallbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.billdesk.sdk.LibraryPaymentStatusProtocol;
import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

public class DownloadEPANPayStatusCallBack implements LibraryPaymentStatusProtocol, Parcelable {

    public String tag = "Callback ::: > ";


    public DownloadEPANPayStatusCallBack() {
    }


    @Override
    public void paymentStatus(String status, Activity activity) {
        Log.d(tag, "paymentStatus(String status, Activity context)....::::Activity:::::" + activity.toString());
        Log.d(tag, "paymentStatus(String status, Activity context)....::::status:::::" + status);

        Intent intent = new Intent(activity, DownloadMPanAct.class);
        // Without SINGLE_TOP, CLEAR_TOP on a standard-mode DownloadMPanAct already in the task
        // finishes that instance and creates a new one, so the status arrives in the new
        // instance's starting intent rather than in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("status", status);
        activity.startActivity(intent);
        // Closes the library's screen so Back doesn't lead to it.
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
     * Reads nothing because writeToParcel writes nothing.
     */
    public DownloadEPANPayStatusCallBack(Parcel in) {

    }

    public static final Creator CREATOR = new Creator() {
        public String tag = "Callback --- Parcelable.Creator ::: > ";

        public DownloadEPANPayStatusCallBack createFromParcel(Parcel source) {
            return new DownloadEPANPayStatusCallBack(source);
        }

        public DownloadEPANPayStatusCallBack[] newArray(int size) {
            return new DownloadEPANPayStatusCallBack[size];
        }

    };
}
