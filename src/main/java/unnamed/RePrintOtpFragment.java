/*
 * Shows the OTP step of a reprint flow. It reads the request's details from the fragment arguments
 * and fills the PAN and GSTIN fields. The user can then either resend the OTP with submitButton,
 * which is enabled only after a one-minute wait, or verify a six-digit OTP typed into otpInput.
 * Each action runs an AsyncTask that posts form parameters to a server endpoint and stores the
 * parsed status and message in shared fields, which onPostExecute reads back on the UI thread. A
 * successful verification replaces this fragment with RePrintPaymentFragment and passes the
 * collected values on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RePrintOtpFragment extends Fragment {
    /**
     * Request details copied from the arguments in onViewCreated; both tasks read them later, and
     * verification forwards them to the next fragment.
     */
    public String panNo = "", referenceNo = "", emailId = "", mobileNo = "",
            mobileNoFlag = "", emailIdFlag = "", dob="", gstin="";
    public TextView errorText;

    public EditText panInput, otpInput, dobInput, gstinInput;
    public Button submitButton ;
    /**
     * Shared with the task classes: each onPreExecute stores its dialog here, and the matching
     * onPostExecute dismisses that same instance.
     */
    public ProgressDialog generateDialog, verifyDialog;

    public JsonResponse generateResponse, verifyResponse;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute on the UI thread;
     * an empty status means no successful reply was parsed.
     */
    public String generateStatus = "", generateDetails = "", verifyStatus = "", verifyErrorDesc = "";
    public String otp="", paymentStatus="", couponNo = "", paymentAmount = "";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // FLAG_SECURE on the host activity's window keeps this screen out of screenshots and
        // non-secure displays while the OTP is entered.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_general_otp, container, false);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, and a missing key leaves its field null rather
        // than the "" default.
        referenceNo = getArguments().getString("mPanReferenceNo");
        couponNo = getArguments().getString("rePrintOutCouponNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        mobileNoFlag = getArguments().getString("mobileNo_flag");
        emailIdFlag = getArguments().getString("emailId_flag");
        gstin = getArguments().getString("gstin");
        panNo = getArguments().getString("panNo");
        dob = getArguments().getString("dob");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmount = getArguments().getString("rePrintpaymentAmount");

        panInput = view.findViewById(R.id.panNo);
        dobInput = view.findViewById(R.id.dobInput);

        gstinInput = view.findViewById(R.id.gstinInput);
        otpInput = view.findViewById(R.id.otp);
        errorText = view.findViewById(R.id.errorText);

        gstinInput.setText(gstin); panInput.setText(panNo);

        submitButton = view.findViewById(R.id.submitButton);
        // In this class, only the countdown's onFinish enables the button.
        submitButton.setEnabled(false);

        // Returning false from onCreateActionMode stops the text-selection action mode, so no copy
        // or paste menu appears. Together with long-click and selection being turned off below,
        // this blocks that menu in the OTP field.
        otpInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode arg0, Menu arg1) {
               return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode arg0, MenuItem arg1) {
               return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode arg0) {

            }

            @Override
            public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {
                return false;
            }
        });
        otpInput.setLongClickable(false);
        otpInput.setTextIsSelectable(false);
        // Resend stays disabled for one minute
        new CountDownTimer(60000, 10)
        {

            // The 10 ms ticks do nothing; only the finish at 60000 ms matters.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                submitButton.setEnabled(true);
            }
        }.start();

        // Each tap creates a new task, because an AsyncTask instance can be executed only once.
        submitButton.setOnClickListener(arg0 -> new GenerateOtpTask().execute());

        view.findViewById(R.id.button2).setOnClickListener(v -> {
            // The branch depends on length alone: empty gives "Please Enter OTP", and exactly 6
            // characters starts verification. Anything else, such as the five-character "12345",
            // gives "Please enter valid OTP".
            if (otpInput.getText().toString().length() == 0)
            {
                otpInput.setError("Please Enter OTP");
            }
            else if (otpInput.getText().toString().length() == 6)
            {

                // Stored in the field before execute so that doInBackground can read it on the
                // worker thread.
                otp = otpInput.getText().toString();
                new VerifyOtpTask().execute();
            } else
                otpInput.setError("Please enter valid OTP");

        });

    }

    /**
     * Sends the reference number, the coupon and both contact flags. Any exception is printed,
     * generateStatus stays "" and generateDetails gets a message that onPostExecute shows.
     */
    public class GenerateOtpTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // Reset first so that an "S" left over from an earlier run cannot pass as success
                // if this request throws.
                generateStatus = "";
                List<NameValuePair> param = new ArrayList<>(5);
                param.add(new BasicNameValuePair("referenceNo", referenceNo));
                param.add(new BasicNameValuePair("couponNo", getCouponNo(RePrintOtpFragment.this)));
                param.add(new BasicNameValuePair("emailid_flag", emailIdFlag));
                param.add(new BasicNameValuePair("mobileno_flag", mobileNoFlag));
                // Posts on the background thread; the reply is parsed as JSON and printed to
                // standard output.
                generateResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://portal.example/mobappConnect/RePrintOtpGen",param));
                System.out.println("responsearray = " + generateResponse.toString());
                // onPostExecute treats status "S" as success; details is the text shown for any
                // other status.
                generateStatus = generateResponse.getString("status");
                generateDetails = generateResponse.getString("details");

            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                generateDetails = "Unable to resend OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void args) {
            super.onPostExecute(args);
            // Runs on the UI thread after doInBackground and closes the dialog from onPreExecute
            // before the outcome is shown.
            generateDialog.dismiss();

            try {
                // Putting the constant first keeps a null status from throwing. On success the
                // resend button is disabled again; otherwise the message is revealed.
                if ("S".equals(generateStatus)) {
                    submitButton.setEnabled(false);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(generateDetails);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Opens a progress dialog over the host activity; the reference is kept so that
            // onPostExecute can dismiss it.
            generateDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");

        }


    }

    /**
     * Sends the entered OTP with authType "1". On any exception verifyStatus stays "" and
     * verifyErrorDesc gets a message that onPostExecute shows.
     */
    public class VerifyOtpTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try  {
                // Cleared for the same reason as in GenerateOtpTask: a stale "S" must not survive
                // a failed request.
                verifyStatus = "";
                List<NameValuePair> param = new ArrayList<>(5);
                param.add(new BasicNameValuePair("couponNo", getCouponNo(RePrintOtpFragment.this)));
                param.add(new BasicNameValuePair("referenceNo", referenceNo));
                param.add(new BasicNameValuePair("otp", otp));
                // authType is always sent as "1", and the coupon and reference number identify the
                // request, as in the resend call.
                param.add(new BasicNameValuePair("authType", "1"));
                verifyResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://portal.example/mobappConnect/RePrintOtpAuth",param));
                System.out.println("responsearray = "+verifyResponse.toString());
                // The verify reply carries its message under errorDesc, whereas the resend reply
                // uses details.
                verifyStatus = verifyResponse.getString("status");
                verifyErrorDesc = verifyResponse.getString("errorDesc");
            } catch (Exception e)  {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+e);
                verifyErrorDesc = "Unable to verify OTP. Please try again.";

            }
            return null;
        }
        @Override
        public void onPostExecute(Void args)  {
            super.onPostExecute(args);
            //Dismiss Progress Dialog
            verifyDialog.dismiss();
            try {
                if("S".equals(verifyStatus))
                {
                    if("Y".equalsIgnoreCase(paymentStatus)) {
                        // Values are forwarded under the keys this fragment read them from, except
                        // the amount, which goes under rePrintAmount instead of
                        // rePrintpaymentAmount.
                        RePrintPaymentFragment fragment2 = new RePrintPaymentFragment();
                        Bundle bnx = new Bundle();
                        bnx.putString("panNo", panNo);
                        bnx.putString("rePrintAmount", RePrintOtpFragment.getPaymentAmount(RePrintOtpFragment.this));
                        bnx.putString("dob", dob);
                        bnx.putString("gstin", gstin);
                        bnx.putString("mobileNo", mobileNo);
                        bnx.putString("emailId", emailId);
                        bnx.putString("mobileNo_flag", mobileNoFlag);
                        bnx.putString("emailId_flag", emailIdFlag);
                        bnx.putString("mPanReferenceNo", referenceNo);
                        bnx.putString("rePrintOutCouponNo", RePrintOtpFragment.getCouponNo(RePrintOtpFragment.this));
                        bnx.putString("mPanpaymentStatus", paymentStatus);
                        // The host must be a RePrintPanActivity, because the cast that follows is
                        // what swaps in the payment fragment.
                        fragment2.setArguments(bnx);
                        ((RePrintPanActivity) getActivity()).replaceFragment(fragment2);
                    } else {
                        RePrintPaymentFragment fragment2 = new RePrintPaymentFragment();
                        Bundle bnx = new Bundle();
                        bnx.putString("panNo", panNo);
                        bnx.putString("rePrintAmount", RePrintOtpFragment.getPaymentAmount(RePrintOtpFragment.this));
                        bnx.putString("dob", dob);
                        bnx.putString("gstin", gstin);
                        bnx.putString("mobileNo", mobileNo);
                        bnx.putString("emailId", emailId);
                        bnx.putString("mobileNo_flag", mobileNoFlag);
                        bnx.putString("emailId_flag", emailIdFlag);
                        bnx.putString("mPanReferenceNo", referenceNo);
                        bnx.putString("rePrintOutCouponNo", RePrintOtpFragment.getCouponNo(RePrintOtpFragment.this));
                        bnx.putString("mPanpaymentStatus", paymentStatus);
                        fragment2.setArguments(bnx);
                        ((RePrintPanActivity) getActivity()).replaceFragment(fragment2);

                    }
                } else {
                    // Reached for any status other than "S", including the "" left when the
                    // request throws.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(verifyErrorDesc);
                }
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onPreExecute()  {
            super.onPreExecute();
            verifyDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }

    /**
     * Static accessor over couponNo, used by both tasks and by the payment bundle.
     */
    public static String getCouponNo(RePrintOtpFragment rePrintOtpFragment){
        return rePrintOtpFragment.couponNo;
    }
    /**
     * Static accessor over paymentAmount, which is forwarded to the payment fragment as
     * rePrintAmount.
     */
    public static String getPaymentAmount(RePrintOtpFragment rePrintOtpFragment){
        return rePrintOtpFragment.paymentAmount;
    }
}
