/*
 * Shows a screen where the user enters one-time passwords sent to a mobile number, an email
 * address or both, and checks them with a server. The arguments bundle supplies the reference
 * number, the contact details and two "Y"/"N" flags, which decide which OTP inputs are visible and
 * required. SendOtpTask asks the server to send the codes again, and VerifyOtpTask posts the codes
 * that were entered. Each task shows a progress dialog, makes its request in doInBackground and
 * reads the result fields back in onPostExecute on the UI thread. When verify returns status "S",
 * the arguments are passed on to a PanStatusFragment; any other outcome shows a message in
 * errorText.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
 * All request state lives in public fields. The click handlers fill them on the UI thread, each
 * task's doInBackground reads and writes them on a worker thread, and onPostExecute reads the
 * results back.
 */
public class OtpFragment2 extends Fragment {
    public EditText ackNoField;
    public EditText dobField;
    public EditText emailOtpField;
    public String emailId = "";
    public LinearLayout emailOtpLayout;
    public TextView errorText;
    public String gstin = "";
    public EditText gstinField;
    public LinearLayout mobileOtpLayout;
    public EditText mobileOtpField;
    public String mobileNo = "";
    public EditText panField;
    public ProgressDialog sendProgress;
    public JsonResponse sendResponse;
    public Button submitButton;
    public ProgressDialog verifyProgress;
    public JsonResponse verifyResponse;
    public String ackNo = "";
    /**
     * The flags are compared with "Y" and "N" exactly. Any other value, null included, counts as
     * not "Y" for validation and leaves the layouts at their inflated visibility.
     */
    public String mobileFlag = "";
    public String emailFlag = "";
    public String referenceNo = "";
    public String panNo = "";
    public String dob = "";
    /**
     * "S" from the server means success. Any other value, including the "" set after a failed
     * request, makes onPostExecute show sendDetails.
     */
    public String sendStatus = "";
    public String sendDetails = "";
    public String verifyStatus = "";
    public String paymentAmt = "";
    public String errorDesc = "";
    public String paymentStatus = "";
    public String mobileOtp = "";
    public String emailOtp = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE blocks screenshots of the whole activity window, not only this
        // fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_otp2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null. Every key is read with getString, so a missing key
        // leaves its field null rather than at the "" default.
        this.referenceNo = getArguments().getString("mPanReferenceNo");
        this.mobileNo = getArguments().getString("mobileNo");
        this.emailId = getArguments().getString("emailId");
        this.mobileFlag = getArguments().getString("mobileNo_flag");
        this.emailFlag = getArguments().getString("emailId_flag");
        this.panNo = getArguments().getString("panNo");
        this.gstin = getArguments().getString("gstin");
        this.dob = getArguments().getString("dob");
        this.paymentStatus = getArguments().getString("mPanpaymentStatus");
        this.paymentAmt = getArguments().getString("mPanpaymentAmt");
        this.ackNo = getArguments().getString("ackNo");
        this.ackNoField = (EditText) view.findViewById(R.id.ackNoField);
        this.panField = (EditText) view.findViewById(R.id.panNoField);
        this.dobField = (EditText) view.findViewById(R.id.dobField);
        this.gstinField = (EditText) view.findViewById(R.id.gstinField);
        this.mobileOtpField = (EditText) view.findViewById(R.id.mobileChildOTPField);
        this.emailOtpField = (EditText) view.findViewById(R.id.emailOTPField);
        this.errorText = (TextView) view.findViewById(R.id.errorText);
        this.mobileOtpLayout = (LinearLayout) view.findViewById(R.id.mobileOtpLayout);
        this.emailOtpLayout = (LinearLayout) view.findViewById(R.id.emailOtpLayout);
        this.panField.setText(this.panNo);
        this.ackNoField.setText(this.ackNo);
        this.gstinField.setText(this.gstin);
        this.submitButton = (Button) view.findViewById(R.id.generateOTPButton);
        // Visibility is set only for the three combinations below. With both flags "N", or with a
        // value outside "Y"/"N", the layouts keep their inflated visibility. For example, mobile
        // "Y" with email null matches no branch, yet validation still requires the mobile OTP.
        if ("Y".equals(this.mobileFlag) && "Y".equals(this.emailFlag)) {
            this.mobileOtpLayout.setVisibility(View.VISIBLE);
            this.emailOtpLayout.setVisibility(View.VISIBLE);
        } else if ("Y".equals(this.mobileFlag) && "N".equals(this.emailFlag)) {
            this.mobileOtpLayout.setVisibility(View.VISIBLE);
            this.emailOtpLayout.setVisibility(View.GONE);
        } else if ("N".equals(this.mobileFlag) && "Y".equals(this.emailFlag)) {
            this.mobileOtpLayout.setVisibility(View.GONE);
            this.emailOtpLayout.setVisibility(View.VISIBLE);
        }
        // The resend button starts disabled and is enabled once the 60-second timer finishes.
        // onTick does nothing, so the 10 ms interval has no visible effect.
        this.submitButton.setEnabled(false);
        new CountDownTimer(60000L, 10L) {
            @Override
            public void onTick(long millisLeft) {
            }

            @Override
            public void onFinish() {
                Button button = OtpFragment2.this.submitButton;
                button.setEnabled(true);
            }
        }.start();
        // The OTP-generating button starts SendOtpTask, and that task disables this button again
        // whatever the result.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendOtpTask().execute(new Void[0]);
            }
        });
        view.findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OtpFragment2.this.validateOtpInputs()) {
                    // The entered codes are copied into fields here, on the UI thread, because
                    // VerifyOtpTask reads only these fields and never the views. The text of a
                    // hidden field is copied too.
                    OtpFragment2.this.mobileOtp = OtpFragment2.this.mobileOtpField.getText().toString();
                    OtpFragment2.this.emailOtp = OtpFragment2.this.emailOtpField.getText().toString();
                    new VerifyOtpTask().execute(new Void[0]);
                }
            }
        });
    }

    public class SendOtpTask extends AsyncTask<Void, Void, Void> {
        public SendOtpTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in a field so that onPostExecute can dismiss it.
            OtpFragment2.this.sendProgress = ProgressDialog.show(OtpFragment2.this.getActivity(), "", "Please Wait...");
        }

        @SuppressLint({"NewApi"})
        @Override
        public Void doInBackground(Void... params) {
            try {
                // Six parameters are added. The capacity of 5 is only a starting size, and the
                // list grows past it.
                List<NameValuePair> paramsSend = new ArrayList<>(5);
                paramsSend.add(new BasicNameValuePair("referenceNo", OtpFragment2.this.referenceNo));
                paramsSend.add(new BasicNameValuePair("comm_emailid", OtpFragment2.this.emailId));
                paramsSend.add(new BasicNameValuePair("comm_mobileno", OtpFragment2.this.mobileNo));
                paramsSend.add(new BasicNameValuePair("emailid_flag", OtpFragment2.this.emailFlag));
                paramsSend.add(new BasicNameValuePair("mobileno_flag", OtpFragment2.this.mobileFlag));
                paramsSend.add(new BasicNameValuePair("authType", "2"));
                new HttpPoster(OtpFragment2.this.getActivity());
                // post runs the HTTP call synchronously on this worker thread. Its reply is
                // wrapped in a JsonResponse, whose "status" and "details" keys are read next. Any
                // exception from the request or the reading lands in the catch.
                OtpFragment2.this.sendResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/MPanOtpGen", paramsSend));
                System.out.println("responsearray = " + OtpFragment2.this.sendResponse.toString());
                OtpFragment2.this.sendStatus = OtpFragment2.this.sendResponse.getString("status");
                OtpFragment2.this.sendDetails = OtpFragment2.this.sendResponse.getString("details");
            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                // Clearing sendStatus makes onPostExecute treat the attempt as failed and show the
                // fixed message below.
                OtpFragment2.this.sendStatus = "";
                OtpFragment2.this.sendDetails = "Unable to resend OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            OtpFragment2.this.sendProgress.dismiss();
            try {
                Button button = OtpFragment2.this.submitButton;
                // The resend button is disabled after every attempt, whether it succeeded or not,
                // and no new timer is started here.
                button.setEnabled(false);
                if (!"S".equals(OtpFragment2.this.sendStatus)) {
                    OtpFragment2.this.errorText.setVisibility(View.VISIBLE);
                    OtpFragment2.this.errorText.setText(OtpFragment2.this.sendDetails);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whether each required OTP input holds exactly six characters, and sets an error on
     * the first bad field. With both flags "Y", both fields are checked for emptiness before
     * either length is checked. So mobile "12345" with email "" fails on the empty email, not on
     * the mobile length. With neither flag "Y", it returns true without any checks.
     */
    public final boolean validateOtpInputs() {
        if ("Y".equals(this.mobileFlag) && "Y".equals(this.emailFlag)) {
            if (this.mobileOtpField.getText().toString().length() == 0) {
                this.mobileOtpField.setError("Please Enter Mobile No OTP");
                return false;
            } else if (this.emailOtpField.getText().toString().length() == 0) {
                this.emailOtpField.setError("Please Enter Email OTP");
                return false;
            } else if (this.mobileOtpField.getText().toString().length() != 6) {
                this.mobileOtpField.setError("Please enter valid OTP");
                return false;
            } else if (this.emailOtpField.getText().toString().length() != 6) {
                this.emailOtpField.setError("Please enter valid OTP");
                return false;
            } else {
                return true;
            }
        } else if ("Y".equals(this.mobileFlag)) {
            if (this.mobileOtpField.getText().toString().length() == 0) {
                this.mobileOtpField.setError("Please Enter Mobile No OTP");
                return false;
            } else if (this.mobileOtpField.getText().toString().length() == 6) {
                return true;
            } else {
                this.mobileOtpField.setError("Please enter valid OTP");
                return false;
            }
        } else if ("Y".equals(this.emailFlag)) {
            if (this.emailOtpField.getText().toString().length() == 0) {
                this.emailOtpField.setError("Please Enter Email OTP");
                return false;
            } else if (this.emailOtpField.getText().toString().length() == 6) {
                return true;
            } else {
                this.emailOtpField.setError("Please enter valid OTP");
                return false;
            }
        } else {
            return true;
        }
    }

    public class VerifyOtpTask extends AsyncTask<Void, Void, Void> {
        public VerifyOtpTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            OtpFragment2.this.verifyProgress = ProgressDialog.show(OtpFragment2.this.getActivity(), "", "Please Wait...");
        }

        @SuppressLint({"NewApi"})
        @Override
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> paramsVerify = new ArrayList<>(5);
                paramsVerify.add(new BasicNameValuePair("referenceNo", OtpFragment2.this.referenceNo));
                // Both codes are always sent. A code whose flag isn't "Y" is the text of its
                // hidden field.
                paramsVerify.add(new BasicNameValuePair("otp", OtpFragment2.this.mobileOtp));
                paramsVerify.add(new BasicNameValuePair("otp_email", OtpFragment2.this.emailOtp));
                paramsVerify.add(new BasicNameValuePair("emailid_flag", OtpFragment2.this.emailFlag));
                paramsVerify.add(new BasicNameValuePair("mobileno_flag", OtpFragment2.this.mobileFlag));
                paramsVerify.add(new BasicNameValuePair("authType", "2"));
                new HttpPoster(OtpFragment2.this.getActivity());
                OtpFragment2.this.verifyResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/MPanOtpAuth", paramsVerify));
                System.out.println("responsearray = " + OtpFragment2.this.verifyResponse.toString());
                OtpFragment2.this.verifyStatus = OtpFragment2.this.verifyResponse.getString("status");
                OtpFragment2.this.errorDesc = OtpFragment2.this.verifyResponse.getString("errorDesc");
            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                // verifyStatus is not changed here, so onPostExecute compares against whatever the
                // last successful request stored, which is "" at first.
                OtpFragment2.this.errorDesc = "Unable to verify OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                OtpFragment2.this.verifyProgress.dismiss();
                // On success the arguments are passed on, except that the acknowledgement number
                // goes under "mPanAckNo" and gstin is not passed. The cast below requires the host
                // activity to be an MPanActivity. Otherwise the ClassCastException is caught and
                // printed, and the screen stays as it is.
                if ("S".equals(OtpFragment2.this.verifyStatus)) {
                    Fragment panStatusFragment = new PanStatusFragment();
                    Bundle args = new Bundle();
                    args.putString("panNo", OtpFragment2.this.panNo);
                    args.putString("mPanAckNo", OtpFragment2.this.ackNo);
                    args.putString("dob", OtpFragment2.this.dob);
                    args.putString("mobileNo", OtpFragment2.this.mobileNo);
                    args.putString("emailId", OtpFragment2.this.emailId);
                    args.putString("mobileNo_flag", OtpFragment2.this.mobileFlag);
                    args.putString("emailId_flag", OtpFragment2.this.emailFlag);
                    args.putString("mPanReferenceNo", OtpFragment2.this.referenceNo);
                    args.putString("mPanpaymentStatus", OtpFragment2.this.paymentStatus);
                    args.putString("mPanpaymentAmt", OtpFragment2.this.paymentAmt);
                    panStatusFragment.setArguments(args);
                    ((MPanActivity) OtpFragment2.this.getActivity()).showFragment(panStatusFragment);
                    return;
                }
                OtpFragment2.this.errorText.setVisibility(View.VISIBLE);
                OtpFragment2.this.errorText.setText(OtpFragment2.this.errorDesc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
