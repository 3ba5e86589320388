/*
 * Runs the OTP step for an Aadhaar number: it shows the masked number passed in its arguments,
 * lets the user request an OTP, then submit it with a ticked checkbox. Requesting and verifying
 * each run as a background task that posts form fields to the server and stores the returned
 * status and details in fragment fields, which that task's onPostExecute then reads on the UI
 * thread. A verified OTP replaces this fragment with the details screen, forwarding the argument
 * values in a new bundle; any other outcome shows the server or fallback message in errorView.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OtpFragment extends Fragment {
	public EditText otpField,aadhaarField;
	public Button submitButton;
	public TextView errorView;	
	public CheckBox tickBox;
	/**
	 * Filled from the fragment arguments in onViewCreated, then read by the background tasks and
	 * forwarded on success.
	 */
	public String panNumber = "", dob = "", gstin = "", authStatus = "", authDetails = "";
	public String pinZip = "", referenceNo = "", mobileNo = "", emailId = "";
	public String paymentStatus = "", queryType = "", paymentAmount = "";
	public String aadhaarNo = "", otp = "", genStatus="", genDetails="",ackNo="";

	public ProgressDialog genProgress, authProgress;
	/**
	 * Set by the background tasks and kept after they finish, holding the last parsed server
	 * reply.
	 */
	public JsonResponse otpGenResponse,authResponse;

	public OtpFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE is set on the hosting activity's window, so that window's content is kept
		// out of screenshots.
		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		return inflater.inflate(R.layout.download_otp_auth_layout, container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		submitButton = (Button) view.findViewById(R.id.btn_otp_next);
		aadhaarField =(EditText) view.findViewById(R.id.download_tv_adhr);
		otpField = (EditText) view.findViewById(R.id.download_tv_otp);
		errorView=(TextView) view.findViewById(R.id.error_text);
		tickBox=(CheckBox) view.findViewById(R.id.aadhaar_download_checkbox);	
		
		

		// Every argument read here is expected to be set by the caller; referenceNo feeds both
		// server calls and ackNo the OTP request.
		panNumber = getArguments().getString("panNo");
		dob = getArguments().getString("dob");
		aadhaarNo = getArguments().getString("aadhaarNo");
		queryType = getArguments().getString("queryType");
		mobileNo = getArguments().getString("mobileNo");
		emailId = getArguments().getString("emailId");
		pinZip = getArguments().getString("pinZip");
		gstin = getArguments().getString("gstin");
		referenceNo = getArguments().getString("mPanReferenceNo");
		ackNo =getArguments().getString("ackNo");
		paymentStatus = getArguments().getString("paymentStatus");
		paymentAmount = getArguments().getString("mpanPaymentAmt");
		try {
		    // Any exception while masking, such as a null aadhaarNo, falls back to setting the raw
		    // value instead.
		    aadhaarField.setText(MaskUtils.mask(aadhaarNo,2,aadhaarNo.length()-4,'*'));
		}catch(Exception ex) {
			ex.printStackTrace();
			aadhaarField.setText(aadhaarNo);
		}

		// re-enable the resend button after one minute
		new CountDownTimer(60000, 10) {

			@Override
			public void onTick(long arg0) {
			}

			@Override
			public void onFinish() {
				submitButton.setEnabled(true);
			}
		}.start();

		// The OTP request button starts disabled and the timer above enables it once sixty seconds
		// pass; its ten-millisecond ticks do nothing.
		submitButton.setEnabled(false);
		view.findViewById(R.id.btn_submit).setOnClickListener(v->submitOtp(v));
		view.findViewById(R.id.btn_otp_next).setOnClickListener(v->generateOtp(v));
		
	

	}

	private void submitOtp(View view){
		
		

		String aadhaarOtp;

		aadhaarOtp = otpField.getText().toString().trim();
		// Stored in a field because OtpAuthTask reads it from its background thread.
		otp=aadhaarOtp;
		
		System.out.println("aadhaarOtp length = "+aadhaarOtp.length());
		// Checks run in order and only the first failure is reported: an empty or
		// non-six-character OTP sets a field error, an unticked box shows a toast, and only a
		// six-character OTP with the box ticked starts verification.
		if ("".equals(aadhaarOtp)) {
			otpField.setError("Please Enter OTP");
		} else if (aadhaarOtp.length() != 6) {
			otpField.setError("Please Enter correct OTP");
		}else if(!tickBox.isChecked()){
			Toast.makeText(getActivity(),"Please tick on checkbox and goto next.", Toast.LENGTH_SHORT).show();
		}else if (aadhaarOtp.length() == 6 && tickBox.isChecked()) {
			otpField.setError(null);
			new OtpAuthTask().execute();

		   }
	}
		
	private void generateOtp(View view) {
		
		new OtpGenTask().execute();
		
	}
	


	/**
	 * Sends referenceNo, aadhaarNo and ackNo; a failed request clears genStatus and puts an error
	 * message in genDetails.
	 */
	public class OtpGenTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			genProgress = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				List<NameValuePair> urlParameters = new ArrayList<NameValuePair>(5);
				urlParameters.add(new BasicNameValuePair("referenceNo", referenceNo));
				urlParameters.add(new BasicNameValuePair("aadhaarNo", aadhaarNo));
				urlParameters.add(new BasicNameValuePair("ackNo", ackNo));
				otpGenResponse = new JsonResponse(
						new HttpPoster(getActivity()).post("https://www.portal.example/mobappConnect/MPanAadhaarOtpGen", urlParameters));
				System.out.println("responsearray = "+otpGenResponse.toString());
				genStatus = otpGenResponse.getString("status");
				genDetails = otpGenResponse.getString("details");

			} catch (Exception ex) {
				// On any failure, including a malformed reply, the empty status makes
				// onPostExecute show this fallback message.
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
				genStatus = "";
				genDetails = "Unable to send OTP. Please try again.";
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The request button is disabled again after every attempt, and an error is shown only
			// when genStatus is empty, as the catch block leaves it; a non-empty status shows
			// nothing.
			genProgress.dismiss();
			try {
					submitButton.setEnabled(false);
					if ("".equals(genStatus)) {
						errorView.setVisibility(View.VISIBLE);
						errorView.setText(genDetails);
					}
					
						
							}catch(Exception ex) {
								ex.printStackTrace();
							}
			
		}
	}

	public class OtpAuthTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			authProgress = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				List<NameValuePair> urlParameters = new ArrayList<NameValuePair>(5);
				urlParameters.add(new BasicNameValuePair("referenceNo", referenceNo));
				urlParameters.add(new BasicNameValuePair("aadhaarOtp", otp));
				authResponse = new JsonResponse(
						new HttpPoster(getActivity()).post("https://www.portal.example/mobappConnect/MPanAadhaarOtpAuth", urlParameters));
				System.out.println("responsearray = "+authResponse.toString());
				authStatus = authResponse.getString("status");
				authDetails = authResponse.getString("details");

			} catch (Exception ex) {
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
				// An empty status can never equal Y, so a failed request always ends in the error
				// branch.
				authStatus = "";
				authDetails = "Unable to verify OTP. Please try again.";
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			authProgress.dismiss();
			try {
				if ("Y".equals(authStatus)) {
					// go to the Pan Details page
					Fragment details = new PanDetailsFragment3();
					// Some keys are renamed on the way out: ackNo goes as mPanAckNo and
					// paymentStatus as mPanpaymentStatus, so the next screen must read those
					// names.
					Bundle bundle = new Bundle();
					bundle.putString("pinZip", pinZip);
					bundle.putString("panNo", panNumber);
					bundle.putString("mPanAckNo", ackNo);
					bundle.putString("dob", dob);
					bundle.putString("mobileNo", mobileNo);
					bundle.putString("emailId", emailId);
					bundle.putString("mPanReferenceNo", referenceNo);
					bundle.putString("mPanpaymentStatus",paymentStatus);
					bundle.putString("mpanPaymentAmt",paymentAmount);
					details.setArguments(bundle);
					((DownloadMPanAct) getActivity()).replaceFragment(details);

				}else {
					errorView.setVisibility(View.VISIBLE);
					errorView.setText(authDetails);
				}
			} catch (Exception ex) {
				// A failure while switching screens, such as the activity not being a
				// DownloadMPanAct, is only printed.
				ex.printStackTrace();
			}
		}
	}

}
