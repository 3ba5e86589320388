/*
 * Looks up the status of an application number with a background POST and uses the JSON reply to
 * choose the next screen or a message. The number comes from the input field when the fragment has
 * no arguments, or from the "appNo" argument when "flag_directauth" is "True", which starts the
 * lookup as soon as the view is created. AuthStatusTask writes the reply's values into the
 * fragment's string fields in doInBackground, and onPostExecute reads them on the UI thread.
 * Depending on the status values, it replaces R.id.container with PanCsfFormFragment or
 * AadhaarAuthFragment, or shows text in statusText.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.directaadhaarauth.AadhaarAuthFragment;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppNumberStatusFragment extends Fragment implements OnClickListener  {

	/**
	 * Compared against the trimmed input, so input made only of spaces counts as empty.
	 */
	public String emptyValue = "";
	public EditText appNoInput;
	public Button submitButton;
	public TextView statusText;
	public ProgressDialog progressDialog;
	public JsonResponse response; 
	/**
	 * Filled by AuthStatusTask.doInBackground from the reply's keys; each keeps its previous value
	 * until a later reply overwrites it.
	 */
	public String uidNo = "", paymentStatus = "", appNo = "", errorDetails = "", lastName="", firstName ="", middleName="", fatherLastName="", fatherMiddleName="", fatherFirstName="", dob="", gender="", pan="";
	public String authStatus = "", applicantStatus="", verifyStatus="", formType="", directAuthFlag="", aadhaar_Name="";

	public AppNumberStatusFragment() {
		
	}

	@Override
	public void onClick(View view) 
	{
		int id = view.getId();
		if (id == R.id.submitBtn) {
			statusText.setVisibility(View.VISIBLE);
			// The untrimmed text is stored, so surrounding spaces are sent to the server as part
			// of the number.
			appNo = appNoInput.getText().toString();
			if (appNoInput.getText().toString().trim().equalsIgnoreCase(emptyValue)) {
				statusText.setText("Please Enter Your Application Number.");
				statusText.setTextColor(getResources().getColor(R.color.red));
			}
			else
				new AuthStatusTask().execute();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE stops screenshots and screen recording of the whole activity window, not
		// only this fragment.
		getActivity().getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

		return inflater.inflate(R.layout.app_number_status, container, false);
	}
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		TextViewEx txt=(TextViewEx)view.findViewById(R.id.headingTxtId);
		txt.setCustomText(getResources().getString(R.string.aadhaarmsg), true);

		appNoInput = (EditText) view.findViewById(R.id.aadharDobinput);
		statusText = (TextView) view.findViewById(R.id.statusResult);
		submitButton = (Button) view.findViewById(R.id.submitBtn);
		// The click listener is attached only when there are no arguments; with arguments, the
		// lookup runs only if the flag is "True", and the button never responds.
		if(getArguments()==null) {
		appNoInput = (EditText) view.findViewById(R.id.aadharDobinput);
		submitButton.setOnClickListener(this);
		} else {
			directAuthFlag = getArguments().getString("flag_directauth");
			appNo = getArguments().getString("appNo");
			System.out.println("in try"+appNo+directAuthFlag);
			if ("True".equalsIgnoreCase(directAuthFlag)) {
				new AuthStatusTask().execute();
			}
		}
		// Returning false from onCreateActionMode stops the selection action mode from opening, so
		// no copy or paste menu appears; together with the two calls below this blocks pasting
		// into the field.
		appNoInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}
			public void onDestroyActionMode(ActionMode mode) {
			}
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}
		});
		appNoInput.setLongClickable(false);
		appNoInput.setTextIsSelectable(false);
		appNoInput.addTextChangedListener(new TextWatcher() 
		{
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
			
			}

			public void afterTextChanged(Editable s) 
			{
				// Hides the previous status when the first character is typed and shows it again
				// when the field is cleared; lengths above 1 leave the visibility unchanged.
				if(s.length() == 1)
				{
					statusText.setVisibility(View.GONE); 
				} 
				else if(s.length() == 0)
				{
					statusText.setVisibility(View.VISIBLE); 
				}
			}
		});
	
	}
	public class AuthStatusTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Runs on the UI thread before doInBackground; the dialog stays up until onPostExecute
		 * dismisses it.
		 */
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}
		@SuppressLint("NewApi") 
		@Override
		public Void doInBackground(Void... params) 
		{
			try {
				// The list holds a single parameter, appNo; 5 is only the starting capacity.
				List<NameValuePair> reqParams = new ArrayList<NameValuePair>(5);
				String appNo1 = appNo;
				reqParams.add(new BasicNameValuePair("appNo", appNo1));
				HttpPoster hp1 = new HttpPoster(getActivity());
				String response1 = hp1.post("https://www.service.example/mobappConnect/AadhaarVerification", reqParams);
				// response is assigned only after the post returns; if anything throws, it is
				// cleared so that no earlier reply is used.
				response = new JsonResponse(response1);
				System.out.println("responsearray received");
				authStatus = response.getString("Auth_Status");
				uidNo = response.getString("uidno");
				aadhaar_Name = response.getString("aadhaar_name");
				gender = response.getString("uidgender");
				pan = response.getString("uidpan");
				lastName = response.getString("lname");
				firstName = response.getString("fname");
				middleName = response.getString("mname");
				fatherLastName = response.getString("fthlname");
				fatherFirstName =  response.getString("fthfname");
				fatherMiddleName =  response.getString("fthmname");
				dob =  response.getString("dob");
				paymentStatus = response.getString("payment_status");
				applicantStatus = response.getString("applicant_sts");
				verifyStatus = response.getString("verifystatus");
				formType = response.getString("formtype");
				errorDetails = response.getString("errorDetails");
			} 
			catch (Exception e)
			{
				response = null;
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+e);
			}
			return null;
		}
		public void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			progressDialog.dismiss();
			try {
				// Branches on verifyStatus: "right" checks the form and payment, "Objection" and
				// "wrong" show a message, and any other value, or a null response, shows the
				// server-down toast.
				if (response != null  && "right".equalsIgnoreCase(verifyStatus)) {
					// A "right" reply continues only for "Physical" forms whose payment_status is
					// "Submitted"; "notSubmit" gets the payment message, and every other
					// combination gets the invalid-number text.
					if ("Physical".equalsIgnoreCase(formType)) {
						if ("notSubmit".equalsIgnoreCase(paymentStatus)) {
							statusText.setText("You had not done the payment against this application number.");
						}
						else if("Submitted".equalsIgnoreCase(paymentStatus))
						{
							System.out.println("auth_Status b = "+authStatus);
							// Three statuses lead to the form screen; "Auth_Not_updated" goes to
							// the Aadhaar auth screen with the applicant details; "Auth_failure"
							// and any other value only set a message.
							if(authStatus.equalsIgnoreCase("Auth_success")||authStatus.equalsIgnoreCase("Auth_success_partial") || authStatus.equalsIgnoreCase("Uid_NotMentioned"))
							{
								System.out.println("auth_Status a= "+authStatus);
								// This is a case-insensitive match anywhere in the number, so
								// "ab12mc34" is treated as CSF; the form fragment receives "CSF"
								// or "PAN" as app_type and appNo + ".pdf" as pdfname.
								if (appNo.toUpperCase().contains("MC".toUpperCase())) {
									Fragment panCsfFormFragment = new PanCsfFormFragment();
									Bundle bundle = new Bundle();
									bundle.putString("app_Number", appNo);
									bundle.putString("app_type", "CSF");
									bundle.putString("pdfname", appNo+".pdf");
									panCsfFormFragment.setArguments(bundle); 
									getFragmentManager().beginTransaction().replace(R.id.container, panCsfFormFragment).commit();
								}
								else {

									Fragment panCsfFormFragment = new PanCsfFormFragment();
									Bundle bundle = new Bundle();
									bundle.putString("app_Number", appNo);
									bundle.putString("app_type", "PAN");
									bundle.putString("pdfname", appNo+".pdf");
									panCsfFormFragment.setArguments(bundle); 
									getFragmentManager().beginTransaction().replace(R.id.container, panCsfFormFragment).commit();
								}
							}
							else if(authStatus.equalsIgnoreCase("Auth_Not_updated"))
							{
									// The bundle carries the reply's identity fields under the
									// same keys the server used, except the application number,
									// which goes under "appno".
									Fragment aadharAuth = new AadhaarAuthFragment(); 
								   Bundle bundle = new Bundle();
									bundle.putString("appno", appNo);
									bundle.putString("uidno", uidNo);
									bundle.putString("aadhaar_name", aadhaar_Name);
									bundle.putString("lname", lastName);
									bundle.putString("mname", middleName);
									bundle.putString("fname", firstName);
									bundle.putString("dob", dob);
									bundle.putString("gender", gender);
									bundle.putString("pan", pan);
									bundle.putString("fthlname", fatherLastName);
									bundle.putString("fthmname", fatherMiddleName);
									bundle.putString("fthfname", fatherFirstName);
									aadharAuth.setArguments(bundle);
									getFragmentManager().beginTransaction().replace(R.id.container, aadharAuth).commit();	
							}
							else if(authStatus.equalsIgnoreCase("Auth_failure"))
							{
								statusText.setText("You had already done the Aadhaar Auth against this application number.");
							}
							else
							{
								statusText.setText("Invalid application number for Direct Aadhaar Auth.");
							}
						}
						else
						{
							statusText.setText("Invalid application number for Direct Aadhaar Auth.");
						}
					}
					else
					{
						statusText.setText("Invalid application number for Direct Aadhaar Auth.");
					}
					
				} else if(response != null && "Objection".equalsIgnoreCase(verifyStatus)) {
					// Unlike the check at 197, this one is case-sensitive and only looks at the
					// first two characters; a number shorter than two characters makes substring
					// throw, and the catch below only prints the trace, so statusText keeps its
					// old text.
					String str=appNo.substring(0,2);
					if(!str.equals("MC")){
					statusText.setText(
							"Your PAN Application Form 49A has not been accepted.Use to \"Regenerate Objection Clearence(49A)\" complete and submit your application for proccessing.");					
					} else {
						statusText.setText(
								"Your PAN Application Form CSF has not been accepted.Use to \"Regenerate Objection Clearence(CSF)\" complete and submit your application for proccessing.");						
					}
				} else if(response != null && "wrong".equalsIgnoreCase(verifyStatus)) {
					// Only this branch turns the text red; the text is the server's own
					// errorDetails.
					statusText.setTextColor(getResources().getColor(R.color.red));
					statusText.setText(errorDetails);
				} else {
					Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
				}
			
		 }
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

}
