/*
 * Collects a residential address and proof-document choices for an application, validates them and
 * posts them to a remote service. onViewCreated binds the inputs, wires the country and state
 * spinners so that their choices set or lock the pincode, and starts FetchProofListTask, which
 * downloads the proof lists and fills six spinners. The submit button runs the checks in onClick,
 * copies the inputs into the *Value fields and starts SubmitEkycTask. That task posts the values,
 * writes the returned Base64 PDF to external storage and opens a success screen. Both tasks share
 * the response fields and one progressDialog between the background and UI threads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanAddressFragment extends Fragment implements android.view.View.OnClickListener {
	/**
	 * Every text field except pincode is capped at 25 characters and forced to upper case in
	 * onViewCreated.
	 */
	public EditText addressLine1, addressLine2, addressLine3, addressLine4, cityName,
			pincode;
	/**
	 * The six proof spinners get adapters only after FetchProofListTask succeeds. Until then their
	 * getSelectedItem returns null, which onClick checks before submitting.
	 */
	public Spinner stateSpinner, countrySpinner, idProofSpinner, addProofSpinner,
			dobProofSpinner, fatherProofSpinner, motherProofSpinner,
			panProofSpinner;
	/**
	 * Result of the proof-list request, written on the background thread and read in
	 * onPostExecute. Null means the request or the parsing failed.
	 */
	public JsonResponse response;
	/**
	 * Shared by both tasks: each shows a new dialog in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	public ProgressDialog progressDialog;
	/**
	 * The option arrays stay null until doInBackground fills them from the proof-list response.
	 */
	public String idProofOptions[] = null;
	public String addProofOptions[] = null;
	public String dobProofOptions[] = null;
	public String fatherProofOptions[] = null;
	public String motherProofOptions[] = null;
	public String panProofOptions[] = null;
	public Button submitButton;
	/**
	 * Snapshot of the form taken in onClick once validation passes. SubmitEkycTask reads these
	 * values, so its background thread never touches the views. fatherProofValue stays empty
	 * unless the father flag is Y.
	 */
	public String addressLine1Value = "", addressLine2Value = "", addressLine3Value = "",
			addressLine4Value = "", cityValue = "", pincodeValue = "",
			countryValue = "", stateValue = "", addProofValue = "",
			idProofValue = "", dobProofValue = "", fatherProofValue = "",
			panProofDescValue = "";
	/**
	 * CSF_TEMP preferences, assigned in onViewCreated. They supply the application number and the
	 * fthname_corr_flag_csf switch.
	 */
	public SharedPreferences preferences;

	public LinearLayout fatherLayout;
	/**
	 * Response of the submit request. Null tells onPostExecute that posting, decoding or writing
	 * the PDF failed.
	 */
	public JsonResponse ekycResponse = null;

	/**
	 * Only the submit button is handled. Every check runs instead of stopping at the first
	 * failure, so all faulty fields show their errors at once. flag tracks overall success and u
	 * counts the non-empty address lines.
	 */
	@Override
	public void onClick(@NonNull View v) {
		if (v.getId() == R.id.ifsc_csf) {
			boolean flag = true;
			int u = 0;
			if (addressLine1.getText().toString().equalsIgnoreCase("")) {
				flag = false;
				addressLine1.setError("Field cannot be empty");
			} else {
				u++;
			}
			if (!addressLine2.getText().toString().equalsIgnoreCase("")) {
				u++;
				if (addressLine2.getText()
						.toString()
						.equalsIgnoreCase(addressLine1.getText().toString())) {
					flag = false;
					addressLine2
							.setError("Field cannot be same to other address Field.");
				} else if (addressLine2
						.getText()
						.toString()
						.equalsIgnoreCase(addressLine3.getText().toString())) {
					flag = false;
					addressLine2
							.setError("Field cannot be same to other address Field.");
				} else if (addressLine2
						.getText()
						.toString()
						.equalsIgnoreCase(addressLine4.getText().toString())) {
					flag = false;
					addressLine2
							.setError("Field cannot be same to other address Field.");
				}

			}
			if (!addressLine3.getText().toString().trim()
					.equalsIgnoreCase("")) {
				u++;
				if (addressLine3.getText()
						.toString()
						.equalsIgnoreCase(addressLine1.getText().toString())) {
					flag = false;
					addressLine3
							.setError("Field cannot be same to other addres Field.");
				} else if (addressLine3
						.getText()
						.toString()
						.equalsIgnoreCase(addressLine2.getText().toString())) {
					flag = false;
					addressLine3
							.setError("Field cannot be same to other addres Field.");
				} else if (addressLine3
						.getText()
						.toString()
						.equalsIgnoreCase(addressLine4.getText().toString())) {
					flag = false;
					addressLine3
							.setError("Field cannot be same to other addres Field.");
				}
			}

			// The pincode must be exactly six characters and must not start with 0. For example,
			// 560001 passes, 56001 fails the length check and 060001 fails the last check.
			if (pincode.length() == 0) {
				flag = false;
				pincode.setError("Pincode cannot be Empty");
			} else if (pincode.length() != 6) {
				flag = false;
				pincode.setError("Please Enter valid Pincode");

			} else if (pincode.getText().toString().charAt(0) == '0') {
				flag = false;
				pincode.setError("Pincode cannot be start 0");
			}
			if (!addressLine4.getText().toString().equalsIgnoreCase(""))
				u++;

			// The city must be 3 to 25 letters or spaces. Anything else gets the same message as
			// an empty field.
			if (cityName.getText().toString().equalsIgnoreCase("")) {
				flag = false;
				cityName.setError("Field cannot be Empty");
			} else if (!cityName.getText().toString()
					.matches("^[A-Z a-z]{3,25}$")) {
				flag = false;
				cityName.setError("Field cannot be Empty");
			}

			// The spinner's selected view is cast to TextView so the error and the red text appear
			// on the spinner itself.
			if (countrySpinner.getSelectedItem().toString()
					.equals("Please Select")) {
				flag = false;
				TextView errorText = (TextView) countrySpinner.getSelectedView();
				errorText.setError("Please Select Country");
				errorText.setTextColor(getResources().getColor(R.color.red_pan_color));
				errorText.setText("Please Select");
			}
			if (stateSpinner.getSelectedItem().toString()
					.equals("Please Select")) {
				flag = false;
				TextView errorText = (TextView) stateSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.red_pan_color));
				errorText.setText("Please Select");
			}
			if (u < 2) {
				flag = false;
				addressLine1
						.setError("Out of address 1 to address 4 at least two should be filled up.");
			}
			// Checked only once everything else passed. A null proof selection means the proof
			// lists never loaded, and the user is told the server is down instead of submitting.
			if (flag && (addProofSpinner.getSelectedItem() == null
					|| idProofSpinner.getSelectedItem() == null
					|| dobProofSpinner.getSelectedItem() == null
					|| panProofSpinner.getSelectedItem() == null)) {
				flag = false;
				Toast.makeText(getActivity(),
						"Server is down, Please try after sometime.",
						Toast.LENGTH_LONG).show();
			}
			// Values are copied here on the UI thread before the background task starts.
			if (flag) {
				addressLine1Value = addressLine1.getText().toString();
				addressLine2Value = addressLine2.getText().toString();
				addressLine3Value = addressLine3.getText().toString();
				addressLine4Value = addressLine4.getText().toString();
				cityValue = cityName.getText().toString();
				pincodeValue = pincode.getText().toString();
				countryValue = countrySpinner.getSelectedItem().toString();
				stateValue = stateSpinner.getSelectedItem().toString();
				addProofValue = addProofSpinner.getSelectedItem().toString();
				idProofValue = idProofSpinner.getSelectedItem().toString();
				dobProofValue = dobProofSpinner.getSelectedItem().toString();
				// The father proof is read only when the flag is Y, the same condition that shows
				// its layout.
				if (preferences.getString("fthname_corr_flag_csf", "").equals(
						"Y")) {
					fatherProofValue = fatherProofSpinner.getSelectedItem()
							.toString();
				}
				panProofDescValue = panProofSpinner.getSelectedItem()
						.toString();
				new SubmitEkycTask().execute();
				System.out.println("all validation correct");
			}
		}
	}

	/**
	 * FLAG_SECURE keeps the activity window out of screenshots and non-secure displays. It is set
	 * on the whole activity window and is not cleared here.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		// layout of the address form
		return inflater.inflate(R.layout.csf_pan_address, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Preferences are loaded first because the father-layout toggle below reads them.
		preferences = getActivity().getSharedPreferences("CSF_TEMP", 0);
		addressLine1= view.findViewById(R.id.pin_csf);
		addressLine1.setFilters(new InputFilter[] {new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });
		addressLine2 = view.findViewById(R.id.city_csf);
		addressLine2.setFilters(new InputFilter[] {new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });
		addressLine3 = view.findViewById(R.id.state_csf);
		addressLine3.setFilters(new InputFilter[] {new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });
		addressLine4 = view.findViewById(R.id.country_csf);
		addressLine4.setFilters(new InputFilter[] {new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });
		cityName= view.findViewById(R.id.addr1_csf);
		cityName.setFilters(new InputFilter[] {new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(25) });
		// Pincode gets no input filters. Its length and first digit are checked in onClick
		// instead.
		pincode = view.findViewById(R.id.phone_csf);

		countrySpinner = view.findViewById(R.id.mobExist_csf);
		countrySpinner.setFocusable(true);
		countrySpinner.setFocusableInTouchMode(true);

		stateSpinner= view.findViewById(R.id.email_csf);
		idProofSpinner= view.findViewById(R.id.pan_csf);
		addProofSpinner= view.findViewById(R.id.dob_csf);
		dobProofSpinner= view.findViewById(R.id.fthname_csf);
		fatherProofSpinner= view.findViewById(R.id.maidena_csf);
		motherProofSpinner= view.findViewById(R.id.mothname_csf);
		panProofSpinner= view.findViewById(R.id.city_spinner_csf);
		fatherLayout= view.findViewById(R.id.father_layout_csf);

		TextView textView7 = (TextView) view.findViewById(R.id.texte7_csf);
		textView7.setText(Html
				.fromHtml("<font color=#000000>Address</font><font color=#DB1F2F>*<br/></font><font color=#000000>Residential Address</font>"));

		// The father proof section is shown only when the stored flag is exactly Y. onClick reads
		// that spinner under the same condition.
		if (preferences.getString("fthname_corr_flag_csf", "").equals("Y")) {
			fatherLayout.setVisibility(View.VISIBLE);
		} else {
			fatherLayout.setVisibility(View.GONE);
		}

		submitButton= view.findViewById(R.id.ifsc_csf);
		submitButton.setOnClickListener(this);

		// A country other than INDIA and Please Select moves the state spinner to position 38,
		// sets the pincode to a fixed value and locks it. INDIA with state OTHER locks a different
		// fixed value. Please Select resets the state to position 0. Because setSelection on a
		// changed position fires the other spinner's listener, the two listeners can trigger each
		// other.
		countrySpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						// Selected items are compared to string literals with equals, so this
						// relies on the country adapter holding strings.
						if (!countrySpinner.getSelectedItem().equals("INDIA")) {
							if (countrySpinner.getSelectedItem().equals(
									"Please Select")) {
								stateSpinner.setSelection(0);
							} else {
								stateSpinner.setSelection(38);
								pincode.setText("999999");
								pincode.setEnabled(false);
							}

						} else {
							if (stateSpinner.getSelectedItem().equals("OTHER")) {
								pincode.setText("888888");
								pincode.setEnabled(false);
							}
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		// State OTHER locks the pincode to a fixed value that depends on the country. Please
		// Select clears and unlocks the pincode and resets the country to position 0. Any other
		// state selects country position 1 and unlocks the pincode, keeping whatever text it
		// already holds.
		stateSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				if (stateSpinner.getSelectedItem().equals("OTHER")) {
					if (!countrySpinner.getSelectedItem().equals("INDIA")) {
						pincode.setText("999999");
						pincode.setEnabled(false);
					} else {
						pincode.setText("888888");
						pincode.setEnabled(false);
					}
				} else if (stateSpinner.getSelectedItem().equals("Please Select")) {
					pincode.setText("");
					pincode.setEnabled(true);
					countrySpinner.setSelection(0);
				} else {
					countrySpinner.setSelection(1);
					pincode.setEnabled(true);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Proof lists load once per view creation, and the proof spinners stay empty until this
		// task's onPostExecute runs.
		new FetchProofListTask().execute();
	}

	/**
	 * Fetches the six proof option lists in the background, then binds each list to its spinner on
	 * the UI thread.
	 */
	public class FetchProofListTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {

			try {
				List<NameValuePair> postParams = new ArrayList<>(
						5);
				postParams.add(new BasicNameValuePair("statusName",
						"Individual"));
				postParams.add(new BasicNameValuePair("formtype", "3"));
				new HttpPoster(getActivity());
				// The reply is wrapped in JsonResponse. Any exception in the call or the parsing
				// below is caught, leaving response null, which onPostExecute reports as a server
				// failure.
				response = new JsonResponse(HttpPoster
						.post("https://api.service.example/mobappConnect/goToprooflist",
										postParams));

				System.out.println("postParams = " + response);
				// Each of the six arrays is optional, and a missing one leaves its list empty.
				if (response != null) {
					JsonArray idJsonArray = response.getArray("idJson");
					JsonArray addresJsonArray = response.getArray("addresJson");
					JsonArray dobJsonArray = response.getArray("dobJson");
					JsonArray fthJsonArray = response.getArray("fthJson");
					JsonArray mthJsonArray = response.getArray("mthJson");
					JsonArray panJsonArray = response.getArray("panJson");

					ArrayList<String> obid = new ArrayList<>();
					ArrayList<String> obadd = new ArrayList<String>();
					ArrayList<String> obdob = new ArrayList<String>();
					ArrayList<String> obfth = new ArrayList<String>();
					ArrayList<String> obmth = new ArrayList<String>();
					ArrayList<String> obpan = new ArrayList<String>();
					// Elements are converted with toString, so each spinner shows the string form
					// of its JSON element.
					if (idJsonArray != null) {
						int len = idJsonArray.length();
						for (int i = 0; i < len; i++) {
							obid.add(idJsonArray.get(i).toString());
						}
					}
					if (addresJsonArray != null) {
						int len = addresJsonArray.length();
						for (int i = 0; i < len; i++) {

							obadd.add(addresJsonArray.get(i).toString());

						}
					}

					if (dobJsonArray != null) {
						int len = dobJsonArray.length();
						for (int i = 0; i < len; i++) {
							obdob.add(dobJsonArray.get(i).toString());
						}
					}
					if (fthJsonArray != null) {
						int len = fthJsonArray.length();
						for (int i = 0; i < len; i++) {
							obfth.add(fthJsonArray.get(i).toString());
						}
					}
					if (mthJsonArray != null) {
						int len = mthJsonArray.length();
						for (int i = 0; i < len; i++) {
							obmth.add(mthJsonArray.get(i).toString());
						}
					}
					if (panJsonArray != null) {
						int len = panJsonArray.length();
						for (int i = 0; i < len; i++) {
							obpan.add(panJsonArray.get(i).toString());
						}
					}
					// Removes one entry by position: index 3 from the ID and address lists and
					// index 9 from the date-of-birth list. A list too short for its index throws,
					// the catch below sets response to null, and the user sees the server-down
					// toast.
					obid.remove(3);
					obadd.remove(3);
					obdob.remove(9);

					// toArray with an empty array returns a new array sized to the list.
					idProofOptions = obid.toArray(new String[] {});
					System.out.println("doblist = " + obdob);
					addProofOptions = obadd.toArray(new String[] {});
					System.out.println("doblist = " + obdob);
					dobProofOptions = obdob.toArray(new String[] {});
					System.out.println("doblist = " + obdob);
					fatherProofOptions = obfth.toArray(new String[] {});
					motherProofOptions = obmth.toArray(new String[] {});
					panProofOptions = obpan.toArray(new String[] {});
				}
			} catch (Exception e) {
				response = null;
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
			}
			return null;
		}

		/**
		 * Runs on the UI thread. It dismisses the dialog from onPreExecute, then builds one
		 * ArrayAdapter per option array, each using the shared drop-down layout.
		 */
		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (response != null) {
				// The selection listeners attached below do nothing, so choices are read only when
				// the form is submitted.
				ArrayAdapter<String> idProofAdapter = new ArrayAdapter<>(
						getActivity(), android.R.layout.simple_spinner_item,
						idProofOptions);
				idProofAdapter
						.setDropDownViewResource(R.layout.spinner_text_alignment);
				idProofSpinner.setAdapter(idProofAdapter);

				// Set the ItemSelectListener
				idProofSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
													   View arg1, int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

				// Add Proof List in Spinner
				ArrayAdapter<String> addProofAdapter = new ArrayAdapter<>(
						getActivity(), android.R.layout.simple_spinner_item,
						addProofOptions);
				addProofAdapter
						.setDropDownViewResource(R.layout.spinner_text_alignment);

				// Set adapter to spinner
				addProofSpinner.setAdapter(addProofAdapter);

				// Set the ItemSelectListener
				addProofSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
													   View arg1, int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

				ArrayAdapter<String> dobProofAdapter = new ArrayAdapter<>(
						getActivity(), android.R.layout.simple_spinner_item,
						dobProofOptions);
				dobProofAdapter
						.setDropDownViewResource(R.layout.spinner_text_alignment);

				// Set adapter to spinner
				dobProofSpinner.setAdapter(dobProofAdapter);

				// Set the ItemSelectListener
				dobProofSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
													   View arg1, int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

				ArrayAdapter<String> fatherProofAdapter = new ArrayAdapter<>(
						getActivity(), android.R.layout.simple_spinner_item,
						fatherProofOptions);
				fatherProofAdapter
						.setDropDownViewResource(R.layout.spinner_text_alignment);

				// Set adapter to spinner
				fatherProofSpinner.setAdapter(fatherProofAdapter);

				// Set the ItemSelectListener
				fatherProofSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
													   View arg1, int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});
				ArrayAdapter<String> motherProofAdapter = new ArrayAdapter<>(
						getActivity(), android.R.layout.simple_spinner_item,
						motherProofOptions);
				motherProofAdapter
						.setDropDownViewResource(R.layout.spinner_text_alignment);

				// Set adapter to spinner
				motherProofSpinner.setAdapter(motherProofAdapter);

				// Set the ItemSelectListener
				motherProofSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
													   View arg1, int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

				ArrayAdapter<String> panProofAdapter = new ArrayAdapter<>(
						getActivity(), android.R.layout.simple_spinner_item,
						panProofOptions);
				panProofAdapter
						.setDropDownViewResource(R.layout.spinner_text_alignment);

				// Set adapter to spinner
				panProofSpinner.setAdapter(panProofAdapter);

				// Set the ItemSelectListener
				panProofSpinner
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
													   View arg1, int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

			} else {
				// A null response covers both network and parsing failures, so both show this
				// message.
				Toast.makeText(getActivity(),
						"Server is down, Please try after sometime.",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Shows the wait dialog on the UI thread before the request starts and stores it in the
		 * shared progressDialog field.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "",
					"Please Wait...");
		}
	}
	/**
	 * Posts the validated form and saves the PDF that comes back. On success it opens the success
	 * screen with the application number and the file name.
	 */
	public class SubmitEkycTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {

			try {
				// Sends fifteen form fields under the service's own names. appNo comes from the
				// preferences, chngNmProof is always sent empty, and fatNmProof is empty unless
				// the father flag was Y at submission.
				List<NameValuePair> postParams = new ArrayList<>(15);
				String applnNo = preferences.getString("appNo_csf", "");
				postParams.add(new BasicNameValuePair("appNo", applnNo));
				postParams.add(new BasicNameValuePair("Addr1",
						addressLine1Value));
				postParams.add(new BasicNameValuePair("Addr2",
						addressLine2Value));
				postParams.add(new BasicNameValuePair("Addr3",
						addressLine3Value));
				postParams.add(new BasicNameValuePair("Addr4",
						addressLine4Value));
				postParams.add(new BasicNameValuePair("tcd", cityValue));
				postParams.add(new BasicNameValuePair("State", stateValue));
				postParams.add(new BasicNameValuePair("PinCode", pincodeValue));
				postParams.add(new BasicNameValuePair("Country", countryValue));
				postParams.add(new BasicNameValuePair("idProof", idProofValue));
				postParams
						.add(new BasicNameValuePair("addProof", addProofValue));
				postParams.add(new BasicNameValuePair("dobProof", dobProofValue));
				postParams.add(new BasicNameValuePair("chngNmProof", ""));
				postParams.add(new BasicNameValuePair("fatNmProof",
						fatherProofValue));
				postParams.add(new BasicNameValuePair("panProofDesc",
						panProofDescValue));

				new HttpPoster(getActivity());
				ekycResponse = new JsonResponse(HttpPoster
						.post("https://api.service.example/mobappConnect/failedekyc",
								postParams));

				// The PDF goes into a PDF folder at the root of external storage, named after the
				// application number. For example, application number A12 gives PDF/A12.pdf. An
				// existing file with that name is overwritten, because the stream opens with
				// append false.
				String pdfname = preferences.getString("appNo_csf", "") + ".pdf";
				String directory_name = Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/PDF/";
				File direct = new File(directory_name);
				direct.mkdirs();

				File file = new File(direct, pdfname);
				// Any exception while reading, decoding or writing is caught below and clears
				// ekycResponse, so the success screen is not shown even if the request itself went
				// through.
				byte[] filepath = Base64.decode(ekycResponse.getString("EncdPdfcsf"), 0);
				FileOutputStream fileOutputStream = new FileOutputStream(file,
						false);

				// The finally block closes the stream even when the write fails.
				try {
					fileOutputStream.write(filepath);

					fileOutputStream.flush();
				} finally {
					fileOutputStream.close();
				}

			} catch (Exception e) {
				ekycResponse = null;
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
			}
			return null;
		}

		/**
		 * Passes the application number and PDF name to SuccessFragment as arguments, then has the
		 * host show it. The host activity must be a ReGenCSF, or the cast fails.
		 */
		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (ekycResponse != null) {

				Fragment successScreen = new SuccessFragment();
				Bundle b = new Bundle();
				b.putString("app_Number",
						preferences.getString("appNo_csf", ""));
				b.putString("pdfname",
						preferences.getString("appNo_csf", "") + ".pdf");
				successScreen.setArguments(b);

				((ReGenCSF) getActivity()).showFragment(successScreen);
			} else {
				Toast.makeText(getActivity(),
						"Server is down, Please try after sometime.",
						Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Shows a fresh wait dialog before posting, replacing the reference left by the proof-list
		 * task.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "",
					"Please Wait...");
		}
	}
}
