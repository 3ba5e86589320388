/*
 * Collects a payer's name, mobile and email for an MPAN fee, validates them, and starts a PayU or
 * BillDesk payment depending on the radio button chosen. The PayU path posts the order to the
 * server for a transaction id and hashes, then launches PayUBaseActivity with request code 100.
 * The BillDesk path sends an AES-encrypted JSON payload, decrypts the reply and starts
 * PaymentOptions. Results arrive through onActivityResult or the listener registered on
 * DownloadMPanAct. Both parse a comma-separated status into shared fields and run
 * PaymentStatusTask, which reports them to the server and, on double success, swaps in
 * MPanVerifyFragment. Public instance fields hold state shared by the UI thread and the AsyncTask
 * background threads.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.billdesk.sdk.PaymentOptions;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.paymentcallbacks.DownloadEPANPayStatusCallBack;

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
 * Suppresses deprecation warnings from the AsyncTask, ProgressDialog and Apache HTTP client APIs
 * used throughout the class.
 */
@SuppressWarnings("deprecation")
public class MpanPaymentFragment extends Fragment implements View.OnClickListener {

    public TextView applicationTypeField;
    public TextView dateText;
    public TextView errorText;
    public TextView mpanAmountField;
    /**
     * Bound in onViewCreated to the same view id as applicationTypeField, so reading it returns
     * the "MPAN" text written there.
     */
    public EditText productInfoField;
    /**
     * Bound to the same view id as mpanAmountField, so the amount sent to the gateways is the
     * mpanPaymentAmt argument shown in that view, plus any edits the user makes.
     */
    public EditText amountField;
    public EditText furlField;
    public EditText surlField;
    public EditText mobileField;
    public EditText nameField;
    public EditText emailField;
    public RadioButton payuRadio;
    public RadioButton billDeskRadio;
    public TextView amountLabel;

    /**
     * Copied from the input views in onClick only after every validation passes; the payment tasks
     * then read them on their background threads.
     */
    public String amount, productInfo, firstName, surl, furl, email, mobile;
    /**
     * Shown by whichever gateway task is running and dismissed in that task's onPostExecute.
     */
    public ProgressDialog paymentDialog;
    /**
     * Shown and dismissed by PaymentStatusTask while the gateway result is reported to the server.
     */
    public ProgressDialog statusDialog;

    public HashMap<String, String> params = new HashMap<String, String>();

    public PayuConfig payuConfig;
    public PaymentParams paymentParams;
    /**
     * Raw comma-separated result text from the PayU activity; it keeps its previous value when a
     * cancel arrives with no data.
     */
    public String result = "";

    /**
     * The fields from here to responseStatus are filled by splitting a gateway result in the order
     * status, transaction ref, description, vendor transaction, amount; resultMessage takes a
     * sixth field in the listener path only.
     */
    public String txnRef = "";
    public String statusDescription = "";
    public String vendorTxn = "";
    public String responseAmount = "";
    /**
     * Set from the server's incorrectAmount reply value; the text "inCorrectamount" makes
     * onPostExecute show errorText instead of proceeding.
     */
    public String incorrectAmountFlag = "";
    public String statusUpper = "";
    public String vendorTxnDisplay = "";
    /**
     * Set from the server's goright value; together with responseStatus it decides whether
     * PaymentStatusTask opens the verify screen.
     */
    public String goRight = "";
    public String responseStatus = "";
    /**
     * Set to 1 when parsing a payment result throws, and reset to 0 before onActivityResult
     * returns.
     */
    public int errorFlag = 0;
    /**
     * Starts empty; BillDeskPaymentTask forwards it only when it is longer than the server's msg
     * value.
     */
    public String token = "";
    public String resultMessage = "";

    /**
     * The fields from panNo to paymentStatus are copied from the fragment arguments in
     * onViewCreated and passed unchanged to MPanVerifyFragment on success.
     */
    public String producrtinfo = "";
    public String transactionId = "";
    public String pinZip = "";
    public String appNumber = "";
    public String mpanAmount = "";
    public String panNo = "";
    public String ackNo = "";
    public String gstin = "";
    public String dob = "";
    public String mobileNo = "";
    public String emailId = "";
    public String mPanReferenceNo = "";
    public String paymentStatus = "";
    public Context activityContext;
    public String errorMsg="";

    /**
     * "Y"/"N" pair set in onClick from the radio buttons; exactly one "Y" is needed before a
     * payment task starts.
     */
    public String payuSelected = "";
    public String billDeskSelected = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host to be DownloadMPanAct, otherwise a ClassCastException is
        // thrown here; results delivered to the host's listener are routed to onPaymentResult.
        super.onCreate(savedInstanceState);
        ((DownloadMPanAct) getActivity()).setIntentListener(intent -> {
            onPaymentResult(intent);
        });
    }

    /**
     * Expects a "status" extra holding at least six comma-separated fields, e.g.
     * "success,T1,Paid,V9,100.00,Done" gives responseStatus "success", txnRef "T1", vendorTxn
     * "V9", responseAmount "100.00" and resultMessage "Done"; fewer fields throw an
     * ArrayIndexOutOfBoundsException that is not caught here.
     */
    private void onPaymentResult(Intent intent){
        System.out.println("in onactivity result main fragment");
        String statusMain=intent.getStringExtra("status");
        Toast.makeText(getActivity(),"PG Response main fragment:: "+statusMain,Toast.LENGTH_LONG).show();
        // String.split drops trailing empty strings, so a result whose last fields are empty
        // yields a shorter array.
        String[] valueMain= statusMain.split(",");
        responseStatus=valueMain[0];
        System.out.println("s1:-"+responseStatus);
        txnRef=valueMain[1];
        statusDescription=valueMain[2];
        vendorTxn=valueMain[3];
        responseAmount=valueMain[4];
        // Kept as an uppercase copy only; PaymentStatusTask compares responseStatus ignoring case,
        // so casing does not affect the outcome.
        statusUpper=responseStatus.toUpperCase();
        vendorTxnDisplay=vendorTxn;
        System.out.println("texts2:-"+vendorTxnDisplay);
        System.out.println("results msg = "+valueMain[5]);
        resultMessage=valueMain[5];
        // An AsyncTask instance can execute only once, so a new one is created for every result.
        PaymentStatusTask paymentStatusTask=new PaymentStatusTask();
        paymentStatusTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResul,,,requestCode....."+",,resultCodet>>>"+requestCode+resultCode);
        try {
            System.out.println("RESULT CODE" + resultCode);
            System.out.println("requestCoder>>>>>" + requestCode);

            if (requestCode == 100) {
                if (resultCode == -1 && data != null) {
                    result = data.getStringExtra("result");
                    System.out.println("stxn>>>>>>>>>>>>>>>>>SUCCESS>>>>>>>>>>>>>>>>>>>>>>>>" + result);
                    String[] value = result.split(",");
                    responseStatus = value[0];
                    txnRef = value[1];
                    statusDescription = value[2];
                    vendorTxn = value[3];
                    responseAmount = value[4];
                    statusUpper = responseStatus.toUpperCase();
                    vendorTxnDisplay = vendorTxn;
                    new StringBuilder().append("result = ").append(data.getStringExtra("result"));
                }
                // On cancel the fields are parsed only when the text contains a comma, e.g.
                // "success,T1,Paid,V9,1" is parsed while a plain message leaves the previous
                // values in place.
                if (resultCode == 0) {
                    if (data != null) {
                        result = data.getStringExtra("result");
                    }
                    System.out.println("stxn>>>>>>>>>>>>>>>>>CANCELEDDDDDDD>>>>>>>>>>>>>>>>>>>>>>>>" + result);
                    if(result.contains(",")) {
                        String[] value = result.split(",");
                        responseStatus = value[0];
                        txnRef = value[1];
                        statusDescription = value[2];
                        vendorTxn = value[3];
                        responseAmount = value[4];
                        vendorTxnDisplay = vendorTxn;
                        statusUpper = responseStatus.toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorFlag = 1;
        }

        // The flag is cleared before returning so the next callback is not blocked by this
        // failure.
        if (errorFlag == 1) {
            errorFlag = 0;
            Toast.makeText(getActivity(), "Unable to read payment response. Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        // Runs for every request code that is not rejected above, including codes other than 100,
        // using whatever values the fields currently hold.
        PaymentStatusTask paymentStatusTask=new PaymentStatusTask();
        paymentStatusTask.execute();
    }

    /**
     * Reports the parsed gateway result to the server on a background thread, then decides on the
     * UI thread whether to open the verify screen.
     */
    public class PaymentStatusTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set when building or sending the report throws; checked only after the success test in
         * onPostExecute.
         */
        private boolean postFailed;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            statusDialog =ProgressDialog.show(getActivity() , "", "Please Wait payment is processing...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // The reference number comes from the fragment arguments; the transaction id comes
                // from the reply of whichever gateway task ran, and is empty if neither has.
                String panApplNo=getMPanReferenceNo(MpanPaymentFragment.this);
                String gatewayTransNo= getTransactionId(MpanPaymentFragment.this);
                System.out.println("APPPPPPPPPPPPPPPPPPPPPPPPP"+panApplNo+gatewayTransNo);
                // The eight keys below are the names the server expects; responseAmount, txnRef,
                // statusDescription and vendorTxn come straight from the parsed gateway result.
                List<NameValuePair> postParms = new ArrayList<NameValuePair>(8);
                postParms.add(new BasicNameValuePair("st1", getResponseStatus(MpanPaymentFragment.this)));
                postParms.add(new BasicNameValuePair("amt", responseAmount));
                postParms.add(new BasicNameValuePair("tx1", txnRef));
                postParms.add(new BasicNameValuePair("st_desc", statusDescription));
                postParms.add(new BasicNameValuePair("vender_txn", vendorTxn));
                postParms.add(new BasicNameValuePair("anum",panApplNo));
                postParms.add(new BasicNameValuePair("txnID",gatewayTransNo));
                postParms.add(new BasicNameValuePair("gatewayType","SDK"));
                System.out.println("postParams>>>>>>>>>>>>>"+postParms.toString());
                HttpPoster mEPost=new HttpPoster(getActivity());
                // The reply text is parsed by JsonResponse, and only its goright value is kept for
                // onPostExecute.
                String makePayRes=mEPost.post("https://www.pan-portal.example/mobappConnect/goTopaymentmaster", postParms);
                JsonResponse makePayResParser=new JsonResponse(makePayRes);
                goRight=makePayResParser.getString("goright");
                System.out.println("SSSSSSSSSSSSSSSS>>>>>>>>>>>>>"+getGoRight(MpanPaymentFragment.this));
            }catch (Exception e){
                e.printStackTrace();
                postFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            System.out.println("APPPPPP...open genpdf in ake payment layout before" + getResponseStatus(MpanPaymentFragment.this));
            System.out.println("APPPPPP...open genpdf in ake payment layout after"+getGoRight(MpanPaymentFragment.this));
            // Both values must equal "success" ignoring case, e.g. goright "SUCCESS" with status
            // "success" opens the verify screen, while status "failure" falls through; this test
            // is checked before postFailed.
            if (getGoRight(MpanPaymentFragment.this).equalsIgnoreCase("success") && getResponseStatus(MpanPaymentFragment.this).equalsIgnoreCase("success")) {
                // The bundle forwards the applicant values read from this fragment's own
                // arguments, under the same keys.
                Fragment fragio = new MPanVerifyFragment();
                Bundle dataBundle = new Bundle();
                dataBundle.putString("panNo",getPanNo(MpanPaymentFragment.this));
                dataBundle.putString("ackNo",getAckNo(MpanPaymentFragment.this));
                dataBundle.putString("dob",getDob(MpanPaymentFragment.this));
                dataBundle.putString("mobileNo",getMobileNo(MpanPaymentFragment.this));
                dataBundle.putString("emailId",getEmailId(MpanPaymentFragment.this));
                dataBundle.putString("pinZip",getPinZip(MpanPaymentFragment.this));
                dataBundle.putString("gstin",getGstin(MpanPaymentFragment.this));
                dataBundle.putString("mPanReferenceNo",getMPanReferenceNo(MpanPaymentFragment.this));
                dataBundle.putString("paymentStatus",getPaymentStatus(MpanPaymentFragment.this));
                fragio.setArguments(dataBundle);
                ((DownloadMPanAct) getActivity()).replaceFragment(fragio);
            }else if (postFailed) {
                // Shown when the report could not be sent and the success test did not pass.
                Toast.makeText(getActivity(),"Payment status could not be updated. Please check your connection and contact support.",Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(getActivity(),"Payment failed ...",Toast.LENGTH_SHORT).show();
            }
            // Dismissed after whichever branch ran, so the dialog closes in every outcome.
            statusDialog.dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the host activity's window, blocking screenshots; nothing here
        // clears it, so it stays set after this fragment is gone.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_mpan_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityContext = getActivity();
        final Context context = getActivity();
        ContextHolder.getInstance(context);
        // getArguments() must be non-null; a missing key yields null for that field.
        panNo=getArguments().getString("panNo");
        pinZip=getArguments().getString("pinZip");
        dob=getArguments().getString("dob");
        ackNo=getArguments().getString("ackNo");
        mobileNo=getArguments().getString("mobileNo");
        emailId=getArguments().getString("emailId");
        gstin= getArguments().getString("gstin");
        mPanReferenceNo=getArguments().getString("mPanReferenceNo");
        System.out.println("mPanReferenceNo.onViewCreated:-"+mPanReferenceNo);
        paymentStatus=getArguments().getString("paymentStatus");
        // The amount is read under "mpanPaymentAmt", which is not forwarded to MPanVerifyFragment.
        mpanAmount=getArguments().getString("mpanPaymentAmt");
        billDeskRadio=view.findViewById(R.id.radioBilldesk);
        payuRadio=view.findViewById(R.id.radioPayu);
        applicationTypeField =view.findViewById(R.id.application_type_field);
        mpanAmountField=view.findViewById(R.id.pan_amount_field);
        dateText=view.findViewById(R.id.date_text);
        amountField=view.findViewById(R.id.pan_amount_field);
        productInfoField=view.findViewById(R.id.application_type_field);
        nameField=view.findViewById(R.id.customer_name_field);
        emailField=view.findViewById(R.id.customer_email_field);
        mobileField=view.findViewById(R.id.customer_mobile_field);
        surlField= view.findViewById(R.id.surl_field);
        furlField= view.findViewById(R.id.furl_field);
        errorText=view.findViewById(R.id.error_text);
        amountLabel=view.findViewById(R.id.amount_label);
        view.findViewById(R.id.check_out).setOnClickListener(this);

        // Fills the amount_in_rupees string resource's placeholder with the argument amount.
        amountLabel.setText(getResources().getString(R.string.amount_in_rupees,mpanAmount));


        // Shows the current day/month/year with a 24-hour time, formatted in the device's default
        // locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();

        applicationTypeField.setText("");
        mpanAmountField.setText("");
        applicationTypeField.setText("MPAN");
        mpanAmountField.setText(mpanAmount);
        dateText.setText("Date / Time :" + dateFormat.format(date));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the check_out button is registered with this listener.
        switch (view.getId()) {
            case R.id.check_out:
                // All three checks run even after one fails, so every invalid field shows its
                // error at once.
                boolean flag = true;
                System.out.println("Flag value" + flag);
                if(nameField.getText().toString().equalsIgnoreCase("")){
                    nameField.setError("Name cannot be empty");
                    flag = false;
                }
                else if(!nameField.getText().toString().matches("^[A-Z a-z]{3,25}$")){
                    nameField.setError("Enter Valid field");
                    flag = false;
                }
                // length() counts characters only; it does not check that they are digits.
                if (mobileField.length() == 0) {
                    mobileField.setError("Mobile cannot be empty");
                    flag = false;
                }
                else if (mobileField.length() != 10) {
                    mobileField.setError("Mobile number must be 10 digits.");
                    flag = false;
                }

                // Emptiness is tested on trimmed text, but isValidEmail receives the untrimmed
                // text.
                if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
                    emailField.setError("Email Id cannot be empty");
                    flag = false;
                } else if (!((DownloadMPanAct)getActivity()).isValidEmail(emailField.getText().toString())) {
                    emailField.setError("Enter Valid Email Id");
                    flag = false;
                }

                // With neither radio checked both flags become "N", so valid input starts no
                // payment.
                if(billDeskRadio.isChecked()){
                    payuSelected="N";
                    billDeskSelected="Y";
                }else if(payuRadio.isChecked()){
                    payuSelected="Y";
                    billDeskSelected="N";
                }else{
                    payuSelected="N";
                    billDeskSelected="N";
                }

                // On invalid input nothing is sent; the field errors set above are the only
                // feedback.
                if (!flag) {
                    System.out.println("Flag false");
                } else {
                    System.out.println("Flag true");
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

                    // Only the two consistent flag pairs start a task, so at most one gateway flow
                    // runs per click.
                    if("Y".equals(billDeskSelected)&&"N".equals(payuSelected)){
                        new BillDeskPaymentTask().execute();
                    }else if("N".equals(billDeskSelected)&&"Y".equals(payuSelected)){
                        new PayUPaymentTask().execute();
                    }
                }
                break;
        }
    }

    /**
     * Gets a transaction id and hashes from the server, then opens the PayU payment screen; the
     * outcome returns to onActivityResult with request code 100.
     */
    public class PayUPaymentTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set when any step throws; onPostExecute checks it before the incorrect-amount flag.
         */
        private boolean failed;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            paymentDialog = ProgressDialog.show(getActivity(), "", " PayU PG Please Wait...");

        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            String key;
            PayuHashes payuHashes = new PayuHashes();
            try {
                String userCredentials;
                payuConfig = new PayuConfig();
                payuConfig.setEnvironment(0);

                System.out.println("Application no." + mPanReferenceNo);

                // The merchant key is read from manifest meta-data; a missing metaData bundle
                // throws, and the exception handler sets failed.
                ApplicationInfo ai = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                String ebMerchantKey = bundle.getString("payu_merchant_id");

                key = ebMerchantKey;

                userCredentials = key + ":" + email;

                List<NameValuePair> postParms = new ArrayList<NameValuePair>(5);
                postParms.add(new BasicNameValuePair("merchantKey", key));


                System.out.println("flag for Amount CSF" + "E");
                postParms.add(new BasicNameValuePair("flag_amount", "E"));
                String amtTemp = amount;
                postParms.add(new BasicNameValuePair("amount", amtTemp));
                String proinfotemp = productInfo;
                postParms.add(new BasicNameValuePair("productInfo", proinfotemp));
                String firstnameTemp = firstName;
                postParms.add(new BasicNameValuePair("firstname", firstnameTemp));
                String emailtemp = email;
                postParms.add(new BasicNameValuePair("emailid", emailtemp));
                postParms.add(new BasicNameValuePair("user_credentials", userCredentials));
                String appnumber = getMPanReferenceNo(MpanPaymentFragment.this);
                postParms.add(new BasicNameValuePair("appNo", appnumber));
                String surltemp = surl;
                postParms.add(new BasicNameValuePair("surl", surltemp));
                String furltemp = furl;
                postParms.add(new BasicNameValuePair("furl", furltemp));
                String mobtemp = mobile;
                postParms.add(new BasicNameValuePair("mobile", mobtemp));
                HttpPoster mEPost=new HttpPoster(getActivity());
                // The JSON reply is expected to carry incorrectAmount and, when the amount is
                // accepted, appnumber, txnid and the hash values read below.
                String result1=mEPost.post("https://www.pan-portal.example/mobappConnect/getjson", postParms);
                JsonResponse result2Parser=new JsonResponse(result1);

                incorrectAmountFlag = result2Parser.getString("incorrectAmount");

                // When the server rejects the amount, no payment screen opens and errorText is
                // shown in onPostExecute.
                if (incorrectAmountFlag.equals("inCorrectamount")) {
                    System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");

                } else {
                    System.out.println("RES!!!!!!!!!!!!!11111"+result2Parser.getString("merchantCodesHash"));
                    System.out.println("RES!!!!!!!!!!!!!22222"+result2Parser.getString("paymentHash"));
                    System.out.println("RES!!!!!!!!!!!!!33333"+result2Parser.getString("mobileSdk"));

                    appNumber= result2Parser.getString("appnumber");
                    transactionId=result2Parser.getString("txnid");

                    // The hash values are copied from the server reply into PayuHashes;
                    // detailsForMobileSdk fills two of the setters.
                    payuHashes.setPaymentHash(result2Parser.getString("paymentHash"));
                    payuHashes.setVasForMobileSdkHash(result2Parser.getString("mobileSdk"));
                    payuHashes.setMerchantIbiboCodesHash(result2Parser.getString("detailsForMobileSdk"));
                    payuHashes.setDeleteCardHash(result2Parser.getString("deleteHash"));
                    payuHashes.setSaveCardHash(result2Parser.getString("saveUserCardHash"));
                    payuHashes.setStoredCardsHash(result2Parser.getString("getUserCardHash"));
                    payuHashes.setEditCardHash(result2Parser.getString("editUserCardHash"));
                    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(result2Parser.getString("detailsForMobileSdk"));

                    System.out.println("merchantKey = " + ebMerchantKey);

                    paymentParams = new PaymentParams();
                    paymentParams.setKey(ebMerchantKey);
                    paymentParams.setAmount(amount);

                    paymentParams.setProductInfo(productInfo);
                    paymentParams.setFirstName(firstName);
                    paymentParams.setEmail(email);
                    paymentParams.setPhone(mobile);

                    paymentParams.setSurl(surl);
                    paymentParams.setFurl(furl);
                    // The notify URL is set to the same value as the success URL.
                    paymentParams.setNotifyURL(paymentParams.getSurl());

                    paymentParams.setUdf1("");
                    paymentParams.setUdf2("");
                    paymentParams.setUdf3("");
                    paymentParams.setUdf4("");
                    paymentParams.setUdf5("");

                    paymentParams.setUserCredentials(userCredentials);

                    // Uses the same txnid stored in transactionId, so the status report matches
                    // this payment.
                    paymentParams.setTxnId(result2Parser.getString("txnid"));


                    // Fails with an exception on a non-numeric amount before the payment screen opens.
                    Double amountPayee = Double.parseDouble(amount);
                    System.out.println("mPaymentParams = " + paymentParams.toString());
                    System.out.println("payuHashes = " + payuHashes.toString());
                    Intent intent = new Intent(getActivity(), PayUBaseActivity.class);
                    intent.putExtra("payuConfig", payuConfig);
                    intent.putExtra("payment_params", paymentParams);
                    intent.putExtra("payu_hashes", payuHashes);
                    // Launched from the fragment with code 100, which is the only request code
                    // onActivityResult parses.
                    startActivityForResult(intent, 100);

                }
            } catch (Exception e) {
                // Any exception, including from the server call or reply parsing, marks the task
                // failed.
                System.out.println("Exception in makePayment>" + e);
                failed = true;

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog closes first; failed takes precedence, then the incorrect-amount flag
            // decides errorText's visibility.
            paymentDialog.dismiss();
            if (failed) {
                Toast.makeText(getActivity(), "Unable to start payment. Please try again.", Toast.LENGTH_LONG).show();
            } else if (incorrectAmountFlag.equals("inCorrectamount")) {
                System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>post");
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Sends the order as an AES-encrypted JSON payload, decrypts the server's reply, and starts
     * the PaymentOptions activity with the returned values.
     */
    public class BillDeskPaymentTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set when any step throws; checked first in onPostExecute.
         */
        private boolean failed;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            paymentDialog = ProgressDialog.show(getActivity(), "", " Go To BillDesk PG Please Wait...");

        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {

            try {
                System.out.println("Application no." + mPanReferenceNo);

                ApplicationInfo ai = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                // Reads the same manifest meta-data entry as the PayU path and sends it as the
                // merchantKey form field.
                String ebMerchantKey = bundle.getString("payu_merchant_id");

                // The StringStore encrypts the outgoing JSON and decrypts the reply once its key
                // is set below.
                StringStore stringStore=CipherFactory.create("AES");
                // Built here as the request JSON, then replaced by the parsed reply after
                // decryption.
                JsonResponse retrievedValues=new JsonResponse();


                final DefaultHttpClient httpClient = new DefaultHttpClient();
                final HttpPost httpPost = new HttpPost("https://www.pan-portal.example/mobappConnect/GetBilldeskParms");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                // merchantKey goes as a plain form field; every other value travels inside the
                // encrypted encData field.
                nameValuePairs.add(new BasicNameValuePair("merchantKey", ebMerchantKey));

                System.out.println("flag for Amount CSF" + "E");
                retrievedValues.put("flag_amount","E");

                retrievedValues.put("amount",amount);
                retrievedValues.put("productInfo",productInfo);
                retrievedValues.put("name",firstName);
                retrievedValues.put("emailid",email);
                retrievedValues.put("mobile",mobile);
                retrievedValues.put("appNo",getMPanReferenceNo(MpanPaymentFragment.this));
                retrievedValues.put("applType","MPAN");

                retrievedValues.put("usercode",ValueDecoder.unwrap(ValueDecoder.decode(getActivity(),
                        "KD6y2rCFeXl2KsiTQwyP4H+RDwNB1nPvr5jnGewBvcTeAgBCR0nSgnB57EbxT1WCGM5CpwHfzhfYA4XQqaoGMvx9oxTQh/0htH9U1Au5IzF8hdiDol05J1jZ4pZ+eTyUVHaxRg+EbQildZT/NDFHH7H2Izypb873")));

                // The request payload is sent AES-encrypted and the reply is decrypted with the same key.
                stringStore.setKey(ValueDecoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891"));
                String encryptedAES = stringStore.encrypt(retrievedValues.toString());

                nameValuePairs.add(new BasicNameValuePair("encData", encryptedAES));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpPoster mEPost=new HttpPoster(getActivity());
                // Only the merchantKey and encData pairs are sent.
                String results=mEPost.post("https://www.pan-portal.example/mobappConnect/GetBilldeskParms", nameValuePairs);
                // The reply is wrapped in JsonResponse and turned back into text with
                // String.valueOf; that text is what gets decrypted.
                String resultPayment=String.valueOf(new JsonResponse(results));
                stringStore.setKey(ValueDecoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891"));
                String decryptedRespValues=stringStore.decrypt(resultPayment);

                // The decrypted JSON supplies incorrectAmount, errorMsg, txnid, msg, user-email
                // and user-mobile.
                retrievedValues=new JsonResponse(decryptedRespValues);

                incorrectAmountFlag = retrievedValues.getString("incorrectAmount");
                // A non-empty message is shown in errorText by onPostExecute when the amount was
                // accepted.
                errorMsg=retrievedValues.getString("errorMsg");

                if (incorrectAmountFlag.equals("inCorrectamount")) {
                    System.out.println("Incorrect PaymentS>>>>>>>>>>>>>>>>>>>");
                }else {

                    // Stored so PaymentStatusTask can send it as txnID.
                    transactionId = retrievedValues.getString("txnid");
                    String merchantId=retrievedValues.getString("msg");
                    String userEmail=retrievedValues.getString("user-email");
                    String userMobile=retrievedValues.getString("user-mobile");

                    DownloadEPANPayStatusCallBack payusdk = new DownloadEPANPayStatusCallBack();

                    Intent callActivityIntent = new Intent(getActivity(), PaymentOptions.class);
                    callActivityIntent.putExtra("msg",merchantId);
                    // With the token field still at its initial empty value, the length test fails
                    // and no token extra is added.
                    if(getToken(MpanPaymentFragment.this) !=null)
                        if(getToken(MpanPaymentFragment.this).length()>merchantId.length())
                            callActivityIntent.putExtra("token",getToken(MpanPaymentFragment.this));
                    callActivityIntent.putExtra("user-email",userEmail);
                    callActivityIntent.putExtra("user-mobile",userMobile);
                    // The callback object is passed to PaymentOptions as an intent extra.
                    callActivityIntent.putExtra("callback",payusdk);
                    // Started without a request code, so onActivityResult's code-100 branch does
                    // not handle this flow.
                    startActivity(callActivityIntent);

                }
            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                failed = true;

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            paymentDialog.dismiss();
            // Order matters: failure first, then a rejected amount using errorText's existing
            // text, then the server's errorMsg text, else errorText is hidden.
            if (failed) {
                Toast.makeText(getActivity(), "Unable to start payment. Please try again.", Toast.LENGTH_LONG).show();
            }else if (incorrectAmountFlag.equals("inCorrectamount")) {
                errorText.setVisibility(View.VISIBLE);
            }else if(!"".equals(errorMsg)){
                System.out.println("error msg="+errorMsg);
                errorText.setText(errorMsg);
                errorText.setVisibility(View.VISIBLE);
            }else {
                errorText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * These static helpers take the fragment instance explicitly and read or write its public
     * fields; the inner tasks use them to reach outer state.
     */
    public static String getToken(MpanPaymentFragment obj){
        return obj.token;
    }

    public static PayuConfig getPayuConfig(MpanPaymentFragment obj){
        return obj.payuConfig;
    }

    /**
     * Each setter in this group assigns the field and returns the value just stored.
     */
    public static PayuConfig setPayuConfig(MpanPaymentFragment obj,PayuConfig arg1){
        obj.payuConfig=arg1;
        return obj.payuConfig;
    }

    public static String setAppNumber(MpanPaymentFragment obj,String applNumber){
        obj.appNumber=applNumber;
        return obj.appNumber;
    }

    public static PaymentParams getPaymentParams(MpanPaymentFragment obj){
        return obj.paymentParams;
    }

    public static PaymentParams setPaymentParams(MpanPaymentFragment obj,PaymentParams arg){
        obj.paymentParams = arg;
        return obj.paymentParams;
    }

    /**
     * Returns the value just assigned, so callers can chain the new transaction id.
     */
    public static String setTransactionId(MpanPaymentFragment obj,String arg1){
        obj.transactionId=arg1;
        return obj.transactionId;
    }

    public static ProgressDialog getStatusDialog(MpanPaymentFragment obj){
        return obj.statusDialog;
    }

    public static ProgressDialog setStatusDialog(MpanPaymentFragment obj,ProgressDialog arg1){
        obj.statusDialog=arg1;
        return obj.statusDialog;
    }

    /**
     * Holds the first comma field of the latest parsed gateway result, or "" before any result.
     */
    public static String getResponseStatus(MpanPaymentFragment obj){
        return obj.responseStatus;
    }

    /**
     * Returns "" until a status report reply has been parsed.
     */
    public static String getGoRight(MpanPaymentFragment obj){
        return obj.goRight;
    }

    public static String setGoRight(MpanPaymentFragment obj,String arg){
        obj.goRight=arg;
        return obj.goRight;
    }

    public static String getPanNo(MpanPaymentFragment obj){
        return obj.panNo;
    }

    public static String getAckNo(MpanPaymentFragment obj){
        return obj.ackNo;
    }

    public static String getDob(MpanPaymentFragment obj){
        return obj.dob;
    }

    public static String getMobileNo(MpanPaymentFragment obj){
        return obj.mobileNo;
    }

    public static String getEmailId(MpanPaymentFragment obj){
        return obj.emailId;
    }

    public static String getPinZip(MpanPaymentFragment obj){
        return obj.pinZip;
    }

    public static String getGstin(MpanPaymentFragment obj){
        return obj.gstin;
    }

    public static String getPaymentStatus(MpanPaymentFragment obj){
        return obj.paymentStatus;
    }

    public static ProgressDialog getPaymentDialog(MpanPaymentFragment obj){
        return obj.paymentDialog;
    }

    public static ProgressDialog setPaymentDialog(MpanPaymentFragment obj,ProgressDialog arg1){
        obj.paymentDialog=arg1;
        return obj.paymentDialog;
    }

    /**
     * Holds the value from the fragment arguments; it is sent as appNo to both gateways and as
     * anum in the status report.
     */
    public static String getMPanReferenceNo(MpanPaymentFragment obj){
        return obj.mPanReferenceNo;
    }

    public static String getErrorMsg(MpanPaymentFragment obj){
        return obj.errorMsg;
    }

    public static String setErrorMsg(MpanPaymentFragment obj,String arg){
        obj.errorMsg=arg;
        return obj.errorMsg;
    }

    /**
     * Empty until a PayU or BillDesk server reply supplies txnid.
     */
    public static String getTransactionId(MpanPaymentFragment obj){
        return obj.transactionId;
    }
}
