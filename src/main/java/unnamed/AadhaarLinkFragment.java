/*
 * Collects an Aadhaar number and a terms checkbox, then runs a background request that posts the
 * number with PAN, date of birth, gstin, coupon and query details to a status endpoint. From the
 * reply's status string it opens AadhaarOtpFragment, opens ErrorFragment, or shows an inline
 * message. The fragment's public fields carry data between steps: onViewCreated fills the request
 * inputs from the arguments, submit sets aadhaarNo, doInBackground stores reply values, and
 * onPostExecute reads them to build the next fragment's arguments. Arguments must be set before
 * the view is created, since onViewCreated reads them without a null check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AadhaarLinkFragment extends Fragment {

	public EditText aadhaarInput;
	public CheckBox termsCheckBox;
	public TextView statusText;
    /**
     * Request inputs. All but aadhaarNo and dob are overwritten from the arguments in
     * onViewCreated. aadhaarNo is set in submit, and dob is copied from dobOut during the request.
     */
    public String acknowledgementNo="",panNo="",dobIn="",dobOut="",gstin="",couponNo="",dob="",aadhaarNo="";
    public JsonResponse response;
    public ProgressDialog progressDialog;
    public String mobileNo="",emailId="",pinZip="",paymentFlag="",paymentAmt="",status="";
    /**
     * Values read from the JSON reply in doInBackground and forwarded as arguments to
     * AadhaarOtpFragment on success.
     */
    public String responseReferenceNo="",responseMobileNo="",responsePinZip="",responseEmailId="",responsePanNo="";
    public String mPanReferenceNo="",mPanpaymentStatus ="",mPanpaymentAmt ="";
    public String pinCode="",queryType="";
    public String mPanPaymentAmt="";

	@Override
	public View onCreateView(final LayoutInflater inf, final ViewGroup parent, final Bundle bun) {
		super.onCreateView(inf, parent, bun);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set on
		// the host activity's window, and nothing here clears it when the fragment goes away.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		return inf.inflate(R.layout.link_aadhaar_1_fragment, parent, false);
	}




	@Override
	public void onViewCreated(final View v, final Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		aadhaarInput = (EditText) v.findViewById(R.id.aadhaar_no);
		termsCheckBox = (CheckBox) v.findViewById(R.id.terms_checkbox);
		statusText = (TextView) v.findViewById(R.id.statustext);
        // Bundle.getString returns null for a missing key, so an absent argument replaces the ""
        // default with null and is posted as is.
        panNo=getArguments().getString("panNo");
        dobIn=getArguments().getString("dobIn");
        dobOut=getArguments().getString("dobOut");
		couponNo=getArguments().getString("coupon_no");
        queryType=getArguments().getString("queryType");

        mobileNo=getArguments().getString("mobileNo");
        emailId=getArguments().getString("emailId");
        pinZip=getArguments().getString("pinZip");
		gstin=getArguments().getString("gstin");


        mPanReferenceNo=getArguments().getString("mPanReferenceNo");
        mPanpaymentStatus=getArguments().getString("mPanpaymentStatus");
        mPanpaymentAmt=getArguments().getString("mPanpaymentAmt");



		
		termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if(isChecked) {
				termsCheckBox.setChecked(true);
			}
			else {
				termsCheckBox.setChecked(false);
			}
		});

		// The click only runs validation; the network task starts from submit once the input
		// passes.
		v.findViewById(R.id.submit_button).setOnClickListener(v1 -> submit(v1));
	}

	/**
	 * Runs the status request off the UI thread. onPreExecute and onPostExecute run on the UI
	 * thread around doInBackground, and all results travel through the outer fragment's fields
	 * rather than the task's result type.
	 */
	public class StatusCheckTask extends AsyncTask<Void, Void, Void> {

	
		@Override
		public void onPreExecute() {
			super.onPreExecute();

            // Kept in the fragment field so onPostExecute can dismiss it once the request ends.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

		@Override
		@SuppressLint("NewApi")
		public Void doInBackground(Void... params) {
			// Cleared first so a status left over from an earlier submit cannot route this run.
			status="";
			try {

                List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);
                postParams.add(new BasicNameValuePair("pan_no",panNo));
                postParams.add(new BasicNameValuePair("appl_dob",dobIn));
				postParams.add(new BasicNameValuePair("gstin_no",gstin));
				postParams.add(new BasicNameValuePair("coupon_no",couponNo));
				postParams.add(new BasicNameValuePair("aadhaar_no",aadhaarNo));

				postParams.add(new BasicNameValuePair("queryType", queryType));

				// The device's ANDROID_ID is sent under the "ipAddress" parameter name.
				String android_id = Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
				postParams.add(new BasicNameValuePair("ipAddress", android_id));


                System.out.println("postParams.size() = " + postParams.size());
                new HttpPoster(getActivity());
                String responsearray = HttpPoster.post("https://api.service.example/mobappConnect/MPanAadhaarStatus", postParams);
                // If any step from here on throws, the remaining fields keep their previous
                // values. If it throws before status is read, status stays "" (cleared above), so
                // onPostExecute takes the final else branch.
                response=  new JsonResponse(responsearray);


                System.out.println("responsearray received");

				status=response.getString("status");
				responseReferenceNo=response.getString("referenceNo");
				// The date passed on to the OTP step comes from the dobOut argument, not from the
				// reply.
				dob= dobOut;
				responseMobileNo=response.getString("mobile_no");
				responsePinZip=response.getString("commn_pin_zip");
				responseEmailId=response.getString("email_id");
				responsePanNo=response.getString("pan_no_out");
                paymentFlag=response.getString("paymentFlag");
                // Maps the reply flag to the words the next screen receives: "N" becomes
                // "success", while any other value, including null, becomes "failure".
                paymentFlag=(paymentFlag != null && paymentFlag.equals("N")) ? "success" : "failure";
                paymentAmt=response.getString("paymentAmt");
                acknowledgementNo=response.getString("acknowledgementNo");

			} catch (Exception e) {
				// Request and parsing errors are only printed. doInBackground still returns null,
				// so onPostExecute always runs and routes on whatever status now holds.
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+e);
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before routing so the dialog does not remain over the next fragment or the
			// inline message.
			progressDialog.dismiss();
			try {

                // The constant comes first in each comparison, so a null status falls through to
                // the final else instead of throwing.
                if ("success".equals(status)) {
                    Fragment fragment = new AadhaarOtpFragment();
                    Bundle arguments = new Bundle();
                    // Mostly reply values. aadhaarNo, dob and gstin are the locally held values,
                    // because the reply fields read above do not include them.
                    arguments.putString("panNo", responsePanNo);
                    arguments.putString("aadhaarNo", aadhaarNo);
                    arguments.putString("dob", dob);
                    arguments.putString("ackNo", acknowledgementNo);

                    arguments.putString("mobileNo", responseMobileNo);
                    arguments.putString("emailId", responseEmailId);
                    arguments.putString("pinZip", responsePinZip);
                    arguments.putString("gstin", gstin );
                    // The reply's referenceNo and the mapped paymentFlag ("success" or "failure")
                    // are passed under the mPan keys the next screen reads.
                    arguments.putString("mPanReferenceNo", responseReferenceNo);

                    arguments.putString("mPanpaymentStatus", paymentFlag);
                    arguments.putString("mPanpaymentAmt", paymentAmt);
                    fragment.setArguments(arguments);

                    ((MPanActivity) getActivity()).showFragment(fragment);
                } else if ("failure".equals(status)) {
                    // Fallback text, used when reading errorDesc from the reply throws.
                    String errorMsg = "Somthing went wrong please try again.";
                    try {
                        errorMsg = response.getString("errorDesc");
                    } catch (Exception e) {
                    }

                    Fragment fragment = new ErrorFragment();
                    Bundle args = new Bundle();

                    args.putString("errorDesc", errorMsg);
                    // The failure branch passes "Y" for isGoCsf, while the error branch below
                    // passes "N".
                    args.putString("isGoCsf", "Y");

                    fragment.setArguments(args);

                    ((MPanActivity) getActivity()).showFragment(fragment);
                } else if ("error".equals(status)) {

                    Fragment fragment = new ErrorFragment();
                    Bundle args = new Bundle();

                    // errorDesc is read here without a fallback. If it throws, the outer catch
                    // prints the trace and no fragment is shown.
                    args.putString("errorDesc", response.getString("errorDesc"));
                    args.putString("isGoCsf", "N");

                    fragment.setArguments(args);
                    ((MPanActivity) getActivity()).showFragment(fragment);

                } else {
                    // Covers any other status, including the "" left by a request that failed
                    // before status was read.
                    statusText.setText("Somthing went wrong please try again.");
                    statusText.setVisibility(View.VISIBLE);
                }
			} catch (Exception e) {
				// Covers any exception while routing, including the cast of the host activity to
				// MPanActivity.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Validates the input, then starts one StatusCheckTask per valid click. An AsyncTask instance
	 * runs only once, so a new one is created each time.
	 */
	private void submit(View v1) {

		// Only the first failing check shows its message: an empty field, then a length other than
		// 12, then an unticked box.
		if (aadhaarInput.getText().toString().length() == 0) {
			aadhaarInput.setError("Please enter Aadhaar No");
		}else if (aadhaarInput.getText().toString().length() != 12) {
            aadhaarInput.setError("Please enter valid Aadhaar No");
        }
		else if (!termsCheckBox.isChecked()){
            Toast.makeText(getActivity(), "Please tick on checkbox and goto next.", Toast.LENGTH_SHORT).show();
		}
		// A separate test decides whether to send. For example, 12 characters with the box ticked
		// starts the task, while 12 characters unticked only shows the toast above.
		if (aadhaarInput.getText().toString().length() == 12 && termsCheckBox.isChecked()) {
			// Stored trimmed for both the request and the arguments of the OTP screen.
			aadhaarNo = aadhaarInput.getText().toString().trim();
				new StatusCheckTask().execute();

		}

	}
}
