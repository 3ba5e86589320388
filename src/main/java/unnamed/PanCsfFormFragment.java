/*
 * Lets the user fetch a server-generated application PDF for one application number, either Form
 * 49A ("PAN") or the change request form ("CSF"), and then open it or send it by email. The
 * fragment arguments supply the application number and type; onViewCreated wires the three buttons
 * and labels them by type. A generate click first checks the network, then runs GeneratePanTask or
 * GenerateCsfTask. The task posts the number to the server, takes a base64 PDF field from the JSON
 * reply and saves it through FileHelper. On success it shows the view and email buttons and
 * disables generate. Both tasks share the progressDialog field: onPreExecute creates it and
 * onPostExecute dismisses it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanCsfFormFragment extends Fragment implements OnClickListener {
    /**
     * Made visible and filled with the success message by whichever task's onPostExecute succeeds.
     */
    public TextViewEx statusText;
    public String aadhaarNumber = "";
    public Button generateButton, viewButton, emailButton;
    /**
     * appNumber is both the value posted to the server and the base of the file name, so "A123" is
     * saved, opened and mailed as "A123.pdf".
     */
    public String appNumber = "", pdfName = "";
    /**
     * A single dialog slot shared by both task types; onPostExecute dismisses whatever its own
     * onPreExecute stored here.
     */
    public ProgressDialog progressDialog;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute, where null means the request or save failed.
     */
    public JsonResponse panResponse, csfResponse = null;
    /**
     * Compared case-insensitively with "PAN" and "CSF"; any other value, including null, gets the
     * PAN labels and the PAN task.
     */
    public String appType = "";


    /**
     * Opens appNumber + ".pdf" from the PDF folder on external storage, where it was saved, in
     * another app. The file goes out as a FileProvider content URI with read permission granted on
     * the intent.
     */
    public final void openPdf() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        // Built from the external storage root plus "/PDF/", so appNumber "A123" resolves to
        // <root>/PDF/A123.pdf, which must be where the generated file was saved.
        File outFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/", appNumber + ".pdf");

        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for the given authority, so this folder must be covered by that
        // provider's configuration.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", outFile);
        // Without this grant the viewing app cannot read the content URI, because the file is not
        // exposed as a plain path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(uri, "application/pdf");

        startActivity(intent);
    }

    /**
     * Shares the same saved file as openPdf through a send intent: the app number becomes the
     * subject, the content URI goes in EXTRA_STREAM, and a chooser lets the user pick the app.
     */
    public final void emailPdf() {
        String outStrFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF" + "/";
        File fi;
        fi = new File(outStrFilePath);
        File outFile = new File(fi, appNumber + ".pdf");


        System.out.println("out file path>" + outFile);


        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"", ""});

        email.putExtra(Intent.EXTRA_SUBJECT, appNumber + ".pdf");
        email.putExtra(Intent.EXTRA_TEXT, "Please find the Attached ");
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", outFile);
        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        email.putExtra(Intent.EXTRA_STREAM, uri);
        // The message/rfc822 type steers the chooser toward apps that handle email messages.
        email.setType("message/rfc822");

        startActivity(Intent.createChooser(email, ""));
    }

    /**
     * getArguments() must be non-null, or this throws. A missing key yields null: a null appType
     * then matches neither "PAN" nor "CSF" in the later branches and falls back to the PAN path.
     */
    public final void readArguments() {
        appNumber = getArguments().getString("app_Number");
        pdfName = getArguments().getString("pdfname");
        appType = getArguments().getString("app_type");
        System.out.println("app_Number = " + appNumber);
        System.out.println("pdfname = " + pdfName);
        System.out.println("app_type = " + appType);
    }

    /**
     * params[0] is the application number and params[1] the email flag; onClick always passes "Y".
     */
    public class GeneratePanTask extends AsyncTask<String, Void, String> {
        @SuppressLint("NewApi")
        @Override
        public String doInBackground(String... params) {
            String appno = params[0];
            String isemail = params[1];
            // With isemail "Y" the file is named after the application, e.g. "A123.pdf", which is
            // the name openPdf and emailPdf look for; any other flag saves "PAN.pdf".
            String pdfname = "Y".equalsIgnoreCase(isemail) ? appno + ".pdf" : "PAN.pdf";

            System.out.println("appno" + appno + isemail);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("appNumberp", appno));
                nameValuePairs.add(new BasicNameValuePair("isemail", isemail));
                new HttpPoster(getActivity());
                // If the post, parsing or saving throws, the exception is printed and panResponse
                // is cleared, and onPostExecute reads that value to choose success or failure.
                panResponse = new JsonResponse(HttpPoster.post("https://www.portal.example/mobappConnect/GeneratePdf", nameValuePairs));
                if (panResponse != null) {
                    String encodedString = panResponse.getString("EncdPdf");
                    // The last argument is true exactly when the email flag is "Y", the same test
                    // that chose the file name.
                    FileHelper.saveBase64Pdf(getActivity(), pdfname, encodedString, "Y".equalsIgnoreCase(isemail) ? true : false);
                }
            } catch (Exception e) {
                panResponse = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed before either outcome is shown, so the dialog closes on failure as well as
            // success.
            progressDialog.dismiss();

            if (panResponse != null) {
                viewButton.setVisibility(View.VISIBLE);
                emailButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                // Generate is disabled only on success; after a failure it stays enabled so the
                // user can retry.
                generateButton.setEnabled(false);
                statusText.setCustomText(getResources().getString(R.string.msg_pdfgenerated), true);
            } else
                Toast.makeText(getActivity(),
                        "something went wrong please try again later\", \"Generate PDF 49A",
                        Toast.LENGTH_LONG).show();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Generating PDF files Please Wait...");
        }

    }

    /**
     * Follows the same flow as GeneratePanTask but posts the number as "appNumberCSF", calls the
     * CSF endpoint, reads the "EncdPdfcsf" field and falls back to the name "CSF.pdf".
     */
    public class GenerateCsfTask extends AsyncTask<String, Void, String> {
        @SuppressLint("NewApi")
        @Override
        public String doInBackground(String... params) {
            String appno = params[0];
            String isemail = params[1];

            String pdfname = "Y".equalsIgnoreCase(isemail) ? appno + ".pdf" : "CSF.pdf";

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("appNumberCSF", appno));
                nameValuePairs.add(new BasicNameValuePair("isemail", isemail));
                new HttpPoster(getActivity());
                csfResponse = new JsonResponse(HttpPoster.post("https://www.portal.example/mobappConnect/GeneratePdfCSF", nameValuePairs));
                if (csfResponse != null) {
                    String encodedString = csfResponse.getString("EncdPdfcsf");
                    FileHelper.saveBase64Pdf(getActivity(), pdfname, encodedString, "Y".equalsIgnoreCase(isemail) ? true : false);
                }
            } catch (Exception e) {
                // Clearing the field on any exception is what makes onPostExecute take the failure
                // toast branch.
                csfResponse = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            if (csfResponse != null) {
                viewButton.setVisibility(View.VISIBLE);
                emailButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                generateButton.setEnabled(false);
                statusText.setCustomText(getResources().getString(R.string.msg_csfpdfgenerated), true);
            } else
                Toast.makeText(getActivity(),
                        "something went wrong please try again later\", \"Generate PDF CSF",
                        Toast.LENGTH_LONG).show();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Generating PDF files Please Wait...");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_generate:
                // With no network no task starts and only a toast is shown, so the buttons keep
                // their current state.
                if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected()) {
                    if ("PAN".equalsIgnoreCase(appType)) {
                        new GeneratePanTask().execute(appNumber, "Y");
                    } else if ("CSF".equalsIgnoreCase(appType)) {
                        new GenerateCsfTask().execute(appNumber, "Y");
                    } else {
                        // An appType that is neither "PAN" nor "CSF" still generates the PAN form,
                        // matching the labels set in onViewCreated.
                        new GeneratePanTask().execute(appNumber, "Y");
                    }
                } else
                    Toast.makeText(getActivity(), "Check Internet connection",
                            Toast.LENGTH_LONG).show();

                break;

            case R.id.b_view:
                openPdf();
                break;

            case R.id.b_email:
                emailPdf();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE goes on the host activity's window, blocking screenshots and display on
        // non-secure screens; nothing in this class clears it afterwards.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frg_pancsf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusText = (TextViewEx) view.findViewById(R.id.t_status);
        generateButton = (Button) view.findViewById(R.id.b_generate);
        generateButton.setOnClickListener(this);
        viewButton = (Button) view.findViewById(R.id.b_view);
        viewButton.setOnClickListener(this);
        emailButton = (Button) view.findViewById(R.id.b_email);
        emailButton.setOnClickListener(this);

        // Must run before the appType branch below, which reads the type these arguments set.
        readArguments();

        System.out.println("aadharno_csf" + aadhaarNumber);

        if ("PAN".equalsIgnoreCase(appType)) {
            generateButton.setText("GENERATE FORM 49A APPLICATION");
            viewButton.setText("OPEN FORM 49A");
        } else if ("CSF".equalsIgnoreCase(appType)) {
            generateButton.setText("GENERATE CHANGE REQUEST FORM APPLICATION");
            viewButton.setText("OPEN CHANGE REQUEST FORM");
        } else {
            generateButton.setText("GENERATE FORM 49A APPLICATION");
            viewButton.setText("OPEN FORM 49A");
        }
    }
}
