/*
 * Runs a direct e-KYC lookup for a PAN application number and shows the outcome. The number comes
 * from the input field after a tap on submit, or from fragment arguments, which can start the
 * lookup at once. Either way, DirectEkycTask shows a progress dialog and posts the number on a
 * worker thread. It copies the reply into this fragment's public fields, then shows a message,
 * shows a toast or switches to EkycAuthFragment on the UI thread. Those fields are shared, so the
 * background step fills them before onPostExecute reads them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.EkycAuthFragment;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own click listener, and only the submit button is routed here.
 */
public class EkycFragment extends Fragment implements View.OnClickListener {

	public EditText applicationNumberInput;
	/**
	 * Set by the background task once a reply arrives; onPostExecute treats null as the server
	 * being down.
	 */
	public JsonResponse response;
	public TextView messageView;
	public Button submitButton;
	/**
	 * Fields start empty rather than null and keep their last values between lookups.
	 */
	public String appStatus ="";
	public String uidNumber ="";
	public String paymentStatus="";
	public String esignStatus="";
	public String appNumber="";
	public String errorDetails="";
	public String aadhaarName="";
	public String lastName ="";
	public String firstName="";
	public String middleName ="";
	public String fatherLastName ="";
	public String fatherMiddleName ="";
	public String fatherFirstName ="";
	public String dob ="";
	public String gender ="";
	public String panNumber ="";
	public String authStatus="";
	/**
	 * Created in onPreExecute, and dismissed in onPostExecute or when the view is destroyed.
	 */
	public ProgressDialog progressDialog;
	public String directEkycFlag = "";

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case com.raltalio.onlinepan.R.id.submitEkyc:
			messageView.setVisibility(View.VISIBLE);
			// The raw text is kept but the empty check trims it, so "  " counts as empty while "
			// 123 " is sent with its spaces.
			appNumber = applicationNumberInput.getText().toString();
			if (applicationNumberInput.getText().toString().trim()
					.equalsIgnoreCase("")) {
				messageView.setText("Please Enter Your Application Number.");
				messageView.setTextColor(getResources().getColor(com.raltalio.onlinepan.R.color.red));
			} else {
				// A new task is built each time because an AsyncTask instance can run only once.
				new DirectEkycTask().execute();
			}
			break;
		default:
			break;
		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set on
		// the host activity's window, so it remains after this fragment leaves.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		return inflater.inflate(com.raltalio.onlinepan.R.layout.activity_ekyc, container, false);
	}

	@Override
	public void onDestroyView() {
		// Keeps the dialog from outliving the view; it is null only if no task has started.
		if (progressDialog != null) progressDialog.dismiss();
		super.onDestroyView();
	}

	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view,savedInstanceState);

		TextViewEx txtViewHeader = (TextViewEx) view.findViewById(com.raltalio.onlinepan.R.id.txtViewHeader);
		txtViewHeader.setCustomText(getResources().getString(com.raltalio.onlinepan.R.string.welcome_string),true);

		// With no arguments the screen waits for manual entry. With arguments the task runs at
		// once, but only when flag_dirct_ekyc equals "True" in any case; only the message view is
		// looked up then, for the task's answer.
		messageView = (TextView) view.findViewById(com.raltalio.onlinepan.R.id.messageView);
		if(getArguments() == null) {
			applicationNumberInput = (EditText) view.findViewById(com.raltalio.onlinepan.R.id.input_app_number);
			submitButton = (Button) view.findViewById(com.raltalio.onlinepan.R.id.submitEkyc);
			applicationNumberInput = (EditText) view.findViewById(com.raltalio.onlinepan.R.id.input_app_number);
			submitButton.setOnClickListener(this);
		} else {
			// A missing key gives null, and equalsIgnoreCase then returns false, so no task
			// starts.
			directEkycFlag = getArguments().getString("flag_dirct_ekyc");
			appNumber = getArguments().getString("appNo");
			System.out.println("in try"+appNumber+directEkycFlag);

			if ("True".equalsIgnoreCase(directEkycFlag)) {
				new DirectEkycTask().execute();
			}
		}

		// The input field is only looked up when no arguments were passed
		if (applicationNumberInput != null) {
			applicationNumberInput.addTextChangedListener(new TextWatcher() {
				    @Override
					public void afterTextChanged(Editable s) {
						// Hides the message on the first typed character and shows it again when
						// the field is emptied; pasting several characters at once skips length 1,
						// so the message stays.
						if (s.length() == 1) {
							messageView.setVisibility(View.GONE);
						} else if (s.length() == 0) {
							messageView.setVisibility(View.VISIBLE);
						}
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}
				});
		}
	}

	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground fetches on a worker thread,
	 * and onPostExecute reports back on the UI thread.
	 */
	public class DirectEkycTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi") 
		@Override
		public Void doInBackground(Void... params) {
			try {
				// Sized for five pairs, but only the application number is sent, under the key
				// appNo_ekyc.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair("appNo_ekyc",
						appNumber));
				// The POST reply is wrapped in a JsonResponse, and each named field is then copied
				// out of it.
				response = new JsonResponse(
						new HttpPoster(getActivity())
								.post(
										"https://api.service.example/mobappConnect/directkyc",
										nameValuePairs));
				// If any read throws, the fields after it keep their previous values.
				appStatus = response.getString("AppStatus");
				uidNumber = response.getString("uidno");
				setAadhaarName(EkycFragment.this, response.getString("aadhaar_name"));
				gender = response.getString("uidgender");
				panNumber = response.getString("uidpan");
				lastName = response.getString("lname");
				firstName = response.getString("fname");
				middleName = response.getString("mname");
				fatherLastName = response.getString("fthlname");
				fatherFirstName = response.getString("fthfname");
				fatherMiddleName = response.getString("fthmname");
				dob = response.getString("dob");
				paymentStatus = response.getString("payment_status");
				esignStatus = response.getString("esignstatus");
				authStatus = response.getString("Auth_Status");
				errorDetails = response.getString("errorDetails");
			}

			catch (Exception e) {
				// Failures are only printed; onPostExecute then decides from response and the
				// status fields.
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
			}
			return null;
		}

		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed first, whatever the outcome.
			progressDialog.dismiss();
			try {
				// esignStatus picks the branch, case-sensitively: "right" reads appStatus, "wrong"
				// shows errorDetails only for Invalid, and anything else, or no response, gives a
				// toast.
				if (response != null && "right".equals(esignStatus)) {
					// appStatus comparisons ignore case, so "ekycsuccess" also matches.
					if (appStatus.equalsIgnoreCase("eKYCSuccess")) {
						messageView.setText("You had already done the e-KYC against this application number.");
					} else if (appStatus.equalsIgnoreCase("eKYCFail")) {
						// A failed eKYC moves on to EkycAuthFragment, which gets the identity
						// fields under these bundle keys and takes this screen's place in its host.
						EkycAuthFragment fragment = new EkycAuthFragment();
						Bundle bundle = new Bundle();
						bundle.putString("appno", appNumber);
						bundle.putString("uidno", uidNumber);
						bundle.putString("aadhaar_name",getAadhaarName(EkycFragment.this));
						bundle.putString("lname", lastName);
						bundle.putString("mname", middleName);
						bundle.putString("fname", firstName);
						bundle.putString("dob", dob);
						bundle.putString("gender", gender);
						bundle.putString("pan",panNumber);
						bundle.putString("fthlname", fatherLastName);
						bundle.putString("fthmname", fatherMiddleName);
						bundle.putString("fthfname", fatherFirstName);
						bundle.putString("authstatus", authStatus);
						fragment.setArguments(bundle);
						// Swaps EkycAuthFragment into this fragment's container without adding to
						// the back stack.
						getFragmentManager().beginTransaction().replace(getId(), fragment).commit();

					}
					else if (appStatus.equalsIgnoreCase("PaymentFail")
							|| paymentStatus.equals("notSubmit")) {
						messageView.setText("You had not done the payment against this application number.");
					} else if (appStatus.equalsIgnoreCase("Non-eKyc")) {
						messageView.setText("Invalid application number for Direct e-KYC.");
					} else if (appStatus.equalsIgnoreCase("verified")) {
						messageView.setText("Your PAN Application with Aadhaar based e-KYC has  been verified.");
					} else if (appStatus.equalsIgnoreCase("objection")) {
						messageView.setText("Your PAN Application with Aadhaar based e-KYC has not been accepted.Use to \"Regenerate Objection Clearence(49A)\" complete and submit your application for proccessing.");
					}

					else {
						// Any other status, an empty one included, gets the same text as Non-eKyc.
						messageView.setText("Invalid application number for Direct e-KYC.");
					}
				} else if (response != null && "wrong".equals(esignStatus)) {
					if (appStatus.equalsIgnoreCase("Invalid")) {
						// Only this branch and the empty-input check set a colour, so the red
						// carries over to later messages.
						messageView.setTextColor(getResources().getColor(com.raltalio.onlinepan.R.color.red));
						messageView.setText(errorDetails);
					}
				} else {
					Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception ex) {
				// Exceptions while reporting, such as a null status field, are only printed.
				ex.printStackTrace();
			}
		}
	
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Shown before the request starts, so the dialog exists when onPostExecute dismisses
			// it.
			progressDialog=ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

	}

	/**
	 * The background task stores and reads the Aadhaar name through this static pair instead of
	 * the field.
	 */
	public static String getAadhaarName(EkycFragment fragment) {
		return fragment.aadhaarName;
	}

	/**
	 * Returns the value it stored, unchanged.
	 */
	public static String setAadhaarName(EkycFragment fragment, String aadhaarName) {
		fragment.aadhaarName = aadhaarName;
		return aadhaarName;
	}
}
