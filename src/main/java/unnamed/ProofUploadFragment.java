/*
 * Lets the user pick an identity proof and a date-of-birth proof through a storage picker, turns
 * each pick into a two-entry array of file path and display name, then uploads both. The picker
 * callbacks are registered by setupStorage from onCreateView, and onFilesSelected routes each
 * result by request code into idProofFile or dobProofFile. The upload button joins the two arrays
 * into four entries for UploadTask, which reads and Base64-encodes each file, posts them with the
 * application number, and on a success response saves the returned PDF as the application number
 * plus .pdf. The task's onPostExecute then swaps in PdfPreviewFragment to show that PDF.
 */
package unnamed;

import com.anggrayudi.storage.file.DocumentFileUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentActivity;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProofUploadFragment extends Fragment implements View.OnClickListener {

    public static final ArrayList<String> pendingUploads = new ArrayList<>();
    public static final ArrayList<String> uploadedFiles = new ArrayList<>();
    public Button selectIdProofButton, selectDobProofButton, uploadButton;
    /**
     * uploadStatus is written by UploadTask on its background thread and read in onPostExecute
     * after that work ends.
     */
    public java.lang.String appNumber = "", uploadStatus = "", pendingName = "", pendingPath = "";
    /**
     * Both request codes are compile-time constants, which lets onFilesSelected use them as switch
     * labels to tell which proof a picker result belongs to.
     */
    public final int idProofRequestCode = 3236;
    public final int dobProofRequestCode = 3237;
    public TextView idProofView;
    public TextView idProofFileNameView;
    public TextView idProofPathView;
    public TextView dobProofView;
    public TextView dobProofFileNameView;
    public TextView dobProofPathView;
    /**
     * Each holds {file path, file name} once a pick succeeds; null until then, which the upload
     * button checks.
     */
    public String[] idProofFile;
    public String[] dobProofFile;
    public java.lang.String idProofPref = "", dobProofPref = "";
    /**
     * Created with the fragment; its callbacks are wired in setupStorage and its state is saved
     * and restored with the fragment's.
     */
    public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);
    public ProgressDialog progressDialog;

    /**
     * Registered as the storage-access-granted callback; it only shows the resolved absolute path
     * in a toast.
     */
    private Unit onSingleFileSelected(Integer requestCode, DocumentFile file) {
        String m = DocumentFileUtils.getAbsolutePath(file,getActivity());

        Toast.makeText(getActivity(), getString(R.string.selected_path,m), Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Handles picks for both proofs using only the first selected file. From Android 11 (API 30)
     * FileHelper.getFileFromUri supplies the file; earlier DocumentFileUtils resolves the path.
     */
    private Unit onFilesSelected(Integer requestCode, List files) {
        String filePath = "";
        // An empty list fails at get(0) inside this try and ends in the toast below, so the switch
        // only runs with at least one file.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File myFile = FileHelper.getFileFromUri(getActivity(), ((DocumentFile) files.get(0)).getUri());
                filePath = myFile.getPath();
            } else {
                filePath = DocumentFileUtils.getAbsolutePath((DocumentFile) files.get(0), getActivity());

                File myFile = new File(filePath);
            }
        } catch (Exception e) {
            System.out.println(" exception in setupSimpleStorage" + e);
            Toast.makeText(getActivity(), "Could not read the selected file", Toast.LENGTH_SHORT).show();
            // Returning early leaves any earlier selection for the same proof unchanged.
            return null;
        }
        // A request code other than the two constants matches no case and changes nothing.
        switch (requestCode){
            case idProofRequestCode:
                if(files.size() > 0) {
                    idProofPathView.setText(filePath);
                    idProofFileNameView.setText(DocumentFileUtils.getFullName((DocumentFile) files.get(0)));


                    // The size is computed in kilobytes, e.g. 2,048,000 bytes gives 2000.0, and is
                    // only printed.
                    double bytes1 = new File(filePath).length();

                    File file=new File(filePath);

                    double kilobytes = (bytes1 / 1024);
                    System.out.println("File1111 size in MB is :"+kilobytes );
                    System.out.println("path"+file);

                    // The suffix test is case-sensitive: "a.jpg" and "a.JPEG" are converted, while
                    // "a.jpeg", "a.JPG" or a PDF are kept as picked with their own name.
                    if(filePath.endsWith(".JPEG") || filePath.endsWith(".jpg"))
                    {
                        // The string returned by createDocumentFile is used as the path that
                        // UploadTask later reads, paired with the fixed upload name idproof.pdf.
                        idProofFile = new String[] { new DocumentFileCreator(getActivity()).createDocumentFile("image","idproof",filePath), "idproof.pdf"};
                    }
                    else
                    {
                        idProofFile = new String[] {filePath , DocumentFileUtils.getFullName((DocumentFile) files.get(0))};

                    }
                }

                break;
            case dobProofRequestCode:
                if(files.size() > 0) {
                    dobProofPathView.setText(filePath);
                    dobProofFileNameView.setText(DocumentFileUtils.getFullName((DocumentFile) files.get(0)));

                    double bytes1 = new File(filePath).length();
                    double kilobytes = (bytes1 / 1024);
                    System.out.println("File33333 size in MB is :"+kilobytes );

                    if(filePath.endsWith(".JPEG") || filePath.endsWith(".jpg"))
                    {
                        // Same conversion as for the identity proof, paired with the fixed name
                        // dobproof.pdf.
                        dobProofFile = new String[] { new DocumentFileCreator(getActivity()).createDocumentFile("image","dobproof",filePath),"dobproof.pdf"};

                    }
                    else
                    {
                        dobProofFile = new String[] {filePath , DocumentFileUtils.getFullName((DocumentFile) files.get(0))};
                    }
                }

                break;

        }
        return null;
    }

    private Unit onFolderSelected(Integer requestCode, DocumentFile folder) {
        String m = "Folder selected: " + DocumentFileUtils.getAbsolutePath(folder,getActivity());

        Toast.makeText(getActivity(), m, Toast.LENGTH_SHORT).show();

        return null;
    }

    private Unit onFileCreated(Integer requestCode, DocumentFile file) {
        String m = "File created: " + file.getName();
        Toast.makeText(getActivity(), m, Toast.LENGTH_SHORT).show();

        return null;
    }


    /**
     * Must run before any picker opens so results reach these handlers; restoring the helper state
     * saved in onSaveInstanceState keeps it consistent across fragment recreation.
     */
    public final void setupStorage(android.os.Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            storageHelper.onRestoreInstanceState(savedInstanceState);
        }

        storageHelper.setOnStorageAccessGranted(this::onSingleFileSelected);

        storageHelper.setOnFileSelected(this:: onFilesSelected );

        storageHelper.setOnFolderSelected(this::onFolderSelected);

        storageHelper.setOnFileCreated(this::onFileCreated);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            System.out.println("requestCode" + requestCode);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_proofupload_Idproof) {
            // Both pickers accept any image type or a PDF; false asks for a single file rather
            // than several.
            String[] poly = new String[] {"image/*", "application/pdf"};
            storageHelper.openFilePicker(idProofRequestCode,false,poly);
        }
        if (view.getId() == R.id.button_proofupload_Dobproof) {
            String[] poly = new String[] {"image/*", "application/pdf"};
            storageHelper.openFilePicker(dobProofRequestCode,false, poly);
        }
        if (view.getId() == R.id.button_proofupload_Upload) {
            // Both proofs are required because the task reads four entries by index.
            if (idProofFile == null || dobProofFile == null) {
                Toast.makeText(getActivity(), "Please select both proof files", Toast.LENGTH_SHORT).show();
                return;
            }
            // Produces {idPath, idName, dobPath, dobName}, the order doInBackground reads by
            // index.
            String[] allEvidence = new String[idProofFile.length+dobProofFile.length];
            System.arraycopy(idProofFile,0,allEvidence,0,idProofFile.length);
            System.arraycopy(dobProofFile,0,allEvidence,idProofFile.length,dobProofFile.length);

            ProofUploadFragment.UploadTask uploadFile = new ProofUploadFragment.UploadTask();
            uploadFile.execute(allEvidence);

        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        Activity activity = getActivity();

        // FLAG_SECURE on the activity window blocks screenshots while proofs are on screen;
        // nothing here clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View rootView = inflater.inflate(R.layout.fragment_proof_upload, container, false);
        // Called here, before the view is returned, so callbacks are in place before any button
        // can open a picker.
        setupStorage(savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //Tag and Variable
        selectIdProofButton = (Button) view.findViewById(R.id.button_proofupload_Idproof);
        selectDobProofButton = (Button) view.findViewById(R.id.button_proofupload_Dobproof);
        uploadButton = (Button) view.findViewById(R.id.button_proofupload_Upload);


        dobProofView = (TextView) view.findViewById(R.id.textview_proofupload_proofnamedobproof);
        idProofView = (TextView) view.findViewById(R.id.textview_proofupload_proofnameidproof);
        dobProofFileNameView = (TextView) view.findViewById(R.id.textview_proofupload_pathdobproof);
        idProofFileNameView = (TextView) view.findViewById(R.id.textview_proofupload_pathidproof);
        idProofPathView = (TextView) view.findViewById(R.id.textview_proofupload_fileIdproof);
        dobProofPathView = (TextView) view.findViewById(R.id.textview_proofupload_fileDobproof);


        // These argument keys differ from the ones PdfPreviewFragment reads; getArguments must be
        // non-null.
        appNumber = getArguments().getString("appno");
        idProofPref = getArguments().getString("iProof");
        dobProofPref = getArguments().getString("dobProof");

        System.out.println("idproof_prefs = " + idProofPref);
        System.out.println("dobproof_prefs = " + dobProofPref);


        idProofView.setText(idProofPref);
        dobProofView.setText(dobProofPref);

        TextView textViewIdProof = (TextView) view.findViewById(R.id.textview_proofupload_label_idproof);
        // The trailing asterisk, rendered red through Html.fromHtml, marks each proof as required.
        textViewIdProof.setText(Html.fromHtml("<font>Identity Proof </font>" + "<font color=#DB1F2F>*</font>"));

        TextView textViewDobProof = (TextView) view.findViewById(R.id.textview_proofupload_label_dobproof);
        textViewDobProof.setText(Html.fromHtml("<font>DOB Proof  </font>" + "<font color=#DB1F2F>*</font>"));

        //Listener
        selectIdProofButton.setOnClickListener(this);
        selectDobProofButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

    }


    //Upload PDF
    public class UploadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground; the dialog is dismissed in
            // onPostExecute on every outcome.
            progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
        }


        @Override
        public String doInBackground(String... params) {

            String pdfBase64ID = "";
            String pdfNameID = "";
            String pdfBase64Dob = "";
            String pdfNameDob = "";

            // Despite their names, entries 0 and 2 are file paths; the Base64 text is produced
            // from their bytes below.
            pdfNameID = params[1];
            pdfBase64ID = params[0];
            pdfNameDob = params[3];
            pdfBase64Dob = params[2];
            System.out.println("file path"+pdfBase64ID+"file name"+pdfNameID+"file path1"+pdfBase64Dob+"file name1"+pdfNameDob);

            try {
                FragmentActivity act = getActivity();
                DocumentFileCreator documentFileCreator= new DocumentFileCreator(act);
                byte[] encrypted1 = documentFileCreator.readFileBytes(pdfBase64ID);
                // Base64 output is plain ASCII, so building the String with the default charset
                // yields the same text; every 3 input bytes become 4 characters.
                byte[] encodedBytes = Base64.encodeBase64 (encrypted1);
                String IdProof = new String( encodedBytes );


                byte[] encrypted2 = documentFileCreator.readFileBytes(pdfBase64Dob);
                byte[] encodedBytes1 = Base64.encodeBase64 (encrypted2);
                String DobProof = new String( encodedBytes1 );



                // Five form fields: the application number, then each proof's Base64 content and
                // name.
                List<NameValuePair> dataToSend = new ArrayList<NameValuePair>(5);
                dataToSend.add(new BasicNameValuePair("AppNo", appNumber));
                dataToSend.add(new BasicNameValuePair("idproof", IdProof));
                dataToSend.add(new BasicNameValuePair("idproofnm", pdfNameID));
                dataToSend.add(new BasicNameValuePair("dobproof", DobProof));
                dataToSend.add(new BasicNameValuePair("dobproofnm", pdfNameDob));


                FragmentActivity a = getActivity();
                HttpPoster poster = new HttpPoster(a);
                String response = HttpPoster.post("https://docs.example/mobappConnect/DocUploadAuth", dataToSend);
                // Any exception from reading, posting or parsing the response lands in the catch
                // below.
                JsonResponse jsonResponse = new JsonResponse(response);

                uploadStatus = jsonResponse.getString("updated");
                System.out.println(" Response Insert" + uploadStatus);
                // Only a success status saves the returned PDF, named as the application number
                // plus .pdf, which is the name PdfPreviewFragment is later given.
                if ("success".equalsIgnoreCase(uploadStatus)) {

                    String pdf = jsonResponse.getString("encdpdf");
                    System.out.println("pdf:" + pdf);
                    FileHelper.saveBase64Pdf(getActivity(), appNumber + ".pdf", pdf, true);


                }

            } catch (Exception e) {
                // Any failure returns "error", which onPostExecute reads as the failure signal.
                System.out.println("Error in upload pdf" + e);
                return "error";
            }
            // Null after a completed request, whose outcome travels through uploadStatus.
            return null;
        }

        @Override
        public void onPostExecute(String v) {
            super.onPostExecute(v);

            // Dismissed before branching so the dialog goes away on both failure and success
            // paths.
            progressDialog.dismiss();
            if (v != null) {
                Toast.makeText(getActivity(), "Upload failed, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            // A completed request with a status other than success shows nothing and stays on this
            // screen.
            if (uploadStatus.equals("success")) {
                Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
                // The arguments use the keys PdfPreviewFragment reads, with type ESIGN and the
                // same file name the PDF was saved under.
                Fragment fragment = new PdfPreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("app_Number",appNumber);
                bundle.putString("app_type","ESIGN");
                bundle.putString("pdfname",appNumber+".pdf");
                fragment.setArguments(bundle);
                // Replaces whatever the fraglayout container holds; without addToBackStack, back
                // does not return to this upload screen.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fraglayout, fragment, "Directesignfrg")
                        .commit();

            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the picker helper state so setupStorage can restore it when the fragment is
        // recreated.
        storageHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
