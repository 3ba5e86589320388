/*
 * Screen for the OTP step of an mPAN request. It shows the mobile and/or email OTP fields chosen
 * by Y/N flags from the fragment arguments. Once a 60-second timer enables the submit button, the
 * user can request an OTP (GenerateOtpTask). Entered codes are checked (validateOtp) before being
 * posted (AuthOtpTask). Both tasks post form fields over HTTP in the background, store the parsed
 * status in fragment fields, and read those fields in onPostExecute on the UI thread. A successful
 * check moves on to PanOptionsFragment or MpanPaymentFragment depending on the payment status;
 * otherwise errorText shows the reason.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;
import com.raltalio.onlinepan.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MPanOtpFragment extends Fragment {
    /**
     * These values are copied from the fragment arguments in onViewCreated; each becomes null if
     * its key is absent, replacing the empty default.
     */
    public String panNo = "";
    public String referenceNo = "";
    public String emailId = "";
    public String mobileNo = "";
    public String mobileFlag = "";
    public String emailFlag = "";
    public String dob = "";
    public Button submitButton;
    public String gstin = "";

    /**
     * mobileOtp and emailOtp hold the codes that AuthOtpTask sends; the status and detail strings
     * are written by the background tasks and read in their onPostExecute.
     */
    public String mobileOtp = "";
    public String emailOtp = "";
    public String generateStatus = "";
    public String generateDetails = "";
    public String authStatus = "";
    public String errorDesc = "";
    public String ackNo = "";
    public String paymentStatus = "";
    public String paymentAmount = "";

    /**
     * Parsed responses and modal progress dialogs, one pair per task; each dialog is shown in
     * onPreExecute and dismissed in onPostExecute.
     */
    public JsonResponse generateResponse;
    public ProgressDialog generateProgress;
    public ProgressDialog authProgress;
    public JsonResponse authResponse;


    public EditText gstinEdit;
    public EditText mobileOtpEdit;
    public EditText emailOtpEdit;
    public TextView errorText;
    public LinearLayout mobileOtpLayout;
    public LinearLayout emailOtpLayout;
    public EditText panEdit;
    public EditText ackNoEdit;
    public EditText pinZipEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // FLAG_SECURE keeps window content out of screenshots and non-secure displays; it is set
        // on the whole activity window, and nothing in this class clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        View view = inflater.inflate(R.layout.fragment_mpan_otp, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here, and the keys, including mixed spellings such as
        // mPanpaymentStatus and mpanPaymentAmt, must match the ones the caller used.
        referenceNo = getArguments().getString("mPanReferenceNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        mobileFlag = getArguments().getString("mobileNo_flag");
        emailFlag = getArguments().getString("emailId_flag");
        panNo = getArguments().getString("panNo");
        gstin = getArguments().getString("gstin");
        dob = getArguments().getString("dob");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmount = getArguments().getString("mpanPaymentAmt");
        ackNo = getArguments().getString("ackNo");


        ackNoEdit = (EditText) view.findViewById(R.id.adhNoEditText);
        panEdit = (EditText) view.findViewById(R.id.panEdit);
        pinZipEdit = (EditText) view.findViewById(R.id.addhICEditText);
        gstinEdit = (EditText) view.findViewById(R.id.gstinEdit);
        mobileOtpEdit = (EditText) view.findViewById(R.id.adhca_tfotp);
        emailOtpEdit = (EditText) view.findViewById(R.id.emailOtp);
        errorText = (TextView) view.findViewById(R.id.patError);

        mobileOtpLayout = (LinearLayout) view.findViewById(R.id.mpan_mobile);
        emailOtpLayout = (LinearLayout) view.findViewById(R.id.mpan_email);


        // Only the combinations Y/Y, Y/N and N/Y change visibility; N/N, null or any other value
        // leaves both layouts as the inflated layout set them.
        if ("Y".equals(mobileFlag) && "Y".equals(emailFlag)) {
            mobileOtpLayout.setVisibility(View.VISIBLE);
            emailOtpLayout.setVisibility(View.VISIBLE);
        } else if ("Y".equals(mobileFlag) && "N".equals(emailFlag)) {
            mobileOtpLayout.setVisibility(View.VISIBLE);
            emailOtpLayout.setVisibility(View.GONE);
        } else if ("N".equals(mobileFlag) && "Y".equals(emailFlag)) {
            mobileOtpLayout.setVisibility(View.GONE);
            emailOtpLayout.setVisibility(View.VISIBLE);
        }

        panEdit.setText(panNo);
        ackNoEdit.setText(ackNo);
        gstinEdit.setText(gstin);


        submitButton = (Button) view.findViewById(R.id.submitButton);
        // The button starts disabled; only the CountDownTimer below enables it, 60 seconds after
        // the view is created.
        submitButton.setEnabled(false);

        // Block copy and paste on the OTP fields
        mobileOtpEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menuItem) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {

            }

            public boolean onCreateActionMode(ActionMode mode, Menu menuItem) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
                return false;
            }
        });
        // Turning off long-press removes the gesture that would otherwise open text selection on
        // the field.
        mobileOtpEdit.setLongClickable(false);
        mobileOtpEdit.setTextIsSelectable(false);

        emailOtpEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menuItem) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {

            }

            public boolean onCreateActionMode(ActionMode mode, Menu menuItem) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
                return false;
            }
        });
        emailOtpEdit.setLongClickable(false);
        emailOtpEdit.setTextIsSelectable(false);

        // Counts down 60000 ms with 10 ms ticks that do nothing; only onFinish matters, because it
        // enables submit.
        new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                submitButton.setEnabled(true);
            }
        }.start();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success onPostExecute disables the button again, and nothing here re-enables
                // it, so a second request needs a new view.
                new GenerateOtpTask().execute();
            }
        });

        view.findViewById(R.id.authButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateOtp sets an error on the first bad field and returns false, so no
                // request starts until every field that a flag requires holds exactly six
                // characters.
                if (validateOtp()) {
                    // Both fields are read whatever the flags say, so a field hidden by the flags
                    // is sent with its current text, which is empty if the user never typed in it.
                    mobileOtp = mobileOtpEdit.getText().toString();
                    emailOtp = emailOtpEdit.getText().toString();

                    new AuthOtpTask().execute();
                }
            }
        });
    }

    /**
     * Requests a new OTP for referenceNo; the results land in generateStatus and generateDetails
     * for onPostExecute.
     */
    public class GenerateOtpTask extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            super.onPreExecute();
            generateProgress = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        public Void doInBackground(Void... unused) {
            try {

                // Four fields are sent: referenceNo, the two flags and authType; the capacity of 5
                // is only an initial size.
                List<NameValuePair> formparams = new ArrayList<NameValuePair>(5);
                formparams.add(new BasicNameValuePair("referenceNo", referenceNo));
                formparams.add(new BasicNameValuePair("emailid_flag", emailFlag));
                formparams.add(new BasicNameValuePair("mobileno_flag", mobileFlag));

                // authType is "2" only when paymentStatus equals "success" ignoring case (for
                // example "SUCCESS"); "failure", null or anything else sends "1". AuthOtpTask
                // derives it the same way.
                String authType = "1";
                if ("success".equalsIgnoreCase(paymentStatus)) {
                    authType = "2";
                }
                formparams.add(new BasicNameValuePair("authType", authType));

                // HttpPoster makes the POST on this background thread, using the activity from
                // getActivity(); a network or parse exception jumps to the catch below.
                generateResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://service.example/mobappConnect/MPanOtpGen", formparams));

                System.out.println("responsearray = " + generateResponse.toString());
                // In onPostExecute, a status of exactly "S" counts as success; details is the
                // message shown otherwise.
                generateStatus = generateResponse.getString("status");
                generateDetails = generateResponse.getString("details");

            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                // generateStatus keeps its earlier value on failure, so this message is shown only
                // while that status is not "S".
                generateDetails = "Unable to send OTP. Please try again.";
            }
            return null;

        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            generateProgress.dismiss();

            try {
                // Any status other than exactly "S", including "" from a failed first request,
                // shows generateDetails; exceptions raised during these UI updates are only
                // printed.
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
    }

    /**
     * Each OTP field that a flag requires must be non-empty and exactly six characters long. When
     * both flags are Y, every empty check runs before any length check, so mobile "12345" with an
     * empty email reports the missing email first. When neither flag is Y, the method returns true
     * with no checks.
     */
    public final boolean validateOtp() {
        if ("Y".equals(mobileFlag) && "Y".equals(emailFlag)) {

            if (mobileOtpEdit.getText().toString().length() == 0) {
                mobileOtpEdit.setError("Please Enter Mobile No OTP");
                return false;
            } else if (emailOtpEdit.getText().toString().length() == 0) {
                emailOtpEdit.setError("Please Enter Email OTP");
                return false;
            } else if (mobileOtpEdit.getText().toString().length() != 6) {
                mobileOtpEdit.setError("Please enter valid OTP");
                return false;
            } else if (emailOtpEdit.getText().toString().length() != 6) {
                emailOtpEdit.setError("Please enter valid OTP");
                return false;
            }
        }
        else if ("Y".equals(mobileFlag)) {

            // Reached when only mobileFlag is Y; the email field is not checked, even if it holds
            // text.
            if (mobileOtpEdit.getText().toString().length() == 0) {
                mobileOtpEdit.setError("Please Enter Mobile No OTP");
                return false;
            } else if (mobileOtpEdit.getText().toString().length() != 6) {
                mobileOtpEdit.setError("Please enter valid OTP");
                return false;
            }
        }
        else if ("Y".equals(emailFlag)) {

            if (emailOtpEdit.getText().toString().length() == 0) {
                emailOtpEdit.setError("Please Enter Email OTP");
                return false;
            } else if (emailOtpEdit.getText().toString().length() != 6) {
                emailOtpEdit.setError("Please enter valid OTP");
                return false;
            }
        }

        return true;
    }

    /**
     * Sends the typed OTPs for referenceNo, then on the UI thread routes to the next screen based
     * on the returned status and the payment status from the arguments.
     */
    public class AuthOtpTask extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
            super.onPreExecute();
            authProgress = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        public Void doInBackground(Void... unused) {
            // If the request or parsing throws, authStatus keeps its earlier value and errorDesc
            // gets a generic message; on a first attempt authStatus stays "" and the error branch
            // below runs.
            try {

                // Six fields are sent; both OTP values go regardless of the flags, and the flags
                // travel with them.
                List<NameValuePair> formparams = new ArrayList<NameValuePair>(7);
                formparams.add(new BasicNameValuePair("referenceNo", referenceNo));
                formparams.add(new BasicNameValuePair("otp", mobileOtp));
                formparams.add(new BasicNameValuePair("otp_email", emailOtp));
                formparams.add(new BasicNameValuePair("emailid_flag", emailFlag));
                formparams.add(new BasicNameValuePair("mobileno_flag", mobileFlag));

                String authType = "1";
                if ("success".equalsIgnoreCase(paymentStatus)) {
                    authType = "2";
                }
                formparams.add(new BasicNameValuePair("authType", authType));

                authResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://service.example/mobappConnect/MPanOtpAuth", formparams));

                System.out.println("responsearray DownloadOTPAuth = " + authResponse.toString());
                authStatus = authResponse.getString("status");
                errorDesc = authResponse.getString("errorDesc");

            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                errorDesc = "Unable to verify OTP. Please try again.";
            }
            return null;

        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            authProgress.dismiss();
            try {
                System.out.println(authStatus + "----" + paymentStatus);
                // Three outcomes: "S" with a success payment status opens PanOptionsFragment, and
                // "S" with failure opens MpanPaymentFragment. Anything else, including "S" with a
                // null or other payment status such as "pending", shows errorDesc.
                if ("S".equals(authStatus) && "success".equalsIgnoreCase(paymentStatus)) {
                    Fragment newFragment = new PanOptionsFragment();
                    Bundle args = new Bundle();

                    // Here the acknowledgement number and payment status go under mPanAckNo and
                    // mPanpaymentStatus, whereas the payment branch uses ackNo and paymentStatus;
                    // the flags are passed, and the amount is not.
                    args.putString("panNo", panNo);
                    args.putString("mPanAckNo", ackNo);
                    args.putString("dob", dob);
                    args.putString("gstin", gstin);
                    args.putString("mobileNo", mobileNo);
                    args.putString("emailId", emailId);
                    args.putString("mobileNo_flag", mobileFlag);
                    args.putString("emailId_flag", emailFlag);
                    args.putString("mPanReferenceNo", referenceNo);
                    args.putString("mPanpaymentStatus", paymentStatus);
                    System.out.println("if arg:-" + args.toString());
                    // The host activity must be a DownloadMPanAct; any other host throws
                    // ClassCastException, which the catch below only prints, so this screen stays
                    // in place.
                    newFragment.setArguments(args);
                    ((DownloadMPanAct) getActivity()).replaceFragment(newFragment);
                } else if ("S".equals(authStatus) && "failure".equalsIgnoreCase(paymentStatus)) {
                    Fragment newFragment = new MpanPaymentFragment();
                    Bundle args = new Bundle();
                    args.putString("panNo", panNo);
                    args.putString("ackNo", ackNo);
                    args.putString("dob", dob);
                    args.putString("mobileNo", mobileNo);
                    args.putString("emailId", emailId);
                    // pinZip is always sent as an empty string, and mpanPaymentAmt carries
                    // paymentAmount from the arguments.
                    args.putString("pinZip", "");
                    args.putString("gstin", gstin);
                    args.putString("paymentStatus", paymentStatus);
                    args.putString("mpanPaymentAmt", paymentAmount);
                    args.putString("mPanReferenceNo", referenceNo);

                    System.out.println("else arg:-" + args.toString());
                    newFragment.setArguments(args);
                    ((DownloadMPanAct) getActivity()).replaceFragment(newFragment);
                } else {
                    // Shows either the server's errorDesc or the generic message set when the
                    // request threw.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(errorDesc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
