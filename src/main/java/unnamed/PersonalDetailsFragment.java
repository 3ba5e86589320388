/*
 * Form screen that collects a last name and a date of birth, checks them against the applicant
 * status saved under "stt" in shared preferences, and stores them back under "lname_ww" and
 * "dob_ww". onViewCreated wires the views, restores saved values and adds listeners. These
 * listeners force capitals, append "(HUF)" for a Hindu Undivided family, warn about company-style
 * names and type the slashes of a dd/MM/yyyy date. onClick repeats the name checks, validates the
 * date and commits both values only when everything passes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

public class PersonalDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by the key listener when a delete key-down arrives, and cleared by every other key
     * event, including the key-up.
     */
    public boolean deleteKeyPressed = false;
    public boolean invalidDob = false;
    public EditText lastNameInput;
    /**
     * Length of the date text after the latest edit, kept up to date by the TextWatcher.
     */
    public int dobLength;
    public EditText dobInput;
    public SharedPreferences prefs;

    public final void showWarning() {
        // Modal dialog with only an OK button; setCancelable(false) stops the back key or an
        // outside tap from dismissing it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.warning_description).setTitle("WARNING").setCancelable(false).setPositiveButton((CharSequence) "OK", (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        String strAge = "";
        if (view.getId() == R.id.continue_btn_ww) {
            boolean isValid;
            if (!this.lastNameInput.getText().toString().equalsIgnoreCase("")) {
                // Trims the ends and collapses runs of spaces into one before any check, so the
                // saved name is normalised.
                this.lastNameInput.setText(this.lastNameInput.getText().toString().trim().replaceAll(" +", " "));
                // Checked in order with lowercase substring matching; i stops at the first hit,
                // which then names the offending form in the error message.
                String[] privates = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                int i = 0;
                boolean containsPrivate = false;
                while (true) {
                    if (i >= privates.length) {
                        break;
                    }
                    containsPrivate = this.lastNameInput.getText().toString().toLowerCase().contains(privates[i].toLowerCase());
                    if (containsPrivate) {
                        break;
                    }
                    i++;
                }
                // Any "limited" in the name accepts it, even when a short form is also present.
                // For example, "ABC PVT LTD" has no "private" but matches "pvt ltd" at i = 1 and
                // has no "limited", so it is rejected with "Pvt Ltd are not allowed...".
                if (this.lastNameInput.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || this.lastNameInput.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()) || !containsPrivate) {
                    isValid = true;
                } else {
                    this.lastNameInput.setError(privates[i] + " are not allowed. It should be 'Limited' or 'Private Limited' only.");
                    isValid = false;
                }
                // For a Hindu Undivided family the suffix is added here as well, in case focus
                // never left the field before the click.
                if (this.prefs.getString("stt", "").equals("Hindu Undivided family") && !this.lastNameInput.getText().toString().toLowerCase().contains("(HUF)".toLowerCase())) {
                    this.lastNameInput.setText(this.lastNameInput.getText().toString().concat("(HUF)"));
                }
            } else {
                this.lastNameInput.setError("Last name cannot be empty");
                isValid = false;
            }
            // isValid already holds the name result, and each date failure below can only turn it
            // false.
            if (this.dobInput.getText().toString().equalsIgnoreCase("")) {
                this.dobInput.setError("Date of Birth cannot be empty");
                isValid = false;
            } else {
                String dob = this.dobInput.getText().toString();
                // Expected format is dd/MM/yyyy
                if (dob.length() > 5 && dob.charAt(2) == '/' && dob.charAt(5) == '/') {
                    // checkAge returns its verdict as a string; any exception clears the field and
                    // fails validation.
                    try {
                        strAge = new DateAgeChecker().checkAge(this.dobInput.getText().toString());
                    } catch (Exception e) {
                        this.dobInput.setText("");
                        this.dobInput.setError("Enter valid Date of Birth....");
                        strAge = "";
                        isValid = false;
                    }
                    // A "wrong" result only sets invalidDob and leaves isValid unchanged.
                    if (strAge.equals("wrong")) {
                        this.invalidDob = true;
                    }
                    if (strAge.equals("overage")) {
                    }
                    // A future date is rejected, except for a Hindu Undivided family, whose date
                    // stays as entered.
                    if (strAge.equals("futuredate") && !this.prefs.getString("stt", "").equals("Hindu Undivided family")) {
                        this.dobInput.setText("");
                        this.dobInput.setError("Not a valid Date of Birth.");
                        isValid = false;
                    }
                } else {
                    // Text that is too short or lacks slashes at indexes 2 and 5, such as
                    // "1/1/2000", is cleared and rejected.
                    this.dobInput.setText("");
                    this.dobInput.setError("Not a valid Date of Birth.");
                    isValid = false;
                }
            }
            if (!isValid) {
                // A failed check for a Hindu Undivided family opens a dialog whose OK button fills
                // the date with "01/01/9999". The values are not saved in either branch.
                if (this.prefs.getString("stt", "").equals("Hindu Undivided family")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.regpan_huf_dob).setCancelable(false).setPositiveButton((CharSequence) "Ok", (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Setting the text runs the TextWatcher, and a length of 10 adds no
                            // extra slash.
                            PersonalDetailsFragment.this.dobInput.setText("01/01/9999");
                            dialog.dismiss();
                        }
                    }).setNegativeButton((CharSequence) "Cancel", (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                return;
            }
            // Reached only when every check passed; commit writes synchronously before onClick
            // returns.
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("lname_ww", this.lastNameInput.getText().toString());
            edit.putString("dob_ww", this.dobInput.getText().toString());
            edit.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen
        // recording of this window.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.personal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenPAN) getActivity()).updateButtonStates();
        // Mode 0 is MODE_PRIVATE; this file holds "stt" and the saved form values.
        this.prefs = getActivity().getSharedPreferences("MyPrefsFile2", 0);
        TextView text_full_name = (TextView) view.findViewById(R.id.text_full_name);
        // Shows the label in black with a red asterisk that marks the field as required.
        text_full_name.setText(Html.fromHtml("<font color=#000000>Full Name</font><font color=#DB1F2F>*</font>"));
        this.lastNameInput = (EditText) view.findViewById(R.id.last_name);
        ((Button) view.findViewById(R.id.continue_btn_ww)).setOnClickListener(this);
        this.dobInput = (EditText) view.findViewById(R.id._dob);
        // AllCaps uppercases both typed and set text, and LengthFilter caps the name at 75
        // characters.
        this.lastNameInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
        this.lastNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // These checks run when the field loses focus: add "(HUF)" when needed, then warn
                // if an applicant whose status is not Company used "Limited".
                if (!hasFocus) {
                    try {
                        System.out.println("Last name for HUF" + PersonalDetailsFragment.this.lastNameInput.getText().toString());
                        if (PersonalDetailsFragment.this.prefs.getString("stt", "").equals("Hindu Undivided family") && !PersonalDetailsFragment.this.lastNameInput.getText().toString().toLowerCase().contains("(HUF)".toLowerCase())) {
                            PersonalDetailsFragment.this.lastNameInput.setText(PersonalDetailsFragment.this.lastNameInput.getText().toString().concat("(HUF)"));
                        }
                        if (!PersonalDetailsFragment.this.prefs.getString("stt", "").equals("Company") && (PersonalDetailsFragment.this.lastNameInput.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || PersonalDetailsFragment.this.lastNameInput.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                            PersonalDetailsFragment.this.showWarning();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Eroorrrrrrrrrr....");
                    }
                }
            }
        });
        // Saved values are restored before the TextWatcher is added, so the watcher does not
        // process a restored date.
        this.lastNameInput.setText(this.prefs.getString("lname_ww", ""));
        this.dobInput.setText(this.prefs.getString("dob_ww", ""));
        this.dobInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PersonalDetailsFragment.this.dobInput.getText().toString();
                PersonalDetailsFragment.this.dobLength = s.length();
                // Keeps the cursor at the end, so the slash goes after the last typed digit.
                PersonalDetailsFragment.this.dobInput.setSelection(PersonalDetailsFragment.this.dobLength);
                System.out.println("countcountcountcount" + PersonalDetailsFragment.this.dobLength);
                // Typing "15" gives length 2 and becomes "15/", and "15/03" becomes "15/03/". The
                // insert runs this method again with length 3 or 6, which adds nothing.
                if (PersonalDetailsFragment.this.dobLength == 2 || PersonalDetailsFragment.this.dobLength == 5) {
                    int start = PersonalDetailsFragment.this.dobInput.getSelectionStart();
                    int end = PersonalDetailsFragment.this.dobInput.getSelectionEnd();
                    PersonalDetailsFragment.this.dobInput.getText().insert(start, "/");
                    System.out.println("countcountcountcount" + end);
                }
            }
        });
        this.dobInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                System.out.println("keyCodekeyCodekeyCodekeyCode" + keyEvent.getAction());
                // Action 0 is ACTION_DOWN and 67 is KEYCODE_DEL. A delete clears the whole date,
                // so backspace never leaves length 2 or 5, where the watcher would put a slash
                // straight back.
                if (keyEvent.getAction() != 0 || keyCode != 67) {
                    PersonalDetailsFragment.this.deleteKeyPressed = false;
                    System.out.println("deleteifalse");
                } else {
                    PersonalDetailsFragment.this.deleteKeyPressed = true;
                    PersonalDetailsFragment.this.dobInput.setText("");
                    System.out.println("deleteitrue");
                }
                return false;
            }
        });
        text_full_name.setText(Html.fromHtml("<font color=#000000>Full Name</font><font color=#DB1F2F>*</font>"));
    }
}
