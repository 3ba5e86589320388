/*
 * Lets the user choose whether a PAN-service OTP goes to email, mobile or both, then requests it
 * from the server and moves to the OTP entry screen. onViewCreated copies the fragment arguments
 * into the String fields, fills the read-only inputs, masks email and mobile, and enables only the
 * radio buttons whose contact value is non-empty. The request button turns the radio choice into
 * Y/N flags and starts SendOtpTask. That task posts the reference number and flags off the UI
 * thread and writes status and details into the shared fields. onPostExecute then reads those
 * fields and either opens OtpFragment2 with the values forwarded or shows the error text.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanOtpFragment2 extends Fragment {
	public EditText				panNoInput, ackNoInput, dobInput, gstinInput, emailInput, mobileInput;
	public TextView				messageView;
	public RadioGroup			optionGroup;
	public RadioButton			emailRadio, mobileRadio, bothRadio;

	public JsonResponse			otpResponse;
	public ProgressDialog		progressDialog;

	/**
	 * These defaults only last until onViewCreated, where Bundle.getString replaces each one and
	 * yields null for any key that is absent.
	 */
	public String				status					= "",
										details					= "", panNo = "", ackNo = "",
										dob = "", paymentAmt = "",
										gstin = "", detailsText = "", mobileNo = "", emailId = "",
										panReferenceNo = "",
										paymentStatus = "", mobileNoFlag = "", emailIdFlag = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE stops the window's contents from appearing in screenshots and in non-secure
		// displays while this fragment's host window carries the flag.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		return inflater.inflate(R.layout.pan_fragment_2, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		ackNoInput = (EditText) v.findViewById(R.id.ackNoInput);
		panNoInput = (EditText) v.findViewById(R.id.panNoInput);
		dobInput = (EditText) v.findViewById(R.id.dobInput);
		mobileInput = (EditText) v.findViewById(R.id.mobileNoInput);
		emailInput = (EditText) v.findViewById(R.id.emailIdInput);
		gstinInput = (EditText) v.findViewById(R.id.gstinInput);
		messageView = (TextView) v.findViewById(R.id.messageText);
		optionGroup = (RadioGroup) v.findViewById(R.id.option);
		emailRadio = (RadioButton) v.findViewById(R.id.emailRadio);
		mobileRadio = (RadioButton) v.findViewById(R.id.mobileRadio);
		bothRadio = (RadioButton) v.findViewById(R.id.bothRadio);

		// Arguments are required: getArguments() returns null when none were set, and every line
		// below would then throw.
		panNo = getArguments().getString("panNo");
		ackNo = getArguments().getString("mPanAckNo");
		mobileNo = getArguments().getString("mobileNo");
		gstin = getArguments().getString("gstin");
		emailId = getArguments().getString("emailId");
		panReferenceNo = getArguments().getString("mPanReferenceNo");
		System.out.println("mPanReferenceNo = " + panReferenceNo);
		paymentStatus = getArguments().getString("mPanpaymentStatus");
		paymentAmt = getArguments().getString("mPanpaymentAmt");
		mobileNoFlag = getArguments().getString("mobileNo_flag");
		emailIdFlag = getArguments().getString("emailId_flag");
		dob = getArguments().getString("dob");
		ackNoInput.setText(ackNo);
		panNoInput.setText(panNo);
		dobInput.setText(dob);
		gstinInput.setText(gstin);

		// Only email present leaves email as the sole checked, enabled option; only mobile does
		// the same for mobile; neither disables all three; when both are non-empty none of these
		// branches runs and the layout's own radio state stands. A null value is not equal to ""
		// here, so it counts as present.
		if (("").equals(mobileNo) && !("").equals(emailId)) {

			emailRadio.setChecked(true);
			emailRadio.setEnabled(true);
			mobileRadio.setChecked(false);
			mobileRadio.setEnabled(false);
			bothRadio.setChecked(false);
			bothRadio.setEnabled(false);
		} else if (("").equals(emailId) && !("").equals(mobileNo)) {

			emailRadio.setChecked(false);
			emailRadio.setEnabled(false);
			mobileRadio.setChecked(true);
			mobileRadio.setEnabled(true);
			bothRadio.setChecked(false);
			bothRadio.setEnabled(false);
		} else if (("").equals(mobileNo) && ("").equals(emailId)) {
			emailRadio.setChecked(false);
			emailRadio.setEnabled(false);
			mobileRadio.setChecked(false);
			mobileRadio.setEnabled(false);
			bothRadio.setChecked(false);
			bothRadio.setEnabled(false);
		}

		try {
			emailInput.setText(MaskUtils.maskEmail(emailId, '*'));
		} catch (Exception e) {
			e.printStackTrace();
			String maskedEmail = emailId.replaceAll("(^[^@]{1}|(?!^)\\G)[^@]", "$1*");
			emailInput.setText(maskedEmail);
		}

		try {
			mobileInput.setText(MaskUtils.mask(mobileNo, 2, 7, '*'));
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback mask stars every digit that still has at least two digits after it, so
			// "9876543210" becomes "********10".
			String formattedTel = mobileNo.replaceAll("\\d(?=(?:\\D*\\d){2})", "*");
			mobileInput.setText(formattedTel);
		}
		v.findViewById(R.id.requestButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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
				// Checking bothRadio sets both flags to Y, overriding whatever the two checks
				// above produced.
				if (bothRadio.isChecked()) {
					emailIdFlag = "Y";
					mobileNoFlag = "Y";
				}

				// When no radio is checked, for example because all three were disabled, both
				// flags stay N and no request is sent.
				if (("Y").equals(mobileNoFlag) || ("Y").equals(emailIdFlag)) {

					// Each click builds a new task, since an AsyncTask instance can be executed
					// only once.
					new SendOtpTask().execute();
				} else {
					Toast.makeText(getActivity(), "Please tick atleast on radio button.", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Runs onPreExecute on the UI thread to show the dialog, then doInBackground on a worker
	 * thread, then onPostExecute on the UI thread. The status and details fields carry the result
	 * from the background step to the last step.
	 */
	public class SendOtpTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

				nameValuePairs.add(new BasicNameValuePair("referenceNo", panReferenceNo));
				nameValuePairs.add(new BasicNameValuePair("emailid_flag", emailIdFlag));
				nameValuePairs.add(new BasicNameValuePair("mobileno_flag", mobileNoFlag));
				// authType is always sent as "2"; only the reference number and the two flags
				// vary.
				nameValuePairs.add(new BasicNameValuePair("authType", "2"));
				new HttpPoster(getActivity());
				String responsearray = HttpPoster.post("https://portal.example/mobappConnect/MPanOtpGen", nameValuePairs);

				otpResponse = new JsonResponse(responsearray);
				System.out.println("responsearray = " + otpResponse.toString());
				status = otpResponse.getString("status");
				details = otpResponse.getString("details");

			} catch (Exception e) {
				// On any failure, status is cleared and details holds a generic message, so no
				// earlier request affects the result.
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
				status = "";
				details = "Unable to request OTP. Please try again.";
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			try {
				// status is "S" only on a successful response; after the catch in doInBackground
				// it is "", so the else branch shows details, which holds either the server's
				// details text or the generic retry message.
				if ("S".equals(status)) {
					// request otp success

					Fragment fragment = new OtpFragment2();
					// The acknowledgement number is forwarded under "ackNo" rather than the
					// incoming "mPanAckNo", and the flags sent are the user's choice from this
					// screen rather than the incoming ones.
					Bundle bundle = new Bundle();
					bundle.putString("panNo", panNo);
					bundle.putString("ackNo", ackNo);
					bundle.putString("mobileNo", mobileNo);
					bundle.putString("emailId", emailId);
					bundle.putString("mobileNo_flag", mobileNoFlag);
					bundle.putString("emailId_flag", emailIdFlag);
					bundle.putString("dob", dob);
					bundle.putString("gstin", gstin);
					System.out.println("mPanReferenceNo:" + panReferenceNo);
					bundle.putString("mPanReferenceNo", panReferenceNo);
					bundle.putString("mPanpaymentStatus", paymentStatus);
					bundle.putString("mPanpaymentAmt", paymentAmt);
					fragment.setArguments(bundle);

					((MPanActivity) getActivity()).showFragment(fragment);

				} else {
					// request failed

					messageView.setText(details);
					messageView.setVisibility(View.VISIBLE);

				}

			} catch (Exception e) {
				// Reached, for example, when the host activity is not an MPanActivity and the cast
				// fails; the error is printed and the screen stays as it is.
				e.printStackTrace();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// progressDialog is assigned here before doInBackground runs, so onPostExecute can
			// dismiss it.
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

	}

}
