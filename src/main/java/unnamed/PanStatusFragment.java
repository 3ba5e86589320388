/*
 * Lets the user choose whether PAN documents go by mobile, email or both, and moves on to
 * PanDownloadFragment when the mobile route is chosen. onViewCreated copies the fragment arguments
 * into fields and wires the submit button, and submitSelection turns the radio buttons into Y/N
 * flags. A mobile or both choice runs PdfPreparationTask, which shows a progress dialog, waits
 * thirty seconds off the main thread and then passes the fields on in a bundle. Email alone shows
 * an alert that closes the activity, and no choice shows a toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.mPAN.MPanActivity;

public class PanStatusFragment extends Fragment {
    public String panNo = "";
    public String mobileNoFlag = "", emailIdFlag = "";
    public String mPanReferenceNo = "";
    public String emailId = "";
    public String mobileNo = "";
    public String ackNo = "";
    public String amtPayable = "";
    public String url = "", dob = "", data = "";
    public String gst = "", gstn = "", aptrd = "", tpid = "", aadharNo = "", ownerTypeCode = "", country = "", isPaymentNeeded = "", mPanAckNo = "";
    /**
     * Created and dismissed by PdfPreparationTask; onDestroyView also dismisses it if the view
     * goes away first.
     */
    public ProgressDialog progressDialog;
    public TextView status;
    public RadioGroup paymentGroup;
    public RadioButton emailRadio,mobileRadio;
    public PanStatusFragment() {
    }

    public String mPanPaymentAmt = "";
    public String mPanPaymentStatus = "";
	public RadioButton bothRadio;

    /**
     * Holds the screen for a fixed time before navigating; like any AsyncTask it must be started
     * on the main thread, where onPreExecute shows the dialog.
     */
    public class PdfPreparationTask extends AsyncTask<Void, Void, Void> {

        public PdfPreparationTask() {

        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... voids) {
            try {
                // 30 * 1000 milliseconds keeps the dialog up for thirty seconds; an interrupt only
                // cuts the wait short.
                Thread.sleep(30 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // The dialog is dismissed first, so it closes even when the fragment has been detached
            // and navigation is skipped.
            if (getActivity() == null) return;
            // The bundle reuses the argument keys read in onViewCreated; mobileNo_flag and
            // emailId_flag now hold the Y/N choice from submitSelection.
            Fragment fragment = new PanDownloadFragment();
            Bundle bundle = new Bundle();
            bundle.putString("panNo",getPanNo(PanStatusFragment.this));
            bundle.putString("mPanAckNo",getAckNo(PanStatusFragment.this));
            bundle.putString("dob",getDob(PanStatusFragment.this));
            bundle.putString("mobileNo",getMobileNo(PanStatusFragment.this));
            bundle.putString("emailId",getEmailId(PanStatusFragment.this));
            bundle.putString("mobileNo_flag",getMobileNoFlag(PanStatusFragment.this));
            bundle.putString("emailId_flag",getEmailIdFlag(PanStatusFragment.this));
            bundle.putString("mPanReferenceNo",getPanReferenceNo(PanStatusFragment.this));
            bundle.putString("mPanpaymentStatus",getPaymentStatus(PanStatusFragment.this));
            bundle.putString("mPanpaymentAmt",getPaymentAmt(PanStatusFragment.this));
            fragment.setArguments(bundle);
            ((MPanActivity)getActivity()).showFragment(fragment);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(getActivity(), "", "Preparing PDF files Please Wait...");
        }
    }


    /**
     * Dismissing here keeps the dialog from outliving the view when the user leaves during the
     * wait.
     */
    @Override
    public void onDestroyView() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);


        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays;
        // getActivity must be non-null at this point.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.pan_status_fragment, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set by the caller. A missing key stores null over the empty default,
        // and the gstin key is read into gstn.
        mPanReferenceNo = getArguments().getString("mPanReferenceNo");
        mobileNo        = getArguments().getString("mobileNo");
        emailId         = getArguments().getString("emailId");
        mobileNoFlag    = getArguments().getString("mobileNo_flag");
        emailIdFlag     = getArguments().getString("emailId_flag");
        panNo           = getArguments().getString("panNo");
        gstn            = getArguments().getString("gstin");
        dob             = getArguments().getString("dob");
        mPanPaymentStatus          = getArguments().getString("mPanpaymentStatus");
        mPanPaymentAmt             = getArguments().getString("mPanpaymentAmt");
        mPanAckNo=getArguments().getString("mPanAckNo");
        status = (TextView) view.findViewById(R.id.pan_status);

        paymentGroup      = (RadioGroup) view.findViewById(R.id.radioPayment);
        emailRadio        = (RadioButton) view.findViewById(R.id.radio_emailid);
        mobileRadio       = (RadioButton) view.findViewById(R.id.radio_mobileno);
        bothRadio       = (RadioButton) view.findViewById(R.id.radio_both);
        view.findViewById(R.id.pdi_payment_submit).setOnClickListener(v -> submitSelection(v));
    }


    /**
     * Example: only the email button checked gives emailIdFlag Y and mobileNoFlag N, which shows
     * the email alert. Both checked sets both flags to Y and starts the PDF task. None checked
     * leaves both N and shows the toast.
     */
    private void submitSelection(View view) {
        if (emailRadio.isChecked()) {
            emailIdFlag = "Y";
        } else {
            emailIdFlag = "N";
        }
        if (mobileRadio.isChecked()) {
            mobileNoFlag = "Y";
        } else {
            mobileNoFlag = "N";
        }
        // The both button overrides the two values set above.
        if (bothRadio.isChecked()) {
			mobileNoFlag = "Y";
			emailIdFlag = "Y";
		} 

        // Any choice with mobileNoFlag Y, whether mobile alone or both, takes the PDF route.
        if ("Y".equals(mobileNoFlag) || ("Y".equals(emailIdFlag) && "Y".equals(mobileNoFlag)) ) {
            // wait while the PDF files are prepared, then show the next screen
            new PdfPreparationTask().execute();
        } else if ("Y".equals(emailIdFlag) && "N".equals(mobileNoFlag)) {
            // emailId is formatted into the string resource, and pressing OK on the alert ends the
            // activity.
            showAlert(getResources().getString(R.string.pan_email_not_avlb, emailId));
        } else {
            String message = "Please tick atleast on radio button.";
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so OK, which finishes the host activity, is the only way
     * out.
     */
    public final void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setTitle("Alert")
                .setCancelable(false)
                .setPositiveButton("OK",
                        (dialog, which) -> dismissAndExit(dialog, which));
        AlertDialog alert = builder.create();
        alert.show();

    }

    private void dismissAndExit(DialogInterface d, int i) {
        d.dismiss();
        getActivity().finish();
    }

    /**
     * Static accessors read by PdfPreparationTask; getAckNo returns mPanAckNo, not ackNo.
     */
    public static String getPanNo(PanStatusFragment f){
        return f.panNo;
    }
    public static String getAckNo(PanStatusFragment f){
        return f.mPanAckNo;
    }

    public static String getDob(PanStatusFragment f){
        return f.dob;
    }
    public static String getMobileNo(PanStatusFragment f){
        return f.mobileNo;
    }

    public static String getEmailId(PanStatusFragment f){
        return f.emailId;
    }
    public static String getMobileNoFlag(PanStatusFragment f){
        return f.mobileNoFlag;
    }
    public static String getEmailIdFlag(PanStatusFragment f){
        return f.emailIdFlag;
    }
    public static String getPanReferenceNo(PanStatusFragment f){
        return f.mPanReferenceNo;
    }
    public static String getPaymentStatus(PanStatusFragment f){
        return f.mPanPaymentStatus;
    }
    public static String getPaymentAmt(PanStatusFragment f){
        return f.mPanPaymentAmt;
    }
}
