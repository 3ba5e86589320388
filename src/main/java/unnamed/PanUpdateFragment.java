/*
 * Shows a form where the user re-enters a mobile number and email ID for a PAN application and
 * sends them to the server. It reads the application's values from the fragment arguments and
 * checks both fields on Submit; only if both pass does it start UpdateTask. UpdateTask posts the
 * reference number, acknowledgement number, mobile number and email ID, then records the reply's
 * status and details in fields shared with the UI thread. On "success" it opens PanOtpFragment
 * with all the values, on "failure" it shows the server's details, and on anything else it shows a
 * generic message.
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

import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PanUpdateFragment extends Fragment {
    /**
     * doInBackground reads these fields and onPostExecute reads status and details, so submitForm
     * must set mobileNo and emailId before the task starts.
     */
    public String status="", details="", panNo="", dob="", gstin="", aadhaarNo="",  ackNo="", pinZip="", referenceNo="", mobileNo="", emailId="",  paymentStatus="",  queryType = "" , paymentAmount ="" ;

    public ProgressDialog progressDialog;
    public TextView statusView;
    public EditText mobileField,emailField;
    public JsonResponse responseJson;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Sets FLAG_SECURE on the host activity's window, so it stays set for every fragment later
        // shown in that activity.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_pan_update, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        statusView = (TextView) view.findViewById(R.id.status_textView);
        mobileField = (EditText) view.findViewById(R.id.txtMobileNo);
        emailField = (EditText) view.findViewById(R.id.txtEmailId);

        // getArguments() must not be null here or this throws. A key missing from the bundle
        // stores null and replaces the empty default.
        panNo = getArguments().getString("panNo");
        dob = getArguments().getString("dob");
        aadhaarNo = getArguments().getString("aadhaarNo");
        queryType = getArguments().getString("queryType");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        gstin = getArguments().getString("gstin");
        referenceNo = getArguments().getString("mPanReferenceNo");
        ackNo = getArguments().getString("mPanAckNo");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmount = getArguments().getString("mPanpaymentAmt");

        view.findViewById(R.id.btn_submit_details).setOnClickListener(view1 -> submitForm(view1));
    }

    /**
     * Called when Submit button is clicked.
     */
    private void submitForm(View view) {


        // Both fields are checked even after the first failure, so both can show their errors at
        // once.
        boolean valid = true;
        mobileNo = mobileField.getText().toString();
        emailId = emailField.getText().toString();
        if (mobileNo.length() == 0) {
            mobileField.setError("Mobile No cannot be Empty");
            valid = false;
        } else if (mobileNo.length() != 10) {
            mobileField.setError("Enter Valid Mobile No ");
            valid = false;
        } else if (!((MPanActivity) getActivity()).isNumeric(mobileField.getText().toString())) {
            mobileField.setError("Enter Valid Mobile No.");
            valid = false;
        }


        // Only the empty check trims; the untrimmed emailId is what gets validated and sent.
        if (emailId.trim().equalsIgnoreCase("")) {
            emailField.setError("Email ID cannot be Empty");
            valid = false;
        } else if (!((MPanActivity) getActivity()).isValidEmail(emailId)) {
            emailField.setError("Enter Valid Email Id");
            valid = false;
        }

        if (valid) {

            new UpdateTask().execute();


        }
    }

    public class UpdateTask extends AsyncTask<Void, Void, Void> {

        public UpdateTask() {
        }


        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... paramArrayOfParams) {
            try {
                List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>(
                        5);

                postParams.add(new BasicNameValuePair("referenceNo", referenceNo));
                postParams.add(new BasicNameValuePair("ackNo", ackNo));
                postParams.add(new BasicNameValuePair("mobileNo", mobileNo));
                postParams.add(new BasicNameValuePair("emailId", emailId));


                System.out.println("postParams.toString() = " + postParams);
                {
                    // An HttpPoster is built from the activity and not kept; the static post call
                    // returns the reply text that JsonResponse wraps.
                    new HttpPoster(getActivity());
                    responseJson = new JsonResponse(HttpPoster.post("https://api.example/mobappConnect/MPanUpdateNoEmail",postParams));
                }

                System.out.println("responsearray = "
                        + responseJson.toString());


                // Any exception here is swallowed, including a null response reaching toString.
                // status and details are then cleared, which ends in the generic message.
                status = responseJson.getString("status");
                details = responseJson.getString("details");


            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                status = "";
                details = "";

            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground; the dialog stays up until onPostExecute
            // dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @Override
        public void onPostExecute(final Void result) {

            super.onPostExecute(result);
            // The dialog is dismissed before branching, so it closes whatever the outcome.
            progressDialog.dismiss();
            try {
                // The comparison is exact and case-sensitive; any other status, including the
                // empty one set by the catch, falls to the generic message.
                if ("success".equals(status)) {

                    Fragment ps = new PanOtpFragment();
                    Bundle data = new Bundle();//create bundle instance
                    data.putString("panNo", panNo);//put string to pass with a key value
                    data.putString("dob", dob);//put string to pass with a key value
                    data.putString("mobileNo", mobileNo);//put string to pass with a key value
                    data.putString("emailId", emailId);//put string to pass with a key value
                    data.putString("pinZip", pinZip);//put string to pass with a key value
                    // This value was read under the key mPanAckNo but is passed on under the key
                    // ackNo.
                    data.putString("ackNo", ackNo);//put string to pass with a key value
                    data.putString("gstin", gstin);//put string to pass with a key value
                    data.putString("mPanReferenceNo", referenceNo);//put string to pass with a key value
                    data.putString("mPanpaymentStatus", paymentStatus);//put string to pass with a key value
                    data.putString("mPanpaymentAmt", paymentAmount);//put string to pass with a key value
                    ps.setArguments(data);
                    ((MPanActivity)getActivity()).showFragment(ps);


                } else if ("failure".equals(status)) {
                    // For "failure" the server's own details text is shown to the user.
                    statusView.setText(details);
                    statusView.setVisibility(View.VISIBLE);

                }else {
                    statusView.setText("Somthing went wrong please try again.");
                    statusView.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                // Failures while updating the UI, such as a failed cast or a detached activity,
                // are only printed.
                e.printStackTrace();
            }


        }

    }

}
