/*
 * Screen that requests generated documents from the server by acknowledgement number, saves the
 * returned PDF and XML into a PDF folder on external storage, and offers buttons that open them.
 * onViewCreated reads the request data from the fragment arguments and wires the buttons. Generate
 * starts PdfGenerationTask, which shows a progress dialog, posts on a background thread, decodes
 * and writes the files, and stores status, flags and file names in fields. onPostExecute reads
 * those fields on the UI thread to set the status text and reveal the view buttons, and those
 * buttons open the saved files through FileProvider URIs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanPdfFragment extends Fragment implements OnClickListener {

    //ProgressDialog
    public ProgressDialog progressDialog;
    public Button generateButton;
    public Button viewPdfButton;
    public Button viewZipButton;
    /**
     * Parsed server reply, written on the background thread and still held after the task ends.
     */
    public JsonResponse response;


    /**
     * status holds the server's "success" or "failure", or "" when no usable reply was stored;
     * onPostExecute picks its message from it, and any other value gives the generic server error.
     */
    public String status = "";
    public String details = "";
    public String referenceBackup = "";
    public String pdfFlag = "";
    /**
     * File name exactly as the server sent it: the task writes the PDF under this name in the PDF
     * folder, and the PDF view button opens the same name.
     */
    public String pdfFileName = "";
    public String pdfMessage = "";
    public String xmlFlag = "";
    public String xmlFileName = "";
    public String xmlMessage = "";
    public String panNo = "";
    public String panReferenceNo = "";
    public String emailId = "";
    public String mobileNo = "";
    public String mobileNoFlag = "";
    public String emailIdFlag = "";
    public String dob = "";
    public String gstin = "";
    public String extraOne = "";
    public String extraTwo = "";
    public String extraThree = "";
    public String extraFour = "";
    public String ackNo = "";
    public String extraFive = "";
    public String paymentStatus = "";


    public TextViewEx statusText;


    public PanPdfFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the host activity's whole window, which blocks screenshots and
        // display on non-secure screens for that window, not only while this fragment is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.fragment_pdf_pan, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here: the fragment has to be created with an argument
        // bundle, or this line throws NullPointerException.
        panReferenceNo = getArguments().getString("mPanReferenceNo");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        mobileNoFlag = getArguments().getString("mobileNo_flag");
        emailIdFlag = getArguments().getString("emailId_flag");
        panNo = getArguments().getString("panNo");
        gstin = getArguments().getString("gstin");
        dob = getArguments().getString("dob");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        // ackNo is the one argument the task posts; Bundle.getString yields null for a missing
        // key.
        ackNo = getArguments().getString("mPanAckNo");

        generateButton = (Button) view.findViewById(R.id.button_pd_generate);
        viewPdfButton = (Button) view.findViewById(R.id.button_pdf_view);
        viewZipButton = (Button) view.findViewById(R.id.button_xml_view);

        // The two view buttons share this fragment's onClick, which tells them apart by view id;
        // Generate and Cancel use their own listeners.
        viewPdfButton.setOnClickListener(this);
        viewZipButton.setOnClickListener(this);
        statusText = (TextViewEx) view.findViewById(R.id.text_status);

        generateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new task; the button is disabled only after a successful
                // reply.
                new PdfGenerationTask().execute();
            }
        });

        view.findViewById(R.id.button_pd_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

    }

    /**
     * Inner, non-static task, so it reads and writes the fragment's fields directly. AsyncTask
     * runs onPreExecute and onPostExecute on the UI thread with doInBackground between them, and
     * the progress dialog depends on that order.
     */
    public class PdfGenerationTask extends AsyncTask<Void, Void, Void> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog is kept in progressDialog so that onPostExecute can dismiss it.
            progressDialog = ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait...");
        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... arg0) {


            try {
                List<NameValuePair> si = new ArrayList<NameValuePair>(5);

                si.add(new BasicNameValuePair("ackNo", ackNo));

                // Settings.Secure.ANDROID_ID is read through the activity's ContentResolver from
                // the background thread, so the fragment must still be attached; if getActivity()
                // returns null here, the catch clears status.
                String macAddress = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                si.add(new BasicNameValuePair("ipAddress", macAddress));

                // the instance is discarded; the request goes through the static post below
                new HttpPoster(getActivity());
                response = new JsonResponse(HttpPoster.post("https://www.portal.example/mobappConnect/DownloadMPan", si));

                // If the post or parsing throws, the catch below clears status, which sends
                // onPostExecute to the generic server error.
                status = response.getString("status");
                pdfFlag = response.getString("mPanPdf_flag");
                pdfFileName = response.getString("pdfFileName");
                xmlFlag = response.getString("mPanXml_flag");
                xmlFileName = response.getString("xmlFileName");
                details = response.getString("details");


                // Generate PDF
                if ("success".equals(status)) {
                    if ("Y".equals(pdfFlag)) {
                        String pdfData = response.getString("mPanPdf");
                        // If the folder cannot be created, opening the FileOutputStream below
                        // throws, and the catch turns that into status "".
                        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
                        File myDir = new File(root);
                        if (!myDir.exists()) {
                            myDir.mkdirs();
                        }
                        String fileName = PanPdfFragment.getPdfFileName(PanPdfFragment.this);
                        // resolveInDirectory rejects server file names that would land outside the
                        // folder, such as "../x.pdf"; its IOException reaches the catch like any
                        // other failure.
                        File myFile = resolveInDirectory(myDir, fileName);

                        // The reply carries the file as Base64 text, which is decoded fully in
                        // memory and written with append false, so an existing file of the same
                        // name is replaced.
                        byte[] pdfAsBytes = Base64.decode(pdfData, 0);
                        FileOutputStream os = new FileOutputStream(myFile, false);
                        try {
                            os.write(pdfAsBytes);
                            os.flush();
                        } finally {
                            os.close();
                        }
                    }
                    // Generate XML
                    if ("success".equals(status)) {
                        if ("Y".equals(xmlFlag)) {
                            String xmlData = response.getString("mPanXml");
                            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
                            File myDir = new File(root);
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            String fileName = PanPdfFragment.getXmlFileName(PanPdfFragment.this);
                            File myFile = resolveInDirectory(myDir, fileName);
                            byte[] pdfAsBytes = Base64.decode(xmlData, 0);
                            FileOutputStream os = new FileOutputStream(myFile, false);
                            try {
                                os.write(pdfAsBytes);
                                os.flush();
                            } finally {
                                os.close();
                            }
                        }
                    }

                }

            } catch (Exception e) {
                // Every failure is printed and clears status. onPostExecute still runs and then
                // shows the generic server error.
                e.printStackTrace();
                status = "";
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissing first removes the dialog on every outcome, including the error paths
            // below.
            PanPdfFragment.getProgressDialog(PanPdfFragment.this).dismiss();
            try {
                // Only the exact strings "success" and "failure" are recognised; "", null or
                // anything else falls to the generic server error.
                if ("success".equals(PanPdfFragment.getStatus(PanPdfFragment.this))) {
                    // Disabling Generate stops a second request after success; each view button
                    // appears only when its flag is "Y", matching the files the task wrote.
                    PanPdfFragment.getGenerateButton(PanPdfFragment.this).setEnabled(false);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setTextColor(getResources().getColor(R.color.green));
                    statusText.setText("Your ePAN has generated successfully.");
                    if ("Y".equals(PanPdfFragment.getPdfFlag(PanPdfFragment.this))) {
                        PanPdfFragment.getViewPdfButton(PanPdfFragment.this).setVisibility(View.VISIBLE);
                    }
                    if ("Y".equals(PanPdfFragment.getXmlFlag(PanPdfFragment.this))) {
                        PanPdfFragment.getViewZipButton(PanPdfFragment.this).setVisibility(View.VISIBLE);
                    }
                } else if ("failure".equals(PanPdfFragment.getStatus(PanPdfFragment.this))) {
                    statusText.setVisibility(View.VISIBLE);
                    // On "failure" the server's details text is shown as it is, without changing
                    // the text color.
                    statusText.setText(PanPdfFragment.getDetails(PanPdfFragment.this));
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("Server Error please try after somtime");
                    Toast.makeText(getActivity(), "Server Error please try after somtime", Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                // Any exception while updating the views falls back to the same server-error text
                // and toast as an unrecognised status.
                e.printStackTrace();
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Server Error please try after somtime");
                Toast.makeText(getActivity(), "Server Error please try after somtime", Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The file is looked up under the same PDF folder and name that the task wrote.
        // FileProvider turns it into a content URI, and the read grant lets the viewer app open
        // it. getUriForFile throws IllegalArgumentException if the provider's configured paths do
        // not cover that folder.
        if (v.getId() == R.id.button_pdf_view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF";
            File file = new File(root, pdfFileName);
            Uri photoURI;

            photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.raltalio.onlinepan.provider",
                    file);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(photoURI, "application/pdf");
            startActivity(intent);
        }
        // Same steps as the PDF button, but the file is offered with type application/zip.
        if (v.getId() == R.id.button_xml_view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF";
            File file = new File(root, xmlFileName);
            Uri photoURI;
            photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.raltalio.onlinepan.provider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(photoURI, "application/zip");
            startActivity(intent);

        }
    }


    /**
     * Builds dir/name and throws IOException unless its canonical path starts with dir's canonical
     * path plus a separator. Example: dir /sdcard/PDF with name ../a.pdf canonicalises to
     * /sdcard/a.pdf, which lacks the /sdcard/PDF/ prefix and is rejected; a.pdf gives
     * /sdcard/PDF/a.pdf and is returned. The trailing separator keeps a sibling such as
     * /sdcard/PDF2 from matching.
     */
    private static File resolveInDirectory(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Static accessors from here down let the inner task read and set fields through the fragment
     * instance; each setter returns the value it stored.
     */
    public static ProgressDialog getProgressDialog(PanPdfFragment form) {
        return form.progressDialog;
    }

    public static Button getGenerateButton(PanPdfFragment form) {
        return form.generateButton;
    }

    public static ProgressDialog setProgressDialog(PanPdfFragment form, ProgressDialog p) {
        form.progressDialog = p;
        return p;
    }

    public static Button getViewPdfButton(PanPdfFragment form) {
        return form.viewPdfButton;
    }

    public static Button getViewZipButton(PanPdfFragment form) {
        return form.viewZipButton;
    }

    public static JsonResponse getResponse(PanPdfFragment form) {
        return form.response;
    }

    public static JsonResponse setResponse(PanPdfFragment form, JsonResponse response) {
        form.response = response;
        return response;
    }

    public static String getStatus(PanPdfFragment form) {
        return form.status;
    }

    public static String setStatus(PanPdfFragment form, String status) {
        form.status = status;
        return status;
    }

    public static String getPdfFlag(PanPdfFragment form) {
        return form.pdfFlag;
    }

    public static String setPdfFlag(PanPdfFragment form, String pdfFlag) {
        form.pdfFlag = pdfFlag;
        return pdfFlag;
    }

    public static String getPdfFileName(PanPdfFragment form) {
        return form.pdfFileName;
    }

    public static String setPdfFileName(PanPdfFragment form, String pdfFileName) {
        form.pdfFileName = pdfFileName;
        return pdfFileName;
    }

    public static String getXmlFlag(PanPdfFragment form) {
        return form.xmlFlag;
    }

    public static String setXmlFlag(PanPdfFragment form, String xmlFlag) {
        form.xmlFlag = xmlFlag;
        return xmlFlag;
    }

    public static String getXmlFileName(PanPdfFragment form) {
        return form.xmlFileName;
    }

    public static String setXmlFileName(PanPdfFragment form, String xmlFileName) {
        form.xmlFileName = xmlFileName;
        return xmlFileName;
    }

    public static String getDetails(PanPdfFragment form) {
        return form.details;
    }

    public static String setDetails(PanPdfFragment form, String details) {
        form.details = details;
        return details;
    }

    public static String getAckNo(PanPdfFragment form) {
        return form.ackNo;
    }
}
