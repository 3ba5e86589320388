/*
 * Screen fragment that collects supporting documents for an application number, uploads them, then
 * has the server generate a CSF PDF that the user can open or send to e-signing. The picker
 * buttons open storageHelper's file picker with one of three request codes; onFilesSelected
 * resolves the chosen file's path, writes it into that row's views and starts UploadPdfTask, which
 * base64-encodes the bytes and posts them with the row label. Submit runs validateAndUpload, which
 * reads those same views to decide whether GenerateCsfTask may run. That task writes CSF_eKYC.pdf
 * into the cache directory, and the View button opens that file, so viewing works only after a
 * successful generation.
 */
package unnamed;

import com.anggrayudi.storage.file.DocumentFileUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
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

/**
 * The fragment receives its own clicks as the OnClickListener of all six buttons and routes them
 * by view id in onClick.
 */
public class EsignDocumentFragment extends Fragment   implements View.OnClickListener {

    /**
     * These three distinct codes tag which proof row a picker was opened for, and storageHelper
     * passes the code back to onFilesSelected. Its switch needs them as constant variables, which
     * these final int fields initialised with literals are.
     */
    public final int fthProofRequestCode = 3231;
    public final int panProofRequestCode = 3232;
    public final int idProofRequestCode = 3233;

    /**
     * The helper is built at field initialisation with this fragment, so it exists before
     * initFileOps attaches callbacks and before onSaveInstanceState can run.
     */
    public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);

    public Button submitButton, viewPdfButton, esignButton;

    public Button fthProofButton, panProofButton, idProofButton;

    public TextView fthProofText, fthProofFileName;
    public TextView panProofText, panProofFileName;
    public TextView idProofText, idProofFileName;

    public String fthProofFile, panProofFile;

    public String pathVal = "";
    public String timeStampVal = "";
    public String encDataVal = "";
    public String digiSignVal = "";

    public String otpTitle = "OTP Request";
    public String otpMsg = "Your OTP Genration Details  :";

    public String appNumber = "";
    public String uidNumber = "";
    public String nameOnCard = "";

    public String fthProofEkyc = "";
    public String panProofEkyc = "";

    public String pdfPath = "";
    public String pdfFileName = "";

    public LinearLayout fthProofLayout, fthProofRowLayout, changeNameLayout, changeNameRowLayout, resultLayout;
    public TextView fthProofValue, panProofValue, changeNameValue, proofLabel;
    public TextView proofHeadingText;
    public ProgressDialog progressDialog;
    /**
     * This markup is shown in a proof row's status text when a file is rejected or its upload
     * fails. validateAndUpload detects it by comparing the rendered text, which is this markup
     * with the font tag stripped.
     */
    public String uploadErrorHtml = "<font color=#DB1F2F>Unable to upload a file</font>";
    public String changeNameProofEkyc;
    public String uploadResponse = "";
    public JsonResponse csfResponse = null;
    /**
     * GenerateCsfTask writes this on the background thread and its onPostExecute reads it; any
     * exception sets it to "error".
     */
    public String csfStatus = "";

    /**
     * Blocks CSF generation until the required proofs are picked and none of the three rows shows
     * an upload error. When blocked, the only signals are what the status texts already show, plus
     * a console line.
     */
    public final void validateAndUpload() {
        boolean flag = true;
        fthProofFile = fthProofFileName.getText().toString();
        panProofFile = panProofFileName.getText().toString();
        // The fth proof is required only when the fthprof_ekyc argument was non-empty, matching
        // onViewCreated, which shows that row only then.
        if (!fthProofEkyc.equals("")) {
            // The file-name view keeps "Please Select" until onFilesSelected overwrites it with
            // the picked path.
            if (fthProofFile.equals("Please Select") == true) {

                fthProofText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                flag = false;
            }
        }


            // The pan proof is required in every case.
            if (panProofFile.equals("Please Select")) {
                panProofText.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                flag = false;
            }


        // getText on an Html.fromHtml span returns plain text, so a row showing uploadErrorHtml
        // reads "Unable to upload a file" and matches here. The id proof is not required, but a
        // failed id upload still blocks.
        if ("Unable to upload a file".equalsIgnoreCase(idProofText.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(panProofText.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(fthProofText.getText().toString())) {

            flag = false;
        }
        if (!flag) {
            System.out.println("flag is false");
        } else
            new GenerateCsfTask().execute();


    }

    /**
     * The helper's saved state is restored before the callbacks are attached. The lambdas adapt
     * the Kotlin function-typed callbacks to the handlers below, which is why each handler returns
     * kotlin.Unit.
     */
    public final void initFileOps(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            storageHelper.onRestoreInstanceState(savedInstanceState);
        storageHelper.setOnStorageAccessGranted((integer, file) -> onSingleFileSelected(integer, file));
        storageHelper.setOnFileSelected((integer, list) -> onFilesSelected(integer, list));
        storageHelper.setOnFolderSelected((integer, folder) -> onFolderSelected(integer, folder));
        storageHelper.setOnFileCreated((integer, file) -> onFileCreated(integer, file));

    }

    /**
     * Lets the helper save its own state, which initFileOps hands back to onRestoreInstanceState,
     * before the fragment's state is saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        storageHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only announces the path of a file for which storage access was granted; it uploads nothing.
     */
    private kotlin.Unit onSingleFileSelected(Integer requestCode, DocumentFile file) {
        String path = DocumentFileUtils.getAbsolutePath(file, getActivity());
        Toast.makeText(getActivity(), getString(R.string.picked_file, path), Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Resolves a filesystem path for the first picked file, fills the matching row and starts its
     * upload. The pickers are opened with multiple selection off, so only index 0 is used.
     */
    private kotlin.Unit onFilesSelected(Integer requestCode, List<? extends DocumentFile> files) {
        String fullPath = "";
        try {
            // From API 30 on, the file comes from FileHelper.getFileFromUri and its path is used;
            // earlier versions take the absolute path from DocumentFileUtils. Any exception here,
            // including one from an empty list, leaves fullPath as "" and is only printed.
            if (Build.VERSION.SDK_INT >= 30) {
                File actualFile = FileHelper.getFileFromUri(getActivity(), files.get(0).getUri());
                fullPath = actualFile.getPath();
            } else {
                fullPath = DocumentFileUtils.getAbsolutePath(files.get(0), getActivity());
                File fs = new File(fullPath);
            }
        } catch (Exception e) {
            System.out.println(" exception in setupSimpleStorage" + e);
        }
        // requestCode tells which button opened the picker: fthProofRequestCode comes from
        // btnProve1, panProofRequestCode from btnProve2 and idProofRequestCode from btnProve.
        switch (requestCode) {
            case fthProofRequestCode:
                if (files.size() > 0) {
                    // The file-name view now holds the full path, which validateAndUpload checks
                    // against "Please Select"; the status view shows the document's display name.
                    fthProofFileName.setText(fullPath);
                    fthProofText.setText(DocumentFileUtils.getFullName(files.get(0)));

                    File file = new File(fullPath);
                    long fileSizeInBytes = file.length();
                    // The size is only printed; for example, 3,145,728 bytes / 1,048,576 gives 3.0
                    // MB. A path with no file behind it gives a length of 0.
                    double fileSizeInMB = fileSizeInBytes / (double)(1024 * 1024); // Conversion factor
                    System.out.println("File4444 size in MB is :" + fileSizeInMB);
                    // Names ending in ".JPEG" or ".jpg" go through DocumentFileCreator, and the
                    // path it returns is uploaded. Otherwise a name ending in PDF in any case is
                    // uploaded as is, and anything else, such as ".png", shows the error markup
                    // without uploading.
                    if ((!fullPath.endsWith(".JPEG") && !fullPath.endsWith(".jpg")) ) {


                        if ((fullPath.toUpperCase().endsWith(".PDF") == true)) {
                            new UploadPdfTask().execute(fullPath, "fthproof");
                        } else {
                            fthProofText.setText(Html.fromHtml(uploadErrorHtml));
                        }
                        break;
                    } else {

                        // createDocumentFile gets the kind "image", the row label and the source
                        // path, and the string it returns is the path handed to UploadPdfTask. The
                        // label becomes the esignpdfname sent to the server.
                        String returnValue = new DocumentFileCreator(getActivity()).createDocumentFile("image", "fthproof", fullPath);


                        new UploadPdfTask().execute(returnValue, "fthproof");
                    }
                }
                break;

            case panProofRequestCode:
                if (files.size() > 0) {
                    panProofFileName.setText(fullPath);
                    panProofText.setText(DocumentFileUtils.getFullName(files.get(0)));
                    File file = new File(fullPath);
                    long fileSizeInBytes = file.length();
                    double fileSizeInMB = fileSizeInBytes / (double)(1024 * 1024); // Conversion factor
                    System.out.println("File555 size in MB is :" + fileSizeInMB);
                    // The pan row tests the same case-sensitive image endings as the fth row,
                    // ".JPEG" or ".jpg".
                    if (fullPath.endsWith(".JPEG") || fullPath.endsWith(".jpg")) {

                        String returnValue = new DocumentFileCreator(getActivity()).createDocumentFile("image", "panproof", fullPath);
                        new UploadPdfTask().execute(returnValue, "panproof");
                    } else {

                        if (fullPath.toUpperCase().endsWith(".PDF")) {
                            new UploadPdfTask().execute(fullPath, "panproof");
                        } else {
                            panProofText.setText(Html.fromHtml(uploadErrorHtml));
                        }
                        break;
                    }

                }
                break;

            case idProofRequestCode:
                if (files.size() > 0) {
                    idProofFileName.setText(fullPath);
                    idProofText.setText(DocumentFileUtils.getFullName(files.get(0)));
                    File file = new File(fullPath);
                    long fileSizeInBytes = file.length();
                    double fileSizeInMB = fileSizeInBytes / (double)(1024 * 1024); // Conversion factor
                    System.out.println("File555 size in MB is :" + fileSizeInMB);
                    // The id row upper-cases the path first, so ".jpeg", ".Jpg" and ".png" all
                    // count as images here.
                    if (fullPath.toUpperCase().endsWith(".JPEG") || fullPath.toUpperCase().endsWith(".JPG") || fullPath.toUpperCase().endsWith(".PNG")) {

                        String returnValue = new DocumentFileCreator(getActivity()).createDocumentFile("image", "idproof", fullPath);
                        new UploadPdfTask().execute(returnValue, "idproof");
                    } else {

                        if (fullPath.toUpperCase().endsWith(".PDF")) {
                            new UploadPdfTask().execute(fullPath, "idproof");
                        } else {
                            idProofText.setText(Html.fromHtml(uploadErrorHtml));
                        }
                        break;
                    }
                }
                break;
        }

        return null;
    }

    private kotlin.Unit onFolderSelected(Integer requestCode, DocumentFile folder) {
        String message = "Folder selected: " + DocumentFileUtils.getAbsolutePath(folder, getActivity());
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        return null;
    }

    private kotlin.Unit onFileCreated(Integer requestCode, DocumentFile file) {
        String message = "File created: " + file.getName();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * On RESULT_OK this only logs the request code. Picked files arrive through the storageHelper
     * callbacks registered in initFileOps, not here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            System.out.println("requestCode" + requestCode);
        }


    }


    /**
     * Dispatches by view id; the ids are distinct, so each click matches one branch.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btnView) {
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            // Opens the PDF that GenerateCsfTask writes on success, shared through a FileProvider
            // URI with read permission granted to the viewer. Before a successful generation the
            // file may not exist.
            File pdfFile = new File(getActivity().getCacheDir() + "/", "CSF_eKYC.pdf");
            Uri path = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", pdfFile);
            objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            objIntent.setDataAndType(path, "application/pdf");
            startActivity(objIntent);

        }
        if (v.getId() == R.id.btnEsign) {
            // E-signing starts only with a network connection. The new fragment takes this screen's
            // place and gets the application number with the fixed form type ECSF and applicant
            // type EKYC.
            if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected()) {
                Fragment esignFragment = new ESignFragment();

                Bundle screenData = new Bundle();
                screenData.putString("appNo", appNumber);
                screenData.putString("formType", "ECSF");
                screenData.putString("applType", "EKYC");
                esignFragment.setArguments(screenData);
                getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), esignFragment, "EsignWebFrag").commitAllowingStateLoss();
            } else
                Toast.makeText(getActivity(), "Please check Internet connection.", Toast.LENGTH_LONG).show();
        }
        if (v.getId() == R.id.btnSubmit) {
            // Validation decides whether GenerateCsfTask runs.
            validateAndUpload();
        }

        if (v.getId() == R.id.btnProve) {
            // Each picker accepts any image or a PDF, with multiple selection off. The request
            // code routes the result to its row in onFilesSelected.
            String[] ACCEPTED_IMAGE_MIMES = new String[]{"image/*", "application/pdf"};
            storageHelper.openFilePicker(idProofRequestCode, false, ACCEPTED_IMAGE_MIMES);
        }

        if (v.getId() == R.id.btnProve1) {
            String[] ACCEPTED_IMAGE_MIMES = new String[]{"image/*", "application/pdf"};
            storageHelper.openFilePicker(fthProofRequestCode, false, ACCEPTED_IMAGE_MIMES);
        }

        if (v.getId() == R.id.btnProve2) {
            String[] ACCEPTED_IMAGE_MIMES = new String[]{"image/*", "application/pdf"};
            storageHelper.openFilePicker(panProofRequestCode, false, ACCEPTED_IMAGE_MIMES);
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // keep the screen out of screenshots and recent-apps previews
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View v = inflater.inflate(R.layout.fragment_web_esign, container, false);
        // initFileOps runs here, before onViewCreated attaches the button listeners, so the picker
        // callbacks are in place before any picker can be opened.
        initFileOps(savedInstanceState);
        return v;
    }

    /**
     * Binds the views, attaches this fragment as listener, then reads the arguments. fthprof_ekyc
     * and changeNmProof_ekyc are compared with "", so "" means absent.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resultLayout = (LinearLayout) view.findViewById(R.id.resultRow);
        changeNameLayout = (LinearLayout) view.findViewById(R.id.changeNameMainLayout);
        changeNameRowLayout = (LinearLayout) view.findViewById(R.id.changeNameRowLayout);
        changeNameValue = (TextView) view.findViewById(R.id.changeNameValue);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        viewPdfButton = (Button) view.findViewById(R.id.btnView);
        esignButton = (Button) view.findViewById(R.id.btnEsign);
        fthProofButton = (Button) view.findViewById(R.id.btnProve1);
        proofLabel = (TextView) view.findViewById(R.id.proofLabel);
        panProofButton = (Button) view.findViewById(R.id.btnProve2);
        idProofButton = (Button) view.findViewById(R.id.btnProve);

        /**************************************declaring all fileInfo*****************************************************************/


        fthProofText = (TextView) view.findViewById(R.id.fthText1);
        fthProofFileName = (TextView) view.findViewById(R.id.fthFileName);
        panProofText = (TextView) view.findViewById(R.id.panText1);
        panProofFileName = (TextView) view.findViewById(R.id.panFileName);
        fthProofValue = (TextView) view.findViewById(R.id.fthproof);
        panProofValue = (TextView) view.findViewById(R.id.pan_value);
        fthProofLayout = (LinearLayout) view.findViewById(R.id.proofMainLayout);
        fthProofRowLayout = (LinearLayout) view.findViewById(R.id.proofRowLayout);
        proofHeadingText = (TextView) view.findViewById(R.id.proofHeadingText);
        idProofText = (TextView) view.findViewById(R.id.idText);
        idProofFileName = (TextView) view.findViewById(R.id.idFileName);


        idProofButton.setOnClickListener(this);
        fthProofButton.setOnClickListener(this);
        panProofButton.setOnClickListener(this);

        viewPdfButton.setOnClickListener(this);
        esignButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // This screen reads the number under app_Number, while onClick forwards it to
        // ESignFragment as appNo.
        appNumber = getArguments().getString("app_Number");
        uidNumber = getArguments().getString("uidno");
        nameOnCard = getArguments().getString("nameoncard");
        fthProofEkyc = getArguments().getString("fthprof_ekyc");
        panProofEkyc = getArguments().getString("panproof_ekyc");
        changeNameProofEkyc = getArguments().getString("changeNmProof_ekyc");

        panProofValue.setText(panProofEkyc);
        if (!fthProofEkyc.equals("")) {
            fthProofLayout.setVisibility(View.VISIBLE);
            fthProofRowLayout.setVisibility(View.VISIBLE);
            fthProofValue.setText(fthProofEkyc);
            proofHeadingText.setText(Html.fromHtml("<font>Father's Name Proof </font><font color=#DB1F2F>*</font>"));
        }
        // This check runs after the fth block, so when both values are non-empty the heading ends
        // as the change-name text.
        if (!changeNameProofEkyc.equals("")) {
            changeNameLayout.setVisibility(View.VISIBLE);
            changeNameRowLayout.setVisibility(View.VISIBLE);
            changeNameValue.setText(changeNameProofEkyc);
            proofHeadingText.setText(Html.fromHtml("<font>Change Name Proof </font><font color=#DB1F2F>*</font>"));
        }

        System.out.println("name on Esign..." + nameOnCard);
    }

    /**
     * Each execute takes two strings: params[0] is the file path to read, and params[1] is the row
     * label "fthproof", "panproof" or "idproof".
     */
    public class UploadPdfTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // progressDialog is one field shared with GenerateCsfTask; each task's onPostExecute
            // dismisses the dialog the field holds at that time.
            progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
        }

        @Override
        protected String doInBackground(String... params) {

            // Path and label are kept in fields so onPostExecute can pick the row to mark on
            // error.
            pdfPath = params[0];

            pdfFileName = params[1];

            System.out.println("file path" + pdfPath + "file name" + pdfFileName);

            try {

                byte[] buffer = new DocumentFileCreator(getActivity()).readFileBytes(pdfPath);
                // The raw bytes are base64-encoded with commons-codec; for example, a 3-byte input
                // becomes 4 characters, so the posted string is about 4/3 of the file size.
                byte[] encodeBuffer = org.apache.commons.codec.binary.Base64.encodeBase64(buffer);
                String encodedPdf = new String(encodeBuffer);
                String eSignPdf = new String(buffer, StandardCharsets.UTF_8);
                System.out.println("pdfpath length" + encodedPdf.length());
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("appNo", appNumber));
                nameValuePairs.add(new BasicNameValuePair("esignpdf", encodedPdf));
                nameValuePairs.add(new BasicNameValuePair("esignpdfname", pdfFileName));
                new HttpPoster(getActivity());
                // The upload posts appNo, esignpdf and esignpdfname, and the server's "updated"
                // value decides the outcome.
                JsonResponse csfResponse = new JsonResponse(HttpPoster.post("https://api.example/mobappConnect/pUpload", nameValuePairs));
                uploadResponse = csfResponse.getString("updated");
                System.out.println(" Response Insert" + uploadResponse);
                uploadResponse.equals("null");

            } catch (Exception e) {

                System.out.println("Error in upload pdf" + e);
                // Any failure, from reading the file to parsing the response, becomes "error" so
                // that onPostExecute marks the row.
                uploadResponse = "error";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only "success" and "error" change the screen; any other "updated" value leaves the
            // row as it was.
            if (uploadResponse.equals("success")) {
                Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
            } else if (uploadResponse.equalsIgnoreCase("error")) {
                // The label matched here is the one passed as params[1].
                if ("fthproof".equalsIgnoreCase(pdfFileName)) {
                    fthProofText.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("panproof".equalsIgnoreCase(pdfFileName)) {
                    panProofText.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("idproof".equalsIgnoreCase(pdfFileName)) {
                    idProofText.setText(Html.fromHtml(uploadErrorHtml));
                }
            }
        }

    }

    /**
     * Asks the server to build the CSF for appNumber and stores the returned document in the cache
     * directory.
     */
    public class GenerateCsfTask extends AsyncTask<Void, Void, Void> {

        @Override
        @SuppressLint("NewApi")
        protected Void doInBackground(Void... params) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("appNo", appNumber));
                new HttpPoster(getActivity());
                // Only appNo is posted, and "updated" decides whether EncdPdf is read.
                csfResponse = new JsonResponse(HttpPoster.post("https://api.example/mobappConnect/eKycDocAttachCSF", nameValuePairs));
                csfStatus = csfResponse.getString("updated");
                if ("success".equals(csfStatus)) {
                    String returnValue = csfResponse.getString("EncdPdf");
                    String path = getActivity().getCacheDir() + "/";
                    File making_dir = new File(path);
                    File file = new File(making_dir, "CSF_eKYC.pdf");
                    // EncdPdf is base64 text decoded with iText's codec using flag 0. The bytes
                    // replace any earlier CSF_eKYC.pdf because the stream opens without append.
                    byte[] docData = Base64.decode(returnValue, 0);
                    FileOutputStream out = new FileOutputStream(file, false);
                    try {
                        out.write(docData);
                        out.flush();
                    } finally {
                        out.close();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                csfStatus = "error";
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait...");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // resultLayout becomes visible only after the PDF was written. A failure leaves it as
            // it was and shows no message.
            if ("success".equals(csfStatus)) {
                resultLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
