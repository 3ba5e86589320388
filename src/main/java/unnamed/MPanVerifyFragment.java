/*
 * Shows the caller's mPAN details and lets the user pick where an OTP goes, by email, mobile or
 * both. Values arrive in the fragment arguments and are copied into the public fields; the PAN,
 * acknowledgement, birth date and GSTIN are shown as given, while email and mobile are shown
 * masked. The Next button turns the checked radio button into the two Y/N flags and starts
 * OtpRequestTask. That task posts the flags with the reference number, and on status "S" it
 * forwards everything to MPanOtpFragment. Any other status shows the returned details in
 * messageView.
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
import com.raltalio.onlinepan.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MPanVerifyFragment extends Fragment {

    /**
     * Start as empty strings, but onViewCreated replaces most of them with Bundle.getString
     * results, which are null for any key the caller left out.
     */
    public String panNo = "", dob = "", gstin = "", ackNo = "", pinZip = "", referenceNo = "",
            emailId = "", mobileNo = "", mobileFlag = "", emailFlag = "", status = "", details = "", paymentAmt = "", paymentStatus = "";
    public TextView messageView;
    public EditText panNo_edt, dob_edt, gstin_edt, ackNo_edt, email_id, mobileNo_edt;

    /**
     * Created in OtpRequestTask.onPreExecute and dismissed in onPostExecute, so the dialog stays
     * up exactly while the request runs.
     */
    public ProgressDialog pDialog;
    public JsonResponse jsonResponse;

    public RadioGroup optionGroup;
    public RadioButton rbEmail, rbMobile, rbBoth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the host window out of screenshots and screen recording while the
        // personal details are shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_mpan_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null; this fragment is expected to be created with a Bundle
        // holding these keys.
        panNo = getArguments().getString("panNo");
        gstin = getArguments().getString("gstin");
        dob = getArguments().getString("dob");
        ackNo = getArguments().getString("ackNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        referenceNo = getArguments().getString("mPanReferenceNo");
        paymentStatus = getArguments().getString("paymentStatus");
        paymentAmt = getArguments().getString("mpanPaymentAmt");


        ackNo_edt = view.findViewById(R.id.edt_ack_no);
        panNo_edt = view.findViewById(R.id.edt_pan_no);
        dob_edt = view.findViewById(R.id.edt_dob);
        mobileNo_edt = view.findViewById(R.id.edt_mobile_no);
        email_id = view.findViewById(R.id.edt_email_id);
        gstin_edt = view.findViewById(R.id.edt_gstin);
        messageView = view.findViewById(R.id.alreadyRegTv);

        optionGroup = view.findViewById(R.id.optionGroup);
        rbEmail = view.findViewById(R.id.rbEmail);
        rbMobile = view.findViewById(R.id.rbMobile);
        rbBoth = view.findViewById(R.id.rbBoth);

        ackNo_edt.setText(ackNo);
        panNo_edt.setText(panNo);
        dob_edt.setText(dob);
        gstin_edt.setText(gstin);

        // Only a channel with a non-empty value stays enabled. When both are present, "both" is
        // preselected. When both are empty, everything is disabled, so pressing Next falls through
        // to the toast.
        if("".equals(mobileNo) && !"".equals(emailId))
        {
            rbEmail.setChecked(true);
            rbEmail.setEnabled(true);
            rbMobile.setChecked(false);
            rbMobile.setEnabled(false);
            rbBoth.setChecked(false);
            rbBoth.setEnabled(false);
        } else if("".equals(emailId) && !"".equals(mobileNo))
        {
            rbEmail.setChecked(false);
            rbEmail.setEnabled(false);
            rbMobile.setChecked(true);
            rbMobile.setEnabled(true);
            rbBoth.setChecked(false);
            rbBoth.setEnabled(false);
        } else if(!"".equals(mobileNo) && !"".equals(emailId))
        {
            rbEmail.setChecked(false);
            rbEmail.setEnabled(true);
            rbMobile.setChecked(false);
            rbMobile.setEnabled(true);
            rbBoth.setChecked(true);
            rbBoth.setEnabled(true);
        } else if("".equals(mobileNo) && "".equals(emailId))
        {
            rbEmail.setChecked(false);
            rbEmail.setEnabled(false);
            rbMobile.setChecked(false);
            rbMobile.setEnabled(false);
            rbBoth.setChecked(false);
            rbBoth.setEnabled(false);
        }

        try {
            String temp = MaskUtils.maskEmail(emailId, '*');
            email_id.setText(temp);
        } catch (Exception e) {
            e.printStackTrace();
            String temp = emailId.replaceAll("(^[^@]{1}|(?!^)\\G)[^@]", "$1*");
            email_id.setText(temp);
        }


        try {
            // The regex fallback stars every digit that still has at least two digits after it, so
            // "9876543210" becomes "********10".
            String temp = MaskUtils.mask(mobileNo, 2, 7, '*');
            mobileNo_edt.setText(temp);
        } catch (Exception e) {
            e.printStackTrace();
            String temp = mobileNo.replaceAll("\\d(?=(?:\\D*\\d){2})", "*");
            mobileNo_edt.setText(temp);
        }

        view.findViewById(R.id.fab_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each flag is derived fresh on every click, so a previous selection never carries
                // over.
                if(rbEmail.isChecked()){
                    emailFlag = "Y";
                } else {
                    emailFlag = "N";
                }

                if(rbMobile.isChecked()){
                    mobileFlag = "Y";
                } else {
                    mobileFlag = "N";
                }

                // "Both" overrides the two checks above; with rbBoth checked, both flags end up
                // "Y".
                if(rbBoth.isChecked()){
                    emailFlag = "Y";
                    mobileFlag = "Y";
                }

                // The request is sent only if at least one channel is flagged, which is not the
                // case when nothing is checked or every button is disabled.
                if("Y".equals(emailFlag) || "Y".equals(mobileFlag)){
                    new OtpRequestTask().execute();
                } else {
                    Toast.makeText(getActivity(), "Please tick atleast on radio button.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Runs the OTP request off the main thread. status, details and jsonResponse are written in
     * doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
     * afterwards.
     */
    public class OtpRequestTask extends AsyncTask<Void, Void, Void> {

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... arg0) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<>(5);
                nameValuePairs.add(new BasicNameValuePair("referenceNo", referenceNo));
                nameValuePairs.add(new BasicNameValuePair("emailid_flag", emailFlag));
                nameValuePairs.add(new BasicNameValuePair("mobileno_flag", mobileFlag));
                // authType is sent as the fixed value "2" alongside the reference number and the
                // two flags.
                nameValuePairs.add(new BasicNameValuePair("authType", "2"));

                String res = new HttpPoster(getActivity()).post("https://www.service.example/mobappConnect/MPanOtpGen", nameValuePairs);

                jsonResponse = new JsonResponse(res);
                System.out.println("responsearray = " + jsonResponse.toString());

                // If the request throws, status is cleared and details carries an error message.
                status = jsonResponse.getString("status");
                details = jsonResponse.getString("details");

            } catch (Exception ex) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
                status = "";
                details = "Unable to send OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            try {
                // S is for request successful
                if ("S".equals(status)) {

                    MPanOtpFragment otpVerifyFragment = new MPanOtpFragment();
                    Bundle bundle = new Bundle();
                    // Some outgoing keys differ from the incoming ones: paymentStatus leaves as
                    // "mPanpaymentStatus", and the two flags are added. Renaming any key changes
                    // what MPanOtpFragment receives.
                    bundle.putString("panNo", panNo);
                    bundle.putString("ackNo", ackNo);
                    bundle.putString("mobileNo", mobileNo);
                    bundle.putString("gstin",gstin);
                    bundle.putString("emailId",emailId);
                    bundle.putString("mobileNo_flag",mobileFlag);
                    bundle.putString("emailId_flag",emailFlag);
                    bundle.putString("dob",dob);
                    bundle.putString("mPanReferenceNo", referenceNo);
                    bundle.putString("mPanpaymentStatus", paymentStatus);
                    bundle.putString("mpanPaymentAmt", paymentAmt);

                    // Arguments are attached before the fragment is handed to the activity, so the
                    // new fragment can read them when its view is created.
                    otpVerifyFragment.setArguments(bundle);

                    ((DownloadMPanAct) getActivity()).replaceFragment(otpVerifyFragment);

                } else {
                    // On any non-"S" status, including the cleared status after a failed request,
                    // the server's or fallback details text is shown and the user stays on this
                    // screen.
                    messageView.setText(details);
                    messageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                // Failures here, such as a host activity that is not a DownloadMPanAct, are only
                // printed; the dialog has already been dismissed.
                ex.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }
}
