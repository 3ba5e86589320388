/*
 * Drives an Aadhaar OTP step: it shows the Aadhaar number passed in, asks a server to send an OTP,
 * then checks the typed OTP and, on success, opens PanUpdateFragment with the carried-over
 * details. onViewCreated must run first, because it copies the fragment arguments into the public
 * fields that both background tasks read when building their POST parameters. Each task writes its
 * parsed status and details into fields on the worker thread, and its onPostExecute reads them on
 * the UI thread. Verification starts only while the terms check box is ticked, and OTP requests
 * are throttled by one-minute timers.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AadhaarOtpFragment extends Fragment
{
    public Button submitButton;
    public EditText aadhaarField;
    public EditText otpField;
    public TextView errorText;
    public CheckBox termsCheckBox;
    public ProgressDialog genProgressDialog;
    public ProgressDialog authProgressDialog;
    /**
     * The fields from here on start empty, but onViewCreated replaces most of them with
     * Bundle.getString results, which are null for keys missing from the arguments.
     */
    public String panNumber = "";
    public String dob = "";
    public String gstin = "";
    public String authStatus = "";
    public String authDetails = "";
    public String pinZip = "";
    public String referenceNo = "";
    public String mobileNo = "";
    public String emailId = "";
    public String paymentStatus = "";
    public String queryType = "";
    public String paymentAmount = "";
    public String aadhaarNumber = "";
    public String aadhaarOtp = "";
    /**
     * Written by GenerateOtpTask on its worker thread; authResponse is the matching result of
     * VerifyOtpTask.
     */
    public JsonResponse genResponse;
    public String genStatus = "";
    public String genDetails = "";
    public String ackNumber = "";
    public JsonResponse authResponse;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE on the host activity's window keeps its content out of screenshots and
        // non-secure displays; nothing here clears the flag when the fragment goes away.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        return inflater.inflate(R.layout.aadhaar_otp, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submitButton = (Button)view.findViewById(R.id.get_otp);
        aadhaarField = (EditText)view.findViewById(R.id.usr_aadhaar);
        otpField = (EditText)view.findViewById(R.id.usr_aadhaar_otp);
        errorText = (TextView)view.findViewById(R.id.error_text);
        termsCheckBox = (CheckBox)view.findViewById(R.id.check_ok);
        // The fragment must be created with arguments, since the bundle is used with no null
        // check.
        Bundle bundle = getArguments();
        panNumber = bundle.getString("panNo");
        dob = bundle.getString("dob");
        aadhaarNumber = bundle.getString("aadhaarNo");
        queryType = bundle.getString("queryType");
        mobileNo = bundle.getString("mobileNo");
        emailId = bundle.getString("emailId");
        pinZip = bundle.getString("pinZip");
        gstin = bundle.getString("gstin");
        referenceNo = bundle.getString("mPanReferenceNo");
        ackNumber = bundle.getString("ackNo");
        paymentStatus = bundle.getString("mPanpaymentStatus");
        paymentAmount = bundle.getString("mPanpaymentAmt");
        // Starts disabled; only a timer's onFinish, one minute after the view is created or an
        // OTP is requested, enables it.
        submitButton.setEnabled(false);
        aadhaarField.setText(aadhaarNumber);

        // Allow requesting a new OTP only after one minute
        new CountDownTimer(60000, 10) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                submitButton.setEnabled(true);
            }
        }.start();
        // Each change of the box goes through setCheckBoxState, and verifyAadhaarOtp later reads
        // the resulting state.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCheckBoxState(buttonView, isChecked);
            }
        });
        view.findViewById(R.id.aadhaar_verify).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v) {
                verifyAadhaarOtp(v);
            }
        });
        // R.id.get_otp is the same view as submitButton, so clicks only arrive once a timer has
        // enabled it.
        view.findViewById(R.id.get_otp).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v) {
                requestAadhaarOtp(v);
            }
        });
    }
    /**
     * Requests a new OTP for referenceNo, aadhaarNumber and ackNumber, and shows a progress dialog
     * until the reply is handled.
     */
    public class GenerateOtpTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // The capacity of 5 is only an initial size; three pairs are added.
                List<NameValuePair> parameter = new ArrayList<NameValuePair>(5);
                parameter.add(new BasicNameValuePair("referenceNo", referenceNo));
                parameter.add(new BasicNameValuePair("aadhaarNo", aadhaarNumber));
                parameter.add(new BasicNameValuePair("ackNo", ackNumber));
                String aadharGenUrl;
                aadharGenUrl = "https://portal.example/mobappConnect/MPanAadhaarOtpGen";
                new HttpPoster(getActivity());
                // Any failure in the post, the parsing or either getString goes to the catch
                // below, so genStatus and genDetails keep their earlier values.
                genResponse = new JsonResponse(HttpPoster.post(aadharGenUrl, parameter));
                System.out.println("responsearray = " + genResponse.toString());
                genStatus = genResponse.getString("status");
                genDetails = genResponse.getString("details");
            } catch (Exception ex) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void res) {
            super.onPostExecute(res);
            // Dismisses the dialog that onPreExecute created; both callbacks run on the UI thread.
            genProgressDialog.dismiss();
            try {
               // Disables the button after every request, success or not; a new one-minute timer
               // enables it again.
               submitButton.setEnabled(false);
               new CountDownTimer(60000, 1000) {
                   public void onTick(long millisUntilFinished) {
                   }

                   public void onFinish() {
                       submitButton.setEnabled(true);
                   }
               }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in a field so that onPostExecute, a separate callback, can dismiss this same
            // dialog.
            genProgressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }
    /**
     * Checks the typed OTP against referenceNo. On status "Y" it opens PanUpdateFragment,
     * otherwise it shows the details. A failed request clears the status and shows a generic error.
     */
    public class VerifyOtpTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> parameter = new ArrayList<NameValuePair>(5);
                parameter.add(new BasicNameValuePair("referenceNo", referenceNo));
                // aadhaarOtp was read and trimmed on the UI thread before execute(), so this
                // thread sees a fixed value.
                parameter.add(new BasicNameValuePair("aadhaarOtp", aadhaarOtp));
                String aadharGenUrl;
                aadharGenUrl = "https://portal.example/mobappConnect/MPanAadhaarOtpAuth";
                new HttpPoster(getActivity());
                authResponse = new JsonResponse(HttpPoster.post(aadharGenUrl, parameter));
                System.out.println("responsearray = " + authResponse.toString());
                authStatus = authResponse.getString("status");
                authDetails = authResponse.getString("details");
            } catch (Exception ex) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
                // An empty status makes onPostExecute take the error branch and show the message
                // set on the next line.
                authStatus = "";
                authDetails = "Unable to verify OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void res) {
            super.onPostExecute(res);
            authProgressDialog.dismiss();
            try {
                // Putting the constant first keeps the check null-safe if getString returned null.
                // For example, status "N" with details "Invalid OTP" leaves this screen and shows
                // "Invalid OTP".
                if ("Y".equals(authStatus)) {
                    PanUpdateFragment newFragment = new PanUpdateFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("panNo", panNumber);
                    // The ack number travels under "mPanAckNo" here, while it arrived as "ackNo";
                    // aadhaarNumber and queryType are not passed on.
                    bundle.putString("mPanAckNo", ackNumber);
                    bundle.putString("dob", dob);
                    bundle.putString("mobileNo", mobileNo);
                    bundle.putString("emailId", emailId);
                    bundle.putString("pinZip", pinZip);
                    bundle.putString("gstin", gstin);
                    bundle.putString("mPanReferenceNo", referenceNo);
                    bundle.putString("mPanpaymentStatus", paymentStatus);
                    bundle.putString("mPanpaymentAmt", paymentAmount);
                    newFragment.setArguments(bundle);
                    ((MPanActivity) getActivity()).showFragment(newFragment);
                } else {
                    // errorText is made visible on the first failure and stays visible on later
                    // ones, with its text replaced each time.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(authDetails);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            authProgressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }

    private void requestAadhaarOtp(View v) {
        // A new task object is needed for each request because an AsyncTask can run only once.
        new GenerateOtpTask().execute();
    }

    private void verifyAadhaarOtp(View v) {
        // The OTP is read before the check box test, so it is stored even when verification is
        // refused.
        aadhaarOtp = otpField.getText().toString().trim();
        if (termsCheckBox.isChecked()) {
            new VerifyOtpTask().execute();
        } else {
            Toast.makeText(getActivity(), "Please tick on checkbox and goto next.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setCheckBoxState(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Sets the box to the state the listener just reported.
            termsCheckBox.setChecked(true);
        } else {
            termsCheckBox.setChecked(false);
        }
    }
}
