/*
 * Collects the verifier's capacity, document, name and place, prefilling them from the activity's
 * shared sessionData and checking them against the applicant status already stored there. When
 * every check passes and a network is available, ProofListTask posts the applicant status and
 * country code to the server and turns the returned proof lists into static arrays for later
 * screens. Only a successful reply saves all entered values back to sessionData and moves on to
 * the confirmation screen; a failure shows a toast and stays here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerifierFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so later screens can read them without a reference to this fragment; each holds the
     * text of one proof list from the last successful ProofListTask and stays null until one
     * succeeds.
     */
    public static String[] idProofs, addressProofs, dobProofs, nameChangeProofs, fatherNameProofs, motherNameProofs, panProofs;

    public int capacityPos, docPos;
    public EditText nameField, placeField, dateField;
    public Spinner capacitySpinner, docSpinner;
    public JsonResponse response;
    /**
     * The allowed one- or two-character names, loaded from a string array resource in
     * onViewCreated.
     */
    public String[] aintials;
    /**
     * Set from the isdcode field of the last proof-list reply.
     */
    public String isdCode = "";
    public ProgressDialog progress;

    public VerifierFragment() {
    }

    /**
     * Must run after onViewCreated has bound the spinners and fields. Spinner selections are
     * stored as item text and turned back into positions by findSpinnerIndex; each value read from
     * sessionData must be non-null, since toString is called on it directly.
     */
    public final void restoreSavedValues() {

        if (!ReGenCSF.sessionData.get("Reg_capacityof").toString().equals(null))
            capacitySpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(capacitySpinner, ReGenCSF.sessionData.get("Reg_capacityof").toString()));
        else
            capacitySpinner.setSelection(-1);

        if (!ReGenCSF.sessionData.get("Reg_doc_number").toString().equals(null))
            docSpinner.setSelection(((ReGenCSF) getActivity()).findSpinnerIndex(docSpinner, ReGenCSF.sessionData.get("Reg_doc_number").toString()));
        else
            docSpinner.setSelection(-1);


        // Name and place are restored as stored; a name saved during validation appears here even
        // if the later server call failed.
        nameField.setText(ReGenCSF.sessionData.get("Reg_verifier_name").toString());
        placeField.setText(ReGenCSF.sessionData.get("Reg_verifier_place").toString());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            boolean next = true;
            capacityPos = capacitySpinner.getSelectedItemPosition();
            docPos = docSpinner.getSelectedItemPosition();

            //check status of applicant and capacity of verifier is matching and appropriate
            if ((capacitySpinner.getSelectedItemPosition() == 2 || capacitySpinner.getSelectedItemPosition() == 5) && ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Individual")) {
                System.out.println("true for Individual");
                next = true;
            } else if ((capacitySpinner.getSelectedItemPosition() == 0 || capacitySpinner.getSelectedItemPosition() == 1) && ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Company")) {
                System.out.println("true for company");
                next = true;
            } else if (capacitySpinner.getSelectedItemPosition() == 3 && ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Hindu Undivided family")) {
                System.out.println("true for trust");
                next = true;
            } else if (capacitySpinner.getSelectedItemPosition() == 6 && ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Association of Persons(Trust)")) {
                System.out.println("true for trust");
                next = true;
            }
            else if (capacitySpinner.getSelectedItemPosition() == 4 && (ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Firm") || ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Limited Liability Partnership"))) {
                System.out.println("true for LLP ,F");
                next = true;
            }
            else if (capacitySpinner.getSelectedItemPosition() == 0 && (ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Association of Person") || ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Local Authority") || ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Body of Individual") || ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Artificial Judicial Person") || ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Firm") || ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Government"))) {
                System.out.println("true for G,A,B,J,F,L");
                next = true;
            } else {

                // On a mismatch only the spinner's displayed view is rewritten in red with the
                // message; the adapter's item text is unchanged, so the saved capacity still comes
                // from getSelectedItem.
                TextView errorText = (TextView) capacitySpinner.getSelectedView();
                errorText.setError("Please Select Capacity of verifire");
                errorText.setTextColor(getResources().getColor(R.color.red));//just to highlight that this is an error
                errorText.setText("Capacity selected is not appropriate for  " + ReGenCSF.sessionData.get("Reg_appl_sts").toString());//changes the selected item text to this
                next = false;
            }


            // Emptiness is judged on the trimmed text, while the patterns below test the text as
            // typed; the input filters have already made it upper case and at most 75 characters.
            if (nameField.getText().toString().trim().equalsIgnoreCase("")) {
                nameField.setError("Name cannot be empty");
                next = false;
            } else {
                // A name of 3 to 75 upper-case letters and spaces is accepted and saved to
                // sessionData at once. Otherwise, for example, J. DOE fails on the dot and is
                // rejected, while AB fails the length and is accepted only if it equals an entry
                // of aintials.
                if (!nameField.getText().toString().matches("^[A-Z ]{3,75}$")) {
                    // short names are only accepted when they are listed initials
                    if (nameField.getText().toString().matches("^[A-Z ]{1,2}$")) {

                        boolean isnext = false;
                        for (String string : aintials) {
                            if (string.equals(nameField.getText().toString())) {
                                isnext = true;
                                break;
                            }
                            System.out.println(string);
                        }
                        if (!isnext) {
                            nameField.setError("Enter Valid name");
                            next = false;
                        }

                    } else {
                        nameField.setError("Enter Valid name");
                        next = false;
                    }
                } else {
                    // This write happens before place is checked or the server is called, so it
                    // persists even if the step does not advance.
                    ReGenCSF.sessionData.put("Reg_verifier_name", nameField.getText().toString());
                }

                // Runs on the trimmed name whichever branch above accepted it, so it can still
                // reject a listed initial.
                if (((ReGenCSF) getActivity()).hasShortWord(nameField.getText().toString().trim())) {
                    nameField.setError("Intials are not allowed");
                    next = false;
                }
            }
            if (placeField.getText().toString().trim().equalsIgnoreCase("")) {
                placeField.setError("Place cannot be empty");
                next = false;
            } else if (!placeField.getText().toString().matches("^[A-Z ]{3,30}$")) {
                placeField.setError("Enter Valid Place");
                next = false;
            }


            // next is false if any capacity, name or place check failed; the network is checked
            // only after validation, and without one nothing is sent.
            if (next) {
                if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected())
                    new ProofListTask().execute();
                else
                    Toast.makeText(getActivity(), "Check Internet connection", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The secure flag goes on the activity's window, so it covers that whole window, not just
        // this fragment.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        return inflater.inflate(R.layout.fragment_verifier, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenCSF) getActivity()).updateButtonStates();
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        // Loaded before any click can happen, since onClick iterates this array.
        aintials = getResources().getStringArray(R.array.intials_array);
        nameField = (EditText) view.findViewById(R.id.name_field);
        // AllCaps upper-cases typed text so the [A-Z ] patterns in onClick can pass, and
        // LengthFilter keeps input within each pattern's upper bound.
        nameField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});

        placeField = (EditText) view.findViewById(R.id.place_field);
        placeField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});

        dateField = (EditText) view.findViewById(R.id.date_field);
        // Not focusable, so the keyboard cannot edit the date, which is filled below with today's
        // date in day/month/four-digit-year form and later saved as Reg_createdate.
        dateField.setFocusable(false);


        capacitySpinner = (Spinner) view.findViewById(R.id.capacity_spinner);
        docSpinner = (Spinner) view.findViewById(R.id.doc_number_spinner);
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedcdate = df.format(c);
        dateField.setText(formattedcdate);
        // Called last because it needs both spinners and both text fields assigned.
        restoreSavedValues();
    }

    public class ProofListTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> urlParameters = new ArrayList<NameValuePair>(5);
                // formtype is always sent as 3; statusName and countryISD come straight from
                // sessionData.
                String statusName = ReGenCSF.sessionData.get("Reg_appl_sts").toString();
                urlParameters.add(new BasicNameValuePair("statusName", statusName));
                String countryISD = ReGenCSF.sessionData.get("Reg_tel_country").toString();
                urlParameters.add(new BasicNameValuePair("countryISD", countryISD));
                urlParameters.add(new BasicNameValuePair("formtype", "3"));


                response = new JsonResponse(new HttpPoster(getActivity()).post("https://www.portal.example/mobappConnect/goToprooflist", urlParameters));
                if (response != null) {
                    isdCode = response.getString("isdcode");
                    // Each key maps to one static array, and an array that comes back null gives
                    // an empty static array. For example, an idJson with three entries makes
                    // idProofs hold those three entries as strings.
                    JsonArray idProofArray = response.getArray("idJson");
                    JsonArray addressProofArray = response.getArray("addresJson");
                    JsonArray dobProofArray = response.getArray("dobJson");
                    JsonArray nameChangeProofArray = response.getArray("chngNMJson");
                    JsonArray fatherNameProofArray = response.getArray("fthJson");
                    JsonArray motherNameProofArray = response.getArray("mthJson");
                    JsonArray panProofArray = response.getArray("panJson");
                    ArrayList<String> idProofList, addressProofList, dobProofList, nameChangeProofList, fatherNameProofList, motherNameProofList, panProofList;
                    idProofList = new ArrayList<String>();
                    addressProofList = new ArrayList<String>();
                    dobProofList = new ArrayList<String>();
                    nameChangeProofList = new ArrayList<String>();
                    fatherNameProofList = new ArrayList<String>();
                    motherNameProofList = new ArrayList<String>();
                    panProofList = new ArrayList<String>();

                    int len;
                    if (idProofArray != null) {
                        len = idProofArray.size();
                        for (int i = 0; i < len; i++) {
                            idProofList.add(idProofArray.get(i).toString());
                        }

                    }
                    if (addressProofArray != null) {
                        len = addressProofArray.size();
                        for (int i = 0; i < len; i++) {
                            addressProofList.add(addressProofArray.get(i).toString());
                        }

                    }
                    if (dobProofArray != null) {
                        len = dobProofArray.size();
                        for (int i = 0; i < len; i++) {
                            dobProofList.add(dobProofArray.get(i).toString());
                        }

                    }
                    if (nameChangeProofArray != null) {
                        len = nameChangeProofArray.size();
                        for (int i = 0; i < len; i++) {
                            nameChangeProofList.add(nameChangeProofArray.get(i).toString());
                        }

                    }
                    if (fatherNameProofArray != null) {
                        len = fatherNameProofArray.size();
                        for (int i = 0; i < len; i++) {
                            fatherNameProofList.add(fatherNameProofArray.get(i).toString());
                        }

                    }
                    if (motherNameProofArray != null) {
                        len = motherNameProofArray.size();
                        for (int i = 0; i < len; i++) {
                            motherNameProofList.add(motherNameProofArray.get(i).toString());
                        }

                    }
                    if (panProofArray != null) {
                        len = panProofArray.size();
                        for (int i = 0; i < len; i++) {
                            panProofList.add(panProofArray.get(i).toString());
                        }

                    }

                    // The static arrays are replaced only after every list is built, so a failure
                    // while reading the reply leaves the arrays from an earlier run in place.
                    idProofs = idProofList.toArray(new String[0]);
                    addressProofs = addressProofList.toArray(new String[0]);
                    dobProofs = dobProofList.toArray(new String[0]);
                    nameChangeProofs = nameChangeProofList.toArray(new String[0]);
                    fatherNameProofs = fatherNameProofList.toArray(new String[0]);
                    motherNameProofs = motherNameProofList.toArray(new String[0]);
                    panProofs = panProofList.toArray(new String[0]);

                }


            } catch (Exception ex) {
                // Clearing response makes onPostExecute report the server as down, even when the
                // reply arrived and only parsing failed.
                response = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            if (response != null) {
                // These values are saved only after a successful reply; spinners are stored by
                // item text, which restoreSavedValues maps back to positions.
                ReGenCSF.sessionData.put("Reg_doc_number", docSpinner.getSelectedItem().toString());
                ReGenCSF.sessionData.put("Reg_capacityof", capacitySpinner.getSelectedItem().toString());
                ReGenCSF.sessionData.put("Reg_verifier_place", placeField.getText().toString());
                ReGenCSF.sessionData.put("Reg_verifier_name", nameField.getText().toString());
                ReGenCSF.sessionData.put("Reg_createdate", dateField.getText().toString());
                ((ReGenCSF) getActivity()).showFragment(new ConfirmationFragment2());
            } else
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
        }
    }


}
