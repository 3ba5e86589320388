/*
 * Collects the applicant's proof-document choices and the verifier's capacity, name and place,
 * then either fetches a server-rendered preview PDF or resubmits the whole application held in the
 * activity's shared session maps. onViewCreated fills six spinners from argument arrays, restores
 * earlier choices from ReGenPAN.sessionData, and locks some fields depending on applicant status
 * and form type. Both buttons first run validateInputs, which, when the place is valid, also
 * writes the declaration values back into sessionData and recomputes comparisonResult. generatePdf
 * and FormSubmitTask read those keys, so validation must come first. The two AsyncTasks share the
 * progressDialog field and post name/value pairs built from sessionData through HttpPoster, and
 * the submit task passes its outcome through the submitStatus and submitDetails fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.PanRegenerateFragment;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own click listener for the submit and preview buttons; onClick tells them apart by
 * view id.
 */
public class VerifierDeclarationFragment extends Fragment implements OnClickListener{
	TextView identityProofLabel,addressProofLabel,dobProofLabel,declarationLabel,verifierPlaceLabel;
	TextView errorText;
	/**
	 * The office and representative spinners are filled even when their rows are not made visible,
	 * so validateInputs can always read a selection from each of the seven spinners.
	 */
	public Spinner idProofSpinner,addressProofSpinner,dobProofSpinner,capacitySpinner,officeAddressProofSpinner,repIdProofSpinner,repAddressProofSpinner;
	EditText placeEditText,nameEditText;
	Button submitButton,previewButton;
	/**
	 * Shared by both AsyncTasks: each onPreExecute replaces it, and each onPostExecute dismisses
	 * whichever dialog it holds at that moment.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Result of DateAgeChecker.checkAge on the stored date of birth. Only the value "wrong" is
	 * tested, and it moves an Individual's capacity to position 5 instead of 2.
	 */
	public String dobStatus = "";
	/**
	 * Loaded from the idle_Initials string array in onViewCreated. validateInputs accepts a one-
	 * or two-character name only when it equals one of these entries exactly.
	 */
	String[] initialNames = null;
	/**
	 * Recomputed on each preview or submit from the session: parentGenderCode is M or F for an
	 * Individual and empty otherwise. singleParentCode feeds the preview request and
	 * singleParentFlagCode feeds the submit request.
	 */
	String parentGenderCode = "", singleParentFlagCode = "", singleParentCode="";
	/**
	 * submitStatus and submitDetails are written by FormSubmitTask.doInBackground and read in its
	 * onPostExecute. authStatus and authType come from tempData in onViewCreated and decide the
	 * isAuthChng flag sent on submit.
	 */
	String submitStatus = "",submitDetails ="",authStatus = "",authType = "";
	/**
	 * Holds the last PanComparator result from validateInputs. 0 is the only value that lets a
	 * submit send isAuthChng as N, and the value is also handed to the next fragment as an int.
	 */
	private int comparisonResult = 0;
	
	/**
	 * Public no-argument constructor, which the Fragment framework needs to recreate the fragment.
	 * Its inputs arrive through getArguments and the activity's static session maps.
	 */
	public VerifierDeclarationFragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);	
		// FLAG_SECURE marks the activity window as secure, keeping its content out of screenshots
		// and non-secure displays. It is set on the hosting activity's window, and nothing in this
		// class clears it again.
		getActivity().getWindow().setFlags(LayoutParams.FLAG_SECURE,LayoutParams.FLAG_SECURE);
		return inflater.inflate(R.layout.declaration, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ReGenPAN)getActivity()).updateButtonStates();	
		identityProofLabel = (TextView) view.findViewById(R.id.idlabel);
		addressProofLabel = (TextView) view.findViewById(R.id.addrlabel);
		dobProofLabel = (TextView) view.findViewById(R.id.doblabel);
		TextView repIdProofLabel = (TextView) view.findViewById(R.id.repidtextlabel);
		TextView repAddrLabel = (TextView) view.findViewById(R.id.repaddrtextlabel);
		TextView offAddrProofLabel = (TextView) view.findViewById(R.id.offaddrlabeltext);
		declarationLabel = (TextView) view.findViewById(R.id.declabel);
		verifierPlaceLabel = (TextView) view.findViewById(R.id.verifyplacetextlabel);
		errorText = (TextView) view.findViewById(R.id.msg);
		
		idProofSpinner = (Spinner) view.findViewById(R.id.idproofspinner);
		addressProofSpinner = (Spinner) view.findViewById(R.id.addrproofspinner);
		dobProofSpinner = (Spinner) view.findViewById(R.id.dobproofspinner);
		LinearLayout offAddrPrfLayout = (LinearLayout) view.findViewById(R.id.officeaddrproofrow);
		LinearLayout repIdPrfLayout = (LinearLayout) view.findViewById(R.id.repidproofrow);
		LinearLayout repAddrPrfLayout = (LinearLayout) view.findViewById(R.id.repaddrproofrow);
		officeAddressProofSpinner = (Spinner) view.findViewById(R.id.offaddrproofspinner);
		repIdProofSpinner = (Spinner) view.findViewById(R.id.repidproofspinner);
		repAddressProofSpinner = (Spinner) view.findViewById(R.id.repaddrproofspinner);
		// The capacity spinner gets no adapter in this method. Its selected position is matched
		// against the applicant status in validateInputs.
		capacitySpinner = (Spinner) view.findViewById(R.id.declaration_spinner);
		
		placeEditText = (EditText) view.findViewById(R.id.place_text);
		// AllCaps turns typed letters to upper case so the input fits the uppercase-only place
		// pattern in validateInputs, and the 30-character cap equals that pattern's upper bound.
		placeEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});		
		nameEditText = (EditText) view.findViewById(R.id.name_text);
		// The 75-character cap matches the {3,75} bound of the name pattern checked in
		// validateInputs.
		nameEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
		
		submitButton = (Button) view.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		previewButton = (Button) view.findViewById(R.id.preview_button);
		previewButton.setOnClickListener(this);
		
		Resources res = getResources();
        initialNames = res.getStringArray(R.array.idle_Initials);
		
		// Each label is built from HTML so the question text and a red asterisk marking the field
		// as required can share one TextView.
		identityProofLabel.setText(Html.fromHtml("<font color=#000000>Which of these documents are you <br/>submitting as an Identity Proof</font><font color=#DB1F2F>*</font>"));
		addressProofLabel.setText(Html.fromHtml("<font color=#000000>Which of these documents are you<br/>submitting as an Address Proof</font><font color=#DB1F2F>*</font>"));
		repIdProofLabel.setText(Html.fromHtml("<font color=#000000>Which of these documents are you <br/>submitting as a Representative Assessee Identity Proof</font><font color=#DB1F2F>*</font>"));
		repAddrLabel.setText(Html.fromHtml("<font color=#000000>Which of these documents are you<br/>submitting as a Representative Assessee Address Proof</font><font color=#DB1F2F>*</font>"));
		dobProofLabel.setText(Html.fromHtml("<font color=#000000>Which of these documents are you<br/>submitting as a DOB Proof</font><font color=#DB1F2F>*</font>"));
		offAddrProofLabel.setText(Html.fromHtml("<font color=#000000>Which of these documents are you<br/>submitting as a Office Address Proof</font><font color=#DB1F2F>*</font>"));
		declarationLabel .setText( Html.fromHtml("<font color=#000000>You do hereby declare that whatever<br/>stated above is true in the capacity of</font><font color=#DB1F2F>*</font>"));
		verifierPlaceLabel.setText(Html.fromHtml("<font color=#000000>Verifier Place</font><font color=#DB1F2F>*</font>"));
		// The fragment must be created with arguments holding all four arrays. offAddrProofArray
		// is dereferenced straight away by the print below, and the other three feed the adapters
		// directly.
		String[] idProofList = getArguments().getStringArray("idProofArray");
		String[] addrProofList = getArguments().getStringArray("addrProofArray");
		String[] dobProofList = getArguments().getStringArray("dobProofArray");
		String[] offAddrProofList = getArguments().getStringArray("offAddrProofArray");
		System.out.println("offAddrProofArray.toString() = "+offAddrProofList.toString());
		// Prefills the place from the session. The key must already exist, because toString is
		// called on the looked-up value directly; the same holds for every sessionData and
		// tempData read in this class that has no null check.
		placeEditText.setText(ReGenPAN.sessionData.get("Reg_verifier_place").toString());		
		//ID PROOF
		ArrayAdapter<?> adapter1 = new ArrayAdapter<Object>(getActivity(),android.R.layout.simple_spinner_item,idProofList);
		adapter1.setDropDownViewResource(R.layout.spinner_layout);
		idProofSpinner.setAdapter(adapter1);
		// These listeners do nothing; selections are only read when validateInputs runs.
		idProofSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { }

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		
		//ADDRESS PROOF
		ArrayAdapter<?> adapter2 = new ArrayAdapter<Object>(getActivity(),android.R.layout.simple_spinner_item,addrProofList);
		adapter2.setDropDownViewResource(R.layout.spinner_layout);
		addressProofSpinner.setAdapter(adapter2);
		addressProofSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { }

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		
		//	DOB PROOF
		ArrayAdapter<?> adapter3 = new ArrayAdapter<Object>(getActivity(),android.R.layout.simple_spinner_item,dobProofList);
		adapter3.setDropDownViewResource(R.layout.spinner_layout);
		dobProofSpinner.setAdapter(adapter3);
		dobProofSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { }

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
				
		
		//	OFFICE ADDR PROOF
		ArrayAdapter<?> adapter4 = new ArrayAdapter<Object>(getActivity(),android.R.layout.simple_spinner_item,offAddrProofList);
		adapter4.setDropDownViewResource(R.layout.spinner_layout);
		officeAddressProofSpinner.setAdapter(adapter4);
		officeAddressProofSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { }

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
				
		//	REP ID PROOF
		ArrayAdapter<?> adapter5 = new ArrayAdapter<Object>(getActivity(),android.R.layout.simple_spinner_item,idProofList);
		adapter5.setDropDownViewResource(R.layout.spinner_layout);
		repIdProofSpinner.setAdapter(adapter5);
		repIdProofSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { }

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
				
		//	REP ADDRESS PROOF						
		ArrayAdapter<?> adapter6 = new ArrayAdapter<Object>(getActivity(),android.R.layout.simple_spinner_item,addrProofList);
		adapter6.setDropDownViewResource(R.layout.spinner_layout);
		repAddressProofSpinner.setAdapter(adapter6);
		repAddressProofSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) { }

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		
		//FOR OFFICE ADDRESS, SHOW OFFICE ADDRESS PROOF LAYOUT
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual") && ReGenPAN.sessionData.get("Reg_addr_flag").toString().equalsIgnoreCase("OFFICE")){
			offAddrPrfLayout.setVisibility(View.VISIBLE);
			System.out.println("office address visible = ");
		}
		
		//IF A REP ASSESSEE TITLE IS SET, SHOW REP ID AND ADDRESS PROOF LAYOUTS
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual") && !ReGenPAN.sessionData.get("Reg_rep_title").toString().equalsIgnoreCase("")){
			repIdPrfLayout.setVisibility(View.VISIBLE);
			repAddrPrfLayout.setVisibility(View.VISIBLE);
		}
		
		// Restores an earlier selection by looking the stored text up among the spinner's items
		// via the activity; when the key is absent, -1 is passed to setSelection instead. The same
		// pattern repeats for each of the six proof spinners.
		if(ReGenPAN.sessionData.get("Reg_id_proof") != null){
			int i  = ((ReGenPAN)getActivity()).findSpinnerIndexOrZero(idProofSpinner, ReGenPAN.sessionData.get("Reg_id_proof").toString());
			idProofSpinner.setSelection(i);
		}else
			idProofSpinner.setSelection(-1);
		
		if(ReGenPAN.sessionData.get("Reg_add_proof") != null){
			int ap = ((ReGenPAN)getActivity()).findSpinnerIndexOrZero(addressProofSpinner, ReGenPAN.sessionData.get("Reg_add_proof").toString());
			addressProofSpinner.setSelection(ap);
		}else
			addressProofSpinner.setSelection(-1);
		if(ReGenPAN.sessionData.get("Reg_dob_proof") != null){
			int dob = ((ReGenPAN)getActivity()).findSpinnerIndexOrZero(dobProofSpinner,ReGenPAN.sessionData.get("Reg_dob_proof").toString());
			dobProofSpinner.setSelection(dob);
		}else
			dobProofSpinner.setSelection(-1);
		if(ReGenPAN.sessionData.get("Reg_officeAddrdProof") != null){
			int offAp = ((ReGenPAN)getActivity()).findSpinnerIndexOrZero(officeAddressProofSpinner, ReGenPAN.sessionData.get("Reg_officeAddrdProof").toString());
			officeAddressProofSpinner.setSelection(offAp);
		}else
			officeAddressProofSpinner.setSelection(-1);
		
		if(ReGenPAN.sessionData.get("Reg_repAddrProof") != null){
			int repAp = ((ReGenPAN)getActivity()).findSpinnerIndexOrZero(repAddressProofSpinner, ReGenPAN.sessionData.get("Reg_repAddrProof").toString());
			repAddressProofSpinner.setSelection(repAp);
		}else
			repAddressProofSpinner.setSelection(-1);
		if(ReGenPAN.sessionData.get("Reg_repIdProof") != null){
			int repIdProof  = ((ReGenPAN)getActivity()).findSpinnerIndexOrZero(repIdProofSpinner, ReGenPAN.sessionData.get("Reg_repIdProof").toString());
			repIdProofSpinner.setSelection(repIdProof);
		}else
			repIdProofSpinner.setSelection(-1);
		
		// dobStatus is computed from Reg_dob by the same checkAge call whatever the applicant
		// status.
		DateAgeChecker dateValidator = new DateAgeChecker();
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){
			dobStatus = dateValidator.checkAge(ReGenPAN.sessionData.get("Reg_dob").toString());
		}else {
			dobStatus = dateValidator.checkAge(ReGenPAN.sessionData.get("Reg_dob").toString());
		}
		// Only an Individual gets the name field prefilled from the name on card; for any other
		// status the verifier name starts empty.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){
			nameEditText.setText(ReGenPAN.sessionData.get("Reg_nameoncard").toString());
		}else
			nameEditText.setText("");
		// For an Individual the capacity is forced and locked: position 5 when checkAge reported
		// wrong, otherwise position 2. These are the two positions validateInputs accepts for an
		// Individual, so the locked choice always passes that check.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){
			if(dobStatus.equals("wrong")){
				capacitySpinner.setSelection(5);
				capacitySpinner.setEnabled(false);
			}
			else{ 
				capacitySpinner.setSelection(2);
				capacitySpinner.setEnabled(false);
			}
		}		
		// A Hindu Undivided family is locked to position 3, the one position validateInputs
		// accepts for that status. Every other status leaves the capacity spinner for the user to
		// choose.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family")){
			capacitySpinner.setSelection(3);
			capacitySpinner.setEnabled(false);
		}
		
		// Read once here and kept in fields so that FormSubmitTask can decide isAuthChng without
		// reading tempData again.
		authStatus = ReGenPAN.tempData.get("auth_sts").toString();
		authType = ReGenPAN.tempData.get("auth_type").toString();
		//SET DEFAULT AND DISABLED FOR EKYC
		if("EKYC".equals(ReGenPAN.tempData.get("form_type").toString())){
			idProofSpinner.setSelection(3);
			idProofSpinner.setEnabled(false);
			addressProofSpinner.setSelection(3);
			addressProofSpinner.setEnabled(false);
			dobProofSpinner.setSelection(9);
			dobProofSpinner.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {		
		// Submit path: validate, then require a network connection, then ask for confirmation.
		// FormSubmitTask is started only from the confirmation dialog's Yes button.
		if(v.getId() == R.id.submit_button) {
			if(validateInputs()) {
				// Without a connection the no-network dialog is shown and nothing is sent.
				if(ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected()) {
					confirmSubmit();	
				}else
					showNoNetworkDialog();
			}
		}
		// Preview path: validate and start the PDF task at once, with no network check and no
		// confirmation. A failed request ends in the task's error toast.
		if(v.getId() == R.id.preview_button) {
			if(validateInputs()){
				new PdfPreviewTask().execute();
			}
		}
	}
	
	/**
	 * Fetches the preview in the background and opens it. pdfGenerated is written in
	 * doInBackground and read in onPostExecute, which AsyncTask runs on the main thread after the
	 * background work has finished.
	 */
	private class PdfPreviewTask extends AsyncTask<Void, Void, Void>{
		boolean pdfGenerated;

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismisses before the detach check so the dialog is closed even when the fragment has
			// already left its activity.
			progressDialog.dismiss();
			// getActivity is null once the fragment is detached, so in that case both the viewer
			// launch and the toast are skipped.
			if(getActivity() == null) return;
			if(pdfGenerated == true){
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);	
				// Must name the same cache-directory file that generatePdf writes, ReviewPan.pdf.
				File reviewPdf = new File(getActivity().getCacheDir() + "/", "ReviewPan.pdf");
				// FileProvider hands the viewer a content URI instead of a file path. The
				// authority must match the provider the app declares, and the cache directory must
				// be among its configured paths, or getUriForFile throws.
				Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", reviewPdf);
				// Without this read grant, the receiving viewer could not open the content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(fileUri, "application/pdf");
				startActivity(intent);
			}else{
				Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();	
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stores the new dialog in the shared field so onPostExecute can dismiss it.
			progressDialog = ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {			
			// generatePdf runs off the main thread because it makes a blocking HTTP post and
			// writes a file.
			pdfGenerated = generatePdf();			
			return null;
		}
	}
	
	/**
	 * Posts the session's application data to the preview endpoint and, on a success status,
	 * writes the decoded PDF to ReviewPan.pdf in the cache directory. Returns true only after that
	 * file has been written. A non-success status, or any exception while posting, parsing or
	 * writing, returns false.
	 */
	public boolean generatePdf(){
		String app_lastname = "", fth_lastname = "";
		String oth_lname = "", oth_mname = "", oth_fname = "";
		String residence_addr1 = "", residence_addr2 = "", residence_addr3 = "", residence_addr4 = "";
		String residence_dist = "", residence_state = "", residence_pin = "";
		String pan_gender;
		String pan_birthdate;
		// Starts as the text "null", which non-Individual applicants send unchanged as YesS.
		String otherNameFlag = "null";
		String bTitle = "";
		// Other-name mapping for an Individual: a flag of Y sends Y with the other names and the
		// applicant title, N sends N with blanks, and any other value sends an empty flag with
		// blanks. For example, a stored lowercase y does not equal Y, so it ends as an empty flag.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){ 
			app_lastname = ReGenPAN.sessionData.get("Reg_appl_lname").toString();
			pan_gender = ReGenPAN.sessionData.get("Reg_gender").toString();
			pan_birthdate = ReGenPAN.sessionData.get("Reg_dob").toString();
			if(ReGenPAN.sessionData.get("Reg_oth_nm_flag").toString().equals("Y")){
				oth_lname = ReGenPAN.sessionData.get("Reg_oth_lname").toString();
				oth_mname = ReGenPAN.sessionData.get("Reg_oth_mname").toString();
				oth_fname = ReGenPAN.sessionData.get("Reg_oth_fname").toString();
				bTitle = ReGenPAN.sessionData.get("Reg_appl_title").toString();
				otherNameFlag = "Y";
			}
			else{ 
				otherNameFlag = "";
				oth_lname = "";
				oth_mname = "";
				oth_fname = "";
				bTitle = "";
			}
			// Runs after the if/else above, so for N it only changes the flag from empty to N; the
			// name fields are already blank by then.
			if(ReGenPAN.sessionData.get("Reg_oth_nm_flag").toString().equals("N")){ 
				otherNameFlag = "N";
				oth_lname = "";
				oth_mname = "";
				oth_fname = "";
				bTitle = "";
			} }
		else{ 
			app_lastname = ReGenPAN.sessionData.get("Reg_appl_lname").toString();
			pan_gender = ReGenPAN.sessionData.get("Reg_gender").toString();
			pan_birthdate = ReGenPAN.sessionData.get("Reg_dob").toString();
			otherNameFlag = "null";				
			oth_lname = "";
			oth_mname = "";
			oth_fname = "";
			bTitle = "";}
		String pan_titlename = ReGenPAN.sessionData.get("Reg_appl_title").toString();
		fth_lastname = ReGenPAN.sessionData.get("Reg_fth_lname").toString();
		String fth_midname = ReGenPAN.sessionData.get("Reg_fth_mname").toString();
		String fth_firstname = ReGenPAN.sessionData.get("Reg_fth_fname").toString();
		residence_addr1 = ReGenPAN.sessionData.get("Reg_res_addr1").toString();
		residence_addr2 = ReGenPAN.sessionData.get("Reg_res_addr2").toString();
		residence_addr3 = ReGenPAN.sessionData.get("Reg_res_addr3").toString();
		residence_addr4 = ReGenPAN.sessionData.get("Reg_res_addr4").toString();
		residence_dist = ReGenPAN.sessionData.get("Reg_res_dist").toString();
		residence_state = ReGenPAN.sessionData.get("Reg_res_state").toString(); 
		residence_pin = ReGenPAN.sessionData.get("Reg_res_pin").toString();
		String residence_country = ReGenPAN.sessionData.get("Reg_res_country").toString();	
		
		String office_nameland = ReGenPAN.sessionData.get("Reg_off_name").toString();
		String office_flat = ReGenPAN.sessionData.get("Reg_off_addr1").toString();
		String office_road = ReGenPAN.sessionData.get("Reg_off_addr2").toString();
		String office_areaname = ReGenPAN.sessionData.get("Reg_off_addr3").toString(); 
		String office_townname = ReGenPAN.sessionData.get("Reg_off_addr4").toString();
		String office_dist = ReGenPAN.sessionData.get("Reg_off_dist").toString();	
		String office_state =  ReGenPAN.sessionData.get("Reg_off_state").toString();
		String office_pin = ReGenPAN.sessionData.get("Reg_off_pin").toString();
		String office_country = ReGenPAN.sessionData.get("Reg_off_country").toString();
		
		String comm_address_flag = ReGenPAN.sessionData.get("Reg_addr_flag").toString();
		String isdcountycode_country = ReGenPAN.sessionData.get("Reg_tel_country").toString();  
		System.out.println("c34 isd country = "+isdcountycode_country);
		String areastdcode = ReGenPAN.sessionData.get("Reg_tel_std").toString();
		String phoneno_mobile = ReGenPAN.sessionData.get("Reg_tel_phone").toString();
		String email_id = ReGenPAN.sessionData.get("Reg_tel_email").toString();
		
		String company_registration = ReGenPAN.sessionData.get("Reg_registration_no").toString();
		System.out.println("registration no = "+company_registration);
		// Each income-source flag is normalised: Y in any case becomes Y, and every other value,
		// including an empty one, becomes N.
		String salaried_flag = ReGenPAN.sessionData.get("Reg_salaried_flag").toString().equalsIgnoreCase("Y")?"Y":"N"; 
		String HousePro_flag = ReGenPAN.sessionData.get("Reg_houseproperty_flag").toString().equalsIgnoreCase("Y")?"Y":"N";
		String Other_income_flag = ReGenPAN.sessionData.get("Reg_incom_oth_flag").toString().equalsIgnoreCase("Y")?"Y":"N";
		String Bus_flag = "";String bus_category = "";
		// The business category is sent only alongside a Y business flag; otherwise profesType
		// goes out empty.
		if(ReGenPAN.sessionData.get("Reg_business_flag").toString().equalsIgnoreCase("Y")){ 
			Bus_flag = "Y"; bus_category = ReGenPAN.sessionData.get("Reg_business_code").toString();} 
		else{ 
			Bus_flag = "N"; bus_category = "";}
		 String Capital_gain_flag = ReGenPAN.sessionData.get("Reg_capitalgain_flag").toString().equalsIgnoreCase("Y")?"Y":"N";
		 String no_income_flag = ReGenPAN.sessionData.get("Reg_noincom_flag").toString().equalsIgnoreCase("Y")?"Y":"N";
		 String adhar_number = ReGenPAN.sessionData.get("Reg_aadhaar_no").toString();
		String mth_lastname1 = ReGenPAN.sessionData.get("Reg_mth_lname").toString();
		String mth_firstname1 = ReGenPAN.sessionData.get("Reg_mth_fname").toString();
		String mth_midname1 = ReGenPAN.sessionData.get("Reg_mth_mname").toString();
		// vereason_flag holds Reg_verifier_name, ver_last_lname holds Reg_appl_fname and
		// ver_fthname holds Reg_appl_mname. They are posted as verifynameT, fname and mname.
		String vereason_flag = ReGenPAN.sessionData.get("Reg_verifier_name").toString();
		String ver_bName = ReGenPAN.sessionData.get("Reg_appl_title").toString();
		String ver_last_lname = ReGenPAN.sessionData.get("Reg_appl_fname").toString();
		String ver_fthname = ReGenPAN.sessionData.get("Reg_appl_mname").toString();
		String nameoncard = ReGenPAN.sessionData.get("Reg_nameoncard").toString();
		String rep_bName = ReGenPAN.sessionData.get("Reg_rep_title").toString();
		String rep_lastname = ReGenPAN.sessionData.get("Reg_rep_lname").toString();
		String rep_midname = ReGenPAN.sessionData.get("Reg_rep_mname").toString();
		String rep_firstname = ReGenPAN.sessionData.get("Reg_rep_fname").toString();
		String rep_addr1 = ReGenPAN.sessionData.get("Reg_rep_addr1").toString(); 
		String rep_addr2 = ReGenPAN.sessionData.get("Reg_rep_addr2").toString();
		String rep_addr3 = ReGenPAN.sessionData.get("Reg_rep_addr3").toString();
		String rep_addr4 = ReGenPAN.sessionData.get("Reg_rep_addr4").toString();
		String rep_dist = ReGenPAN.sessionData.get("Reg_rep_dist").toString();
		String rep_state = ReGenPAN.sessionData.get("Reg_rep_state").toString();
		String rep_pin = ReGenPAN.sessionData.get("Reg_rep_pin").toString();		
		// These proof, capacity and verifier keys are written by validateInputs. They reflect the
		// current screen only because onClick validates before starting this task.
		String proofof_id = ReGenPAN.sessionData.get("Reg_id_proof").toString();
		String proofof_address = ReGenPAN.sessionData.get("Reg_add_proof").toString();
		String proofof_dob = ReGenPAN.sessionData.get("Reg_dob_proof").toString();
		String bsCode = ReGenPAN.sessionData.get("Reg_business_code").toString();
		String capacity = ReGenPAN.sessionData.get("Reg_incapacityof").toString();
		String verifier_place = ReGenPAN.sessionData.get("Reg_verifier_place").toString();	
		// 80 is only the starting capacity; the list grows if more pairs are added.
		List<NameValuePair> postParam=new ArrayList<NameValuePair>(80);
		
		String formType = ReGenPAN.sessionData.get("Reg_appl_sts").toString(); 
		postParam.add(new BasicNameValuePair("stt",formType));
		postParam.add(new BasicNameValuePair("b_name",pan_titlename));
		postParam.add(new BasicNameValuePair("lname", app_lastname));
		postParam.add(new BasicNameValuePair("fname", ver_last_lname));
		postParam.add(new BasicNameValuePair("mname", ver_fthname));
		// An Individual sends the stored name on card, while every other status sends its last
		// name in that slot.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual"))postParam.add(new BasicNameValuePair("nameoncard", nameoncard));
		else	postParam.add(new BasicNameValuePair("nameoncard", app_lastname));
		postParam.add(new BasicNameValuePair("YesS", otherNameFlag));
		postParam.add(new BasicNameValuePair("b_nameOT", bTitle));
		postParam.add(new BasicNameValuePair("lnameOT", oth_lname));
		postParam.add(new BasicNameValuePair("fnameOT", oth_fname));
		postParam.add(new BasicNameValuePair("mnameOT", oth_mname));
		postParam.add(new BasicNameValuePair("genderf", pan_gender));
		postParam.add(new BasicNameValuePair("dobb",pan_birthdate));
		postParam.add(new BasicNameValuePair("lname1",fth_lastname));
		postParam.add(new BasicNameValuePair("mname1",fth_midname));
		postParam.add(new BasicNameValuePair("fname1",fth_firstname));
		postParam.add(new BasicNameValuePair("lname2",mth_lastname1));
		postParam.add(new BasicNameValuePair("mname2",mth_midname1));
		postParam.add(new BasicNameValuePair("fname2",mth_firstname1));
		// Individuals send M when Reg_mth_fth_flag is M in any case, and F for every other value;
		// other statuses send an empty code. This writes the shared field, which FormSubmitTask
		// recomputes the same way.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){				
			if(ReGenPAN.sessionData.get("Reg_mth_fth_flag").toString().equalsIgnoreCase("M"))				
				parentGenderCode = "M";
			else	
				parentGenderCode = "F";
		}else	
			parentGenderCode = "";
		// Y only for a Y flag in any case, N for any other value, and empty for non-Individual
		// statuses.
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){
			if(ReGenPAN.sessionData.get("Reg_singleParentFlag").toString().equalsIgnoreCase("Y"))				
				singleParentCode = "Y";
			else	singleParentCode = "N";
		}else	singleParentCode = "";
		postParam.add(new BasicNameValuePair("prwSingleParentFlag", singleParentCode));
		postParam.add(new BasicNameValuePair("opt_mothername", parentGenderCode));		
		postParam.add(new BasicNameValuePair("fbdnumber",residence_addr1));
		postParam.add(new BasicNameValuePair("nameofbuildvillage",residence_addr2));
		postParam.add(new BasicNameValuePair("rslpost",residence_addr3));
		postParam.add(new BasicNameValuePair("altsubdiv",residence_addr4));
		postParam.add(new BasicNameValuePair("tcd",residence_dist));
		System.out.println("pincode="+residence_pin);
		postParam.add(new BasicNameValuePair("pinzcode",residence_pin));
		postParam.add(new BasicNameValuePair("StUnionTerritoryT",residence_state));
		postParam.add(new BasicNameValuePair("countrynameT",residence_country));		
		postParam.add(new BasicNameValuePair("nameofoffice",office_nameland));
		postParam.add(new BasicNameValuePair("fbdnumber1",office_flat));
		postParam.add(new BasicNameValuePair("nameofbuildvillage1",office_road));
		postParam.add(new BasicNameValuePair("rslpost1",office_areaname));
		postParam.add(new BasicNameValuePair("altsubdiv1",office_townname));
		postParam.add(new BasicNameValuePair("tcd1",office_dist));
		postParam.add(new BasicNameValuePair("pinzcode1",office_pin));
		postParam.add(new BasicNameValuePair("StUnionTerritory2T",office_state));
		postParam.add(new BasicNameValuePair("countryname2T",office_country));
		postParam.add(new BasicNameValuePair("addressforcomT",comm_address_flag));
		postParam.add(new BasicNameValuePair("areastdcode",areastdcode));
		postParam.add(new BasicNameValuePair("telemobile",phoneno_mobile));
		postParam.add(new BasicNameValuePair("emailid",email_id));
		postParam.add(new BasicNameValuePair("aadharnoS",adhar_number));
		postParam.add(new BasicNameValuePair("company_reg", company_registration));		
		// Reuses the nameoncard variable for the Aadhaar name. The nameoncard pair added earlier
		// already holds the previous string, so it is not affected.
		nameoncard = ReGenPAN.sessionData.get("Reg_aadhaar_name").toString();
		postParam.add(new BasicNameValuePair("nameonaadhar", nameoncard));
		// The Aadhaar enrolment, date-of-birth and gender fields are always sent empty in the
		// preview.
		postParam.add(new BasicNameValuePair("enrolmentid", ""));
		postParam.add(new BasicNameValuePair("dob_onaadhar",""));
		postParam.add(new BasicNameValuePair("gender_aadhar",""));
		postParam.add(new BasicNameValuePair("isdcountycodeT",isdcountycode_country));
		// The preview always sends citizen as Y, whereas the submit request sends the stored
		// Reg_citizen value.
		postParam.add(new BasicNameValuePair("citizen","Y"));		
		postParam.add(new BasicNameValuePair("key1",salaried_flag));
		postParam.add(new BasicNameValuePair("key2",HousePro_flag));
		postParam.add(new BasicNameValuePair("key3",Other_income_flag));
		postParam.add(new BasicNameValuePair("key4",Bus_flag));
		postParam.add(new BasicNameValuePair("profesType",bus_category));
		postParam.add(new BasicNameValuePair("key5",Capital_gain_flag));
		postParam.add(new BasicNameValuePair("key6",no_income_flag));		
		postParam.add(new BasicNameValuePair("b_nameIncomeT", rep_bName));
		postParam.add(new BasicNameValuePair("income_lnameS",rep_lastname));
		postParam.add(new BasicNameValuePair("income_mnameS",rep_midname));
		postParam.add(new BasicNameValuePair("income_fnameS",rep_firstname));
		postParam.add(new BasicNameValuePair("income_fbdnumberS",rep_addr1));
		postParam.add(new BasicNameValuePair("income_pbuildvillageS",rep_addr2));
		postParam.add(new BasicNameValuePair("income_roadslpostofficeS",rep_addr3));
		postParam.add(new BasicNameValuePair("income_arealtsubdivS",rep_addr4));
		postParam.add(new BasicNameValuePair("income_tcitydisttS",rep_dist));
		postParam.add(new BasicNameValuePair("StUnionTerritory_incomeT",rep_state));
		postParam.add(new BasicNameValuePair("income_pincodeS",rep_pin));
		postParam.add(new BasicNameValuePair("idproofT",proofof_id));
		postParam.add(new BasicNameValuePair("addressproofT",proofof_address));
		postParam.add(new BasicNameValuePair("dobproofT", proofof_dob));
		postParam.add(new BasicNameValuePair("capacityofT",capacity));
		postParam.add(new BasicNameValuePair("verifynameT",vereason_flag));
		postParam.add(new BasicNameValuePair("verifyplaceT",verifier_place));
				
		boolean result = false;
		try {
			// Blocking network call; this method must run off the main thread, as it does inside
			// PdfPreviewTask.
			String result1 = new HttpPoster(getActivity()).post("https://portal.acme.example/mobappConnect/previewpdfPAN", postParam);
			JsonResponse jsonResponse = new JsonResponse(result1);
			
			// The preview PDF comes back Base64-encoded and is cached for the viewer
			if(jsonResponse.getString("PDFstatus").equalsIgnoreCase("success")){
				String pdf = jsonResponse.getString("EncdPdf");		
				String path = getActivity().getCacheDir() + "/";
				File directory = new File(path);
				// mkdirs covers the case where the cache directory does not exist yet.
				if(!directory.exists()) directory.mkdirs();
				File file = new File(directory, "ReviewPan.pdf");
				// Flag 0 selects default Base64 decoding. Input with incorrect padding throws
				// IllegalArgumentException, which the catch below turns into false.
				byte[] pdfAsBytes = Base64.decode(pdf, 0);
				FileOutputStream os;
				// Opening with append set to false truncates any earlier preview, so the viewer
				// always gets the latest file.
				os = new FileOutputStream(file, false);
				os.write(pdfAsBytes);
				os.flush();
				os.close();
				// Set only after write, flush and close have all succeeded; a failure midway
				// leaves result false.
				result = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Resubmits the application. It posts the session data to the resubmit endpoint in the
	 * background, then on the main thread moves to PanRegenerateFragment, shows the server's
	 * failure details, or shows a toast on error.
	 */
	private class FormSubmitTask extends AsyncTask<Void, Void, Void> {

		public FormSubmitTask() {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared progressDialog; onPostExecute dismisses it before acting on the
			// status.
			progressDialog = ProgressDialog.show(getActivity(), "", "Form Submitting  Please Wait...");
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A status of updated moves on to PanRegenerateFragment, passing the application
			// number, the payment transaction id, a fixed success payment status, the last
			// comparisonResult and the form type.
			if(submitStatus != null && submitStatus.equals("updated")){
				Fragment fragment = new PanRegenerateFragment();
				Bundle bundle = new Bundle();
				bundle.putString("app_Number",ReGenPAN.sessionData.get("Reg_appl_no").toString());
				bundle.putString("txnID", ReGenPAN.sessionData.get("Reg_pay_transid").toString());
				bundle.putString("pay_status", "success");
				bundle.putInt("isAuthChng", comparisonResult);
				bundle.putString("formtype", ReGenPAN.tempData.get("form_type").toString());				
				fragment.setArguments(bundle);
				((ReGenPAN) getActivity()).showFragment(fragment);
			}else if(submitStatus != null && submitStatus.equals("failure")){
				errorText.setText(submitDetails);
			}else if(submitStatus != null && submitStatus.equals("error")){
				Toast.makeText(getActivity(), "Somthing went wrong please check and try again.", Toast.LENGTH_LONG).show();
			}
		}
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {	
			try {
				// Unlike generatePdf, this request keys the select-type values with a Select
				// suffix and an index, and sends the income flags as stored instead of normalising
				// them to Y or N.
				List<NameValuePair> postParam= new ArrayList<NameValuePair>(80);
				String application_status = ReGenPAN.sessionData.get("Reg_appl_sts").toString(); 
				postParam.add(new BasicNameValuePair("sttSelect0",application_status));
				String app_titlename = ReGenPAN.sessionData.get("Reg_appl_title").toString();
				postParam.add(new BasicNameValuePair("b_nameSelect1", app_titlename));
				String genderSelect = ReGenPAN.sessionData.get("Reg_gender").toString();
				postParam.add(new BasicNameValuePair("gendSelect2", genderSelect));
				String residence_state = ReGenPAN.sessionData.get("Reg_res_state").toString();
				postParam.add(new BasicNameValuePair("StUnionTerritoryTSelect3",residence_state));
				String residence_country = ReGenPAN.sessionData.get("Reg_res_country").toString();	
				postParam.add(new BasicNameValuePair("countrynameTSelect4",residence_country));
				String office_state =  ReGenPAN.sessionData.get("Reg_off_state").toString();
				postParam.add(new BasicNameValuePair("StUnionTerritory2TSelect5",office_state));
				String office_country = ReGenPAN.sessionData.get("Reg_off_country").toString();
				postParam.add(new BasicNameValuePair("countryname2TSelect6",office_country));
				String comm_address_flag = ReGenPAN.sessionData.get("Reg_addr_flag").toString();
				postParam.add(new BasicNameValuePair("addressforcomTSelect7",comm_address_flag));
				String isdcountycode = ReGenPAN.sessionData.get("Reg_tel_country").toString();
				postParam.add(new BasicNameValuePair("countrycodeTSelect8",isdcountycode));
				String business_details = ReGenPAN.sessionData.get("Reg_business_code").toString();
				postParam.add(new BasicNameValuePair("BUSINESS_DtlSelect9", business_details));
				String br_title = ReGenPAN.sessionData.get("Reg_rep_title").toString();
				postParam.add(new BasicNameValuePair("b_nameIncomeTSelect10", br_title));
				String rep_state = ReGenPAN.sessionData.get("Reg_rep_state").toString();
				postParam.add(new BasicNameValuePair("StUnionTerritory_incomeTSelect11",rep_state));
				String proofof_id = ReGenPAN.sessionData.get("Reg_id_proof").toString();
				postParam.add(new BasicNameValuePair("idproofTSelect12",proofof_id));
				String proofof_address = ReGenPAN.sessionData.get("Reg_add_proof").toString();
				postParam.add(new BasicNameValuePair("addressproofTSelect13",proofof_address));
				String proofof_dob = ReGenPAN.sessionData.get("Reg_dob_proof").toString();
				postParam.add(new BasicNameValuePair("dobproofTSelect14",proofof_dob));
				String offaddrproof = ReGenPAN.sessionData.get("Reg_officeAddrdProof").toString();
				postParam.add(new BasicNameValuePair("offaddrproofTSelect15", offaddrproof));
				String repaddrproof = ReGenPAN.sessionData.get("Reg_repAddrProof").toString();
				postParam.add(new BasicNameValuePair("resaddrproofTSelect16", repaddrproof));
				String repidproof = ReGenPAN.sessionData.get("Reg_repIdProof").toString();
				postParam.add(new BasicNameValuePair("residproofTSelect17", repidproof));
				String capacityofSelect = ReGenPAN.sessionData.get("Reg_incapacityof").toString();	
				postParam.add(new BasicNameValuePair("capacityofTSelect15",capacityofSelect));
				String aCKnumber = ReGenPAN.sessionData.get("Reg_appl_no").toString();
				postParam.add(new BasicNameValuePair("applNo",aCKnumber));
				String userName = ReGenPAN.sessionData.get("Reg_appl_lname").toString();
				postParam.add(new BasicNameValuePair("lastn", userName));
				String mname = ReGenPAN.sessionData.get("Reg_appl_mname").toString();
				postParam.add(new BasicNameValuePair("mname", mname));
				String fname = ReGenPAN.sessionData.get("Reg_appl_fname").toString();
				postParam.add(new BasicNameValuePair("fname", fname));
				String nmOnCrad = ReGenPAN.sessionData.get("Reg_nameoncard").toString();
				postParam.add(new BasicNameValuePair("nameoncard", nmOnCrad));
				// ApplicantDetailsFragment stores "Y"/"N": "Y", in any case, is sent as "Y"; every
				// other value as "N".
				String otherNameFlag ="Y".equalsIgnoreCase(ReGenPAN.sessionData.get("Reg_oth_nm_flag").toString())?"Y":"N";
				postParam.add(new BasicNameValuePair("PA_OTH_NAME_FLAG", otherNameFlag));
				String oth_lname = ReGenPAN.sessionData.get("Reg_oth_lname").toString();
				postParam.add(new BasicNameValuePair("lnameO",oth_lname));
				String oth_fname = ReGenPAN.sessionData.get("Reg_oth_fname").toString();
				postParam.add(new BasicNameValuePair("fnameO",oth_fname));
				String oth_mname = ReGenPAN.sessionData.get("Reg_oth_mname").toString();
				postParam.add(new BasicNameValuePair("mnameO",oth_mname));
				String dobday = ReGenPAN.sessionData.get("Reg_dob").toString();
				postParam.add(new BasicNameValuePair("DOB",dobday));
				String fthername = ReGenPAN.sessionData.get("Reg_fth_lname").toString();				
				postParam.add(new BasicNameValuePair("lname1", fthername));
				String fthmidname = ReGenPAN.sessionData.get("Reg_fth_mname").toString();
				postParam.add(new BasicNameValuePair("mname1", fthmidname));					
				String fthfirstname = ReGenPAN.sessionData.get("Reg_fth_fname").toString();					
				postParam.add(new BasicNameValuePair("fname1", fthfirstname));					
				String motname = ReGenPAN.sessionData.get("Reg_mth_lname").toString();					
				postParam.add(new BasicNameValuePair("mlname2", motname));
				String motmidname = ReGenPAN.sessionData.get("Reg_mth_mname").toString();
				postParam.add(new BasicNameValuePair("mmname2", motmidname));					
				String motfirstname = ReGenPAN.sessionData.get("Reg_mth_fname").toString();					
				postParam.add(new BasicNameValuePair("mfname2", motfirstname));
				// Same M, F or empty rule as in generatePdf, recomputed here so the submit does
				// not depend on a preview having run first.
				if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){				
					if(ReGenPAN.sessionData.get("Reg_mth_fth_flag").toString().equalsIgnoreCase("M"))				
						parentGenderCode = "M";
					else	parentGenderCode = "F";
				}else	parentGenderCode = "";
				postParam.add(new BasicNameValuePair("fmvalue", parentGenderCode));
				// Y or N for an Individual and empty otherwise, kept in singleParentFlagCode,
				// separate from the preview's singleParentCode.
				if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")){
					if(ReGenPAN.sessionData.get("Reg_singleParentFlag").toString().equalsIgnoreCase("Y"))				
						singleParentFlagCode = "Y";
					else	singleParentFlagCode = "N";
				}else	singleParentFlagCode = "";
				postParam.add(new BasicNameValuePair("singleParent_flag", singleParentFlagCode));
				String residence_addr1 = ReGenPAN.sessionData.get("Reg_res_addr1").toString();
				postParam.add(new BasicNameValuePair("fbdnumber",residence_addr1));
				String residence_addr2 = ReGenPAN.sessionData.get("Reg_res_addr2").toString();
				postParam.add(new BasicNameValuePair("nameofbuildvillage",residence_addr2));
				String residence_addr3 = ReGenPAN.sessionData.get("Reg_res_addr3").toString();
				postParam.add(new BasicNameValuePair("rslpost",residence_addr3));
				String residence_addr4 = ReGenPAN.sessionData.get("Reg_res_addr4").toString();
				postParam.add(new BasicNameValuePair("altsubdiv",residence_addr4));
				String resi_dist = ReGenPAN.sessionData.get("Reg_res_dist").toString();
				postParam.add(new BasicNameValuePair("tcd",resi_dist));
				String pinnumber = ReGenPAN.sessionData.get("Reg_res_pin").toString();
				postParam.add(new BasicNameValuePair("pinzcode",pinnumber));			
				String levelNamenO = ReGenPAN.sessionData.get("Reg_off_name").toString();
				postParam.add(new BasicNameValuePair("nameofoffice",levelNamenO));
				String	fNumber = ReGenPAN.sessionData.get("Reg_off_addr1").toString();
				postParam.add(new BasicNameValuePair("fbdnumber1",fNumber));
				String roadcross = ReGenPAN.sessionData.get("Reg_off_addr2").toString();
				postParam.add(new BasicNameValuePair("nameofbuildvillage1",roadcross));
				String postoffice = ReGenPAN.sessionData.get("Reg_off_addr3").toString();
				postParam.add(new BasicNameValuePair("rslpost1",postoffice));
				String office_address4 = ReGenPAN.sessionData.get("Reg_off_addr4").toString();
				postParam.add(new BasicNameValuePair("altsubdiv1",office_address4));
				String office_dist = ReGenPAN.sessionData.get("Reg_off_dist").toString();
				postParam.add(new BasicNameValuePair("tcd1",office_dist));
				String office_pin = ReGenPAN.sessionData.get("Reg_off_pin").toString();
				postParam.add(new BasicNameValuePair("pinzcode1",office_pin));
				String area_stcode = ReGenPAN.sessionData.get("Reg_tel_std").toString();
				postParam.add(new BasicNameValuePair("areastdcode",area_stcode));
				String telmobile = ReGenPAN.sessionData.get("Reg_tel_phone").toString();
				postParam.add(new BasicNameValuePair("telemobile",telmobile));
				String email_id = ReGenPAN.sessionData.get("Reg_tel_email").toString();
				postParam.add(new BasicNameValuePair("emailid",email_id));
				// Company registration number
				String company_registrationno = ReGenPAN.sessionData.get("Reg_registration_no").toString();
				postParam.add(new BasicNameValuePair("company_reg", company_registrationno));				
				String citizen = ReGenPAN.sessionData.get("Reg_citizen").toString();
				postParam.add(new BasicNameValuePair("citizen", citizen));
				
				
				String aadhar_number = ReGenPAN.sessionData.get("Reg_aadhaar_no").toString();
				
				postParam.add(new BasicNameValuePair("aadharnoS",aadhar_number));
				String nameonaadhar_onaadhar = "";
				
				// The Aadhaar name is sent only when an Aadhaar number is stored; with an empty
				// number, nameonaadhar goes out empty.
				if(ReGenPAN.sessionData.get("Reg_aadhaar_no").toString() != null && !ReGenPAN.sessionData.get("Reg_aadhaar_no").toString().isEmpty())
					nameonaadhar_onaadhar = ReGenPAN.sessionData.get("Reg_aadhaar_name").toString(); 
				postParam.add(new BasicNameValuePair("nameonaadhar", nameonaadhar_onaadhar));
				postParam.add(new BasicNameValuePair("dob_onaadhar",""));
				postParam.add(new BasicNameValuePair("gender_aadhar",""));
				postParam.add(new BasicNameValuePair("enrolment_id",""));
			
				// Sent exactly as stored, so a lowercase y reaches the server unchanged.
				String salaried = ReGenPAN.sessionData.get("Reg_salaried_flag").toString();
				postParam.add(new BasicNameValuePair("PA_SALARIED", salaried));
				String business_flag = ReGenPAN.sessionData.get("Reg_business_flag").toString();
				postParam.add(new BasicNameValuePair("BUSINESS", business_flag));
				String HousePro_flag = ReGenPAN.sessionData.get("Reg_houseproperty_flag").toString();
				postParam.add(new BasicNameValuePair("HOUSE_PRO", HousePro_flag));
				String Capital_gain_flag = ReGenPAN.sessionData.get("Reg_capitalgain_flag").toString();
				postParam.add(new BasicNameValuePair("GAINS", Capital_gain_flag));		
				String Other_income_flag = ReGenPAN.sessionData.get("Reg_incom_oth_flag").toString();
				postParam.add(new BasicNameValuePair("OTH_SOURCE", Other_income_flag));
				String	no_income_flag = ReGenPAN.sessionData.get("Reg_noincom_flag").toString();	
				postParam.add(new BasicNameValuePair("NO_INCOME", no_income_flag));
				String rep_lastname = ReGenPAN.sessionData.get("Reg_rep_lname").toString();
				postParam.add(new BasicNameValuePair("income_lnameS",rep_lastname));
				String rep_midname = ReGenPAN.sessionData.get("Reg_rep_mname").toString();
				postParam.add(new BasicNameValuePair("income_mnameS",rep_midname));
				String rep_firstname = ReGenPAN.sessionData.get("Reg_rep_fname").toString();
				postParam.add(new BasicNameValuePair("income_fnameS",rep_firstname));
				String rep_addr1 = ReGenPAN.sessionData.get("Reg_rep_addr1").toString();
				postParam.add(new BasicNameValuePair("income_fbdnumberS",rep_addr1));
				String rep_addr2 = ReGenPAN.sessionData.get("Reg_rep_addr2").toString();
				postParam.add(new BasicNameValuePair("income_pbuildvillageS",rep_addr2));
				String rep_addr3 = ReGenPAN.sessionData.get("Reg_rep_addr3").toString();
				postParam.add(new BasicNameValuePair("income_roadslpostofficeS",rep_addr3));
				String rep_addr4 = ReGenPAN.sessionData.get("Reg_rep_addr4").toString();
				postParam.add(new BasicNameValuePair("income_arealtsubdivS",rep_addr4));
				String rep_dist = ReGenPAN.sessionData.get("Reg_rep_dist").toString();
				postParam.add(new BasicNameValuePair("income_tcitydisttS",rep_dist));
				String rep_pin = ReGenPAN.sessionData.get("Reg_rep_pin").toString();
				postParam.add(new BasicNameValuePair("income_pincodeS",rep_pin));
				String verifier_place = ReGenPAN.sessionData.get("Reg_verifier_place").toString();		
				postParam.add(new BasicNameValuePair("verifyplaceT",verifier_place));				
				String verifierName = ReGenPAN.sessionData.get("Reg_verifier_name").toString();
				postParam.add(new BasicNameValuePair("verifynameT",verifierName));
				
				// isAuthChng is N only when auth_sts is Y, auth_type is 2 (both compared ignoring
				// case) and the last comparison returned 0. For example, with Y, 2 and a
				// comparison of 1 it is sent as Y, as it is for any other auth status.
				if("Y".equalsIgnoreCase(authStatus) && "2".equalsIgnoreCase(authType) && comparisonResult == 0)
					postParam.add(new BasicNameValuePair("isAuthChng", "N"));
				else
					postParam.add(new BasicNameValuePair("isAuthChng", "Y"));
				postParam.add(new BasicNameValuePair("OSType_pan", "A"));	
				String panCardMode = ReGenPAN.tempData.get("pacard_mode").toString();
				postParam.add(new BasicNameValuePair("panCardMode", panCardMode));
				// panApplMode is P only when form_type is exactly PAN; ESIGN, EKYC and any other
				// value give D.
				String panApplMode = "PAN".equals(ReGenPAN.tempData.get("form_type").toString()) ? "P" : "D";
				postParam.add(new BasicNameValuePair("panApplMode", panApplMode));	
				System.out.println("postParam.size() = "+postParam.size());
				
				// Blocking post; doInBackground keeps it off the main thread.
				String result = new HttpPoster(getActivity()).post("https://portal.acme.example/mobappConnect/reSubmitForm", postParam);
				JsonResponse jsonResponse = new JsonResponse(result);
				
				System.out.println("request sige:="+postParam.size());
				System.out.println("response received");
				// status and details reach onPostExecute through the fields. If an exception is
				// thrown first, details keep their previous value and status becomes error.
				submitStatus = jsonResponse.getString("status");
				submitDetails = jsonResponse.getString("details");
					
			} catch (Exception e) {
				e.printStackTrace();
				submitStatus = "error";
			} 
			return null;
		}		
	}	
	
	/**
	 * Checks the capacity, the verifier name, the Aadhaar-related proof rules, the required proofs
	 * and the verifier place, setting field errors or opening dialogs along the way, and returns
	 * false if any check fails. Every check runs even after an earlier failure, so several errors
	 * can show at once. When the place passes its own check, the declaration values are saved to
	 * the session and comparisonResult is recomputed, even if an earlier check has already failed.
	 */
	public 	Boolean validateInputs(){
		boolean result = true;	
		
		// The selected capacity position has to fit the applicant status
		if((capacitySpinner.getSelectedItemPosition() == 2 || capacitySpinner.getSelectedItemPosition() == 5) && ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual"))
		{	System.out.println("true for Individual"); }
		else if((capacitySpinner.getSelectedItemPosition() == 0 || capacitySpinner.getSelectedItemPosition() == 1) && ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Company"))
		{	System.out.println("true for company"); }
		else if(capacitySpinner.getSelectedItemPosition() == 3 && ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family"))
		{	System.out.println("true for trust");}
		else if(capacitySpinner.getSelectedItemPosition() == 6 && ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Association of Persons(Trust)"))
		{   System.out.println("true for trust"); }
		else if(capacitySpinner.getSelectedItemPosition() == 4 && (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Firm") || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Limited Liability Partnership")))
		{   System.out.println("true for LLP ,F"); }
		else if(capacitySpinner.getSelectedItemPosition() == 0 && (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Association of Person") || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Local Authority") || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Body of Individual")
				 || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Artificial Judicial Person") || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Firm") || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Government")))
		{   System.out.println("true for G,A,B,J,F,L"); }
		else 
		{
			// This local errorText shadows the field. It is the spinner's displayed item view, and
			// the cast assumes that view is a TextView. The message is drawn into that view only,
			// leaving the adapter's items unchanged; for example, a Company at position 4 shows
			// "Capacity selected is not appropriate for  Company".
			TextView errorText = (TextView) capacitySpinner.getSelectedView();
			errorText.setError("Please Select Capacity of verifire");
			errorText.setTextColor(getResources().getColor(R.color.red1001));
			errorText.setText("Capacity selected is not appropriate for  "+ ReGenPAN.sessionData.get("Reg_appl_sts").toString());
			result = false;
			
		}
		//Name Validation begin		
		if (nameEditText.getText().toString().trim().equalsIgnoreCase("")){
			nameEditText.setError("Name cannot be empty"); 
			result = false;
		}else{
			// Allows upper-case letters, spaces, apostrophes and full stops, 3 to 75 characters.
			// The AllCaps filter keeps typed letters upper case, so digits and other symbols are
			// what fail it.
			String regxname = "^[A-Z ' .]{3,75}$";
			if (!nameEditText.getText().toString().matches(regxname )) {
				String intial=nameEditText.getText().toString(); 
				
				// A one- or two-character name is accepted only when it exactly equals an entry of
				// initialNames. For example, AB passes only if that array contains AB, while A1
				// fails at once because the digit breaks the pattern.
				if( intial.matches("^[A-Z ' .]{1,2}$")){
				int check=1;
				for(String word:initialNames)
				{	if(word.equals(intial)){
						check=2;
						break;}
					else System.out.println(word);
				}
				if(!(check==2)){		
				nameEditText.setError("Enter Valid name");
				result = false;
				}
				}
				else{
					nameEditText.setError("Enter Valid name");
					result = false;
				}
			}
			
			// Runs even after the pattern checks, so its message replaces any earlier setError on
			// the same field.
			if(((ReGenPAN)getActivity()).hasShortWord(nameEditText.getText().toString().trim())){
				nameEditText.setError("Intials are not allowed");
				result = false;
			}
		}
		//Name Validation end
		
		//AADHAR ID AND ADDRESS PROOF VALIDATION
		if(("ESIGN".equals(ReGenPAN.tempData.get("form_type").toString()) || "PAN".equals(ReGenPAN.tempData.get("form_type").toString())) && ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual") && ReGenPAN.sessionData.get("Reg_aadhaar_no").toString().length() != 0){
			System.out.println("address proof"+addressProofSpinner.getSelectedItem().toString());
			if(!"AADHAAR Card issued by UIDAI (In Copy)".equals(idProofSpinner.getSelectedItem().toString())){
				showDocumentWarning(" Id Proof");
				result = false;
			}
			else if (!"AADHAAR Card issued by UIDAI (In Copy)".equals(dobProofSpinner.getSelectedItem().toString())) {
				showDocumentWarning(" DOB Proof");
				result = false;
			}
			else if ("Please Select".equalsIgnoreCase(addressProofSpinner.getSelectedItem().toString())) {
				result = false;
			}
		}
		
		// validforuid is false when no Aadhaar number is stored; in that case the Aadhaar document
		// may not be chosen for any of the three main proofs.
		boolean validforuid =  true;
		
		if(ReGenPAN.sessionData.get("Reg_aadhaar_no").toString().length() == 0){
			validforuid =  false;
		}
		System.out.println("validforuid = "+validforuid);
		
		if(ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals("Individual")  && (!validforuid)){
			if("AADHAAR Card issued by UIDAI (In Copy)".equals(idProofSpinner.getSelectedItem().toString())||
					"AADHAAR Card issued by UIDAI (In Copy)".equals(dobProofSpinner.getSelectedItem().toString())||
						"AADHAAR Card issued by UIDAI (In Copy)".equals(addressProofSpinner.getSelectedItem().toString())){
							System.out.println("validforuid in if = "+validforuid);
							showErrorDialog("Aadhaar card can be attached only you have entered the aadhaar no.");
							result = false;
					}			
		}
		
		//PROOF DOCUMENTS MUST BE SELECTED
		if (addressProofSpinner.getSelectedItem().toString().equalsIgnoreCase("Please Select")
				|| dobProofSpinner.getSelectedItem().toString().equalsIgnoreCase("Please Select")
				|| idProofSpinner.getSelectedItem().toString().equalsIgnoreCase("Please Select")){
			result = false;
		}
		//VERIFIER PLACE VALIDATION			
		if (placeEditText.getText().toString().trim().equalsIgnoreCase("")){
			placeEditText.setError("Place cannot be empty"); 
			result = false;
		}else{
			// Only upper-case letters and spaces, 3 to 30 characters: NEW DELHI passes, while a
			// place containing a full stop or a digit fails.
			String regxplce = "^[A-Z ]{3,30}$";
			if (!placeEditText.getText().toString().matches(regxplce)) {
				placeEditText.setError("Enter Valid Place");
				result = false;
			}else{ 	
				//STORE THE DECLARATION VALUES IN THE SESSION
				ReGenPAN.sessionData.put("Reg_verifier_name",nameEditText.getText().toString());
				ReGenPAN.sessionData.put("Reg_verifier_place",placeEditText.getText().toString());
				ReGenPAN.sessionData.put("Reg_id_proof", idProofSpinner.getSelectedItem().toString());
				ReGenPAN.sessionData.put("Reg_add_proof", addressProofSpinner.getSelectedItem().toString());
				ReGenPAN.sessionData.put("Reg_dob_proof", dobProofSpinner.getSelectedItem().toString());
				System.out.println("Reg_officeAddrdProof:-"+officeAddressProofSpinner.getSelectedItem().toString());
				ReGenPAN.sessionData.put("Reg_officeAddrdProof", officeAddressProofSpinner.getSelectedItem().toString());
				ReGenPAN.sessionData.put("Reg_repAddrProof", repAddressProofSpinner.getSelectedItem().toString());
				ReGenPAN.sessionData.put("Reg_repIdProof", repIdProofSpinner.getSelectedItem().toString());
				ReGenPAN.sessionData.put("Reg_incapacityof",capacitySpinner.getSelectedItem().toString());
					
				// Builds a snapshot from the session of the applicant's name parts, Aadhaar number
				// and name, date of birth and gender, and compares it with
				// RegenerateFragment.panDetails. The result stays in comparisonResult for the
				// submit request and for the next fragment.
				PanApplicationData afterPAN = new PanApplicationData(ReGenPAN.sessionData.get("Reg_appl_lname").toString(),
						ReGenPAN.sessionData.get("Reg_appl_fname").toString(),
						ReGenPAN.sessionData.get("Reg_appl_mname").toString(),
						ReGenPAN.sessionData.get("Reg_aadhaar_no").toString(),
						ReGenPAN.sessionData.get("Reg_aadhaar_name").toString(),
						ReGenPAN.sessionData.get("Reg_dob").toString(),
						ReGenPAN.sessionData.get("Reg_gender").toString());
				
				PanComparator comp = new PanComparator();
				comparisonResult = comp.compare(RegenerateFragment.panDetails, afterPAN);
				System.out.println("compare value:-"+comparisonResult);
				
			}
		}
		
		return result;
	}
	/**
	 * Non-cancelable prompt: Connect opens the system Settings screen and Cancel only closes the
	 * dialog, so after connecting the user must press submit again.
	 */
	private void showNoNetworkDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(
				"You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings.")
				.setTitle("Unable to connect")
				.setCancelable(false)
				.setPositiveButton("Connect", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int id) {
						final Intent i = new Intent(Settings.ACTION_SETTINGS);
						startActivity(i);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Yes starts FormSubmitTask and closes the dialog; No cancels it. The message view is looked
	 * up only after show, because AlertDialog builds its content views when it is first shown.
	 */
	private void confirmSubmit() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Acme");
		builder.setMessage(R.string.confirmation_p)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int id) {
						new FormSubmitTask().execute();						
						dialog.dismiss();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});
		final Dialog alert = builder.create();
		alert.show();
		Window window = alert.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();		
		TextView tv = (TextView) alert.findViewById(android.R.id.message);
        // setTextSize with a single argument uses scaled pixels, so 14 here and 16 in the other
        // dialogs follow the user's font scale.
        tv.setTextSize(14);
	}
	/**
	 * Both buttons only close the dialog; the caller has already set its validation result to
	 * false.
	 */
	private void showErrorDialog(String msg) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("ERROR");
		builder.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});
		final Dialog alert = builder.create();
		alert.show();
		Window window = alert.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();		
		TextView tv = (TextView) alert.findViewById(android.R.id.message);
        tv.setTextSize(16);
	}
	public void showDocumentWarning(String str) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("WARNING");
		// Callers pass a leading space, so " Id Proof" gives "Please select AADHAAR document as Id
		// Proof".
		builder.setMessage("Please select AADHAAR document as"+str)
		.setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.dismiss();
			}
		});
		final Dialog alert = builder.create();
		alert.show();
		Window window = alert.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();		
		TextView tv = (TextView) alert.findViewById(android.R.id.message);
        tv.setTextSize(16);
	}
}
