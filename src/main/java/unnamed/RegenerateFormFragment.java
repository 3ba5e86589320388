/*
 * Collects an application number and a date of birth, validates them on submit and, when both
 * pass, posts them from a background task and acts on the reply. onPreExecute shows a progress
 * dialog. doInBackground fills responseJson, objectionDetails and formData, then stores two
 * converted maps in static fields of ReGenCSF. onPostExecute reads those back on the UI thread and
 * shows a status, a toast or the next fragment. Entering the date is helped by a picker dialog,
 * automatic slash insertion and a key handler that clears the field on delete.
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
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The  CSF form  fragment
 */

public class RegenerateFormFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public EditText dobField, applicationNoField;

    public Button  submitButton,datePickButton;

    /**
     * Captured from the inputs on submit and read by the background task when it builds the post
     * parameters.
     */
    public String applicationNo = "";
    public String dateOfBirth = "";

    public TextView statusText;

    /**
     * Written on the worker thread in doInBackground and read in onPostExecute; responseJson is
     * set to null when the request or parsing fails.
     */
    public JsonResponse responseJson;
    public JsonResponse objectionDetails;
    public JsonResponse formData;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is on screen only while a
     * fetch runs.
     */
    public ProgressDialog progressDialog;

    /**
     * Static, so the applicant built on a successful lookup outlives this fragment instance and
     * can be reached from other classes.
     */
    public static PanApplicationData applicantData;

    /**
     * The text length seen by the last afterTextChanged call, used to decide when to insert a
     * slash.
     */
    public int dobLength;
    public boolean dobDeleting = false;

    public RegenerateFormFragment() {
        // Required empty public constructor
    }

    /**
     * The regex is anchored at both ends, so find() succeeds only if the whole string is one or
     * more ASCII letters or digits; the prefix test then also requires an uppercase M. For
     * example, "M1234" passes, while "m1234", "M-12" and "" fail.
     */
    public final boolean isValidAppNo(String appNo) {
        //permited all alphabet and number
        Pattern pattern;
        Matcher matcher;

        boolean check;
        pattern = Pattern.compile("^[a-zA-Z0-9]+$");
        matcher = pattern.matcher(appNo);
        check = matcher.find();
        System.out.println("isvalid:" + check);
        //for application number validation start with M.
        if (!appNo.startsWith("M")) {
            check = false;
        }
        System.out.println("validate:-" + check);
        return check;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSubmit) {

            applicationNo = applicationNoField.getText().toString().trim();
            dateOfBirth = dobField.getText().toString().trim();

            boolean isValidAppNo = isValidAppNo(applicationNo);
            // willSubmit starts from the application number result, and the date checks below can
            // only lower it, so both error messages can show at once.
            boolean willSubmit = false;

            if (!isValidAppNo) {
                applicationNoField.setError("Please enter valid application no.");
                willSubmit = false;
            } else {
                willSubmit = true;
            }

            if (dateOfBirth.length() == 0) {
                dobField.setError("Date of Birth cannot be empty");
                willSubmit = false;
            } else {
                // expects dd/MM/yyyy, so the separators must be present
                if (dateOfBirth.length() < 6 || !(dateOfBirth.charAt(2) == '/' && dateOfBirth.charAt(5) == '/')) {
                    dobField.setText("");
                    dobField.setError("Not a valid Date of Birth.");
                    willSubmit = false;
                } else {
                    // validate age here too
                    String resultStr = "";
                    // Any exception from the age check clears the field and blocks submission.
                    // resultStr is reset to "" so that the "futuredate" test below does not match.
                    try {
                        resultStr = new DateAgeChecker().checkAge(dobField.getText().toString());
                    } catch (Exception e) {
                        dobField.setText("");
                        dobField.setError("Enter valid Date of Birth.");
                        willSubmit = false;
                        resultStr = "";
                    }

                    if (resultStr.equals("futuredate")) {
                        dobField.setText("");
                        dobField.setError("Not a valid Date of Birth.");
                        willSubmit = false;
                    }
                }
            }

            // The request starts only when every check above has left willSubmit true.
            if (willSubmit) {
                new FetchRegenDetailsTask().execute();
            }

        }

        if (v.getId() == R.id.buttonDobPicker){
            DatePickerFragment dialogFragment = new DatePickerFragment();
            dialogFragment.setDateSetListener(this);
            dialogFragment.show(getFragmentManager(), "date");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        ((ReGenCSF) getActivity()).hideOverlay();
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.regenerate_csf_fragment, container, false);
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // DatePicker and Calendar both number months from 0, so month passes through unchanged.
        // Year 1990, month 4, day 12 becomes "12/05/1990", which matches the slash positions
        // checked on submit.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date = sdf.format(calendar.getTime());
        dobField.setText(date);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applicationNoField = (EditText) view.findViewById(R.id.editTextApplicationNumber);
        dobField = (EditText) view.findViewById(R.id.editTextAppDOB);

        submitButton = (Button) view.findViewById(R.id.buttonSubmit);
        datePickButton = view.findViewById(R.id.buttonDobPicker);
        statusText = ((TextView) view.findViewById(R.id.textViewStatus));

        datePickButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // After each edit the cursor moves to the end, and a slash is added when the length
        // reaches 2 or 5. The insert fires this watcher again with length 3 or 6, which matches
        // neither, so it does not loop. Typing 1, 2, 0, 5 gives "12/" and then "12/05/".
        dobField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String str = dobField.getText().toString();
                //add ‘/’ after 2 digit
                dobLength = s.length();
                dobField.setSelection(dobLength);
                if (dobLength == 2 || dobLength == 5) {
                    int start = dobField.getSelectionStart();
                    int end = dobField.getSelectionEnd();
                    dobField.getText().insert(start, "/");
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


            }
        });

        // The whole date is cleared on a delete key press. Removing one character from "12/05/"
        // would leave length 5, and the watcher would put the slash straight back. Returning false
        // lets the event continue to the field's normal handling.
        dobField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
                    dobDeleting = true;
                    dobField.setText("");
                } else {

                    dobDeleting = false;
                }
                return false;
            }
        });
    }

    public class FetchRegenDetailsTask extends AsyncTask<Void, Void, Void> {
        /**
         * The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute()
         */
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // Reset to true on every fetch. onPostExecute sets it to false when the returned
                // Aadhaar number is not 12 characters long.
                ReGenCSF.firstLaunch = true;
                System.out.println("reg_appNo = " + applicationNo);

                List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);

                postParams.add(new BasicNameValuePair("reg_appNo", applicationNo));
                postParams.add(new BasicNameValuePair("reg_appdob", dateOfBirth));

                System.out.println("postParams = " + postParams.toString());

                new HttpPoster(RegenerateFormFragment.this.getActivity());
                // Sends the two fields as name-value pairs under reg_appNo and reg_appdob; the
                // reply text is parsed into responseJson below.
                String response = HttpPoster.post(
                        "https://www.service.example/mobappConnect/goToRegenerateCSF", postParams);

                responseJson = new JsonResponse(response);

                System.out.println("responsearray = " + responseJson.toString());

                objectionDetails = responseJson.getObject("objection_details");

                System.out.println("jboObjDetails = " + objectionDetails);

                formData = responseJson.getObject("Formdata");
                System.out.println("formDetails = " + formData);


                new JsonToMapConverter();
                // The converted maps go into static fields of ReGenCSF, where onPostExecute reads
                // payment_sts, objection_sts and the Reg_ applicant fields.
                ReGenCSF.tempData = JsonToMapConverter.toMap(objectionDetails);
                ReGenCSF.sessionData = JsonToMapConverter.toMap(formData);

            } catch (Exception e) {
                // Any failure in the request, parsing or conversion ends here. A null responseJson
                // sends onPostExecute to the generic error message.
                responseJson = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
            }

            return null;
        }
        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            try {
                // Branches on formData's response field, ignoring case. success goes on to check
                // payment and objection status, failure and error show errorDetails, and anything
                // else, including a null responseJson, shows a generic message.
                if (!(responseJson == null) && "success".equalsIgnoreCase(formData.getString("response"))) {

                    statusText.setText("");
                    // Only a Submited payment with objection status O or R leads to
                    // CsfDetailFragment, and applicantData is built from the session map before
                    // that fragment is shown.
                    if ("Submited".equalsIgnoreCase(ReGenCSF.tempData.get("payment_sts").toString())) {
                        if ("O".equalsIgnoreCase(ReGenCSF.tempData.get("objection_sts").toString()) || "R".equalsIgnoreCase(ReGenCSF.tempData.get("objection_sts").toString())) {
                            if (ReGenCSF.sessionData.get("Reg_aadhaar_no").toString().length() != 12) {
                                ReGenCSF.firstLaunch = false;
                            }
                            applicantData = new PanApplicationData(
                                    ReGenCSF.sessionData.get("Reg_appl_lname").toString(),
                                    ReGenCSF.sessionData.get("Reg_appl_fname").toString(),
                                    ReGenCSF.sessionData.get("Reg_appl_mname").toString(),

                                    ReGenCSF.sessionData.get("Reg_aadhaar_no").toString(),
                                    ReGenCSF.sessionData.get("Reg_aadhaar_name").toString(),

                                    ReGenCSF.sessionData.get("Reg_dob").toString(),
                                    ReGenCSF.sessionData.get("Reg_gender").toString()
                            );

                            ((ReGenCSF) getActivity()).showFragment(new CsfDetailFragment());

                        } else {
                            Toast.makeText(RegenerateFormFragment.this.getActivity(), "Invalid application number for Regenerate  or objection clearance of PAN Application.", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        // When the payment status is not Submited, a Failure status gets the
                        // payment message and any other status gets the invalid-number toast.
                        if ("Failure".equalsIgnoreCase(ReGenCSF.tempData.get("payment_sts").toString())) {
                            Toast.makeText(RegenerateFormFragment.this.getActivity(), "You had not done the payment against this application number.", Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(RegenerateFormFragment.this.getActivity(), "Invalid application number for Regenerate  or objection clearance of PAN Application.", Toast.LENGTH_LONG).show();

                        }
                    }
                } else if (!(responseJson == null) && "failure".equalsIgnoreCase(formData.getString("response"))) {

                    statusText.setText(formData.getString("errorDetails"));
                } else if (!(responseJson == null) && "error".equalsIgnoreCase(formData.getString("response"))) {

                    statusText.setText(formData.getString("errorDetails"));
                } else {
                    statusText.setText("Somthing went wrong please try after sometimes.");
                }
            } catch (Exception e) {
                // Any exception while reading the response, such as an absent value, also ends in
                // the generic message.
                e.printStackTrace();
                statusText.setText("Somthing went wrong please try after sometimes.");
            }
        }
        /**
         * Called before doInBackground() , on the UI thread
         */

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background work starts; onPostExecute is the only
            // place that dismisses it.
            progressDialog = ProgressDialog
                    .show(getActivity(), "", "Please Wait...");
        }
    }


}
