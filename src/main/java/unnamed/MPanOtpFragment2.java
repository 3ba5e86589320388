/*
 * Shows an OTP resend screen filled from the fragment arguments, with email and mobile masked, and
 * lets the user pick email, mobile or both as delivery channels. A click on the resend button
 * turns the radio choice into Y/N flags and starts SendOtpTask, which posts them with the
 * reference number and an auth type. The task writes status and details on its worker thread.
 * onPostExecute then reads them on the UI thread and either replaces this fragment with
 * MPanOtpFragment, passing the same data on, or shows the error text. The host window is marked
 * secure when the view is created.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MPanOtpFragment2 extends Fragment {
    /**
     * Empty defaults; onViewCreated overwrites them from the arguments, and the channel checks
     * below treat only an exact empty string as absent.
     */
    public String panNo = "";
    public String dob = "";
    public String gstin = "";
    public String ackNo = "";
    public String pinZip = "";
    public String referenceNo = "";
    public String emailId = "";
    public String mobileNo = "";
    /**
     * Y or N, set by the resend click just before the task starts; the task sends them, and a
     * success passes them on to the next fragment.
     */
    public String mobileFlag = "";
    public String emailFlag = "";
    /**
     * Written by doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work has finished.
     */
    public String status = "";
    public String details = "";
    public RadioGroup radioGroup;
    public RadioButton emailRadio;
    public RadioButton mobileRadio;
    public RadioButton bothRadio;
    public ProgressDialog progressDialog;
    public JsonResponse response;
    public TextView statusText;
    public String paymentStatus = "";
    public String paymentAmount = "";

    public EditText ackField;
    public EditText panField;
    public EditText dobField;
    public EditText mobileField;
    public EditText emailField;
    public EditText gstinField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // PAN, DOB and contact data are on screen.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_otp_enterotp, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here. Some keys differ from the field names: referenceNo
        // comes from mPanReferenceNo and paymentAmount from mpanPaymentAmt.
        panNo = getArguments().getString("panNo");
        gstin = getArguments().getString("gstin");
        dob = getArguments().getString("dob");
        ackNo = getArguments().getString("ackNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        referenceNo = getArguments().getString("mPanReferenceNo");
        paymentStatus = getArguments().getString("paymentStatus");
        paymentAmount = getArguments().getString("mpanPaymentAmt");
        ackField = view.findViewById(R.id.editText_ack_no_mbl);
        panField = view.findViewById(R.id.editText_pan_no_mbl);
        dobField = view.findViewById(R.id.editText_dob_mbl);
        mobileField = view.findViewById(R.id.editText_MobileNo_mbl);
        emailField = view.findViewById(R.id.editText_emailId_mbl);
        gstinField = view.findViewById(R.id.editText_gstinNo_mbl);
        statusText = view.findViewById(R.id.status);

        radioGroup = view.findViewById(R.id.radioGroup);
        emailRadio = view.findViewById(R.id.radio_btn1);
        mobileRadio = view.findViewById(R.id.radio_btn2);
        bothRadio = view.findViewById(R.id.radio_btn3);
        ackField.setText(ackNo);
        panField.setText(panNo);
        dobField.setText(dob);
        gstinField.setText(gstin);
        // Only one available channel, or none, changes the radios: email only locks the choice to
        // email, mobile only locks it to mobile, and neither disables all three. When both are
        // present no branch runs, and the radios keep their layout state.
        if ("".equals(mobileNo) && !"".equals(emailId)) {
            emailRadio.setChecked(true);
            emailRadio.setEnabled(true);
            mobileRadio.setChecked(false);
            mobileRadio.setEnabled(false);
            bothRadio.setChecked(false);
            bothRadio.setEnabled(false);
        } else if (!"".equals(mobileNo) && "".equals(emailId)) {
            emailRadio.setChecked(false);
            emailRadio.setEnabled(false);
            mobileRadio.setChecked(true);
            mobileRadio.setEnabled(true);
            bothRadio.setChecked(false);
            bothRadio.setEnabled(false);
        } else if ("".equals(mobileNo) && "".equals(emailId)) {
            emailRadio.setChecked(false);
            emailRadio.setEnabled(false);
            mobileRadio.setChecked(false);
            mobileRadio.setEnabled(false);
            bothRadio.setChecked(false);
            bothRadio.setEnabled(false);
        }
        try {
            String maskEmail = MaskUtils.maskEmail(emailId, '*');
            emailField.setText(maskEmail);
        } catch (Exception e) {
            e.printStackTrace();
            emailField.setText(emailId.replaceAll("(^[^@]{1}|(?!^)\\G)[^@]", "$1*"));
        }
        try {
            // The fallback stars every digit that has at least two more digits after it, leaving
            // only the last two, e.g. 9876543210 becomes ********10.
            String maskMobile = MaskUtils.mask(mobileNo, 2, 7, '*');
            mobileField.setText(maskMobile);
        } catch (Exception e) {
            e.printStackTrace();
            mobileField.setText(mobileNo.replaceAll("\\d(?=(?:\\D*\\d){2})", "*"));
        }
        view.findViewById(R.id.buttonResendOtp).setOnClickListener(v -> {
            // Each radio sets its own flag, and the both option overrides them to Y and Y; with
            // nothing checked both stay N and only the toast appears.
            if (emailRadio.isChecked()) {
                emailFlag = "Y";
            } else {
                emailFlag = "N";
            }
            if (mobileRadio.isChecked()) {
                mobileFlag = "Y";
            } else {
                mobileFlag = "N";
            }
            if (bothRadio.isChecked()) {
                emailFlag = "Y";
                mobileFlag = "Y";
            }
            if ("Y".equals(emailFlag) || "Y".equals(mobileFlag)) {
                // A new task is made on each click because an AsyncTask instance can be executed
                // only once.
                SendOtpTask getData = new SendOtpTask();
                getData.execute();
            } else {
                Toast.makeText(MPanOtpFragment2.this.getActivity(), "Please tick atleast on radio button.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public class SendOtpTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // Holds the four request fields as form pairs: the reference number, both flags
                // and the auth type.
                List<NameValuePair> nameValuePairs = new ArrayList<>(5);
                nameValuePairs.add(new BasicNameValuePair("referenceNo", referenceNo));
                nameValuePairs.add(new BasicNameValuePair("emailid_flag", emailFlag));
                nameValuePairs.add(new BasicNameValuePair("mobileno_flag", mobileFlag));
                // Auth type 1 is sent unless the passed-in payment status equals success (ignoring
                // case), in which case 2 is sent.
                String authType = "1";
                if ("success".equalsIgnoreCase(paymentStatus)) {
                    authType = "2";
                }
                nameValuePairs.add(new BasicNameValuePair("authType", authType));
                new HttpPoster(getActivity());
                String result = HttpPoster.post("https://service.example/mobappConnect/MPanOtpGen", nameValuePairs);
                response = new JsonResponse(result);
                System.out.println("responsearray = " + response.toString());
                // Any failure in posting or parsing lands in the catch, which empties status so
                // onPostExecute takes the error branch with a generic message.
                status = response.getString("status");
                details = response.getString("details");

            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                status = "";
                details = "Unable to send OTP. Please try again.";

            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // progressDialog was created in onPreExecute, which AsyncTask runs on the UI thread
            // before doInBackground.
            progressDialog.dismiss();
            try {
                // Only the exact status S moves on. Some outgoing keys differ from the incoming
                // ones: payment status goes out as mPanpaymentStatus and the flags as
                // mobileNo_flag and emailId_flag, and pinZip is not passed on.
                if ("S".equals(status)) {
                    Fragment fragment = new MPanOtpFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("panNo", panNo);
                    bundle.putString("ackNo", ackNo);
                    bundle.putString("mobileNo", mobileNo);
                    bundle.putString("gstin", gstin);
                    bundle.putString("emailId", emailId);
                    bundle.putString("mobileNo_flag", mobileFlag);
                    bundle.putString("emailId_flag", emailFlag);
                    bundle.putString("dob", dob);
                    bundle.putString("mPanReferenceNo", referenceNo);
                    bundle.putString("mPanpaymentStatus", paymentStatus);
                    bundle.putString("mpanPaymentAmt", paymentAmount);
                    System.out.println(" DMPSOTP arg:-" + bundle.toString());
                    // Next, the host activity, which must be a DownloadMPanAct, swaps in the new
                    // fragment; a failed cast is caught below and only printed.
                    fragment.setArguments(bundle);
                    ((DownloadMPanAct) getActivity()).replaceFragment(fragment);

                } else {
                    // Shows the server's details text, or the generic message set by the catch in
                    // doInBackground.
                    statusText.setText(details);
                    statusText.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The modal wait dialog appears on the UI thread before the background post starts,
            // and onPostExecute dismisses it on both outcomes.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }
}
