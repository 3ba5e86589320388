/*
 * Runs the address step of a form hosted by the ReGenPAN activity. It binds the address, contact
 * and ID fields, fills them from the shared static ReGenPAN.sessionData map, and when the proceed
 * button is pressed it checks them and writes them back. Which fields show, are required or are
 * locked depends on the Reg_appl_sts key in sessionData and on the form_type and auth_sts values
 * in ReGenPAN.tempData. Text watchers and spinner listeners keep linked fields in step while the
 * user types. onViewCreated binds every view and attaches the listeners before it calls
 * loadSavedValues, and a fully passing check hands over to NextStepFragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

/**
 * Every view is a public field so that the watchers, listeners, loadSavedValues and onClick can
 * all reach it. A field is usable only after onViewCreated has assigned it, so none of the methods
 * below may run before that.
 */
public class AddressDetailsFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Copied from ReGenPAN.tempData in onViewCreated. auth_status equal to Y locks the name on the
     * card, and form_type values such as EKYC, ESIGN or PAN steer which fields are shown, locked
     * and required.
     */
    public String auth_status = "";
    public String auth_type = "";
    public String form_type = "";

    // Shows the citizenship message dialog and resets the citizen selection
    public final void showMessageDialog() {
        // The dialog is built as not cancelable, so back or an outside tap cannot close it and OK
        // is the only way out.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // set dialog message
        alertDialogBuilder.setMessage(R.string.msgdilogOthers).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Moving the citizen spinner back to position 0 fires its listener again with
                // position 0, which only prints, so the dialog does not reopen.
                citizenSpinner.setSelection(0);
                dialog.dismiss();

            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Blanks every residence key in sessionData, country and state included. onViewCreated calls
     * it for an Individual applicant on an EKYC form before loadSavedValues, so the residence
     * fields then load empty.
     */
    public final void clearResidenceAddress() {
        ReGenPAN.sessionData.put("Reg_res_addr1", "");
        ReGenPAN.sessionData.put("Reg_res_addr2", "");
        ReGenPAN.sessionData.put("Reg_res_addr3", "");
        ReGenPAN.sessionData.put("Reg_res_addr4", "");
        ReGenPAN.sessionData.put("Reg_res_dist", "");
        ReGenPAN.sessionData.put("Reg_res_pin", "");
        ReGenPAN.sessionData.put("Reg_res_country", "");
        ReGenPAN.sessionData.put("Reg_res_state", "");
    }

    public final void loadSavedValues() {


        // Every key read in this method must hold a non-null value, because toString is called on
        // each result directly. For the six organisation types the address flag is forced to
        // position 1 and locked, but the saved Reg_addr_flag applied further down replaces that
        // position while the spinner stays disabled.
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Company")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Association of Persons(Trust)")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Limited Liability Partnership")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Government")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Local Authority")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Firm")) {
            addrFlagSpinner.setSelection(1);
            addrFlagSpinner.setEnabled(false);
        }
        // Only Individual and Hindu Undivided family hide the registration number. The same split
        // is repeated in onViewCreated and in onClick, so all three places must change together.
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Hindu Undivided family")) {
            registNo.setVisibility(View.GONE);
        } else {
            registNo.setVisibility(View.VISIBLE);
        }
        // Text fields take their saved strings as they are, and the input filters set in
        // onViewCreated also apply to this setText. For example, a stored name longer than the
        // limit is cut on the way in.
        adharNameET.setText(ReGenPAN.sessionData.get("Reg_aadhaar_name").toString());
        residenceAddrline1.setText(ReGenPAN.sessionData.get("Reg_res_addr1").toString());
        residenceAddrline2.setText(ReGenPAN.sessionData.get("Reg_res_addr2").toString());
        residenceAddrline3.setText(ReGenPAN.sessionData.get("Reg_res_addr3").toString());
        residenceAddrline4.setText(ReGenPAN.sessionData.get("Reg_res_addr4").toString());
        residenceDistrict.setText(ReGenPAN.sessionData.get("Reg_res_dist").toString());
        residencePin.setText(ReGenPAN.sessionData.get("Reg_res_pin").toString());

        officeName.setText(ReGenPAN.sessionData.get("Reg_off_name").toString());
        officeAddrline1.setText(ReGenPAN.sessionData.get("Reg_off_addr1").toString());
        officeAddrline2.setText(ReGenPAN.sessionData.get("Reg_off_addr2").toString());
        officeAddrline3.setText(ReGenPAN.sessionData.get("Reg_off_addr3").toString());
        officeAddrline4.setText(ReGenPAN.sessionData.get("Reg_off_addr4").toString());
        officeDist.setText(ReGenPAN.sessionData.get("Reg_off_dist").toString());
        officePin.setText(ReGenPAN.sessionData.get("Reg_off_pin").toString());
        std.setText(ReGenPAN.sessionData.get("Reg_tel_std").toString());
        mobileNo.setText(ReGenPAN.sessionData.get("Reg_tel_phone").toString());
        email.setText(ReGenPAN.sessionData.get("Reg_tel_email").toString());
        adharNumberET.setText(ReGenPAN.sessionData.get("Reg_aadhaar_no").toString());
        registNo.setText(ReGenPAN.sessionData.get("Reg_registration_no").toString());

        if (!ReGenPAN.sessionData.get("Reg_citizen").toString().equals(null)) {
            // Any stored value other than "Y" or "" selects "No".
            if ("Y".equalsIgnoreCase(ReGenPAN.sessionData.get("Reg_citizen").toString())) {

                // Yes and No are found by their label through the activity's
                // findSpinnerIndexOrZero, not by a fixed position. An empty stored value leaves
                // the citizen spinner where it is.
                citizenSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(citizenSpinner, "Yes"));

            } else if (!ReGenPAN.sessionData.get("Reg_citizen").toString().isEmpty()) {

                citizenSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(citizenSpinner, "No"));
            }
        } else {
            citizenSpinner.setSelection(-1);
        }
        // Country, flag and state spinners are restored by label. onClick stores these labels, and
        // for the country and state spinners it stores an empty string in place of Please Select.
        if (!ReGenPAN.sessionData.get("Reg_tel_country").toString().equals(null)) {
            telephoneCountrySpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(telephoneCountrySpinner, ReGenPAN.sessionData.get("Reg_tel_country").toString()));
        } else {
            telephoneCountrySpinner.setSelection(-1);
        }
        if (!ReGenPAN.sessionData.get("Reg_addr_flag").toString().equals(null)) {
            addrFlagSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(addrFlagSpinner, ReGenPAN.sessionData.get("Reg_addr_flag").toString()));
        } else {
            addrFlagSpinner.setSelection(-1);
        }
        // The country and state listeners are attached before onViewCreated calls this method.
        // Restoring these selections therefore also runs those listeners, and they can rewrite the
        // PIN field or move the other spinner of the pair.
        if (!ReGenPAN.sessionData.get("Reg_off_country").toString().equals(null)) {
            officeCountrySpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(officeCountrySpinner, ReGenPAN.sessionData.get("Reg_off_country").toString()));
        } else {
            officeCountrySpinner.setSelection(-1);
        }
        if (!ReGenPAN.sessionData.get("Reg_off_state").toString().equals(null)) {
            offStateSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(offStateSpinner, ReGenPAN.sessionData.get("Reg_off_state").toString()));
        } else {
            offStateSpinner.setSelection(-1);
        }
        if (!ReGenPAN.sessionData.get("Reg_res_country").toString().equals(null)) {
            resCountrySpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(resCountrySpinner, ReGenPAN.sessionData.get("Reg_res_country").toString()));
        } else {
            resCountrySpinner.setSelection(-1);
        }

        if (!ReGenPAN.sessionData.get("Reg_res_state").toString().equals(null)) {
            resStateSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(resStateSpinner, ReGenPAN.sessionData.get("Reg_res_state").toString()));
        } else {
            resStateSpinner.setSelection(-1);
        }
        // Only an Individual keeps the Aadhaar number field visible. For them the name limit here
        // becomes 75 and replaces the 100 set in onViewCreated. Every other applicant type hides
        // the ID, residence and enrolment layouts.
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")) {
            adharNumberET.setVisibility(View.VISIBLE);

            adharNameET.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
        } else {
            adharNumberET.setVisibility(View.GONE);
            residenceLayout.setVisibility(View.GONE);
            adharFrameLayout.setVisibility(View.GONE);
            enrolmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown or hidden by the Aadhaar watcher together with the residence and office layouts.
     */
    public LinearLayout individualLayout;

    public FrameLayout adharFrameLayout;

    /**
     * declarationCheckBox is shown and ticked in advance only for ESIGN and EKYC forms, where
     * onClick requires it. partnerCheckBox is shown for three organisation types and is required
     * for them unless an office address is in use.
     */
    public CheckBox declarationCheckBox;
    public CheckBox partnerCheckBox;

    /**
     * Listeners and onClick compare getSelectedItem with labels such as INDIA, OTHER, RESIDENCE,
     * OFFICE and Please Select. They show errors by casting the selected view to TextView, so each
     * spinner's item view must be a TextView.
     */
    public Spinner telephoneCountrySpinner;
    public Spinner officeCountrySpinner;

    public Spinner resStateSpinner;
    public Spinner resCountrySpinner;
    public Spinner offStateSpinner;
    public Spinner addrFlagSpinner;

    public Spinner citizenSpinner;

    /**
     * Set by the date field's key listener: true when the last key event seen was a delete
     * key-down, false after any other key event.
     */
    public boolean dobDeleteKeyPressed;
    /**
     * These are the last lengths seen by the Aadhaar, date and enrolment watchers. dobLength must
     * persist between callbacks, because the date watcher compares each new length with it to tell
     * typing apart from deleting.
     */
    public int aadhaarlength;
    public int dobLength;
    public int enrolmentlength;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // FLAG_SECURE is set on the hosting activity's window, not on this fragment's view, so it
        // blocks screenshots and non-secure displays for the whole activity. This fragment never
        // clears the flag.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.address_details, container, false);
    }

    /**
     * Their visibility is switched by loadSavedValues, the Aadhaar watcher and the applicant-type
     * checks in onViewCreated.
     */
    public LinearLayout residenceLayout, enrolmentLayout;

    public EditText adharNumberET, enrollmentid, adharNameET;

    public LinearLayout officeLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity refreshes its button states first, before any view of this fragment is
        // bound.
        super.onViewCreated(view, savedInstanceState);

        ((ReGenPAN) getActivity()).updateButtonStates();

        residenceAddrline1 = (EditText) view.findViewById(R.id.res_addrs_line1G);
        residenceAddrline2 = (EditText) view.findViewById(R.id.res_addrs_line2G);
        residenceAddrline3 = (EditText) view.findViewById(R.id.res_addrs_line3G);
        residenceAddrline4 = (EditText) view.findViewById(R.id.res_addrs_line4G);
        residenceDistrict = (EditText) view.findViewById(R.id.res_addrs_district);
        residencePin = (EditText) view.findViewById(R.id.telEDPincode);
        resCountrySpinner = (Spinner) view.findViewById(R.id.res_addrs_country);
        resCountrySpinner.setFocusable(true);
        resCountrySpinner.setFocusableInTouchMode(true);
        resStateSpinner = (Spinner) view.findViewById(R.id.res_addrs_state);
        // Residence lines and district are upper-cased and limited to 25 characters. The filters
        // act on typed text and on text set by loadSavedValues alike.
        residenceAddrline1.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        residenceAddrline2.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        residenceAddrline3.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        residenceAddrline4.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        residenceDistrict.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        officeName = (EditText) view.findViewById(R.id.name_of_firmed);
        officeName.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
        officeAddrline1 = (EditText) view.findViewById(R.id.off_addrs_line1);
        officeAddrline1.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        officeAddrline2 = (EditText) view.findViewById(R.id.off_addrs_line2);
        officeAddrline2.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        officeAddrline3 = (EditText) view.findViewById(R.id.off_addrs_line3);
        officeAddrline3.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        officeAddrline4 = (EditText) view.findViewById(R.id.off_addrs_line4);
        officeAddrline4.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        officeDist = (EditText) view.findViewById(R.id.off_addrs_district);
        officeDist.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        adharNameET = (EditText) view.findViewById(R.id.adhaarID_name);
        // The limit of 100 set here is lowered to 75 by loadSavedValues for Individual applicants,
        // and that method runs later in onViewCreated.
        adharNameET.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(100)});
        telephoneCountrySpinner = (Spinner) view.findViewById(R.id.telephoneCountrySpin);
        telephoneCountrySpinner.setFocusable(true);
        telephoneCountrySpinner.setFocusableInTouchMode(true);
        addrFlagSpinner = (Spinner) view.findViewById(R.id.addrFlagSpin);
        addrFlagSpinner.setFocusable(true);
        addrFlagSpinner.setFocusableInTouchMode(true);
        officeCountrySpinner = (Spinner) view.findViewById(R.id.OfficeCountrySpin);
        officeCountrySpinner.setFocusable(true);
        officeCountrySpinner.setFocusableInTouchMode(true);
        offStateSpinner = (Spinner) view.findViewById(R.id.OfficeStateSpin);
        offStateSpinner.setFocusable(true);
        offStateSpinner.setFocusableInTouchMode(true);
        citizenSpinner = (Spinner) view.findViewById(R.id.citizen_ind_spin);
        adharNumberET = (EditText) view.findViewById(R.id.adharIDNo);
        declarationCheckBox = (CheckBox) view.findViewById(R.id.checkboxFirm);
        // Date of birth field
        dobFiel = (EditText) view.findViewById(R.id.dob_aadhar);
        enrollmentid = (EditText) view.findViewById(R.id.enrollmentid);
        adharNameET = (EditText) view.findViewById(R.id.adhaarID_name);
        // residencePin and resPinCode are bound to the same view, telEDPincode, and officePin and
        // officePin1 are both bound to telEDPincode1. The listeners write through one name and
        // onClick reads through the other, so each pair must keep pointing at one view.
        resPinCode = (EditText) view.findViewById(R.id.telEDPincode);
        officePin1 = (EditText) view.findViewById(R.id.telEDPincode1);
        officePin = (EditText) view.findViewById(R.id.telEDPincode1);
        partnerCheckBox = (CheckBox) view.findViewById(R.id.checkboxpartner);

        Button start_button = (Button) view.findViewById(R.id.date_pike_img_aadhar);
        std = (EditText) view.findViewById(R.id.telED);
        mobileNo = (EditText) view.findViewById(R.id.telED1);

        email = (EditText) view.findViewById(R.id.telED2);
        // The date picker button and the proceed button share this fragment as click listener.
        // onClick handles only the proceed button id, so a click on this one reaches the default
        // case and does nothing.
        start_button.setOnClickListener(this);
        TextView ekycNote = (TextView) view.findViewById(R.id.ekycNote);
        // Resident Address Fields Reference
        residenceLayout = (LinearLayout) view.findViewById(R.id.residenceLayout);
        officeLayout = (LinearLayout) view.findViewById(R.id.officeLayout);
        adharFrameLayout = (FrameLayout) view.findViewById(R.id.adharFrameLayout);
        enrolmentLayout = (LinearLayout) view.findViewById(R.id.enrolmentLayout);
        individualLayout = (LinearLayout) view.findViewById(R.id.individual_Layout);

        registNo = (EditText) view.findViewById(R.id.etregNumber);

        view.findViewById(R.id.button_Relativeget_start_proc).setOnClickListener(this);

        // auth_sts, auth_type and form_type must all be present in tempData, since toString is
        // called on each value directly.
        auth_status = ReGenPAN.tempData.get("auth_sts").toString();
        auth_type = ReGenPAN.tempData.get("auth_type").toString();
        form_type = ReGenPAN.tempData.get("form_type").toString();

        // The Aadhaar number and enrolment fields are disabled in both branches. auth_status only
        // decides whether the name on the card can still be edited.
        if ("Y".equalsIgnoreCase(auth_status)) {
            adharNumberET.setEnabled(false);
            adharNameET.setEnabled(false);
            enrollmentid.setEnabled(false);
        } else {
            adharNumberET.setEnabled(false);
            adharNameET.setEnabled(true);
            enrollmentid.setEnabled(false);
        }

        // An Individual applicant on an EKYC form sees the note and gets an emptied residence
        // address. The EKYC block after loadSavedValues then locks those residence fields.
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")
                && "EKYC".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString())) {
            ekycNote.setVisibility(View.VISIBLE);
            clearResidenceAddress();
        }

        // ESIGN and EKYC forms show the declaration ticked in advance. onClick rejects the step on
        // these forms if the user unticks it.
        if ("ESIGN".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString())
                || "EKYC".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString())) {
            declarationCheckBox.setVisibility(View.VISIBLE);
            declarationCheckBox.setChecked(true);

        } else {
            declarationCheckBox.setVisibility(View.GONE);
        }
        /***************** click listener on checkbox ******************/
        declarationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Ticking the box clears any error that onClick placed on it. Unticking it leaves an
            // existing error in place.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    declarationCheckBox.setError(null);
                }
            }
        });

        /*************** Enrollment No Watcher ************
         * */
        enrollmentid.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                System.out.println(" on text in enrlment ");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                System.out.println(" before text in enrlment ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                enrollmentid.getText().toString();
                // Any enrolment text clears the Aadhaar number. The Aadhaar watcher then sees
                // length 0 and does not clear this field in turn, so the two watchers cannot loop.
                // setSelection keeps the cursor at the end after each change.
                enrolmentlength = s.length();
                enrollmentid.setSelection(enrolmentlength);

                if (enrolmentlength >= 1) {
                    adharNumberET.setText("");
                }
                System.out.println(" after text in enrlment ");
            }
        });

        /*************** Aadhaar No Watcher ************
         * */
        adharNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adharNumberET.getText().toString();
                aadhaarlength = s.length();
                adharNumberET.setSelection(aadhaarlength);
                // Reaching exactly 12 characters clears the enrolment ID, so at most one of the
                // two IDs holds text. That clear fires the enrolment watcher with length 0, which
                // leaves this field alone. Any other length shows the individual, residence and
                // office layouts for an Individual applicant and hides all of them for any other
                // type.
                if (aadhaarlength == 12) {
                    enrollmentid.setText("");
                    residenceLayout.setVisibility(View.VISIBLE);
                    adharFrameLayout.setVisibility(View.GONE);
                    enrolmentLayout.setVisibility(View.GONE);
                } else if (ReGenPAN.sessionData.get("Reg_appl_sts").toString()
                        .equalsIgnoreCase("Individual")) {
                    individualLayout.setVisibility(View.VISIBLE);
                    residenceLayout.setVisibility(View.VISIBLE);
                    officeLayout.setVisibility(View.VISIBLE);
                    adharFrameLayout.setVisibility(View.GONE);
                    enrolmentLayout.setVisibility(View.GONE);
                } else {
                    individualLayout.setVisibility(View.GONE);
                    residenceLayout.setVisibility(View.GONE);
                    adharFrameLayout.setVisibility(View.GONE);
                    enrolmentLayout.setVisibility(View.GONE);
                    officeLayout.setVisibility(View.GONE);
                }
                System.out.println(" after text in aadhhar ");
            }
        });

        // A delete key-down empties the whole date field at once instead of removing one
        // character. Returning false still passes the key on to the default handling.
        dobFiel.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DEL) {
                    dobDeleteKeyPressed = true;
                    dobFiel.setText("");
                } else {
                    dobDeleteKeyPressed = false;
                }
                return false;
            }
        });

        dobFiel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dobFiel.getText().toString();
                // dobGrew is true only when characters were added since the last callback, so
                // deleting back to a length of 2 or 5 inserts no slash.
                boolean dobGrew = s.length() > dobLength;
                dobLength = s.length();
                dobFiel.setSelection(dobLength);
                // Insert the date separators after day and month
                if (dobGrew && (dobLength == 2 || dobLength == 5)) {
                    // Worked example: typing 1 and then 2 gives length 2 with growth, so a slash
                    // is inserted at the cursor and the text becomes 12/. That insert re-enters
                    // this watcher with length 3, which matches neither 2 nor 5. Typing 0 and 5
                    // then gives 12/05/.
                    int start = dobFiel.getSelectionStart();
                    dobFiel.getSelectionEnd();
                    dobFiel.getText().insert(start, "/");
                }

            }
        });

        // Country Spinner for Residences Address Fields
        resCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // A country other than INDIA and Please Select moves the residence state to
                // position 38 and locks the PIN at 999999. Please Select resets the state to
                // position 0. For INDIA, the PIN is locked at 888888 only when the state is
                // already OTHER. Only the state listener below ever unlocks this PIN.
                if (!(resCountrySpinner.getSelectedItem().equals("INDIA"))) {
                    if (resCountrySpinner.getSelectedItem().equals("Please Select")) {
                        resStateSpinner.setSelection(0);
                    } else {
                        // Changing the state position here fires the state listener, which itself
                        // sets the country position. Any edit to one of these two listeners must
                        // keep the pair consistent.
                        resStateSpinner.setSelection(38);
                        resPinCode.setText("999999");
                        resPinCode.setEnabled(false);

                    }
                } else {
                    if (resStateSpinner.getSelectedItem().equals("OTHER")) {
                        resPinCode.setText("888888");
                        resPinCode.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Works the same way as the residence country listener, but on the office country, office
        // state and officePin1 fields.
        officeCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                if (!(officeCountrySpinner.getSelectedItem().equals("INDIA"))) {
                    if (officeCountrySpinner.getSelectedItem().equals("Please Select")) {
                        offStateSpinner.setSelection(0);
                    } else {
                        offStateSpinner.setSelection(38);
                        officePin1.setText("999999");
                        officePin1.setEnabled(false);

                    }
                } else {
                    if (offStateSpinner.getSelectedItem().equals("OTHER")) {
                        officePin1.setText("888888");
                        officePin1.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        resStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // OTHER locks the PIN at 999999 if the country is not INDIA and at 888888 if it
                // is. Please Select empties and unlocks the PIN and resets the country to position
                // 0. Any other state unlocks the PIN and moves the country to position 1 without
                // checking its label.
                if (resStateSpinner.getSelectedItem().equals("OTHER")) {
                    if (!(resCountrySpinner.getSelectedItem().equals("INDIA"))) {
                        resPinCode.setText("999999");
                        resPinCode.setEnabled(false);
                    } else {
                        resPinCode.setText("888888");
                        resPinCode.setEnabled(false);
                    }
                } else if (resStateSpinner.getSelectedItem().equals("Please Select")) {
                    resPinCode.setText("");
                    resPinCode.setEnabled(true);
                    resCountrySpinner.setSelection(0);
                } else {
                    resCountrySpinner.setSelection(1);
                    resPinCode.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Works the same way as the residence state listener, but on the office spinners and
        // officePin1.
        offStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (offStateSpinner.getSelectedItem().equals("OTHER")) {
                    if (!(officeCountrySpinner.getSelectedItem().equals("INDIA"))) {
                        officePin1.setText("999999");
                        officePin1.setEnabled(false);
                    } else {
                        officePin1.setText("888888");
                        officePin1.setEnabled(false);
                    }

                } else if (offStateSpinner.getSelectedItem().equals("Please Select")) {
                    officePin1.setText("");
                    officePin1.setEnabled(true);
                    officeCountrySpinner.setSelection(0);
                } else {
                    officeCountrySpinner.setSelection(1);
                    officePin1.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Registration Number only for non-individual applicants
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Hindu Undivided family")) {
            registNo.setVisibility(View.GONE);
        } else {
            registNo.setVisibility(View.VISIBLE);
        }

        // For Individual Additional Fields
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")) {
            // Individual applicants get all three ID fields visible. Their enable state was
            // already fixed by the auth_status check above.
            enrollmentid = (EditText) view.findViewById(R.id.enrollmentid);
            adharNameET = (EditText) view.findViewById(R.id.adhaarID_name);
            adharNumberET.setVisibility(View.VISIBLE);
            enrollmentid.setVisibility(View.VISIBLE);
            adharNameET.setVisibility(View.VISIBLE);
        } else {
            // Clearing these fields fires their watchers. Both see length 0, so neither one clears
            // the other.
            adharNumberET.setText("");
            enrollmentid.setText("");
            adharNameET.setText("");
            adharNumberET.setVisibility(View.GONE);
            enrollmentid.setVisibility(View.GONE);
            adharNameET.setVisibility(View.GONE);
            residenceLayout.setVisibility(View.GONE);
            adharFrameLayout.setVisibility(View.GONE);
            enrolmentLayout.setVisibility(View.GONE);
        }

        // The partner checkbox is shown only for these three applicant types, the same three that
        // onClick checks it for.
        if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Association of Person")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Body of Individual")
                || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Artificial Judicial Person")) {
            partnerCheckBox.setVisibility(View.VISIBLE);
        } else {
            partnerCheckBox.setVisibility(View.GONE);
        }


        TextView strResiAddrs = (TextView) view.findViewById(R.id.strresddrs);
        TextView strCommunicationAddr = (TextView) view.findViewById(R.id.strCommunicationAddr);
        // The headings are built from HTML so that the required-field asterisk can be coloured
        // differently from the rest of the text.
        strResiAddrs.setText("");
        strCommunicationAddr.setText("");

        strResiAddrs.setText(Html.fromHtml("<font color=#000000>Address Details</font><font color=#DB1F2F>*<br/></font><font color=#000000>Residential Address</font>"));
        strCommunicationAddr.setText(Html.fromHtml("<font color=#000000>Address for Communication</font><font color=#DB1F2F>*</font>"));

        // This runs after the country and state listeners are attached and before the EKYC lock
        // below, so the EKYC block overrides any address flag it restores.
        loadSavedValues();
        // Disable all field when it is EKYC
        if ("EKYC".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString())) {
            residenceAddrline1.setFocusable(false);
            residenceAddrline2.setFocusable(false);
            residenceAddrline3.setFocusable(false);
            residenceAddrline4.setFocusable(false);
            residencePin.setFocusable(false);
            residenceDistrict.setFocusable(false);
            resCountrySpinner.setEnabled(false);
            resStateSpinner.setEnabled(false);
            // EKYC moves the address flag to position 0 and locks it after loadSavedValues has
            // run, so a saved flag does not survive on that form.
            addrFlagSpinner.setSelection(0);
            addrFlagSpinner.setEnabled(false);
        }

        // Attached after loadSavedValues. Position 1 opens the dialog, whose OK returns the
        // spinner to position 0. onClick stores Y only when the selected label is Yes.
        citizenSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (position == 0) {
                    System.out.println("spinear11111111111citizen  of  India???????????select?????addressyes");
                }
                if (position == 1) {
                    showMessageDialog();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * matches requires the whole text to fit the platform EMAIL_ADDRESS pattern, not just some
     * part of it.
     */
    public final boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * All are bound in onViewCreated and read by onClick. Two pairs among them share one view, as
     * noted where they are bound.
     */
    public EditText residenceAddrline1, residenceAddrline2, residenceAddrline3, residenceAddrline4,
            residenceDistrict, residencePin, officeAddrline1, officeAddrline2, officeAddrline3,
            officeAddrline4, officeDist, officePin, std, mobileNo, officeName, email, officePin1;
    public EditText resPinCode;
    public EditText registNo;
    /**
     * Date field formatted by its watcher as two digits, slash, two digits, slash. onClick may
     * clear it but never writes it to sessionData.
     */
    public EditText dobFiel;

    @Override
    public void onClick(View v) {
        // Only the proceed button is handled here. The date picker button uses the same listener
        // and reaches the default case.
        switch (v.getId()) {
            case R.id.button_Relativeget_start_proc:

                // Used only to turn Reg_dob into an age when deciding whether Aadhaar details are
                // mandatory.
                DateAgeChecker dateAgeChecker = new DateAgeChecker();
                // Applicant types for which the office address is mandatory
                boolean petitionerBoolenSelect = ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Company")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Association of Persons(Trust)")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Limited Liability Partnership")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Government")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Local Authority")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Firm");
                // Applicant types for which the residence address is mandatory
                boolean isIndividual = ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual");
                System.out.println("in go to checkbox2");
                // The address flag says which address the user marks as mandatory. On EKYC forms
                // the override below turns off the type-based rules and the residence flag, which
                // leaves only the office flag in force.
                boolean isOfficefill1 = addrFlagSpinner.getSelectedItem().equals("OFFICE");
                boolean isResfill1 = addrFlagSpinner.getSelectedItem().equals("RESIDENCE");
                if ("EKYC".equalsIgnoreCase(form_type)) {
                    petitionerBoolenSelect = false;
                    isIndividual = false;
                    isResfill1 = false;
                }

                boolean goTocheckBox = false;
                int fldResidence = 0;

                if (residenceAddrline1.getText().toString().equalsIgnoreCase("")) {
                    if (isIndividual || isResfill1) {
                        residenceAddrline1.setError("Field cannot be empty");
                        goTocheckBox = false;
                    } else {
                        goTocheckBox = true;
                    }
                } else {
                    fldResidence += 1;
                    goTocheckBox = true;
                }


                System.out.println("in go to checkbox4");
                if (residenceAddrline2.getText().toString().equalsIgnoreCase("")) {

                } else {
                    fldResidence += 1;
                    // The comparison ignores case, so MG ROAD and mg road clash. An empty line
                    // never clashes here because this line is non-empty.
                    if (residenceAddrline2.getText().toString().equalsIgnoreCase(residenceAddrline1.getText().toString()) ||
                            residenceAddrline2.getText().toString().equalsIgnoreCase(residenceAddrline3.getText().toString()) ||
                            residenceAddrline2.getText().toString().equalsIgnoreCase(residenceAddrline4.getText().toString()))
                    {
                        residenceAddrline2.setError("Field cannot be same to other address Field.");
                        goTocheckBox = false;

                    }
                }


                if (residenceAddrline3.getText().toString().trim().equalsIgnoreCase("")) {

                } else {
                    fldResidence += 1;
                    if (residenceAddrline3.getText().toString().equalsIgnoreCase(residenceAddrline1.getText().toString()) ||
                            residenceAddrline3.getText().toString().equalsIgnoreCase(residenceAddrline2.getText().toString()) ||
                            residenceAddrline3.getText().toString().equalsIgnoreCase(residenceAddrline4.getText().toString())) {
                        residenceAddrline3.setError("Field cannot be same to other addres Field.");

                        goTocheckBox = false;

                    }
                }

                // Pincode Residential
                if (residencePin.length() == 0) {
                    // An empty residence PIN is an error only when the flag says RESIDENCE, not
                    // merely because the applicant is an Individual.
                    if (isResfill1) {
                        residencePin.setError("Pincode cannot be Empty");
                        goTocheckBox = false;
                    }

                } else if (residencePin.length() != 6) {
                    // A filled PIN must be exactly 6 characters and must not start with 0. For
                    // example, 56001 fails on its length and 011001 fails on its first digit.
                    residencePin.setError("Please Enter valid Pincode");
                    goTocheckBox = false;

                } else if (residencePin.getText().toString().charAt(0) == '0') {
                    residencePin.setError("Pincode cannot be start 0");
                    goTocheckBox = false;
                }

                if (!residenceAddrline4.getText().toString().equalsIgnoreCase("")) {
                    fldResidence += 1;
                }

                // Validation for residence district
                if (residenceDistrict.getText().toString().equalsIgnoreCase("")) {
                    if (isIndividual || isResfill1) {
                        residenceDistrict.setError("Field cannot be Empty");
                        goTocheckBox = false;


                    }
                } else {
                    // A filled district must be 3 to 25 letters or spaces. Any digit or
                    // punctuation mark, or fewer than 3 characters, fails this check.
                    if (!residenceDistrict.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
                        residenceDistrict.setError("Field cannot be Empty");
                        goTocheckBox = false;
                    }
                }

                // validation for office name(if individual then not mandatory)

                if (officeName.getText().toString().equalsIgnoreCase("")) {
                    if (petitionerBoolenSelect || isOfficefill1) {
                        officeName.setError("Field cannot be empty");
                        goTocheckBox = false;

                    }
                } else {
                    // A filled office name marks the office address as in use, which makes the
                    // later office checks apply to it.
                    isOfficefill1 = true;
                }

                int afficeFiled = 0;

                if (petitionerBoolenSelect || isOfficefill1) {
                    if (officeAddrline1.getText().toString().equalsIgnoreCase("")) {
                        officeAddrline1.setError("Field cannot be empty");
                        goTocheckBox = false;

                    } else {
                        afficeFiled += 1;
                    }
                }


                // This uses isOfficefill1 as it stands at this point. Any filled PIN, valid or
                // not, then marks the office address as in use for every check that follows.
                if (officePin.length() == 0) {
                    if (isOfficefill1) {
                        officePin.setError("Pincode cannot be empty");
                        goTocheckBox = false;
                    }

                } else if (officePin.length() != 6) {
                    officePin.setError("Please Enter valid Pincode");
                    isOfficefill1 = true;
                    goTocheckBox = false;

                } else if (officePin.getText().toString().charAt(0) != '0') {
                    isOfficefill1 = true;
                } else {
                    officePin.setError("Pincode cannot be start with 0");
                    isOfficefill1 = true;
                    goTocheckBox = false;

                }

                System.out.println("in go to checkbox5");

                if (officeAddrline2.getText().toString().equalsIgnoreCase("")) {

                } else {
                    afficeFiled += 1;
                    if (officeAddrline2.getText().toString().equalsIgnoreCase(officeAddrline1.getText().toString()) ||
                            officeAddrline2.getText().toString().equalsIgnoreCase(officeAddrline3.getText().toString()) ||
                            officeAddrline2.getText().toString().equalsIgnoreCase(officeAddrline4.getText().toString())
                            ) {
                        officeAddrline2.setError("Field cannot be same to other address Field.");
                        goTocheckBox = false;
                    }
                }

                if (officeAddrline3.getText().toString().trim().equalsIgnoreCase("")) {


                } else {
                    afficeFiled += 1;
                    if (officeAddrline3.getText().toString().equalsIgnoreCase(officeAddrline1.getText().toString()) ||
                            officeAddrline3.getText().toString().equalsIgnoreCase(officeAddrline2.getText().toString()) ||
                            officeAddrline3.getText().toString().equalsIgnoreCase(officeAddrline4.getText().toString())) {
                        officeAddrline3.setError("Field cannot be same to other addres Field.");
                        goTocheckBox = false;

                    }
                }

                System.out.println("in go to checkbox8");
                if (officeAddrline4.getText().toString().equalsIgnoreCase("")) {

                } else {
                    afficeFiled += 1;
                }

                // The same rule as the residence district, but any non-empty office district,
                // valid or not, marks the office address as in use.
                if (officeDist.getText().toString().equalsIgnoreCase("")) {

                    if (isOfficefill1) {
                        officeDist.setError("Field cannot be empty");
                        goTocheckBox = false;
                    }
                } else if (officeDist.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
                    isOfficefill1 = true;
                } else {
                    officeDist.setError("Enter Valid field");
                    isOfficefill1 = true;
                    goTocheckBox = false;
                }

                System.out.println("in go to checkbox7");

                // STD code mandatory when a telephone number is given

                if ((std.length() == 0) && !(mobileNo.getText().toString().equalsIgnoreCase(""))) {
                    // An STD code is required only when a telephone number has been typed.
                    std.setError("Field cannot be Empty");
                    goTocheckBox = false;
                }

                // Validation for telephone no.
                if (mobileNo.length() == 0) {
                    // A telephone number is always required, and it must pass the activity's
                    // isNumeric.
                    mobileNo.setError("Telephone/Mobile cannot be Empty");
                    goTocheckBox = false;
                } else if (!((ReGenPAN) getActivity()).isNumeric(mobileNo.getText().toString())) {
                    mobileNo.setError("Enter Valid Telephone/Mobile No.");
                    goTocheckBox = false;
                }

                // An email that is blank after trim is rejected. Any other text must match the
                // email pattern.
                if (email.getText().toString().trim().equalsIgnoreCase("")) {
                    email.setError("Email ID cannot be Empty");

                    goTocheckBox = false;
                } else if (!isValidEmail(email.getText().toString())) {
                    email.setError("Enter Valid Email Id");
                    goTocheckBox = false;
                }

                System.out.println("in go to checkbox age");
                System.out.println("in go to checkbox6");

                boolean aadhaarMandatory = false;
                // aadhaarMandatory can become true only for an Individual whose form_type equals
                // PAN exactly, with case counted. An applicant aged 40 with country INDIA and a
                // state outside the three listed is always bound by it. One aged 85, or living in
                // one of those states, is bound only when a name on the card or an enrolment ID
                // was typed.
                if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")&&form_type.equals("PAN")) {
                    int ageindex = dateAgeChecker.getAge(ReGenPAN.sessionData.get("Reg_dob").toString());
                    System.out.println("individual applicant");
                    if (ageindex < 80 && !resStateSpinner.getSelectedItem().toString().equalsIgnoreCase("ASSAM")
                            && !resStateSpinner.getSelectedItem().toString().equalsIgnoreCase("JAMMU AND KASHMIR")
                            && !resStateSpinner.getSelectedItem().toString().equalsIgnoreCase("MEGHALAYA")
                            && resCountrySpinner.getSelectedItem().toString().equalsIgnoreCase("INDIA")
                            ) {
                        aadhaarMandatory = true;
                    }
                    else {
                        System.out.println("select state:" +resStateSpinner.getSelectedItem().toString());
                        if (!adharNameET.getText().toString().trim().equalsIgnoreCase("")) {
                            System.out.println("name on aadhaar not blank");
                            aadhaarMandatory = true;
                        } else if (!(enrollmentid.getText().toString().trim().length() == 0)) {
                            System.out.println("Enrolment not blank");
                            aadhaarMandatory = true;
                        }


                        System.out.println("isaadhaarmandt in if" + aadhaarMandatory);
                    }

                } else {
                    System.out.println("Nonindividual applicant");
                    aadhaarMandatory = false;
                }

                //Aadhaar Validation
                System.out.println("before aadhaar");
                // A filled Aadhaar number must be 12 characters after trim, needs a name on the
                // card, and must not start with 0. For example, 012345678901 fails on its first
                // digit.
                if (adharNumberET.getText().toString().trim().length() != 0) {
                    if (adharNumberET.getText().toString().trim().length() != 12) {
                        adharNumberET.setError("Enter Correct Aadhaar Number");
                        goTocheckBox = false;
                    } else {
                        if (adharNameET.getText().toString().trim().equalsIgnoreCase("")) {
                            adharNameET.setError("Please Enter Name on AADHAAR Card");
                            goTocheckBox = false;
                        } else if (adharNumberET.getText().toString().charAt(0) == '0') {
                            adharNumberET.setError("AdharNumber cannot be start 0");
                            goTocheckBox = false;
                        }
                    }
                } else {
                    // In this branch the Aadhaar number is empty. aadhaarMandatory is set only for
                    // form_type PAN, so an Individual on an ESIGN or EKYC form always reaches the
                    // error at the end of this block and cannot go on without an Aadhaar number.
                    if ("Individual".equalsIgnoreCase(ReGenPAN.sessionData.get("Reg_appl_sts").toString())) {
                        System.out.println("isaadhaarmandt" + aadhaarMandatory);

                        if (aadhaarMandatory) {
                            // When both IDs are empty, the name on the card and the date are
                            // cleared and the Aadhaar field shows the error.
                            if ((adharNumberET.getText().toString().trim().length() == 0) && (enrollmentid.getText().toString().trim().length() == 0)) {
                                adharNameET.setText("");
                                dobFiel.setText("");
                                adharNumberET.setError("Please Enter Your Aadhaar Number");
                                System.out.println("both null");
                                goTocheckBox = false;
                            } else if ((enrollmentid.getText().toString().trim().length() == 0)) {
                                adharNameET.setText("");
                                dobFiel.setText("");
                            } else {
                                adharNumberET.setError(null);
                                System.out.println("enrollment id null");
                                // An enrolment ID must be 28 characters after trim, and it also
                                // needs a name on the card.
                                if ((enrollmentid.getText().toString().trim().length() != 28)) {
                                    enrollmentid.setError("Enter Correct Aadhaar Enrolment Number");
                                    goTocheckBox = false;
                                } else {
                                    if (!adharNameET.getText().toString().trim().equalsIgnoreCase("")) {
                                        if ((enrollmentid.getText().toString().trim().length() == 28) ) {
                                            System.out.println("Aadhaar  null");
                                            adharNumberET.setText("");
                                        } else if (adharNumberET.getText().toString().trim().length() == 12) {
                                            enrollmentid.setText("");
                                        }
                                    } else {
                                        adharNameET.setError("Please Enter Name on AADHAAR Card");
                                        goTocheckBox = false;
                                    }


                                }
                            }
                        } else if ((form_type.equalsIgnoreCase("ESIGN"))||(form_type.equalsIgnoreCase("EKYC"))) {
                            System.out.println("Aadhaar  else case for esign and ekyc");
                            adharNumberET.setError("Please Enter Your Enrolment Number");
                            goTocheckBox = false;
                        }
                    }
                }

                /**************** if esign/ekyc, field compulsory ********************/
                if ((form_type.equalsIgnoreCase("ESIGN"))||(form_type.equalsIgnoreCase("EKYC") ))
                {
                    // On ESIGN and EKYC forms the declaration must be ticked. On any other form
                    // its error is simply cleared.
                    if (declarationCheckBox.isChecked()) {
                        declarationCheckBox.setError(null);
                    } else {
                        declarationCheckBox.setError(getResources().getString(R.string.field_error));
                        goTocheckBox = false;

                    }
                } else {
                    declarationCheckBox.setError(null);
                }

                // Individual and Hindu Undivided family applicants have the registration number
                // emptied and hidden. Among the remaining types, only Company must fill it in.
                if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString()
                        .equalsIgnoreCase("Hindu Undivided family")) {
                    registNo.setText("");
                    registNo.setVisibility(View.GONE);
                } else {
                    registNo.setVisibility(View.VISIBLE);
                    if (ReGenPAN.sessionData.get("Reg_appl_sts").toString()
                            .equalsIgnoreCase("Company")) {
                        if (registNo.getText().toString().equalsIgnoreCase("")) {
                            registNo.setError("Field cannot be empty");
                            goTocheckBox = false;

                        }
                    }
                }

                // For non-individual applicants the ID fields and the date are emptied before
                // saving. Reg_aadhaar_no and Reg_aadhaar_name are then stored as empty strings.
                if (!ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")
                ) {
                    adharNumberET.setText("");
                    enrollmentid.setText("");
                    adharNameET.setText("");
                    dobFiel.setText("");
                }

                citizenSpinner.getSelectedItemPosition();

                // Please Select means nothing was chosen. With the office address in use, the
                // error is shown on the spinner's selected view. Any real country marks the office
                // address as in use.
                if (officeCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                    if (isOfficefill1 || isOfficefill1) {
                        TextView errorText = (TextView) officeCountrySpinner.getSelectedView();
                        errorText.setError("Please Select Country");
                        errorText.setTextColor(getResources().getColor(R.color.mybackground));
                        errorText.setText("Please Select");

                        goTocheckBox = false;

                    }
                } else {
                    isOfficefill1 = true;
                }
                // Telephone country
                if (!(mobileNo.getText().toString().equalsIgnoreCase(""))) {
                    // A telephone country is required whenever a telephone number was typed. Since
                    // the number itself is always required, this applies on every pass where the
                    // number is filled.
                    if (telephoneCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                        TextView errorText = (TextView) telephoneCountrySpinner.getSelectedView();
                        errorText.setError("Please Select Country");
                        errorText.setTextColor(getResources().getColor(R.color.mybackground));
                        errorText.setText("Please Select");

                        goTocheckBox = false;
                    }
                }

                // Residence country and state only needed when the residence address is mandatory
                if (isIndividual || isResfill1) {
                    if (resCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                        TextView errorText = (TextView) resCountrySpinner.getSelectedView();
                        errorText.setError("Please Select Country");
                        errorText.setTextColor(getResources().getColor(R.color.mybackground));
                        errorText.setText("Please Select");
                        goTocheckBox = false;
                    }
                    if (resStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                        TextView errorText = (TextView) resStateSpinner.getSelectedView();
                        errorText.setError("Please Select State");
                        errorText.setTextColor(getResources().getColor(R.color.mybackground));
                        errorText.setText("Please Select");
                        goTocheckBox = false;
                    }
                }
                // With the office address in use, the office state must be chosen. Any chosen
                // state marks the office address as in use.
                if (offStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                    if (isOfficefill1) {
                        TextView errorText = (TextView) offStateSpinner.getSelectedView();
                        errorText.setError("Please Select State");
                        errorText.setTextColor(getResources().getColor(R.color.mybackground));
                        errorText.setText("Please Select");
                        goTocheckBox = false;
                    }
                } else {
                    isOfficefill1 = true;
                }


                System.out.println("flagadrs1flagadrs1flagadrs1flagadrs1" + afficeFiled);
                if (isIndividual || isResfill1) {
                    if (fldResidence <= 1) {
                        residenceAddrline1
                                .setError("Out of address 1 to address 4 at least two should be filled up.");
                        goTocheckBox = false;
                    }
                }
                System.out.println("flagforrepaaflagforrepaaflagforrepaa" + fldResidence);

                if ((!officeName.getText().toString().trim().equalsIgnoreCase("")) && (!officeAddrline1.getText().toString().trim().equalsIgnoreCase("")) && (afficeFiled >= 1)) {
                    petitionerBoolenSelect = true;
                }
                // Any counted office line raises both office flags, so the block below checks the
                // office fields again with these flags.
                if (afficeFiled >= 1) {
                    isOfficefill1 = true;
                    petitionerBoolenSelect = true;
                }

                // For these three types the step passes if the partner box is ticked or an office
                // address is in use.
                if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Association of Person")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Body of Individual")
                        || ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Artificial Judicial Person")) {
                    if (partnerCheckBox.isChecked() || isOfficefill1) {
                        partnerCheckBox.setError(null);
                    } else {
                        partnerCheckBox.setError(getResources().getString(R.string.partner_field_error));
                        goTocheckBox = false;
                    }
                } else {
                    partnerCheckBox.setError(null);
                }


                // A ticked partner box makes the office name required once the office address is
                // in use.
                if (officeName.getText().toString().equalsIgnoreCase("") && partnerCheckBox.isChecked()) {
                    if (petitionerBoolenSelect || isOfficefill1) {
                        officeName.setError("Field cannot be empty");
                        goTocheckBox = false;

                    }
                }

                if (petitionerBoolenSelect || isOfficefill1) {
                    if (afficeFiled <= 1) {
                        officeAddrline1
                                .setError("Out of address 1 to address 4 at least two should be filled up.");
                        goTocheckBox = false;
                    }
                    // Office state and country validation
                    if (offStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                        if (isOfficefill1) {
                            TextView errorText = (TextView) offStateSpinner.getSelectedView();
                            errorText.setError("Please Select State");
                            errorText.setTextColor(getResources().getColor(R.color.mybackground));
                            errorText.setText("Please Select");
                            goTocheckBox = false;
                        }
                    } else {
                        isOfficefill1 = true;
                    }

                    if (officeCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                        if (isOfficefill1 || isOfficefill1) {
                            TextView errorText = (TextView) officeCountrySpinner.getSelectedView();
                            errorText.setError("Please Select Country");
                            errorText.setTextColor(getResources().getColor(R.color.mybackground));
                            errorText.setText("Please Select");
                            goTocheckBox = false;
                        }
                    } else {
                        isOfficefill1 = true;
                    }

                    // An empty office PIN fails only when the office address is in use. A filled
                    // PIN gets the same length and first-digit rules as the residence PIN.
                    if (officePin.length() == 0) {
                        if (isOfficefill1) {
                            officePin.setError("Pincode cannot be empty");
                            goTocheckBox = false;
                        }

                    } else {
                        if (officePin.length() != 6) {
                            officePin.setError("Please Enter valid Pincode");
                            goTocheckBox = false;

                        } else if (officePin.getText().toString().charAt(0) == '0') {
                            officePin.setError("Pincode cannot be start with 0");
                            goTocheckBox = false;

                        }
                        isOfficefill1 = true;
                    }

                    // Name of firm and company
                    if (officeName.getText().toString().equalsIgnoreCase("")) {
                        if (petitionerBoolenSelect || isOfficefill1) {
                            officeName.setError("Field cannot be empty");
                            goTocheckBox = false;

                        }
                    }
                }

                // Values reach sessionData only when every check passed. A failing pass writes
                // nothing and stays on this step, while a passing one ends by asking the activity
                // to show NextStepFragment.
                if (goTocheckBox) {
                    ReGenPAN.sessionData.put("Reg_aadhaar_name",
                            adharNameET.getText().toString());
                    ReGenPAN.sessionData.put("Reg_res_addr1",
                            residenceAddrline1.getText().toString());
                    ReGenPAN.sessionData.put("Reg_res_addr2",
                            residenceAddrline2.getText().toString());
                    ReGenPAN.sessionData.put("Reg_res_addr3",
                            residenceAddrline3.getText().toString());
                    ReGenPAN.sessionData.put("Reg_res_addr4",
                            residenceAddrline4.getText().toString());
                    ReGenPAN.sessionData.put("Reg_res_dist",
                            residenceDistrict.getText().toString());
                    ReGenPAN.sessionData.put("Reg_res_pin",
                            residencePin.getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_name", officeName
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_addr1", officeAddrline1
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_addr2", officeAddrline2
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_addr3", officeAddrline3
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_addr4", officeAddrline4
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_dist", officeDist
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_off_pin", officePin
                            .getText().toString());

                    ReGenPAN.sessionData.put("Reg_tel_std", std
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_tel_phone", mobileNo
                            .getText().toString());
                    ReGenPAN.sessionData.put("Reg_tel_email", email.getText().toString());
                    ReGenPAN.sessionData.put("Reg_aadhaar_no",
                            adharNumberET.getText().toString());
                    ReGenPAN.sessionData.put("Reg_registration_no", registNo.getText()
                            .toString());

                    // The citizen choice is stored as Y only for the label Yes. Every other label,
                    // Please Select included, is stored as N.
                    if ("Yes".equalsIgnoreCase((citizenSpinner.getSelectedItem().toString()))) {
                        ReGenPAN.sessionData.put("Reg_citizen", "Y");
                    } else {
                        ReGenPAN.sessionData.put("Reg_citizen", "N");
                    }
                    // The flag and telephone country are stored as their labels even when that
                    // label is Please Select. The office and residence country and state store an
                    // empty string in place of Please Select.
                    ReGenPAN.sessionData.put("Reg_addr_flag",
                            addrFlagSpinner.getSelectedItem().toString());

                    ReGenPAN.sessionData.put("Reg_tel_country",
                            telephoneCountrySpinner.getSelectedItem().toString());
                    if (officeCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                        ReGenPAN.sessionData.put("Reg_off_country", "");

                    } else {
                        ReGenPAN.sessionData.put("Reg_off_country",
                                officeCountrySpinner.getSelectedItem()
                                        .toString());
                    }
                    if (offStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                        ReGenPAN.sessionData.put("Reg_off_state", "");

                    } else {
                        ReGenPAN.sessionData.put("Reg_off_state",
                                offStateSpinner.getSelectedItem().toString());
                    }

                    if (resCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
                        ReGenPAN.sessionData.put("Reg_res_country", "");

                    } else {
                        ReGenPAN.sessionData.put("Reg_res_country",
                                resCountrySpinner.getSelectedItem().toString());
                    }
                    if (resStateSpinner.getSelectedItem().toString().equals("Please Select")) {
                        ReGenPAN.sessionData.put("Reg_res_state", "");

                    } else {
                        ReGenPAN.sessionData.put("Reg_res_state",
                                resStateSpinner.getSelectedItem().toString());
                    }

                    ((ReGenPAN) getActivity()).showFragment(new NextStepFragment());
                }
                break;
            default:
                break;

        }
    }
}
