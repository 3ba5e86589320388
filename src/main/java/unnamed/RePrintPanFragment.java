/*
 * Collects a PAN or coupon number, a date of birth and optional Aadhaar and GSTIN numbers behind a
 * captcha, then fetches reprint details from a server. The OK click compares the captcha, copies
 * the inputs into fields and runs validateInputs, which also sets criteriaType, before starting
 * FetchReprintTask. That task posts the fields from a worker thread and fills the result fields
 * and a RePrintModel from the reply. Back on the UI thread it shows a details or an error
 * fragment, or a message, according to status. Text watchers on the PAN, coupon and date fields
 * edit the text as the user types.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RePrintPanCard.RePrintModel;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;
import com.raltalio.onlinepan.utils.CaptchaView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RePrintPanFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    public EditText captchaInput;
    public EditText panInput ;
    public EditText dobInput;
    public EditText couponInput;
    public CaptchaView captchaView;
    public ProgressDialog progressDialog;
    /**
     * onPostExecute reads this to pick the next screen; only "success" and "failure" leave this
     * form.
     */
    public String status="";
    public EditText aadhaarInput;
    public EditText gstinInput;
    /**
     * Holds the typed date for the request, and is then overwritten with the reply's dob, which
     * the details screen receives.
     */
    public String dob="";

    public String rePrintCouponNo="";

    /**
     * Kept past the background step so onPostExecute can read errorDesc from it.
     */
    public JsonResponse response;

    public int dobLength;
    public boolean deleteKeyPressed =false;

    public TextView messageView;

    public String referenceNo="";

    public String couponNo="";
    public String paymentFlag="";
    public String panNo="";
    public String mobileNo="";
    public String pinZip="";
    public String emailId="";
    public String gstin= "";

    public String aadhaarNo= "";

    /**
     * Set only as a side effect of validateInputs, which must therefore run before the task posts
     * it.
     */
    public String criteriaType= "";

    public RePrintModel printModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Marks the host activity's window secure, so its content is kept out of screenshots and
        // off non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_reprint,container,false);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so year 2001, month 7, day 9 is formatted as
        // "09/08/2001".
        calendar.set(year,monthOfYear,dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String formatedDate = sdf.format(calendar.getTime());
        dobInput.setText(formatedDate);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        captchaInput = (EditText) view.findViewById(R.id.editText333);
        panInput = (EditText) view.findViewById(R.id.editText22);
        dobInput = (EditText) view.findViewById(R.id.editText22dob);
        couponInput = (EditText) view.findViewById(R.id.editText2coupon);
        aadhaarInput = (EditText) view.findViewById(R.id.senduserId);
        gstinInput = (EditText) view.findViewById(R.id.gstin);
        messageView = (TextView) view.findViewById(R.id.messageid);

        captchaView = (CaptchaView)view.findViewById(R.id.captcha_view);
        // Draws a first code during setup so there is a value to compare against when OK is
        // pressed.
        captchaView.setCaptchaType(3);
        captchaView.setIsDotNeeded(true);
        captchaView.refreshCaptcha();

        panInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                int FilledLen = s.length();

                panInput.setSelection(FilledLen);

                // PAN and coupon number are mutually exclusive
                if (FilledLen >= 1) {

                    // Clearing the coupon runs its watcher with length 0, which leaves this field
                    // alone, so the two watchers never bounce text back and forth.
                    couponInput.setText("");
                }
            }
        });

        couponInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                int FilledLen = s.length();

                couponInput.setSelection(FilledLen);


                if (FilledLen >= 1) {

                    panInput.setText("");
                }
            }
        });

        dobInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text reaches two characters, a slash is inserted at the cursor, which
                // was just moved to the end. The insert runs this watcher again with length 3,
                // which adds nothing. Typing "1" then "2" gives "12/", which matches the slash
                // check in validateInputs.
                dobLength = s.length();
                dobInput.setSelection(dobLength);
                if(dobLength==2){
                    int pos = dobInput.getSelectionStart();
                    dobInput.getText().insert(pos, "/");
                }
            }
        });

        dobInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any delete key press empties the whole date rather than one character; returning
                // false lets the event still reach the field, which is then already empty.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    //this is for backspace
                    deleteKeyPressed=true;
                    dobInput.setText("");
                }else{
                    deleteKeyPressed=false;
                }
                return false;
            }
        });

        view.findViewById(R.id.calendar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes the zero-padded month number and the day, so monthOfYear 3 and
                        // day 15 give "03/15".
                        dobInput.setText(String.format("%02d",monthOfYear) +"/"+dayOfMonth);
                    }
                });
                DatePickerFragment3 datePicker=new DatePickerFragment3();
                datePicker.show(getActivity().getSupportFragmentManager(), "DatePicker");
                datePicker.setOnDateSetListener(getDateListener());
            }
        });

        view.findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptchaView().refreshCaptcha();
            }
        });

        view.findViewById(R.id.ok_reprint_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text must equal the current code exactly, counting case and spaces; on
                // a mismatch no field is read and nothing is sent.
                if(captchaInput.getText().toString().equals(getCaptchaView().getCaptchaCode())){
                    panNo=panInput.getText().toString().trim();
                    couponNo=couponInput.getText().toString().trim();
                    dob=dobInput.getText().toString().trim();
                    // GSTIN and Aadhaar are stored untrimmed, unlike the first three;
                    // validateInputs trims Aadhaar only for its blank test.
                    gstin=gstinInput.getText().toString();
                    aadhaarNo=aadhaarInput.getText().toString();

                    // The task starts only when all checks pass; each failed check has already set
                    // an error on its field.
                    if(validateInputs(panNo,couponNo,dob,aadhaarNo)){
                        FetchReprintTask task=new FetchReprintTask();
                        task.execute();
                    }
                }else{
                    Toast.makeText(getActivity(),"Captech Not Matching", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void setDateListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.dateListener =onDateSetListener;

    }

    private DatePickerDialog.OnDateSetListener getDateListener() {
        return dateListener;
    }

    public DatePickerDialog.OnDateSetListener dateListener;

    private CaptchaView getCaptchaView() {
        return captchaView;
    }

    /**
     * Runs every check instead of stopping at the first failure, so each bad field gets its error
     * in one pass.
     */
    public boolean validateInputs(String panNo, String couponNo, String dob, String aadhaarNo) {
        boolean basicValidation = true;
        // criteriaType "1" searches by PAN, "2" by coupon number
        if(couponNo.length()==0 && panNo.length()!=0){
            if(!isValidPan(panNo)){
                basicValidation = false;
                panInput.setError("Enter Valid PAN No.");
            }
            criteriaType="1";
        }else if(couponNo.length()!=0 && panNo.length()==0){
            criteriaType="2";
        }else {
            basicValidation = false;
            panInput.setError("Enter PAN No.");
        }

        if(dob.length()==0){
            basicValidation = false;
            dobInput.setError("Date of Birth cannot be empty");
        }
        else if(dob.length()<3 || dob.charAt(2)!='/'){
            basicValidation = false;
            dobInput.setText("");
            dobInput.setError("Not a valid Date of Birth.");
        }
        // A blank Aadhaar is accepted; otherwise the untrimmed length must be exactly 12, and the
        // characters are not checked to be digits.
        if (!"".equals(aadhaarNo.trim())&&aadhaarNo.length()!=12) {
            aadhaarInput.setError("Please enter valid Aadhaar No");
            basicValidation = false;
        }
        return basicValidation;
    }

    /**
     * Expects five uppercase letters, four digits and one uppercase letter, so "ABCDE1234F"
     * passes. A string shorter than ten characters makes substring throw, which the catch turns
     * into false; anything after the tenth character is not examined.
     */
    public final boolean isValidPan(String pan){
        try {
            String code = pan.substring(0,5);
            String no = pan.substring(5,9);
            String letter = pan.substring(9,10);
            if(!code.matches("[A-Z]+")){
                return false;
            }else if(!no.matches("[0-9]+")){
                return false;
            }else if(!letter.matches("[A-Z]+")){
                return false;
            }else {
                return true;
            }
        }catch (Exception e){
            return false;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * the three pass data only through the fragment's fields, not through task parameters or
     * results.
     */
    public class FetchReprintTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Dismissed in onPostExecute, which runs even when doInBackground caught an exception,
            // so the dialog does not stay up after a failed request.
            progressDialog = ProgressDialog.show(getActivity(),"", "Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... arg0) {
            status = "";
            try
            {

                // Drops the first three characters and appends the first two: "12/1990" becomes
                // "199012".
                String newdob = dob.substring(3).concat(dob.substring(0, 2));

                // The capacity of 5 is only a starting size; six pairs are added and the list
                // grows to hold them.
                List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);

                postParams.add(new BasicNameValuePair("pan_no",panNo));

                postParams.add(new BasicNameValuePair("appl_dob",newdob));

                postParams.add(new BasicNameValuePair("gstin_no",gstin));

                postParams.add(new BasicNameValuePair("aadhaar_no",aadhaarNo));

                postParams.add(new BasicNameValuePair("coupon_no",couponNo));

                postParams.add(new BasicNameValuePair("criteriaType",criteriaType));


                new HttpPoster(getActivity());

                String url = "https://www.reprint.example//mobappConnect/RePrintPanStatus";

                // If anything from here on throws, the fields not yet assigned keep their earlier
                // values. status was cleared above, so a run that fails before it is read does not
                // act on a previous run's result.
                response = new JsonResponse(HttpPoster.post(url, postParams));

                status = response.getString("status");
                referenceNo = response.getString("referenceNo");
                rePrintCouponNo = response.getString("couponNo");
                dob = response.getString("dob");
                mobileNo = response.getString("mobile_no");
                pinZip = response.getString("commn_pin_zip");
                emailId = response.getString("email_id");

                printModel = new RePrintModel();

                printModel.setCommOfficeNm(response.getString("commn_off_nm"));
                printModel.setCommAddr1(response.getString("commn_line1"));
                printModel.setCommAddr2(response.getString("commn_line2"));
                printModel.setCommAddr3(response.getString("commn_line3"));
                printModel.setCommAddr4(response.getString("commn_line4"));
                printModel.setCommAddr6(response.getString("commn_line6"));
                printModel.setCommAddr7(response.getString("commn_line7"));
                printModel.setCommAddr8(response.getString("commn_line8"));
                printModel.setCommnDist(response.getString("commn_dist"));
                printModel.setCommState(response.getString("commn_state_name"));
                printModel.setCommCountry(response.getString("commn_country_nm"));
                printModel.setRePrintAmount(response.getString("paymentAmt"));

                paymentFlag = response.getString("paymentFlag");

            }
            catch(Exception e)
            {
                // Every failure above ends here and is only printed; the task still completes and
                // onPostExecute decides from status alone.
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            try {
                // Comparing from the literal side also copes with a null status.
                if("success".equals(status)) {
                    Fragment fragment = new RePrintDetailsFragment();
                    Bundle args = new Bundle();
                    args.putString("panNo", panNo);
                    args.putString("dob", dob);
                    args.putString("mobileNo", mobileNo);
                    args.putString("emailId", emailId);
                    args.putString("pinZip", pinZip);
                    args.putString("gstin", gstin);
                    args.putString("mPanReferenceNo", referenceNo);
                    args.putString("rePrintOutCouponNo", rePrintCouponNo);
                    args.putString("mPanpaymentStatus",paymentFlag );

                    args.putSerializable("rePrintData",printModel);

                    fragment.setArguments(args);
                    ((RePrintPanActivity) getActivity()).replaceFragment(fragment);
                } else if("failure".equals(status)) {
                    // Used when the reply has no readable errorDesc, that is when getString
                    // throws.
                    String errorDesc = "Somthing went wrong please try again.";
                    try {
                        errorDesc = response.getString("errorDesc");
                    } catch (Exception e) {}
                    Fragment fragment = new RePrintErrorFragment();
                    Bundle args = new Bundle();
                    args.putString("errorDesc", errorDesc);
                    fragment.setArguments(args);
                    ((RePrintPanActivity) getActivity()).replaceFragment(fragment);
                }else {
                    // Any other status, including the "" left when the request failed before
                    // status was read, refreshes the captcha, so the user must enter a new code
                    // before retrying.
                    getCaptchaView().refreshCaptcha();
                    messageView.setText("Somthing went wrong, failed get details from server." +
                            "Please check your internet connection or try after some time.");
                    messageView.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e) {
                // Catches, among others, a ClassCastException when the host activity is not a
                // RePrintPanActivity; the form then stays as it was.
                e.printStackTrace();
            }
        }
    }
}
