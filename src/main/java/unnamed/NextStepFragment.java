/*
 * Edits the income-source step of the regenerate-PAN form: six check boxes and a business code,
 * kept in the shared ReGenPAN.sessionData map as "Y"/"N" flags and text. onViewCreated copies the
 * stored values into the widgets through restore. onClick validates the input, writes every flag
 * and the code back, then asks the activity to show the next step. Nothing is saved until the
 * button is pressed, so leaving the screen another way keeps the earlier values in sessionData.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

/**
 * Step 4 of the regenerate-PAN form: the sources of income. The flags ("Y" / "N") and the business
 * code are restored from and saved to ReGenPAN.sessionData, which VerifierDeclarationFragment
 * sends; RepresentativeDetailsFragment follows.
 */
public class NextStepFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onViewCreated and read in onClick, so they are null until the view has been
     * created.
     */
    public CheckBox salaryCheck, businessCheck, housePropertyCheck, capitalGainCheck, otherIncomeCheck, noIncomeCheck;
    public EditText businessCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays; it
        // is set on the whole activity window, not on this fragment alone.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_next_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenPAN) getActivity()).updateButtonStates();
        salaryCheck = restore(view, R.id.chk_salary, "Reg_salaried_flag");
        businessCheck = restore(view, R.id.chk_business, "Reg_business_flag");
        housePropertyCheck = restore(view, R.id.chk_house_property, "Reg_houseproperty_flag");
        capitalGainCheck = restore(view, R.id.chk_capital_gain, "Reg_capitalgain_flag");
        otherIncomeCheck = restore(view, R.id.chk_other_income, "Reg_incom_oth_flag");
        noIncomeCheck = restore(view, R.id.chk_no_income, "Reg_noincom_flag");
        businessCode = (EditText) view.findViewById(R.id.et_business_code);
        // Reg_business_code must already be in sessionData, because toString is called on the
        // stored value.
        businessCode.setText(ReGenPAN.sessionData.get("Reg_business_code").toString());
        view.findViewById(R.id.btn_next_step).setOnClickListener(this);
    }

    /**
     * Finds a check box and ticks it when its sessionData flag is "Y".
     */
    public final CheckBox restore(View view, int id, String key) {
        CheckBox checkBox = (CheckBox) view.findViewById(id);
        // The comparison ignores case, so "y" also ticks the box, while any other value, including
        // "", leaves it unticked; the key must exist, since toString is called on its value.
        checkBox.setChecked("Y".equalsIgnoreCase(ReGenPAN.sessionData.get(key).toString()));
        return checkBox;
    }

    @Override
    public void onClick(View v) {
        // The business code goes to the server only with the business flag, which then needs one.
        if (businessCheck.isChecked() && businessCode.getText().toString().trim().isEmpty()) {
            businessCode.setError("Business / Profession code cannot be empty");
            return;
        }
        // Each flag is written as "Y" or "N" whatever was stored before, which is the same
        // encoding restore reads back.
        ReGenPAN.sessionData.put("Reg_salaried_flag", salaryCheck.isChecked() ? "Y" : "N");
        ReGenPAN.sessionData.put("Reg_business_flag", businessCheck.isChecked() ? "Y" : "N");
        // Unticking business drops any typed code, so a code is never saved without its flag; for
        // example, " 0101 " with business ticked is saved as "0101".
        ReGenPAN.sessionData.put("Reg_business_code", businessCheck.isChecked() ? businessCode.getText().toString().trim() : "");
        ReGenPAN.sessionData.put("Reg_houseproperty_flag", housePropertyCheck.isChecked() ? "Y" : "N");
        ReGenPAN.sessionData.put("Reg_capitalgain_flag", capitalGainCheck.isChecked() ? "Y" : "N");
        ReGenPAN.sessionData.put("Reg_incom_oth_flag", otherIncomeCheck.isChecked() ? "Y" : "N");
        ReGenPAN.sessionData.put("Reg_noincom_flag", noIncomeCheck.isChecked() ? "Y" : "N");
        ((ReGenPAN) getActivity()).showFragment(new RepresentativeDetailsFragment());
    }
}
