/*
 * Collects the proof documents, photo and signature for a CSF application, uploads each one as
 * soon as it is picked, and then sends the applicant either to e-sign or to an Aadhaar
 * reverse-authentication result. Proof files arrive through SimpleStorageHelper callbacks into
 * onFilesPicked, while the photo and signature come from the gallery into onActivityResult. Both
 * paths start UploadPdfTask, which base64-encodes the file bytes and posts them with the
 * application number. validateDocuments reads the path views and error labels and, when every
 * check passes, sets documentsAttached and shows Continue. The three AsyncTasks share
 * progressDialog and write results into fragment fields that their onPostExecute reads on the main
 * thread.
 */
package unnamed;

import com.anggrayudi.storage.file.DocumentFileUtils;
import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentActivity;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One listener instance serves every button bound in onViewCreated, and onClick tells them apart
 * only by view id. A new button therefore needs both a setOnClickListener call there and a
 * matching id test in onClick.
 */
public class CsfDocumentFragment extends Fragment implements android.view.View.OnClickListener {
    public Button identityProofButton;
    public Button fatherProofButton;
    public Button addressProofButton;
    public  Button dobProofButton;
    public Button photoButton;
    public Button signButton;
    public Button panProofButton;
    public TextView previewButton;
    public Button submitButton;
    public Button continueButton;
    public Button motherProofButton;
    /**
     * Holds the bitmap decoded from the copy that DocumentFileCreator returns for the chosen
     * photo. BitmapFactory.decodeFile gives null when that file can't be decoded, and the upload
     * does not depend on it, because UploadPdfTask reads the file's bytes directly.
     */
    public Bitmap photoBitmap;
    public Bitmap signBitmap;
    /**
     * A single dialog slot shared by PreviewEsignTask, ReverseAuthTask and UploadPdfTask. Each
     * onPreExecute stores a new dialog here, and each onPostExecute dismisses whatever dialog the
     * field holds at that moment, which is the one shown most recently.
     */
    public ProgressDialog progressDialog;
    /**
     * These request codes come back as the code argument of onFilesPicked. photoCode and signCode
     * instead return through onActivityResult.
     */
    public final int identityProofCode = 3231;
    /**
     * These values are final ints with constant initializers, which makes them compile-time
     * constants, and that is what lets onFilesPicked use them as case labels. Each must stay
     * distinct from the others, including photoCode and signCode, because the picker callbacks and
     * onActivityResult tell the sources apart only by code.
     */
    public final int addressProofCode = 3232;
    public final int dobProofCode = 3233;
    public final int photoCode = 3234;
    public final int signCode = 3235;
    public final int fatherProofCode=3236;

    public final int panProofCode=3237;
    public final int motherProofCode=3238;

    /**
     * Each label does double duty as the file-name display and the error display. onFilesPicked
     * writes the picked file name into it, then validateDocuments or UploadPdfTask may overwrite
     * it with red error text, which validateDocuments later reads back.
     */
    public TextView identityProofLabel, fatherNameLabel;
    /**
     * validateDocuments treats the text "Please Select" in these views as nothing chosen, and
     * onFilesPicked and onActivityResult overwrite it with a path. For proofs the view holds the
     * resolved source path even when an image is converted, while for photo and signature it holds
     * the path of the copy that DocumentFileCreator made.
     */
    public TextView identityPathView,addressPathView,dobPathView,photoPathView,signPathView,panPathView,fatherPathView,motherPathView;
    /**
     * Snapshot copies of the path views' text, refreshed at the start of each validateDocuments
     * call; picking a file does not update them.
     */
    public String identityPath, addPath, dobPath, fathPath, mothPath, panPath;
    public String identityProofName="";
    public String aadhaarNumber="";
    public String gender= "";
    public String spareText= "";
    public String applicantName = "";
    public String dateOfBirth = "";
    public String aadhaarNameOnFile= "";
    public String panNumber = "";
    /**
     * Rendered through Html.fromHtml, so the label's visible text becomes just "Unable to upload a
     * file" without the font tag. validateDocuments relies on that plain text when it compares
     * labels, so changing the wording here means changing those comparisons too.
     */
    public String uploadErrorHtml = "<font color=#DB1F2F>Unable to upload a file</font>";

    public String addressProofName="";
    public String dobProofName="";
    public String changeNameProof="";
    public TextView addressProofLabel,dobProofLabel,motherProofLabel;
    public String fatherProofDocName="";
    public TextView fatherProofLabel;
    public TextView photoLabel;
    public TextView signLabel;
    public String panProofName="";
    public TextView panProofLabel;
    /**
     * Title of every dialog that ReverseAuthTask's outcome opens.
     */
    public String dialogTitle = "Aadhaar Authentication";
    public String authMessage = "Your Aadhaar authentication  :";
    /**
     * authStatus, authDetails, errorCode and authType are overwritten by each ReverseAuthTask run,
     * either from the server reply or, when the request throws, with "E", a fixed message and two
     * empty strings. onPostExecute and the dialogs read them afterward.
     */
    public String authStatus="";
    public String authDetails="";
    public String errorCode="";
    public String authType="";
    public String nameMatchValue = "";
    public String uploadStatus="";
    /**
     * Non-null after a PreviewEsignTask run only if the request, JSON parse, base64 decode and
     * file write all finished. onPostExecute uses it as the success flag for opening the viewer.
     */
    public JsonResponse previewResponse = null;
    /**
     * pdfPath and pdfName are overwritten at the start of every UploadPdfTask background step with
     * that task's two parameters. onPostExecute reads pdfName to choose which label shows a
     * failure.
     */
    public String pdfPath="";

    public String pdfName = "";

    public String photoName=null;
    /**
     * Read from the "singleParentFlag" argument. When "flag_fthproof" is "Y", a value of "Y" here
     * (any case) switches the parent-name proof from the father section to the mother section,
     * both in onViewCreated and in validateDocuments.
     */
    public String singleParentFlag = "";

     /**
      * Read from the "app_Number" argument and sent with every request: as "applNo" for the
      * preview, and as "appNo" for reverse auth and uploads.
      */
     public String applicationNumber="";
     public String motherProofName="";

     public String motherProofDocName="";

    /**
     * Set to true only when validateDocuments passes every check; the preview button does nothing
     * until then.
     */
    public boolean documentsAttached = false;

    /**
     * authTypeCode, authStatusArg and errorCodeArg come from the "authType", "authStatus" and
     * "errorcode" arguments. Together they decide whether Continue skips the server
     * reverse-authentication call.
     */
    public String authTypeCode = "";

    public String authStatusArg = "";

    public String errorCodeArg = "";

    public String paymentRefundStatus = "";

    public JsonResponse spareResponse = null;

    public String applicationType = "";

    public String spareValue = "";

    public String spareNote = "";

    public String spareLabel = "";

    @Override
    public void onClick(View v) {
        // The ifs are independent rather than else-if, but a click carries one view id, so at most
        // one branch runs. Each proof button opens the picker for images and PDFs with its own
        // request code, and the chosen file comes back through the onFileSelected callback
        // registered in setupStorage.
        if (v.getId() == R.id.ig_imgViewtoupload) {

            String[] mimeTypes = {"image/*", "application/pdf"};

            storageHelper.openFilePicker(identityProofCode, false, mimeTypes);
        }
        if (v.getId() == R.id.ig_imgviewaddrupload) {
            String[] mimeTypes = {"image/*", "application/pdf"};

            storageHelper.openFilePicker(addressProofCode, false, mimeTypes);
        }
        if (v.getId() == R.id.ig_imgviewfathpoofupload) {
            String[] mimeTypes = {"image/*", "application/pdf"};

            storageHelper.openFilePicker(fatherProofCode, false, mimeTypes);
        }
        if (v.getId() == R.id.ig_imgviewmothproofupload) {
            String[] mimeTypes = {"image/*", "application/pdf"};

            storageHelper.openFilePicker(motherProofCode, false, mimeTypes);
        }
        if (v.getId() == R.id.ig_imgviewdobupload) {
            String[] mimeTypes = {"image/*", "application/pdf"};

            storageHelper.openFilePicker(dobProofCode, false, mimeTypes);
        }
        if (v.getId() == R.id.ig_imgviewpanupload) {
            String[] mimeTypes = {"image/*", "application/pdf"};

            storageHelper.openFilePicker(panProofCode, false, mimeTypes);
        }
            // Photo and signature use the system gallery pick on MediaStore images instead of the
            // storage helper. Only images can be chosen here, and the result arrives in
            // onActivityResult rather than onFilesPicked.
            if (v.getId() == R.id.ig_imgViewphotoupload) {
            startActivityForResult(new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), photoCode);
        }
        if (v.getId() == R.id.ig_imgViewsignupload) {
            startActivityForResult(new Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), signCode);
        }

        // The button with this id runs the local document checks; it sends no request itself.
        if(v.getId() == R.id.requestOtpBtn){
            validateDocuments();
        }

        if(v.getId() == R.id.btn_previw){
            // Preview is gated on a successful validateDocuments run; before that the click is
            // silently ignored.
            if(documentsAttached)
            {
                new PreviewEsignTask().execute();
            }

        }
        if(v.getId()== R.id.continue_button){

            // The literals are the receivers of equalsIgnoreCase, so a missing (null) argument
            // simply fails the test. For example, errorCodeArg "S-200" goes straight to e-sign
            // whatever the status. authStatusArg "Y" with authTypeCode "3" falls through to
            // ReverseAuthTask, as does authStatusArg "N" with any type.
            if("S-200".equalsIgnoreCase(errorCodeArg) ||
                    ("Y".equalsIgnoreCase(authStatusArg) && "2".equalsIgnoreCase(authTypeCode))){

                Fragment fragment = new ESignFragment();
                Bundle bundle = new Bundle();
                bundle.putString("appNo", applicationNumber);
                bundle.putString("formType", "ECSF");
                bundle.putString("applType", "ESIGN");
                fragment.setArguments(bundle);
                // This transaction targets R.id.content_fram, while the e-sign branch in
                // ReverseAuthTask targets R.id.content_fram_esign. commitAllowingStateLoss lets
                // the replace go ahead even after the activity has saved its state, at the cost of
                // the change not being restored if that state is later recreated.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_fram, fragment, "EsignWebFrag").commitAllowingStateLoss();
            }else {
                new ReverseAuthTask().execute();
            }

        }
    }

    /**
     * Fetches the e-sign preview PDF for the application as a base64 string in the "EncdPdf" field
     * and writes the decoded bytes to a fixed file in the app cache. It then hands that file to an
     * external PDF viewer.
     */
    public class PreviewEsignTask extends AsyncTask<Void, Void, Void> {


        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... urls) {
            try {
                // The 5 is only the list's starting capacity; one pair is added.
                List<NameValuePair> params = new ArrayList<NameValuePair>(5);
                params.add(new BasicNameValuePair("applNo",applicationNumber));
                FragmentActivity activity = getActivity();
                new HttpPoster(activity);
                String response = HttpPoster.post("https://www.pan.raltalio.com/mobappConnect/previewpdfESIGN", params);

                previewResponse = new JsonResponse(response);
                if(previewResponse!=null)
                {
                    String encdPdf = previewResponse.getString("EncdPdf");

                    // The cache directory normally exists already, and mkdirs only covers the case
                    // where it doesn't. Its result is not checked, so a failure shows up as an
                    // exception from the FileOutputStream below.
                    String directoryPath = getActivity().getCacheDir()+"/";
                    File fileDirectory = new File(directoryPath);

                    if(!fileDirectory.exists()){
                        fileDirectory.mkdirs();
                    }
                    // The fixed name means each preview overwrites the previous one. onPostExecute
                    // rebuilds the same path, so the directory and name here and there must stay
                    // identical.
                    File pdfFile = new File(fileDirectory, "previewEsignCsf.pdf");


                    byte[] pdfAsBytes = Base64.decode(encdPdf, 0);
                    FileOutputStream os;
                    // Opening with append set to false truncates any earlier preview before
                    // writing.
                    os = new FileOutputStream(pdfFile, false);
                    // The finally closes the stream even when write or flush throws. The exception
                    // still propagates to the outer catch, which clears previewResponse.
                    try {
                        os.write(pdfAsBytes);
                        os.flush();
                    } finally {
                        os.close();
                    }
                }


            }
            catch (Exception e)
            {
                // Clearing the response here is how any failure above, such as a parse or decode
                // error, reaches onPostExecute as the toast branch.
                previewResponse = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // previewResponse is null when the request, decoding or writing throws; in that case a
            // toast replaces the viewer.
            if(previewResponse!=null)
            {
                Intent intent = new Intent( Intent.ACTION_VIEW);

                File pdfFile = new File(getActivity().getCacheDir() + "/" , "previewEsignCsf.pdf");

                // The authority string must match a FileProvider declared in the app manifest, and
                // the cache path must be covered by its path configuration, or getUriForFile
                // throws. The read-grant flag lets the receiving viewer open the content URI
                // without storage permission.
                Uri  uri  = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", pdfFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/pdf");

                startActivity(intent);
            }
            else{
                Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the background step starts, and stored in the shared
            // field that onPostExecute dismisses.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Please Wait...");
        }
    }

    /**
     * Asks the server for the reverse-authentication result of this ECSF application and turns it
     * into one outcome: e-sign, an edit dialog, a regenerate dialog, a refund notice, a retry
     * prompt or a finish dialog.
     */
    public class ReverseAuthTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... urls) {
            try {
                // Capacity 3 is only a starting size; two pairs are added.
                List<NameValuePair> params = new ArrayList<NameValuePair>(3);
                params.add(new BasicNameValuePair("appNo",applicationNumber));
                params.add(new BasicNameValuePair("formType", "ECSF"));
                FragmentActivity activity = getActivity();
                new HttpPoster(activity);
                String response = HttpPoster.post("https://www.pan.raltalio.com/mobappConnect/reverseAuth", params);
                JsonResponse json = new JsonResponse(response);

                // nameMatchValue and paymentRefundStatus are stored alongside the four status
                // fields. Of these two, only paymentRefundStatus is read later, in onPostExecute,
                // to split the "N" status.
                authStatus = json.getString("status");
                authDetails = json.getString("details");
                errorCode = json.getString("errCode");
                authType = json.getString("authType");
                nameMatchValue = json.getString("nameMatchValue");
                paymentRefundStatus = json.getString("pymntRfndSts");

            } catch (Exception e) {
                // The exception is printed and the status set to "E", so onPostExecute offers a
                // retry.
                System.out.println("Exception in Aadhaar Auth>>>" + e);
                authStatus = "E";
                authDetails = "Unable to reach the server";
                // errorCode and authType are blanked here, but nameMatchValue and
                // paymentRefundStatus keep whatever an earlier run stored.
                errorCode = "";
                authType = "";
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // If the request threw, the status is "E" and the retry dialog is shown. An empty
            // status falls through to the final else and the finish dialog.
            if (authStatus.equals("Y")) {
                // Within status "Y", type "2" goes to e-sign, and "3", "6", "7" and "R" open the
                // edit dialog, with "R" reusing the type-7 text. Any other type, including an
                // empty one, shows nothing and leaves the user on this screen with the progress
                // dialog already dismissed.
                if("2".equalsIgnoreCase(authType)){
                    Fragment fragment = new ESignFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("appNo", applicationNumber);
                    bundle.putString("formType", "ECSF");
                    bundle.putString("applType", "ESIGN");
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_fram_esign, fragment, "EsignWebFrag").commitAllowingStateLoss();

                }else if("3".equalsIgnoreCase(authType)){
                    showEditDialog(getResources().getString(R.string.authtype3), dialogTitle);

                }else if("6".equalsIgnoreCase(authType)){
                    showEditDialog(getResources().getString(R.string.authtype6), dialogTitle);
                }else if("7".equalsIgnoreCase(authType)){
                    showEditDialog(getResources().getString(R.string.authtype7), dialogTitle);
                }else if("R".equalsIgnoreCase(authType)){
                    showEditDialog(getResources().getString(R.string.authtype7), dialogTitle);
                }
            } else if (authStatus.equals("N") && "N".equals(paymentRefundStatus)) {

                if("2".equalsIgnoreCase(authType)){
                    showRegenerateDialog(getResources().getString(R.string.authtype2), dialogTitle);
                }
                else if("3".equalsIgnoreCase(authType)){
                    showRegenerateDialog(getResources().getString(R.string.csfAadhaarAuthMsg2), dialogTitle);

                }else if("6".equalsIgnoreCase(authType)){
                    showRegenerateDialog(getResources().getString(R.string.csfAadhaarAuthMsg2), dialogTitle);
                }else if("7".equalsIgnoreCase(authType)){
                    showRegenerateDialog(getResources().getString(R.string.csfAadhaarAuthMsg2), dialogTitle);
                }else if("R".equalsIgnoreCase(authType)){
                    showRegenerateDialog(getResources().getString(R.string.csfAadhaarAuthMsg2), dialogTitle);
                }else {
                    showRegenerateDialog(getResources().getString(R.string.csfAadhaarAuthMsg2), dialogTitle);
                }

            } else if (authStatus.equals("N") && "Y".equals(paymentRefundStatus)) {
                // The server's details text is the whole dialog body here, and OK then closes the
                // activity.
                showPaymentRefundDialog(authDetails);

            } else if (authStatus.equals("E")) {

                // For a failed request the message reads "E  ,  Unable to reach the server  ,    ,
                // ", because errorCode and authType were blanked in the catch.
                showRetryDialog(authStatus + "  ,  " + authDetails + "  ,  " + errorCode + "  ,  " + authType, dialogTitle);
            } else {

                // Reached for any other status, and also for "N" when the refund status is neither
                // "N" nor "Y", for example null or empty.
                showFinishDialog(authDetails + "  ,  " + errorCode, dialogTitle);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Please Wait...");
        }
    }

    /**
     * Non-cancelable, so back or an outside tap can't dismiss it. OK closes the whole host
     * activity, not only this fragment.
     */
    public final void showFinishDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        final AlertDialog alert = builder.create();

        alert.show();
    }
    /**
     * OK replaces this screen with CsfEditFragment through the host's showFragment. That requires
     * the host activity to be a ReGenCSF; any other host makes the cast throw.
     */
    public final void showRegenerateDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The physical application of the change request.
                        Fragment fragment = new CsfEditFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("app_Number",applicationNumber);
                        // The file name is the application number plus ".pdf", so application
                        // number "A123" gives "A123.pdf".
                        bundle.putString("pdfname", applicationNumber + ".pdf");
                        bundle.putString("app_type", "CSF");
                        bundle.putString("authType",authStatus);
                        fragment.setArguments(bundle);

                        // loading the selected Page
                        ((ReGenCSF)getActivity()).showFragment(fragment);
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Uses a fixed title instead of dialogTitle. Like the finish dialog, OK ends the host
     * activity.
     */
    public final void showPaymentRefundDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Payment Refund Status")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {

                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        final AlertDialog alert = builder.create();

        alert.show();
    }
    /**
     * Try Again dismisses and starts a fresh ReverseAuthTask, which shows its own progress dialog.
     * OK only closes the dialog and leaves the user on this screen, where Continue can start the
     * same request again.
     */
    public final void showRetryDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
               .setMessage(message)
               .setCancelable(false)
               .setPositiveButton("Try Again",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int id) {

                dialog.dismiss();
                new ReverseAuthTask().execute();
            }
        });
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();

        alert.show();
    }
    /**
     * message and title are final so the Edit callback can capture them. Edit opens ProofFragment
     * through the ReGenCSF host with the dialog text and the current authType, while OK only
     * closes the dialog.
     */
    public final void showEditDialog(final String message,final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Edit",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        System.out.println(message + "type:" + authType);
                        Fragment fragment = new ProofFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("app_type",applicationType);
                        bundle.putString("appno",applicationNumber);
                        bundle.putString("auth_type_msg",message);
                        bundle.putString("auth_type",authType);
                        fragment.setArguments(bundle);

                        // loading the selected Page
                        ((ReGenCSF)getActivity()).showFragment(fragment);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                 dialog.dismiss();

            }
        });
        final AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Runs every check without returning early, so one call marks all missing items at once. Each
     * miss writes a red prompt into that item's label and clears flag. Only when nothing is
     * missing and no label reads "Unable to upload a file" does it unlock Continue and preview.
     */
    public final void validateDocuments(){

        identityPath= identityPathView.getText().toString();
        addPath= addressPathView.getText().toString();
        dobPath= dobPathView.getText().toString();
        fathPath= fatherPathView.getText().toString();
        mothPath= motherPathView.getText().toString();
        panPath= panPathView.getText().toString();
        String photPath= photoPathView.getText().toString();
        String signPath= signPathView.getText().toString();

        boolean flag=true;

        if (identityPath.equals("Please Select")) {
            identityProofLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag=false;
        }
        if (addPath.equals("Please Select")) {
            addressProofLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag=false;
        }
        if (dobPath.equals("Please Select")) {
            dobProofLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag=false;
        }
        // The "flag_fthproof" argument must be present, or equals throws. The parent proof is
        // required only when it is "Y", and then only for the one section that onViewCreated made
        // visible.
        if (getArguments().getString("flag_fthproof").equals("Y")) {
            if (singleParentFlag.equalsIgnoreCase("Y")){
                if (mothPath.equals("Please Select")) {
                    motherProofLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                    flag=false;
                }
            } else {
                if (fathPath.equals("Please Select")) {
                    fatherProofLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
                    flag = false;
                }
            }
        }
        if (photPath.equals("Please Select")) {
            photoLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        if (signPath.equals("Please Select")) {
            signLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }
        if (panPath.equals("Please Select")) {
            panProofLabel.setText(Html.fromHtml("<font color=#DB1F2F>Please  choose a file</font>"));
            flag = false;
        }


        System.out.println("error msg"+identityProofLabel.getText().toString());
        // Labels set from uploadErrorHtml read back as the plain sentence because Html.fromHtml
        // strips the font tag. The father and mother labels are checked even when their sections
        // are hidden, but they carry this text only after a failed upload for that item. A label
        // showing the red "Please choose a file" prompt does not match here; flag is already false
        // in that case.
        if("Unable to upload a file".equalsIgnoreCase(identityProofLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(addressProofLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(fatherProofLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(motherProofLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(panProofLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(dobProofLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(photoLabel.getText().toString())
            || "Unable to upload a file".equalsIgnoreCase(signLabel.getText().toString())){
            flag = false;
        }

        if(!flag){
            System.out.println("flag is false");
        }else{
            // Continue is enabled and shown only from here.
            documentsAttached = true;
            continueButton.setEnabled(true);
            continueButton.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "Your documents attach successfully in your CSF Application.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds the views from the layout inflated in onCreateView, attaches the single click
     * listener, and copies the launch arguments into fields. The argument keys read with equals,
     * such as "flag_chngnmproof", "flag_fthproof", "fname" and "mname", must be present or the
     * call throws.
     */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        identityProofButton = (Button) view.findViewById(R.id.ig_imgViewtoupload);
        fatherProofButton = (Button) view.findViewById(R.id.ig_imgviewfathpoofupload);
        motherProofButton=(Button)view.findViewById(R.id.ig_imgviewmothproofupload);
        panProofButton=(Button)view.findViewById(R.id.ig_imgviewpanupload);
        addressProofButton = (Button) view.findViewById(R.id.ig_imgviewaddrupload);
        dobProofButton = (Button) view.findViewById(R.id.ig_imgviewdobupload);
        photoButton = (Button) view.findViewById(R.id.ig_imgViewphotoupload);
        signButton = (Button) view.findViewById(R.id.ig_imgViewsignupload);
        submitButton = (Button) view.findViewById(R.id.requestOtpBtn);
        previewButton = (Button) view.findViewById(R.id.btn_previw);
        continueButton = (Button) view.findViewById(R.id.continue_button);

        continueButton.setOnClickListener(this);

        fatherProofButton.setOnClickListener(this);
        motherProofButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        identityProofButton.setOnClickListener(this);
        addressProofButton.setOnClickListener(this);
        dobProofButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        panProofButton.setOnClickListener(this);

        identityProofLabel=(TextView)view.findViewById(R.id.tv_imgViewtoupload);
        addressProofLabel=(TextView)view.findViewById(R.id.tv_imgviewaddrupload);
        panProofLabel=(TextView)view.findViewById(R.id.tv_ptatxtpanproof);
        panPathView=(TextView)view.findViewById(R.id.ig_uploadpathnamepanproof);
        dobProofLabel=(TextView)view.findViewById(R.id.tv_imgviewdobupload);
        fatherProofLabel=(TextView)view.findViewById(R.id.tv_ptatxtfathproof);
        motherProofLabel=(TextView)view.findViewById(R.id.tv_ptatxtmothproof);
        photoLabel=(TextView)view.findViewById(R.id.tv_imgviewphotoupload);
        signLabel=(TextView)view.findViewById(R.id.tv_imgviewsignupload);

        identityPathView=(TextView)view.findViewById(R.id.ig_uploadpathnametoupload);
        addressPathView=(TextView)view.findViewById(R.id.ig_uploadpathnameaddrupload);
        dobPathView=(TextView)view.findViewById(R.id.ig_uploadpathnamedobupload);
        fatherPathView=(TextView)view.findViewById(R.id.ig_uploadpathnamefathproof);
        motherPathView=(TextView)view.findViewById(R.id.ig_uploadpathnameuploaduploadmothproof);
        photoPathView=(TextView)view.findViewById(R.id.ig_uploadpathnamephotoupload);
        signPathView=(TextView)view.findViewById(R.id.ig_uploadpathnamesignupload);


        TextView header1=(TextView)view.findViewById(R.id.mainLabelproof);
        TextView description1=(TextView)view.findViewById(R.id.ptatxtphotoproof);

        // With the change-in-name flag "Y", the first section shows the change-in-name proof and
        // blanks identityProofName. Otherwise it shows the identity proof and blanks
        // changeNameProof. Either way the upload uses identityProofCode and the name "idproof".
        if (getArguments().getString("flag_chngnmproof").equals("Y"))
        {
            changeNameProof = getArguments().getString("chngNmproof");
            identityProofName ="";
            description1.setText(changeNameProof);
            header1.setText(Html.fromHtml("<font>Change in Name Proof </font><font color=#DB1F2F>*</font>"));
        }
        else
       {
            identityProofName = getArguments().getString("idproof");
            changeNameProof="";
            description1.setText(identityProofName);
            header1.setText(Html.fromHtml("<font>Identity Proof </font><font color=#DB1F2F>*</font>"));
       }
        // getString returns null for any key the caller didn't supply. singleParentFlag is
        // dereferenced in the parent-proof checks whenever "flag_fthproof" is "Y", so it must be
        // supplied in that case.
        singleParentFlag = getArguments().getString("singleParentFlag");
        motherProofDocName = getArguments().getString("mthproof");
        applicationNumber=getArguments().getString("app_Number");
        addressProofName = getArguments().getString("addproof");
        dobProofName = getArguments().getString("dobproof");
        panProofName =getArguments().getString("chngpanproof");
        fatherProofDocName= getArguments().getString("fthproof");
        aadhaarNumber= getArguments().getString("aadharnoS");
        aadhaarNameCsf= getArguments().getString("aadhaaar_name_csf");
        gender= getArguments().getString("genderf");
        authStatusArg = getArguments().getString("authStatus");
        authTypeCode = getArguments().getString("authType");
        errorCodeArg = getArguments().getString("errorcode");

        System.out.println("addree"+addressProofName+"dob"+dobProofName+"pan"+panProofName);

        TextView header12=(TextView)view.findViewById(R.id.mainLabelproofaddr);
        header12.setText(Html.fromHtml("<font>Address Proof </font><font color=#DB1F2F>*</font>"));
        TextView description12=(TextView)view.findViewById(R.id.ptatxtproofaddr);
        description12.setText(addressProofName);

        TextView header13=(TextView)view.findViewById(R.id.mainLabelproofdob);
        header13.setText(Html.fromHtml("<font>DOB Proof  </font><font color=#DB1F2F>*</font>"));
        TextView description13=(TextView)view.findViewById(R.id.ptatxtproofdob);
        description13.setText(dobProofName);

        TextView header14=(TextView)view.findViewById(R.id.mainLabelproofpan);
        header14.setText(Html.fromHtml("<font>PAN Proof  </font><font color=#DB1F2F>*</font>"));
        TextView description14=(TextView)view.findViewById(R.id.ptatxtproofpan);
        description14.setText(panProofName);


        panNumber = getArguments().getString("panNo");

        dateOfBirth =  getArguments().getString("dobb");
        aadhaarNameOnFile = getArguments().getString("nameonaadhar_csf");
        System.out.println("dob of Applicant"+dateOfBirth);

        // Builds the display name from first, middle and last parts. First "" and middle "" give
        // just the last name, and first "Ravi", middle "", last "Rao" give "Ravi Rao". First "",
        // middle "K", last "Rao" reach the last branch and give " K Rao" with a leading space.
        if(getArguments().getString("fname").equals("") && getArguments().getString("mname").equals("")){

            applicantName =getArguments().getString("lname");

        }else if(getArguments().getString("mname").equals("")){

            applicantName =getArguments().getString("fname")+" "+getArguments().getString("lname");

        }else{

            applicantName =getArguments().getString("fname")+" "+getArguments().getString("mname")+" "+getArguments().getString("lname");

        }

        System.out.println("name on Esign..."+applicantName);


        LinearLayout layoutfather = (LinearLayout) view.findViewById(R.id.lay_father);
        LinearLayout layoutfatherupload = (LinearLayout) view.findViewById(R.id.lay_upload_father);
        LinearLayout layoutmother = (LinearLayout) view.findViewById(R.id.lay_mother);
        LinearLayout layoutmotherupload = (LinearLayout) view.findViewById(R.id.lay_upload_mother);

        TextView header16=(TextView)view.findViewById(R.id.mainLabelprooffath);
        fatherNameLabel=(TextView)view.findViewById(R.id.ptatxtprooffath);
        TextView header15=(TextView)view.findViewById(R.id.mainLabelproofmoth);
        TextView description15=(TextView)view.findViewById(R.id.ptatxtproofmoth);
        // The father and mother rows are only ever made visible here, never hidden. When
        // "flag_fthproof" is not "Y", whatever visibility the layout gives them applies.
        if(getArguments().getString("flag_fthproof").equals("Y")){
            if (singleParentFlag.equalsIgnoreCase("Y")){
                layoutmother.setVisibility(View.VISIBLE);
                layoutmotherupload.setVisibility(View.VISIBLE);
                description15.setText(motherProofDocName);
                header15.setText(Html.fromHtml("<font>Mother's Name Proof </font><font color=#DB1F2F>*</font>"));
            }else{
                layoutfather.setVisibility(View.VISIBLE);
                layoutfatherupload.setVisibility(View.VISIBLE);
                fatherNameLabel.setText(fatherProofDocName);
                header16.setText(Html.fromHtml("<font>Father's Name Proof </font><font color=#DB1F2F>*</font>"));
            }
        }




    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // FLAG_SECURE is set on the host activity's window, so it blocks screenshots and
        // non-secure screen capture for everything that window shows. It stays set after this
        // fragment is replaced.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        android.view.View v = inflater.inflate(R.layout.document_fragment, container, false);
        // Storage callbacks and any saved picker state are restored here, before the view is
        // returned. A picker result delivered after a recreation therefore finds its handlers
        // registered.
        setupStorage(savedInstanceState);

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent photoPicked) {
        super.onActivityResult(requestCode, resultCode, photoPicked);
        String path="";
        // -1 is the value of Activity.RESULT_OK; a cancelled pick returns something else and
        // leaves views and fields untouched. getData on the returned intent is the content URI of
        // the chosen image.
        if (resultCode == -1) {
            System.out.println("requestCode" + requestCode);

             if (requestCode == photoCode) {
                Uri imageUri = photoPicked.getData();
                // The DATA column gives the file-system path behind the MediaStore URI. The cursor
                // is moved to its first row without checking the result, so this step assumes the
                // URI matches a row.
                String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                Cursor cursor = getActivity().getContentResolver().query(imageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                path = cursor.getString(columnIndex);

                cursor.close();

                // The chosen image goes to DocumentFileCreator under the name "photo", and the
                // path it returns is what gets decoded, shown in the path view and uploaded. The
                // label shows the original gallery path instead.
                DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                String fileName = documentFile.createDocumentFile("photo", "photo",path);

                photoBitmap = BitmapFactory.decodeFile(fileName);

                photoPathView.setText(fileName);
                photoLabel.setText(path);

                // The second element "photo" becomes pdfName in UploadPdfTask, which is how a
                // failure gets routed back to photoLabel.
                String[] taskParams = {fileName, "photo"};
                 new UploadPdfTask().execute(taskParams);


            } else if (requestCode == signCode) {

                Uri imageUri = photoPicked.getData();

                File file=null;
                String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                Cursor cursor = getActivity().getContentResolver().query(imageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String part = cursor.getString(columnIndex);

                file = new File(part);
                long fileSizeInBytes = file.length();

                cursor.close();

                DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                // Same flow as the photo branch, under the name "sign".
                String fileName = documentFile.createDocumentFile("sign", "sign", part);

                signBitmap = BitmapFactory.decodeFile(fileName);

                signPathView.setText(fileName);
                signLabel.setText(part);

                // "sign" routes an upload failure back to signLabel.
                String[] taskParams = {fileName, "sign"};
                new UploadPdfTask().execute(taskParams);
            }
        }
    }

    /**
     * Callback for storage access being granted; it only toasts the absolute path of the granted
     * file. The kotlin.Unit return type matches the library's Kotlin function types, and null is
     * returned in place of Unit.
     */
    private kotlin.Unit showFileSelectedMessage(Integer code, DocumentFile pickedFile) {

        String path = DocumentFileUtils.getAbsolutePath(pickedFile,getActivity());

        Toast.makeText(
                getActivity(),
                getString(R.string.pick_result_picked_file, path),
                Toast.LENGTH_SHORT
        ).show();
        return null;
    }

    /**
     * Toasts the absolute path of a folder chosen through the helper.
     */
    private kotlin.Unit showFolderSelectedMessage(Integer code, DocumentFile pickedFolder) {
        String path = DocumentFileUtils.getAbsolutePath(pickedFolder,getActivity());

        Toast.makeText(
                getActivity(),
                "Folder selected: " + path,
                Toast.LENGTH_SHORT
        ).show();
        return null;
    }

    /**
     * Toasts the name of a file created through the helper.
     */
    private kotlin.Unit showFileCreatedMessage(Integer code, DocumentFile createdFile) {
        Toast.makeText(
                getActivity(),
                "File created: " + createdFile.getName(),
                Toast.LENGTH_SHORT
        ).show();
        return null;
    }

    /**
     * Resolves the first picked file to a path and shows it, with the file name, in the section
     * matching the request code. It then starts an upload: images go through DocumentFileCreator
     * first, PDFs go directly, and any other type only gets the error label.
     */
    private kotlin.Unit onFilesPicked(Integer code, List<? extends DocumentFile> pickedFiles) {
        String path = "";

       // If resolution fails, or the list is empty so get(0) throws, the exception is printed and
       // path stays "". The switch still runs: with a non-empty list the path view is set to "",
       // new File("").length() is 0, and the extension tests fail, so the section shows the upload
       // error and validateDocuments later rejects it.
       try{
           // From Android 11 (API 30) the path comes from FileHelper.getFileFromUri. Earlier
           // versions use DocumentFileUtils.getAbsolutePath.
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
               File file = FileHelper.getFileFromUri(getActivity(),pickedFiles.get(0).getUri());
               path = file.getPath();
           }else{
               path = DocumentFileUtils.getAbsolutePath(pickedFiles.get(0),getActivity());
               File file=null;
               file = new File(path);
           }

       }catch (Exception e){
           System.out.println(" exception in setupSimpleStorage"+e);
       }
       // A code matching no case, such as one from another helper request, changes nothing.
       switch (code) {

            // The same steps repeat in every case below, with only the views and the upload name
            // changing. The names ("idproof", "addproof", "dobproof", "fthproof", "panproof",
            // "mthproof") are what UploadPdfTask matches to pick the label on failure, so the two
            // lists must agree.
            case identityProofCode:
                if (pickedFiles.size() > 0) {

                   identityPathView.setText(path);
                   identityProofLabel.setText(DocumentFileUtils.getFullName(pickedFiles.get(0)));
                    File file=null;
                    file = new File(path);
                    long fileSizeInBytes = file.length();

                    // Convert bytes to MB
                    double fileSizeInMB = (double) fileSizeInBytes / (1024 * 1024);

                    System.out.println("File1111 size in MB is :"+fileSizeInMB);
                    System.out.println("paaaaaaaaathhh"+file);
                    //image upload
                    if(path.toUpperCase().endsWith(".JPEG") ||path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                        DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                        String fileName = documentFile.createDocumentFile("image", "idproof",path);

                        String[] taskParams = {fileName, "idproof"};
                       new UploadPdfTask().execute(taskParams);
                    }
                    //pdf upload
                    else if(path.toUpperCase().endsWith(".PDF")){

                        // A PDF is uploaded from the resolved source path as it is.
                        String[] taskParams = {path, "idproof"};
                        new UploadPdfTask().execute(taskParams);
                    }else{
                        // Other types, such as ".heic", start no upload. The path view still holds
                        // the path, so this error text is what makes validateDocuments fail.
                        identityProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                    }
                }
                break;

            // Address proof follows the same flow and is uploaded under "addproof".
            case addressProofCode: if (pickedFiles.size() > 0) {


                addressPathView.setText(path);
                addressProofLabel.setText(DocumentFileUtils.getFullName(pickedFiles.get(0)));
                    File file=null;
                    file = new File(path);
                    long size = file.length();

                    // Convert bytes to MB
                    double fileSizeInMB = (double) size / (1024 * 1024);
                    System.out.println("File22222 size in MB is :"+fileSizeInMB);

                if(path.toUpperCase().endsWith(".JPEG") ||path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                    DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                    String fileName = documentFile.createDocumentFile("image", "addproof",path);

                    String[] taskParams = {fileName, "addproof"};
                    new UploadPdfTask().execute(taskParams);
                }
                else if(path.toUpperCase().endsWith(".PDF")){
                    String[] taskParams = {path, "addproof"};
                    new UploadPdfTask().execute(taskParams);
                }else{
                    addressProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }
            }
            break;
            // Date-of-birth proof follows the same flow under "dobproof".
            case dobProofCode:if (pickedFiles.size() > 0) {

                dobPathView.setText(path);
                dobProofLabel.setText(DocumentFileUtils.getFullName(pickedFiles.get(0)));
                File file=null;
                file = new File(path);
                long fileSizeInBytes = file.length();

                // Convert bytes to MB
                double fileSizeInMB = (double) fileSizeInBytes / (1024 * 1024);
                System.out.println("File33333 size in MB is :"+fileSizeInMB);

                if(path.toUpperCase().endsWith(".JPEG") ||path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                    DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                    String fileName = documentFile.createDocumentFile("image", "dobproof",path);

                    String[] taskParams = {fileName, "dobproof"};
                    new UploadPdfTask().execute(taskParams);
                }
                else if(path.toUpperCase().endsWith(".PDF")){
                    String[] taskParams = {path, "dobproof"};
                    new UploadPdfTask().execute(taskParams);
                }else{
                    dobProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }

            }
            break;
            // Father's name proof follows the same flow under "fthproof".
            case fatherProofCode:
                if (pickedFiles.size() > 0) {

                    fatherPathView.setText(path);
                    fatherProofLabel.setText(DocumentFileUtils.getFullName(pickedFiles.get(0)));
                    File file=null;
                    file = new File(path);
                    long size = file.length();

                    // Convert bytes to MB
                    double fileSizeInMB = (double) size / (1024 * 1024);
                    System.out.println("File4444 size in MB is :"+fileSizeInMB);

                    if(path.toUpperCase().endsWith(".JPEG") ||path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                        DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                        String fileName = documentFile.createDocumentFile("image", "fthproof",path);

                        String[] taskParams = {fileName, "fthproof"};
                        new UploadPdfTask().execute(taskParams);
                    }
                    else if(path.toUpperCase().endsWith(".PDF")){
                        String[] taskParams = {path, "fthproof"};
                        new UploadPdfTask().execute(taskParams);
                    }else{
                        fatherProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                    }

                }
                break;
            // PAN proof follows the same flow under "panproof".
            case panProofCode:
                if (pickedFiles.size() > 0) {

                    panPathView.setText(path);
                    panProofLabel.setText(DocumentFileUtils.getFullName(pickedFiles.get(0)));
                    File file=null;
                    file = new File(path);
                    long fileSizeInBytes = file.length();

                    // Convert bytes to MB
                    double fileSizeInMB = (double) fileSizeInBytes / (1024 * 1024);
                    System.out.println("File555 size in MB is :"+fileSizeInMB);
                    System.out.println("File555 size in MB is :"+fileSizeInMB);

                    if(path.toUpperCase().endsWith(".JPEG") ||path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                        DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                        String fileName = documentFile.createDocumentFile("image", "panproof",path);

                        String[] taskParams = {fileName, "panproof"};
                        new UploadPdfTask().execute(taskParams);
                    }
                    else if(path.toUpperCase().endsWith(".PDF")){
                        String[] taskParams = {path, "panproof"};
                        new UploadPdfTask().execute(taskParams);
                    }else{
                        panProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                    }

                }
                break;


            // Mother's name proof follows the same flow under "mthproof".
            case motherProofCode:
                if (pickedFiles.size() > 0) {


                    motherPathView.setText(path);
                    motherProofLabel.setText(DocumentFileUtils.getFullName(pickedFiles.get(0)));
                    File file=null;
                    file = new File(path);
                    long size = file.length();

                    // Convert bytes to MB
                    double fileSizeInMB = (double) size / (1024 * 1024);
                    System.out.println("File4444 size in MB is :"+fileSizeInMB);

                    if(path.toUpperCase().endsWith(".JPEG") ||path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                        DocumentFileCreator documentFile = new DocumentFileCreator(getActivity());
                        String fileName = documentFile.createDocumentFile("image", "mthproof",path);

                        String[] taskParams = {fileName, "mthproof"};
                        new UploadPdfTask().execute(taskParams);
                    }
                    else if(path.toUpperCase().endsWith(".PDF")){
                        String[] taskParams = {path, "mthproof"};
                        new UploadPdfTask().execute(taskParams);
                    }else{
                        motherProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                    }

                }
                break;

        }
        return null;
    }

    /**
     * Filled from the "aadhaaar_name_csf" argument in onViewCreated.
     */
    public String  aadhaarNameCsf="";

    /**
     * Restoring first lets the helper recover its pending request in a recreated fragment, and the
     * four callbacks are then attached. onFileSelected is the only one that drives uploads. This
     * must run before a picker result can arrive, which is why onCreateView calls it.
     */
    public final void setupStorage(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            storageHelper.onRestoreInstanceState(savedInstanceState);
        }
        storageHelper.setOnStorageAccessGranted((requestCode, file) -> showFileSelectedMessage(requestCode, file));
        storageHelper.setOnFileSelected((requestCode, files) -> onFilesPicked(requestCode, files));
        storageHelper.setOnFolderSelected((requestCode, file) -> showFolderSelectedMessage(requestCode, file));
        storageHelper.setOnFileCreated((requestCode, file) -> showFileCreatedMessage(requestCode, file));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The helper's state goes into the same bundle that setupStorage restores from on
        // recreation.
        storageHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Created with the fragment at construction time, before any lifecycle method, so onCreateView
     * can configure it. It is declared after its first uses in the source, which works because all
     * instance field initializers run before any method is called.
     */
    public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);

    /**
     * Uploads one file, taking the file path and the upload name as its two parameters. The file's
     * bytes are base64-encoded and posted with the application number, and the server's "updated"
     * field becomes uploadStatus.
     */
    public class UploadPdfTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... urls) {
            pdfPath = urls[0];
            pdfName=urls[1];
            System.out.println("file path"+pdfPath+"file name"+pdfName);

            try {
                FragmentActivity activity = getActivity();
                DocumentFileCreator documentFileCreator = new DocumentFileCreator(activity);
                byte[] data = documentFileCreator.readFileBytes(pdfPath);

                // Base64 turns every 3 bytes into 4 characters, so a 300,000-byte image becomes a
                // 400,000-character form value sent in one request.
                byte[] encoded = org.apache.commons.codec.binary.Base64.encodeBase64(data);
                String pdfpath = new String(encoded);
                new String(data, StandardCharsets.UTF_8);
                System.out.println("pdfpath length"+pdfpath.length());

                List<NameValuePair> params = new ArrayList<NameValuePair>(5);
                params.add(new BasicNameValuePair("appNo",applicationNumber));
                params.add(new BasicNameValuePair("esignpdf", pdfpath));
                params.add(new BasicNameValuePair("esignpdfname", pdfName));

                FragmentActivity uploadActivity = getActivity();
                new HttpPoster(uploadActivity);
                String response = HttpPoster.post("https://www.pan.raltalio.com/mobappConnect/pUpload", params);
                JsonResponse obj = new JsonResponse(response);

                // The reply goes into the shared uploadStatus field, which onPostExecute reads
                // after this step returns.
                uploadStatus = obj.getString("updated");
                System.out.println(" Response Insert" + uploadStatus);
                uploadStatus.equals("null");
            } catch (Exception e) {
                System.out.println("Error in upload pdf" + e);
                // Any failure from reading, encoding, posting or parsing ends here, and "error"
                // makes onPostExecute mark the section's label.
                uploadStatus = "error";
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // pdfName and uploadStatus are fields shared by every upload task, so this reads
            // whatever a background step last wrote. Only "success" (exact case) or "error" (any
            // case) changes the UI; a request that throws leaves "error". Any other value shows
            // nothing.
            if(uploadStatus.equals("success")){
                Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();

            }else if(uploadStatus.equalsIgnoreCase("error")){

                // The names matched here are the second task parameters passed from onFilesPicked
                // and onActivityResult; a name not listed leaves every label unchanged.
                if("idproof".equalsIgnoreCase(pdfName)){
                    identityProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }else if("addproof".equalsIgnoreCase(pdfName)){
                    addressProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }
                else if("dobproof".equalsIgnoreCase(pdfName)){
                    dobProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }else if("fthproof".equalsIgnoreCase(pdfName)){
                    fatherProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }else if("mthproof".equalsIgnoreCase(pdfName)){
                    motherProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }else if("panproof".equalsIgnoreCase(pdfName)){
                    panProofLabel.setText(Html.fromHtml(uploadErrorHtml));
                }else if("photo".equalsIgnoreCase(pdfName)){
                    photoLabel.setText(Html.fromHtml(uploadErrorHtml));
                }else if("sign".equalsIgnoreCase(pdfName)){
                    signLabel.setText(Html.fromHtml(uploadErrorHtml));
                }


            }

        }

        @Override
        public void onPreExecute() {

            // The dialog is stored before the background step runs, so the shared field has been
            // set by the time onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Please Wait...");

        }
    }
}
