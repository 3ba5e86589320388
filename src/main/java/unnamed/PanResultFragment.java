/*
 * Reads the OTP context passed from the previous screen and shows an OTP field for each channel
 * flagged "Y". It checks that each visible field holds six characters, then posts the OTPs in
 * OtpAuthTask. The task's background step stores the server's status and errorDesc in fields.
 * onPostExecute then reads them on the main thread and either forwards every received value to the
 * next screen or shows the error below the form.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Takes the OTP that PanOtpFragment had sent to the mobile and/or e-mail chosen there and checks it.
 * When it is right the flow goes on by the payment status: paid ("success") to PanStatusFragment,
 * otherwise to PaymentFragment. Both read the keys passed on here.
 */
public class PanResultFragment extends Fragment {
    /**
     * These hold the argument values, the typed OTPs and the last server reply; doInBackground
     * writes status and errorDesc, and onPostExecute reads them after it returns.
     */
    public String panNo = "", dob = "", gstin = "", ackNo = "", mobileNo = "", emailId = "", mobileFlag = "", emailFlag = "",
            referenceNo = "", paymentStatus = "", paymentAmt = "", mobileOtp = "", emailOtp = "", status = "", errorDesc = "";
    public EditText mobileOtpField, emailOtpField;
    public TextView errorText;
    /**
     * Set in onPreExecute and dismissed in onPostExecute before the result is acted on.
     */
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.pan_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panNo = getArguments().getString("panNo");
        dob = getArguments().getString("dob");
        gstin = getArguments().getString("gstin");
        ackNo = getArguments().getString("ackNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        mobileFlag = getArguments().getString("mobileNo_flag");
        emailFlag = getArguments().getString("emailId_flag");
        referenceNo = getArguments().getString("mPanReferenceNo");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmt = getArguments().getString("mPanpaymentAmt");

        mobileOtpField = view.findViewById(R.id.resultMobileOtp);
        emailOtpField = view.findViewById(R.id.resultEmailOtp);
        errorText = view.findViewById(R.id.resultError);
        // Only the channels the OTP went to are asked for.
        ((LinearLayout) view.findViewById(R.id.resultMobileLayout)).setVisibility("Y".equals(mobileFlag) ? View.VISIBLE : View.GONE);
        ((LinearLayout) view.findViewById(R.id.resultEmailLayout)).setVisibility("Y".equals(emailFlag) ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.resultVerify).setOnClickListener(v -> {
            mobileOtp = mobileOtpField.getText().toString().trim();
            emailOtp = emailOtpField.getText().toString().trim();
            // Length is the only check, so six letters pass. A field whose flag isn't "Y" is
            // hidden and skipped, but its text is still sent; for example, with mobile "Y" and
            // email "N", only the mobile OTP must have six characters.
            if ("Y".equals(mobileFlag) && mobileOtp.length() != 6) {
                mobileOtpField.setError("Please enter valid OTP");
            } else if ("Y".equals(emailFlag) && emailOtp.length() != 6) {
                emailOtpField.setError("Please enter valid OTP");
            } else {
                // A new task is created on each tap, because an AsyncTask instance can be executed
                // only once.
                new OtpAuthTask().execute();
            }
        });
    }

    public class OtpAuthTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // The capacity matches the six pairs added below; it is only an initial size.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
                nameValuePairs.add(new BasicNameValuePair("referenceNo", referenceNo));
                nameValuePairs.add(new BasicNameValuePair("otp", mobileOtp));
                nameValuePairs.add(new BasicNameValuePair("otp_email", emailOtp));
                nameValuePairs.add(new BasicNameValuePair("emailid_flag", emailFlag));
                nameValuePairs.add(new BasicNameValuePair("mobileno_flag", mobileFlag));
                // PanOtpFragment asked for this OTP with authType "1".
                nameValuePairs.add(new BasicNameValuePair("authType", "1"));
                JsonResponse response = new JsonResponse(HttpPoster.post("https://www.pan-service.example/mobappConnect/MPanOtpAuth", nameValuePairs));
                status = response.getString("status");
                errorDesc = response.getString("errorDesc");
            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                // Cleared so that an "S" left from an earlier attempt can't let this failed one
                // through; errorDesc then holds the message shown to the user.
                status = "";
                errorDesc = "Unable to verify OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only an exact "S" counts as verified; anything else, including the cleared "", shows
            // errorDesc.
            if ("S".equals(status)) {
                // A paymentStatus of "success" in any case goes to the status screen; any other
                // value, null included, goes to payment.
                Fragment fragment = "success".equalsIgnoreCase(paymentStatus) ? new PanStatusFragment() : new PaymentFragment();
                Bundle bundle = new Bundle();
                // Every value received is passed on; the acknowledgement number goes under
                // "mPanAckNo", though it was read from "ackNo".
                bundle.putString("panNo", panNo);
                bundle.putString("mPanAckNo", ackNo);
                bundle.putString("dob", dob);
                bundle.putString("gstin", gstin);
                bundle.putString("mobileNo", mobileNo);
                bundle.putString("emailId", emailId);
                bundle.putString("mobileNo_flag", mobileFlag);
                bundle.putString("emailId_flag", emailFlag);
                bundle.putString("mPanReferenceNo", referenceNo);
                bundle.putString("mPanpaymentStatus", paymentStatus);
                bundle.putString("mPanpaymentAmt", paymentAmt);
                fragment.setArguments(bundle);
                ((MPanActivity) getActivity()).showFragment(fragment);
            } else {
                // On failure this screen stays, so the user can retype the OTP and tap Verify
                // again.
                errorText.setText(errorDesc);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }
}
