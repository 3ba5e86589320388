/*
 * Runs a PayU payment through the Google Pay in-app client or an intent fallback, and reports
 * results through a PayUGPayCallback kept in the shared a_2.SINGLETON. checkForPaymentAvailability
 * posts a details command and answers with an initialisation success or failure callback.
 * startPayment stores the post data, resets both readiness flags and asks the in-app client about
 * UPI, cards or both, according to the merchant's payment type. Each answer leads to
 * handlePaymentType, which picks card, in-app UPI or intent payment. makePayment posts on a thread
 * pool, and onPayuNetworkAsyncTaskResponse routes both network replies by their task tag, either
 * opening GPayResponseActivity or reporting an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.payu.gpay.GPay;
import com.payu.gpay.GPayResponseActivity;
import com.payu.gpay.b;
import com.payu.gpay.callbacks.PayUGPayCallback;
import com.payu.gpay.utils.a_2;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public class GPayHandler implements PayuNetworkAsyncTaskInterface {

    /**
     * Post data of the current payment without the flow suffixes that makePayment appends;
     * handlePaymentType, startIntentPayment and the response handler all reuse it.
     */
    public String postData;
    public Activity activity;
    public String merchantKey;
    /**
     * Scratch result of the latest readiness task; each completion listener writes it and reads it
     * straight back before copying it into the UPI or card flag.
     */
    public boolean readyToPay;
    /**
     * Created anew by startPayment; checkReadyForType calls it, so it must be set before any
     * readiness check runs.
     */
    public com.google.android.apps.nbu.paisa.inapp.client.api.b gPayClient;
    // -1: not checked yet, 0: not ready, 1: ready for the in-app flow
    public int cardInAppFlow = -1, upiInAppFlow = -1;

    /**
     * Posts key, hash and commandVar to the web service URL and answers in
     * onPayuNetworkAsyncTaskResponse under the tag check_payment_option. The callback is stored
     * first so that the reply can reach it, and a null callback throws before any state changes.
     */
    @SuppressWarnings("unused")
    public void checkForPaymentAvailability(Activity activity, PayUGPayCallback payUGPayCallback, String hash, String key, String commandVar) {
        PayuLog.verbose("GPay checkForPaymentAvailability");
        if (payUGPayCallback == null)
            throw new IllegalStateException("PayUGPayCallback cannot be null");

        this.activity = activity;
        this.merchantKey = key;
        if (activity != null && !activity.isDestroyed() && !this.activity.isDestroyed())
            com.payu.gpay.utils.b.a(this.activity, (View) null);

        a_2 payUGPayState = a_2.SINGLETON;
        payUGPayState.setPayUGPayCallback(payUGPayCallback);

        PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        payUNetworkAsyncTaskData.setHttpMethod("POST");
        payUNetworkAsyncTaskData.setUrl(payUGPayState.getWebServiceUrl());
        // For key K, hash H and commandVar V the body is
        // command=payment_related_details_for_mobile_sdk&key=K&hash=H&var1=V.
        payUNetworkAsyncTaskData.setPostData(buildDetailsPostData(key, hash, commandVar));

        PayUNetworkAsyncTask payUNetworkAsyncTask = new PayUNetworkAsyncTask(this, "check_payment_option");
        payUNetworkAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskData);
    }


    /**
     * Entry point for a payment: the callback, dialog view and activity are stored before any
     * readiness check, so later listeners and makePayment can read them. Nothing further happens
     * when activity is null or finishing.
     */
    @SuppressWarnings("unused")
    public void startPayment(Activity activity, String params, PayUGPayCallback payUGPayCallback, String key, View customDialogView) {
        if (payUGPayCallback == null)
            throw new IllegalStateException("PayUGPayCallback cannot be null");

        this.postData = new com.payu.gpay.utils.b().b(params);

        this.merchantKey = key;
        a_2 payUGPayState = a_2.SINGLETON;
        payUGPayState.setPayUGPayCallback(payUGPayCallback);
        payUGPayState.setPayUCustomDialogView(customDialogView);
        this.activity = activity;

        if (activity != null && !activity.isFinishing())
            com.payu.gpay.utils.b.a(this.activity, (View) null);

        if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed()) {
            // When this check on the activity fails, no readiness check runs and the response
            // activity opens with the stored post data instead.
            if (com.payu.gpay.utils.b.b((android.content.Context) this.activity)) {
                gPayClient = com.google.android.apps.nbu.paisa.inapp.client.api.c.a();

                PayuLog.verbose("Request JSON:Card  " + buildPaymentMethodsJson("CARD"));
                PayuLog.verbose("Request JSON:UPI  " + buildPaymentMethodsJson("UPI"));

                PayuLog.verbose("reference Object:  " + this.activity);
                PayuLog.verbose("Merchant Key:::::: :  " + key);

                // Both flags go back to -1 so answers from an earlier payment cannot satisfy the
                // wait in handlePaymentType; for CARDS_UPI_BOTH two checks run, and payment starts
                // only after both have answered.
                cardInAppFlow = -1;
                upiInAppFlow = -1;
                switch (payUGPayState.getPaymentTypeForMerchant()) {
                    case UPI_ONLY:
                        checkReadyForType("UPI");
                        break;
                    case CARDS_UPI_BOTH:
                        checkReadyForType("UPI");
                        checkReadyForType("CARD");
                        break;
                    case CARDS_ONLY:
                        checkReadyForType("CARD");
                        break;
                }
            } else {
                launchResponseActivity(postData);
            }
        }
    }

    /**
     * Asks the in-app client whether the method can be used. Once the Task completes, it stores 1
     * or 0 in the matching flag and calls handlePaymentType. If the activity is gone, no task
     * starts and the flag stays -1, so no payment follows.
     */
    public final void checkReadyForType(String paymentMethod) {
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Task<Boolean> readyToPayTask = gPayClient.b(activity, buildPaymentMethodsJson(paymentMethod));
                readyToPayTask.addOnCompleteListener(task -> {
                    // getResult is read only after a successful task, and Boolean.TRUE.equals
                    // turns a null result into false, so a failed task counts as not ready.
                    setReadyToPay(task.isSuccessful() && Boolean.TRUE.equals(task.getResult()));
                    PayuLog.verbose("Is Ready:::> type " + paymentMethod + "  >> " + isReadyToPay());
                    if (paymentMethod.equals("UPI")) {
                        if (isReadyToPay())
                            setUpiInAppFlow(1);
                        else
                            setUpiInAppFlow(0);
                    } else {
                        if (isReadyToPay())
                            setCardInAppFlow(1);
                        else
                            setCardInAppFlow(0);
                    }
                    runPaymentFlow();
                });
            }
        } catch (NoSuchAlgorithmException ex) {
            // If the client call throws NoSuchAlgorithmException, the intent path is used instead.
            startIntentPayment();
        }
    }

    private void setUpiInAppFlow(int upiInAppFlow) {
        this.upiInAppFlow = upiInAppFlow;
    }

    private void setCardInAppFlow(int cardInAppFlow) {
        this.cardInAppFlow = cardInAppFlow;
    }

    private void runPaymentFlow() {
        handlePaymentType();
    }

    private boolean isReadyToPay() {
        return readyToPay;
    }

    private void setReadyToPay(boolean readyToPayTask) {
        this.readyToPay = readyToPayTask;
    }

    /**
     * Decides the route from the flags and does nothing while a needed flag is still -1.
     * CARDS_ONLY with cards not ready reports error 3 and does not fall back. UPI_ONLY with UPI
     * not ready falls back to the intent path. CARDS_UPI_BOTH prefers card, then in-app UPI, then
     * intent; for example, card 0 and UPI 1 gives makePayment with b.IN_APP.
     */
    public final void handlePaymentType() {
        a_2 payUGPayState = a_2.SINGLETON;
        switch (payUGPayState.getPaymentTypeForMerchant()) {
            case CARDS_ONLY:
                if (cardInAppFlow != -1) {
                    if (cardInAppFlow == 1) {
                        if (payUGPayState.getPayUGPayCallback() != null && postData != null)
                            makePayment(postData, b.CARD, payUGPayState.getPayUGPayCallback());
                    } else if (payUGPayState.getPayUGPayCallback() != null) {
                        payUGPayState.getPayUGPayCallback().onGpayErrorReceived(3, "Gpay can't initiate card payments. Please check cards on Gpay cards.");
                    }
                }
                break;
            case UPI_ONLY:
                if (upiInAppFlow != -1) {
                    if (upiInAppFlow == 1) {
                        if (payUGPayState.getPayUGPayCallback() != null && postData != null)
                            makePayment(postData, b.IN_APP, payUGPayState.getPayUGPayCallback());
                    } else {
                        startIntentPayment();
                    }
                }
                break;
            case CARDS_UPI_BOTH:
                // Each completion listener calls this method, so the first of the two answers
                // passes through without action and the second one picks the route.
                if (upiInAppFlow != -1 && cardInAppFlow != -1) {
                    if (cardInAppFlow == 1) {
                        if (payUGPayState.getPayUGPayCallback() != null && postData != null)
                            makePayment(postData, b.CARD, payUGPayState.getPayUGPayCallback());
                    } else if (upiInAppFlow == 1) {
                        if (payUGPayState.getPayUGPayCallback() != null && postData != null)
                            makePayment(postData, b.IN_APP, payUGPayState.getPayUGPayCallback());
                    } else {
                        startIntentPayment();
                    }
                }
                break;
        }
    }

    /**
     * Posts the payment to the post URL and answers in onPayuNetworkAsyncTaskResponse under the
     * tag make_payment; it throws IllegalStateException when the callback or post URL is null.
     */
    public final void makePayment(String postData, b bType, PayUGPayCallback payUGPayCallback) {
        PayuLog.verbose("Version Cb " + GPay.cb_version_name);
        PayuLog.verbose("Version UPI Sdk " + GPay.upi_sdk_version);

        a_2 payUGPayState = a_2.SINGLETON;
        payUGPayState.setPayUGPayCallback(payUGPayCallback);

        if (payUGPayState.getPayUGPayCallback() == null)
            throw new IllegalStateException("PayUGPayCallback cannot be null");

        if (payUGPayState.getPostUrl() == null)
            throw new IllegalStateException("PayU URL cannot be null");

        // The unsuffixed data is stored before the concat below, so the response activity later
        // receives it without the flow parameters.
        this.postData = postData;
        // For data key=K&txnid=T and b.CARD, the body becomes
        // key=K&txnid=T&txn_s2s_flow=2&sdk_flow_type= followed by b.CARD.getPaymentType().
        postData = postData.concat("&txn_s2s_flow=2").concat("&sdk_flow_type=" + bType.getPaymentType());
        // merchantKey becomes the value under key in what com.payu.gpay.utils.b.d returns for the
        // body, so it follows the data rather than the key passed earlier.
        merchantKey = (String) com.payu.gpay.utils.b.d(postData).get("key");

        PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        payUNetworkAsyncTaskData.setUrl(payUGPayState.getPostUrl());
        payUNetworkAsyncTaskData.setPostData(postData);
        PayuLog.verbose("URL make payment " + payUGPayState.getPostUrl());
        PayuLog.verbose("Request make payment " + postData);
        payUNetworkAsyncTaskData.setHttpMethod("POST");

        if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed())
            com.payu.gpay.utils.b.a(this.activity, payUGPayState.getPayUCustomDialogView());

        PayUNetworkAsyncTask payUNetworkAsyncTask = new PayUNetworkAsyncTask(this, "make_payment");
        payUNetworkAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskData);
    }

    public final String buildDetailsPostData(String key, String hash, String commandVar) {
        return "command=payment_related_details_for_mobile_sdk&key="
                + key + "&hash="
                + hash + "&var1=" + commandVar;
    }

    /**
     * Builds the readiness request for CARD or UPI as a string; null, any other value or a
     * JSONException gives null. For UPI the request holds apiVersion 2, apiVersionMinor 0 and
     * allowedPaymentMethods with one entry of type UPI. For CARD, that entry also carries
     * parameters allowing the VISA and MASTERCARD networks.
     */
    public String buildPaymentMethodsJson(String paymentMethod) {
        try {

            if (paymentMethod == null || (!paymentMethod.equals("CARD") && !paymentMethod.equals("UPI"))) {
                PayuLog.verbose("Payment type is not defined...");
                return null;
            }

            JsonResponse paymentMethodsJson = new JsonResponse();
            paymentMethodsJson.put("apiVersion", 2);
            paymentMethodsJson.put("apiVersionMinor", 0);

            JsonResponse baseCardPaymentMethodJson = new JsonResponse();
            baseCardPaymentMethodJson.put("type", paymentMethod);

            if (paymentMethod.equals("CARD")) {

                JsonResponse baseCardParameters = new JsonResponse();
                JsonArray allowedCardNetworks = new JsonArray();
                allowedCardNetworks.put("VISA");
                allowedCardNetworks.put("MASTERCARD");
                baseCardParameters.put("allowedCardNetworks", allowedCardNetworks);
                baseCardPaymentMethodJson.put("parameters", baseCardParameters);
            }

            // add to the base request
            JsonArray allowedPaymentMethods = new JsonArray();
            allowedPaymentMethods.put(baseCardPaymentMethodJson);
            paymentMethodsJson.put("allowedPaymentMethods", allowedPaymentMethods);

            return paymentMethodsJson.toString();
        } catch (JSONException err) {
            return null;
        }
    }


    public final boolean isGpayInstalled() {
        boolean isInstalled;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            isInstalled = false;
        } else {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.apps.nbu.paisa.user");
            intent.setData(Uri.parse("upi://pay?pa="));
            isInstalled = null != packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        }

        return isInstalled;
    }

    /**
     * With the app present and a callback stored, the payment goes out with b.INTENT, and with no
     * callback stored nothing happens. Without the app, the response activity opens with
     * paymentway collect.
     */
    public final void startIntentPayment() {
        if (isGpayInstalled()) {
            a_2 payUGPayState = a_2.SINGLETON;
            if (payUGPayState.getPayUGPayCallback() != null)
                makePayment(postData, b.INTENT, payUGPayState.getPayUGPayCallback());
        } else {
            if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed())
                launchResponseActivity(postData);
        }
    }

    /**
     * The post data, merchant key and paymentway collect are added only when postData is non-null,
     * so a null value starts the activity with no extras.
     */
    public final void launchResponseActivity(String postData) {
        if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed()) {
            Intent intent = new Intent(this.activity, GPayResponseActivity.class);
            if (postData != null) {
                intent.putExtra("postdata", postData);
                intent.putExtra("merchantKey", merchantKey);
                intent.putExtra("paymentway", "collect");
            }

            this.activity.startActivity(intent);
        }
    }

    /**
     * nameResult is the tag given when the task was built, either make_payment or
     * check_payment_option; any other tag is ignored.
     */
    @Override
    public void onPayuNetworkAsyncTaskResponse(String result, String nameResult) {
        switch (nameResult) {
            case "make_payment":
                if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed()) {
                    com.payu.gpay.utils.b.b(this.activity);
                    try {
                        PayuLog.verbose("Response gpay makepayment " + result);
                        // The reply is parsed first, so a body the parser rejects goes to the
                        // catch and reports error 2 before any activity starts.
                        JsonResponse resultJson = new JsonResponse(result);
                        PayuLog.verbose("Post Data: " + postData);
                        Intent intent = new Intent(this.activity, GPayResponseActivity.class);

                        if (postData != null) {
                            intent.putExtra("_payment_response", result);
                            intent.putExtra("postdata", postData);
                            intent.putExtra("merchantKey", merchantKey);
                            intent.putExtra("isCardInAppFlow", cardInAppFlow);
                            intent.putExtra("isUpiInAppFlow", upiInAppFlow);

                            // paymentway is embedded when either in-app flag is 1 and intent
                            // otherwise; for example, card 0 and UPI 1 gives embedded.
                            if (cardInAppFlow == 1 || upiInAppFlow == 1)
                                intent.putExtra("paymentway", "embedded");
                            else
                                intent.putExtra("paymentway", "intent");

                            if (this.activity != null && !this.activity.isDestroyed()) {

                                // Only a null result from parseErrorMessage opens the response
                                // activity; any message goes to the callback with code 3 instead.
                                String error = parseErrorMessage(result);

                                if (error == null) {
                                    PayuLog.verbose("Error >>>>> null. ");
                                    this.activity.startActivity(intent);
                                } else {
                                    PayuLog.verbose("Error >>>>>  " + error);
                                    a_2 payUGPayState = a_2.SINGLETON;
                                    if (payUGPayState.getPayUGPayCallback() != null)
                                        payUGPayState.getPayUGPayCallback().onGpayErrorReceived(3, error);
                                }
                            }

                        } else {
                            // Without stored post data, the message field of the reply is
                            // reported.
                            a_2 payUGPayState = a_2.SINGLETON;
                            payUGPayState.getPayUGPayCallback().onGpayErrorReceived(3, resultJson.getString("message"));
                        }
                    } catch (JSONException exception) {
                        // the response could not be parsed
                        PayuLog.verbose("Exception " + exception.getMessage());
                        a_2 payUGPayState = a_2.SINGLETON;
                        if (payUGPayState.getPayUGPayCallback() != null)
                            payUGPayState.getPayUGPayCallback().onGpayErrorReceived(2, "Please check input data.");
                    }
                }
                break;
            case "check_payment_option":
                if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed())
                    com.payu.gpay.utils.b.b(this.activity);
                // The success or failure callback depends only on the boolean from
                // com.payu.gpay.utils.b.f; this reply never touches the readiness flags.
                boolean resultStatus = com.payu.gpay.utils.b.f(result);
                PayuLog.verbose("Is Result " + resultStatus);
                if (resultStatus) {
                    a_2 payUGPayState = a_2.SINGLETON;
                    if (payUGPayState.getPayUGPayCallback() != null)
                        payUGPayState.getPayUGPayCallback().onPaymentInitialisationSuccess();
                } else {
                    a_2 payUGPayState = a_2.SINGLETON;
                    if (payUGPayState.getPayUGPayCallback() != null)
                        payUGPayState.getPayUGPayCallback().onPaymentInitialisationFailure(1, "GPay payment not enabled on this merchant key");
                }
                break;
        }
    }

    /**
     * Returns null only for a reply that looks successful. An empty or "null" result with error
     * and message fields yields message; otherwise, a status other than 1 yields msg. For
     * {"result":"null","error":"E","message":"bad"} the answer is bad, for
     * {"result":"ok","status":0,"msg":"m"} it is m, and with status 1 it is null. Unparsable data
     * gives the generic fetch message, and null input gives its own message.
     */
    public String parseErrorMessage(String resultData) {
        String errorMessage;
        if (resultData != null) {
            try {
                JsonResponse paymentResponse = new JsonResponse(resultData);
                if ((paymentResponse.getString("result").equalsIgnoreCase("")
                        || paymentResponse.getString("result").equalsIgnoreCase("null")
                ) && paymentResponse.has("error") && paymentResponse.has("message")) {
                    errorMessage = paymentResponse.optString("message");
                } else if (paymentResponse.getInt("status") != 1) {
                    errorMessage = paymentResponse.optString("msg");
                } else {
                    errorMessage = null;
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
                errorMessage = "Something went wrong while fetching merchant data from PayU.";
            }
        } else {
            errorMessage = "Payment Response is null.";
        }
        return errorMessage;
    }
}
