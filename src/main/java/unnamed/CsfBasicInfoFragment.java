/*
 * Five proof spinners are built from VerifierFormFragment's lists, each headed by a "Please
 * Select" prompt. On the button, onClick checks that each shown spinner has a real choice and
 * saves the choices to the active variant's store. SubmitTask then posts formType, applType, every
 * FORM_FIELDS pair and the gender initial. On success the static appNumber and totalAmount are set
 * for later screens, every string in the store is copied to CSF_TEMP, a notification is raised and
 * CsfUploadFragment2 opens; otherwise statustext shows the message. The store chosen in
 * onViewCreated is shared by onClick and the task, so the view must exist before either runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Proofs step of the CSF form: the proofs are chosen from the lists VerifierFormFragment loaded,
 * then the whole form is submitted. The server's answer gives the application number and the fee
 * that the payment screen reads, and the form is copied to "CSF_TEMP" with "appNo_csf" for the
 * document screens.
 */
public class CsfBasicInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Static so the payment and document screens can read them after this fragment is gone. They
     * are set only when the submit answers success.
     */
    public static String appNumber = "", totalAmount = "";
    /** reSubmitForm's field names, each with the key the CSF steps saved it under. */
    public static final String[] FORM_FIELDS = {"sttSelect0", "stt_csf", "b_nameSelect1", "title_fullname_csf",
            "lastn", "lname_csf", "fname", "fname_csf", "mname", "mname_csf", "nameoncard", "nameoncard_csf",
            "DOB", "dob_csf", "lname1", "fth_lname_csf", "fname1", "fth_fname_csf", "mname1", "fth_mname_csf",
            "mlname2", "mth_lname_csf", "mfname2", "mth_fname_csf", "mmname2", "mth_mname_csf",
            "fbdnumber", "fbdnumber_csf", "nameofbuildvillage", "nameofbuildvillage_csf", "rslpost", "rslpost_csf",
            "altsubdiv", "altsubdiv_csf", "tcd", "tcd_csf", "pinzcode", "pinzcode_csf",
            "StUnionTerritoryTSelect3", "StUnionTerritory_csf", "countrynameTSelect4", "countryname_csf",
            "addressforcomTSelect7", "addressforcom_csf", "countrycodeTSelect8", "countrycode_csf",
            "areastdcode", "areastdcode_csf", "telemobile", "telemobile_csf", "emailid", "emailid_csf",
            "aadharnoS", "aadharnoS_csf", "nameonaadhar", "nameonaadhar_csf", "idproofTSelect12", "idproofT_csf",
            "addressproofTSelect13", "addressproofT_csf", "dobproofTSelect14", "dobproofT_csf",
            "capacityofTSelect15", "capacityofT_csf", "verifyplaceT", "verifyplaceT_csf", "verifynameT", "verifynameT_csf",
            "panNo", "panno_csf", "panProof", "panproofT_csf", "fthProof", "fatherproofT_csf",
            "nameCorrFlag", "name_corr_flag_csf", "genderCorrFlag", "gen_corr_flag_csf", "dobCorrFlag", "dob_corr_flag_csf",
            "fthCorrFlag", "fthname_corr_flag_csf", "addrCorrFlag", "commun_corr_flag_csf", "telCorrFlag", "tel_corr_flag_csf"};
    /**
     * The father's-name proof spinner is always filled, but it is only checked and saved while its
     * layout is visible.
     */
    public Spinner idProofSpinner, addressProofSpinner, dobProofSpinner, panProofSpinner, fatherProofSpinner;
    public TextView messageView;
    /**
     * The active variant's store, picked in onViewCreated with e-KYC checked before e-Sign.
     */
    public SharedPreferences prefs;
    public ProgressDialog progressDialog;
    /**
     * submitStatus stays empty when the post throws before it is read, which onPostExecute treats
     * as not success.
     */
    public String submitStatus = "", submitDetails = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_basic_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        // Same choice of store as the other CSF steps, so this step reads and writes what they
        // saved.
        prefs = CSFActivity.flagEkyc.equals("True") ? CSFActivity.ekycPrefs
                : CSFActivity.flagEsign.equals("True") ? CSFActivity.esignPrefs : CSFActivity.csfPrefs;
        idProofSpinner = proofSpinner(view, R.id.idProof_csf, VerifierFormFragment.idItems);
        addressProofSpinner = proofSpinner(view, R.id.addressProof_csf, VerifierFormFragment.addressItems);
        dobProofSpinner = proofSpinner(view, R.id.dobProof_csf, VerifierFormFragment.dobItems);
        panProofSpinner = proofSpinner(view, R.id.panProof_csf, VerifierFormFragment.panItems);
        fatherProofSpinner = proofSpinner(view, R.id.fatherproof_csf, VerifierFormFragment.fatherNameItems);
        // the father's-name proof is asked only when that name is to be changed
        view.findViewById(R.id.lytfthproof).setVisibility(
                prefs.getString("fthname_corr_flag_csf", "").equals("Y") ? View.VISIBLE : View.GONE);
        messageView = (TextView) view.findViewById(R.id.statustext);
        view.findViewById(R.id.btnchk_csf).setOnClickListener(this);
    }

    /** Fills a spinner with "Please Select" and the given proofs (none when the list was not loaded). */
    public final Spinner proofSpinner(View view, int id, String[] items) {
        List<String> list = new ArrayList<>();
        list.add("Please Select");
        // A null list leaves only the prompt, so checkProof rejects that spinner until the list is
        // loaded.
        if (items != null) list.addAll(Arrays.asList(items));
        Spinner spinner = (Spinner) view.findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list));
        return spinner;
    }

    /** True when a proof is chosen; else the spinner shows the screen's message. */
    public final boolean checkProof(Spinner spinner) {
        // Position 0 is always the "Please Select" entry that proofSpinner adds first.
        if (spinner.getSelectedItemPosition() > 0) return true;
        ((TextView) spinner.getSelectedView()).setError(getString(R.string.csf_select_proof));
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnchk_csf) {
            // The non-short-circuit & calls checkProof on every spinner, so each unselected one
            // shows its error at once instead of only the first.
            boolean valid = checkProof(idProofSpinner) & checkProof(addressProofSpinner) & checkProof(dobProofSpinner)
                    & checkProof(panProofSpinner);
            // isShown is false while lytfthproof is GONE, so this proof is required only when
            // fthname_corr_flag_csf is "Y".
            if (fatherProofSpinner.isShown()) valid &= checkProof(fatherProofSpinner);
            if (valid) {
                // The choices are saved under the keys FORM_FIELDS reads, so the task posts them;
                // a hidden father's proof is stored as empty.
                prefs.edit().putString("idproofT_csf", idProofSpinner.getSelectedItem().toString())
                        .putString("addressproofT_csf", addressProofSpinner.getSelectedItem().toString())
                        .putString("dobproofT_csf", dobProofSpinner.getSelectedItem().toString())
                        .putString("panproofT_csf", panProofSpinner.getSelectedItem().toString())
                        .putString("fatherproofT_csf", fatherProofSpinner.isShown()
                                ? fatherProofSpinner.getSelectedItem().toString() : "").commit();
                new SubmitTask().execute();
            }
        }
    }

    // Submits the form; the answer carries status, details, applNo and amount
    public class SubmitTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("formType", "ECSF"));
                params.add(new BasicNameValuePair("applType", CSFActivity.flagEkyc.equals("True") ? "EKYC"
                        : CSFActivity.flagEsign.equals("True") ? "ESIGN" : "CSF"));
                // FORM_FIELDS alternates request name and store key. For example, "lastn" is sent
                // with the value under "lname_csf", or empty when that key was never saved.
                for (int i = 0; i < FORM_FIELDS.length; i += 2) {
                    params.add(new BasicNameValuePair(FORM_FIELDS[i], prefs.getString(FORM_FIELDS[i + 1], "")));
                }
                String gender = prefs.getString("gender_fullname_csf", "");
                // Only the first character of the saved gender label is sent; an empty label sends
                // an empty value instead of calling substring on it.
                params.add(new BasicNameValuePair("gendSelect2", gender.isEmpty() ? "" : gender.substring(0, 1)));
                JsonResponse response = new JsonResponse(
                        HttpPoster.post("https://www.service.example/mobappConnect/submitForm", params));
                submitStatus = response.getString("status");
                submitDetails = response.getString("details");
                // applNo and amount are read only on success, so a failed submit keeps the
                // previous values.
                if ("success".equalsIgnoreCase(submitStatus)) {
                    appNumber = response.getString("applNo");
                    totalAmount = response.getString("amount");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // This text replaces the server's details and is what statustext shows when the
                // post itself fails.
                submitDetails = "Server is down, Please try after sometime.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressDialog.dismiss();
            // Any status other than success, in any case, stops here with the message and stays on
            // the form.
            if (!"success".equalsIgnoreCase(submitStatus)) {
                messageView.setText(submitDetails);
                return;
            }
            // the document and payment screens read the form from CSF_TEMP
            SharedPreferences.Editor temp = getActivity().getSharedPreferences("CSF_TEMP", Context.MODE_PRIVATE).edit();
            // Only String values are copied, so int entries such as spin_stt_prfs are not carried
            // to CSF_TEMP.
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (entry.getValue() instanceof String) temp.putString(entry.getKey(), (String) entry.getValue());
            }
            // appNo_csf is added to the copy so the document screens find the new application's
            // number with the form.
            temp.putString("appNo_csf", appNumber).commit();
            // The notification carries the applicant's first and last name and the number the
            // server returned.
            new NotificationHelper(getActivity()).submitApplication(prefs.getString("fname_csf", "") + " " + prefs.getString("lname_csf", ""), appNumber, "CSF", "", "");
            ((CSFActivity) getActivity()).showFragment(new CsfUploadFragment2());
        }
    }
}
