/*
 * Collects a residential address and three proof choices, validates them, and posts them to a
 * server that returns a PDF. onViewCreated reads the application number and auth status from the
 * arguments, binds the views, links the country and state spinners to the pincode, and starts
 * ProofListTask to fill the proof spinners. onClick validates, copies the values into String
 * fields and starts UpdateDetailTask, which posts them, saves the returned PDF and swaps in a
 * result fragment. authStatus decides whether fixed proof positions are removed or preselected and
 * locked, and which result fragment follows.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registers itself as the submit button's click listener in onViewCreated, so onClick acts only
 * for that button's id.
 */
public class EkycAddressFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated, where the four address lines and the city are forced to upper case
     * and capped at 25 characters.
     */
    public EditText addressLine1Field, addressLine2Field, addressLine3Field, addressLine4Field, cityField, pincodeField;
    /**
     * The three proof spinners stay without an adapter until ProofListTask finishes with a
     * response.
     */
    public Spinner countrySpinner, stateSpinner, idProofSpinner, addressProofSpinner, dobProofSpinner;
    public Button submitButton;
    /**
     * Set by ProofListTask's background step; it stays null if the post or the response parsing
     * threw before assignment.
     */
    public JsonResponse proofListResponse;
    /**
     * Shared by both tasks: each shows it in onPreExecute and dismisses it in onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * One-entry defaults; ProofListTask replaces all three arrays once the proof lists parse, and
     * the adapters are built from whatever the arrays hold at that point.
     */
    public String idProofOptions[] = {"AADHAAR Card issued by UIDAI (In Copy)"};
    public String addressProofOptions[] = {"AADHAAR Card issued by UIDAI (In Copy)"};
    public String dobProofOptions[] = {"AADHAAR Card issued by UIDAI (In Copy)"};
    /**
     * Both are read from the fragment arguments in onViewCreated; authStatus equal to
     * Auth_success, ignoring case, changes the proof lists and the result fragment.
     */
    public String appNumber = "";
    public String authStatus ="";

    /**
     * Snapshot of the form taken in onClick on the UI thread, which UpdateDetailTask then reads in
     * the background to build its post.
     */
    public String addressLine1 = "", addressLine2 = "", addressLine3 = "", addressLine4 = "";
    public String city = "", pincode = "", country = "", state = "", addressProof = "", idProof = "", dobProof = "";

    /**
     * Result of the update post; onPostExecute navigates only when it is non-null.
     */
    public JsonResponse updateResponse = null;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submitBtn2) {
            // Every check runs even after one fails, so all field errors show at once; isValidate
            // only records whether any failed.
            boolean isValidate = true;
            // number of filled address lines
            int index = 0;
            if (addressLine1Field.getText().toString().equalsIgnoreCase("")) {
                addressLine1Field.setError("Field cannot be empty");
                isValidate = false;
            } else {
                index++;
            }


            if (!addressLine2Field.getText().toString().equalsIgnoreCase("")) {
                index++;
                if (addressLine2Field.getText().toString().equalsIgnoreCase(addressLine1Field.getText().toString()) || addressLine2Field.getText().toString().equalsIgnoreCase(addressLine3Field.getText().toString()) || addressLine2Field.getText().toString().equalsIgnoreCase(addressLine4Field.getText().toString())) {
                    addressLine2Field.setError("Field cannot be same to other address Field.");
                    isValidate = false;
                }
            }

            if (!addressLine3Field.getText().toString().trim().equalsIgnoreCase("")) {
                index++;
                if (addressLine3Field.getText().toString().equalsIgnoreCase(addressLine1Field.getText().toString()) || addressLine3Field.getText().toString().equalsIgnoreCase(addressLine2Field.getText().toString()) || addressLine3Field.getText().toString().equalsIgnoreCase(addressLine4Field.getText().toString())) {
                    addressLine3Field.setError("Field cannot be same to other addres Field.");
                    isValidate = false;
                }
            }

            // The length checks come first so charAt(0) only runs on a six-character value.
            // Example: 400001 passes, 040001 fails the last test, 12345 fails the length test. The
            // 999999 and 888888 values the spinners set pass all three.
            if (pincodeField.length() == 0) {
                pincodeField.setError("Pincode cannot be Empty");
                isValidate = false;
            } else if (pincodeField.length() != 6) {
                pincodeField.setError("Please Enter valid Pincode");
                isValidate = false;
            } else if (pincodeField.getText().toString().charAt(0) == '0') {
                pincodeField.setError("Pincode cannot be start 0");
                isValidate = false;

            }
            if (!addressLine4Field.getText().toString().equalsIgnoreCase("")) {
                index++;
                if (addressLine4Field.getText().toString().equalsIgnoreCase(addressLine1Field.getText().toString()) || addressLine4Field.getText().toString().equalsIgnoreCase(addressLine2Field.getText().toString()) || addressLine4Field.getText().toString().equalsIgnoreCase(addressLine3Field.getText().toString())) {
                    addressLine4Field.setError("Field cannot be same to other address Field.");
                    isValidate = false;
                }
            }

            if (cityField.getText().toString().equalsIgnoreCase("")) {

                cityField.setError("Field cannot be Empty");
                isValidate = false;
            } else if (!cityField.getText().toString().matches("^[A-Z a-z]{3,25}$")) {
                cityField.setError("Field cannot be Empty");
                isValidate = false;
            }

            if(countrySpinner.getSelectedItem().toString().equals("Please Select")){
                // The error is put on the view the spinner shows for its current item, which this
                // cast requires to be a TextView.
                TextView errorText = (TextView)countrySpinner.getSelectedView();
                errorText.setError("Please Select Country");
                errorText.setTextColor(getResources().getColor(R.color.red)); //just to highlight that this is an error
                errorText.setText("Please Select"); //changes the selected item text to this
                isValidate=false;
            }

            if(stateSpinner.getSelectedItem().toString().equals("Please Select")){
                TextView errorText = (TextView)stateSpinner.getSelectedView();
                errorText.setError("Please Select State");
                errorText.setTextColor(getResources().getColor(R.color.red)); //just to highlight that this is an error
                errorText.setText("Please Select"); //changes the selected item text to this
                isValidate=false;
            }


            if (index < 2) {
                addressLine1Field.setError("Out of address 1 to address 4 at least two should be filled up.");
                isValidate = false;
            }

            // The proof spinners have no adapter when the proof list could not be loaded.
            if (idProofSpinner.getSelectedItem() == null) {
                // No error text is shown for this case; the submit simply does nothing.
                isValidate = false;
            }

            if (isValidate) {
                // Values are copied here, on the UI thread, because UpdateDetailTask reads these
                // fields rather than the views.
                addressLine1 = addressLine1Field.getText().toString();
                addressLine2 = addressLine2Field.getText().toString();
                addressLine3 = addressLine3Field.getText().toString();
                addressLine4 = addressLine4Field.getText().toString();
                city = cityField.getText().toString();
                pincode = pincodeField.getText().toString();
                country = countrySpinner.getSelectedItem().toString();
                state = stateSpinner.getSelectedItem().toString();
                addressProof = addressProofSpinner.getSelectedItem().toString();
                idProof = idProofSpinner.getSelectedItem().toString();
                dobProof = dobProofSpinner.getSelectedItem().toString();
                System.out.println("resaddproof = " + addressProof);
                System.out.println("residprrof = " +idProof);
                System.out.println("resdobproof = " +dobProof);
                new UpdateDetailTask().execute();
                System.out.println("all validation correct");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the host activity's window, so the system keeps the whole window
        // out of screenshots and off non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        return inflater.inflate(R.layout.fragment_ekyc_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here; the caller has to pass a bundle carrying
        // appno_ekyc and authstatus.
        appNumber = getArguments().getString("appno_ekyc");
        authStatus = getArguments().getString("authstatus");
        System.out.println("appno_ekyc"+appNumber);

        addressLine1Field = view.findViewById(R.id.address1Field);
        // AllCaps uppercases input as it is typed and LengthFilter stops it at 25 characters; the
        // pincode field gets neither filter.
        addressLine1Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        addressLine2Field = view.findViewById(R.id.address2Field);
        addressLine2Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        addressLine3Field = view.findViewById(R.id.address3Field);
        addressLine3Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        addressLine4Field = view.findViewById(R.id.address4Field);
        addressLine4Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        cityField = view.findViewById(R.id.cityField);
        cityField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});
        pincodeField = view.findViewById(R.id.pincodeField);
        countrySpinner = view.findViewById(R.id.countrySpinner);
        countrySpinner.setFocusable(true);
        countrySpinner.setFocusableInTouchMode(true);
        stateSpinner = view.findViewById(R.id.stateSpinner);
        TextView textView = view.findViewById(R.id.textView13);
        String encrypt = "<font color=#000000>Address</font>";
        String error1 = "<font color=#DB1F2F>*<br/></font>";
        String colr = "<font color=#000000>Residential Address</font>";
        // Html.fromHtml renders the three fragments as one label: Address, a colored asterisk with
        // a line break, then Residential Address.
        textView.setText(Html.fromHtml(encrypt + error1 + colr));
        idProofSpinner = view.findViewById(R.id.idProofSpinner);
        addressProofSpinner = view.findViewById(R.id.addressProofSpinner);
        dobProofSpinner = view.findViewById(R.id.dobProofSpinner);
        submitButton = view.findViewById(R.id.submitBtn2);
        submitButton.setOnClickListener(this);
        // The two selection listeners change each other's spinner, and setSelection can fire the
        // other listener in turn, so a change on one side ripples across both and the pincode
        // field.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any country other than INDIA and the placeholder moves state to position 38 and
                // locks the pincode at 999999. For INDIA, only state OTHER locks it, at 888888;
                // other INDIA states leave the pincode as it is.
                if(!countrySpinner.getSelectedItem().equals("INDIA")){
                    if(countrySpinner.getSelectedItem().equals("Please Select")){
                        stateSpinner.setSelection(0);
                    }else{
                        stateSpinner.setSelection(38);
                        pincodeField.setText("999999");
                        pincodeField.setEnabled(false);
                    }

                }else{
                    if(stateSpinner.getSelectedItem().equals("OTHER")) {
                        pincodeField.setText("888888");
                        pincodeField.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // OTHER locks the pincode at 999999 or 888888 depending on whether the country is
                // INDIA, so validation passes without typed input.
                if (stateSpinner.getSelectedItem().equals("OTHER")) {
                    if (!countrySpinner.getSelectedItem().equals("INDIA")) {
                        pincodeField.setText("999999");
                        pincodeField.setEnabled(false);
                    } else {
                        pincodeField.setText("888888");
                        pincodeField.setEnabled(false);
                    }
                } else {
                    // The placeholder clears and unlocks the pincode and resets the country; any
                    // real state instead selects country position 1 and unlocks the field, keeping
                    // its text.
                    if(stateSpinner.getSelectedItem().equals("Please Select")){
                        pincodeField.setText("");
                        pincodeField.setEnabled(true);
                        countrySpinner.setSelection(0);
                    }else{
                        countrySpinner.setSelection(1);
                        pincodeField.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Started last so every spinner field is bound before onPostExecute sets adapters on them.
        new ProofListTask().execute();
    }


    /**
     * Fetches the three proof-document lists on a background thread and shows them in the proof
     * spinners; if no response was set, it shows a toast and leaves the spinners empty.
     */
    public class ProofListTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> postParams = new ArrayList<>(5);

                // The lists are requested for status Individual and form type 1, and read back
                // from arrays under idJson, addresJson and dobJson.
                postParams.add(new BasicNameValuePair("statusName", "Individual"));
                postParams.add(new BasicNameValuePair("formtype", "1"));
                proofListResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://www.portal.example/mobappConnect/goToprooflist", postParams));
                System.out.println("postParams = " + proofListResponse);

                if (proofListResponse != null) {
                    JsonArray idProofLink = proofListResponse.getArray("idJson");
                    JsonArray addProofLink = proofListResponse.getArray("addresJson");
                    JsonArray dobProof = proofListResponse.getArray("dobJson");

                    List<String> idProofList = new ArrayList<>();
                    List<String> addProofList = new ArrayList<>();
                    List<String> doblist = new ArrayList<>();

                    // A missing array leaves its list empty rather than throwing.
                    if (idProofLink != null) {
                        int idProofLinkLen = idProofLink.length();
                        for (int i = 0; i < idProofLinkLen; i++)
                            idProofList.add(idProofLink.get(i).toString());
                    }
                    if (addProofLink != null) {
                        int addProofLinkLen = addProofLink.length();
                        for (int i = 0; i < addProofLinkLen; i++)
                            addProofList.add(addProofLink.get(i).toString());
                    }
                    if (dobProof != null) {
                        int dobProofLen = dobProof.length();
                        for (int i = 0; i < dobProofLen; i++)
                            doblist.add(dobProof.get(i).toString());
                    }
                    // Without Auth_success, entry 3 of the id and address lists and entry 9 of the
                    // dob list are dropped; with it, onPostExecute selects those same positions
                    // and locks them. A list too short for remove throws, the catch logs it, and
                    // the option arrays keep their one-entry defaults while proofListResponse is
                    // already set.
                    if(!"Auth_success".equalsIgnoreCase(authStatus)){
                        idProofList.remove(3);
                        addProofList.remove(3);
                        doblist.remove(9);
                    }

                    // Assigned on the background thread and read in onPostExecute, which runs
                    // after doInBackground returns.
                    idProofOptions = idProofList.toArray(new String[0]);
                    System.out.println("doblist = " + doblist);
                    addressProofOptions = addProofList.toArray(new String[0]);
                    System.out.println("doblist = " + doblist);
                    dobProofOptions = doblist.toArray(new String[0]);
                    System.out.println("doblist = " + doblist);
                }


            } catch (Exception ex) {
                // Failures are only printed; onPostExecute decides what to show by whether
                // proofListResponse was set.
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            if (proofListResponse != null) {
                // Each spinner shows items with the platform simple_spinner_item layout and its
                // drop-down with spinner_dropdown_layout; the selection listeners below do
                // nothing.
                ArrayAdapter<String> idProofAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, idProofOptions);
                idProofAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                // Apply the adapter to the spinner
                idProofSpinner.setAdapter(idProofAdapter);
                idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                ArrayAdapter<String> addressProofAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, addressProofOptions);
                addressProofAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                // Apply the adapter to the spinner
                addressProofSpinner.setAdapter(addressProofAdapter);
                addressProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                ArrayAdapter<String> dobProofAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dobProofOptions);
                dobProofAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
                // Apply the adapter to the spinner
                dobProofSpinner.setAdapter(dobProofAdapter);
                dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Positions 3 and 9 are the entries kept only for Auth_success, so all three
                // proofs are fixed to them and cannot be changed.
                if ("Auth_success".equalsIgnoreCase(authStatus)) {
                    addressProofSpinner.setSelection(3);
                    addressProofSpinner.setEnabled(false);
                    idProofSpinner.setSelection(3);
                    idProofSpinner.setEnabled(false);
                    dobProofSpinner.setSelection(9);
                    dobProofSpinner.setEnabled(false);
                }

            } else {

                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Posts the form snapshot with the application number, decodes the PDF returned under EncdPdf,
     * and writes it to PDF/<appNumber>.pdf in external storage.
     */
    public class UpdateDetailTask extends AsyncTask<Void, Void, Void> {


        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Twelve parameters are added; the 30 is only the initial capacity.
                List<NameValuePair> postParams = new ArrayList<>(30);
                String appNo = appNumber;
                postParams.add(new BasicNameValuePair("appNo", appNo));
                String addr1 = addressLine1;
                postParams.add(new BasicNameValuePair("Addr1", addr1));
                String addr2 =addressLine2;
                postParams.add(new BasicNameValuePair("Addr2",addr2));
                String addr3 =addressLine3;
                postParams.add(new BasicNameValuePair("Addr3",addr3) );
                String addr4 =addressLine4;
                postParams.add(new BasicNameValuePair("Addr4",addr4) );
                String tcd = city;
                postParams.add(new BasicNameValuePair("tcd",tcd));
                String state1 =state;
                postParams.add(new BasicNameValuePair("State",state1));
                String pinCode =pincode;
                postParams.add(new BasicNameValuePair("PinCode",pinCode));
                String cnty=country;
                postParams.add(new BasicNameValuePair("Country",cnty));

                System.out.println("resaddproof in back = " + addressProof);
                System.out.println("residprrof in back = " +idProof);
                System.out.println("resdobproof in back= " +dobProof);



                // The proofs are sent as the spinner item texts themselves, not as positions.
                postParams.add(new BasicNameValuePair("idProof", idProof));
                postParams.add(new BasicNameValuePair("addProof",addressProof));
                postParams.add(new BasicNameValuePair("dobProof", dobProof));


                System.out.println("updateDetailTask.doInBackground" + postParams.toString());



                // updateResponse is set before the file work starts. Any failure clears it, so
                // onPostExecute does not navigate.
                updateResponse = new JsonResponse(new HttpPoster(getActivity()).post("https://www.portal.example/mobappConnect/failedekyc", postParams));
                String fileName = appNumber + ".pdf";
                String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
                File dir = new File(file_path);
                // If the folder cannot be made, opening the file below throws and the catch clears
                // updateResponse.
                dir.mkdirs();

                File file = new File(dir, fileName);
                File canonicalDir = dir.getCanonicalFile();
                // Rejects a name whose resolved parent is not the PDF folder. Example: an
                // appNumber of ../x resolves to the storage root, so an IOException is thrown and
                // nothing is written.
                if (!canonicalDir.equals(file.getCanonicalFile().getParentFile())) {
                    throw new IOException("Invalid file name: " + fileName);
                }

                byte[] pdfAsBytes = Base64.decode(updateResponse.getString("EncdPdf"), 0);
                FileOutputStream os;
                // false opens the file to overwrite any earlier copy, and close in the finally
                // block runs even if write throws; that exception then reaches the catch.
                os = new FileOutputStream(file, false);
                try {
                    os.write(pdfAsBytes);
                    os.flush();
                } finally {
                    os.close();
                }

            } catch (Exception ex) {
                updateResponse = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + ex);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // updateResponse is null if any step in doInBackground threw. Both branches pass the
            // same bundle, and "pdfname" matches the file name written in doInBackground.
            if (updateResponse != null) {
                if ("Auth_success".equalsIgnoreCase(authStatus)) {
                    Fragment fragment = new AuthSuccessFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("app_Number", appNumber);
                    bundle.putString("pdfname", appNumber + ".pdf");
                    fragment.setArguments(bundle);
                    // replace(getId(), ...) puts the next fragment into the container that holds
                    // this one.
                    getFragmentManager().beginTransaction().replace(getId(), fragment).commit();
                } else {
                    Fragment fragment = new SuccessFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("app_Number", appNumber);
                    bundle.putString("pdfname", appNumber + ".pdf");
                    fragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().replace(getId(), fragment).commit();
                }
            } else {
                // Any failure, from the post to writing the file, ends here with this same
                // message.
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }

        }
    }
}
