/*
 * Collects the communication address, an optional second address, phone, email and Aadhaar details
 * for a form in an Android fragment, restoring them from a SharedPreferences store and writing
 * them back once they pass validation. onViewCreated binds the views, adds upper-case and length
 * filters and red required markers, picks one of three stores from CSFActivity's eSign and eKYC
 * flags, restores the saved draft, and only then attaches listeners. Those listeners toggle
 * sections, keep the state and country spinners in step, ask for the Aadhaar number a second time
 * and insert date separators. The Next button runs every check, records failures in two booleans,
 * and only when both hold commits all values and asks the activity to show ConfirmationFragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Registers itself as the click listener for the date-picker and Next buttons and as the date-set
 * listener for the picker it opens, so onClick and onDateSet both run on this instance. Every view
 * reference is a public field that stays null until onViewCreated has run, so onClick, onDateSet
 * and the helper methods all depend on the view already being created.
 */
public class CsfAddressFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	public EditText flatNumberField;
	public EditText buildingNameField;
	public EditText roadPostField;
	public EditText altSubdivField;
	public EditText townCityField;
	public EditText nameOfOfficeField;
	public EditText pincodeField;
	public EditText zipCodeField, otherZipCodeField;
	public EditText areaStdCodeField;
	public EditText telephoneMobileField;
	public EditText emailField;
	public EditText otherFlatNumberField, otherBuildingNameField, otherRoadPostField, otherAltSubdivField, otherTownCityField,
			otherPincodeField;
	/**
	 * Set in onClick from the "dob_csf" preference by DateAgeChecker, and only when the status is
	 * "Individual". It feeds the rule that decides whether the Aadhaar block is mandatory. For
	 * other statuses it keeps its previous value, which starts at 0, but that rule does not read
	 * it then.
	 */
	public int applicantAge;
	public EditText nameOnAadhaarField;
	public EditText dobField;
	public EditText aadhaarNumberField;
	public Button dobPickerButton;
	public Spinner addressTypeSpinner;
	public Spinner countryCodeSpinner;
	public Spinner countryNameSpinner;
	public Spinner stateSpinner, otherCountrySpinner, otherStateSpinner;
	public Spinner genderSpinner;
	public LinearLayout aadhaarSection, aadhaarAltSection, otherAddrRow1, otherAddrRow2, otherAddrRow3, otherAddrRow4,
			otherAddrRow5, otherAddrRow6, otherAddrRow7,
			stateInputRow, otherStateRow, otherCountryRow, otherStateInputRow;

	public FrameLayout aadhaarFrame;
	public CheckBox commAddressCheck, aadhaarCheck, otherAddressCheck, telCorrCheck, aadhaarConsentCheck;

	/**
	 * Length of the Aadhaar text after the latest edit. Reaching exactly 12 is what opens the
	 * re-entry dialog for an Individual applicant.
	 */
	public int aadhaarTextLength;
	public boolean deleteKeyPressed = false;
	/**
	 * Correction flags held as the strings "Y" or "N" and written unchanged to the matching
	 * *_corr_flag_csf keys. They start empty and are saved empty unless they are restored from
	 * preferences or the box is toggled. otherAddrFlag is also recomputed from its checkbox on
	 * every Next press.
	 */
	public String commCorrFlag = "", uidCorrFlag = "", otherAddrFlag = "", telCorrFlag = "";
	public LinearLayout aadhaarRow;

	/**
	 * Chosen once in onViewCreated from the eSign and eKYC flags. Every read in restoreSavedValues
	 * and every write in onClick goes through it, so each mode keeps its own draft under the same
	 * key names.
	 */
	public SharedPreferences savedPrefs;
	/**
	 * Length the date watcher saw on its last run. A length of 2 or 5 makes it insert a separator.
	 */
	public int dobTextLength;
	/**
	 * Spinner positions taken in onClick just before saving. They are stored as ints under the
	 * *_prfs keys, which restoreSavedValues passes back to setSelection.
	 */
	public int selectedGenderPos, selectedAddressTypePos, selectedCountryCodePos, selectedCountryNamePos, selectedStatePos,
			selectedOtherCountryPos, selectedOtherStatePos;
	public TextView declarationText, overseasNoteText;

	/**
	 * Only inflates the layout and marks the window secure. All lookups and listeners wait for
	 * onViewCreated, when the inflated view is available.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE makes the system block screenshots of the host activity's window and keep it
		// off non-secure displays while this form is shown. It is set on the activity window, and
		// this fragment never clears it.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		final View v = inflater.inflate(R.layout.fragment_csf_address, container, false);

		return v;

	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {

		// The order of the steps matters. Views are bound first, then the preference store is
		// chosen, then saved values are restored, and only then are listeners attached. Moving a
		// listener above restoreSavedValues would make restored values trigger its side effects.
		super.onViewCreated(v, savedInstanceState);
		((CSFActivity) getActivity()).updateButtonStates();
		// initialise all fields
		commAddressCheck = (CheckBox) v.findViewById(R.id.commAddressCheck);
		aadhaarCheck = (CheckBox) v.findViewById(R.id.aadhaarCheck);
		otherAddressCheck = (CheckBox) v.findViewById(R.id.otherAddressCheck);
		telCorrCheck = (CheckBox) v.findViewById(R.id.telCorrCheck);
		aadhaarConsentCheck = (CheckBox) v.findViewById(R.id.aadhaarConsentCheck);
		// INITIALISE ALL THE OTHER ADDRESS ROWS
		otherAddrRow1 = (LinearLayout) v.findViewById(R.id.otherAddrRow1);
		otherAddrRow2 = (LinearLayout) v.findViewById(R.id.otherAddrRow2);
		otherAddrRow3 = (LinearLayout) v.findViewById(R.id.otherAddrRow3);
		otherAddrRow4 = (LinearLayout) v.findViewById(R.id.otherAddrRow4);
		otherAddrRow5 = (LinearLayout) v.findViewById(R.id.otherAddrRow5);
		otherAddrRow6 = (LinearLayout) v.findViewById(R.id.otherAddrRow6);
		otherAddrRow7 = (LinearLayout) v.findViewById(R.id.otherAddrRow7);
		stateInputRow = (LinearLayout) v.findViewById(R.id.stateInputRow);
		otherStateRow = (LinearLayout) v.findViewById(R.id.otherCountryStateRow);
		otherCountryRow = (LinearLayout) v.findViewById(R.id.otherCountryRow);
		otherStateInputRow = (LinearLayout) v.findViewById(R.id.otherStateInputRow);
		// add * icon to checkbox
		commAddressCheck.setText(Html.fromHtml(
				"<font color=#000000>Address for Communication</font><font color=#DB1F2F>  *</font>"));

		dobPickerButton = (Button) v.findViewById(R.id.csfAddressDobPickerButton);
		dobPickerButton.setOnClickListener(this);
		nameOfOfficeField = (EditText) v.findViewById(R.id.nameOfOfficeResidence);
		// AllCaps turns typed letters into upper case and LengthFilter caps the length: 75
		// characters for the office name, 25 for each address line and 85 for the name on Aadhaar.
		// The pincode, zip, phone and email fields get no filters here.
		nameOfOfficeField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
		flatNumberField = (EditText) v.findViewById(R.id.flatNumberdoorBlock);
		flatNumberField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		buildingNameField = (EditText) v.findViewById(R.id.nameBuildingVillage);
		buildingNameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		roadPostField = (EditText) v.findViewById(R.id.roadStreetPostOffice);
		roadPostField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		altSubdivField = (EditText) v.findViewById(R.id.areaLocalitySubdivision);
		altSubdivField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		townCityField = (EditText) v.findViewById(R.id.townCityDistrict);
		townCityField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		pincodeField = (EditText) v.findViewById(R.id.pincode);
		zipCodeField = (EditText) v.findViewById(R.id.zipCode);
		areaStdCodeField = (EditText) v.findViewById(R.id.areaStdCode);
		telephoneMobileField = (EditText) v.findViewById(R.id.telephoneMobile);
		emailField = (EditText) v.findViewById(R.id.emailEdit);
		
		declarationText = (TextView) v.findViewById(R.id.declarationText_addhar);
		// The declaration string resource is parsed as HTML so that its markup renders in the
		// TextView rather than showing as raw tags.
		declarationText.setText(Html.fromHtml(getResources().getString(R.string.aadhaar_declaration)));

		otherFlatNumberField = (EditText) v.findViewById(R.id.otherflatNumberdoorBlockResidence);
		otherFlatNumberField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		otherBuildingNameField = (EditText) v.findViewById(R.id.othernameBuildingVillageResidence);
		otherBuildingNameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		otherRoadPostField = (EditText) v.findViewById(R.id.otherroadStreetPostOfficeResidence);
		otherRoadPostField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		otherAltSubdivField = (EditText) v.findViewById(R.id.otherareaLocalitySubdivisionResidence);
		otherAltSubdivField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		otherTownCityField = (EditText) v.findViewById(R.id.othertownCityDistrictResidence);
		otherTownCityField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
		otherPincodeField = (EditText) v.findViewById(R.id.otherpincodeResidence);
		otherZipCodeField = (EditText) v.findViewById(R.id.otherzipCodeResidence);
		otherCountrySpinner = (Spinner) v.findViewById(R.id.spin_countryname_oth);
		otherStateSpinner = (Spinner) v.findViewById(R.id.spin_StUnionTerritory_oth);
		// appending * to edittexts
		flatNumberField.setHint(Html
				.fromHtml("<font color=#C3C5C5>Flat/Door/Block Number</font><font color=#DB1F2F>  *</font>"));
		townCityField.setHint(Html.fromHtml("<font color=#C3C5C5>Town/City/District</font><font color=#DB1F2F>  *</font>"));
		pincodeField.setHint(Html.fromHtml("<font color=#C3C5C5>Pincode</font><font color=#DB1F2F>  *</font>"));
		telephoneMobileField.setHint(Html.fromHtml(
				"<font color=#C3C5C5>Telephone/Mobile number</font><font color=#DB1F2F>  *</font>"));
		emailField.setHint(Html.fromHtml("<font color=#C3C5C5>Email ID</font><font color=#DB1F2F>  *</font>"));

		aadhaarNumberField = (EditText) v.findViewById(R.id.aadhaarnoediT);
		nameOnAadhaarField = (EditText) v.findViewById(R.id.nameOnAadhaarEditS);
		nameOnAadhaarField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(85)});
		dobField = (EditText) v.findViewById(R.id.dobEditF);
		addressTypeSpinner = (Spinner) v.findViewById(R.id.spin_addressforcom);
		countryCodeSpinner = (Spinner) v.findViewById(R.id.spin_countrycode);
		countryNameSpinner = (Spinner) v.findViewById(R.id.spin_countryname);
		stateSpinner = (Spinner) v.findViewById(R.id.spin_StUnionTerritory);
		genderSpinner = (Spinner) v.findViewById(R.id.spin_genderonaadhaar);

		otherFlatNumberField.setHint(Html
				.fromHtml("<font color=#C3C5C5>Flat/Door/Block Number</font><font color=#DB1F2F>  *</font>"));
		otherTownCityField.setHint(Html
				.fromHtml("<font color=#C3C5C5>Town/City/District</font><font color=#DB1F2F>  *</font>"));


		// adding * to labels
		TextView stateLabel = (TextView) v.findViewById(R.id.label_state);
		stateLabel.setText(Html
				.fromHtml("<font color=#000000>State/Union Territory</font><font color=#DB1F2F>  *</font>"));
		TextView otherStateLabel = (TextView) v.findViewById(R.id.label_state_oth);
		otherStateLabel.setText(Html
				.fromHtml("<font color=#000000>State/Union Territory</font><font color=#DB1F2F>  *</font>"));


		TextView countryNameLabel = (TextView) v.findViewById(R.id.label_country_name);
		countryNameLabel.setText(Html
				.fromHtml("<font color=#000000>Country Name</font><font color=#DB1F2F>  *</font>"));
		
		overseasNoteText = (TextView)v.findViewById(R.id.overseasNoteText);

		// Both flags "False" selects the plain store. eSign "True" with eKYC "False" selects the
		// eSign store. Every other combination falls through to the eKYC store, including both
		// "True" and any value other than "True" or "False"; for example, eSign "True" with eKYC
		// "True" reads and writes the eKYC store.
		if (CSFActivity.flagEsign.equals("False") && CSFActivity.flagEkyc.equals("False")) {
			savedPrefs = CSFActivity.csfPrefs;
		}
		else if (CSFActivity.flagEsign.equals("True") && CSFActivity.flagEkyc.equals("False")) {
			savedPrefs = CSFActivity.esignPrefs;
		} else {
			savedPrefs = CSFActivity.ekycPrefs;
		}
		// restoreSavedValues reads savedPrefs, so the store has to be picked first. It also runs
		// before any listener below is attached, so a restored 12-digit Aadhaar number does not
		// open the re-entry dialog and a restored date gets no extra separators; it sets the
		// correction flags from the saved values itself.
		restoreSavedValues();
		genderSpinner.setFocusable(true);
		genderSpinner.setFocusableInTouchMode(true);

		aadhaarRow = (LinearLayout) v.findViewById(R.id.aadhaarRow);
		aadhaarSection = (LinearLayout) v.findViewById(R.id.aadhaarSection);
		aadhaarFrame = (FrameLayout) v.findViewById(R.id.aadhaarFrame);
		aadhaarAltSection = (LinearLayout) v.findViewById(R.id.AadhaarAltSection);
		addressTypeSpinner.setFocusable(true);
		addressTypeSpinner.setFocusableInTouchMode(true);

		v.findViewById(R.id.otherAddressNextButton).setOnClickListener(this);

		// The Aadhaar row, its correction checkbox and its section are shown only when "stt_csf"
		// holds exactly "Individual". Any other status, or a missing one, hides all three.
		if (savedPrefs.getString("stt_csf", "")
				.equals("Individual")) {
			aadhaarRow.setVisibility(View.VISIBLE);
			aadhaarCheck.setVisibility(View.VISIBLE);
			aadhaarSection.setVisibility(View.VISIBLE);
		} else {
			aadhaarRow.setVisibility(View.GONE);
			aadhaarCheck.setVisibility(View.GONE);
			aadhaarSection.setVisibility(View.GONE);

		}

		// The consent box appears when either eSign or eKYC mode is on. restoreSavedValues and
		// onClick test the same condition, so consent is restored, required and saved only in
		// those modes.
		if (CSFActivity.flagEsign.equals("True") || CSFActivity.flagEkyc.equals("True")) {
			aadhaarConsentCheck.setVisibility(View.VISIBLE);
		}
		else {
			aadhaarConsentCheck.setVisibility(View.GONE);
		}

		// Runs on every address-type selection, including those made by setSelection further down.
		// Position 0 always clears and disables the office name. In eKYC mode it also clears and
		// disables every address line, the pincode and the zip code, resets the state and country
		// spinners to 0, locks them and shows the overseas note. Any other position hides the note
		// and re-enables those fields without restoring their old text. onClick also skips the
		// main address checks in eKYC mode.
		addressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if (position == 0) {

					nameOfOfficeField.setEnabled(false);
					nameOfOfficeField.setText("");
					if (CSFActivity.flagEkyc.equals("True")){
						overseasNoteText.setVisibility(View.VISIBLE);
						flatNumberField.setEnabled(false);
						flatNumberField.setText("");
						buildingNameField.setEnabled(false);
						buildingNameField.setText("");
						roadPostField.setEnabled(false);
						roadPostField.setText("");
						altSubdivField.setEnabled(false);
						altSubdivField.setText("");
						townCityField.setEnabled(false);
						townCityField.setText("");
						pincodeField.setEnabled(false);
						pincodeField.setText("");
						zipCodeField.setEnabled(false);
						zipCodeField.setText("");
						nameOfOfficeField.setEnabled(false);
						nameOfOfficeField.setText("");
						stateSpinner.setSelection(0);
						stateSpinner.setEnabled(false);
						countryNameSpinner.setSelection(0);
						countryNameSpinner.setEnabled(false);

					}
				} else {
					overseasNoteText.setVisibility(View.GONE);
					nameOfOfficeField.setEnabled(true);
						flatNumberField.setEnabled(true);
						roadPostField.setEnabled(true);
						altSubdivField.setEnabled(true);
						townCityField.setEnabled(true);
						pincodeField.setEnabled(true);
						zipCodeField.setEnabled(true);
						buildingNameField.setEnabled(true);
						stateSpinner.setEnabled(true);
						countryNameSpinner.setEnabled(true);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// The six organisation statuses listed here force the address type to position 1 and lock
		// the spinner. Every other status, including "Individual" and a missing one, takes the
		// else branch.
		if (savedPrefs.getString("stt_csf", "")
				.equals("Company") |
				savedPrefs.getString("stt_csf", "").
						equals("Association of Persons(Trust)") | savedPrefs.getString("stt_csf", "").
				equals("Limited Liability Partnership") | savedPrefs.getString("stt_csf", "").
				equals("Government") | savedPrefs.getString("stt_csf", "").
				equals("Local Authority") | savedPrefs.getString("stt_csf", "").
				equals("Firm")) {


			addressTypeSpinner.setSelection(1);
			addressTypeSpinner.setEnabled(false);


			System.out.println("position" + addressTypeSpinner.getSelectedItem());

		} else {

			// Selection is first reset to 0 and then moved to the saved position, which defaults
			// to -1 when nothing was saved. In eKYC mode the spinner is then locked, so the user
			// keeps whatever was restored. In the other modes it stays editable.
			if (CSFActivity.flagEkyc.equals("True")){
				addressTypeSpinner.setSelection(0);
				addressTypeSpinner.setEnabled(false);
				addressTypeSpinner.setSelection(savedPrefs.getInt("spin_addressforcom_prfs", -1));
			} else {
				addressTypeSpinner.setSelection(0);
				addressTypeSpinner.setEnabled(true);
				addressTypeSpinner.setSelection(savedPrefs.getInt("spin_addressforcom_prfs", -1));
			}

		}


		// Attached after restoreSavedValues, so it only sees user typing and later changes made by
		// code. Each change moves the cursor to the end. For any length, the Aadhaar section is
		// shown and the frame and alternative section are hidden.
		aadhaarNumberField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int int1, int int2, int int3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int int1, int int2, int int3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				final String aadhaarEntered = aadhaarNumberField.getText().toString();
				aadhaarTextLength = s.length();
				aadhaarNumberField.setSelection(aadhaarTextLength);
				// ask for the number a second time once all 12 digits are in
				if (savedPrefs.getString("stt_csf", "")
						.equals("Individual") && aadhaarTextLength == 12) {
					// On a mismatch the dialog clears this field. That runs this watcher again
					// with length 0, so the dialog does not reopen until all 12 digits are typed
					// again.
					promptAadhaarReEntry(aadhaarNumberField, aadhaarEntered);
				}
				aadhaarSection.setVisibility(View.VISIBLE);
				aadhaarFrame.setVisibility(View.GONE);
				aadhaarAltSection.setVisibility(View.GONE);

			}

		});
		// A delete key press wipes the whole date instead of one character. Removing one character
		// at a time would bring the length back to 2 or 5, where the watcher below would insert a
		// separator again. Returning false lets the event carry on to the field's normal handling.
		dobField.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {

				System.out.println("keyCodekeyCodekeyCodekeyCode" + event.getAction());

				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
					//this is for backspace
					deleteKeyPressed = true;
					dobField.setText("");
				} else {
					deleteKeyPressed = false;
				}
				return false;
			}


		});

		// Separators go in at the cursor, which the line below keeps at the end, when the text
		// reaches 2 or 5 characters. Typing 1 and 2 gives "12" and then "12/". The insert runs
		// this watcher again at length 3, which changes nothing. Typing 0 and 5 then gives
		// "12/05/". A full date from the picker is 10 characters long, so it is left alone.
		dobField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int int1, int int2, int int3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int int1, int int2, int int3) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String dobEnteredString = dobField.getText().toString();
				dobTextLength = s.length();
				dobField.setSelection(dobTextLength);
				System.out.println("countcountcountcount" + dobTextLength);
				// insert the date separators after the day and the month
				if ((dobTextLength == 2) | (dobTextLength == 5)) {

					int start = dobField.getSelectionStart();

					int end = dobField.getSelectionEnd();

					dobField.getText().insert(start, "/");

				}

			}
		});


		// The correction checkboxes copy their state into the string flags as "Y" or "N". onClick
		// saves those flags, not the box states. aadhaarCheck drives uidCorrFlag and telCorrCheck
		// drives telCorrFlag.
		commAddressCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttomView, boolean isChecked) {


				if (isChecked) {

					commCorrFlag = "Y";
					System.out.println("fthname_corr_flag" + isChecked);

				} else {

					commCorrFlag = "N";
					System.out.println("fthname_corr_flag" + isChecked);
				}

			}
		});
		aadhaarCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttomView, boolean isChecked) {


				if (isChecked) {

					uidCorrFlag = "Y";
					System.out.println("dob_corr_flag" + isChecked);

				} else {

					uidCorrFlag = "N";
					System.out.println("dob_corr_flag" + isChecked);
				}

			}
		});
		// Ticking the consent box clears the error that onClick sets when consent is missing.
		// Unticking leaves any error alone until the next Next press.
		aadhaarConsentCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttomView, boolean isChecked) {


				if (isChecked) {
					aadhaarConsentCheck.setError(null);
					System.out.println("csf_aadhaar_consent_flag" + isChecked);

				} else {

					System.out.println("csf_aadhaar_consent_flag" + isChecked);
				}

			}
		});

		// Ticking shows all seven other-address rows plus the other country and state-input rows.
		// Unticking hides them, blanks every other-address text field and resets both other
		// spinners to 0, so ticking again starts from an empty second address.
		otherAddressCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttomView, boolean isChecked) {


				if (isChecked) {
					// show the other address fields

					otherAddrFlag = "Y";
					otherAddrRow1.setVisibility(View.VISIBLE);
					otherAddrRow2.setVisibility(View.VISIBLE);
					otherAddrRow3.setVisibility(View.VISIBLE);
					otherAddrRow4.setVisibility(View.VISIBLE);
					otherAddrRow5.setVisibility(View.VISIBLE);
					otherAddrRow6.setVisibility(View.VISIBLE);
					otherAddrRow7.setVisibility(View.VISIBLE);
					otherCountryRow.setVisibility(View.VISIBLE);
					otherStateInputRow.setVisibility(View.VISIBLE);

				} else {

					otherAddrFlag = "N";

					otherAddrRow1.setVisibility(View.GONE);
					otherAddrRow2.setVisibility(View.GONE);
					otherAddrRow3.setVisibility(View.GONE);
					otherAddrRow4.setVisibility(View.GONE);
					otherAddrRow5.setVisibility(View.GONE);
					otherAddrRow6.setVisibility(View.GONE);
					otherAddrRow7.setVisibility(View.GONE);
					otherCountryRow.setVisibility(View.GONE);
					otherStateInputRow.setVisibility(View.GONE);

					otherFlatNumberField.setText("");
					otherBuildingNameField.setText("");
					otherRoadPostField.setText("");
					otherAltSubdivField.setText("");
					otherTownCityField.setText("");
					otherPincodeField.setText("");
					otherZipCodeField.setText("");
					otherCountrySpinner.setSelection(0);
					otherStateSpinner.setSelection(0);
				}

			}
		});
		telCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttomView, boolean isChecked) {


				if (isChecked) {

					telCorrFlag = "Y";
					System.out.println("name_corr_flag" + isChecked);

				} else {

					telCorrFlag = "N";
					System.out.println("name_corr_flag" + isChecked);
				}

			}
		});

		// Position 38 shows otherStateRow, hides stateInputRow, and opens the warning dialog if
		// the country still reads "INDIA". Any other position hides that row and sets the country
		// to position 0 in eKYC mode or position 1 otherwise. That change runs the country
		// listener, which at position 1 only resets the state when it reads "OTHER". So picking a
		// listed state outside eKYC does not bounce the selection back.
		stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//If 'Other' selected in drop down list
				if (position == 38) {
					otherStateRow.setVisibility(View.VISIBLE);
					stateInputRow.setVisibility(View.GONE);
					if (countryNameSpinner.getSelectedItem().toString().equals("INDIA")) {
						showStateWarningDialog(); // warn when 'Other' is chosen while the country is 'INDIA'
					}


				} else {
					if (CSFActivity.flagEkyc.equals("True")){
						countryNameSpinner.setSelection(0);
						otherStateRow.setVisibility(View.GONE);
						stateInputRow.setVisibility(View.VISIBLE);
					} else {
						countryNameSpinner.setSelection(1);
						otherStateRow.setVisibility(View.GONE);
						stateInputRow.setVisibility(View.VISIBLE);
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Position 1 keeps the state unless it reads "OTHER", in which case the state goes back to
		// 0. Any other country sets the state to 0 in eKYC mode and to 38 otherwise. The state
		// listener then swaps the rows, and it shows the warning only if the country text is
		// "INDIA".
		countryNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if (position == 1) {

					if (stateSpinner.getSelectedItem().toString().equals("OTHER")) {
						stateSpinner.setSelection(0);
					}

				} else {
					if (CSFActivity.flagEkyc.equals("True")){
						stateSpinner.setSelection(0);
					} else {
						stateSpinner.setSelection(38);
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Position 1 moves the other country itself back to 0 when the other state reads "OTHER".
		// Position 0 reselects 0. Any other country sets the other state to 38. The other-state
		// listener then shows otherStateInputRow and hides otherCountryRow.
		otherCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 1) {

					if (otherStateSpinner.getSelectedItem().toString().equals("OTHER")) {
						otherCountrySpinner.setSelection(0);
					}

				} else if (position == 0) {

					otherCountrySpinner.setSelection(0);
				} else {

					otherStateSpinner.setSelection(38);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Position 38 shows otherStateInputRow, hides otherCountryRow, and resets the other
		// country to 0 if it reads "INDIA". Position 0 resets the country to 0 and shows the
		// country row. Any other state sets the country to 1 and shows the country row. For
		// example, state 10 sets country 1, and the country listener then sees a state other than
		// "OTHER" and stops.
		otherStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//If 'Other' selected in drop down list
				if (position == 38) {
					otherStateInputRow.setVisibility(View.VISIBLE);
					otherCountryRow.setVisibility(View.GONE);
					if (otherCountrySpinner.getSelectedItem().toString().equals("INDIA")) {

						otherCountrySpinner.setSelection(0);
					}


				} else if (position == 0) {

					otherCountrySpinner.setSelection(0);

					otherCountryRow.setVisibility(View.VISIBLE);
					otherStateInputRow.setVisibility(View.GONE);
				} else {

					otherCountrySpinner.setSelection(1);
					otherCountryRow.setVisibility(View.VISIBLE);
					otherStateInputRow.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Builds a dialog with a numeric field capped at 12 characters and a single OK button. The
	 * typed text is compared with the number captured when the 12th digit arrived. A match just
	 * closes the dialog. A mismatch clears the original field, puts an error on it and shows a
	 * long toast. The positive button closes the dialog in both cases.
	 */
	public final void promptAadhaarReEntry(final EditText AadhaarNumberFieldvalue, final String enteredAadhaarNumber) {

		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(getActivity());
		alert.setTitle("Re-Enter Aadhaar No");

		final EditText edittext = new EditText(getActivity());
		edittext.setPadding(5, 0, 5, 0);
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		edittext.setMaxEms(12);
		edittext.setHint("Re-Enter Aadhaar No");

		edittext.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});

		alert.setView(edittext);
		final Button setButton = new Button(getActivity());
		setButton.setText("Confirm Aadhaar No");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				String otpvalue = edittext.getEditableText().toString();


				if (enteredAadhaarNumber.equals(otpvalue)) {
					dialog.cancel();

				} else {
					AadhaarNumberFieldvalue.setText("");
					AadhaarNumberFieldvalue.setError("Please enter correct Aadhaar No");
					Toast.makeText(getActivity(), "Please enter correct Aadhaar No", Toast.LENGTH_LONG).show();

				}

			}
		});

		Dialog dialog = alert.create();
		// With both settings, OK is the only way out, so a tap outside the dialog or the back key
		// cannot skip the confirmation.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		dialog.show();
	}


	// Shows a warning and resets the country selection
	public final void showStateWarningDialog() {
		// The warning cannot be cancelled. OK sets the country spinner to position 0, which runs
		// the country listener and changes the state selection as that listener describes.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.csf_address_form_state_warning_message)

				.setTitle("WARNING")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								countryNameSpinner.setSelection(0);
								dialog.dismiss();

							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// Restores previously filled values from the saved preferences
	public final void restoreSavedValues() {
		// Populate spinner fields for gender, address type, country code, country name, state name

		genderSpinner.setSelection(savedPrefs.getInt("spin_gende_onaadhar_prfs",
				-1));
		// Spinner positions are restored before the texts, and each missing key yields -1. On the
		// call from onViewCreated no spinner listener is attached yet, so none of the state and
		// country linking runs during these calls.
		addressTypeSpinner.setSelection(savedPrefs.getInt("spin_addressforcom_prfs", -1));
		countryCodeSpinner.setSelection(savedPrefs.getInt("spin_countrycode_prfs", -1));
		countryNameSpinner.setSelection(savedPrefs.getInt("spin_countryname_prfs", -1));
		stateSpinner.setSelection(savedPrefs.getInt("spin_StUnionTerritory_prfs", -1));
		otherCountrySpinner.setSelection(savedPrefs.getInt("spin_countryname_oth_prfs", -1));
		otherStateSpinner.setSelection(savedPrefs.getInt("spin_StUnionTerritory_oth_prfs", -1));
		// Populate checkbox fields for communication address, aadhaar no, other address, telephone or email correction
		// and display the other address fields when that checkbox is set
		commCorrFlag = savedPrefs.getString("commun_corr_flag_csf", "");
		uidCorrFlag = savedPrefs.getString("uid_corr_flag_csf", "");
		telCorrFlag = savedPrefs.getString("tel_corr_flag_csf", "");
		if (savedPrefs.getString("commun_corr_flag_csf", "").equals("Y")) {
			commAddressCheck.setChecked(true);
		} else {
			commAddressCheck.setChecked(false);
		}
		if (savedPrefs.getString("uid_corr_flag_csf", "").equals("Y")) {
			aadhaarCheck.setChecked(true);
		} else {
			aadhaarCheck.setChecked(false);
		}

		// otherAddrFlag is not restored here; onClick recomputes it from the checkbox. The rows
		// are shown directly because the checkbox listener that normally shows them has not been
		// attached yet.
		if (savedPrefs.getString("oth_add_corr_flag_csf", "").equals("Y")) {
			otherAddressCheck.setChecked(true);

			otherAddrRow1.setVisibility(View.VISIBLE);
			otherAddrRow2.setVisibility(View.VISIBLE);
			otherAddrRow3.setVisibility(View.VISIBLE);
			otherAddrRow4.setVisibility(View.VISIBLE);
			otherAddrRow5.setVisibility(View.VISIBLE);
			otherAddrRow6.setVisibility(View.VISIBLE);
			otherAddrRow7.setVisibility(View.VISIBLE);
			otherCountryRow.setVisibility(View.VISIBLE);
			otherStateInputRow.setVisibility(View.VISIBLE);


		} else {
			otherAddressCheck.setChecked(false);
		}
		if (savedPrefs.getString("tel_corr_flag_csf", "").equals("Y")) {
			telCorrCheck.setChecked(true);
		} else {
			telCorrCheck.setChecked(false);
		}
		System.out.println("print1");
		// Each text key defaults to an empty string, so a first visit leaves every field blank.
		flatNumberField.setText(savedPrefs.getString("fbdnumber_csf", ""));
		buildingNameField.setText(savedPrefs.getString("nameofbuildvillage_csf", ""));
		System.out.println("print3");
		roadPostField.setText(savedPrefs.getString("rslpost_csf", ""));

		pincodeField.setText(savedPrefs.getString("pinzcode_csf", ""));

		zipCodeField.setText(savedPrefs.getString("zipzcode_csf", ""));
		System.out.println("print3");
		altSubdivField.setText(savedPrefs.getString("altsubdiv_csf", ""));
		townCityField.setText(savedPrefs.getString("tcd_csf", ""));

		nameOfOfficeField.setText(savedPrefs.getString("nameofoffice_csf", ""));
		areaStdCodeField.setText(savedPrefs.getString("areastdcode_csf", ""));
		telephoneMobileField.setText(savedPrefs.getString("telemobile_csf", ""));

		emailField.setText(savedPrefs.getString("emailid_csf", ""));
		aadhaarNumberField.setText(savedPrefs.getString("aadharnoS_csf", ""));
		nameOnAadhaarField.setText(savedPrefs.getString("nameonaadhar_csf", ""));
		dobField.setText(savedPrefs.getString("dob_onaadhar_csf", ""));

		// Consent is restored only in eSign or eKYC mode and defaults to unticked. In plain mode
		// the box keeps its layout state.
		if (CSFActivity.flagEsign.equals("True") || CSFActivity.flagEkyc.equals("True")) {
			aadhaarConsentCheck.setChecked(savedPrefs.getBoolean("csf_aadhaar_consent", false));
		}

		otherFlatNumberField.setText(savedPrefs.getString("oth_fbdnumber_csf", ""));
		otherBuildingNameField.setText(savedPrefs.getString("oth_nameofbuildvillage_csf", ""));
		otherRoadPostField.setText(savedPrefs.getString("oth_rslpost_csf", ""));
		otherAltSubdivField.setText(savedPrefs.getString("oth_altsubdiv_csf", ""));
		otherTownCityField.setText(savedPrefs.getString("oth_tcd_csf", ""));

		// The second address keeps its pincode and zip under "pinzcode_csf1" and "zipzcode_csf2".
		// onClick writes these keys only when the other-address box is ticked.
		otherPincodeField.setText(savedPrefs.getString("pinzcode_csf1", ""));
		otherZipCodeField.setText(savedPrefs.getString("zipzcode_csf2", ""));


	}

	/**
	 * Dispatches on the clicked view's id. The two branches are independent ifs, and each click
	 * matches at most one of them.
	 */
	@Override
	public void onClick(View v) {
		// Button actions


		// DOB Picker Button - calls date picker dialog
		if (v.getId() == R.id.csfAddressDobPickerButton) {
			// The picker fragment reports the chosen date through setDateSetListener, so the
			// result arrives in onDateSet on this fragment.
			DatePickerFragment dobPickerFragment = new DatePickerFragment();
			dobPickerFragment.setDateSetListener(this);

			dobPickerFragment.show(getFragmentManager(), "date");


		}


		// Next button - validates the address details and saves them
		if (v.getId() == R.id.otherAddressNextButton) {
			// flag1 collects failures of the main address, contact, Aadhaar, consent and spinner
			// checks. flag2 collects failures of the second address. Checks only ever set a flag
			// to false, so every faulty field gets its error in one pass, and nothing is saved
			// unless both flags stay true.
			boolean flag1 = true, flag2 = true;
			// Recomputed from the box because a box ticked by restoreSavedValues never ran the
			// listener that sets this flag.
			if (otherAddressCheck.isChecked()) {
				otherAddrFlag = "Y";
			} else {
				otherAddrFlag = "N";
			}
			if (otherAddrFlag.equals("Y")) {
				// Counts the filled lines among address 1 to 4, and at least two are needed.
				// Address 1 is mandatory, and each non-empty line must differ, ignoring case, from
				// the other three. "12", "", "MG ROAD", "" counts 2 and passes. "12" alone counts
				// 1 and puts the count error on address 1. "A1" and "a1" mark each other. Address
				// 3 counts as empty when it holds only spaces.
				int flagforrepaa = 0;

				//Address 1
				if (otherFlatNumberField.getText().toString().equalsIgnoreCase("")) {
					otherFlatNumberField.setError("Field cannot be empty");
					flag2 = false;
					flagforrepaa = 0;
				} else {
					if (otherFlatNumberField.getText().toString().equalsIgnoreCase(otherAltSubdivField.getText().toString()) |
							otherFlatNumberField.getText().toString().equalsIgnoreCase(otherRoadPostField.getText().toString()) |
							otherFlatNumberField.getText().toString().equalsIgnoreCase(otherBuildingNameField.getText().toString())
					) {
						otherFlatNumberField.setError("Field cannot be same to other address Field.");
						flag2 = false;
					}

					flagforrepaa++;
				}
				//Address 2
				if (!otherBuildingNameField.getText().toString().equalsIgnoreCase("")) {
					if (otherBuildingNameField.getText().toString().equalsIgnoreCase(otherFlatNumberField.getText().toString()) |
							otherBuildingNameField.getText().toString().equalsIgnoreCase(otherRoadPostField.getText().toString()) |
							otherBuildingNameField.getText().toString().equalsIgnoreCase(otherAltSubdivField.getText().toString())) {
						otherBuildingNameField.setError("Field cannot be same to other address Field.");
						flag2 = false;
					}

					flagforrepaa++;
				}

				//address 3
				if (!otherRoadPostField.getText().toString().trim().equalsIgnoreCase("")) {
					if (otherRoadPostField.getText().toString().equalsIgnoreCase(otherFlatNumberField.getText().toString()) |
							otherRoadPostField.getText().toString().equalsIgnoreCase(otherBuildingNameField.getText().toString()) |
							otherRoadPostField.getText().toString().equalsIgnoreCase(otherAltSubdivField.getText().toString())) {
						otherRoadPostField.setError("Field cannot be same to other addres Field.");
						flag2 = false;
					}

					flagforrepaa++;
				}
				//Address 4
				if (!otherAltSubdivField.getText().toString().equalsIgnoreCase("")) {
					if (otherAltSubdivField.getText().toString().equalsIgnoreCase(otherRoadPostField.getText().toString()) |
							otherAltSubdivField.getText().toString().equalsIgnoreCase(otherBuildingNameField.getText().toString()) |
							otherAltSubdivField.getText().toString().equalsIgnoreCase(otherFlatNumberField.getText().toString())) {
						otherAltSubdivField.setError("Field cannot be same to other address Field.");
						flag2 = false;
					}

					flagforrepaa++;
				}
				System.out.println("flagforrepaaflagforrepaaflagforrepaa" + flagforrepaa);
				if (flagforrepaa < 2) {
					otherFlatNumberField.setError("Out of address 1 to address 4, at least two should be mentioned");
					flag2 = false;
				}


				if (otherTownCityField.getText().toString().equalsIgnoreCase("")) {
					otherTownCityField.setError("Field cannot be Empty");
					flag2 = false;
				} else if (!otherTownCityField.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
					otherTownCityField.setError("Please enter valid place");
					flag2 = false;
				}

				// Marks an unchosen spinner by turning its selected view red, showing "Please
				// Select" and setting an error icon. The cast means the spinner's item view must
				// be a TextView.
				if (otherCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
					TextView errorText = (TextView) otherCountrySpinner.getSelectedView();
					errorText.setError("Please Select State");
					errorText.setTextColor(getResources().getColor(R.color.Tomato));
					errorText.setText("Please Select");
					flag2 = false;
				}
				if (otherStateSpinner.getSelectedItem().toString().equals("Please Select")) {
					TextView errorText = (TextView) otherStateSpinner.getSelectedView();
					errorText.setError("Please Select State");
					errorText.setTextColor(getResources().getColor(R.color.Tomato));
					errorText.setText("Please Select");
					flag2 = false;
				}
				// When the other state reads "OTHER", only a zip code is required. Otherwise the
				// pincode must be exactly 6 characters and must not start with 0. "411001" passes,
				// "4110" fails on length and "011001" fails on the first digit.
				if (otherStateSpinner.getSelectedItem().toString().equals("OTHER")) {
					if (otherZipCodeField.length() == 0) {
						otherZipCodeField.setError("Please Enter Zip Code.");
						flag2 = false;
					}
				} else {
					if (otherPincodeField.length() == 0) {
						otherPincodeField.setError("Pincode cannot be Empty");
						flag2 = false;
					} else if (otherPincodeField.length() != 6) {
						otherPincodeField.setError("Please Enter valid Pincode");
						flag2 = false;
					} else if (otherPincodeField.getText().toString().charAt(0) == '0') {
						otherPincodeField.setError("Pincode cannot be start 0");
						flag2 = false;
					}
				}
			}


			// Compares the selected adapter item with plain strings. The office name is required
			// only when the selected item equals "OFFICE", and with any other type an empty name
			// passes.
			boolean
					officeCheck = addressTypeSpinner.getSelectedItem().equals("OFFICE"),

					residenceCheck = addressTypeSpinner.getSelectedItem().equals("RESIDENCE");

			if (nameOfOfficeField.getText().toString().equalsIgnoreCase("") && officeCheck) {
				nameOfOfficeField.setError("Field cannot be empty");
				flag1 = false;
			}


			// Mirrors the second-address rules for the main address but runs only when eKYC is
			// off. In eKYC mode these fields go unchecked whatever address type is chosen.
			if(CSFActivity.flagEkyc.equals("False")){
				int flagforrepaa = 0;

				//Address 1
				if (flatNumberField.getText().toString().equalsIgnoreCase("")) {
					flatNumberField.setError("Field cannot be empty");
					flag1 = false;
					flagforrepaa = 0;
				} else {
					if (flatNumberField.getText().toString().equalsIgnoreCase(altSubdivField.getText().toString()) |
							flatNumberField.getText().toString().equalsIgnoreCase(roadPostField.getText().toString()) |
							flatNumberField.getText().toString().equalsIgnoreCase(buildingNameField.getText().toString())
					) {
						flatNumberField.setError("Field cannot be same to other address Field.");
						flag1 = false;
					}

					flagforrepaa++;
				}
				//Address 2
				if (!buildingNameField.getText().toString().equalsIgnoreCase("")) {
					if (buildingNameField.getText().toString().equalsIgnoreCase(flatNumberField.getText().toString()) |
							buildingNameField.getText().toString().equalsIgnoreCase(roadPostField.getText().toString()) |
							buildingNameField.getText().toString().equalsIgnoreCase(altSubdivField.getText().toString())) {
						buildingNameField.setError("Field cannot be same to other address Field.");
						flag1 = false;
					}

					flagforrepaa++;
				}

				//address 3
				if (!roadPostField.getText().toString().trim().equalsIgnoreCase("")) {
					if (roadPostField.getText().toString().equalsIgnoreCase(flatNumberField.getText().toString()) |
							roadPostField.getText().toString().equalsIgnoreCase(buildingNameField.getText().toString()) |
							roadPostField.getText().toString().equalsIgnoreCase(altSubdivField.getText().toString())) {
						roadPostField.setError("Field cannot be same to other addres Field.");
						flag1 = false;
					}

					flagforrepaa++;
				}
				//Address 4
				if (!altSubdivField.getText().toString().equalsIgnoreCase("")) {
					if (altSubdivField.getText().toString().equalsIgnoreCase(roadPostField.getText().toString()) |
							altSubdivField.getText().toString().equalsIgnoreCase(buildingNameField.getText().toString()) |
							altSubdivField.getText().toString().equalsIgnoreCase(flatNumberField.getText().toString())) {
						altSubdivField.setError("Field cannot be same to other address Field.");
						flag1 = false;
					}

					flagforrepaa++;
				}
				System.out.println("flagforrepaaflagforrepaaflagforrepaa" + flagforrepaa);
				if (flagforrepaa < 2) {
					flatNumberField.setError("Out of address 1 to address 4, at least two should be mentioned");
					flag1 = false;
				}

				// As for the second address: state "OTHER" requires only a zip code, and any other
				// state requires a 6-character pincode that does not start with 0.
				if (stateSpinner.getSelectedItem().toString().equals("OTHER")) {
					if (zipCodeField.length() == 0) {
						zipCodeField.setError("Please Enter Zip Code.");
						flag1 = false;
					}
				} else {
					if (pincodeField.length() == 0) {
						pincodeField.setError("Pincode cannot be Empty");
						flag1 = false;
					} else if (pincodeField.length() != 6) {
						pincodeField.setError("Please Enter valid Pincode");
						flag1 = false;
					} else if (pincodeField.getText().toString().charAt(0) == '0') {
						pincodeField.setError("Pincode cannot be start 0");
						flag1 = false;
					}
				}


				if (townCityField.getText().toString().equalsIgnoreCase("")) {
					townCityField.setError("Field cannot be Empty");
					flag1 = false;
				} else if (!townCityField.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
					townCityField.setError("Please enter valid place");
					flag1 = false;
				}

			}

			// The STD code is required only when the telephone field has text. An empty telephone
			// is reported by the next check instead.
			if ((areaStdCodeField.length() == 0) && !telephoneMobileField.getText().toString().equalsIgnoreCase("")) {
				areaStdCodeField.setError("Field cannot be Empty");
				flag1 = false;
			}


			// The number must be present, at least 10 characters long, and must pass the
			// activity's isNumeric check. A 9-character value fails on length before isNumeric
			// runs.
			if (telephoneMobileField.length() == 0) {
				telephoneMobileField.setError("Telephone/Mobile cannot be Empty");
				flag1 = false;
			} else if (telephoneMobileField.length() < 10) {
				telephoneMobileField.setError("Please enter valid telephone/mobile no.");
				flag1 = false;
			} else if (!(((CSFActivity) getActivity()).isNumeric(telephoneMobileField.getText().toString()))) {
				telephoneMobileField.setError("Enter Valid telephone/mobile No.");
				flag1 = false;
			}

			// The emptiness test uses the trimmed text, but isValidEmail receives the untrimmed
			// text.
			if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
				emailField.setError("Email ID cannot be Empty");
				flag1 = false;
			} else if (!(((CSFActivity) getActivity()).isValidEmail(emailField.getText().toString()))) {
				emailField.setError("Enter Valid Email Id");
				flag1 = false;
			}


			if (savedPrefs.getString("stt_csf", "").equals("Individual")) {
				applicantAge = new DateAgeChecker().getAge(savedPrefs.getString("dob_csf", ""));
			}
			// Decides whether the Aadhaar block is mandatory. It is true only for an Individual
			// with a name, gender or DOB correction flag of "Y", age under 80, state not ASSAM,
			// JAMMU AND KASHMIR or MEGHALAYA, and country INDIA. For example, age 30 in
			// MAHARASHTRA, INDIA with a name correction gives true, while the same applicant at 85
			// or any non-Individual gives false.
			boolean ChangeInAadharAddress = true;
			if (savedPrefs.getString("stt_csf", "")
					.equals("Individual") && ((savedPrefs.getString("name_corr_flag_csf", "").equals("Y")) | (savedPrefs.getString("gen_corr_flag_csf", "").equals("Y")) | (savedPrefs.getString("dob_corr_flag_csf", "").equals("Y")))) {

				System.out.println("individual applicant");
				if (applicantAge < 80 && !(stateSpinner.getSelectedItem().toString().equalsIgnoreCase("ASSAM"))
						&& !(stateSpinner.getSelectedItem().toString().equalsIgnoreCase("JAMMU AND KASHMIR"))
						&& !(stateSpinner.getSelectedItem().toString().equalsIgnoreCase("MEGHALAYA"))
						&& countryNameSpinner.getSelectedItem().toString().equalsIgnoreCase("INDIA")) {
					ChangeInAadharAddress = true;

				} else {
					System.out.println("select state:" + stateSpinner.getSelectedItem().toString());
					ChangeInAadharAddress = false;
				}
			} else {
				System.out.println("Non individual applicant");
				ChangeInAadharAddress = false;
			}

			// Covers the case where Aadhaar is not required and none was entered. If either mode
			// flag is not "False", a number is still demanded, with the same error whether or not
			// the Aadhaar correction box is ticked. In plain mode the name and date on Aadhaar are
			// blanked and the error cleared, so they are saved empty along with the empty number.
			if (!ChangeInAadharAddress && aadhaarNumberField.getText().toString().trim().length() == 0) {

				if (!CSFActivity.flagEsign.equals("False") || !CSFActivity.flagEkyc.equals("False")) {

					if (aadhaarCheck.isChecked()) {
						aadhaarNumberField.setError("Please Enter Your Aadhaar Number");
						flag1 = false;
						System.out.println("error message of aadhar");
					} else {
						aadhaarNumberField.setError("Please Enter Your Aadhaar Number");
						flag1 = false;
						System.out.println("error message of aadhar");
					}
				} else {
					nameOnAadhaarField.setText("");
					dobField.setText("");
					aadhaarNumberField.setError(null);
				}

			} else if (aadhaarNumberField.getText().toString().trim().length() == 0) {
				aadhaarNumberField.setError("Please Enter Aadhar Number");
				flag1 = false;
			} else if (aadhaarNumberField.getText().toString().trim().length() != 12) {
				aadhaarNumberField.setError("Enter Correct AadharNumber");
				flag1 = false;
			} else if (!(nameOnAadhaarField.getText().toString().trim().equalsIgnoreCase(""))) {
				if (aadhaarNumberField.getText().toString().charAt(0) == '0') {
					aadhaarNumberField.setError("AadharNumber cannot be start 0");
					flag1 = false;

				}

			} else {
				nameOnAadhaarField.setError("Please Enter Name on AADHAAR Card");
				flag1 = false;
			}

			// Consent is mandatory in eSign and eKYC modes. A ticked box clears any earlier error
			// so that a fresh press does not show a stale mark.
			if (CSFActivity.flagEsign.equals("True") || CSFActivity.flagEkyc.equals("True")) {
				if (!aadhaarConsentCheck.isChecked()) {
					aadhaarConsentCheck.setError(getResources().getString(R.string.aadhaar_consent_error));
					flag1 = false;
				} else {
					aadhaarConsentCheck.setError(null);
				}
			}

			System.out.println("aadhaar checkbox is checked:" + aadhaarCheck.isChecked());
			// A ticked Aadhaar correction box demands a number whatever the earlier Aadhaar rules
			// decided.
			if (aadhaarCheck.isChecked() && aadhaarNumberField.getText().toString().trim().length() == 0) {
				System.out.println("aadhaar checkbox is checked in if:" + aadhaarCheck.isChecked());
				aadhaarNumberField.setError("Please Enter Your Aadhaar Number");
				System.out.println("error message of aadhar");
				flag1 = false;
			}

			// The country code must be chosen in every mode. Country and state are checked only
			// when eKYC is off, matching the address-type listener that resets and locks them in
			// eKYC mode.
			if (countryCodeSpinner.getSelectedItem().toString().equals("Please Select")) {

				TextView errorText = (TextView) countryCodeSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.Tomato));
				errorText.setText("Please Select");
				flag1 = false;
			}

			if (countryNameSpinner.getSelectedItem().toString().equals("Please Select") && CSFActivity.flagEkyc.equals("False")) {

				TextView errorText = (TextView) countryNameSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.Tomato));
				errorText.setText("Please Select");
				flag1 = false;
			}

			if (stateSpinner.getSelectedItem().toString().equals("Please Select") && CSFActivity.flagEkyc.equals("False")) {

				TextView errorText = (TextView) stateSpinner.getSelectedView();
				errorText.setError("Please Select State");
				errorText.setTextColor(getResources().getColor(R.color.Tomato));
				errorText.setText("Please Select");
				flag1 = false;
			}

			// Positions are captured even when validation fails, but they are written only in the
			// success branch below.
			selectedGenderPos = genderSpinner.getSelectedItemPosition();
			selectedAddressTypePos = addressTypeSpinner.getSelectedItemPosition();
			selectedCountryCodePos = countryCodeSpinner.getSelectedItemPosition();
			selectedCountryNamePos = countryNameSpinner.getSelectedItemPosition();
			selectedStatePos = stateSpinner.getSelectedItemPosition();
			selectedOtherCountryPos = otherCountrySpinner.getSelectedItemPosition();
			selectedOtherStatePos = otherStateSpinner.getSelectedItemPosition();
			System.out.println("!flag1!flag1" + !flag1);
			System.out.println("!flag1:-" + !flag1 + "flag2:-" + flag2);
			// On success every value is staged on one editor and written by commit, which writes
			// synchronously. The data is therefore stored before the activity is asked to show the
			// confirmation fragment. On failure nothing is written and the marked errors stay
			// visible.
			if (flag1 && flag2) {
				System.out.println("!flag1!flag1else" + !flag1);
				SharedPreferences.Editor addressPrefsEditor = savedPrefs.edit();


				// SAVING ALL EDIT TEXT FIELDS INTO SHARED PREFERENCES
				addressPrefsEditor.putString("fbdnumber_csf", flatNumberField.getText().toString());
				addressPrefsEditor.putString("nameofbuildvillage_csf", buildingNameField.getText().toString());
				addressPrefsEditor.putString("rslpost_csf", roadPostField.getText().toString());
				// For state "OTHER", the pincode key receives the fixed "999999" and the zip key
				// receives the typed zip. Otherwise the zip key is emptied and the typed pincode
				// stored, so only one of the two keys carries user input.
				if (stateSpinner.getSelectedItem().toString().equals("OTHER")) {
					addressPrefsEditor.putString("pinzcode_csf", "999999");
					addressPrefsEditor.putString("zipzcode_csf", zipCodeField.getText().toString());
				} else {
					addressPrefsEditor.putString("zipzcode_csf", "");
					addressPrefsEditor.putString("pinzcode_csf", pincodeField.getText().toString());
				}

				addressPrefsEditor.putString("altsubdiv_csf", altSubdivField.getText().toString());
				addressPrefsEditor.putString("tcd_csf", townCityField.getText().toString());
				addressPrefsEditor.putString("nameofoffice_csf", nameOfOfficeField.getText().toString());
				addressPrefsEditor.putString("areastdcode_csf", areaStdCodeField.getText().toString());
				addressPrefsEditor.putString("telemobile_csf", telephoneMobileField.getText().toString());
				addressPrefsEditor.putString("emailid_csf", emailField.getText().toString());
				// The Aadhaar number and the name on Aadhaar are stored trimmed. The other texts
				// are stored exactly as typed.
				addressPrefsEditor.putString("aadharnoS_csf", aadhaarNumberField.getText().toString().trim());
				addressPrefsEditor.putString("nameonaadhar_csf", nameOnAadhaarField.getText().toString().trim());
				addressPrefsEditor.putString("dob_onaadhar_csf", dobField.getText().toString());
				addressPrefsEditor.putInt("spin_gende_onaadhar_prfs", selectedGenderPos);
				// Second-address texts, spinner texts and positions are written only when the box
				// is ticked. When it is not, the oth_ keys and their positions keep whatever they
				// held before.
				if (otherAddrFlag.equals("Y")) {
					addressPrefsEditor.putString("oth_fbdnumber_csf", otherFlatNumberField.getText().toString());
					addressPrefsEditor.putString("oth_nameofbuildvillage_csf", otherBuildingNameField.getText().toString());
					addressPrefsEditor.putString("oth_rslpost_csf", otherRoadPostField.getText().toString());
					addressPrefsEditor.putString("oth_altsubdiv_csf", otherAltSubdivField.getText().toString());
					addressPrefsEditor.putString("oth_tcd_csf", otherTownCityField.getText().toString());

					if (otherStateSpinner.getSelectedItem().toString().equals("OTHER")) {
						addressPrefsEditor.putString("pinzcode_csf1", "999999");
						addressPrefsEditor.putString("zipzcode_csf2", otherZipCodeField.getText().toString());
					} else {
						addressPrefsEditor.putString("zipzcode_csf2", "");
						addressPrefsEditor.putString("pinzcode_csf1", otherPincodeField.getText().toString());
					}


					// A spinner left at "Please Select" is stored as an empty string, here and for
					// the main spinners, while its position is still stored as selected.
					if (otherCountrySpinner.getSelectedItem().toString().equals("Please Select")) {
						addressPrefsEditor.putString("oth_countryname_csf", "");
					} else {
						addressPrefsEditor.putString("oth_countryname_csf", otherCountrySpinner.getSelectedItem().toString());
					}

					if (otherStateSpinner.getSelectedItem().toString().equals("Please Select")) {
						addressPrefsEditor.putString("oth_StUnionTerritory_csf", "");
					} else {
						addressPrefsEditor.putString("oth_StUnionTerritory_csf", otherStateSpinner.getSelectedItem().toString());
					}

					addressPrefsEditor.putInt("spin_countryname_oth_prfs", selectedOtherCountryPos);
					addressPrefsEditor.putInt("spin_StUnionTerritory_oth_prfs", selectedOtherStatePos);

				}


				// END SHARED PREFERENCE STORING

				//ADDING SPINNER VALUES
				addressPrefsEditor.putString("addressforcom_csf", addressTypeSpinner.getSelectedItem().toString());
				if (countryCodeSpinner.getSelectedItem().toString().equals("Please Select")) {
					addressPrefsEditor.putString("countrycode_csf", "");
				} else {
					addressPrefsEditor.putString("countrycode_csf", countryCodeSpinner.getSelectedItem().toString());
				}
				if (countryNameSpinner.getSelectedItem().toString().equals("Please Select")) {
					addressPrefsEditor.putString("countryname_csf", "");
				} else {
					addressPrefsEditor.putString("countryname_csf", countryNameSpinner.getSelectedItem().toString());
				}
				if (stateSpinner.getSelectedItem().toString().equals("Please Select")) {
					addressPrefsEditor.putString("StUnionTerritory_csf", "");
				} else {
					addressPrefsEditor.putString("StUnionTerritory_csf", stateSpinner.getSelectedItem().toString());
				}
				if (CSFActivity.flagEsign.equals("True") || CSFActivity.flagEkyc.equals("True")) {
					addressPrefsEditor.putBoolean("csf_aadhaar_consent", aadhaarConsentCheck.isChecked());
				}

				// END ADDING SPINNER VALUES

				//SETTING CHECKBOX FIELDS

				addressPrefsEditor.putString("commun_corr_flag_csf", commCorrFlag);
				addressPrefsEditor.putString("uid_corr_flag_csf", uidCorrFlag);

				addressPrefsEditor.putString("oth_add_corr_flag_csf", otherAddrFlag);

				addressPrefsEditor.putString("tel_corr_flag_csf", telCorrFlag);

				// Stored positions let restoreSavedValues reselect the same entries on the next
				// visit. The texts stored alongside them carry the readable values.
				addressPrefsEditor.putInt("spin_addressforcom_prfs", selectedAddressTypePos);

				addressPrefsEditor.putInt("spin_countrycode_prfs", selectedCountryCodePos);

				addressPrefsEditor.putInt("spin_countryname_prfs", selectedCountryNamePos);

				addressPrefsEditor.putInt("spin_StUnionTerritory_prfs", selectedStatePos);
				System.out.println("zip" + zipCodeField.getText().toString() + "pin" +
						pincodeField.getText().toString() + "zip1" + otherZipCodeField.getText().toString()
						+ "pin1" + otherPincodeField.getText().toString());
				// Reads from savedPrefs before commit, so it shows the previously saved values,
				// not the ones staged on the editor.
				System.out.println("zip" + savedPrefs.getString("zipzcode_csf", "") + "pin" +
						savedPrefs.getString("pinzcode_csf", "") + "zip1" + savedPrefs.getString("zipzcode_csf2", "")
						+ "pin1" + savedPrefs.getString("pinzcode_csf1", ""));

				addressPrefsEditor.commit();
				((CSFActivity) getActivity()).showFragment(new ConfirmationFragment());
			} else {
				System.out.println("!flag1:-" + !flag1 + "flag2:-" + flag2);
			}
		}
	}

	/**
	 * Receives the picker's date, where Calendar months start at 0. Year 1990, month 0, day 5
	 * becomes "05/01/1990". The 10-character result reaches the date watcher, which inserts no
	 * separator at that length.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		SimpleDateFormat format;
		format = new SimpleDateFormat("dd/MM/yyyy");
		String formattedDate = format.format(calendar.getTime());
		dobField.setText(formattedDate);
	}
}
