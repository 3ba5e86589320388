/*
 * Shows the details passed in by the previous screen and asks for consent and for where a one-time
 * password should be sent: email, mobile or both. onViewCreated copies the arguments into fields,
 * fills the inputs with masked values, and enables only the choices whose contact value is
 * present. On submit, validateAndSubmit turns the radio state into Y/N flags, and OtpGenerateTask
 * posts them in the background. The task stores status and details in shared fields. On status "S"
 * it opens the result screen with the same arguments plus both flags; otherwise it shows details
 * in the message view.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanOtpFragment extends Fragment
{
    public RadioGroup consentRadioGroup;
    public EditText panInput;
    public EditText dobInput;
    public EditText mobileInput;
    public EditText emailInput;
    public EditText gstinInput;
    public LinearLayout detailsLayout;
    public RadioButton emailRadio;
    public RadioButton mobileRadio;
    public RadioButton bothRadio;
    public CheckBox consentCheckBox;
    public TextView messageView;
    /**
     * These empty defaults are replaced in onViewCreated by the argument values. A key missing
     * from the arguments leaves null, and the empty-string checks below treat null as a present
     * value.
     */
    public String panNo ="";
    public String dob="";
    public String gstin="";
    public String referenceNo="";
    public String email="";
    public String mobileNo="";
    public String mobileFlag="";
    public String ackNo="";
    public String emailFlag="";
    public String status = "";
    public String details = "";
    public String paymentStatus="";
    public String paymentAmount="";
    public String pinZip="";
    public ProgressDialog progressDialog;
    public JsonResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Marks the host activity's window as secure, which keeps its content out of screenshots
        // and non-secure displays. The flag is set on the activity window, so it stays after this
        // fragment is replaced.
        this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_pan_otp, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set before this fragment is shown; every key read here is passed on
        // unchanged to the result screen on success.
        this.panNo = this.getArguments().getString("panNo");
        this.dob = this.getArguments().getString("dob");
        this.mobileNo = this.getArguments().getString("mobileNo");
        this.email = this.getArguments().getString("emailId");
        this.pinZip = this.getArguments().getString("pinZip");
        this.gstin = this.getArguments().getString("gstin");
        this.ackNo = this.getArguments().getString("ackNo");
        this.referenceNo =this.getArguments().getString("mPanReferenceNo");
        this.paymentStatus =this.getArguments().getString("mPanpaymentStatus");
        this.paymentAmount =this.getArguments().getString("mPanpaymentAmt");

        this.panInput = (EditText)view.findViewById(R.id.editText4);
        this.dobInput = (EditText)view.findViewById(R.id.editText8);
        this.mobileInput = (EditText)view.findViewById(R.id.editText3);
        this.emailInput = (EditText)view.findViewById(R.id.editText9);
        this.gstinInput = (EditText)view.findViewById(R.id.editText27);
        this.messageView = view.findViewById(R.id.tvMessage);
        this.consentRadioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
        this.emailRadio = (RadioButton)view.findViewById(R.id.radioButton4);
        this.mobileRadio = (RadioButton)view.findViewById(R.id.radioButton5);
        this.bothRadio = (RadioButton)view.findViewById(R.id.allbuttons);
        this.consentCheckBox = (CheckBox)view.findViewById(R.id.panConsent);
        this.detailsLayout = (LinearLayout)view.findViewById(R.id.detailsLayout);


        // The details section stays hidden until consent is ticked. Ticking also clears the error
        // that validateAndSubmit puts on the checkbox.
        this.consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
            {
                this.detailsLayout.setVisibility(View.VISIBLE);
                this.consentCheckBox.setError(null);

            }
            else
            {
                this.detailsLayout.setVisibility(View.GONE);
            }
        });
        if (("".equals(this.mobileNo)) && (!"".equals(this.email)))
        {
            this.emailRadio.setChecked(true);
            this.emailRadio.setEnabled(true);
            this.mobileRadio.setChecked(false);
            this.mobileRadio.setEnabled(false);
            this.bothRadio.setChecked(false);
            this.bothRadio.setEnabled(false);
        }
        else if (("".equals(this.email)) && (!"".equals(this.mobileNo)))
        {
            this.emailRadio.setChecked(false);
            this.emailRadio.setEnabled(false);
            this.mobileRadio.setChecked(true);
            this.mobileRadio.setEnabled(true);
            this.bothRadio.setChecked(false);
            this.bothRadio.setEnabled(false);
        }
        else if ((!"".equals(this.mobileNo)) && (!"".equals(this.email)))
        {
            this.emailRadio.setChecked(false);
            this.emailRadio.setEnabled(true);
            this.mobileRadio.setChecked(false);
            this.mobileRadio.setEnabled(true);
            this.bothRadio.setChecked(true);
            this.bothRadio.setEnabled(true);
        }
        else if (("".equals(this.mobileNo)) && ("".equals(this.email)))
        {
            this.emailRadio.setChecked(false);
            this.emailRadio.setEnabled(false);
            this.mobileRadio.setChecked(false);
            this.mobileRadio.setEnabled(false);
            this.bothRadio.setChecked(false);
            this.bothRadio.setEnabled(false);
        }

        this.panInput.setText(this.panNo);
        this.dobInput.setText(this.dob);
        this.gstinInput.setText(this.gstin);

        try {
            this.emailInput.setText(MaskUtils.maskEmail(this.email, '*'));
        } catch (Exception e) {
            e.printStackTrace();
            this.emailInput.setText(this.email.replaceAll("(^[^@]{1}|(?!^)\\G)[^@]", "$1*"));
        }
        try {
            // The fallback stars every digit that still has at least two digits after it, so
            // "9876543210" becomes "********10".
            this.mobileInput.setText(MaskUtils.mask(this.mobileNo, 2, 7, '*'));
        } catch (Exception e) {
            e.printStackTrace();
            this.mobileInput.setText(this.mobileNo.replaceAll("\\d(?=(?:\\D*\\d){2})", "*"));
        }
        view.findViewById(R.id.submit).setOnClickListener(view1 -> {

            validateAndSubmit(view1);


        });
    }

    @Override
    public void onDestroyView()
    {
        // Closes a dialog that is still showing while the view is torn down, so it does not
        // outlive the window it was attached to.
        if (this.progressDialog != null && this.progressDialog.isShowing())
        {
            this.progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Reads the radio buttons into emailFlag and mobileFlag, then requests the OTP only if consent
     * is ticked and at least one flag is "Y". For example, with only mobile checked the flags are
     * N and Y; with "both" checked they are Y and Y.
     */
    private void validateAndSubmit(View view)
    {

        if (this.emailRadio.isChecked())
        {
            this.emailFlag = "Y";
        }
        else
        {
            this.emailFlag = "N";
        }
        if (this.mobileRadio.isChecked())
        {
            this.mobileFlag = "Y";
        }
        else
        {
            this.mobileFlag = "N";
        }
        // "Both" is checked last so that it overrides the N values set by the two checks above.
        if (this.bothRadio.isChecked())
        {
            this.emailFlag = "Y";
            this.mobileFlag = "Y";
        }
        if (this.consentCheckBox.isChecked())
        {
            if (("Y".equals(this.emailFlag)) || ("Y".equals(this.mobileFlag)))
            {
                // A fresh task is created on each submit, because an AsyncTask instance can be
                // executed only once.
                new OtpGenerateTask().execute(new Void[0]);
            }
            else
            {
                Toast.makeText(getActivity(), "Please tick atleast on radio button.", 0).show();
            }
        }
        else
        {
            this.consentCheckBox.setError("Please check PAN consent");
        }
    }

    /**
     * Background request for the OTP. onPreExecute shows a progress dialog, doInBackground posts
     * the form and fills status and details, and onPostExecute on the main thread closes the
     * dialog and acts on status.
     */
    public class OtpGenerateTask
            extends AsyncTask<Void, Void, Void>
    {
        public OtpGenerateTask() {}

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... params)
        {
            try
            {
                // Sends the reference number, both Y/N flags and a fixed authType of "1" as form
                // fields.
                List<NameValuePair> nameValuePairs = new ArrayList<>(5);
                nameValuePairs.add(new BasicNameValuePair("referenceNo", PanOtpFragment.this.referenceNo));
                nameValuePairs.add(new BasicNameValuePair("emailid_flag", PanOtpFragment.this.emailFlag));
                nameValuePairs.add(new BasicNameValuePair("mobileno_flag", PanOtpFragment.this.mobileFlag));
                nameValuePairs.add(new BasicNameValuePair("authType", "1"));
                HttpPoster poster = new HttpPoster(PanOtpFragment.this.getActivity());
                String responseString = poster.post("https://www.pan-service.example/mobappConnect/MPanOtpGen", nameValuePairs);

                // If the post or parsing throws, status is cleared and details holds an error
                // message, which onPostExecute then shows.
                PanOtpFragment.this.response = new JsonResponse(responseString);
                System.out.println("responsearray = " + PanOtpFragment.this.response.toString());
                // Both fields must be present in the response; a missing one throws and ends in
                // the catch below. AsyncTask makes these writes visible to onPostExecute.
                PanOtpFragment.this.status = PanOtpFragment.this.response.getString("status");
                PanOtpFragment.this.details = PanOtpFragment.this.response.getString("details");
            }
            catch (Exception e)
            {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                PanOtpFragment.this.status = "";
                PanOtpFragment.this.details = "Unable to send OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // The dialog is dismissed before the isAdded check, so it closes even when the
            // fragment has already left its activity.
            if (PanOtpFragment.this.progressDialog.isShowing())
            {
                PanOtpFragment.this.progressDialog.dismiss();
            }
            // A detached fragment has no activity or live views to update, so the result is
            // dropped.
            if (!PanOtpFragment.this.isAdded())
            {
                return;
            }
            try
            {
                // Success moves on to the result screen. The original arguments are forwarded
                // under their original keys, with the flags added as "mobileNo_flag" and
                // "emailId_flag".
                if ("S".equals(PanOtpFragment.this.status))
                {
                    Fragment fragment = new PanResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("panNo", PanOtpFragment.this.panNo);
                    bundle.putString("mobileNo", PanOtpFragment.this.mobileNo);
                    bundle.putString("emailId", PanOtpFragment.this.email);
                    bundle.putString("mobileNo_flag", PanOtpFragment.this.mobileFlag);
                    bundle.putString("emailId_flag", PanOtpFragment.this.emailFlag);
                    bundle.putString("dob", PanOtpFragment.this.dob);
                    bundle.putString("ackNo", PanOtpFragment.this.ackNo);
                    bundle.putString("gstin", PanOtpFragment.this.gstin);
                    bundle.putString("mPanReferenceNo", PanOtpFragment.this.referenceNo);
                    bundle.putString("mPanpaymentStatus", PanOtpFragment.this.paymentStatus);
                    bundle.putString("mPanpaymentAmt", PanOtpFragment.this.paymentAmount);
                    fragment.setArguments(bundle);
                    ((MPanActivity)PanOtpFragment.this.getActivity()).showFragment(fragment);
                }
                else
                {
                    PanOtpFragment.this.messageView.setText(PanOtpFragment.this.details);
                    // Visibility 0 is View.VISIBLE, so the error text from details is shown in
                    // place.
                    PanOtpFragment.this.messageView.setVisibility(0);
                }
            }
            catch (Exception e)
            {
                // Any failure in this block, such as a host that is not MPanActivity, is only
                // logged, and the user stays on this screen.
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // Runs on the main thread before the request starts; onPostExecute dismisses this
            // dialog.
            PanOtpFragment.this.progressDialog = ProgressDialog.show(PanOtpFragment.this.getActivity(), "", "Please Wait...");
        }
    }
}
