/*
 * Android fragment that collects an application number and a date of birth, checks them locally,
 * and posts them to a remote endpoint to look up the application. A single onClick serves both the
 * submit and date-picker buttons. The picker writes back through onDateSet, and a TextWatcher
 * inserts the slashes of dd/MM/yyyy while the user types. FetchRegenDetailsTask runs the request
 * on a background thread and stores the objection and form sections as maps in static fields of
 * ReGenPAN. onPostExecute then uses the response, payment status and objection status to either
 * build panDetails and show ApplicationDetailsFragment or report an error.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class RegenerateFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public String applicationNo = "";
    public EditText applicationNoInput;
    public EditText dobInput;
    public String dobText = "";
    public Button submitButton, datePickerButton;
    public ProgressDialog progressDialog;
    /**
     * Static, so the details built from the response stay reachable after this fragment is
     * replaced by ApplicationDetailsFragment.
     */
    public static PanApplicationData panDetails;
    public TextView statusText;
    /**
     * Set by the background task and read in onPostExecute; null there means the request or
     * parsing threw.
     */
    public JsonResponse responseJson;
    public JsonResponse objectionDetails;
    public JsonResponse formDataJson;

    @Override
    public void onClick(View v) {
        // Starts true and is cleared by each failed check. That way every invalid field shows its
        // error in one pass, and the request runs only if all checks pass.
        boolean flag = true;

        if (v.getId() == R.id.buttonSubmit1) {
            applicationNo = applicationNoInput.getText().toString().trim();
            dobText = dobInput.getText().toString().trim();
            if (!isValidApplicationNo(applicationNo)) {
                applicationNoInput
                        .setError("Please enter valid application no." );
                flag = false;
            }
            if (dobText.length() == 0) {
                dobInput
                        .setError("Date of Birth cannot be empty" );
                flag = false;
            } else if (dobText.length() < 6 || !(dobText.charAt(2) == '/' && dobText.charAt(5) == '/')) {
                dobInput
                        .setText("");
                dobInput
                        .setError("Not a valid Date of Birth." );
                flag = false;
            } else {
                // Starts empty so that, when checkAge throws, the futuredate comparison below is
                // false and only the catch block's error is shown.
                String ageResult = "";
                try {
                    ageResult = new DateAgeChecker().checkAge(dobInput.getText()
                            .toString());
                } catch (Exception exception) {
                    dobInput.setText("");
                    dobInput
                            .setError("Enter valid Date of Birth.");
                    flag = false;
                }

                // A futuredate result from checkAge rejects the entry the same way as an
                // unparsable one.
                if (ageResult.equals("futuredate")) {
                    dobInput.setText("");
                    dobInput
                            .setError("Not a valid Date of Birth.");
                    flag = false;
                }
            }
            if (flag)
                new FetchRegenDetailsTask().execute();
        }

        if (v.getId() == R.id.bt_datepicker) {
            // Registers this fragment as the listener, so the chosen date arrives in onDateSet.
            DatePickerFragment datePickerFragment = new DatePickerFragment();
            datePickerFragment.setDateSetListener(this);
            datePickerFragment.show(getFragmentManager(), "date");
        }
    }

    /**
     * Requires one or more ASCII letters or digits and nothing else, plus a leading uppercase M.
     * M12AB passes, while m12AB and M-12 fail, and an empty string fails the pattern. The anchors
     * make find() match the whole string.
     */
    public final boolean isValidApplicationNo(String applicationNo) {
        boolean isDigitAndLetter = Pattern.compile("^[a-zA-Z0-9]+$").matcher(applicationNo).find();
        System.out.println("isvalid:" + isDigitAndLetter);
        boolean flag = isDigitAndLetter && applicationNo.startsWith("M");
        System.out.println("validate:-" + flag);

        return flag;
    }

    public class FetchRegenDetailsTask extends AsyncTask<Void, Void, Void> {
        public FetchRegenDetailsTask() {
            super();
        }

        @SuppressLint({"NewApi"})
        @Override
        public Void doInBackground(Void... params) {
            try {
                System.out.println("reg_appNo = " + applicationNo);
                List nameValuePairs = new ArrayList(5);
                // Sends the trimmed application number and the date text as form fields.
                nameValuePairs.add(new BasicNameValuePair("reg_appNo", applicationNo));
                nameValuePairs.add(new BasicNameValuePair("reg_appdob", dobText));
                System.out.println("postParams = " + nameValuePairs.toString());

                new HttpPoster(getActivity());
                // A blocking call made on the background thread; any failure here or in the
                // parsing below is caught at the end.
                String result = HttpPoster.post("https://www.pan-portal.example/mobappConnect/goToRegenerate", nameValuePairs);

                responseJson = new JsonResponse(result);
                System.out.println("responsearray = " + responseJson.toString());


                objectionDetails = responseJson.getObject("objection_details");
                System.out.println("jboObjDetails = " + objectionDetails);

                formDataJson = responseJson.getObject("Formdata");
                System.out.println("formDetails = " + formDataJson);
                // Convert both JSON objects to maps
                new JsonToMapConverter();
                // The objection_details section goes to tempData and the Formdata section to
                // sessionData, where onPostExecute reads them.
                ReGenPAN.tempData = JsonToMapConverter.toMap(objectionDetails);
                ReGenPAN.sessionData = JsonToMapConverter.toMap(formDataJson);
            } catch (Exception e2) {
                // With the response nulled, none of the status branches in onPostExecute match, so
                // it shows the generic message.
                responseJson = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e2);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the request, and dismisses the dialog from onPreExecute
            // before anything else.
            progressDialog.dismiss();

            try {
                // Routing depends on the response field of Formdata: success, failure, error, or
                // anything else.
                if (responseJson != null && "success".equalsIgnoreCase(formDataJson.getString("response"))) {
                    statusText.setText("");
                    // Only the status text Submited, compared ignoring case, counts as paid; any
                    // other value gets the payment toast.
                    if ("Submited".equalsIgnoreCase(ReGenPAN.tempData.get("payment_sts").toString())){
                        // Only objection status O or R allows continuing; for example, payment
                        // Submited with status O builds panDetails and opens
                        // ApplicationDetailsFragment.
                        if ("O".equalsIgnoreCase(ReGenPAN.tempData.get("objection_sts").toString())
                                || "R".equalsIgnoreCase(ReGenPAN.tempData.get("objection_sts").toString())) {
                            // Copies seven applicant fields from the form section, in the
                            // constructor's argument order.
                            panDetails = new PanApplicationData(ReGenPAN.sessionData.get("Reg_appl_lname").toString(),
                                    ReGenPAN.sessionData.get("Reg_appl_fname").toString(),
                                    ReGenPAN.sessionData.get("Reg_appl_mname").toString(),
                                    ReGenPAN.sessionData.get("Reg_aadhaar_no").toString(),
                                    ReGenPAN.sessionData.get("Reg_aadhaar_name").toString(),
                                    ReGenPAN.sessionData.get("Reg_dob").toString(),
                                    ReGenPAN.sessionData.get("Reg_gender").toString());
                            ((ReGenPAN) getActivity()).showFragment(new ApplicationDetailsFragment());
                        }else{
                            Toast.makeText(
                                            getActivity(),
                                            "Invalid application number for Regenerate  or objection clearance of PAN Application.",
                                            Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(
                                getActivity(),
                                "You had not done the payment against this application number.",
                                Toast.LENGTH_LONG).show();
                    }
                }else if (responseJson != null && "failure".
                        equalsIgnoreCase(formDataJson.getString("response"))) {
                    // A failure shows the server's errorDetails in the status line's current
                    // color, while an error also turns the text red.
                    statusText.setText(formDataJson.getString("errorDetails"));
                }else if (responseJson != null && "error".
                        equalsIgnoreCase(formDataJson.getString("response"))) {
                    statusText.setTextColor(getResources().getColor(R.color.red));
                    statusText.setText(formDataJson.getString("errorDetails"));
                }else{
                    statusText.setText("Somthing went wrong please try after sometimes.");
                }
            }catch (Exception exception) {
                // Any exception while reading the response shows the same generic text as an
                // unrecognised status.
                exception.printStackTrace();
                statusText.setText("Somthing went wrong please try after sometimes.");

            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the entered details out of screenshots and the recent-apps preview.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_reg_pan, container, false);
    }


    /**
     * The month arrives zero-based, which Calendar.set also expects. The result is formatted as
     * dd/MM/yyyy to match the slash positions that onClick checks; day 5 of month index 0 becomes
     * 05/01/ followed by the year.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = sdf.format(c.getTime());
        dobInput.setText(strDate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applicationNoInput = (EditText) view.findViewById(R.id.input_application_no1);
        dobInput = (EditText) view.findViewById(R.id.dob);
        submitButton = (Button) view.findViewById(R.id.buttonSubmit1);
        datePickerButton = (Button) view.findViewById(R.id.bt_datepicker);
        statusText = (TextView) view.findViewById(R.id.reg_status_text);
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        datePickerButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        dobInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                String dobString = dobInput.getText().toString();
                // Stored so the cursor can be moved to the end of the text after every change.
                dobLength = s.length();
                dobInput.setSelection(dobLength);
                // Insert the separators of dd/MM/yyyy while typing
                if (dobLength == 2 || dobLength == 5) {
                    // Inserting at the selection start, which setSelection just moved to the end,
                    // appends the slash. The re-entrant call sees length 3 or 6 and does nothing,
                    // so typing 1 then 2 gives 12/.
                    int start = dobInput.getSelectionStart();
                    int end = dobInput.getSelectionEnd();
                    dobInput.getText().insert(start, "/");
                }
            }
        });

        // A delete key press clears the whole field rather than one character; an empty field has
        // length 0, so the watcher adds no slash. Returning false lets the key event continue to
        // its default handling.
        dobInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DEL)) {
                    dobKeyDeleted = true;
                    dobInput.setText("");
                } else {
                    dobKeyDeleted = false;
                }
                return false;
            }
        });
    }

    public int dobLength;
    public boolean dobKeyDeleted = false;

}
