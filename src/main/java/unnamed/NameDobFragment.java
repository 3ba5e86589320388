/*
 * A form step that collects an applicant's last name, date of birth and two correction checkboxes,
 * and stores them in the shared ReGenCSF.sessionData map. onViewCreated binds the views and
 * listeners, then calls restoreFields to refill them from sessionData, so those session keys must
 * already hold values. Listeners reshape input as it arrives: the name is upper-cased and capped
 * at 75 characters, slashes are put into the date, and HUF names get a suffix. On submit, onClick
 * checks the name and the date, and only when both pass are the values written back and the next
 * fragment shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NameDobFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Applicant type selector; onViewCreated sets it to position 4 and disables it.
     */
    public Spinner typeSpinner;
    /**
     * Static entry point that the name field's focus listener uses to show the warning dialog.
     */
    public static void showWarningFor(NameDobFragment fragment) {
        fragment.showWarningDialog();
    }
    public EditText lastNameInput;
    public EditText dobInput;
    public Button dobPickerButton;
    /**
     * Set by the name scan in onClick when any short form of Private Limited is found;
     * privateIndex records which form, for use in the error text.
     */
    public boolean isPrivate = false;
    /**
     * onClick acts on three results of checkAge: wrong, overage and futuredate.
     */
    public DateAgeChecker dateValidator = new DateAgeChecker();
    public int privateIndex = 0;
    /**
     * Set when checkAge returns wrong; submission still treats that date as acceptable.
     */
    public boolean invalidDob = false;
    /**
     * Records whether the latest key event was a Delete key-down; that event also clears the date
     * field.
     */
    public boolean deleteKeyPressed = false;
    public boolean dobComplete = false;
    /**
     * Length of the date text after the latest edit; it is used to place the cursor and to decide
     * where a slash goes.
     */
    public int dobLength;
    public CheckBox nameCorrCheck, dobCorrCheck;
    /**
     * Updated to Y or N by the checkbox listeners; both flags start empty, so a box that never
     * changes state is saved as an empty string.
     */
    public String nameCorrFlag = "";
    public String dobCorrFlag = "";
    public TextView infoText;

    /**
     * Offers the placeholder date 01/01/9999 for HUF applicants: Ok writes it into the date field
     * and Cancel only closes the dialog. setCancelable(false) means only the buttons can dismiss
     * it.
     */
    public final void showHufDobDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.huf_dob_alert_text).setCancelable(false).setPositiveButton(
                "Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dobInput.setText("01/01/9999");
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Modal notice that only OK can close.
     */
    public final void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.name_alert_text).setTitle("WARNING").setCancelable(false).setPositiveButton(
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fills the views from sessionData and expects the keys Reg_name_corr_flag, Reg_dob_corr_flag,
     * Reg_appl_lname and Reg_dob to be present; a box is ticked only for the exact value Y.
     */
    public final void restoreFields() {

        if (ReGenCSF.sessionData.get("Reg_name_corr_flag").toString().equals("Y")) {
            nameCorrCheck.setChecked(true);
        } else {
            nameCorrCheck.setChecked(false);
        }
        if (ReGenCSF.sessionData.get("Reg_dob_corr_flag").toString().equals("Y")) {
            dobCorrCheck.setChecked(true);
        } else {
            dobCorrCheck.setChecked(false);
        }

        lastNameInput.setText(ReGenCSF.sessionData.get("Reg_appl_lname").toString());
        dobInput.setText(ReGenCSF.sessionData.get("Reg_dob").toString());

    }

    public void onClick(View v) {
        // Opens the date picker with this fragment as its listener, so the chosen date arrives in
        // onDateSet.
        if (v.getId() == R.id.btnRegDobPicker) {
            DatePickerFragment fragment = new DatePickerFragment();
            fragment.setDateSetListener(this);
            fragment.show(getFragmentManager(), "date");
        }
        if (v.getId() == R.id.nameSubmitButton) {
            boolean nameCheck = true;
            boolean dateCheck = false;
            // Name check; a blank name fails with an error and skips every step below.
            if(!lastNameInput.getText().toString().equalsIgnoreCase(""))
            {
                // Trims both ends and collapses runs of spaces, for example '  ABC   LTD ' becomes
                // 'ABC LTD', then writes the result back so later checks read the cleaned text.
                String nameSpaceRem = lastNameInput.getText().toString().trim().replaceAll(" +", " ");
                lastNameInput.setText(nameSpaceRem);
                // Abbreviated forms of "Private Limited" that are rejected
                String[] privateNames = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd",
                        "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                // Case-insensitive substring scan in which the first match wins and records its
                // index; with no match isPrivate ends false. For example, 'ABC PVT LTD' fails
                // 'Private' and matches 'Pvt Ltd' at index 1.
                for (int i = 0; i < privateNames.length; i++) {
                    if (lastNameInput.getText().toString().toLowerCase().contains(privateNames[i].toLowerCase())) {
                        isPrivate = true;
                        privateIndex = i;
                        break;
                    } else {
                        isPrivate = false;
                    }

                }
                // A name that contains Limited passes at once, even when a short form also
                // matched: 'ABC PRIVATE LIMITED' contains 'Private' but is accepted. This branch
                // skips the HUF suffix step.
                if(lastNameInput.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || lastNameInput.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))
                {
                    nameCheck  =true;
                }
                else
                {
                    if(isPrivate)
                    {
                        lastNameInput.setError(privateNames[privateIndex]+" are not allowed. It should be 'Limited' or 'Private Limited' only.");
                        nameCheck = false;
                    }
                    else
                    {
                        nameCheck  = true;
                    }

                    System.out.println(" check for Private....."+isPrivate);
                    // For HUF applicants, appends (HUF) unless it is already present in any case,
                    // so 'SHARMA' becomes 'SHARMA(HUF)'.
                    if (ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family")) {
                        if(!lastNameInput.getText().toString().toLowerCase().contains("(HUF)".toLowerCase())) {
                            String hufName = lastNameInput.getText().toString().concat("(HUF)");
                            lastNameInput.setText(hufName);
                        }
                    }
                }
            }
            else
            {
                lastNameInput.setError("Last name cannot be empty");
                nameCheck = false;
            }
            // An empty date leaves dateCheck false without clearing anything.
            if (dobInput.getText().toString().equalsIgnoreCase("")) {
                dobInput.setError("Date of Birth cannot be empty");
            } else {
                String dobVal = dobInput.getText().toString();
                // Checks only the shape before parsing: slashes at positions 2 and 5, as in
                // 12/05/1990. checkAge judges the rest.
                if(dobVal.length() > 5 && dobVal.charAt(2)=='/' && dobVal.charAt(5)=='/')
                {
                    String dateValMsg = "";
                    // A parse failure clears the field and sets nameCheck false, leaving
                    // dateValMsg empty for the chain below.
                    try {
                        dateValMsg = dateValidator.checkAge(dobInput.getText().toString());
                    } catch (Exception e) {
                        dobInput.setText("");
                        dobInput.setError("Enter valid Date of Birth....");
                        nameCheck = false;
                    }
                    // wrong and overage both count as valid dates; wrong also sets invalidDob.
                    if(dateValMsg.equals("wrong"))
                    {
                        invalidDob = true;
                        dateCheck = true;
                    }
                    else if(dateValMsg.equals("overage"))
                    {
                        dateCheck = true;
                    }
                    else if(dateValMsg.equals("futuredate"))
                    {
                        // A future date is rejected unless the applicant is HUF and the date is
                        // exactly 01/01/9999, the placeholder written by showHufDobDialog.
                        if (ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family"))
                        {
                            if(!"01/01/9999".equalsIgnoreCase(dobVal)) {
                                dobInput.setText("");
                                dobInput.setError("Not a valid Date of Birth.");
                                dateCheck = false;
                            }
                            else
                                dateCheck = true;

                        }
                        else
                        {
                            dobInput.setText("");
                            dobInput.setError("Not a valid Date of Birth.");
                            dateCheck = false;
                        }
                    }
                    else
                    {
                        // Any other result, including an empty string, counts as valid.
                        dateCheck = true;
                    }
                }
                else {
                    dobInput.setText("");
                    dobInput.setError("Not a valid Date of Birth.");
                    dateCheck = false;
                }

            }
            // On failure, HUF applicants are offered the placeholder-date dialog; other applicants
            // see only the field errors.
            if(!nameCheck || !dateCheck) {

                if (ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family"))
                {
                    showHufDobDialog();
                }
            } else {
                // Both checks passed: saves the cleaned name, the date and both flags under the
                // keys restoreFields reads, then moves to the next step.
                ReGenCSF.sessionData.put("Reg_appl_lname", lastNameInput.getText().toString());
                ReGenCSF.sessionData.put("Reg_dob", dobInput.getText().toString());
                ReGenCSF.sessionData.put("Reg_name_corr_flag", nameCorrFlag);
                ReGenCSF.sessionData.put("Reg_dob_corr_flag", dobCorrFlag);
                ((ReGenCSF) getActivity()).showFragment(new NextStepFragment2());
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE on the whole activity window blocks screenshots and keeps the window off
        // non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_name_dob, container, false);

    }

    /**
     * month is zero-based, as both the picker and Calendar.set use it, so 1990, 4, 12 formats as
     * 12/05/1990.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        String currentDateString = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
        this.dobInput.setText(currentDateString);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenCSF) getActivity()).updateButtonStates();
        view.findViewById(R.id.nameSubmitButton).setOnClickListener(this);
        typeSpinner = view.findViewById(R.id.app_type_spinner);
        lastNameInput = view.findViewById(R.id.nameInputField);
        // AllCaps runs before the 75-character limit because of their order in the filter array.
        InputFilter lengthFilter = new InputFilter.LengthFilter(75); // Maximum length of 75
        InputFilter capitalizeFilter = new InputFilter.AllCaps();
        lastNameInput.setFilters(new InputFilter[]{ capitalizeFilter, lengthFilter });
        dobInput = view.findViewById(R.id.dobInputField);
        dobPickerButton = view.findViewById(R.id.btnRegDobPicker);
        dobPickerButton.setOnClickListener(this);
        nameCorrCheck = (CheckBox) view.findViewById(R.id.chkIndividualNameCorrectionMulPan);
        dobCorrCheck = (CheckBox) view.findViewById(R.id.chkIndividualDOBCorrectionMulPan);
        infoText = (TextView) view.findViewById(R.id.infoTxt);
        // The info text is HTML taken from a string resource.
        infoText.setText(Html.fromHtml(getResources().getString(R.string.retrieve_msg1)));
        typeSpinner.setSelection(4);
        typeSpinner.setEnabled(false);

        lastNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {

                // When focus leaves the name field: adds the HUF suffix where needed, then warns
                // any applicant who is not a Company and whose name contains Limited.
                if (!hasFocus) {


                    if (ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family")) {
                        if(!lastNameInput.getText().toString().toLowerCase().contains("(HUF)".toLowerCase())) {
                            String hufName = lastNameInput.getText().toString().concat("(HUF)");
                            lastNameInput.setText(hufName);
                        }
                    }
                    if(!ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Company")) {
                        if (lastNameInput.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || lastNameInput.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
                            NameDobFragment.showWarningFor(NameDobFragment.this);
                        }
                    }
                }

            }
        });
        // Captured once during setup, so later edits do not change this value.
        final String dobInputTxt = dobInput.getText().toString();

        dobInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                System.out.println("key Code" + keyEvent.getAction());
                // Delete on key-down wipes the whole date, so an edited date is typed again from
                // the start; returning false still passes the key on to the field.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
                    deleteKeyPressed = true;
                    dobInput.setText("");
                    System.out.println("deletei true");
                } else {
                    deleteKeyPressed = false;
                    System.out.println("deletei false");
                }
                return false;
            }
        });
        dobInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Moves the cursor to the end after each change, so typed characters are always
                // appended.
                dobLength = s.length();
                try {
                    dobInput.setSelection(dobLength);
                } catch (Exception e) {
                    System.out.println("count length");
                }
                System.out.println("count" + dobLength);
                // Insert the separators after the day and the month
                if (dobLength == 2 || dobLength == 5) {
                    // Inserting the slash runs this watcher again at length 3 or 6, which matches
                    // neither case, so there is no loop; typing 1 then 2 gives 12 and then 12/.
                    int start = dobInput.getSelectionStart();
                    int end = dobInput.getSelectionEnd();
                    dobInput.getText().insert(start, "/");
                    System.out.println("count length" + dobInputTxt.length());
                }
                // Ten characters is a complete dd/MM/yyyy entry.
                if (dobInput.length() == 10) {
                    dobComplete = true;
                    System.out.println("count flag" + dobComplete);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // These listeners are attached before restoreFields runs, so its setChecked calls update
        // the flags whenever they change a box's state.
        nameCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nameCorrFlag = "Y";
                    System.out.println("name_corr_flag" + isChecked);
                } else {
                    nameCorrFlag = "N";
                    System.out.println("name_corr_flag" + isChecked);
                }
            }
        });
        dobCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dobCorrFlag = "Y";
                    System.out.println("dob_corr_flag" + isChecked);
                } else {
                    dobCorrFlag = "N";
                    System.out.println("dob_corr_flag" + isChecked);
                }
            }
        });
        // Runs last so restored values pass through the listeners above; for example, a restored
        // ten-character date sets dobComplete.
        restoreFields();
    }
}
