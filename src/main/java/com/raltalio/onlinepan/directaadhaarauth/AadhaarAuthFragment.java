/*
 * Runs the Aadhaar check step of a PAN or CSF application: it shows read-only applicant details
 * taken from the fragment arguments, and the save button sends the UID field's text to the server
 * for checking. AuthStatusTask posts on a worker thread and stores the parsed reply in shared
 * fields. Its onPostExecute then picks the next step from status, auth type and refund status. A
 * pass with auth type 2 starts PanPdfTask or CsfPdfTask, which fetch a base64 PDF, save it through
 * FileHelper and open PdfPreviewFragment; other outcomes go through dialogs to PanProofFragment,
 * CsfEditFragment, PanFormFragment or closing the activity. The three tasks share the one
 * progressDialog field: each onPreExecute shows a new dialog and its onPostExecute dismisses it.
 */
package com.raltalio.onlinepan.directaadhaarauth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import unnamed.CsfEditFragment;
import unnamed.HttpPoster;
import unnamed.JsonResponse;
import unnamed.PanFormFragment;
import unnamed.PanProofFragment;
import unnamed.PdfPreviewFragment;

/**
 * Shows the applicant's Aadhaar details passed in as arguments. On save it posts the application
 * number and the UID typed in to reverseAuth and routes on the returned status, auth type and
 * refund status.
 * Application numbers containing "MC" (any case) take the CSF path; all others take the PAN path.
 */
public class AadhaarAuthFragment extends Fragment implements View.OnClickListener {

    /**
     * Of these keys, doInBackground reads only the status, details and authType ones; the other
     * reply keys it reads are written inline there.
     */
    static final String KEY_ITEM_AUTH = "data";
    static final String KEY_STATUS_AUTH = "status";
    static final String KEY_DETAILS_AUTH = "details";
    static final String KEY_ERROR_AUTH = "errDesc";
    static final String KEY_AUTHTYPE_AUTH = "authType";

    public String enteredUid = "", uidNo = "", appNumber = "", lastName = "",
            middleName = "", firstName = "", dob = "", fatherLastName = "",
            fatherFirstName = "", fatherMiddleName = "", user = "",
            gender = "", pan = "", password = "", stattype = "", panno = "";

    public String defaultAuthResponse = "<status>No record found</status>"
            + "<details>No record found</details>" + "<errDesc>No record found</errDesc>"
            + "<authType>No record found</authType>";

    /**
     * These fields are cleared at the start of each request. A request that throws before the
     * status is read leaves them empty, so onPostExecute falls through to the Retry/Edit dialog.
     */
    public String authStatus = "", authDetails = "", errorCode = "", authType = "",
            nameMatchValue = "";

    /**
     * dialogTitle is the title of the result, error and retry dialogs; statusPrefix only begins
     * the message of the "E" status error dialog.
     */
    public String dialogTitle = "Aadhaar Authentication",
            statusPrefix = "Your Aadhaar authentication  :";
    public String fullName = "";
    public ProgressDialog progressDialog;
    public String aadhaarName = "", csf_auth = "", csf_appno = "", status = "", finalstatus = "",
            officeCity = "";
    public String csf_fname = "", csf_mname = "", csf_lname = "";

    public JsonResponse panEditModel = null;

    public String csf_appno_for_pdf = "";
    /**
     * Each PDF task writes its own field in doInBackground and reads it in onPostExecute; null
     * there means the fetch or save failed.
     */
    public JsonResponse panPdfResponse = null;
    public JsonResponse csfPdfResponse = null;

    /**
     * Filled from "pymntRfndSts". With status "N", "Y" shows the refund dialog, "N" shows a
     * physical-form fallback, and any other value falls through to the Retry/Edit dialog.
     */
    public String paymentRefundStatus = "";

    /**
     * uidField is the only one left editable; the rest are disabled in onViewCreated and only
     * display argument values.
     */
    public EditText uidField, lastNameField, middleNameField,
            firstNameField, dobField, fatherLastNameField,
            fatherMiddleNameField, fatherFirstNameField;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The flag is set on the activity's window, not on this fragment's view, so it applies to
        // everything drawn in that window.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);// to prevent the screenshot

        return inflater.inflate(R.layout.activity_aadhaar_auth, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // getArguments() must be non-null. Bundle.getString returns null for a missing key, and
        // the fullName checks call equals on fname and mname, so both keys must be present, even
        // if empty.
        uidNo = getArguments().getString("uidno");
        aadhaarName = getArguments().getString("aadhaar_name");
        appNumber = getArguments().getString("appno");
        lastName = getArguments().getString("lname");
        middleName = getArguments().getString("mname");
        firstName = getArguments().getString("fname");
        dob = getArguments().getString("dob");
        gender = getArguments().getString("gender");
        pan = getArguments().getString("pan");
        fatherLastName = getArguments().getString("fthlname");
        fatherMiddleName = getArguments().getString("fthmname");
        fatherFirstName = getArguments().getString("fthfname");


        uidField = view.findViewById(R.id.uidNumberField);
        // The UID is prefilled but stays editable; whatever the field holds at the moment of the
        // button press is what gets posted.
        uidField.setText(uidNo);
        lastNameField = view.findViewById(R.id.lastNameFromAadhaar);
        // The name and birth date fields are disabled so values from the arguments are shown but
        // cannot be changed here.
        lastNameField.setEnabled(false);
        lastNameField.setText(lastName);
        middleNameField = view.findViewById(R.id.middleNameFromAadhaar);
        middleNameField.setEnabled(false);
        middleNameField.setText(middleName);
        firstNameField = view.findViewById(R.id.firstNameFromAadhaar);
        firstNameField.setEnabled(false);
        firstNameField.setText(firstName);
        dobField = view.findViewById(R.id.dobField);
        dobField.setEnabled(false);
        dobField.setText(dob);
        fatherLastNameField =view.findViewById(R.id.fatherLastNameFromAadhaar);
        fatherLastNameField.setEnabled(false);
        fatherLastNameField.setText(fatherLastName);
        fatherMiddleNameField =view.findViewById(R.id.fatherMiddleNameFromAadhaar);
        fatherMiddleNameField.setEnabled(false);
        fatherMiddleNameField.setText(fatherMiddleName);
        fatherFirstNameField=view.findViewById(R.id.fatherFirstNameFromAadhaar);
        fatherFirstNameField.setEnabled(false);
        fatherFirstNameField.setText(fatherFirstName);


        view.findViewById(R.id.saveAndProceedBtn).setOnClickListener(this);
        // Empty parts are skipped so no stray spaces appear: ("", "", "RAO") gives "RAO", ("ASHA",
        // "", "RAO") gives "ASHA RAO", and ("ASHA", "K", "RAO") gives "ASHA K RAO".
        if (firstName.equals("") && middleName.equals(""))
            fullName = lastName;
        else if (middleName.equals(""))
            fullName = firstName + " " + lastName;
        else
            fullName = firstName + " " + middleName + " " + lastName;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.saveAndProceedBtn:

                // The UID is captured only here; the Retry and Try Again buttons start new tasks
                // that reuse this value rather than reading the field again.
                enteredUid = uidField.getText().toString();
                // A fresh task is created on each click because an AsyncTask instance can execute
                // only once.
                new AuthStatusTask().execute();

                break;

        }

    }

    /**
     * Shown when the check fails and the payment was refunded; the dialog cannot be cancelled, and
     * OK closes the whole host activity.
     */
    public final void showPaymentRefundDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Payment Refund Status");
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
        dialogBuilder.create().show();
    }

    /**
     * Used by both PDF tasks on failure. Try Again reruns the whole authentication rather than
     * just the PDF fetch, and OK only closes the dialog.
     */
    public final void showTryAgainDialog(String message, String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Try Again",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // A rerun goes through the server check again, so a pass with type 2
                        // starts the PDF task anew.
                        AuthStatusTask check = new AuthStatusTask();
                        check.execute();
                    }
                });

        dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Used for status "E"; it offers the same two buttons as the Try Again dialog.
     */
    public final void showErrorDialog(String message, String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Try Again",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        AuthStatusTask check = new AuthStatusTask();
                        check.execute();
                    }
                });

        dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Reached for every outcome onPostExecute does not handle elsewhere. Retry posts the stored
     * enteredUid again; Edit opens the form screen.
     */
    public final void showRetryEditDialog(String message, String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Retry",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        AuthStatusTask check = new AuthStatusTask();
                        check.execute();
                    }
                });

        dialogBuilder.setNegativeButton("Edit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // This uses add, not replace, through the activity's support fragment manager, so
                // PanFormFragment is placed above this fragment in fragment_container, with no
                // back stack entry.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new PanFormFragment(), "ChangeAadhaarAuth_Fragment")
                        .commit();

            }
        });

        dialogBuilder.create().show();
    }

    /**
     * Used for non-"MC" applications when the check fails and no refund was made. The server
     * message is followed by fixed instructions; Cancel leaves the user on this screen.
     */
    public final void showFormFallbackDialog(String appNo, String message) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Aadhaar Authentication Error");
        dialogBuilder.setMessage(message + " \n Please proceed with 'Form 49A' in Apply for PAN on Home Screen \n Press OK to enter required details for submission of physical application");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The PAN path also opens CsfEditFragment, told it is a PAN application
                        // through app_type. For appNo "A123", pdfname becomes "A123.pdf".
                        Fragment fragment = new CsfEditFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("app_Number",appNo);//passing app no
                        bundle.putString("pdfname",appNo+".pdf");
                        bundle.putString("app_type","PAN");//passing app type

                        fragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment,"ekyc_Fragment")
                                .commit();
                        dialog.dismiss();
                    }
                });

        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialogBuilder.create().show();
    }

    /**
     * CSF counterpart of showFormFallbackDialog: same title, buttons and target fragment, but with
     * CSF wording and app_type "CSF".
     */
    public final void showCsfFallbackDialog(String appNo,String type,String message) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("Aadhaar Authentication Error");
        dialogBuilder.setMessage(message+"\n Please proceed with 'CSF' in Apply for CSF on Home Screen \n Press OK to enter required details for submission of physical application");
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Fragment fragment = new CsfEditFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("app_Number",appNo);//passing app no
                        bundle.putString("pdfname",appNo+".pdf");
                        bundle.putString("app_type","CSF");//passing app type
                        fragment.setArguments(bundle);
                        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment,"ekyc_Fragment")
                                .commit();
                        dialog.dismiss();
                    }
                });

        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Shown after a pass with auth type 3, 6 or 7. OK forwards the shown text as auth_type_msg,
     * together with the raw authType, to PanProofFragment.
     */
    public final void showAuthResultDialog(String message, String title) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        System.out.println(message + "type:" + authType);
                        System.out.println("csf_appno  in alert= " + appNumber);
                        // Both branches build the same PanProofFragment arguments and differ only
                        // in app_type, "PAN" or "CSF".
                        if (!appNumber.toUpperCase().contains(
                                "MC".toUpperCase())) {
                            Fragment fragment = new PanProofFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("app_type","PAN");//passing app type
                            bundle.putString("appno",appNumber);//passing app number
                            bundle.putString("auth_type_msg",message);
                            bundle.putString("auth_type",authType);
                            fragment.setArguments(bundle);
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.fragment_container, fragment).commit();


                        } else {

                            Fragment fragment = new PanProofFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("app_type","CSF");//passing app type
                            bundle.putString("appno",appNumber);//passing app number
                            bundle.putString("auth_type_msg",message);
                            bundle.putString("auth_type",authType);
                            fragment.setArguments(bundle);
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.fragment_container, fragment).commit();
                        }
                        dialog.dismiss();
                    }
                });


        dialogBuilder.create().show();
    }

    /**
     * doInBackground fills the shared result fields on a worker thread. onPostExecute reads them
     * afterwards on the UI thread and chooses a dialog or a PDF task from them.
     */
    public class AuthStatusTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the shared field so onPostExecute can dismiss it. A PDF task
            // started later replaces the reference with its own dialog.
            progressDialog = ProgressDialog.show(getActivity(),
                    "", " Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... urls) {

            authStatus = authDetails = errorCode = authType = nameMatchValue = paymentRefundStatus = "";
            try {

                // application numbers containing "MC" belong to CSF forms
                String fType = appNumber.toUpperCase().contains(
                        "MC".toUpperCase()) ? "ECSF" : "EPAN";
               // The capacity is only an initial size hint; the list holds three entries.
               final List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        3);
                nameValuePair
                        .add(new BasicNameValuePair(
                                "appNo",
                                appNumber));

                nameValuePair.add(new BasicNameValuePair(
                        "formType", fType));
                nameValuePair.add(new BasicNameValuePair("uidNo", enteredUid));

                // The constructed instance is not kept; the request itself goes through the static
                // post call that follows.
                new HttpPoster(getActivity());

                // appNo, formType and the UID typed in are sent. formType is "ECSF" or "EPAN",
                // following the "MC" rule above.
                String panResponse = HttpPoster.post(
                        "https://api.example/mobappConnect/reverseAuth",
                        nameValuePair);

                // Each key is read separately. All six fields are assigned in turn, so a throw
                // partway through leaves the later fields empty.
                JsonResponse parser = new JsonResponse(panResponse);
                authStatus = parser.getString(KEY_STATUS_AUTH);
                authDetails = parser.getString(KEY_DETAILS_AUTH);
                authType = parser.getString(KEY_AUTHTYPE_AUTH);
                nameMatchValue = parser.getString("nameMatchValue");
                paymentRefundStatus = parser.getString("pymntRfndSts");
                errorCode = parser.getString("errCode");

            } catch (Exception e) {

                // Any network or parse failure ends here with only a log line. doInBackground
                // always returns null, so onPostExecute decides from the fields alone.
                System.out.println("Exception in Aadhaar  auth update task>>"
                        + e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The dismissal comes before any branch, so every outcome clears the dialog, including
            // the pass with an unknown auth type that shows nothing.
            progressDialog.dismiss();

            // Status "Y" is a pass. Within it, only types 2, 3, 6 and 7 are handled; any other
            // type shows nothing and leaves this screen as it is.
            if (authStatus.equals("Y")) {

                // Type 2 skips the proof screen and goes straight to PDF generation. The "Y" flag
                // makes the task save the file as appNumber + ".pdf", the same name the preview
                // fragment is then given.
                if ("2".equalsIgnoreCase(authType)) {

                    // For example, "pan12mc9" upper-cases to "PAN12MC9", which contains "MC", so
                    // CsfPdfTask runs.
                    if (appNumber.toUpperCase().contains("MC".toUpperCase()))
                        new CsfPdfTask().execute(appNumber, "Y");
                    else
                        new PanPdfTask().execute(appNumber, "Y");

                } else if ("3".equalsIgnoreCase(authType)) {
                    // Types 3, 6 and 7 differ only in which string resource the result dialog
                    // shows.
                    showAuthResultDialog(getResources().getString(
                            R.string.aadhaar_db_match), dialogTitle);
                } else if ("6".equalsIgnoreCase(authType)) {
                    showAuthResultDialog(getResources().getString(
                            R.string.aadhaar_biometric_match), dialogTitle);
                } else if ("7".equalsIgnoreCase(authType)) {
                    showAuthResultDialog(getResources().getString(
                            R.string.aadhaar_otp_match), dialogTitle);
                }

            } else if (authStatus.equals("N") && "N".equals(paymentRefundStatus)) {
                // authentication failed and payment not refunded: fall back to the physical form

                if (appNumber.toUpperCase().contains("MC".toUpperCase())) {

                    // On the CSF path, only type 2 gets the name-and-DOB mismatch text; 3, 6, 7,
                    // "R" and any other type all get the name mismatch text.
                    if ("2".equalsIgnoreCase(authType)) {

                        showCsfFallbackDialog(appNumber, "Y", getResources().getString(
                                R.string.name_dob_mismatch));
                    } else if ("3".equalsIgnoreCase(authType)) {
                        showCsfFallbackDialog(appNumber, "Y", getResources().getString(
                                R.string.name_mismatch_failure));
                    } else if ("6".equalsIgnoreCase(authType)) {
                        showCsfFallbackDialog(appNumber, "Y", getResources().getString(
                                R.string.name_mismatch_failure));
                    } else if ("7".equalsIgnoreCase(authType)) {
                        showCsfFallbackDialog(appNumber, "Y", getResources().getString(
                                R.string.name_mismatch_failure));
                    } else if ("R".equalsIgnoreCase(authType)) {
                        showCsfFallbackDialog(appNumber, "Y", getResources().getString(
                                R.string.name_mismatch_failure));
                    } else {
                        showCsfFallbackDialog(appNumber, "Y", getResources().getString(
                                R.string.name_mismatch_failure));
                    }
                } else {
                    // The PAN path follows the same type-to-message rule, but goes through
                    // showFormFallbackDialog.
                    if ("2".equalsIgnoreCase(authType)) {

                        showFormFallbackDialog(appNumber, getResources().getString(
                                R.string.name_dob_mismatch));
                    } else if ("3".equalsIgnoreCase(authType)) {
                        showFormFallbackDialog(appNumber, getResources().getString(
                                R.string.name_mismatch_failure));
                    } else if ("6".equalsIgnoreCase(authType)) {
                        showFormFallbackDialog(appNumber, getResources().getString(
                                R.string.name_mismatch_failure));
                    } else if ("7".equalsIgnoreCase(authType)) {
                        showFormFallbackDialog(appNumber, getResources().getString(
                                R.string.name_mismatch_failure));
                    } else if ("R".equalsIgnoreCase(authType)) {
                        showFormFallbackDialog(appNumber, getResources().getString(
                                R.string.name_mismatch_failure));
                    } else {
                        showFormFallbackDialog(appNumber, getResources().getString(
                                R.string.name_mismatch_failure));
                    }
                }
            } else if (authStatus.equals("N") && "Y".equals(paymentRefundStatus)) {
                // The server's details text is shown as the message as it stands.
                showPaymentRefundDialog(authDetails);

            } else if (authStatus.equals("E")) {

                // The parts are joined without separators. Status "E", details "X", code "E1" and
                // type "2" give "Your Aadhaar authentication  :StatusEDetails : XError : E1Auth
                // Type2".
                showErrorDialog(statusPrefix + "Status" + authStatus
                        + "Details : " + authDetails + "Error : " + errorCode
                        + "Auth Type" + authType, dialogTitle);

            } else {
                // This covers status "N" with a refund status other than "Y" or "N", empty fields
                // after a failure, and any other status. After a failure both parts are empty, so
                // the message is just ",".
                showRetryEditDialog(authDetails + "," + errorCode, dialogTitle);

            }

        }

    }

    /**
     * Expects two params, the application number and a "Y"/"N" email flag; they are read before
     * the try block, so fewer than two params throw out of doInBackground.
     */
    public class PanPdfTask extends AsyncTask<String, Void, String> {

        @SuppressLint("NewApi")
		@Override
        public String doInBackground(String... params) {

            String appno = params[0];
            String isemail = params[1];

            // Flag "Y" with appno "A123" names the file "A123.pdf"; any other flag gives
            // "PAN.pdf".
            String pan_fileName = "Y".equalsIgnoreCase(isemail) ? appno + ".pdf"
                    : "PAN.pdf";
            System.out.println("appno" + appno + isemail);

            try {
                final List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        5);
                nameValuePair.add(new BasicNameValuePair(
                        "appNumberp",
                        appno));
                nameValuePair.add(new BasicNameValuePair(
                        "isemail", isemail));

                // As in AuthStatusTask, the instance is not kept and the static post call sends
                // the request.
                new HttpPoster(getActivity());
                String panResponse = HttpPoster.post(
                        "https://api.example/mobappConnect/GeneratePdf",
                        nameValuePair);

                // Any failure below clears the field, so onPostExecute falls back to the Try
                // Again dialog.
                panPdfResponse = new JsonResponse(panResponse);

                String encpdf;

                if (panPdfResponse != null) {
                    encpdf = panPdfResponse.getString("EncdPdf");

                    // The server's base64 text under "EncdPdf" goes to FileHelper under the chosen
                    // name, with a boolean that is true only for flag "Y".
                    FileHelper.saveBase64Pdf(getActivity(), pan_fileName,
                            encpdf, "Y".equalsIgnoreCase(isemail) ? true
                                    : false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the field here, even after the constructor succeeded, makes
                // onPostExecute show the Try Again dialog.
                panPdfResponse = null;
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // This dismisses the dialog this task's own onPreExecute showed.
            progressDialog.dismiss();
            if (panPdfResponse != null) {
                Fragment fragment = new PdfPreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("app_Number",appNumber);//passing app no
                bundle.putString("app_type","PAN");//passing app type
                // The preview is always pointed at appNumber + ".pdf", which matches the saved
                // file only when the flag was "Y"; AuthStatusTask always passes "Y".
                bundle.putString("pdfname",appNumber+".pdf");
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment).commit();
            } else {
                // Try Again in this dialog restarts the authentication, which on a type 2 pass
                // starts this task again.
                showTryAgainDialog(
                        "something went wrong please try again later",
                        "Generate PDF 49A");
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs from AuthStatusTask's onPostExecute after that task's dialog was dismissed, so
            // the field now holds only this new dialog.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Generating PDF files Please Wait...");
        }
    }

    /**
     * Mirrors PanPdfTask, with its own parameter name "appNumberCSF", reply key "EncdPdfcsf",
     * default file name "CSF.pdf" and app_type "CSF".
     */
    public class CsfPdfTask extends AsyncTask<String, Void, String> {

        @SuppressLint("NewApi")
		@Override
        public String doInBackground(String... params) {
            String appno = params[0];
            String isemailcsf = params[1];
            // Stores the number this task was started with; onPostExecute builds its arguments
            // from appNumber, which is the same value when AuthStatusTask starts the task.
            csf_appno_for_pdf = appno;
            String csf_fileName;
            // Flag "Y" with appno "B7MC1" gives "B7MC1.pdf"; any other flag gives "CSF.pdf".
            if ("Y".equalsIgnoreCase(isemailcsf)) {
                csf_fileName = appno + ".pdf";
            } else {
                csf_fileName = "CSF.pdf";
            }

            try {
                final List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                        5);
                nameValuePair.add(new BasicNameValuePair(
                        "appNumberCSF",
                        appno));
                nameValuePair.add(new BasicNameValuePair(
                        "isemail", isemailcsf));

                new HttpPoster(getActivity());
                String panResponse = HttpPoster.post(
                        "https://api.example/mobappConnect/GeneratePdfCSF",
                        nameValuePair);

                // A failure from here on lands in the catch, which resets this field to null.
                csfPdfResponse = new JsonResponse(panResponse);

                String encpdf;

                if (csfPdfResponse != null) {
                    // The CSF reply carries the PDF under its own key, not the "EncdPdf" key the
                    // PAN reply uses.
                    encpdf = csfPdfResponse.getString("EncdPdfcsf");
                    FileHelper.saveBase64Pdf(getActivity(), csf_fileName,
                            encpdf, "Y".equalsIgnoreCase(isemailcsf) ? true
                                    : false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Null here routes onPostExecute to the Try Again dialog.
                csfPdfResponse = null;
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // As on the PAN path, pdfname is appNumber + ".pdf", which matches the file saved
            // under flag "Y".
            if (csfPdfResponse != null) {
                Fragment fragment = new PdfPreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("app_Number",appNumber);//passing app no
                bundle.putString("app_type","CSF");//passing app type
                bundle.putString("pdfname",appNumber+".pdf");
                fragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            } else {
                // The title is the same one the PAN task uses, and Try Again again restarts the
                // authentication.
                showTryAgainDialog(
                        "something went wrong please try again later",
                        "Generate PDF 49A");
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared dialog reference, which AuthStatusTask's onPostExecute has
            // already dismissed.
            progressDialog = ProgressDialog.show(getActivity(), "",
                    " Generating PDF files Please Wait...");
        }
    }


}
