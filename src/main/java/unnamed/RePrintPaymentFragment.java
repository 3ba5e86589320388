/*
 * Collects the payer's name, mobile and email for a PAN card reprint, validates them, and starts
 * either the PayU or the BillDesk payment screen through a background task that first gets its
 * parameters from the server. Gateway outcomes come back as comma-separated status strings, either
 * through onActivityResult or through the listener registered on the host RePrintPanActivity. Both
 * routes parse the string into shared fields such as statusCode, txnStatus and txnAmount, then run
 * PaymentStatusTask. That task posts those fields with couponNo and the server-issued txnId, and
 * replaces this fragment with ReprintReceiptFragment when both the gateway and the server report
 * success. The fragment's arguments must be set before the view is created.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;
import com.raltalio.onlinepan.paymentcallbacks.RePrintPaymentStatusCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles clicks only for the pay button, which onViewCreated registers as its single listener.
 */
public class RePrintPaymentFragment extends Fragment implements
        View.OnClickListener {

    private Context context;
    /**
     * Built fresh by PayuPaymentTask on each PayU attempt and passed to PayUBaseActivity as the
     * "payment_params" extra.
     */
    private PaymentParams paymentParams;
    private PayuConfig payuConfig;
    private RadioButton billDeskRadio, payuRadio;
    private EditText mobileField, emailField, nameField;
    private EditText amountField, surlField, productInfoField, furlField;
    private TextView errorText, amountLabel;
    /**
     * Snapshot of the form taken in onClick, only after every check passes; the background tasks
     * read these, not the views.
     */
    private String firstName, email, mobile, amount, productInfo, surl, furl;
    private HashMap<String, String> parameters = new HashMap<>();
    /**
     * Raw comma-separated gateway result from the "result" extra; it keeps its previous value when
     * a later intent carries none.
     */
    private String result = "";
    private String txnStatus = "";
    /**
     * txnStatus, txnDescription, vendorTxn and txnAmount are parts 1 to 4 of the gateway status
     * string and are posted as is by PaymentStatusTask.
     */
    private String txnDescription = "";
    private String vendorTxn = "";
    private String txnAmount = "";
    /**
     * Set from the server's "incorrectAmount" field by either payment task; the value
     * "inCorrectamount" makes onPostExecute show errorText.
     */
    private String amountCheck = "";
    private String upperStatus = "";
    private String vendorTxnCopy = "";
    private String statusCode = "";
    /**
     * Set to 1 when parsing in onActivityResult throws, and reset to 0 before the toast so the
     * next result starts clean.
     */
    private int exception = 0;
    private String msg = "";
    /**
     * Forwarded to the BillDesk screen as "token" only when it is non-null and longer than the
     * server's msg.
     */
    private String paymentToken = "";
    /**
     * paymentDialog belongs to PaymentStatusTask; statusDialog is shared by the PayU and BillDesk
     * tasks, and the later show replaces the reference.
     */
    private ProgressDialog paymentDialog, statusDialog;
    /**
     * Assigned from the server's "txnid" by either payment task; it stays "" if PaymentStatusTask
     * runs before any payment task succeeded.
     */
    private String txnId = "";
    private String appNumber = "";
    private String couponNo = "";
    private String errorMsg = "";
    /**
     * Exactly one of onlinePaymentFlag (PayU) and bdFlag (BillDesk) is "Y" when a radio is
     * checked; both are "N" otherwise.
     */
    private String onlinePaymentFlag = "";
    private String bdFlag = "";
    private String panNo = "";
    /**
     * Reprint fee from the "rePrintAmount" argument; it is shown in the receipt and later read
     * back from that field as the amount to pay.
     */
    private String amoutFreshOne = "";

    private TextView txtRecieptTitle, txtRecieptAmount, txtRecieptdatetime;
    private String gstin = "";
    private String dob = "";
    private String strTitle = "";
    private String mobileNo = "";
    private String emailId = "";
    private String mPanReferenceNo = "";
    private String mPanpaymentStatus = "";
    private String mobileNo_flag = "";
    private String emailId_flag = "";

    /**
     * Receives the PayU result for request code 100 and turns it into the shared status fields
     * before the status post.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResul,,,requestCode....."
                + ",,resultCodet>>>" + requestCode + resultCode);
        try {
            System.out.println("RESULT CODE" + resultCode);
            System.out.println("requestCoder>>>>>" + requestCode);
            // 100 matches the request code passed to startActivityForResult in PayuPaymentTask.
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {
                        result = data.getStringExtra("result");
                        System.out
                                .println("stxn>>>>>>>>>>>>>>>>>SUCCESS>>>>>>>>>>>>>>>>>>>>>>>>"
                                        + result);
                        // Needs at least five comma parts; for example "success,S,done,V1,50.00"
                        // gives statusCode "success" and txnAmount "50.00". Fewer parts throw,
                        // which the catch turns into the failure toast.
                        String[] parts = result.split(",");
                        statusCode = parts[0];
                        txnStatus = parts[1];
                        txnDescription = parts[2];
                        vendorTxn = parts[3];
                        txnAmount = parts[4];
                        upperStatus = statusCode.toUpperCase();
                        vendorTxnCopy = vendorTxn;
                    }
                }
                // A cancelled payment may still carry a full status string, so it is parsed the
                // same way as a success.
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (data != null) {
                        result = data.getStringExtra("result");
                    }
                    System.out
                            .println("stxn>>>>>>>>>>>>>>>>>CANCELEDDDDDDD>>>>>>>>>>>>>>>>>>>>>>>>"
                                    + result);

                    // A result without a comma, such as a plain message, is not split, so the
                    // fields keep their earlier values; a null result throws here and is caught.
                    if (result.contains(",")) {
                        String[] parts = result.split(",");
                        statusCode = parts[0];
                        txnStatus = parts[1];
                        txnDescription = parts[2];
                        vendorTxn = parts[3];
                        txnAmount = parts[4];
                        vendorTxnCopy = vendorTxn;
                        upperStatus = statusCode.toUpperCase();
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
            exception = 1;
        }
        // On any parsing exception the status post is skipped and the user only sees the toast.
        if (exception == 1) {
            exception = 0;
            Toast.makeText(getActivity(), "Payment failed ...", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs for every result that did not throw, including other request codes and results that
        // left the fields unchanged.
        new PaymentStatusTask().execute();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host to be RePrintPanActivity; the listener it registers handles
        // "status" intents for the life of that activity.
        super.onCreate(savedInstanceState);
        ((RePrintPanActivity) getActivity())
                .setIntentListener(f -> {
                    System.out.println("in onactivity result main fragment");

                    // The "status" extra must hold at least six comma parts; the sixth becomes
                    // msg, e.g. "success,S,ok,V9,50.00,Paid" sets msg to "Paid". This block has no
                    // try, so a shorter string throws out of the listener.
                    String s = f.getStringExtra("status");

                    String[] parts = s.split(",");
                    statusCode = parts[0];
                    System.out.println("s1:-" + statusCode);

                    txnStatus = parts[1];

                    txnDescription = parts[2];

                    vendorTxn = parts[3];

                    txnAmount = parts[4];
                    upperStatus = statusCode.toUpperCase();
                    vendorTxnCopy = vendorTxn;

                    System.out.println("texts2:-" + vendorTxnCopy);

                    msg = parts[5];

                    System.out.println("results msg = " + msg);

                    // Uses the same PaymentStatusTask as onActivityResult, so both gateways end in
                    // the same server update and navigation.
                    new PaymentStatusTask().execute();

                });
    }

    @SuppressWarnings("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE blocks screenshots and display on non-secure screens; it is set on the whole
        // activity window, and nothing in this class clears it.
        this.getActivity()
                .getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(
                R.layout.activity_reprint_paymentcsf, container,
                false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for later use; the tasks themselves call getActivity() directly.
        context = this.getActivity();

        ContextHolder.getInstance(this.getActivity());

        // getArguments() must be non-null here, or every line below throws; a missing key just
        // leaves that field null.
        panNo = getArguments().getString("panNo");
        dob = getArguments().getString("dob");
        amoutFreshOne = getArguments().getString("rePrintAmount");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        gstin = getArguments().getString("gstin");
        couponNo = getArguments().getString("rePrintOutCouponNo");

        mPanReferenceNo = getArguments().getString("mPanReferenceNo");
        System.out.println("mPanReferenceNo.onViewCreated:-" + mPanReferenceNo);
        mPanpaymentStatus = getArguments().getString("mPanpaymentStatus");
        mobileNo_flag = getArguments().getString("mobileNo_flag");
        emailId_flag = getArguments().getString("emailId_flag");
        billDeskRadio = (RadioButton) view.findViewById(R.id.radiobilldesk);

        payuRadio = (RadioButton) view.findViewById(R.id.radiopayu);
        // txtRecieptTitle and productInfoField point to the same view, as do txtRecieptAmount and
        // amountField, so the text set below is what onClick sends as productInfo and amount.
        txtRecieptTitle = (EditText) view.findViewById(R.id.Edt_Receipt_Title);

        txtRecieptAmount = (EditText) view.findViewById(R.id.Edt_Recipt_totalTv);

        txtRecieptdatetime = (TextView) view.findViewById(R.id.txtRecieptdatetime);

        surlField = (EditText) view.findViewById(R.id.surl);
        furlField = (EditText) view.findViewById(R.id.furl);
        mobileField = (EditText) view.findViewById(R.id.mobile);
        amountField = (EditText) view.findViewById(R.id.Edt_Recipt_totalTv);
        productInfoField = (EditText) view.findViewById(R.id.Edt_Receipt_Title);
        nameField = (EditText) view.findViewById(R.id.firstname);
        emailField = (EditText) view.findViewById(R.id.email);

        errorText = (TextView) view.findViewById(R.id.error);
        amountLabel = (TextView) view.findViewById(R.id.amt_label);

        view.findViewById(R.id.pay).setOnClickListener(this);

        // The pay button label is formatted from the pay_now_button resource with the reprint
        // amount.
        amountLabel.setText(getResources().getString(
                R.string.pay_now_button, amoutFreshOne));

        // Day/month/four-digit year with 24-hour time, taken once when the view is created and not
        // refreshed on later payment attempts.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String tdate = sdf.format(new Date());


        txtRecieptTitle.setText("");
        txtRecieptAmount.setText("");

        // "RePrint PAN Card" becomes the productInfo sent to both gateways, because the product
        // field shares this view.
        txtRecieptTitle.setText("RePrint PAN Card");

        txtRecieptAmount.setText(amoutFreshOne);
        txtRecieptdatetime.setText("Date / Time :" + tdate);


    }

    /**
     * Validates all three inputs before choosing a gateway, so every failing field gets its own
     * error at once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay) {

            System.out.println("Flag value" + (true));
            Boolean flag = true;
            if (nameField.getText().toString().equalsIgnoreCase("")) {
                nameField.setError("Name cannot be empty");
                flag = false;
            } else if (!nameField.getText().toString()
                    .matches("^[A-Z a-z]{3,25}$")) {
                nameField.setError("Enter Valid field");
                flag = false;
            }
            // Only the length is checked here, so any 10 characters pass.
            if (mobileField.length() == 0) {
                mobileField.setError("Mobile cannot be empty");
                flag = false;
            } else if (mobileField.length() != 10) {
                mobileField.setError("Mobile number must be 10 digits.");
                flag = false;
            }

            // The emptiness check trims, but isValidEmail receives the untrimmed text.
            if (emailField.getText().toString().trim()
                    .equalsIgnoreCase("")) {
                emailField.setError("Email Id cannot be empty");
                flag = false;
            } else if (!((RePrintPanActivity) getActivity()).isValidEmail(emailField.getText()
                    .toString())) {
                emailField.setError("Enter Valid Email Id");
                flag = false;
            }
            // With neither radio checked both flags are "N", and a valid form then starts no
            // payment.
            if (billDeskRadio.isChecked()) {

                onlinePaymentFlag = "N";
                bdFlag = "Y";
            } else if (payuRadio.isChecked()) {
                onlinePaymentFlag = "Y";
                bdFlag = "N";
            } else {
                onlinePaymentFlag = "N";
                bdFlag = "N";

            }
            if (flag == false) {

                System.out.println("Flag false");
            } else {
                System.out.println("Flag true");
                // amount and productInfo come from the receipt views filled in onViewCreated, not
                // from user typing.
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
                // Each branch needs the exact pair set above, so only a checked radio leads to a
                // task.
                if ("Y".equals(bdFlag) && "N".equals(onlinePaymentFlag)) {

                    new BillDeskPaymentTask().execute();
                } else if ("N".equals(bdFlag) && "Y".equals(onlinePaymentFlag)) {

                    new PayuPaymentTask().execute();
                }
            }

        }

    }

    /**
     * Reports the gateway outcome to the server and, on a double success, moves to the receipt
     * screen.
     */
    private class PaymentStatusTask extends AsyncTask<Void, Void, Void> {
        /**
         * Lets onPostExecute tell a failed post apart from a payment the server rejected.
         */
        private boolean postFailed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            paymentDialog = ProgressDialog.show(
                    getActivity(),
                    "",
                    "Please Wait payment is processing...");
        }


        @Override
        @SuppressLint("NewApi")
        protected Void doInBackground(Void... voids) {
            try {
                // The coupon number from the arguments is sent as "anum", the application number.
                String app_number = getCouponNo();
                // txnId comes from the most recent payment task's server response.
                String ORDER_ID = getTxnId();
                System.out.println("APPPPPPPPPPPPPPPPPPPPPPPPP" + app_number + ORDER_ID);
                String gatewayType = "SDK";
                List<NameValuePair> postParams = new ArrayList<>(8);
                postParams.add(new BasicNameValuePair("st1", getStatusCode()));
                postParams.add(new BasicNameValuePair("amt", txnAmount));
                postParams.add(new BasicNameValuePair("tx1", txnStatus));
                postParams.add(new BasicNameValuePair("st_desc", txnDescription));
                postParams.add(new BasicNameValuePair("vender_txn", vendorTxn));
                postParams.add(new BasicNameValuePair("anum", app_number));
                postParams.add(new BasicNameValuePair("txnID", ORDER_ID));
                postParams.add(new BasicNameValuePair("gatewayType", gatewayType));
                System.out.println("postParams>>>>>>>>>>>>>" + postParams);
                // The HttpPoster instance is created before the static post call and is not kept.
                new HttpPoster(getActivity());
                String resultString = HttpPoster.post("https://www.portal.example/mobappConnect/goTopaymentmaster", postParams);
                JsonResponse jsonResponse = new JsonResponse(resultString);
                // The "goright" value decides success together with the gateway statusCode.
                setGoRightResult(jsonResponse.getString("goright"));
                System.out.println("SSSSSSSSSSSSSSSS>>>>>>>>>>>>>" + getGoRightResult());
            } catch (Exception e) {
                e.printStackTrace();
                // goRightResult keeps its earlier value when the post or parsing fails.
                postFailed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void statusResult) {
            super.onPostExecute(statusResult);
            System.out.println("APPPPPP...open genpdf in ake payment layout before" + getStatusCode());
            System.out.println("APPPPPP...open genpdf in ake payment layout after" + getGoRightResult());
            // Both comparisons ignore case, so gateway "SUCCESS" with server "Success" proceeds;
            // any other pair falls through to the toasts.
            if (getGoRightResult().equalsIgnoreCase("success") && getStatusCode().equalsIgnoreCase("success")) {
                ReprintReceiptFragment fragment = new ReprintReceiptFragment();
                // Passes on the same argument keys this fragment received, except the amount, so
                // the receipt fragment can identify the application.
                Bundle bleb = new Bundle();
                bleb.putString("panNo", getPanNo());
                bleb.putString("dob", getDob());
                bleb.putString("gstin", getGstin());
                bleb.putString("mobileNo", getMobileNo());
                bleb.putString("emailId", getEmailId());
                bleb.putString("mobileNo_flag", getMobileNoFlag());
                bleb.putString("emailId_flag", getEmailIdFlag());
                bleb.putString("mPanReferenceNo", getPanReferenceNo());
                bleb.putString("rePrintOutCouponNo", getCouponNo());

                bleb.putString("mPanpaymentStatus", getPanPaymentStatus());


                fragment.setArguments(bleb);
                ((RePrintPanActivity) getActivity())
                        .replaceFragment(fragment);

            } else if (postFailed) {
                Toast.makeText(getActivity(),"Payment status could not be updated. Please check your connection and contact support.",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Payment failed ...", Toast.LENGTH_SHORT).show();
            }
            // Dismissed in every branch, after navigation or the toast.
            paymentDialog.dismiss();
        }

    }

    /**
     * Fetches PayU parameters and hashes from the server and opens PayUBaseActivity, whose result
     * arrives in onActivityResult.
     */
    private class PayuPaymentTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set by any exception in doInBackground, including a non-numeric amount, and checked
         * first in onPostExecute.
         */
        private boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            statusDialog = ProgressDialog.show(getActivity(), "",
                    " PayU PG Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {
            PayuHashes payuHashes = new PayuHashes();
            try {
                setPayuConfig(new PayuConfig());
                // The environment value 0 is passed as is to the PayU configuration.
                getPayuConfig().setEnvironment(0);

                System.out.println("Application no." + getPanReferenceNo());

                ApplicationInfo ai;
                // The merchant key is read from the manifest metadata key "payu_merchant_id"; if
                // the app has no metadata, aBundle is null and the catch sets failed.
                ai = getActivity().getPackageManager().getApplicationInfo(
                        getActivity().getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle aBundle = ai.metaData;
                String merKey = aBundle.getString("payu_merchant_id");

                String merchant_Key = merKey;
                String key = merchant_Key + ":" + email;

                List<NameValuePair> postParams = new ArrayList<>(5);

                postParams.add(new BasicNameValuePair("merchantKey",
                        merchant_Key));

                System.out.println("flag for Amount CSF" + ("E"));
                postParams.add(new BasicNameValuePair("flag_amount", "E"));
                postParams.add(new BasicNameValuePair("amount", amount));
                postParams.add(new BasicNameValuePair("productInfo",
                        productInfo));
                postParams.add(new BasicNameValuePair("firstname", firstName));
                postParams.add(new BasicNameValuePair("emailid", email));
                postParams.add(new BasicNameValuePair("user_credentials", key));
                postParams.add(new BasicNameValuePair("appNo", getCouponNo()));
                postParams.add(new BasicNameValuePair("surl", surl));
                postParams.add(new BasicNameValuePair("furl", furl));
                postParams.add(new BasicNameValuePair("mobile", mobile));

                new HttpPoster(getActivity());
                // The server answers with a JSON object holding the amount check, the transaction
                // id and the hash values.
                String resultFromServer = HttpPoster.post("https://www.portal.example/mobappConnect/getjson", postParams);
                JsonResponse jsonResponse = new JsonResponse(resultFromServer);
                amountCheck = jsonResponse.getString("incorrectAmount");

                // When the server rejects the amount nothing is launched, and onPostExecute shows
                // errorText.
                if (amountCheck.equals("inCorrectamount")) {
                    System.out
                            .println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                } else {
                    System.out.println("RES!!!!!!!!!!!!!11111"
                            + jsonResponse.getString("merchantCodesHash"));
                    System.out.println("RES!!!!!!!!!!!!!22222"
                            + jsonResponse.getString("paymentHash"));
                    System.out.println("RES!!!!!!!!!!!!!33333"
                            + jsonResponse.getString("mobileSdk"));
                    // appNumber and txnId are taken from the server here; txnId is what
                    // PaymentStatusTask later posts.
                    setAppNumber(jsonResponse.getString("appnumber"));
                    setTxnId(jsonResponse.getString("txnid"));
                    payuHashes.setPaymentHash(jsonResponse.getString("paymentHash"));
                    payuHashes.setVasForMobileSdkHash(jsonResponse.getString("mobileSdk"));
                    // The "detailsForMobileSdk" value is used both for this hash and for the
                    // payment-related details hash below.
                    payuHashes.setMerchantIbiboCodesHash(jsonResponse
                            .getString("detailsForMobileSdk"));
                    payuHashes.setDeleteCardHash(jsonResponse.getString("deleteHash"));
                    payuHashes.setSaveCardHash(jsonResponse.getString("saveUserCardHash"));
                    payuHashes.setStoredCardsHash(jsonResponse.getString("getUserCardHash"));
                    payuHashes.setEditCardHash(jsonResponse.getString("editUserCardHash"));
                    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(jsonResponse
                            .getString("detailsForMobileSdk"));

                    System.out.println("merchantKey = " + merchant_Key);

                    setPaymentParams(new PaymentParams());
                    getPaymentParams().setKey(merchant_Key);

                    getPaymentParams().setAmount(amount);
                    getPaymentParams().setProductInfo(productInfo);
                    getPaymentParams().setFirstName(firstName);
                    getPaymentParams().setEmail(email);
                    getPaymentParams().setPhone(mobile);
                    getPaymentParams().setSurl(surl);
                    getPaymentParams().setFurl(furl);
                    // The notify URL is set to the same value as the success URL.
                    getPaymentParams().setNotifyURL(
                            getPaymentParams().getSurl());

                    // Udf's
                    getPaymentParams().setUdf1("");
                    getPaymentParams().setUdf2("");
                    getPaymentParams().setUdf3("");
                    getPaymentParams().setUdf4("");
                    getPaymentParams().setUdf5("");

                    getPaymentParams().setUserCredentials(key);

                    getPaymentParams().setTxnId(jsonResponse.getString("txnid"));

                    // A non-numeric amount such as "" throws NumberFormatException here, landing
                    // in the catch before the PayU screen is started.
                    double DoubleAmount = Double.parseDouble(amount);

                    System.out.println("mPaymentParams = "
                            + getPaymentParams().toString());
                    System.out.println("payuHashes = " + payuHashes.toString());
                    Intent intent = new Intent(getActivity(), PayUBaseActivity.class);
                    intent.putExtra("payuConfig", getPayuConfig());
                    intent.putExtra("payment_params",
                            getPaymentParams());
                    intent.putExtra("payu_hashes", payuHashes);

                    // Request code 100 routes the PayU result back to onActivityResult in this
                    // fragment.
                    startActivityForResult(intent, 100);
                }
            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // Dismissed before the outcome branches so the dialog never stays up.
            statusDialog.dismiss();
            // An exception outranks the amount check, so a stale amountCheck from an earlier run
            // is not shown after a failure.
            if (failed) {
                Toast.makeText(getActivity(), "Unable to start payment. Please try again.", Toast.LENGTH_SHORT).show();
            } else if (amountCheck.equals("inCorrectamount")) {

                System.out
                        .println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");

                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Sends an encrypted request for BillDesk parameters, decrypts the reply and opens the
     * BillDesk PaymentOptions screen when the server accepts the amount.
     */
    private class BillDeskPaymentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            statusDialog = ProgressDialog.show(
                    getActivity(),
                    "",
                    " Go To BillDesk PG Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... params) {
            try {

                String panAplicationno = getPanReferenceNo();
                System.out.println("Application no." + panAplicationno);

                ApplicationInfo ai;
                ai = getActivity().getPackageManager().getApplicationInfo(
                        getActivity().getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle aBundle = ai.metaData;
                // Uses the same manifest metadata key as the PayU task to fill the plain
                // merchantKey field.
                String merKey = aBundle.getString("payu_merchant_id");

                // StringStore encrypts the JSON request and decrypts the reply using the key set
                // on it before each call.
                StringStore stringStore = CipherFactory.create("AES");

                // JsonResponse serves here as a builder; its toString text is what gets encrypted.
                JsonResponse postParams = new JsonResponse();

                new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "https://www.portal.example/mobappConnect/GetBilldeskParms");

                // Only merchantKey and encData go out as form fields; every other value travels
                // inside encData.
                List<NameValuePair> nameValuePairs = new ArrayList<>(
                        5);
                nameValuePairs.add(new BasicNameValuePair("merchantKey",
                        merKey));
                postParams.put("flag_amount", "E");

                String tempStr = amount;
                postParams.put("amount", tempStr);
                postParams.put("productInfo", productInfo);
                postParams.put("name", firstName);
                postParams.put("emailid", email);
                postParams.put("mobile", mobile);
                postParams.put("appNo", getCouponNo());
                postParams.put("applType", "REPRINT");
                postParams.put("usercode", Base64Decoder
                        .decodeString(Base64Decoder.decode(getActivity(),
                                "KD6y2rCFeXl2KsiTQwyP4H+RDwNB1nPvr5jnGewBvcTeAgBCR0nSgnB57EbxT1WCGM5CpwHfzhfYA4XQqaoGMvx9oxTQh/0htH9U1Au5IzF8hdiDol05J1jZ4pZ+eTyUVHaxRg+EbQildZT/NDFHH7H2Izypb873")));

                // The key must be set before encrypt, otherwise the store has no key to use.
                String appShared = Base64Decoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891");
                stringStore.setKey(appShared);

                // The whole JSON text, including amount, contact details, appNo and applType
                // "REPRINT", becomes the single encData value.
                String d = stringStore.encrypt(postParams
                        .toString());

                nameValuePairs.add(new BasicNameValuePair("encData", d));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                new HttpPoster(getActivity());
                String resultFromServer = HttpPoster.post("https://www.portal.example/mobappConnect/GetBilldeskParms", nameValuePairs);

                String s2 = String.valueOf(new JsonResponse(resultFromServer));

                String ai1 = Base64Decoder
                        .decode(getActivity(),
                                "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891");

                // The key is set again before decrypting, so the reply is read with the same key
                // as the request.
                stringStore.setKey(ai1);

                // The decrypted text must itself be JSON, or the next line throws and the catch
                // sets the generic error.
                String resultString = stringStore.decrypt(s2);

                JsonResponse jsonResponse = new JsonResponse(
                        resultString);
                amountCheck = jsonResponse
                        .getString("incorrectAmount");
                // errorMsg is stored before branching so onPostExecute can show it when no screen
                // is launched.
                setErrorMsg(jsonResponse
                        .getString("errorMsg"));

                // Three outcomes: "inCorrectamount" shows errorText; "CorrectAmount" with an empty
                // errorMsg launches BillDesk; anything else launches nothing and leaves errorMsg
                // for display.
                if (amountCheck.equals("inCorrectamount")) {
                    System.out
                            .println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                } else if (amountCheck.equals("CorrectAmount")
                        && "".equals(jsonResponse
                        .getString("errorMsg"))) {

                    // Stored so PaymentStatusTask can post it once the outcome comes back.
                    setTxnId(jsonResponse.getString("txnid"));

                    // The callback instance is passed to the BillDesk screen as the "callback"
                    // extra.
                    RePrintPaymentStatusCallBack callback = new RePrintPaymentStatusCallBack();

                    Intent sdkIntent = new Intent(getActivity(),
                            PaymentOptions.class);

                    sdkIntent.putExtra("msg", jsonResponse
                            .getString("msg"));

                    if (getPaymentToken() != null
                            && getPaymentToken().length() > jsonResponse
                            .getString("msg").length()) {
                        sdkIntent.putExtra("token", getPaymentToken());
                    }

                    sdkIntent.putExtra("user-email", jsonResponse
                            .getString("user-email"));

                    sdkIntent.putExtra("user-mobile", jsonResponse
                            .getString("user-mobile"));
                    sdkIntent.putExtra("callback", callback);
                    // Started without a request code, so onActivityResult does not see this
                    // outcome.
                    startActivity(sdkIntent);

                }

            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                // Clearing amountCheck and setting a message makes onPostExecute take the
                // error-text branch.
                amountCheck = "";
                setErrorMsg("Unable to start payment. Please try again.");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Uses the shared statusDialog, which this task's onPreExecute assigned.
            getStatusDialog().dismiss();
            if (amountCheck.equals("inCorrectamount")) {
                System.out
                        .println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");
                errorText.setVisibility(View.VISIBLE);
            } else if (!"".equals(getErrorMsg()))  {

                System.out.println("error msg=" + getErrorMsg());
                errorText.setText(getErrorMsg());

                errorText.setVisibility(View.VISIBLE);
            }

            else
            {

                // Only an accepted amount with no error message hides the error text.
                errorText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * @return the paymentToken
     */
    public String getPaymentToken() {
        return paymentToken;
    }

    /**
     * @return the txnId
     */
    public String getTxnId() {
        return txnId;
    }

    /**
     * @param txnId the txnId to set
     */
    public String setTxnId(String txnId) {
        // Returns the value just assigned; the shown callers ignore it.
        return this.txnId = txnId;
    }

    /**
     * @return the payuConfig
     */
    public PayuConfig getPayuConfig() {
        return payuConfig;
    }

    /**
     * @param payuConfig the payuConfig to set
     */
    public PayuConfig setPayuConfig(PayuConfig payuConfig) {
        return this.payuConfig = payuConfig;
    }

    /**
     * @param appNumber the appNumber to set
     */
    public String setAppNumber(String appNumber) {
        return this.appNumber = appNumber;
    }

    /**
     * @return the paymentParams
     */
    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    /**
     * @param paymentParams the paymentParams to set
     */
    public PaymentParams setPaymentParams(PaymentParams paymentParams) {
        return this.paymentParams = paymentParams;
    }

    /**
     * @return the statusDialog
     */
    public ProgressDialog getStatusDialog() {
        return statusDialog;
    }

    /**
     * @return the statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * @return the goRightResult
     */
    public String getGoRightResult() {
        // Read by PaymentStatusTask after its post to decide navigation.
        return goRightResult;
    }

    /**
     * @param goRightResult the goRightResult to set
     */
    public String setGoRightResult(String goRightResult) {
        return this.goRightResult = goRightResult;
    }

    /**
     * Starts as "", so the success branch needs a "success" from the server.
     */
    private String goRightResult = "";

    /**
     * @return the panNo
     */
    public String getPanNo() {
        return panNo;
    }

    /**
     * @return the dob
     */
    public String getDob() {
        return dob;
    }

    /**
     * @return the gstin
     */
    public String getGstin() {
        return gstin;
    }

    /**
     * @return the mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * @return the emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @return the mobileNo_flag
     */
    public String getMobileNoFlag() {
        return mobileNo_flag;
    }

    /**
     * @return the emailId_flag
     */
    public String getEmailIdFlag() {
        return emailId_flag;
    }

    /**
     * @return the mPanpaymentStatus
     */
    public String getPanPaymentStatus() {
        return mPanpaymentStatus;
    }

    /**
     * @return the mPanReferenceNo
     */
    public String getPanReferenceNo() {
        return mPanReferenceNo;
    }

    /**
     * @return the couponNo
     */
    public String getCouponNo() {
        // Also used as the application number in the status post and the payment requests.
        return couponNo;
    }

    /**
     * @return the errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * @param errorMsg2 the errorMsg to set
     */
    public String setErrorMsg(String errorMsg2) {
        // Written by BillDeskPaymentTask from the server reply or its catch, and read in
        // onPostExecute on the UI thread.
        return this.errorMsg = errorMsg2;
    }

}
