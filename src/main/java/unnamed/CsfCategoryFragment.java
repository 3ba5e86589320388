/*
 * Restores the category spinner and the PAN field from the active variant's store. On the button,
 * onClick checks the PAN and saves the category label, its spinner position and the PAN. It then
 * opens PanDetailsFragment2 when the label is exactly "Individual", and CsfNonIndividualFragment
 * for any other category.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

/**
 * Category step of the CSF form: the applicant's status ("stt_csf", which picks the details
 * screen and the verifier's capacity) and the PAN to be changed ("panno_csf").
 */
public class CsfCategoryFragment extends Fragment implements View.OnClickListener {
    public Spinner categorySpinner;
    public EditText panField;
    public SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        categorySpinner = (Spinner) view.findViewById(R.id.status_csf);
        panField = (EditText) view.findViewById(R.id.panno_csf);
        // Input is upper-cased and cut at ten characters, the length the pattern in onClick
        // requires.
        panField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(10)});
        view.findViewById(R.id.btnchk_csf).setOnClickListener(this);
        // the store of the active variant, as CSFActivity picks it
        prefs = CSFActivity.flagEkyc.equals("True") ? CSFActivity.ekycPrefs
                : CSFActivity.flagEsign.equals("True") ? CSFActivity.esignPrefs : CSFActivity.csfPrefs;
        // The position is kept as a separate int so the spinner can be restored; 0, the first
        // item, when nothing was saved.
        categorySpinner.setSelection(prefs.getInt("spin_stt_prfs", 0));
        panField.setText(prefs.getString("panno_csf", ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnchk_csf) {
            String pan = panField.getText().toString().trim();
            // Five capital letters, four digits, then one capital letter: "ABCDE1234F" passes,
            // while "ABCD1234F" and lower-case input fail.
            if (!pan.matches("^[A-Z]{5}[0-9]{4}[A-Z]$")) {
                panField.setError(getString(R.string.csf_invalid_pan));
                return;
            }
            String category = categorySpinner.getSelectedItem().toString();
            // stt_csf holds the label the later steps read, spin_stt_prfs the position used only
            // to restore this spinner, and panno_csf the PAN after trimming.
            prefs.edit().putString("stt_csf", category)
                    .putInt("spin_stt_prfs", categorySpinner.getSelectedItemPosition())
                    .putString("panno_csf", pan).commit();
            ((CSFActivity) getActivity()).showFragment(category.equals("Individual")
                    ? new PanDetailsFragment2() : new CsfNonIndividualFragment());
        }
    }
}
