/*
 * Runs a PhonePe UPI payment through a wrapper class that is found by name and called only through
 * reflection. loadPhonePeWrapper builds the wrapper and hands it callbackHandler. The wrapper
 * reports back through invoke, which logs an analytics status and passes the event on to the
 * current PayUUPICallback. makePayment and checkPaymentOptionAvailability each take callback from
 * b.h.f when it is set, make sure a wrapper exists, then call the wrapper's method by name and
 * parameter types. Status logging only works after makePayment, because that method sets the
 * activity, analytics, postParams and upiConfig that sendTransactionStatus reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.Upi;
import com.payu.upisdk.b;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PhonePePaymentHandler extends BasePaymentHandler {

    /**
     * Typed as Object because the wrapper class is only known by name at run time.
     * loadPhonePeWrapper sets it, and makePayment reuses it while it is non-null.
     */
    public Object phonePeWrapper;

    /**
     * A weak reference, so the handler does not keep the Activity alive. It stays null until
     * makePayment runs.
     */
    public WeakReference<Activity> activityRef;
    public PayUAnalytics analytics;
    public UpiConfig upiConfig;
    public UpiUtil postParams;

    // Dispatches the PhonePe wrapper's callbacks by method name to the UPI callback.
    public final InvocationHandler callbackHandler = new InvocationHandler() {
        // Names are compared without regard to case. A name that matches no branch falls through
        // and returns null without logging anything.
        public Object invoke(Object proxy, Method method, Object[] args) {
            if(method.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {
                sendTransactionStatus("success_transaction_upi_sdk_phonepe");
                if (callback != null) {
                    // Adding each argument to an empty string turns it into text, so a null
                    // argument arrives as "null".
                    callback.onPaymentSuccess("" + args[0], "" + args[1]);
                }
            } else if(method.getName().equalsIgnoreCase("onPaymentOptionFailure")) {
                sendTransactionStatus("failure_transaction_upi_sdk_phonepe");
                Logger2.log("Classname :" + this.getClass().getCanonicalName() +" PAYMENT_OPTION_FAILURE");
                if (callback != null)
                    callback.onPaymentFailure("" + args[0], "" + args[1]);
            } else if(method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {
                sendTransactionStatus("onPaymentOptionInitialisationSuccess");
                Logger2.log("Class Name: " + this.getClass().getCanonicalName() + "ispaymentoption available init sucess upidk phonepewrapper");
                if (callback != null)
                    callback.isPaymentOptionAvailable(true, PaymentOption.PHONEPE);
                b.h.e.add(PaymentOption.PHONEPE.getPaymentName());
            } else if(method.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")) {
                sendTransactionStatus("onPaymentOptionInitialisationFailure");
                Logger2.log("Class Name: " + this.getClass().getCanonicalName() + "PAYMENT_OPTION_INIT_FAILURE upidk phonepewrapper cbListerenr " + callback);
                Logger2.log("Class Name: " + this.getClass().getCanonicalName() + "Value " + args[0]);
                if (callback != null)
                    callback.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);
                // The success branch adds the PhonePe payment name and this branch removes it, so
                // b.h.e follows the latest initialisation result.
                b.h.e.remove(PaymentOption.PHONEPE.getPaymentName());
            } else if(method.getName().equalsIgnoreCase("onBackApprove")) {
                sendTransactionStatus("onBackApprove");
                if (callback != null)
                    callback.onBackApprove();
            } else if(method.getName().equalsIgnoreCase("onBackDismiss")) {
                sendTransactionStatus("onBackDismiss");
                if (callback != null)
                    callback.onBackDismiss();
            } else if(method.getName().equalsIgnoreCase("onPaymentTerminate")) {
                sendTransactionStatus("onPaymentTerminate");
                if (callback != null)
                    callback.onPaymentTerminate();
            }
            return null;
        }
    };

    public void makePayment(Activity context, UpiConfig config) throws Exception {
        try {

            // A listener registered on b.h.f replaces the current callback. If it is null,
            // the earlier callback is kept.
            PayUUPICallback listener = b.h.f;
            if (listener != null) {
                callback = listener;
            }

            if (phonePeWrapper == null) {
                loadPhonePeWrapper();
            }

            // This field and the three after it are set before the wrapper call at the end.
            // Callbacks fired during that call can then pass the checks in sendTransactionStatus.
            this.activityRef = new WeakReference(context);

            postParams = new UpiUtil();


            upiConfig = config;


            analytics= Logger2.createAnalytics(context.getApplicationContext());

            Logger2.log("Class Name: " + this.getClass().getCanonicalName() + " Postdata " + config.getPayuPostData());


            // The arguments run class name, value, field name. Both static fields are written
            // before the wrapper's makePayment is invoked.
            postParams.setStaticField("com.payu.phonepe.PhonePe", Upi.cbVersion, "cb_version_name");
            postParams.setStaticField("com.payu.phonepe.PhonePe", "1.5.5", "upi_sdk_version");

            // getMethod needs the exact parameter types. Boolean.class is the boxed type, not
            // boolean, and any mismatch throws NoSuchMethodException, which is wrapped below.
            Method method = phonePeWrapper.getClass().getMethod("makePayment", Activity.class, String.class, Boolean.class, View.class);
            method.invoke(phonePeWrapper, context, config.getPayuPostData(), config.isPhonePeUserCacheEnabled(),config.getProgressDialogCustomView());
        } catch (Exception e) {
            Logger2.log("Class name " + PhonePePaymentHandler.class.getCanonicalName() + " Exception " + e.getMessage());
            // Any failure, including an InvocationTargetException from the wrapper, reaches the
            // caller as a plain Exception that wraps the original.
            throw new Exception(e);
        }
    }

    @Override
    public void checkPaymentOptionAvailability(Context context, String phonePePublicKey, String merchantId, String userCredentials) throws Exception {
        PayUUPICallback listener = b.h.f;
        if (listener != null) {
            callback = listener;
        }
        try {
            // Unlike makePayment, this reloads the wrapper on every check and replaces any earlier
            // instance.
            loadPhonePeWrapper();
            Logger2.log("Class Name: " + this.getClass().getCanonicalName() + " PaymentOptionHash " + phonePePublicKey + "\n Merchant key " + merchantId + "\nUser credentials " + userCredentials);
            Method method = phonePeWrapper.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
            method.invoke(phonePeWrapper, context, phonePePublicKey, merchantId, userCredentials);
        } catch (Exception e){
            Logger2.log("Class Name: " + PhonePePaymentHandler.class.getCanonicalName() + "checkForPaymentOptionAvailability exception " + e.getCause());
            throw new Exception(e);
        }
    }

    // Instantiates the PhonePe wrapper reflectively, handing it the callback handler.
    public final void loadPhonePeWrapper() throws Exception {
        try {
            Class phonePeWrapperClass = PhonePePaymentHandler.class.getClassLoader()
                    .loadClass("com.payu.phonepe.PhonePeWrapper");

            // The wrapper needs a constructor that takes exactly one InvocationHandler.
            // setAccessible allows one that is not public.
            Constructor constructor = phonePeWrapperClass.getDeclaredConstructor(InvocationHandler.class);
            constructor.setAccessible(true);
            phonePeWrapper = constructor.newInstance(callbackHandler);
        } catch (Exception e) {
            Logger2.log("Class name " + PhonePePaymentHandler.class.getCanonicalName() + " Exception " + e.getMessage());
            throw new Exception(e);
        }
    }

    private void sendTransactionStatus(String upiSdkAction) {

        try {
            // Before makePayment, activityRef is null, so callbacks from an availability check
            // alone log nothing. If the Activity has been collected, get() returns null and the
            // exception is caught below.
            if (activityRef != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                // key and txnId are read again from the post data for every event.
                analytics.log(UpiUtil.buildPayload(activityRef.get().getApplicationContext(), "trxn_status_upi_sdk", upiSdkAction, postParams.getQueryParam(upiConfig.getPayuPostData(), "key"), postParams.getQueryParam(upiConfig.getPayuPostData(), "txnId")));
            }
        } catch (Exception e) {
            // The exception is only logged, so a logging problem does not stop invoke from passing
            // the event to callback.
            Logger2.log("Class analyticsLogging: trxn_status_upi_sdk " + upiSdkAction + " " + e.getMessage());
        }
    }

}
