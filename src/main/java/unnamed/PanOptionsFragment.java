/*
 * Android fragment that reads an applicant's identifiers from its arguments and lets the user pick
 * email, mobile or both before continuing. Pressing continue turns the radio choices into Y/N
 * flags. Any choice that sets the mobile flag starts PreparePdfTask, email alone shows a blocking
 * alert that ends the activity, and no choice shows a toast. PreparePdfTask shows a progress
 * dialog for about 30 seconds, then forwards the arguments and the new flags to PanPdfFragment
 * through the host DownloadMPanAct. The progressDialog field is shared between the task and
 * onDestroyView.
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

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;
import com.raltalio.onlinepan.R;

public class PanOptionsFragment extends Fragment {
    public ProgressDialog progressDialog;

    public RadioGroup optionsGroup;
    public RadioButton emailRadio;
    public RadioButton mobileRadio;
    public RadioButton bothRadio;

    /**
     * These default to empty strings. onViewCreated overwrites the ones read from the arguments,
     * and those become null when a key is absent from the bundle.
     */
    public String panNo = "";
    public String panReferenceNo = "";
    public String emailId = "";
    public String mobileNo = "";
    public String mobileNoFlag = "";
    public String emailIdFlag = "";
    public String dob = "";
    public String gstin = "";
    public String mPanPrCardNo = "";
    public String mPanFatherName = "";
    public String mPanAckNo = "";
    public String mPanMotherName = "";
    public String paymentStatus = "";
    public String typeOfPan = "";
    public String mPanApplicantName = "";
    public String mPanGender = "";
    public String mPanRemarks = "";
    public TextView messageText;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps preview; it is
        // set on the whole activity window, not just this fragment.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.pan_download_options, container, false);
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog left showing by PreparePdfTask so it does not outlive the view.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes getArguments() is non-null; a fragment created without arguments fails here with
        // a NullPointerException.
        panReferenceNo = getArguments().getString("mPanReferenceNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        mobileNoFlag = getArguments().getString("mobileNo_flag");
        emailIdFlag = getArguments().getString("emailId_flag");
        panNo = getArguments().getString("panNo");
        gstin = getArguments().getString("gstin");
        dob = getArguments().getString("dob");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        mPanAckNo = getArguments().getString("mPanAckNo");

        messageText = view.findViewById(R.id.msgTextView);
        optionsGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        emailRadio = view.findViewById(R.id.emailRadioBtn);
        mobileRadio = view.findViewById(R.id.mobileRadioBtn);
        bothRadio = view.findViewById(R.id.bothRadioBtn);
        view.findViewById(R.id.continueBtn).setOnClickListener(v -> PanOptionsFragment.this.
                onSubmitClicked(v));
    }

    private void onSubmitClicked(View view) {
        if (emailRadio.
                isChecked()) {
            emailIdFlag = "Y";
        } else {
            emailIdFlag = "N";
        }
        if (mobileRadio.
                isChecked()) {
            mobileNoFlag = "Y";
        } else {
            mobileNoFlag = "N";
        }
        // Checked last so that choosing both overrides the N values set by the two checks above.
        if (bothRadio.
                isChecked()) {
            mobileNoFlag = "Y";
            emailIdFlag = "Y";
        }

        // Any selection that leaves the mobile flag at Y continues to the PDF step; for example,
        // mobile alone gives mobile Y and email N and takes this branch.
        if ("Y".equals(mobileNoFlag) || ("Y".equals(emailIdFlag) && "Y".equals(mobileNoFlag))) {
            new PreparePdfTask().execute();
        } else if ("Y".equals(emailIdFlag) && "N".equals(mobileNoFlag)) {
            // Email alone only shows the address in an alert; no PDF is prepared on this path.
            showAlert(getResources().getString(R.string.alertEmailDetail, emailId));
        } else {
            Toast.makeText(getActivity(), "Please tick atleast on radio button.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which closes it and finishes the
     * host activity.
     */
    public final void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setTitle("Alert").setCancelable(false).setPositiveButton("OK",
                (dialog, id) -> onAlertOkClicked(dialog));
        builder.create().show();
    }

    private void onAlertOkClicked(DialogInterface dialog) {
        dialog.dismiss();
        getActivity().finish();
    }

    //prepare PDF Task
    public class PreparePdfTask extends AsyncTask<Void, Void, Void> {
        public PreparePdfTask() {
            super();
        }

        /**
         * The background step only sleeps for 30 seconds. An interrupt cuts the wait short and is
         * logged, and the method still returns normally.
         */
        @SuppressLint({"NewApi"})
        @Override
        public Void doInBackground(Void... arg0) {
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismisses before the activity check so the dialog closes even after the fragment is
            // detached; in that case no navigation happens.
            progressDialog.dismiss();
            if (getActivity() == null) return;

            // Passes on all ten values read in onViewCreated, under the same keys, with the two
            // flags replaced by the choice made in onSubmitClicked.
            Fragment fragment = new PanPdfFragment();
            Bundle bundle = new Bundle();
            bundle.putString("panNo", panNo);
            bundle.putString("mPanAckNo", mPanAckNo);
            bundle.putString("dob", dob);
            bundle.putString("gstin", gstin);
            bundle.putString("mobileNo", mobileNo);
            bundle.putString("emailId", emailId);
            bundle.putString("mobileNo_flag", mobileNoFlag);
            bundle.putString("emailId_flag", emailIdFlag);
            bundle.putString("mPanReferenceNo", panReferenceNo);
            bundle.putString("mPanpaymentStatus", paymentStatus);
            fragment.setArguments(bundle);
            ((DownloadMPanAct) getActivity()).replaceFragment(fragment);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog exists by the time
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Preparing  PDF files Please Wait...");
        }
    }
}
