/*
 * Receives payment outcomes from page script through WebView JavaScript-interface methods, then
 * invokes a callback and closes the activity. onPayuSuccess and onPayuFailure record the outcome
 * and start a 100-second countdown. A later onSuccess or onFailure stores result data and finishes
 * at once, and if neither arrives the countdown's end finishes with what was recorded.
 * finishPayment reports to the callback held by the a_2 singleton. onCancel closes the activity
 * with a cancelled result and no callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;

import com.payu.gpay.R;
import com.payu.gpay.utils.a_2;

public class JsPaymentBridge {

    public Activity activity;
    /**
     * Starts false, so finishing before any onPayuSuccess reports failure.
     */
    public Boolean isSuccess = Boolean.FALSE;
    public String paymentResponse;
    /**
     * Set by onSuccess or onFailure; it is null if the countdown ends before either has run.
     */
    public String resultData ;
    public CountDownTimer timer;

    public JsPaymentBridge(Activity activity) {
        this.activity = activity;
    }
    public final void startTimer() {

        // Runs for 100 seconds (100 * 1000 ms) with one-second ticks that do nothing; only
        // onFinish acts.
        timer = new CountDownTimer(100 * 1000,  1000) {

            public void onTick(long millisUntilFinished) {
                // Not used in this implementation
            }

            public void onFinish() {
                if (activity != null) {
                    if (!activity.isFinishing() && !activity.isDestroyed()){
                        // JavaScript-interface calls arrive off the main thread, so UI work is
                        // posted to it, and the activity is checked again there because it may
                        // have begun finishing in between.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed())) {
                                    finishPayment();
                                }
                            }
                        });

                    }
                }
            }
        }.start();

    }
    public final void finishPayment() {
        // Cancelled first so that a pending countdown does not finish the payment a second time
        // after an early onSuccess or onFailure.
        if (timer != null)
            timer.cancel();
        if (activity != null)
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed())) {
                            // isSuccess picks the callback method; both receive the recorded
                            // response and result data, either of which may still be null.
                            if (isSuccess) {
                                a_2 state = a_2.SINGLETON;
                                if (state.getPayUGPayCallback() != null) {
                                    state.getPayUGPayCallback().onPaymentSuccess(paymentResponse, resultData);
                                }
                            } else {
                                a_2 state = a_2.SINGLETON;
                                if (state.getPayUGPayCallback() != null) {
                                    state.getPayUGPayCallback().onPaymentFailure(paymentResponse, resultData);
                                }
                            }
                            // The activity closes only after the callback has run, and only if it
                            // is still alive.
                            if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed()))
                                activity.finish();
                        }
                    }
                });
            }
    }


    @JavascriptInterface
    public void onPayuSuccess(String result) {
        PayuLog.verbose("Javascript onPayuSuccess " + result);
        isSuccess = true;
        paymentResponse = result;
        PayuLog.verbose("onPayUSucess " + result);
        startTimer();
    }

    @JavascriptInterface
    public void onPayuFailure(String result) {
        PayuLog.verbose("Javascript onPayuFailure Result " + result);
        if (activity != null) {
            isSuccess = false;
            paymentResponse = result;
        }
        startTimer();
    }
    @JavascriptInterface
    public void onSuccess(String result) {
        PayuLog.verbose("Javascript onSuccess " + result);
        resultData = result;
        finishPayment();
    }
    @JavascriptInterface
    public void onCancel(String result) {
        PayuLog.verbose("Javascript onCancel " + result);
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed())) {
                            // The result string goes back as an intent extra keyed by a string
                            // resource, with RESULT_CANCELED as the result code.
                            Intent intent = new Intent();
                            intent.putExtra(activity.getString(R.string.payu_network_result), result);
                            activity.setResult(Activity.RESULT_CANCELED, intent);
                            if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed()))
                                activity.finish();
                        }
                    }
                });

            }

        }

    }
    @JavascriptInterface
    public void onFailure(String result) {
        PayuLog.verbose("Javascript onFailure Result " + result);
        resultData = result;
        finishPayment();
    }
    /**
     * The variants without an argument pass an empty string to their one-argument forms.
     */
    @JavascriptInterface
    public void onSuccess() {
        PayuLog.verbose("Javascript onSuccess ");
        onSuccess("");
    }

    @JavascriptInterface
    public void onCancel() {
        PayuLog.verbose("Javascript onCancel ");
        onCancel("");
    }

}
