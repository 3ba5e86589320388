/*
 * Takes a direct payment for an existing application in two background steps. On Pay,
 * BillDeskPaymentTask asks the server whether a payment is due and for how much, then sends the
 * payer details encrypted to obtain the gateway message. If the server confirms the amount, it
 * starts the gateway's PaymentOptions screen. The gateway result reaches onPaymentResult through
 * the listener registered with the host in onCreate, and PaymentStatusTask then posts it to the
 * server and shows the outcome. The two tasks share appNo, txnId, errorMessage and progressDialog,
 * so the payment task must finish before a result arrives.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.billdesk.sdk.PaymentOptions;
import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.paymentcallbacks.NewFormPaymentStatusCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Direct payment of an application (AndroidXMLParsingActivity with Flag_DrtPayment "True", or from the
 * notification pane with the number in argument appNo). goToRepayment gives the fee of an application
 * whose payment is "Applicable", GetBilldeskParms the BillDesk message, and PaymentOptions takes the
 * payment with NewFormPaymentStatusCallBack. The result comes back through the host's onNewIntent and is
 * recorded with goTopaymentmaster.
 */
public class DirectPaymentFragment extends Fragment implements View.OnClickListener {

    public EditText appNumberField, nameField, emailField, mobileField;
    public TextView errorView;
    public ProgressDialog progressDialog;
    /**
     * appNo is set on Pay and reused when the result is recorded. txnId is set only when the
     * server approves the amount; otherwise it keeps its last value.
     */
    public String appNo = "", paymentStatus = "", amount = "", errorMessage = "", txnId = "", goRightResult = "";
    public JsonResponse billDeskResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AndroidXMLParsingActivity) getActivity()).setResponseListener(this::onPaymentResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View v = inflater.inflate(R.layout.direct_payment, container, false);
        appNumberField = (EditText) v.findViewById(R.id.txt_app_no);
        nameField = (EditText) v.findViewById(R.id.firstname);
        emailField = (EditText) v.findViewById(R.id.email);
        mobileField = (EditText) v.findViewById(R.id.mobile);
        errorView = (TextView) v.findViewById(R.id.errorMessage);
        // getArguments must not be null, so this fragment has to be created with an arguments
        // Bundle. If that Bundle has no appNo, the field is left empty.
        appNumberField.setText(getArguments().getString("appNo"));
        v.findViewById(R.id.btnPay).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        boolean filled = true;
        // Every field is checked instead of stopping at the first empty one, so all empty fields
        // show their errors together.
        for (EditText field : new EditText[]{appNumberField, nameField, emailField, mobileField}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("This field cannot be empty");
                filled = false;
            }
        }
        if (filled) {
            appNo = appNumberField.getText().toString().trim();
            // appNo is captured here on the main thread, before the task's background work reads
            // it.
            new BillDeskPaymentTask().execute();
        }
    }

    /** The BillDesk status "status,txnid,description,vendor txn,amount[,message]" from the host. */
    private void onPaymentResult(Intent data) {
        // The status is split on commas by position. PaymentStatusTask reads indexes 0 to 4:
        // status, txnid, description, vendor transaction and amount.
        String[] status = data.getStringExtra("status").split(",");
        new PaymentStatusTask().execute(status);
    }

    public class BillDeskPaymentTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // Reset so that a response or message left from an earlier tap can neither open the
            // gateway nor stay on screen.
            billDeskResponse = null;
            errorMessage = "";
            progressDialog = ProgressDialog.show(getActivity(), "", " Go To BillDesk PG Please Wait...");
        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair("ap_no", appNo));
                JsonResponse repayment = new JsonResponse(HttpPoster.post(
                        "https://www.app-portal.example/mobappConnect/goToRepayment", nameValuePairs));
                // Only an "Applicable" status, in any case, goes on. Any other value ends the task
                // with a message naming it, so "Paid" gives "No payment is due for application X
                // (Paid)".
                paymentStatus = repayment.getString("payment_status");
                if (!"Applicable".equalsIgnoreCase(paymentStatus)) {
                    errorMessage = "No payment is due for application " + appNo + " (" + paymentStatus + ")";
                    return null;
                }
                // The amount comes from the server, not the user, and is sent back inside the
                // encrypted request for the server to check.
                amount = repayment.getString("amount");
                ApplicationInfo ai = getActivity().getPackageManager()
                        .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);

                // The same cipher and key encrypt the request and decrypt the reply, so setKey
                // must run before either.
                StringStore cipher = CipherFactory.create("AES");
                JsonResponse jsonobject = new JsonResponse();
                jsonobject.put("flag_amount", "N");
                jsonobject.put("amount", amount);
                jsonobject.put("productInfo", "panapply");
                jsonobject.put("name", nameField.getText().toString().trim());
                jsonobject.put("emailid", emailField.getText().toString().trim());
                jsonobject.put("mobile", mobileField.getText().toString().trim());
                jsonobject.put("appNo", appNo);
                jsonobject.put("applType", "PAN");
                jsonobject.put("usercode", Base64Decoder.decodeString(Base64Decoder.decode(getActivity(),
                        "KD6y2rCFeXl2KsiTQwyP4H+RDwNB1nPvr5jnGewBvcTeAgBCR0nSgnB57EbxT1WCGM5CpwHfzhfYA4XQqaoGMvx9oxTQh/0htH9U1Au5IzF8hdiDol05J1jZ4pZ+eTyUVHaxRg+EbQildZT/NDFHH7H2Izypb873")));
                cipher.setKey(Base64Decoder.decode(getActivity(), "MzSBoajFSkNRNZuTIHHUkxU/mZRUdkJMjOkCK891"));
                nameValuePairs = new ArrayList<NameValuePair>(2);
                // The merchant id is read from the app's manifest meta-data, loaded by the
                // GET_META_DATA lookup above.
                nameValuePairs.add(new BasicNameValuePair("merchantKey", ai.metaData.getString("payu_merchant_id")));
                nameValuePairs.add(new BasicNameValuePair("encData", cipher.encrypt(jsonobject.toString())));
                String responseString = HttpPoster.post("https://payments.example/mobappConnect/GetBilldeskParms", nameValuePairs);
                // The reply is parsed as JSON, turned back into text and decrypted, and the
                // decrypted text is parsed again to read the fields below.
                JsonResponse jsonRes = new JsonResponse(cipher.decrypt(String.valueOf(new JsonResponse(responseString))));
                errorMessage = jsonRes.getString("errorMsg");
                // The gateway opens only when the server reports "CorrectAmount" and an empty
                // errorMsg. Otherwise billDeskResponse stays null and errorMsg is shown.
                if ("CorrectAmount".equals(jsonRes.getString("incorrectAmount")) && "".equals(errorMessage)) {
                    txnId = jsonRes.getString("txnid");
                    billDeskResponse = jsonRes;
                }
            } catch (Exception e) {
                System.out.println("Exception in makePayment>" + e);
                // Any failure in the requests, parsing or decryption ends here with one general
                // message. billDeskResponse is assigned only as the last step, so it stays null.
                errorMessage = "Server is down, please try again";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            // This also runs on success, where the message is empty, so it clears any earlier
            // error.
            errorView.setText(errorMessage);
            if (billDeskResponse != null) {
                try {
                    Intent intent = new Intent(getActivity(), PaymentOptions.class);
                    intent.putExtra("msg", billDeskResponse.getString("msg"));
                    intent.putExtra("user-email", billDeskResponse.getString("user-email"));
                    intent.putExtra("user-mobile", billDeskResponse.getString("user-mobile"));
                    // The callback object travels with the intent into the gateway's screen.
                    intent.putExtra("callback", new NewFormPaymentStatusCallBack());
                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("Exception in makePayment>" + e);
                }
            }
        }
    }

    /** Records the gateway result (goTopaymentmaster) and shows whether the payment went through. */
    public class PaymentStatusTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
            goRightResult = "";
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @Override
        public Void doInBackground(String... status) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
                // The status fields map by position: 0 is the status, 1 the txnid, 2 the
                // description, 3 the vendor transaction and 4 the amount.
                nameValuePairs.add(new BasicNameValuePair("st1", status[0]));
                nameValuePairs.add(new BasicNameValuePair("amt", status[4]));
                nameValuePairs.add(new BasicNameValuePair("tx1", status[1]));
                nameValuePairs.add(new BasicNameValuePair("st_desc", status[2]));
                nameValuePairs.add(new BasicNameValuePair("vender_txn", status[3]));
                nameValuePairs.add(new BasicNameValuePair("anum", appNo));
                // txnId from the payment task ties this record to the request that opened the
                // gateway.
                nameValuePairs.add(new BasicNameValuePair("txnID", txnId));
                nameValuePairs.add(new BasicNameValuePair("gatewayType", "SDK"));
                goRightResult = new JsonResponse(HttpPoster.post(
                        "https://payments.example/mobappConnect/goTopaymentmaster", nameValuePairs)).getString("goright");
            } catch (Exception e) {
                e.printStackTrace();
                // If recording fails, the message still depends on the gateway. A success status
                // warns that the payment was taken but not recorded and quotes its transaction id;
                // any other status reports failure with the description.
                errorMessage = "success".equalsIgnoreCase(status[0])
                        ? "Payment received for application " + appNo + " but could not be recorded (transaction "
                        + status[1] + "), please check again later" : "Payment failed: " + status[2];
                return null;
            }
            // Success needs both the server's goright and the gateway status to read "success", in
            // any case. For example, a gateway "SUCCESS" with goright "fail" shows "Payment
            // failed: " followed by the description.
            errorMessage = "success".equalsIgnoreCase(goRightResult) && "success".equalsIgnoreCase(status[0])
                    ? "Payment successful for application " + appNo : "Payment failed: " + status[2];
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Dismisses the dialog this task opened, which took the place of the payment task's
            // dialog in the shared field.
            progressDialog.dismiss();
            errorView.setText(errorMessage);
        }
    }
}
