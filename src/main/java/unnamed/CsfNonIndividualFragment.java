/*
 * Collects and checks the details of an applicant that is not an individual, then stores them in
 * whichever SharedPreferences the host activity's eKYC or eSign flags select. onViewCreated picks
 * that store and fills the fields and check boxes from it. onClick then validates all fields,
 * writes every key in one commit and only after that opens the address step. The first and middle
 * names are saved blank, and the gender and father's-name correction flags are saved as "N", so
 * the keys are filled the same way whatever the category.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

/**
 * Details step of the CSF form for an applicant that is not an individual: the entity's name,
 * the name on the card and the date of incorporation, each with its correction box. It saves
 * under the keys the individual's screen uses, so the later steps read one set of keys.
 */
public class CsfNonIndividualFragment extends Fragment implements View.OnClickListener {
    public CheckBox nameCorrCheck, dobCorrCheck;
    public EditText nameField, nameOnCardField, dobField;
    /**
     * Chosen once in onViewCreated and used again by onClick, so a click can only be handled after
     * the view has been created.
     */
    public SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps this window's contents out of screenshots and screen recordings.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_non_individual_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        nameCorrCheck = (CheckBox) view.findViewById(R.id.name_auth_csf);
        dobCorrCheck = (CheckBox) view.findViewById(R.id.dob_auth_csf);
        nameField = (EditText) view.findViewById(R.id.lname_csf);
        // AllCaps turns typed letters to upper case, so the upper-case-only pattern in onClick
        // accepts what the user types. The limit of 75 matches the pattern's upper bound.
        nameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
        nameOnCardField = (EditText) view.findViewById(R.id.nameoncard_csf);
        nameOnCardField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(85)});
        dobField = (EditText) view.findViewById(R.id.dob_csf);
        view.findViewById(R.id.btn_next_page2).setOnClickListener(this);
        // eKYC wins over eSign. If neither flag is exactly "True", the plain CSF store is used.
        // The comparison is case-sensitive, so "true" falls through.
        prefs = CSFActivity.flagEkyc.equals("True") ? CSFActivity.ekycPrefs
                : CSFActivity.flagEsign.equals("True") ? CSFActivity.esignPrefs : CSFActivity.csfPrefs;
        // A box is checked only when its key holds "Y". A missing key reads as empty and leaves
        // the box unchecked.
        nameCorrCheck.setChecked(prefs.getString("name_corr_flag_csf", "").equals("Y"));
        dobCorrCheck.setChecked(prefs.getString("dob_corr_flag_csf", "").equals("Y"));
        nameField.setText(prefs.getString("lname_csf", ""));
        nameOnCardField.setText(prefs.getString("nameoncard_csf", ""));
        dobField.setText(prefs.getString("dob_csf", ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next_page2) {
            boolean valid = true;
            // The text is trimmed and runs of spaces are collapsed before the check, so " ACME
            // LTD " becomes "ACME LTD". That normalized form is what gets saved.
            String name = nameField.getText().toString().trim().replaceAll(" +", " ");
            // The name must be 3 to 75 characters of upper-case letters, digits, spaces and & ' .
            // ( ) -. "AB" fails on length and "ACME@CO" fails on the @.
            if (!name.matches("^[A-Z0-9&'.() -]{3,75}$")) {
                nameField.setError(name.isEmpty() ? "Name cannot be empty" : "Enter Valid name");
                valid = false;
            }
            String nameOnCard = nameOnCardField.getText().toString().trim().replaceAll(" +", " ");
            if (nameOnCard.isEmpty()) {
                nameOnCardField.setError("Name on card can not be empty");
                valid = false;
            }
            // Only the shape two digits, slash, two digits, slash, four digits is checked, so
            // "05/11/1998" passes. The text is matched and saved exactly as typed, without
            // trimming.
            if (!dobField.getText().toString().matches("^\\d{2}/\\d{2}/\\d{4}$")) {
                dobField.setError("Not a valid date");
                valid = false;
            }
            // Every check runs before this point, so all invalid fields show their errors at once.
            // commit writes synchronously, so the address step reads the new values.
            if (valid) {
                prefs.edit().putString("lname_csf", name).putString("fname_csf", "").putString("mname_csf", "")
                        .putString("nameoncard_csf", nameOnCard).putString("dob_csf", dobField.getText().toString())
                        .putString("name_corr_flag_csf", nameCorrCheck.isChecked() ? "Y" : "N")
                        .putString("dob_corr_flag_csf", dobCorrCheck.isChecked() ? "Y" : "N")
                        .putString("gen_corr_flag_csf", "N").putString("fthname_corr_flag_csf", "N").commit();
                ((CSFActivity) getActivity()).showFragment(new CsfAddressFragment());
            }
        }
    }
}
