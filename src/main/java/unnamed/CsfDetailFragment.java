/*
 * Shows an application's details, read from ReGenCSF.sessionData and ReGenCSF.tempData, and sends
 * the user on through one of three buttons. onViewCreated fills the fields and picks which buttons
 * are visible from the form and auth flags in tempData. onClick then either opens the instructions
 * screen at once, runs GeneratePdfTask, or runs LoadProofListTask. Each task shows the shared
 * progressDialog in onPreExecute and posts to the server off the main thread. It leaves its
 * outcome in a field, pdfResponse or proofListResponse, which its onPostExecute reads on the main
 * thread to choose the next fragment; null there means the background step failed.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for its own three buttons; onViewCreated registers it on each, and
 * onClick tells them apart by view id.
 */
public class CsfDetailFragment extends Fragment implements View.OnClickListener {

    private EditText applNoInput;
    private EditText applStatusInput;
    private EditText applNameInput;
    private EditText dobInput;
    private TextView genderText;
    private TextView idProofText;
    private TextView addressProofText;
    private TextView dobProofText;
    private Button proceedButton;
    private Button esignButton;
    private Button generatePdfButton;
    /**
     * Written on GeneratePdfTask's background thread and read in its onPostExecute; this field is
     * the only success signal the task passes along, since doInBackground returns null.
     */
    private JsonResponse pdfResponse;


    private TextView objectionTypeText;
    private TextView objectionReasonText;

    /**
     * These stay null until LoadProofListTask.doInBackground finishes filling them; its
     * onPostExecute hands them to ReCsfFragment.
     */
    private String[] idProofs = null;
    private String[] addressProofs = null;
    private String[] dobProofs = null;
    private String[] nameChangeProofs = null;

    /**
     * Set by LoadProofListTask and reset to null by its catch, so a non-null value in
     * onPostExecute means all four arrays were assigned.
     */
    private JsonResponse proofListResponse;
    /**
     * Each task's onPreExecute stores a new dialog here, and that task's onPostExecute dismisses
     * whatever this field holds at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Rebuilt in onViewCreated from the first, middle and last names, then shown in applNameInput.
     */
    private String fullName = "";

    /**
     * Shows a dialog the user cannot cancel; its only button reruns GeneratePdfTask with the
     * application number from sessionData and the email flag "N", the same arguments the eSign
     * button passes.
     */
    private void showMessageDialog(String message, String Title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String[] parameters = new String[]{ReGenCSF.sessionData.get("Reg_appl_no").toString(),"N"};
                        new GeneratePdfTask().execute(parameters);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    @Override
    public void onClick(View view) {

        // The proceed button changes screens with no network call.
        if (view.getId() == R.id.proceedbutton) {
            ((ReGenCSF) getActivity()).showFragment(new RegenInstructionsFragment());

        }

        if (view.getId() == R.id.esignbutton) {
            // With "N" as the second argument, GeneratePdfTask saves the file as CSF.pdf and
            // passes false to saveBase64Pdf.
            String[] parameters = new String[]{ReGenCSF.sessionData.get("Reg_appl_no").toString(),"N"};
            new GeneratePdfTask().execute(parameters);		}

        // This button makes no PDF itself; it fetches the proof lists and, on success, ends on
        // ReCsfFragment.
        if (view.getId() == R.id.generatePdf) {
            //call asyncTask to load proof List
            new LoadProofListTask().execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle
            savedInstanceState) {

        ((ReGenCSF) getActivity()).hideOverlay();
        super.onCreateView(inflater, parent, savedInstanceState);
        // FLAG_SECURE is set on the host activity's window, not just on this fragment's view, so
        // it covers everything that window shows.
        this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself.
        return inflater.inflate(R.layout.redissued_csf_fragment, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.applNoInput = view.findViewById(R.id.applNoInput);
        this.applStatusInput = view.findViewById(R.id.applStatusInput);
        this.applNameInput = view.findViewById(R.id.applNameInput);
        this.dobInput = view.findViewById(R.id.dobInput);
        this.genderText = view.findViewById(R.id.genderText);
        this.idProofText = view.findViewById(R.id.idProofText);
        this.addressProofText = view.findViewById(R.id.addressProofText);
        this.dobProofText = view.findViewById(R.id.dobProofText);
        this.proceedButton = view.findViewById(R.id.proceedbutton);
        // All three buttons share this fragment as listener, so every tap goes through onClick.
        this.proceedButton.setOnClickListener(this);
        this.esignButton = view.findViewById(R.id.esignbutton);
        this.esignButton.setOnClickListener(this);
        this.generatePdfButton = view.findViewById(R.id.generatePdf);
        this.generatePdfButton.setOnClickListener(this);

        this.objectionReasonText = view.findViewById(R.id.objectionReasonText);
        objectionReasonText.setTextColor(getResources().getColor(R.color.BtnGradientEnd));
        // The toString calls on tempData and sessionData lookups here and below throw
        // NullPointerException if an entry is null, before the screen is filled.
        objectionReasonText.setText(ReGenCSF.tempData.get("objection_reason").toString());
        this.objectionTypeText= view.findViewById(R.id.objectionTypeText);
        objectionTypeText.setTextColor(getResources().getColor(R.color.BtnGradientEnd));
        objectionTypeText.setText(ReGenCSF.tempData.get("objection_type").toString());

        applNoInput.setText(ReGenCSF.sessionData.get("Reg_appl_no").toString());
        applStatusInput.setText(ReGenCSF.sessionData.get("Reg_appl_sts").toString());
        // An empty first and middle name gives the last name alone; an empty middle name gives
        // first and last, e.g. "A" and "K" give "A K"; otherwise all three are joined by spaces,
        // e.g. "A B K".
        if(ReGenCSF.sessionData.get("Reg_appl_fname").toString().equalsIgnoreCase("") && ReGenCSF.sessionData.get("Reg_appl_mname").toString().equalsIgnoreCase("")){
            fullName = ReGenCSF.sessionData.get("Reg_appl_lname").toString();
        }else if(ReGenCSF.sessionData.get("Reg_appl_mname").toString().equalsIgnoreCase("")){
            fullName = ReGenCSF.sessionData.get("Reg_appl_fname").toString()+" "+ ReGenCSF.sessionData.get("Reg_appl_lname").toString();

        }
        else{
            fullName = ReGenCSF.sessionData.get("Reg_appl_fname").toString()+" "+
                    ReGenCSF.sessionData.get("Reg_appl_mname").toString()+" "+
                    ReGenCSF.sessionData.get("Reg_appl_lname").toString();
        }
        applNameInput.setText(fullName);
        dobInput.setText(ReGenCSF.sessionData.get("Reg_dob").toString());

        genderText.setText(ReGenCSF.sessionData.get("Reg_gender").toString());

        idProofText.setText(ReGenCSF.sessionData.get("Reg_id_proof").toString());
        addressProofText.setText(ReGenCSF.sessionData.get("Reg_add_proof").toString());
        dobProofText.setText(ReGenCSF.sessionData.get("Reg_dob_proof").toString());

        // Checked in order and case-insensitively: form_sts "Y" with form_type "ESIGN" shows
        // proceed and eSign; otherwise auth_sts "Y" with auth_type "9" shows only generatePdf;
        // anything else shows only proceed. Example: form_sts "y" and form_type "eSign" take the
        // first branch.
        if ("Y".equalsIgnoreCase(ReGenCSF.tempData.get("form_sts").toString()) &&
                "ESIGN".equalsIgnoreCase(ReGenCSF.tempData.get("form_type").toString()) ) {
            proceedButton.setVisibility(View.VISIBLE);
            esignButton.setVisibility(View.VISIBLE);
            generatePdfButton.setVisibility(View.GONE);
        }
            else if ("Y".equalsIgnoreCase(ReGenCSF.tempData.get("auth_sts").toString()) &&
                    "9".equalsIgnoreCase(ReGenCSF.tempData.get("auth_type").toString()) ) {
                proceedButton.setVisibility(View.GONE);
                esignButton.setVisibility(View.GONE);
                generatePdfButton.setVisibility(View.VISIBLE);
            }

        else {
                proceedButton.setVisibility(View.VISIBLE);
                esignButton.setVisibility(View.GONE);
                generatePdfButton.setVisibility(View.GONE);
        }

    }

    /**
     * Takes the application number as args[0] and the email flag as args[1], posts both, and saves
     * the returned base64 PDF; the fields below carry the file name and flag from doInBackground
     * into onPostExecute.
     */
    private class GeneratePdfTask extends AsyncTask<String, Void, String> {
        String isemailflag="N";
        String appnoflag="";
        String isemail;
        String appNumber;
        @SuppressLint("NewApi")
        @Override
        protected String doInBackground(String... args) {
            appNumber = args[0];
            isemail = args[1];
            // A "Y" flag, in any case, names the file after the application number and passes true
            // to saveBase64Pdf. Any other flag uses CSF.pdf and false. Example: ("A1", "Y") saves
            // A1.pdf; ("A1", "N") saves CSF.pdf.
            if("Y".equalsIgnoreCase(isemail)){
                isemailflag = "Y";
                appnoflag = appNumber;
            }else{
                appnoflag="CSF";
            }
            System.out.println("appno"+ appNumber + isemail);
                try {

                    List<NameValuePair> pdfparams = new ArrayList<NameValuePair>(5);
                    pdfparams.add(new BasicNameValuePair("appNumberCSF", appNumber));
                    pdfparams.add(new BasicNameValuePair("isemail", isemail));
                    // pdfResponse is assigned only when the post and the parse both complete
                    // without throwing. Any exception, including one while saving, is caught below
                    // and clears the field.
                    pdfResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://service.example/mobappConnect/GeneratePdfCSF", pdfparams));
                    if (pdfResponse != null) {
                        String EncodedPdf = pdfResponse.getString("EncdPdfcsf");
                        // The encoded text is saved as received; the last argument is true only
                        // for the email case.
                        com.raltalio.onlinepan.utils.FileHelper.saveBase64Pdf(getActivity(),appnoflag+".pdf", EncodedPdf,isemailflag.equalsIgnoreCase("Y"));

                    }
                } catch (Exception e) {
                    pdfResponse = null;
                    e.printStackTrace();
                }

                // The return value is unused; onPostExecute decides success from pdfResponse
                // instead.
                return null;
            }



        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before branching, so it closes on success and failure alike.
            progressDialog.dismiss();
            if(pdfResponse!=null) {
                // This match ignores case, like the check in onViewCreated. "ESIGN" in any case
                // opens CsfDocumentFragment; any other value opens the
                // preview.
                if (ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("ESIGN")) {
                    // Passes CsfDocumentFragment the string form of most applicant fields from
                    // sessionData plus the auth status and type from tempData, under the key names
                    // given here. Any null entry throws before the fragment is shown.
                    Bundle bundle = new Bundle();
                    Fragment esigndocumentfragment = new CsfDocumentFragment();
                    bundle.putString("app_Number", ReGenCSF.sessionData.get("Reg_appl_no").toString());
                    bundle.putString("dobb", ReGenCSF.sessionData.get("Reg_dob").toString());
                    bundle.putString("lname", ReGenCSF.sessionData.get("Reg_appl_lname").toString());
                    bundle.putString("fname", ReGenCSF.sessionData.get("Reg_appl_fname").toString());
                    bundle.putString("mname", ReGenCSF.sessionData.get("Reg_appl_mname").toString());
                    bundle.putString("nameoncard", ReGenCSF.sessionData.get("Reg_nameoncard").toString());
                    bundle.putString("aadharnoS", ReGenCSF.sessionData.get("Reg_aadhaar_no").toString());
                    bundle.putString("genderf", ReGenCSF.sessionData.get("Reg_gender").toString());
                    bundle.putString("idproof", ReGenCSF.sessionData.get("Reg_id_proof").toString());
                    bundle.putString("addproof", ReGenCSF.sessionData.get("Reg_add_proof").toString());
                    bundle.putString("dobproof", ReGenCSF.sessionData.get("Reg_dob_proof").toString());
                    bundle.putString("aadhaaar_name", ReGenCSF.sessionData.get("Reg_aadhaar_name").toString());
                    // errorcode is always sent empty from this screen.
                    bundle.putString("errorcode","");
                    bundle.putString("authStatus",ReGenCSF.tempData.get("auth_sts").toString());
                    bundle.putString("authType",ReGenCSF.tempData.get("auth_type").toString());
                    bundle.putString("chngNmproof", ReGenCSF.sessionData.get("Reg_chng_name_proof").toString());
                    bundle.putString("chngpanproof", ReGenCSF.sessionData.get("Reg_pan_proof").toString());
                    bundle.putString("fthproof", ReGenCSF.sessionData.get("Reg_fth_proof").toString());
                    bundle.putString("flag_chngnmproof", ReGenCSF.sessionData.get("Reg_name_corr_flag").toString());
                    bundle.putString("flag_fthproof", ReGenCSF.sessionData.get("Reg_fth_corr_flag").toString());
                    bundle.putString("mthproof", ReGenCSF.sessionData.get("Reg_mth_proof").toString());
                    bundle.putString("singleParentFlag", ReGenCSF.sessionData.get("Reg_singleParent_flag").toString());
                    esigndocumentfragment.setArguments(bundle);
                    ((ReGenCSF) getActivity()).showFragment(esigndocumentfragment);

                } else {
                    // The preview gets the application number and the fixed type "CSF".
                    Bundle bundle = new Bundle();
                    Fragment myFragment = new PdfPreviewFragment();
                    bundle.putString("app_Number", ReGenCSF.sessionData.get("Reg_appl_no").toString());
                    bundle.putString("app_type","CSF");
                    // The preview is told the name the file was saved under.
                    bundle.putString("pdfname", appnoflag+".pdf");
                    myFragment.setArguments(bundle);
                    ((ReGenCSF) getActivity()).showFragment(myFragment);

                }

            }else{
                // Covers every failure of the post, parse or save; the dialog's button retries.
                showMessageDialog("something went wrong please try again later","Generate PDF 49A");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "","" +
                    " Generating PDF files Please Wait...");
        }
    }


    /**
     * Posts status "Individual" and form type "3", converts the four JSON arrays of proof names
     * into String arrays, and opens ReCsfFragment with them.
     */
    private class LoadProofListTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... args) {
            try {
                JsonArray idproofs, addresprofs, dobprofs, chngNM;
                List<NameValuePair> parameters = new ArrayList<>(5);
                String statusName = "Individual";
                parameters.add(new BasicNameValuePair("statusName", statusName));
                parameters.add(new BasicNameValuePair("formtype", "3"));
                String responsearray = new HttpPoster(getActivity()).post("https://service.example/mobappConnect/goToprooflist", parameters);
                proofListResponse = new JsonResponse(responsearray);
                System.out.println("responsearrayresponsearray"+proofListResponse);
                if (proofListResponse != null) {
                    // Each key fills one list: idJson for identity proofs, addresJson for address,
                    // dobJson for date of birth and chngNMJson for name change.
                    idproofs = proofListResponse.getArray("idJson");
                    addresprofs = proofListResponse.getArray("addresJson");
                    dobprofs = proofListResponse.getArray("dobJson");
                    chngNM= proofListResponse.getArray("chngNMJson");

                    System.out.println("idProofjsonArray" + idproofs);
                    System.out.println("addressProofjsonArray" + addresprofs.length());
                    System.out.println("dobProofjsonArray" + dobprofs.length());

                    List<String> plist = new ArrayList<String>();
                    List<String> passaddresstempArray = new ArrayList<String>();
                    List<String> dobprooftempArray = new ArrayList<String>();
                    List<String> chngprooftempArray = new ArrayList<String>();

                    int Plength = 0;
                    // A null idJson or chngNMJson leaves its list empty. addresJson and dobJson
                    // are read without a null check, so a null there throws and the catch marks
                    // the whole load failed.
                    if ( idproofs != null ) {
                        Plength =  idproofs.length();
                        for(int i=0;i<Plength;i++){

                            // Each element is stored through its toString form.
                            plist.add((String) idproofs.get(i).toString());
                        }
                    }
                    int splength =  addresprofs.length();
                    for(int i=0;i<splength;i++){

                        passaddresstempArray.add((String) addresprofs.get(i).toString());
                    }
                    int dplength =  dobprofs.length();
                    for(int i=0;i<dplength;i++){

                        dobprooftempArray.add((String) dobprofs.get(i).toString());
                    }

                    if ( chngNM!= null ) {
                        int chnglength =  chngNM.length();
                        for(int i=0;i<chnglength;i++){

                            chngprooftempArray.add((String) chngNM.get(i).toString());
                        }
                    }

                    // When auth_type is "9" (any case), removes the entry at position 3 from the
                    // id and address lists and the one at position 9 from the date-of-birth list.
                    // remove(int) works by position and shifts later entries down, e.g.
                    // [a,b,c,d,e] becomes [a,b,c,e]. A list too short for that position throws
                    // IndexOutOfBoundsException, and the catch fails the load.
                    if ("9".equalsIgnoreCase(ReGenCSF.tempData.get("auth_type").toString())) {
                        plist.remove( 3);
                        passaddresstempArray.remove( 3);
                        dobprooftempArray.remove(9);
                    }

                    // The lists become arrays only after the removals, so the bundle carries the
                    // trimmed lists.
                    idProofs = plist.toArray(new String[0]);
                    addressProofs =  passaddresstempArray.toArray(new String[0]);
                    dobProofs =  dobprooftempArray.toArray(new String[0]);
                    nameChangeProofs = chngprooftempArray.toArray(new String[0]);


                }
            } catch (Exception ex) {
                // After this reset, onPostExecute only closes the dialog: no message appears and
                // the screen stays as it is.
                proofListResponse = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The response is cleared on any failure in doInBackground, so a non-null one means
            // the arrays were filled.
            if(proofListResponse!=null) {
                Bundle bundle = new Bundle();
                Fragment regendocumentfrg = new ReCsfFragment();

                System.out.println("idProofDetailTask chngproofArray:" + nameChangeProofs.toString());

                // ReCsfFragment receives the four arrays under these keys, plus the application
                // number as appNo.
                bundle.putStringArray("idProofArray", idProofs);
                bundle.putStringArray("addrProofArray", addressProofs);
                bundle.putStringArray("dobProofArray", dobProofs);
                bundle.putStringArray("chngNmProofArray", nameChangeProofs);
                bundle.putString("appNo", ReGenCSF.sessionData.get("Reg_appl_no").toString());
                regendocumentfrg.setArguments(bundle);
                ((ReGenCSF) getActivity()).showFragment(regendocumentfrg);

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog replaces the shared field, so the matching onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }
}
