/*
 * Fills a detail screen from the static ReGenPAN maps in onViewCreated, and uses the form and
 * authentication flags in tempData to pick which action buttons appear. Two AsyncTask inner
 * classes post form fields to a remote service off the main thread and store the parsed reply in a
 * fragment field. Their onPostExecute, back on the main thread, reads that field to choose the
 * next fragment, which the hosting ReGenPAN activity shows. Both tasks share one progress dialog
 * field, opened before the request and dismissed after it. A failed PDF request opens a dialog
 * whose only button runs the same request again.
 */
package unnamed;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;
import com.raltalio.onlinepan.RegeneratePan.RegeneratePanEsignFragment;
import com.raltalio.onlinepan.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows a regeneration application read entirely from ReGenPAN.sessionData and tempData. Its
 * buttons open eSign, generate the PDF, fetch proof lists for reselection, or (Proceed) open the edit
 * steps through PanSummaryFragment.
 */
public class ApplicationDetailsFragment extends Fragment implements View.OnClickListener {
    public TextView addressProofView;
    /**
     * Null until ProofListTask parses a successful reply; it then holds the address proof labels
     * that are passed on to ProofSelectionFragment, as do idProofs and dobProofs for their lists.
     */
    public String[] addressProofs = null;
    public EditText appNumberView;
    public EditText applStatusView;
    public String[] dobProofs = null;
    public TextView dobProofView;
    public EditText dobView;
    public Button esignButton;
    /**
     * Built in onViewCreated from the name parts in sessionData; it starts empty, so it is never
     * null before that.
     */
    public String fullName = "";
    public TextView genderView;
    public String[] idProofs = null;
    public TextView idProofView;

    /**
     * Expects two arguments in this order: the application number, then a Y/N email flag. The flag
     * picks the saved file name and is also sent to the server as isemail.
     */
    public class PdfTask extends AsyncTask<String, Void, String> {
        public PdfTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Kept in the fragment field so that onPostExecute can dismiss it; it is shown on the
            // main thread before doInBackground starts.
            ApplicationDetailsFragment.this.progressDialog = ProgressDialog.show(ApplicationDetailsFragment.this.getActivity(), "", " Generating PDF files Please Wait...");
        }

        @Override
        @SuppressLint({"NewApi"})
        public String doInBackground(String... strArr) {
            String fname = "PAN.pdf";
            String email= strArr[1];
            String appno = strArr[0];

            // Example: appno "123" with flag "y" is saved as 123.pdf, because the check ignores
            // case; any other flag keeps PAN.pdf.
            if ("Y".equalsIgnoreCase(email)) {
                fname = appno + ".pdf";
            }
            System.out.println("appno"+appno+email);
            try {
                // Both values go out as form fields named appNumberp and isemail; the capacity of
                // 5 only sizes the list.
                List<NameValuePair> args = new ArrayList(5);
                args.add(new BasicNameValuePair("appNumberp", appno));
                args.add(new BasicNameValuePair("isemail", email));

                FragmentActivity activity = ApplicationDetailsFragment.this.getActivity();
                // instance created only for its constructor's side effects
                new HttpPoster(activity);
                ApplicationDetailsFragment.this.pdfJson = new JsonResponse(HttpPoster.post("https://api.example/mobappConnect/GeneratePdf", args));
                // pdfJson is assigned only when the post and parse both succeed. If any step fails,
                // the catch below clears it.
                if (ApplicationDetailsFragment.this.pdfJson != null) {
                    // The EncdPdf string from the reply goes to FileHelper.saveBase64Pdf with the
                    // chosen file name and the email flag as a boolean.
                    FileHelper.saveBase64Pdf(ApplicationDetailsFragment.this.getActivity(),fname, ApplicationDetailsFragment.this.pdfJson.getString("EncdPdf"), "Y".equalsIgnoreCase(email));
                }
            }catch (Exception e) {
                // A null field is how onPostExecute learns of the failure; it then shows the retry
                // dialog instead of moving on.
                ApplicationDetailsFragment.this.pdfJson = null;
                e.printStackTrace();
            }
            // The return value is never used; the result travels through pdfJson.
            return null;
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
            // Dismissed before either branch runs, so neither the next fragment nor the retry
            // dialog appears under the spinner.
            ApplicationDetailsFragment.this.progressDialog.dismiss();
            if (ApplicationDetailsFragment.this.pdfJson != null) {
                // A form_type of ESIGN opens the regeneration eSign screen with the applicant's
                // details copied from sessionData; any other form type opens a preview of the
                // saved PDF.
                if (ReGenPAN.tempData.get("form_type").toString().equalsIgnoreCase("ESIGN")) {
                    Fragment pdfFrg = new RegeneratePanEsignFragment();
                    Bundle bun = new Bundle();
                    bun.putString("app_Number", ReGenPAN.sessionData.get("Reg_appl_no").toString());
                    bun.putString("dobb", ReGenPAN.sessionData.get("Reg_dob").toString());
                    bun.putString("lname", ReGenPAN.sessionData.get("Reg_appl_lname").toString());
                    bun.putString("fname", ReGenPAN.sessionData.get("Reg_appl_fname").toString());
                    bun.putString("mname", ReGenPAN.sessionData.get("Reg_appl_mname").toString());
                    bun.putString("nameoncard", ReGenPAN.sessionData.get("Reg_nameoncard").toString());
          bun.putString("aadharnoS",ReGenPAN.sessionData.get("Reg_aadhaar_no").toString());
                    bun.putString("genderf",ReGenPAN.sessionData.get("Reg_gender").toString());
                    bun.putString("idproof", ReGenPAN.sessionData.get("Reg_id_proof").toString());
                    bun.putString("addproof", ReGenPAN.sessionData.get("Reg_add_proof").toString());
                    bun.putString("dobproof", ReGenPAN.sessionData.get("Reg_dob_proof").toString());
                    bun.putString("aadhaaar_name",ReGenPAN.sessionData.get("Reg_aadhaar_name").toString());
                    bun.putString("errorcode", "");
                    // authStatus and authType come from tempData, not sessionData; these are the
                    // same flags onViewCreated uses to choose the buttons.
                    bun.putString("authStatus",ReGenPAN.tempData.get("auth_sts").toString());
                    bun.putString("authType",ReGenPAN.tempData.get("auth_type").toString());
                    pdfFrg.setArguments(bun);
                    ((ReGenPAN) ApplicationDetailsFragment.this.getActivity()).showFragment(pdfFrg);
                } else {
                    Fragment pdfFrg = new PdfPreviewFragment();
                    Bundle bun = new Bundle();
                    bun.putString("app_Number", ReGenPAN.sessionData.get("Reg_appl_no").toString());
                    bun.putString("app_type", "PAN");
                    // The name the task saved under: both callers run it with the "N" flag.
                    bun.putString("pdfname", "PAN.pdf");
                    pdfFrg.setArguments(bun);
                    ((ReGenPAN) ApplicationDetailsFragment.this.getActivity()).showFragment(pdfFrg);
                }
            }else{
                // Reached only when the request, the parse or the save threw an exception; the
                // dialog's button runs the task again with flag N.
                ApplicationDetailsFragment.this.showDialog("something went wrong please try again later", "Generate PDF 49A");
            }
        }
    }

    /**
     * Fetches the accepted ID, address and date-of-birth proof lists for an Individual status and,
     * on success, opens ProofSelectionFragment with them.
     */
    public class ProofListTask extends AsyncTask<Void, Void, Void> {
        public ProofListTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ApplicationDetailsFragment.this.progressDialog = ProgressDialog.show(ApplicationDetailsFragment.this.getActivity(), "", "Please Wait...");
        }

        @Override
        @SuppressLint({"NewApi"})
        public Void doInBackground(Void... unused) {
            try {
                List<NameValuePair> args = new ArrayList(5);
                // statusName and formtype are fixed values; the code then reads the arrays idJson,
                // addresJson and dobJson from the reply.
                args.add(new BasicNameValuePair("statusName", "Individual"));
                args.add(new BasicNameValuePair("formtype","1"));

                FragmentActivity activity = ApplicationDetailsFragment.this.getActivity();
                // instance created only for its constructor's side effects
                new HttpPoster(activity);
                ApplicationDetailsFragment.this.proofListJson = new JsonResponse(HttpPoster.post("https://api.example/mobappConnect/goToprooflist", args));
                System.out.println("responsearrayresponsearray" + ApplicationDetailsFragment.this.proofListJson);

                if (ApplicationDetailsFragment.this.proofListJson != null) {
                    JsonArray idProofjsonArray = ApplicationDetailsFragment.this.proofListJson.getArray("idJson");
                    JsonArray addressProofjsonArray = ApplicationDetailsFragment.this.proofListJson.getArray("addresJson");
                    JsonArray dobProofjsonArray = ApplicationDetailsFragment.this.proofListJson.getArray("dobJson");
                    System.out.println("idProofjsonArray"+idProofjsonArray);
                    System.out.println("addressProofjsonArray"+addressProofjsonArray.size());
                    System.out.println("dobProofjsonArray"+dobProofjsonArray.size());
                    ArrayList<String> idProofArrayList = new ArrayList();
                    ArrayList<String> addrProofArrayList = new ArrayList();
                    ArrayList<String> dobProofArrayList = new ArrayList();
                    // Elements are turned into text with toString and kept in reply order, so
                    // positions match the server's list.
                    if (idProofjsonArray != null) {
                        int len = idProofjsonArray.size();
                        for (int i = 0; i < len; i++) {
                            idProofArrayList.add(idProofjsonArray.get(i).toString());
                        }
                    }
                    int len = addressProofjsonArray.size();
                    for (int i = 0; i < len; i++) {
                        addrProofArrayList.add(addressProofjsonArray.get(i).toString());
                    }
                    int leno = dobProofjsonArray.size();
                    for (int i = 0; i < leno; i++) {
                        dobProofArrayList.add(dobProofjsonArray.get(i).toString());
                    }

                    // For auth_type 9, three fixed entries are removed: the fourth ID proof, the
                    // fourth address proof and the tenth DOB proof. For example, an ID list of six
                    // becomes five, and the old fifth entry moves to index 3. If a list is too
                    // short for its index, remove throws, the catch clears proofListJson and no
                    // selection screen opens.
                    if ("9".equalsIgnoreCase(ReGenPAN.tempData.get("auth_type").toString())) {
                        idProofArrayList.remove(3);
                        addrProofArrayList.remove(3);
                        dobProofArrayList.remove(9);
                    }

                    // These assignments replace any arrays left from an earlier run, so a second
                    // press starts from the new reply.
                    ApplicationDetailsFragment.this.idProofs = (String[]) idProofArrayList.toArray(new String[0]);
                    ApplicationDetailsFragment.this.addressProofs = (String[]) addrProofArrayList.toArray(new String[0]);
                    ApplicationDetailsFragment.this.dobProofs = (String[]) dobProofArrayList.toArray(new String[0]);
                }
            } catch (Exception e) {
                // Any exception lands here, including a JSON or index error from the steps above.
                ApplicationDetailsFragment.this.proofListJson = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            ApplicationDetailsFragment.this.progressDialog.dismiss();
            // On failure, nothing happens beyond dismissing the progress dialog; the user stays on
            // this screen and can press the button again.
            if (ApplicationDetailsFragment.this.proofListJson != null) {
                Fragment proofFrg = new ProofSelectionFragment();
                Bundle bun = new Bundle();
                // proofListJson is cleared on any failure above, so these arrays come from this
                // response.
                bun.putStringArray("idProofArray", ApplicationDetailsFragment.this.idProofs);
                bun.putStringArray("addrProofArray", ApplicationDetailsFragment.this.addressProofs);
                bun.putStringArray("dobProofArray", ApplicationDetailsFragment.this.dobProofs);
                bun.putString("appNo", ReGenPAN.sessionData.get("Reg_appl_no").toString());
                proofFrg.setArguments(bun);
                proofFrg.setArguments(bun);
                ((ReGenPAN) ApplicationDetailsFragment.this.getActivity()).showFragment(proofFrg);
            }
        }
    }

    public EditText nameView;
    public Button proofListButton;
    /**
     * Parsed reply of the latest proof-list request; it is set on the background thread and read
     * in onPostExecute on the main thread.
     */
    public JsonResponse proofListJson;
    public Button regenerateButton;
    /**
     * Parsed reply of the latest PDF request; null after any failure, and that null is what sends
     * onPostExecute to the retry dialog.
     */
    public JsonResponse pdfJson;
    /**
     * Shared by both tasks: each onPreExecute replaces it, and the matching onPostExecute
     * dismisses it.
     */
    public ProgressDialog progressDialog;
    public TextView objectionTypeView;
    public TextView objectionReasonView;

    /**
     * The dialog cannot be cancelled, so the only way out is Try Again. That button ignores msg
     * and head and reruns PdfTask for the current application number with flag N. Because PdfTask
     * calls this method again on failure, repeated failures keep offering the retry.
     */
    public final void showDialog(final String msg, final String head) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(head).setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String email = "N";
                        String appno = ReGenPAN.sessionData.get("Reg_appl_no").toString();
                        new PdfTask().execute(appno, email);
                        dialogInterface.dismiss();
                    }

                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.buttonEsign) {
            Fragment esignFrg = new EsignFragment();
            Bundle bun = new Bundle();
            // The eSign screen receives the application number under the key appNo_csf.
            bun.putString("appNo_csf", ReGenPAN.sessionData.get("Reg_appl_no").toString());
            esignFrg.setArguments(bun);
            ((ReGenPAN) getActivity()).showFragment(esignFrg);
        }
        if (arg0.getId() == R.id.buttonReg49A) {
            // Regenerating always sends flag N, so isemail is N and the file is saved under the
            // default name.
            String email = "N";
            String appno = ReGenPAN.sessionData.get("Reg_appl_no").toString();
            new PdfTask().execute(appno, email);
        }
        if (arg0.getId() == R.id.buttonSelectProof) {
            new ProofListTask().execute(new Void[0]);
        }
        if (arg0.getId() == R.id.buttonProceed) {
            ((ReGenPAN) getActivity()).showFragment(new PanSummaryFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE stops screenshots and stops the content from showing on non-secure displays.
        // It is set on the whole host window, not only on this fragment's view.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_application_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ReGenPAN) getActivity()).hideOverlay();
        this.appNumberView = (EditText) view.findViewById(R.id.editAppNumber);
        this.applStatusView = (EditText) view.findViewById(R.id.editApplStatus);
        this.nameView = (EditText) view.findViewById(R.id.editName);
        this.dobView = (EditText) view.findViewById(R.id.editDob);
        this.genderView = (TextView) view.findViewById(R.id.text_gender);
        this.idProofView = (TextView) view.findViewById(R.id.text_Idproof);
        this.addressProofView = (TextView) view.findViewById(R.id.text_addrproof);
        this.dobProofView = (TextView) view.findViewById(R.id.text_dobproof);
        this.esignButton = (Button) view.findViewById(R.id.buttonEsign);
        this.esignButton.setOnClickListener(this);
        this.regenerateButton = (Button) view.findViewById(R.id.buttonReg49A);
        this.regenerateButton.setOnClickListener(this);
        this.proofListButton = (Button) view.findViewById(R.id.buttonSelectProof);
        this.proofListButton.setOnClickListener(this);
        view.findViewById(R.id.buttonProceed).setOnClickListener(this);
        // Both objection texts come from tempData and are drawn in red_dark: text_objtyp receives
        // objection_reason and text_objrz receives objection_type.
        objectionReasonView = (TextView) view.findViewById(R.id.text_objtyp);
        objectionReasonView.setTextColor(getResources().getColor(R.color.red_dark));
        objectionReasonView.setText(ReGenPAN.tempData.get("objection_reason").toString());

        objectionTypeView = (TextView) view.findViewById(R.id.text_objrz);
        objectionTypeView.setTextColor(getResources().getColor(R.color.red_dark));
        objectionTypeView.setText(ReGenPAN.tempData.get("objection_type").toString());

        this.appNumberView.setText(ReGenPAN.sessionData.get("Reg_appl_no").toString());
        this.applStatusView.setText(ReGenPAN.sessionData.get("Reg_appl_sts").toString());
        // Example: with fname and mname both empty, only the last name shows. With fname "R", an
        // empty mname and lname "S", the result is "R S". With all three set, the parts are joined
        // by single spaces.
        if (ReGenPAN.sessionData.get("Reg_appl_fname").toString().equalsIgnoreCase("") && ReGenPAN.sessionData.get("Reg_appl_mname").toString().equalsIgnoreCase("")) {
            this.fullName = ReGenPAN.sessionData.get("Reg_appl_lname").toString();
        } else if (ReGenPAN.sessionData.get("Reg_appl_mname").toString().equalsIgnoreCase("")) {
            this.fullName = ReGenPAN.sessionData.get("Reg_appl_fname").toString() + " " + ReGenPAN.sessionData.get("Reg_appl_lname").toString();
        } else {
            this.fullName = ReGenPAN.sessionData.get("Reg_appl_fname").toString() + " " + ReGenPAN.sessionData.get("Reg_appl_mname").toString() + " " + ReGenPAN.sessionData.get("Reg_appl_lname").toString();
        }

        this.nameView.setText(this.fullName);
        this.dobView.setText(ReGenPAN.sessionData.get("Reg_dob").toString());
        this.genderView.setText(ReGenPAN.sessionData.get("Reg_gender").toString());
        this.idProofView.setText(ReGenPAN.sessionData.get("Reg_id_proof").toString());
        this.addressProofView.setText(ReGenPAN.sessionData.get("Reg_add_proof").toString());
        this.dobProofView.setText(ReGenPAN.sessionData.get("Reg_dob_proof").toString());

        // Three cases, checked in order. First, form_sts Y with form_type ESIGN shows eSign and
        // PDF regeneration. Next, auth_sts Y with auth_type 9 shows only proof selection. Anything
        // else shows only eSign. The Proceed button is never changed here.
        if ("Y".equalsIgnoreCase(ReGenPAN.tempData.get("form_sts").toString()) && "ESIGN".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString())) {
            this.esignButton.setVisibility(View.VISIBLE);
            this.regenerateButton.setVisibility(View.VISIBLE);
            this.proofListButton.setVisibility(View.GONE);
        } else if ("Y".equalsIgnoreCase(ReGenPAN.tempData.get("auth_sts").toString()) && "9".equalsIgnoreCase(ReGenPAN.tempData.get("auth_type").toString())) {
            this.esignButton.setVisibility(View.GONE);
            this.regenerateButton.setVisibility(View.GONE);
            this.proofListButton.setVisibility(View.VISIBLE);
        } else {
            this.esignButton.setVisibility(View.VISIBLE);
            this.regenerateButton.setVisibility(View.GONE);
            this.proofListButton.setVisibility(View.GONE);
        }
    }
}
