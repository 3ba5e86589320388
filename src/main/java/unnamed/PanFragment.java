/*
 * Form screen where the user enters up to four PANs and ticks boxes for wrongly allotted PANs,
 * photo mismatch and signature mismatch. onCreateView blocks screenshots and inflates the layout.
 * onViewCreated binds the views, adds uppercase and 10-character filters, wires each checkbox to a
 * Y/N flag field, and then fills the form from ReGenCSF.sessionData. When the next button is
 * pressed, onClick validates every field and checks the box against the fields. Only when all
 * checks pass does it write the values back to sessionData and show VerifierFragment.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

public class PanFragment extends Fragment implements View.OnClickListener {


    public EditText panPart1;
    public EditText panPart2;
    public EditText panPart3;
    public EditText panPart4;
    public CheckBox panCorrectCheck, photoMismatchCheck, signatureMismatchCheck;
    public TextView infoText;
    /**
     * The flags hold "Y" or "N" once their box changes state, and start empty. signFlag and
     * photoFlag therefore stay "" if their boxes never change, and that value is what onClick
     * saves.
     */
    public String panCorrectFlag = "", signFlag = "", photoFlag = "";

    /**
     * An empty string counts as valid, so unused fields pass. Otherwise the value must be exactly
     * 10 characters: five letters A–Z, four digits, then one letter. For example, ABCDE1234F
     * passes and ABCD12345F fails on the digit part; any other length returns false.
     */
    public final boolean isValidPan(String number) {
        boolean result = false;
        if (number.equals("")) {
            result = true;
            return result;
        }
        if (number.length() == 10) {

            String substr1 = number.substring(0, 5);
            String substr2 = number.substring(5, 9);
            String substr3 = number.substring(9, 10);

            System.out.println("substr1" + substr1 + "substr2" + substr2 + "substr3" + substr3);

            // matches() must cover the whole substring, so a single digit or lowercase letter
            // among the first five characters fails.
            result = substr1.toString().matches("[A-Z]+");
            if (!(substr2.toString().matches("[0-9]+"))) {
                result = false;
            }
            if (!(substr3.toString().matches("[A-Z]+"))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Calls toString() on each lookup, so each of these seven keys must hold a non-null value. The
     * listeners are already attached when this runs, so any setChecked that changes a box also
     * updates its flag field.
     */
    public final void restoreFields() {

        if (ReGenCSF.sessionData.get("Reg_pan_corr_flag").toString().equals("Y")) {
            this.panCorrectCheck.setChecked(true);
        } else {
            this.panCorrectCheck.setChecked(false);
        }

        if (ReGenCSF.sessionData.get("Reg_photo_flag").toString().equals("Y")) {
            this.photoMismatchCheck.setChecked(true);
        } else {
            this.photoMismatchCheck.setChecked(false);
        }

        if (ReGenCSF.sessionData.get("Reg_sign_flag").toString().equals("Y")) {
            this.signatureMismatchCheck.setChecked(true);
        } else {
            this.signatureMismatchCheck.setChecked(false);
        }
        this.panPart1.setText(ReGenCSF.sessionData.get("Reg_pan1").toString());
        this.panPart2.setText(ReGenCSF.sessionData.get("Reg_pan2").toString());
        this.panPart3.setText(ReGenCSF.sessionData.get("Reg_pan3").toString());
        this.panPart4.setText(ReGenCSF.sessionData.get("Reg_pan4").toString());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPanNext) {

            // Stays false after any failure but does not stop the checks, so every bad field gets
            // its error mark in one press.
            boolean flag = true;
            String pan1 = panPart1.getText().toString();
            String pan2 = panPart2.getText().toString();
            String pan3 = panPart3.getText().toString();
            String pan4 = panPart4.getText().toString();

            // Recomputes the flag from the box state, because the listener only fires on a change
            // and the flag could still be "".
            if (panCorrectCheck.isChecked()) {
                this.panCorrectFlag = "Y";
            } else {
                (panCorrectCheck).setError(null);
                this.panCorrectFlag = "N";
            }

            if (!isValidPan(pan1)) {
                panPart1.setError("Invalid PAN No.");
                flag = false;
            }

            if (!isValidPan(pan2)) {
                panPart2.setError("Invalid PAN No.");
                flag = false;
            }

            if (!isValidPan(pan3)) {
                panPart3.setError("Invalid PAN No.");
                flag = false;
            }


            if (!isValidPan(pan4)) {
                panPart4.setError("Invalid PAN No.");
                flag = false;
            }

            System.out.println("checkkbox is checked:before" + panCorrectCheck.isChecked());
            // The box and the fields must agree. Checked requires at least one PAN entered;
            // unchecked requires all four fields empty. For example, a ticked box with every field
            // blank fails, and so does an unticked box with part2 = ABCDE1234F.
            if (panCorrectCheck.isChecked() && panPart1.getText().toString().equals("") && panPart2.getText().toString().equals("") && panPart3.getText().toString().equals("") && panPart4.getText().toString().equals("")) {
                System.out.println("checkkbox is checked:" + panCorrectCheck.isChecked());
                (panCorrectCheck).setError("Please Mention the Permanent Account Number(PANs) inadvertently alloted to you.");
                flag = false;
            } else if (!panCorrectCheck.isChecked() && (!panPart1.getText().toString().equals("") || !panPart2.getText().toString().equals("") || !panPart3.getText().toString().equals("") || !panPart4.getText().toString().equals(""))) {
                (panCorrectCheck).setError("Please Mention the Permanent Account Number(PANs) inadvertently alloted to you.");
                flag = false;
            } else {
                (panCorrectCheck).setError(null);
            }

            if (flag == false) {
                System.out.println("some error occure");
            } else {
                // Saves the raw field text and all three flags; signFlag and photoFlag may still
                // be empty strings here.
                ReGenCSF.sessionData.put("Reg_pan1", panPart1.getText().toString());
                ReGenCSF.sessionData.put("Reg_pan2", panPart2.getText().toString());
                ReGenCSF.sessionData.put("Reg_pan3", panPart3.getText().toString());
                ReGenCSF.sessionData.put("Reg_pan4", panPart4.getText().toString());
                ReGenCSF.sessionData.put("Reg_pan_corr_flag", panCorrectFlag);
                ReGenCSF.sessionData.put("Reg_sign_flag", signFlag);
                ReGenCSF.sessionData.put("Reg_photo_flag", photoFlag);
                ((ReGenCSF) getActivity()).showFragment(new VerifierFragment());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //preventing screenshots
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.activity_pan_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenCSF) getActivity()).updateButtonStates();
        // onClick reacts only to this button.
        view.findViewById(R.id.btnPanNext).setOnClickListener(this);

        infoText = (TextView) view.findViewById(R.id.Infotext_csf);
        infoText.setText(Html.fromHtml(getResources().getString(R.string.reg_ack_text_two)));

        panPart1 = (EditText) view.findViewById(R.id.part1);
        // Each field gets its own filter array. AllCaps uppercases input and LengthFilter caps it
        // at 10, the one length isValidPan accepts apart from empty.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.AllCaps();
        filters[1] = new InputFilter.LengthFilter(10);
        panPart1.setFilters(filters);

        panPart2 = (EditText) view.findViewById(R.id.part2);
        filters = new InputFilter[2];
        filters[0] = new InputFilter.AllCaps();
        filters[1] = new InputFilter.LengthFilter(10);
        panPart2.setFilters(filters);

        panPart3 = (EditText) view.findViewById(R.id.part3);
        filters = new InputFilter[2];
        filters[0] = new InputFilter.AllCaps();
        filters[1] = new InputFilter.LengthFilter(10);
        panPart3.setFilters(filters);

        panPart4 = (EditText) view.findViewById(R.id.part4);
        filters = new InputFilter[2];
        filters[0] = new InputFilter.AllCaps();
        filters[1] = new InputFilter.LengthFilter(10);
        panPart4.setFilters(filters);

        panCorrectCheck = (CheckBox) view.findViewById(R.id.panCorrectCheck);
        photoMismatchCheck = (CheckBox) view.findViewById(R.id.photo_replace_check);
        photoMismatchCheck.setText(Html.fromHtml("<font color=#000000>Photo Mismatch</font>" + "<font color=#DB1F2F>  *</font>"));
        signatureMismatchCheck = (CheckBox) view.findViewById(R.id.sign_replace_check);
        signatureMismatchCheck.setText(Html.fromHtml("<font color=#000000>Signature Mismatch</font>" + "<font color=#DB1F2F>  *</font>"));

        signatureMismatchCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    signFlag = "Y";
                } else {
                    signFlag = "N";
                }
            }
        });

        photoMismatchCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    photoFlag = "Y";
                } else {
                    photoFlag = "N";
                }
            }
        });

        panCorrectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    panCorrectFlag = "Y";
                } else {
                    (panCorrectCheck).setError(null);
                    panCorrectFlag = "N";
                }
            }
        });

        // Runs last because it writes to every view and relies on the listeners being in place.
        restoreFields();

    }

}
