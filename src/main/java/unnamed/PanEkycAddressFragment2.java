/*
 * Fragment that collects a residential address and ID, address and date-of-birth proof choices,
 * posts them to a server, and shows the PDF the server returns. When the view is created it reads
 * its arguments, sets up the inputs and two linked country/state listeners that can force fixed
 * pincodes, and starts ProofListTask, whose results fill the three proof spinners. On submit,
 * onClick validates every field, copies the values into the String fields and starts
 * SubmitEkycTask. That task posts the values, writes the Base64 PDF from the reply to external
 * storage as appNumber.pdf, and then replaces this fragment with PdfPreviewFragment. Both tasks
 * share progressDialog and mark failure by setting their response field to null, which each
 * onPostExecute checks to choose between going on and showing a toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanEkycAddressFragment2 extends Fragment implements View.OnClickListener
{
	/**
	 * View references are bound in onViewCreated and stay null before it runs.
	 */
	public EditText address1Input;

	public EditText address2Input;

	public EditText address3Input;

	public EditText address4Input;

	public EditText cityInput;

	public EditText pincodeInput;

	public Spinner addressProofSpinner;

	public Spinner idProofSpinner;

	public Spinner dobProofSpinner;

	public Spinner stateSpinner;

	public Spinner countrySpinner;

	public Button submitButton;

	/**
	 * ProofListTask fills these arrays on its background thread, and its onPostExecute reads them
	 * to build the spinner adapters.
	 */
	public String[] idProofOptions = null;

	public String[] addressProofOptions = null;

	public String[] dobProofOptions = null;

	/**
	 * Comes from the "appno" argument; it is posted as appNo, names the saved PDF file, and is
	 * passed on to the preview fragment.
	 */
	public String appNumber = "";

	/**
	 * These fields hold a copy of the form, taken in onClick only after validation passes;
	 * SubmitEkycTask posts this copy instead of reading the views.
	 */
	public String address1 = "";

	public String address2 = "";

	public String address3 = "";

	public String address4 = "";

	public String tcdCode = "";

	public String pinCode = "";

	public String country = "";

	public String state = "";

	public String addressProof = "";

	public String idProof = "";

	public String dobProof = "";

	/**
	 * Read from arguments; the values "3", "6" and "7" remove entries from the proof lists and can
	 * lock the ID proof spinner.
	 */
	public String authType = "";

	public String authTypeMessage = "";

	public String appType = "";

	public String pendingValue = "";

	/**
	 * Set by SubmitEkycTask and reset to null on any failure, which its onPostExecute reports as
	 * the server being down.
	 */
	public JsonResponse ekycResponse = null;

	/**
	 * Both tasks share this dialog: each onPreExecute replaces it and each onPostExecute dismisses
	 * it.
	 */
	public ProgressDialog progressDialog;

	public JsonResponse proofResponse;

	/**
	 * Empty public constructor that the framework uses to recreate the fragment; all input comes
	 * in through the arguments Bundle.
	 */
	public PanEkycAddressFragment2()
	{
	}

	/**
	 * The arguments Bundle must be set before this runs, because getArguments() is dereferenced
	 * without a null check.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		appType = getArguments().getString("app_type");
		appNumber = getArguments().getString("appno");
		authTypeMessage = getArguments().getString("auth_type_msg");
		authType = getArguments().getString("auth_type");
		address1Input = (EditText)view.findViewById(R.id.address1Input);
		// Each address line and the city are upper-cased and capped at 25 characters as the user
		// types.
		address1Input.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		address2Input = (EditText)view.findViewById(R.id.address2Input);
		address2Input.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		address3Input = (EditText)view.findViewById(R.id.address3Input);
		address3Input.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		address4Input = (EditText)view.findViewById(R.id.address4Input);
		address4Input.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		cityInput = (EditText)view.findViewById(R.id.cityInput);
		cityInput.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		// The pincode gets no input filter; onClick checks its length and first character.
		pincodeInput = (EditText)view.findViewById(R.id.pincodeInput);
		countrySpinner = view.findViewById(R.id.countrySpinner);
		countrySpinner.setFocusable(true);
		countrySpinner.setFocusableInTouchMode(true);

		stateSpinner = view.findViewById(R.id.stateSpinner);
		TextView tExt = view.findViewById(R.id.address_label);
		// Builds the label from HTML: "Address" followed by a coloured asterisk, a line break,
		// then "Residential Address".
		tExt.setText(Html.fromHtml("<font color=#000000>"+"Address"+"</font>"+"<font color=#DB1F2F>"+"*"+"<br/></font>"+"<font color=#000000>"+"Residential Address"+"</font>"));
		idProofSpinner = view.findViewById(R.id.idProofSpinner);
		addressProofSpinner = view.findViewById(R.id.addressProofSpinner);
		dobProofSpinner = view.findViewById(R.id.dobProofSpinner);
		submitButton = (Button)view.findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);

		// Country choice drives state and pincode. A non-India country moves state to position 38
		// and locks the pincode to 999999, "Please Select" resets state, and India with state
		// "OTHER" locks it to 888888. setSelection on the other spinner can fire that spinner's
		// listener, so the two listeners run in chains.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (!countrySpinner.getSelectedItem().equals("INDIA"))
				{
					if (countrySpinner.getSelectedItem().equals("Please Select"))
					{
						stateSpinner.setSelection(0);
					}
					else
					{
						// Moves state to position 38; if that entry is "OTHER", the state listener
						// then also sets 999999 for the non-India country.
						stateSpinner.setSelection(38);
						pincodeInput.setText("999999");
						pincodeInput.setEnabled(false);
					}
				}
				else
				{
					// For India only the "OTHER" state forces a pincode; any other Indian state
					// leaves the pincode text as it is.
					if (stateSpinner.getSelectedItem().equals("OTHER"))
					{
						pincodeInput.setText("888888");
						pincodeInput.setEnabled(false);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});

		// Applies the same rules from the state side. "OTHER" locks the pincode (999999 outside
		// India, 888888 in India). "Please Select" clears and unlocks the pincode and resets
		// country. Any other state forces country position 1.
		stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (stateSpinner.getSelectedItem().equals("OTHER"))
				{
					if (!countrySpinner.getSelectedItem().equals("INDIA"))
					{
						pincodeInput.setText("999999");
						pincodeInput.setEnabled(false);
					}
					else
					{
						pincodeInput.setText("888888");
						pincodeInput.setEnabled(false);
					}
				}
				else
				{
					if (stateSpinner.getSelectedItem().equals("Please Select"))
					{
						// Resetting country to position 0 fires the country listener's "Please
						// Select" branch, which sets state to 0 again.
						pincodeInput.setText("");
						pincodeInput.setEnabled(true);
						countrySpinner.setSelection(0);
					}
					else
					{
						// The pincode is unlocked, but its text is not cleared, so a forced 999999
						// or 888888 stays until the user edits it.
						countrySpinner.setSelection(1);
						pincodeInput.setEnabled(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});

		// Loading starts only after all spinners are bound, because ProofListTask's onPostExecute
		// sets adapters on them.
		new ProofListTask().execute();
	}

	/**
	 * FLAG_SECURE applies to the whole activity window, not just this fragment; it blocks
	 * screenshots and display on non-secure screens, and nothing in this class clears it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		View view = inflater.inflate(R.layout.fragment_part2_pannumber_addr, container, false);
		return view;
	}

	/**
	 * Every check runs before the decision, so all field errors show at once. Only when all checks
	 * pass are the values copied and SubmitEkycTask started.
	 */
	@Override
	public void onClick(View view)
	{
		// The count starts at 1 for address1 and drops to 0 if address1 is empty. Example:
		// address1 and address3 filled gives 2 and passes, while address1 alone gives 1 and fails
		// the at-least-two rule.
		int num_addr = 1;
		if (view.getId() == R.id.submitButton)
		{
			boolean is_all_validation_Ok = true;
			if (address1Input.getText().toString().equalsIgnoreCase(""))
			{
				is_all_validation_Ok = false;
				num_addr = 0;
				address1Input.setError("Field cannot be empty");
			}
			if (!address2Input.getText().toString().equalsIgnoreCase(""))
			{
				num_addr = num_addr + 1;
				// The duplicate test ignores case. An empty address3 or address4 never matches
				// here, because address2 is known to be non-empty.
				if (address2Input.getText().toString().equalsIgnoreCase(address1Input.getText().toString()) ||
						address2Input.getText().toString().equalsIgnoreCase(address3Input.getText().toString()) ||
						address2Input.getText().toString().equalsIgnoreCase(address4Input.getText().toString()))
				{
					is_all_validation_Ok = false;
					address2Input.setError("Field cannot be same to other address Field.");
				}
			}
			// Only address3 is trimmed for the emptiness test, so a line of spaces counts as empty
			// here; the duplicate comparisons still use the untrimmed text.
			if (!address3Input.getText().toString().trim().equalsIgnoreCase(""))
			{
				num_addr = num_addr + 1;
				if (address3Input.getText().toString().equalsIgnoreCase(address1Input.getText().toString()) ||
						address3Input.getText().toString().equalsIgnoreCase(address2Input.getText().toString()) ||
						address3Input.getText().toString().equalsIgnoreCase(address4Input.getText().toString()))
				{
					is_all_validation_Ok = false;
					address3Input.setError("Field cannot be same to other addres Field.");
				}
			}
			// Pincode checks stop at the first failure: empty, not exactly 6 characters, or a
			// first character of '0' (char code 48).
			if (pincodeInput.length() == 0)
			{
				pincodeInput.setError("Pincode cannot be Empty");
				is_all_validation_Ok = false;
			}
			else if (pincodeInput.length() != 6)
			{
				pincodeInput.setError("Please Enter valid Pincode");
				is_all_validation_Ok = false;
			}
			else if (pincodeInput.getText().toString().charAt(0) == 48)
			{
				pincodeInput.setError("Pincode cannot be start 0");
				is_all_validation_Ok = false;
			}
			// address4 only adds to the count here; it is not checked for duplicates, though
			// address2 and address3 are compared against it.
			if (!address4Input.getText().toString().equalsIgnoreCase(""))
			{
				num_addr = num_addr + 1;
			}
			if (cityInput.getText().toString().equalsIgnoreCase(""))
			{
				cityInput.setError("Field cannot be Empty");
				is_all_validation_Ok = false;
			}
			else if (!cityInput.getText().toString().matches("^[A-Z a-z]{3,25}$"))
			{
				cityInput.setError("Field cannot be Empty");
				is_all_validation_Ok = false;
			}
			if (countrySpinner.getSelectedItem().toString().equals("Please Select"))
			{
				// The cast requires the selected item view to be a TextView. The error is shown on
				// it, and its text and colour are changed.
				TextView errorText = (TextView)countrySpinner.getSelectedView();
				errorText.setError("Please Select Country");
				errorText.setTextColor(getResources().getColor(R.color.colorPrimary)); //just to highlight that this is an error
				errorText.setText("Please Select"); //changes the selected item text to this
				is_all_validation_Ok = false;
			}
			if (stateSpinner.getSelectedItem().toString().equals("Please Select"))
			{
				TextView errorText = (TextView)stateSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.colorPrimary)); //just to highlight that this is an error
				errorText.setText("Please Select"); //changes the selected item text to this
				is_all_validation_Ok = false;
			}
			if (!(num_addr >= 2))
			{
				is_all_validation_Ok = false;
				// The error always goes on address1, even when other lines caused the count to
				// fall short.
				address1Input.setError("Out of address 1 to address 4 at least two should be filled up.");
			}
			// The proof spinner has no adapter when the proof list could not be loaded.
			if (addressProofSpinner.getSelectedItem() == null)
			{
				// No error text is shown for this case, so the tap does nothing visible; the check
				// keeps the toString call on the address proof selection below from getting a null
				// item.
				is_all_validation_Ok = false;
			}
			if (is_all_validation_Ok == true)
			{
				// Copying on the UI thread before starting the task means the background thread
				// only reads fixed strings, never the views.
				address1 = address1Input.getText().toString();
				address2 = address2Input.getText().toString();
				address3 = address3Input.getText().toString();
				address4 = address4Input.getText().toString();
				// The city text is stored in tcdCode and posted under the key "tcd".
				tcdCode = cityInput.getText().toString();
				pinCode = pincodeInput.getText().toString();
				country = countrySpinner.getSelectedItem().toString();
				state = stateSpinner.getSelectedItem().toString();
				addressProof = addressProofSpinner.getSelectedItem().toString();
				idProof = idProofSpinner.getSelectedItem().toString();
				dobProof = dobProofSpinner.getSelectedItem().toString();
				new SubmitEkycTask().execute();
				System.out.println("all validation correct");
			}
		}
	}

	/**
	 * Loads the proof option lists. onPreExecute shows the dialog, doInBackground posts the
	 * request and fills the option arrays, and onPostExecute builds the spinners, or shows a toast
	 * if proofResponse ended up null.
	 */
	public class ProofListTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... events)
		{
			try
			{
				final List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);
				postParams.add(new BasicNameValuePair("statusName", "Individual"));
				postParams.add(new BasicNameValuePair("formtype", "1"));
				new HttpPoster(getActivity());
				String url = "https://www.service.example/mobappConnect/goToprooflist";
				// Any exception from posting or parsing goes to the catch below, which sets
				// proofResponse to null so the UI shows the server-down toast.
				proofResponse = new JsonResponse(HttpPoster.post(url, postParams));
				System.out.println("postParams = " + proofResponse);
				if (proofResponse != null)
				{
					// If one of these arrays is null, its list stays empty and that spinner is
					// later given no options.
					JsonArray idJson = proofResponse.getArray("idJson");
					JsonArray addresJson = proofResponse.getArray("addresJson");
					JsonArray dobJson = proofResponse.getArray("dobJson");
					List<String> idlist = new ArrayList<>();
					List<String> addreslist = new ArrayList<>();
					List<String> doblist = new ArrayList<>();
					if (idJson != null)
					{
						int size = idJson.length();
						for (int i = 0; i < size; i++)
						{
							idlist.add(idJson.get(i).toString());
						}
					}
					if (addresJson != null)
					{
						int size = addresJson.length();
						for (int i = 0; i < size; i++)
						{
							addreslist.add(addresJson.get(i).toString());
						}
					}
					if (dobJson != null)
					{
						int size = dobJson.length();
						for (int i = 0; i < size; i++)
						{
							doblist.add(dobJson.get(i).toString());
						}
					}
					// authType "3" removes the tenth DOB entry, and "6" or "7" also removes the
					// fourth ID entry. Removal is by position, so a shorter list throws
					// IndexOutOfBoundsException, which the catch treats as a failed load.
					if ("3".equalsIgnoreCase(authType))
					{
						doblist.remove(9);
					}
					if ("6".equalsIgnoreCase(authType) || "7".equalsIgnoreCase(authType))
					{
						idlist.remove(3);
						doblist.remove(9);
					}
					idProofOptions = idlist.toArray(new String[0]);
					System.out.println("doblist = " + doblist);
					addressProofOptions = addreslist.toArray(new String[0]);
					System.out.println("doblist = " + doblist);
					dobProofOptions = doblist.toArray(new String[0]);
					System.out.println("doblist = " + doblist);
				}
			}
			catch (Exception e)
			{
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
				proofResponse = null;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			progressDialog.dismiss();
			if (proofResponse != null)
			{
				// Each spinner shows its option array with a custom drop-down layout. The
				// selection listeners do nothing, because the chosen values are read only in
				// onClick.
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_item, idProofOptions);
				dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
				idProofSpinner.setAdapter(dataAdapter);
				idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

					@Override
					public void onNothingSelected(AdapterView<?> parent) { }
				});
				ArrayAdapter<String> addressadapter = new ArrayAdapter<>(getActivity(),
						android.R.layout.simple_spinner_item, addressProofOptions);
				addressadapter.setDropDownViewResource(R.layout.spinner_layout);
				addressProofSpinner.setAdapter(addressadapter);
				addressProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

					@Override
					public void onNothingSelected(AdapterView<?> parent) { }
				});
				ArrayAdapter<String> dobadapter = new ArrayAdapter<>(getActivity(),
						android.R.layout.simple_spinner_item, dobProofOptions);
				dobadapter.setDropDownViewResource(R.layout.spinner_layout);
				dobProofSpinner.setAdapter(dobadapter);
				dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

					@Override
					public void onNothingSelected(AdapterView<?> parent) { }
				});
				// For authType "3" the ID proof is fixed at position 3 and the spinner is
				// disabled, so onClick always submits that entry.
				if ("3".equalsIgnoreCase(authType))
				{
					idProofSpinner.setSelection(3);
					idProofSpinner.setEnabled(false);
				}
			}
			else
			{
				Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Posts the copied form, saves the returned PDF as appNumber.pdf in a PDF folder on external
	 * storage, and on success swaps in PdfPreviewFragment pointing at that file.
	 */
	public class SubmitEkycTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... events)
		{
			try
			{
				final List<NameValuePair> postParams = new ArrayList<NameValuePair>(15);
				postParams.add(new BasicNameValuePair("appNo", appNumber));
				postParams.add(new BasicNameValuePair("Addr1", address1));
				postParams.add(new BasicNameValuePair("Addr2", address2));
				postParams.add(new BasicNameValuePair("Addr3", address3));
				postParams.add(new BasicNameValuePair("Addr4", address4));
				postParams.add(new BasicNameValuePair("tcd", tcdCode));
				postParams.add(new BasicNameValuePair("State", state));
				postParams.add(new BasicNameValuePair("PinCode", pinCode));
				postParams.add(new BasicNameValuePair("Country", country));
				postParams.add(new BasicNameValuePair("idProof", idProof));
				postParams.add(new BasicNameValuePair("addProof", addressProof));
				postParams.add(new BasicNameValuePair("dobProof", dobProof));
				new HttpPoster(getActivity());
				String url = "https://www.service.example/mobappConnect/failedekyc";
				ekycResponse = new JsonResponse(HttpPoster.post(url, postParams));
				// The file name comes only from appNumber, and the stream below opens with append
				// set to false, so a later submit for the same application overwrites the earlier
				// file.
				String pdfName = appNumber + ".pdf";
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
				File dir = new File(path);
				// The result of mkdirs is ignored; if the folder cannot be made, opening the
				// stream throws and the catch treats it as a failure.
				dir.mkdirs();
				File file = new File(dir, pdfName);
				// Canonical paths are compared so that an appNumber which would put the file
				// outside the PDF folder, such as one containing "../", is rejected with an
				// IOException.
				if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
				{
					throw new IOException("Invalid PDF name: " + pdfName);
				}
				// the server returns the generated PDF as Base64 text
				byte[] pdfAsBytes = Base64.decode(ekycResponse.getString("EncdPdf"), 0);
				// Any failure while decoding or writing also sets ekycResponse to null, so a reply
				// whose PDF cannot be saved is handled like a server failure.
				FileOutputStream os;
				os = new FileOutputStream(file, false);
				try
				{
					os.write(pdfAsBytes);
					os.flush();
				}
				finally
				{
					// Closing in finally releases the file handle even when the write fails.
					os.close();
				}
			}
			catch (Exception e)
			{
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
				ekycResponse = null;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			progressDialog.dismiss();

			if (ekycResponse != null)
			{
				Fragment fragment = new PdfPreviewFragment();
				Bundle bundle = new Bundle();
				bundle.putString("app_Number", appNumber);
				// This name must match the file written in doInBackground, or the preview fragment
				// gets a different file name.
				bundle.putString("pdfname", appNumber + ".pdf");
				bundle.putString("app_type", "EKYC");
				fragment.setArguments(bundle);

				FragmentManager ft = getFragmentManager();
				FragmentTransaction fragmentTransaction = ft.beginTransaction();
				// The preview replaces this fragment in the same container. No back-stack entry is
				// added, so Back does not return to this form.
				fragmentTransaction.replace(getId(), fragment).commit();
			}
			else
			{
				Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
			}
		}
	}

}
