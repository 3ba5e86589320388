/*
 * Shows the user's Aadhaar number masked, asks for consent, and then requests an OTP from the
 * server in the background. onViewCreated copies the details passed in the arguments Bundle into
 * fields. The next button calls submitIfConsented, which starts GenerateOtpTask. The task posts
 * the reference, Aadhaar and acknowledgement numbers and stores status and errorDescription in the
 * fragment's own fields. On success it forwards the user's details to an OtpFragment through the
 * host DownloadMPanAct; otherwise it shows errorDescription in a toast. The progressDialog field,
 * shared by the click handler and the task, stops a second request while one is running.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MPanAadhaarOtpFragment extends Fragment {
    /**
     * These fields are empty until onViewCreated overwrites them from the arguments. A key missing
     * from the Bundle leaves its field null, not empty.
     */
    public String panNumber = "", dateOfBirth = "", gstin = "", couponNumber = "", ackNumber = "", aadhaarNumber = "",
            pendingText = "", status = "", errorDescription = "", pinZip = "",referenceNumber="",mobileNumber="",emailId="",paymentStatus="",queryType="",paymentAmount="";
    public CheckBox consentCheckBox;
    public JsonResponse response;
    public EditText aadhaarField;
    public ProgressDialog progressDialog;
    /**
     * Bound to the next button. A dialog that is still showing means a request is in flight, so
     * the tap is ignored.
     */
    private void submitIfConsented(View v) {
        if (consentCheckBox.isChecked()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            new GenerateOtpTask().execute();
        } else {
            Toast.makeText(getActivity(), "Please tick on checkbox and goto next.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE on the host window keeps the Aadhaar details out of screenshots and screen
        // recordings.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.fragment_egov_pan_services,
                container, false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aadhaarField = view.findViewById(R.id.aadhar_felid);
        consentCheckBox = (CheckBox) view.findViewById(R.id.mpan_aadhaarOtp_checkbox);

        // getArguments() must return a Bundle here, or this line throws a NullPointerException.
        panNumber = getArguments().getString("panNo");
        ackNumber = getArguments().getString("ackNo");
        aadhaarNumber = getArguments().getString("aadhaarNo");
        dateOfBirth = getArguments().getString("dob");
        couponNumber = getArguments().getString("coupon_no");
        queryType = getArguments().getString("queryType");

        mobileNumber = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        gstin = getArguments().getString("gstin");
        referenceNumber = getArguments().getString("mPanReferenceNo");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmount = getArguments().getString("mpanPaymentAmt");

        try {
            // Show only the first two and the last four digits.
            aadhaarField.setText(MaskUtils.mask(aadhaarNumber, 2 , aadhaarNumber.length()-4, '*'));

        }catch (Exception e){
            // If masking throws, for example when aadhaarNumber is null, the raw value is shown
            // instead.
            e.printStackTrace();
            aadhaarField.setText(aadhaarNumber);
        }

        view.findViewById(R.id.mpan_next_btn)
                .setOnClickListener(MPanAadhaarOtpFragment.this::submitIfConsented);
    }


    /**
     * Runs the request off the main thread. Results reach onPostExecute through the outer
     * fragment's status and errorDescription fields, not through the task's type parameters.
     */
    public class GenerateOtpTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            // Any exception clears status, so onPostExecute then takes the toast branch and shows
            // a failure message.
            try {
                // 5 is only the initial capacity; three pairs are actually sent.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
                pairs.add(new BasicNameValuePair("referenceNo", referenceNumber));

                pairs.add(new BasicNameValuePair("aadhaarNo", aadhaarNumber));
                pairs.add(new BasicNameValuePair("ackNo", ackNumber));

                String responseText = new HttpPoster(getActivity()).post("https://www.service.example/mobappConnect/MPanAadhaarOtpGen", pairs);

                // A response body that JsonResponse cannot handle lands in the catch below.
                response = new JsonResponse(responseText);
                System.out.println("responsearray = " + response.toString());
                status = response.getString("status");
                errorDescription = response.getString("errorDesc");
            }
            catch (Exception ex) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
                status = "";
                errorDescription = "Unable to generate OTP. Please try again.";
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog was created in onPreExecute, which runs before doInBackground, so it is
            // non-null by now.
            progressDialog.dismiss();
            // Only the exact string "success" moves on. Any other status, including the empty
            // string left by a failure, shows errorDescription instead.
            if ("success".equals(status)) {
                Fragment fragment = new OtpFragment();
                Bundle bundle = new Bundle();
                bundle.putString("panNo", panNumber);
                bundle.putString("ackNo", ackNumber);
                bundle.putString("aadhaarNo", aadhaarNumber);
                bundle.putString("dob", dateOfBirth);

                 bundle.putString("mobileNo", mobileNumber);
                 bundle.putString("emailId", emailId);
                 bundle.putString("pinZip", pinZip);
                 bundle.putString("gstin", gstin);
                 // Passed on under the key paymentStatus, while it was read from
                 // mPanpaymentStatus.
                 bundle.putString("paymentStatus", paymentStatus);
                 bundle.putString("mpanPaymentAmt", paymentAmount);
                bundle.putString("mPanReferenceNo", referenceNumber );
                fragment.setArguments(bundle);
                ((DownloadMPanAct) getActivity()).replaceFragment(fragment);
            } else {
                Toast.makeText(getActivity(), errorDescription, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the outer field so submitIfConsented can tell that a request is running.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");

        }
    }
}
