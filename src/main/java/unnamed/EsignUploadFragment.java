/*
 * Lets the user pick an identity proof and a date-of-birth proof, then uploads both in one form
 * post and, on success, saves the returned PDF and opens a preview. Each picker button opens a
 * file picker through SimpleStorageHelper with its own request code. onFilesSelected resolves the
 * chosen file to a path and fills idProofParts or dobProofParts with a path and an upload name.
 * Submit checks both proofs, joins the two pairs into four strings and runs EsignUploadTask, which
 * reports back through the shared fields uploadResponse and errorMessage rather than through its
 * return value.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EsignUploadFragment extends Fragment implements View.OnClickListener {

    public Button selectIdProofButton;
    public Button selectDobProofButton;
    public Button submitButton;
    /**
     * Each holds two entries once a valid file is chosen: index 0 is the local path to read and
     * upload, index 1 the file name sent with it; each stays null until then.
     */
    public String[] idProofParts;
    public String[] dobProofParts;
    /**
     * Request codes passed to openFilePicker and matched in onFilesSelected to tell which proof
     * was picked; being final with constant initializers lets them serve as switch case labels.
     */
    public final int ID_PROOF_REQUEST_CODE = 3236;
    public final int DOB_PROOF_REQUEST_CODE = 3237;
    public static final ArrayList<String> pathList = new ArrayList<>();
    public static final ArrayList<String> nameList = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Written by EsignUploadTask on its background thread and read in onPostExecute; these fields
     * are the only channel for the upload outcome, since doInBackground returns null.
     */
    public String uploadResponse = "";
    public String statusMessage = "";
    public String errorMessage = "";
    public String applicationNumber = "";
    public TextView dobProofPath, idProofPath;
    public TextView dobProofName, idProofName, dobProofLabel, idProofLabel;
    public String idProofType = "";
    public String dobProofType = "";
    /**
     * After Html.fromHtml the displayed text is just Unable to upload a file, which is the text
     * onClick compares against to block submission.
     */
    public String invalidFileMessage = "<font color=#DB1F2F>Unable to upload a file</font>";
    /**
     * Bound to this fragment at construction; its callbacks are registered in setupStorageHelper
     * and its state is saved in onSaveInstanceState.
     */
    public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);

    public final void setupStorageHelper(Bundle savedInstanceState) {
        // State saved in onSaveInstanceState is restored before the callbacks are registered; on
        // first creation the bundle is null and this step is skipped.
        if (savedInstanceState != null) {
            storageHelper.onRestoreInstanceState(savedInstanceState);
        }
        // Each storage event is routed to one handler below; only onFilesSelected changes the
        // fragment's state, and the others only show a toast.
        storageHelper.setOnStorageAccessGranted((requestCode, file) -> onFileSelected(requestCode, file));
        storageHelper.setOnFileSelected((requestCode, files) -> onFilesSelected(requestCode, files));
        storageHelper.setOnFolderSelected((requestCode, folder) -> onFolderSelected(requestCode, folder));
        storageHelper.setOnFileCreated((requestCode, file) -> onFileCreated(requestCode, file));
    }

    private Unit onFileSelected(Integer requestCode, DocumentFile documentFile) {
        String path = DocumentFileUtils.getAbsolutePath(documentFile, getActivity());
        Toast.makeText(getActivity(), getString(R.string.error_selecting_folder, path), Toast.LENGTH_SHORT).show();

        return null;
    }

    private Unit onFilesSelected(Integer requestCode, List<? extends DocumentFile> documentFiles) {
        String path = "";
        // Only the first file is used. If resolving fails, the exception is logged and path stays
        // empty; with a non-empty list the proof then gets the invalid-file message, because an
        // empty path matches no extension, and with an empty list nothing below runs.
        try {

            // On API 30 and above the path comes from FileHelper.getFileFromUri on the document
            // URI; below that, DocumentFileUtils derives an absolute path from the DocumentFile.
            if (Build.VERSION.SDK_INT >= 30) {
                final String filePath = FileHelper.getFileFromUri(getActivity(), documentFiles.get(0).getUri()).getPath();
                path = filePath;
            } else {
                path = DocumentFileUtils.getAbsolutePath(documentFiles.get(0), getActivity());
                File file = new File(path);
            }

        } catch (Exception e) {
            System.out.println(" exception in setupSimpleStorage" + e);
        }

        switch (requestCode) {
            case ID_PROOF_REQUEST_CODE:

                if (documentFiles.size() > 0) {
                    idProofPath.setText(path);
                    idProofName.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));

                    File file = new File(path);

                    long fileSize = file.length();
                    double fileSizeInMB = (double) fileSize / 1024;
                    System.out.println("File1111 size in MB is :" + fileSizeInMB);

                    System.out.println("path" + file);

                    // The type is judged by the path's extension, ignoring case: scan.Jpg
                    // uppercases to SCAN.JPG and takes the image branch, while a .doc file falls
                    // to the else branch.
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        idProofParts = new String[2];
                        DocumentFileCreator documentFileCreator = new DocumentFileCreator(getActivity());

                        // Images are passed to DocumentFileCreator, and its returned path is
                        // uploaded under the fixed name idproof.pdf; PDFs are uploaded from their
                        // own path under their own name.
                        idProofParts[0] = documentFileCreator.createDocumentFile("image", "idproof", path);
                        idProofParts[1] = "idproof.pdf";

                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        idProofParts = new String[2];
                        idProofParts[0] = path;
                        idProofParts[1] = DocumentFileUtils.getFullName(documentFiles.get(0));
                    } else {
                        idProofName.setText(Html.fromHtml(invalidFileMessage));
                    }
                }
                break;
            case DOB_PROOF_REQUEST_CODE:

                if (documentFiles.size() > 0) {
                    dobProofPath.setText(path);
                    dobProofName.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));

                    File file = new File(path);
                    long fileSize = file.length();
                    double fileSizeInMB = (double) fileSize / 1024;
                    System.out.println("File33333 size in MB is :" + fileSizeInMB);

                    // Uses the same extension rules as the identity proof, with dobproof as the
                    // image output name.
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        DocumentFileCreator documentFileCreator = new DocumentFileCreator(getActivity());
                        dobProofParts = new String[2];
                        dobProofParts[0] = documentFileCreator.createDocumentFile("image", "dobproof", path);
                        dobProofParts[1] = "dobproof.pdf";

                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        dobProofParts = new String[2];
                        dobProofParts[0] = path;
                        dobProofParts[1] = DocumentFileUtils.getFullName(documentFiles.get(0));
                    } else {
                        dobProofName.setText(Html.fromHtml(invalidFileMessage));
                    }

                }

                break;
        }

        return null;
    }

    private Unit onFolderSelected(Integer requestCode, DocumentFile documentFile) {
        String message = "Folder selected: " + DocumentFileUtils.getAbsolutePath(documentFile, getActivity());
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        return null;
    }

    private Unit onFileCreated(Integer requestCode, DocumentFile documentFile) {
        String message = "File created: " + documentFile.getName();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            System.out.println("requestCode" + requestCode);
        }
    }

    /**
     * The two picker buttons differ only in request code, which decides which proof
     * onFilesSelected fills; both accept any image or a PDF.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Select_DobProof) {
            String[] allowedTypes = new String[]{"image/*", "application/pdf"};
            this.storageHelper.openFilePicker(DOB_PROOF_REQUEST_CODE, false, allowedTypes);
        }
        if (v.getId() == R.id.Select_idProof) {
            String[] allowedTypes = new String[]{"image/*", "application/pdf"};
            this.storageHelper.openFilePicker(ID_PROOF_REQUEST_CODE, false, allowedTypes);
        }

        if (v.getId() == R.id.b_idupload) {
            boolean isFileSelected = true;

            // A proof counts as missing when no parts were stored or its name field still shows
            // the literal Please Select; each missing proof gets its own red prompt, so both can
            // be flagged in one click.
            if (idProofParts == null || idProofName.getText().toString().equals("Please Select")) {
                idProofName.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                isFileSelected = false;
            }

            if (dobProofParts == null || dobProofName.getText().toString().equals("Please Select")) {
                dobProofName.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                isFileSelected = false;
            }

            // Catches a later unsupported pick that replaced the name text while parts from an
            // earlier pick are still stored.
            if ("Unable to upload a file".equalsIgnoreCase(idProofName.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(dobProofName.getText().toString())) {
                isFileSelected = false;
            }

            if (isFileSelected) {
                // With two entries per proof this yields four strings in the order id path, id
                // name, dob path, dob name, which doInBackground reads by index 0 to 3.
                String[] combinedArray = new String[idProofParts.length + dobProofParts.length];
                System.arraycopy(idProofParts, 0, combinedArray, 0, idProofParts.length);
                System.arraycopy(dobProofParts, 0, combinedArray, idProofParts.length, dobProofParts.length);
                new EsignUploadTask().execute(combinedArray);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Sets FLAG_SECURE on the whole host window, which blocks screenshots and screen recording
        // of it; nothing here clears the flag again.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.esign_upload, container, false);
        // Callbacks are registered during view creation, before any picker can be opened from
        // onClick.
        setupStorageHelper(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectIdProofButton = (Button) view.findViewById(R.id.Select_idProof);
        selectDobProofButton = (Button) view.findViewById(R.id.Select_DobProof);
        submitButton = (Button) view.findViewById(R.id.b_idupload);
        dobProofLabel = view.findViewById(R.id.DobProofLabel);
        idProofLabel = view.findViewById(R.id.IdProofLabel);
        dobProofName = view.findViewById(R.id.f_Select_DobProof);
        idProofName = view.findViewById(R.id.f_Select_idProof);
        idProofPath = view.findViewById(R.id.id_path);
        dobProofPath = view.findViewById(R.id.dob_path);

        // getArguments must be non-null and carry appno, iProof and dobProof; the two proof types
        // become the texts of the proof labels.
        applicationNumber = getArguments().getString("appno");
        idProofType = getArguments().getString("iProof");
        dobProofType = getArguments().getString("dobProof");
        System.out.println("idproof_prefs = " + idProofType);
        System.out.println("dobproof_prefs = " + dobProofType);
        idProofLabel.setText(idProofType);
        dobProofLabel.setText(dobProofType);

        TextView address = (TextView) view.findViewById(R.id.IdProot_lable);
        address.setText(Html.fromHtml("<font>Identity Proof </font><font color=#DB1F2F>*</font>"));

        TextView photo = (TextView) view.findViewById(R.id.DobProof_lable);
        photo.setText(Html.fromHtml("<font>DOB Proof  </font><font color=#DB1F2F>*</font>"));

        // Click listeners are set last, after every view field that onClick touches has been
        // looked up.
        selectIdProofButton.setOnClickListener(this);
        selectDobProofButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public class EsignUploadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            // Cleared before each run so that a message from an earlier failed upload is not shown
            // again.
            errorMessage = "";
            // Runs on the UI thread; the dialog stays up until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Please Wait...");
        }

        @Override
        public String doInBackground(String... arg0) {
            String filePath = arg0[0];
            String fileName = arg0[1];
            String filePath1 = arg0[2];
            String fileName1 = arg0[3];
            System.out.println("file path" + filePath + "file name" + fileName + "file path1" + filePath1 + "file name1" + fileName1);
            try {
                DocumentFileCreator documentFileCreator = new DocumentFileCreator(getActivity());
                // Both files are read fully into memory and Base64 encoded as text form fields, so
                // the request carries about four thirds of the combined file size.
                byte[] idBytes = org.apache.commons.codec.binary.Base64.encodeBase64(documentFileCreator.readFileBytes(filePath));
                String idProofBytes = new String(idBytes);

                byte[] dobBytes = org.apache.commons.codec.binary.Base64.encodeBase64(documentFileCreator.readFileBytes(filePath1));
                String dobProofBytes = new String(dobBytes);

                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<>(5);
                nameValuePairs.add(new BasicNameValuePair("AppNo", applicationNumber));
                nameValuePairs.add(new BasicNameValuePair("idproof", idProofBytes));
                nameValuePairs.add(new BasicNameValuePair("idproofnm", fileName));
                nameValuePairs.add(new BasicNameValuePair("dobproof", dobProofBytes));
                nameValuePairs.add(new BasicNameValuePair("dobproofnm", fileName1));

                HttpPoster poster = new HttpPoster(getActivity());
                // The post blocks this background thread; the reply is parsed as JSON, and its
                // updated field reports the outcome.
                String result = poster.post("https://www.docs-portal.example/mobappConnect/DocUploadAuth", nameValuePairs);

                final JsonResponse json = new JsonResponse(result);
                // If the request, parsing or file write throws, the catch below clears
                // uploadResponse, so onPostExecute navigates only after a success.
                uploadResponse = json.getString("updated");
                System.out.println(" Response Insert" + uploadResponse);
                // On success the encdpdf field holds a Base64 PDF, which is decoded and written to
                // PDF/<application number>.pdf under external storage, replacing any earlier file
                // of that name; the directory is created if it is absent.
                if ("success".equalsIgnoreCase(uploadResponse)) {
                    final String pdfString = json.getString("encdpdf");
                    System.out.println("pdf:" + pdfString);
                    String extStorageDirectory = Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                    File filedir = new File(extStorageDirectory + "/PDF/");
                    if (!filedir.exists()) {
                        filedir.mkdirs();
                    }
                    File file = new File(filedir, applicationNumber + ".pdf");

                    byte[] pdfAsBytes = com.itextpdf.text.pdf.codec.Base64.decode(pdfString, 0);
                    FileOutputStream os;
                    os = new FileOutputStream(file, false);
                    // The finally block closes the stream even when writing fails; the write error
                    // still reaches the outer catch.
                    try {
                        os.write(pdfAsBytes);
                        os.flush();
                    } finally {
                        os.close();
                    }
                }

            } catch (Exception e) {
                System.out.println("Error in upload pdf" + e);
                uploadResponse = "";
                errorMessage = "Unable to upload the documents. Please try again.";
            }
            return null;
        }

        /**
         * Runs on the UI thread. Only a success opens PdfPreviewFragment, passing the application
         * number, the type ESIGN and the PDF name that matches the saved file; a non-success reply
         * without an exception leaves errorMessage empty and shows nothing.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (uploadResponse.equals("success")) {
                Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
                Fragment fragment = new PdfPreviewFragment();
                Bundle bundle = new Bundle();

                bundle.putString("app_Number", applicationNumber);
                bundle.putString("app_type", "ESIGN");
                bundle.putString("pdfname", applicationNumber + ".pdf");
                fragment.setArguments(bundle);

                ((AndroidXMLParsingActivity) getActivity()).showFragment(fragment);

            } else if (!errorMessage.isEmpty()) {
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the helper's state so that setupStorageHelper can restore it when the fragment is
        // recreated.
        storageHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
