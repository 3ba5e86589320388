/*
 * Collects and validates an applicant's names, other names, parents' names, date of birth and name
 * on card in an Android fragment hosted by the ReGenPAN activity, using that activity's static
 * sessionData and tempData maps as the shared store. onCreateView marks the window secure and
 * inflates the layout. onViewCreated then binds every widget, installs input filters and
 * listeners, and ends with populateFields, which copies saved sessionData values into the widgets,
 * so the views must be bound before that call. Pressing the next button runs onClick, which checks
 * every field, marks each failure with setError and, only when nothing failed, writes the values
 * back into sessionData and asks the activity to show AddressDetailsFragment2. The date field can
 * be typed, with slashes inserted as the user types, or filled from a DatePickerFragment through
 * onDateSet.
 */
package unnamed;

import static com.raltalio.onlinepan.RegeneratePan.ReGenPAN.sessionData;
import static com.raltalio.onlinepan.RegeneratePan.ReGenPAN.tempData;

import android.app.Activity;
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the click listener for both the next button and the date picker trigger, and as the
 * date-set callback for DatePickerFragment, so onClick and onDateSet serve several views and tell
 * them apart by view id.
 */
public class ApplicantDetailsFragment extends Fragment implements OnClickListener,DatePickerDialog.OnDateSetListener {
	/**
	 * Several of these spinners are bound in onViewCreated to the same view id and so refer to one
	 * widget: titleSpinner and applicantTitleSpinner share an id, as do sexSpinner and
	 * genderSpinner, otherNameSpinner and otherNameFlagSpinner, and otherStatusSpinner and
	 * applicantStatusSpinner. A selection made through one name is seen through the other.
	 */
	public Spinner titleSpinner, genderSpinner, sexSpinner, otherNameSpinner, otherNameFlagSpinner, otherStatusSpinner, applicantTitleSpinner, applicantStatusSpinner, parentTypeSpinner, singleParentSpinner;
	/**
	 * extraNameField1, extraNameField2 and extraNameField3 are bound to the same ids as
	 * otherLastNameField, otherFirstNameField and otherMiddleNameField, so each pair is one
	 * EditText reached under two names.
	 */
	public EditText dobField, lastNameField, firstNameField, middleNameField, nameOnCardField, otherLastNameField, otherFirstNameField, otherMiddleNameField, fatherLastNameField, fatherFirstNameField, fatherMiddleNameField, motherLastNameField, motherFirstNameField, motherMiddleNameField, extraNameField1, extraNameField2, extraNameField3;

	/**
	 * Set to true by the date field's key listener on a delete key press and to false on any other
	 * key event.
	 */
	public boolean deleteKeyPressed = false;
	/**
	 * Holds the date field's text length as last seen by its TextWatcher; the watcher compares it
	 * with 2 and 5 to decide where a slash goes.
	 */
	public int dobLength;
	public Button nextButton;
	/**
	 * Scratch state shared by every "Pvt Ltd" check in onClick: each check loop overwrites
	 * containsPvtLtd, and pvtLtdIndex keeps the index of the matched spelling so the error message
	 * can quote it. The values left behind describe only the last field checked.
	 */
	public boolean containsPvtLtd = false;
	public int pvtLtdIndex = 0;

	/**
	 * Filled from the known_words string array in onViewCreated. onClick accepts a one- or
	 * two-character name only when it equals one of these words exactly, and rejects a multi-word
	 * name that contains one of them, so onClick must not run before onViewCreated.
	 */
	public String[] knownWords = null;

	/**
	 * Shows a non-cancellable dialog for an EKYC form whose date of birth was reported as "wrong".
	 * onClick calls it after clearing the date field; the dialog's only button sets dobInvalid
	 * before dismissing, so the flag becomes true only once the user acknowledges.
	 */
	public final void showEkycDobDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder
				.setMessage(R.string.dobdiffmesekyc)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dobInvalid=true;
								dialog.dismiss();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Same as showEkycDobDialog, but with the message used for an ESIGN form. onClick picks
	 * between the two by the form_type value in tempData.
	 */
	public final void showEsignDobDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder
				.setMessage(R.string.dobdiffmesesign)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dobInvalid=true;
								dialog.dismiss();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Shows the three other-name fields and otherStatusSpinner when the flag spinner reads exactly
	 * "Yes", and hides them with GONE, so they take no layout space, when it reads "No". Any other
	 * item text leaves visibility as it was. Called through triggerOtherNameUpdate from the flag
	 * spinner's selection listener, including the initial selection a Spinner reports after
	 * layout, so the restored flag decides the starting visibility.
	 */
	public final void updateOtherNameVisibility() {
		if (otherNameFlagSpinner.getSelectedItem().equals("Yes")) {
			otherLastNameField.setVisibility(View.VISIBLE);
			otherFirstNameField.setVisibility(View.VISIBLE);
			otherMiddleNameField.setVisibility(View.VISIBLE);
			otherStatusSpinner.setVisibility(View.VISIBLE);
		} else if (otherNameFlagSpinner.getSelectedItem().equals("No")) {
			otherLastNameField.setVisibility(View.GONE);
			otherFirstNameField.setVisibility(View.GONE);
			otherMiddleNameField.setVisibility(View.GONE);
			otherStatusSpinner.setVisibility(View.GONE);
		}
	}
	/**
	 * Warning dialog shown when a name field loses focus while containing "limited". It only
	 * informs: OK dismisses it, and nothing is recorded or blocked, so the real rejection still
	 * happens in onClick.
	 */
	public final void showValidationWarning(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.name_warning).setTitle("WARNING").setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Copied from tempData's auth_sts and auth_type entries when the view is created.
	 */
	public String authStatus="";
	public String authType = "";
	/**
	 * Becomes true when either date-of-birth dialog is acknowledged, or when checkAge returns
	 * "wrong" for a form type that is neither ESIGN nor EKYC. In that last case the date is kept
	 * and does not block saving. Nothing in this class sets it back to false.
	 */
	public boolean dobInvalid = false;
    

	/**
	 * Adds FLAG_SECURE to the host activity's window before inflating. The flag belongs to the
	 * whole window, so it keeps the activity's content out of screenshots and non-secure displays
	 * for as long as the window has it, not only while this fragment shows. This class never
	 * clears it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Activity activity = getActivity();
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		return inflater.inflate(R.layout.fragment_applicant_details, container, false);
	}

	/**
	 * Restores the form from sessionData; the keys it reads are the ones onClick writes on a
	 * successful save, so a user returning to this step sees the last saved values. Every value
	 * goes through toString, so each key is expected to be present in the map. Called at the end
	 * of onViewCreated, after every widget is bound and listener installed.
	 */
	public final void populateFields() {


		// Parent type is restored by position, matching how onClick saves it: "M", in any case,
		// selects position 1, and any other value, including the empty string saved for
		// non-individual applicants, selects position 0.
		if(!sessionData.get("Reg_mth_fth_flag").toString().equals(null)) {
			if (sessionData.get("Reg_mth_fth_flag").toString().equalsIgnoreCase("M")) {
				parentTypeSpinner.setSelection(1);
			} else
			{
				parentTypeSpinner.setSelection(0);
			}
		}
		else {
			parentTypeSpinner.setSelection(-1);
		}

		// "Y" selects single-parent position 1 and anything else selects position 2, the two
		// positions onClick saves as "Y" and "N". The single-parent listener then reacts to this
		// selection once Android reports it.
		if(!sessionData.get("Reg_singleParentFlag").toString().equals(null)) {
			if(sessionData.get("Reg_singleParentFlag").toString().equalsIgnoreCase("Y")) {
				singleParentSpinner.setSelection(1);
			} else {
				singleParentSpinner.setSelection(2);
			}
		}
		else {
			singleParentSpinner.setSelection(-1);
		}
		// Text is restored before the dropdowns, and the restored date goes through the date
		// field's TextWatcher. A saved "dd/MM/yyyy" value has length 10, so no slash is inserted.
		lastNameField.setText(sessionData.get("Reg_appl_lname").toString());
		firstNameField.setText(sessionData.get("Reg_appl_fname").toString());
		middleNameField.setText(sessionData.get("Reg_appl_mname").toString());
		nameOnCardField.setText(sessionData.get("Reg_nameoncard").toString());

		dobField.setText(sessionData.get("Reg_dob").toString());

		otherLastNameField.setText(sessionData.get("Reg_oth_lname").toString());
		otherFirstNameField.setText(sessionData.get("Reg_oth_fname").toString());
		otherMiddleNameField.setText(sessionData.get("Reg_oth_mname").toString());
		fatherLastNameField.setText(sessionData.get("Reg_fth_lname").toString());
		fatherFirstNameField.setText(sessionData.get("Reg_fth_fname").toString());
		fatherMiddleNameField.setText(sessionData.get("Reg_fth_mname").toString());
		motherLastNameField.setText(sessionData.get("Reg_mth_lname").toString());
		motherFirstNameField.setText(sessionData.get("Reg_mth_fname").toString());
		motherMiddleNameField.setText(sessionData.get("Reg_mth_mname").toString());

		// findSpinnerIndexOrZero belongs to the host activity. It is given the saved title text,
		// and its result is used directly as the selection index.
		if(!sessionData.get("Reg_appl_title").toString().equals(null)) {
			int index = ((ReGenPAN) getActivity()).findSpinnerIndexOrZero(applicantTitleSpinner, sessionData.get("Reg_appl_title").toString());
			applicantTitleSpinner.setSelection(index);
		}
		else {
			applicantTitleSpinner.setSelection(-1);
		}
		// Only "Y" (any case) selects position 1 of the other-name flag; anything else selects 0.
		// onClick saves "Y" when the selected item reads "Yes" and "N" otherwise.
		if(sessionData.get("Reg_oth_nm_flag").toString().equalsIgnoreCase("Y")) {
			otherNameSpinner.setSelection(1);
		} else
		{
			otherNameSpinner.setSelection(0);
		}

		// Restores applicant status and gender by text through the activity's index lookup, as for
		// the title above. onClick never writes Reg_appl_sts back, so this spinner only reflects
		// the stored status.
		if(!sessionData.get("Reg_appl_sts").toString().equals(null)) {
			int index1 = ((ReGenPAN) getActivity()).findSpinnerIndexOrZero(applicantStatusSpinner, sessionData.get("Reg_appl_sts").toString());
			applicantStatusSpinner.setSelection(index1);
		}
		else {
			applicantStatusSpinner.setSelection(-1);
		}
		if(!sessionData.get("Reg_gender").toString().equals(null)) {
			int index2 = ((ReGenPAN) getActivity()).findSpinnerIndexOrZero(genderSpinner, sessionData.get("Reg_gender").toString());
			genderSpinner.setSelection(index2);
		}
		else {
			genderSpinner.setSelection(-1);
		}
	}

	/**
	 * Binds every widget, applies upper-case and length filters, installs all listeners, and
	 * finally restores saved data. populateFields must stay last: it uses the bound fields, and
	 * its spinner selections are meant to reach the listeners installed above it.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((ReGenPAN)getActivity()).updateButtonStates();

		TextView name_text = (TextView) view.findViewById(R.id.textView4_1);
		name_text.setText(Html.fromHtml("<font color=#000000>Full Name</font><font color=#DB1F2F>*</font>"));

		TextView name_text1 = (TextView) view.findViewById(R.id.textView4_1);
		TextView gender = (TextView) view.findViewById(R.id.textView202);
		TextView pan_name_text = (TextView) view.findViewById(R.id.textView4_9);
		TextView fathername = (TextView) view.findViewById(R.id.editText8_b);


		// Loaded before any click can happen; every name check in onClick loops over this array.
		knownWords = getResources().getStringArray(R.array.known_words);


		name_text1.setText("");
		gender.setText("");
		pan_name_text.setText("");
		fathername.setText("");

		// Label text is set with Html.fromHtml so the asterisk after each label gets its own font
		// colour from the markup. name_text and name_text1 are the same TextView, so the label is
		// simply set again here.
		name_text1.setText(Html.fromHtml("<font color=#000000>Full Name</font><font color=#DB1F2F>*</font>"));
		pan_name_text.setText(Html.fromHtml("<font color=#000000>Name on Card</font><font color=#DB1F2F>*</font>"));
		gender.setText(Html.fromHtml("<font color=#000000>Gender</font><font color=#DB1F2F>*</font>"));
		fathername.setText(Html.fromHtml("<font color=#000000>Father&apos;s Name(Only &apos;Individal&apos; applicants:Even married woman should fill in father&apos;s name only)</font><font color=#DB1F2F>*</font>"));

		// The date trigger view shares this fragment's onClick with the next button; onClick
		// checks the view id to tell them apart.
		view.findViewById(R.id.editText3_1).setOnClickListener(this);

		// otherStatusSpinner and applicantStatusSpinner are both looked up by the same id here, so
		// they are one widget.
		otherStatusSpinner = (Spinner) view.findViewById(R.id.qr);

		genderSpinner = (Spinner) view.findViewById(R.id.textView20m);
		otherNameSpinner = (Spinner) view.findViewById(R.id.tiffin);

		applicantTitleSpinner = (Spinner) view.findViewById(R.id.txtattachment);
		applicantStatusSpinner = (Spinner) view.findViewById(R.id.qr);
		parentTypeSpinner = (Spinner) view.findViewById(R.id.tiffinm);
		singleParentSpinner = (Spinner) view.findViewById(R.id.tiff);


		
		// Each name field upper-cases typed input and caps its length: 25 characters for name
		// parts and 75 for the name on card. Because of AllCaps, the upper-case-only patterns in
		// onClick are not tripped by lower-case typing.
		lastNameField = (EditText) view.findViewById(R.id.et4);
		lastNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

		firstNameField = (EditText) view.findViewById(R.id.editText1);

		firstNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

		middleNameField = (EditText) view.findViewById(R.id.et4_1);

		middleNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

		nameOnCardField = (EditText) view.findViewById(R.id.editText4_2);
		nameOnCardField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(75)});
		fatherLastNameField = (EditText) view.findViewById(R.id.editText5);
		fatherLastNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		fatherFirstNameField = (EditText) view.findViewById(R.id.editText2);
		fatherFirstNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		fatherMiddleNameField = (EditText) view.findViewById(R.id.editText4_3);
		fatherMiddleNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		motherLastNameField = (EditText) view.findViewById(R.id.editText6);
		motherLastNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		motherFirstNameField = (EditText) view.findViewById(R.id.editText3);
		motherFirstNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		motherMiddleNameField = (EditText) view.findViewById(R.id.editText4_4);
		motherMiddleNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
//		extraNameField1 is first other lastname
		extraNameField1= (EditText) view.findViewById(R.id.editText7);
		extraNameField1.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
//		extraNameField2 is first other firstname
		extraNameField2= (EditText) view.findViewById(R.id.editText4);
		extraNameField2.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
//		extraNameField3 is first other middlename
		extraNameField3= (EditText) view.findViewById(R.id.editText4_5);
		extraNameField3.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});

		// Bound to the same id as otherNameSpinner above. Its listener, set further down, drives
		// the visibility of the other-name fields.
		otherNameFlagSpinner = (Spinner) view.findViewById(R.id.tiffin);
		otherLastNameField = (EditText) view.findViewById(R.id.editText7);
		otherLastNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		otherFirstNameField = (EditText) view.findViewById(R.id.editText4);
		otherFirstNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		otherMiddleNameField = (EditText) view.findViewById(R.id.editText4_5);
		otherMiddleNameField.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new InputFilter.LengthFilter(25)});
		 // The next button runs the whole validate-and-save path in onClick.
		 nextButton = (Button) view.findViewById(R.id.button1);
		nextButton.setOnClickListener(this);
		
		dobField = (EditText) view.findViewById(R.id.editText13_12);
		// Reads the auth_sts and auth_type entries of the activity's shared tempData; toString
		// expects both keys to be present.
		authStatus = ReGenPAN.tempData.get("auth_sts").toString();
		authType = ReGenPAN.tempData.get("auth_type").toString();

		// auto-insert the '/' separators while the date is typed
		dobField.addTextChangedListener(new TextWatcher() {
			// Runs after every edit, including its own slash insertion, which calls it again. The
			// cursor is moved to the end first, so the slash is always appended. Typing 1 and 5
			// gives "15" (length 2) and a slash is added, giving "15/". The nested call sees
			// length 3 and adds nothing. Typing 0 and 6 then gives "15/06/", and four year digits
			// complete "15/06/1990".
			public void afterTextChanged(Editable s) {
				String dateString = dobField.getText().toString();


				dobLength = s.length();
				dobField.setSelection(dobLength);
				// A slash is inserted only when the length lands exactly on 2 or 5. Pasting or
				// deleting across those lengths does not add one, which is why onClick still
				// checks positions 2 and 5 itself.
				if(dobLength == 2 || dobLength == 5) {
					int selStart = dobField.getSelectionStart();

					int selEnd = dobField.getSelectionEnd();

					dobField.getText().insert(selStart, "/");
				}}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}});
		// A delete key press clears the whole date rather than one character. Deleting one
		// character from "15/06/" would leave length 5, and the TextWatcher would put the slash
		// straight back, so the user could never remove it.
		dobField.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
					deleteKeyPressed = true;
					dobField.setText("");

					System.out.println("deleteitrue");

				} else {
					deleteKeyPressed = false;
					System.out.println("deleteifalse");

				}
				// Returning false lets the key event continue to the EditText's own handling after
				// the field has been cleared.
				return false;
			}

		});

		// These two names are bound to the same widgets as applicantTitleSpinner and
		// genderSpinner, so the title listener below changes the gender spinner that onClick
		// saves.
		titleSpinner = (Spinner) view.findViewById(R.id.txtattachment);
		sexSpinner = (Spinner) view.findViewById(R.id.textView20m);

		otherStatusSpinner = (Spinner) view.findViewById(R.id.qr);
		titleSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// When the selected title text already agrees with its position, gender is left
				// alone: SHRI at position 0 or 2, KUMARI or SMT at position 1 or 2. Otherwise
				// gender is forced by position alone: 0 and 2 select gender position 1, and 1
				// selects gender position 0. For example, a title at position 1 whose text is
				// neither KUMARI nor SMT sets gender to position 0.
				if((position==0 || position==2) && titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SHRI")) {
					// title already matches, gender left unchanged
				}
				else if((position == 1 || position == 2) && (titleSpinner.getSelectedItem().toString().equalsIgnoreCase("KUMARI") || titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SMT"))) {
					// title already matches, gender left unchanged
				}
				else {
					if (titleSpinner.getSelectedItemPosition() == 0) {
						sexSpinner.setSelection(1);
					}
					if (titleSpinner.getSelectedItemPosition() == 1) {
						sexSpinner.setSelection(0);
					}
					if (titleSpinner.getSelectedItemPosition() == 2) {
						sexSpinner.setSelection(1);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Every selection change, including the one made when the form is restored, re-applies the
		// other-name visibility rule.
		otherNameFlagSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				System.out.println("IOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO????????????????");
				triggerOtherNameUpdate(ApplicantDetailsFragment.this);
			}

			@Override public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		//names copied to name on card


		final String space = getActivity().getResources().getString(R.string.space_string);
		// When any of the three applicant name fields loses focus, the name on card is rebuilt as
		// first, middle and last joined by the space_string resource and trimmed. This overwrites
		// anything typed into the name-on-card field by hand. With an empty middle name, two
		// separators end up side by side, and onClick later collapses runs of spaces before
		// checking the card name.
		middleNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				System.out.println("Name on Card:::"+lastNameField.getText().toString()+firstNameField.getText().toString()+middleNameField.getText().toString());

				// Only the losing-focus transition matters. The warning fires when the lower-cased
				// text contains "limited"; that test alone covers "private limited" as well.
				if (!hasFocus) {
					nameOnCardField.setText((firstNameField.getText().toString() + space + middleNameField.getText().toString() + space + lastNameField.getText().toString()).trim());
					if(middleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || middleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())){
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});

		lastNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				System.out.println("Name on Card:::"+lastNameField.getText().toString()+firstNameField.getText().toString()+middleNameField.getText().toString());

				if (!hasFocus) {
					nameOnCardField.setText((firstNameField.getText().toString() + space + middleNameField.getText().toString() + space + lastNameField.getText().toString()).trim());
					if(lastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || lastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())){
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});

		firstNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				System.out.println("Name on Card:::"+lastNameField.getText().toString()+firstNameField.getText().toString()+middleNameField.getText().toString());

				if (!hasFocus) {
					nameOnCardField.setText((firstNameField.getText().toString() + space + middleNameField.getText().toString() + space + lastNameField.getText().toString()).trim());
					if(firstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || firstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())){
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});
		// The other-name and parent name fields only warn on losing focus, in the same way as the
		// applicant fields, and never touch the name on card.
		extraNameField3.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(extraNameField3.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || extraNameField3.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});

		extraNameField1.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(extraNameField1.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || extraNameField1.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});

		extraNameField2.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(extraNameField2.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || extraNameField2.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});


		fatherMiddleNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(fatherMiddleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || fatherMiddleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});
		fatherLastNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(fatherLastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || fatherLastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});
		fatherFirstNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(fatherFirstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || fatherFirstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});


		motherMiddleNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(motherMiddleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || motherMiddleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});
		motherLastNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(motherLastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || motherLastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});
		motherFirstNameField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (!b){
					if(motherFirstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || motherFirstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase())) {
						warnAboutLimitedName(ApplicantDetailsFragment.this);
					}
				}
			}
		});


		// Position 1 is the single-parent answer that populateFields restores from "Y" and that is
		// saved as "Y". It forces the parent type to position 1 and clears and locks the father's
		// name. Any other position unlocks them, and puts the parent type back to 0 only when it
		// was locked by position 1. The selection made in populateFields therefore keeps the
		// parent type restored there.
		singleParentSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Position 1 clears the father's name before disabling the fields, so the emptiness
			// checks in onClick see nothing there and skip the father's name.
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i==1){
					parentTypeSpinner.setSelection(1);
					parentTypeSpinner.setEnabled(false);
					fatherLastNameField.setText("");
					fatherMiddleNameField.setText("");
					fatherFirstNameField.setText("");

					fatherLastNameField.setEnabled(false);
					fatherMiddleNameField.setEnabled(false);
					fatherFirstNameField.setEnabled(false);

				}else{
					// The parent type is reset only when it is still disabled, which happens only
					// after an earlier position-1 selection, so a parent type the user picked
					// freely is kept.
					if (!parentTypeSpinner.isEnabled()) {
						parentTypeSpinner.setSelection(0);
					}
					parentTypeSpinner.setEnabled(true);

					fatherLastNameField.setEnabled(true);
					fatherMiddleNameField.setEnabled(true);
					fatherFirstNameField.setEnabled(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Runs last, so the restored spinner selections reach the listeners installed above.
		populateFields();
	}
	/**
	 * Static bridges used by the anonymous listeners to call the instance methods of the fragment
	 * passed in.
	 */
	public static void triggerOtherNameUpdate(ApplicantDetailsFragment applicantDetailsFragment) {
		applicantDetailsFragment.updateOtherNameVisibility();
	}

	public static void warnAboutLimitedName(ApplicantDetailsFragment applicantDetailsFragment) {
		applicantDetailsFragment.showValidationWarning();
	}

	/**
	 * Handles both click sources by view id. For the next button, every field is checked even
	 * after one fails, so all errors appear together, and isSuccessCheck gates the save at the
	 * end. Each setError on a field replaces that field's earlier message, so only the last
	 * failing check's message is shown.
	 */
	@Override

	public void onClick(View v) {

		if(v.getId() == R.id.button1) {
			// Starts true; any failing check sets it false and nothing sets it true again, so one
			// failure anywhere prevents saving.
			boolean isSuccessCheck = true;
			// The other-name fields are validated only when the flag spinner reads exactly "Yes".
			// Otherwise they are skipped, but their text is still saved.
			if (otherNameFlagSpinner.getSelectedItem().equals("Yes")) {

				// Shared name check, repeated below for each name field. A blank value after
				// trimming counts as empty. Otherwise the text is trimmed, runs of spaces collapse
				// to one, and the normalised text is written back into the field so later checks
				// and the saved value use it.
				if(!otherLastNameField.getText().toString().trim().equalsIgnoreCase(""))
				{
					String otherLastName=otherLastNameField.getText().toString().trim();
					otherLastName = otherLastName.replaceAll(" +", " ");
					otherLastNameField.setText(otherLastName);
					// Three cases follow. 3 to 25 upper-case letters or spaces gets the word
					// checks; 1 or 2 such characters must be a known word; anything else, such as
					// digits or a dot, fails. Last-name fields, but not this one, also allow an
					// apostrophe in both patterns.
					if (otherLastNameField.getText().toString().matches("^[A-Z ]{3,25}$")) {

						// Word checks run only for two or more words. For each known word the
						// inner loop stops at the first word that equals it (code 2), or at the
						// first one- or two-letter word (codes 3 and 4, not applied once code 2 is
						// set). Later known words can raise 3 or 4 to 2 but never lower 2. "A
						// KUMAR" gives code 3; "RAVI KUMAR" with no known-word match stays 1 and
						// passes. If knownWords is empty, the loops never run and every multi-word
						// name passes.
						String otherLastNameStrArray[] = otherLastNameField.getText().toString().split("\\s+");
						int wrong = 1;
						System.out.println("length of words " + otherLastNameStrArray.length);
						if (otherLastNameStrArray.length >= 2) {
							for (String word : knownWords) {

								for (int j = 0; j < otherLastNameStrArray.length; j++) {
									if (word.equals(otherLastNameStrArray[j].toString())) {
										wrong = 2;
										break;

									} else if (otherLastNameStrArray[j].length() == 1 && wrong != 2) {
										wrong = 3;
										break;
									} else if (otherLastNameStrArray[j].length() == 2 && wrong != 2) {
										wrong = 4;
										break;
									}
									System.out.println(word);
								}
							}
							// Code 2 rejects a known word used together with other words; codes 3
							// and 4 both reject initials; code 1 passes.
							if (wrong == 2) {

								otherLastNameField.setError("With Two charactor Name no additional word is accepted in the same field");

								isSuccessCheck = false;
							} else if (wrong == 3) {
								otherLastNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							} else if (wrong == 4) {
								otherLastNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							}
						}
					} else if (otherLastNameField.getText().toString().matches("^[A-Z ]{1,2}$")) {
						// A one- or two-character name passes only if the whole trimmed text
						// equals a known word exactly (case-sensitive). For example, "AB" passes
						// only when "AB" is in known_words.
						int wrong = 1;
						for (String word : knownWords) {

							if (word.equals(otherLastNameField.getText().toString())) {
								wrong = 2;
								break;
							}
							System.out.println(word);
						}
						// The empty branch is the pass case; only the else records a failure.
						if (wrong == 2) {

						} else {
							otherLastNameField.setError("Enter Valid Last name");
							isSuccessCheck = false;
						}
					} else {
						otherLastNameField.setError("Enter Valid Last name");

						isSuccessCheck = false;
					}

					// The spellings are tried in array order, case-insensitively, and the first
					// one contained in the text sets pvtLtdIndex. If none matches, the last
					// assignment leaves containsPvtLtd false. Because "Private" is tried first,
					// "ABC PRIVATE LIMITED" matches index 0.
					String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i=0;i<pvtLtd.length;i++) {
						containsPvtLtd = otherLastNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
						if (containsPvtLtd) {
							pvtLtdIndex=i;
							break;
						}
					}

					// A matched spelling is an error only when the text does not also contain
					// "limited". "ABC PVT LTD" matches "Pvt Ltd" at index 1 and is rejected with
					// that spelling in the message, while "ABC PRIVATE LIMITED" contains "limited"
					// and passes.
					if(!otherLastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !otherLastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
						otherLastNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
						isSuccessCheck = false;
					}
				}else{
					otherLastNameField.setError("Last name cannot be empty!");
					isSuccessCheck = false;
				}

				// The other first name gets the same checks, but it is required only when the
				// other middle name is filled; with both blank it is skipped.
				if(!otherFirstNameField.getText().toString().trim().equalsIgnoreCase(""))
				{
					String otherFirstName=otherFirstNameField.getText().toString().trim();
					otherFirstName = otherFirstName.replaceAll(" +", " ");
					otherFirstNameField.setText(otherFirstName);
					if (otherFirstNameField.getText().toString().matches("^[A-Z ]{3,25}$")) {

						String otherFirstNameStrArray[] = otherFirstNameField.getText().toString().split("\\s+");
						int wrong = 1;
						System.out.println("length of words " + otherFirstNameStrArray.length);
						if (otherFirstNameStrArray.length >= 2) {
							for (String word : knownWords) {

								for (int j = 0; j < otherFirstNameStrArray.length; j++) {
									if (word.equals(otherFirstNameStrArray[j].toString())) {
										wrong = 2;
										break;

									} else if (otherFirstNameStrArray[j].length() == 1 && wrong != 2) {
										wrong = 3;
										break;
									} else if (otherFirstNameStrArray[j].length() == 2 && wrong != 2) {
										wrong = 4;
										break;
									}
									System.out.println(word);
								}
							}
							if (wrong == 2) {

								otherFirstNameField.setError("With Two charactor Name no additional word is accepted in the same field");

								isSuccessCheck = false;
							} else if (wrong == 3) {
								otherFirstNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							} else if (wrong == 4) {
								otherFirstNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							}
						}
					} else if (otherFirstNameField.getText().toString().matches("^[A-Z ]{1,2}$")) {
						int wrong = 1;
						for (String word : knownWords) {

							if (word.equals(otherFirstNameField.getText().toString())) {
								wrong = 2;
								break;
							}
							System.out.println(word);
						}
						if (wrong == 2) {

						} else {
							otherFirstNameField.setError("Enter Valid First name");
							isSuccessCheck = false;
						}
					} else {
						otherFirstNameField.setError("Enter Valid First name");

						isSuccessCheck = false;
					}

					String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i=0;i<pvtLtd.length;i++) {
						containsPvtLtd = otherFirstNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
						if (containsPvtLtd) {
							pvtLtdIndex=i;
							break;
						}
					}

					if(!otherFirstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !otherFirstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
						otherFirstNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
						isSuccessCheck = false;
					}
				}else if(!otherMiddleNameField.getText().toString().trim().equalsIgnoreCase("")){
					otherFirstNameField.setError("First name(Other) cannot be empty!");
					isSuccessCheck = false;
				}

				// A middle name is optional. When present it only needs 1 to 25 upper-case letters
				// or spaces and must pass the same Pvt Ltd test; no known-word or initials check
				// applies.
				if(!otherMiddleNameField.getText().toString().trim().equalsIgnoreCase(""))
				{
					String otherMiddleName=otherMiddleNameField.getText().toString().trim();
					otherMiddleName = otherMiddleName.replaceAll(" +", " ");
					otherMiddleNameField.setText(otherMiddleName);
					if (!otherMiddleNameField.getText().toString().matches("^[A-Z ]{1,25}$")) {
						otherMiddleNameField.setError("Enter Valid Middle name");
						isSuccessCheck = false;
					}


					String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i=0;i<pvtLtd.length;i++) {
						containsPvtLtd = otherMiddleNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
						if (containsPvtLtd) {
							pvtLtdIndex=i;
							break;
						}
					}

					if(!otherMiddleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !otherMiddleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
						otherMiddleNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
						isSuccessCheck = false;
					}
				}
			}

			// The applicant's last name is required. Its patterns also allow an apostrophe, so
			// "O'BRIEN" passes the character check.
			if (!lastNameField.getText().toString().trim().equalsIgnoreCase(""))
			{
				String lastName=lastNameField.getText().toString().trim();
				lastName = lastName.replaceAll(" +", " ");
				lastNameField.setText(lastName);
				if (lastNameField.getText().toString().matches("^[A-Z' ]{3,25}$")) {

					String lastNameStrArray[] = lastNameField.getText().toString().split("\\s+");
					int wrong = 1;
					System.out.println("length of words " + lastNameStrArray.length);
					if (lastNameStrArray.length >= 2) {
						for (String word : knownWords) {

							for (int j = 0; j < lastNameStrArray.length; j++) {
								if (word.equals(lastNameStrArray[j].toString())) {
									wrong = 2;
									break;

								} else if (lastNameStrArray[j].length() == 1 && wrong != 2) {
									wrong = 3;
									break;
								} else if (lastNameStrArray[j].length() == 2 && wrong != 2) {
									wrong = 4;
									break;
								}
								System.out.println(word);
							}
						}
						if (wrong == 2) {

							lastNameField.setError("With Two charactor Name no additional word is accepted in the same field");

							isSuccessCheck = false;
						} else if (wrong == 3) {
							lastNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						} else if (wrong == 4) {
							lastNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						}
					}
				} else if (lastNameField.getText().toString().matches("^[A-Z' ]{1,2}$")) {
					int wrong = 1;
					for (String word : knownWords) {

						if (word.equals(lastNameField.getText().toString())) {
							wrong = 2;
							break;
						}
						System.out.println(word);
					}
					if (wrong == 2) {

					} else {
						lastNameField.setError("Enter Valid Last name");
						isSuccessCheck = false;
					}
				} else {
					lastNameField.setError("Enter Valid Last name");

					isSuccessCheck = false;
				}

				// Same Pvt Ltd test as above, applied to the applicant's last name.
				String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i=0;i<pvtLtd.length;i++) {
					containsPvtLtd = lastNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
					if (containsPvtLtd) {
						pvtLtdIndex=i;
						break;
					}
				}

				if(!lastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !lastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
					lastNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
					isSuccessCheck = false;
				}
			}else{
				lastNameField.setError("Last name cannot be empty");
				isSuccessCheck = false;
			}

			// The applicant's first name follows the shared check without apostrophes, and blank
			// is an error only when the middle name is filled.
			if(!firstNameField.getText().toString().trim().equalsIgnoreCase(""))
			{
				String firstName=firstNameField.getText().toString().trim();
				firstName = firstName.replaceAll(" +", " ");
				firstNameField.setText(firstName);
				if (firstNameField.getText().toString().matches("^[A-Z ]{3,25}$")) {

					String firstNameStrArray[] = firstNameField.getText().toString().split("\\s+");
					int wrong = 1;
					System.out.println("length of words " + firstNameStrArray.length);
					if (firstNameStrArray.length >= 2) {
						for (String word : knownWords) {

							for (int j = 0; j < firstNameStrArray.length; j++) {
								if (word.equals(firstNameStrArray[j].toString())) {
									wrong = 2;
									break;

								} else if (firstNameStrArray[j].length() == 1 && wrong != 2) {
									wrong = 3;
									break;
								} else if (firstNameStrArray[j].length() == 2 && wrong != 2) {
									wrong = 4;
									break;
								}
								System.out.println(word);
							}
						}
						if (wrong == 2) {

							firstNameField.setError("With Two charactor Name no additional word is accepted in the same field");

							isSuccessCheck = false;
						} else if (wrong == 3) {
							firstNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						} else if (wrong == 4) {
							firstNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						}
					}
				} else if (firstNameField.getText().toString().matches("^[A-Z ]{1,2}$")) {
					int wrong = 1;
					for (String word : knownWords) {

						if (word.equals(firstNameField.getText().toString())) {
							wrong = 2;
							break;
						}
						System.out.println(word);
					}
					if (wrong == 2) {

					} else {
						firstNameField.setError("Enter Valid First name");
						isSuccessCheck = false;
					}
				} else {
					firstNameField.setError("Enter Valid First name");

					isSuccessCheck = false;
				}

				String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i=0;i<pvtLtd.length;i++) {
					containsPvtLtd = firstNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
					if (containsPvtLtd) {
						pvtLtdIndex=i;
						break;
					}
				}

				if(!firstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !firstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
					firstNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
					isSuccessCheck = false;
				}
			}else if(!middleNameField.getText().toString().trim().equalsIgnoreCase("")){
				firstNameField.setError("First name cannot be empty!");
				isSuccessCheck = false;
			}

			// Optional applicant middle name, checked like the other middle name.
			if(!middleNameField.getText().toString().trim().equalsIgnoreCase(""))
			{
				String middleName=middleNameField.getText().toString().trim();
				middleName = middleName.replaceAll(" +", " ");
				middleNameField.setText(middleName);
				if (!middleNameField.getText().toString().matches("^[A-Z ]{1,25}$")) {
					middleNameField.setError("Enter Valid Middle name");
					isSuccessCheck = false;
				}


				String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i=0;i<pvtLtd.length;i++) {
					containsPvtLtd = middleNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
					if (containsPvtLtd) {
						pvtLtdIndex=i;
						break;
					}
				}

				if(!middleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !middleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
					middleNameField.setError(pvtLtd[pvtLtdIndex]+"is not allowed. It should be 'Limited' or 'Private Limited' only.");
					isSuccessCheck = false;
				}
			}


			// Empty date is an error. A non-empty date must first have slashes at indexes 2 and 5
			// with more than five characters: "15/06/1990" passes this step, while "1/6/1990"
			// fails and the field is cleared.
			if (dobField.length() == 0) {//empty dob

				dobField.setError("Date of Birth cannot be empty");
				isSuccessCheck = false;
			} else {
				String dateofbirth = dobField.getText().toString();
				int charCheck =1;
				if(dateofbirth.length() > 5 && dateofbirth.charAt(2) =='/' && dateofbirth.charAt(5)=='/'){
					charCheck=0;
				}
				if (charCheck!=0) {
					dobField.setText("");
					dobField.setError("Not a valid Date of Birth.");
					isSuccessCheck = false;
				}else{
					String checkDobAge="";
					// checkAge belongs to DateAgeChecker. If it throws, the field is cleared and
					// marked, and checkDobAge stays the empty string, so none of the result
					// branches below match.
					try {
						checkDobAge = new DateAgeChecker().checkAge(dobField.getText().toString());
					}catch (Exception e){
						dobField.setText("");
						dobField.setError("Enter valid Date of Birth.");
						isSuccessCheck = false;
					}
					// For ESIGN or EKYC forms (by tempData's form_type, any case), "wrong" clears
					// the date, blocks saving and shows the matching dialog. For any other form
					// type it only sets dobInvalid and lets the save go ahead.
					if (checkDobAge.equals("wrong")) {
						if("ESIGN".equalsIgnoreCase(tempData.get("form_type").toString())) {
							dobField.setText("");
							dobField.setError("Enter valid Date of Birth.");
							isSuccessCheck = false;
							showEsignDobDialog();
						} else {
							if("EKYC".equalsIgnoreCase(tempData.get("form_type").toString())) {
								dobField.setText("");
								dobField.setError("Enter valid Date of Birth.");
								isSuccessCheck = false;
								showEkycDobDialog();
							} else {
								dobInvalid=true;
							}
						}
					}
					// "futuredate" and "overage" both clear the field and block saving, each with
					// its own message.
					if(checkDobAge.equals("futuredate")){
						dobField.setText("");
						dobField.setError("Not a valid Date of Birth.");
						isSuccessCheck = false;

					}
					if(checkDobAge.equals("overage")){
						dobField.setText("");
						dobField.setError("This field should not be greater than 125 years earlier to current date.");
						isSuccessCheck = false;

					}
				}

			}


			// The card name is required, trimmed, space-collapsed and written back. It may contain
			// upper-case letters, whitespace, slash, dot, apostrophe and hyphen, 3 to 85
			// characters in all.
			if (nameOnCardField.getText().toString().trim().equalsIgnoreCase("")) {
				nameOnCardField.setError("Name on card cannot be empty");
				isSuccessCheck = false;
			} else {
				String nameCard=nameOnCardField.getText().toString().trim();
				nameCard = nameCard.replaceAll(" +", " ");
				nameOnCardField.setText(nameCard);
				if (!nameOnCardField.getText().toString().matches("^[A-Z\\/\\s\\.'\\-]{3,85}$")) {
					nameOnCardField.setError("Enter Valid Name on card");
					isSuccessCheck = false;
				}

				//namecard should contain lastname of applicant
				if (!(nameOnCardField.getText().toString().toLowerCase().contains(lastNameField.getText().toString().toLowerCase()))) {
					// The containment test is a plain case-insensitive substring match on the
					// already normalised last name. Last name KUMAR passes with "RAVI KUMAR", and
					// also with "RAVI KUMARI", but fails with "RAVI K". An empty last name is
					// contained in any text, so this test then passes.
					nameOnCardField.setError("Applicant's Last name field must be present in this field");
					isSuccessCheck = false;
				}
			}


			// The single-parent spinner fails while its selected item reads "Please Select". The
			// selected view is cast to TextView to show the error, recolour it and reset its text.
			if(singleParentSpinner.getSelectedItem().toString().equals("Please Select")){
				TextView errorText = (TextView)singleParentSpinner.getSelectedView();
				errorText.setError("Please Select");
				errorText.setTextColor(getResources().getColor(R.color.errorColor));//just to highlight that this is an error
				errorText.setText("Please Select");//changes the selected item text to this
				isSuccessCheck = false;

			}

			if(!fatherLastNameField.getText().toString().trim().equalsIgnoreCase(""))//singleparent check,so father's name can be empty for yes
			{
				// The father's last name gets the shared last-name check when filled. When blank,
				// it is an error only if single parent reads "No" or the parent type reads
				// "FATHER'S NAME".
				String fatherLastName=fatherLastNameField.getText().toString().trim();
				fatherLastName = fatherLastName.replaceAll(" +", " ");
				fatherLastNameField.setText(fatherLastName);
				if (fatherLastNameField.getText().toString().matches("^[A-Z' ]{3,25}$")) {

					String fatherLastNameStrArray[] = fatherLastNameField.getText().toString().split("\\s+");
					int wrong = 1;
					System.out.println("length of words " + fatherLastNameStrArray.length);
					if (fatherLastNameStrArray.length >= 2) {
						for (String word : knownWords) {

							for (int j = 0; j < fatherLastNameStrArray.length; j++) {
								if (word.equals(fatherLastNameStrArray[j].toString())) {
									wrong = 2;
									break;

								} else if (fatherLastNameStrArray[j].length() == 1 && wrong != 2) {
									wrong = 3;
									break;
								} else if (fatherLastNameStrArray[j].length() == 2 && wrong != 2) {
									wrong = 4;
									break;
								}
								System.out.println(word);
							}
						}
						if (wrong == 2) {

							fatherLastNameField.setError("With Two charactor Name no additional word is accepted in the same field");

							isSuccessCheck = false;
						} else if (wrong == 3) {
							fatherLastNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						} else if (wrong == 4) {
							fatherLastNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						}
					}
				} else if (fatherLastNameField.getText().toString().matches("^[A-Z' ]{1,2}$")) {
					int wrong = 1;
					for (String word : knownWords) {

						if (word.equals(fatherLastNameField.getText().toString())) {
							wrong = 2;
							break;
						}
						System.out.println(word);
					}
					if (wrong == 2) {

					} else {
						fatherLastNameField.setError("Enter Valid Last name");
						isSuccessCheck = false;
					}
				} else {
					fatherLastNameField.setError("Enter Valid Last name");

					isSuccessCheck = false;
				}

				String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i=0;i<pvtLtd.length;i++) {
					containsPvtLtd = fatherLastNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
					if (containsPvtLtd) {
						pvtLtdIndex=i;
						break;
					}
				}

				if(!fatherLastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !fatherLastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
					fatherLastNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
					isSuccessCheck = false;
				}
			}else if(singleParentSpinner.getSelectedItem().toString().equals("No")|| parentTypeSpinner.getSelectedItem().equals("FATHER'S NAME")){
				// A blank father's last name is accepted when single parent is "Yes", which also
				// locks these fields empty, or when neither condition holds.
				fatherLastNameField.setError("Last name cannot be empty");
				isSuccessCheck = false;
			}
			// The father's first name is required only when the father's middle name is filled.
			if(!fatherFirstNameField.getText().toString().trim().equalsIgnoreCase(""))//singleparent check,so father's name can be empty for yes
			{
				String fatherFirstName=fatherFirstNameField.getText().toString().trim();
				fatherFirstName = fatherFirstName.replaceAll(" +", " ");
				fatherFirstNameField.setText(fatherFirstName);
				if (fatherFirstNameField.getText().toString().matches("^[A-Z ]{3,25}$")) {

					String fatherFirstNameStrArray[] = fatherFirstNameField.getText().toString().split("\\s+");
					int wrong = 1;
					System.out.println("length of words " + fatherFirstNameStrArray.length);
					if (fatherFirstNameStrArray.length >= 2) {
						for (String word : knownWords) {

							for (int j = 0; j < fatherFirstNameStrArray.length; j++) {
								if (word.equals(fatherFirstNameStrArray[j].toString())) {
									wrong = 2;
									break;

								} else if (fatherFirstNameStrArray[j].length() == 1 && wrong != 2) {
									wrong = 3;
									break;
								} else if (fatherFirstNameStrArray[j].length() == 2 && wrong != 2) {
									wrong = 4;
									break;
								}
								System.out.println(word);
							}
						}
						if (wrong == 2) {

							fatherFirstNameField.setError("With Two charactor Name no additional word is accepted in the same field");

							isSuccessCheck = false;
						} else if (wrong == 3) {
							fatherFirstNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						} else if (wrong == 4) {
							fatherFirstNameField.setError("Intials are not allowed");

							isSuccessCheck = false;
						}
					}
				} else if (fatherFirstNameField.getText().toString().matches("^[A-Z ]{1,2}$")) {
					int wrong = 1;
					for (String word : knownWords) {

						if (word.equals(fatherFirstNameField.getText().toString())) {
							wrong = 2;
							break;
						}
						System.out.println(word);
					}
					if (wrong == 2) {

					} else {
						fatherFirstNameField.setError("Enter Valid First name");
						isSuccessCheck = false;
					}
				} else {
					fatherFirstNameField.setError("Enter Valid First name");

					isSuccessCheck = false;
				}

				String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i=0;i<pvtLtd.length;i++) {
					containsPvtLtd = fatherFirstNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
					if (containsPvtLtd) {
						pvtLtdIndex=i;
						break;
					}
				}

				if(!fatherFirstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !fatherFirstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
					fatherFirstNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
					isSuccessCheck = false;
				}
			}else if(!fatherMiddleNameField.getText().toString().trim().equalsIgnoreCase("")){
				fatherFirstNameField.setError("First name(Father) cannot be empty!");
				isSuccessCheck = false;
			}

			// Optional father's middle name, checked like the other middle names.
			if(!fatherMiddleNameField.getText().toString().trim().equalsIgnoreCase(""))
			{
				String fatherMiddleName=fatherMiddleNameField.getText().toString().trim();
				fatherMiddleName = fatherMiddleName.replaceAll(" +", " ");
				fatherMiddleNameField.setText(fatherMiddleName);
				if (!fatherMiddleNameField.getText().toString().matches("^[A-Z ]{1,25}$")) {
					fatherMiddleNameField.setError("Enter Valid Middle name");
					isSuccessCheck = false;
				}


				String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i=0;i<pvtLtd.length;i++) {
					containsPvtLtd = fatherMiddleNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
					if (containsPvtLtd) {
						pvtLtdIndex=i;
						break;
					}
				}

				if(!fatherMiddleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !fatherMiddleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
					fatherMiddleNameField.setError(pvtLtd[pvtLtdIndex]+"is not allowed. It should be 'Limited' or 'Private Limited' only.");
					isSuccessCheck = false;
				}
			}
			// mother's name is checked for single parents, when the mother is chosen, or when any mother field is filled
			if (singleParentSpinner.getSelectedItem().equals("Yes")||  parentTypeSpinner.getSelectedItem().equals("MOTHER'S NAME")|| motherLastNameField.getText().toString().trim().length() != 0 || motherFirstNameField.getText().toString().trim().length() != 0 || motherMiddleNameField.getText().toString().trim().length() != 0 ) {
				// Once the condition above holds, the mother's last name is required and gets the
				// shared last-name check. Filling any one mother field thus makes the last name
				// mandatory.
				if(!motherLastNameField.getText().toString().trim().equalsIgnoreCase(""))
				{
					String motherLastName=motherLastNameField.getText().toString().trim();
					motherLastName = motherLastName.replaceAll(" +", " ");
					motherLastNameField.setText(motherLastName);
					if (motherLastNameField.getText().toString().matches("^[A-Z' ]{3,25}$")) {

						String motherLastNameStrArray[] = motherLastNameField.getText().toString().split("\\s+");
						int wrong = 1;
						System.out.println("length of words " + motherLastNameStrArray.length);
						if (motherLastNameStrArray.length >= 2) {
							for (String word : knownWords) {

								for (int j = 0; j < motherLastNameStrArray.length; j++) {
									if (word.equals(motherLastNameStrArray[j].toString())) {
										wrong = 2;
										break;

									} else if (motherLastNameStrArray[j].length() == 1 && wrong != 2) {
										wrong = 3;
										break;
									} else if (motherLastNameStrArray[j].length() == 2 && wrong != 2) {
										wrong = 4;
										break;
									}
									System.out.println(word);
								}
							}
							if (wrong == 2) {

								motherLastNameField.setError("With Two charactor Name no additional word is accepted in the same field");

								isSuccessCheck = false;
							} else if (wrong == 3) {
								motherLastNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							} else if (wrong == 4) {
								motherLastNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							}
						}
					} else if (motherLastNameField.getText().toString().matches("^[A-Z' ]{1,2}$")) {
						int wrong = 1;
						for (String word : knownWords) {

							if (word.equals(motherLastNameField.getText().toString())) {
								wrong = 2;
								break;
							}
							System.out.println(word);
						}
						if (wrong == 2) {

						} else {
							motherLastNameField.setError("Enter Valid Last name");
							isSuccessCheck = false;
						}
					} else {
						motherLastNameField.setError("Enter Valid Last name");

						isSuccessCheck = false;
					}

					String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i=0;i<pvtLtd.length;i++) {
						containsPvtLtd = motherLastNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
						if (containsPvtLtd) {
							pvtLtdIndex=i;
							break;
						}
					}

					if(!motherLastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !motherLastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
						motherLastNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
						isSuccessCheck = false;
					}
				}else{
					motherLastNameField.setError("Last name(Mother) cannot be empty");
					isSuccessCheck = false;
				}
				// The mother's first name is required only when the mother's middle name is
				// filled.
				if(!motherFirstNameField.getText().toString().trim().equalsIgnoreCase(""))
				{

					String motherFirstName=motherFirstNameField.getText().toString().trim();
					motherFirstName = motherFirstName.replaceAll(" +", " ");
					motherFirstNameField.setText(motherFirstName);

					if (motherFirstNameField.getText().toString().matches("^[A-Z ]{3,25}$")) {

						String motherFirstNameStrArray[] = motherFirstNameField.getText().toString().split("\\s+");
						int wrong = 1;
						System.out.println("length of words " + motherFirstNameStrArray.length);
						if (motherFirstNameStrArray.length >= 2) {
							for (String word : knownWords) {

								for (int j = 0; j < motherFirstNameStrArray.length; j++) {
									if (word.equals(motherFirstNameStrArray[j].toString())) {
										wrong = 2;
										break;

									} else if (motherFirstNameStrArray[j].length() == 1 && wrong != 2) {
										wrong = 3;
										break;
									} else if (motherFirstNameStrArray[j].length() == 2 && wrong != 2) {
										wrong = 4;
										break;
									}
									System.out.println(word);
								}
							}
							if (wrong == 2) {

								motherFirstNameField.setError("With Two charactor Name no additional word is accepted in the same field");

								isSuccessCheck = false;
							} else if (wrong == 3) {
								motherFirstNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							} else if (wrong == 4) {
								motherFirstNameField.setError("Intials are not allowed");

								isSuccessCheck = false;
							}
						}
					} else if (motherFirstNameField.getText().toString().matches("^[A-Z ]{1,2}$")) {
						int wrong = 1;
						for (String word : knownWords) {

							if (word.equals(motherFirstNameField.getText().toString())) {
								wrong = 2;
								break;
							}
							System.out.println(word);
						}
						if (wrong == 2) {

						} else {
							motherFirstNameField.setError("Enter Valid First name");
							isSuccessCheck = false;
						}
					} else {
						motherFirstNameField.setError("Enter Valid First name");

						isSuccessCheck = false;
					}

					String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i=0;i<pvtLtd.length;i++) {
						containsPvtLtd = motherFirstNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
						if (containsPvtLtd) {
							pvtLtdIndex=i;
							break;
						}
					}

					if(!motherFirstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !motherFirstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
						motherFirstNameField.setError(pvtLtd[pvtLtdIndex]+" is not allowed. It should be 'Limited' or 'Private Limited' only.");
						isSuccessCheck = false;
					}
				}else if(!motherMiddleNameField.getText().toString().trim().equalsIgnoreCase("")){
					motherFirstNameField.setError("First name(Mother) cannot be empty!");
					isSuccessCheck = false;
				}

				if(!motherMiddleNameField.getText().toString().trim().equalsIgnoreCase(""))
				{
					String motherMiddleName=motherMiddleNameField.getText().toString().trim();
					motherMiddleName = motherMiddleName.replaceAll(" +", " ");
					motherMiddleNameField.setText(motherMiddleName);
					if (!motherMiddleNameField.getText().toString().matches("^[A-Z ]{1,25}$")) {
						motherMiddleNameField.setError("Enter Valid Middle name");
						isSuccessCheck = false;
					}


					String []pvtLtd={"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i=0;i<pvtLtd.length;i++) {
						containsPvtLtd = motherMiddleNameField.getText().toString().toLowerCase().contains(pvtLtd[i].toLowerCase());
						if (containsPvtLtd) {
							pvtLtdIndex=i;
							break;
						}
					}

					if(!motherMiddleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) && !motherMiddleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) && containsPvtLtd){
						motherMiddleNameField.setError(pvtLtd[pvtLtdIndex]+"is not allowed. It should be 'Limited' or 'Private Limited' only.");
						isSuccessCheck = false;
					}
				}
			}

			// Saving happens only when every check passed. The keys written are the ones
			// populateFields reads, so navigating back restores this exact state.
			if (isSuccessCheck)
			{
				// Field text is saved after the normalisation done above, so trimmed,
				// single-spaced values are stored.
				sessionData.put("Reg_appl_lname", lastNameField.getText().toString());
				sessionData.put("Reg_appl_fname", firstNameField.getText().toString());
				sessionData.put("Reg_appl_mname", middleNameField.getText().toString());

				sessionData.put("Reg_nameoncard", nameOnCardField.getText().toString());

				sessionData.put("Reg_dob", dobField.getText().toString());

				sessionData.put("Reg_oth_lname", otherLastNameField.getText().toString());
				sessionData.put("Reg_oth_fname", otherFirstNameField.getText().toString());
				sessionData.put("Reg_oth_mname", otherMiddleNameField.getText().toString());
				sessionData.put("Reg_fth_lname", fatherLastNameField.getText().toString());
				sessionData.put("Reg_fth_fname", fatherFirstNameField.getText().toString());
				sessionData.put("Reg_fth_mname", fatherMiddleNameField.getText().toString());

				sessionData.put("Reg_mth_lname", motherLastNameField.getText().toString());
				sessionData.put("Reg_mth_mname", motherMiddleNameField.getText().toString());
				sessionData.put("Reg_mth_fname", motherFirstNameField.getText().toString());

				// Title and gender are stored as the selected item text, which populateFields
				// looks up again by text. The other-name flag is reduced to "Y" for "Yes" (any
				// case) and "N" otherwise.
				sessionData.put("Reg_appl_title", applicantTitleSpinner.getSelectedItem().toString());
				String oth_name_flag = "";
				String msg = otherNameFlagSpinner.getSelectedItem().toString();
				if ("Yes".equalsIgnoreCase(msg)) {
					oth_name_flag = "Y";
				} else {
					oth_name_flag = "N";
				}
				sessionData.put("Reg_oth_nm_flag", oth_name_flag);
				sessionData.put("Reg_gender", genderSpinner.getSelectedItem().toString());

				// Individual status is read from sessionData, not from the status spinner. For
				// individuals, parent type position 0 is saved as "F" and any other position as
				// "M", matching the "M" to position 1 mapping in populateFields. Other statuses
				// save an empty flag.
				String result = sessionData.get("Reg_appl_sts").toString();
				if (result.equals("Individual")) {
					if (parentTypeSpinner.getSelectedItemPosition() == 0) {
						sessionData.put("Reg_mth_fth_flag", "F");
					} else {
						sessionData.put("Reg_mth_fth_flag", "M");
					}
				} else {
					sessionData.put("Reg_mth_fth_flag", "");
				}

				if (sessionData.get("Reg_appl_sts").toString().equals("Individual")) {
					// Position 1 saves "Y" and position 2 saves "N"; any other position leaves the
					// stored flag as it was. Non-individuals always get an empty flag.
					if (singleParentSpinner.getSelectedItemPosition() == 1) {
						sessionData.put("Reg_singleParentFlag", "Y");
					} else {
						if (singleParentSpinner.getSelectedItemPosition() == 2) {
							sessionData.put("Reg_singleParentFlag", "N");
						}
					}
				} else {
					sessionData.put("Reg_singleParentFlag", "");
				}

				((ReGenPAN) getActivity()).showFragment(new AddressDetailsFragment2());
			}
		}

		// Opens the date picker with this fragment as its callback; the picked date arrives in
		// onDateSet.
		if (v.getId() == R.id.editText3_1) {


			DatePickerFragment date = new DatePickerFragment();
/**
 * Set Call back to capture selected date
 */
			date.setDateSetListener(this);
			date.show(getFragmentManager(), "date");


		}
	}

	/**
	 * Both Calendar and DatePicker count months from 0, so the month is passed straight through.
	 * Year 1990, month 5, day 15 formats as "15/06/1990".
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		Calendar cal = Calendar.getInstance();
		cal.set(year, month, day);
		SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
		String s1 = spf.format(cal.getTime());
		// Setting the text runs the date field's TextWatcher, but a length of 10 is neither 2 nor
		// 5, so no slash is added; the watcher only moves the cursor to the end.
		dobField.setText(s1);

	}
}
