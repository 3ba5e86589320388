/*
 * Collects payer details for an application fee, asks a payment server to approve them, and opens
 * one of two gateway screens depending on which radio button is checked. After the gateway
 * returns, it reports the outcome to the server and moves on to the documents screen.
 * onViewCreated binds the form and opens the preferences store, and onClick validates the form,
 * copies it into string fields and starts BillDeskPaymentTask or PayUPaymentTask. The gateway
 * result arrives either through the listener registered in onCreate or through onActivityResult;
 * both parse a comma-separated status into shared fields and start PaymentStatusTask. The
 * application and transaction numbers are kept in preferences between launching a payment and
 * posting its status, and that task removes them only after a successful post.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.billdesk.sdk.PaymentOptions;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.paymentcallbacks.CSFPaymentStatusCallBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("unused")
public class PanPaymentFragment extends Fragment implements View.OnClickListener {
    public TextView applyTypeField;
    public TextView appNumberField;
    public TextView dateTimeView, amountView;
    public EditText amountField;
    public EditText productInfoField;
    public EditText nameField;
    public EditText emailField;
    public EditText mobileField;
    public EditText surlField;
    public EditText furlField;
    public RadioButton firstRadio;
    public RadioButton secondRadio;
    public TextView errorView;
    public String amount;
    public String productInfo;
    public String firstName;
    public String email;
    public String mobile;
    public String surl;
    public String furl;
    public Context context;
    /**
     * These are static, so the last outcome values are shared by every instance and outlive the
     * fragment; both result handlers overwrite them before PaymentStatusTask reads pgStatus.
     */
    public static String upperStatus = "", pgVendorTxn = "", goRightResult = "", pgStatus = "";
    /**
     * Set to 1 when a gateway result cannot be parsed; nothing in this class sets it back to 0.
     */
    public static int errorFlag;
    /**
     * Per-instance pieces of the most recent gateway result, filled by onPaymentResult or
     * onActivityResult and posted by PaymentStatusTask.
     */
    public String gatewayResult = "", txnId = "", statusDesc = "", vendorTxn = "", paidAmount = "";
    public ProgressDialog progressDialog;
    /**
     * A "Y"/"N" pair set from the radio buttons in onClick; exactly one "Y" selects a gateway, and
     * with both "N" nothing is launched.
     */
    public String partialPayFlag = "";
    public String fullPayFlag = "";
    /**
     * Amount verdict from the server; the literal "inCorrectamount" makes both payment tasks show
     * errorView instead of proceeding.
     */
    public String amountCheckResult = "";
    public String resultMessage = "";
    /**
     * Assigned only in onViewCreated, so result handling that reads or writes it must not run
     * before the view exists.
     */
    public SharedPreferences prefs;
    public PayuConfig payuConfig;
    public String token = null;
    public PaymentParams paymentParams;

    public HashMap<String, String> extraParams = new HashMap<>();
    public String errorMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the superclass call, onPaymentResult is handed to the host as its response
        // listener; the cast means this fragment can only be hosted by CSFActivity.
        super.onCreate(savedInstanceState);
        ((CSFActivity) getActivity()).setResponseListener(this::onPaymentResult);
    }

    /**
     * Splits the status extra into six comma-separated fields: status, transaction id,
     * description, vendor transaction, paid amount and result message. For example,
     * "success,T1,Done,V9,100.00,OK" gives pgStatus "success", upperStatus "SUCCESS" and
     * resultMessage "OK". String.split drops trailing empty strings, so an empty last field also
     * leaves fewer than six entries and the indexing throws.
     */
    private void onPaymentResult(Intent data) {
        System.out.println("in onactivity result main fragment");
        String s = data.getStringExtra("status");
        Toast.makeText(getActivity(), "PG Response main fragment:: " + s, Toast.LENGTH_LONG).show();
        String[] s1arry = s.split(",");
        pgStatus = s1arry[0];
        System.out.println("s1:-" + pgStatus);
        txnId = s1arry[1];
        statusDesc = s1arry[2];
        vendorTxn = s1arry[3];
        paidAmount = s1arry[4];
        upperStatus = pgStatus.toUpperCase();
        pgVendorTxn = vendorTxn;
        System.out.println("texts2:-" + pgVendorTxn);
        // The numbers are saved again because PaymentStatusTask reads them from preferences, not
        // from fields; commit writes synchronously, so they are stored before the task starts.
        SharedPreferences.Editor pre = prefs.edit();
        pre.putString("appnum", CsfBasicInfoFragment.appNumber);
        pre.putString("txnID", txnId);
        pre.commit();
        System.out.println("results msg = " + s1arry[5]);
        resultMessage = s1arry[5];
        new PaymentStatusTask().execute();
    }

    /**
     * Returns amount1 minus amount2 with exactly two decimals; for example, ("105.90", "5.90")
     * gives "100.00". Both strings must parse as floats, or NumberFormatException reaches the
     * caller. The subtraction is done in float, so results can carry float rounding before
     * formatting.
     */
    public final String computeDifference(String amount1, String amount2) {
        double difference = 0;
        System.out.println("string liters of amount " + amount1);
        Float l1 = Float.parseFloat(amount1);
        Float l2 = Float.parseFloat(amount2);
        difference = l1 - l2;

        // The "0.00" pattern already forces two fraction digits; the formatted amount1 below is
        // only printed.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
        String litersAfterStr = df.format(l1);
        System.out.println("liters of after : " + litersAfterStr);
        return df.format(difference);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResul,,,requestCode.....,,resultCodet>>>" + requestCode + resultCode);
        try {
            System.out.println("RESULT CODE" + resultCode);
            System.out.println("requestCoder>>>>>" + requestCode);
            // Only request code 100 is parsed, which is the code PayUPaymentTask uses when
            // launching its screen. Any other code skips parsing and still reaches the status post
            // below, using the fields as they already stand.
            if (requestCode == 100) {
                // A successful result must carry at least five comma-separated fields (status,
                // transaction id, description, vendor transaction, amount); a shorter string
                // throws and is handled by the catch.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    gatewayResult = data.getStringExtra("result");
                    System.out.println("stxn>>>>>>>>>>>>>>>>>SUCCESS>>>>>>>>>>>>>>>>>>>>>>>>" + gatewayResult);
                    String[] s1 = gatewayResult.split(",");
                    pgStatus = s1[0];
                    txnId = s1[1];
                    statusDesc = s1[2];
                    vendorTxn = s1[3];
                    paidAmount = s1[4];
                    upperStatus = pgStatus.toUpperCase();
                    pgVendorTxn = vendorTxn;
                    String result = "result = " + data.getStringExtra("result");
                }
                // With no data, gatewayResult keeps its previous value, and without a comma the
                // fields are left unchanged; the status is posted in either case.
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        gatewayResult = data.getStringExtra("result");
                    }
                    System.out.println("stxn>>>>>>>>>>>>>>>>>CANCELEDDDDDDD>>>>>>>>>>>>>>>>>>>>>>>>" + gatewayResult);
                    if (gatewayResult.contains(",")) {
                        String[] s1 = gatewayResult.split(",");
                        pgStatus = s1[0];
                        txnId = s1[1];
                        statusDesc = s1[2];
                        vendorTxn = s1[3];
                        paidAmount = s1[4];
                        pgVendorTxn = vendorTxn;
                        upperStatus = pgStatus.toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure marks errorFlag, tells the user and returns before
            // PaymentStatusTask, so nothing is posted for an unreadable result.
            e.printStackTrace();
            errorFlag = 1;
            Toast.makeText(getActivity(), "Unable to read payment result. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // This runs for cancelled as well as successful results, so the server also hears about
        // cancellations.
        new PaymentStatusTask().execute();

    }

    /**
     * Posts the parsed gateway outcome, together with the stored application and transaction
     * numbers, to the server and then opens the documents screen. One of the two result handlers
     * must have filled the fields first.
     */
    public class PaymentStatusTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute on the main thread; AsyncTask
         * orders these two steps.
         */
        private boolean postFailed;


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // progressDialog is shared with BillDeskPaymentTask; whichever task showed last owns
            // the reference that onPostExecute dismisses.
            progressDialog = ProgressDialog.show((getActivity()), "", "Please Wait...");
        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... arg0) {
            try {
                // If nothing was stored, empty strings are sent for these two values.
                String pan_number = prefs.getString("appnum", "");
                String txnid = prefs.getString("txnID", "");
                System.out.println("APPPPPPPPPPPPPPPPPPPPPPPPP" + pan_number + txnid);
                // Eight form fields are sent; the keys are the server's field names and must
                // change together with the server.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
                nameValuePairs.add(new BasicNameValuePair("st1", pgStatus));//txnstatus
                nameValuePairs.add(new BasicNameValuePair("amt", paidAmount));//amount
                nameValuePairs.add(new BasicNameValuePair("tx1", txnId));//txnid
                nameValuePairs.add(new BasicNameValuePair("st_desc", statusDesc));//st_desc
                nameValuePairs.add(new BasicNameValuePair("vender_txn", vendorTxn));
                nameValuePairs.add(new BasicNameValuePair("anum", pan_number));
                nameValuePairs.add(new BasicNameValuePair("txnID", txnid));
                nameValuePairs.add(new BasicNameValuePair("gatewayType", "SDK"));
                // An HttpPoster is constructed with the activity before the static post call; the
                // instance is not kept.
                new HttpPoster(getActivity());
                String responseString = HttpPoster.post("https://payments.example/mobappConnect/goTopaymentmaster", nameValuePairs);
                JsonResponse res = new JsonResponse(responseString);
                // Unparseable JSON or a missing "goright" key throws into the catch, which skips
                // the removal below and leaves the stored numbers in place for a retry.
                goRightResult = res.getString("goright");
                System.out.println("SSSSSSSSSSSSSSSS>>>>>>>>>>>>>" + goRightResult);
                // The stored numbers are cleared only after the server has accepted the post.
                SharedPreferences.Editor pre = prefs.edit();
                pre.remove("appnum");
                pre.remove("txnID");
                pre.commit();
            } catch (Exception e) {
                e.printStackTrace();
                postFailed = true;
            }
            return null;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed first so the dialog closes on both the failure path and the success path.
            progressDialog.dismiss();
            // On failure the user stays on this screen and no navigation happens.
            if (postFailed) {
                Toast.makeText(getActivity(), "Unable to update payment status. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            System.out.println("s1:-" + pgStatus);

            NotificationHelper notifyHelper = null;
            // Recording the payment is best effort: any exception is printed and navigation still
            // goes ahead. It uses the context captured in onViewCreated.
            try {
                notifyHelper = new NotificationHelper(context);
                notifyHelper.recordPayment(CsfBasicInfoFragment.appNumber, pgStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The host switches to the documents fragment whatever pgStatus holds, success or not.
            System.out.println("open genpdf in ake payment layout");
            ((CSFActivity) getActivity()).showFragment(new CsfDocumentsFragment());
            System.out.println("APPPPPP...open genpdf in ake payment layout");

        }
    }


    //***********************************************************//
    //billdesk payment class
    //*********************************************************//
    public class BillDeskPaymentTask extends AsyncTask<Void, Void, Void> {

        @Override
        @SuppressWarnings("deprecation")
        public void onPreExecute() {
            super.onPreExecute();
            // Uses the same shared progressDialog field as PaymentStatusTask.
            progressDialog = ProgressDialog.show(getActivity(), "", " Go To BillDesk PG Please Wait...");

        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... voids) {

            // Sends the payer details to the server as an encrypted JSON object and decrypts the
            // reply. If the server confirms the amount, it opens the PaymentOptions screen with
            // the returned message. The outcome is left in amountCheckResult and errorMessage for
            // onPostExecute.
            try {
                String appNumber = CsfBasicInfoFragment.appNumber;
                System.out.println("Application no." + appNumber);
                ApplicationInfo ai = getActivity().getPackageManager()
                        .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // The merchant id is read from manifest meta-data under "payu_merchant_id";
                // missing meta-data throws, and the catch turns that into the generic error.
                String merchantKey = ai.metaData.getString("payu_merchant_id");
                StringStore cipher = CipherFactory.create("AES");
                JsonResponse jsonobject = new JsonResponse();
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://payments.example/mobappConnect/GetBilldeskParms");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(9);
                nameValuePairs.add(new BasicNameValuePair("merchantKey", merchantKey));
                String flagAmount = "";
                // Sends "Y" if either flag is exactly "True", otherwise "N"; other spellings such
                // as "true" count as off.
                if (CSFActivity.flagEsign.equals("True") || CSFActivity.flagEkyc.equals("True")) {
                    flagAmount = "Y";
                } else {
                    flagAmount = "N";
                }
                System.out.println("flag for Amount CSF" + flagAmount);
                // The payer values come from onClick, which copies them from the form only after
                // validation passes.
                jsonobject.put("flag_amount", flagAmount);
                jsonobject.put("amount", amount);
                jsonobject.put("productInfo", productInfo);
                jsonobject.put("name", firstName);
                jsonobject.put("emailid", email);
                jsonobject.put("mobile", mobile);
                jsonobject.put("appNo", CsfBasicInfoFragment.appNumber);
                jsonobject.put("applType", "CSF");
                jsonobject.put("usercode", Base64Decoder.decodeString(Base64Decoder.decode(getActivity(),
                        "KD6y2rCFeXl2KsiTQwyP4H+RDwNB1nPvr5jnGewBvcTeAgBCR0nSgnB57EbxT1WCGM5CpwHfzhfYA4XQqaoGMvx9oxTQh/0htH9U1Au5IzF8hdiDol05J1jZ4pZ+eTyUVHaxRg+EbQildZT/NDFHH7H2Izypb873")));
                cipher.setKey(Base64Decoder.decode(getActivity(), "MzVOxmiWFzESCIvYLIBPeeE/hGNNpuWSiLfSJ646"));
                // The whole JSON object is encrypted after the key is set and sent as the single
                // encData field next to the plain merchantKey.
                String encryptedData = cipher.encrypt(jsonobject.toString());
                nameValuePairs.add(new BasicNameValuePair("encData", encryptedData));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                new HttpPoster(getActivity());
                String responseString = HttpPoster.post("https://payments.example/mobappConnect/GetBilldeskParms", nameValuePairs);
                // The reply goes through JsonResponse, and its string form is decrypted, after the
                // key is set again, into the JSON read below.
                String responseJson = String.valueOf(new JsonResponse(responseString));
                cipher.setKey(Base64Decoder.decode(getActivity(), "MzVOxmiWFzESCIvYLIBPeeE/hGNNpuWSiLfSJ646"));
                String decryptedData = cipher.decrypt(responseJson);
                JsonResponse jsonRes = new JsonResponse(decryptedData);

                // Both keys must be present in the decrypted reply; a missing key throws into the
                // catch and errorMessage becomes the generic text.
                amountCheckResult = jsonRes.getString("incorrectAmount");
                errorMessage = jsonRes.getString("errorMsg");

                // There are three outcomes. "inCorrectamount" launches nothing and onPostExecute
                // shows errorView. "CorrectAmount" with an empty errorMsg opens the payment
                // screen. Any other value also launches nothing, and onPostExecute shows errorMsg
                // if it is non-empty.
                if (amountCheckResult.equals("inCorrectamount")) {
                    System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                } else if (amountCheckResult.equals("CorrectAmount") && "".equals(jsonRes.getString("errorMsg"))) {
                    // The server's transaction id is stored with the application number so the
                    // status post can send them after the gateway returns.
                    SharedPreferences.Editor pre = prefs.edit();
                    pre.putString("appnum", CsfBasicInfoFragment.appNumber);
                    pre.putString("txnID", jsonRes.getString("txnid"));
                    pre.commit();

                    // A non-numeric total throws NumberFormatException, and the catch turns it
                    // into the generic error, so the payment screen is not opened even though
                    // preferences were already written.
                    double totalAmount = Double.parseDouble(CsfBasicInfoFragment.totalAmount);

                    CSFPaymentStatusCallBack callBack = new CSFPaymentStatusCallBack();
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, PaymentOptions.class);
                    intent.putExtra("msg", jsonRes.getString("msg"));
                    // The token extra is added only when a token is set and it is longer than the
                    // server message.
                    if (token != null && (token.length() > jsonRes.getString("msg").length())) {
                        intent.putExtra("token", token);
                    }
                    intent.putExtra("user-email", jsonRes.getString("user-email"));
                    intent.putExtra("user-mobile", jsonRes.getString("user-mobile"));
                    // The callback travels inside the Intent, so its class must be Parcelable or
                    // Serializable for putExtra to accept it.
                    intent.putExtra("callback", callBack);
                    // Started without a request code, so onActivityResult never receives this
                    // screen's result.
                    startActivity(intent);
                }

            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                // Any failure, whether network, JSON or decryption, replaces errorMessage with
                // generic text so that onPostExecute shows it.
                errorMessage = "Unable to start payment. Please try again.";
            }

            return	null;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // For an incorrect amount, errorView is shown with whatever text it already holds;
            // errorMessage is not applied in this branch.
            if (amountCheckResult.equals("inCorrectamount")) {
                System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");
                errorView.setVisibility(View.VISIBLE);
            } else {

                // An empty errorMessage hides the view, which also clears an error left from an
                // earlier attempt.
                if (!"".equals(errorMessage)) {
                    System.out.println("error msg=" + errorMessage);
                    errorView.setText(errorMessage);
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    errorView.setVisibility(View.GONE);
                }

            }
        }

    }

    //***********************************************************//
    //PAYU payment class
    //*********************************************************//
    public class PayUPaymentTask extends AsyncTask<Void, Void, Void> {
        /**
         * Lets onPostExecute tell a thrown exception apart from the server's incorrect-amount
         * verdict.
         */
        private boolean setupFailed;

        @Override
        public void onPreExecute() {
            // Unlike the other two tasks, this one shows no progress dialog.
            super.onPreExecute();

        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... voids) {

            // Sends the payer details as plain form fields and copies the returned hashes and
            // transaction id into the gateway's objects. It then launches PayUBaseActivity for a
            // result with request code 100, which onActivityResult matches.
            PayuHashes payuHashes = new PayuHashes();
            try {

                payuConfig = new PayuConfig();
                payuConfig.setEnvironment(0);

                String appNumber = CsfBasicInfoFragment.appNumber;
                System.out.println("Application no." + appNumber);


                ApplicationInfo ai = getActivity().getPackageManager()
                        .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                String merchantKey = ai.metaData.getString("payu_merchant_id");
                // The merchant key and email are joined by a colon; the same string goes to the
                // server and into paymentParams.
                String user_credentials = merchantKey + ":" + email;

                // Eleven fields go out; the capacity of 5 only sizes the starting array, and the
                // list grows as needed.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("merchantKey", merchantKey));
                String flagAmount = "";
                if (CSFActivity.flagEsign.equals("True") || CSFActivity.flagEkyc.equals("True")) {
                    flagAmount = "Y";
                } else {
                    flagAmount = "N";
                }
                System.out.println("flag for Amount CSF" + flagAmount);
                nameValuePairs.add(new BasicNameValuePair("flag_amount", flagAmount));
                nameValuePairs.add(new BasicNameValuePair("amount", amount));
                nameValuePairs.add(new BasicNameValuePair("productInfo", productInfo));
                nameValuePairs.add(new BasicNameValuePair("firstname", firstName));
                nameValuePairs.add(new BasicNameValuePair("emailid", email));
                nameValuePairs.add(new BasicNameValuePair("user_credentials", user_credentials));
                nameValuePairs.add(new BasicNameValuePair("appNo", CsfBasicInfoFragment.appNumber));
                nameValuePairs.add(new BasicNameValuePair("surl", surl));
                nameValuePairs.add(new BasicNameValuePair("furl", furl));
                nameValuePairs.add(new BasicNameValuePair("mobile", mobile));
                new HttpPoster(getActivity());
                String responseString = HttpPoster.post("https://payments.example/mobappConnect/getjson", nameValuePairs);
                JsonResponse res = new JsonResponse(responseString);

                // Any value present other than "inCorrectamount", including an empty one, is
                // treated as acceptance and goes on to the launch.
                amountCheckResult = res.getString("incorrectAmount");

                if (amountCheckResult.equals("inCorrectamount")) {
                    System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                } else {
                    System.out.println("RES!!!!!!!!!!!!!11111" + res.getString("merchantCodesHash"));
                    System.out.println("RES!!!!!!!!!!!!!22222" + res.getString("paymentHash"));
                    System.out.println("RES!!!!!!!!!!!!!33333" + res.getString("mobileSdk"));

                    // Unlike the BillDesk path, the application number stored here is the one the
                    // server returns, not the local one.
                    String pan_number = res.getString("appnumber");
                    SharedPreferences.Editor pre = prefs.edit();
                    pre.putString("appnum", pan_number);
                    pre.putString("txnID", res.getString("txnid"));
                    pre.commit();

                    // Each hash is read from the reply under its own key; a missing key throws
                    // into the catch and sets setupFailed.
                    payuHashes.setPaymentHash(res.getString("paymentHash"));
                    payuHashes.setVasForMobileSdkHash(res.getString("mobileSdk"));
                    payuHashes.setMerchantIbiboCodesHash(res.getString("detailsForMobileSdk"));
                    payuHashes.setDeleteCardHash(res.getString("deleteHash"));
                    payuHashes.setSaveCardHash(res.getString("saveUserCardHash"));
                    payuHashes.setStoredCardsHash(res.getString("getUserCardHash"));
                    payuHashes.setEditCardHash(res.getString("editUserCardHash"));
                    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(res.getString("detailsForMobileSdk"));
                    System.out.println("merchantKey = " + merchantKey);
                    paymentParams = new PaymentParams();
                    paymentParams.setKey(merchantKey);
                    paymentParams.setAmount(amount);
                    paymentParams.setProductInfo(productInfo);
                    paymentParams.setFirstName(firstName);
                    paymentParams.setEmail(email);
                    paymentParams.setPhone(mobile);
                    paymentParams.setSurl(surl);
                    paymentParams.setFurl(furl);

                    // The notify URL reuses the success URL, and the five user-defined fields are
                    // sent empty.
                    paymentParams.setNotifyURL(paymentParams.getSurl());
                    paymentParams.setUdf1("");
                    paymentParams.setUdf2("");
                    paymentParams.setUdf3("");
                    paymentParams.setUdf4("");
                    paymentParams.setUdf5("");
                    paymentParams.setUserCredentials(user_credentials);

                    paymentParams.setTxnId(res.getString("txnid"));
                    // A non-numeric total throws here, after preferences were already written, and
                    // the catch stops the launch.
                    double totalAmount = Double.parseDouble(CsfBasicInfoFragment.totalAmount);
                    System.out.println("mPaymentParams = " + paymentParams.toString());
                    System.out.println("payuHashes = " + payuHashes.toString());
                    Activity activity = getActivity();
                    Intent intent = new Intent(activity, PayUBaseActivity.class);
                    intent.putExtra("payuConfig", payuConfig);
                    intent.putExtra("payment_params", paymentParams);
                    intent.putExtra("payu_hashes", payuHashes);
                    // Request code 100 must stay equal to the value checked in onActivityResult,
                    // or the result will not be parsed.
                    startActivityForResult(intent, 100);

                }

            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                setupFailed = true;
            }
            return	null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A setup failure shows a toast and hides errorView; an incorrect amount shows
            // errorView with its existing text.
            if (amountCheckResult.equals("inCorrectamount")) {
                System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");
                errorView.setVisibility(View.VISIBLE);
            } else if (setupFailed) {
                Toast.makeText(getActivity(), "Unable to start payment. Please try again.", Toast.LENGTH_LONG).show();
                errorView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {//PAYMENT LAYOUT BEGINS
        // Only the pay button is handled; onViewCreated attaches this listener to it.
        if (v.getId() == R.id.btnPay) {

            // Any failed check sets flag to 0 without returning, so every invalid field gets its
            // error marker in the same tap.
            int flag = 1;
            System.out.println("Flag value" + true);
            if (nameField.getText().toString().equalsIgnoreCase("")) {
                nameField.setError("Name cannot be empty");
                flag = 0;
            } else {
                // The name must be 3 to 25 ASCII letters or spaces; for example, "Abc Def" passes,
                // while "Ab" and "J0hn" fail.
                if (!nameField.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
                    nameField.setError("Enter Valid field");
                    flag = 0;
                }
            }

            // Only the length is checked: exactly 10 characters, with an empty field reported
            // separately.
            if (mobileField.length() == 0) {
                mobileField.setError("Mobile cannot be empty");
                flag = 0;
            } else {
                if (mobileField.length() != 10) {
                    mobileField.setError("Mobile number must be 10 digits.");
                    flag = 0;
                }
            }



            // Text that is blank after trimming counts as empty, but the untrimmed text is what
            // isValidEmail checks and what is later sent.
            if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
                emailField.setError("Email Id cannot be empty");
                flag = 0;
            } else {
                if (((CSFActivity) getActivity()).isValidEmail(emailField.getText().toString())) {
                } else {
                    emailField.setError("Enter Valid Email Id");
                    flag = 0;
                }
            }
            // The radio choice is worked out even when validation fails, but it is only used on
            // success. The first button gives full "Y", the second gives partial "Y", and with
            // neither checked both are "N".
            if (firstRadio.isChecked()) {
                partialPayFlag = "N";
                fullPayFlag = "Y";
            } else if (secondRadio.isChecked()) {
                partialPayFlag = "Y";
                fullPayFlag = "N";
            } else {
                partialPayFlag = "N";
                fullPayFlag = "N";
            }
            if (flag == 0) {
                System.out.println("Flag false");
            } else {
                System.out.println("Flag true");
                // The values are copied into fields here because the tasks read these fields on
                // their background threads, not the views.
                amount = amountField.getText().toString();
                productInfo = productInfoField.getText().toString();
                firstName = nameField.getText().toString();
                surl = surlField.getText().toString();
                furl = furlField.getText().toString();
                mobile = mobileField.getText().toString();
                email = emailField.getText().toString();
                System.out.println("amountf>>>>>" + amount + surl);
                System.out.println("mobile>>>>>" + mobile + furl);
                System.out.println("firstnamee>>>>>" + firstName);
                System.out.println("emailid>>>>>" + email);
                System.out.println("productInfor>>>>>" + productInfo);

                // The first radio routes to BillDeskPaymentTask and the second to PayUPaymentTask;
                // with neither checked, no task runs and no message is shown.
                if ("Y".equals(fullPayFlag) && "N".equals(partialPayFlag)) {
                    new BillDeskPaymentTask().execute();//call bserver task for billdesk payment
                } else {
                    if ("N".equals(fullPayFlag) && "Y".equals(partialPayFlag)) {
                        new PayUPaymentTask().execute();//call bserver task for payu payment
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the whole activity window, blocking screenshots and display on
        // non-secure screens; this class never clears it, so it stays after the fragment is left.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View v = inflater.inflate(R.layout.fragment_layout_5, container, false);


        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // context is kept for NotificationHelper in PaymentStatusTask.
        context = getActivity();
        System.out.println("context" + context);
        // ContextHolder receives the activity before any task runs.
        ContextHolder.getInstance(getActivity());

        ((CSFActivity) getActivity()).updateButtonStates();

        v.findViewById(R.id.btnPay).setOnClickListener(this);

        //accessing views
        applyTypeField = (EditText) v.findViewById(R.id.productInfo);
        // applyTypeField and productInfoField both resolve R.id.productInfo, and appNumberField
        // and amountField both resolve R.id.amount, so each pair is the same view. The text
        // written through the first of each pair below is what onClick later reads and sends.
        appNumberField = (EditText) v.findViewById(R.id.amount);
        dateTimeView = (TextView) v.findViewById(R.id.dateview);

        surlField = (EditText) v.findViewById(R.id.sURL);
        furlField = (EditText) v.findViewById(R.id.fURL);
        mobileField = (EditText) v.findViewById(R.id.mobile);

        amountField = (EditText) v.findViewById(R.id.amount);
        productInfoField = (EditText) v.findViewById(R.id.productInfo);
        nameField = (EditText) v.findViewById(R.id.firstname);
        emailField = (EditText) v.findViewById(R.id.email);
        errorView = (TextView) v.findViewById(R.id.errorMessage);

        amountView = (TextView) v.findViewById(R.id.amtxt);
        firstRadio = (RadioButton) v.findViewById(R.id.payfirst);
        secondRadio = (RadioButton) v.findViewById(R.id.paysecond);

        String	applyType="panapply";
        // This local shadows the amount field; it holds the total from the basic-info screen.
        final String amount = CsfBasicInfoFragment.totalAmount;
        // Every branch opens the same "CSF_TEMP" preferences and they differ only in the label.
        // With both flags "False", the total is shown via amount2. Any other combination shows the
        // total minus 5.90 via amount1, so "105.90" displays "100.00".
        if ((CSFActivity.flagEsign.equals("False")) && CSFActivity.flagEkyc.equals("False")) {
            this.prefs = getActivity().getSharedPreferences("CSF_TEMP", Context.MODE_PRIVATE);
            amountView.setText(getResources().getString(R.string.amount2, amount));

        } else if (CSFActivity.flagEsign.equals("True") && CSFActivity.flagEkyc.equals("False")) {
            this.prefs = getActivity().getSharedPreferences("CSF_TEMP", Context.MODE_PRIVATE);
            amountView.setText(getResources().getString(R.string.amount1, computeDifference(amount, "5.90")));
        } else {
            this.prefs = getActivity().getSharedPreferences("CSF_TEMP", Context.MODE_PRIVATE);
            amountView.setText(getResources().getString(R.string.amount1, computeDifference(amount, "5.90")));
        }

        // The stamp is the device's local time, formatted day/month/year with a 24-hour clock.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
        applyTypeField.setText("");
        appNumberField.setText("");
        // These writes fill the product-info and amount inputs with "panapply" and the total, and
        // onClick sends them to the server.
        applyTypeField.setText(applyType);
        appNumberField.setText(amount);
        dateTimeView.setText("Date / Time :" + date);

    }

}//PAYMENT LAYOUT CLASS ENDS
