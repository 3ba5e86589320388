/*
 * Form screen that collects the applicant's name, date of birth, Aadhaar number and three
 * proof-document choices, keeping them in a SharedPreferences file between visits. onViewCreated
 * binds the views, loadSavedDetails fills the text fields and builds the proof option arrays from
 * saved JSON, and only after that are the spinner adapters created from those arrays. A button
 * click writes the form back to the preferences and starts UpdateDetailsTask. In the background
 * the task reads those preferences, posts them to the server, and on a "success" reply calls
 * requestPdf, which stores its response in pdfResponse. On the main thread onPostExecute then
 * either opens PanDocumentFragment or shows an error toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.PanDocumentFragment;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class PanFormFragment extends Fragment implements View.OnClickListener {

	/**
	 * Static, so it counts view creations across every instance for the life of the process;
	 * loadSavedDetails trims the option lists once it reaches 2.
	 */
	public static int sessionCount;

	/**
	 * Result handed from the background task to onPostExecute: null means failure, non-null means
	 * requestPdf got a parsed response.
	 */
	public JsonResponse pdfResponse;

	public String[] idProofs = null, addressProofs = null, dobProofs = null;

	public Spinner genderSpinner, idProofSpinner, addressProofSpinner, dobProofSpinner;
	public SharedPreferences prefs;
	public EditText editTextLastName, editTextFirstName, editTextMiddName,
			editTextDob, editTextAAdhar, editTextNameOnCard;
	public ProgressDialog progressDialog;
	public static final String PREFS_NAME = "MyPrefsFile2";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// Sets FLAG_SECURE on the host activity's window so its content is kept out of screenshots
		// and non-secure displays; nothing in this class clears the flag again.
		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		View fragmentView = inflater.inflate(R.layout.pan_form, container,
				false);

		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// A task still running when the view goes away would otherwise leave its dialog attached
		// to a window that is being torn down.
		if (progressDialog != null) progressDialog.dismiss();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Incremented on each view creation, including when the fragment's view is rebuilt after
		// returning from the back stack.
		sessionCount++;

		editTextLastName = (EditText) view.findViewById(R.id.editTextLastFName);
		editTextFirstName = (EditText) view
				.findViewById(R.id.editTextFirstName);
		editTextMiddName = (EditText) view
				.findViewById(R.id.editTextMiddleName);
		editTextDob = (EditText) view.findViewById(R.id.editTextDob);
		editTextAAdhar = (EditText) view.findViewById(R.id.editTextAadhar);
		editTextNameOnCard = (EditText) view
				.findViewById(R.id.editTextNameOnCard);

		genderSpinner = (Spinner) view.findViewById(R.id.spinnerGender);
		idProofSpinner = (Spinner) view.findViewById(R.id.spinnerProofidentity);
		addressProofSpinner = (Spinner) view.findViewById(R.id.spinnerAddressProof);
		dobProofSpinner = (Spinner) view.findViewById(R.id.spinnerdobproof);
		
		Context activity = getActivity();
		prefs = activity.getSharedPreferences(PREFS_NAME, 0);

		// Must run before the adapters below are built, because it is what fills idProofs,
		// addressProofs and dobProofs.
		loadSavedDetails();

		Button button1 = (Button) view.findViewById(R.id.buttonPerformEKYC);
		button1.setOnClickListener(this);

		genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Creating adapter for idspinner
		ArrayAdapter<String> dataAdapterIdproof = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, idProofs);

		// The closed spinner uses the platform row layout, while the open drop-down rows use the
		// app's own layout.
		dataAdapterIdproof.setDropDownViewResource(R.layout.simple_spinner);

		// attaching data adapter to spinner
		idProofSpinner.setAdapter(dataAdapterIdproof);
		idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Creating adapter for the address proof spinner
		ArrayAdapter<String> dataAdapterAddressProof = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, addressProofs);

		dataAdapterAddressProof
				.setDropDownViewResource(R.layout.simple_spinner);

		// attaching data adapter to spinner
		addressProofSpinner.setAdapter(dataAdapterAddressProof);
		addressProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Creating adapter for the date of birth proof spinner

		ArrayAdapter<String> dataAdapterDocProof = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, dobProofs);

		dataAdapterDocProof.setDropDownViewResource(R.layout.simple_spinner);

		// attaching data adapter to spinner
		dobProofSpinner.setAdapter(dataAdapterDocProof);
		dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Restores the positions written by saveDetails; -1 is the default when nothing has been
		// saved yet.
		idProofSpinner.setSelection(prefs.getInt("idproofP", -1));
		addressProofSpinner.setSelection(prefs.getInt("addressproofP", -1));
		dobProofSpinner.setSelection(prefs.getInt("dobproofP", -1));

	}

	/**
	 * Fills each text field from its preference key, with an empty default, then rebuilds the
	 * three proof option arrays from the JSON saved under "jsonobj".
	 */
	public final void loadSavedDetails() {

		editTextLastName.setText(prefs.getString("lname", ""));

		editTextFirstName.setText(prefs.getString("fname", ""));

		editTextMiddName.setText(prefs.getString("mname", ""));

		editTextNameOnCard.setText(prefs.getString("nameoncard", ""));

		editTextDob.setText(prefs.getString("dobb", ""));

		editTextAAdhar.setText(prefs.getString("aadharnoS", ""));
		
		genderSpinner.setSelection(prefs.getInt("gender_sm", -1));
		
		// The restored gender choice is shown but the user cannot change it here.
		genderSpinner.setEnabled(false);
		
		String savedJson = prefs.getString("jsonobj", "0");
		
		if(savedJson != null){
			try {
				
				JsonResponse response = new JsonResponse(savedJson);
				

					// The three option lists come from the arrays "idJson", "addresJson" and
					// "dobJson" inside the saved object.
					JsonArray idProof = response.getArray("idJson");

					JsonArray addrProof = response.getArray("addresJson");

					JsonArray dobproof = response.getArray("dobJson");

					List<String> idProofList = new ArrayList<String>();
					List<String> addresList = new ArrayList<String>();
					List<String> dobList = new ArrayList<String>();

					// When getArray returns null, that list stays empty and its spinner has no
					// options.
					if (idProof != null) {
						int len = idProof.length();
						for (int i = 0; i < len; i++) {
							idProofList.add(idProof.get(i).toString());
						}
					}

					if (addrProof != null) {
						int len = addrProof.length();
						for (int i = 0; i < len; i++) {
							addresList.add(addrProof.get(i).toString());
						}
					}

					if (dobproof != null) {
						int len = dobproof.length();
						for (int i = 0; i < len; i++) {
							dobList.add(dobproof.get(i).toString());
						}
					}

				// From the second view creation onward, one entry is removed by index before the
				// arrays are built: index 3 of the id and address lists and index 9 of the DOB
				// list. For example, an id list of five entries is shown with four, the fourth one
				// gone.
				if (sessionCount >= 2) {

					idProofList.remove(3);
					addresList.remove(3);
					dobList.remove(9);
				}

					// If parsing throws, the code never reaches these assignments and the arrays
					// keep whatever they held before.
					idProofs = idProofList.toArray(new String[] {});
					addressProofs = addresList.toArray(new String[] {});
					dobProofs = dobList.toArray(new String[] {});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes each text field trimmed, and for each proof spinner both its label and its position:
	 * the label is what the background task sends, and the position is only used to restore the
	 * spinner.
	 */
	public final void saveDetails() {

		SharedPreferences.Editor editor = prefs.edit();

		editor.putString("lname", editTextLastName.getText().toString().trim());

		editor.putString("fname", editTextFirstName.getText().toString().trim());

		editor.putString("mname", editTextMiddName.getText().toString().trim());

		editor.putString("nameoncard", editTextNameOnCard.getText().toString()
				.trim());

		editor.putString("dobb", editTextDob.getText().toString().trim());

		editor.putString("aadharnoS", editTextAAdhar.getText().toString()
				.trim());

		editor.putString("idproofT", idProofSpinner.getSelectedItem().toString());

		editor.putString("addressproofT", addressProofSpinner.getSelectedItem().toString());

		editor.putString("dobproofT", dobProofSpinner.getSelectedItem().toString());

		editor.putInt("idproofP", idProofSpinner.getSelectedItemPosition());

		editor.putInt("addressproofP", addressProofSpinner.getSelectedItemPosition());

		editor.putInt("dobproofP", dobProofSpinner.getSelectedItemPosition());

		// commit updates the stored values before it returns, so the task started right after this
		// in onClick reads the new form data.
		editor.commit();
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.buttonPerformEKYC) {
			// Saving first matters, because UpdateDetailsTask reads every value from the
			// preferences rather than from the views.
			saveDetails();
			new UpdateDetailsTask().execute();// asynchtask called
		}
	}

	// async task with progressbar

	public class UpdateDetailsTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			// Cleared first, so a result from an earlier run cannot make this run look successful.
			pdfResponse = null;
			try {
				List<NameValuePair> paramList = new ArrayList<NameValuePair>(70);

				String userID = prefs.getString("app_Number", "");
				paramList.add(new BasicNameValuePair("appNo", userID));

				String lname = prefs.getString("lname", "");
				paramList.add(new BasicNameValuePair("lstName", lname));

				String fname = prefs.getString("fname", "");
				paramList.add(new BasicNameValuePair("fstName", fname));

				String mname = prefs.getString("mname", "");
				paramList.add(new BasicNameValuePair("mdlName", mname));

				String aadharnoS = prefs.getString("aadharnoS", "");
				paramList.add(new BasicNameValuePair("adharNo", aadharnoS));

				String idproofT = prefs.getString("idproofT", "");
				paramList.add(new BasicNameValuePair("iProof", idproofT));

				String addressproofT = prefs.getString("addressproofT", "");
				paramList
						.add(new BasicNameValuePair("addProof", addressproofT));

				String dobproofT = prefs.getString("dobproofT", "");
				paramList.add(new BasicNameValuePair("dobProof", dobproofT));

				String dobb = prefs.getString("dobb", "");
				paramList.add(new BasicNameValuePair("dob", dobb));

				String nameoncard = prefs.getString("nameoncard", "");
				paramList.add(new BasicNameValuePair("nameOncard", nameoncard));

				String stringResponse = new HttpPoster(getActivity()).post(
						"https://www.portal.example/mobappConnect/UpdateDB", paramList);

				JsonResponse JResponse = new JsonResponse(stringResponse);

				String response = JResponse.getString("updated");

				System.out.println("Response..." + response);

				if (response.equalsIgnoreCase("success")) {
					String no = prefs.getString("app_Number", "");
					// The PDF request runs on this same background thread, which keeps its network
					// call off the main thread too; "N" selects the PAN.pdf file name in
					// requestPdf.
					requestPdf(no ,"N");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before the activity check, so the dialog closes even when the fragment has
			// been detached in the meantime.
			progressDialog.dismiss();
			// getActivity is null once the fragment is detached, and both branches below need a
			// live activity.
			if (getActivity() == null) return;
			if (pdfResponse != null) {
				((AndroidXMLParsingActivity) getActivity()).showFragment(new PanDocumentFragment());
			} else {
				Toast.makeText(getActivity(),
						"Could not save your details. Please try again.",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Shown on the main thread before doInBackground starts; it is dismissed in
			// onPostExecute, or in onDestroyView if the view goes away first.
			progressDialog = ProgressDialog.show(getActivity(), "",
					" Update in Progress Please Wait...");
		}
	}

	/**
	 * Posts the application number and email flag, keeps the parsed reply in pdfResponse, and
	 * saves its base64 "EncdPdf" value through FileHelper. With isEmail "Y" and appNumber "A1" the
	 * file name is "A1.pdf"; any other flag, such as the "N" passed by the task, gives "PAN.pdf".
	 */
	public void requestPdf(String appNumber, String isEmail) {
		
		System.out.println("appno" + appNumber + isEmail);

		String tempName = "Y".equalsIgnoreCase(isEmail) ? appNumber + ".pdf"
				: "PAN.pdf";

		List<NameValuePair> paramList = new ArrayList<NameValuePair>(5);
		try {
			paramList.add(new BasicNameValuePair("appNumberp", appNumber));
			paramList.add(new BasicNameValuePair("isemail", isEmail));

			JsonResponse response = new JsonResponse(new HttpPoster(
					getActivity()).post("https://www.portal.example/mobappConnect/GeneratePdf", paramList));

			// Set before the PDF field is read and saved; if either of those steps throws, the
			// catch below clears it again.
			pdfResponse = response;

			String mBase64PdfString = response.getString("EncdPdf");

			FileHelper.saveBase64Pdf(getActivity(), tempName,
					mBase64PdfString, "Y".equalsIgnoreCase(isEmail));
		} catch (Exception e) {
			e.printStackTrace();
			// The catch-all covers network, parsing and file-saving failures alike, and every one
			// of them makes onPostExecute show the error toast.
			pdfResponse = null;
		}

	}

}
