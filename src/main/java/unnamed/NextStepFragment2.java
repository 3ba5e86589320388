/*
 * Collects the applicant's contact, address and Aadhaar details in a form and saves them into the
 * shared static maps of the hosting ReGenCSF activity. onViewCreated binds the views, restores
 * saved values through loadSavedValues, and then attaches the listeners. Those listeners keep the
 * country and state spinners consistent, show or hide the pin, zip and other-address rows, and
 * format the date of birth as it is typed. When the Next button is pressed, onClick validates
 * every field and writes the values to ReGenCSF.sessionData only if all checks pass, then asks the
 * activity to show PanFragment. Throughout, the ReGenCSF.tempData "form_type" value (CSF, EKYC or
 * ESIGN) and the sessionData "Reg_appl_sts" value decide which fields are required, enabled or
 * visible.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the click listener for both the date button and the Next button, and as the date-set
 * callback for DatePickerFragment. onClick tells the two buttons apart by view id.
 */
public class NextStepFragment2 extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener{

    public TextView hintTextView;
    /**
     * These fields are bound in onViewCreated. Every method and listener below reads them
     * directly, so none of them can run before onViewCreated has bound the views.
     */
    public EditText dob, resAddr1,resAddr2,resAddr3,resAddr4,resPin,resZip,officeName,resDist,
            aadhaarName,telStd,telPhone,email,
            othAddr1,othAddr2,othAddr3,othAddr4,othDist,othPin,othZip,aadhaarNo;
    public Button dobButton;

    /**
     * The length fields are rewritten by the text watchers on each edit. The seven position fields
     * are written by onClick on every Next press, whether or not validation passes.
     */
    public int aadhaarLength,dobLength,genderPos,addrCommFlagPos,resCountryPos,othCountryPos;
    public int resStatePos,othStatePos,telCountryPos;
    /**
     * Set to true when a delete key-down reaches the date-of-birth field, and set back to false on
     * any other key event.
     */
    public boolean dobBackspace = false;
    /**
     * nameCorrFlag, uidCorrFlag and telCorrFlag are set to "Y" or "N" by their checkbox listeners.
     * othAddrFlag is set by the other-address checkbox and is also recomputed at the start of each
     * Next press.
     */
    public String nameCorrFlag = "",uidCorrFlag="", othAddrFlag = "", telCorrFlag="";
    public FrameLayout aadhaarFrame;
    public Spinner othCountrySpinner, othStateSpinner,resCountrySpinner, resStateSpinner,genderSpinner,addrCommFlagSpinner,telCountrySpinner;
    public LinearLayout otherAddrRow1, otherAddrRow2, otherAddrRow3, otherAddrRow4, otherAddrRow5, otherAddrRow6, otherAddrRow7, aadhaarConsentRow;
    public LinearLayout resPinRow,resZipRow,othPinRow,othZipRow,aadhaarInfoLayout,aadhaarNameLayout;
    public CheckBox commAddrCheck,otherAddrCheck,aadhaarCorrCheck,telCorrCheck, aadhaarConsentCheck;
    public TextView ekycNoticeView;

    // METHOD TO OPEN WARNINGDIALOG
    public static void openWarningDialog(NextStepFragment2 nextStepFragment2) {
        // A static entry point that simply forwards to the instance method. The state spinner
        // listener calls it with NextStepFragment2.this.
        nextStepFragment2.showWarningDialog();
    }
    // METHOD TO OPEN REENTRY AADHAAR DIALOG
    public static void openAadhaarReentry(NextStepFragment2 nextStepFragment2, EditText aadhaarField, String enteredAadhaar) {
        // A static entry point called by the Aadhaar text watcher once the number reaches 12
        // characters. It passes both the field and the text typed so far.
        nextStepFragment2.showAadhaarReentryDialog(aadhaarField, enteredAadhaar);
    }
    // METHOD TO GENERATE RENTERY AADHAAR DIALOG
    public final void showAadhaarReentryDialog(final EditText aadhaarField, String enteredAadhaar){
        // Builds a modal prompt that asks the user to type the Aadhaar number a second time. The
        // typed copy is compared with enteredAadhaar when OK is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set Title
        builder.setTitle("Re-Enter Aadhaar No");

        // Add an EditText for re-entering the number
        final EditText input = new EditText(getActivity());
        // The input is limited to numeric input and a maximum of 12 characters, which is the same
        // length that triggers this dialog.
        input.setPadding(5, 0, 5, 0);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setMaxEms(12);
        input.setHint("Re-Enter Aadhaar No");
        input.setFilters(new InputFilter[] { new InputFilter.AllCaps(),new InputFilter.LengthFilter(12) });
        builder.setView(input);

        // Confirm button (not attached to the dialog)
        final Button close = new Button(getActivity());
        close.setText("Confirm Aadhaar No");

        // OK hands the second entry, the first entry and the original field to verifyAadhaarEntry,
        // which decides whether to keep or clear the number.
        builder.setPositiveButton("OK", (dialog, id) ->
                verifyAadhaarEntry(input, enteredAadhaar, aadhaarField, dialog, id));

        AlertDialog dialog = builder.create();
        // Both outside touches and back presses are disabled, so the dialog can only be closed
        // through OK.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    // METHOD TO VERIFY AADHAAR DIALOG VALUE
    private void verifyAadhaarEntry(EditText input,
                                    String expectedAadhaar,
                                    EditText aadhaarNo,
                                    DialogInterface dialog, int which
    ) {
        // The comparison is an exact string match against the text captured when the dialog
        // opened. For example, "123412341234" against "123412341235" fails.
        String retypedAadhaar = input.getEditableText().toString();
        // On a match, the dialog is cancelled and the number stays in the form as typed.
        if (expectedAadhaar.equals(retypedAadhaar)) {
            dialog.cancel();

        } else {
            // On a mismatch, the main field is emptied. This fires the Aadhaar text watcher with
            // length 0, which hides the Aadhaar info, frame and name layouts and forces the user
            // to type the number again.
            aadhaarNo.setText("");
            aadhaarNo.setError("Please enter correct Aadhaar No");
            Toast.makeText(getActivity(), "Please enter correct Aadhaar No", Toast.LENGTH_LONG).show();
        }
    }
    // METHOD TO SHOW WARNING DIALOG
    public final void showWarningDialog(){
        // Shown when the residence state is set to the zip-code position while the residence
        // country reads "INDIA". The message text comes from a string resource.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.regcsf_state_country_warning)
                .setTitle("WARNING")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // OK resets the residence country spinner to position 0, so the
                                // country no longer reads "INDIA" for the zip-code state.
                                resCountrySpinner.setSelection(0);
                                dialog.dismiss();
                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // METHOD TO POPULATE VIEWS FROM SESSIONDATA
    public final void loadSavedValues() {

        // Each spinner is restored by asking the activity's findSpinnerIndex for the index of the
        // saved text, then selecting that index. Restoring the residence country before the
        // residence state follows the same order as the country and state keys.
        if(!ReGenCSF.sessionData.get("Reg_gender").toString().equals(null)){
            genderSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(genderSpinner,
                    ReGenCSF.sessionData.get("Reg_gender").toString()));
        } else {
            genderSpinner.setSelection(-1);
        }
        if(!ReGenCSF.sessionData.get("Reg_addr_comm_flag").toString().equals(null)){
            addrCommFlagSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(addrCommFlagSpinner,
                    ReGenCSF.sessionData.get("Reg_addr_comm_flag").toString()));
        } else {
            addrCommFlagSpinner.setSelection(-1);
        }
        if(!ReGenCSF.sessionData.get("Reg_tel_country").toString().equals(null)){
            telCountrySpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(telCountrySpinner,
                    ReGenCSF.sessionData.get("Reg_tel_country").toString()));
        } else {
            telCountrySpinner.setSelection(-1);
        }
        if(!ReGenCSF.sessionData.get("Reg_res_country").toString().equals(null)){
            resCountrySpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(resCountrySpinner,
                    ReGenCSF.sessionData.get("Reg_res_country").toString()));
        } else {
            resCountrySpinner.setSelection(-1);
        }

        if(!ReGenCSF.sessionData.get("Reg_res_state").toString().equals(null)){
            resStateSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(resStateSpinner,
                    ReGenCSF.sessionData.get("Reg_res_state").toString()));
        } else {
            resStateSpinner.setSelection(-1);
        }
        if(!ReGenCSF.sessionData.get("Reg_oth_country").toString().equals(null)){
            othCountrySpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(othCountrySpinner,
                    ReGenCSF.sessionData.get("Reg_oth_country").toString()));
        } else {
            othCountrySpinner.setSelection(-1);
        }
        if(!ReGenCSF.sessionData.get("Reg_oth_state").toString().equals(null)){
            othStateSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(othStateSpinner,
                    ReGenCSF.sessionData.get("Reg_oth_state").toString()));
        } else {
            othStateSpinner.setSelection(-1);
        }
        // Checkboxes are ticked only when the saved flag is exactly "Y". Any other stored value,
        // including "N" or an empty string, leaves them unticked.
        if(ReGenCSF.sessionData.get("Reg_aadhaar_corr_flag").toString().equals("Y")) {
            aadhaarCorrCheck.setChecked(true);
        } else {
            aadhaarCorrCheck.setChecked(false);
        }
        if(ReGenCSF.sessionData.get("Reg_add_oth_corr_flag").toString().equals("Y")) {
            otherAddrCheck.setChecked(true);
        } else {
            otherAddrCheck.setChecked(false);
        }
        if(ReGenCSF.sessionData.get("Reg_tel_corr_flag").toString().equals("Y")) {
            telCorrCheck.setChecked(true);
        } else {
            telCorrCheck.setChecked(false);
        }

        // Text fields are filled straight from sessionData. This runs before the Aadhaar and
        // date-of-birth text watchers are attached in onViewCreated, so restoring a 12-digit
        // number does not open the re-entry dialog and restoring a date does not insert slashes.
        resAddr1.setText(ReGenCSF.sessionData.get("Reg_res_addr1").toString());
        resAddr2.setText(ReGenCSF.sessionData.get("Reg_res_addr2").toString());
        resAddr3.setText(ReGenCSF.sessionData.get("Reg_res_addr3").toString());
        resPin.setText(ReGenCSF.sessionData.get("Reg_res_pin").toString());
        resZip.setText(ReGenCSF.sessionData.get("Reg_res_zip").toString());
        resAddr4.setText(ReGenCSF.sessionData.get("Reg_res_addr4").toString());
        resDist.setText(ReGenCSF.sessionData.get("Reg_res_dist").toString());
        officeName.setText(ReGenCSF.sessionData.get("Reg_off_name").toString());
        telStd.setText(ReGenCSF.sessionData.get("Reg_tel_std").toString());
        telPhone.setText(ReGenCSF.sessionData.get("Reg_tel_phone").toString());
        email.setText(ReGenCSF.sessionData.get("Reg_tel_email").toString());
        aadhaarNo.setText(ReGenCSF.sessionData.get("Reg_aadhaar_no").toString());
        aadhaarName.setText(ReGenCSF.sessionData.get("Reg_aadhaar_name").toString());
        dob.setText(ReGenCSF.sessionData.get("Reg_dob").toString());
        // The e-sign consent box is restored only on the ESIGN form, which is also the only form
        // on which onClick saves "Reg_esign_consent".
        if(ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("ESIGN")) {
            boolean esignConsent = ReGenCSF.sessionData.get("Reg_esign_consent").toString().equalsIgnoreCase("Y");
            aadhaarConsentCheck.setChecked(esignConsent);
        }
        othAddr1.setText(ReGenCSF.sessionData.get("Reg_oth_addr1").toString());
        othAddr2.setText(ReGenCSF.sessionData.get("Reg_oth_addr2").toString());
        othAddr3.setText(ReGenCSF.sessionData.get("Reg_oth_addr3").toString());
        othAddr4.setText(ReGenCSF.sessionData.get("Reg_oth_addr4").toString());
        othDist.setText(ReGenCSF.sessionData.get("Reg_oth_dist").toString());
        othPin.setText(ReGenCSF.sessionData.get("Reg_oth_pin").toString());
        othZip.setText(ReGenCSF.sessionData.get("Reg_oth_zip").toString());


    }


    // METHOD CALLED WHEN BUTTON IS CLICKED
    @Override
    public void onClick(View v) {
        // TO OPEN DATE PICKER DIALOG
        if (v.getId() == R.id.button1) {
            // Opens the date picker with this fragment as its listener, so the chosen date comes
            // back through onDateSet.
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.setDateSetListener(this);
            newFragment.show(getFragmentManager(), "date");
        }
        // TO GO TO NEXT FRAGMENTS
        if (v.getId() == R.id.nextbuttonfive) {
            // The flag is re-derived from the checkbox on every press rather than relying on the
            // checkbox listener's copy.
            if(otherAddrCheck.isChecked()){
                othAddrFlag = "Y";
            }else{
                othAddrFlag = "N";
            }
            // valid collects the result of every check instead of stopping at the first failure,
            // so all offending fields show their errors together. flag counts the filled address
            // lines and is only printed.
            boolean valid = true;
            int flag = 0;
            if(othAddrFlag.equals("Y")){
                if(othAddr1.getText().toString().equalsIgnoreCase("")){
                    othAddr1.setError("Field cannot be empty");
                    valid = false;
                    flag = 0;
                }else if (othAddr1.getText().toString().equalsIgnoreCase(othAddr4.getText().toString()) || othAddr1.getText().toString().equalsIgnoreCase(othAddr3.getText().toString()) || othAddr1.getText().toString().equalsIgnoreCase(othAddr2.getText().toString())){
                    othAddr1.setError("Field cannot be same to other address Field.");
                    valid = false;
                    flag=1;
                }else {
                    flag = 1;
                }

                if(!othAddr2.getText().toString().equalsIgnoreCase("")) {
                    flag++;
                    if (othAddr2.getText().toString().equalsIgnoreCase(othAddr1.getText().toString()) || othAddr2.getText().toString().equalsIgnoreCase(othAddr3.getText().toString()) || othAddr2.getText().toString().equalsIgnoreCase(othAddr4.getText().toString())) {
                        othAddr2.setError("Field cannot be same to other address Field.");
                        valid = false;
                    }
                }

                if(!othAddr3.getText().toString().trim().equalsIgnoreCase("")) {
                    flag++;
                    if (othAddr3.getText().toString().equalsIgnoreCase(othAddr1.getText().toString()) || othAddr3.getText().toString().equalsIgnoreCase(othAddr2.getText().toString()) || othAddr3.getText().toString().equalsIgnoreCase(othAddr4.getText().toString())) {
                        othAddr3.setError("Field cannot be same to other addres Field.");
                        valid = false;
                    }
                }

                if(!othAddr4.getText().toString().equalsIgnoreCase("")) {
                    flag++;
                    if (othAddr4.getText().toString().equalsIgnoreCase(othAddr3.getText().toString()) || othAddr4.getText().toString().equalsIgnoreCase(othAddr2.getText().toString()) || othAddr4.getText().toString().equalsIgnoreCase(othAddr1.getText().toString())) {
                        othAddr4.setError("Field cannot be same to other address Field.");
                        valid = false;
                    }
                }
                System.out.println("flagforrepaaflagforrepaaflagforrepaa"+flag);

                // The district must be 3 to 25 letters or spaces. For example, "PUNE" passes,
                // while "PU" and "PUNE1" fail.
                if(othDist.getText().toString().equalsIgnoreCase("")){
                    othDist.setError("Field cannot be Empty");
                    valid = false;
                }else if(!othDist.getText().toString().matches("^[A-Z a-z]{3,25}$")){
                    othDist.setError("Please enter valid place");
                    valid = false;
                }
                // An unselected spinner is marked by casting its selected view to a TextView,
                // setting an error, colouring it and resetting its text. This relies on the
                // spinner's item view being a TextView.
                if(othCountrySpinner.getSelectedItem().toString().equals("Please Select")){
                    TextView errorText = (TextView)othCountrySpinner.getSelectedView();
                    errorText.setError("Please Select State");
                    errorText.setTextColor(getResources().getColor(R.color.regcsf_field_error));//just to highlight that this is an error
                    errorText.setText("Please Select");
                    valid = false;
                }
                if(othStateSpinner.getSelectedItem().toString().equals("Please Select")){
                    TextView errorText = (TextView)othStateSpinner.getSelectedView();
                    errorText.setError("Please Select State");
                    errorText.setTextColor(getResources().getColor(R.color.regcsf_field_error));//just to highlight that this is an error
                    errorText.setText("Please Select");
                    valid = false;
                }
                // A state of "OTHER" requires a zip code and skips the pin checks. Any other state
                // requires a pin of exactly 6 characters that does not start with '0'. For
                // example, "012345" is rejected and "123456" passes.
                if (othStateSpinner.getSelectedItem().toString().equals("OTHER")) {
                    if ((othZip.length() == 0)) {
                        othZip.setError("Please Enter Zip Code.");
                        valid = false;
                    }
                } else if (othPin.length() == 0) {
                    othPin.setError("Pincode cannot be Empty");
                    valid = false;
                } else if (othPin.length() != 6) {
                    othPin.setError("Please Enter valid Pincode");
                    valid = false;
                } else if(othPin.getText().toString().charAt(0)=='0') {
                    othPin.setError("Pincode cannot be start 0");
                    valid = false;
                }
            }

            // The office name is required only when the communication address choice is "OFFICE".
            // residencecondi is computed but does not take part in any check.
            boolean officecondi = addrCommFlagSpinner.getSelectedItem().equals("OFFICE");
            boolean residencecondi = addrCommFlagSpinner.getSelectedItem().equals("RESIDENCE");

            if(officeName.getText().toString().equalsIgnoreCase("") && officecondi==true){
                officeName.setError("Field cannot be empty");
                valid = false;
            }

            // Residence address checks are skipped on the EKYC form. On that form, the
            // communication spinner listener clears and disables these fields.
            if(!ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")) {
                if(resAddr1.getText().toString().equalsIgnoreCase("")){
                    resAddr1.setError("Field cannot be empty");
                    flag = 0;
                    valid = false;
                }else if (resAddr1.getText().toString().equalsIgnoreCase(resAddr4.getText().toString()) || resAddr1.getText().toString().equalsIgnoreCase(resAddr3.getText().toString()) || resAddr1.getText().toString().equalsIgnoreCase(resAddr2.getText().toString())){
                    resAddr1.setError("Field cannot be same to other address Field.");
                    flag=1;
                    valid = false;
                }else {
                    flag = 1;
                }

                if(!resAddr2.getText().toString().equalsIgnoreCase("")) {
                    flag++;
                    if (resAddr2.getText().toString().equalsIgnoreCase(resAddr1.getText().toString()) || resAddr2.getText().toString().equalsIgnoreCase(resAddr3.getText().toString()) || resAddr2.getText().toString().equalsIgnoreCase(resAddr4.getText().toString())) {
                        resAddr2.setError("Field cannot be same to other address Field.");
                        valid = false;
                    }
                }

                if(!resAddr3.getText().toString().trim().equalsIgnoreCase("")) {
                    flag++;
                    if (resAddr3.getText().toString().equalsIgnoreCase(resAddr1.getText().toString()) || resAddr3.getText().toString().equalsIgnoreCase(resAddr2.getText().toString()) || resAddr3.getText().toString().equalsIgnoreCase(resAddr4.getText().toString())) {
                        resAddr3.setError("Field cannot be same to other addres Field.");
                        valid = false;
                    }
                }

                if(!resAddr4.getText().toString().equalsIgnoreCase("")) {
                    flag++;
                    if (resAddr4.getText().toString().equalsIgnoreCase(resAddr3.getText().toString()) || resAddr4.getText().toString().equalsIgnoreCase(resAddr2.getText().toString()) || resAddr4.getText().toString().equalsIgnoreCase(resAddr1.getText().toString())) {
                        resAddr4.setError("Field cannot be same to other address Field.");
                        valid = false;
                    }
                }
                System.out.println("flagforrepaaflagforrepaaflagforrepaa"+flag);

                // Pin or zip is chosen by the residence state in the same way as for the other
                // address. "OTHER" needs a zip, and any other state needs a 6-character pin not
                // starting with '0'.
                if (resStateSpinner.getSelectedItem().toString().equals("OTHER")) {
                    if ((resZip.length() == 0)) {
                        resZip.setError("Please Enter Zip Code.");
                        valid = false;
                    }
                } else if (resPin.length() == 0) {
                    resPin.setError("Pincode cannot be Empty");
                    valid = false;
                } else if (resPin.length() != 6) {
                    resPin.setError("Please Enter valid Pincode");
                    valid = false;
                } else if(resPin.getText().toString().charAt(0)=='0') {
                    resPin.setError("Pincode cannot be start 0");
                    valid = false;
                }
                // The residence district uses the same letters-and-spaces rule, 3 to 25
                // characters, as the other-address district.
                if(resDist.getText().toString().equalsIgnoreCase("")){
                    resDist.setError("Field cannot be Empty");
                    valid = false;
                }else if(!resDist.getText().toString().matches("^[A-Z a-z]{3,25}$")){
                    resDist.setError("Please enter valid place");
                    valid = false;
                }
            }

            // The STD code is required only when a phone number is given. The phone number itself
            // is always required and must pass the activity's isNumeric check.
            if (telStd.length() == 0 && !telPhone.getText().toString().equalsIgnoreCase("")) {
                telStd.setError("Field cannot be Empty");
                valid = false;
            }
            if(telPhone.length()==0){
                telPhone.setError("Telephone/Mobile cannot be Empty");
                valid = false;
            } else if(!((ReGenCSF)getActivity()).isNumeric(telPhone.getText().toString())){
                telPhone.setError("Enter Valid Telephone/Mobile No.");
                valid = false;
            }
            // The email is trimmed only for the emptiness test. The untrimmed text is what
            // isValidEmail checks and what gets saved.
            if(email.getText().toString().trim().equalsIgnoreCase("")){
                email.setError("Email ID cannot be Empty");
                valid = false;
            }else if(!((ReGenCSF)getActivity()).isValidEmail(email.getText().toString())){
                email.setError("Enter Valid Email Id");
                valid = false;
            }
            // age stays -1 unless the applicant status is "Individual". In that case it comes from
            // DateAgeChecker using the saved "Reg_dob" text, not from the dob field on this
            // screen.
            int age = -1;
            boolean isMEGassamJK;
            if(ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Individual"))
            {
                age = new DateAgeChecker().getAge(ReGenCSF.sessionData.get("Reg_dob").toString());
            }
            // isMEGassamJK is true only for an Individual with at least one of the name, gender or
            // date-of-birth correction flags set to "Y", an age below 80, a residence state other
            // than ASSAM, JAMMU AND KASHMIR or MEGHALAYA, and a residence country of INDIA. In
            // every other case it is false.
            if(ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Individual") && (ReGenCSF.sessionData.get("Reg_name_corr_flag").toString().equals("Y") || ReGenCSF.sessionData.get("Reg_gender_corr_flag").toString().equals("Y") || ReGenCSF.sessionData.get("Reg_dob_corr_flag").toString().equals("Y")))
            {
                System.out.println("individual applicant");
                if(age<80 && !resStateSpinner.getSelectedItem().toString().equalsIgnoreCase("ASSAM") && !resStateSpinner.getSelectedItem().toString().equalsIgnoreCase("JAMMU AND KASHMIR") && !resStateSpinner.getSelectedItem().toString().equalsIgnoreCase("MEGHALAYA") && resCountrySpinner.getSelectedItem().toString().equalsIgnoreCase("INDIA"))
                {
                    isMEGassamJK = true;
                }
                else
                {
                    isMEGassamJK = false;
                    System.out.println("select state:"+resStateSpinner.getSelectedItem().toString());
                }
            }
            else
            {
                System.out.println("Non individual applicant");
                isMEGassamJK = false;
            }
            // When isMEGassamJK is false and the number is blank, the CSF form accepts the blank:
            // it clears the Aadhaar name and dob and removes any error. Every other form rejects
            // the blank.
            if(isMEGassamJK==false && aadhaarNo.getText().toString().trim().length()==0) {
                if(ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("CSF")) {
                    aadhaarName.setText("");
                    dob.setText("");
                    aadhaarNo.setError(null);
                } else {
                    valid = false;
                    if (aadhaarCorrCheck.isChecked()){
                        aadhaarNo.setError("Please Enter Your Aadhaar Number");
                        System.out.println("error message of aadhar");
                    } else {
                        aadhaarNo.setError("Please Enter Your Aadhaar Number");
                        System.out.println("error message of aadhar");
                    }
                }
            } else if (aadhaarNo.getText().toString().trim().length()==0)
            {
                valid = false;
                aadhaarNo.setError("Please Enter Aadhar Number");
            } else if(aadhaarNo.getText().toString().trim().length()!=12){
                aadhaarNo.setError("Enter Correct Aadhar Number");
                valid = false;
            } else if(aadhaarName.getText().toString().trim().equalsIgnoreCase("")) {
                aadhaarName.setError("Please Enter Name on AADHAAR Card");
                valid = false;
            } else
                if(aadhaarNo.getText().toString().charAt(0)=='0')
                {
                    aadhaarNo.setError("Aadhar Number cannot be start 0");
                    valid = false;
                }

            // EKYC and ESIGN forms both require the consent box to be ticked. When it is ticked,
            // any earlier error is cleared.
            if (ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC") || ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("ESIGN")) {
                if (!aadhaarConsentCheck.isChecked()) {
                    aadhaarConsentCheck.setError(getResources().getString(R.string.regcsf_consent_error));
                    valid = false;
                } else {
                    aadhaarConsentCheck.setError(null);
                }
            }

            System.out.println("aadhaar checkbox is checked:"+aadhaarCorrCheck.isChecked());
            // A ticked Aadhaar correction box makes the number mandatory on every form, including
            // the CSF case accepted above.
            if(aadhaarCorrCheck.isChecked() && aadhaarNo.getText().toString().trim().length()==0){
                System.out.println("aadhaar checkbox is checked in if:"+aadhaarCorrCheck.isChecked());
                aadhaarNo.setError("Please Enter Your Aadhaar Number");
                System.out.println("error message of aadhar");
                valid = false;
            }

            // The communication country is always required. The residence country and state are
            // required everywhere except on the EKYC form, which is the same form whose residence
            // fields are disabled.
            if(telCountrySpinner.getSelectedItem().toString().equals("Please Select")){
                TextView errorText = (TextView)telCountrySpinner.getSelectedView();
                errorText.setError("Please Select State");
                errorText.setTextColor(getResources().getColor(R.color.regcsf_field_error));//just to highlight that this is an error
                errorText.setText("Please Select");
                valid = false;
            }
            if(resCountrySpinner.getSelectedItem().toString().equals("Please Select") && !ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")){
                TextView errorText = (TextView)resCountrySpinner.getSelectedView();
                errorText.setError("Please Select State");
                errorText.setTextColor(getResources().getColor(R.color.regcsf_field_error));//just to highlight that this is an error
                errorText.setText("Please Select");
                valid = false;
            }
            if(resStateSpinner.getSelectedItem().toString().equals("Please Select") && !ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")){
                TextView errorText = (TextView)resStateSpinner.getSelectedView();
                errorText.setError("Please Select State");
                errorText.setTextColor(getResources().getColor(R.color.regcsf_field_error));//just to highlight that this is an error
                errorText.setText("Please Select");
                valid = false;
            }
            // Spinner positions are recorded before the validity decision, so they hold the latest
            // selections even after a failed press.
            genderPos = genderSpinner.getSelectedItemPosition();
            addrCommFlagPos = addrCommFlagSpinner.getSelectedItemPosition();
            telCountryPos = telCountrySpinner.getSelectedItemPosition();
            resCountryPos = resCountrySpinner.getSelectedItemPosition();
            resStatePos = resStateSpinner.getSelectedItemPosition();
            othCountryPos = othCountrySpinner.getSelectedItemPosition();
            othStatePos = othStateSpinner.getSelectedItemPosition();
            System.out.println("!flag1!flag1"+!valid);
            // On failure, nothing is saved and the user stays on this screen with the field errors
            // shown.
            if(!valid)
            {
                System.out.println("!flag1!flag1if"+!valid);
            }
            else {
                // Everything after this point runs only when every check above passed, and each
                // value below overwrites its key in the shared sessionData map.
                ReGenCSF.sessionData.put("Reg_res_addr1", resAddr1.getText().toString());
                ReGenCSF.sessionData.put("Reg_res_addr2",resAddr2.getText().toString());
                ReGenCSF.sessionData.put("Reg_res_addr3",resAddr3.getText().toString());
                // A residence state of "OTHER" saves the fixed pin "999999" together with the
                // typed zip. Any other state saves an empty zip with the typed pin. The other
                // address below follows the same rule.
                if(resStateSpinner.getSelectedItem().toString().equals("OTHER")){
                    ReGenCSF.sessionData.put("Reg_res_pin","999999");
                    ReGenCSF.sessionData.put("Reg_res_zip",resZip.getText().toString());
                }else{
                    ReGenCSF.sessionData.put("Reg_res_zip","");
                    ReGenCSF.sessionData.put("Reg_res_pin",resPin.getText().toString());
                }
                ReGenCSF.sessionData.put("Reg_res_addr4",resAddr4.getText().toString());
                ReGenCSF.sessionData.put("Reg_res_dist",resDist.getText().toString());
                ReGenCSF.sessionData.put("Reg_off_name",officeName.getText().toString());
                ReGenCSF.sessionData.put("Reg_tel_std",telStd.getText().toString());
                ReGenCSF.sessionData.put("Reg_tel_phone",telPhone.getText().toString());
                ReGenCSF.sessionData.put("Reg_tel_email",email.getText().toString());
                ReGenCSF.sessionData.put("Reg_aadhaar_no",aadhaarNo.getText().toString().trim());
                ReGenCSF.sessionData.put("Reg_aadhaar_name",aadhaarName.getText().toString().trim());
                // When the other-address section is unticked, every other-address key is blanked.
                // This stops values saved on an earlier pass from surviving.
                if(othAddrFlag.equals("Y")){
                    ReGenCSF.sessionData.put("Reg_oth_addr1",othAddr1.getText().toString());
                    ReGenCSF.sessionData.put("Reg_oth_addr2",othAddr2.getText().toString());
                    ReGenCSF.sessionData.put("Reg_oth_addr3",othAddr3.getText().toString());
                    ReGenCSF.sessionData.put("Reg_oth_addr4",othAddr4.getText().toString());
                    ReGenCSF.sessionData.put("Reg_oth_dist",othDist.getText().toString());
                    if(othStateSpinner.getSelectedItem().toString().equals("OTHER")) {
                        ReGenCSF.sessionData.put("Reg_oth_pin","999999");
                        ReGenCSF.sessionData.put("Reg_oth_zip",othZip.getText().toString());
                    }else {
                        ReGenCSF.sessionData.put("Reg_oth_zip","");
                        ReGenCSF.sessionData.put("Reg_oth_pin",othPin.getText().toString());
                    }
                    // The "Please Select" placeholder is never stored. It becomes an empty string,
                    // both here and for the communication and residence spinners below.
                    if(othCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                        ReGenCSF.sessionData.put("Reg_oth_country", "");
                    }else {
                        ReGenCSF.sessionData.put("Reg_oth_country", othCountrySpinner.getSelectedItem().toString());
                    }
                    if(othStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                        ReGenCSF.sessionData.put("Reg_oth_state", "");
                    }else {
                        ReGenCSF.sessionData.put("Reg_oth_state", othStateSpinner.getSelectedItem().toString());
                    }
                } else {
                    ReGenCSF.sessionData.put("Reg_oth_addr1","");
                    ReGenCSF.sessionData.put("Reg_oth_addr2","");
                    ReGenCSF.sessionData.put("Reg_oth_addr3","");
                    ReGenCSF.sessionData.put("Reg_oth_addr4","");
                    ReGenCSF.sessionData.put("Reg_oth_dist","");
                    ReGenCSF.sessionData.put("Reg_oth_pin","");
                    ReGenCSF.sessionData.put("Reg_oth_zip","");
                    ReGenCSF.sessionData.put("Reg_oth_country","");
                    ReGenCSF.sessionData.put("Reg_oth_state","");
                }

                // The communication choice is stored as its display text. loadSavedValues maps
                // that text back to an index through findSpinnerIndex.
                ReGenCSF.sessionData.put("Reg_addr_comm_flag", addrCommFlagSpinner.getSelectedItem().toString());
                if(telCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                    ReGenCSF.sessionData.put("Reg_tel_country","");
                }else{
                    ReGenCSF.sessionData.put("Reg_tel_country", telCountrySpinner.getSelectedItem().toString());
                }
                if(resCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                    ReGenCSF.sessionData.put("Reg_res_country","");
                }else{
                    ReGenCSF.sessionData.put("Reg_res_country", resCountrySpinner.getSelectedItem().toString());
                }
                if(resStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                    ReGenCSF.sessionData.put("Reg_res_state","");
                }else {
                    ReGenCSF.sessionData.put("Reg_res_state", resStateSpinner.getSelectedItem().toString());
                }

                // Consent is persisted only on the ESIGN form, matching the only form on which
                // loadSavedValues restores it.
                if (ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("ESIGN")) {
                    if(aadhaarConsentCheck.isChecked()) {
                        ReGenCSF.sessionData.put("Reg_esign_consent", "Y");
                    } else {
                        ReGenCSF.sessionData.put("Reg_esign_consent", "N");
                    }
                }

                // Correction flags are stored as "Y" or "N" from the checkboxes themselves. The
                // other-address flag reuses othAddrFlag, which was derived from its checkbox at
                // the start of this press.
                if(aadhaarCorrCheck.isChecked()){
                    ReGenCSF.sessionData.put("Reg_aadhaar_corr_flag", "Y");
                }else{
                    ReGenCSF.sessionData.put("Reg_aadhaar_corr_flag", "N");
                }
                if(telCorrCheck.isChecked()){
                    ReGenCSF.sessionData.put("Reg_tel_corr_flag", "Y");
                }else{
                    ReGenCSF.sessionData.put("Reg_tel_corr_flag", "N");
                }
                ReGenCSF.sessionData.put("Reg_add_oth_corr_flag", othAddrFlag);
                // After these debug prints, the activity is asked to replace this screen with
                // PanFragment. That navigation happens only on a fully valid press.
                System.out.println("cbuidcsf.isChecked() = " + aadhaarCorrCheck.isChecked());
                System.out.println("cbcommuncsf.isChecked() = " + commAddrCheck.isChecked());
                System.out.println("cbtelnocsf.isChecked() = " + telCorrCheck.isChecked());
                ((ReGenCSF) getActivity()).showFragment(new PanFragment());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the whole activity window, so the screen cannot be captured in
        // screenshots or shown on non-secure displays while this fragment is active.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_next_step2, container, false);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Calendar.set takes a zero-based month, the same as DatePicker delivers. For example,
        // year 1990, month 0 and day 5 produce "05/01/1990".
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = sdf.format(c.getTime());
        // The formatted date is already 10 characters long, so the dob text watcher's slash
        // insertion (which runs at lengths 2 and 5) does nothing here.
        dob.setText(formattedDate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenCSF) getActivity()).updateButtonStates();
        // Every view reference is bound before loadSavedValues runs, because that method writes to
        // all of them.
        commAddrCheck = (CheckBox)view.findViewById(R.id.communaddrcsf);
        aadhaarCorrCheck = (CheckBox)view.findViewById(R.id.cb_aadhaar_correction);
        otherAddrCheck = (CheckBox)view.findViewById(R.id.cb_Others_Address);
        telCorrCheck = (CheckBox)view.findViewById(R.id.cb_tlno_correction);
        aadhaarConsentCheck = (CheckBox)view.findViewById(R.id.cb_aadhaar_consent);

        otherAddrRow1 = (LinearLayout) view.findViewById(R.id.othrow1);
        otherAddrRow2 = (LinearLayout) view.findViewById(R.id.othrow2);
        otherAddrRow3 = (LinearLayout) view.findViewById(R.id.othrow3);
        otherAddrRow4 = (LinearLayout) view.findViewById(R.id.othrow4);
        otherAddrRow5 = (LinearLayout) view.findViewById(R.id.othrow5);
        otherAddrRow6 = (LinearLayout) view.findViewById(R.id.othrow6);
        otherAddrRow7 = (LinearLayout) view.findViewById(R.id.othrow7);

        resPinRow = (LinearLayout) view.findViewById(R.id.panrow);
        resZipRow = (LinearLayout) view.findViewById(R.id.ziprow);
        othPinRow = (LinearLayout) view.findViewById(R.id.othpanrow);
        othZipRow = (LinearLayout) view.findViewById(R.id.othziprow);

        // Required fields are marked with an HTML-styled red asterisk in their label or hint.
        commAddrCheck.setText(Html.fromHtml("<font color=#000000>Address for Communication</font><font color=#DB1F2F>  *</font>"));
        dobButton = (Button) view.findViewById(R.id.button1);
        dobButton.setOnClickListener(this);
        officeName = (EditText) view.findViewById(R.id.office_name);
        // Text fields are upper-cased as typed and capped at a set length: 75 characters for the
        // office name, 25 for each address line and district, and 85 for the Aadhaar name.
        officeName.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(75)});
        resAddr1 = (EditText) view.findViewById(R.id.residence_address1);
        resAddr1.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        resAddr2 = (EditText) view.findViewById(R.id.residence_address2);
        resAddr2.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        resAddr3 = (EditText) view.findViewById(R.id.residence_address3);
        resAddr3.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        resAddr4 = (EditText) view.findViewById(R.id.residence_address4);
        resAddr4.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        resDist = (EditText) view.findViewById(R.id.residence_address_dist);
        resDist.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        resPin = (EditText) view.findViewById(R.id.residence_address_pin);
        resZip = (EditText) view.findViewById(R.id.residence_address_zip);

        telStd = (EditText) view.findViewById(R.id.std_code);
        telPhone = (EditText) view.findViewById(R.id.tele_phone);
        email = (EditText) view.findViewById(R.id.email_id);
        hintTextView = (TextView) view.findViewById(R.id.textview1cust);
        // The hint text comes from a string resource that is rendered as HTML.
        hintTextView.setText(Html.fromHtml(getResources().getString(R.string.regcsf_address_hint)));

        othAddr1 = (EditText)view.findViewById(R.id.other_address1);
        othAddr1.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        othAddr2 = (EditText)view.findViewById(R.id.other_address2);
        othAddr2.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        othAddr3 = (EditText)view.findViewById(R.id.other_address3);
        othAddr3.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        othAddr4 = (EditText)view.findViewById(R.id.other_address4);
        othAddr4.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        othDist = (EditText) view.findViewById(R.id.other_dist);
        othDist.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

        othPin = (EditText) view.findViewById(R.id.other_pin);
        othZip = (EditText) view.findViewById(R.id.other_zip);
        othCountrySpinner = (Spinner) view.findViewById(R.id.other_country_spinner);
        othStateSpinner = (Spinner) view.findViewById(R.id.other_state_spinner);

        resAddr1.setHint(Html.fromHtml("<font color=#C3C5C5>Flat/Door/Block Number</font><font color=#DB1F2F>  *</font>"));
        resDist.setHint(Html.fromHtml("<font color=#C3C5C5>Town/City/District</font><font color=#DB1F2F>  *</font>"));
        resPin.setHint(Html.fromHtml("<font color=#C3C5C5>Pincode</font><font color=#DB1F2F>  *</font>"));
        telPhone.setHint(Html.fromHtml("<font color=#C3C5C5>Telephone/Mobile number</font><font color=#DB1F2F>  *</font>"));
        email.setHint(Html.fromHtml("<font color=#C3C5C5>Email ID</font><font color=#DB1F2F>  *</font>"));

        aadhaarNo = (EditText) view.findViewById(R.id.aadhaar_no);
        aadhaarName = (EditText) view.findViewById(R.id.aadhaar_name);
        aadhaarName.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(85)});
        dob = (EditText) view.findViewById(R.id.dob);
        addrCommFlagSpinner = (Spinner)view.findViewById(R.id.spinner_addressforcommunication);
        telCountrySpinner = (Spinner)view.findViewById(R.id.communication_country_spinner);
        resCountrySpinner = (Spinner)view.findViewById(R.id.residence_country_spinner);
        resStateSpinner = (Spinner)view.findViewById(R.id.residence_state_spinner);
        genderSpinner = (Spinner) view.findViewById(R.id.spinner_gendercsf);

        othAddr1.setHint(Html.fromHtml("<font color=#C3C5C5>Flat/Door/Block Number</font><font color=#DB1F2F>  *</font>"));
        othDist.setHint(Html.fromHtml("<font color=#C3C5C5>Town/City/District</font><font color=#DB1F2F>  *</font>"));
        ((TextView)view.findViewById(R.id.stfreg)).setText(Html.fromHtml("<font color=#000000>State/Union Territory</font><font color=#DB1F2F>  *</font>"));
        ((TextView)view.findViewById(R.id.inc_amnd)).setText(Html.fromHtml("<font color=#000000>State/Union Territory</font><font color=#DB1F2F>  *</font>"));
        ((TextView)view.findViewById(R.id.pervnce)).setText(Html.fromHtml("<font color=#000000>Country Name</font><font color=#DB1F2F>  *</font>"));

        ekycNoticeView = (TextView)view.findViewById(R.id.ekycnotice);

        // Runs after the views are bound but before any listener is attached, so restoring the
        // text fields triggers no watcher logic.
        loadSavedValues();

        genderSpinner.setFocusable(true);
        genderSpinner.setFocusableInTouchMode(true);
        aadhaarConsentRow = (LinearLayout)view.findViewById(R.id.aadhaar_consent_row);
        aadhaarInfoLayout = (LinearLayout)view.findViewById(R.id.aadhaarInfo);
        aadhaarFrame = (FrameLayout)view.findViewById(R.id.aadhaarFrame);
        aadhaarNameLayout = (LinearLayout)view.findViewById(R.id.aadhaarName);

        addrCommFlagSpinner.setFocusable(true);
        addrCommFlagSpinner.setFocusableInTouchMode(true);

        // Only Individual applicants see the consent row, the Aadhaar correction box and the
        // Aadhaar info block.
        if(ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Individual")) {
            aadhaarConsentRow.setVisibility(View.VISIBLE);
            aadhaarCorrCheck.setVisibility(View.VISIBLE);
            aadhaarInfoLayout.setVisibility(View.VISIBLE);
        } else {
            aadhaarConsentRow.setVisibility(View.GONE);
            aadhaarCorrCheck.setVisibility(View.GONE);
            aadhaarInfoLayout.setVisibility(View.GONE);
        }

        // The consent checkbox is shown only on ESIGN and EKYC forms, which are the forms onClick
        // checks it on.
        if (ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("ESIGN") || ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")) {
            aadhaarConsentCheck.setVisibility(View.VISIBLE);
        } else {
            aadhaarConsentCheck.setVisibility(View.GONE);
        }

        // On first launch, a restored 12-character Aadhaar number is locked against editing.
        if (ReGenCSF.firstLaunch) {
            if (aadhaarNo.getText().toString().trim().length() == 12) {
                aadhaarNo.setEnabled(false);
            }
        }
        view.findViewById(R.id.nextbuttonfive).setOnClickListener(this);
        // Position 0 always disables and clears the office name. On the EKYC form, it also clears
        // and disables every residence field, resets both residence spinners to position 0 and
        // shows the EKYC notice.
        addrCommFlagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if(position==0){
                    officeName.setEnabled(false);
                    officeName.setText("");
                    if(ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")){
                        ekycNoticeView.setVisibility(View.VISIBLE);
                        resAddr1.setEnabled(false);
                        resAddr1.setText("");
                        resAddr2.setEnabled(false);
                        resAddr2.setText("");
                        resAddr3.setEnabled(false);
                        resAddr3.setText("");
                        resAddr4.setEnabled(false);
                        resAddr4.setText("");
                        resDist.setEnabled(false);
                        resDist.setText("");
                        resPin.setEnabled(false);
                        resPin.setText("");
                        resZip.setEnabled(false);
                        resZip.setText("");
                        officeName.setEnabled(false);
                        officeName.setText("");
                        resStateSpinner.setSelection(0);
                        resStateSpinner.setEnabled(false);
                        resCountrySpinner.setSelection(0);
                        resCountrySpinner.setEnabled(false);
                    }
                }else{
                    // Any other position re-enables all residence fields and the office name.
                    // Their text is not restored, so anything cleared earlier stays empty.
                    ekycNoticeView.setVisibility(View.GONE);
                    officeName.setEnabled(true);
                    resAddr1.setEnabled(true);
                    resAddr3.setEnabled(true);
                    resAddr4.setEnabled(true);
                    resDist.setEnabled(true);
                    resPin.setEnabled(true);
                    resZip.setEnabled(true);
                    resAddr2.setEnabled(true);
                    resStateSpinner.setEnabled(true);
                    resCountrySpinner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Six listed non-individual statuses force the communication choice to position 1 and lock
        // it. Every other status starts at position 0, which is locked only on the EKYC form.
        if(!ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Company")
                && !ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Association of Persons(Trust)")
                && !ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Limited Liability Partnership")
                && !ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Government")
                && !ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Local Authority")
                && !ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Firm")) {
            if(ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")){
                addrCommFlagSpinner.setSelection(0);
                addrCommFlagSpinner.setEnabled(false);
            }else{
                addrCommFlagSpinner.setSelection(0);
                addrCommFlagSpinner.setEnabled(true);
            }
        } else {
            addrCommFlagSpinner.setSelection(1);
            addrCommFlagSpinner.setEnabled(false);
            System.out.println("position"+addrCommFlagSpinner.getSelectedItem());
        }

        // ADD TEXT CHANGE LISTENER TO AADHAAR NO
        aadhaarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the one made by verifyAadhaarEntry clearing
                // the field. The cursor is moved to the end of the text.
                String aadhaar = aadhaarNo.getText().toString();
                aadhaarLength = s.length();
                aadhaarNo.setSelection(aadhaarLength);
                if(ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Individual")) {
                    // For Individual applicants, reaching exactly 12 characters opens the re-entry
                    // dialog with the current text and shows the info block. Any other length
                    // hides all three Aadhaar layouts.
                    if (aadhaarLength == 12) {
                        openAadhaarReentry(NextStepFragment2.this, aadhaarNo, aadhaar);
                        aadhaarInfoLayout.setVisibility(View.VISIBLE);
                        aadhaarFrame.setVisibility(View.GONE);
                        aadhaarNameLayout.setVisibility(View.GONE);
                    } else {
                        aadhaarInfoLayout.setVisibility(View.GONE);
                        aadhaarFrame.setVisibility(View.GONE);
                        aadhaarNameLayout.setVisibility(View.GONE);
                    }
                } else {
                    aadhaarInfoLayout.setVisibility(View.GONE);
                    aadhaarFrame.setVisibility(View.GONE);
                    aadhaarNameLayout.setVisibility(View.GONE);
                }
            }
        });
        // MANAGE DOB TEXT VIEW BACKSPACE OPTION
        dob.setOnKeyListener(new View.OnKeyListener() {
            // Only key-down events are handled. A delete key clears the whole date instead of
            // removing one character, which avoids leaving a dangling slash behind.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                System.out.println("keyCodekeyCodekeyCodekeyCode"+event.getAction());
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                        dobBackspace = true;
                        dob.setText("");
                        return false;
                    }
                }
                // Returning false on every path lets the field still process the key normally.
                dobBackspace = false;
                return false;
            }
        });
        // TEXT CHANGE LISTENER FOR DOB
        dob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // dobLength is the text length after the edit, and the cursor is pinned to the end
                // so that the inserted slash lands after the digits.
                String decodedData = dob.getText().toString();
                dobLength = s.length();
                dob.setSelection(dobLength);
                System.out.println("countcountcountcount" + dobLength);
                {
                    // Insert the date separator after the day and the month
                    if (dobLength == 2 || dobLength == 5) {
                        // Inserting "/" at length 2 or 5 changes the text again and re-runs this
                        // watcher. The text is then 3 or 6 characters long, so no second slash is
                        // added. For example, typing "1203" gives "12/03/".
                        int start = dob.getSelectionStart();
                        int end = dob.getSelectionEnd();
                        Editable text = dob.getText();
                        text.insert(start, "/");

                    }
                }
            }
        });

        // The communication-address box maps its ticked state to "Y" or "N" in nameCorrFlag.
        commAddrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b == true){
                    nameCorrFlag = "Y";
                    System.out.println("fthname_corr_flag"+b);
                }else{
                    nameCorrFlag = "N";
                    System.out.println("fthname_corr_flag"+b);
                }
            }
        });
        // The Aadhaar correction box mirrors its state into uidCorrFlag as "Y" or "N".
        aadhaarCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b == true){
                    uidCorrFlag = "Y";
                    System.out.println("uid_corr_flag"+b);
                }else{
                    uidCorrFlag = "N";
                    System.out.println("uid_corr_flag"+b);
                }
            }
        });

        // Ticking the consent box clears any error that onClick set on it.
        aadhaarConsentCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    aadhaarConsentCheck.setError(null);
                    System.out.println("csf_aadhaar_consent_flag"+b);
                }else{
                    System.out.println("csf_aadhaar_consent_flag"+b);
                }
            }
        });

        otherAddrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking the box shows all seven other-address rows plus the pin and zip rows.
                // The state spinner listener then hides whichever of pin or zip does not apply.
                // Unticking hides them all.
                if(b == true){
                    othAddrFlag = "Y";
                    otherAddrRow1.setVisibility(View.VISIBLE);
                    otherAddrRow2.setVisibility(View.VISIBLE);
                    otherAddrRow3.setVisibility(View.VISIBLE);
                    otherAddrRow4.setVisibility(View.VISIBLE);
                    otherAddrRow5.setVisibility(View.VISIBLE);
                    otherAddrRow6.setVisibility(View.VISIBLE);
                    otherAddrRow7.setVisibility(View.VISIBLE);
                    othPinRow.setVisibility(View.VISIBLE);
                    othZipRow.setVisibility(View.VISIBLE);
                }else{
                    othAddrFlag = "N";
                    otherAddrRow1.setVisibility(View.GONE);
                    otherAddrRow2.setVisibility(View.GONE);
                    otherAddrRow3.setVisibility(View.GONE);
                    otherAddrRow4.setVisibility(View.GONE);
                    otherAddrRow5.setVisibility(View.GONE);
                    otherAddrRow6.setVisibility(View.GONE);
                    otherAddrRow7.setVisibility(View.GONE);
                    othPinRow.setVisibility(View.GONE);
                    othZipRow.setVisibility(View.GONE);
                }
            }
        });



        // The telephone correction box mirrors its state into telCorrFlag as "Y" or "N".
        telCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b == true){
                    telCorrFlag = "Y";
                    System.out.println("tel_corr_flag"+b);
                }else{
                    telCorrFlag = "N";
                    System.out.println("tel_corr_flag"+b);
                }
            }
        });

        resStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 38 is the state position this listener treats as needing a zip code
                // instead of a pin. If the residence country then reads "INDIA", the warning
                // dialog is raised.
                if(position==38){
                    resZipRow.setVisibility(View.VISIBLE);
                    resPinRow.setVisibility(View.GONE);
                    // WHILE RESIDENTIAL ADDRESS STATE IS OTHER COUNTRY SHOULD NOT BE INDIA IF INDIA OPEN WARNING DIALOG
                    if(resCountrySpinner.getSelectedItem().toString().equals("INDIA")){
                        openWarningDialog(NextStepFragment2.this);
                    }
                } else {
                    // Any other state moves the residence country to position 0 on the EKYC form
                    // and to position 1 otherwise, then shows the pin row. That country change in
                    // turn re-runs the country listener below.
                    if (ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")){
                        int j = 0;
                        resCountrySpinner.setSelection(j);
                        resZipRow.setVisibility(View.GONE);
                        resPinRow.setVisibility(View.VISIBLE);
                    } else{
                        int j = 1;
                        resCountrySpinner.setSelection(j);
                        resZipRow.setVisibility(View.GONE);
                        resPinRow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        resCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The two residence listeners drive each other through setSelection. Country
                // position 1 clears an "OTHER" state back to 0, while any other country moves the
                // state to 38, or to 0 on the EKYC form.
                if (position==1) {
                    if(resStateSpinner.getSelectedItem().toString().equals("OTHER")){
                        int j = 0;
                        resStateSpinner.setSelection(j);
                    }
                } else {
                    if (ReGenCSF.tempData.get("form_type").toString().equalsIgnoreCase("EKYC")){
                        int j = 0;
                        resStateSpinner.setSelection(j);
                    } else{
                        // For example, choosing country position 2 on a CSF form selects state 38.
                        // The state listener then shows the zip row, and because the country does
                        // not read "INDIA", no warning appears.
                        int j = 38;
                        resStateSpinner.setSelection(j);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        othCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // This mirrors the residence country rule for the other address, but without any
                // form-type branch. Position 1 clears an "OTHER" state, and any other position
                // selects state 38.
                if (position==1) {
                    if(othStateSpinner.getSelectedItem().toString().equals("OTHER")){
                        int j=0;
                        othStateSpinner.setSelection(j);
                    }
                } else {
                    int j=38;
                    othStateSpinner.setSelection(j);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        othStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // State 38 shows the zip row. If the country reads "INDIA", it is silently reset
                // to position 0, with no warning dialog.
                if(position==38){
                    othZipRow.setVisibility(View.VISIBLE);
                    othPinRow.setVisibility(View.GONE);
                    if(othCountrySpinner.getSelectedItem().toString().equals("INDIA")){
                        int j=0;
                        othCountrySpinner.setSelection(j);
                    }
                }else{
                    // Any other state forces the other-address country to position 1 and shows the
                    // pin row in place of the zip row.
                    int j=1;
                    othCountrySpinner.setSelection(j);
                    othPinRow.setVisibility(View.VISIBLE);
                    othZipRow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

}
