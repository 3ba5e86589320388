/*
 * Collects a residential address and proof-document choices for an application form, validates
 * them, posts them to a server and opens a preview of the PDF the server returns. When the view is
 * created, it reads the form arguments and the CSF_TEMP preferences. It then wires the country and
 * state spinners so they keep each other and the pincode field consistent, and starts
 * ProofListTask to load the six proof lists. Tapping submit runs every field check in onClick,
 * copies the values into plain fields, and only then starts SubmitAddressTask, which reads those
 * fields on its background thread. That task writes the returned PDF to external storage and, on
 * success, hands over to PdfPreviewFragment through the host activity.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Acts as its own click listener; onClick only reacts to the submit button and ignores any other
 * view id.
 */
public class AddressDetailsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Endpoint that receives the address submission and answers with the encoded PDF read in
	 * SubmitAddressTask.
	 */
	public static final String SUBMIT_WO_AADHAR = "https://www.portal.example/mobappConnect/failedekyc";

	/**
	 * Endpoint that returns the proof-document lists used to fill the six proof spinners.
	 */
	public static final String PROOF_LIST_URL = "https://www.portal.example/mobappConnect/goToprooflist";

	/**
	 * Private CSF_TEMP preferences, assigned in onViewCreated and read for the application number
	 * and the father-name correction flag.
	 */
	public SharedPreferences prefs;

	/**
	 * Shared by both tasks: each onPreExecute replaces it and the matching onPostExecute dismisses
	 * whichever dialog was shown last.
	 */
	public ProgressDialog progressDialog;

	public EditText address1Field, address2Field, address3Field, address4Field,
			cityField, pincodeField;

	public Spinner countrySpinner, stateSpinner, idProofSpinner, addProofSpinner, dobProofSpinner,fatherProofSpinner,motherProofSpinner, panProofSpinner;
	
	/**
	 * Result of the proof-list request; the catch in ProofListTask sets it to null, and
	 * onPostExecute uses that to choose between filling the spinners and showing the error toast.
	 */
	public JsonResponse response;

	public Button submitButton;
	
	public LinearLayout fatherLayout;

	/**
	 * Filled on the background thread by ProofListTask and read by its onPostExecute to build the
	 * spinner adapters; null until that task succeeds.
	 */
	public String[] idProofOptions = null;
	
	public String[] addressProofOptions = null;
	
	public String[] dobProofOptions = null;
	
    public String[] fatherProofOptions = null;
	
	public String[] motherProofOptions = null;
	
	public String[] panProofOptions = null;

	/**
	 * Copied from the arguments; values 3, 6 and 7 change which proof options are offered.
	 */
	public String authType = "", authTypeMsg = "";
	
	public String app_type = "";
	
	public String app_no = "";
	
	/**
	 * These fields are written by onClick only after validation passes, so SubmitAddressTask reads
	 * plain strings instead of the views.
	 */
	public String address1 = "";
	
	public String address2 = "";
	
	public String address3 = "";
	
	public String address4 = "";
	
	public String city = "";
	
	public String state = "";
	
	public String pincode = "";
	
	public String country = "";
	
	public String selected_addProof = "";
	
	public String selected_idProof = "";
	
	public String selected_dobProof = "";
	
	/**
	 * Only updated when the father-name flag is Y; otherwise it keeps its earlier value, the empty
	 * string unless set before, and that value is sent as fatNmProof.
	 */
	public String selected_fatherProof = "";
	
	public String selected_panProof = "";
	
	/**
	 * Null after a failed submission, which makes onPostExecute show the error toast instead of
	 * opening the preview.
	 */
	public JsonResponse submitResponse = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE keeps the window contents out of screenshots and non-secure displays while
		// this form is shown.
		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		View v=inflater.inflate(R.layout.frg_address_details, container,false);
		return v;
	}
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		prefs = getActivity().getSharedPreferences("CSF_TEMP",
				getActivity().MODE_PRIVATE);
		
		// Every address line and the city get upper-casing plus a 25-character cap; the pincode
		// field gets neither here.
		InputFilter allCaps = new InputFilter.AllCaps();
		
		address1Field = (EditText) v.findViewById(R.id.addess1);
		address1Field.setFilters(new InputFilter[]{allCaps, new InputFilter.LengthFilter(25)});

		address2Field = (EditText) v.findViewById(R.id.addess2);
		address2Field.setFilters(new InputFilter[]{allCaps, new InputFilter.LengthFilter(25)});

		address3Field = (EditText) v.findViewById(R.id.addess3);
		address3Field.setFilters(new InputFilter[]{allCaps, new InputFilter.LengthFilter(25)});

		address4Field = (EditText) v.findViewById(R.id.addess4);
		address4Field.setFilters(new InputFilter[]{allCaps, new InputFilter.LengthFilter(25)});

		cityField = (EditText) v.findViewById(R.id.city);
		cityField.setFilters(new InputFilter[]{allCaps, new InputFilter.LengthFilter(25)});

		pincodeField = (EditText) v.findViewById(R.id.pincode);

		countrySpinner = (Spinner) v.findViewById(R.id.country);
		countrySpinner.setFocusable(true);
		countrySpinner.setFocusableInTouchMode(true);
		
		TextView head_address = (TextView)v.findViewById(R.id.head_addess);
		String text;
		
		// Builds a two-line heading with a red asterisk after Address; Html.fromHtml turns the
		// font tags and the br into styled text.
		text ="<font color=#000000>Address</font><font color=#DB1F2F>"
				+ "*"+"<br/></font>"
				+"<font color=#000000>Residential Address</font>";
					
		head_address.setText(Html.fromHtml(text));
		stateSpinner = (Spinner) v.findViewById(R.id.original_state_spinner);
		idProofSpinner = (Spinner)v.findViewById(R.id.id_proof);
		addProofSpinner = (Spinner)v.findViewById(R.id.add_proof);
		dobProofSpinner = (Spinner)v.findViewById(R.id.dob_proof);
		fatherProofSpinner = (Spinner)v.findViewById(R.id.father_name_proof);
		motherProofSpinner = (Spinner)v.findViewById(R.id.mother_name_proof);
		panProofSpinner = (Spinner)v.findViewById(R.id.pan_holder_proof);
		fatherLayout = (LinearLayout)v.findViewById(R.id.layout_father_proof);
		// The arguments bundle must carry these four keys. app_no is used later to name the PDF
		// for the preview.
		app_type = getArguments().getString("app_type");
		app_no = getArguments().getString("appno");
		authTypeMsg = getArguments().getString("auth_type_msg");
		authType = getArguments().getString("auth_type");
		
		// Flag Y shows the father-name proof row, and onClick then also reads the father proof
		// spinner.
		if(prefs.getString("fthname_corr_flag_csf", "").equals("Y"))
		{
			fatherLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			fatherLayout.setVisibility(View.GONE);
		}
		
		submitButton = (Button) v.findViewById(R.id.submit_button_frg);
		submitButton.setOnClickListener(this);
		
		// The string tests below depend on the spinner entries being exactly INDIA, Please Select
		// and OTHER.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
			{
				// Trace: choosing a foreign country moves the state to position 38 and fixes the
				// pincode; choosing Please Select resets the state; choosing INDIA only acts when
				// the state is already OTHER.
				if(!countrySpinner.getSelectedItem().equals("INDIA"))
				{
					if(countrySpinner.getSelectedItem().equals("Please Select"))
					{
						stateSpinner.setSelection(0);
					}
					else
					{
						// 999999 is six digits and does not start with 0, so it passes the pincode
						// checks in onClick while the field is disabled.
						stateSpinner.setSelection(38);
						pincodeField.setText("999999");
						pincodeField.setEnabled(false);
					}
				}
				else
				{
					// INDIA with state OTHER gets its own fixed pincode, which also passes the
					// six-digit, non-zero-start checks.
					if(stateSpinner.getSelectedItem().equals("OTHER"))
					{
						pincodeField.setText("888888");
						pincodeField.setEnabled(false);
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		// Mirrors the country listener: each branch may change the country selection, and that
		// change can in turn fire the country listener above.
		stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				// For state OTHER, the fixed pincode depends on the current country, matching the
				// values the country listener sets.
				if (stateSpinner.getSelectedItem().equals("OTHER")) {
					if(!countrySpinner.getSelectedItem().equals("INDIA"))
					{
						pincodeField.setText("999999");
						pincodeField.setEnabled(false);
					}
					else
					{
						pincodeField.setText("888888");
						pincodeField.setEnabled(false);
					}
				} 
				else if (stateSpinner.getSelectedItem().equals("Please Select"))
				{
					// Resetting the state clears and re-enables the pincode and moves the country
					// back to its first entry.
					pincodeField.setText("");
					pincodeField.setEnabled(true);
					countrySpinner.setSelection(0);
				}
				else {
					// Any named state implies the country at position 1; the pincode is re-enabled
					// but its text is kept.
					countrySpinner.setSelection(1);
					
					pincodeField.setEnabled(true);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
				
			}
		});

		// Starts loading the proof lists as soon as the listeners are in place; the proof spinners
		// stay empty until it finishes.
		new ProofListTask().execute();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.submit_button_frg:
			// Every check runs even after an earlier one fails, so all errors show at once.
			// checkAll records whether any check failed, and the counter counts filled address
			// lines.
			boolean checkAll = true;
			int noOfAddEntributes = 0;

			// Address 1 is required; it counts towards the two-line minimum only when it has text.
			if (address1Field.getText().toString().equalsIgnoreCase("")) 
			{
				address1Field.setError("Field cannot be empty");
				checkAll = false;
			}
			else
			{
				noOfAddEntributes++;
			}
			if (!address2Field.getText().toString().equalsIgnoreCase("")) 
			{
				if (address2Field.getText().toString().equalsIgnoreCase(address1Field.getText().toString()) 
						|| address2Field.getText().toString().equalsIgnoreCase(address3Field.getText().toString()) 
						|| address2Field.getText().toString().equalsIgnoreCase(address4Field.getText().toString())) 
				{
					address2Field.setError("Field cannot be same to other address Field.");
					checkAll = false;
				}
				noOfAddEntributes++;
			}
			// Only this line trims before the emptiness test, so a line of spaces counts as empty
			// here.
			if (!address3Field.getText().toString().trim().equalsIgnoreCase("")) 
			{
				if (address3Field.getText().toString().equalsIgnoreCase(address1Field.getText().toString()) 
						|| address3Field.getText().toString().equalsIgnoreCase(address2Field.getText().toString()) 
						|| address3Field.getText().toString().equalsIgnoreCase(address4Field.getText().toString())) 
				{
					address3Field.setError("Field cannot be same to other addres Field.");
					checkAll = false;
				}
				noOfAddEntributes++;
			}
			
			// Trace: an empty field fails the first test, "56001" fails the length test, "012345"
			// fails the leading-zero test and "560001" passes.
			if (pincodeField.length() == 0) 
			{
				pincodeField.setError("Pincode cannot be Empty");
				checkAll = false;
			} 
			else if (pincodeField.length() != 6) 
			{
				pincodeField.setError("Please Enter valid Pincode");
				checkAll = false;
			}
			else if(pincodeField.getText().toString().charAt(0) == '0')
			{
				pincodeField.setError("Pincode cannot be start 0");
				checkAll = false;
			}
			 
			if (!address4Field.getText().toString().equalsIgnoreCase("")) 
			{
				noOfAddEntributes++;
			}
			
			// The pattern allows letters and spaces only, 3 to 25 characters: "PUNE" passes, while
			// "NEW DELHI 1" fails.
			if (cityField.getText().toString().equalsIgnoreCase("")) 
			{
				cityField.setError("Field cannot be Empty");
				checkAll = false;
			}
			else if(!cityField.getText().toString().matches("^[A-Z a-z]{3,25}$"))
			{
				cityField.setError("Field cannot be Empty");
				checkAll = false;
			}
			// Spinners have no error field, so the selected item's view is cast to TextView and
			// marked red with an error icon.
			if(countrySpinner.getSelectedItem().toString().equals("Please Select"))
			{
				TextView errorText = (TextView)countrySpinner.getSelectedView();
				errorText.setError("Please Select Country");
				errorText.setTextColor(getResources().getColor(R.color.red_req));
				errorText.setText("Please Select");
				checkAll = false;
			}
			
			if(stateSpinner.getSelectedItem().toString().equals("Please Select"))
			{
				TextView errorText = (TextView)stateSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.red_req));
				errorText.setText("Please Select");
				checkAll = false;
			}
			if(noOfAddEntributes<2)
			{
				address1Field.setError("Out of address 1 to address 4 at least two should be filled up.");
				checkAll = false;
			}

			// Values are copied on the UI thread before the task starts, because doInBackground
			// reads these fields and not the views.
			if(checkAll)
			{
				address1 = address1Field.getText().toString();
				address2 = address2Field.getText().toString();
				address3 = address3Field.getText().toString();
				address4 = address4Field.getText().toString();
				city = cityField.getText().toString();
				pincode = pincodeField.getText().toString();
				country = countrySpinner.getSelectedItem().toString();
				state = stateSpinner.getSelectedItem().toString();
				selected_addProof = addProofSpinner.getSelectedItem().toString();
				selected_idProof = idProofSpinner.getSelectedItem().toString();
				selected_dobProof = dobProofSpinner.getSelectedItem().toString();
				// The father proof is read only when its row is visible, the same flag test used
				// in onViewCreated.
				if(prefs.getString("fthname_corr_flag_csf", "").equals("Y"))
				{
					selected_fatherProof = fatherProofSpinner.getSelectedItem().toString();
				}
				selected_panProof = panProofSpinner.getSelectedItem().toString();
				new SubmitAddressTask().execute();
				System.out.println("all validation correct");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches the six proof lists in the background and fills the proof spinners on the UI thread;
	 * it only shares results through the fragment fields.
	 */
	public class ProofListTask extends AsyncTask<Void, Void, Void> 
	{
		@Override
		public void onPreExecute() 
		{
			super.onPreExecute();
			// The dialog blocks the form until onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(getActivity(), "","Please Wait...");
		}
		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) 
		{
			List<NameValuePair> postParams = null;
			try {
				// The request names an individual applicant and form type 3; the capacity of 5 is
				// only an initial size.
				postParams = new ArrayList<NameValuePair>(5);
				postParams.add(new BasicNameValuePair("statusName", "Individual"));
				postParams.add(new BasicNameValuePair("formtype","3"));
				
				new HttpPoster(getActivity());
				response = new JsonResponse(HttpPoster.post(PROOF_LIST_URL, postParams));
				System.out.println("postParams = " + response);

				if (response != null) 
				{
					// Each key maps to one spinner. An absent array leaves its list empty, which
					// gives an empty spinner.
					JsonArray idJson = response.getArray("idJson");
					JsonArray addressJson = response.getArray("addresJson");
					JsonArray dobJson = response.getArray("dobJson");
					JsonArray fthJson = response.getArray("fthJson");
					JsonArray mthJson = response.getArray("mthJson");
					JsonArray panJson = response.getArray("panJson");

					List<String> idlist = new ArrayList<String>();
					List<String> addresslist = new ArrayList<String>();
					List<String> doblist1 = new ArrayList<String>();
					List<String> fthlist = new ArrayList<String>();
					List<String> mthlist = new ArrayList<String>();
					List<String> panlist = new ArrayList<String>();

					if(idJson != null)
					{
						for (int i = 0; i < idJson.length(); i++) 
						{
							idlist.add(idJson.get(i).toString());
						}
					}
					if(addressJson != null)
					{
						for (int i = 0; i < addressJson.length(); i++) 
						{
							addresslist.add(addressJson.get(i).toString());
						}
					}
					if(dobJson != null)
					{
						for (int i = 0; i < dobJson.length(); i++) 
						{
							doblist1.add(dobJson.get(i).toString());
						}
					}
					if(fthJson != null)
					{
						for (int i = 0; i < fthJson.length(); i++) 
						{
							fthlist.add(fthJson.get(i).toString());
						}
					}
					if(mthJson != null)
					{
						for (int i = 0; i < mthJson.length(); i++) 
						{
							mthlist.add(mthJson.get(i).toString());
						}
					}
					
					if(panJson != null)
					{
						for (int i = 0; i < panJson.length(); i++) 
						{
							panlist.add(panJson.get(i).toString());
						}
					}
					// Removals use positions, so they rely on the server's order: type 3 drops the
					// tenth date-of-birth entry, and types 6 and 7 also drop the fourth identity
					// entry. If a list is too short, remove throws, the catch clears response and
					// the error toast appears.
					if("3".equalsIgnoreCase(authType))
					{
						doblist1.remove(9);
					}
					if("6".equalsIgnoreCase(authType) || "7".equalsIgnoreCase(authType))
					{
						idlist.remove(3);
						doblist1.remove(9);
					}
					// Plain arrays are what the ArrayAdapter constructors in onPostExecute take.
					idProofOptions = idlist.toArray(new String[0]);
					System.out.println("doblist = "+doblist1);
					addressProofOptions = addresslist.toArray(new String[0]);
					System.out.println("doblist = "+doblist1);
					dobProofOptions = doblist1.toArray(new String[0]);
					System.out.println("doblist = "+doblist1);
					
					fatherProofOptions = fthlist.toArray(new String[0]);
					
					motherProofOptions = mthlist.toArray(new String[0]);
					
					panProofOptions = panlist.toArray(new String[0]);
					
				}

			} 
			catch (Exception ex)
			{
				// Any failure, including a network error or a bad index above, ends here and
				// leaves response null.
				response = null;
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Dismissed before the result check, so the dialog closes on both success and failure.
			progressDialog.dismiss();

			if (response != null) 
			{
				// Each spinner gets an adapter over its option array, with the platform item view
				// when closed and spinner_textview_layout when open. The listeners do nothing, so
				// selections are only read at submit time.
				ArrayAdapter<String> proofIdAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						idProofOptions);
				proofIdAdapter.setDropDownViewResource(R.layout.spinner_textview_layout);
				idProofSpinner.setAdapter(proofIdAdapter);
				idProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
						{

							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent)
							{
							}

						});
				
				ArrayAdapter<String> proofAddressAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						addressProofOptions);
				proofAddressAdapter.setDropDownViewResource(R.layout.spinner_textview_layout);
				addProofSpinner.setAdapter(proofAddressAdapter);
				addProofSpinner
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
						{

							@Override
							public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
							{
								
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) 
							{
							}

						});
				
				ArrayAdapter<String> proofDobAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,dobProofOptions);
				proofDobAdapter.setDropDownViewResource(R.layout.spinner_textview_layout);
				dobProofSpinner.setAdapter(proofDobAdapter);
				dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				
				ArrayAdapter<String> proofFatherAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,fatherProofOptions);
				proofFatherAdapter.setDropDownViewResource(R.layout.spinner_textview_layout);
				fatherProofSpinner.setAdapter(proofFatherAdapter);
				fatherProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				
				ArrayAdapter<String> proofMotherAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,motherProofOptions);
				proofMotherAdapter.setDropDownViewResource(R.layout.spinner_textview_layout);
				motherProofSpinner.setAdapter(proofMotherAdapter);
				motherProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				
				ArrayAdapter<String> proofPanAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,panProofOptions);
				proofPanAdapter.setDropDownViewResource(R.layout.spinner_textview_layout);
				panProofSpinner.setAdapter(proofPanAdapter);
				panProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				// Auth type 3 fixes the identity proof at position 3 of the unshortened identity
				// list and disables the spinner, so the user cannot change it.
				if("3".equalsIgnoreCase(authType))
				{
					idProofSpinner.setSelection(3);
					idProofSpinner.setEnabled(false);
				}
			} 
			else
				Toast.makeText(getActivity(),"Server is down, Please try after sometime.",Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Posts the validated snapshot fields, saves the PDF from the reply and opens the preview on
	 * success.
	 */
	public class SubmitAddressTask extends AsyncTask<Void, Void, Void> 
	{
		@Override
		public void onPreExecute() 
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "","Please Wait...");
		}
		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) 
		{
			List<NameValuePair> postParams = null;
			try {
				// The capacity of 15 equals the number of pairs added below.
				postParams = new ArrayList<NameValuePair>(15);
				// The application number sent to the server comes from preferences, not from the
				// fragment arguments.
				postParams.add(new BasicNameValuePair("appNo", prefs.getString("appNo_csf", "")));
				postParams.add(new BasicNameValuePair("Addr1",address1 ));
				postParams.add(new BasicNameValuePair("Addr2",address2 ));
				postParams.add(new BasicNameValuePair("Addr3",address3 ));
				postParams.add(new BasicNameValuePair("Addr4",address4 ));
				postParams.add(new BasicNameValuePair("tcd",city ));
				postParams.add(new BasicNameValuePair("State",state ));
				postParams.add(new BasicNameValuePair("PinCode", pincode));
				postParams.add(new BasicNameValuePair("Country",country ));
				postParams.add(new BasicNameValuePair("idProof",selected_idProof));
				postParams.add(new BasicNameValuePair("addProof",selected_addProof));
				postParams.add(new BasicNameValuePair("dobProof",selected_dobProof));
				// The name-change proof is always sent empty from this screen.
				postParams.add(new BasicNameValuePair("chngNmProof",""));
				postParams.add(new BasicNameValuePair("fatNmProof",selected_fatherProof));
				postParams.add(new BasicNameValuePair("panProofDesc",selected_panProof));
				
				new HttpPoster(getActivity());
				submitResponse = new JsonResponse(HttpPoster.post(SUBMIT_WO_AADHAR, postParams));
				
				// The PDF goes to a PDF folder under external storage, named after appNo_csf. The
				// folder is not created here, so if it is missing the stream throws and the
				// submission counts as failed.
				String path1 = "";
				String fileName = prefs.getString("appNo_csf", "") + ".pdf";
				path1 = Environment.getExternalStorageDirectory() .getAbsolutePath();
				path1 = path1 + "/PDF/";
				File docsFolder = new File(path1);
				File file = new File(docsFolder, fileName);
				// The reply carries the PDF as Base64 text under EncdPdfcsf; options 0 asks for a
				// plain decode.
				String decodedPDF = submitResponse.getString("EncdPdfcsf");

				byte[] decodedBytes = Base64.decode(decodedPDF, 0);
				// Opening with append false replaces any earlier file of the same name.
				FileOutputStream os = new FileOutputStream(file, false);
				os.write(decodedBytes);

				os.flush();
				os.close();
			} 
			catch (Exception ex)
			{
				// Clearing the reply means any failure, whether in the post, the decode or the
				// file write, shows the error toast instead of the preview.
				submitResponse = null;
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			progressDialog.dismiss();

			// Success requires both a reply and a written file, because any exception above nulls
			// submitResponse.
			if (submitResponse != null) 
			{
				// The host activity must be a ReGenCSF, whose showFragment displays the preview.
				Fragment fragment = new PdfPreviewFragment();
				Bundle args=new Bundle();
				// pdfname is built from the app_no argument while the file was named from
				// appNo_csf, so the two numbers must match for the preview to find the file.
				args.putString("app_Number",app_no);
				args.putString("app_type",app_type);
				args.putString("pdfname",app_no+".pdf");
				fragment.setArguments(args);

				((ReGenCSF) getActivity()).showFragment(fragment);
			} 
			else
				Toast.makeText(getActivity(),"Server is down, Please try after sometime.",Toast.LENGTH_LONG).show();
		}
	}
}
