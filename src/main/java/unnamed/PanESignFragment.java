/*
 * Looks up the e-sign status of a PAN application number and then opens the next screen in the
 * activity's frag_dit_esign_fth container. The number comes from the text field when the submit
 * button is tapped, or from the fragment arguments when the "flag_dirct_esign" flag is "True".
 * StatusFetchTask posts the number, copies the reply into the string fields and picks an outcome
 * from AppStatus. That outcome is a message, a direct move to the signing screen, or a
 * ProofListFetchTask call that loads proof lists before moving on. The two tasks share
 * responseJson, progressDialog, the static formType and the parsed fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.utils.TextViewEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanESignFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated only when the fragment has no arguments. On the direct e-sign path it
     * stays null.
     */
    public EditText applicationNumberField;
    /**
     * Holds the most recent parsed reply. StatusFetchTask fills it, and ProofListFetchTask later
     * replaces it with the proof-list reply. Every value needed for navigation has already been
     * copied into the string fields by then. It is null after a failed status lookup.
     */
    public JsonResponse responseJson = null;
    public Button submitButton;
    /**
     * Shared by both tasks. Each onPreExecute shows a new dialog and the matching onPostExecute
     * dismisses it. StatusFetchTask dismisses its own dialog before ProofListFetchTask opens the
     * next one.
     */
    public ProgressDialog progressDialog;
    public TextView messageView;
    public SharedPreferences preferences;
    public String applicationNumber="";
    /**
     * Static, so every instance sees the latest value. It is "1" for numbers not starting with
     * "MC" and "3" for "MC" numbers. ProofListFetchTask sends it as "formtype", so it must be set
     * before that task runs.
     */
    public static String formType="";
    /**
     * Name of the SharedPreferences file chosen next to formType: "MyPrefsFile" for form type "1"
     * and "CSF_PREFS" for form type "3".
     */
    public String prefsName="";
    /**
     * These and the fields below start empty and are overwritten by StatusFetchTask.doInBackground
     * from the status reply. dateOfBirthRaw keeps the reply's yyyy-MM-dd value, and dateOfBirth
     * holds the reformatted one.
     */
    public String appStatus="",errorCode="",esignStatus="",errorDetails="",firstName="",middleName="",lastName="",dateOfBirthRaw="";
    public String aadhaarNumber="",panNumber="",gender="",nameOnCard="",dateOfBirth="",aadhaarName="",nameChangeFlag="",fatherNameFlag="",nameFullFlag="";
    public String nameCorrectionFlag="";
    public String directEsignFlag="",motherProof="",singleParentFlag="",idProof="",addressProof="",dobProof="",panProof="",fatherProof="";
    public String officeAddressProof="",authStatus="",authType="";
    /**
     * The fragment most recently created for navigation. It is replaced on each routing decision
     * and then handed to a replace transaction.
     */
    public Fragment frag_ob = null;

    /**
     * Static entry point used from StatusFetchTask.onPostExecute. It only forwards to
     * showSignFragment on the given instance.
     */
    public static void navigateToSign(PanESignFragment fragment, String applicationNumber) {
        fragment.showSignFragment(applicationNumber);
    }


    /**
     * Routes by the first two characters of the number and by errorCode. For example, "AB123" with
     * errorCode "S-200" opens PanEsignFragment, "AB123" with any other code opens
     * PanAadhaarAuthFragment, and "MC123" opens CsfDetailsFragment whatever the code. The number
     * needs at least two characters or substring throws.
     */
    public final void showSignFragment(String applicationNumber) {
        // Application numbers starting with "MC" belong to CSF forms
        if (!applicationNumber.substring(0, 2).equals("MC") && !"S-200".equalsIgnoreCase(errorCode)) {
                frag_ob = new PanAadhaarAuthFragment();
                Bundle args = new Bundle();
                args.putString("app_Number", applicationNumber);
                args.putString("dobb", dateOfBirth);
                args.putString("lname", lastName);
                args.putString("fname", firstName);
                args.putString("mname", middleName);
                args.putString("nameoncard", nameOnCard);
                args.putString("aadharnoS", aadhaarNumber);
                args.putString("aadhaaar_name", aadhaarName);
                args.putString("genderf", gender);
                args.putString("errorcode", errorCode);
                args.putString("idProof", idProof);
                args.putString("addProof", addressProof);
                args.putString("dobProof", dobProof);
                args.putString("offAddrProof", officeAddressProof);
                args.putString("authStatus", authStatus);
                args.putString("authType", authType);
                frag_ob.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frag_dit_esign_fth, frag_ob, "DirectesignPAN").commit();
        } else if (!applicationNumber.substring(0, 2).equals("MC") && "S-200".equalsIgnoreCase(errorCode)) {
                // This branch passes the same keys as the one above, except "offAddrProof".
                frag_ob = new PanEsignFragment();
                Bundle args = new Bundle();
                args.putString("app_Number", applicationNumber);
                args.putString("dobb", dateOfBirth);
                args.putString("lname", lastName);
                args.putString("fname", firstName);
                args.putString("mname", middleName);
                args.putString("nameoncard", nameOnCard);
                args.putString("aadharnoS", aadhaarNumber);
                args.putString("aadhaaar_name", aadhaarName);
                args.putString("genderf", gender);
                args.putString("errorcode", errorCode);
                args.putString("idProof", idProof);
                args.putString("addProof", addressProof);
                args.putString("dobProof", dobProof);
                args.putString("authStatus", authStatus);
                args.putString("authType", authType);
                frag_ob.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frag_dit_esign_fth, frag_ob, "DirectesignPAN").commit();
        } else {
                // The CSF screen also gets the name-flag fields, PAN, the parent proofs, and
                // responseJson as a string under "jsonobj_csf". On this path responseJson is the
                // status reply, so it must be non-null here.
                frag_ob = new CsfDetailsFragment();
                Bundle args = new Bundle();
                args.putString("appNo_csf",applicationNumber);
                args.putString("panno_csf", panNumber);
                args.putString("dob_csf", dateOfBirth);
                args.putString("lname_csf", lastName);
                args.putString("fname_csf", firstName);
                args.putString("mname_csf", middleName);
                args.putString("nameoncard", nameOnCard);
                args.putString("aadharnoS_csf", aadhaarNumber);
                args.putString("aadhaaar_name_csf", aadhaarName);
                args.putString("gender_fullname_csf", gender);
                args.putString("flage_fullname_csf",nameFullFlag);
                args.putString("flage_fathername_csf",fatherNameFlag);
                args.putString("flage_chngname_csf",nameChangeFlag);
                args.putString("flage_correctionname_csf",nameCorrectionFlag);
                args.putString("idProof", idProof);
                args.putString("addProof", addressProof);
                args.putString("dobProof", dobProof);
                args.putString("panProof", panProof);
                args.putString("fthProof", fatherProof);
                args.putString("mthProof", motherProof);
                args.putString("singleParentFlag", singleParentFlag);
                args.putString("authStatus", authStatus);
                args.putString("authType", authType);
                args.putString("jsonobj_csf",responseJson.toString());
            System.out.println("flage_fullname_csf" + nameFullFlag +"flage_fathername_csf" + fatherNameFlag +"flage_chngname_csf" + nameChangeFlag);
                frag_ob.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frag_dit_esign_fth, frag_ob, "DirectesignCSF").commit();
            }
        }
    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            // Sets formType and prefsName before any request. ProofListFetchTask depends on
            // formType, and the status check can lead straight to it.
            case R.id.btn_submit_esign_fth:
                messageView.setVisibility(View.VISIBLE);
                // The prefix test uses the trimmed text, like applicationNumber below.
                String chkAppNo = applicationNumberField.getText().toString().toUpperCase().trim();
                // Example: " mc4567 " becomes "MC4567", so formType is "3" and prefsName is
                // "CSF_PREFS". "AB4567" gives "1" and "MyPrefsFile".
                if (!chkAppNo.startsWith("MC")) {
                    formType ="1";
                    prefsName="MyPrefsFile";
                } else {
                    formType ="3";
                    prefsName="CSF_PREFS";
                }
                 System.out.println("csf_formtype2 = "+formType);
                // Mode 0 is Context.MODE_PRIVATE. The preferences file is opened even when the
                // number turns out to be empty.
                preferences = this.getActivity().getSharedPreferences(prefsName,0);
                applicationNumber = applicationNumberField.getText().toString().toUpperCase().trim();
                // Checks the trimmed text, so input made only of spaces shows the red prompt and
                // sends no request.
                if (applicationNumberField.getText().toString().trim().equalsIgnoreCase("")) {
                    messageView.setText("Please Enter Your Application Number.");
                    messageView.setTextColor(this.getResources().getColor(R.color.color_red));
                } else {
                    // applicationNumber was set above. The task reads that field from its
                    // background thread.
                    new StatusFetchTask().execute();
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        super.onCreateView(inflater, container, savedInstance);
        // FLAG_SECURE stops screenshots and display on non-secure screens. It is set on the host
        // activity's window, so it stays in force after this fragment is replaced.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_pan_esign_authentication, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        TextViewEx scrollTextView = view.findViewById(R.id.txt_title_esign_fth);
        scrollTextView.setCustomText(getResources().getString(R.string.esign_fragment_title_text), true);

        // Without arguments the input form is shown and the number is typed by the user. With
        // arguments the form and button are hidden and the number comes from the bundle.
        if (getArguments() == null) {
            LinearLayout linearLayout = view.findViewById(R.id.ll_esign_fth);
            linearLayout.setVisibility(View.VISIBLE);
            applicationNumberField = view.findViewById(R.id.et_app_no_fth);
            messageView = view.findViewById(R.id.tv_error_fth);
            submitButton = view.findViewById(R.id.btn_submit_esign_fth);
            applicationNumberField = view.findViewById(R.id.et_app_no_fth);
            submitButton.setOnClickListener(this);
        } else {
            LinearLayout linearLayout = view.findViewById(R.id.ll_esign_fth);
            linearLayout.setVisibility(View.INVISIBLE);
            submitButton = view.findViewById(R.id.btn_submit_esign_fth);
            submitButton.setVisibility(View.INVISIBLE);
            messageView = view.findViewById(R.id.tv_error_fth);
            // When this flag is anything other than "True" (case-insensitive), the hidden-form
            // layout shows and no lookup starts.
            directEsignFlag = getArguments().getString("flag_dirct_esign");
            applicationNumber = getArguments().getString("appNo");
            if ("True".equalsIgnoreCase(directEsignFlag)) {
                String chkAppNo = applicationNumber;
                // Same "MC" rule as onClick, but without uppercasing or trimming, so a lowercase
                // "mc" prefix counts as form type "1". A number shorter than two characters throws
                // here.
                if (!chkAppNo.substring(0, 2).equals("MC")) {
                    formType ="1";
                    prefsName="MyPrefsFile";
                } else {
                    formType ="3";
                    prefsName="CSF_PREFS";
                }
                System.out.println("csf_formtype1 = "+formType);
                System.out.println("appno and status:" + applicationNumber + directEsignFlag);
                preferences = this.getActivity().getSharedPreferences(prefsName,0);
                // Starts the lookup at once from onViewCreated, with the progress dialog shown
                // over the fragment as it appears.
                new StatusFetchTask().execute();
            }
        }

        // The input field is only bound when no arguments were passed
        if (applicationNumberField != null) {
        applicationNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the first character hides the message, and clearing the field shows it
                // again. Lengths of two or more leave the visibility as it is.
                if (s.length() == 1) {
                    messageView.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    messageView.setVisibility(View.VISIBLE);
                }
            }
        });
        }

    }

    /**
     * Runs the status lookup. doInBackground fills the fields off the main thread, and
     * onPostExecute reads them on the main thread afterwards, in the order AsyncTask guarantees.
     */
    public class StatusFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed first so the dialog closes whichever branch below runs, even one that
            // throws into the catch.
            progressDialog.dismiss();
            try {

            // "right" means the server accepted the number, and appStatus then picks the outcome.
            // Text set here keeps the message view's current color, because only the "Invalid"
            // branch below sets red.
            if (responseJson != null && "right".equals(esignStatus)) {

                        if (appStatus.equalsIgnoreCase("E-sign Success")){
                            messageView.setText("You had already done the E-sign against this application number.");
                        } else if (appStatus.equalsIgnoreCase("E-sign Fail")) {
                            // Only a failed earlier e-sign leads on. Non-"MC" numbers with
                            // authStatus "Y" and authType "2" go straight to showSignFragment with
                            // the status data. Every other case first loads the proof lists.
                            String chkAppNo = applicationNumber;
                            if (!chkAppNo.substring(0, 2).equals("MC")) {
                                if ("Y".equalsIgnoreCase(authStatus) && "2".equalsIgnoreCase(authType)) {
                                    navigateToSign(PanESignFragment.this, applicationNumber);
                                }else {
                                    new ProofListFetchTask().execute();
                                }
                            }else {
                                new ProofListFetchTask().execute();
                            }
                        } else if (appStatus.equalsIgnoreCase("Payment Fail")) {
                            messageView.setText("You had not done the payment against this application number.");
                        } else if (appStatus.equalsIgnoreCase("verified")) {
                            messageView.setText("Your PAN Application with Aadhaar based e-Sign has  been verified.");
                        } else if (appStatus.equalsIgnoreCase("objection")) {
                                String chkAppNo = applicationNumber;
                                if (!chkAppNo.substring(0, 2).equals("MC")) {
                                    messageView.setText("Your PAN Application with Aadhaar based e-Sign has not been accepted.Use to \"Regenerate Objection Clearence(49A)\" complete and submit your application for proccessing.");
                                }else {
                                    messageView.setText("Your PAN Application with Aadhaar based e-Sign has not been accepted.Use to \"Regenerate Objection Clearence(CSF)\" complete and submit your application for proccessing.");
                                }
                      } else if (appStatus.equalsIgnoreCase("Non-E-sign")) {
                            messageView.setText("Invalid application number for Direct E-sign.");
                        } else if (appStatus.equalsIgnoreCase("eKYC E-sign") && "S-200".equalsIgnoreCase(errorCode)) {
                            navigateToSign(PanESignFragment.this, applicationNumber);
                        } else {
                            // Any appStatus not matched above shows the server's errorDetails
                            // text.
                            messageView.setText(errorDetails);
                        }


            } else if (responseJson != null && "wrong".equals(esignStatus)) {
                        if (appStatus.equalsIgnoreCase("Invalid")){
                            messageView.setTextColor(getResources().getColor(R.color.color_red));
                            messageView.setText(errorDetails);
                        }
                } else {
                    // Reached when responseJson is null, which is how doInBackground reports a
                    // failed request or parse. It also covers an esignStatus that is neither
                    // "right" nor "wrong".
                    Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
                }
            }catch (Exception ex){
                // Anything thrown while routing, such as a number too short for substring, is only
                // printed. The dialog is already dismissed and no message is shown.
                ex.printStackTrace();

            }
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Uses getActivity(), so the fragment must be attached when the task starts.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");

        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {

                System.out.println("appno in dobackground:" + applicationNumber);
                // The capacity of 5 is only an initial size. The list gets a single pair.
                List<NameValuePair> postParams = new ArrayList<>(5);
                String appno = applicationNumber;
                postParams.add(new BasicNameValuePair("appNo", appno));
                FragmentActivity activity = getActivity();
                new HttpPoster(activity);
                String response = HttpPoster.post("https://www.service.example/mobappConnect/ESignStat", postParams);
                // responseJson is set before the fields are read. If the request or a later read
                // fails, it is reset to null and onPostExecute shows the server-down toast. The
                // remaining fields may keep the values from the previous lookup.
                responseJson = new JsonResponse(response);
                appStatus = responseJson.getString("AppStatus");
                firstName = responseJson.getString("Fname");
                middleName = responseJson.getString("Sname");
                lastName = responseJson.getString("Lname");
                dateOfBirthRaw = responseJson.getString("DOB");
                String dobval;
                // An empty DOB clears dateOfBirth. A non-empty value shorter than ten
                // characters throws, and none of the fields below get updated. Example: 1990-05-21
                // becomes 21/05/1990.
                if (!dateOfBirthRaw.equals("")) {
                    // DOB arrives as yyyy-MM-dd and is shown as dd/MM/yyyy
                    dobval = dateOfBirthRaw.substring(8, 10) + "/" + dateOfBirthRaw.substring(5, 7) + "/" + dateOfBirthRaw.substring(0, 4);
                    dateOfBirth = dobval;
                    System.out.println("dobvallue = "+dateOfBirth);
                } else {
                    dateOfBirth = "";
                }

                aadhaarNumber = responseJson.getString("UID");
                aadhaarName = responseJson.getString("AADHAAR_NAME");
                panNumber = responseJson.getString("PAN");
                gender = responseJson.getString("GENDER");
                nameOnCard = responseJson.getString("CRD");
                nameFullFlag = responseJson.getString("csfNmCrpFlg");
                fatherNameFlag = responseJson.getString("csfFthNmCrpFlg");
                nameChangeFlag = responseJson.getString("csfNmChgFlg");
                nameCorrectionFlag = responseJson.getString("csfNmCorrFlg");
                errorCode = responseJson.getString("errCode");
                singleParentFlag = responseJson.getString("singleParentFlag");
                idProof = responseJson.getString("idProof");
                addressProof = responseJson.getString("addProof");
                dobProof = responseJson.getString("dobProof");
                panProof = responseJson.getString("panProof");
                fatherProof = responseJson.getString("fthProof");
                motherProof = responseJson.getString("mthProof");
                officeAddressProof = responseJson.getString("offAddrProof");
                authStatus = responseJson.getString("authStatus");
                authType = responseJson.getString("authType");
                esignStatus = responseJson.getString("esignstatus");
                errorDetails = responseJson.getString("errorDetails");

                System.out.println(" response postParams received");
            } catch (Exception e) {
                responseJson = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
            }
            return null;
        }
    }

    /**
     * Loads the proof lists for formType and then routes exactly as showSignFragment does. It is
     * started only from the "E-sign Fail" case of StatusFetchTask.
     */
    public class ProofListFetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
           try {
            // Counts as a server failure only when all three arrays are missing. If any one of
            // idJson, addresJson or dobJson is present, routing goes ahead.
            if (responseJson
                        .getArray("idJson") == null
                        && (responseJson.getArray("addresJson") == null)
                        && (responseJson.getArray("dobJson") == null)) {
                    Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
           } else {

                String chkAppNo = applicationNumber;
                // responseJson now holds the proof-list reply, while the fields used below still
                // hold the status values copied earlier. That copy is why the status reply can be
                // replaced.
                if (!chkAppNo.substring(0, 2).equals("MC") && !"S-200".equalsIgnoreCase(errorCode)) {
                        frag_ob = new PanAadhaarAuthFragment();
                        Bundle args = new Bundle();
                        args.putString("app_Number", applicationNumber);
                        args.putString("dobb", dateOfBirth);
                        args.putString("lname", lastName);
                        args.putString("fname", firstName);
                        args.putString("mname", middleName);
                        args.putString("nameoncard", nameOnCard);
                        args.putString("aadharnoS", aadhaarNumber);
                        args.putString("aadhaaar_name", aadhaarName);
                        args.putString("genderf", gender);
                        args.putString("errorcode", errorCode);
                        args.putString("idProof", idProof);
                        args.putString("addProof", addressProof);
                        args.putString("dobProof", dobProof);
                        args.putString("offAddrProof", officeAddressProof);
                        args.putString("authStatus", authStatus);
                        args.putString("authType", authType);
                        // Unlike showSignFragment, this path also hands the proof-list reply to
                        // PanAadhaarAuthFragment as "jsonobj".
                        args.putString("jsonobj", responseJson.toString());
                        frag_ob.setArguments(args);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frag_dit_esign_fth, frag_ob, "DirectesignPAN").commit();
                } else if (!chkAppNo.substring(0, 2).equals("MC") && "S-200".equalsIgnoreCase(errorCode)) {
                        // This branch passes fewer keys than showSignFragment's matching branch.
                        // No proof, authStatus or authType values go to PanEsignFragment here.
                        frag_ob = new PanEsignFragment();
                        Bundle args = new Bundle();
                        args.putString("app_Number", applicationNumber);
                        args.putString("dobb", dateOfBirth);
                        args.putString("lname", lastName);
                        args.putString("fname", firstName);
                        args.putString("mname", middleName);
                        args.putString("nameoncard", nameOnCard);
                        args.putString("aadharnoS", aadhaarNumber);
                        args.putString("aadhaaar_name", aadhaarName);
                        args.putString("genderf", gender);
                        args.putString("errorcode", errorCode);
                        frag_ob.setArguments(args);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frag_dit_esign_fth, frag_ob, "DirectesignPAN").commit();
                 } else {
                        frag_ob = new CsfDetailsFragment();
                        Bundle args = new Bundle();
                        args.putString("appNo_csf",applicationNumber);
                        args.putString("panno_csf", panNumber);
                        args.putString("dob_csf", dateOfBirth);
                        args.putString("lname_csf", lastName);
                        args.putString("fname_csf", firstName);
                        args.putString("mname_csf", middleName);
                        args.putString("nameoncard", nameOnCard);
                        args.putString("aadharnoS_csf", aadhaarNumber);
                        args.putString("aadhaaar_name_csf", aadhaarName);
                        args.putString("gender_fullname_csf", gender);
                        args.putString("flage_fullname_csf",nameFullFlag);
                        args.putString("flage_fathername_csf",fatherNameFlag);
                        args.putString("flage_chngname_csf",nameChangeFlag);
                        args.putString("flage_correctionname_csf",nameCorrectionFlag);
                        args.putString("authStatus", authStatus);
                        args.putString("authType", authType);
                        args.putString("idProof", idProof);
                        args.putString("addProof", addressProof);
                        args.putString("dobProof", dobProof);
                        args.putString("fthProof", fatherProof);
                        args.putString("panProof", panProof);
                        args.putString("mthProof", motherProof);
                        args.putString("singleParentFlag", singleParentFlag);
                        // Here "jsonobj_csf" carries the proof-list reply rather than the status
                        // reply passed by showSignFragment.
                        args.putString("jsonobj_csf",responseJson.toString());
                        System.out.println("flage_fullname_csf" + nameFullFlag +"flage_fathername_csf" + fatherNameFlag +"flage_chngname_csf" + nameChangeFlag);
                        frag_ob.setArguments(args);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frag_dit_esign_fth, frag_ob, "DirectesignCSF").commit();
                 }
            }
         } catch (Exception ex){
              // Any exception in the checks or routing above ends here as a short toast. A null
              // responseJson at the getArray call also lands here.
              Toast.makeText(getActivity(), "Server rror please try after some time.", Toast.LENGTH_SHORT).show();
           }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A fresh dialog is assigned to the shared field, since StatusFetchTask already
            // dismissed the previous one.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");

        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                System.out.println("csf_formtype3 = "+formType);
                List<NameValuePair> postParams = new ArrayList<>(5);
                postParams.add(new BasicNameValuePair("statusName", "Individual"));
                String fmType = formType;
                postParams.add(new BasicNameValuePair("formtype", fmType));
                FragmentActivity activity = getActivity();
                new HttpPoster(activity);
                String response = HttpPoster.post("https://www.service.example/mobappConnect/goToprooflist", postParams);
                // Replaces the status reply. If the request or parse throws, responseJson keeps
                // whatever it held before this task ran.
                responseJson = new JsonResponse(response);
                System.out.println("responsearray = " + responseJson);

            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
            }
            return null;
        }
    }

}
