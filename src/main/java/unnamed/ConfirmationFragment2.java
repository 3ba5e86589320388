/*
 * The seven proof spinners are filled from VerifierFragment's lists, and earlier choices are
 * restored from ReGenCSF.sessionData. On submit, onClick writes the choices back to sessionData,
 * compares the edited identity fields with RegenerateFormFragment.applicantData, and starts
 * SubmitTask. The task posts every FIELDS pair plus two flags. Its answer is handled on the UI
 * thread: "updated" moves on, "failure" shows the server's details, and anything else shows a
 * toast. The click handler and the task share status, details and comparisonResult, so the
 * comparison has to be done before the task starts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Last step of the regenerate-CSF form, after VerifierFragment: the proofs, chosen from the lists
 * VerifierFragment fetched, then the corrected application is submitted again (reSubmitForm, as
 * VerifierDeclarationFragment does for Form 49A). On "updated" CsfAuthFragment shows the summary and
 * the way on, with the arguments it reads; they are kept in summaryArguments for the step bar.
 */
public class ConfirmationFragment2 extends Fragment implements View.OnClickListener {

    /** The arguments CsfAuthFragment was last opened with; the step bar's summary and payment reopen it with them. */
    public static Bundle summaryArguments;
    /** Request field, then the sessionData key it is sent from. */
    public static final String FIELDS = "applNo Reg_appl_no sttSelect0 Reg_appl_sts b_nameSelect1 Reg_appl_title"
            + " gendSelect2 Reg_gender lastn Reg_appl_lname fname Reg_appl_fname mname Reg_appl_mname nameoncard Reg_nameoncard"
            + " DOB Reg_dob lname1 Reg_fth_lname mname1 Reg_fth_mname fname1 Reg_fth_fname mlname2 Reg_mth_lname"
            + " mmname2 Reg_mth_mname mfname2 Reg_mth_fname fmvalue Reg_fth_mth_corr_flag fbdnumber Reg_res_addr1"
            + " nameofbuildvillage Reg_res_addr2 rslpost Reg_res_addr3 altsubdiv Reg_res_addr4 tcd Reg_res_dist"
            + " pinzcode Reg_res_pin StUnionTerritoryTSelect3 Reg_res_state countrynameTSelect4 Reg_res_country"
            + " nameofoffice Reg_off_name addressforcomTSelect7 Reg_addr_comm_flag countrycodeTSelect8 Reg_tel_country"
            + " areastdcode Reg_tel_std telemobile Reg_tel_phone emailid Reg_tel_email aadharnoS Reg_aadhaar_no"
            + " nameonaadhar Reg_aadhaar_name idproofTSelect12 Reg_id_proof addressproofTSelect13 Reg_add_proof"
            + " dobproofTSelect14 Reg_dob_proof chngNmProof Reg_chng_name_proof fatNmProof Reg_fth_proof"
            + " mothNmProof Reg_mth_proof panProofDesc Reg_pan_proof capacityofTSelect15 Reg_capacityof"
            + " verifyplaceT Reg_verifier_place verifynameT Reg_verifier_name";
    /** The proof spinners and the sessionData keys they are saved to. */
    public static final int[] PROOF_VIEWS = {R.id.conf_idproof, R.id.conf_addproof, R.id.conf_dobproof,
            R.id.conf_chngnmproof, R.id.conf_fthproof, R.id.conf_mthproof, R.id.conf_panproof};
    /**
     * Parallel to PROOF_VIEWS and to the lists array in onViewCreated: index i in each names the
     * same proof, so all three must keep the same order and length.
     */
    public static final String[] PROOF_KEYS = {"Reg_id_proof", "Reg_add_proof", "Reg_dob_proof",
            "Reg_chng_name_proof", "Reg_fth_proof", "Reg_mth_proof", "Reg_pan_proof"};

    /**
     * One spinner per PROOF_VIEWS entry, found and filled in onViewCreated and read in onClick.
     */
    public Spinner[] proofSpinners = new Spinner[PROOF_VIEWS.length];
    public TextView errorText;
    /**
     * Set by doInBackground from the server's JSON and read in onPostExecute. onPreExecute resets
     * them, so an earlier submit's answer cannot carry over into this one.
     */
    public String status = "", details = "";
    /**
     * 0 when PanComparator finds the edited identity fields unchanged. It is set in onClick before
     * the task runs, turned into isAuthChng in the request, and passed on to CsfAuthFragment.
     */
    public int comparisonResult;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the application's details out of screenshots and the recent-apps
        // preview.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_confirmation2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenCSF) getActivity()).updateButtonStates();
        // Same order as PROOF_VIEWS and PROOF_KEYS, so lists[i] fills the spinner for
        // PROOF_KEYS[i].
        String[][] lists = {VerifierFragment.idProofs, VerifierFragment.addressProofs, VerifierFragment.dobProofs,
                VerifierFragment.nameChangeProofs, VerifierFragment.fatherNameProofs, VerifierFragment.motherNameProofs,
                VerifierFragment.panProofs};
        for (int i = 0; i < PROOF_VIEWS.length; i++) {
            proofSpinners[i] = (Spinner) view.findViewById(PROOF_VIEWS[i]);
            proofSpinners[i].setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lists[i]));
            // The proof saved before is selected again when the list still holds it.
            int saved = ((ReGenCSF) getActivity()).findSpinnerIndex(proofSpinners[i], ReGenCSF.sessionData.get(PROOF_KEYS[i]).toString());
            // A negative index leaves the spinner at its default first item.
            if (saved >= 0) {
                proofSpinners[i].setSelection(saved);
            }
        }
        ((TextView) view.findViewById(R.id.conf_summary)).setText(getString(R.string.regcsf_confirm_summary,
                ReGenCSF.sessionData.get("Reg_appl_no").toString(), ReGenCSF.sessionData.get("Reg_panNo").toString(),
                ReGenCSF.sessionData.get("Reg_appl_lname").toString(), ReGenCSF.sessionData.get("Reg_dob").toString()));
        errorText = (TextView) view.findViewById(R.id.conf_error);
        view.findViewById(R.id.conf_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.conf_submit) {
            for (int i = 0; i < PROOF_VIEWS.length; i++) {
                // The choices are stored first, because both the comparison below and the request
                // read sessionData.
                ReGenCSF.sessionData.put(PROOF_KEYS[i], proofSpinners[i].getSelectedItem().toString());
            }
            // As in VerifierDeclarationFragment: 0 when nothing the Aadhaar authentication rests on
            // was changed since the application was looked up.
            PanApplicationData edited = new PanApplicationData(ReGenCSF.sessionData.get("Reg_appl_lname").toString(),
                    ReGenCSF.sessionData.get("Reg_appl_fname").toString(), ReGenCSF.sessionData.get("Reg_appl_mname").toString(),
                    ReGenCSF.sessionData.get("Reg_aadhaar_no").toString(), ReGenCSF.sessionData.get("Reg_aadhaar_name").toString(),
                    ReGenCSF.sessionData.get("Reg_dob").toString(), ReGenCSF.sessionData.get("Reg_gender").toString());
            // applicantData holds the values from when the application was looked up, and edited
            // holds the values as they stand now in sessionData.
            comparisonResult = new PanComparator().compare(RegenerateFormFragment.applicantData, edited);
            // The request runs off the UI thread, and its result comes back in onPostExecute.
            new SubmitTask().execute();
        }
    }

    public class SubmitTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
            status = "";
            details = "";
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> postParam = new ArrayList<NameValuePair>();
                // FIELDS alternates request name and sessionData key, so entries are read two at a
                // time: "applNo" is sent with the value under "Reg_appl_no". The string must keep
                // an even number of words.
                String[] fields = FIELDS.split(" ");
                for (int i = 0; i < fields.length; i += 2) {
                    postParam.add(new BasicNameValuePair(fields[i], ReGenCSF.sessionData.get(fields[i + 1]).toString()));
                }
                // isAuthChng is "N" only when auth_sts is "Y", auth_type is "2" and
                // comparisonResult is 0. For example, auth_sts "Y" with auth_type "1" sends "Y"
                // even when nothing was edited.
                boolean authUnchanged = "Y".equalsIgnoreCase(ReGenCSF.tempData.get("auth_sts").toString())
                        && "2".equalsIgnoreCase(ReGenCSF.tempData.get("auth_type").toString()) && comparisonResult == 0;
                postParam.add(new BasicNameValuePair("isAuthChng", authUnchanged ? "N" : "Y"));
                postParam.add(new BasicNameValuePair("panCardMode", ReGenCSF.tempData.get("pacard_mode").toString()));
                JsonResponse jsonResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://www.service.example/mobappConnect/reSubmitForm", postParam));
                status = jsonResponse.getString("status");
                details = jsonResponse.getString("details");
            } catch (Exception e) {
                // A failure before status is read, such as a key missing from sessionData, leaves
                // status empty, and onPostExecute then shows the server-down toast.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only "updated" moves on. The application number, the payment transaction id and the
            // form type go to CsfAuthFragment, with pay_status fixed to "success".
            if ("updated".equals(status)) {
                Bundle bundle = new Bundle();
                bundle.putString("app_Number", ReGenCSF.sessionData.get("Reg_appl_no").toString());
                bundle.putString("txnID", ReGenCSF.sessionData.get("Reg_pay_transid").toString());
                bundle.putString("pay_status", "success");
                // The comparison result goes along, so the next screen gets the same 0-or-not
                // answer the request was built from.
                bundle.putInt("isAuthChng", comparisonResult);
                bundle.putString("formtype", ReGenCSF.tempData.get("form_type").toString());
                // Kept so the step bar can reopen the summary and payment with these exact
                // arguments.
                summaryArguments = bundle;
                Fragment fragment = new CsfAuthFragment();
                fragment.setArguments(bundle);
                ((ReGenCSF) getActivity()).showFragment(fragment);
            } else if ("failure".equals(status)) {
                // The server's reason is shown on the form, and the applicant can change the
                // proofs and submit again.
                errorText.setText(details);
            } else {
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
