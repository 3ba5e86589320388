/*
 * Runs a document-attachment screen for an application. The user picks six kinds of proof file, a
 * photo and a signature, and each pick is uploaded as Base64 right away. Later the screen checks
 * that every required item is present before it allows an e-sign preview and submission. Proof
 * files arrive through SimpleStorageHelper callbacks into handleDocumentsPicked, while the photo
 * and signature come through a MediaStore pick intent into onActivityResult; both paths end in
 * UploadPdfTask with a tag that names the item. Upload failures are stored only as error text in
 * each row's status view, which validateDocuments later reads back. Submission runs
 * AuthStatusTask, whose server reply chooses between the e-sign screen, edit screens and several
 * dialogs.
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
 * Expects an arguments Bundle carrying the applicant and document keys read in onViewCreated. The
 * host activity must have an activity_main_content container, because several flows replace it
 * with another fragment through the support fragment manager.
 */
public class CsfUploadFragment extends Fragment implements View.OnClickListener {
    /**
     * Request codes for the six proof pickers. handleDocumentsPicked switches on them, which Java
     * allows because a final int field with a constant initializer is a constant expression. Each
     * value must stay distinct, since the code alone picks the branch that receives the file.
     */
    public final int idProofRequestCode = 3231;
    public final int addProofRequestCode = 3232;
    public final int dobProofRequestCode = 3233;
    public final int fthProofRequestCode = 3236;
    public final int panProofRequestCode = 3237;
    public final int mthProofRequestCode = 3238;
    /**
     * Request codes passed to startActivityForResult for the two gallery picks; onActivityResult
     * compares against only these two.
     */
    public final int photoRequestCode = 3234;
    public final int signRequestCode = 3235;
    /**
     * Created together with the fragment, so it exists before onCreateView registers its
     * callbacks. Its pending-request state is carried across recreation by onSaveInstanceState and
     * initStorageHelper.
     */
    public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);
    public TextView bankTextView;
    public TextView idProofStatusView;
    public Button submitButton;
    public Button attachButton;
    public Button addProofButton;
    public Button dobProofButton;
    public Button fthProofButton;
    public Button mthProofButton;
    /**
     * Declared as a TextView but filled through a (Button) cast in onViewCreated. The cast
     * compiles because Button extends TextView, and only click handling is used on it.
     */
    public TextView esignUploadButton;
    public Button panProofButton;
    public Button photoPickButton;
    public Button signPickButton;
    public TextView addProofStatusView;
    public TextView panProofStatusView;
    public TextView panProofPathView;
    public TextView dobProofStatusView;
    public TextView fthProofStatusView;
    public TextView mthProofStatusView;
    public TextView photoStatusView;
    public TextView signStatusView;
    public TextView idProofPathView;
    public TextView addProofPathView;
    public TextView dobProofPathView;
    public TextView fthProofPathView;
    public TextView mthProofPathView;
    public TextView photoPathView;
    public TextView signPathView;
    public Button idProofButton;
    /**
     * Document names from the arguments, shown beside each proof row. When the name-change flag is
     * "Y", idProofName is cleared and nameChangeProofName is shown in its place.
     */
    public String idProofName = "";
    public String addProofName = "";
    public String dobProofName = "";
    public String aadhaarNumber = "";
    public String aadhaarNameCsf = "";
    public String genderCode = "";
    public String spareTextA0 = "";
    public String applicantName = "";
    public String applicantDob = "";
    public String aadhaarName = "";
    public String panNumber = "";
    public String nameChangeProofName = "";
    public String panProofName = "";
    public String fatherProofName = "";
    /**
     * Title shared by every dialog that AuthStatusTask raises.
     */
    public String authDialogTitle = "Aadhaar Authentication";
    public String authDialogMessage = "Your Aadhaar authentication  :";
    /**
     * Filled from the reverse-authentication reply in AuthStatusTask.doInBackground and read on
     * the UI thread in onPostExecute and the dialogs. showAuthEditDialog also forwards authType to
     * PanProofFragment.
     */
    public String authStatus = "";
    public String authDetails = "";
    public String authErrorCode = "";
    public String authType = "";
    public String nameMatchValue = "";
    public String otpDialogTitle = "OTP Request";
    public String otpDialogMessage = "Your OTP Genration Details  :";
    public String spareTextR0 = "";
    public String spareTextX0 = "";
    public String spareTextY0 = "";
    /**
     * Becomes true only when validateDocuments passes. The e-sign preview click is ignored until
     * then, and nothing in this class sets it back to false.
     */
    public boolean documentsAttached = false;
    public String uploadResponse = "";
    /**
     * Red HTML error text placed in a status view when an upload fails or a picked file has an
     * unaccepted extension. validateDocuments detects a failure by matching the plain text this
     * produces.
     */
    public String uploadErrorHtml = "<font color=#DB1F2F>Unable to upload a file</font>";
    /**
     * Holds the preview reply. PreviewPdfTask sets it to null on any failure, and onPostExecute
     * uses that null to tell success from failure.
     */
    public JsonResponse previewResponse = null;
    public JsonResponse spareResponseF0 = null;
    /**
     * One dialog reference shared by all three task types. Each onPreExecute stores a new dialog
     * here, and each onPostExecute dismisses whichever dialog the field holds at that moment.
     */
    public ProgressDialog progressDialog;
    /**
     * Authentication status and type taken from the arguments. When they are "Y" and "2", a submit
     * click goes straight to the e-sign screen without asking the server.
     */
    public String authStatusFlag = "";
    public String authTypeFlag = "";
    /**
     * Text snapshots of the path views, taken by validateDocuments. A value of "Please Select"
     * means nothing was chosen for that row.
     */
    public String idProofValue;
    public String addProofValue;
    public String dobProofValue;
    public String fthProofValue;
    public String panProofValue;
    public String mthProofValue;
    /**
     * Decoded from the copy that DocumentFileCreator makes in onActivityResult, not from the
     * gallery original.
     */
    public Bitmap signBitmap;
    public Bitmap photoBitmap;
    public DocumentFileCreator fileHelper;
    public String applicationNumber = "";
    /**
     * Argument flag. "Y" shows one parent-name proof row and makes it required; singleParentFlag
     * chooses which row.
     */
    public String fatherNameFlag = "";
    /**
     * Path and tag of the current upload, written by UploadPdfTask.doInBackground. onPostExecute
     * reads the tag back from this field, not from the task's own parameters, to choose which
     * status view gets the error text.
     */
    public String uploadFilePath = "";
    public String uploadFileName = "";
    public String spareTextM0 = "";
    public String spareTextN0 = "";
    public String spareTextO0 = "";
    /**
     * When fatherNameFlag is "Y", a value of "Y" in any case selects the mthproof row instead of
     * the fthproof row.
     */
    public String singleParentFlag = "";
    public String motherProofName = "";
    /**
     * Payment refund flag from the server reply. When the status is "N", this value chooses
     * between the CSF edit dialog ("N") and the refund dialog ("Y").
     */
    public String refundStatus = "";

    /**
     * Storage-access callback that shows where the helper resolved the granted location. Returns
     * null where the Kotlin callback type expects Unit.
     */
    private kotlin.Unit showSavedPathToast(Integer requestCode, DocumentFile file) {
        String displayPath = DocumentFileUtils.getAbsolutePath(file, getActivity());
        Toast.makeText(getActivity(), getString(R.string.attachments_are_saved_at, displayPath), Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Receives the proof files chosen through storageHelper and resolves the first one to a
     * filesystem path. It then shows that path and the file name in the matching row and starts
     * the upload. Resolution uses FileHelper.getFileFromUri on API 30 and above, and the helper's
     * absolute path below that.
     */
    private kotlin.Unit handleDocumentsPicked(Integer requestCode, List<? extends DocumentFile> files) {
        String path = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                path = FileHelper.getFileFromUri(getActivity(), (files.get(0)).getUri()).getPath();
            } else {
                path = DocumentFileUtils.getAbsolutePath(files.get(0), getActivity());
                new File(path);
            }
        } catch (Exception e) {
            System.out.println(" exception in setupSimpleStorage" + e);
        }

        // Arrow cases do not fall through, so only one row is updated. A request code not listed
        // here is ignored.
        switch (requestCode) {
            case idProofRequestCode -> {
                if (files.size() > 0) {
                    File file = null;
                    // validateDocuments later checks the path view's text, so setting it marks the
                    // row as chosen even if the upload then fails. The status view shows the file
                    // name until an error replaces it.
                    idProofPathView.setText(path);
                    idProofStatusView.setText(DocumentFileUtils.getFullName(files.get(0)));
                    file = new File(path);
                    // The size is computed only for the log line, and no limit is applied. For
                    // example, 3,145,728 bytes gives 3,072 KB and 3.0 MB.
                    double length = file.length();
                    double bytes = length;
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double kilobytes = (bytes / 1024);
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File1111 size in MB is :" + megabytes);

                    System.out.println("paaaaaaaaathhh" + file);
                    // Extensions are compared in upper case, so "scan.Jpg" matches. An image is
                    // first passed to DocumentFileCreator.createDocumentFile, and the path that
                    // call returns is uploaded. A PDF is uploaded from the resolved path. Any
                    // other extension, such as ".webp", is not uploaded, and the row shows the
                    // error text.
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("image", "idproof", path);
                        // The second element is the tag sent as esignpdfname and matched in
                        // UploadPdfTask.onPostExecute. It must equal one of the tags listed there,
                        // or a failed upload leaves the row unmarked.
                        String[] imagesSet = new String[]{filePath, "idproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(imagesSet);
                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        String[] pdfSet = new String[]{path, "idproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(pdfSet);
                    } else {
                        idProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }

                }
            }
            // Same steps as the idproof case, for the addproof row. The tag "addproof" ties the
            // upload result to addProofStatusView.
            case addProofRequestCode -> {
                if (files.size() > 0) {
                    File file = null;
                    addProofPathView.setText(path);
                    addProofStatusView.setText(DocumentFileUtils.getFullName(files.get(0)));
                    file = new File(path);
                    double length = file.length();
                    double bytes = length;
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double kilobytes = (bytes / 1024);
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File22222 size in MB is :" + megabytes);
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("image", "addproof", path);
                        String[] imagesSet = new String[]{filePath, "addproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(imagesSet);
                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        String[] pdfSet = new String[]{path, "addproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(pdfSet);
                    } else {
                        addProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }

                }
            }
            // Same steps for the dobproof row. Its tag "dobproof" routes a failed upload to
            // dobProofStatusView.
            case dobProofRequestCode -> {
                if (files.size() > 0) {
                    File file = null;
                    dobProofPathView.setText(path);
                    dobProofStatusView.setText(DocumentFileUtils.getFullName(files.get(0)));
                    file = new File(path);
                    double length = file.length();
                    double bytes = length;
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double kilobytes = (bytes / 1024);
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File33333 size in MB is :" + megabytes);

                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("image", "dobproof", path);
                        String[] imagesSet = new String[]{filePath, "dobproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(imagesSet);
                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        String[] pdfSet = new String[]{path, "dobproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(pdfSet);
                    } else {
                        dobProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }
                }
            }
            // Same steps for the fthproof row. validateDocuments requires this row only when
            // fatherNameFlag is "Y" and singleParentFlag is not.
            case fthProofRequestCode -> {
                if (files.size() > 0) {
                    File file = null;
                    fthProofPathView.setText(path);
                    fthProofStatusView.setText(DocumentFileUtils.getFullName(files.get(0)));
                    file = new File(path);
                    double length = file.length();
                    double bytes = length;
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double kilobytes = (bytes / 1024);
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File4444 size in MB is :" + megabytes);

                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("image", "fthproof", path);
                        String[] imagesSet = new String[]{filePath, "fthproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(imagesSet);
                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        String[] pdfSet = new String[]{path, "fthproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(pdfSet);
                    } else {
                        fthProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }
                }
            }
            // Same steps for the panproof row. Unlike the parent rows, validateDocuments always
            // requires this row.
            case panProofRequestCode -> {
                if (files.size() > 0) {
                    File file = null;
                    panProofPathView.setText(path);
                    panProofStatusView.setText(DocumentFileUtils.getFullName(files.get(0)));
                    file = new File(path);
                    double length = file.length();
                    double bytes = length;
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double kilobytes = (bytes / 1024);
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File555 size in MB is :" + megabytes);

                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("image", "panproof", path);
                        String[] imagesSet = new String[]{filePath, "panproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(imagesSet);
                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        String[] pdfSet = new String[]{path, "panproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(pdfSet);
                    } else {
                        panProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }
                }
            }

            // Same steps for the mthproof row. validateDocuments requires it only when both
            // fatherNameFlag and singleParentFlag are "Y".
            case mthProofRequestCode -> {
                if (files.size() > 0) {
                    File file = null;
                    mthProofPathView.setText(path);
                    mthProofStatusView.setText(DocumentFileUtils.getFullName(files.get(0)));
                    file = new File(path);
                    double length = file.length();
                    double bytes = length;
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    double kilobytes = (bytes / 1024);
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    double megabytes = (kilobytes / 1024);
                    System.out.println("File4444 size in MB is :" + megabytes);

                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")) {
                        String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("image", "mthproof", path);
                        String[] imagesSet = new String[]{filePath, "mthproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(imagesSet);
                    } else if (path.toUpperCase().endsWith(".PDF")) {
                        String[] pdfSet = new String[]{path, "mthproof"};
                        UploadPdfTask uploadTask = new UploadPdfTask();
                        uploadTask.execute(pdfSet);
                    } else {
                        mthProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }
                }
            }
        }
        return null;
    }

    /**
     * Folder-selection callback that only reports the chosen folder's absolute path.
     */
    private kotlin.Unit showFolderSelectedToast(Integer requestCode, DocumentFile file) {
        String key = "";
        key = DocumentFileUtils.getAbsolutePath(file, getActivity());
        String savedPath = "Folder selected: " + key;
        Toast.makeText(getActivity(), savedPath, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * File-creation callback that only reports the new file's name.
     */
    private kotlin.Unit showFileCreatedToast(Integer requestCode, DocumentFile file) {
        String key = "";
        key = (file).getName();
        String savedPath = "File created: " + key;
        Toast.makeText(getActivity(), savedPath, Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Handles only the gallery picks for the photo and signature. Proof files reach
     * handleDocumentsPicked through the storageHelper callbacks instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case Activity.RESULT_OK:
                System.out.println("requestCode" + requestCode);
                // Results other than RESULT_OK, such as a cancelled picker, fall out of the switch
                // and change nothing.
                if (requestCode == photoRequestCode) {
                    // The gallery URI is turned into a filesystem path through the MediaStore DATA
                    // column, read from the first row of the query. The path view, the bitmap and
                    // the upload all use the copy made by createDocumentFile, while the status
                    // view shows the gallery path.
                    Uri selectedImage = intent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("photo", "photo", picturePath);
                    photoPathView.setText(filePath);
                    photoStatusView.setText(picturePath);
                    photoBitmap = BitmapFactory.decodeFile(filePath);
                    String[] imagesSet = new String[]{filePath, "photo"};
                    UploadPdfTask uploadTask = new UploadPdfTask();
                    uploadTask.execute(imagesSet);
                } else if (requestCode == signRequestCode) {
                    // Same steps as the photo branch, with the "sign" type and tag, so a failed
                    // upload marks signStatusView.
                    Uri selectedImage = intent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    String filePath = new DocumentFileCreator(getActivity()).createDocumentFile("sign", "sign", picturePath);
                    signBitmap = BitmapFactory.decodeFile(filePath);
                    signPathView.setText(filePath);
                    signStatusView.setText(picturePath);
                    String[] imagesSet = new String[]{filePath, "sign"};
                    UploadPdfTask uploadTask = new UploadPdfTask();
                    uploadTask.execute(imagesSet);
                }
                break;
        }
    }

    /**
     * Each button id is tested in turn. The ids are distinct, so one branch runs per click. Proof
     * buttons open the storage helper's file picker, filtered to images and PDFs. Photo and
     * signature buttons open the gallery, and the remaining three buttons run validation, preview
     * and submission.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.button_id_proof) {
            String[] fileTypes = new String[]{
                    "image/*",
                    "application/pdf"
            };
            // false asks for a single file, which matches handleDocumentsPicked reading only
            // files.get(0).
            storageHelper.openFilePicker(idProofRequestCode, false, fileTypes);
        }
        if (view.getId() == R.id.button_fth_proof) {
            String[] fileTypes = new String[]{
                    "image/*",
                    "application/pdf"
            };
            storageHelper.openFilePicker(fthProofRequestCode, false, fileTypes);
        }
        if (view.getId() == R.id.button_mth_proof) {
            String[] fileTypes = new String[]{
                    "image/*",
                    "application/pdf"
            };
            storageHelper.openFilePicker(mthProofRequestCode, false, fileTypes);
        }
        if (view.getId() == R.id.button_add_proof) {
            String[] fileTypes = new String[]{
                    "image/*",
                    "application/pdf"
            };
            storageHelper.openFilePicker(addProofRequestCode, false, fileTypes);
        }
        if (view.getId() == R.id.button_dob_proof) {
            String[] fileTypes = new String[]{
                    "image/*",
                    "application/pdf"
            };
            storageHelper.openFilePicker(dobProofRequestCode, false, fileTypes);
        }
        if (view.getId() == R.id.button_pan_proof) {
            String[] fileTypes = new String[]{
                    "image/*",
                    "application/pdf"
            };
            storageHelper.openFilePicker(panProofRequestCode, false, fileTypes);
        }
        if (view.getId() == R.id.pick_photo_csf) {
            Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickIntent, photoRequestCode);
        }
        if (view.getId() == R.id.pick_sign_csf) {
            Intent signPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(signPickIntent, signRequestCode);
        }
        if (view.getId() == R.id.button_attach_csf) {
            validateDocuments();
        }
        // The preview is fetched only after validateDocuments has set documentsAttached; earlier
        // clicks do nothing.
        if (view.getId() == R.id.button_esign_upload_csf && documentsAttached) {
            new PreviewPdfTask().execute();
        }
        if (view.getId() == R.id.button_submit_csf) {
            // Matches the argument flags case-insensitively. "y" and "2" skip the server check and
            // open ESignFragment with the same arguments AuthStatusTask would pass. Any other
            // combination, including null flags, asks the server.
            if ("Y".equalsIgnoreCase(authStatusFlag) && "2".equalsIgnoreCase(authTypeFlag)) {
                ESignFragment esignFragment = new ESignFragment();
                Bundle args = new Bundle();
                args.putString("appNo", applicationNumber);
                args.putString("formType", "ECSF");
                args.putString("applType", "ESIGN");
                esignFragment.setArguments(args);
                // commitAllowingStateLoss lets the replace go ahead even after state was saved, at
                // the cost of losing the transaction if the activity is then restored.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content, esignFragment, "EsignWebFrag").commitAllowingStateLoss();
            } else {
                new AuthStatusTask().execute();
            }
        }
    }

    /**
     * Sets up the window and storage callbacks, then inflates the layout. View binding is left to
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the whole activity window, which blocks screenshots and display on
        // non-secure screens. Nothing in this class clears it when the fragment leaves.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.activity_csf_verification, container, false);

        // Callbacks are registered here, before any picker can be opened from the views bound in
        // onViewCreated.
        initStorageHelper(savedInstanceState);
        return view;
    }

    /**
     * Binds the views, reads the applicant and document details from the arguments and shows the
     * rows that apply. The keys flag_chngnmproof, fname, mname and lname must be present, because
     * equals is called on their values. flag_fthproof must be present too, and singleParentFlag
     * must be present when flag_fthproof is "Y".
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idProofButton = (Button) view.findViewById(R.id.button_id_proof);
        fthProofButton = (Button) view.findViewById(R.id.button_fth_proof);
        mthProofButton = (Button) view.findViewById(R.id.button_mth_proof);
        panProofButton = (Button) view.findViewById(R.id.button_pan_proof);
        addProofButton = (Button) view.findViewById(R.id.button_add_proof);
        dobProofButton = (Button) view.findViewById(R.id.button_dob_proof);
        photoPickButton = (Button) view.findViewById(R.id.pick_photo_csf);
        signPickButton = (Button) view.findViewById(R.id.pick_sign_csf);
        attachButton = (Button) view.findViewById(R.id.button_attach_csf);
        esignUploadButton = (Button) view.findViewById(R.id.button_esign_upload_csf);
        submitButton = (Button) view.findViewById(R.id.button_submit_csf);
        submitButton.setOnClickListener(this);
        fthProofButton.setOnClickListener(this);
        mthProofButton.setOnClickListener(this);
        esignUploadButton.setOnClickListener(this);
        attachButton.setOnClickListener(this);
        idProofButton.setOnClickListener(this);
        addProofButton.setOnClickListener(this);
        dobProofButton.setOnClickListener(this);
        photoPickButton.setOnClickListener(this);
        signPickButton.setOnClickListener(this);
        panProofButton.setOnClickListener(this);
        idProofStatusView = (TextView) view.findViewById(R.id.file_id_proof_status);
        addProofStatusView = (TextView) view.findViewById(R.id.file_add_proof_status);
        panProofStatusView = (TextView) view.findViewById(R.id.file_pan_proof_status);
        panProofPathView = (TextView) view.findViewById(R.id.file_pan_proof_path);
        dobProofStatusView = (TextView) view.findViewById(R.id.file_dob_proof_status);
        fthProofStatusView = (TextView) view.findViewById(R.id.file_fth_proof_status);
        mthProofStatusView = (TextView) view.findViewById(R.id.file_mth_proof_status);
        photoStatusView = (TextView) view.findViewById(R.id.file_photo_status);
        signStatusView = (TextView) view.findViewById(R.id.file_sign_status);
        idProofPathView = (TextView) view.findViewById(R.id.file_id_proof_path);
        addProofPathView = (TextView) view.findViewById(R.id.file_add_proof_path);
        dobProofPathView = (TextView) view.findViewById(R.id.file_dob_proof_path);
        fthProofPathView = (TextView) view.findViewById(R.id.file_fth_proof_path);
        mthProofPathView = (TextView) view.findViewById(R.id.file_mth_proof_path);
        photoPathView = (TextView) view.findViewById(R.id.file_photo_path);
        signPathView = (TextView) view.findViewById(R.id.file_sign_path);
        TextView essentioalDocuments = (TextView) view.findViewById(R.id.lbl_essential_documents);
        TextView essentialDocsValue = (TextView) view.findViewById(R.id.txt_essential_documents_label_csf);
        // The label starts as the identity-proof text and is swapped when the name-change flag is
        // "Y". The red asterisk marks a required row.
        String essentioalDocumentsProof = "<font>Identity Proof </font><font color=#DB1F2F>*</font>";
        String str = getArguments().getString("flag_chngnmproof");
        // Only one of idProofName and nameChangeProofName is filled. The other is set to "", so
        // only the chosen name appears.
        if (str.equals("Y")) {
            nameChangeProofName = getArguments().getString("chngNmproof");
            idProofName = "";
            essentialDocsValue.setText(nameChangeProofName);
            essentioalDocumentsProof = "<font>Change in Name Proof </font><font color=#DB1F2F>*</font>";
        } else {
            idProofName = getArguments().getString("idproof");
            nameChangeProofName = "";
            essentialDocsValue.setText(idProofName);
        }
        singleParentFlag = getArguments().getString("singleParentFlag");
        motherProofName = getArguments().getString("mthproof");
        applicationNumber = getArguments().getString("app_Number");
        addProofName = getArguments().getString("addproof");
        dobProofName = getArguments().getString("dobproof");
        panProofName = getArguments().getString("chngpanproof");
        fatherProofName = getArguments().getString("fthproof");
        aadhaarNumber = getArguments().getString("aadharnoS");
        aadhaarNameCsf = getArguments().getString("aadhaaar_name_csf");
        genderCode = getArguments().getString("genderf");
        try {
            fatherNameFlag = getArguments().getString("flag_fthproof");
        } catch (Exception e) {
            fatherNameFlag = "";
        }


        System.out.println("addree" + addProofName + "dob" + dobProofName + "pan" + panProofName);
        essentioalDocuments.setText(Html.fromHtml(essentioalDocumentsProof));

        TextView fatherNameProof = (TextView) view.findViewById(R.id.txt_fth_proof_label_csf);
        // bankTextView and fatherNameProofValue refer to the same view, txt_fth_proof_csf.
        bankTextView = (TextView) view.findViewById(R.id.txt_fth_proof_csf);

        TextView fatherNameProofValue = (TextView) view.findViewById(R.id.txt_fth_proof_csf);
        TextView motherNameProof = (TextView) view.findViewById(R.id.txt_mth_proof_label_csf);
        TextView motherNameProofValue = (TextView) view.findViewById(R.id.txt_mth_proof_csf);
        LinearLayout fatherNameLayout = (LinearLayout) view.findViewById(R.id.linear_layout_fth_proof);
        LinearLayout fatherNameProofLayout = (LinearLayout) view.findViewById(R.id.linear_layout_fth_proof_file);
        LinearLayout motherNameLayout = (LinearLayout) view.findViewById(R.id.linear_layout_mth_proof);
        LinearLayout motherNameProofLayout = (LinearLayout) view.findViewById(R.id.linear_layout_mth_proof_file);
        String motherNameProofTextField = "";
        String fatherNameProofTextField = "";
        // When fatherNameFlag is "Y", one parent row is made visible: the mother row when
        // singleParentFlag is "Y" in any case, otherwise the father row. validateDocuments makes
        // the same choice, so the row shown is the row required.
        if (fatherNameFlag.equals("Y")) {
            if (singleParentFlag.equalsIgnoreCase("Y")) {
                motherNameLayout.setVisibility(View.VISIBLE);
                motherNameProofLayout.setVisibility(View.VISIBLE);
                motherNameProofValue.setText(motherProofName);
                motherNameProofTextField = "<font>Mother's Name Proof </font><font color=#DB1F2F>*</font>";
                motherNameProof.setText(Html.fromHtml(motherNameProofTextField));
            } else {
                fatherNameLayout.setVisibility(View.VISIBLE);
                fatherNameProofLayout.setVisibility(View.VISIBLE);
                fatherNameProofValue.setText(fatherProofName);
                fatherNameProofTextField = "<font>Father's Name Proof </font><font color=#DB1F2F>*</font>";
                fatherNameProof.setText(Html.fromHtml(fatherNameProofTextField));
            }

        }
        // The address, DOB and PAN rows are always labelled as required, matching
        // validateDocuments, which checks them in every case.
        TextView addProof = (TextView) view.findViewById(R.id.txt_add_proof_label);
        TextView addProofValue = (TextView) view.findViewById(R.id.txt_add_proof);
        addProofValue.setText(addProofName);
        String addProofTextField = "<font>Address Proof </font><font color=#DB1F2F>*</font>";
        addProof.setText(Html.fromHtml(addProofTextField));
        TextView dobProof = (TextView) view.findViewById(R.id.txt_dob_proof_label_csf);
        TextView dobProofValue = (TextView) view.findViewById(R.id.txt_dob_proof_csf);
        dobProofValue.setText(dobProofName);
        String dobProofTextField = "<font>DOB Proof  </font><font color=#DB1F2F>*</font>";
        dobProof.setText(Html.fromHtml(dobProofTextField));
        TextView panProof = (TextView) view.findViewById(R.id.txt_pan_proof_label_csf);
        TextView panProofValue = (TextView) view.findViewById(R.id.txt_pan_proof_csf);
        panProofValue.setText(panProofName);
        String panProofTextField = "<font>PAN Proof  </font><font color=#DB1F2F>*</font>";
        panProof.setText(Html.fromHtml(panProofTextField));
        // The remaining identity fields come from the arguments. authStatusFlag and authTypeFlag
        // feed the submit shortcut in onClick.
        panNumber = getArguments().getString("panNo");
        applicantDob = getArguments().getString("dobb");
        aadhaarName = getArguments().getString("nameonaadhar_csf");
        authStatusFlag = getArguments().getString("authStatus");
        authTypeFlag = getArguments().getString("authType");
        System.out.println("dob of Applicant" + applicantDob);
        // With fname "A", mname "" and lname "B", the name is "A B". With all three set it is "A M
        // B", and with only lname set it is "B". If fname is empty but mname is not, the last
        // branch runs and gives " M B" with a leading space.
        if (getArguments().getString("fname").equals("") && getArguments().getString("mname").equals("")) {
            applicantName = getArguments().getString("lname");
        } else if (getArguments().getString("mname").equals("")) {
            applicantName = getArguments().getString("fname") + " " + getArguments().getString("lname");
        } else {
            applicantName = getArguments().getString("fname") + " " + getArguments().getString("mname") + " " + getArguments().getString("lname");
        }
        System.out.println("name on Esign..." + applicantName);
        // Created here, once getActivity() is attached, rather than at field initialisation.
        fileHelper = new DocumentFileCreator(getActivity());
    }

    /**
     * Non-cancelable dialog whose only button closes the host activity and ends the flow.
     */
    public final void showFinishDialog(String finishDetails, String dialogHeading) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(dialogHeading).setMessage(finishDetails).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        final AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * Edit replaces the main content with the physical application (CsfEditFragment) for the same
     * application number. The dialog offers no other way out.
     */
    public final void showCsfEditDialog(final String detailsText, String headingText) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(headingText).setMessage(detailsText).setCancelable(false)
                .setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        CsfEditFragment csfFailedFrag = new CsfEditFragment();
                        // The PDF name is built from the application number; for example, number
                        // "A1" gives "A1.pdf".
                        Bundle arguments = new Bundle();
                        arguments.putString("app_Number", applicationNumber);
                        arguments.putString("pdfname", applicationNumber + ".pdf");
                        arguments.putString("app_type", "CSF");
                        csfFailedFrag.setArguments(arguments);
                        // Uses commit(), unlike the e-sign navigation, so this replace throws
                        // IllegalStateException if the activity has already saved its state.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content, csfFailedFrag, "CSFesign_fail").commit();
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = dialogBuilder.create();
        alert.show();

    }

    /**
     * Shows the server's details under a fixed title. OK closes the host activity, as in
     * showFinishDialog.
     */
    public final void showRefundDialog(String finishDetails) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Payment Refund Status").setMessage(finishDetails).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        final AlertDialog alert = dialogBuilder.create();
        alert.show();

    }

    /**
     * Try Again starts a fresh AuthStatusTask, which shows its own progress dialog. OK only
     * dismisses the dialog and leaves the screen as it was.
     */
    public final void showRetryDialog(String detailsText, String headingText) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(headingText).setMessage(detailsText).setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        new AuthStatusTask().execute();
                    }
                });
        dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = dialogBuilder.create();
        alert.show();

    }

    /**
     * Edit passes the message and the last authType to PanProofFragment, replacing this screen
     * under the same tag as the CSF edit flow. OK only dismisses the dialog.
     */
    public final void showAuthEditDialog(final String detailsText, String headingText) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(headingText).setMessage(detailsText).setCancelable(false)
                .setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        System.out.println(detailsText + "type:" + authType);
                        PanProofFragment panFrag = new PanProofFragment();
                        Bundle arguments = new Bundle();
                        arguments.putString("app_type", "ESIGN");
                        arguments.putString("appno", applicationNumber);
                        arguments.putString("auth_type_msg", detailsText);
                        arguments.putString("auth_type", authType);
                        panFrag.setArguments(arguments);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content, panFrag, "CSFesign_fail").commit();
                        dialog.dismiss();
                    }
                });
        dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = dialogBuilder.create();
        alert.show();

    }

    // Checks that every required document was chosen and none failed to upload
    public final void validateDocuments() {
        // Every check runs even after one fails, so all missing rows get their message in a single
        // pass. flag ends true only if no check fired.
        boolean flag = true;
        idProofValue = idProofPathView.getText().toString();
        addProofValue = addProofPathView.getText().toString();
        dobProofValue = dobProofPathView.getText().toString();
        fthProofValue = fthProofPathView.getText().toString();
        mthProofValue = mthProofPathView.getText().toString();
        panProofValue = panProofPathView.getText().toString();
        String photoValue = photoPathView.getText().toString();
        String signValue = signPathView.getText().toString();
        if (idProofValue.equals("Please Select")) {
            idProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        if (addProofValue.equals("Please Select")) {
            addProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        if (dobProofValue.equals("Please Select")) {
            dobProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        // Parent proof is required only under the same flags that made its row visible in
        // onViewCreated.
        if (fatherNameFlag.equals("Y")) {
            if (singleParentFlag.equalsIgnoreCase("Y")) {
                if (mthProofValue.equals("Please Select")) {
                    mthProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                    flag = false;
                }
            } else {
                if (fthProofValue.equals("Please Select")) {
                    fthProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                    flag = false;
                }
            }

        }
        if (photoValue.equals("Please Select")) {
            photoStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        if (signValue.equals("Please Select")) {
            signStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        if (panProofValue.equals("Please Select")) {
            panProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        System.out.println("error msg" + idProofStatusView.getText().toString());
        // The literal compared here is the visible text of uploadErrorHtml once Html.fromHtml
        // drops the font tags. Changing the wording of only one of them stops failed uploads from
        // blocking attachment. The six proof status views and the photo and signature status views
        // are all checked here.
        if ("Unable to upload a file".equalsIgnoreCase(idProofStatusView.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(addProofStatusView.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(fthProofStatusView.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(mthProofStatusView.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(panProofStatusView.getText().toString())
                || "Unable to upload a file".equalsIgnoreCase(dobProofStatusView.getText().toString())
                || "Unable to upload a file".equalsIgnoreCase(photoStatusView.getText().toString()) || "Unable to upload a file".equalsIgnoreCase(signStatusView.getText().toString())) {
            flag = false;
        }

        // On success, submission is enabled and shown and the preview is unlocked. A failed check
        // leaves earlier state untouched, so a screen that passed once stays unlocked.
        if (flag) {
            documentsAttached = true;
            submitButton.setEnabled(true);
            submitButton.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "Your documents attach successfully in your CSF Application.", Toast.LENGTH_LONG).show();
        } else {
            System.out.println("flag is false");
        }
    }

    /**
     * Restores the helper's saved state only when the fragment is being recreated, then registers
     * the four callbacks. Each callback forwards to a private method, and only file selection
     * changes the form.
     */
    public final void initStorageHelper(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            storageHelper.onRestoreInstanceState(savedInstanceState);
        }
        storageHelper.setOnStorageAccessGranted((requestCode, file) -> showSavedPathToast(requestCode, file));
        storageHelper.setOnFileSelected((requestCode, files) -> handleDocumentsPicked(requestCode, files));
        storageHelper.setOnFolderSelected((requestCode, folder) -> showFolderSelectedToast(requestCode, folder));
        storageHelper.setOnFileCreated((requestCode, file) -> showFileCreatedToast(requestCode, file));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The helper writes its state into the same bundle before the superclass saves the
        // fragment's own state.
        storageHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Asks the server for the reverse-authentication result of this application, then routes the
     * user by status, authType and refund flag.
     */
    public class AuthStatusTask extends AsyncTask<Void, Void, Void> {

        public AuthStatusTask() {
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... voids) {

            // If the post or parsing throws, the status is set to "E" and the other fields are
            // cleared, so onPostExecute offers a retry.
            try {
                // The capacity of 3 is only a sizing hint; two pairs are posted.
                List<NameValuePair> postInputs = new ArrayList<NameValuePair>(3);
                postInputs.add(new BasicNameValuePair("appNo", applicationNumber));
                postInputs.add(new BasicNameValuePair("formType", "ECSF"));
                String postUrl = "https://www.portal.example/mobappConnect/reverseAuth";
                String authStatusResponse = new HttpPoster(getActivity()).post(postUrl, postInputs);
                JsonResponse jsonInput = new JsonResponse(authStatusResponse);
                authStatus = jsonInput.getString("status");
                authDetails = jsonInput.getString("details");
                authErrorCode = jsonInput.getString("errCode");
                authType = jsonInput.getString("authType");
                nameMatchValue = jsonInput.getString("nameMatchValue");
                refundStatus = jsonInput.getString("pymntRfndSts");
            } catch (Exception e) {
                System.out.println("SSSSSSSSSSSSSSSSSSSSSSSS>>>>>>>>EEEEEEEEEEEEEEE>>>>>>>>" + e);
                // Only four fields are reset. nameMatchValue and refundStatus keep whatever the
                // previous run stored.
                authStatus = "E";
                authDetails = "";
                authErrorCode = "";
                authType = "";


            }


            return null;
        }

        /**
         * "Y" with type 2 opens ESignFragment, and "Y" with 3, 6, 7 or R opens the authentication
         * edit dialog; 7 and R share a message. "Y" with any other type shows nothing. "N" with
         * refund "N" opens the CSF edit dialog, and "N" with refund "Y" shows the refund dialog.
         * "E" offers a retry. Anything else, including "N" with another refund value, ends in the
         * finish dialog.
         */
        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            progressDialog.dismiss();
            if (authStatus.equals("Y")) {
                if ("2".equalsIgnoreCase(authType)) {

                    ESignFragment esignFragment = new ESignFragment();
                    Bundle args = new Bundle();
                    args.putString("appNo", applicationNumber);
                    args.putString("formType", "ECSF");
                    args.putString("applType", "ESIGN");
                    esignFragment.setArguments(args);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content, esignFragment, "EsignWebFrag").commitAllowingStateLoss();

                } else if ("3".equalsIgnoreCase(authType)) {

                    showAuthEditDialog(getResources().getString(R.string.failed_auth_csf_1), authDialogTitle);
                } else if ("6".equalsIgnoreCase(authType)) {

                    showAuthEditDialog(getResources().getString(R.string.failed_auth_csf_2), authDialogTitle);
                } else if ("7".equalsIgnoreCase(authType)) {

                    showAuthEditDialog(getResources().getString(R.string.failed_auth_csf_3), authDialogTitle);
                } else if ("R".equalsIgnoreCase(authType)) {

                    showAuthEditDialog(getResources().getString(R.string.failed_auth_csf_3), authDialogTitle);
                }
            } else if (authStatus.equals("N") && "N".equals(refundStatus)) {
                if ("2".equalsIgnoreCase(authType)) {
                    showCsfEditDialog(getResources().getString(R.string.failed_auth_csf), authDialogTitle);
                } else if ("3".equalsIgnoreCase(authType)) {
                    showCsfEditDialog(getResources().getString(R.string.failed_auth_csf_1_csf), authDialogTitle);
                } else if ("6".equalsIgnoreCase(authType)) {
                    showCsfEditDialog(getResources().getString(R.string.failed_auth_csf_1_csf), authDialogTitle);
                } else if ("7".equalsIgnoreCase(authType)) {
                    showCsfEditDialog(getResources().getString(R.string.failed_auth_csf_1_csf), authDialogTitle);
                } else if ("R".equalsIgnoreCase(authType)) {
                    showCsfEditDialog(getResources().getString(R.string.failed_auth_csf_1_csf), authDialogTitle);
                } else {
                    showCsfEditDialog(getResources().getString(R.string.failed_auth_csf_1_csf), authDialogTitle);
                }

            } else if (authStatus.equals("N") && "Y".equals(refundStatus)) {

                showRefundDialog(authDetails);
            } else if (authStatus.equals("E")) {
                // After an exception the message reads "E  ,    ,    ,  ", because the three other
                // fields were cleared.
                showRetryDialog(authStatus + "  ,  " + authDetails + "  ,  " + authErrorCode + "  ,  " + authType, authDialogTitle);
            } else {
                showFinishDialog(authDetails + "  ,  " + authErrorCode, authDialogTitle);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request, and stored in the shared field that
            // onPostExecute dismisses.
            progressDialog = ProgressDialog.show(getActivity(),
                    "", " Please Wait...");
        }
    }

    /**
     * Fetches the filled form from the server as a Base64 PDF, writes it to the app cache and
     * opens it in an external PDF viewer.
     */
    public class PreviewPdfTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... voids) {

            try {
                List<NameValuePair> postPdfInputs = new ArrayList<NameValuePair>(5);
                postPdfInputs.add(new BasicNameValuePair("applNo", applicationNumber));
                String postUrlPdf = "https://www.portal.example/mobappConnect/previewpdfESIGN";
                String postUrlPdfResponse = new HttpPoster(getActivity()).post(postUrlPdf, postPdfInputs);
                previewResponse = new JsonResponse(postUrlPdfResponse);
                if (previewResponse != null) {
                    String pdfDecode = previewResponse.getString("EncdPdf");
                    // The EncdPdf value is decoded with the iText codec, using option flags 0.
                    byte[] pdfAsBytes = Base64.decode(pdfDecode, 0);

                    // The cache directory normally exists; mkdirs covers only the case where it
                    // does not.
                    String root = getActivity().getCacheDir() + "/";
                    File dir = new File(root);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // A fixed name, opened with append set to false, so each preview overwrites
                    // the last one and onPostExecute can rebuild the same path.
                    File file = new File(dir, "previewEsignCsf.pdf");
                    FileOutputStream os = new FileOutputStream(file, false);

                    // finally closes the stream even if the write fails. The exception still
                    // reaches the outer catch, which sets previewResponse to null.
                    try {
                        os.write(pdfAsBytes);
                        os.flush();
                    } finally {
                        os.close();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                previewResponse = null;
            }


            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            progressDialog.dismiss();
            // previewResponse is null whenever the fetch, decode or write throws, so the toast is
            // shown instead of the viewer.
            if (previewResponse != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File dir = new File(getActivity().getCacheDir() + "/", "previewEsignCsf.pdf");
                // getUriForFile throws IllegalArgumentException unless this authority belongs to a
                // FileProvider whose configured paths include the cache directory. The content URI
                // lets the viewer app open a file it could not reach by path.
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", dir);
                // Grants the viewer app temporary read access to the URI; without it the viewer
                // cannot open the file.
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
            progressDialog = ProgressDialog.show(getActivity(),
                    "", " Please Wait...");
        }
    }

    /**
     * Uploads one picked file as Base64 form data. params[0] is the file path and params[1] is the
     * tag naming the row; both are copied into fragment fields.
     */
    public class UploadPdfTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            uploadFilePath = params[0];
            uploadFileName = params[1];
            System.out.println("file path" + uploadFilePath + "file name" + uploadFileName);

            try {
                String pdfPath = "";
                // Commons Codec encodeBase64 produces unchunked output, 4 characters for every 3
                // input bytes, rounded up. For example, a 1,000,000-byte file becomes 1,333,336
                // characters in the esignpdf field.
                byte[] bytes = new DocumentFileCreator(getActivity()).readFileBytes(uploadFilePath);
                byte[] encoded = org.apache.commons.codec.binary.Base64.encodeBase64(bytes);
                pdfPath = new String(encoded);
                String str = new String(bytes, StandardCharsets.UTF_8);
                System.out.println("pdfpath length" + pdfPath.length());
                List<NameValuePair> postInputs = new ArrayList<NameValuePair>(5);
                postInputs.add(new BasicNameValuePair("appNo", applicationNumber));
                postInputs.add(new BasicNameValuePair("esignpdf", pdfPath));
                postInputs.add(new BasicNameValuePair("esignpdfname", uploadFileName));
                String postUrl = "https://www.portal.example/mobappConnect/pUpload";
                String insertResponse = new HttpPoster(getActivity()).post(postUrl, postInputs);
                JsonResponse jsonInput = new JsonResponse(insertResponse);
                // If the request throws, uploadResponse is set to "error", so onPostExecute marks
                // the document as failed.
                uploadResponse = jsonInput.getString("updated");
                System.out.println(" Response Insert" + uploadResponse);
                if (uploadResponse.equals("null")) {
                }
            } catch (Exception e) {
                System.out.println("Error in upload pdf" + e);
                // Any failure in reading, encoding, posting or parsing lands here, so "error"
                // covers local and server failures alike.
                uploadResponse = "error";
            }


            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only the exact reply "success" shows the toast, and "error" in any case marks the
            // row. Any other reply changes nothing, so that row's status still shows the file name
            // and passes validateDocuments.
            if (uploadResponse.equals("success")) {
                Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
            } else if (uploadResponse.equalsIgnoreCase("error")) {

                // The tag from the shared uploadFileName field picks the status view; a tag not in
                // this list marks nothing.
                if ("idproof".equalsIgnoreCase(uploadFileName)) {
                    idProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("addproof".equalsIgnoreCase(uploadFileName)) {
                    addProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("dobproof".equalsIgnoreCase(uploadFileName)) {
                    dobProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("fthproof".equalsIgnoreCase(uploadFileName)) {
                    fthProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("mthproof".equalsIgnoreCase(uploadFileName)) {
                    mthProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("panproof".equalsIgnoreCase(uploadFileName)) {
                    panProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("photo".equalsIgnoreCase(uploadFileName)) {
                    photoStatusView.setText(Html.fromHtml(uploadErrorHtml));
                } else if ("sign".equalsIgnoreCase(uploadFileName)) {
                    signStatusView.setText(Html.fromHtml(uploadErrorHtml));
                }

            }
        }

        @Override
        public void onPreExecute() {
            // Stores the new dialog in the shared field, so each picked file shows its own dialog
            // while it uploads.
            progressDialog = ProgressDialog.show(getActivity(),
                    "", " Please Wait...");
        }
    }
}
