/*
 * Shows the outcome of a regenerate-PAN re-submission and, on request, fetches the form's PDF and
 * opens it. onViewCreated fixes appNumber from the arguments or the session data and builds the
 * status text. The button starts PdfTask, which posts appNumber in the background and saves the
 * Base64 reply as a file. Back on the main thread, the task opens the file or shows an error.
 * appNumber, pdfData and progressDialog are shared between the fragment and the task, and pdfData
 * being null marks a failure.
 */
package com.raltalio.onlinepan.RegeneratePan;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.HttpPoster;
import unnamed.JsonResponse;

/**
 * Last screen of the regenerate-PAN form, after VerifierDeclarationFragment has re-submitted it
 * (arguments app_Number, txnID, pay_status, isAuthChng, formtype): the outcome, and the re-submitted
 * Form 49A as a PDF (GeneratePdf, saved as <app_Number>.pdf and opened).
 */
public class PanRegenerateFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onViewCreated before the button can be pressed; PdfTask both posts it and names the
     * saved file after it.
     */
    public String appNumber = "";
    /**
     * Null after a failed fetch or save; onPostExecute reads it to choose between opening the file
     * and the error toast.
     */
    public String pdfData = null;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
     */
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_pan_regenerate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenPAN) getActivity()).updateButtonStates();
        // The step bar opens this screen without arguments: the application looked up is shown then.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The default value is evaluated even when app_Number is present, so sessionData must hold
        // Reg_appl_no in either case.
        appNumber = args.getString("app_Number", ReGenPAN.sessionData.get("Reg_appl_no").toString());
        String text = "Application " + appNumber + " re-submitted.";
        // The payment line appears only when txnID was passed; a missing isAuthChng reads as 0,
        // which leaves out the Aadhaar note. For example, app_Number A1, txnID T9 and pay_status
        // Success give "Application A1 re-submitted." followed by "Transaction T9, payment
        // Success".
        if (args.containsKey("txnID")) {
            text += "\nTransaction " + args.getString("txnID") + ", payment " + args.getString("pay_status")
                    + (args.getInt("isAuthChng") == 0 ? "" : "\nDetails that the Aadhaar authentication checked were changed.");
        }
        ((TextView) view.findViewById(R.id.regen_status_text)).setText(text);
        view.findViewById(R.id.regen_pdf_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click creates and starts a new task, so each press starts another fetch.
        new PdfTask().execute();
    }

    /**
     * Fetches the application's Form 49A and saves it under /PDF, then opens it.
     */
    public class PdfTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait...");
        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... params) {
            try {
                // Two form fields: the application number and isemail set to N, the same flag that
                // saveBase64Pdf later receives as false.
                List<NameValuePair> args = new ArrayList<NameValuePair>(2);
                args.add(new BasicNameValuePair("appNumberp", appNumber));
                args.add(new BasicNameValuePair("isemail", "N"));
                // EncdPdf holds the PDF bytes as Base64 text.
                pdfData = new JsonResponse(HttpPoster.post("https://api.example/mobappConnect/GeneratePdf", args)).getString("EncdPdf");
                FileHelper.saveBase64Pdf(getActivity(), appNumber + ".pdf", pdfData, false);
            } catch (Exception e) {
                e.printStackTrace();
                pdfData = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the branch, so it closes whether or not the fetch
            // worked.
            progressDialog.dismiss();
            if (pdfData != null) {
                FileHelper.openPdf(getActivity(), appNumber + ".pdf");
            } else {
                Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
