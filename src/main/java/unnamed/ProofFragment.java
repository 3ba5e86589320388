/*
 * Lets the user pick ID, address and date-of-birth proofs from lists cached as JSON in the
 * "CSF_TEMP" preferences, then posts the chosen ID and DOB proofs to the server. onViewCreated
 * reads the fragment arguments and fills the three spinners through loadProofOptions. The submit
 * button saves the selections to the same preferences and starts UpdateProofTask, which posts the
 * update, fetches and saves a generated PDF for some app types, and on success moves to the next
 * screen through the hosting ReGenCSF activity. The shared updateStatus field carries the outcome
 * from the background work to onPostExecute.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class ProofFragment extends Fragment implements OnClickListener{

	/**
	 * Created in UpdateProofTask.onPreExecute and dismissed in its onPostExecute.
	 */
	public ProgressDialog progressDialog;
	public String[] idProofItems=null,addressItems=null,dobProofItems=null;
	public Spinner idProofSpinner,addressProofSpinner,dobProofSpinner;
	public TextView titleText;
	public JsonResponse json;

	public String appType="",appNumber="";
	public SharedPreferences prefs;
	/**
	 * updateStatus is written on the background thread and read on the UI thread in onPostExecute.
	 */
	public String authType="",authTypeMsg="",updateStatus="";
	public static int sequence=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		/****************
		 * Block screenshots of this screen
		 *********************/
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE , WindowManager.LayoutParams.FLAG_SECURE);
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		View view = inflater.inflate(R.layout.fragment_details, container,false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		new StringBuilder().append(" = ").append(ProofFragment.sequence);
		
		idProofSpinner=(Spinner)view.findViewById(R.id.idproof_spinner);
		addressProofSpinner=(Spinner)view.findViewById(R.id.address_spinner);
		dobProofSpinner=(Spinner)view.findViewById(R.id.dob_spinner);
		titleText=(TextView)view.findViewById(R.id.auth_title_txt);

		// prefs and titleText must be assigned before loadProofOptions, which reads the first and
		// sets text on the second.
		prefs=getActivity().getSharedPreferences("CSF_TEMP", getActivity().MODE_PRIVATE);
		loadProofOptions();

		Button submit=(Button)view.findViewById(R.id.next_send_btn);
		submit.setOnClickListener(this);



		// The adapters are built only after loadProofOptions, because they wrap the arrays it
		// fills.
		ArrayAdapter<String> _data = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, idProofItems);

		_data.setDropDownViewResource(R.layout.spinner_item);
		idProofSpinner.setAdapter(_data);
		// For auth type "3", loadProofOptions has disabled this spinner, so item 3 becomes a fixed
		// choice; the ID list then needs at least four entries.
		if("3".equalsIgnoreCase(authType)){
			idProofSpinner.setSelection(3);
		}
		// Selections are read only at submit time by saveSelections, so these listeners do
		// nothing.
		idProofSpinner
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});


		/*************************Address Proof Spinner***********************************/
		ArrayAdapter<String> _data1 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, addressItems);

		_data1.setDropDownViewResource(R.layout.spinner_item);
		addressProofSpinner.setAdapter(_data1);
		addressProofSpinner
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});


		/**************************** DOB Proof Spinner***********************/

		ArrayAdapter<String> _data2 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, dobProofItems);

		_data2.setDropDownViewResource(R.layout.spinner_item);
		dobProofSpinner.setAdapter(_data2);
		dobProofSpinner
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}


	/**
	 * Runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
	 * onPostExecute back on the UI thread.
	 */
	public class UpdateProofTask extends AsyncTask<Void, Void, Void>{


		@Override
		@SuppressLint("NewApi")
		public Void doInBackground(Void... params) {
			// Resetting the field keeps a success from an earlier run from triggering navigation
			// after this run fails.
			updateStatus="";

			try{

				List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(70);
				valuePairs.add(new BasicNameValuePair("appNo", appNumber ));
				// These values were written by saveSelections just before the task started.
				valuePairs.add(new BasicNameValuePair("iProof", prefs.getString("idproofT_auth","")));
				valuePairs.add(new BasicNameValuePair("dobProof", prefs.getString("dobproofT_auth","")));

				System.out.println("appno"+ appNumber + prefs.getString("idproofT_auth","")+ prefs.getString("dobproofT_auth",""));
				HttpPoster request=new HttpPoster(getActivity());
				String responseJson=request.post("https://portal.example/mobappConnect/Updateprooflist", valuePairs);

				JsonResponse json=new JsonResponse(responseJson);
				// This field carries the result to onPostExecute. If an exception fires before
				// this line, it stays empty.
				updateStatus = json.getString("updated");
				// ESIGN asks for the PDF with isemail "N", while EKYC and CSF use "Y"; PAN
				// requests no PDF here. A failing generatePdf clears updateStatus, so
				// onPostExecute then skips navigation.
				if(updateStatus.equalsIgnoreCase("success")){
					
					if("ESIGN".equalsIgnoreCase(appType)){
						generatePdf(appNumber, "N");
					}
					else if("EKYC".equalsIgnoreCase(appType)){
						generatePdf(appNumber, "Y");
					}
					else if("CSF".equalsIgnoreCase(appType)){
						generatePdf(appNumber, "Y");
					}
				}


			}

			catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The dialog is dismissed first, so it closes whether or not the update succeeded.
			progressDialog.dismiss();
			if(updateStatus.equalsIgnoreCase("success")){

				// ESIGN goes to document upload with the stored proofs. PAN previews "PAN.pdf",
				// while CSF and EKYC preview "<appNumber>.pdf", the name generatePdf saved under.
				// Any other app type stays on this screen.
				if("ESIGN".equalsIgnoreCase(appType)){
					Fragment fr=new DocumentUploadFragment();
					Bundle b=new Bundle();
					b.putString("appno", appNumber);
					b.putString("iProof", prefs.getString("idproofT_auth",""));
					b.putString("dobProof", prefs.getString("dobproofT_auth",""));
					fr.setArguments(b);
					// The cast requires the hosting activity to be a ReGenCSF.
					ReGenCSF ma=(ReGenCSF)getActivity();
					ma.showFragment(fr);
				}
				else if("PAN".equalsIgnoreCase(appType)){
					Fragment fr=new PdfPreviewFragment();
					Bundle b=new Bundle();
					b.putString("app_Number", appNumber);
					b.putString("app_type",appType);
					b.putString("pdfname", "PAN.pdf");
					fr.setArguments(b);
					ReGenCSF ma=(ReGenCSF)getActivity();
					ma.showFragment(fr);
				}
				else if("CSF".equalsIgnoreCase(appType)){
					Fragment fr=new PdfPreviewFragment();
					Bundle b=new Bundle();
					b.putString("app_Number", appNumber);
					b.putString("app_type",appType);
					b.putString("pdfname", appNumber+".pdf");
					fr.setArguments(b);
					ReGenCSF ma=(ReGenCSF)getActivity();
					ma.showFragment(fr);
				}
				else if("EKYC".equalsIgnoreCase(appType)){
					Fragment fr=new PdfPreviewFragment();
					Bundle b=new Bundle();
					b.putString("app_Number", appNumber);
					b.putString("app_type",appType);
					b.putString("pdfname", appNumber+".pdf");
					fr.setArguments(b);
					ReGenCSF ma=(ReGenCSF)getActivity();
					ma.showFragment(fr);
				}
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", " Update in Progress Please Wait...");

		}

	}

	/**
	 * Runs on the background thread. Any exception is printed and clears updateStatus, so the caller
	 * does not navigate when no PDF was saved.
	 */
	public void generatePdf(String appno,String email){
		System.out.println("appno_csf"+appno+email);
		// The name follows the email flag: for appno "A1" with "Y" the file is "A1.pdf", and any
		// other flag gives "CSF.pdf".
		String pdfName="CSF.pdf";
		if("Y".equalsIgnoreCase(email)){
			pdfName=appno+".pdf";
		}		 
		try{ 
			List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(5);
			valuePairs.add(new BasicNameValuePair("appNumberCSF",appno));
			valuePairs.add(new BasicNameValuePair("isemail",email));
			HttpPoster request=new HttpPoster(getActivity());
			String responseJson=request.post("https://portal.example/mobappConnect/GeneratePdfCSF", valuePairs);
			// This assigns the fragment's json field, not a local variable.
			json=new JsonResponse(responseJson);
			String encodedPdf=json.getString("EncdPdfcsf");
			// The response field holds the PDF as Base64, and FileHelper writes it under pdfName.
			// The last argument is true only when the flag is "Y".
			FileHelper.saveBase64Pdf(getActivity(), pdfName, encodedPdf, "Y".equalsIgnoreCase(email));
		}
		catch (Exception e) {
			e.printStackTrace();
			updateStatus="";
		}

	}

	@Override
	public void onClick(View view) {

		// Only the submit button is handled; clicks on any other view are ignored.
		switch (view.getId()) {
		case R.id.next_send_btn:


			// The selections must be committed before the task starts, because doInBackground and
			// onPostExecute read them back from prefs.
			saveSelections();

			UpdateProofTask uTask=new UpdateProofTask();
			// An AsyncTask instance can run only once, so each click creates and starts a new one.
			uTask.execute();

			break;

		default:
			break;
		}
	}

	/*******************
	 * LOAD DROP DOWN OPTION LIST from the JSON stored in preferences
	 */

	public final void loadProofOptions(){

		// The fragment must be created with an arguments Bundle that holds these four keys.
		appType=getArguments().getString("app_type");
		appNumber=getArguments().getString("appno");
		authTypeMsg=getArguments().getString("auth_type_msg");
		authType=getArguments().getString("auth_type");
		titleText.setText(authTypeMsg);
		System.out.println("appno:"+appNumber);
		String jsonObjStr = prefs.getString("jsonobj_csf", "0");
		if (jsonObjStr != null) {
			try {
				JsonResponse responseJson = new JsonResponse(jsonObjStr);
				// Any of these arrays may be null, which the checks below handle by leaving that
				// list empty.
				JsonArray idJsonObj=responseJson.getArray("idJson");
				JsonArray addresJsonObj=responseJson.getArray("addresJson");
				JsonArray dobJsonObj=responseJson.getArray("dobJson");


				ArrayList<String> idProofList=new ArrayList<String>();
				ArrayList<String> addressProofList=new ArrayList<String>();
				ArrayList<String> dobProofList=new ArrayList<String>();
				if(idJsonObj!=null){
					int size=idJsonObj.length();
					for(int i=0;i<size;i++){
						// Each element is turned into its display string with toString.
						idProofList.add(idJsonObj.get(i).toString());

					}
				}
				if(addresJsonObj!=null){
					int size=addresJsonObj.length();
					for(int i=0;i<size;i++){
						addressProofList.add(addresJsonObj.get(i).toString());
					}
				}

				if(dobJsonObj!=null){
					int size=dobJsonObj.length();
					for(int i=0;i<size;i++){
						dobProofList.add(dobJsonObj.get(i).toString());
					}
				}
				// Items are removed by index, so the DOB list must have at least ten entries, and
				// for types "6" and "7" the ID list at least four. Removing an item shifts every
				// later item down by one.
				if("3".equalsIgnoreCase(authType)){
					idProofSpinner.setEnabled(false);
					dobProofList.remove(9);
				}
				else if("6".equalsIgnoreCase(authType) || "7".equalsIgnoreCase(authType)){
					idProofList.remove(3);
					dobProofList.remove(9);
				}
				// toArray fills the presized array and returns it.
				idProofItems=new String[idProofList.size()];
				idProofItems=idProofList.toArray(idProofItems);
				addressItems=new String[addressProofList.size()];
				addressItems=addressProofList.toArray(addressItems);
				dobProofItems=new String[dobProofList.size()];
				dobProofItems=dobProofList.toArray(dobProofItems);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}




	}

	/**
	 * Each spinner must have a selected item here, since getSelectedItem would return null on an
	 * empty adapter. The address choice is not stored.
	 */
	public final void saveSelections(){

		Editor editor = prefs.edit();
		editor.putString("idproofT_auth", idProofSpinner.getSelectedItem().toString());	
		editor.putString("dobproofT_auth", dobProofSpinner.getSelectedItem().toString());	
		// Positions are stored alongside the text under separate keys.
		editor.putInt("idproofP", idProofSpinner.getSelectedItemPosition());
		editor.putInt("dobproofP", dobProofSpinner.getSelectedItemPosition());

		// commit writes synchronously, so the values are in place before UpdateProofTask starts.
		editor.commit();
	}


}
