/*
 * Collects a residential address and proof-document choices, posts them, and saves the PDF that
 * comes back before moving to a preview screen. onViewCreated sets up the input fields and two
 * linked country/state spinners, then starts FetchProofListTask, which posts for the proof lists
 * in the background and fills the six proof spinners back on the UI thread. onClick runs all form
 * checks; only when every one passes does it copy the inputs into the string fields and start
 * SubmitEkycTask. That task posts those fields, decodes the Base64 PDF in the reply to external
 * storage, and on success replaces this fragment with PdfPreviewFragment. Both tasks share
 * progressDialog, and submitting needs the fetched lists, because onClick refuses any proof
 * spinner without a selection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanEkycAddressFragment extends Fragment implements View.OnClickListener {

	public Button submitButton;
	/**
	 * Opened in onViewCreated. Its "fthname_corr_flag_csf" value decides whether the father-name
	 * proof row is shown, required and sent; only the exact value "Y" turns it on.
	 */
	public SharedPreferences prefs;
	public EditText pincodeField, addressLine1Field, addressLine2Field,
			addressLine3Field, addressLine4Field, townCityField;
	public Spinner countrySpinner, stateSpinner, idProofSpinner, addressProofSpinner,
			dobProofSpinner, fatherProofSpinner, motherProofSpinner,
			panProofSpinner;
	public LinearLayout fatherLayout;
	public ProgressDialog progressDialog;
	/**
	 * Reply of the proof-list fetch. A failed fetch leaves it null, which onPostExecute reports as
	 * server down.
	 */
	public JsonResponse responseJson;
	/**
	 * Filled on the background thread by FetchProofListTask and used as adapter data in its
	 * onPostExecute. They stay null until a fetch reaches the conversion step.
	 */
	public String[] idProofs = null, addressProofs = null, dobProofs = null,
			fatherProofs = null, motherProofs = null, panProofs = null;
	/**
	 * Snapshot of the validated form that onClick writes just before starting SubmitEkycTask,
	 * which reads it off the UI thread. fatherNameProof stays empty unless the father-name flag is
	 * "Y".
	 */
	public String authType = "", authTypeMessage = "", appType = "", appNo = "",
			address1 = "", address2 = "", address3 = "", address4 = "",
			townCity = "", pincode = "", country = "", state = "",
			addressProof = "", idProof = "", dobProof = "",
			fatherNameProof = "", panProofDescription="";
	/**
	 * Reply of the submit post. It is set to null on any exception during posting, decoding or
	 * file writing, and onPostExecute treats null as failure.
	 */
	public JsonResponse submitResponse=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		// Block screenshots and screen recording
		getActivity().getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_SECURE,
				android.view.WindowManager.LayoutParams.FLAG_SECURE);

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.pan_ekyc_address_fragment_layout,
				container, false);
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);


		prefs = getActivity().getSharedPreferences("CSF_TEMP",
				Context.MODE_PRIVATE);

		addressLine1Field = (EditText) v.findViewById(R.id.address_line_1_et);
		addressLine1Field.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });

		addressLine2Field = (EditText) v.findViewById(R.id.address_line_2_et);
		addressLine2Field.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });

		addressLine3Field = (EditText) v.findViewById(R.id.address_line_3_et);
		addressLine3Field.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });

		addressLine4Field = (EditText) v.findViewById(R.id.address_line_4_et);
		addressLine4Field.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });

		townCityField = (EditText) v.findViewById(R.id.tcd_et);
		townCityField.setFilters(new InputFilter[] { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });

		// The pincode gets no input filter; its length and first digit are checked only on submit.
		pincodeField = (EditText) v.findViewById(R.id.pincode_et);

		countrySpinner = (Spinner) v.findViewById(R.id.country_spinner);
		countrySpinner.setFocusable(true);
		countrySpinner.setFocusableInTouchMode(true);
		stateSpinner = (Spinner) v.findViewById(R.id.state_spinner);
		idProofSpinner = (Spinner) v.findViewById(R.id.identity_proof_spinner);
		addressProofSpinner = (Spinner) v
				.findViewById(R.id.address_proof_spinner);
		dobProofSpinner = (Spinner) v.findViewById(R.id.dob_proof_spinner);
		fatherProofSpinner = (Spinner) v
				.findViewById(R.id.father_name_proof_spinner);
		motherProofSpinner = (Spinner) v
				.findViewById(R.id.mother_name_proof_spinner);
		panProofSpinner = (Spinner) v.findViewById(R.id.pan_proof_spinner);

		fatherLayout = (LinearLayout) v.findViewById(R.id.father_name_ll);

		TextView addressTv = (TextView) v.findViewById(R.id.address_tv);
		// Renders "Address" in black, a red asterisk and a line break, then "Residential Address"
		// in black.
		addressTv
				.setText((Html
						.fromHtml("<font color=#000000>Address</font><font color=#DB1F2F>*<br/></font><font color=#000000>Residential Address</font>")));

		// The caller must supply these arguments; getArguments() returning null would throw here.
		// authType is only compared later with the literal on the left, so a missing "auth_type"
		// does not throw.
		appType = getArguments().getString("app_type");
		appNo = getArguments().getString("appno");
		authTypeMessage = getArguments().getString("auth_type_msg");
		authType = getArguments().getString("auth_type");

		if (prefs.getString("fthname_corr_flag_csf", "").equals("Y")) {
			fatherLayout.setVisibility(View.VISIBLE);
		} else {
			fatherLayout.setVisibility(View.GONE);
		}

		submitButton = (Button) v.findViewById(R.id.submit_address_button);
		submitButton.setOnClickListener(this);

		// Selecting a country can move the state spinner, whose listener can move the country
		// spinner back. Example: a country other than INDIA sets state index 38 and locks the
		// pincode at 999999; if that entry is "OTHER", the state listener writes 999999 again and
		// the two settle.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (!countrySpinner.getSelectedItem().equals("INDIA")) {
					if (countrySpinner.getSelectedItem()
							.equals("Please Select")) {
						stateSpinner.setSelection(0);
					} else {
						stateSpinner.setSelection(38);
						pincodeField.setText("999999");
						pincodeField.setEnabled(false);
					}
				} else {
					if (stateSpinner.getSelectedItem().equals("OTHER")) {
						pincodeField.setText("888888");
						pincodeField.setEnabled(false);
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// "OTHER" locks the pincode at 999999 outside INDIA and at 888888 inside it. "Please
		// Select" clears and unlocks the pincode and resets the country to index 0. Any other
		// state forces the country to index 1 and unlocks the pincode but keeps its text.
		stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (stateSpinner.getSelectedItem().equals("OTHER")) {

					if (!countrySpinner.getSelectedItem().equals("INDIA")) {
						pincodeField.setText("999999");
						pincodeField.setEnabled(false);
					} else {
						pincodeField.setText("888888");
						pincodeField.setEnabled(false);
					}
				} else {
					if (stateSpinner.getSelectedItem().equals("Please Select")) {
						pincodeField.setText("");
						pincodeField.setEnabled(true);
						countrySpinner.setSelection(0);
					} else {
						countrySpinner.setSelection(1);
						pincodeField.setEnabled(true);
					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Started only after the spinners exist, because its onPostExecute sets their adapters.
		new FetchProofListTask().execute();

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.submit_address_button) {

			// cnt counts filled address lines. result is only ever cleared, so every check still
			// runs and all errors appear together.
			int cnt = 0;
			boolean result = true;

			if (addressLine1Field.getText().toString().equalsIgnoreCase("")) {
				addressLine1Field.setError("Field cannot be empty");
				result = false;

			} else {
				cnt++;
			}

			if (!addressLine2Field.getText().toString().equalsIgnoreCase("")) {
				if (addressLine2Field
						.getText()
						.toString()
						.equalsIgnoreCase(
								addressLine1Field.getText().toString())
						|| addressLine2Field
								.getText()
								.toString()
								.equalsIgnoreCase(
										addressLine3Field.getText().toString())
						|| addressLine2Field
								.getText()
								.toString()
								.equalsIgnoreCase(
										addressLine4Field.getText().toString())) {
					addressLine2Field
							.setError("Field cannot be same to other address Field.");
					result = false;
				}
				cnt++;
			}

			if (!addressLine3Field.getText().toString().trim()
					.equalsIgnoreCase("")) {
				if (addressLine3Field
						.getText()
						.toString()
						.equalsIgnoreCase(
								addressLine1Field.getText().toString())
						|| addressLine3Field
								.getText()
								.toString()
								.equalsIgnoreCase(
										addressLine2Field.getText().toString())
						|| addressLine3Field
								.getText()
								.toString()
								.equalsIgnoreCase(
										addressLine4Field.getText().toString())) {
					addressLine3Field
							.setError("Field cannot be same to other addres Field.");
					result = false;
				}
				cnt++;

			}


			// The branches are tried in order. Example: "012345" passes the empty and length tests
			// and is rejected by the leading-zero test; a locked 999999 or 888888 passes all
			// three.
			if (pincodeField.length() == 0) {
				pincodeField.setError("Pincode cannot be Empty");
				result = false;
			} else if (pincodeField.length() != 6) {
				pincodeField.setError("Please Enter valid Pincode");
				result = false;
			}else if (pincodeField.getText().toString().charAt(0)=='0') {
				pincodeField.setError("Pincode cannot be start 0");
				result = false;
			}


			if (!addressLine4Field.getText().toString().equalsIgnoreCase("")) {
				cnt++;
			}

			// After the empty test, the town must be 3 to 25 letters or spaces. Example: "PUNE1"
			// fails the pattern and gets the same message as an empty field.
			if (townCityField.getText().toString().equalsIgnoreCase("")) {
				townCityField.setError("Field cannot be Empty");
				result = false;
			} else if (!townCityField.getText().toString()
					.matches("^[A-Z a-z]{3,25}$")) {
				townCityField.setError("Field cannot be Empty");
				result = false;
			}

			// The selected view is cast to TextView, which holds because the spinners use a
			// single-TextView item layout. The error is marked on that row.
			if (countrySpinner.getSelectedItem().toString()
					.equals("Please Select")) {
				TextView errorText = (TextView) countrySpinner
						.getSelectedView();
				errorText.setError("Please Select Country");
				errorText.setTextColor(getResources().getColor(R.color.red));
				errorText.setText("Please Select");
				result = false;
			}

			if (stateSpinner.getSelectedItem().toString()
					.equals("Please Select")) {
				TextView errorText = (TextView) stateSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.red));
				errorText.setText("Please Select");
				result = false;
			}

			if (cnt < 2) {
				addressLine1Field
						.setError("Out of address 1 to address 4 at least two should be filled up.");
				result = false;
			}

			// Checked only after the form is valid. A null selection means a proof list came back
			// empty or never loaded, so the user is told the server is down instead of submitting.
			// The father proof counts only when its flag is "Y".
			if (result && (addressProofSpinner.getSelectedItem() == null
					|| idProofSpinner.getSelectedItem() == null
					|| dobProofSpinner.getSelectedItem() == null
					|| panProofSpinner.getSelectedItem() == null
					|| (prefs.getString("fthname_corr_flag_csf", "").equals("Y")
							&& fatherProofSpinner.getSelectedItem() == null))) {
				Toast.makeText(getActivity(),
						"Server is down, Please try after sometime.",
						Toast.LENGTH_LONG).show();
				result = false;
			}

			// The fields must be set before execute because doInBackground reads them on another
			// thread.
			if (result) {

				address1 = addressLine1Field.getText().toString();
				address2 = addressLine2Field.getText().toString();
				address3 = addressLine3Field.getText().toString();
				address4 = addressLine4Field.getText().toString();
				townCity = townCityField.getText().toString();
				pincode = pincodeField.getText().toString();
				country = countrySpinner.getSelectedItem().toString();
				state = stateSpinner.getSelectedItem().toString();
				addressProof = addressProofSpinner.getSelectedItem().toString();
				idProof = idProofSpinner.getSelectedItem().toString();
				dobProof = dobProofSpinner.getSelectedItem().toString();

				if(prefs.getString("fthname_corr_flag_csf", "").equals("Y")){
					fatherNameProof = fatherProofSpinner.getSelectedItem()
						.toString();
				}
				
				panProofDescription = panProofSpinner.getSelectedItem()
						.toString();
				
				new SubmitEkycTask().execute();

				System.out.println("all validation correct");

			}

		}

	}

	/**
	 * Loads the six proof lists once per view creation, showing a blocking dialog while the post
	 * is in flight.
	 */
	public class FetchProofListTask extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// Stored in the shared field so onPostExecute can dismiss it; SubmitEkycTask reuses
			// the same field.
			progressDialog = ProgressDialog.show(getActivity(), "",
					"Please Wait...");

		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... param) {
			try {

				// The capacity of 5 is only a hint; two parameters are added.
				List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);

				postParams.add(new BasicNameValuePair("statusName", "Individual"));
				postParams.add(new BasicNameValuePair("formtype", "3"));

				String URI = "https://portal.example/mobappConnect/goToprooflist";

				new HttpPoster(getActivity());
				responseJson = new JsonResponse(HttpPoster.post(URI, postParams));
				System.out.println("postParams = " + responseJson);

				if (responseJson != null) {

					// Each key maps to one spinner. A missing array comes back as null and is
					// handled below.
					JsonArray idproofList = responseJson.getArray("idJson");

					JsonArray addressProofList = responseJson
							.getArray("addresJson");

					JsonArray dobProofList = responseJson.getArray("dobJson");

					JsonArray fatherProofList = responseJson.getArray("fthJson");

					JsonArray motherProofList = responseJson.getArray("mthJson");

					JsonArray panProofList = responseJson.getArray("panJson");

					ArrayList<String> idproofListArray = new ArrayList<String>();
					ArrayList<String> addressProofListArray = new ArrayList<String>();
					ArrayList<String> dobProofListArray = new ArrayList<String>();
					ArrayList<String> fatherProofListArray = new ArrayList<String>();
					ArrayList<String> motherProofListArray = new ArrayList<String>();
					ArrayList<String> panProofListArray = new ArrayList<String>();

					// A null array leaves its list empty, which later gives a spinner with no
					// selection and blocks submission in onClick.
					if (idproofList != null) {

						for (int i = 0, count = idproofList.length(); i < count; i++) {
							idproofListArray.add(idproofList.get(i).toString());
						}
					}

					if (addressProofList != null) {

						for (int i = 0, count = addressProofList.length(); i < count; i++) {
							addressProofListArray.add(addressProofList.get(i)
									.toString());
						}
					}

					if (dobProofList != null) {

						for (int i = 0, count = dobProofList.length(); i < count; i++) {
							dobProofListArray.add(dobProofList.get(i)
									.toString());
						}
					}

					if (fatherProofList != null) {

						for (int i = 0, count = fatherProofList.length(); i < count; i++) {
							fatherProofListArray.add(fatherProofList.get(i)
									.toString());
						}
					}

					if (motherProofList != null) {

						for (int i = 0, count = motherProofList.length(); i < count; i++) {
							motherProofListArray.add(motherProofList.get(i)
									.toString());
						}
					}

					if (panProofList != null) {

						for (int i = 0, count = panProofList.length(); i < count; i++) {
							panProofListArray
									.add(panProofList.get(i).toString());
						}
					}
					
					
					// For authType "3" the tenth dob entry (index 9) is removed when present.
					// Example: 11 entries become 10.
					if("3".equalsIgnoreCase(authType) && dobProofListArray.size() > 9){
						dobProofListArray.remove(9);
					}
					
					// For authType "6" or "7" the fourth id entry and the tenth dob entry are each
					// removed only when the list is long enough.
					if("6".equalsIgnoreCase(authType) || "7".equalsIgnoreCase(authType)){
						if (idproofListArray.size() > 3) {
							idproofListArray.remove(3);
						}
						if (dobProofListArray.size() > 9) {
							dobProofListArray.remove(9);
						}
					}
					
					
					
					// CONVERTING TO ARRAYS

					idProofs = idproofListArray.toArray(new String[0]);

					System.out
							.println("doblist = " + dobProofListArray);

					addressProofs = addressProofListArray
							.toArray(new String[0]);

					System.out
							.println("doblist = " + dobProofListArray);

					dobProofs = dobProofListArray.toArray(new String[0]);

					System.out
							.println("doblist = " + dobProofListArray);

					fatherProofs = fatherProofListArray.toArray(new String[0]);

					motherProofs = motherProofListArray.toArray(new String[0]);

					panProofs = panProofListArray.toArray(new String[0]);

				}

			} catch (Exception e) {
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
				responseJson = null;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed before the branch so the dialog closes on both success and failure.
			progressDialog.dismiss();

			if (responseJson != null) {

				// Each adapter uses the platform item layout for the closed spinner and
				// spinner_item_layout for its drop-down. All six arrays are assigned whenever
				// responseJson is non-null.
				ArrayAdapter<String> myAdap = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						idProofs);
				myAdap.setDropDownViewResource(R.layout.spinner_item_layout);
				idProofSpinner.setAdapter(myAdap);
				// The item listeners do nothing; onClick reads the selections directly.
				idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

				ArrayAdapter<String> myAdap1 = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						addressProofs);
				myAdap1.setDropDownViewResource(R.layout.spinner_item_layout);
				addressProofSpinner.setAdapter(myAdap1);
				addressProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}

						});

				ArrayAdapter<String> myAdap2 = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						dobProofs);
				myAdap2.setDropDownViewResource(R.layout.spinner_item_layout);
				dobProofSpinner.setAdapter(myAdap2);
				dobProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}

						});

				ArrayAdapter<String> myAdap3 = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						fatherProofs);
				myAdap3.setDropDownViewResource(R.layout.spinner_item_layout);
				fatherProofSpinner.setAdapter(myAdap3);
				fatherProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}

						});

				ArrayAdapter<String> myAdap4 = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						motherProofs);
				myAdap4.setDropDownViewResource(R.layout.spinner_item_layout);
				motherProofSpinner.setAdapter(myAdap4);
				motherProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}

						});

				ArrayAdapter<String> myAdap5 = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						panProofs);
				myAdap5.setDropDownViewResource(R.layout.spinner_item_layout);
				panProofSpinner.setAdapter(myAdap5);
				panProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}

						});

				
				// For authType "3" the fourth id entry is preselected and the spinner is locked.
				// This assumes the list has at least four entries after trimming.
				if("3".equalsIgnoreCase(authType)){
					idProofSpinner.setSelection(3);
					idProofSpinner.setEnabled(false);
				}
				
			} else {
				Toast.makeText(getActivity(),
						"Server is down, Please try after sometime.",
						Toast.LENGTH_LONG).show();
			}

		}

	}
	
	
	/**
	 * Posts the validated address and proofs, then saves the PDF in the reply and opens the
	 * preview on success.
	 */
	public class SubmitEkycTask extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(), "",
					"Please Wait...");

		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... param) {
			try {

				// Exactly 15 parameters are added, matching the capacity hint.
				List<NameValuePair> postParams = new ArrayList<NameValuePair>(15);

				String appNUmber = appNo;
				
				
				postParams.add(new BasicNameValuePair("appNo", appNUmber));
				postParams.add(new BasicNameValuePair("Addr1", address1));
				postParams.add(new BasicNameValuePair("Addr2", address2));
				postParams.add(new BasicNameValuePair("Addr3", address3));
				postParams.add(new BasicNameValuePair("Addr4", address4));
				postParams.add(new BasicNameValuePair("tcd", townCity));
				postParams.add(new BasicNameValuePair("State", state));
				postParams.add(new BasicNameValuePair("PinCode", pincode));
				postParams.add(new BasicNameValuePair("Country", country));
				postParams.add(new BasicNameValuePair("idProof", idProof));
				postParams.add(new BasicNameValuePair("addProof", addressProof));
				postParams.add(new BasicNameValuePair("dobProof", dobProof));
				// chngNmProof is always sent empty.
				postParams.add(new BasicNameValuePair("chngNmProof", ""));
				postParams
						.add(new BasicNameValuePair("fatNmProof", fatherNameProof));
				postParams.add(new BasicNameValuePair("panProofDesc", panProofDescription));
				
				
				
				String URI = "https://portal.example/mobappConnect/failedekyc";

				new HttpPoster(getActivity());
				submitResponse = new JsonResponse(HttpPoster.post(URI, postParams));
				
				
				
				// PdfPreviewFragment gets the same appNo + ".pdf" name in onPostExecute, so the
				// two must stay in step.
				String pdfName = appNo + ".pdf";
				
				// mkdirs does nothing when the PDF folder already exists; its return value is not
				// checked.
				String filePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/PDF/";
				File outputFile = new File(filePath);
				outputFile.mkdirs();

				File myFile = new File(outputFile, pdfName);

				// Decoded with flag 0 using the iText Base64 codec. A missing "EncdPdfcsf" key or
				// bad data throws, and the catch then treats the whole submit as failed.
				byte[] pdfAsBytes = Base64.decode(submitResponse.getString("EncdPdfcsf"), 0);

				FileOutputStream os;
				// append is false, so a file from an earlier submit for the same application is
				// overwritten.
				os = new FileOutputStream(myFile, false);
				// The finally block closes the stream even when the write fails; the exception
				// still reaches the outer catch.
				try {
					os.write(pdfAsBytes);
					os.flush();
				} finally {
					os.close();
				}

				
				

			} catch (Exception e) {
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
				submitResponse = null;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			if (submitResponse != null) {

				// The preview takes the application number and type plus the PDF file name written
				// above.
				Fragment fragobj=new PdfPreviewFragment();
				
				
				Bundle args = new Bundle();
				
				args.putString("app_Number", appNo);
				args.putString("app_type", appType);
				args.putString("pdfname", appNo
						+ ".pdf");
				
					
				
				fragobj.setArguments(args);
				// Replaces this fragment inside its own container, found through getId(), so the
				// preview fills the same place on screen.
				getFragmentManager()
						.beginTransaction()
						.replace(getId(),fragobj)
						.commit();
				
				

			} else {
				Toast.makeText(getActivity(),
						"Server is down, Please try after sometime.",
						Toast.LENGTH_LONG).show();
			}

		}

	}
	

}
