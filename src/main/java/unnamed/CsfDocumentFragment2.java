/*
 * Runs the document step of a form flow. The applicant attaches identity, address, date-of-birth
 * and PAN proofs, plus a father's or mother's name proof when a parent-name correction is flagged,
 * and a photo and a signature. The six proofs come back through the SimpleStorageHelper file
 * callback, and the photo and sign come back through onActivityResult. UploadPdfTask
 * Base64-encodes each chosen file, with images first passed through DocumentFileCreator, posts it,
 * and marks the matching row if the upload fails. Labels, the application number and name parts
 * are read from the "CSF_TEMP" preferences. validateDocuments must pass before preview, which
 * downloads and opens a PDF, and before e-sign, which swaps in ESignFragment.
 */
package unnamed;

import com.anggrayudi.storage.file.DocumentFileUtils;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own click listener: onViewCreated registers this fragment on every button, and
 * onClick branches on the clicked view's id.
 */
public class CsfDocumentFragment2 extends Fragment implements View.OnClickListener {
	public Button idProofButton,addressProofButton,dobProofButton,photoButton,fatherProofButton,motherProofButton,signButton,panProofButton,submitButton;
    public Button esignButton;
    /**
     * Button is a subclass of TextView, so the Button found for the preview id fits here; only its
     * click listener is used.
     */
    public TextView previewButton;
	/**
	 * Each code is distinct (3231 to 3238), so one callback can tell which row a result belongs
	 * to. The six proof codes go through storageHelper.openFilePicker and return in the
	 * onFileSelected switch. The photo and sign codes go through startActivityForResult and return
	 * in onActivityResult.
	 */
	public final int idProofRequestCode = 3231,addressProofRequestCode=3232,dobProofRequestCode=3233,fatherProofRequestCode=3236,panProofRequestCode=3237,motherProofRequestCode=3238,photoRequestCode=3234, signRequestCode = 3235;
	/**
	 * The error rows show the picked file's name after selection, or an error message in red;
	 * validateDocuments scans them for the upload-failure phrase.
	 */
	public TextView idProofErrorText,dobProofErrorText,addressProofErrorText,motherProofErrorText,fatherProofErrorText,panProofErrorText,photoErrorText,signErrorText ;
	/**
	 * The path rows hold the local path that was uploaded. validateDocuments reads them back, and
	 * a row still reading "Please Select" counts as no file chosen.
	 */
	public TextView idProofPathText,panProofPathText,addressProofPathText,dobProofPathText,fatherProofPathText,motherProofPathText,photoPathText,signPathText ;
	public Bitmap photoBitmap,signBitmap;
	public ProgressDialog progressDialog;
	public JsonResponse  previewResponse,secondaryResponse;
	/**
	 * UploadPdfTask writes filePath, fileName and uploadResponse in doInBackground, and
	 * onPostExecute reads fileName and uploadResponse to pick the toast or the row to mark.
	 */
	public String filePath="",fileName="",
			uploadResponse="",idProofLabel = "",addressProofLabel="",dobProofLabel="",aadhaarNumber="",genderFullName = "",Dob ="";
	public String idProofPath,addressProofPath,dobProofPath,fatherProofPath,motherProofPath,panProofPath;
	public String applicantName="",dateOfBirth="",panNumber="";
	public SharedPreferences prefs;
	public String NameOnAadhaar="",fatherProofLabel="",panProofLabel="",motherProofLabel="",applicationNumber = "";

	 public String strPdfBase64 = "",appNo="",strFile = "",strMobileId = "";

	 /**
	  * Rendered through Html.fromHtml into an error row; its plain text is the phrase that
	  * validateDocuments compares against, so the two must stay in step.
	  */
	 public String uploadErrorText = "<font color=#DB1F2F>Unable to upload a file</font>";

		public String flagValueEsign="";
		
		public String flagValueEkyc="";
		
		public String otpTitle = "";
		
		public String otpMsg = "";
		
		public String aadharAuthTitle = "Aadhaar Authentication";
		
		public String aadharAuthMsg = "Your Aadhaar authentication  :";
		
		public String OTPfromWebservice = "";
		
		public String OTP = "";
		
		public String OTPTitle = "OTP Request";
		
		public String OTPMsg = "Your OTP Genration Details  :";
		
		public String transactionId = "";
		
		public String dobEsign = "";
		/**
		 * Set only by a passing validateDocuments; onClick lets the preview run only while this is
		 * true.
		 */
		public boolean documentAttach = false;
		public String changed_nameproof  = "";

		/**
		 * Holds "CSF", "ESIGN" or "EKYC", chosen in onViewCreated from the two flags on
		 * CSFActivity.
		 */
		public String applicationType = "";
		
	public CsfDocumentFragment2(){}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
		// view, since it displays identity documents.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		
		View view =inflater.inflate(R.layout.csf_document_fragment_2, container, false);	
		// Called here, before any picker can be opened, so the storage callbacks are in place and
		// a saved request code is restored when a result arrives after recreation.
		setupStorage(savedInstanceState);
		return view;
	
}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		idProofButton = (Button) view.findViewById(R.id.upload_id_proof);
		fatherProofButton = (Button) view.findViewById(R.id.upload_father_proof);
		motherProofButton = (Button) view.findViewById(R.id.upload_mother_proof);
		panProofButton = (Button) view.findViewById(R.id.upload_pan_proof);
		addressProofButton = (Button) view.findViewById(R.id.upload_address_proof);
		dobProofButton = (Button) view.findViewById(R.id.upload_dob_proof);
		photoButton = (Button) view.findViewById(R.id.upload_photo);
		signButton = (Button) view.findViewById(R.id.upload_sign);
		submitButton = (Button) view.findViewById(R.id.submit_documents);
		previewButton = (Button) view.findViewById(R.id.preview_documents);
		esignButton = (Button) view.findViewById(R.id.esign_documents);
		
		// Every button routes to onClick on this fragment, which tells them apart by view id.
		esignButton.setOnClickListener(this);
		fatherProofButton.setOnClickListener(this);
		motherProofButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		idProofButton.setOnClickListener(this);
		addressProofButton.setOnClickListener(this);
		dobProofButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		signButton.setOnClickListener(this);
		panProofButton.setOnClickListener(this);
		
		idProofErrorText     = (TextView) view.findViewById(R.id.upload_id_proof_error_msg);
		addressProofErrorText = (TextView) view.findViewById(R.id.upload_ad_proof_error_msg);
		panProofErrorText = (TextView) view.findViewById(R.id.upload_pan_proof_error_msg);
		panProofPathText = (TextView) view.findViewById(R.id.upload_pan_proof_error_msg1);
		dobProofErrorText     = (TextView) view.findViewById(R.id.upload_dob_proof_error_msg);
		fatherProofErrorText = (TextView) view.findViewById(R.id.upload_father_proof_error_msg);
		motherProofErrorText = (TextView) view.findViewById(R.id.upload_mother_proof_error_msg);
		photoErrorText = (TextView) view.findViewById(R.id.upload_photo_error_msg);
		signErrorText = (TextView) view.findViewById(R.id.upload_sign_error_msg);
		idProofPathText = (TextView) view.findViewById(R.id.upload_id_proof_error_msg1);
		addressProofPathText = (TextView) view.findViewById(R.id.upload_ad_proof_error_msg1);
		dobProofPathText = (TextView) view.findViewById(R.id.upload_dob_proof_error_msg1);
		fatherProofPathText = (TextView) view.findViewById(R.id.upload_father_proof_error_msg1);
		motherProofPathText = (TextView) view.findViewById(R.id.upload_mother_proof_error_msg1);
		photoPathText = (TextView) view.findViewById(R.id.upload_photo_error_msg1);
		signPathText = (TextView) view.findViewById(R.id.upload_sign_error_msg1);
		
		// Each branch opens the same "CSF_TEMP" preferences; only applicationType differs. Flags
		// "False"/"False" give CSF, and "True"/"False" give ESIGN. Any other pair, such as
		// "False"/"True", falls to EKYC.
		if(CSFActivity.flagEsign.equals("False") && CSFActivity.flagEkyc .equals("False"))
		{
			prefs = getActivity().getSharedPreferences("CSF_TEMP", getActivity().MODE_PRIVATE);
			applicationType = "CSF";
		}
		else if(CSFActivity.flagEsign.equals("True") && CSFActivity.flagEkyc .equals("False"))
		{
			prefs = getActivity().getSharedPreferences("CSF_TEMP", getActivity().MODE_PRIVATE);
			applicationType = "ESIGN";
		}
		else
		{
			prefs = getActivity().getSharedPreferences("CSF_TEMP", getActivity().MODE_PRIVATE);
			applicationType = "EKYC";
		}
		
		TextView lblIdProof = (TextView) view.findViewById(R.id.id_proof_tv);
		TextView lblIdProof1 = (TextView) view.findViewById(R.id.id_proof_tv1);
		
		// When the change-name flag is "Y", the identity row is relabelled as a change-in-name
		// proof and shows that proof's label, and idProofLabel is cleared. Otherwise it shows the
		// identity proof label.
		if(prefs.getString("changename_flag_csf", "").equals("Y"))
		{
			 changed_nameproof = prefs.getString("changenameproof_csf", "");
			 idProofLabel = "";
			 
			 lblIdProof1.setText(changed_nameproof);
			 lblIdProof.setText(Html.fromHtml("<font>Change in Name Proof </font><font color=#DB1F2F>*</font>"));
		}
		else
		{      
			idProofLabel = prefs.getString("idproofT_csf", "");
			 changed_nameproof = "";
			 lblIdProof1.setText(idProofLabel);
			 lblIdProof.setText(Html.fromHtml("<font>Identity Proof </font><font color=#DB1F2F>*</font>"));
		}
		
		
		applicationNumber = prefs.getString("appNo_csf", "");
		addressProofLabel = prefs.getString("addressproofT_csf", "");
		dobProofLabel = prefs.getString("dobproofT_csf", "");
		panProofLabel = prefs.getString("panproofT_csf", "");
		fatherProofLabel = prefs.getString("fatherproofT_csf", "");
		motherProofLabel = prefs.getString("motherproofT_csf", "");
		aadhaarNumber = prefs.getString("aadharnoS_csf", "");
		
		genderFullName = prefs.getString("gender_fullname_csf", "");
		System.out.println("addree"+addressProofLabel+"dob"+dobProofLabel+"pan"+panProofLabel );
	 
	 TextView lblfatherProof = (TextView) view.findViewById(R.id.father_proof_tv);
		TextView lblfatherProof1 = (TextView) view.findViewById(R.id.father_proof_tv1);
		
		TextView lblmotherProof = (TextView) view.findViewById(R.id.mother_proof_tv);
		TextView lblmotherProof1 = (TextView) view.findViewById(R.id.mother_proof_tv1);
		
		LinearLayout father_proof1_lay = (LinearLayout) view.findViewById(R.id.father_proof1_lay);
		LinearLayout father_proof_lay = (LinearLayout) view.findViewById(R.id.father_proof_lay);
		LinearLayout mother_proof1_lay = (LinearLayout) view.findViewById(R.id.mother_proof1_lay);
		LinearLayout mother_proof_lay = (LinearLayout) view.findViewById(R.id.mother_proof_lay);
		
		// The parent-proof rows are made visible only under the correction flag. A single-parent
		// answer of "Yes", in any letter case, shows the mother's row; any other value shows the
		// father's. validateDocuments applies the same test when deciding which row is required.
		if(prefs.getString("fthname_corr_flag_csf", "").equals("Y"))
		{
			if(prefs.getString("singleParent_csf", "").equalsIgnoreCase("Yes"))		//if single parent is yes
			{
				mother_proof1_lay.setVisibility(View.VISIBLE);
				mother_proof_lay.setVisibility(View.VISIBLE);
				lblmotherProof1.setText(motherProofLabel); 
				lblmotherProof.setText(Html.fromHtml("<font>Mother's Name Proof </font><font color=#DB1F2F>*</font>"));
			}
			else																	//if single parent is no
			{
				father_proof1_lay.setVisibility(View.VISIBLE);
				father_proof_lay.setVisibility(View.VISIBLE);
				lblfatherProof1.setText(fatherProofLabel); 
				lblfatherProof.setText(Html.fromHtml("<font>Father's Name Proof </font><font color=#DB1F2F>*</font>"));
			}
		}
		
		
	    TextView lblAddProof = (TextView) view.findViewById(R.id.address_proof_tv);
		TextView lblAdProof = (TextView) view.findViewById(R.id.address_proof_tv1);
		lblAdProof.setText(addressProofLabel);
		lblAddProof.setText(Html.fromHtml("<font>Address Proof </font><font color=#DB1F2F>*</font>"));
		
		TextView lblDobProof = (TextView) view.findViewById(R.id.dob_proof_tv);
		TextView lblDbProof = (TextView) view.findViewById(R.id.dob_proof_tv1);
		lblDbProof.setText(dobProofLabel);
		lblDobProof.setText(Html.fromHtml("<font>DOB Proof  </font><font color=#DB1F2F>*</font>"));
		
		TextView lblPanProof = (TextView) view.findViewById(R.id.pan_proof_tv);
		TextView lblPnProof = (TextView) view.findViewById(R.id.pan_proof_tv1);
		lblPnProof.setText(panProofLabel);
		lblPanProof.setText(Html.fromHtml("<font>PAN Proof  </font><font color=#DB1F2F>*</font>"));
		
		
		panNumber = prefs.getString("panno_csf", "");
		dateOfBirth = prefs.getString("dob_csf", "");
		NameOnAadhaar = prefs.getString("nameonaadhar_csf", "");
		System.out.println("dob of Applicant"+dateOfBirth);
		
		// Builds the name from whichever parts are present. For example, "Ravi", "", "Kumar" gives
		// "Ravi Kumar", and first and middle both empty gives just the last name.
		if(prefs.getString("fname_csf", "").equals("")&& prefs.getString("mname_csf", "").equals("")){
			applicantName = prefs.getString("lname_csf", "");
		}
		else if(prefs.getString("mname_csf", "").equals(""))
			applicantName = prefs.getString("fname_csf", "")+" "+prefs.getString("lname_csf", "");
		else
			applicantName = prefs.getString("fname_csf", "")+" "+prefs.getString("mname_csf", "")+" "+prefs.getString("lname_csf", "");
			
	     System.out.println("name on Esign..."+applicantName);
		}
	     	
	/**
	 * Wires the storage helper's callbacks. Only onFileSelected feeds uploads; the folder-access,
	 * folder and file-created callbacks just toast what happened.
	 */
	public final void setupStorage(Bundle savedInstanceState ) {
		/*
		 * Restore the storage file (request code) from savedInstanceState.
		 */
		if (savedInstanceState != null) {
			// Restores the helper's pending request state saved in onSaveInstanceState, so a
			// picker result delivered after recreation still reaches the right switch case.
			storageHelper.onRestoreInstanceState(savedInstanceState);
		}

		storageHelper.setOnStorageAccessGranted((requestCode, file) -> {
			String path = DocumentFileUtils.getAbsolutePath(file, getActivity());
			Toast.makeText(getActivity(),
					"Folder selected: " + path,
					Toast.LENGTH_SHORT).show();
			return null;
		});

		// Turns the picked document into a local path, then uses the request code to choose which
		// row to update and which tag to upload under.
		storageHelper.setOnFileSelected((requestCode, list) -> {
			// list has one item because we don't set multiple selection files
			String path = "";
			// If resolving the path throws, path stays "". The selected row then shows an empty
			// path, the extension tests all fail, and the row gets the upload error text.
			try {
				// From API 30 (R) on, the path comes from FileHelper; below that it comes from
				// DocumentFileUtils.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
					path = FileHelper.getFileFromUri(getActivity(), list.get(0).getUri()).getPath();
				}else {
					path = DocumentFileUtils.getAbsolutePath(list.get(0), getActivity());
					new File(path);
				}
			}catch(Exception e){
				System.out.println(" exception in setupSimpleStorage"+e);
			}
			// Each case follows the same steps: show the path and file name, log the size, and
			// then upload, pass through DocumentFileCreator first, or mark the row as failed,
			// depending on the extension.
			switch (requestCode) {
			case idProofRequestCode:

				if(list.size()>0)
				{
					idProofPathText.setText(path);
					idProofErrorText.setText(DocumentFileUtils.getFullName(list.get(0)));
					File file=new File(path);

					double length=file.length();

					// Converts bytes to mebibytes for the log only; for example, 2,097,152 bytes
					// prints 2.0. No size limit is enforced here.
					length=length/(1024*1024);
					System.out.println("File1111 size in MB is :"+length);

					System.out.println("paaaaaaaaathhh"+file);


					// The match is case-insensitive because the path is upper-cased first; for
					// example, "scan.Jpg" becomes "SCAN.JPG" and counts as an image.
					if(path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG") ){
						DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
						// Images are uploaded from the path DocumentFileCreator returns, not from
						// the picked file. The tag "idproof" is what UploadPdfTask later uses to
						// find this row on failure.
						String filePath = docFileCreator.createDocumentFile("image","idproof",path);
						new UploadPdfTask().execute(filePath,"idproof");
					}
					else if(path.toUpperCase().endsWith(".PDF")){
						// PDFs are uploaded from the picked path as they are.
						new UploadPdfTask().execute(path,"idproof");
					}
					else{
						// Any other extension is not uploaded; the row shows the red failure text,
						// which also blocks validateDocuments.
						idProofErrorText.setText(Html.fromHtml(uploadErrorText));
					}


				}
				break;

			// Same flow as the identity case, tagged "addproof" so a failed upload marks the
			// address row.
			case addressProofRequestCode:

				if(list.size()>0)
				{
					addressProofPathText.setText(path);
					addressProofErrorText.setText(DocumentFileUtils.getFullName(list.get(0)));

					File file=new File(path);

					double length=file.length();

					length=length/(1024*1024);
					System.out.println("File22222 size in MB is :"+length);

					if(path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG") ){
						DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
						String filePath = docFileCreator.createDocumentFile("image","addproof",path);
						new UploadPdfTask().execute(filePath,"addproof");
					}
					else if(path.toUpperCase().endsWith(".PDF")){
						new UploadPdfTask().execute(path,"addproof");
					}
					else{
						addressProofErrorText.setText(Html.fromHtml(uploadErrorText));
					}


				}
				break;
				
			// Same flow, tagged "dobproof" for the date-of-birth row.
			case dobProofRequestCode:
				
				if(list.size()>0)
				{
					dobProofPathText.setText(path);
					dobProofErrorText.setText(DocumentFileUtils.getFullName(list.get(0)));
					
					File file=new File(path);

					double length=file.length();

					length=length/(1024*1024);
					System.out.println("File33333 size in MB is :"+length);

					if(path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG") ){
						DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
						String filePath = docFileCreator.createDocumentFile("image","dobproof",path);
						new UploadPdfTask().execute(filePath,"dobproof");
					}
					else if(path.toUpperCase().endsWith(".PDF")){
						new UploadPdfTask().execute(path,"dobproof");
					}
					else{
						dobProofErrorText.setText(Html.fromHtml(uploadErrorText));
					}
					
					
				}
			break;

				// Same flow, tagged "fthproof" for the father's-name row.
				case fatherProofRequestCode:

					if(list.size()>0)
					{
						fatherProofPathText.setText(path);
						fatherProofErrorText.setText(DocumentFileUtils.getFullName(list.get(0)));

						File file=new File(path);

						double length=file.length();

						length=length/(1024*1024);
						System.out.println("File4444 size in MB is :"+length);

						if(path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG") ){
							DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
							String filePath = docFileCreator.createDocumentFile("image","fthproof",path);
							new UploadPdfTask().execute(filePath,"fthproof");
						}
						else if(path.toUpperCase().endsWith(".PDF")){
							new UploadPdfTask().execute(path,"fthproof");
						}
						else{
							fatherProofErrorText.setText(Html.fromHtml(uploadErrorText));
						}


					}
					break;

			// Same flow, tagged "panproof" for the PAN row.
			case panProofRequestCode:

				if(list.size()>0)
				{
					panProofPathText.setText(path);
					panProofErrorText.setText(DocumentFileUtils.getFullName(list.get(0)));

					File file=new File(path);

					double length=file.length();

					length=length/(1024*1024);
					System.out.println("File555 size in MB is :"+length);
					System.out.println("File555 size in MB is :"+length);

					if(path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG") ){
						DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
						String filePath = docFileCreator.createDocumentFile("image","panproof",path);
						new UploadPdfTask().execute(filePath,"panproof");
					}
					else if(path.toUpperCase().endsWith(".PDF")){
						new UploadPdfTask().execute(path,"panproof");
					}
					else{
						panProofErrorText.setText(Html.fromHtml(uploadErrorText));
					}


				}
				break;

				// Same flow, tagged "mthproof" for the mother's-name row.
				case motherProofRequestCode:

					if(list.size()>0)
					{
						motherProofPathText.setText(path);
						motherProofErrorText.setText(DocumentFileUtils.getFullName(list.get(0)));

						File file=new File(path);

						double length=file.length();

						length=length/(1024*1024);
						System.out.println("File4444 size in MB is :"+length);

						if(path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG") ){
							DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
							String filePath = docFileCreator.createDocumentFile("image","mthproof",path);
							new UploadPdfTask().execute(filePath,"mthproof");
						}
						else if(path.toUpperCase().endsWith(".PDF")){
							new UploadPdfTask().execute(path,"mthproof");
						}
						else{
							motherProofErrorText.setText(Html.fromHtml(uploadErrorText));
						}


					}
					break;
			default:
				break;
			}
			return null;
		});

		storageHelper.setOnFolderSelected((requestCode, file) -> {
			String text =
					"Folder selected: " + DocumentFileUtils.getAbsolutePath(file, getActivity());
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			return null;
		});

		storageHelper.setOnFileCreated((requestCode, file) -> {
			String text = "File created: " + file.getName();
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			return null;
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the helper's pending request state into the same bundle that setupStorage restores
		// from.
		storageHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Built at construction with this fragment, so it exists before onCreateView calls
	 * setupStorage.
	 */
	public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);


	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		String[] filePathColumn;
	
		Cursor cursor;
		String picturePath;
		// -1 is Activity.RESULT_OK; a cancelled pick does nothing here.
		if (resultCode == -1) {
			System.out.println("requestCode"+requestCode);
		                  switch (requestCode) {
		                    case photoRequestCode:
		                            Uri selectedImage = imageReturnedIntent.getData();
		                            // Queries the picked gallery item's DATA column to get a
		                            // file-system path that DocumentFileCreator can read.
		                            filePathColumn = new String[] { MediaStore.Images.Media.DATA };  
		                            cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);   
		                            cursor.moveToFirst();
		                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		                            picturePath = cursor.getString(columnIndex);
		                            cursor.close(); 

									DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
									// The photo is uploaded from the path DocumentFileCreator
									// returns, and that path is also what the path row keeps for
									// validateDocuments.
									String photoFilePath = docFileCreator.createDocumentFile("photo","photo",picturePath);

									photoBitmap=BitmapFactory.decodeFile(photoFilePath);
									photoPathText.setText(photoFilePath);

		                            // The error row shows the original gallery path, while the
		                            // path row above holds the created file's path.
		                            photoErrorText.setText(picturePath);
		                            new UploadPdfTask().execute(photoFilePath,"photo");

		                            break;
		                    // Same flow as the photo case, but with the "sign" type and tag, and
		                    // the result stored in signBitmap and the sign rows.
		                    case signRequestCode:
		                        Uri selectedImage1 = imageReturnedIntent.getData();
		                        String[] filePathColumn1 = new String[] { MediaStore.Images.Media.DATA };  
		                        Cursor cursor1 = getActivity().getContentResolver().query(selectedImage1, filePathColumn1, null, null, null);   
		                        cursor1.moveToFirst();
		                        int columnIndex1 = cursor1.getColumnIndex(filePathColumn1[0]);
		                        String picturePath1 = cursor1.getString(columnIndex1);
		                        File file=new File(picturePath1);
		                        double length=file.length();
		                        cursor1.close();

		                        DocumentFileCreator docFileCreatorSign = new DocumentFileCreator(getActivity());
								String signFilePath = docFileCreatorSign.createDocumentFile("sign","sign",picturePath1);
		                        signBitmap=BitmapFactory.decodeFile(signFilePath);
		                        signPathText.setText(signFilePath);
		                        signErrorText.setText(picturePath1);
		                        new UploadPdfTask().execute(signFilePath,"sign");

		                        break;
		                
		                  }
		                
		        }    
		}

	@Override
	public void onClick(View v) {
		
		// Each check is a separate if, but a view has one id, so only one branch runs per click.
		if(v.getId() == R.id.upload_id_proof){
			// Both images and PDFs are offered; the file callback then accepts only .jpg, .jpeg,
			// .png and .pdf.
			String[] mimeTypes = {"image/*", "application/pdf"};

			storageHelper.openFilePicker(idProofRequestCode, false, mimeTypes);
		}
		if(v.getId() == R.id.upload_address_proof){

			String[] mimeTypes = {"image/*", "application/pdf"};

			storageHelper.openFilePicker(addressProofRequestCode, false, mimeTypes);

		}
		if(v.getId() == R.id.upload_father_proof)
		{

			String[] mimeTypes = {"image/*", "application/pdf"};

			storageHelper.openFilePicker(fatherProofRequestCode, false, mimeTypes);

		}
		
		if(v.getId() == R.id.upload_mother_proof)
		{

			String[] mimeTypes = {"image/*", "application/pdf"};

			storageHelper.openFilePicker(motherProofRequestCode, false, mimeTypes);

		}
		
		if(v.getId() == R.id.upload_dob_proof){

			String[] mimeTypes = {"image/*", "application/pdf"};

			storageHelper.openFilePicker(dobProofRequestCode, false, mimeTypes);

		}
		if(v.getId() == R.id.upload_pan_proof){

			String[] mimeTypes = {"image/*", "application/pdf"};

			storageHelper.openFilePicker(panProofRequestCode, false, mimeTypes);

		}
		
		if(v.getId() == R.id.upload_photo)
		{
			 // Photo and signature are picked from the media store gallery, not through the
			 // storage helper, so their results arrive in onActivityResult.
			 Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			 startActivityForResult(photoPickerIntent, photoRequestCode);
			
		}if(v.getId() == R.id.upload_sign)
		{
			Intent photoPickerIntent1 = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickerIntent1, signRequestCode);
		}
		
		if(v.getId() == R.id.submit_documents){
			
			// Only validates; the uploads have already run as each file was picked.
			validateDocuments();		
		}
		if(v.getId() == R.id.preview_documents){
			
			// A preview click before a passing validateDocuments is ignored.
			if((documentAttach) == true)
			new PreviewPdfTask().execute();	
		}
		if(v.getId() == R.id.esign_documents){
			
			// Without a network connection, the e-sign fragment is not opened and a toast is shown
			// instead.
			if(ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected())
			{	
					 Fragment esignFrag = new ESignFragment();                                                        
			        Bundle bundle = new Bundle();
	
			        // ESignFragment receives the application number from preferences, the form
			        // type "ECSF" and the application type "ESIGN".
			        bundle.putString("appNo", applicationNumber);
			        bundle.putString("formType", "ECSF");
	
			        bundle.putString("applType",  "ESIGN");
			        
	
			        esignFrag.setArguments(bundle);                           
			        // Replaces whatever is in the csf_layout container. commitAllowingStateLoss
			        // allows the commit even after the activity has saved its state, at the cost
			        // of the change possibly being lost on restore.
			        getActivity().getSupportFragmentManager().beginTransaction()              
			        .replace(R.id.csf_layout, esignFrag, "EsignWebFrag")        
			        
			        .commitAllowingStateLoss();        
			}
	    	
			else
			{
				 Toast.makeText(getActivity(), "Check Internet connection", Toast.LENGTH_LONG).show();
			}	
		}
		
	}
	
	/**
	 * Reads every path row back from the screen and flags each required row that still reads
	 * "Please Select". Any row showing the upload-failure text also fails the check. All problems
	 * are marked in one pass rather than stopping at the first.
	 */
	public final void validateDocuments(){
		
		idProofPath = idProofPathText.getText().toString();
		addressProofPath = addressProofPathText.getText().toString();
		dobProofPath = dobProofPathText.getText().toString();
		fatherProofPath = fatherProofPathText.getText().toString();
		motherProofPath = motherProofPathText.getText().toString();
		panProofPath = panProofPathText.getText().toString();
		String photoPath = photoPathText.getText().toString();
		String signPath = signPathText.getText().toString();
		
		boolean flag = true;
		
		if(idProofPath.equals("Please Select")){
			idProofErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		if(addressProofPath.equals("Please Select")){
			addressProofErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		if(dobProofPath.equals("Please Select")){
			dobProofErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		
		// The father's or mother's proof is required only under the same correction flag and
		// single-parent test that made its row visible.
		if(prefs.getString("fthname_corr_flag_csf", "").equals("Y"))
		{
			if(prefs.getString("singleParent_csf", "").equalsIgnoreCase("Yes"))
			{
				if(motherProofPath.equals("Please Select")){
					motherProofErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
					flag = false;
				}
			}
			else
			{
				if(fatherProofPath.equals("Please Select")){
					fatherProofErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
					flag = false;
				}
			}
		}
		
		if(photoPath.equals("Please Select")){
			photoErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		if(signPath.equals("Please Select")){
			signErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		if(panProofPath.equals("Please Select")){
			panProofErrorText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		
		System.out.println("error msg"+idProofErrorText.getText().toString());
		// The error rows hold Html.fromHtml(uploadErrorText), and the text of that Spanned has no
		// tags, so the plain phrase matches. If the wording of uploadErrorText changes, this
		// phrase must change with it. The six proof rows and the photo and sign rows are all
		// checked here.
		if("Unable to upload a file".equalsIgnoreCase(idProofErrorText.getText().toString())||
				"Unable to upload a file".equalsIgnoreCase(addressProofErrorText.getText().toString()) ||
				"Unable to upload a file".equalsIgnoreCase(fatherProofErrorText.getText().toString()) ||
				"Unable to upload a file".equalsIgnoreCase(motherProofErrorText.getText().toString()) ||
				"Unable to upload a file".equalsIgnoreCase(panProofErrorText.getText().toString()) ||
				"Unable to upload a file".equalsIgnoreCase(photoErrorText.getText().toString()) ||
				"Unable to upload a file".equalsIgnoreCase(signErrorText.getText().toString()) ||
				"Unable to upload a file".equalsIgnoreCase(dobProofErrorText.getText().toString())){
			flag = false;
		}

		// On failure, the rows already show their messages and nothing is enabled. On success,
		// preview becomes allowed and the e-sign button is enabled and shown.
		if(!flag)
			System.out.println("flag is false");
		else{

			documentAttach = true;
			esignButton.setEnabled(true);
			esignButton.setVisibility(Button.VISIBLE);
			Toast.makeText(getActivity(), "Your documents attach successfully in your CSF Application.", Toast.LENGTH_LONG).show();
		}
		
		
	}
	
	/**
	 * Fetches the preview PDF for the current application number, writes it to the cache
	 * directory, and opens it in a viewer; it shares progressDialog with UploadPdfTask.
	 */
	public class PreviewPdfTask extends AsyncTask<Void, Void, Void>{

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {

			try {
				
				// The 5 is only an initial capacity; one pair is added.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				nameValuePairs.add(new BasicNameValuePair("applNo", applicationNumber));

				String fileResponse = new HttpPoster(getActivity())
						.post("https://www.onlinepan.example/mobappConnect/previewpdfESIGN",
								nameValuePairs);

				previewResponse = new JsonResponse(fileResponse);

				if (previewResponse != null) {
					// The response's "EncdPdf" value is the Base64 text of the PDF, decoded below.
					String encdPdf = previewResponse.getString("EncdPdf");

					String merge =  getActivity().getCacheDir() + "/";
					File merge_folder = new File(merge);
					if (!merge_folder.exists())
						merge_folder.mkdirs();

					// A fixed name, so each preview overwrites the previous one, and onPostExecute
					// can rebuild the same path to open it.
					File file1 = new File(merge_folder,"previewEsignCsf.pdf");

					// Base64 decoding in pdf portion---
					byte[] pdf_Data = Base64.decode(encdPdf, 0);
					// Passing false truncates any earlier preview instead of appending to it.
					FileOutputStream out1 = new FileOutputStream(file1,
							false);
					// The finally block closes the stream even if the write fails; the exception
					// still reaches the outer catch.
					try {
						out1.write(pdf_Data);
						out1.flush();
					} finally {
						out1.close();
					}
				}
			} 
			
			catch (Exception e) {
				// A null previewResponse is the failure signal that onPostExecute checks to show
				// the error toast instead of opening the file.
				previewResponse = null;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismisses the dialog that onPreExecute showed, whether or not the download worked.
			progressDialog.dismiss();

			if (previewResponse != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);

				File file = new File(getActivity().getCacheDir() + "/", "previewEsignCsf.pdf");
				// A content URI from FileProvider lets another app open the file from this app's
				// cache directory; the authority must match a provider the app declares.
				Uri uri = FileProvider.getUriForFile(getActivity(),
						"com.raltalio.onlinepan.provider", file);
				// Without the read grant, the viewer could not open the content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uri, "application/pdf");

				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}
   }

	
	/**
	 * Uploads one file: params[0] is its local path and params[1] is the tag that names its row.
	 * The server's reply, or "error" on any exception, goes into uploadResponse for onPostExecute.
	 */
	public class UploadPdfTask extends AsyncTask<String, Void, String>{
		
		@Override
		public String doInBackground(String... params) {
			filePath = params[0];
			fileName = params[1];
			System.out.println("file path"+filePath+"file name"+fileName);
			try{
				DocumentFileCreator docFileCreator = new DocumentFileCreator(getActivity());
				byte[] bytes = docFileCreator.readFileBytes(filePath);
				// Base64 turns every 3 bytes into 4 characters, so a 1,000-byte file becomes 1,336
				// characters in the request.
				byte[] encoded_data = org.apache.commons.codec.binary.Base64.encodeBase64(bytes);	
				String pdfString = new String(encoded_data);
				String strSampleOrg = new String(bytes, StandardCharsets.UTF_8);
					System.out.println("pdfpath length"+pdfString.length());
					
					List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(5);
					 
					  // Sends the application number, the encoded file and its tag, which the
					  // server receives as the file name.
					  nameValuePairs.add(new BasicNameValuePair("appNo",applicationNumber));
					  nameValuePairs.add(new BasicNameValuePair("esignpdf",pdfString));
					  nameValuePairs.add(new BasicNameValuePair("esignpdfname",fileName));
					 
			
						HttpPoster httppost = new HttpPoster(getActivity());
						String responseCSF = httppost.post("https://www.onlinepan.example/mobappConnect/pUpload",nameValuePairs);	
						JsonResponse responsecsf = new JsonResponse(responseCSF);
						
						// The "updated" value is the upload outcome that onPostExecute compares
						// with "success".
						uploadResponse = responsecsf.getString("updated");
						System.out.println(" Response Insert"+uploadResponse);
						uploadResponse.equals("null");
		}
		catch(Exception e){
			// "error" marks a failure on this side, such as a read, network or parse problem.
			// onPostExecute uses it to redden the row named by fileName.
			uploadResponse = "error";
			System.out.println("Error in upload pdf"+e);
		}
			return null;
		}
		
		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			
			// "success" shows a toast, and "error" marks the matching row. Any other server reply
			// leaves the screen unchanged.
			if(uploadResponse.equals("success"))
			{
				Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
			}
			else if(uploadResponse.equalsIgnoreCase("error"))
			{
				// Maps each tag passed by the pickers back to its error row. An unknown tag
				// matches no row.
				if("idproof".equalsIgnoreCase(fileName))
					idProofErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("addproof".equalsIgnoreCase(fileName))
					addressProofErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("dobproof".equalsIgnoreCase(fileName))
					dobProofErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("fthproof".equalsIgnoreCase(fileName))
					fatherProofErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("mthproof".equalsIgnoreCase(fileName))
					motherProofErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("panproof".equalsIgnoreCase(fileName))
					panProofErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("photo".equalsIgnoreCase(fileName))
					photoErrorText.setText(Html.fromHtml(uploadErrorText));
				else if("sign".equalsIgnoreCase(fileName))
					signErrorText.setText(Html.fromHtml(uploadErrorText));
			}
		}
		
		@Override
		public void onPreExecute() {
			// Shows the same shared progressDialog that onPostExecute dismisses.
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}
		


	}
}
