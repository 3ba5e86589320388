/*
 * Gathers the supporting documents for a PAN application (identity, address, date-of-birth, an
 * optional office-address proof, a photo and a signature) and uploads each one to the server as
 * base64 as soon as it is picked. Proof files arrive through SimpleStorageHelper in onFilesPicked.
 * Photo and signature arrive through a MediaStore pick in onActivityResult. Each accepted file
 * ends in UploadPdfTask. The name and status TextViews act as shared state: name views hold the
 * chosen paths that validateDocuments reads back, and status views hold the upload error text that
 * blocks validation. A passing validateDocuments sets documentsReady, which unlocks
 * PreviewEsignTask; the eSign button then swaps in ESignFragment.
 */
package com.raltalio.onlinepan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.BitmapSampler;
import unnamed.DocumentFileCreator;
import unnamed.ESignFragment;
import com.anggrayudi.storage.file.DocumentFileUtils;
import unnamed.HttpPoster;
import unnamed.JsonResponse;
import kotlin.Unit;

public class PanDocumentFragment extends Fragment implements View.OnClickListener {
	public Button idProofButton;
	public Button addressProofButton;
	public Button dobProofButton;
	public Button photoButton;
	public Button signButton;
	public Button validateButton;
	public TextView previewButton;
	public Button esignButton;
	public TextView idProofStatus;
	public TextView addressProofStatus;
	public TextView dobProofStatus;
	public TextView photoStatus;
	public TextView signStatus;
	public TextView idProofName;
	public TextView addressProofName;
	public TextView dobProofName;
	public TextView photoName;
	public TextView signName;
	public LinearLayout officeAddressRow;
	public LinearLayout officeProofRow;

	public TextView officeProofStatus;
	public TextView officeProofName;
	public SharedPreferences prefs;
	public static final String PREFS_NAME = "MyPrefsFile2";
	/**
	 * Filled by validateDocuments from the name views. Each holds the path last shown there, or
	 * "Please Select", which validateDocuments treats as not chosen.
	 */
	public String idProofPath;
	public String addressProofPath;
	public String dobProofPath;
	public String officeProofPath;

	// request codes of the file pickers
	public final int idProofRequest = 3231;
	/**
	 * Each code is passed to openFilePicker and comes back as requestCode in onFilesPicked, whose
	 * switch uses it to pick the document row, so the four values must stay distinct.
	 */
	public final int addressProofRequest = 3232;
	public final int dobProofRequest = 3233;
	public final int officeProofRequest = 3236;

	public String photoPath = "";
	public String signPath = "";
	public String idProofText = "";
	public String addressProofText = "";
	public String dobProofText = "";
	public String officeProofText = "";
	public String pendingText = "";
	public String gender = "";
	public String applicantName = "";
	public String applicantDob = "";
	/**
	 * Loaded from app_Number in onViewCreated and sent as applNo for the preview, as appNo with
	 * each upload, and as appNo to ESignFragment.
	 */
	public String applicationNumber = "";

	/**
	 * Written by PreviewEsignTask in the background and read in its onPostExecute, where null
	 * means the preview failed.
	 */
	public JsonResponse previewResponse;
	public JsonResponse pendingResponse;
	/**
	 * Each task's onPreExecute stores a newly shown dialog here, and its onPostExecute dismisses
	 * whatever this field holds at that moment.
	 */
	public ProgressDialog progressDialog;
	
	/**
	 * These three are written in UploadPdfTask.doInBackground and read in its onPostExecute,
	 * instead of travelling through the task's result value.
	 */
	public String uploadResult = "";
	public String uploadDocType = "";
	public String uploadFilePath = "";
	 static final String KEY_ITEM = "data";
     static final String KEY_NAMEMATCH_VALUE = "nameMatchValue";
	public String noRecordXml = "<status>No record found</status>"
			+ "<details>No record found</details>"
			+ "<errDesc>No record found</errDesc>"
			+ "<authType>No record found</authType>"
			+ "<nameMatchValue>No record found</nameMatchValue>";
	public String aadhaarName="",pendingValue="",tempText="",tempText2 ="",tempText3="",tempText4="",tempText5="",otpMessage="Your OTP Genration Details  :"
			,otpTitle="OTP Request",authTitle="Aadhaar Authentication",authMessage="Your Aadhaar authentication  :",pendingText5="",pendingText6 ="", pendingText7 ="",
			pendingText8="",pendingText9="",pendingText10="",pendingText11="";
	/**
	 * Set to true only by a passing validateDocuments; while it is false, a click on the preview
	 * button does nothing.
	 */
	public boolean documentsReady=false;
	public BitmapSampler sessionHelper;
/**
 * These two codes go to startActivityForResult, so their results arrive in onActivityResult and
 * never in onFilesPicked.
 */
public final int photoPickRequest = 3234;
public final int signPickRequest = 3235;
/**
 * Decoded from the paths that createDocumentFile returns for the photo and the signature.
 */
public Bitmap photoBitmap;
public Bitmap signBitmap;



	/**
	 * Bound to this fragment when the fragment is constructed. setupStorage registers its
	 * callbacks, and onSaveInstanceState saves its state.
	 */
	public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(PanDocumentFragment.this);
	/**
	 * Placed in a status view after an unsupported pick or a failed upload. validateDocuments
	 * compares the status text with the plain wording, so any change to this wording must also
	 * change those six comparisons.
	 */
	public String uploadErrorHtml="<font color=#DB1F2F>Unable to upload a file</font>";
	/**
	 * Reads every path back from the name views, so it sees the latest picks. It does not stop at
	 * the first problem: each missing or oversized item turns its flag false and gets its own red
	 * message, so the user sees every problem at once.
	 */
	public final void validateDocuments() {
		boolean flag = true;
		idProofPath = idProofName.getText().toString();
		addressProofPath = addressProofName.getText().toString();
		dobProofPath = dobProofName.getText().toString();
		photoPath = photoName.getText().toString();
		signPath = signName.getText().toString();
		officeProofPath = officeProofName.getText().toString();

		if (idProofPath.equals("Please Select")) {
			flag = false;
			idProofStatus.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
		}
		if (addressProofPath.equals("Please Select")) {
			flag = false;
			addressProofStatus
					.setText(Html
							.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
		}
		if (dobProofPath.equals("Please Select")) {
			flag = false;
			dobProofStatus.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
		}
		// The office proof is required only when the addressforcomT preference equals OFFICE,
		// ignoring case. The same condition makes the office rows visible in onViewCreated.
		if (prefs.getString("addressforcomT", "").equalsIgnoreCase("OFFICE")) {
			if (officeProofPath.equals("Please Select")) {
				flag = false;
				officeProofStatus
						.setText(Html
								.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
				System.out.println("office address flag:" + flag);
			}
		}
		if (photoPath.equals("Please Select")) {
			flag = false;
			photoStatus.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			System.out.println("photo flag if :" + flag);
		} else {

			File photofile = new File(photoPath);
			// Size is counted in whole KB through integer division. A 31,743-byte file gives 30
			// and passes; a 31,744-byte file gives 31 and fails. File.length returns 0 for a
			// missing file, so a missing file passes this check.
			if ((photofile.length() / 1024) > 30) {
				flag = false;
				photoStatus
						.setText(Html
								.fromHtml("<font color=#DB1F2F>Please select less then 30 KB file</font>"));
				System.out.println("photo flag else :" + flag);
			}
		}
		if (signPath.equals("Please Select")) {
			flag = false;
			signStatus.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
			System.out.println("sign flag if :" + flag);
		} else {
			File signfile = new File(signPath);
			// Same rule with a 60 KB limit: 62,463 bytes gives 60 and passes, and 62,464 bytes
			// gives 61 and fails.
			if ((signfile.length() / 1024) > 60) {
				flag = false;
				signStatus
						.setText(Html
								.fromHtml("<font color=#DB1F2F>Please select less then 60 KB file</font>"));
				System.out.println("sign flag else :" + flag);
			}
		}
System.out.println("error msg"+flag);
		// Html.fromHtml drops the font tag, so a status set from uploadErrorHtml reads back as the
		// plain text "Unable to upload a file". A document the server rejected therefore blocks
		// validation until it is picked again and uploads.
		if ("Unable to upload a file".equalsIgnoreCase(idProofStatus.getText().toString())
		||"Unable to upload a file".equalsIgnoreCase(addressProofStatus.getText().toString())
		||"Unable to upload a file".equalsIgnoreCase(officeProofStatus.getText().toString())
		||"Unable to upload a file".equalsIgnoreCase(dobProofStatus.getText().toString())
		||"Unable to upload a file".equalsIgnoreCase(photoStatus.getText().toString())
		||"Unable to upload a file".equalsIgnoreCase(signStatus.getText().toString())
		)
		{
			flag = false;
		}


		// On failure only the red messages set above change. documentsReady and the eSign button
		// keep whatever state they already had.
		if (flag==false) {

			System.out.println("flag is false");
		} else {

			// Enabling and showing this button is the only route in the shown code to
			// ESignFragment, through onClick.
			documentsReady = true;
			esignButton.setEnabled(true);
			esignButton.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(),
					"Your documents attach successfully in your PAN Application." ,
					Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Callback from SimpleStorageHelper for the four proof pickers. It resolves the first picked
	 * file to a file-system path, puts that path in the name view and the file's display name in
	 * the status view, then uploads images (after conversion) and PDFs. Any other extension gets
	 * the upload error text. Returns null on every path.
	 */
	private Unit onFilesPicked(Integer requestCode, List<? extends androidx.documentfile.provider.DocumentFile> files) {
		String path = null;
		try {
			// From Android 11 (API R) the path is resolved through FileHelper. Older versions
			// resolve it through DocumentFileUtils.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				path = FileHelper.getFileFromUri(getActivity(), files.get(0).getUri()).getPath();
			} else {
				path = DocumentFileUtils.getAbsolutePath(files.get(0), getActivity());
				File file = new File(path);

			}
		} catch (Exception e) {
			System.out.println(" exception in setupSimpleStorage" + e);
			return null;
		}

		// requestCode is the code that onClick passed to openFilePicker. A code outside these
		// cases does nothing.
		switch (requestCode) {
			case idProofRequest:

				if (files.size() > 0) {

					// The name view keeps the picked path, not the converted one.
					// validateDocuments reads it back only to check that a file was chosen,
					// because proofs get no size check there.
					idProofName.setText(path);
					idProofStatus.setText(DocumentFileUtils.getFullName(files.get(0)));
					File f = new File(path);
					long size_file = f.length();
					double file_Size_in_MB = size_file / 1024.0;
					System.out.println("File1111 size in MB is :"
							+ file_Size_in_MB);
					System.out.println("path" + f);
					// The extension test ignores case through toUpperCase: "scan.Jpg" counts as an
					// image and "scan.pdf" as a PDF. A name with no extension falls through to the
					// error branch.
					if (path.toUpperCase().endsWith(".JPEG")||path.toUpperCase().endsWith(".JPG")||path.toUpperCase().endsWith(".PNG")) {
						// Images first go to createDocumentFile with the kind "image" and this
						// row's tag. The path it returns is the one that gets uploaded.
						DocumentFileCreator dfc=new DocumentFileCreator(getActivity());
						path=dfc.createDocumentFile("image", "idproof", path);
						// The second element is the document tag, sent as esignpdfname.
						// UploadPdfTask.onPostExecute maps the same strings back to status views,
						// so the two places must change together.
						String[] items = {path,"idproof"};
						new UploadPdfTask().execute(items);
					}
					else {

						if (path.toUpperCase().endsWith(".PDF")) {


							String[] items = {path,"idproof"};
							new UploadPdfTask().execute(items);
						}
						else {
							// An unsupported type sets the error text, which makes
							// validateDocuments fail this row until an image or a PDF is picked.
							idProofStatus.setText(Html.fromHtml(uploadErrorHtml));
						}
					}
				}
				break;

			// Same flow as the identity proof, with the tag "addproof" and the address views.
			case addressProofRequest:
				if (files.size() > 0) {

					addressProofName.setText(path);
					addressProofStatus.setText(DocumentFileUtils.getFullName(files.get(0)));

					File fileee = new File(path);
					long size_file1 = fileee.length();
					double file_Size_in_MB1 = size_file1 / 1024.0;
					System.out.println("File22222 size in MB is :"
							+ file_Size_in_MB1);
					if (path.toUpperCase().endsWith(".JPEG")||path.toUpperCase().endsWith(".JPG")||path.toUpperCase().endsWith(".PNG")){

						DocumentFileCreator dfc=new DocumentFileCreator(getActivity());
						path=dfc.createDocumentFile("image", "addproof", path);
						String[] items = {path,"addproof"};
						new UploadPdfTask().execute(items);
					}
					else{

						if (path.toUpperCase().endsWith(".PDF")) {


							String[] items = {path,"addproof"};
							new UploadPdfTask().execute(items);
						}
						else {
							addressProofStatus.setText(Html.fromHtml(uploadErrorHtml));
						}
					}
				}
				break;

			// Same flow with the tag "dobproof" and the date-of-birth views.
			case dobProofRequest:
				if (files.size() > 0) {

					dobProofName.setText(path);
					dobProofStatus.setText(DocumentFileUtils.getFullName(files.get(0)));

					File file3 = new File(path);
					long size_fileD = file3.length();
					double file_Size_in_MBD = size_fileD / 1024.0;
					System.out.println("File33333 size in MB is :"
							+ file_Size_in_MBD);
					if (path.toUpperCase().endsWith(".JPEG")||path.toUpperCase().endsWith(".JPG")||path.toUpperCase().endsWith(".PNG")){


						DocumentFileCreator dfc=new DocumentFileCreator(getActivity());
						path=dfc.createDocumentFile("image", "dobproof", path);
						String[] items = {path,"dobproof"};
						new UploadPdfTask().execute(items);
					}
					else{
						if (path.toUpperCase().endsWith(".PDF")) {
							String[] items = {path,"dobproof"};
							new UploadPdfTask().execute(items);
						}
						else {
							dobProofStatus.setText(Html.fromHtml(uploadErrorHtml));
						}
					}
				}
				break;
			// Same flow with the tag "offaddproof". This row is checked in validateDocuments only
			// in the office case.
			case officeProofRequest:
                 if(files.size()>0) {
					 officeProofName.setText(path);
					 officeProofStatus.setText(DocumentFileUtils.getFullName(files.get(0)));
					 File file5 = new File(path);
					 long size_file5 = file5.length();
					 double file_Size_in_MB5 = size_file5 / 1024.0;
					 System.out.println("File5555 size in MB is :"
							 + file_Size_in_MB5);
					 if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {

						 DocumentFileCreator dfc = new DocumentFileCreator(getActivity());
						 path = dfc.createDocumentFile("image", "offaddproof", path);
						 String[] items = {path, "offaddproof"};
						 new UploadPdfTask().execute(items);
					 } else {
						 if (path.toUpperCase().endsWith(".PDF")) {
							 String[] items = {path, "offaddproof"};
							 new UploadPdfTask().execute(items);
						 } else {
							 officeProofStatus.setText(Html.fromHtml(uploadErrorHtml));
						 }
					 }
				 }
				break;
		}

		return null;
	}

	/**
	 * Registered for both the storage-access-granted event and the folder-selected event. It only
	 * shows a toast with the folder's absolute path.
	 */
	private Unit onFolderPicked(Integer requestCode, androidx.documentfile.provider.DocumentFile document) {
		String msg = "Folder selected: " + DocumentFileUtils.getAbsolutePath(document, getActivity());
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		return null;
	}

	/**
	 * Only shows a toast with the created file's name.
	 */
	private Unit onFileCreated(Integer requestCode, androidx.documentfile.provider.DocumentFile document) {
		String msg = "File created: " + document.getName();
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		return null;
	}

	/**
	 * Restores the helper's state from the saved bundle when there is one, then points the
	 * helper's four callbacks at this fragment's handlers. Called from onCreateView.
	 */
	public final void setupStorage(Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			storageHelper.onRestoreInstanceState(savedInstanceState);
		}

		storageHelper.setOnStorageAccessGranted((requestCode, document) -> onFolderPicked(requestCode, document));
		storageHelper.setOnFileSelected((requestCode, files) -> onFilesPicked(requestCode, files));
		storageHelper.setOnFolderSelected((requestCode, document) -> onFolderPicked(requestCode, document));
		storageHelper.setOnFileCreated((requestCode, document) -> onFileCreated(requestCode, document));
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri;
		String realPath;
		System.out.println("in Esign"+requestCode+"resultcode"+resultCode+"gata"+data);
		if (resultCode == Activity.RESULT_OK) {
			System.out.println("requestCode"+requestCode);
			switch (requestCode) {
				case photoPickRequest:
					uri = data.getData();
					// Asks only for the DATA column and reads it from the first row to get the
					// file-system path behind the content URI.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor ccursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
					ccursor.moveToFirst();
					int column_index = ccursor.getColumnIndex(proj[0]);
					realPath = ccursor.getString(column_index);
					ccursor.close();

					DocumentFileCreator dfc=new DocumentFileCreator(getActivity());
					String realPath1=dfc.createDocumentFile("photo", "photo", realPath);

					photoBitmap = BitmapFactory.decodeFile(realPath1);

					// The name view takes the converted path, which validateDocuments checks
					// against the 30 KB limit. The status view shows the original path.
					photoName.setText(realPath1);
					photoStatus.setText(realPath);
					String[] items1 = {realPath1,"photo"};
					new UploadPdfTask().execute(items1);
					break;
				case signPickRequest:
					uri = data.getData();
					String[] proj1 = { MediaStore.Images.Media.DATA };
					Cursor ccursor1 = getActivity().getContentResolver().query(uri, proj1, null, null, null);
					ccursor1.moveToFirst();
					column_index = ccursor1.getColumnIndex(proj1[0]);
					realPath = ccursor1.getString(column_index);
					ccursor1.close();
					DocumentFileCreator dfc1=new DocumentFileCreator(getActivity());

					// Same flow as the photo, with the kind and tag "sign". validateDocuments
					// limits this file to 60 KB.
					realPath1=dfc1.createDocumentFile("sign", "sign", realPath);
					signBitmap = BitmapFactory.decodeFile(realPath1);
					signName.setText(realPath1);
					signStatus.setText(realPath);
					String[] items2 = {realPath1,"sign"};
					new UploadPdfTask().execute(items2);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_id_proof) {
			// Choose file
			String[] mimeTypes = {"image/*", "application/pdf"};
			// The MIME filter offers only images and PDFs. The request code decides which row
			// onFilesPicked fills.
			storageHelper.openFilePicker(idProofRequest, false, mimeTypes);

		}
		if (v.getId() == R.id.button_address) {
			// Choose file
			String[] mimeTypes = {"image/*", "application/pdf"};
			storageHelper.openFilePicker(addressProofRequest, false, mimeTypes);

		}
		if (v.getId() == R.id.button_office) {
			// Choose file
			String[] mimeTypes = {"image/*", "application/pdf"};
			storageHelper.openFilePicker(officeProofRequest, false, mimeTypes);

		}
		if (v.getId() == R.id.button_dob) {
			// Choose file
			String[] mimeTypes = {"image/*", "application/pdf"};
			storageHelper.openFilePicker(dobProofRequest, false, mimeTypes);

		}
		if (v.getId() == R.id.button_photo) {
			// Choose file
			Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickIntent, photoPickRequest);
		}
		if (v.getId() == R.id.button_sign) {
			// Choose file
			Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoPickIntent, signPickRequest);
		}
		if (v.getId() == R.id.button_validate) {
			validateDocuments();
		}

		if (v.getId() == R.id.button_preview_esign) {
			// Preview runs only after a passing validation. Without one, the click is ignored with
			// no message.
			if (documentsReady) {
				new PreviewEsignTask().execute();
			}

		}
		if (v.getId() == R.id.button_esign) {

			// Hands ESignFragment the application number and the fixed form and application type
			// strings through its arguments, then puts it in place in fragment_container.
			// commitAllowingStateLoss lets the commit go through even after the activity state was
			// saved, but the change can then be lost when the activity is restored.
			Fragment eSignFragment = new ESignFragment();
			Bundle args = new Bundle();
			args.putString("appNo", applicationNumber);
			args.putString("formType", "EPAN");
			args.putString("applType", "ESIGN");
			eSignFragment.setArguments(args);
			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container,
							eSignFragment, "EsignWebFrag").commitAllowingStateLoss();

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Storage setup runs here, before the views are wired, so the helper's callbacks are in
		// place before the user can open a picker.
		super.onCreateView(inflater, container, savedInstanceState);
		// keeps the attached documents out of screenshots
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		View rootView = inflater.inflate(R.layout.fragment_pandocument_offline,container, false);
		setupStorage(savedInstanceState);
		return rootView;
	}

	/**
	 * Looks up and wires every view and loads applicant data from preferences. The other methods
	 * use these view fields and prefs, so none of them may run before this one.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		idProofButton = (Button) view.findViewById(R.id.button_id_proof);
		addressProofButton = (Button) view.findViewById(R.id.button_address);
		dobProofButton = (Button) view.findViewById(R.id.button_dob);
		photoButton = (Button) view.findViewById(R.id.button_photo);
		signButton = (Button) view.findViewById(R.id.button_sign);
		validateButton = (Button) view.findViewById(R.id.button_validate);
		previewButton = (Button) view.findViewById(R.id.button_preview_esign);
		esignButton = (Button) view.findViewById(R.id.button_esign);
		esignButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		idProofButton.setOnClickListener(this);
		addressProofButton.setOnClickListener(this);
		dobProofButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		signButton.setOnClickListener(this);

		idProofStatus = (TextView) view.findViewById(R.id.text_id_proof);
		addressProofStatus = (TextView) view.findViewById(R.id.text_address);
		dobProofStatus = (TextView) view.findViewById(R.id.text_dob);
		photoStatus = (TextView) view.findViewById(R.id.text_photo);
		signStatus = (TextView) view.findViewById(R.id.text_sign);

		idProofName = (TextView) view.findViewById(R.id.name_id_proof);
		addressProofName = (TextView) view.findViewById(R.id.name_address);
		dobProofName = (TextView) view.findViewById(R.id.name_dob);
		photoName = (TextView) view.findViewById(R.id.name_photo);
		signName = (TextView) view.findViewById(R.id.name_sign);
		officeAddressRow = (LinearLayout)view.findViewById(R.id.officeAddressRow);
		officeProofRow = (LinearLayout)view.findViewById(R.id.officeProofRow);
		// The office button is wired directly without a field. Its row appears only in the office
		// case below.
		view.findViewById(R.id.button_office).setOnClickListener(this);
		officeProofStatus=(TextView)view.findViewById(R.id.text_office);
		officeProofName=(TextView)view.findViewById(R.id.name_office_proof);

		// Reads the MyPrefsFile2 values that fill the proof labels, the office rows and the data sent
		// for eSign.
		prefs = getActivity().getSharedPreferences(PREFS_NAME, getActivity().MODE_PRIVATE);
		idProofText = prefs.getString("idproofT", "");
		addressProofText = prefs.getString("addressproofT", "");
		dobProofText = prefs.getString("dobproofT", "");
		officeProofText = prefs.getString("offAddrproofT", "");
		pendingText = prefs.getString("aadharnoS", "");
		gender = prefs.getString("genderf", "");
		aadhaarName = prefs.getString("nameonaadhar","");
		// Without OFFICE, the office rows keep the visibility set in the layout.
		if(prefs.getString("addressforcomT", "").equalsIgnoreCase("OFFICE")) {
			officeAddressRow.setVisibility(LinearLayout.VISIBLE);
			officeProofRow.setVisibility(LinearLayout.VISIBLE);
			System.out.println("office address visible  ");
		}
		TextView idProofLabel= (TextView)view.findViewById(R.id.label_id_proof);
		TextView idProofTextView = (TextView) view.findViewById(R.id.text_id_proff);
		idProofTextView.setText(idProofText);
		// Each label shows its title followed by a red asterisk, rendered through Html.fromHtml.
		idProofLabel.setText(Html.fromHtml("<font>"+"Identity Proof"+" </font>"+ "<font color=#DB1F2F>*</font>"));

		TextView addProofLabel= (TextView)view.findViewById(R.id.label_address);
		TextView addProofTextView = (TextView) view.findViewById(R.id.text_addre);
		addProofTextView.setText(addressProofText);
		addProofLabel.setText(Html.fromHtml("<font>"+"Address Proof "+"</font>"+"<font color=#DB1F2F>*</font>"));

		TextView offaddrProofLabel= (TextView)view.findViewById(R.id.label_office);
		TextView offaddrProofTextView = (TextView) view.findViewById(R.id.text_off_addre);
		offaddrProofTextView.setText(officeProofText);
		offaddrProofLabel.setText(Html.fromHtml("<font>"+"Office Address Proof "+"</font>"+"<font color=#DB1F2F>*</font>"));

		TextView dobProofLabel= (TextView)view.findViewById(R.id.label_dob);
		TextView  dobProofTextView= (TextView) view.findViewById(R.id.text_dob_proof);
		dobProofTextView.setText(dobProofText);
		dobProofLabel.setText(Html.fromHtml("<font>"+"DOB Proof  "+"</font>"+"<font color=#DB1F2F>*</font>"));

		applicantDob = prefs.getString("dobb", "");
		applicationNumber = prefs.getString("app_Number","");
		System.out.println("application no" +applicationNumber);
		System.out.println("dob of Applicant" + applicantDob);
		// With fname and mname both empty, the name is just lname. With only mname empty it is "F
		// L". Otherwise all three are joined, so an empty fname with a set mname gives a leading
		// space, as in " M L".
		if (prefs.getString("fname", "").equals("") && prefs.getString("mname", "").equals("")) {
			applicantName = prefs.getString("lname", "");
		} else if (prefs.getString("mname", "").equals("")) {
			applicantName = prefs.getString("fname", "") + " " + prefs.getString("lname", "");
		} else
			applicantName = prefs.getString("fname", "") + " " + prefs.getString("mname", "") + " " + prefs.getString("lname", "");
		System.out.println("name on Esign..." +applicantName);
		sessionHelper = new BitmapSampler(getActivity());
	}

	 /**
	  * Posts the application number, reads the base64 EncdPdf field from the JSON reply, writes
	  * the decoded bytes to previewEsignPan.pdf in the cache directory, and opens that file in a
	  * PDF viewer.
	  */
	 public class PreviewEsignTask extends
		AsyncTask<Void,Void,Void> {
			@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = null;

			try {

				nameValuePairs = new ArrayList<NameValuePair>(5);
				String idp = applicationNumber;
				nameValuePairs.add(new BasicNameValuePair("applNo", idp));

				HttpPoster hhp = new HttpPoster(getActivity());
				String ware = hhp.post("https://www.portal.example/mobappConnect/previewpdfESIGN", nameValuePairs);

				previewResponse = new JsonResponse(ware);

				if (previewResponse != null) {
					String eSignPdfString = previewResponse.getString("EncdPdf");
					String prefix = getActivity()
							.getCacheDir() + "/";
					File directory = new File(prefix);
					if (!directory.exists()) {
						directory.mkdirs();
					}

					File esignPdfFile = new File(directory,
							"previewEsignPan.pdf");
					byte[] decodeBytes = Base64.decode(eSignPdfString,
							0);
					// Opened with append set to false, so each preview overwrites the previous
					// file.
					FileOutputStream output = new FileOutputStream(
							esignPdfFile, false);
					try {
						output.write(decodeBytes);
						output.flush();
					} finally {
						output.close();
					}
				}

			} catch (Exception e) {
				// Any failure here, such as the request, a missing field or the write, sets
				// previewResponse to null, so onPostExecute shows the error toast instead of
				// opening a file.
				e.printStackTrace();
				previewResponse = null;
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			if (previewResponse != null){

				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Rebuilds the same cache path that doInBackground wrote to.
				File file = new File(getActivity().getCacheDir() + "/", "previewEsignPan.pdf");

				// The authority must match the FileProvider declared for the app, and the cache
				// directory must be one of its configured paths, or getUriForFile throws.
				Uri pdfPath = FileProvider.getUriForFile(getActivity(),
						"com.raltalio.onlinepan.provider", file
				);

				// Gives the viewer app read access to this content URI for this intent.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				intent.setDataAndType(pdfPath, "application/pdf");
				startActivity(intent);

			}
			else
				Toast.makeText(getActivity(), "Somthing went wrong.",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Takes a file path and a document tag, reads the file's bytes, base64-encodes them and posts
	 * them with the application number. The server's "updated" value is left in uploadResult for
	 * onPostExecute.
	 */
	public class UploadPdfTask extends
		AsyncTask<String, Void, String> {
			@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}

		@Override
		public String doInBackground(String... params) {
			uploadFilePath = params[0];
			uploadDocType = params[1];
			System.out.println("file path" + uploadFilePath+ "file name" +uploadDocType);
			try {

				Context context = getActivity();
				DocumentFileCreator doc = new DocumentFileCreator(context);
				byte[] n= doc.readFileBytes(uploadFilePath);


				// encodeBase64 with one argument adds no line breaks, so the whole file travels as
				// one unbroken esignpdf form value.
				byte[] encoded = org.apache.commons.codec.binary.Base64
						.encodeBase64(n);
				String pdfpath = new String(encoded);

				String test=new String(n, StandardCharsets.UTF_8);
				System.out.println("pdfpath length" + pdfpath.length());

				List<NameValuePair> nameValuePairs = new ArrayList<
						NameValuePair>(5);

				String appNo = applicationNumber;
				nameValuePairs.add(new BasicNameValuePair("appNo", appNo));


				nameValuePairs.add(new BasicNameValuePair("esignpdf", pdfpath));
				String pdf = uploadDocType;
				nameValuePairs.add(new BasicNameValuePair("esignpdfname", pdf));

		HttpPoster httpPoster = new HttpPoster(getActivity());

		String responseString = httpPoster.post("https://www.portal.example/mobappConnect/pUpload", nameValuePairs);

				JsonResponse response = new JsonResponse(responseString);
				// Whatever this field holds decides the outcome in onPostExecute. Only "success"
				// and "error" lead to any action there.
				uploadResult =response.getString("updated");
				System.out.println(" Response Insert" + uploadResult);


				uploadResult.equals("null");

			} catch (Exception e) {
				System.out.println("Error in upload pdf" + e);
				uploadResult = "error";
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismisses the dialog held in the shared field.
			progressDialog.dismiss();


			// "success" shows a toast. "error" marks the matching status view, and
			// validateDocuments then rejects it. A request that threw counts as "error". Any
			// other reply changes no view.
			if (uploadResult.equals("success")){
				Toast.makeText(getActivity(),
						"Your Esign documents is uploaded successfully",
						Toast.LENGTH_LONG).show();
			}
			else{
				if (uploadResult.equalsIgnoreCase("error")) {
					// These tags mirror the ones passed in onFilesPicked and onActivityResult. A
					// tag that is not listed changes nothing.
					if ("idproof".equalsIgnoreCase(uploadDocType)) {
						idProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					} else if ("addproof".equalsIgnoreCase(uploadDocType)) {
						addressProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					} else if ("dobproof".equalsIgnoreCase(uploadDocType)) {
						dobProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					} else if ("offaddproof".equalsIgnoreCase(uploadDocType)) {
						officeProofStatus.setText(Html.fromHtml(uploadErrorHtml));
					}
					else if ("photo".equalsIgnoreCase(uploadDocType)) {
						photoStatus.setText(Html.fromHtml(uploadErrorHtml));
					}
					else if ("sign".equalsIgnoreCase(uploadDocType)) {
						signStatus.setText(Html.fromHtml(uploadErrorHtml));
					}
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		storageHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
}
