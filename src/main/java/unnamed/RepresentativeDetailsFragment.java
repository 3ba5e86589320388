/*
 * Collects a representative's title, name, address, state and pin on one form, checks every entry
 * when the submit button is pressed, then fetches proof-type lists and moves on to
 * VerifierDeclarationFragment. onViewCreated binds the views, adds upper-case and length filters,
 * installs focus and spinner listeners, and for EKYC or ESIGN form types clears and disables every
 * input. It then refills the fields from the activity's static session map. onClick runs the field
 * checks, each of which can clear one shared flag; if the flag survives, it starts ProofLoadTask
 * when the network is up and writes the field values back into the session map. ProofLoadTask
 * posts the applicant status to the server and copies four JSON arrays into static string arrays.
 * Its onPostExecute either passes those arrays to the next fragment or shows a toast when no
 * response was kept.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registered as the submit button's click listener in onViewCreated, so onClick is reached from
 * that button; it still checks the view id before doing anything.
 */
public class RepresentativeDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated. Every field except pinField gets an AllCaps filter and a
     * 25-character length filter, so typed text never exceeds 25 characters, even where the
     * last-name check allows up to 75.
     */
    public EditText firstNameField, lastNameField, middleNameField, address1Field, address2Field, address3Field,
            address4Field, districtField, pinField;
    /**
     * The first entries "Select Title" and "Please Select" act as placeholders: onClick compares
     * the selected item's text against them to detect that nothing was chosen.
     */
    public Spinner titleSpinner, stateSpinner;
    public Button submitButton;
    /**
     * Filled from the common_repeated_names string array in onViewCreated. onClick only runs after
     * that binding, and it compares name words against these entries with exact, case-sensitive
     * equality.
     */
    public String commonNames[] = null;
    /**
     * Written on the background thread of ProofLoadTask and read in onPostExecute, where null is
     * the only signal that the request or parsing failed.
     */
    public JsonResponse serverResponse;
    /**
     * Created in ProofLoadTask.onPreExecute and dismissed in onPostExecute; each submit replaces
     * it with a new dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Set from the "isdcode" key of a successful proof-list response; it keeps the empty string
     * until a request succeeds.
     */
    public String isdCode = "";
    /**
     * Static, so the arrays are shared by every instance and keep the last successful response
     * until another one overwrites them; a failed request leaves the earlier values in place.
     */
    public static String[] idProofArray, addrProofArray, dobProofArray, offAddrProofArray;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in the view callbacks instead.
     */
    public RepresentativeDetailsFragment() {

    }

    /**
     * Shows a modal dialog that can't be cancelled with the back button; its text comes from
     * R.string.msg. The focus listeners on the three name fields call it. It only informs the
     * user: OK closes it and changes no field.
     */
    public final void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(R.string.msg)
                .setTitle("WARNING")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Copies the saved representative values from ReGenPAN.sessionData into the views. Each key
     * must already hold a value, because toString is called directly on every lookup.
     */
    public final void populateFields() {
        lastNameField.setText(ReGenPAN.sessionData.get("Reg_rep_lname").toString());
        firstNameField.setText(ReGenPAN.sessionData.get("Reg_rep_fname").toString());
        middleNameField.setText(ReGenPAN.sessionData.get("Reg_rep_mname").toString());
        address1Field.setText(ReGenPAN.sessionData.get("Reg_rep_addr1").toString());
        address2Field.setText(ReGenPAN.sessionData.get("Reg_rep_addr2").toString());
        address3Field.setText(ReGenPAN.sessionData.get("Reg_rep_addr3").toString());
        address4Field.setText(ReGenPAN.sessionData.get("Reg_rep_addr4").toString());
        districtField.setText(ReGenPAN.sessionData.get("Reg_rep_dist").toString());
        pinField.setText(ReGenPAN.sessionData.get("Reg_rep_pin").toString());
        if (!ReGenPAN.sessionData.get("Reg_rep_title").toString().equals(null)) {
            // The activity's findSpinnerIndexOrZero helper turns the stored title text into a
            // position in titleSpinner; the state spinner below is restored the same way.
            titleSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(
                    titleSpinner,
                    ReGenPAN.sessionData.get("Reg_rep_title").toString()
            ));
        } else {
            titleSpinner.setSelection(-1);
        }
        if (!ReGenPAN.sessionData.get("Reg_rep_state").toString().equals(null)) {
            stateSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(
                    stateSpinner,
                    ReGenPAN.sessionData.get("Reg_rep_state").toString()
            ));
        } else {
            stateSpinner.setSelection(-1);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button leads to validation and submission; clicks from any other view
        // fall through with no effect.
        if (v.getId() == R.id.btnSubmit) {
            String dob = "";
            String ageMsg = "";
            // The age check runs only when the applicant status equals "Individual", ignoring
            // case. For other statuses ageMsg stays empty, and the skip test below only looks for
            // the value "wrong".
            if (ReGenPAN.sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")) {
                dob = ReGenPAN.sessionData.get("Reg_dob").toString();
                DateAgeChecker dateAgeChecker = new DateAgeChecker();
                ageMsg = dateAgeChecker.checkAge(dob);
            }

            boolean esignRep = false, pinblank = false;
            if (lastNameField.getText().toString().trim().equalsIgnoreCase("") &&
                    address4Field.getText().toString().trim().equalsIgnoreCase("") &&
                    pinField.getText().toString().trim().equalsIgnoreCase("") &&
                    districtField.getText().toString().trim().equalsIgnoreCase("") &&
                    address2Field.getText().toString().trim().equalsIgnoreCase("") &&
                    address1Field.getText().toString().trim().equalsIgnoreCase("") &&
                    middleNameField.getText().toString().trim().equalsIgnoreCase("") &&
                    firstNameField.getText().toString().trim().equalsIgnoreCase("")
                    ) {
                esignRep = true;
            }
            // flag starts true and is only ever set to false. Submission goes ahead only if no
            // check below fails.
            boolean flag = true;
            // Skips every field check when the representative section was left untouched: age not
            // "wrong", title placeholder still selected, and esignRep true. Example: for an
            // individual whose checkAge result isn't "wrong", with every field blank, flag stays
            // true and the blank values are saved. Filling even one field runs all the checks, so
            // the rest then become required.
            if (!ageMsg.equals("wrong") &&
                    titleSpinner.getSelectedItem().equals("Select Title")
                    && esignRep) {

            } else {
                /************************************TITLE******************************/
                if (titleSpinner.getSelectedItem().toString().equals("Select Title")) {
                    // Assumes the spinner's selected row view is a TextView. It shows the error
                    // icon on the placeholder row, turns it red and rewrites the same label.
                    TextView errorText = (TextView) titleSpinner.getSelectedView();
                    errorText.setError("Please Select Title");
                    Resources res = getResources();
                    int color = res.getColor(R.color.red_text);
                    errorText.setTextColor(color);
                    errorText.setText("Select Title");
                    flag = false;
                }

                /************************************LAST NAME******************************/
                if (!lastNameField.getText().toString().trim().equalsIgnoreCase("")) {
                    // Trims the text and collapses runs of spaces, then writes it back, so both
                    // the checks and the saved session value see the normalized text. Example: "
                    // RAM   KUMAR " becomes "RAM KUMAR".
                    lastNameField.setText(lastNameField.getText().toString().trim().replaceAll(" +", " "));
                    // Three to 75 characters, each an upper-case letter, an apostrophe or a space.
                    if (lastNameField.getText().toString().matches("^[A-Z' ]{3,75}$")) {
                        String str = lastNameField.getText().toString();
                        String a[] = str.split("\\s+");
                        System.out.println("length of words " + a.length);

                        // For each common name, scans the words in order and stops at the first
                        // word that equals that name (result 2) or is one or two characters long
                        // (3 or 4). A result of 2 never changes once set. Example: "A KUMAR" stops
                        // at "A", gives 3 and is rejected as an initial. "RAM KUMAR", with no
                        // listed name and no short word, stays 1 and passes. An empty commonNames
                        // array also leaves 1.
                        if (a.length >= 2) {
                            int wordcheck = 1;
                            for (String name : commonNames) {
                                for (int j = 0; j < a.length; j++) {
                                    if (name.equals(a[j])) {
                                        wordcheck = 2;
                                        break;
                                    } else {
                                        if (a[j].length() == 1 && wordcheck != 2) {
                                            wordcheck = 3;
                                            break;
                                        } else if (a[j].length() == 2 && wordcheck != 2) {
                                            wordcheck = 4;
                                            break;
                                        }
                                    }
                                    System.out.println(name);
                                }
                            }

                            // Result 2 means a word matched a listed short name while other words
                            // are present. Results 3 and 4 give the same initials message.
                            if (wordcheck == 2) {
                                lastNameField.setError("With Two charactor Name no additional word is accepted in the same field");
                                flag = false;
                            } else if (wordcheck == 3) {
                                lastNameField.setError("Intials are not allowed");
                                flag = false;
                            } else if (wordcheck == 4) {
                                lastNameField.setError("Intials are not allowed");
                                flag = false;
                            }

                        }
                    } else if (lastNameField.getText().toString().matches("^[A-Z' ]{1,2}$")) {
                        int wordcheck = 1;
                        for (String name : commonNames) {

                            if (name.equals(lastNameField.getText().toString())) {
                                wordcheck = 2;
                                break;
                            }
                            System.out.println(name);
                        }
                        if (wordcheck != 2) {
                            lastNameField.setError("Enter Valid Last name");
                            flag = false;
                        }
                    } else {
                        lastNameField.setError("Enter Valid Last name");
                        flag = false;
                    }

                    // Finds the first keyword contained in the text, ignoring case. count stops at
                    // that keyword's index, or reaches keywords.length with status false when none
                    // matches. Example: "ABC PVT LTD" doesn't contain "private" but does contain
                    // "pvt ltd", so count is 1.
                    String keywords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                    boolean status = false;
                    int count = 0;
                    while (count < keywords.length) {
                        status = lastNameField.getText().toString().toLowerCase().contains(keywords[count].toLowerCase());
                        if (!status)
                            count++;
                        else
                            break;
                    }

                    // Text containing "limited" covers both conditions and suppresses the keyword
                    // error; the focus listener warns about such text instead. Example: "XYZ PVT
                    // LIMITED" matches "Pvt Limited" but gets no error here.
                    if ((lastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) ||
                            lastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {

                    } else {
                        if (status) {
                            lastNameField.setError(keywords[count] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                            flag = false;
                        }
                    }
                } else {
                    // Whenever validation runs, an empty last name is always an error, even when
                    // the other name fields are blank.
                    lastNameField.setError("Last name cannot be empty");
                    flag = false;
                }

                /************************************FIRST NAME******************************/
                if (!firstNameField.getText().toString().trim().equalsIgnoreCase("")) {
                    // Same trim and space collapsing as the last name, written back before the
                    // checks.
                    firstNameField.setText(firstNameField.getText().toString().trim().replaceAll(" +", " "));
                    // Three to 25 upper-case letters or spaces; unlike the last-name pattern,
                    // apostrophes are not allowed.
                    if (firstNameField.getText().toString().matches("^[A-Z ]{3,25}$")) {
                        String str = firstNameField.getText().toString();
                        String a[] = str.split("\\s+");
                        System.out.println("length of words " + a.length);

                        // Same word scan as for the last name. A single long word passes without a
                        // list lookup, and multi-word names are rejected if any word is a listed
                        // name or one to two characters long.
                        if (a.length >= 2) {
                            int wordcheck = 1;
                            for (String name : commonNames) {
                                for (int j = 0; j < a.length; j++) {
                                    if (name.equals(a[j])) {
                                        wordcheck = 2;
                                        break;
                                    } else {
                                        if (a[j].length() == 1 && wordcheck != 2) {
                                            wordcheck = 3;
                                            break;
                                        } else if (a[j].length() == 2 && wordcheck != 2) {
                                            wordcheck = 4;
                                            break;
                                        }
                                    }
                                    System.out.println(name);
                                }
                            }

                            if (wordcheck == 2) {
                                firstNameField.setError("With Two charactor Name no additional word is accepted in the same field");
                                flag = false;
                            } else if (wordcheck == 3) {
                                firstNameField.setError("Intials are not allowed");
                                flag = false;
                            } else if (wordcheck == 4) {
                                firstNameField.setError("Intials are not allowed");
                                flag = false;
                            }
                        }
                    } else if (firstNameField.getText().toString().matches("^[A-Z ]{1,2}$")) {
                        int wordcheck = 1;
                        for (String name : commonNames) {

                            if (name.equals(firstNameField.getText().toString())) {
                                wordcheck = 2;
                                break;
                            }
                            System.out.println(name);
                        }
                        if (wordcheck != 2) {
                            firstNameField.setError("Enter Valid First name");
                            flag = false;
                        }
                    } else {
                        firstNameField.setError("Enter Valid First name");
                        flag = false;
                    }

                    String keywords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                    boolean status = false;
                    int count = 0;

                    // Finds the same first match as the last-name while loop. When nothing
                    // matches, count stays 0, but status is false, so the index is never used.
                    for (int i = 0; i < keywords.length; i++) {
                        status = firstNameField.getText().toString().toLowerCase().contains(keywords[i].toLowerCase());
                        if (status) {
                            count = i;
                            break;
                        }
                    }
                    if ((firstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) ||
                            firstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {

                    } else {
                        if (status) {
                            firstNameField.setError(keywords[count] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                            flag = false;
                        }
                    }
                } else if (!middleNameField.getText().toString().trim().equalsIgnoreCase("")) {
                    firstNameField.setError("First name cannot be empty");
                    flag = false;
                }

                /************************************MIDDLE NAME******************************/
                if (!middleNameField.getText().toString().trim().equalsIgnoreCase("")) {
                    middleNameField.setText(middleNameField.getText().toString().trim().replaceAll(" +", " "));
                    // One to 25 upper-case letters or spaces. Unlike the first and last names,
                    // there is no exemption through commonNames for short middle names.
                    if (!middleNameField.getText().toString().matches("^[A-Z ]{1,25}$")) {
                        middleNameField.setError("Enter Valid Middle name");
                        flag = false;
                    }

                    String keywords[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};
                    boolean status = false;
                    int count = 0;

                    for (int i = 0; i < keywords.length; i++) {
                        status = middleNameField.getText().toString().toLowerCase().contains(keywords[i].toLowerCase());
                        if (status) {
                            count = i;
                            break;
                        }
                    }
                    if ((middleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) ||
                            middleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {

                    } else {
                        if (status) {
                            middleNameField.setError(keywords[count] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
                            flag = false;
                        }
                    }

                    // The activity's hasShortWord helper judges the trimmed middle name; a true
                    // result marks it as containing initials and fails validation.
                    if (((ReGenPAN) getActivity()).hasShortWord(middleNameField.getText().toString().trim())) {
                        middleNameField.setError("Intial are not allowed");
                        flag = false;
                    }
                }

                /************************************ADDRESS 1******************************/
                int emptyCount = 0;
                if (address1Field.getText().toString().trim().equalsIgnoreCase("")) {
                    address1Field.setError("Field cannot be empty");
                    flag = false;
                } else {
                    emptyCount++;
                    if (address1Field.getText().toString().equalsIgnoreCase(address4Field.getText().toString()) ||
                            address1Field.getText().toString().equalsIgnoreCase(address3Field.getText().toString()) ||
                            address1Field.getText().toString().equalsIgnoreCase(address2Field.getText().toString())) {
                        address1Field.setError("Field cannot be same to other address Field.");
                        flag = false;
                    }
                }

                /************************************ADDRESS 2******************************/
                if (!address2Field.getText().toString().trim().equalsIgnoreCase("")) {
                    emptyCount++;
                    if (address2Field.getText().toString().equalsIgnoreCase(address4Field.getText().toString()) ||
                            address2Field.getText().toString().equalsIgnoreCase(address3Field.getText().toString()) ||
                            address2Field.getText().toString().equalsIgnoreCase(address1Field.getText().toString())) {
                        address2Field.setError("Field cannot be same to other address Field.");
                        flag = false;
                    }
                }

                /************************************ADDRESS 3******************************/
                if (!address3Field.getText().toString().trim().equalsIgnoreCase("")) {
                    emptyCount++;
                    if (address3Field.getText().toString().equalsIgnoreCase(address4Field.getText().toString()) ||
                            address3Field.getText().toString().equalsIgnoreCase(address2Field.getText().toString()) ||
                            address3Field.getText().toString().equalsIgnoreCase(address1Field.getText().toString())) {
                        address3Field.setError("Field cannot be same to other address Field.");
                        flag = false;
                    }
                }

                /************************************ADDRESS 4******************************/
                if (!address4Field.getText().toString().trim().equalsIgnoreCase("")) {
                    emptyCount++;
                    if (address4Field.getText().toString().equalsIgnoreCase(address3Field.getText().toString()) ||
                            address4Field.getText().toString().equalsIgnoreCase(address2Field.getText().toString()) ||
                            address4Field.getText().toString().equalsIgnoreCase(address1Field.getText().toString())) {
                        address4Field.setError("Field cannot be same to other address Field.");
                        flag = false;
                    }
                }

                System.out.println("flagforrepaaflagforrepaaflagforrepaa" + emptyCount);
                if (emptyCount < 2) {
                    address1Field.setError("Out of address 1 to address 4, at least two should be mentioned");
                    flag = false;
                }

                /************************************STATE******************************/
                if (stateSpinner.getSelectedItem().toString().equals("Please Select")) {
                    TextView errorText = (TextView) stateSpinner.getSelectedView();
                    errorText.setError("Please Select State");
                    Resources res = getResources();
                    int color = res.getColor(R.color.red_text);
                    errorText.setTextColor(color);
                    errorText.setText("Please Select");
                    flag = false;
                }

                /************************************DISTRICT******************************/
                if (!districtField.getText().toString().trim().equalsIgnoreCase("")
                        && !districtField.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
                    districtField.setError("Enter Valid field");
                    flag = false;
                }

                /************************************PIN CODE******************************/
                if (pinField.length() == 0) {
                    pinField.setError("Pincode cannot be empty");
                    flag = false;
                } else if (pinField.length() != 6) {
                    pinField.setError("Please Enter valid Pincode");
                    flag = false;
                } else if (pinField.getText().toString().charAt(0) == '0') {
                    pinField.setError("Pin code cannot start with ZERO(0)");
                    flag = false;
                }
            }

            // Without a network connection only a toast appears, yet the session values below are
            // still saved. With a connection, the task runs asynchronously, so the saves happen
            // before its request completes.
            if (flag) {
                if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected()) {
                    ProofLoadTask proofLoadTask = new ProofLoadTask();
                    proofLoadTask.execute();
                } else {
                    Toast.makeText(getActivity(), "Check Internet connection", Toast.LENGTH_LONG).show();
                }


                // Stores the normalized text that the checks wrote back into the fields, which
                // populateFields reads when this screen is shown again.
                ReGenPAN.sessionData.put("Reg_rep_lname", lastNameField.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_fname", firstNameField.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_mname", middleNameField.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_addr1", address1Field.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_addr2", address2Field.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_addr3", address3Field.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_addr4", address4Field.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_dist", districtField.getText().toString());
                ReGenPAN.sessionData.put("Reg_rep_pin", pinField.getText().toString());
                // Placeholder selections are saved as empty strings rather than the placeholder
                // text, for both title and state.
                if (titleSpinner.getSelectedItem().toString().equals("Select Title")) {
                    ReGenPAN.sessionData.put("Reg_rep_title", "");
                } else {
                    ReGenPAN.sessionData.put("Reg_rep_title", titleSpinner.getSelectedItem().toString());
                }
                if (stateSpinner.getSelectedItem().toString().equals("Please Select")) {
                    ReGenPAN.sessionData.put("Reg_rep_state", "");
                } else {
                    ReGenPAN.sessionData.put("Reg_rep_state", stateSpinner.getSelectedItem().toString());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // FLAG_SECURE is set on the hosting activity's window, not just this fragment's view. It
        // blocks screenshots and display on non-secure screens, and nothing here clears it when
        // the fragment leaves.
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        return inflater.inflate(R.layout.fragment_representative_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ReGenPAN) getActivity()).updateButtonStates();

        //init Edit Text
        lastNameField = (EditText) view.findViewById(R.id.etLname);


        // setFilters replaces any filters the layout set. AllCaps upper-cases typed letters, which
        // lets the name patterns accept only A to Z.
        lastNameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        firstNameField = (EditText) view.findViewById(R.id.etFname);


        firstNameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        middleNameField = (EditText) view.findViewById(R.id.etMname);


        middleNameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        address1Field = (EditText) view.findViewById(R.id.etAddress1R);


        address1Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        address2Field = (EditText) view.findViewById(R.id.etAddress2R);


        address2Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        address3Field = (EditText) view.findViewById(R.id.etAddress3R);


        address3Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        address4Field = (EditText) view.findViewById(R.id.etAddress4R);


        address4Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        districtField = (EditText) view.findViewById(R.id.etDistrict);


        districtField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        // The pin field gets no filters here, so its length and content are checked only in
        // onClick.
        pinField = (EditText) view.findViewById(R.id.etPin);

        //init Spinner
        stateSpinner = (Spinner) view.findViewById(R.id.spState);
        titleSpinner = (Spinner) view.findViewById(R.id.spTitleRep);

        //init Button
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        // Until this runs, the submit button does nothing; onClick relies on all the fields above
        // being bound by then.
        submitButton.setOnClickListener(this);

        // Loaded before any click can occur, so the name checks in onClick see a filled array.
        commonNames = getResources().getStringArray(R.array.common_repeated_names);

        // warn when a name field looks like a company name on losing focus
        lastNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Runs when the field loses focus. Text containing "limited", in any case, shows the
            // warning dialog; this doesn't block submission, and onClick skips the keyword error
            // for the same text.
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if ((lastNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) ||
                            lastNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                        showWarningDialog();
                    }
                }
            }
        });

        // Same focus-loss warning as the last name, applied to the first name.
        firstNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {


                if (!hasFocus) {
                    if ((firstNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) ||
                            firstNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                        showWarningDialog();
                    }
                }
            }
        });

        // Same focus-loss warning, applied to the middle name.
        middleNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if ((middleNameField.getText().toString().toLowerCase().contains("Limited".toLowerCase()) ||
                            middleNameField.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))) {
                        showWarningDialog();
                    }
                }
            }
        });


        // Choosing the item "OTHER" fixes the pin at "888888" and disables editing. Choosing any
        // other state re-enables the field but keeps whatever text it holds, including an earlier
        // "888888".
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (stateSpinner.getSelectedItem().equals("OTHER")) {
                    pinField.setText("888888");
                    pinField.setEnabled(false);
                } else {
                    pinField.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // For EKYC or ESIGN form types (read from tempData, ignoring case), every input is cleared
        // and disabled, including both spinners.
        if ("EKYC".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString()) || "ESIGN".equalsIgnoreCase(ReGenPAN.tempData.get("form_type").toString())) {
            stateSpinner.setEnabled(false);
            stateSpinner.setSelection(-1);
            titleSpinner.setEnabled(false);
            titleSpinner.setSelection(-1);
            lastNameField.setText("");
            lastNameField.setEnabled(false);
            firstNameField.setText("");
            firstNameField.setEnabled(false);
            middleNameField.setText("");
            middleNameField.setEnabled(false);
            address1Field.setText("");
            address1Field.setEnabled(false);
            address2Field.setText("");
            address2Field.setEnabled(false);
            address3Field.setText("");
            address3Field.setEnabled(false);
            address4Field.setText("");
            address4Field.setEnabled(false);
            districtField.setText("");
            districtField.setEnabled(false);
            pinField.setText("");
            pinField.setEnabled(false);
            // The pin field is also made non-focusable, so it can't take focus even if enabled
            // again by the state listener.
            pinField.setFocusable(false);
        }


        // Runs after the EKYC/ESIGN block, so saved session text is written back into fields that
        // block just cleared; the fields stay disabled.
        populateFields();
    }

    /**
     * An AsyncTask instance can be executed only once, so onClick creates a new one for every
     * valid submit. Because it is an inner class, it reads and writes the fragment's fields and
     * uses its getActivity.
     */
    public class ProofLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Blocks the screen with a spinner dialog until onPostExecute dismisses it, whatever
            // the outcome.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... arg0) {

            try {

                // Sends three form pairs: the applicant status from the session, an empty
                // countryISD and formtype "1". The initial capacity of 5 is only a sizing hint.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

                String statusname = ReGenPAN.sessionData.get("Reg_appl_sts").toString();

                pairs.add(new BasicNameValuePair("statusName", statusname));
                pairs.add(new BasicNameValuePair("countryISD", ""));
                pairs.add(new BasicNameValuePair("formtype", "1"));


                // The HttpPoster instance isn't kept; the request goes through the static post
                // method, whose result is the response body parsed below.
                new HttpPoster(getActivity());
                String responseBody = HttpPoster.post("https://www.portal.example/mobappConnect/goToprooflist", pairs);
                // serverResponse is a field and is not reset before the request. Any exception
                // lands in the catch below, which clears it, so a failed request leaves no
                // response behind.
                serverResponse = new JsonResponse(responseBody);

                if (serverResponse != null) {
                    // Read first, before the arrays; if this lookup throws, the catch clears
                    // serverResponse and the arrays are not updated.
                    isdCode = serverResponse.getString("isdcode");

                    // Each of the four arrays is handled the same way. A null array leaves its
                    // list empty, so the matching static array becomes zero length rather than
                    // null.
                    JsonArray idJson = serverResponse.getArray("idJson");
                    JsonArray addrJson = serverResponse.getArray("addresJson");
                    JsonArray dobJson = serverResponse.getArray("dobJson");
                    JsonArray offAddrJson = serverResponse.getArray("offAddrJson");

                    ArrayList<String> idArrayList = new ArrayList<>();
                    ArrayList<String> addrArrayList = new ArrayList<>();
                    ArrayList<String> dobArrayList = new ArrayList<>();
                    ArrayList<String> offAddrArrayList = new ArrayList<>();

                    if (idJson != null) {
                        int length = idJson.length();
                        for (int i = 0; i < length; i++) {
                            // Each element is stored through toString, so non-string JSON entries
                            // become their text form.
                            idArrayList.add(idJson.get(i).toString());
                        }
                    }
                    if (addrJson != null) {
                        int length = addrJson.length();
                        for (int i = 0; i < length; i++) {
                            addrArrayList.add(addrJson.get(i).toString());
                        }
                    }
                    if (dobJson != null) {
                        int length = dobJson.length();
                        for (int i = 0; i < length; i++) {
                            dobArrayList.add(dobJson.get(i).toString());
                        }
                    }
                    if (offAddrJson != null) {
                        int length = offAddrJson.length();
                        for (int i = 0; i < length; i++) {
                            offAddrArrayList.add(offAddrJson.get(i).toString());
                        }
                    }

                    // Replaces the static arrays only at the end of a successful parse, after all
                    // four lists are built.
                    idProofArray = idArrayList.toArray(new String[0]);
                    addrProofArray = addrArrayList.toArray(new String[0]);
                    dobProofArray = dobArrayList.toArray(new String[0]);
                    offAddrProofArray = offAddrArrayList.toArray(new String[0]);
                }

            } catch (Exception e) {
                // Any exception, from the network, parsing or an array lookup, clears the
                // response. onPostExecute then shows the failure toast, and the static arrays keep
                // their earlier contents.
                serverResponse = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed before checking the result, so the dialog closes on both success and
            // failure.
            progressDialog.dismiss();

            // On success, the four proof arrays go into the new fragment's arguments under these
            // keys, and the activity's showFragment displays it.
            if (serverResponse != null) {
                VerifierDeclarationFragment verifierDeclarationFragment = new VerifierDeclarationFragment();
                Bundle args = new Bundle();
                args.putStringArray("idProofArray", idProofArray);
                args.putStringArray("addrProofArray", addrProofArray);
                args.putStringArray("dobProofArray", dobProofArray);
                args.putStringArray("offAddrProofArray", offAddrProofArray);
                verifierDeclarationFragment.setArguments(args);
                verifierDeclarationFragment.setArguments(args);
                ((ReGenPAN) getActivity()).showFragment(verifierDeclarationFragment);
            } else {
                // One message covers every failure kind, since the background step keeps only a
                // null response and no error detail.
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
