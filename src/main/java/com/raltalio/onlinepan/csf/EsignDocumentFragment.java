/*
 * Collects proof documents for an eKYC e-sign form, uploads each one, asks the server for the
 * signed-form PDF, and then lets the user view it or continue to e-signing. onViewCreated reads
 * the form values saved in the "CSF_TEMP" preferences and shows the father-name and change-name
 * proof sections only when their flags are "Y". An attach button opens the storage helper's picker
 * with a request code, and onFilesPicked routes the chosen file through UploadPdfTask. The submit
 * button runs validateAndSubmit, which checks the proof labels and starts GenerateEsignPdfTask;
 * that task writes CSF_eKYC.pdf into the cache and reveals the result layout. Both AsyncTasks pass
 * their outcome to onPostExecute through fragment fields rather than their return values.
 */
package com.raltalio.onlinepan.csf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ConnectivityChecker;
import unnamed.DocumentFileCreator;
import unnamed.ESignFragment;
import com.anggrayudi.storage.file.DocumentFileUtils;
import unnamed.HttpPoster;
import unnamed.JsonResponse;
import kotlin.Unit;

public class EsignDocumentFragment extends Fragment implements  Button.OnClickListener{
	/**
	 * Each request code names one proof slot; it is passed to openFilePicker and read back in the
	 * switch inside onFilesPicked.
	 */
	public final int fatherProofRequestCode = 3231, panProofRequestCode = 3232,idProofRequestCode = 3233;
	/**
	 * Built in the constructor from this fragment, so it exists before onCreateView wires its
	 * callbacks and before onSaveInstanceState stores its state.
	 */
	public final SimpleStorageHelper storageHelper;
	public LinearLayout pdfResultLayout,fatherNameLayout,fatherNameProofLayout,changeNameLayout,changeNameProofLayout;
	public TextView headerText,idProofStatus,idProofName,fatherProofName,fatherProofStatus,panProofName,panProofStatus,changeNameProofLabel,panProofLabel,proofTitle,fatherNameProofValue;
	public Button viewPdfButton,esignButton,idProofButton,fatherProofButton,panProofButton,submitButton;
	public ProgressDialog progressDialog;
	public SharedPreferences preferences;
	public String fatherProofPath="",panProofPath="",idProofPath="",changeNameProofPath="";

	public EsignDocumentFragment() {
		storageHelper = new SimpleStorageHelper(this);
	}


	/**
	 * Only logs the request code on RESULT_OK; file picks are handled by the storageHelper
	 * callbacks set in setupStorageCallbacks.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			System.out.println("requestCode"+requestCode);

		}

	}

	/**
	 * Chooses what to do from the clicked view's id; each id is tested in its own if, and only the
	 * branch whose id matches runs.
	 */
	@Override
	public void onClick(View view) {

		if(view.getId()==R.id.buttonViewPdf)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Same cache directory and file name that GenerateEsignPdfTask writes, so this is only
			// useful after that task reports success.
			File file = new File(getActivity().getCacheDir() + "/", "CSF_eKYC.pdf");
			// The authority must match the app's declared FileProvider; getUriForFile throws
			// IllegalArgumentException when the file lies outside the provider's configured paths.
			Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", file);
			// Without the read grant, the external PDF viewer cannot open the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(photoURI, "application/pdf");
			startActivity(intent);

		}
		if(view.getId()==R.id.buttonEsign) {

			// When offline, a toast is shown and the fragment stays on screen.
			if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected())
			{
				Fragment fragment = new ESignFragment();
				Bundle bundle = new Bundle();
				// applicationNo was loaded from preferences in onViewCreated and is "" if that key
				// was never saved.
				bundle.putString("appNo", applicationNo);
				bundle.putString("formType", "ECSF");
				bundle.putString("applType", "EKYC");
				fragment.setArguments(bundle);
				// commitAllowingStateLoss lets the replacement go through even after the activity
				// has saved its state, at the cost of that transaction possibly not being
				// restored.
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "EsignWebFrag").commitAllowingStateLoss();

			}
			else
				{
				Toast.makeText(getActivity(), "Please check Internet connection.", Toast.LENGTH_LONG).show();
			}
		}
		if(view.getId() == R.id.pdfSubmit) {
			validateAndSubmit();

		}
		if(view.getId() == R.id.idProofAttach) {
			// The picker is limited to images and PDFs, which matches the extensions onFilesPicked
			// accepts; onFilesPicked uses only the first returned file.
			String[] mimes=new String[]{"image/*","application/pdf"};
			storageHelper.openFilePicker(idProofRequestCode,false,mimes);
		}
		if(view.getId() == R.id.fatherProofAttach) {
			String[] mimes=new String[]{"image/*","application/pdf"};
			storageHelper.openFilePicker(fatherProofRequestCode,false,mimes);
		}

		if(view.getId() == R.id.panProofAttach) {
			String[] mimes=new String[]{"image/*","application/pdf"};
			storageHelper.openFilePicker(panProofRequestCode,false,mimes);
		}
	}

	@Override
		public View onCreateView(LayoutInflater layoutInflater,
				ViewGroup container, Bundle savedInstanceState) {
			super.onCreateView(layoutInflater, container, savedInstanceState);
			// FLAG_SECURE on the host window blocks screenshots and screen capture while identity
			// proofs are on screen.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			View view = layoutInflater.inflate(R.layout.esign_layout, container, false);
			// Callbacks are wired each time the view is created, so a pick that started before the
			// activity was recreated still reaches onFilesPicked.
			setupStorageCallbacks(savedInstanceState);
			return view;
		}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Every read from these preferences below defaults to "", so missing keys leave sections
		// hidden and name parts empty.
		preferences = getActivity().getSharedPreferences("CSF_TEMP", Context.MODE_PRIVATE);
		pdfResultLayout = view.findViewById(R.id.pdfResult);
		fatherNameLayout = view.findViewById(R.id.fatherNameLayout);
		fatherNameProofLayout = view.findViewById(R.id.fatherNameProofLayout);
		changeNameLayout = view.findViewById(R.id.changeNameLayout);
		changeNameProofLayout = view.findViewById(R.id.changeNameProofLayout);
		changeNameProofLabel = view.findViewById(R.id.editProofName);
		fatherNameProofValue = view.findViewById(R.id.fatherNameProofValue);
		panProofLabel = view.findViewById(R.id.panProofText);
		proofTitle = view.findViewById(R.id.proofTitle);
        headerText = view.findViewById(R.id.headertext);
		submitButton= view.findViewById(R.id.pdfSubmit);
        viewPdfButton = view.findViewById(R.id.buttonViewPdf);
		esignButton = view.findViewById(R.id.buttonEsign);
		idProofButton = view.findViewById(R.id.idProofAttach);
		fatherProofButton = view.findViewById(R.id.fatherProofAttach);
		panProofButton = view.findViewById(R.id.panProofAttach);
		idProofStatus = view.findViewById(R.id.idProofStatus);
		idProofName = view.findViewById(R.id.idProofName);
		fatherProofStatus = view.findViewById(R.id.fatherProofStatus);
		fatherProofName = view.findViewById(R.id.fatherProofName);
		panProofStatus = view.findViewById(R.id.panProofStatus);
		panProofName = view.findViewById(R.id.panProofName);

		idProofButton.setOnClickListener(this);
		fatherProofButton.setOnClickListener(this);
		panProofButton.setOnClickListener(this);
		viewPdfButton.setOnClickListener(this);
		esignButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		applicationNo = preferences.getString("appNo_csf", "");
		aadhaarNumber = preferences.getString("aadharnoS_csf", "");

		fatherProofText = preferences.getString("fatherproofT_csf", "");
		motherProofText = preferences.getString("motherproofT_csf", "");
		panProofText = preferences.getString("panproofT_csf", "");

		changeNameProofText = preferences.getString("changenameproof_csf", "");
		changeNameFlag = preferences.getString("changename_flag_csf", "");
		if(preferences.getString("changename_flag_csf", "").equals("Y"))
		{
			changeNameLayout.setVisibility(View.VISIBLE);
			changeNameProofLayout.setVisibility(View.VISIBLE);
			changeNameProofLabel.setText(changeNameProofText);
			proofTitle.setText(Html.fromHtml("<font>Change Name Proof </font>" + "<font color=#DB1F2F>*</font>"));
		}
		// If both flags are "Y", proofTitle is set twice and the father's-name title wins because
		// it is set second.
		if(preferences.getString("fthname_corr_flag_csf", "").equals("Y"))
		{
			fatherNameLayout.setVisibility(View.VISIBLE);
			fatherNameProofLayout.setVisibility(View.VISIBLE);
			fatherNameProofValue.setText(fatherProofText);
			proofTitle.setText(Html.fromHtml("<font>Father's Name Proof </font>" + "<font color=#DB1F2F>*</font>"));
		}
		// Skips empty name parts, for example fname "A", mname "", lname "B" gives "A B", and both
		// fname and mname empty gives lname alone.
		if(preferences.getString("fname_csf", "").equals("") && preferences.getString("mname_csf", "").equals("")){
			fullName = preferences.getString("lname_csf", "");
		}else if (preferences.getString("mname_csf", "").equals("")) {
			fullName = preferences.getString("fname_csf", "") + " " + preferences.getString("lname_csf", "");
		} else {
			fullName = preferences.getString("fname_csf", "") + " " + preferences.getString("mname_csf", "") + " " + preferences.getString("lname_csf", "");
		}

		panProofLabel.setText(panProofText);


		System.out.println("name on Esign..."+fullName);

	}

	/**
	 * The name labels hold the paths onFilesPicked wrote, and a label still reading "Please
	 * Select" counts as no file chosen. The father proof is required only when
	 * fthname_corr_flag_csf is "Y", while the PAN proof is always required. Any status line
	 * showing the upload-error text also blocks submission, and only when nothing blocks does
	 * GenerateEsignPdfTask start.
	 */
	public final void validateAndSubmit() {
		boolean flag = true;
		fatherProofValue = fatherProofName.getText().toString();
		panProofValue = panProofName.getText().toString();
		if(preferences.getString("fthname_corr_flag_csf", "").equals("Y") && fatherProofValue.equals("Please Select")) {
			fatherProofStatus.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}
		if(panProofValue.equals("Please Select"))
		{
			panProofStatus.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			flag = false;
		}

		// Status lines set from Html.fromHtml(uploadErrorHtml) give the plain text "Unable to
		// upload a file", and that is the text compared here, ignoring case.
		if("Unable to upload a file".equalsIgnoreCase(fatherProofStatus.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(panProofStatus.getText().toString())){
			flag = false;
		}
		// Extends the failed-upload check to the ID proof, which has no "Please Select" check of
		// its own.
		if("Unable to upload a file".equalsIgnoreCase(idProofStatus.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(panProofStatus.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(fatherProofStatus.getText().toString())){
			flag = false;
		}
		if(!flag)
		{
			System.out.println("flag is false");
		}
		else{
			new GenerateEsignPdfTask().execute();
		}

	}


	public final void setupStorageCallbacks(Bundle savedInstanceState) {
		// Saved picker state is restored before the callbacks are set, so a pending request keeps
		// its request code.
		if (savedInstanceState != null) {
			storageHelper.onRestoreInstanceState(savedInstanceState);
		}

		// Storage-access grants and folder picks both go to onFolderPicked, which only shows the
		// folder path in a toast.
		storageHelper.setOnStorageAccessGranted((requestCode, file) -> { return onFolderPicked(requestCode, file);
		});

		storageHelper.setOnFileSelected((requestCode, files) -> { return onFilesPicked(requestCode, files);
        });

		storageHelper.setOnFolderSelected((requestCode, file) -> { return onFolderPicked(requestCode, file);
			});

		storageHelper.setOnFileCreated((requestCode, file) -> { return onFileCreated(requestCode, file);
				});
	}

	/**
	 * Turns the first picked DocumentFile into a file-system path, then for the slot given by the
	 * request code puts the path in the name label and the file's full name in the status line.
	 * Images are first passed through DocumentFileCreator and the resulting path is uploaded, PDFs
	 * are uploaded as picked, and other types get the error text. If resolving the path throws,
	 * selectPath stays "", so with a non-empty list the slot falls to the error branch. With an
	 * empty list, files.get(0) throws inside the try and the size checks skip every slot.
	 */
	private Unit onFilesPicked(Integer requestCode, List files) {

		String selectPath = "";
		try {
			// From Android 11 the path comes from FileHelper, and on older versions from
			// DocumentFileUtils.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				selectPath = FileHelper.getFileFromUri(getActivity(),((DocumentFile) (files.get(0))).getUri()).getPath();
			} else {
				selectPath = DocumentFileUtils.getAbsolutePath(((DocumentFile) (files.get(0))),getActivity());
				String aPath=selectPath;
				File imageFile=new File(aPath);
			}

		} catch(Exception e){
			System.out.println( " exception in setupSimpleStorage"+e);
		}

		switch (requestCode) {
			case idProofRequestCode:
				if(files.size()>0){
					idProofName.setText(selectPath);
					idProofStatus.setText(DocumentFileUtils.getFullName(((DocumentFile)(files.get(0)))));
					String filePath=selectPath;
					File file=new File(filePath);
					// Size in MB is only logged; for example 2097152 bytes gives 2.0.
					double fileSize = file.length() / (1024.0 * 1024.0);
					System.out.println("File555 size in MB is :"+fileSize);
					// Compares against the upper-cased path so ".jpg" and ".JPG" both match; an
					// extension such as ".webp" falls to the error branch.
					if(selectPath.toUpperCase().endsWith(".JPEG") || selectPath.toUpperCase().endsWith(".JPG") || selectPath.toUpperCase().endsWith(".PNG"))
					{

						DocumentFileCreator documentFileCreator = new DocumentFileCreator(getActivity());
						String path = documentFileCreator.createDocumentFile("image", "panproof", selectPath);
						// The second element is the tag that UploadPdfTask sends as esignpdfname
						// and that onPostExecute uses to choose which status line shows a failure.
						String[] uploadArgs = {path, "idproof"};
						new UploadPdfTask().execute(uploadArgs);
					}
					else if(selectPath.toUpperCase().endsWith(".PDF"))
					{

							String[] uploadArgs = {selectPath, "idproof"};
							new UploadPdfTask().execute(uploadArgs);

					}else{
						idProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					}
				}
				break;
			case fatherProofRequestCode:
				if(files.size()>0){
					fatherProofName.setText(selectPath);
					fatherProofStatus.setText(DocumentFileUtils.getFullName(((DocumentFile)(files.get(0)))));
					String filePath=selectPath;
					File file=new File(filePath);
					double fileSize = file.length() / (1024.0 * 1024.0);
					System.out.println("File4444 size in MB is :"+fileSize);
					if(selectPath.toUpperCase().endsWith(".JPEG") || selectPath.toUpperCase().endsWith(".JPG") || selectPath.toUpperCase().endsWith(".PNG"))
					{

						DocumentFileCreator documentFileCreator = new DocumentFileCreator(getActivity());
						String path = documentFileCreator.createDocumentFile("image", "fthproof", selectPath);
						String[] uploadArgs = {path, "fthproof"};
						new UploadPdfTask().execute(uploadArgs);
					}
					else if(selectPath.toUpperCase().endsWith(".PDF"))
					{

						String[] uploadArgs = {selectPath, "fthproof"};
						new UploadPdfTask().execute(uploadArgs);

					}else{
						fatherProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					}

				}
			break;
			case panProofRequestCode:
				if(files.size()>0){
					panProofName.setText(selectPath);
					panProofStatus.setText(DocumentFileUtils.getFullName(((DocumentFile)(files.get(0)))));
					String filePath=selectPath;
					File file=new File(filePath);
					double fileSize = file.length() / (1024.0 * 1024.0);
					System.out.println("File555 size in MB is :"+fileSize);
					if(selectPath.toUpperCase().endsWith(".JPEG") || selectPath.toUpperCase().endsWith(".JPG") || selectPath.toUpperCase().endsWith(".PNG"))
					{

						DocumentFileCreator documentFileCreator = new DocumentFileCreator(getActivity());
						String path = documentFileCreator.createDocumentFile("image", "panproof", selectPath);
						String[] uploadArgs = {path, "panproof"};
						new UploadPdfTask().execute(uploadArgs);
					}
					else if(selectPath.toUpperCase().endsWith(".PDF"))
					{

						String[] uploadArgs = {selectPath, "panproof"};
						new UploadPdfTask().execute(uploadArgs);

					}else{
						panProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					}

				}
			break;

		}

		// The callbacks are Kotlin function types returning Unit, and null is returned in place of
		// Unit.INSTANCE.
		return null;
	}

	private Unit onFolderPicked(Integer requestCode, DocumentFile file) {
		String folderName = DocumentFileUtils.getAbsolutePath(file,getActivity());
		String msg = "Folder selected: "+folderName;
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		return null;
	}

	/**
	 * Shows the created file's name in a short toast.
	 */
	private Unit onFileCreated(Integer requestCode, DocumentFile file) {
		String msg = "File created: "+file.getName();
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		return null;
	}

	private Unit onFileSelectedError(Integer requestCode, DocumentFile file) {
		String errorPath = DocumentFileUtils.getAbsolutePath(file,getActivity());
		// Formats the error string resource with the file's absolute path.
		String  errorMsg = getString(R.string.error_fail_select_file_x,errorPath);
		Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
		return null;
	}


	/**
	 * Takes a file path and a slot tag ("idproof", "fthproof" or "panproof"), posts the file's
	 * Base64 text with the application number, and keeps the server's "updated" value in
	 * uploadResponse. pdfPath, pdfFileName and uploadResponse are fragment fields shared by every
	 * instance of this task.
	 */
	public class UploadPdfTask extends AsyncTask<String, Void, String> {

		@Override
		public void onPreExecute() {
			//progress dialog will be display until
			// AsyncTask is not stop
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}

		@Override
		public String doInBackground(String... args) {
			pdfPath = args[0];
			pdfFileName = args[1];
			System.out.println("file path"+pdfPath+"file name"+pdfFileName);
			try{
				FragmentActivity activity = getActivity();

				DocumentFileCreator documentFileCreator = new DocumentFileCreator(activity);

				byte[] fileBytes = documentFileCreator.readFileBytes(pdfPath);
				// commons-codec's encodeBase64 produces ASCII bytes without line breaks, so every
				// 3 input bytes become 4 characters; for example a 300 KB file is sent as about
				// 400 KB of text.
				byte[] bytes = org.apache.commons.codec.binary.Base64.encodeBase64(fileBytes);
				String result = new String(bytes);
				String pdfPathCon = new String(fileBytes, StandardCharsets.UTF_8);
				System.out.println("pdfpath length"+result.length());

				List<NameValuePair> params = new ArrayList<NameValuePair>(5);
				String AppNo = applicationNo;
				params.add(new BasicNameValuePair("appNo", AppNo));
				params.add(new BasicNameValuePair("esignpdf", result));
				params.add(new BasicNameValuePair("esignpdfname", pdfFileName));


				FragmentActivity activity1= getActivity();
				new HttpPoster(activity1);
				// The response body is parsed as JSON, and only its "updated" field is read below.
				String response = HttpPoster.post("https://www.onlineservice.example/mobappConnect/pUpload", params);
				JsonResponse json = new JsonResponse(response);

				// Any exception before this line sets uploadResponse to "error", which
				// onPostExecute then reads.
				uploadResponse = json.getString("updated");
				System.out.println(" Response Insert"+uploadResponse);
				if(uploadResponse.equals("null")){

				}
			}catch (Exception e){
				System.out.println("Error in upload pdf"+e);
				// Any failure in reading, encoding, posting or parsing ends up here, and
				// onPostExecute turns "error" into the error text on the matching slot.
				uploadResponse = "error";
			}
	             return null;
				 }

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// "success" shows a toast, "error" marks the slot named by pdfFileName, and any other
			// server value changes nothing on screen.
			if(uploadResponse.equals("success")){
				Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
			}else if(uploadResponse.equalsIgnoreCase("error")){
				if("fthproof".equalsIgnoreCase(pdfFileName)){
					fatherProofStatus.setText(Html.fromHtml(uploadErrorHtml));
				}else if("panproof".equalsIgnoreCase(pdfFileName)){
					panProofStatus.setText(Html.fromHtml(uploadErrorHtml));
				}else if("idproof".equalsIgnoreCase(pdfFileName)){
					idProofStatus.setText(Html.fromHtml(uploadErrorHtml));
				}
			}
		}
	}

	/**
	 * Posts the application number and, when "updated" is "success", decodes the Base64 "EncdPdf"
	 * field into CSF_eKYC.pdf in the cache directory. esignStatus carries the outcome to
	 * onPostExecute, which either reveals pdfResultLayout or shows a retry toast.
	 */
	public class GenerateEsignPdfTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			//progress dialog will be display until
			// AsyncTask is not stop
			progressDialog = ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... args) {
			try {

				List<NameValuePair> params = new ArrayList<NameValuePair>(5);
				String AppNo = preferences.getString("appNo_csf", "");
				params.add(new BasicNameValuePair("appNo", AppNo));

				new HttpPoster(getActivity());
				// Keeps the parsed reply in the fragment's response field.
				response = new JsonResponse(HttpPoster.post("https://www.onlineservice.example/mobappConnect/eKycDocAttachCSF", params));
				esignStatus = response.getString("updated");
					if ("success".equals(esignStatus)) {
						String pdfDate = response.getString("EncdPdf");
						File cacheDir = getActivity().getCacheDir();
						File pdfFile = new File(cacheDir, "CSF_eKYC" + ".pdf");
						// Decoded with iText's Base64 codec, not the commons-codec one that
						// UploadPdfTask uses for encoding.
						byte[] imgs = Base64.decode(pdfDate, 0);
						// Opening with append set to false replaces any earlier PDF, so the view
						// button opens only the latest one generated.
						FileOutputStream fos = new FileOutputStream(pdfFile, false);
						fos.write(imgs);
						fos.flush();
						fos.close();
					}

			} catch (Exception ex) {
				ex.printStackTrace();
				// Network, JSON, decoding and file-write failures all end up as "error", so
				// onPostExecute shows the retry toast.
				esignStatus = "error";
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if ("success".equals(esignStatus)) {
				// The result layout becomes visible only after the PDF has been written
				// successfully.
				pdfResultLayout.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(getActivity(), "Unable to generate PDF. Please try again.", Toast.LENGTH_LONG).show();
			}
		}
	}
	static final String KEY_STATUS_OTP = "status";
	static final String KEY_ITEM_OTP = "data";
	static final String KEY_DETAILS_OTP = "details";

	public String otpRequestTitle="OTP Request";
	public String otpDetailsMessage="Your OTP Genration Details  :";
	public JsonResponse response = null;
	public String previousPdfPath = "";

	    public String fatherName="",motherName="",panNumber="",dateOfBirth="",fatherProofText="",motherProofText="",panProofText="",changeNameProofText="",changeNameFlag="",applicationNo="",aadhaarNumber="",fullName="",fatherProofValue="",panProofValue="";
	    /**
	     * onFilesPicked and UploadPdfTask both show this markup, and validateAndSubmit compares
	     * against its plain-text form.
	     */
	    public String uploadErrorHtml="<font color=#DB1F2F>Unable to upload a file</font>";


	      public JsonResponse esignResponse = null;
		  public String esignStatus = "";
		  public String uploadResponse = "";
		  public String pdfPath = "";
		  public String pdfFileName = "";
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Storage helper state is saved here and restored in setupStorageCallbacks, so a picker
		// request survives the activity being recreated.
		storageHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
}
