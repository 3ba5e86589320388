/*
 * Takes an acknowledgement number from the user and posts it to a remote status endpoint on a
 * background task. The JSON reply's fields are copied into this fragment's public string fields,
 * and then, on the UI thread, the fragment either shows an error text or passes the collected
 * values to one of four follow-up fragments through the hosting DownloadMPanAct. The click
 * listener sets ackNo before it starts AckStatusTask. doInBackground writes the shared fields and
 * onPostExecute reads them, which relies on AsyncTask running those two steps in that order.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class AckNumberFragment extends Fragment {
    /**
     * Bound in onViewCreated and read again on every search click.
     */
    public EditText ackNoInput;
    /**
     * panNo through aadhaarNo hold the reply of the latest search. Each starts as "" and is
     * overwritten by the next search rather than cleared first.
     */
    public String panNo = "";
    public String dob = "";
    public String gstin = "";
    public String errorDesc = "";
    public String ackNo = "";
    /**
     * Set only when dob has exactly 10 characters, so it can still hold the value from an earlier
     * search.
     */
    public String formattedDob = "";
    public String status = "";
    public String referenceNo = "";
    public String mobileNo = "";
    public String pinZip = "";
    public String emailId = "";
    public String paymentStatus = "";
    public String paymentAmount = "";
    public String authType = "";
    public String aadhaarNo = "";
    /**
     * Parsed reply, replaced by each search and read only inside doInBackground.
     */
    public JsonResponse response;
    /**
     * Created in onPreExecute and dismissed at the start of onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Hidden until a message is set. setVisibility(0) is View.VISIBLE.
     */
    public TextView statusText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The flag is set on the host activity's window, so it applies to everything shown in that
        // window, not just this fragment's view.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dmpan_ack_number, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.statusText = view.findViewById(R.id.ack_error_tv);
        this.ackNoInput = view.findViewById(R.id.etv_dmpan_ackno);
        view.findViewById(R.id.btn_dmpan_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                AckNumberFragment ackNumberFragment = AckNumberFragment.this;
                // The text is not trimmed, so input made only of spaces passes the length check
                // and is sent as is.
                ackNumberFragment.ackNo = ackNumberFragment.ackNoInput.getText().toString();
                // Empty input only marks the field with an error; no request is made.
                if (AckNumberFragment.this.ackNo.length() == 0) {
                    AckNumberFragment.this.ackNoInput.setError("Please Enter acknowledgement No.");
                } else {
                    // A new task object is needed for each search because an AsyncTask instance
                    // can be executed only once.
                    new AckStatusTask().execute(new Void[0]);
                }
            }
        });
    }

    /**
     * Inner, non-static class, so its callbacks read and write the enclosing fragment's fields
     * directly.
     */
    public class AckStatusTask extends AsyncTask<Void, Void, Void> {
        public AckStatusTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AckNumberFragment ackNumberFragment = AckNumberFragment.this;
            // Shown on the UI thread before doInBackground starts, with an empty title.
            ackNumberFragment.progressDialog = ProgressDialog.show(ackNumberFragment.getActivity(), "", "Please Wait...");
        }

        @Override
        @SuppressLint({"NewApi"})
        public Void doInBackground(Void... voidArr) {
            try {
                ArrayList arrayList = new ArrayList(5);
                // ackNo is the only form field sent.
                arrayList.add(new BasicNameValuePair("ackNo", AckNumberFragment.this.ackNo));
                System.out.println("postParams.toString() = " + arrayList);
                AckNumberFragment ackNumberFragment = AckNumberFragment.this;
                // Runs on the background thread, as Android requires for network calls. The
                // returned string is parsed as the reply body, and any exception from here on goes
                // to the catch below.
                String responseBody = new HttpPoster(ackNumberFragment.getActivity()).post("https://www.portal.example/mobappConnect/AckNoStatus", arrayList);
                AckNumberFragment.this.response = new JsonResponse(responseBody);
                System.out.println("responsearray received");
                AckNumberFragment ackNumberFragment2 = AckNumberFragment.this;
                // Fields are read in this order; only status, paymentStatus and authType are reset,
                // on failure. An exception part way through leaves the later fields holding earlier
                // values, or "".
                ackNumberFragment2.status = ackNumberFragment2.response.getString("status");
                AckNumberFragment ackNumberFragment3 = AckNumberFragment.this;
                ackNumberFragment3.paymentStatus = ackNumberFragment3.response.getString("paymentStatus");
                AckNumberFragment ackNumberFragment4 = AckNumberFragment.this;
                ackNumberFragment4.paymentAmount = ackNumberFragment4.response.getString("paymentAmt");
                AckNumberFragment ackNumberFragment5 = AckNumberFragment.this;
                ackNumberFragment5.referenceNo = ackNumberFragment5.response.getString("referenceNo");
                AckNumberFragment ackNumberFragment6 = AckNumberFragment.this;
                ackNumberFragment6.dob = ackNumberFragment6.response.getString("dob");
                // yyyy-MM-dd becomes MM/yyyy
                if (AckNumberFragment.this.dob.length() == 10) {
                    // For a dob of "1990-07-15", characters 5 to 6 give "07" and 0 to 3 give
                    // "1990", so formattedDob becomes "07/1990" and the day is dropped.
                    AckNumberFragment.this.formattedDob = AckNumberFragment.this.dob.substring(5, 7) + "/" + AckNumberFragment.this.dob.substring(0, 4);
                }
                AckNumberFragment ackNumberFragment7 = AckNumberFragment.this;
                ackNumberFragment7.mobileNo = ackNumberFragment7.response.getString("mobile_no");
                AckNumberFragment ackNumberFragment8 = AckNumberFragment.this;
                ackNumberFragment8.pinZip = ackNumberFragment8.response.getString("commn_pin_zip");
                AckNumberFragment ackNumberFragment9 = AckNumberFragment.this;
                ackNumberFragment9.emailId = ackNumberFragment9.response.getString("email_id");
                AckNumberFragment ackNumberFragment10 = AckNumberFragment.this;
                ackNumberFragment10.panNo = ackNumberFragment10.response.getString("pan_no_out");
                AckNumberFragment ackNumberFragment11 = AckNumberFragment.this;
                ackNumberFragment11.gstin = ackNumberFragment11.response.getString("gstin");
                AckNumberFragment ackNumberFragment12 = AckNumberFragment.this;
                ackNumberFragment12.errorDesc = ackNumberFragment12.response.getString("errorDesc");
                AckNumberFragment ackNumberFragment13 = AckNumberFragment.this;
                ackNumberFragment13.authType = ackNumberFragment13.response.getString("authType");
                AckNumberFragment ackNumberFragment14 = AckNumberFragment.this;
                ackNumberFragment14.aadhaarNo = ackNumberFragment14.response.getString("aadhaarNo");
                return null;
            } catch (Exception e) {
                // Failures are swallowed here. onPostExecute still runs, with status, paymentStatus
                // and authType cleared so the generic message is shown.
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                AckNumberFragment.this.status = "";
                AckNumberFragment.this.paymentStatus = "";
                AckNumberFragment.this.authType = "";
                return null;
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before any branch, so the dialog closes in every outcome, including when
            // the code below throws.
            AckNumberFragment.this.progressDialog.dismiss();
            try {
            // status is compared case-sensitively but paymentStatus ignoring case. For example,
            // status "failure" with paymentStatus "Success" shows errorDesc, while "failure" with
            // "FAILURE" falls through to the authType routing.
            if ("failure".equals(AckNumberFragment.this.status) && !"failure".equalsIgnoreCase(AckNumberFragment.this.paymentStatus)) {
                AckNumberFragment.this.statusText.setText(AckNumberFragment.this.errorDesc);
                AckNumberFragment.this.statusText.setVisibility(0);
                return;
            }
            // For authType "0", only the two status pairs below lead anywhere. Any other
            // combination shows no message and opens no fragment.
            if ("0".equalsIgnoreCase(AckNumberFragment.this.authType)) {
                // Both values must be "success": status exactly, paymentStatus in any case.
                if ("success".equals(AckNumberFragment.this.status) && "success".equalsIgnoreCase(AckNumberFragment.this.paymentStatus)) {
                    Fragment mPanVerifyFragment = new MPanVerifyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("panNo", AckNumberFragment.this.panNo);
                    bundle.putString("ackNo", AckNumberFragment.this.ackNo);
                    // The "dob" key carries formattedDob (month/year), not the raw dob from the
                    // reply.
                    bundle.putString("dob", AckNumberFragment.this.formattedDob);
                    bundle.putString("mobileNo", AckNumberFragment.this.mobileNo);
                    bundle.putString("emailId", AckNumberFragment.this.emailId);
                    bundle.putString("pinZip", AckNumberFragment.this.pinZip);
                    bundle.putString("gstin", AckNumberFragment.this.gstin);
                    bundle.putString("paymentStatus", AckNumberFragment.this.paymentStatus);
                    bundle.putString("mpanPaymentAmt", AckNumberFragment.this.paymentAmount);
                    bundle.putString("mPanReferenceNo", AckNumberFragment.this.referenceNo);
                    // The receiving fragment has to read these same key names, including
                    // "mpanPaymentAmt" and "mPanReferenceNo".
                    mPanVerifyFragment.setArguments(bundle);
                    ((DownloadMPanAct) AckNumberFragment.this.getActivity()).replaceFragment(mPanVerifyFragment);
                } else if ("failure".equals(AckNumberFragment.this.status) && "failure".equalsIgnoreCase(AckNumberFragment.this.paymentStatus)) {
                    Fragment mpanPaymentFragment = new MpanPaymentFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("panNo", AckNumberFragment.this.panNo);
                    bundle2.putString("ackNo", AckNumberFragment.this.ackNo);
                    bundle2.putString("dob", AckNumberFragment.this.formattedDob);
                    bundle2.putString("mobileNo", AckNumberFragment.this.mobileNo);
                    bundle2.putString("emailId", AckNumberFragment.this.emailId);
                    bundle2.putString("pinZip", AckNumberFragment.this.pinZip);
                    bundle2.putString("gstin", AckNumberFragment.this.gstin);
                    bundle2.putString("paymentStatus", AckNumberFragment.this.paymentStatus);
                    bundle2.putString("mpanPaymentAmt", AckNumberFragment.this.paymentAmount);
                    bundle2.putString("mPanReferenceNo", AckNumberFragment.this.referenceNo);
                    mpanPaymentFragment.setArguments(bundle2);
                    ((DownloadMPanAct) AckNumberFragment.this.getActivity()).replaceFragment(mpanPaymentFragment);
                }
            } else if ("2".equalsIgnoreCase(AckNumberFragment.this.authType)) {
                Fragment mPanAadhaarOtpFragment = new MPanAadhaarOtpFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("panNo", AckNumberFragment.this.panNo);
                bundle3.putString("ackNo", AckNumberFragment.this.ackNo);
                bundle3.putString("aadhaarNo", AckNumberFragment.this.aadhaarNo);
                bundle3.putString("dob", AckNumberFragment.this.formattedDob);
                bundle3.putString("mobileNo", AckNumberFragment.this.mobileNo);
                bundle3.putString("emailId", AckNumberFragment.this.emailId);
                bundle3.putString("pinZip", AckNumberFragment.this.pinZip);
                bundle3.putString("gstin", AckNumberFragment.this.gstin);
                bundle3.putString("mPanpaymentStatus", AckNumberFragment.this.paymentStatus);
                bundle3.putString("mpanPaymentAmt", AckNumberFragment.this.paymentAmount);
                bundle3.putString("mPanReferenceNo", AckNumberFragment.this.referenceNo);
                System.out.println("2 arg:-" + bundle3.toString());
                mPanAadhaarOtpFragment.setArguments(bundle3);
                ((DownloadMPanAct) AckNumberFragment.this.getActivity()).replaceFragment(mPanAadhaarOtpFragment);
            } else if ("1".equalsIgnoreCase(AckNumberFragment.this.authType)) {
                Fragment panDetailsFragment3 = new PanDetailsFragment3();
                Bundle bundle4 = new Bundle();
                bundle4.putString("panNo", AckNumberFragment.this.panNo);
                bundle4.putString("mPanAckNo", AckNumberFragment.this.ackNo);
                bundle4.putString("aadhaarNo", AckNumberFragment.this.aadhaarNo);
                bundle4.putString("dob", AckNumberFragment.this.formattedDob);
                bundle4.putString("mobileNo", AckNumberFragment.this.mobileNo);
                bundle4.putString("emailId", AckNumberFragment.this.emailId);
                bundle4.putString("pinZip", AckNumberFragment.this.pinZip);
                bundle4.putString("gstin", AckNumberFragment.this.gstin);
                bundle4.putString("mPanpaymentStatus", AckNumberFragment.this.paymentStatus);
                bundle4.putString("mpanPaymentAmt", AckNumberFragment.this.paymentAmount);
                bundle4.putString("mPanReferenceNo", AckNumberFragment.this.referenceNo);
                // The host activity must be a DownloadMPanAct. If it is not, the cast throws and
                // the catch below only prints the exception.
                panDetailsFragment3.setArguments(bundle4);
                ((DownloadMPanAct) AckNumberFragment.this.getActivity()).replaceFragment(panDetailsFragment3);
            } else if ("3".equalsIgnoreCase(AckNumberFragment.this.authType)) {
                Fragment mPanOtpFragment2 = new MPanOtpFragment2();
                Bundle bundle5 = new Bundle();
                bundle5.putString("panNo", AckNumberFragment.this.panNo);
                bundle5.putString("ackNo", AckNumberFragment.this.ackNo);
                bundle5.putString("dob", AckNumberFragment.this.formattedDob);
                bundle5.putString("mobileNo", AckNumberFragment.this.mobileNo);
                bundle5.putString("emailId", AckNumberFragment.this.emailId);
                bundle5.putString("pinZip", AckNumberFragment.this.pinZip);
                bundle5.putString("gstin", AckNumberFragment.this.gstin);
                bundle5.putString("paymentStatus", AckNumberFragment.this.paymentStatus);
                bundle5.putString("mpanPaymentAmt", AckNumberFragment.this.paymentAmount);
                bundle5.putString("mPanReferenceNo", AckNumberFragment.this.referenceNo);
                System.out.println("arg:-" + bundle5.toString());
                mPanOtpFragment2.setArguments(bundle5);
                ((DownloadMPanAct) AckNumberFragment.this.getActivity()).replaceFragment(mPanOtpFragment2);
            } else {
                // Covers any other authType, including the "" set when doInBackground failed, so a
                // failed request ends here with the generic message.
                AckNumberFragment.this.statusText.setText("Somthing went wrong please try again.");
                AckNumberFragment.this.statusText.setVisibility(0);
            }

            } catch (Exception e) {
                // Exceptions from display or navigation are only printed. The dialog has already
                // been dismissed, and the screen stays as it was.
                e.printStackTrace();
            }
        }
    }
}
