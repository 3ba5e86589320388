/*
 * Lets the user pick an identity-proof document and a date-of-birth-proof document, then uploads
 * both as Base64 form fields with an application number and saves the PDF the server returns. Each
 * pick button opens the storage helper's file picker with a request code. onStorageResult receives
 * the pick, shows its path and name, and stores a path-and-name pair for that proof, converting
 * JPEG picks through DocumentFileCreator. The upload button joins both pairs and hands them to
 * UploadTask. UploadTask posts in the background and sets uploadStatus, which onPostExecute reads
 * to either open PdfPreviewFragment or show a failure toast.
 */
package unnamed;

import com.anggrayudi.storage.file.DocumentFileUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DocumentUploadFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Read from the argument key appno. It is sent as a form field and also names the saved PDF.
	 */
	public String appNo = "";
	public Button idProofButton,dobProofButton,uploadButton;
	public static final ArrayList<String> pendingPaths = new ArrayList<>();
	public static final ArrayList<String> pendingNames = new ArrayList<>();
	public String idProofText = "", dobProofText = "", uploadStatus = "",idProofType="",dobProofType="";
	/**
	 * Set to a two-element array, file path then display name, once a document is picked. It stays
	 * null until then, and a null blocks the upload.
	 */
	public String[] dobProofFiles;
	public String[] idProofFiles;
	public TextView idProofLabel, dobProofLabel, dobFileName, idFileName, idFilePath, dobFilePath;
	public ProgressDialog progressDialog;
	/**
	 * Both codes are constant expressions, which the case labels in onStorageResult require.
	 * Making either one a computed value would stop that switch from compiling.
	 */
	public final int ID_PROOF_REQUEST=3236;
	public final int DOB_PROOF_REQUEST=3237;
	/**
	 * Built with this fragment, so picker events come back to the callbacks bound in
	 * setupStorageCallbacks. Its state is saved in onSaveInstanceState and restored on recreation.
	 */
	public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);

	public DocumentUploadFragment() {

	}
	/**
	 * Bound as the access-granted callback. It only shows the granted document's absolute path in
	 * a toast.
	 */
	private Unit onIdFileSelected(Integer requestId, DocumentFile documentFile) {
		String path = DocumentFileUtils.getAbsolutePath(documentFile, getActivity());
		Toast.makeText(getActivity(), getString(R.string.path_format, path), Toast.LENGTH_SHORT).show();
        return null;
	}
	/**
	 * Only the first picked document is used. If resolving its path throws, the pick is ignored.
	 */
	private Unit onStorageResult(Integer requestId, List<? extends DocumentFile> documentFiles) {
		String tempDirectoryPath = "";
		try {
			// On API 30 and later the path comes from FileHelper.getFileFromUri. Earlier versions
			// resolve the absolute path from the DocumentFile itself.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				tempDirectoryPath = FileHelper.getFileFromUri(getActivity(), documentFiles.get(0).getUri()).getPath();
			}else {
				tempDirectoryPath = DocumentFileUtils.getAbsolutePath(documentFiles.get(0),getActivity());
				new File(tempDirectoryPath);
			}
		} catch (Exception e) {
			System.out.println(" exception in setupSimpleStorage"+e);
			return null;
		}
		// The request code passed to openFilePicker decides whether the pick fills the identity
		// slot or the birth-date slot.
		switch (requestId) {
			case ID_PROOF_REQUEST:
					if (documentFiles.size() > 0) {
						idFilePath.setText(tempDirectoryPath);
						idFileName.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));
						File file = new File(tempDirectoryPath);
						long idproof = file.length();
						System.out.println("File1111 size in MB is :"+(double)idproof/1024);
						System.out.println("path"+file);
						// Only paths ending exactly in .JPEG or .jpg take this branch. For
						// example, photo.jpg becomes the created file's path paired with
						// idproof.pdf, while a PDF keeps its own path and full name.
						if (tempDirectoryPath.endsWith(".JPEG")||tempDirectoryPath.endsWith(".jpg")) {
							idProofFiles = new String[]{new DocumentFileCreator(getActivity()).createDocumentFile("image", "idproof", tempDirectoryPath), "idproof.pdf"};
						} else {
							idProofFiles = new String[]{tempDirectoryPath, DocumentFileUtils.getFullName(documentFiles.get(0))};
						}
					}
				break;
			case DOB_PROOF_REQUEST:
					if (documentFiles.size() > 0) {
						dobFilePath.setText(tempDirectoryPath);
						dobFileName.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));
						File file1 = new File(tempDirectoryPath);
						long dobproof = file1.length();
						System.out.println("File33333 size in MB is :"+(double)dobproof/1024);
						if (tempDirectoryPath.endsWith(".JPEG")||tempDirectoryPath.endsWith(".jpg")) {
							// The same conversion as for the identity proof, using the dobproof
							// prefix and the name dobproof.pdf.
							dobProofFiles = new String[]{new DocumentFileCreator(getActivity()).createDocumentFile("image", "dobproof", tempDirectoryPath), "dobproof.pdf"};
						} else {
							dobProofFiles = new String[]{tempDirectoryPath, DocumentFileUtils.getFullName(documentFiles.get(0))};
						}
					}
				break;
        }
        return null;
	}
	private Unit onFolderSelected(Integer requestId, DocumentFile documentFile) {
		String folderPath = DocumentFileUtils.getAbsolutePath(documentFile, getActivity());
		// Show the selected folder path
		Toast.makeText(getActivity(), "Folder selected: " + folderPath, Toast.LENGTH_SHORT).show();
        return null;
	}
	private Unit onFileCreated(Integer requestId, DocumentFile documentFile) {
		Toast.makeText(getActivity(), "File created: " + documentFile.getName(), Toast.LENGTH_SHORT).show();
        return null;
	}
	/**
	 * Restores the helper's saved state first, when there is any, then binds each storage event to
	 * a method of this fragment.
	 */
	public final void setupStorageCallbacks(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			storageHelper.onRestoreInstanceState(savedInstanceState);
		}
		storageHelper.setOnStorageAccessGranted(this::onIdFileSelected);
		storageHelper.setOnFileSelected(this::onStorageResult);
		storageHelper.setOnFolderSelected(this::onFolderSelected);
		storageHelper.setOnFileCreated(this::onFileCreated);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The helper writes its state into the same bundle that setupStorageCallbacks later
		// restores from.
		storageHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		// Only logs the request code. The document picks used here arrive through the storage
		// helper callbacks.
		if (resultCode == Activity.RESULT_OK) {
			System.out.println("requestCode"+requestCode);
		}
	}

	@Override
	public void onClick(View v) {
		// Each button id is tested separately. Both pickers accept any image type or a PDF.
		if (v.getId() == R.id.btn_idproof) {
				String[] mimeTypes = new String[2];
				mimeTypes[0] = "image/*";
				mimeTypes[1] = "application/pdf";
				storageHelper.openFilePicker(ID_PROOF_REQUEST, false, mimeTypes);
		}
		if (v.getId() == R.id.btn_dobproof) {
				String[] mimeTypes = new String[2];
				mimeTypes[0] = "image/*";
				mimeTypes[1] = "application/pdf";
				storageHelper.openFilePicker(DOB_PROOF_REQUEST, false, mimeTypes);
		}
		if (v.getId() == R.id.btn_upload) {
				// Both proofs must have been picked. Otherwise a toast is shown and nothing is
				// sent.
				if (idProofFiles == null || dobProofFiles == null) {
					Toast.makeText(getActivity(), "Please select both documents", Toast.LENGTH_SHORT).show();
					return;
				}
				// Order matters. UploadTask reads indexes 0 and 1 as the identity path and name,
				// and 2 and 3 as the birth-date path and name, e.g. [/a/id.pdf, id.pdf,
				// /a/dob.pdf, dob.pdf].
				String[] concatFiles = new String[idProofFiles.length + dobProofFiles.length];
				System.arraycopy(idProofFiles, 0, concatFiles, 0, idProofFiles.length);
				System.arraycopy(dobProofFiles, 0, concatFiles, idProofFiles.length, dobProofFiles.length);

				new UploadTask().execute(concatFiles);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE marks the host activity's window as secure, which keeps its content out of
		// screenshots and non-secure displays.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		View view = inflater.inflate(R.layout.fragment_esign_document, container, false);
		// Callbacks are bound here, before the view is returned. onStorageResult later writes to
		// the views looked up in onViewCreated.
		setupStorageCallbacks(savedInstanceState);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		idProofButton = view.findViewById(R.id.btn_idproof);
		dobProofButton = view.findViewById(R.id.btn_dobproof);
		uploadButton = view.findViewById(R.id.btn_upload);
		dobProofLabel = view.findViewById(R.id.tv_dob_proof);
		idProofLabel = view.findViewById(R.id.tv_idproof);
		dobFileName = view.findViewById(R.id.dobproofname);
		idFileName = view.findViewById(R.id.idfname);
		idFilePath = view.findViewById(R.id.idproofpath);
		dobFilePath = view.findViewById(R.id.dobproofpath);

		// The arguments must be set and must hold appno, iProof and dobProof. The two proof types
		// become the label text.
		Bundle b = getArguments();
		appNo = b.getString("appno");
		idProofType = b.getString("iProof");
		dobProofType = b.getString("dobProof");
		System.out.println("idproof_prefs = " + idProofType);
		System.out.println("dobproof_prefs = " + dobProofType);
		idProofLabel.setText(idProofType);
		dobProofLabel.setText(dobProofType);
		// This local view shares its name with a String field. The field is left unchanged.
		TextView idProofText = view.findViewById(R.id.tv_id_proof);
		idProofText.setText(Html.fromHtml("<font>Identity Proof </font>" +
				"<font color=#DB1F2F>*</font>"));
		TextView dobProofText = view.findViewById(R.id.tv_dobproof);
		dobProofText.setText(Html.fromHtml("<font>DOB Proof  </font>" +
				"<font color=#DB1F2F>*</font>"));
		idProofButton.setOnClickListener(this);
		dobProofButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
	}

	public class UploadTask extends AsyncTask<String, Void, String> {

		@Override
		public void onPreExecute() {
			// Cleared so a success from an earlier run cannot carry into this run's result.
			uploadStatus = "";
			// Shown on the main thread before the background work starts. onPostExecute dismisses
			// it.
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
		}

		@Override
		public String doInBackground(String... params) {

			String filepath = params[0];
			String filename = params[1];
			String filepath1 = params[2];
			String filename1 = params[3];
			System.out.println("file path"+filepath+"file name"+filename+"file path1"+filepath1+"file name1"+filename1);
			String encodedBytes = null;
			String encodedBytes1 = null;
			try {
				byte[] bytes1;
				byte[] bytes;
				FragmentActivity act = getActivity();
				DocumentFileCreator documentFileCreator = new DocumentFileCreator(act);
				// Each file is read whole and Base64-encoded in memory before the request is
				// built.
				bytes = Base64.encodeBase64(documentFileCreator.readFileBytes(filepath));
				encodedBytes = new String(bytes);
				bytes1 = Base64.encodeBase64(documentFileCreator.readFileBytes(filepath1));
				encodedBytes1 = new String(bytes1);
				// Five form fields: the application number, then each proof's encoded content
				// followed by its name.
				final List<NameValuePair> nameValuePairs = new ArrayList<>(5);
				nameValuePairs.add(new BasicNameValuePair("AppNo", appNo));
				nameValuePairs.add(new BasicNameValuePair("idproof", encodedBytes));
				nameValuePairs.add(new BasicNameValuePair("idproofnm", filename));
				nameValuePairs.add(new BasicNameValuePair("dobproof", encodedBytes1));
				nameValuePairs.add(new BasicNameValuePair("dobproofnm", filename1));
				FragmentActivity act1 = getActivity();
				new HttpPoster(act1);
				String response = HttpPoster.post("https://www.docs-portal.example/mobappConnect/DocUploadAuth", nameValuePairs);
				JsonResponse mainResponse = new JsonResponse(response);
				// uploadStatus is written on the background thread and read in onPostExecute after
				// this method returns.
				uploadStatus = mainResponse.getString("updated");
				System.out.println(" Response Insert"+uploadStatus);
				if(uploadStatus.equals("success")){
					String encd_Str = mainResponse.getString("encdpdf");
					// Saved as appNo.pdf in a PDF folder under external storage, so appNo 1234
					// gives PDF/1234.pdf. The folder is created if missing, and an existing file
					// is overwritten because append is false.
					final String outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
					File tempDirectory = new File(outputFile);
					if (!tempDirectory.exists()) {
						tempDirectory.mkdirs();
					}

					final String mFilePath1 = appNo + ".pdf";
						File file = new File(tempDirectory, mFilePath1);
						byte[] imageBytes = com.itextpdf.text.pdf.codec.Base64.decode(encd_Str, 0);
						FileOutputStream fos = new FileOutputStream(file,false);
						// The stream is closed even when the write fails. The exception then
						// reaches the outer catch.
						try {
							fos.write(imageBytes);
							fos.flush();
						} finally {
							fos.close();
						}
				}
			} catch (Exception e) {
				// Errors clear uploadStatus; onPostExecute decides on uploadStatus alone.
				System.out.println("Error in upload pdf" + e);
				uploadStatus = "";
			}
			return null;
		}

		@Override
		public void onPostExecute(String strFromDoInBg) {
			super.onPostExecute(strFromDoInBg);
			progressDialog.dismiss();
			// On success, PdfPreviewFragment opens with the application number, the type ESIGN and
			// the same file name the background step wrote.
			if (uploadStatus.equals("success")) {
				Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
				Fragment successUrl = new PdfPreviewFragment();
				Bundle bundle = new Bundle();
				bundle.putString("app_Number", appNo);
				bundle.putString("app_type","ESIGN");
				bundle.putString("pdfname", appNo + ".pdf");
				successUrl.setArguments(bundle);
				((ReGenCSF) getActivity()).showFragment(successUrl);

			} else {
				Toast.makeText(getActivity(), "Document upload failed, please try again", Toast.LENGTH_LONG).show();
			}
		}

	}
}
