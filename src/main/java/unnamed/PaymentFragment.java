/*
 * Runs the fee payment step of an MPAN application: onViewCreated reads the applicant data from
 * the fragment arguments and fills the form, and onClick validates the payer's name, mobile and
 * email before starting a BillDesk or PayU task, chosen by the checked radio button. Each gateway
 * task asks the portal for transaction data, then launches the gateway screen. Results come back
 * through onActivityResult for request code 100, which the PayU task uses, or through the callback
 * registered on MPanActivity in onCreate. Both result paths split a comma-separated status string
 * into the public status fields and then run PaymentStatusTask, which reads those fields to report
 * the outcome.
 */
package unnamed;

import android.annotation.SuppressLint;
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
import com.raltalio.onlinepan.mPAN.MPanActivity;
import com.raltalio.onlinepan.paymentcallbacks.EPanPaymentStatusCallBack;

import java.text.DateFormat;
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
 * Collects the payer's details, starts a BillDesk or PayU checkout, posts the gateway result to
 * the portal, and opens PanOtpFragment2 when both sides report success. The background tasks
 * read and write the public fields below, so they share state across runs.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener {

    /**
     * Each gateway task assigns this in onPreExecute and dismisses it in onPostExecute, so it only
     * ever refers to the dialog shown most recently.
     */
    public ProgressDialog paymentDialog;
    /**
     * Owned by PaymentStatusTask: shown in its onPreExecute and dismissed at the end of its
     * onPostExecute.
     */
    public ProgressDialog statusDialog;
    /**
     * Filled from the fragment arguments in onViewCreated, where Bundle.getString returns null for
     * a missing key and replaces this empty default; on success the value is passed on to
     * PanOtpFragment2.
     */
    public String panNo = "";
    public String panAckNo = "";
    public String dob = "";
    public String gstin = "";
    public String lastStatus = "";
    public String mobileNo = "";
    public String emailId = "";
    public String mobileNoFlag = "";
    public String emailIdFlag = "";
    public String paymentStatus = "";
    /**
     * Shown in the fee label and copied into the amount field, so it becomes the amount sent to
     * either gateway unless the user edits that field.
     */
    public String paymentAmount = "";
    /**
     * Sent to the portal as anum by PaymentStatusTask and as appNo by both gateway tasks.
     */
    public String panReferenceNo = "";
    /**
     * radioOne selects BillDesk and radioTwo selects PayU, through the optionPrimary and
     * optionSecondary pair set in onClick.
     */
    public RadioButton radioOne, radioTwo;
    /**
     * Bound to the same view as productField (R.id.productinfo), just as valueField and
     * amountField share R.id.amount.
     */
    public EditText mpanTypeField;
    public TextView dateTimeText;
    public EditText valueField;
    public TextView errorText, amountText;
    /**
     * Sixth token of the status string; only handleStatusIntent sets it, because onActivityResult
     * reads just the first five tokens.
     */
    public String resultMessage = "";
    public String statusDesc = "";
    public String vendorTxn = "";
    public String amountValue = "";
    /**
     * Upper-cased copy of statusCode; the success check in PaymentStatusTask reads statusCode
     * itself, ignoring case.
     */
    public String status = "";
    /**
     * Holds the same fourth token as vendorTxn.
     */
    public String statusText = "";
    /**
     * First token of the gateway status string; PaymentStatusTask sends it as st1 and requires it
     * to equal "success", ignoring case, before moving on.
     */
    public String statusCode = "";
    public String txn1 = "";
    /**
     * Value of the server's incorrectAmount key; "inCorrectamount" makes onPostExecute show
     * errorText instead of starting a gateway. As a fragment field it keeps its last value across
     * runs.
     */
    public String incorrectAmount = "";
    /**
     * The server's goright value from PaymentStatusTask; reset to "" whenever that post fails.
     */
    public String goRight = "";
    /**
     * Set to 1 when parsing the result in onActivityResult throws; the status post still runs
     * afterwards.
     */
    public int errorFlag = 0;

    // These are the for PAYU...
    public PayuConfig payuConfig;
    /**
     * Rebuilt on every PayU run from the validated form fields and passed to PayUBaseActivity as
     * payment_params.
     */
    public PaymentParams paymentParams;
    /**
     * Copied from the form in onClick only after validation passes; the background tasks read
     * these fields directly.
     */
    public String productInfo, email, firstName, mobile;
    /**
     * txnId holds the server-issued transaction id from the last gateway run and is posted as
     * txnID by PaymentStatusTask; it stays "" if no gateway run has received one.
     */
    public String amount, surl, furl, txnId = "", errorMessage = "", token = "";
    public Context context;
    /**
     * The appnumber value from the PayU response.
     */
    public String appNumber = "";
    /**
     * This pair encodes the gateway choice: N/Y means BillDesk, Y/N means PayU, and N/N means no
     * radio button was checked.
     */
    public String optionPrimary = "";
    public String optionSecondary = "";
    public HashMap<String, String> extras = new HashMap<String, String>();


    // These are the for UI...
    public EditText amountField;
    public EditText productField;
    public EditText nameField;
    public EditText emailField;
    public EditText surlInput;
    public EditText furlInput;
    public EditText mobileField;
    /**
     * Raw result extra from the PayU activity; when a cancelled result carries no intent it keeps
     * its earlier value.
     */
    public String transactionResult = "";

    /**
     * Instantiates a new payment fragment.
     */
    public PaymentFragment() {
        super();
    }

    /**
     * Expects a status string of at least six comma-separated tokens: status, transaction,
     * description, vendor transaction, amount and message. For example "success,T1,Done,V9,100,OK"
     * gives statusCode "success", status "SUCCESS", statusText "V9" and resultMessage "OK". There
     * is no exception handling here, so a missing extra or fewer than six tokens throws before the
     * status is posted.
     */
    private void handleStatusIntent(Intent data) {
        System.out.println("in onactivity result main fragment");
        String result = data.getStringExtra("status");
        String s1[] = result.split(",");
        statusCode = s1[0];
        System.out.println("s1:-" + statusCode);
        txn1 = s1[1];
        statusDesc = s1[2];
        vendorTxn = s1[3];
        amountValue = s1[4];
        status = s1[0].toUpperCase();
        statusText = s1[3];

        System.out.println("texts2:-" + statusText);

        System.out.println("results msg = " + s1[5]);

        resultMessage = s1[5];

        // Started only after every field is assigned, because the task reads these fields when it
        // runs.
        new PaymentStatusTask().execute();
    }

    /**
     * Handles the PayU activity result (request code 100). -1 and 0 are Activity.RESULT_OK and
     * RESULT_CANCELED. Whatever the request code or outcome, PaymentStatusTask runs at the end
     * with whatever the status fields hold at that point.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        System.out.println("onActivityResul,,,requestCode.....,,resultCodet>>>" + requestCode + resultCode);
        try {
            System.out.println("RESULT CODE" + resultCode);
            System.out.println("requestCoder>>>>>" + requestCode);
            if (requestCode == 100) {
                if (resultCode == -1) {
                    if (intent != null) {
                        transactionResult = intent.getStringExtra("result");
                        System.out.println("stxn>>>>>>>>>>>>>>>>>SUCCESS>>>>>>>>>>>>>>>>>>>>>>>>" + transactionResult);
                        // Needs at least five tokens; a shorter string throws
                        // ArrayIndexOutOfBoundsException, which the catch below turns into
                        // errorFlag = 1.
                        String s[] = transactionResult.split(",");
                        statusCode = s[0];
                        txn1 = s[1];
                        statusDesc = s[2];
                        vendorTxn = s[3];
                        amountValue = s[4];
                        status = s[0].toUpperCase();
                        statusText = s[3];
                        new StringBuilder().append("result = ").append(intent.getStringExtra("result"));
                    }
                }

                if (resultCode == 0) {
                    if (intent != null) {
                        // If the intent is null, transactionResult keeps its earlier value; while
                        // that is still the initial "", the comma check below skips parsing.
                        transactionResult = intent.getStringExtra("result");
                    }
                    System.out.println("stxn>>>>>>>>>>>>>>>>>CANCELEDDDDDDD>>>>>>>>>>>>>>>>>>>>>>>>" + transactionResult);
                    // A null result extra makes contains throw, and the catch records it in
                    // errorFlag.
                    if (transactionResult.contains(",")) {
                        String s[] = transactionResult.split(",");
                        statusCode = s[0];
                        txn1 = s[1];
                        statusDesc = s[2];
                        vendorTxn = s[3];
                        amountValue = s[4];
                        statusText = s[3];
                        status = s[0].toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorFlag = 1;
        }
        // Outside the try, so the portal is still told about results whose parsing failed.
        new PaymentStatusTask().execute();
    }

    /**
     * Only the pay button is handled. Every field is validated before flag is checked, so all
     * field errors are shown at once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPay) {
            boolean flag = true;

            System.out.println("Flag value" + flag);

            if (nameField.getText().toString().equalsIgnoreCase("")) {
                nameField.setError("Name cannot be empty");
                flag = false;
            } else {
                // Allows 3 to 25 letters or spaces: "Ravi Kumar" passes, while "Al" (two
                // characters) and "Ravi2" fail.
                if (!(nameField.getText().toString().matches("^[A-Z a-z]{3,25}$"))) {
                    nameField.setError("Enter Valid field");
                    flag = false;
                }
            }

            // Only the length is checked here, so any ten characters pass.
            if (mobileField.length() == 0) {
                mobileField.setError("Mobile cannot be empty");
                flag = false;
            } else if (mobileField.length() != 10) {
                mobileField.setError("Mobile number must be 10 digits.");
                flag = false;
            }

            // The empty check trims the text, but the validity check below receives the untrimmed
            // text.
            if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
                emailField.setError("Email Id cannot be empty");
                flag = false;
            } else {
                // The cast requires the host activity to be MPanActivity; any other host throws
                // ClassCastException.
                if (!((MPanActivity) getActivity()).isValidEmail(emailField.getText().toString())) {
                    emailField.setError("Enter Valid Email Id");
                    flag = false;
                }
            }


            // The gateway choice is recorded even when validation fails; if neither button is
            // checked, N/N makes both branches at the end skip, with no message.
            if (radioOne.isChecked()) {
                optionPrimary = "N";
                optionSecondary = "Y";
            } else if (radioTwo.isChecked()) {
                optionPrimary = "Y";
                optionSecondary = "N";
            } else {
                optionPrimary = "N";
                optionSecondary = "N";
            }

            if (flag == false) {
                System.out.println("Flag false");

            } else {
                System.out.println("Flag true");

                // The values are copied before a task starts, because the tasks read these fields
                // from their background thread.
                amount = amountField.getText().toString();
                productInfo = productField.getText().toString();
                firstName = nameField.getText().toString();
                surl = surlInput.getText().toString();
                furl = furlInput.getText().toString();
                mobile = mobileField.getText().toString();
                email = emailField.getText().toString();

                System.out.println("amountf>>>>>" + amount + surl);
                System.out.println("mobile>>>>>" + mobile + furl);
                System.out.println("firstnamee>>>>>" + firstName);
                System.out.println("emailid>>>>>" + email);
                System.out.println("productInfor>>>>>" + productInfo);

                // Exactly one task starts, and only for the two valid combinations.
                if ("Y".equals(optionSecondary) && "N".equals(optionPrimary)) {
                    new BillDeskPaymentTask().execute();
                } else if ("N".equals(optionSecondary) && "Y".equals(optionPrimary)) {
                    new PayUPaymentTask().execute();
                }
            }
        }
    }


    /**
     * Registers the MPanActivity callback; the lambda holds this fragment and sends each delivered
     * Intent to handleStatusIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MPanActivity) getActivity())
                .setPaymentCallback(data -> handleStatusIntent(data));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This is to disable screenshot...
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Not attached to the container here; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        ContextHolder.getInstance(getActivity());
        // The arguments must be set before the view is created; a null Bundle throws at the first
        // getString below.
        Bundle strData = getArguments();

        panNo = strData.getString("panNo");
        dob = strData.getString("dob");
        panAckNo = strData.getString("mPanAckNo");
        mobileNo = strData.getString("mobileNo");
        emailId = strData.getString("emailId");
        gstin = strData.getString("gstin");
        panReferenceNo = strData.getString("mPanReferenceNo");
        System.out.println("mPanReferenceNo.onViewCreated:-" + panReferenceNo);
        paymentStatus = strData.getString("mPanpaymentStatus");
        paymentAmount = strData.getString("mPanpaymentAmt");
        mobileNoFlag = strData.getString("mobileNo_flag");
        emailIdFlag = strData.getString("emailId_flag");

        radioOne = (RadioButton) view.findViewById(R.id.radioOne);
        radioTwo = (RadioButton) view.findViewById(R.id.radioTwo);

        mpanTypeField = view.findViewById(R.id.productinfo);
        valueField = view.findViewById(R.id.amount);
        dateTimeText = view.findViewById(R.id.dateTime);

        surlInput = (EditText) view.findViewById(R.id.surl);
        furlInput = (EditText) view.findViewById(R.id.furl);
        mobileField = (EditText) view.findViewById(R.id.phone);
        amountField = (EditText) view.findViewById(R.id.amount);
        productField = (EditText) view.findViewById(R.id.productinfo);
        nameField = (EditText) view.findViewById(R.id.name);
        emailField = (EditText) view.findViewById(R.id.email);
        errorText = (TextView) view.findViewById(R.id.loginError);
        amountText = view.findViewById(R.id.sdsFee);

        view.findViewById(R.id.btnPay).setOnClickListener(this);
        // Fills the fee label's format string from R.string.fees_lbl with paymentAmount.
        amountText.setText(getResources().getString(R.string.fees_lbl, paymentAmount));

        // Day/month/year with 24-hour time, taken once when the view is created and never
        // refreshed.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String date = df.format(new Date());

        // After these calls the product field reads "MPAN" and the amount field holds
        // paymentAmount; both are sent as productInfo and amount.
        mpanTypeField.setText("");
        valueField.setText("");
        mpanTypeField.setText("MPAN");
        valueField.setText(paymentAmount);
        dateTimeText.setText("Date / Time :" + date);
    }

    /**
     * Posts the gateway outcome to the portal and chooses the next screen. Each execute needs a
     * new instance, so postFailed starts false on every run.
     */
    public class PaymentStatusTask extends AsyncTask<Void, Void, Void> {
        private boolean postFailed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            statusDialog = ProgressDialog.show(getActivity(), "", "Please Wait payment is processing...");
        }

        /**
         * Reads the shared status fields set by the result handlers and posts eight form fields.
         * goright from the reply decides success in onPostExecute.
         */
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // anum carries the PAN reference number, and txnID carries the id from the last
                // gateway task ("" if none received one).
                String appNo = getPanReferenceNo();
                String txnID = getTxnId();
                System.out.println("APPPPPPPPPPPPPPPPPPPPPPPPP" + appNo + "" + txnID);
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(8);
                postParams.add(new BasicNameValuePair("st1", getStatusCode()));
                postParams.add(new BasicNameValuePair("amt", amountValue));
                postParams.add(new BasicNameValuePair("tx1", txn1));
                postParams.add(new BasicNameValuePair("st_desc", statusDesc));
                postParams.add(new BasicNameValuePair("vender_txn", vendorTxn));
                postParams.add(new BasicNameValuePair("anum", appNo));
                postParams.add(new BasicNameValuePair("txnID", txnID));
                postParams.add(new BasicNameValuePair("gatewayType", "SDK"));
                System.out.println("postParams>>>>>>>>>>>>>" + postParams);
                HttpPoster httpPoster = new HttpPoster(getActivity());
                String response = httpPoster.post("https://www.portal.example/mobappConnect/goTopaymentmaster", postParams);

                // Only the goright key is read from the reply.
                JsonResponse json = new JsonResponse(response);
                setGoRight(json.getString("goright"));
                System.out.println("SSSSSSSSSSSSSSSS>>>>>>>>>>>>>" + getGoRight());
            } catch (Exception e) {
                // Clearing goRight stops a success left over from an earlier run from passing the
                // check in onPostExecute.
                setGoRight("");
                e.printStackTrace();
                postFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            System.out.println("APPPPPP...open genpdf in ake payment layout before" + getStatusCode());
            System.out.println("APPPPPP...open genpdf in ake payment layout after" + getGoRight());
            // Both the server's "goright" value and the gateway status code must equal "success",
            // ignoring case. If the post throws, goRight is set to "" and the failure toast is
            // shown.
            if (getGoRight().equalsIgnoreCase("success") && getStatusCode().equalsIgnoreCase("success")) {
                // Passes the applicant data on to the next screen under the same argument keys
                // this fragment read in onViewCreated.
                Fragment fragment = new PanOtpFragment2();
                Bundle args = new Bundle();
                args.putString("panNo", getPanNo());
                args.putString("mPanAckNo", getPanAckNo());
                args.putString("dob", getDob());
                args.putString("gstin", getGstin());
                args.putString("mobileNo", getMobileNo());
                args.putString("emailId", getEmailId());
                args.putString("mobileNo_flag", getMobileNoFlag());
                args.putString("emailId_flag", getEmailIdFlag());
                args.putString("mPanReferenceNo", getPanReferenceNo());
                args.putString("mPanpaymentStatus", getPaymentStatus());
                fragment.setArguments(args);

                ((MPanActivity) getActivity()).showFragment(fragment);
            } else if (postFailed) {
                Toast.makeText(getActivity(),"Payment status could not be updated. Please check your connection and contact support.",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Payment failed ...", Toast.LENGTH_SHORT).show();
            }
            // Dismissed only after the branch above has chosen the next screen or toast.
            statusDialog.dismiss();
        }
    }

    /**
     * Asks the portal for BillDesk parameters through an encrypted payload and launches the
     * BillDesk PaymentOptions screen. Its response field first holds the ciphertext sent, then the
     * reply text, then the decrypted reply.
     */
    public class BillDeskPaymentTask extends AsyncTask<Void, Void, Void> {
        String response;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            paymentDialog = ProgressDialog.show(getActivity(), "", " Go To BillDesk PG Please Wait...");
        }

        /**
         * Any failure along the way, including missing meta-data, a failed post or decryption, or
         * a missing JSON key, ends in the catch below, which sets the error message shown in
         * onPostExecute.
         */
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {

            try {
                System.out.println("Application no." + getPanReferenceNo());

                // Reads the merchant key from the payu_merchant_id manifest meta-data; without a
                // meta-data block, bundle is null and getString throws.
                ApplicationInfo ai = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                final String mMerchantKey = bundle.getString("payu_merchant_id");

                // The StringStore comes from CipherFactory with "AES" and both encrypts the
                // request JSON and decrypts the reply.
                StringStore strStore = CipherFactory.create("AES");
                JsonResponse json = new JsonResponse();
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost request = new HttpPost("https://www.portal.example/mobappConnect/GetBilldeskParms");
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);
                NameValuePair mKeyParam = new BasicNameValuePair("merchantKey", mMerchantKey);
                postParams.add(mKeyParam);
                System.out.println("flag for Amount CSF" + "E");
                System.out.println("flag for Amount CSF" + "E");
                // The payer details go inside the encrypted JSON rather than as plain form fields,
                // unlike the PayU request.
                json.put("flag_amount", "E");
                json.put("amount", amount);
                json.put("productInfo", productInfo);
                json.put("name", firstName);
                json.put("emailid", email);
                json.put("mobile", mobile);
                json.put("appNo", getPanReferenceNo());
                json.put("applType", "MPAN");
                // The usercode value is produced by passing an embedded string through
                // Base64Decoder.decode and then decodeString.
                json.put("usercode", Base64Decoder.decodeString(Base64Decoder.decode(getActivity(),
                        "KD6y2rCFeXl2KsiTQwyP4H+RDwNB1nPvr5jnGewBvcTeAgBCR0nSgnB57EbxT1WCGM5CpwHfzhfYA4XQqaoGMvx9oxTQh/0htH9U1Au5IzF8hdiDol05J1jZ4pZ+eTyUVHaxRg+EbQildZT/NDFHH7H2Izypb873")));
                // The same decoded key is set again before decrypting at 448.
                strStore.setKey(Base64Decoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891"));
                response = strStore.encrypt(json.toString());

                postParams.add(new BasicNameValuePair("encData", response));
                request.setEntity(new UrlEncodedFormEntity(postParams));

                HttpPoster httpPoster = new HttpPoster(getActivity());
                // The posted form holds two fields: merchantKey in plain text and encData with the
                // ciphertext.
                String billdeskService = httpPoster.post("https://www.portal.example/mobappConnect/GetBilldeskParms", (List<NameValuePair>) postParams);
                JsonResponse jsonResponse1 = new JsonResponse(billdeskService);
                // The parsed reply is turned back into text for decryption; the plaintext must be
                // JSON carrying incorrectAmount, errorMsg and, on success, txnid, msg, user-email
                // and user-mobile.
                response = String.valueOf(jsonResponse1);

                strStore.setKey(Base64Decoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891"));
                response = strStore.decrypt(response);

                JsonResponse jsonResponse = new JsonResponse(response);
                incorrectAmount = jsonResponse.getString("incorrectAmount");
                errorMessage = jsonResponse.getString("errorMsg");
                // There are three outcomes: inCorrectamount launches nothing and shows errorText;
                // CorrectAmount with an empty errorMsg launches the gateway; anything else
                // launches nothing, and onPostExecute shows errorMsg if it is non-empty.
                if (incorrectAmount.equals("inCorrectamount")) {
                    System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                } else if (incorrectAmount.equals("CorrectAmount") && "".equals(jsonResponse.getString("errorMsg"))) {

                    // Stored so that PaymentStatusTask can post it as txnID later.
                    txnId = jsonResponse.getString("txnid");
                    EPanPaymentStatusCallBack callback = new EPanPaymentStatusCallBack();
                    Context aContext = getActivity();
                    Intent i = new Intent(aContext, PaymentOptions.class);
                    i.putExtra("msg", jsonResponse.getString("msg"));

                    // The token extra is added only when it is longer than msg; at the initial
                    // empty token value the condition is false and the extra is left out.
                    if (getToken() != null && getToken().length() > jsonResponse.getString("msg").length()) {

                        i.putExtra("token", getToken());

                    }

                    i.putExtra("user-email", jsonResponse.getString("user-email"));
                    i.putExtra("user-mobile", jsonResponse.getString("user-mobile"));
                    i.putExtra("callback", callback);
                    // Started without a request code, so this screen's outcome never reaches
                    // onActivityResult.
                    startActivity(i);

                }
            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                // onPostExecute shows this message unless incorrectAmount still reads
                // inCorrectamount, which is checked first.
                errorMessage = "Unable to reach the payment server. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            paymentDialog.dismiss();
            // Precedence: an incorrect amount shows errorText with its layout text, a non-empty
            // error message replaces that text, and otherwise errorText is hidden.
            if (incorrectAmount.equals("inCorrectamount")) {
                System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");
                errorText.setVisibility(View.VISIBLE);
            } else if (!"".equals(getErrorMessage())) {
                System.out.println("error msg=" + getErrorMessage());

                errorText.setText(getErrorMessage());
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gets PayU hashes and a transaction id from the portal, then starts PayUBaseActivity for
     * request code 100. failed records any exception so onPostExecute can show a toast.
     */
    public class PayUPaymentTask extends AsyncTask<Void, Void, Void> {
        boolean failed = false;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            paymentDialog = ProgressDialog.show(getActivity(), "", " PayU PG Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            PayuHashes payuHashes = new PayuHashes();
            try {
                // A new PayuConfig is created on each run and passed to PayUBaseActivity as
                // payuConfig.
                setPayuConfig(new PayuConfig());
                getPayuConfig().setEnvironment(0);
                System.out.println("Application no." + getPanReferenceNo());

                ApplicationInfo ai = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                final String mMerchantKey = bundle.getString("payu_merchant_id");

                final String mMerchantKey_UserCredentials = mMerchantKey + ":" + email;
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);
                NameValuePair mKeyParam = new BasicNameValuePair("merchantKey", mMerchantKey);
                postParams.add(mKeyParam);
                System.out.println("flag for Amount CSF" + "E");
                // Unlike the BillDesk request, these fields are sent as plain form parameters.
                postParams.add(new BasicNameValuePair("flag_amount", "E"));
                postParams.add(new BasicNameValuePair("amount", amount));
                postParams.add(new BasicNameValuePair("productInfo", productInfo));
                postParams.add(new BasicNameValuePair("firstname", firstName));
                postParams.add(new BasicNameValuePair("emailid", email));
                NameValuePair mUserCredentials = new BasicNameValuePair("user_credentials", mMerchantKey_UserCredentials);
                postParams.add(mUserCredentials);

                String apdNoValue = getPanReferenceNo();
                postParams.add(new BasicNameValuePair("appNo", apdNoValue));
                postParams.add(new BasicNameValuePair("surl", surl));
                postParams.add(new BasicNameValuePair("furl", furl));
                postParams.add(new BasicNameValuePair("mobile", mobile));

                String url = "https://www.portal.example/mobappConnect/getjson";

                HttpPoster httpPoster = new HttpPoster(getActivity());
                String str1 = httpPoster.post(url, postParams);

                JsonResponse jsonResponse = new JsonResponse(str1);
                incorrectAmount = jsonResponse.getString("incorrectAmount");
                // On an incorrect amount nothing is launched and onPostExecute shows errorText;
                // any other value goes on to read the hashes.
                if (incorrectAmount.equals("inCorrectamount")) {
                    System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                } else {

                    System.out.println("RES!!!!!!!!!!!!!11111" + jsonResponse.getString("merchantCodesHash"));
                    System.out.println("RES!!!!!!!!!!!!!22222" + jsonResponse.getString("paymentHash"));
                    System.out.println("RES!!!!!!!!!!!!!33333" + jsonResponse.getString("mobileSdk"));

                    appNumber = jsonResponse.getString("appnumber");
                    txnId = jsonResponse.getString("txnid");
                    payuHashes.setPaymentHash(jsonResponse.getString("paymentHash"));
                    payuHashes.setVasForMobileSdkHash(jsonResponse.getString("mobileSdk"));
                    // detailsForMobileSdk feeds both this setter and
                    // setPaymentRelatedDetailsForMobileSdkHash below.
                    payuHashes.setMerchantIbiboCodesHash(jsonResponse.getString("detailsForMobileSdk"));
                    payuHashes.setDeleteCardHash(jsonResponse.getString("deleteHash"));
                    payuHashes.setSaveCardHash(jsonResponse.getString("saveUserCardHash"));
                    payuHashes.setStoredCardsHash(jsonResponse.getString("getUserCardHash"));
                    payuHashes.setEditCardHash(jsonResponse.getString("editUserCardHash"));
                    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(jsonResponse.getString("detailsForMobileSdk"));

                    System.out.println("merchantKey = " + mMerchantKey);
                    setPaymentParams(new PaymentParams());
                    getPaymentParams().setKey(mMerchantKey);
                    getPaymentParams().setAmount(amount);
                    getPaymentParams().setProductInfo(productInfo);
                    getPaymentParams().setFirstName(firstName);
                    getPaymentParams().setEmail(email);
                    getPaymentParams().setPhone(mobile);
                    getPaymentParams().setSurl(surl);
                    getPaymentParams().setFurl(furl);
                    // PayU notifications go to the success URL.
                    getPaymentParams().setNotifyURL(getPaymentParams().getSurl());
                    getPaymentParams().setUdf1("");
                    getPaymentParams().setUdf2("");
                    getPaymentParams().setUdf3("");
                    getPaymentParams().setUdf4("");
                    getPaymentParams().setUdf5("");
                    getPaymentParams().setUserCredentials(mMerchantKey_UserCredentials);
                    getPaymentParams().setTxnId(jsonResponse.getString("txnid"));
                    // A non-numeric amount such as "" throws NumberFormatException here, so the
                    // catch sets failed and PayU is never started.
                    Double mAmount = Double.parseDouble(amount);

                    System.out.println("mPaymentParams = " + getPaymentParams().toString());
                    System.out.println("payuHashes = " + payuHashes.toString());

                    Context aContext = getActivity();
                    Intent i = new Intent(aContext, PayUBaseActivity.class);
                    i.putExtra("payuConfig", getPayuConfig());
                    i.putExtra("payment_params", getPaymentParams());
                    i.putExtra("payu_hashes", payuHashes);
                    // Request code 100 is the one onActivityResult checks before parsing the
                    // result.
                    startActivityForResult(i, 100);


                }
            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                // failed is reported only when no incorrect-amount state is present, since
                // onPostExecute checks incorrectAmount first.
                failed = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            paymentDialog.dismiss();
            // incorrectAmount is a fragment field, so inCorrectamount left from any earlier
            // gateway run still takes precedence here over the failure toast.
            if (incorrectAmount.equals("inCorrectamount")) {
                System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
                if (failed) {
                    Toast.makeText(getActivity(), "Payment could not be started. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Read by PaymentStatusTask for the txnID field; it returns whichever gateway task last set
     * the id.
     */
    public String getTxnId() {
        return txnId;
    }

    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    public void setPaymentParams(PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getToken() {
        return token;
    }

    /**
     * PaymentStatusTask reads this both to post st1 and to test for success, so both use the same
     * value.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public String getGoRight() {
        return goRight;
    }

    public void setGoRight(String goRight) {
        this.goRight = goRight;
    }

    public String getPanNo() {
        return panNo;
    }

    public String getPanAckNo() {
        return panAckNo;
    }

    public String getDob() {
        return dob;
    }

    public String getGstin() {
        return gstin;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNoFlag() {
        return mobileNoFlag;
    }

    public String getEmailIdFlag() {
        return emailIdFlag;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public PayuConfig getPayuConfig() {
        return payuConfig;
    }

    public void setPayuConfig(PayuConfig payuConfig) {
        this.payuConfig = payuConfig;
    }

    /**
     * Used as anum in the status post, appNo in both gateway requests, and mPanReferenceNo for
     * PanOtpFragment2.
     */
    public String getPanReferenceNo() {
        return panReferenceNo;
    }
}
