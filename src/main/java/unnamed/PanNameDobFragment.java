/*
 * Drives one step of a multi-step form hosted by the ReGenCSF activity. It restores the
 * applicant's names, date of birth, title, gender, parents' names and four correction checkboxes
 * from the static ReGenCSF.sessionData map. When Next is tapped it checks them all, and only if
 * every check passes does it write them back and ask the activity to show NextStepFragment2.
 * onViewCreated binds the views, adds upper-case and length filters, wires focus, key, text,
 * checkbox and spinner listeners, and only then calls populateFields. Errors appear through
 * setError on the offending field, and date problems can also raise modal dialogs.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Serves as the click listener for both of its buttons and as the DatePickerDialog listener, so
 * DatePickerFragment reports the chosen date straight back into onDateSet. The host must be a
 * ReGenCSF activity, because populateFields, onClick and onViewCreated all cast getActivity() to
 * that type.
 */
public class PanNameDobFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public Button dobButton;
    public CheckBox dobCorrCheck;
    /**
     * Every one of these fields except dobField gets an AllCaps filter and a length limit in
     * onViewCreated. The validation patterns in onClick depend on this, because they accept only
     * upper-case letters.
     */
    public EditText dobField, firstName, middleName,
            lastName, nameOnCard, fatherFirstName, fatherMiddleName, fatherLastName,
            motherLastName, motherMiddleName, motherFirstName;
    public Spinner parentSpinner, titleSpinner, genderSpinner;
    public TextView headerText, parentsLabel, dobLabel, nameOnCardLabel;
    /**
     * dobLength holds the last length seen by the date TextWatcher. titlePosition and
     * genderPosition are copied from the spinners each time Next is tapped.
     */
    public int dobLength, genderPosition, titlePosition;
    /**
     * Together with dobCorrCheck above, these are the four correction checkboxes. Their state is
     * mirrored into the matching flag strings, both by change listeners and again on Next, and
     * restored from the stored Reg_..._corr_flag entries.
     */
    public CheckBox nameCorrCheck, genderCorrCheck, fatherCorrCheck;
    /**
     * Each flag starts empty and becomes Y or N once its checkbox changes or Next is tapped. The
     * flags reach sessionData only on a successful Next.
     */
    public String nameCorrFlag = "", genderCorrFlag = "", dobCorrFlag = "", fatherCorrFlag = "";
    /**
     * companyWordFound and companyWordIndex are scratch state shared by every company-phrase check
     * in onClick. Each check overwrites companyWordFound for every phrase it tries, so after its
     * loop the flag describes only the field just checked. The index is read only while the flag
     * is true.
     */
    public boolean companyWordFound = false;
    public int companyWordIndex = 0;

    /**
     * Filled from the KnownNames string array resource in onViewCreated and compared with exact,
     * case-sensitive equals. Entries therefore match only when they are written in the same upper
     * case that the input filters produce.
     */
    public String [] knownNames;

    /**
     * Returns a status string for a typed date. onClick reacts to the results wrong, futuredate
     * and overage, and to any exception the call throws.
     */
    public DateAgeChecker dateValidator = new DateAgeChecker();
    /**
     * Set to true when either date dialog's OK is tapped, and when a wrong date is only warned
     * about for form types other than ESIGN and EKYC.
     */
    public boolean dobWarned = false;
    /**
     * deleteKeyPressed records whether the last key event on dobField was a delete key going down.
     * dobComplete turns true the first time the date field reaches ten characters, the length of
     * dd/MM/yyyy, and nothing in this class sets it back to false.
     */
    public boolean deleteKeyPressed = false;
    public boolean dobComplete = false;

    //----------------------Method for dob error message for ekyc--------------------------------

    public final void showDobErrorEkyc(){
        // The dialog is built on getActivity(), so this must run while the fragment is attached.
        // setCancelable(false) means only the OK button can close it, and that button also records
        // the warning in dobWarned. onClick calls this for a wrong date on an EKYC form.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setMessage(R.string.errorEkycDob).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dobWarned = true;

                dialog.dismiss();


            }
        });
        AlertDialog al = alert.create();
        al.show();
    }

    //----------------------Method for dob error message for esign--------------------------------

    public final void showDobErrorEsign(){
        // Same non-cancelable dialog as showDobErrorEkyc, but with the errorEsignDob message.
        // onClick shows it when the form type is ESIGN and the date checker reports a wrong date.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setMessage(R.string.errorEsignDob).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dobWarned = true;

                dialog.dismiss();


            }
        });
        AlertDialog al = alert.create();
        al.show();
    }

    //-----------------------------------------------------------------------------------

    //Statements to populate the relevant fields


    public final void populateFields() {

        //Setting the correction flag checkboxes

        if (ReGenCSF.sessionData.get("Reg_name_corr_flag").equals("Y")) {
            // populateFields expects every key it reads to be present in ReGenCSF.sessionData. It
            // runs after all listeners in onViewCreated are registered, so each value it sets
            // passes through those listeners and filters as though the user had entered it.
            nameCorrCheck.setChecked(true);
        } else {
            nameCorrCheck.setChecked(false);
        }

        // A box is checked only when the stored value equals Y exactly; any other value unchecks
        // it. The change listener copies the state into its flag only when setChecked actually
        // changes the box, so a box left unchecked here keeps its flag empty until Next.
        if (ReGenCSF.sessionData.get("Reg_gender_corr_flag").equals("Y")) {
            genderCorrCheck.setChecked(true);
        } else {
            genderCorrCheck.setChecked(false);
        }


        if (ReGenCSF.sessionData.get("Reg_fth_corr_flag").equals("Y")) {
            fatherCorrCheck.setChecked(true);
        } else {
            fatherCorrCheck.setChecked(false);
        }

        if (ReGenCSF.sessionData.get("Reg_dob_corr_flag").equals("Y"))
        {
            dobCorrCheck.setChecked(true);
        } else
            {
            dobCorrCheck.setChecked(false);
            }

        // Setting the following fields://

        if (!ReGenCSF.sessionData.get("Reg_appl_title").toString().equals(null)) {  //setting the title

            // The position is whatever ReGenCSF.findSpinnerIndex returns for this spinner and the
            // stored text. onClick saved that text from titleSpinner.getSelectedItem(), so the two
            // must stay in the same form.
            titleSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(titleSpinner, ReGenCSF.sessionData.get("Reg_appl_title").toString()));
        } else {
            titleSpinner.setSelection(-1);
        }

        if (!ReGenCSF.sessionData.get("Reg_gender").toString().equals(null)) {  //setting the gender

            // Gender is restored the same way as the title, from the item text that onClick saved
            // out of genderSpinner.
            genderSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(genderSpinner, ReGenCSF.sessionData.get("Reg_gender").toString()));
        } else {
            genderSpinner.setSelection(-1);
        }

        // setText runs each value through the InputFilters set in onViewCreated. Restored names
        // are therefore upper-cased and cut to 25 characters, or 85 for the name on card.
        lastName.setText(ReGenCSF.sessionData.get("Reg_appl_lname").toString());  // setting the last name
        firstName.setText(ReGenCSF.sessionData.get("Reg_appl_fname").toString());  // setting the first name
        middleName.setText(ReGenCSF.sessionData.get("Reg_appl_mname").toString());  // setting the middle name

        nameOnCard.setText(ReGenCSF.sessionData.get("Reg_nameoncard").toString());  // setting the name on card

        // Setting the date fires the TextWatcher registered earlier. The watcher inserts a slash
        // only when the length becomes 2 or 5, so a complete dd/MM/yyyy value stays unchanged and
        // sets dobComplete.
        dobField.setText(ReGenCSF.sessionData.get("Reg_dob").toString());  // setting the date of birth field

        fatherLastName.setText(ReGenCSF.sessionData.get("Reg_fth_lname").toString());  // setting the last name of father
        fatherFirstName.setText(ReGenCSF.sessionData.get("Reg_fth_fname").toString());  // setting the first name of father
        fatherMiddleName.setText(ReGenCSF.sessionData.get("Reg_fth_mname").toString());  // setting the middle name of father

        motherLastName.setText(ReGenCSF.sessionData.get("Reg_mth_lname").toString());  // setting the last name of mother
        motherFirstName.setText(ReGenCSF.sessionData.get("Reg_mth_fname").toString());  // setting the first name of mother
        motherMiddleName.setText(ReGenCSF.sessionData.get("Reg_mth_mname").toString());  // setting the middle name of mother

        // setting the parent choice: "M" selects the mother's name, anything else the father's
        if (!ReGenCSF.sessionData.get("Reg_fth_mth_corr_flag").toString().equals(null)) {
            // The two item texts built here must match the parent spinner's entries exactly. They
            // are the same strings that onClick and the mother-name check compare against.
            String parentName = ReGenCSF.sessionData.get("Reg_fth_mth_corr_flag").toString().equals("M") ? "MOTHER'S NAME"
                    : "FATHER'S NAME";
            parentSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(parentSpinner, parentName));
        } else {
            parentSpinner.setSelection(-1);
        }


    }

    /*-------------------------------------------------------------------*/

    public final void showCompanyNameWarning() {
        // triggerCompanyWarning calls this from the focus listeners when a name field contains
        // limited. It only informs the user and changes no state.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(R.string.companyNameWarning).setTitle("WARNING").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog al = alert.create();
        al.show();
    }

    @Override
    public void onClick(View view) {

        // Both buttons share this handler and are told apart by view id. The date button shows
        // DatePickerFragment under the tag date, with this fragment as its listener, so the picked
        // date arrives in onDateSet.
        if (view.getId() == R.id.dobDPButton) {
            DatePickerFragment dateFragment = new DatePickerFragment();
            dateFragment.setDateSetListener(this);
            dateFragment.show(getFragmentManager(), "date");
        }
       /*-------------------------------------------------------------------*/

        // Validating the entries when Next is pressed

        if (view.getId() == R.id.nextButton5) {   //Next button for Pan Name, Dob screen
            // Keeping the selected title and gender positions

            titlePosition = titleSpinner.getSelectedItemPosition();
            // These positions are stored before validation. The checks below read the selected
            // item text instead.
            genderPosition = genderSpinner.getSelectedItemPosition();

            // Reading the CRF flags

            if (nameCorrCheck.isChecked()) {
                // The flags are re-read from the boxes here rather than taken from the change
                // listeners alone. For example, a screen restored with a box already unchecked
                // never fires its listener, so its flag would otherwise still be empty when it is
                // saved.
                nameCorrFlag="Y";
            }
            else {
                nameCorrFlag = "N";
            }

            if (genderCorrCheck.isChecked()) {
                genderCorrFlag="Y";
            }
            else {
                genderCorrFlag = "N";
            }

            if (dobCorrCheck.isChecked()) {
                dobCorrFlag="Y";
            }
            else {
                dobCorrFlag = "N";
            }

            if (fatherCorrCheck.isChecked()) {
                fatherCorrFlag="Y";
            }
            else {
                fatherCorrFlag = "N";
            }

           // Both flags start true and any failing check sets one to false. Checking carries on
           // after a failure, so every bad field gets its own error, and data is saved only when
           // both flags are still true.
           boolean validTitleDataFlag = true;
            boolean validNameDataFlag = true;

            // The accepted pairs are MALE or TRANSGENDER with SHRI, and FEMALE or TRANSGENDER with
            // KUMARI or SMT. All comparisons are case-insensitive on the selected item text. For
            // example, FEMALE with SHRI matches neither pair and goes to the else branch.
            if (((genderSpinner.getSelectedItem().toString().equalsIgnoreCase("MALE")
                    || (genderSpinner.getSelectedItem().toString().equalsIgnoreCase("TRANSGENDER")))
                    && (titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SHRI")))
                    || ((genderSpinner.getSelectedItem().toString().equalsIgnoreCase("FEMALE"))
                    || genderSpinner.getSelectedItem().toString().equalsIgnoreCase("TRANSGENDER"))
                    && (titleSpinner.getSelectedItem().toString().equalsIgnoreCase("KUMARI")
                    || titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SMT"))) {

            } else {
                // The error is drawn on the gender spinner's selected row, which is cast to
                // TextView, so the spinner's item layout must be a TextView. The row's own text is
                // replaced by the message and coloured.
                TextView errorText = (TextView)genderSpinner.getSelectedView();
                errorText.setError("Title Missmatch");
                errorText.setTextColor(getResources().getColor(R.color.colorRed));//just to highlight that this is an error
                errorText.setText("Title Missmatch");
                validTitleDataFlag = false;
            }



//------------------------------- Last name --------------------------- //

            if ((lastName.getText().toString().trim().equalsIgnoreCase(""))) //first checking if lname is empty or not
            {
                // A last name that is empty or only spaces fails at once. The pattern and company
                // checks are skipped, because they sit in the else branch.
                lastName.setError("Last name cannot be empty");
                validNameDataFlag = false;
            }
            else
            {
                // Runs of spaces collapse to one before matching. For example, '  DE   SOUZA '
                // becomes 'DE SOUZA'. Because the cleaned text is written back into the field, it
                // is also the value that gets saved.
                lastName.setText(lastName.getText().toString().trim().replaceAll(" +", " "));  // replacing multiple occurrences of space with single space

                // A value that is not 3 to 25 upper-case letters, apostrophes or spaces lands
                // here. A value of 1 or 2 such characters is still accepted if it equals a
                // knownNames entry exactly; everything else is rejected.
                if (!lastName.getText().toString().matches("^[A-Z' ]{3,25}$")) //matching pattern for lname {single quote and space is allowed}
                {

                    if (lastName.getText().toString().matches("^[A-Z' ]{1,2}$"))
                    {
                        // i stays 1 unless the whole value equals a known name, in which case i is
                        // 2 and the empty if branch accepts the name.
                        int i = 1;
                        for (String name : knownNames) {

                            if (name.equals(lastName.getText().toString())) {
                                i = 2;
                                break;
                            }

                        }
                        if (i == 2) {
                        }
                        else {
                            lastName.setError("Enter Valid Last name");

                            validNameDataFlag = false;
                        }

                    }
                    else {
                        // Values that fail both patterns, such as one containing a digit or a
                        // hyphen, are rejected without any known-name lookup.
                        lastName.setError("Enter Valid Last name");

                        validNameDataFlag = false;
                    }
                }

                else
                {
                    // A value that passed the pattern is split into words, and a single-word name
                    // needs no further check. With two or more words, i ends as 1 when no rule
                    // fires, 2 when a word equals a known name, 3 for a one-letter word and 4 for
                    // a two-letter word.
                    String words[]=lastName.getText().toString().split("\\s+");
                    System.out.println("length of words "+words.length);
                    if(words.length>=2) {
                        int i = 1;
                        // For each known name, the scan stops at the first word that equals it or,
                        // while i is not 2, at the first word of one or two letters. Once i is 2
                        // it never changes. For example, 'RAVI K SHARMA' with no word in
                        // knownNames stops at K and gives 3. If knownNames is empty, the loop
                        // never runs and i stays 1.
                        for (String name : knownNames) {

                            for (int j = 0; j < words.length; j++) {
                                if (name.equals(words[j].toString())) {
                                    i = 2;
                                    break;

                                } else {
                                    if (words[j].length() == 1 && (!(i == 2))) {
                                        i = 3;
                                        break;
                                    } else {
                                        if (words[j].length() == 2 && (!(i == 2))) {
                                            i = 4;
                                            break;
                                        }
                                    }
                                    System.out.println(name);
                                }
                            }
                        }
                        System.out.println("value of i" + i);
                        // A result of 2 rejects a known short name that shares the field with
                        // other words. Results 3 and 4 reject initials, and 1 accepts the name.
                        if (i == 2) {
                            lastName.setError("With Two charactor Name no additional word is accepted in the same field");
                            validNameDataFlag = false;

                        } else {
                            if (i == 3) {
                                lastName.setError("Intials are not allowed");

                                validNameDataFlag = false;
                            } else {
                                if (i == 4) {
                                    lastName.setError("Intials are not allowed");
                                    validNameDataFlag = false;
                                }
                            }
                        }
                    }
                }

                // The phrases are tried in order against the lower-cased value, and the loop stops
                // at the first hit, so the reported phrase is the earliest listed one that occurs.
                // For example, 'SHARMA PVT LTD' misses Private and hits Pvt Ltd at index 1. When
                // nothing matches, companyWordFound ends false from the last comparison.
                String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                for (int i = 0; i < companyWords.length; i++) {
                    companyWordFound = lastName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                    if (companyWordFound) {
                        companyWordIndex = i;
                        break;
                    }


                }



                // A phrase is tolerated when the value also contains limited anywhere. 'SHARMA PVT
                // LIMITED' therefore passes, while 'SHARMA PVT LTD' gets 'Pvt Ltd is not allowed'.
                // This setError replaces any earlier message on the same field, because an
                // EditText shows one error at a time.
                if (!(lastName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||lastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                    if (companyWordFound) {
                        lastName.setError(companyWords[companyWordIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                        validNameDataFlag = false;
                    }
                }
            }

            //--------------------First name ----------------------
            if (!firstName.getText().toString().trim().equalsIgnoreCase(""))//checking if fname is blank or not
            {
                // The first name gets the same space cleanup as the last name. Its pattern allows
                // only letters and spaces, with no apostrophe.
                firstName.setText(firstName.getText().toString().trim().replaceAll(" +", " "));  // replacing multiple occurrences of space with single space
                if (!firstName.getText().toString().matches("^[A-Z ]{3,25}$")) //matching pattern for fname {space is allowed, no number or special characters}
                {
                    // Short first names follow the same known-name rule as short last names: 1 or
                    // 2 letters pass only as an exact knownNames entry.
                    if (firstName.getText().toString().matches("^[A-Z ]{1,2}$"))
                    {
                        int i = 1;
                        for (String name : knownNames) {

                            if (name.equals(firstName.getText().toString())) {
                                i = 2;
                                break;
                            }
                            System.out.println(name);
                        }
                        if (i == 2) {
                        }
                        else {
                            firstName.setError("Enter Valid First name");

                            validNameDataFlag = false;
                        }

                    } else {
                        firstName.setError("Enter Valid First name");

                        validNameDataFlag = false;
                    }
                } else  {
                    // The word checks mirror the last-name ones. With two or more words, i becomes
                    // 2 for a known name at or before the first one- or two-letter word. Otherwise
                    // it becomes 3 or 4 from that word's length, and it stays 1 when none of these
                    // applies.
                    String words[]=firstName.getText().toString().split("\\s+");
                    System.out.println("length of words "+words.length);
                    if(words.length>=2) {
                        int i = 1;
                        for (String name : knownNames) {

                            for (int j = 0; j < words.length; j++) {
                                if (name.equals(words[j].toString())) {
                                    i = 2;
                                    break;

                                } else {
                                    if((words[j].length()==1)&&(!(i==2))){
                                        i=3;
                                        break;
                                    }
                                    else {
                                        if ((words[j].length()==2) && (!(i == 2))) {
                                            i=4;
                                            break;
                                        }
                                    }
                                    System.out.println(name);
                                }
                            }

                        }
                        if(i==2){
                            firstName.setError("With Two charactor Name no additional word is accepted in the same field");

                            validNameDataFlag = false;

                        }
                        else {
                            if (i == 3) {
                                firstName.setError("Intials are not allowed");

                                validNameDataFlag = false;
                            }
                            else{
                             if    (i==4) {
                                    firstName.setError("Intials are not allowed");

                                    validNameDataFlag = false;
                                }
                            }

                        }
                    }

                }
                /*----------------------------------------------------------------------------*/

                String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                // Company phrases are checked against the first name in the same way as for the
                // last name, reusing the shared companyWordFound and companyWordIndex fields.
                for (int i = 0; i < companyWords.length; i++) {
                    companyWordFound = firstName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                    if (companyWordFound) {
                        companyWordIndex = i;
                        break;
                    }

                }

                if (!(firstName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||firstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                    if (companyWordFound) {
                        firstName.setError(companyWords[companyWordIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                        validNameDataFlag = false;
                    }
                }
            }
            else
            {
                // A blank first name is allowed only when the middle name is also blank. A middle
                // name given on its own is flagged on the first name field.
                if(!middleName.getText().toString().trim().equalsIgnoreCase(""))//checking if middle name is blank or not
                {
                    firstName.setError("First name cannot be empty!");

                    validNameDataFlag = false;
                }

            }
            //--------------------Middle name ----------------------
            if(!middleName.getText().toString().trim().equalsIgnoreCase(""))
            {
                // The middle name needs 1 to 25 letters or spaces and skips the known-name and
                // initials rules. A single letter such as K is therefore accepted here.
                middleName.setText(middleName.getText().toString().trim().replaceAll(" +", " "));  // replacing multiple occurrences of space with single space

                if (!middleName.getText().toString().matches("^[A-Z ]{1,25}$")) //{space is allowed, no number or special characters}
                {
                    middleName.setError("Enter Valid Middle name");

                    validNameDataFlag = false;

                }

                /*--------------------------------------------------*/

                String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                for (int i = 0; i < companyWords.length; i++) {
                    companyWordFound = middleName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                    if (companyWordFound) {
                        companyWordIndex = i;
                        break;
                    }


                }


                if (!(middleName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||middleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                    if (companyWordFound) {
                        middleName.setError(companyWords[companyWordIndex] + "is not allowed. It should be 'Limited' or 'Private Limited' only.");
                        validNameDataFlag = false;
                    }
                }
            }


            //------------------------Date check----------------------------------------------------
            if (dobField.length()==0)  //length check for dob field
            {

             // Empty means zero characters. The date field has no input filter, so whatever the
             // picker or the user produced is checked as it stands.
             dobField.setError("Date of Birth cannot be empty");
             validNameDataFlag = false;

            }
            else {
                // Only the slash positions are tested. A value longer than five characters with a
                // slash at indexes 2 and 5 goes on to checkAge. '12/05/1990' passes, while
                // '1990-05-12' or a bare '12051990' is cleared and rejected.
                String dobText = dobField.getText().toString();
                boolean dobTextFlag = true;
                if(dobText.length() > 5 && dobText.charAt(2)=='/' && dobText.charAt(5)=='/'){
                    dobTextFlag = false;
                }

                // Rejecting dates not written as dd/MM/yyyy
                if (dobTextFlag)
                {
                    dobField.setText("");
                    dobField.setError("Not a valid Date of Birth.");

                    validNameDataFlag = false;

                }
                else {

                    // Checking the date with the date validator; a wrong date only warns for forms other than ESIGN and EKYC
                    String checkDob=""; //checkDob will hold the string returned by the dateValidator function

                    /*----------------------------------------------------------------------------------*/
                    try {
                         // If checkAge throws, the field is cleared and checkDob is reset to an
                         // empty string, so none of the result branches below run.
                         checkDob = dateValidator.checkAge(dobField.getText().toString());
                       }
                        catch (Exception ex){
                           dobField.setText("");
                        dobField.setError("Enter valid Date of Birth....");
                            validNameDataFlag = false;
                        checkDob="";
                        }


                        // A wrong date blocks the step only when ReGenCSF.tempData's form_type is
                        // ESIGN or EKYC. In those cases the field is cleared and a dialog explains
                        // why. For any other form type the date is kept, dobWarned is set, and
                        // validNameDataFlag is left as it was. This branch expects tempData to
                        // hold a form_type entry.
                        if((checkDob.equals("wrong"))) {
                            /*--------------------------*/
                            if (("ESIGN").equalsIgnoreCase(ReGenCSF.tempData.get("form_type").toString())) {

                                // Clearing the field means the rejected date cannot be saved by a
                                // later tap on Next without being entered again.
                                dobField.setText("");
                                dobField.setError("Enter valid Date of Birth....");

                                showDobErrorEsign();

                                validNameDataFlag = false;

                            } else if (("EKYC").equalsIgnoreCase(ReGenCSF.tempData.get("form_type").toString())) {

                                dobField.setText("");
                                dobField.setError("Enter valid Date of Birth....");

                                showDobErrorEkyc();

                                validNameDataFlag = false;


                            }
                            else
                            {
                                dobWarned = true;
                            }

                        }


                         // futuredate and overage block the step for every form type. Any other
                         // value from checkAge, including the empty string left after an
                         // exception, causes no error here.
                         if((checkDob.equals("futuredate"))) {

                         dobField.setText("");
                         dobField.setError("Not a valid Date of Birth.");
                         validNameDataFlag = false;
                         }
                         else if((checkDob.equals("overage"))) {
                             // An overage result clears the field and blocks the step with the
                             // 125-year message.
                             dobField.setText("");
                             dobField.setError("This field should not be greater than 125 years earlier to current date.");
                             validNameDataFlag = false;
                         }
                }
            }
        /*-------------------------------------------------------------*/
            //NameOnCard

            if (nameOnCard.getText().toString().trim().equalsIgnoreCase(""))  //checking if the name on card has entry
            {
                // The name on card is required, even though the three name focus listeners
                // normally fill it in.
                nameOnCard.setError("Name on card can not be empty");
                validNameDataFlag = false;
            }
            else
            {
                nameOnCard.setText(nameOnCard.getText().toString().trim().replaceAll(" +", " "));
                // The pattern allows upper-case letters, whitespace, slash, dot, apostrophe and
                // hyphen, from 3 to 85 characters, matching the 85-character input filter.
                String nameOnCardRegEx2 = "^[A-Z\\/\\s\\.'\\-]{3,85}$";
                if (!nameOnCard.getText().toString().matches(nameOnCardRegEx2)) {
                    nameOnCard.setError("Enter Valid Name on card");
                    validNameDataFlag = false;
                }

                // A case-insensitive substring test against the cleaned last name. For example,
                // 'RAVI SHARMA' passes for the last name SHARMA. If both rules fail, this later
                // message is the one shown.
                if (!nameOnCard.getText().toString().toLowerCase().contains(lastName.getText().toString().toLowerCase())) {
                    nameOnCard.setError("Applicant's Last name field must be present in this field");
                    validNameDataFlag = false;
                }

            }


            //FatherLastname

                if(!fatherLastName.getText().toString().trim().equalsIgnoreCase("")) //check if empty for applicant's father's name
                {
                    // The father's last name goes through the same cleanup, pattern, known-name,
                    // initials and company checks as the applicant's last name.
                    fatherLastName.setText(fatherLastName.getText().toString().trim().replaceAll(" +", " "));
                     if (!fatherLastName.getText().toString().matches("^[A-Z' ]{3,25}$")) {

                          if (fatherLastName.getText().toString().matches("^[A-Z' ]{1,2}$"))
                          {
                              int i = 1;
                              for (String name : knownNames) {
                                                if (name.equals(fatherLastName.getText().toString())) {
                                                    i = 2;
                                                    break;
                                                }
                                                System.out.println(name);

                                            }
                                            if (i == 2) {
                                            }
                                            else {
                                                fatherLastName.setError("Enter Valid Last name");

                                                validNameDataFlag = false;
                                            }

                                        }
                                        else {
                                            fatherLastName.setError("Enter Valid Last name");

                                            validNameDataFlag = false;
                                        }
                                    }
                                    else
                                {
                                    String fatherlname_working[]=fatherLastName.getText().toString().split("\\s+");
                                    System.out.println("length of words "+fatherlname_working.length);
                                    if(fatherlname_working.length>=2) {
                                        int i = 1;
                                        for (String name : knownNames) {

                                            for (int j = 0; j < fatherlname_working.length; j++) {
                                                if (name.equals(fatherlname_working[j].toString())) {
                                                    i = 2;
                                                    break;

                                                } else {
                                                    if ((fatherlname_working[j].length() == 1) && (!(i == 2))) {
                                                        i = 3;
                                                        break;
                                                    } else {
                                                        if ((fatherlname_working[j].length() == 2) && (!(i == 2))) {

                                                            i = 4;
                                                            break;
                                                        }
                                                    }
                                                    System.out.println(name);
                                                }
                                            }
                                        }

                                        // i has the same meaning as for the applicant: 2 rejects a
                                        // known short name mixed with other words, and 3 and 4
                                        // reject initials.
                                        if (i == 2) {
                                            fatherLastName.setError("With Two charactor Name no additional word is accepted in the same field");
                                            validNameDataFlag = false;

                                        } else {
                                            if (i == 3) {
                                                fatherLastName.setError("Intials are not allowed");

                                                validNameDataFlag = false;
                                            } else {
                                                if (i == 4) {

                                                    fatherLastName.setError("Intials are not allowed");

                                                    validNameDataFlag = false;
                                                }

                                            }
                                        }
                                    }
                                }
                            String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                            for (int i = 0; i < companyWords.length; i++) {
                                companyWordFound = fatherLastName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                                if (companyWordFound) {
                                    companyWordIndex = i;
                                    break;
                                }


                            }


                            if (!(fatherLastName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||fatherLastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                                if (companyWordFound) {
                                    fatherLastName.setError(companyWords[companyWordIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                                    validNameDataFlag = false;
                                }
                            }
                        }
                        else
                        {
                                // An empty father's last name is always an error, unlike the
                                // mother's, which is checked only under the condition further
                                // down.
                                fatherLastName.setError("Last name cannot be empty");
                                validNameDataFlag = false;

                        }


                //FatherFirstname

                if (!fatherFirstName.getText().toString().trim().equalsIgnoreCase("")) {
                    // The father's first name follows the applicant's first-name rules, including
                    // the rule that it must be filled when the father's middle name is.
                    fatherFirstName.setText(fatherFirstName.getText().toString().trim().replaceAll(" +", " "));  // replacing multiple occurrences of space with single space
                    if (!fatherFirstName.getText().toString().matches("^[A-Z ]{3,25}$")) {

                            if (fatherFirstName.getText().toString().matches("^[A-Z ]{1,2}$"))
                            {
                                int i = 1;
                                for (String name : knownNames) {
                                    if (name.equals(fatherFirstName.getText().toString())) {
                                        i = 2;
                                        break;
                                    }
                                    System.out.println(name);

                                }
                                if (i == 2) {
                                }
                                else {
                                    fatherFirstName.setError("Enter Valid First name");

                                    validNameDataFlag = false;
                                }

                            }
                        else {
                        fatherFirstName.setError("Enter Valid First name");

                        validNameDataFlag = false;
                    }
                } else {
                        String fatherfname_working[]=fatherFirstName.getText().toString().split("\\s+");
                        System.out.println("length of words "+fatherfname_working.length);
                        if(fatherfname_working.length>=2) {
                            int i = 1;
                            for (String name : knownNames) {

                                for (int j = 0; j < fatherfname_working.length; j++) {
                                    if (name.equals(fatherfname_working[j].toString())) {
                                        i = 2;
                                        break;

                                    } else {
                                        if ((fatherfname_working[j].length() == 1) && (!(i == 2))) {
                                            i = 3;
                                            break;
                                        } else {
                                            if ((fatherfname_working[j].length() == 2) && (!(i == 2))) {
                                                i = 4;
                                                break;
                                            }
                                        }
                                        System.out.println(name);
                                    }
                                }
                            }

                            if (i == 2) {
                                fatherFirstName.setError("With Two charactor Name no additional word is accepted in the same field");
                                validNameDataFlag = false;

                            } else {
                                if (i == 3) {
                                    fatherFirstName.setError("Intials are not allowed");

                                    validNameDataFlag = false;
                                } else {
                                    if (i == 4) {
                                        fatherFirstName.setError("Intials are not allowed");

                                        validNameDataFlag = false;
                                    }

                                }
                            }
                        }

                    }

                        String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                        for (int i = 0; i < companyWords.length; i++) {
                            companyWordFound = fatherFirstName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                            if (companyWordFound) {
                                companyWordIndex = i;
                                break;
                            }


                        }


                    if (!(fatherFirstName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||fatherFirstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                        if (companyWordFound) {
                            fatherFirstName.setError(companyWords[companyWordIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                            validNameDataFlag = false;
                        }
                    }
            } else{
                    if (!fatherMiddleName.getText().toString().trim().equalsIgnoreCase(""))//checking if father's middle name is blank or not
                    {
                        fatherFirstName.setError("First name(Father) cannot be empty!");

                        validNameDataFlag = false;
                    }

                }

                //fatherMiddlename

                if (!fatherMiddleName.getText().toString().trim().equalsIgnoreCase("")) {
                    // The father's middle name uses the 1 to 25 letters-or-spaces rule with no
                    // initials check, followed by the company-phrase check.
                    fatherMiddleName.setText(fatherMiddleName.getText().toString().trim().replaceAll(" +", " "));  // replacing multiple occurrences of space with single space

                    if (!fatherMiddleName.getText().toString().matches("^[A-Z ]{1,25}$")) {
                        fatherMiddleName.setError("Enter Valid Middle name");

                        validNameDataFlag = false;
                    }

                        String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                        for (int i = 0; i < companyWords.length; i++) {
                            companyWordFound = fatherMiddleName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                            if (companyWordFound) {
                                companyWordIndex = i;
                                break;
                            }


                        }

                    if (!(fatherMiddleName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||fatherMiddleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                        if (companyWordFound) {

                            fatherMiddleName.setError(companyWords[companyWordIndex] + "is not allowed. It should be 'Limited' or 'Private Limited' only.");
                            validNameDataFlag = false;
                        }
                    }
                }



                //MotherLastname

            // The mother's name is checked only when chosen or when any part of it is filled in
            if (parentSpinner.getSelectedItem().equals("MOTHER'S NAME") || motherLastName.getText().toString().trim().length() != 0 || motherFirstName.getText().toString().trim().length() != 0 || motherMiddleName.getText().toString().trim().length() != 0) {

                // Inside this block the mother's last name becomes mandatory; outside it, the
                // mother fields are skipped altogether. The spinner item is compared with equals
                // against a String, so the adapter's items must be Strings for MOTHER'S NAME to
                // match.
                if (!motherLastName.getText().toString().trim().equalsIgnoreCase("")) //check if empty for applicant's mother's name
                {
                    motherLastName.setText(motherLastName.getText().toString().trim().replaceAll(" +", " "));
                    if (!motherLastName.getText().toString().matches("^[A-Z' ]{3,25}$")) {

                            if (motherLastName.getText().toString().matches("^[A-Z' ]{1,2}$"))
                            {
                                int i = 1;
                                for (String name : knownNames) {
                                    if (name.equals(motherLastName.getText().toString())) {

                                        i = 2;
                                        break;
                                    }
                                    System.out.println(name);

                                }
                                if (i == 2) {

                                }
                                else {
                                    motherLastName.setError("Enter Valid Last name");

                                    validNameDataFlag = false;
                                }

                            }
                        else {
                        motherLastName.setError("Enter Valid Last name");

                        validNameDataFlag = false;
                    }
                } else {
                        String motherlname_working[]=motherLastName.getText().toString().split("\\s+");
                        System.out.println("length of words "+motherlname_working.length);
                        if(motherlname_working.length>=2) {
                            int i = 1;
                            for (String name : knownNames) {

                                for (int j = 0; j < motherlname_working.length; j++) {
                                    if (name.equals(motherlname_working[j].toString())) {
                                        i = 2;
                                        break;

                                    } else {
                                        if ((motherlname_working[j].length() == 1) && (!(i == 2))) {
                                            i = 3;
                                            break;
                                        } else {
                                            if ((motherlname_working[j].length() == 2) && (!(i == 2))) {
                                                i = 4;
                                                break;
                                            }
                                        }
                                        System.out.println(name);
                                    }
                                }
                            }

                            if (i == 2) {

                                motherLastName.setError("With Two charactor Name no additional word is accepted in the same field");
                                validNameDataFlag = false;

                            } else {
                                if (i == 3) {
                                   motherLastName.setError("Intials are not allowed");

                                    validNameDataFlag = false;
                                } else {
                                    if (i == 4) {
                                        motherLastName.setError("Intials are not allowed");

                                        validNameDataFlag = false;
                                    }

                                }
                            }
                        }
                }

                        String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                        for (int i = 0; i < companyWords.length; i++) {
                            companyWordFound = motherLastName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                            if (companyWordFound) {
                                companyWordIndex = i;
                                break;
                            }


                        }


                    if (!(motherLastName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||motherLastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                        if (companyWordFound) {
                            motherLastName.setError(companyWords[companyWordIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                            validNameDataFlag = false;
                        }
                    }
                }
                else
                {
                    // Reached only when the mother block is active. A blank mother's last name is
                    // therefore an error only when MOTHER'S NAME is chosen or another mother field
                    // has text.
                    motherLastName.setError("Last name(Mother) cannot be empty");
                    validNameDataFlag = false;
                }


                //MotherFirstname
                if (!motherFirstName.getText().toString().trim().equalsIgnoreCase("")) {
                    // The mother's first name uses the same rules as the father's, and the checks
                    // that follow repeat those used for the applicant's fields.
                    motherFirstName.setText(motherFirstName.getText().toString().trim().replaceAll(" +", " "));
                    if (!motherFirstName.getText().toString().matches("^[A-Z ]{3,25}$")) {

                            if (motherFirstName.getText().toString().matches("^[A-Z ]{1,2}$"))
                            {
                                int i = 1;
                                for (String name : knownNames) {
                                    if (name.equals(motherFirstName.getText().toString())) {
                                        i = 2;
                                        break;
                                    }
                                    System.out.println(name);

                                }
                                if (i == 2) {
                                }
                                else {
                                    motherFirstName.setError("Enter Valid First name");

                                    validNameDataFlag = false;
                                }

                            }
                            else {
                            motherFirstName.setError("Enter Valid First name");

                            validNameDataFlag = false;
                        }
                    } else {

                            String motherfname_working[]=motherFirstName.getText().toString().split("\\s+");
                            System.out.println("length of words "+motherfname_working.length);
                            if(motherfname_working.length>=2) {
                                int i = 1;
                                for (String name : knownNames) {

                                    for (int j = 0; j < motherfname_working.length; j++) {
                                        if (name.equals(motherfname_working[j].toString())) {
                                            i = 2;
                                            break;

                                        } else {
                                            if ((motherfname_working[j].length() == 1) && (!(i == 2))) {
                                                i = 3;
                                                break;
                                            } else {
                                                if ((motherfname_working[j].length() == 2) && (!(i == 2))) {
                                                    i = 4;
                                                    break;
                                                }
                                            }
                                            System.out.println(name);
                                        }
                                    }
                                }

                                if (i == 2) {
                                    motherFirstName.setError("With Two charactor Name no additional word is accepted in the same field");
                                    validNameDataFlag = false;

                                } else {
                                    if (i == 3) {
                                        motherFirstName.setError("Intials are not allowed");

                                        validNameDataFlag = false;
                                    } else {
                                        if (i == 4) {
                                            motherFirstName.setError("Intials are not allowed");

                                            validNameDataFlag = false;
                                        }

                                    }
                                }
                            }

                    }

                            String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                            for (int i = 0; i < companyWords.length; i++) {
                                companyWordFound = motherFirstName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                                if (companyWordFound) {
                                    companyWordIndex = i;
                                    break;
                                }


                            }


                        if (!(motherFirstName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||motherFirstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                            if (companyWordFound) {
                                motherFirstName.setError(companyWords[companyWordIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                                validNameDataFlag = false;
                            }
                        }
                }
                else
                {
                        if (!motherMiddleName.getText().toString().trim().equalsIgnoreCase(""))//checking if mother's middle name is blank or not
                        {
                            // As for the applicant and the father, a mother's middle name without
                            // a first name is flagged on the first name field.
                            motherFirstName.setError("First name(Mother) cannot be empty!");

                            validNameDataFlag = false;
                        }
                }


                //MotherMiddlename

                if (!motherMiddleName.getText().toString().trim().equalsIgnoreCase("")) {
                    motherMiddleName.setText(motherMiddleName.getText().toString().trim().replaceAll(" +", " "));

                    // The mother's middle name allows 1 to 25 letters or spaces, single letters
                    // included.
                    if (!motherMiddleName.getText().toString().matches("^[A-Z ]{1,25}$")) {
                        motherMiddleName.setError("Enter Valid Middle name");

                        validNameDataFlag = false;
                    }

                            String companyWords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                            for (int i = 0; i < companyWords.length; i++) {
                                companyWordFound = motherMiddleName.getText().toString().toLowerCase().contains(companyWords[i].toLowerCase());

                                if (companyWordFound) {
                                    companyWordIndex = i;
                                    break;
                                }


                            }


                        if (!(motherMiddleName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||motherMiddleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                            if (companyWordFound) {
                                motherMiddleName.setError(companyWords[companyWordIndex] + "is not allowed. It should be 'Limited' or 'Private Limited' only.");
                                validNameDataFlag = false;
                            }
                        }
                }
                else
                {
                        System.out.println("mother middle name empty");
                }
            }

            // On any error the screen stays as it is, with the messages showing. Only when both
            // flags are true are the values saved and the next step shown.
            if (!(validNameDataFlag && validTitleDataFlag)) {
                // Do nothing
            } else {

                // Values are read back from the fields after validation has written the trimmed,
                // single-spaced text into them, so the saved names are the cleaned forms.
                ReGenCSF.sessionData.put("Reg_appl_lname", lastName.getText().toString());
                ReGenCSF.sessionData.put("Reg_appl_fname", firstName.getText().toString());
                ReGenCSF.sessionData.put("Reg_appl_mname", middleName.getText().toString());
                ReGenCSF.sessionData.put("Reg_nameoncard", nameOnCard.getText().toString());

                // The date is saved exactly as typed, in the slash layout the format test above
                // required.
                ReGenCSF.sessionData.put("Reg_dob", dobField.getText().toString());

                ReGenCSF.sessionData.put("Reg_fth_lname", fatherLastName.getText().toString());
                ReGenCSF.sessionData.put("Reg_fth_fname", fatherFirstName.getText().toString());
                ReGenCSF.sessionData.put("Reg_fth_mname", fatherMiddleName.getText().toString());

                // Mother fields are saved even when their block was skipped; in that case each
                // holds nothing but possible spaces.
                ReGenCSF.sessionData.put("Reg_mth_lname", motherLastName.getText().toString());
                ReGenCSF.sessionData.put("Reg_mth_fname", motherFirstName.getText().toString());
                ReGenCSF.sessionData.put("Reg_mth_mname", motherMiddleName.getText().toString());
                // Stores M or F, which populateFields turns back into the parent spinner's item
                // text.
                ReGenCSF.sessionData.put("Reg_fth_mth_corr_flag", parentSpinner.getSelectedItem().toString().equals("MOTHER'S NAME") ? "M" : "F");

                //spinners

                ReGenCSF.sessionData.put("Reg_appl_title", titleSpinner.getSelectedItem().toString());  //title
                ReGenCSF.sessionData.put("Reg_gender", genderSpinner.getSelectedItem().toString());    //gender


                //CRF Flag Variables

                ReGenCSF.sessionData.put("Reg_name_corr_flag", nameCorrFlag);
                // These are the Y or N values set at the start of this branch, so populateFields
                // can restore every checkbox from them on a later visit.
                ReGenCSF.sessionData.put("Reg_gender_corr_flag", genderCorrFlag);
                ReGenCSF.sessionData.put("Reg_dob_corr_flag", dobCorrFlag);
                ReGenCSF.sessionData.put("Reg_fth_corr_flag", fatherCorrFlag);


                // showFragment is given a new NextStepFragment2 only after sessionData holds every
                // value from this screen.
                System.out.println("ReCsfFragment5.onClick:-"+ReGenCSF.sessionData.get("Reg_fth_corr_flag"));

                ((ReGenCSF) getActivity()).showFragment(new NextStepFragment2());
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Marks the host activity's window FLAG_SECURE, which keeps its content out of screenshots
        // and non-secure displays. Nothing here clears the flag, so it stays on the window after
        // this fragment is gone.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        return inflater.inflate(R.layout.pan_name_dob_layout, container, false);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, as Calendar's do, so they pass straight through. For
        // example, year 1990, month 4, day 12 formats as 12/05/1990. Setting the text fires the
        // TextWatcher at length 10, which adds no slash and sets dobComplete.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String date = format.format(calendar.getTime());
        dobField.setText(date);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views and listeners are wired first and populateFields runs last. Restored values
        // therefore go through the filters and the date watcher, and any checkbox whose state
        // changes updates its flag.
        super.onViewCreated(view, savedInstanceState);

        ((ReGenCSF) getActivity()).updateButtonStates();


        view.findViewById(R.id.nextButton5).setOnClickListener(this);
        // dobButton is kept in a field, while the Next button is only given this fragment as its
        // click listener.
        dobButton = (Button) view.findViewById(R.id.dobDPButton);
        dobButton.setOnClickListener(this);


        nameCorrCheck = (CheckBox) view.findViewById(R.id.nameCRF);
        genderCorrCheck = (CheckBox) view.findViewById(R.id.genderCRF);
        dobCorrCheck = (CheckBox) view.findViewById(R.id.dobCRF);
        fatherCorrCheck = (CheckBox) view.findViewById(R.id.fatherCRF);
        nameOnCardLabel = (TextView) view.findViewById(R.id.nameOnCardLabel);

        lastName = (EditText) view.findViewById(R.id.lastName);
        // AllCaps upper-cases both typed and set text, which the A-Z-only patterns in onClick
        // depend on. The limit of 25 is also the top of those patterns' length ranges.
        lastName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});  //  Restricting both length and case of the entries

        firstName = (EditText) view.findViewById(R.id.firstName);
        firstName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        middleName = (EditText) view.findViewById(R.id.middleName);
        middleName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        nameOnCard = (EditText) view.findViewById(R.id.nameOnCard);
        nameOnCard.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(85)});

        // The date field gets no filters; its slashes come from the TextWatcher below.
        dobField = (EditText) view.findViewById(R.id.dob);

        fatherLastName = (EditText) view.findViewById(R.id.fatherLastName);
        fatherLastName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        fatherFirstName = (EditText) view.findViewById(R.id.fatherFirstName);
        fatherFirstName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        fatherMiddleName = (EditText) view.findViewById(R.id.fatherMiddleName);
        fatherMiddleName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        motherLastName = (EditText) view.findViewById(R.id.motherLastName);
        motherLastName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        motherFirstName = (EditText) view.findViewById(R.id.motherFirstName);
        motherFirstName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        motherMiddleName = (EditText) view.findViewById(R.id.motherMiddleName);
        motherMiddleName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});


        parentSpinner = (Spinner) view.findViewById(R.id.parentSpinner);
        titleSpinner = (Spinner) view.findViewById(R.id.PANtitleSpinner);
        genderSpinner = (Spinner) view.findViewById(R.id.panGenderSpinner);


        headerText = (TextView) view.findViewById(R.id.headerText);
        headerText.setText(Html.fromHtml(getResources().getString(R.string.pan_name_dob_head)));

        parentsLabel = (TextView) view.findViewById(R.id.pcLabel);
        dobLabel = (TextView) view.findViewById(R.id.dobLabel);

        // The checkbox texts carry the section labels as HTML so parts of each label can take
        // their own colour. The name label states that initials are not allowed, which onClick
        // enforces for multi-word names.
        nameCorrCheck.setText(Html.fromHtml("<font color=#000000>Full Name</font>" + "<font color=#DB1F2F> *</font>" + "<font color=#000000>(Full extended name, address, dob to be mentioned as appearing in proof of identity /address/ dob documents. Initials are not allowed)</font>"));
        genderCorrCheck.setText(Html.fromHtml("<font color=#000000>Gender(for 'Individual' applicant only)</font>" + "<font color=#DB1F2F> *</font>"));

        nameOnCardLabel.setText(Html.fromHtml("<font color=#000000>Name you would like it printed on the PAN card</font>" + "<font color=#DB1F2F> *</font>"));
        nameOnCard.setHint(Html.fromHtml("<font color=#C3C5C5>Name on PAN Card</font>" + "<font color=#DB1F2F> *</font>"));

        dobLabel.setText(Html.fromHtml("<font color=#000000>Date of Birth / Incorporation/Agreement/Partnership or Trust Deed/Formation of Body of Individuals/Association of Persons</font>" + "<font color=#DB1F2F> *</font>"));
        parentsLabel.setText(Html.fromHtml("<font color=#000000> Details of Parents(applicable only for Individual applicants)</font>" + "<font color=#DB1F2F> *</font>"));

        // Must be loaded before Next can be tapped, because every short-name and multi-word check
        // in onClick loops over it.
        knownNames = getResources().getStringArray(R.array.KnownNames); //Initiating array of known names from xml


        // dobText is captured once, before populateFields fills the field. The watcher only prints
        // its length.
        String dobText=dobField.getText().toString();
        dobField.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                System.out.println("keyCodekeyCodekeyCodekeyCode"+event.getAction());

                    // if keydown and delete is pressed
                if ( event.getAction() == KeyEvent.ACTION_DOWN &&         //handeling the delete button in the date of birth field
                        keyCode == KeyEvent.KEYCODE_DEL )

                {
                    // Any delete key press wipes the whole date rather than one character. Without
                    // this, backspacing from '12/' to '12' would land on length 2, and the watcher
                    // would put the slash straight back. Returning false lets the field handle the
                    // key as well, which does nothing on the now-empty text.
                    deleteKeyPressed = true;
                    dobField.setText("");
                    System.out.println("deleteitrue");
                }
                else{
                    deleteKeyPressed = false;
                    System.out.println("deleteifalse");
                }

                    return false;
            }

        });




        dobField.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            // Inserting the "/" separators while the date is typed
            @Override
            public void afterTextChanged(Editable s) {
                 // Each change moves the cursor to the end first, so the slash below is inserted
                 // at the end of the text. The try block catches any failure from setSelection.
                 dobLength = s.length();

            try {dobField.setSelection(dobLength);
            }
            catch (Exception ex){
                System.out.println("countcountcountcountlengt6666h");
            }
                 System.out.println("countcountcountcount"+dobLength);

                    // Typing 1 then 2 gives length 2, so a slash is inserted to make '12/'. The
                    // insert runs this method again at length 3, which adds nothing. Typing 0 then
                    // 5 gives '12/05/', and four more digits reach length 10. Pasted text that
                    // skips lengths 2 and 5 gets no slashes.
                    if(dobLength==2||dobLength==5)
                    {
                        // Only the selection start is used as the insert point; after the
                        // setSelection call above it equals the text length.
                        int cursorPosition= dobField.getSelectionStart();
                        int after= dobField.getSelectionEnd();
                        dobField.getText().insert(cursorPosition,"/");

                        System.out.println("countcountcountcountlengthgggg"+dobText.length());
                    }

                if(dobField.length()==10){
                    dobComplete = true;
                    System.out.println("countcountcountcountflag"+dobComplete);

                }
            }
        });
        // separator comes from resources and joins the first, middle and last names in the
        // name-on-card text that the three focus listeners below build.
        final String separator= getActivity().getResources().getString(R.string.separator);
         //---------------Name on card----------------------------------//


            middleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {   //Middle Name

                @Override
                public void onFocusChange(View v, boolean hasFocus) {


                    if (!hasFocus) {
                        // When the field loses focus, the name on card is rebuilt as first,
                        // separator, middle, separator, last, then trimmed only at its ends, so
                        // anything typed into it by hand is replaced. A value containing limited
                        // then raises the company warning.
                        nameOnCard.setText(((firstName.getText().toString() + separator+ middleName.getText().toString() + separator + lastName.getText().toString()).trim()));

                        // CHecking if the data is containing company name
                        if ((middleName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||middleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                            // The warning is only advisory; company phrases are actually rejected
                            // in onClick.
                            triggerCompanyWarning(PanNameDobFragment.this);
                        } else {

                        }

                    }
                }

            });

            //  Last NAme in Name on card
            lastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        // The same rebuild runs when the last name loses focus, so the card name
                        // reflects all three fields as they stand after whichever one was left
                        // last.
                        nameOnCard.setText(((firstName.getText().toString()+ separator + middleName.getText().toString()+ separator + lastName.getText().toString()).trim()));
                        if ((lastName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||lastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                            triggerCompanyWarning(PanNameDobFragment.this);
                        } else {
                            //Do Nothing
                        }
                    }
                }
            });


            //first Name in Name on card
            firstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    System.out.println("Name on Card:::" + (lastName.getText().toString() + firstName.getText().toString() + middleName.getText().toString()));
                    if (!hasFocus) {

                        nameOnCard.setText((firstName.getText().toString() +
                                separator + middleName.getText().toString()+ separator+
                                lastName.getText().toString()).trim());
                        if ((firstName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||firstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                            triggerCompanyWarning(PanNameDobFragment.this);
                        } else {
                            //Do Nothing
                        }
                    }
                }

            });




        /*-------------------------------------------------------------------*/

        // Warning when the father's name contains company words

            fatherMiddleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // The father's name fields only warn when they lose focus; they do not feed
                    // into the name on card.
                    if(!hasFocus) {

                        // checking if the data is containing company name

                        if ((fatherMiddleName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||fatherMiddleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {

                            triggerCompanyWarning(PanNameDobFragment.this);
                        }
                    }
                }
            });

            fatherLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if(!hasFocus) {
                        if ((fatherLastName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||fatherLastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {

                            triggerCompanyWarning(PanNameDobFragment.this);
                        }
                    }
                }
            });

            fatherFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if(!hasFocus) {
                        if ((fatherFirstName.getText().toString().toLowerCase().contains("Limited".toLowerCase())||fatherFirstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {

                            triggerCompanyWarning(PanNameDobFragment.this);
                        }
                    }
                }
            });




        /*--------------------------------------------------------------------*/

        //CRF section - Listener for reading checkbox values for father corrections

        fatherCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps fatherCorrFlag in step with the box as soon as it changes. onClick sets
                // the flag again from isChecked before saving, so both paths give the same Y or N.
                if (isChecked)
                {
                    fatherCorrFlag = "Y";
                    System.out.println("fthname_corr_flag if"+ isChecked);
                }
                else
                {
                    fatherCorrFlag = "N";
                    System.out.println("fthname_corr_flag else"+ isChecked);
                }
            }

        });


        //CRF section - Listener for reading checkbox values for DOB corrections

        dobCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    // Follows the same pattern as the father's flag: dobCorrFlag tracks the box
                    // immediately and is re-read on Next.
                    dobCorrFlag = "Y";
                    System.out.println("dob_corr_flag"+ isChecked);
                }
                else
                {
                    dobCorrFlag = "N";
                    System.out.println("dob_corr_flag"+ isChecked);

                }
            }
        });



        //CRF section - Listener for reading checkbox values for gender corrections

        genderCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    // genderCorrFlag follows its box here and is re-read on Next before it is
                    // saved.
                    genderCorrFlag = "Y";
                    System.out.println("gen_corr_flag"+ isChecked);
                }
                else
                {
                    genderCorrFlag = "N";
                    System.out.println("gen_corr_flag"+ isChecked);

                }
            }
        });



        //CRF section - Listener for reading checkbox values for name corrections

        nameCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    // nameCorrFlag follows its box here and is re-read on Next before it is saved.
                    nameCorrFlag = "Y";
                    System.out.println("name_corr_flag"+ isChecked);
                }
                else
                {
                    nameCorrFlag = "N";
                    System.out.println("name_corr_flag"+ isChecked);

                }
            }
        });


        // Runs after every listener above is registered and after knownNames is loaded, so
        // restored checkboxes update their flags and the restored date passes through the watcher.
        populateFields();   // Populating the fields from the saved data


        // Keeping the gender consistent with the selected title
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions are compared as numbers here, while onClick compares item text, so
                // this rule depends on the order of items in the two adapters. An accepted pair
                // does nothing. Otherwise the gender is reset from the title position: title 0
                // sets gender 1, title 1 sets gender 0, and title 2 sets gender 1.
                if(((position == 0 ||position == 2)&&titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SHRI"))||((position == 1 ||position == 2)&&(titleSpinner.getSelectedItem().toString().equalsIgnoreCase("KUMARI")||titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SMT")))){

                }
                else{
                    // Changing the selection from inside this listener makes the spinner report
                    // the new position, so this method runs again with it. A title position above
                    // 2 leaves the gender untouched.
                    if (titleSpinner.getSelectedItemPosition() == 0){
                        genderSpinner.setSelection(1);
                    }if (titleSpinner.getSelectedItemPosition() == 1){
                        genderSpinner.setSelection(0);
                    }if (titleSpinner.getSelectedItemPosition() == 2){
                        genderSpinner.setSelection(1);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                System.out.println("onNothingSelectedonNothingSelected");
            }
        });
    }



    /**
     * Static helper for the anonymous focus listeners, which pass PanNameDobFragment.this. It
     * shows the company name warning on that instance.
     */
    public static void triggerCompanyWarning(PanNameDobFragment instance){

        instance.showCompanyNameWarning();

    }




}
