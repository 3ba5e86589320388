/*
 * Collects a residential address and a choice of proof documents, validates them, posts them to a
 * server, saves the PDF the server returns and then moves on to a success screen. onViewCreated
 * binds the views, reads the application number and a father flag from the fragment arguments, and
 * links the country and state spinners with the pincode field. It then starts ProofListTask, which
 * fetches six proof option lists in the background and fills the proof spinners on the main
 * thread. onClick validates the form and copies it into the string fields, then starts
 * SubmitEkycTask, which posts those fields, writes the Base64 PDF from the reply to external
 * storage and replaces this fragment with SuccessFragment. Both tasks share progressDialog and
 * report failure by setting their response field to null.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EkycAddressFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Option arrays filled by ProofListTask.doInBackground and read by its onPostExecute to build
     * the spinner adapters; they stay null if the fetch throws.
     */
    public String idOptions[]=null;
    public String addressOptions[]=null;
    public String dobOptions[]=null;
    public String fatherOptions[]=null;
    public String motherOptions[]=null;
    public String panOptions[]=null;

    public Button submitButton;
    public EditText addressLine1Field;
    public EditText addressLine2Field;
    public EditText addressLine3Field;
    public EditText addressLine4Field;
    public EditText cityField;
    public EditText pincodeField;

    public Spinner countrySpinner;
    public Spinner stateSpinner;

    public Spinner idProofSpinner;
    public Spinner addProofSpinner;
    public Spinner dobProofSpinner;
    public Spinner fatherProofSpinner;
    public Spinner motherProofSpinner;
    public Spinner panProofSpinner;

    /**
     * Shared by both tasks: each onPreExecute assigns a new dialog and the matching onPostExecute
     * dismisses it.
     */
    public ProgressDialog progressDialog;

    /**
     * Set to null when the proof list fetch fails; onPostExecute uses that to choose between
     * filling the spinners and showing a toast.
     */
    public JsonResponse proofListResponse;

    public LinearLayout fatherLayout;

    /**
     * Snapshot of the form, written by onClick only after validation passes and read by
     * SubmitEkycTask on its background thread; appNumber and fthFlag come from the fragment
     * arguments instead.
     */
    public String address1="", address2="", address3="", address4="", city="",
            pincode="", country="", state="",
            motherProof = "",appNumber="", fthFlag="",
            panProof = "", idProof = "", addProof = "", fatherProof = "", dobProof = "";

    @Override
    public void onClick(View v) {
        boolean output=false;
        int noAddress=0;

        switch(v.getId()){
            case R.id.idSubmit:

                boolean addVal1 = false;
                boolean addVal2 = false;
                boolean addVal3 = false;
                boolean addVal4 = false;

                if(addressLine1Field.getText().toString().equalsIgnoreCase("")){
                    addressLine1Field.setError("Field cannot be empty");
                }
                else{
                    addVal1 = true;
                    output = true;
                }
                if(!addressLine2Field.getText().toString().equalsIgnoreCase("")){
                    addVal2 = true;
                    if(addressLine2Field.getText().toString().equalsIgnoreCase(addressLine1Field.getText().toString()) ||(addressLine2Field.getText().toString().equalsIgnoreCase(addressLine3Field.getText().toString())) ||(addressLine2Field.getText().toString().equalsIgnoreCase(addressLine4Field.getText().toString()))){
                        addressLine2Field.setError("Field cannot be same to other address Field.");
                        output=false;
                    }
                }

                if(!addressLine3Field.getText().toString().trim().equalsIgnoreCase("")){
                    addVal3 = true;
                    if(addressLine3Field.getText().toString().equalsIgnoreCase(addressLine1Field.getText().toString()) ||(addressLine3Field.getText().toString().equalsIgnoreCase(addressLine2Field.getText().toString())) ||(addressLine3Field.getText().toString().equalsIgnoreCase(addressLine4Field.getText().toString()))){
                        addressLine3Field.setError("Field cannot be same to other addres Field.");
                        output=false;
                    }
                }

                // The pincode checks are chained, so only the first failing message shows: "4000"
                // fails on length, "040001" fails on the leading zero, and "400001" passes.
                if(pincodeField.length()==0){
                    pincodeField.setError("Pincode cannot be Empty");
                    output=false;
                }else if(pincodeField.length()!=6){
                    pincodeField.setError("Please Enter valid Pincode");
                    output=false;
                }else if(pincodeField.getText().toString().charAt(0)=='0'){
                    pincodeField.setError("Pincode cannot be start 0");
                    output=false;
                }

                if(!addressLine4Field.getText().toString().equalsIgnoreCase("")){
                    addVal4 = true;
                }

                if(cityField.getText().toString().equalsIgnoreCase("")){
                    cityField.setError("Field cannot be Empty");
                    output=false;
                }else{
                    // The city must be 3 to 25 letters or spaces: "NEW DELHI" passes, while
                    // "PUNE2" or "AB" fail.
                    if(!cityField.getText().toString().matches("^[A-Z a-z]{3,25}$"))
                    {
                        cityField.setError("Field cannot be Empty");
                        output=false;
                    }
                }

                // The placeholder entry is detected by its text; the selected view is cast to
                // TextView so the error icon and colour can be shown inside the spinner.
                if(countrySpinner.getSelectedItem().toString().equals("Please Select")){
                    TextView errorText = (TextView)countrySpinner.getSelectedView();
                    errorText.setError("Please Select Country");
                    errorText.setTextColor(getResources().getColor(R.color.rediscom));
                    errorText.setText("Please Select");
                    output=false;
                }

                if(stateSpinner.getSelectedItem().toString().equals("Please Select")){
                    TextView errorText = (TextView)stateSpinner.getSelectedView();
                    errorText.setError("Please Select State");
                    errorText.setTextColor(getResources().getColor(R.color.rediscom));
                    errorText.setText("Please Select");
                    output=false;
                }

                // at least two of the four address lines must be filled
                if(addVal1)
                    noAddress += 1;
                if(addVal2)
                    noAddress += 1;
                if(addVal3)
                    noAddress += 1;
                if(addVal4)
                    noAddress += 1;

                if(noAddress < 2){
                    addressLine1Field.setError("Out of address 1 to address 4 at least two should be filled up.");
                    output=false;
                }

                // The proof spinners have no adapter when the proof list could not be loaded.
                if (idProofSpinner.getSelectedItem() == null) {
                    output = false;
                }

                // The fields are copied only here, so SubmitEkycTask always sends exactly what
                // passed validation.
                if(output){
                    address1 = addressLine1Field.getText().toString();
                    address2 = addressLine2Field.getText().toString();
                    address3 = addressLine3Field.getText().toString();
                    address4 = addressLine4Field.getText().toString();
                    city = cityField.getText().toString();
                    pincode = pincodeField.getText().toString();
                    country = countrySpinner.getSelectedItem().toString();
                    state = stateSpinner.getSelectedItem().toString();

                    addProof = addProofSpinner.getSelectedItem().toString();
                    idProof = idProofSpinner.getSelectedItem().toString();
                    dobProof = dobProofSpinner.getSelectedItem().toString();
                    // The father proof spinner is read only when the flag is "Y"; otherwise
                    // fatherProof keeps its previous value, which starts as "".
                    if (fthFlag.equals("Y")){
                        fatherProof = fatherProofSpinner.getSelectedItem().toString();
                    }
                    panProof = panProofSpinner.getSelectedItem().toString();

                    // The post runs in the background; the button stays active, so each further
                    // valid click starts another submission.
                    new SubmitEkycTask().execute();
                    System.out.println("all validation correct");
                }
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is set on the whole hosting activity window, which blocks screenshots of it,
        // and it is not cleared when this fragment goes away.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.ekyc_next_address_frg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // AllCaps upper-cases the entered text and LengthFilter caps it at 25 characters; the same
        // pair is applied to all four address lines and the city.
        addressLine1Field = view.findViewById(R.id.fld_address1);
        addressLine1Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});


        addressLine2Field = view.findViewById(R.id.fld_address2);
        addressLine2Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        addressLine3Field = view.findViewById(R.id.fld_address3);
        addressLine3Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        addressLine4Field = view.findViewById(R.id.fld_address4);
        addressLine4Field.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        cityField = view.findViewById(R.id.fld_cityadr);
        cityField.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(25)});

        // The pincode has no filter here; its length and first digit are checked only in onClick.
        pincodeField = view.findViewById(R.id.fld_pin_code);

        countrySpinner = view.findViewById(R.id.Country);
        countrySpinner.setFocusable(true);
        countrySpinner.setFocusableInTouchMode(true);

        stateSpinner = view.findViewById(R.id.State);

        idProofSpinner = view.findViewById(R.id.fld_select_id);
        addProofSpinner = view.findViewById(R.id.fld_select_address);
        dobProofSpinner = view.findViewById(R.id.fld_select_dob);
        fatherProofSpinner = view.findViewById(R.id.fld_selct_father_name);
        motherProofSpinner = view.findViewById(R.id.fld_selct_mother_name);
        panProofSpinner = view.findViewById(R.id.fld_select_pan);

        fatherLayout = view.findViewById(R.id.layoutFather);

        // The caller must supply both argument keys; fthFlag is dereferenced straight away.
        appNumber = getArguments().getString("appno_ekyc");
        fthFlag = getArguments().getString("fthprof_ekyc");

        // Only "Y" shows the father proof section; any other value hides it, and onClick then
        // skips reading that spinner.
        if (fthFlag.equals("Y")){
            fatherLayout.setVisibility(View.VISIBLE);
        } else {
            fatherLayout.setVisibility(View.GONE);
        }

        TextView textView = view.findViewById(R.id.proofl);
        // Renders a black "Address" label with a red asterisk, and "Residential Address" on the
        // next line.
        textView.setText(Html.fromHtml("<font color=#000000>" + "Address" + "</font>" + "<font color=#DB1F2F>" + "*" + "<br/>" + "</font>" + "<font color=#000000>" + "Residential Address" + "</font>"));
        submitButton = view.findViewById(R.id.idSubmit);
        submitButton.setOnClickListener(this);

        // A country other than INDIA, once chosen, moves the state to position 38 and locks the
        // pincode to a fixed value, while the placeholder resets the state to its first entry; for
        // INDIA the pincode is locked only when the state is "OTHER".
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                if(!countrySpinner.getSelectedItem().equals("INDIA")){
                    if(countrySpinner.getSelectedItem().equals("Please Select")){
                        stateSpinner.setSelection(0);
                    }else{
                        stateSpinner.setSelection(38);
                        pincodeField.setText("999999");
                        pincodeField.setEnabled(false);
                    }
                }else{
                    if(stateSpinner.getSelectedItem().equals("OTHER")){
                        pincodeField.setText("888888");
                        pincodeField.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The two listeners call setSelection on each other, which can fire the other listener in
        // turn, so one user choice may run both handlers before the form settles.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int arg2, long arg3) {
                // State "OTHER" locks the pincode to one of two fixed values depending on whether
                // the country is INDIA.
                if(stateSpinner.getSelectedItem().equals("OTHER") ){
                    if(!countrySpinner.getSelectedItem().equals("INDIA")){
                        pincodeField.setText("999999");
                        pincodeField.setEnabled(false);
                    }else{
                        pincodeField.setText("888888");
                        pincodeField.setEnabled(false);
                    }
                }else{
                    // The placeholder state clears and unlocks the pincode and sends the country
                    // back to its placeholder at position 0.
                    if(stateSpinner.getSelectedItem().equals("Please Select")){

                        pincodeField.setText("");
                        pincodeField.setEnabled(true);

                        countrySpinner.setSelection(0);
                    }else{
                        // Any real state moves the country to position 1 and unlocks the pincode,
                        // but it keeps whatever text the pincode holds.
                        countrySpinner.setSelection(1);
                        pincodeField.setEnabled(true);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // The fetch starts again whenever the view is created, for example after the fragment's
        // view is rebuilt.
        new ProofListTask().execute();
    }

    /**
     * Loads the six proof lists: onPreExecute shows the dialog, doInBackground posts and parses
     * the reply, and onPostExecute binds the arrays to the spinners on the main thread.
     */
    public class ProofListTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params)
        {
            try
            {
                // 5 is only the initial capacity; two parameters are sent.
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);

                postParams.add(new BasicNameValuePair("statusName","Individual"));
                postParams.add(new BasicNameValuePair("formtype","3"));

                // The HttpPoster instance is discarded; only its construction happens before the
                // static post call.
                new HttpPoster(getActivity());
                proofListResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/goToprooflist", postParams));
                System.out.println("postParams = "+proofListResponse);
                if (proofListResponse != null)
                {
                    JsonArray idProofList=proofListResponse.getArray("idJson");
                    JsonArray addressProofList=proofListResponse.getArray("addresJson");
                    JsonArray dobProofList=proofListResponse.getArray("dobJson");
                    JsonArray fatherProofList=proofListResponse.getArray("fthJson");
                    JsonArray motherProofList=proofListResponse.getArray("mthJson");
                    JsonArray panProofList=proofListResponse.getArray("panJson");

                    ArrayList<String> idarray = new ArrayList<String>();
                    ArrayList<String> addarray = new ArrayList<String>();
                    ArrayList<String> dobarray = new ArrayList<String>();
                    ArrayList<String> fatherarray = new ArrayList<String>();
                    ArrayList<String> motherarray = new ArrayList<String>();
                    ArrayList<String> panarray = new ArrayList<String>();

                    // Each list is optional: a missing key leaves its array empty, and the
                    // matching spinner then has no entries.
                    if (idProofList!=null)
                    {
                        int len=idProofList.length();
                        for (int i=0;i<len;i++)
                        {
                             idarray.add(idProofList.get(i).toString());
                        }
                    }

                    if (addressProofList!=null)
                    {
                        int len=addressProofList.length();
                        for (int i=0;i<len;i++)
                        {
                            addarray.add(addressProofList.get(i).toString());
                        }
                    }

                    if (dobProofList!=null)
                    {
                        int len=dobProofList.length();
                        for (int i=0;i<len;i++)
                        {
                            dobarray.add(dobProofList.get(i).toString());
                        }
                    }

                    if (fatherProofList!=null)
                    {
                        int len=fatherProofList.length();
                        for (int i=0;i<len;i++)
                        {
                            fatherarray.add(fatherProofList.get(i).toString());
                        }
                    }
                    if (motherProofList!=null)
                    {
                        int len=motherProofList.length();
                        for (int i=0;i<len;i++)
                        {
                            motherarray.add(motherProofList.get(i).toString());
                        }
                    }
                    if (panProofList!=null)
                    {
                        int len=panProofList.length();
                        for (int i=0;i<len;i++)
                        {
                            panarray.add(panProofList.get(i).toString());
                        }
                    }

                    // Drops the entry at index 3 from the id and address lists and at index 9 from
                    // the dob list when it exists; for example five id entries become four, with
                    // the later entries moving down one place.
                    if (idarray.size() > 3) idarray.remove(3);
                    if (addarray.size() > 3) addarray.remove(3);
                    if (dobarray.size() > 9) dobarray.remove(9);

                    // The option arrays are written here and read in onPostExecute, which
                    // AsyncTask runs on the main thread only after doInBackground returns.
                    idOptions = idarray.toArray(new String[0]);

                    System.out.println("doblist = "+dobarray);
                    addressOptions = addarray.toArray(new String[0]);
                    System.out.println("doblist = "+dobarray);
                    dobOptions = dobarray.toArray(new String[0]);
                    System.out.println("doblist = "+dobarray);
                    fatherOptions=fatherarray.toArray(new String[0]);
                    motherOptions = motherarray.toArray(new String[0]);
                    panOptions = panarray.toArray(new String[0]);

                }
            }
            catch (Exception e)
            {
                // Any exception, whether from the network, parsing or list building, sets the
                // response to null, so no spinner gets an adapter; onClick's null check on the id
                // spinner depends on this.
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+e);
                proofListResponse = null;
            }
            return null;
        }


        @Override
        public void onPostExecute(Void data) {
            super.onPostExecute(data);
            // The dialog is dismissed before either branch, so it closes on success and on failure
            // alike.
            progressDialog.dismiss();
            if (proofListResponse != null) {

                // Each spinner gets a platform item layout with the app's dropdown layout; its
                // listener does nothing, because onClick reads the selection directly.
                ArrayAdapter<String> idProofAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, idOptions);
                idProofAdapter.setDropDownViewResource(R.layout.simple_spinner_item_dropdown);
                idProofSpinner.setAdapter(idProofAdapter);
                idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> addProofAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, addressOptions);
                addProofAdapter.setDropDownViewResource(R.layout.simple_spinner_item_dropdown);
                addProofSpinner.setAdapter(addProofAdapter);
                addProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> dobProofAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, dobOptions);
                dobProofAdapter.setDropDownViewResource(R.layout.simple_spinner_item_dropdown);
                dobProofSpinner.setAdapter(dobProofAdapter);
                dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> fatherProofAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, fatherOptions);
                fatherProofAdapter.setDropDownViewResource(R.layout.simple_spinner_item_dropdown);
                fatherProofSpinner.setAdapter(fatherProofAdapter);
                fatherProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> motherProofAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, motherOptions);
                motherProofAdapter.setDropDownViewResource(R.layout.simple_spinner_item_dropdown);
                motherProofSpinner.setAdapter(motherProofAdapter);
                motherProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> panProofAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_spinner_item, panOptions);
                panProofAdapter.setDropDownViewResource(R.layout.simple_spinner_item_dropdown);
                panProofSpinner.setAdapter(panProofAdapter);
                panProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                // Shown when the fetch failed; the proof spinners stay empty and submission stays
                // blocked.
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }

    /**
     * Set to null by SubmitEkycTask when posting, decoding or writing fails; onPostExecute reads
     * it to choose between navigating on and showing a toast.
     */
    public JsonResponse pdfResponse=null;

    /**
     * Posts the validated form, stores the returned PDF and then either replaces this fragment
     * with SuccessFragment or shows an error toast.
     */
    public class SubmitEkycTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // The keys are the server's field names: the city goes out as "tcd", and
                // "chngNmProof" is always sent empty.
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(15);

                postParams.add(new BasicNameValuePair("appNo",appNumber));
                postParams.add(new BasicNameValuePair("Addr1",address1));
                postParams.add(new BasicNameValuePair("Addr2",address2));
                postParams.add(new BasicNameValuePair("Addr3",address3));
                postParams.add(new BasicNameValuePair("Addr4",address4));
                postParams.add(new BasicNameValuePair("tcd",city));
                postParams.add(new BasicNameValuePair("State",state));
                postParams.add(new BasicNameValuePair("PinCode",pincode));
                postParams.add(new BasicNameValuePair("Country",country));
                postParams.add(new BasicNameValuePair("idProof",idProof));
                postParams.add(new BasicNameValuePair("addProof",addProof));
                postParams.add(new BasicNameValuePair("dobProof",dobProof));
                postParams.add(new BasicNameValuePair("chngNmProof",""));
                postParams.add(new BasicNameValuePair("fatNmProof",fatherProof));
                postParams.add(new BasicNameValuePair("panProofDesc",panProof));

                new HttpPoster(getActivity());
                pdfResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/failedekyc", postParams));

                // The file name is the application number plus ".pdf", under a PDF folder at the
                // external storage root; the same name is passed to SuccessFragment as "pdfname".
                String pdfStr = appNumber + ".pdf";

                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/");
                // The result of mkdirs is ignored; if the folder is missing, opening the stream
                // throws and the catch treats the whole submission as failed.
                folder.mkdirs();

                File file = new File(folder, pdfStr);

                // Any exception from reading or decoding "EncdPdfcsf" reaches the catch below, so
                // a reply without a usable PDF counts as a failure even after a successful post.
                byte[] bytes =Base64.decode(pdfResponse.getString("EncdPdfcsf"),0);

                // With append set to false, submitting the same application again overwrites the
                // earlier file.
                FileOutputStream fos=new FileOutputStream(file,false);
                try {
                    fos.write(bytes);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+e);
                pdfResponse = null;
            }
            return null;
        }


        @Override
        public void onPostExecute(Void data) {
            super.onPostExecute(data);
            progressDialog.dismiss();
            // On success the new fragment replaces this one in the same container under a tag, and
            // the transaction is not added to the back stack.
            if (pdfResponse != null) {
                SuccessFragment sucessfrg = new SuccessFragment();
                Bundle bundle=new Bundle();
                bundle.putString("app_Number",appNumber);
                bundle.putString("pdfname",appNumber+".pdf");
                sucessfrg.setArguments(bundle);
                FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(getId(), sucessfrg, "Sucessesignfrg").commit();
            } else {
                // Shown for any failure in SubmitEkycTask, including file errors, not only for
                // network problems.
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until this task's onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");

        }
    }
}
