/*
 * Receives payment outcomes from a web page through JavaScript-exposed methods, logs an analytics
 * event for each one, then reports to the UPI callback in h.f and closes the activity.
 * onPayuSuccess and onPayuFailure only store the response and success flag and start a
 * MerchantResponseTimer built over this handler. onSuccess and onFailure store the message and
 * call finishWithResult, which cancels any timer and reports on the UI thread. onCancel instead
 * sets a cancelled activity result carrying the given text and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.R;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

/** Handler for UPI transaction results and payment status */
public class UpiResultHandler {

  /**
   * Set by startTimeout and cancelled at the start of finishWithResult.
   */
  public CountDownTimer timeoutTimer;
  public final Activity activity;
  public final PayUAnalytics analytics;
  public final UpiConfig upiConfig;
  /**
   * Starts as FALSE, so finishWithResult reports failure unless onPayuSuccess has run.
   */
  public Boolean paymentSuccess = Boolean.FALSE;
  /**
   * The stored response becomes the first callback argument, and message, set by onSuccess or
   * onFailure, becomes the second.
   */
  public String merchantResponse;
  public String message;

  /**
   * Constructor for UpiResultHandler.
   *
   * @param activity the activity context.
   * @param analytics the analytics instance.
   * @param upiConfig the UPI configuration.
   */
  public UpiResultHandler(Activity activity, PayUAnalytics analytics, UpiConfig upiConfig) {
    this.activity = activity;
    this.analytics = analytics;
    this.upiConfig = upiConfig;
  }

  /** Start timeout timer for merchant response */
  public final void startTimeout() {
    // When h.c is set, starts a timer using its merchant response timeout with one-second ticks.
    // Otherwise error 1022 is sent to h.f if that is set; with both null, nothing happens.
    if (com.payu.upisdk.b.h.c != null) {
      timeoutTimer =
          new MerchantResponseTimer(this, com.payu.upisdk.b.h.c.getMerchantResponseTimeout(), 1000L)
              .start();
    } else if (com.payu.upisdk.b.h.f != null) {
      com.payu.upisdk.b.h.f.onUpiErrorReceived(
          1022,
          "UpiConfig must not be null! " + this.getClass().getSimpleName());
    }
  }

  /** Send analytics event */
  public final void sendAnalytics(String eventName, String api) {
    try {
      // An empty api text logs no event. Any exception while building or logging the event is
      // caught and only written to the log.
      if (!TextUtils.isEmpty(api)) {
        analytics.log(
            UpiUtil.buildPayload(
                activity.getApplicationContext(),
                eventName,
                api.toLowerCase(),
                upiConfig.getMerchantKey(),
                upiConfig.getTransactionID()));
      }
    } catch (Exception e) {
      Logger2.log("Class Name: " + getClass().getCanonicalName() + "Exception" + e.getMessage());
    }
  }

  /**
   * Finishes the activity and reports the payment result to the callback.
   */
  public final void finishWithResult() {

    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }

    // With no live activity there is nothing to report to or finish, so the callback is skipped
    // entirely.
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    // After lowercasing in sendAnalytics, a successful payment logs "onmerchanturlfinished
    // issuccesstransactiontrue".
    sendAnalytics(
        "trxn_status_upi_sdk",
        "onMerchantUrlFinished isSuccessTransaction" + paymentSuccess);
    // JavaScript interface methods are called on a WebView background thread, so the callback and
    // finish are moved to the UI thread.
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            // Checked again because the activity can finish between posting this runnable and
            // running it.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
              if (paymentSuccess) {
                PayUUPICallback payUpiSdkCallback = com.payu.upisdk.b.h.f;
                if (payUpiSdkCallback != null) {
                  payUpiSdkCallback.onPaymentSuccess(merchantResponse, message);
                } else {
                  Logger2.log(
                      "Class Name: "
                          + getClass().getCanonicalName()
                          + "No PayUUpiSdkCallback found,used when trying payment through CB, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)");
                }
              } else {
                PayUUPICallback payUpiSdkCallback = com.payu.upisdk.b.h.f;
                if (payUpiSdkCallback != null) {
                  payUpiSdkCallback.onPaymentFailure(merchantResponse, message);
                } else {
                  Logger2.log(
                      "Class Name: "
                          + getClass().getCanonicalName()
                          + "No PayUUpiSdkCallback found,used when trying payment through UPI SDK, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)");
                }
              }
              // The payment type is reset to "none" after the outcome is reported, on both the
              // success and failure paths.
              upiConfig.setPaymentType("none");
              if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
              }
            }
          }
        });
  }

  /** cb request cancelled by customer */
  @JavascriptInterface
  public void onCancel() {
    Logger2.log("Class Name: " + getClass().getCanonicalName() + "onCancel ");
    // Delegates to the one-argument form with empty text, so the result extra is "" and no
    // analytics event is logged.
    onCancel("");
  }

  /** cb request fails */
  @JavascriptInterface
  public void onFailure(String data) {
    this.message = data;
    sendAnalytics("trxn_status_upi_sdk_onFailure", data);
    finishWithResult();
  }

  /** cb request fails at PayU */
  @JavascriptInterface
  public void onPayuFailure(String data) {
    Logger2.log("Class Name: " + getClass().getCanonicalName() + "onPayuFailure " + data);

    // The activity check only guards the analytics event and stored fields; the timer is started
    // either way.
    if (activity != null) {

      sendAnalytics("trxn_status_upi_sdk_onPayuFailure", data);
      paymentSuccess = Boolean.FALSE;
      merchantResponse = data;
    }
    startTimeout();
  }

  /** cb request successful at PayU */
  @JavascriptInterface
  public void onPayuSuccess(String data) {
    // The success flag is stored before the timer starts, so a later finishWithResult reports
    // success.
    paymentSuccess = Boolean.TRUE;
    sendAnalytics("trxn_status_upi_sdk_onPayuSuccess", data);
    merchantResponse = data;
    Logger2.log("Class Name: " + getClass().getCanonicalName() + "onPayUSucess " + data);
    startTimeout();
  }

  /** cb request successful */
  @JavascriptInterface
  public void onSuccess() {
    onSuccess("");
  }

  /** cb request successful */
  @JavascriptInterface
  public void onSuccess(String data) {

    Logger2.log("Class Name: " + getClass().getCanonicalName() + "onSuccess " + data);
    this.message = data;
    sendAnalytics("trxn_status_upi_sdk_onSuccess", data);
    finishWithResult();
  }

  /** cb request cancelled by customer */
  @JavascriptInterface
  public void onCancel(String result) {
    Logger2.log("Class Name: " + getClass().getCanonicalName() + "onCancel " + result);
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }
    sendAnalytics("trxn_status_upi_sdkcancel_transaction", result);
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
              Intent data = new Intent();
              // The extra's key comes from the cb_result string resource, and the activity result
              // is RESULT_CANCELED.
              data.putExtra(activity.getString(R.string.cb_result), result);
              activity.setResult(Activity.RESULT_CANCELED, data);
              upiConfig.setPaymentType("none");

              if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
              }
            }
          }
        });
  }
}
