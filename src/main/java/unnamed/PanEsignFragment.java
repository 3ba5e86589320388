/*
 * Collects the proof documents, photo and signature for a PAN application, uploads each file to
 * the server as soon as it is picked, and then leads the user either into e-sign or through a
 * reverse authentication check. Proof files arrive through SimpleStorageHelper callbacks and photo
 * and signature files through onActivityResult. Both paths copy images with DocumentFileCreator
 * and start an UploadPdfTask, which tells the fragment of failure by writing an error text into
 * that slot's view. validateDocuments reads those views to decide whether e-sign may start, and
 * ReverseAuthTask and PreviewPdfTask report back through fragment fields read in onPostExecute.
 * onViewCreated must run before any click or result arrives, because it binds every view and reads
 * the arguments the later steps send to the server.
 */
package unnamed;

import com.anggrayudi.storage.file.DocumentFileUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The fragment is its own click listener. Every button bound in onViewCreated routes to onClick,
 * which tells them apart by view id.
 */
public class PanEsignFragment extends Fragment implements View.OnClickListener {

	/**
	 * These request codes mark which slot a picker result belongs to, so they must stay distinct.
	 * The four proof codes go through storageHelper and come back in onDocumentsPicked. The photo
	 * and signature codes go through startActivityForResult and come back in onActivityResult.
	 */
	public final int idProofRequestCode = 3231;
	public final int addProofRequestCode = 3232;
	public final int dobProofRequestCode = 3233;
	public final int photoRequestCode = 3234;
	public final int signRequestCode = 3235;
	public final int offAddrRequestCode = 3236;

	/**
	 * Path views hold the path of the file chosen for each slot, and validateDocuments treats the
	 * text "Please Select" as nothing chosen. Error views show either the picked file's name or a
	 * red error message, and validateDocuments searches that text for upload failures.
	 */
	public TextView uploadButton, idProofErrorView, addProofErrorView,
			dobProofErrorView, photoErrorView, signErrorView, idProofPathView,
			addProofPathView, dobProofPathView, photoPathView, signPathView,
			offAddrPathView, offAddrErrorView;
	public Button idProofButton, addProofButton, dobProofButton, photoButton,
			signButton, submitButton, esignButton;
	/**
	 * Filled from the path views at the start of validateDocuments; nothing else writes them.
	 */
	public String idProofValue = "", addProofValue = "", dobProofValue = "",
			photoValue = "", signValue = "", offAddrValue = "";
	/**
	 * Proof labels come from the fragment arguments. A null or empty offAddrLabel hides the office
	 * address rows and skips that slot's check in validateDocuments.
	 */
	public String idProofLabel = "", addProofLabel = "", dobProofLabel = "",
			offAddrLabel = "";
	/**
	 * Filled from the arguments in onViewCreated. errorCode equal to "S-200" lets the e-sign
	 * button and the retry dialog skip reverse authentication.
	 */
	public String aadhaarNumber = "", genderCode = "", reservedText = "",
			dateOfBirth = "", fullName = "", aadhaarName = "", errorCode = "";
	/**
	 * Both bitmaps are decoded from the copied files in onActivityResult. The sampler is created
	 * at the end of onViewCreated.
	 */
	public BitmapSampler bitmapSampler;
	public Bitmap signBitmap, photoBitmap;
	/**
	 * authTitle is the title of every dialog ReverseAuthTask opens. The status, details and error
	 * code fields are filled from its response.
	 */
	public String authTitle = "Aadhaar Authentication",
			authMessagePrefix = "Your Aadhaar authentication  :",
			authStatus = "", authDetails = "", authErrorCode = "";
	public LinearLayout offAddrRowLayout, offAddrDetailLayout;
	/**
	 * authType is set by ReverseAuthTask, chooses which dialog is shown, and is passed on to
	 * PanProofFragment by the edit dialog.
	 */
	public String authType = "", nameMatchValue = "", otpTitle = "OTP Request",
			otpMessage = "Your OTP Genration Details  :";
	/**
	 * Created in the constructor so it exists before setupStorage restores its state and before
	 * onSaveInstanceState writes it.
	 */
	public final SimpleStorageHelper storageHelper;
	public String reservedTextOne = "", reservedTextTwo = "",
			applicationNo = "", reservedTextThree = "";
	/**
	 * Becomes true only when validateDocuments passes; the preview button does nothing until then.
	 */
	public boolean documentsAttached = false;
	/**
	 * The fragment that replaces this one in R.id.fragment_container when the flow moves on to
	 * e-sign or the failure screen.
	 */
	public Fragment nextFragment = null;
	/**
	 * Each task stores the dialog it opens here in onPreExecute and dismisses it through this
	 * field in onPostExecute.
	 */
	public ProgressDialog progressDialog;
	/**
	 * uploadResult is written by UploadPdfTask in the background and read on the main thread after
	 * it ends. authTypeArg and authStatusArg come from the arguments. uploadErrorHtml is both
	 * shown in error views and, once rendered, matched by validateDocuments.
	 */
	public String uploadResult = "", authTypeArg = "", authStatusArg = "",
			uploadErrorHtml = "<font color=#DB1F2F>Unable to upload a file</font>";
	/**
	 * previewResponse stays non-null only when PreviewPdfTask parsed a response and wrote the
	 * preview file.
	 */
	public JsonResponse previewResponse = null, responseCache = null;
	/**
	 * filePath and fileName hold the file and slot name of the upload now running, set through the
	 * static accessors below. refundStatus is set by ReverseAuthTask.
	 */
	public String refundStatus = "", reservedTextFour = "",
			reservedTextFive = "", reservedTextSix = "", filePath = "",
			fileName = "";

	/**
	 * The storage helper is bound to this fragment at construction, before any view exists.
	 */
	public PanEsignFragment() {
		storageHelper = new SimpleStorageHelper(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// need to be called to prevent screen shot capture
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.pan_esign_documents_request,
				container, false);
		// setup your storage
		setupStorage(savedInstanceState);
		return v;
	}

	/**
	 * Restores the helper's saved state before registering callbacks, so a picker that was open
	 * when the process was recreated can still deliver its result. Each callback is a method
	 * reference returning kotlin.Unit.
	 */
	public final void setupStorage(Bundle savedInstanceState) {

		if (savedInstanceState != null)
			storageHelper.onRestoreInstanceState(savedInstanceState);

		// The access-granted callback only shows a toast with the chosen path.
		storageHelper.setOnStorageAccessGranted(this::onSingleFilePicked);
		storageHelper.setOnFileSelected(this::onDocumentsPicked);
		storageHelper.setOnFolderSelected(this::onFolderPicked);
		storageHelper.setOnFileCreated(this::onFileCreated);
	}

	/**
	 * Only the photo and signature request codes are handled here. Any other code, or any result
	 * other than RESULT_OK, is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("in Esign" + requestCode + "resultcode" + resultCode
				+ "gata" + data);

		if (resultCode == Activity.RESULT_OK) {
			System.out.println("requestCode" + requestCode);

			switch (requestCode) {
			case photoRequestCode:
				// Resolves the picked content URI to a file path by reading the MediaStore DATA
				// column from the first cursor row.
				Uri selectedImageUri = data.getData();

				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor c = getActivity().getContentResolver().query(
						selectedImageUri, filePathColumn, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumn[0]);
				String picturePath = c.getString(columnIndex);
				c.close();

				// Copies the picture to a new file named for the photo slot. The copy's path is
				// what gets decoded, uploaded and size-checked in validateDocuments.
				DocumentFileCreator documentFileCreator = new DocumentFileCreator(
						getActivity());

				String newPath = documentFileCreator.createDocumentFile(
						"photo", "photo", picturePath);
				// The path view gets the copy's path, which validateDocuments reads, while the
				// error view shows the original path as the user's feedback.
				photoPathView.setText(newPath);
				photoErrorView.setText(picturePath);
				photoBitmap = BitmapFactory.decodeFile(newPath);
				// UploadPdfTask expects the file path at index 0 and the slot name at index 1. The
				// slot name tells onPostExecute which error view to mark on failure.
				String[] params2 = new String[2];
				params2[0] = newPath;
				params2[1] = "photo";

				UploadPdfTask insertion = new UploadPdfTask();
				insertion.execute(params2);

				break;
			case signRequestCode:

				// Same steps as the photo case: resolve the MediaStore path, copy it under the
				// "sign" name, decode it, show both paths and upload the copy.
				Uri selectedSignUri = data.getData();

				String[] filePathColumn1 = { MediaStore.Images.Media.DATA };
				Cursor c1 = getActivity().getContentResolver().query(
						selectedSignUri, filePathColumn1, null, null, null);
				c1.moveToFirst();
				int columnIndex1 = c1.getColumnIndex(filePathColumn1[0]);
				String picturePath1 = c1.getString(columnIndex1);
				DocumentFileCreator signFileCreator = new DocumentFileCreator(
						getActivity());

				// The size is computed only for the log line. For example, 51200 bytes divided by
				// 1024d gives 50.0 KB. The 60 KB limit is checked later in validateDocuments
				// against the copied file.
				File signFile = new File(picturePath1);
				long signSize = signFile.length();
				double signSizeinKB = (signSize) / 1024d;

				System.out.println("signature size in KB is :" + signSizeinKB);

				c1.close();

				// The signature copy is made after the cursor is closed. Only the path string
				// taken from the cursor is still needed.
				String newSignPath = signFileCreator.createDocumentFile("sign",
						"sign", picturePath1);
				signBitmap = BitmapFactory.decodeFile(newSignPath);
				signPathView.setText(newSignPath);
				signErrorView.setText(picturePath1);

				String[] params3 = new String[2];
				params3[0] = newSignPath;
				params3[1] = "sign";

				UploadPdfTask uploadpdf = new UploadPdfTask();
				uploadpdf.execute(params3);

				break;

			}

		}
	}

	/**
	 * Shows the created file's name and returns null in place of a Unit value.
	 */
	private kotlin.Unit onFileCreated(Integer requestCode, DocumentFile file) {
		String message = "File created: " + file.getName();

		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

		return null;
	}

	/**
	 * Shows the absolute path of the chosen folder and returns null in place of a Unit value.
	 */
	private kotlin.Unit onFolderPicked(Integer requestCode, DocumentFile folder) {
		String message = "Folder selected: "
				+ DocumentFileUtils.getAbsolutePath(folder, getActivity());

		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

		return null;
	}

	/**
	 * Registered as the storage-access-granted callback. It builds the toast text from the
	 * file_picked string resource.
	 */
	private kotlin.Unit onSingleFilePicked(Integer requestCode, DocumentFile file) {
		String path = DocumentFileUtils.getAbsolutePath(file, getActivity());

		String message = getString(R.string.file_picked, path);

		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

		return null;
	}

	/**
	 * Resolves the path of the first picked file only, then uses the request code to choose the
	 * slot. Each slot's view updates are guarded by files.size() > 0.
	 */
	private kotlin.Unit onDocumentsPicked(Integer requestCode,
			List<? extends DocumentFile> files) {
		String path = "";

		// On API 30 and up the path comes from the File that FileHelper resolves from the URI, and
		// below that from DocumentFileUtils. Any exception, including files.get(0) on an empty
		// list, leaves path as "". An empty path then fails every extension test and shows the
		// upload error.
		try {
			if (Build.VERSION.SDK_INT >= 30) {

				File file = FileHelper.getFileFromUri(getActivity(),
						files.get(0).getUri());
				path = file.getPath();
			} else {
				path = DocumentFileUtils.getAbsolutePath(files.get(0), getActivity());

				File file = new File(path);

			}

		} catch (Exception e) {
			System.out
					.println(" exception in setupSimpleStorage" + e);
		}

		// All four cases follow one pattern: show the path and file name, copy images to a new
		// file, upload PDFs from their own path, and mark any other extension as failed.
		switch (requestCode) {
		case idProofRequestCode:

			if (files.size() > 0) {

				idProofPathView.setText(path);
				idProofErrorView.setText(DocumentFileUtils.getFullName(files.get(0)));
				File file = new File(path);
				// The size is only logged. No limit is applied to proof files.
				long idFileSize = file.length();

				double idFileSizeInKB = (idFileSize) / 1024d;
				// The test compares upper-cased extensions, so "scan.Jpg" becomes "SCAN.JPG" and
				// counts as an image. Images are copied with DocumentFileCreator under the slot
				// name before upload.
				if (path.toUpperCase().endsWith(".JPEG")
						|| path.toUpperCase().endsWith(".JPG")
						|| path.toUpperCase().endsWith(".PNG")) {

					String idproofPath = new DocumentFileCreator(getActivity())
							.createDocumentFile("image", "idproof", path);

					String[] params2 = new String[2];
					params2[0] = idproofPath;
					params2[1] = "idproof";

					UploadPdfTask idPdfInsertion = new UploadPdfTask();
					idPdfInsertion.execute(params2);

				} else if (path.toUpperCase().endsWith(".PDF")) {

					// PDFs are uploaded from the picked path as they are, with no copy.
					String[] params5 = new String[2];
					params5[0] = path;
					params5[1] = "idproof";

					UploadPdfTask idPdfInsertion = new UploadPdfTask();
					idPdfInsertion.execute(params5);

				} else {
					// An unsupported extension such as ".docx" shows the upload error text.
					// validateDocuments matches that text, so submit stays blocked until another
					// file is picked.
					idProofErrorView.setText(Html.fromHtml(uploadErrorHtml));

				}

				System.out.println("File1111 size in MB is :" + idFileSizeInKB);
				System.out.println("path" + file);

			}

			break;
		// Address proof slot, same steps as the identity proof.
		case addProofRequestCode:
			if (files.size() > 0) {
				addProofPathView.setText(path);
				addProofErrorView.setText(DocumentFileUtils.getFullName(files.get(0)));
				File file2 = new File(path);
				long addProofFileSize = file2.length();

				double addProofFileSizeInKB = (addProofFileSize) / 1024d;
				if (path.toUpperCase().endsWith(".JPEG")
						|| path.toUpperCase().endsWith(".JPG")
						|| path.toUpperCase().endsWith(".PNG")) {

					String addproofPath = new DocumentFileCreator(
							getActivity()).createDocumentFile("image",
							"addproof", path);

					String[] params2 = new String[2];
					params2[0] = addproofPath;
					params2[1] = "addproof";

					UploadPdfTask idPdfInsertion = new UploadPdfTask();
					idPdfInsertion.execute(params2);

				} else if (path.toUpperCase().endsWith(".PDF")) {

					String[] params5 = new String[2];
					params5[0] = path;
					params5[1] = "addproof";

					UploadPdfTask idPdfInsertion = new UploadPdfTask();
					idPdfInsertion.execute(params5);

				} else {
					addProofErrorView.setText(Html.fromHtml(uploadErrorHtml));

				}

				System.out.println("File22222 size in MB is :"
						+ addProofFileSizeInKB);
			}
			break;
		// Date-of-birth proof slot, same steps. The upload is tagged "dobproof" so a failure marks
		// dobProofErrorView.
		case dobProofRequestCode:
			if (files.size() > 0) {
				dobProofPathView.setText(path);
				dobProofErrorView.setText(DocumentFileUtils.getFullName(files.get(0)));
				File file3 = new File(path);
				long dobProofFileSize = file3.length();

				double dobProofFileSizeInKB = (dobProofFileSize) / 1024d;
				if (path.toUpperCase().endsWith(".JPEG")
						|| path.toUpperCase().endsWith(".JPG")
						|| path.toUpperCase().endsWith(".PNG")) {

					String dobproofPath = new DocumentFileCreator(
							getActivity()).createDocumentFile("image",
							"dobproof", path);

					String[] params2 = new String[2];
					params2[0] = dobproofPath;
					params2[1] = "dobproof";

					UploadPdfTask idPdfInsertion = new UploadPdfTask();
					idPdfInsertion.execute(params2);

				} else if (path.toUpperCase().endsWith(".PDF")) {

					String[] params5 = new String[2];
					params5[0] = path;
					params5[1] = "dobproof";

					UploadPdfTask idPdfInsertion = new UploadPdfTask();
					idPdfInsertion.execute(params5);

				} else {
					dobProofErrorView.setText(Html.fromHtml(uploadErrorHtml));

				}
				System.out.println("File33333 size in MB is :"
						+ dobProofFileSizeInKB);
			}

			break;
		// Office address proof slot. It is reachable only while its rows are visible, which
		// onViewCreated decides from offAddrLabel.
		case offAddrRequestCode:

			if (files.size() > 0) {
				offAddrPathView.setText(path);
				offAddrErrorView.setText(DocumentFileUtils.getFullName(files.get(0)));
				File file12 = new File(path);
				long offAddrFileSize = file12.length();

				double offAddrFileSizeInKB = (offAddrFileSize) / 1024d;
				System.out.println("File5555 size in MB is :"
						+ offAddrFileSizeInKB);

				if (path.toUpperCase().endsWith(".JPEG")
						|| path.toUpperCase().endsWith(".JPG")
						|| path.toUpperCase().endsWith(".PNG")) {

					String offAddrPath = new DocumentFileCreator(getActivity())
							.createDocumentFile("image", "offaddproof", path);

					String[] params2 = new String[2];
					params2[0] = offAddrPath;
					params2[1] = "offaddproof";

					UploadPdfTask offaddrPdfInsertion = new UploadPdfTask();
					offaddrPdfInsertion.execute(params2);

				} else if (path.toUpperCase().endsWith(".PDF")) {

					String[] params5 = new String[2];
					params5[0] = path;
					params5[1] = "offaddproof";

					UploadPdfTask offdobaddrPdfInsertion = new UploadPdfTask();
					offdobaddrPdfInsertion.execute(params5);

				} else {
					offAddrErrorView.setText(Html.fromHtml(uploadErrorHtml));

				}

			}

			break;

		}

		return null;
	}

	/**
	 * Each button has its own if with its own view id, so each click takes exactly one branch.
	 */
	@Override
	public void onClick(View v) {

		// Proof pickers allow a single file, limited to images or PDFs. The request code carries
		// the slot through to onDocumentsPicked.
		if (v.getId() == R.id.getIdProofPath) {
			String[] mimeTypes = new String[]{"image/*", "application/pdf"};
			storageHelper.openFilePicker(idProofRequestCode, false, mimeTypes);
		}
		if (v.getId() == R.id.getAddProofPath) {
			String[] mimeTypes = new String[]{"image/*", "application/pdf"};
			storageHelper.openFilePicker(addProofRequestCode, false, mimeTypes);
		}
		if (v.getId() == R.id.getDobProofPath) {
			String[] mimeTypes = new String[]{"image/*", "application/pdf"};
			storageHelper.openFilePicker(dobProofRequestCode, false, mimeTypes);
		}
		if (v.getId() == R.id.getOffAddrPath) {
			String[] mimeTypes = new String[]{"image/*", "application/pdf"};
			storageHelper.openFilePicker(offAddrRequestCode, false, mimeTypes);
		}
		// Photo and signature go through the system image picker instead of storageHelper, so
		// their results arrive in onActivityResult.
		if (v.getId() == R.id.photoUploadButton) {
			Intent photoIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(photoIntent, photoRequestCode);
		}
		if (v.getId() == R.id.signUploadButton) {
			Intent signIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(signIntent, signRequestCode);
		}
		// Validation only checks the slots and reveals the e-sign button. The files were already
		// uploaded when they were picked.
		if (v.getId() == R.id.submitButton) {

			validateDocuments();

		}
		// The preview is fetched only after a successful validateDocuments has set
		// documentsAttached.
		if (v.getId() == R.id.uploadButton) {
			if (documentsAttached) {

				new PreviewPdfTask().execute();

			}

		}
		// e-sign starts directly when errorCode is "S-200", or when the arguments say authStatus
		// "Y" with authType "2". Any other combination runs ReverseAuthTask first, and its result
		// picks the next screen.
		if (v.getId() == R.id.esignButton) {
			if ("S-200".equalsIgnoreCase(errorCode)
					|| ("Y".equalsIgnoreCase(authStatusArg) && "2"
							.equalsIgnoreCase(authTypeArg))) {
				nextFragment = new ESignFragment();

				Bundle arguments = new Bundle();
				arguments.putString("appNo", applicationNo);
				arguments.putString("formType", "EPAN");
				arguments.putString("applType", "ESIGN");

				nextFragment.setArguments(arguments);

				// commitAllowingStateLoss lets the replacement go through even after the activity
				// has saved its state.
				getActivity()
						.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fragment_container, nextFragment,
								"EsignWebFrag").commitAllowingStateLoss();
			} else {
				new ReverseAuthTask().execute();

			}

		}

	}

	/**
	 * getArguments() must be non-null and must contain "fname", "mname" and "lname", because
	 * equals and trim are called on those values.
	 */
	@Override
	public void onViewCreated(View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// All eight buttons share this fragment as listener. The office address picker button is
		// wired further down, together with its layouts.
		idProofButton = (Button) view.findViewById(R.id.getIdProofPath);
		addProofButton = (Button) view.findViewById(R.id.getAddProofPath);
		dobProofButton = (Button) view.findViewById(R.id.getDobProofPath);
		photoButton = (Button) view.findViewById(R.id.photoUploadButton);
		signButton = (Button) view.findViewById(R.id.signUploadButton);
		submitButton = (Button) view.findViewById(R.id.submitButton);
		uploadButton = (Button) view.findViewById(R.id.uploadButton);
		esignButton = (Button) view.findViewById(R.id.esignButton);

		esignButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		idProofButton.setOnClickListener(this);
		addProofButton.setOnClickListener(this);
		dobProofButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		signButton.setOnClickListener(this);

		idProofErrorView = (TextView) view.findViewById(R.id.idProofErrorMsg);
		addProofErrorView = (TextView) view.findViewById(R.id.addProofErrorMsg);
		dobProofErrorView = (TextView) view.findViewById(R.id.dobProofErrorMsg);
		photoErrorView = (TextView) view.findViewById(R.id.photoErrorMsg);
		signErrorView = (TextView) view.findViewById(R.id.signErrorMsg);
		idProofPathView = (TextView) view.findViewById(R.id.getIdProofText);
		addProofPathView = (TextView) view.findViewById(R.id.getAddProofText);
		dobProofPathView = (TextView) view.findViewById(R.id.getDobProofText);
		photoPathView = (TextView) view.findViewById(R.id.getPhotoText);
		signPathView = (TextView) view.findViewById(R.id.getSignText);

		offAddrRowLayout = (LinearLayout) view
				.findViewById(R.id.offAddrProofLayout);
		offAddrDetailLayout = (LinearLayout) view
				.findViewById(R.id.offAddrProofDetaillayout);
		view.findViewById(R.id.getOffAddrPath).setOnClickListener(this);
		offAddrErrorView = (TextView) view.findViewById(R.id.offAddrErrorMsg);
		offAddrPathView = (TextView) view.findViewById(R.id.getOffAddProofText);

		// Labels and authentication values come from the arguments, and any of them may be null.
		// Only offAddrLabel is checked for null below.
		idProofLabel = getArguments().getString("idproof");
		addProofLabel = getArguments().getString("addproof");
		dobProofLabel = getArguments().getString("dobproof");
		offAddrLabel = getArguments().getString("offAddrproof");

		aadhaarNumber = getArguments().getString("aadharnoS");
		genderCode = getArguments().getString("genderf");

		authStatusArg = getArguments().getString("authStatus");
		authTypeArg = getArguments().getString("authType");

		// "".equals(null) is false, so a null label reaches the second test and the office address
		// rows are hidden.
		if (!"".equals(offAddrLabel) && offAddrLabel != null) {
			offAddrRowLayout.setVisibility(View.VISIBLE);
			offAddrDetailLayout.setVisibility(View.VISIBLE);
		} else {
			offAddrRowLayout.setVisibility(View.GONE);
			offAddrDetailLayout.setVisibility(View.GONE);
		}

		TextView idProofHeadingtv = (TextView) view.findViewById(R.id.idProof);
		TextView idProofNametv = (TextView) view.findViewById(R.id.idProofName);
		idProofNametv.setText(idProofLabel);
		idProofHeadingtv.setText(Html
				.fromHtml("<font>Identity Proof </font><font color=#DB1F2F>*</font>"));

		TextView offAddrHeadingTv = (TextView) view
				.findViewById(R.id.offAddrProof);
		TextView offAddrNameTv = (TextView) view
				.findViewById(R.id.offAddrProofName);
		offAddrNameTv.setText(offAddrLabel);
		offAddrHeadingTv.setText(Html
				.fromHtml("<font>Office Address Proof </font><font color=#DB1F2F>*</font>"));

		TextView addProofHeadingtv = (TextView) view
				.findViewById(R.id.addProof);
		TextView addProofNametv = (TextView) view
				.findViewById(R.id.addProofName);
		addProofNametv.setText(addProofLabel);
		addProofHeadingtv.setText(Html
				.fromHtml("<font>Address Proof </font><font color=#DB1F2F>*</font>"));

		TextView dobProofHeadingtv = (TextView) view
				.findViewById(R.id.dobProof);
		TextView dobProofNametv = (TextView) view
				.findViewById(R.id.dobProofName);
		dobProofNametv.setText(dobProofLabel);
		dobProofHeadingtv.setText(Html
				.fromHtml("<font>DOB Proof  </font><font color=#DB1F2F>*</font>"));

		dateOfBirth = getArguments().getString("dobb");
		applicationNo = getArguments().getString("app_Number");
		aadhaarName = getArguments().getString("aadhaaar_name");
		errorCode = getArguments().getString("errorcode");
		System.out.println("application no" + applicationNo);
		System.out.println("dob of Applicant" + dateOfBirth);

		// Builds fullName from the name parts. With fname "", mname "", lname "Rao" it gives
		// "Rao". With fname "A", mname "", lname "B" it gives "A B". With fname "", mname "M",
		// lname "L" it takes the last branch and gives " M L".
		if (getArguments().getString("fname").equals("")
				&& getArguments().getString("mname").equals("")) {
			fullName = getArguments().getString("lname").trim();
		} else if (getArguments().getString("mname").equals("")) {
			fullName = getArguments().getString("fname").trim() + " "
					+ getArguments().getString("lname").trim();
		} else {
			fullName = getArguments().getString("fname").trim() + " "
					+ getArguments().getString("mname").trim() + " "
					+ getArguments().getString("lname").trim();
		}

		System.out.println("name on Esign..." + fullName);

		// The sampler needs the activity, so it is created only once the view exists.
		bitmapSampler = new BitmapSampler(getActivity());

	}

	/**
	 * The dialog cannot be cancelled. Its only button closes the whole host activity, not just
	 * this fragment.
	 */
	public final void showFinishDialog(String message, String title) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * The OK button replaces this fragment with EsignFailFragment, passing the application number
	 * and the esign_fail_msg string.
	 */
	public final void showEsignFailDialog(String message, String title) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						nextFragment = new EsignFailFragment();
						Bundle arguments = new Bundle();
						arguments.putString("appNo", applicationNo);
						arguments.putString("msg", getResources().getString(
								R.string.esign_fail_msg));
						nextFragment.setArguments(arguments);
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.fragment_container, nextFragment,
										"EsignFail_Frag").commitAllowingStateLoss();
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Used when reverse authentication fails and the refund status is "Y". It shows the server's
	 * details text, then OK finishes the activity.
	 */
	public final void showRefundDialog(String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Payment Refund Status").setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Try Again checks only errorCode: "S-200" goes straight to e-sign, and anything else runs
	 * ReverseAuthTask again. Unlike the e-sign button, it does not look at authStatusArg or
	 * authTypeArg.
	 */
	public final void showRetryDialog(String message, String title) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if ("S-200".equalsIgnoreCase(errorCode)) {
							nextFragment = new ESignFragment();

							Bundle arguments = new Bundle();
							arguments.putString("appNo", applicationNo);
							arguments.putString("formType", "EPAN");
							arguments.putString("applType", "ESIGN");

							nextFragment.setArguments(arguments);

							getActivity()
									.getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.fragment_container,
											nextFragment, "EsignWebFrag").commitAllowingStateLoss();
						} else {
							new ReverseAuthTask().execute();

						}

					}
				});
		// OK just closes the dialog and leaves the user on this screen.
		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Edit opens PanProofFragment with the message and the current authType so the user can
	 * correct the application. OK just closes the dialog.
	 */
	public final void showEditDialog(final String message, String title) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.out.println(message + "type:" + authType);
						// This local nextFragment hides the field of the same name, so the field
						// keeps its previous value.
						Fragment nextFragment = new PanProofFragment();
						Bundle args = new Bundle();
						args.putString("app_type", "ESIGN");
						args.putString("appno", applicationNo);
						args.putString("auth_type_msg", message);
						args.putString("auth_type", authType);
						nextFragment.setArguments(args);
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.fragment_container, nextFragment,
										"Directesignfrg").commit();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Every slot is checked even after one fails, so all error views are updated in a single pass.
	 * Success needs flag to stay true and no error view to show the upload failure text.
	 */
	public final void validateDocuments() {
		idProofValue = idProofPathView.getText().toString();
		addProofValue = addProofPathView.getText().toString();
		dobProofValue = dobProofPathView.getText().toString();
		offAddrValue = offAddrPathView.getText().toString();

		photoValue = photoPathView.getText().toString();
		signValue = signPathView.getText().toString();

		boolean flag = true;
		boolean offAddrFlag = true;
		// A slot counts as empty only while its path view still reads exactly "Please Select". Any
		// other text, even an empty string, passes this test.
		if (idProofValue.equals("Please Select")) {
			idProofErrorView.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file" + "</font>"));
			flag = false;

		}
		if (addProofValue.equals("Please Select")) {
			addProofErrorView.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file" + "</font>"));
			flag = false;
		}
		System.out.println("office address :" + offAddrLabel);
		// Office address proof is required only when a label was passed in the arguments.
		if (offAddrLabel != null && !"".equals(offAddrLabel) && offAddrValue.equals("Please Select")) {
			offAddrErrorView.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file" + "</font>"));
			offAddrFlag = false;
			System.out.println("office flag if :" + offAddrFlag);
			flag = false;
		}
		if (dobProofValue.equals("Please Select")) {
			dobProofErrorView.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file" + "</font>"));
			flag = false;
		}

		// The size limit uses integer division by 1024 on the copied file. A 31743-byte photo
		// gives 30 and passes, while 31744 bytes gives 31 and fails the 30 KB limit.
		if (photoValue.equals("Please Select")) {
			photoErrorView.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file" + "</font>"));
			offAddrFlag = false;
			System.out.println("photo flag if :" + offAddrFlag);
			flag = false;
		} else if ((new File(photoValue).length() / 1024) > 30) {
			photoErrorView
					.setText(Html
							.fromHtml("<font color=#DB1F2F>Please select less then 30 KB file"
									+ "</font>"));
			flag = false;
			offAddrFlag = false;
			System.out.println("photo flag else :" + offAddrFlag);
		}

		// The signature limit is 60 after the same integer division. 62463 bytes gives 60 and
		// passes, while 62464 bytes gives 61 and fails.
		if (signValue.equals("Please Select")) {
			signErrorView.setText(Html
					.fromHtml("<font color=#DB1F2F>Please  choose a file" + "</font>"));
			offAddrFlag = false;
			System.out.println("sign flag if :" + offAddrFlag);
			flag = false;
		} else if ((new File(signValue).length() / 1024) > 60) {
			signErrorView
					.setText(Html
							.fromHtml("<font color=#DB1F2F>Please select less then 60 KB file"
									+ "</font>"));
			flag = false;
			offAddrFlag = false;
			System.out.println("photo flag if :" + offAddrFlag);
		}
		System.out.println("error msg" + flag);

		// Html.fromHtml drops the font tag, so an error view showing uploadErrorHtml has exactly
		// the text "Unable to upload a file". This phrase and uploadErrorHtml must change
		// together. The four proof slots, the photo and the signature are tested here.
		if ("Unable to upload a file".equalsIgnoreCase(idProofErrorView.getText()
				.toString())
				|| "Unable to upload a file".equalsIgnoreCase(addProofErrorView
						.getText().toString())
				|| "Unable to upload a file".equalsIgnoreCase(offAddrErrorView.getText()
						.toString())
				|| "Unable to upload a file".equalsIgnoreCase(dobProofErrorView
						.getText().toString())
				|| "Unable to upload a file".equalsIgnoreCase(photoErrorView
						.getText().toString())
				|| "Unable to upload a file".equalsIgnoreCase(signErrorView
						.getText().toString()) || !flag) {
			System.out.println("flag is false");
		} else {
			// Success enables and shows the e-sign button and arms the preview button.
			documentsAttached = true;
			esignButton.setEnabled(true);
			esignButton.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(),
					"Your documents attach successfully in your PAN Application.", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Each execute uploads one slot, and its result reaches the user only through a toast or that
	 * slot's error view.
	 */
	public class UploadPdfTask extends AsyncTask<String, Void, String> {

		@Override
		public void onPreExecute() {

			// Opens the shared progress dialog that onPostExecute dismisses.
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");

		}

		@Override
		public String doInBackground(String... params) {

			// The path and slot name are stored on the fragment so that onPostExecute can read the
			// slot name back and pick the error view.
			setFilePath(PanEsignFragment.this, params[0]);
			setFileName(PanEsignFragment.this, params[1]);
			System.out.println("file path" + getFilePath(PanEsignFragment.this)
					+ "file name" + getFileName(PanEsignFragment.this));

			try {
				DocumentFileCreator docFileCreator = new DocumentFileCreator(
						getActivity());
				// Reads the whole file into memory and Base64-encodes it into one string with no
				// line breaks, so memory use grows with file size.
				byte[] bytes = docFileCreator.readFileBytes(getFilePath(PanEsignFragment.this));
				byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(bytes);
				String pdfpath = new String(encodedBytes);
				System.out.println("pdfpath length" + pdfpath.length());

				// The form carries the application number, the Base64 file text and the slot name
				// as its file name.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair("appNo",
						applicationNo));
				nameValuePairs.add(new BasicNameValuePair("esignpdf", pdfpath));
				nameValuePairs
						.add(new BasicNameValuePair("esignpdfname", getFileName(PanEsignFragment.this)));

				// The constructed HttpPoster is not kept. The request goes through the static
				// HttpPoster.post, which runs here on the background thread.
				new HttpPoster(getActivity());
				String response = HttpPoster.post(
						"https://www.service-portal.example/mobappConnect/pUpload",
						nameValuePairs);
				JsonResponse js_res = new JsonResponse(response);
				// uploadResult is a fragment field. If the request throws, it is set to "error",
				// and onPostExecute acts on that value.
				uploadResult = js_res.getString("updated");
				System.out.println(" Response Insert" + uploadResult);
				uploadResult.equals("null");
			} catch (Exception ee) {
				// Any failure in reading, encoding, posting or parsing ends up as "error".
				uploadResult = "error";
				System.out.println("Error in upload pdf" + ee);
			}

			return null;

		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (uploadResult.equals("success")) {
				Toast.makeText(getActivity(),
						"Your Esign documents is uploaded successfully", Toast.LENGTH_LONG)
						.show();
			} else if (uploadResult.equalsIgnoreCase("error")) {
				// Slot names map to views exactly as the callers set them: "idproof", "addproof",
				// "dobproof", "offaddproof", "photo" and "sign".
				if ("idproof".equalsIgnoreCase(getFileName(PanEsignFragment.this))) {
					idProofErrorView.setText(Html.fromHtml(uploadErrorHtml));
				} else if ("addproof".equalsIgnoreCase(getFileName(PanEsignFragment.this))) {
					addProofErrorView.setText(Html.fromHtml(uploadErrorHtml));
				} else if ("dobproof".equalsIgnoreCase(getFileName(PanEsignFragment.this))) {
					dobProofErrorView.setText(Html.fromHtml(uploadErrorHtml));
				} else if ("offaddproof".equalsIgnoreCase(getFileName(PanEsignFragment.this))) {
					offAddrErrorView.setText(Html.fromHtml(uploadErrorHtml));
				} else if ("photo".equalsIgnoreCase(getFileName(PanEsignFragment.this))) {
					photoErrorView.setText(Html.fromHtml(uploadErrorHtml));
				} else if ("sign".equalsIgnoreCase(getFileName(PanEsignFragment.this))) {
					signErrorView.setText(Html.fromHtml(uploadErrorHtml));
				}
			}

		}

	}

	/**
	 * Asks the server for the application's authentication result and uses the status, the auth
	 * type and the refund status to choose the next screen or dialog.
	 */
	public class ReverseAuthTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {

			try {

				// The request sends only the application number and the fixed form type "EPAN".
				authStatus = "E";
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);

				nameValuePairs.add(new BasicNameValuePair("appNo",
						applicationNo));
				nameValuePairs.add(new BasicNameValuePair("formType", "EPAN"));

				new HttpPoster(getActivity());
				String response = HttpPoster.post(
						"https://www.service-portal.example/mobappConnect/reverseAuth",
						nameValuePairs);
				JsonResponse js_res = new JsonResponse(response);
				// "status" is parsed first. If a later key throws, authStatus keeps the server's
				// value while the remaining fields keep their previous values.
				authStatus = js_res.getString("status");
				authDetails = js_res.getString("details");
				authErrorCode = js_res.getString("errCode");
				authType = js_res.getString("authType");
				nameMatchValue = js_res.getString("nameMatchValue");
				// The refund status goes through the static setter and is read back in
				// onPostExecute.
				setRefundStatus(PanEsignFragment.this, js_res.getString("pymntRfndSts"));

			} catch (Exception ee) {
				System.out
						.println("SSSSSSSSSSSSSSSSSSSSSSSS>>>>>>>>EEEEEEEEEEEEEEE>>>>>>>>"
								+ ee);

			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismisses the dialog from onPreExecute before any follow-up dialog or fragment
			// change.
			progressDialog.dismiss();
			// authStatus is set to "E" before each request and only overwritten by a parsed
			// response, so a failed request offers a retry. Status "Y" with an auth type other
			// than 2, 3, 6, 7 or R shows nothing and leaves the user on this screen.
			if (authStatus.equals("Y")) {

				System.out.println("str22 = " + authStatus + "str66"
						+ authType);
				// Auth type "2" goes straight to e-sign. Types "3", "6", "7" and "R" open the edit
				// dialog with a message string chosen for that type.
				if ("2".equalsIgnoreCase(authType)) {
					nextFragment = new ESignFragment();

					Bundle arguments = new Bundle();
					arguments.putString("appNo", applicationNo);
					arguments.putString("formType", "EPAN");
					arguments.putString("applType", "ESIGN");

					nextFragment.setArguments(arguments);

					getActivity()
							.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.fragment_container, nextFragment,
									"EsignWebFrag").commitAllowingStateLoss();
				} else if ("3".equalsIgnoreCase(authType)) {
					showEditDialog(getResources().getString(
							R.string.auth_fail_msg_3), authTitle);
				} else if ("6".equalsIgnoreCase(authType)) {
					showEditDialog(getResources().getString(
							R.string.auth_fail_msg_2), authTitle);
				} else if ("7".equalsIgnoreCase(authType)) {
					showEditDialog(getResources().getString(
							R.string.auth_fail_msg_1), authTitle);
				} else if ("R".equalsIgnoreCase(authType)) {
					showEditDialog(getResources().getString(
							R.string.auth_fail_msg_1), authTitle);
				}
				
			} else if (authStatus.equals("N") && "N".equals(getRefundStatus(PanEsignFragment.this))) {
				// With status "N" and refund "N", every auth type ends in the e-sign fail dialog.
				// Only type "2" uses auth_type_msg_2, and all others use auth_type_msg_3.
				if ("2".equalsIgnoreCase(authType)) {
					showEsignFailDialog(
							getResources().getString(R.string.auth_type_msg_2),
							authTitle);
				} else if ("3".equalsIgnoreCase(authType)) {
					showEsignFailDialog(
							getResources().getString(R.string.auth_type_msg_3),
							authTitle);
				} else if ("6".equalsIgnoreCase(authType)) {
					showEsignFailDialog(
							getResources().getString(R.string.auth_type_msg_3),
							authTitle);
				} else if ("7".equalsIgnoreCase(authType)) {
					showEsignFailDialog(
							getResources().getString(R.string.auth_type_msg_3),
							authTitle);
				} else if ("R".equalsIgnoreCase(authType)) {
					showEsignFailDialog(
							getResources().getString(R.string.auth_type_msg_3),
							authTitle);
				} else {
					showEsignFailDialog(
							getResources().getString(R.string.auth_type_msg_3),
							authTitle);
				}
				
			} else if (authStatus.equals("N") && "Y".equals(getRefundStatus(PanEsignFragment.this))) {
				
				// With status "N" and refund "Y", the server's details text is shown and OK
				// finishes the activity.
				showRefundDialog(authDetails);
				
			} else if (authStatus.equals("E")) {

				// The retry message joins the prefix, status, details, error code and auth type
				// into one string, which the retry dialog shows.
				showRetryDialog(authMessagePrefix + "Status" + authStatus
						+ "Details : " + authDetails + "Error : "
						+ authErrorCode + "Auth Type" + authType, authTitle);

			} else {
				// Any other status ends the activity.
				showFinishDialog(authDetails + "  ,  " + authErrorCode, authTitle);
			}

		}

	}

	/**
	 * Fetches the server-built application PDF, writes it to the cache directory and opens it in
	 * an external viewer.
	 */
	public class PreviewPdfTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {

			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				// This request names the field "applNo", while the other two requests use "appNo".
				nameValuePairs.add(new BasicNameValuePair("applNo",
						applicationNo));

				new HttpPoster(getActivity());
				String response = HttpPoster.post(
						"https://www.service-portal.example/mobappConnect/previewpdfESIGN",
						nameValuePairs);
				previewResponse = new JsonResponse(response);
				if (previewResponse != null) {
					String base64Encoded = previewResponse.getString("EncdPdf");
					// The cache directory normally exists already, and mkdirs covers the case
					// where it does not.
					String tempLocation = getActivity().getCacheDir() + "/";
					File folder = new File(tempLocation);
					if (!folder.exists()) {
						folder.mkdirs();
					}

					File files = new File(folder, "previewEsignPan.pdf");
					// Decodes the "EncdPdf" value with the iText Base64 codec, option 0, and
					// overwrites any earlier preview, since append is false.
					byte[] pdfBytes = Base64.decode(base64Encoded, 0);

					FileOutputStream fileOutPutStream = new FileOutputStream(
							files, false);
					fileOutPutStream.write(pdfBytes);
					fileOutPutStream.flush();
					fileOutPutStream.close();
				}
			} catch (Exception ee) {
				// Any failure clears previewResponse, so onPostExecute shows the error toast
				// instead of opening a file.
				previewResponse = null;
				ee.printStackTrace();

			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// previewResponse is null unless the latest response was parsed and its file written.
			if (previewResponse != null) {
				// The viewer gets a content URI, not a file path, so it can read the app's private
				// cache file.
				Intent intent = new Intent(Intent.ACTION_VIEW);

				File files = new File(getActivity().getCacheDir() + "/",
						"previewEsignPan.pdf");

				// The authority must match a FileProvider declared by the app whose paths include
				// the cache directory, or getUriForFile throws.
				Uri uriFile = FileProvider.getUriForFile(
						getActivity(),
						"com.raltalio.onlinepan.provider", files);

				// Grants the receiving viewer read access to the URI for this intent.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uriFile, "application/pdf");

				startActivity(intent);

			} else {
				Toast.makeText(getActivity(), "Somthing went wrong.",
						Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Static accessors let the inner tasks read and write these fields through an explicit
	 * fragment reference. Each setter returns the value it stored.
	 */
	public static String setFilePath(PanEsignFragment esignFragment,
			String filePath) {
		esignFragment.filePath = filePath;
		return filePath;
	}
	
	public static String getFilePath(PanEsignFragment esignFragment) {
		
		return esignFragment.filePath;
		
	}
	
	public static String setFileName(PanEsignFragment esignFragment,
			String fileName) {
		esignFragment.fileName = fileName;
		return fileName;
	}
	
	public static String getFileName(PanEsignFragment esignFragment) {
		
		return esignFragment.fileName;
		
	}
	
	/**
	 * The refund status read by ReverseAuthTask.onPostExecute to choose between the fail, refund
	 * and finish dialogs.
	 */
	public static String setRefundStatus(PanEsignFragment esignFragment,
			String refundStatus) {
		esignFragment.refundStatus = refundStatus;
		return refundStatus;
	}
	
	public static String getRefundStatus(PanEsignFragment esignFragment) {
		
		return esignFragment.refundStatus;
		
	}
	
	/**
	 * Static wrappers that forward to the dialog methods above on the given fragment.
	 */
	public static void launchEditDialog(PanEsignFragment esignFragment,
			String msg, String title) {
		esignFragment.showEditDialog(msg, title);
	}
	
	public static void launchEsignFailDialog(PanEsignFragment esignFragment,
			String msg, String title) {
		esignFragment.showEsignFailDialog(msg, title);
	}
	
	public static void launchRefundDialog(PanEsignFragment esignFragment,
			String msg) {
		esignFragment.showRefundDialog(msg);
	}
	
	public static void launchRetryDialog(PanEsignFragment esignFragment,
			String msg, String title) {
		esignFragment.showRetryDialog(msg, title);
	}
	
	public static void launchFinishDialog(PanEsignFragment esignFragment,
			String msg, String title) {
		esignFragment.showFinishDialog(msg, title);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the storage helper's state so setupStorage can restore it when the fragment is
		// recreated.
		storageHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
}
