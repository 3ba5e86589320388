package com.raltalio.onlinepan.RegeneratePan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.PdfShareFragment;
import unnamed.PdfPreviewFragment;
import unnamed.EsignFailFragment;
import unnamed.DocumentFileCreator;
import unnamed.BitmapSampler;
import unnamed.PanFormFragment;
import unnamed.PanProofFragment;
import com.anggrayudi.storage.file.DocumentFileUtils;
import kotlin.Unit;
import unnamed.JsonResponse;
import unnamed.ESignFragment;
import unnamed.HttpPoster;

/**
 * The fragment is the click listener for every button bound in onViewCreated, and onClick
 * dispatches on the view id.
 */
public class RegeneratePanEsignFragment extends Fragment implements View.OnClickListener {

    /**
     * These are static, so every instance of the fragment shares them; validateDocuments clears
     * all three at the start of each run.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<String>();
    public static ArrayList<String> selectedNames = new ArrayList<String>();
    public static HashSet<String> selectedDocumentPaths = new HashSet<String>();
    public static String defaultText = "";
    /**
     * Request codes passed to the storage helper's file picker. onDocumentsSelected switches on
     * the same values to know which proof row a picked file belongs to.
     */
    public final int idProofRequestCode = 3231;
    public final int addProofRequestCode = 3232;
    public final int dobProofRequestCode = 3233;
    /**
     * Request codes for the gallery pick intents. Java requires every case value in the switch in
     * onActivityResult to differ, so these two must stay distinct.
     */
    public final int photoRequestCode = 3234;
    public final int signRequestCode = 3235;
    
    /**
     * Each task's onPreExecute assigns a new dialog here, and its onPostExecute dismisses whatever
     * this field holds at that moment.
     */
    public ProgressDialog progressDialog; 
    static final String KEY_ITEM_OTP = "data";
    static final String KEY_STATUS_OTP = "status";
    static final String KEY_DETAILS_OTP = "details";
    /**
     * JSON keys read from server responses. ReverseAuthTask uses KEY_STATUS, KEY_DETAILS,
     * KEY_AUTHTYPE and KEY_NAMEMATCH_VALUE, and OtpAuthTask uses the two OTP keys for status and
     * details.
     */
    static final String KEY_ITEM = "data";
    static final String KEY_STATUS = "status";
    static final String KEY_ERROR = "errDesc";
    static final String KEY_DETAILS = "details";
    static final String KEY_AUTHTYPE = "authType";
    static final String KEY_NAMEMATCH_VALUE = "nameMatchValue";

    public static final String DEST= "/storage/emulated/0/PDF/multiple_images.pdf";

    /**
     * validateDocuments fills these from the text of the path views, so they hold what the last
     * validation run saw, not the latest pick.
     */
    public String  idProofPath, addProofPath, dobProofPath, photoPath, signPath;
    /**
     * The three proof names come from the arguments and are only displayed; aadhaarNumber and
     * applicantName are sent with the e-sign request.
     */
    public String   idProofName="",addProofName="",dobProofName="",aadhaarNumber="",applicantName="",aadhaarName="";
    public String genderFlag="";
    /**
     * Argument value that is compared with "S-200" to choose between the OTP flow and the
     * reverse-authentication flow, both in onClick and in the retry dialogs.
     */
    public String errorCode="";
   
    /**
     * Title and message prefix for the dialogs that report ReverseAuthTask results.
     */
    public String authTitle = "Aadhaar Authentication";
    public String authMessagePrefix = "Your Aadhaar authentication  :";
    
   
    /**
     * Results of the last ReverseAuthTask call; its onPostExecute branches on authStatus, authType
     * and refundStatus.
     */
    public String authStatus = "", authDetails = "", authErrorCode="", authType = "", nameMatchValue = "";
   
    /**
     * Title, prefix and results for OtpAuthTask. otpValue holds what the user typed in
     * showOtpDialog, and EsignRequestTask sends it.
     */
    public String otpTitle = "OTP Request";
    public String otpMessagePrefix = "Your OTP Genration Details  :";
    public String otpStatus = "", otpDetails = "", otpValue ="",dateOfBirth="";
   
    /**
     * validateDocuments sets this when every check passes; the preview button does nothing while
     * it is false.
     */
    public boolean canSubmit = false;

    /**
     * Both values are sent with the e-sign request. applicationNumber also comes from the
     * arguments and is the key of every server call and every output file name.
     */
    public String applicationNumber = "",  transactionId = "";// to submit otp 
    /**
     * Holds the fragment that onClick, ReverseAuthTask or showEsignFailDialog last chose for
     * navigation.
     */
    public Fragment nextFragment = null;
    /**
     * Holds the upload response's "updated" field, or "error" when the upload threw.
     * UploadPdfTask.onPostExecute reacts only to "success" and "error".
     */
    public String uploadResult = "";
    /**
     * Authentication status and type passed in as arguments. Together with errorCode they decide
     * whether submit can skip ReverseAuthTask.
     */
    public String authTypeArg = "", authStatusArg = "";

    public Button idProofButton,addProofButton,dobProofButton,photoButton,signButton;
    public Button validateButton,submitButton;
    public TextView previewButton;
    /**
     * Status views show the picked file's name or an error message, and path views hold the path
     * that was uploaded; validateDocuments reads both.
     */
    public TextView idProofStatusView,addProofStatusView,dobStatusView,photoStatusView,signStatusView;
    public TextView idProofPathView,addProofPathView,dobProofPathView,photoPathView,signPathView;
    
    /**
     * Decoded from the paths that createDocumentFile returns for the photo and signature picks.
     */
    public  Bitmap photoBitmap, signatureBitmap;
    
    /**
     * Last parsed responses of FailedEsignPdfTask, EsignRequestTask and PreviewPdfTask; each
     * task's onPostExecute treats null as failure.
     */
    public JsonResponse failedPdfResponse = null, esignResponse = null;
    public JsonResponse previewResponse = null;
    public String esignStatus ="", esignDetails = "", esignPdfData = "";
    
    /**
     * Rendered into the status views with Html.fromHtml. validateDocuments compares the plain text
     * of that result to spot a failed upload.
     */
    public String uploadErrorHtml = "<font color=#DB1F2F>Unable to upload a file</font>";

    // path and name of the file currently being uploaded
    public String uploadFilePath = "", uploadFileName = "";

	public BitmapSampler pdfHelper;
	/**
	 * Refund flag from the reverse-auth response. It starts at "N", and a call that fails before
	 * reaching the assignment keeps the earlier value.
	 */
	public String refundStatus="N";
    
    
    /**
     * Picker helper bound to this fragment. setupStorageCallbacks routes its results into the
     * on... methods below, and its state is saved in onSaveInstanceState and restored in
     * setupStorageCallbacks.
     */
    public final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);

    /**
     * Callback for files chosen through storageHelper. It resolves the first document to a file
     * path, shows that path in the row named by requestCode, and uploads the file.
     */
    private Unit onDocumentsSelected(Integer requestCode, List<? extends DocumentFile> documentFiles) {
        // The path stays empty if resolution throws, for example when documentFiles is empty and
        // get(0) fails; the size checks below then skip the row.
        String path = "";
        try
     {

  // From API 30 the path comes from the File that FileHelper.getFileFromUri returns; older
  // releases ask DocumentFileUtils for the document's absolute path.
  if(Build.VERSION.SDK_INT >=  30) {
      File fd = FileHelper.getFileFromUri(getActivity(), documentFiles.get(0).getUri());
      path = fd.getPath();
         }else {

        path = DocumentFileUtils.getAbsolutePath(documentFiles.get(0), getActivity());
        File file = new File(path);

         }
        
     }
     catch (Exception e)
     {
         // The failure is only logged. With a non-empty list the row then shows an empty path and,
         // because "" matches no extension, the upload-error message.
         System.out.println(" exception in setupSimpleStorage" + e);
     }
        
        // Each case runs the same steps for its row: show the path and the file's display name,
        // then upload an image through DocumentFileCreator or a PDF directly.
        switch (requestCode)
        {
            case idProofRequestCode:
                if (documentFiles.size() > 0)
                {
                       
                    idProofPathView.setText(path);
                    idProofStatusView.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));
                    File file1 = new File(path);
                    // Size in bytes, used only by the log line below.
                    double bytes = file1.length();

                    // The extension test ignores case because it upper-cases the path first:
                    // "/x/scan.Jpg" becomes "/X/SCAN.JPG", which ends with ".JPG", so the image
                    // branch runs. Images go through createDocumentFile, and the path it returns
                    // is the one uploaded.
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                        DocumentFileCreator createPdf = new DocumentFileCreator(getActivity());
                        // The second argument is the same key that UploadPdfTask sends as the file
                        // name and uses to pick the status view when an upload fails.
                        String pdf = createPdf.createDocumentFile("image", "idproof", path);
                        String[] arrstr1 = { pdf, "idproof" };
                        UploadPdfTask upload = new UploadPdfTask();
                        // execute takes the array as varargs: index 0 is the path to upload and
                        // index 1 is the row key.
                        upload.execute(arrstr1);
                    } 
                    else if (path.toUpperCase().endsWith(".PDF"))
                    {
                        // A PDF is uploaded unchanged from the picked path.
                        String[] arrstr1 = { path, "idproof" };
                        UploadPdfTask upload = new UploadPdfTask();
                        upload.execute(arrstr1);
                    }
                    else {
                        // Any other extension is rejected without an upload, and the error text
                        // also makes validateDocuments refuse to proceed.
                        idProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }

                    System.out.println("File1111 size in MB is :" + (bytes / 1024.0));

                      System.out.println("path" + file1);
                }
                break;
            // Same flow as the identity row, under the key "addproof".
            case addProofRequestCode:
                if (documentFiles.size() > 0)
                {
                    
                   
                    addProofPathView.setText(path);
                    addProofStatusView.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));
                    
                    File file1 = new File(path);
                    double bytes = file1.length();
                    
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                    	DocumentFileCreator createPdf = new DocumentFileCreator(getActivity());
                    	String pdf = createPdf.createDocumentFile("image", "addproof", path);
                    	String[] arrstr1 = { pdf, "addproof" };
                    	UploadPdfTask upload = new UploadPdfTask();
                		upload.execute(arrstr1);
					}
                    else if (path.toUpperCase().endsWith(".PDF"))
                    {
                    	String[] arrstr1 = { path, "addproof" };
                    	UploadPdfTask upload = new UploadPdfTask();
                 		upload.execute(arrstr1);
					}
                    else {
                        addProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }

                    System.out.println("File22222 size in MB is :" + (bytes / 1024.0));
                }
                break;
            // Same flow again, under the key "dobproof".
            case dobProofRequestCode:
                if (documentFiles.size() > 0)
                {
                    
                    dobProofPathView.setText(path);
                    dobStatusView.setText(DocumentFileUtils.getFullName(documentFiles.get(0)));
                    
                    File file1 = new File(path);
                    double bytes = file1.length();
                	
                    if (path.toUpperCase().endsWith(".JPEG") || path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".PNG")){
                    	DocumentFileCreator createPdf = new DocumentFileCreator(getActivity());
                    	String pdf = createPdf.createDocumentFile("image", "dobproof", path);
                    	String[] arrstr1 = { pdf, "dobproof" };
                   	UploadPdfTask upload = new UploadPdfTask();
                		upload.execute(arrstr1);
					}
                    else if (path.toUpperCase().endsWith(".PDF"))
                    {
                    	String[] arrstr1 = { path, "dobproof" };
                    	UploadPdfTask upload = new UploadPdfTask();
                 		upload.execute(arrstr1);
					}
                    else {
                        dobStatusView.setText(Html.fromHtml(uploadErrorHtml));
                    }

                    System.out.println("File33333 size in MB is :" + (bytes / 1024.0));
                }
                break;
        }
        return null;
    }

    /**
     * Handles both the storage-access-granted and the folder-selected callbacks, and only reports
     * the folder's absolute path in a toast.
     */
    private Unit onFolderSelected(Integer requestCode, DocumentFile documentFile) {
        String folderPath = DocumentFileUtils.getAbsolutePath(documentFile, getActivity());
        String text = "Folder selected: " + folderPath;
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();

        return null;
    }

    /**
     * Reports a file created through storageHelper by its name.
     */
    private Unit onFileCreated(Integer requestCode, DocumentFile createdFile) {
        String text = "File created: " + createdFile.getName();
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();

        return null;
    }

    // enable simpleStorage here
    public final void setupStorageCallbacks(Bundle savedInstanceState) {
        // The bundle is null on first creation, so restoring happens only when the fragment is
        // rebuilt from saved state.
        if (savedInstanceState != null) {
            storageHelper.onRestoreInstanceState(savedInstanceState);
        }
        
        storageHelper.setOnStorageAccessGranted((requestCode, documentFile) -> RegeneratePanEsignFragment.this.onFolderSelected(requestCode, documentFile));
        storageHelper.setOnFileSelected((requestCode, documents) -> RegeneratePanEsignFragment.this.onDocumentsSelected(requestCode, documents));
        storageHelper.setOnFolderSelected((requestCode, folder) -> RegeneratePanEsignFragment.this.onFolderSelected(requestCode, folder));
        storageHelper.setOnFileCreated((requestCode, createdFile) -> RegeneratePanEsignFragment.this.onFileCreated(requestCode, createdFile));

    }

    /**
     * Receives the gallery picks for the photo and the signature, which use startActivityForResult
     * instead of storageHelper. Results other than RESULT_OK are ignored, so a cancelled pick
     * leaves the row unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent)
    {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        System.out.println("in Esign" + requestCode + "resultcode" + resultCode + "gata" + imageReturnedIntent);
        
        if (resultCode == Activity.RESULT_OK)
        {
            System.out.println("requestCode" + requestCode);
            switch (requestCode)
            {
                case photoRequestCode:
                {
                    // The picked image's content URI, queried for MediaStore's DATA column to get
                    // a file-system path.
                    Uri photoUri = imageReturnedIntent.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };

                    Cursor cur = getActivity().getContentResolver().query(photoUri, filePathColumn, null, null, null);
                    // The first row is read directly; the query names one URI, so one row is
                    // expected.
                    cur.moveToFirst();
                    
                    String photoPath1 = cur.getString(cur.getColumnIndex(filePathColumn[0]));
                    cur.close();
                    
                    // The picked image goes through createDocumentFile, and the returned path is
                    // stored in the path view. validateDocuments therefore checks the size of that
                    // returned file, not the original one.
                    DocumentFileCreator createPdf = new DocumentFileCreator(getActivity());
                    String pdf = createPdf.createDocumentFile("photo", "photo", photoPath1);
                    photoPathView.setText(pdf);
                    // The status view shows the original gallery path.
                    photoStatusView.setText(photoPath1);
                    
                    photoBitmap = BitmapFactory.decodeFile(pdf);
                    // Uploaded under the key "photo", which UploadPdfTask uses to choose the
                    // status view if the upload fails.
                    String[] pdfUrl = { pdf, "photo" };
                    UploadPdfTask upload = new UploadPdfTask();
                    upload.execute(pdfUrl);
                    break;
                }
                // Same flow as the photo case, under the "sign" key; it also logs the original
                // file's size before calling createDocumentFile.
                case signRequestCode:
                {
                    Uri photoUri = imageReturnedIntent.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cur = getActivity().getContentResolver().query(photoUri, filePathColumn, null, null, null);
                    cur.moveToFirst();
                    
                    String photoPath1 = cur.getString(cur.getColumnIndex(filePathColumn[0]));
                    
                    DocumentFileCreator fileCreated = new DocumentFileCreator(getActivity());
                    
                    File file1 = new File(photoPath1);
                    double bytes = file1.length();
                    System.out.println("signature size in KB is :" + (bytes / 1024.0));

                    // The cursor is closed only after the path has been read from it.
                    cur.close();
                    String pdf = fileCreated.createDocumentFile("sign", "sign", photoPath1);
                    signatureBitmap = BitmapFactory.decodeFile(pdf);
                    signPathView.setText(pdf);
                    signStatusView.setText(photoPath1);
                    String[] pdfUrl = { pdf, "sign" };
                    UploadPdfTask upload = new UploadPdfTask();
                    upload.execute(pdfUrl);
                    break;
                }
            }
        }
    }

   /**
    * The three proof buttons open storageHelper's picker limited to images and PDFs, the photo and
    * signature buttons open the gallery, and validate, preview and submit drive the later steps.
    */
   @Override
public void onClick(View view) // for button click
   {
	   if (view.getId()==R.id.btnpoi)
	   {
	    	// MIME filters accepting any image type or a PDF.
	    	String []filetype = new String[]{"image/*","application/pdf"};
			storageHelper.openFilePicker(idProofRequestCode,false,filetype);
			 	}
	   if (view.getId()==R.id.btnpoa)
	   {
	    	String []filetype = new String[]{"image/*","application/pdf"};
			storageHelper.openFilePicker(addProofRequestCode,false,filetype);
			    	}
	   if (view.getId()==R.id.btnpodob)
	   {
	    	String []filetype = new String[]{"image/*","application/pdf"};
			storageHelper.openFilePicker(dobProofRequestCode,false,filetype);
			    	
	    	}
	   if (view.getId()==R.id.btnpickphoto)
	   {
		   // ACTION_PICK on external images; the result returns to onActivityResult with
		   // photoRequestCode.
		   Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
           startActivityForResult(galleryIntent, photoRequestCode);
	    	}
	   if (view.getId()==R.id.btnpicksign)
	   {
	    	Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        startActivityForResult(galleryIntent, signRequestCode);
           }
	   if (view.getId()==R.id.btnchk)
	   {
	    	// Validation also reveals the submit button when every check passes.
	    	validateDocuments();
		    System.out.println("list of documents path" + selectedDocumentPaths + "And size" + selectedDocumentPaths.size());
	    	}
	   if (view.getId()==R.id.btnpreview)
	   {
	    	// Preview does nothing until validateDocuments has set canSubmit.
	    	if (canSubmit)
	        {
	    		PreviewPdfTask pdf = new PreviewPdfTask();
	            pdf.execute();
	        }
	    	}
	   if (view.getId()==R.id.btnaadharauth)
	   {
			 // equalsIgnoreCase on a string literal returns false for null, so missing arguments
			 // fall through to ReverseAuthTask instead of throwing. Either errorCode "S-200", or
			 // status argument "Y" with type argument "2", opens the e-sign screen directly.
			 if ("S-200".equalsIgnoreCase(errorCode) || ("Y".equalsIgnoreCase(authStatusArg) && "2".equalsIgnoreCase(authTypeArg))) {
				    	nextFragment = new ESignFragment();
				    	Bundle extras = new Bundle();
				    	// ESignFragment receives the application number and fixed form and
				    	// application types.
				    	extras.putString("appNo", applicationNumber);
				    	extras.putString("formType", "EPAN");
						extras.putString("applType", "ESIGN");
				    	nextFragment.setArguments(extras);
		            		// commitAllowingStateLoss lets the replacement go through even if the
		            		// activity has already saved its state.
		            		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container1, nextFragment, "EsignWebFrag").commitAllowingStateLoss();
			            }
			            else {
			            	// Otherwise the server is asked for the current authentication result,
			            	// and ReverseAuthTask picks the next screen or dialog.
			            	ReverseAuthTask pd = new ReverseAuthTask();
			    			pd.execute();
			            }
	    	}
		   
           }
           
           
   /**
    * Downloads the application preview from the server as Base64, writes it into the app's cache
    * directory, then opens it in an external PDF viewer.
    */
   public class PreviewPdfTask extends AsyncTask<Void, Void, Void> {
        
       @Override
       public void onPreExecute() {
           super.onPreExecute();
           progressDialog=ProgressDialog.show(getActivity(),"",  " Please Wait...");
       }
        
        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePairs;
                // The 5 is only an initial capacity; one pair is added.
                nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("applNo", applicationNumber));
                HttpPoster httpPoster = new HttpPoster(getActivity());
                String resp = httpPoster.post("https://app.service.example/mobappConnect/previewpdfESIGN", nameValuePairs);
                previewResponse = new JsonResponse(resp);
                                    
                    try {
                    	if (previewResponse != null) {
                        
                        // "EncdPdf" holds the Base64 document body.
                        String pdfdata = previewResponse.getString("EncdPdf");
                        
                    	// The cache directory belongs to this app, and mkdirs creates it if it is
                    	// missing.
                    	String dir = getActivity().getCacheDir() + "/";
                		File folder = new File(dir);
               
   	             	if (!folder.exists()) {
   	               		folder.mkdirs();
   	             	   	}
   			   			// The file name is the same every time and the stream opens with append
   			   			// set to false, so each preview replaces the one before.
   			   			File outPutFile = new File(folder, "previewEsignPan.pdf"); // name of pdf
   	              
   			   			// NO_OPTIONS decodes plain Base64 with no extra flags.
   			   			byte[] decodeString = Base64.decode(pdfdata, Base64.NO_OPTIONS);
   			   			FileOutputStream os = new FileOutputStream(outPutFile, false);
	              
   				   		os.write(decodeString);
   				   		os.flush();
   				   		os.close();
   	             	}
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        // A decode or write failure clears previewResponse, so onPostExecute shows
                        // the error toast instead of opening the file.
                        previewResponse = null;
                    }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A non-null response means the file was written. It is shared through the
            // FileProvider authority with a read grant, so the viewer gets a content URI instead
            // of the private cache path.
            if (previewResponse != null) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
            	
        		// Rebuilds the same cache path that doInBackground wrote.
        		File selectedFile = new File(getActivity().getCacheDir() + "/", "previewEsignPan.pdf");
        		Uri path =FileProvider.getUriForFile(getActivity(),"com.raltalio.onlinepan.provider", selectedFile);
        		
        		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        		intent.setDataAndType(path, "application/pdf");
        		startActivity(intent);
        		
			} else {
				Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();
			}
          
        }
       
    }

   
   /**
    * Sends the user's OTP and the applicant details to request the e-signed document, saves the
    * returned Base64 PDF in the external PDF folder, and opens the screen that matches the
    * outcome.
    */
   public class EsignRequestTask extends AsyncTask<Void, Void, Void> {
	   
	   @Override
	   public void onPreExecute() {
	       super.onPreExecute();
	       progressDialog=ProgressDialog.show(getActivity(),"",  " Please Wait...");
	   }
	   @Override
	   @SuppressLint("NewApi")
	   public Void doInBackground(Void... params) {
	       try {
	           List<NameValuePair> nameValuePairs;
	           nameValuePairs = new ArrayList<NameValuePair>(5);
	           // Request fields: the application number, the OTP from showOtpDialog,
	           // transactionId, the applicant's number, the signer name built in onViewCreated,
	           // and two fixed flags.
	           nameValuePairs.add(new BasicNameValuePair("appNo", applicationNumber));
	           nameValuePairs.add(new BasicNameValuePair("otp", otpValue));
	           nameValuePairs.add(new BasicNameValuePair("dmtxnId", transactionId));
	           nameValuePairs.add(new BasicNameValuePair("aadhaarNo", aadhaarNumber));
	           nameValuePairs.add(new BasicNameValuePair("signernm", applicantName));
	           nameValuePairs.add(new BasicNameValuePair("isPhotoSignStamp", "Y"));
	           nameValuePairs.add(new BasicNameValuePair("sts", "EPAN"));
	           
	           HttpPoster httpPoster = new HttpPoster(getActivity());
	           String resp = httpPoster.post("https://app.service.example/mobappConnect/objEsignRequest", nameValuePairs);
	           esignResponse = new JsonResponse(resp);
	           if (esignResponse != null) {
	        	   // esignstatus selects the branch: "Y" writes "<appNo>.pdf", "N" or "R" write
	        	   // "<appNo>_failed.pdf", and any other value writes nothing. For application
	        	   // number 123, a "Y" response becomes PDF/123.pdf under external storage.
	        	   esignStatus = esignResponse.getString("esignstatus");
	        	   esignDetails = esignResponse.getString("esigndetails");
	        	   
				if ("Y".equalsIgnoreCase(esignStatus)) {
					esignPdfData = esignResponse.getString("esignpdf");

					// Shared external folder named PDF, created if missing. The file names written
					// here must match the pdfname arguments that onPostExecute passes on.
					String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
					File folder = new File(dir);

					if (!folder.exists()) {
						folder.mkdirs();
					}
					File outPutFile = new File(dir + "", applicationNumber + ".pdf"); // name of pdf

					byte[] decodeString = Base64.decode(esignPdfData, Base64.NO_OPTIONS);
					FileOutputStream os = new FileOutputStream(outPutFile, false);

					os.write(decodeString);
					os.flush();
					os.close();
				}else if ("N".equalsIgnoreCase(esignStatus) || "R".equalsIgnoreCase(esignStatus)) {
					esignPdfData = esignResponse.getString("esignpdf");

					String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
					File folder = new File(dir);

					if (!folder.exists()) {
						folder.mkdirs();
					}
					File outPutFile = new File(dir + "", applicationNumber + "_failed.pdf"); // name of pdf

					byte[] decodeString = Base64.decode(esignPdfData, Base64.NO_OPTIONS);
					FileOutputStream os = new FileOutputStream(outPutFile, false);

					os.write(decodeString);
					os.flush();
					os.close();
				}
			}
	       }
	       catch(Exception e) {
	           System.out.println("Exception in update otp response>>>" + e);
	           // Clearing the status makes onPostExecute show the retry toast when the response
	           // had already been parsed. If the exception came before esignResponse was assigned,
	           // the field keeps its earlier value, which is null on a first run, and no screen or
	           // toast follows.
	           esignStatus = "";
	       }
	       return null;
	   }

	   @Override
	   public void onPostExecute(Void result) {
	       super.onPostExecute(result);
	       progressDialog.dismiss();
	       
	       // The comparisons here are case-sensitive, unlike those in doInBackground, so only
	       // exactly "Y", "N" or "R" navigate. Any other value, including the empty status set
	       // after an exception, shows the toast.
	       if (esignResponse != null) {
	    	   
	    	   if ("Y".equals(esignStatus)) {
	    		   // PdfPreviewFragment receives the application number and the same file name
	    		   // that doInBackground wrote.
	    		   Fragment nextFragment = new PdfPreviewFragment();
	    		   Bundle args = new Bundle();
	    		   args.putString("app_Number", applicationNumber);
	    		   args.putString("pdfname", applicationNumber + ".pdf" );
	    		   nextFragment.setArguments(args);
	    		   ((ReGenPAN) getActivity()).showFragment(nextFragment);

		}
	    	   else if ("N".equals(esignStatus) || "R".equals(esignStatus)) {
		    		   
		    		   // Failure or rejection goes to PdfShareFragment with the "_failed" file
		    		   // name.
		    		   Fragment nextFragment = new PdfShareFragment();
		    		   Bundle args = new Bundle();
		    		   args.putString("app_Number", applicationNumber);
		    		   args.putString("pdfname", applicationNumber + "_failed.pdf" );
		    		   nextFragment.setArguments(args);
		    		   ((ReGenPAN) getActivity()).showFragment(nextFragment);

	    	   }			  
			else {	
				Toast.makeText(getActivity(), "There is some problem please try after somtime", Toast.LENGTH_SHORT).show();
			}
	       }
	   		
   }
  }
   /**
    * Asks the server for the document generated when e-sign could not be completed, saves it as
    * "<appNo>_failed.pdf" in the external PDF folder, and opens PdfShareFragment for it.
    * OtpAuthTask starts this task when OTP generation returns "N".
    */
   public class FailedEsignPdfTask extends AsyncTask<Void, Void, Void> {
       // Eesign failed case  Pdf genrate
       @Override
       public void onPreExecute() {
           super.onPreExecute();
           progressDialog=ProgressDialog.show(getActivity(),"",  " Please Wait...");
       }
        
        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePairs;
                nameValuePairs = new ArrayList<NameValuePair>(5);
                // This endpoint's key is spelled appno.
                nameValuePairs.add(new BasicNameValuePair("appno", applicationNumber));
                
                HttpPoster httpPoster = new HttpPoster(getActivity());
                String resp = httpPoster.post("https://app.service.example/mobappConnect/Genretefailesign", nameValuePairs);
                failedPdfResponse = new JsonResponse(resp);
                // Any status other than "success" (compared ignoring case) nulls the response, so
                // nothing is written and onPostExecute shows the error toast.
                if (!"success".equalsIgnoreCase(failedPdfResponse.getString("status"))) {
                    failedPdfResponse = null;
                }
                    if (failedPdfResponse != null && "success".equalsIgnoreCase(failedPdfResponse.getString("status"))) {
                        String pdfdata = failedPdfResponse.getString("EncdPdf");
                        
                    	String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
               			File folder = new File(dir);
	             	if (!folder.exists())
	             		folder.mkdirs();
			   			// This is the same name as EsignRequestTask's failure file, so each of the
			   			// two tasks overwrites the other's output.
			   			File outPutFile = new File(folder, applicationNumber+"_failed" + ".pdf"); // name of pdf
	              
			   			byte[] decodeString = Base64.decode(pdfdata, Base64.NO_OPTIONS);
			   			FileOutputStream os = new FileOutputStream(outPutFile, false);
	              
				   		os.write(decodeString);
				   		os.flush();
				   		os.close();
                    }
            }
            catch(Exception e) {
                e.printStackTrace();
                failedPdfResponse = null;
            }
            return null;
        }
        
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Non-null only when the status was success and the file was written without an
            // exception.
            if (failedPdfResponse != null) {
            	Fragment nextFragment = new PdfShareFragment();
    		   	Bundle args = new Bundle();
    		   	args.putString("app_Number", applicationNumber);
    		   	args.putString("pdfname", applicationNumber+"_failed"+ ".pdf" );
    		   	nextFragment.setArguments(args);
    		   	((ReGenPAN) getActivity()).showFragment(nextFragment);
			}else {
				Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();
			}
          
        }
       
    }
/**
 * Uploads one file for the current application: it reads the file's bytes, Base64-encodes them,
 * and posts them with the row key as the file name. Both picker paths launch it with {path, key};
 * the result lands in uploadResult and onPostExecute reports it for the matching row.
 */
public class UploadPdfTask extends AsyncTask<String, Void, String>
{
        
        @Override
        public void onPreExecute() {
            progressDialog=ProgressDialog.show(getActivity(),"",  " Please Wait...");
        }
        
        @Override
        public String doInBackground(String... params) {
            
            // params[0] is the file path and params[1] is the row key. Both are kept in fields so
            // onPostExecute can tell which status view to mark.
            uploadFilePath = params[0];
            
            uploadFileName = params[1];
            System.out.println("file path" + uploadFilePath + "file name" + uploadFileName);
            try {               
                Context context = getActivity();
                DocumentFileCreator createPdf = new DocumentFileCreator(context);
                // readFileBytes is asked for the whole file, and those bytes are what get encoded.
                byte[] pdfBytes = createPdf.readFileBytes(uploadFilePath);
                
                // Commons-codec Base64 without line breaks, turned into a String for the form
                // field.
                byte[] encodeBase64 = org.apache.commons.codec.binary.Base64.encodeBase64(pdfBytes);
                String strEncode = new String(encodeBase64);
                String strData = new String(pdfBytes, StandardCharsets.UTF_8);
                
                System.out.println("pdfpath length" + strEncode.length());

                List<NameValuePair> nameValuePairs;
                nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("appNo", applicationNumber));
                nameValuePairs.add(new BasicNameValuePair("esignpdf", strEncode));
                nameValuePairs.add(new BasicNameValuePair("esignpdfname", uploadFileName));

               
                HttpPoster httpPoster = new HttpPoster(getActivity());
                String resp = httpPoster.post("https://app.service.example/mobappConnect/pUpload", nameValuePairs);
                JsonResponse responseData;
                responseData = new JsonResponse(resp);
                // The server's "updated" field decides the outcome, and "success" is the only
                // value treated as done.
                uploadResult = responseData.getString("updated");
                System.out.println(" Response Insert" + uploadResult);
                uploadResult.equals("null");
            }
            catch (Exception e) {
                System.out.println("Error in upload pdf" + e);
                // Marks the upload as failed, so onPostExecute flags the row.
                uploadResult = "error";
                
            }
            
            return null;
        }
        
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            
            // Values other than "success" and "error" produce no message and leave the status view
            // as it was.
            if (uploadResult.equals("success")) {
                Toast.makeText(getActivity(), "Your Esign documents is uploaded successfully", Toast.LENGTH_LONG).show();
            }
            else if (uploadResult.equalsIgnoreCase("error")) {
                // The row key from params[1] selects the status view. Showing uploadErrorHtml
                // there also makes validateDocuments refuse to proceed.
                if ("idproof".equalsIgnoreCase(uploadFileName)) {
                    idProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                }
                else if ("addproof".equalsIgnoreCase(uploadFileName)) {
                    addProofStatusView.setText(Html.fromHtml(uploadErrorHtml));
                }
                else if ("dobproof".equalsIgnoreCase(uploadFileName)) {
                    dobStatusView.setText(Html.fromHtml(uploadErrorHtml));
                }
                else if ("photo".equalsIgnoreCase(uploadFileName)) {
                    photoStatusView.setText(Html.fromHtml(uploadErrorHtml));
                }
                else if ("sign".equalsIgnoreCase(uploadFileName)) {
                    signStatusView.setText(Html.fromHtml(uploadErrorHtml));
                }
            }
        }
        
}
/**
 * Asks the server for the result of the authentication done for this application, then routes the
 * user by status, authentication type and refund flag.
 */
public class ReverseAuthTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		public void onPreExecute() {
		    super.onPreExecute();
		    progressDialog=ProgressDialog.show(getActivity(),"",  " Please Wait...");
		}
		
		@Override
		@SuppressLint("NewApi")
		public Void doInBackground(Void... params) {
		    try {
		
		       
		    	List<NameValuePair> nameValuePairs;
	    		// The 3 is only a capacity hint; two pairs are sent.
	    		nameValuePairs = new ArrayList<NameValuePair>(3);
		        // Adding data to nameValuePairs local variable
	    		nameValuePairs.add(new BasicNameValuePair("appNo", applicationNumber));
				nameValuePairs.add(new BasicNameValuePair("formType", "EPAN"));
		        HttpPoster httpPoster = new HttpPoster(getActivity());
		        String resp = httpPoster.post("https://app.service.example/mobappConnect/reverseAuth", nameValuePairs);
		
		        JsonResponse responseData = new JsonResponse(resp);
		        // Each field replaces the previous call's value. On an exception only authStatus
		        // is reset, to "", which sends onPostExecute into its final branch with whatever
		        // details and error code were stored last.
		        authStatus = responseData.getString(KEY_STATUS);
		        authDetails = responseData.getString(KEY_DETAILS);
		        authErrorCode = responseData.getString("errCode");
		        authType = responseData.getString(KEY_AUTHTYPE);
		        nameMatchValue = responseData.getString(KEY_NAMEMATCH_VALUE);
		         refundStatus =  responseData.getString("pymntRfndSts");
		       
		    }
		    catch (Exception e) {
		        System.out.println("SSSSSSSSSSSSSSSSSSSSSSSS>>>>>>>>EEEEEEEEEEEEEEE>>>>>>>>" + e);
		        authStatus = "";
		    }
		    return null;
		}
		
		@Override
		public void onPostExecute(Void result) {
			  super.onPostExecute(result);
			    progressDialog.dismiss();
			    // For status "Y", type "2" opens the e-sign screen, while "3", "6", "7" and "R"
			    // show an edit dialog with that type's message; any other type shows nothing
			    // further.
			    if(authStatus.equals("Y")){
			            
				        	System.out.println("str22 = "+authStatus+"str66"+authType);
				        	   if("2".equalsIgnoreCase(authType)) { 
				        	    	
	   	  	 	        	   	nextFragment = new ESignFragment();
		    		    		Bundle extras = new Bundle();
		    		    		extras.putString("appNo", applicationNumber);
		    		   	extras.putString("formType", "EPAN");
		    		   	extras.putString("applType", "ESIGN");
		    		   	nextFragment.setArguments(extras);
		            		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container1, nextFragment, "EsignWebFrag").commitAllowingStateLoss();
			            
			            }
			         else if("3".equalsIgnoreCase(authType)){
			    			showEsignEditDialog(getResources().getString(R.string.finger_esign_success), authTitle);
			            }else if("6".equalsIgnoreCase(authType)){
			           
			            	showEsignEditDialog(getResources().getString(R.string.finger_esign_notapplicable), authTitle);
                              
			            }else if("7".equalsIgnoreCase(authType)){
			            	// Types "7" and "R" share the unavailable message.
			            	showEsignEditDialog(getResources().getString(R.string.finger_esign_unavailable), authTitle);
			            }else if("R".equalsIgnoreCase(authType)){
			              showEsignEditDialog(getResources().getString(R.string.finger_esign_unavailable), authTitle);
			            }
			            
			    }else if(authStatus.equals("N") && "N".equals(refundStatus)){
			    	
			    	   if("2".equalsIgnoreCase(authType)){
		           	showEsignFailDialog(getResources().getString(R.string.esign_fail_msg), authTitle);
		            }else if("3".equalsIgnoreCase(authType)){
			            	showEsignFailDialog(getResources().getString(R.string.biometric_failed), authTitle);
			            }else if("6".equalsIgnoreCase(authType)){
			            	
			            	showEsignFailDialog(getResources().getString(R.string.biometric_failed), authTitle);
                              
			            }else if("7".equalsIgnoreCase(authType)){
			            	showEsignFailDialog(getResources().getString(R.string.biometric_failed), authTitle);
			            }else if("R".equalsIgnoreCase(authType)){
			              showEsignFailDialog(getResources().getString(R.string.biometric_failed), authTitle);
			            }else{
			              showEsignFailDialog(getResources().getString(R.string.biometric_failed), authTitle);
			            }
			    }else if(authStatus.equals("N") && "Y".equals(refundStatus)){
			    	 // Status "N" with refund "Y" shows the server's details, then finishes the
			    	 // activity.
			    	 showRefundDialog(authDetails);
			    	
			    }else if (authStatus.equals("E")) {
			        // Status "E" offers a retry; the message joins the prefix, status, details,
			        // error code and type.
			        showTryAgainDialog(authMessagePrefix + "Status" + authStatus + "Details" + " : " + authDetails + "Error" + " : " + authErrorCode
			            + "Auth Type" + authType, authTitle);
			    }else {
				    // Any other status, including the "" set after an exception, finishes the
				    // activity once the message is acknowledged.
				    showFinishDialog(authDetails + "  " + "," + "  " + authErrorCode, authTitle);
			    }
			}
		}
/**
 * Asks the server to generate an OTP for this application and, if that succeeds, prompts the user
 * for it. The retry dialogs start this task when errorCode is "S-200".
 */
public class OtpAuthTask extends AsyncTask<Void, Void, Void> {
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog=ProgressDialog.show(getActivity(),"",  " Please Wait...");
    }
    
    @Override
    @SuppressLint("NewApi")
    public Void doInBackground(Void... params) {
        try {

           
            	List<NameValuePair> nameValuePairs;
        		nameValuePairs = new ArrayList<NameValuePair>(5);
        		nameValuePairs.add(new BasicNameValuePair("appNo", applicationNumber));
				nameValuePairs.add(new BasicNameValuePair("formType", "EPAN"));
                HttpPoster httpPoster = new HttpPoster(getActivity());
                String resp = httpPoster.post("https://app.service.example/mobappConnect/otpAuthAction", nameValuePairs);

                JsonResponse responseData = new JsonResponse(resp);
                // On an exception neither field is reset, so onPostExecute sees the values from
                // the last successful call, or the initial empty strings.
                otpStatus = responseData.getString(KEY_STATUS_OTP);
                otpDetails = responseData.getString(KEY_DETAILS_OTP);
               
           
        }
        catch (Exception e) {
            System.out.println("SSSSSSSSSSSSSSSSSSSSSSSS>>>>>>>>EEEEEEEEEEEEEEE>>>>>>>>" + e);
        }
        return null;
    }
    
    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
    // "Y" opens the OTP prompt, "N" falls back to fetching the failed-e-sign document, "E" offers
    // Try Again, and anything else, including an empty status, offers Retry or Edit.
    if (otpStatus.equals("Y")) {
    	showOtpDialog();
    }
    else if (otpStatus.equals("N")) {
    	FailedEsignPdfTask pd = new FailedEsignPdfTask();
		pd.execute();
    }
    else if (otpStatus.equals("E")) {
        showTryAgainDialog(otpMessagePrefix + "Status" + otpStatus + "Details" + otpDetails, otpTitle);
    }else {
	    showAuthRetryDialog(otpMessagePrefix + "Status" + otpStatus + "Details" + otpDetails, otpTitle);
    }
  }
}
    /**
     * Retry reruns whichever flow errorCode selects, Edit stacks a PanFormFragment in the second
     * container, and Cancel only closes the dialog. Back presses do not cancel it, so the user
     * must press one of the three buttons.
     */
    public final void showAuthRetryDialog(String message,String title)
    {
        AlertDialog.Builder validateDocumentDialog = new AlertDialog.Builder(getActivity());
        validateDocumentDialog.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Retry", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            	dialog.dismiss();
            	
            	// Same "S-200" rule as in onClick: the OTP flow for that code, reverse
            	// authentication otherwise.
            	if ("S-200".equalsIgnoreCase(errorCode)) {
            		OtpAuthTask eSign = new OtpAuthTask();
                    eSign.execute();
            	}
            	else {
            		ReverseAuthTask eSign = new ReverseAuthTask();
                    eSign.execute();
            	}
            }
        }).setNegativeButton("Edit", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                Fragment nextFragment = new PanFormFragment();
                // add rather than replace, so the form is placed over whatever the second
                // container already holds.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container2, nextFragment, "ChangeAadhaarAuth_Fragment").commitAllowingStateLoss();
            }
        }).setNeutralButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        AlertDialog showApplicationId = validateDocumentDialog.create();
        showApplicationId.show();
    }
    /**
     * Edit opens PanProofFragment with the message and the current authType so the proofs can be
     * changed; OK only closes the dialog.
     */
    public final void showEsignEditDialog(final String  message,String title)
    {
        AlertDialog.Builder validateDocumentDialog = new AlertDialog.Builder(getActivity());
        validateDocumentDialog.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Edit", new DialogInterface.OnClickListener()
        {
           
			public void onClick(DialogInterface dialog, int id)
            {
               
				System.out.println(message+"type:"+authType);
            	    Fragment fragment = new PanProofFragment(); 
 					Bundle bundle = new Bundle();
 					bundle.putString("app_type", "ESIGN");
 					bundle.putString("appno", applicationNumber);
 					bundle.putString("auth_type_msg", message);
 					bundle.putString("auth_type", authType);
 					fragment.setArguments(bundle);
 		 		    // Unlike the commitAllowingStateLoss calls elsewhere, a plain commit throws
 		 		    // IllegalStateException if the activity has already saved its state.
 		 		    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container1, fragment,"Directesignfrg").commit(); 
                    dialog.dismiss();
            }
        }).setNegativeButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            	
                dialog.dismiss();
            }
        });
        AlertDialog showApplicationId = validateDocumentDialog.create();
        showApplicationId.show();
    }
    
    /**
     * Checks the five rows and, only when all of them pass, sets canSubmit and shows the submit
     * button. A failing run leaves canSubmit and the button as they were.
     */
    public final void validateDocuments()
    {
        selectedPaths.clear();
        selectedNames.clear();
        selectedDocumentPaths.clear();

        boolean canProceed = true;
        
        try {
        	
        	// A path view that still reads "Please Select" counts as not chosen; any other text is
        	// treated as a path.
        	idProofPath = idProofPathView.getText().toString();
            addProofPath = addProofPathView.getText().toString();
            dobProofPath = dobProofPathView.getText().toString();
            photoPath = photoPathView.getText().toString();
            signPath = signPathView.getText().toString();
        	
            if (idProofPath.equals("Please Select")) {
                idProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + " choose a " + "file" + "</font>"));
                canProceed = false;
            }
            if (addProofPath.equals("Please Select")) {
                addProofStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + " choose a " + "file" + "</font>"));
                canProceed = false;
            }
            if (dobProofPath.equals("Please Select")) {
                dobStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + " choose a " + "file" + "</font>"));
                canProceed = false;
            }
            if (photoPath.equals("Please Select")) {
                photoStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + " choose a " + "file" + "</font>"));
                canProceed = false;
            }
            else {
                File photoFile = new File(photoPath);
                // Integer division floors the size in KB: a 31,743-byte file gives 30 and passes,
                // while a 31,744-byte file gives 31 and is refused.
                long lenPhoto = photoFile.length() / 1024;

                if (lenPhoto > 30) {
                    photoStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + "select less then " + "30 KB" + " file" + "</font>"));
                    canProceed = false;
                }
            }
            if (signPath.equals("Please Select")) {
                signStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + " choose a " + "file" + "</font>"));
                canProceed = false;
            	}
            else {
                File signFile = new File(signPath);
                // The signature uses the same floor with a 60 KB limit, so files of up to 62,463
                // bytes pass.
                long lenPhoto = signFile.length() / 1024;

                if (lenPhoto > 60) {
                    signStatusView.setText(Html.fromHtml("<font color=#DB1F2F>Please " + "select less then " + "60 KB" + " file" + "</font>"));
                    canProceed = false;
                }
            }
            
            System.out.println("error msg" + idProofStatusView.getText().toString());
            // Html.fromHtml drops the font tag, so a status view showing uploadErrorHtml reads
            // exactly "Unable to upload a file"; any row in that state blocks submission.
            if ("Unable to upload a file".equalsIgnoreCase(idProofStatusView.getText().toString()) 
             || "Unable to upload a file".equalsIgnoreCase(addProofStatusView.getText().toString()) 
             || "Unable to upload a file".equalsIgnoreCase(dobStatusView.getText().toString())
             || "Unable to upload a file".equalsIgnoreCase(photoStatusView.getText().toString())
             || "Unable to upload a file".equalsIgnoreCase(signStatusView.getText().toString())){
				canProceed = false;
        }
        }catch (Exception e) {
			e.printStackTrace();
			// An exception anywhere in the checks also blocks submission.
			canProceed = false;
		}
    	if (canProceed) {
			canSubmit = true;
			submitButton.setEnabled(true);
			submitButton.setVisibility(View.VISIBLE);
		}
        
    }
    
    /**
     * Inflates the layout and sets up storageHelper here, passing savedInstanceState so the
     * helper's state is restored when the fragment is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.regenerate_pan_esign, container, false);

        // derive the storage module support:
        setupStorageCallbacks(savedInstanceState);

        return view;
    }
   
    /**
     * Binds all the buttons and views, registers this fragment as their click listener, and copies
     * the arguments into fields. getArguments() must be non-null and must hold fname, mname and
     * lname, because those values are dereferenced directly.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {	
        super.onViewCreated(v, savedInstanceState);
        
        idProofButton = (Button) v.findViewById(R.id.btnpoi);
        addProofButton = (Button) v.findViewById(R.id.btnpoa);
        dobProofButton = (Button) v.findViewById(R.id.btnpodob);
        photoButton = (Button) v.findViewById(R.id.btnpickphoto);
        signButton = (Button) v.findViewById(R.id.btnpicksign);
        
        validateButton = (Button) v.findViewById(R.id.btnchk);
        // The field is a TextView and Button extends TextView, so the cast result can be stored
        // there.
        previewButton = (Button) v.findViewById(R.id.btnpreview);
        submitButton = (Button) v.findViewById(R.id.btnaadharauth);
        submitButton.setOnClickListener(this);
        
        previewButton.setOnClickListener(this);
        validateButton.setOnClickListener(this);
         
        idProofButton.setOnClickListener(this);
        addProofButton.setOnClickListener(this);
        dobProofButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        
        idProofStatusView = (TextView) v.findViewById(R.id.idProof11);
        addProofStatusView = (TextView) v.findViewById(R.id.addProof21);
        dobStatusView = (TextView) v.findViewById(R.id.dobProof31);
        photoStatusView = (TextView) v.findViewById(R.id.pcikphoto0);
        signStatusView = (TextView) v.findViewById(R.id.picksign1);
        
        idProofPathView = (TextView) v.findViewById(R.id.idProof12);
        addProofPathView = (TextView) v.findViewById(R.id.addProof22);
        dobProofPathView = (TextView) v.findViewById(R.id.dobProof32);
        photoPathView = (TextView) v.findViewById(R.id.pcikphoto);
        signPathView = (TextView) v.findViewById(R.id.picksign);
        
        // These argument values may be null; the literal-first comparisons in onClick tolerate
        // that for errorCode and the auth arguments.
        idProofName = getArguments().getString("idproof");
        addProofName = getArguments().getString("addproof");
        dobProofName = getArguments().getString("dobproof");
        aadhaarNumber = getArguments().getString("aadharnoS");
        genderFlag = getArguments().getString("genderf");
       
        authStatusArg = getArguments().getString("authStatus");
        authTypeArg = getArguments().getString("authType");

        
        TextView textIndentity = (TextView) v.findViewById(R.id.idProof);
        TextView textIndentityValue = (TextView) v.findViewById(R.id.idProof_name);
        textIndentityValue.setText(idProofName);
        textIndentity.setText(Html.fromHtml("<font>Identity Proof " + "</font>" + "<font color=#DB1F2F>*</font>"));
        
        
        TextView textAddress = (TextView) v.findViewById(R.id.addressProof);
        TextView textAddressValue = (TextView) v.findViewById(R.id.addressProof_name);
        textAddressValue.setText(addProofName);
        textAddress.setText(Html.fromHtml("<font>Address Proof " + "</font>" + "<font color=#DB1F2F>*</font>"));
        
        TextView textDOB = (TextView) v.findViewById(R.id.dobProof);
        TextView textDOBValue = (TextView) v.findViewById(R.id.dobProof_name);
        textDOBValue.setText(dobProofName);
        textDOB.setText(Html.fromHtml("<font>DOB Proof " + " " + "</font>" + "<font color=#DB1F2F>*</font>"));
        
        dateOfBirth = getArguments().getString("dobb");
        applicationNumber = getArguments().getString("app_Number");
        aadhaarName = getArguments().getString("aadhaaar_name");
        errorCode = getArguments().getString("errorcode");
      
        System.out.println("application no"+applicationNumber);
        System.out.println("dob of Applicant"+dateOfBirth);
       
        
       /*--------------name on the applicant-----------------*/
     
       if(getArguments().getString("fname").equals("") && getArguments().getString("mname").equals("")){
    	   // If both first and middle names are empty, only the trimmed last name is used. An
    	   // empty middle name alone gives "First Last", and otherwise the three trimmed parts are
    	   // joined by single spaces.
    	   applicantName=getArguments().getString("lname").trim();
       }
       else if(getArguments().getString("mname").equals("")){
    	   applicantName=getArguments().getString("fname").trim() +" "+getArguments().getString("lname").trim();
       }
       else{
    	   applicantName=getArguments().getString("fname").trim() +" "+getArguments().getString("mname").trim() +" "+getArguments().getString("lname").trim();   
       }
       System.out.println("name on Esign..."+applicantName);
      
		pdfHelper = new BitmapSampler(getActivity());
		
    }
  
   
    /**
     * Prompts for the OTP in a dialog that cannot be cancelled; OK stores the entry in otpValue
     * and starts EsignRequestTask, and CANCEL only closes the dialog. The LengthFilter limits the
     * entry to six characters; setMaxEms only sets the field's width.
     */
    public final void showOtpDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

		 dialog.setTitle("ESIGN REQUEST");
		  			dialog.setMessage("Enter OTP For Esign Request");
		  			
		  			final EditText otpEdittext = new EditText(getActivity());
          otpEdittext.setInputType(InputType.TYPE_CLASS_NUMBER);
          otpEdittext.setMaxEms(6);
          otpEdittext.setHint("Enter OTP");
          otpEdittext.setBackgroundResource(R.drawable.input_border);
          InputFilter[] filterArray = new InputFilter[2];
          filterArray[0] = new InputFilter.AllCaps();
          filterArray[1] = new InputFilter.LengthFilter(6);
          otpEdittext.setFilters(filterArray);
          otpEdittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
           
           
          dialog.setView(otpEdittext);
          
          dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
             
              public void onClick(DialogInterface dialog, int id) {
                  
                  // The text is read when OK is pressed, and an empty or short entry is sent as
                  // typed.
                  otpValue = otpEdittext.getEditableText().toString();
                  EsignRequestTask pd = new EsignRequestTask();
                  pd.execute();
              }
          });
          
          dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                 
                  dialog.cancel();
              }
          });
          
          AlertDialog alert = dialog.create();
          alert.setCanceledOnTouchOutside(false);
          alert.setCancelable(false);
          alert.show();
      }
    /**
     * Shows the message and finishes the hosting activity on OK; ReverseAuthTask uses it for
     * statuses it does not otherwise handle.
     */
    public final void showFinishDialog(String message,String title)
    {
        AlertDialog.Builder validateDocumentDialog = new AlertDialog.Builder(getActivity());
        validateDocumentDialog.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        AlertDialog showApplicationId = validateDocumentDialog.create();
        showApplicationId.show();
    }
    
    /**
     * On OK it replaces the main container with EsignFailFragment, passing the application number
     * and the failure message resource.
     */
    public final void showEsignFailDialog(String message,String title)
    {
        AlertDialog.Builder validateDocumentDialog = new AlertDialog.Builder(getActivity());
        validateDocumentDialog.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            	 nextFragment = new EsignFailFragment();
                 
                 Bundle extras = new Bundle();
                 extras.putString("appNo", applicationNumber);
                 extras.putString("msg", getResources().getString(R.string.iec_esign_failed));
                 nextFragment.setArguments(extras);
                 getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container1, nextFragment, "EsignFail_Frag").commitAllowingStateLoss();
                dialog.dismiss();
            }
        });
        AlertDialog showApplicationId = validateDocumentDialog.create();
        showApplicationId.show();
    }
	/**
	 * Shows the server's refund details and finishes the activity on OK.
	 */
	public final void showRefundDialog(String details) {
		AlertDialog.Builder validateDocumentDialog = new AlertDialog.Builder(getActivity());
        validateDocumentDialog.setTitle("Payment Refund Status").setMessage(details).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        AlertDialog showApplicationId = validateDocumentDialog.create();
        showApplicationId.show();
		
	}
	
	
    /**
     * Try Again reruns the flow that errorCode selects, as in showAuthRetryDialog; OK only closes
     * the dialog.
     */
    public final void showTryAgainDialog(String message,String title)
    {
        AlertDialog.Builder validateDocumentDialog = new AlertDialog.Builder(getActivity());
        validateDocumentDialog.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Try Again", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            	dialog.dismiss();
            
            	if ("S-200".equalsIgnoreCase(errorCode)) {
            		OtpAuthTask eSign = new OtpAuthTask();
                    eSign.execute();
            	}
            	else {
            		ReverseAuthTask eSign = new ReverseAuthTask();
                    eSign.execute();
            	}
             
            }
        }).setNegativeButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        AlertDialog show = validateDocumentDialog.create();
        show.show();
    }

    /**
     * Saves storageHelper's state into the same bundle that setupStorageCallbacks restores from.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        storageHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
