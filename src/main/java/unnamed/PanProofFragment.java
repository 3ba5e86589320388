/*
 * A screen where the user picks an identity proof and a date-of-birth proof for an application,
 * which are then posted to a server before the next screen opens. Once the activity is created,
 * readArguments fills appType, appNumber and the auth fields, and appType chooses the task that
 * fetches the proof lists: formtype 3 for CSF, formtype 1 for PAN and ESIGN. That task's
 * onPostExecute binds the arrays to the spinners through refreshSpinners. The save button writes
 * the choices to the "TEMP" preferences, and UpdateProofTask reads them back, posts them, builds a
 * PDF and then opens the next fragment. The tasks share the progressDialog, proofListResponse,
 * item-array and updateStatus fields.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class PanProofFragment extends Fragment implements View.OnClickListener {
	public Spinner idProofSpinner, dobProofSpinner;
	public String[] idProofItems = null, addressProofItems = null,dobProofItems = null;
	public JsonResponse jsonResponse;
	public static int debugValue;
	public ProgressDialog progressDialog;
	public SharedPreferences prefs;
	public TextView authMessageView;
	public JsonResponse proofListResponse;
	/**
	 * updateStatus is written on the background thread by UpdateProofTask and read in its
	 * onPostExecute. The two PDF methods reset it to "" on failure, which stops that navigation.
	 * It starts as "", so a first update that throws before assignment opens nothing.
	 */
	public String authType = "", authTypeMsg = "",appType = "",appNumber="",updateStatus="";

	
	/**
	 * This makes a blocking network call and writes a file, so it must run off the main thread. It
	 * is called from UpdateProofTask. All failures are printed; for PAN they clear updateStatus, so
	 * the caller does not go on to a PDF that was not saved. ESIGN goes on to the proof upload,
	 * which does not use this file.
	 */
	public void generatePdf(String appno,String isemail){
		System.out.println("appno"+appno+isemail);
		String pdffileName;
		// Passing "Y" names the file after the application, so appno "1001" gives "1001.pdf",
		// which matches the pdfname that UpdateProofTask gives PdfPreviewFragment for PAN. ESIGN
		// passes "N" and gets the fixed "PAN.pdf".
		if ("Y".equalsIgnoreCase(isemail)) {
			pdffileName = appno + ".pdf";
		}
		else{
			pdffileName ="PAN.pdf";
		}
		try {
			final List<NameValuePair> paramslist = new ArrayList<NameValuePair>(
					5);

			paramslist.add(new BasicNameValuePair("appNumberp", appno));
			paramslist.add(new BasicNameValuePair("isemail", isemail));
			

			new HttpPoster(getActivity());
			String pdfurl = "https://portal.example/mobappConnect/GeneratePdf";
			
			String response = HttpPoster.post(pdfurl, paramslist);
			jsonResponse = new JsonResponse(response);
			// The server returns the PDF as base64 under "EncdPdf", and FileHelper writes it
			// together with the email flag.
			String content = jsonResponse.getString("EncdPdf");
			boolean isemailBoolean = "Y".equalsIgnoreCase(isemail);
			FileHelper.saveBase64Pdf(getActivity(), pdffileName, content, isemailBoolean);
		} catch (Exception e) {
			e.printStackTrace();
			if (!"ESIGN".equalsIgnoreCase(appType)) {
				updateStatus = "";
			}
		}
	}

	/**
	 * Works like generatePdf, but posts appNumberCSF to the CSF endpoint, reads "EncdPdfcsf" and
	 * falls back to "CSF.pdf". Unlike generatePdf, any failure clears updateStatus whatever
	 * appType is, so onPostExecute does not open the preview. UpdateProofTask only calls this with
	 * "Y", so the file is always named appno + ".pdf".
	 */
	public void generateCsfPdf(String appno,String isemail){
		System.out.println("appno_csf"+appno+isemail);
		String pdffileName;
		if ("Y".equalsIgnoreCase(isemail)) {
			pdffileName = appno + ".pdf";
		}
		else{
			pdffileName ="CSF.pdf";
		}
		try {
			final List<NameValuePair> paramslist = new ArrayList<NameValuePair>(
					5);

			paramslist.add(new BasicNameValuePair("appNumberCSF", appno));
			paramslist.add(new BasicNameValuePair("isemail", isemail));
			

			new HttpPoster(getActivity());
			String pdfurl = "https://portal.example/mobappConnect/GeneratePdfCSF";
			
			String response = HttpPoster.post(pdfurl, paramslist);
			jsonResponse = new JsonResponse(response);
			boolean isemailboolean= "Y".equalsIgnoreCase(isemail);
			FileHelper.saveBase64Pdf(getActivity(), pdffileName, jsonResponse.getString("EncdPdfcsf"),isemailboolean);
		} catch (Exception e) {
			e.printStackTrace();
			updateStatus = "";
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE is set on the host activity's window rather than on this view, so it blocks
		// screenshots of every screen shown in that window, and nothing here clears it.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
		View rootView = inflater.inflate(R.layout.fragment_pan_proof, container, false);
		return rootView;
	}
	
	/**
	 * Needs an arguments bundle and an existing authMessageView, so it must run after
	 * onViewCreated, which is why onActivityCreated calls it. A missing key leaves a null string,
	 * and because every appType and authType check puts the constant first, null simply matches no
	 * branch.
	 */
	public final void readArguments() {
		appType = getArguments().getString("app_type");
		appNumber = getArguments().getString("appno");
		System.out.println("appno = "+appNumber);
		authTypeMsg = getArguments().getString("auth_type_msg");
		authType = getArguments().getString("auth_type");
		authMessageView.setText(authTypeMsg);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		new StringBuilder().append(" = ").append(debugValue);
		
		idProofSpinner = (Spinner) view.findViewById(R.id.idproofP);
		dobProofSpinner = (Spinner) view.findViewById(R.id.dobproofP);
		authMessageView = (TextView) view.findViewById(R.id.authmessage);
		// The same private "TEMP" file is written by saveSelections and read back by
		// UpdateProofTask.
		prefs = getActivity().getSharedPreferences("TEMP", Context.MODE_PRIVATE);
		Button button = (Button) view.findViewById(R.id.savedata); 
		button.setOnClickListener(this);
	}
	 
	/**
	 * Both item arrays must be non-null, because ArrayAdapter wraps the array directly. The
	 * onPostExecute checks that call refreshSpinners ensure this.
	 */
	public final void setupSpinners() {
		ArrayAdapter<String> idListAdapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_spinner_item, this.idProofItems);
		ArrayAdapter<String> dobListAdapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_spinner_item, this.dobProofItems);

		idListAdapter.setDropDownViewResource(R.layout.spinnerlist);
		dobListAdapter.setDropDownViewResource(R.layout.spinnerlist);
		
		idProofSpinner.setAdapter(idListAdapter);
		idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			  public void onItemSelected(AdapterView<?> parent, View view,
			    int position, long id) {

			  }
			  public void onNothingSelected(AdapterView<?> parent) {

			     }

			  });
		
		dobProofSpinner.setAdapter(dobListAdapter);
		dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			  public void onItemSelected(AdapterView<?> parent, View view,
			    int position, long id) {

			  }
			  public void onNothingSelected(AdapterView<?> parent) {

			     }

			  });
		
		// For auth type 3 the load tasks keep idJson's entry at index 3, and this forces that
		// choice and locks the spinner. Types 6 and 7 remove that entry instead.
		if ("3".equalsIgnoreCase(authType)) {
			idProofSpinner.setSelection(3);
			idProofSpinner.setEnabled(false);
		}
	}
	
	/**
	 * A spinner has no selected item while its list is empty or no adapter has been set yet, for
	 * example after a failed load. That case only shows a toast and starts no task.
	 */
	public void onClick(View view) {
		
		switch (view.getId()) {	
		case R.id.savedata :
			if (idProofSpinner.getSelectedItem() == null || dobProofSpinner.getSelectedItem() == null) {
				Toast.makeText(getActivity(), "Proof list not loaded, Please try after sometime.", Toast.LENGTH_LONG).show();
				break;
			}
			// The selections must be saved first, because UpdateProofTask reads the proof texts
			// from the preferences rather than from the spinners.
			saveSelections();
			new UpdateProofTask().execute();
			break;
		default :
			break;
		}
	}
	
	/**
	 * Both the visible text and the position are stored. Only the "T" text keys are posted by
	 * UpdateProofTask and passed on to ProofUploadFragment. commit writes synchronously before the
	 * task starts.
	 */
	public final void saveSelections() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("idproofT_auth", idProofSpinner.getSelectedItem().toString());
		editor.putString("dobproofT_auth", dobProofSpinner.getSelectedItem().toString());
		editor.putInt("idproofP_auth", idProofSpinner.getSelectedItemPosition());
		editor.putInt("dobproofP_auth", dobProofSpinner.getSelectedItemPosition());
		
		editor.commit();
	}
	
	/**
	 * Loads the formtype 3 proof lists used for CSF. Six arrays are parsed, but only the id and
	 * dob lists are copied onto the fragment for the spinners.
	 */
	public class LoadProofOptionsTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				
				final List<NameValuePair> paramslist = new ArrayList<NameValuePair>(5);

				paramslist.add(new BasicNameValuePair("statusName", "Individual"));
				paramslist.add(new BasicNameValuePair("formtype", "3"));
				new HttpPoster(getActivity());
				// proofListResponse is assigned on the worker thread and checked in onPostExecute
				// to decide whether the load worked.
				proofListResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/goToprooflist", paramslist));
				
				if(proofListResponse != null) {
					proofListResponse.getString("isdcode");
					
					JsonArray idProofjsonArray = proofListResponse.getArray("idJson");
					JsonArray addressProofjsonArray = proofListResponse.getArray("addresJson");
					JsonArray dobproofjsonArray = proofListResponse.getArray("dobJson"); 
					JsonArray nameChanjsonArray = proofListResponse.getArray("chngNMJson");
					JsonArray fthjsonArray = proofListResponse.getArray("fthJson");
					JsonArray panjsonArray = proofListResponse.getArray("panJson"); 
					
					ArrayList<String> idProofItems = new ArrayList<String>();
					ArrayList<String> addressProofItems = new ArrayList<String>(); 
					ArrayList<String> dobProofItems = new ArrayList<String>();
					ArrayList<String> nameChargeProofItems = new ArrayList<String>();  
					ArrayList<String> fthProofItems = new ArrayList<String>();
					ArrayList<String> panProofItems = new ArrayList<String>();
					
					// A null array leaves its list empty rather than failing.
					if(idProofjsonArray != null) {
						for(int i=0; i<idProofjsonArray.length() ; i++) {
							idProofItems.add(idProofjsonArray.get(i).toString());
						}
					}
					
					if(addressProofjsonArray != null) {
						for(int i=0; i<addressProofjsonArray.length() ; i++) {
							addressProofItems.add(addressProofjsonArray.get(i).toString());
						}
						
					}
					
					if(dobproofjsonArray != null) {
						for(int i=0; i<dobproofjsonArray.length() ; i++) {
							dobProofItems.add(dobproofjsonArray.get(i).toString());
						}
					}
					
					if(nameChanjsonArray != null) {
						for(int i=0; i<nameChanjsonArray.length() ; i++) {
							nameChargeProofItems.add(nameChanjsonArray.get(i).toString());
						}
					}
					
					if(fthjsonArray != null) {
						for(int i=0; i<fthjsonArray.length() ; i++) {
							fthProofItems.add(fthjsonArray.get(i).toString());
						}
					}
					
					if(panjsonArray != null) {
						for(int i=0; i<panjsonArray.length() ; i++) {
							panProofItems.add(panjsonArray.get(i).toString());
						}
					}
					
					// Some authentication types exclude particular proof options
					if ("3".equalsIgnoreCase(authType)) {
						// remove(9) needs at least ten dob entries; with fewer it throws into the
						// catch below. Example: with 12 dob entries and auth type 6, the id entry
						// at index 3 is dropped and later items shift down, and the dob list drops
						// index 9, leaving 11.
						dobProofItems.remove(9);
					} 
					else if ("6".equalsIgnoreCase(authType) || "7".equalsIgnoreCase(authType)){
						idProofItems.remove(3);
						dobProofItems.remove(9);
					}
					
					// The fragment fields are set only after filtering, so an exception earlier
					// keeps their old values, which are null on a first load, and onPostExecute
					// then shows the error toast.
					PanProofFragment.this.idProofItems = idProofItems.toArray(new String[0]);
					PanProofFragment.this.dobProofItems = dobProofItems.toArray(new String[0]);
				}
			} catch (Exception ex) {
				// Every exception, including JSON parsing and the index removals, ends here and is
				// only printed.
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+ex);
			}
			
			return null;
		}
		
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// proofListResponse stays null only when the request or the JsonResponse constructor
			// threw before assignment. Otherwise the spinners are rebuilt from the stored arrays,
			// if both were filled.
			if(proofListResponse != null && PanProofFragment.this.idProofItems != null && PanProofFragment.this.dobProofItems != null) {
				refreshSpinners(PanProofFragment.this);
			} else {
				// An empty but non-null list still reaches refreshSpinners. This toast covers only
				// null fields or a null response.
				Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
			}
		}
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// All three tasks store their dialog in the one shared field, and each onPostExecute
			// dismisses whatever dialog was stored last.
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}
	}
	
	/**
	 * Loads the formtype 1 lists for PAN and ESIGN and also stores addressProofItems. Only idJson
	 * is null-checked, so if addresJson or dobJson is null, the length calls throw into the catch.
	 */
	public class LoadProofListTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				
				final List<NameValuePair> paramslist = new ArrayList<NameValuePair>(5);

				paramslist.add(new BasicNameValuePair("statusName", "Individual"));
				paramslist.add(new BasicNameValuePair("formtype", "1"));
				
				new HttpPoster(getActivity());
				proofListResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/goToprooflist", paramslist));
				System.out.println("responsearrayresponsearray"+proofListResponse);
				
				if(proofListResponse != null) {
					
					JsonArray idProofjsonArray = proofListResponse.getArray("idJson");
					JsonArray addressProofjsonArray = proofListResponse.getArray("addresJson");
					JsonArray dobproofjsonArray = proofListResponse.getArray("dobJson");
					System.out.println("idProofjsonArray"+idProofjsonArray);
					System.out.println("addressProofjsonArray"+addressProofjsonArray.length());
					System.out.println("dobProofjsonArray"+dobproofjsonArray.length());
					
					ArrayList<String> idProofItems = new ArrayList<String>();
					ArrayList<String> addressProofItems = new ArrayList<String>(); 
					ArrayList<String> dobProofItems = new ArrayList<String>(); 
					
					if(idProofjsonArray != null) {
						for(int i=0; i<idProofjsonArray.length() ; i++) {
							idProofItems.add(idProofjsonArray.get(i).toString());
						}
					}
					
					for(int i=0; i<addressProofjsonArray.length() ; i++) {
						addressProofItems.add(addressProofjsonArray.get(i).toString());
					}
					
					for(int i=0; i<dobproofjsonArray.length() ; i++) {
						dobProofItems.add(dobproofjsonArray.get(i).toString());
					}
					
					// Some authentication types exclude particular proof options
					if ("3".equalsIgnoreCase(authType)) {
						dobProofItems.remove(9);
					} 
					else if ("6".equalsIgnoreCase(authType) || "7".equalsIgnoreCase(authType)){
						idProofItems.remove(3);
						dobProofItems.remove(9);
					}
					
					PanProofFragment.this.idProofItems = idProofItems.toArray(new String[0]);
					PanProofFragment.this.addressProofItems = addressProofItems.toArray(new String[0]);
					PanProofFragment.this.dobProofItems = dobProofItems.toArray(new String[0]);
				}
			} catch (Exception ex) {
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+ex);
			}
			
			return null;
		}
		
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Unlike LoadProofOptionsTask, a failed load shows no toast here. The spinners stay
			// empty, and the save button then reports that the list is not loaded.
			if(proofListResponse != null && PanProofFragment.this.idProofItems != null && PanProofFragment.this.dobProofItems != null) {
				refreshSpinners(PanProofFragment.this);
			}
		}
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}
	}
	
	/**
	 * Posts appNo, iProof and dobProof from the preferences to Updateprooflist and reads
	 * "updated". On success it creates the PDF on this same worker thread, before onPostExecute
	 * moves on.
	 */
	public class UpdateProofTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... arguments) {
			try {
				
				final List<NameValuePair> params = new ArrayList<NameValuePair>(70);

				params.add(new BasicNameValuePair("appNo", appNumber));
				params.add(new BasicNameValuePair("iProof", prefs.getString("idproofT_auth", "")));
				params.add(new BasicNameValuePair("dobProof", prefs.getString("dobproofT_auth", "")));
				HttpPoster http = new HttpPoster(getActivity());

				String response_status = http.post("https://portal.example/mobappConnect/Updateprooflist", params);
				JsonResponse jsonResponse = new JsonResponse(response_status);
				updateStatus = jsonResponse.getString("updated");
				System.out.println("Response..."+updateStatus);
				// The match ignores case. ESIGN gets generatePdf with "N", PAN gets generatePdf
				// with "Y", and CSF gets generateCsfPdf with "Y". Each may reset updateStatus to
				// "" if its PDF fails.
				if(updateStatus.equalsIgnoreCase("success")){
					if ("ESIGN".equalsIgnoreCase(appType)) {
						generatePdf(appNumber,"N");
					} else if ("PAN".equalsIgnoreCase(appType)) {
						generatePdf(appNumber,"Y");
					} else if ("CSF".equalsIgnoreCase(appType)) {
						generateCsfPdf(appNumber,"Y");
					}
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
		
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// This check runs after any PDF step has had its chance to clear updateStatus. Because
			// generatePdf keeps "success" for ESIGN, ESIGN still reaches the upload screen even
			// when its PDF failed.
			if(updateStatus.equalsIgnoreCase("success")){
				if ("ESIGN".equalsIgnoreCase(appType)) {
					Fragment fm = new ProofUploadFragment();
					Bundle b = new Bundle();
					b.putString("appno", appNumber);
					// The proof texts come from the same preferences that were posted, so
					// ProofUploadFragment receives exactly the values the server accepted.
					b.putString("iProof", prefs.getString("idproofT_auth", ""));
					b.putString("dobProof", prefs.getString("dobproofT_auth", ""));
					fm.setArguments(b);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fm, "Directesignfrg").commit();
				} else if ("PAN".equalsIgnoreCase(appType)) {
					Fragment fm = new PdfPreviewFragment();
					Bundle b = new Bundle();
					b.putString("app_Number", appNumber);
					b.putString("app_type",appType);
					// appNumber + ".pdf" matches the file name that the "Y" PDF calls wrote.
					b.putString("pdfname",appNumber+".pdf");
					fm.setArguments(b);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fm, "Directesignfrg").commit();
				} else if ("CSF".equalsIgnoreCase(appType)) {
					Fragment fm = new PdfPreviewFragment();
					Bundle b = new Bundle();
					b.putString("app_Number", appNumber);
					b.putString("app_type",appType);
					b.putString("pdfname",appNumber+".pdf");
					fm.setArguments(b);
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fm, "Directesignfrg").commit();
				}
			}
		}
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Replaces any dialog reference left by a load task. onPostExecute above dismisses
			// this one.
			progressDialog = ProgressDialog.show(getActivity(), "", " Update in Progress Please Wait...");
		}
	}

	/**
	 * This runs after onViewCreated, so authMessageView already exists when readArguments sets its
	 * text. Any appType other than CSF, PAN or ESIGN starts no load, which leaves the spinners
	 * empty.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();
		if ("CSF".equalsIgnoreCase(appType)) {
			new LoadProofOptionsTask().execute();
		} else if ("PAN".equalsIgnoreCase(appType)) {
			new LoadProofListTask().execute();
		} else if ("ESIGN".equalsIgnoreCase(appType)) {
			new LoadProofListTask().execute();
		}
	}
	
	/**
	 * A static entry point used by both load tasks' onPostExecute. It only forwards to
	 * setupSpinners on the given fragment, on the main thread.
	 */
	public static void refreshSpinners(PanProofFragment f) {
		f.setupSpinners();
	}
}
