/*
 * Screen for a PAN status inquiry: the user enters either a PAN or a coupon number, a date of
 * birth and a GSTIN, answers a captcha, and the Go button validates the entries and starts
 * PanStatusTask. The task builds a JSON request, encrypts it with an AES StringStore, posts it as
 * one form field and copies the reply into this fragment's fields. onPostExecute then routes on
 * the returned status to an OTP, confirmation or error fragment, or shows an inline error. The
 * string fields are the hand-off between the click handler, the background work and the result
 * step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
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

import com.raltalio.onlinepan.mPAN.MPanActivity;
import com.raltalio.onlinepan.utils.CaptchaView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PanInquiryFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    /**
     * All start empty; the Go click fills pan, coupon, dob and gstin, validateInputs sets
     * queryType, and the task fills the rest, resetting status to "" on any failure so that
     * onPostExecute falls to its inline-error branch.
     */
    public String pan = "", coupon = "", dob = "", gstin = "", paymentStatus = "", queryType = "", paymentAmount = "", status = "", referenceNo = "", mobileNo = "", pinZip = "", emailId = "", newDob = "";
    public ProgressDialog progressDialog;
    public CaptchaView captchaView;
    public EditText captchaInput, panInput, dobInput, couponInput, gstinInput;
    public JsonResponse responseParams;
    public TextView errorText;
    public DatePickerDialog.OnDateSetListener dateListener;
    public int dobLength;
    /**
     * Set true by a delete-key press on the date field and false by any other key event.
     */
    public boolean keyCleared = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // this screen is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_pan_inquiry, container, false);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based and are passed straight through, so (2000, 0, 5) formats
        // as 05/01/2000.
        c.set(year, month, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = sdf.format(c.getTime());
        dobInput.setText(strDate);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        captchaInput = view.findViewById(R.id.dobInput);
        panInput = view.findViewById(R.id.PanInput);
        dobInput = view.findViewById(R.id.dobInput2);
        couponInput = view.findViewById(R.id.CouponInput);
        gstinInput = view.findViewById(R.id.GstinInput);
        errorText = view.findViewById(R.id.errorTextPanPop);
        captchaView = view.findViewById(R.id.viewCaptcha);
        captchaView.setCaptchaType(3);
        captchaView.setIsDotNeeded(true);
        panInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Typing in the PAN field empties the coupon field, and the coupon watcher does the
            // reverse, so filling one empties the other; the cleared field's watcher then sees
            // length 0 and does not clear back, which stops the pair from looping.
            public void afterTextChanged(Editable s) {
                int i = s.length();
                // Keeps the cursor at the end of the text after every change.
                panInput.setSelection(i);
                if (i >= 1) {
                    couponInput.setText("");
                }
            }
        });

        couponInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                int k = s.length();
                couponInput.setSelection(k);
                if (k >= 1) {
                    panInput.setText("");
                }
            }
        });

        dobInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                dobLength = s.length();
                dobInput.setSelection(dobLength);
                // Inserts the first slash once two characters are typed, e.g. "12" becomes "12/";
                // the insert re-enters this watcher with length 3, so it fires once. Later
                // separators are typed by hand or come from the date picker.
                if (dobLength == 2) {
                    int cursorPosition = dobInput.getSelectionStart();
                    dobInput.getText().insert(cursorPosition, "/");
                }
            }
        });

        dobInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 67 is KeyEvent.KEYCODE_DEL: a delete press wipes the whole date instead
                // of one character, and returning false still lets the key through to the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 67) {
                    keyCleared = true;
                    dobInput.setText("");
                } else
                    keyCleared = false;

                return false;
            }
        });

        view.findViewById(R.id.dobButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                dateListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The month is zero-based, so (2000, 0, 5) becomes 05/01/2000, the
                        // dd/MM/yyyy shape that validateInputs and the task expect.
                        dobInput.setText(String.format("%02d/%02d/%04d", day, month + 1, year));

                    }

                };
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(getActivity().getSupportFragmentManager(), "DatePicker");
                newFragment.setDateSetListener(dateListener);

            }
        });

        view.findViewById(R.id.captchaRefresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                captchaView.refreshCaptcha();
                captchaInput.setText("");
            }
        });
        view.findViewById(R.id.goButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exact, case-sensitive match against the current captcha; only then are the
                // fields read and checked, otherwise a toast is shown and nothing is sent.
                if (captchaInput.getText().toString().equals(captchaView.getCaptchaCode())) {
                    pan = panInput.getText().toString().trim();
                    coupon = couponInput.getText().toString().trim();
                    dob = dobInput.getText().toString().trim();
                    // The GSTIN is sent as typed, without trimming or validation.
                    gstin = gstinInput.getText().toString();

                    boolean toContinue = validateInputs(pan, coupon, dob);
                    if (toContinue) {
                        new PanStatusTask().execute();
                    }
                } else {
                    Toast.makeText(getActivity(), "Captcha Not Matching", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true only when exactly one of PAN and coupon is given (a PAN must also pass
     * isValidPan) and the date has '/' as its third character; errors go onto the fields.
     * queryType is set as a side effect, to "1" for a PAN even when it fails validation.
     */
    public boolean validateInputs(String pan, String coupon, String dob) {
        // queryType "1": lookup by PAN, "2": lookup by coupon number
        boolean result = false;
        if (coupon.length() == 0 && pan.length() != 0) {
            if (isValidPan(pan) == false) {
                panInput.setError("Enter Valid PAN No.");
            } else {
                result = true;
            }
            queryType = "1";
        } else if (coupon.length() != 0 && pan.length() == 0) {
            queryType = "2";
            result = true;
        } else {
            panInput.setError("Enter PAN No.");
        }

        if (dob.length() == 0) {
            dobInput.setError("Date of Birth cannot be empty");
        } else {
            // Only the third character is checked: "12/05/1990" passes, while "1205/1990" fails
            // and the field is emptied; a date of two characters or fewer gives "" here and also
            // fails.
            String ch = dob.length() > 2 ? "" + dob.charAt(2) : "";
            if (ch.equalsIgnoreCase("/") == false) {
                dobInput.setText("");
                dobInput.setError("Not a valid Date of Birth.");
            } else {
                // ANDing means the date check can only keep or cancel the earlier outcome; both
                // checks always run, so both fields can show errors at once.
                result = true && result;
            }
        }

        return result;
    }

    /**
     * Checks the first ten characters as five uppercase letters, four digits and one uppercase
     * letter: "ABCDE1234F" passes, "abcde1234f" fails, and "ABCDE1234" throws in substring and
     * returns false through the catch; characters after the tenth are not checked.
     */
    public final boolean isValidPan(String pan) {
        try {
            String one = pan.substring(0, 5), pNo = pan.substring(5, 9), val = pan.substring(9, 10);

            if (one.matches("[A-Z]+") == false) {
                return false;
            }

            if (pNo.matches("[0-9]+") == false) {
                return false;
            }

            if (val.matches("[A-Z]+") == false) {
                return false;
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs in AsyncTask order: onPreExecute shows the progress dialog, doInBackground does the
     * encryption and network call off the UI thread, and onPostExecute dismisses the dialog and
     * navigates; all three share the enclosing fragment's fields.
     */
    public class PanStatusTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // the two leading characters of the date are moved to the end
                String temp = dob.substring(0, 2);
                // With "12/05/1990", temp is "12" and newDob becomes "05/199012".
                newDob = dob.substring(3) + temp;
                StringStore cipherObject = CipherFactory.create("AES");
                JsonResponse jsonObject = new JsonResponse();
                jsonObject.put("pan_no", pan.toUpperCase());
                jsonObject.put("appl_dob", newDob);
                jsonObject.put("gstin_no", gstin);
                jsonObject.put("coupon_no", coupon);
                jsonObject.put("queryType", queryType);
                // The request field named ipAddress carries the device's
                // Settings.Secure.ANDROID_ID value.
                jsonObject.put("ipAddress", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                jsonObject.put("usercode", AppSecrets.decode(AppSecrets.decrypt(getActivity(), "KD6y2rCFbAz4RhzCNnxR5K+TSoGS0cCxt8nlZykEgfJcHmGMK8tTuoV52ZkhZ2UPVR0EedHkrpiIP7PGdasNTsp6pvZYt/2tjX4F2Mb5EdR9hlrFgz34M4vZ5jJ+jKqNLSoaZj+AjSixsDS/MYOKZ4T9Akvxd044")));
                // The key has to be set on the cipher before encrypt is called.
                cipherObject.setKey(AppSecrets.decrypt(getActivity(), "MzQDxeiOLwENTLoCVEDZdfE/oMUPuyULbJaUD477"));
                String masterIV = cipherObject.encrypt(jsonObject.toString());
                final List<NameValuePair> postParams = new ArrayList<NameValuePair>(5);
                // The whole encrypted JSON travels as the single form field encdData.
                postParams.add(new BasicNameValuePair("encdData", masterIV));
                System.out.println("postParams.toString() = " + postParams.toString());
                HttpPoster httpPoster = new HttpPoster(getActivity());
                String response = httpPoster.post("https://www.pan-service.example/mobappConnect/EPanStatus", postParams);
                // Fields are copied one by one, so if a later lookup throws, the earlier ones keep
                // their new values while the catch resets status to empty.
                responseParams = new JsonResponse(response);
                System.out.println("responsearray received");
                status = responseParams.getString("status");
                referenceNo = responseParams.getString("referenceNo");
                mobileNo = responseParams.getString("mobile_no");
                pinZip = responseParams.getString("commn_pin_zip");
                emailId = responseParams.getString("email_id");
                pan = responseParams.getString("pan_no_out");
                paymentStatus = responseParams.getString("paymentFlag");
                // A paymentFlag of "N" maps to "success"; any other value becomes "failure".
                paymentStatus = "N".equals(paymentStatus) ? "success" : "failure";
                paymentAmount = responseParams.getString("paymentAmt");
            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                status = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            try {
                // Routes on status: "success" opens PanOtpFragment, "update" opens
                // PanConfirmFragment, "failure" and "error" open ErrorFragment with isGoCsf "Y"
                // and "N", and anything else, including the "" left by a failed request, refreshes
                // the captcha and shows the inline error.
                if ("success".equals(status)) {
                    Fragment fragment = new PanOtpFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("panNo", pan);
                    bundle.putString("dob", dob);
                    bundle.putString("mobileNo", mobileNo);
                    bundle.putString("emailId", emailId);
                    bundle.putString("pinZip", pinZip);
                    bundle.putString("gstin", gstin);
                    bundle.putString("ackNo", "");
                    bundle.putString("mPanReferenceNo", referenceNo);
                    bundle.putString("mPanpaymentStatus", paymentStatus);
                    bundle.putString("mPanpaymentAmt", paymentAmount);
                    fragment.setArguments(bundle);
                    ((MPanActivity) getActivity()).showFragment(fragment);
                } else if ("update".equals(status)) {
                    Fragment fragment = new PanConfirmFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("panNo", pan);
                    // dobIn is the reordered form that was sent to the server, and dobOut is the
                    // date as typed.
                    bundle.putString("dobIn", newDob);
                    bundle.putString("dobOut", dob);
                    bundle.putString("coupon_no", coupon);
                    bundle.putString("queryType", queryType);
                    bundle.putString("mobileNo", mobileNo);
                    bundle.putString("emailId", emailId);
                    bundle.putString("pinZip", pinZip);
                    bundle.putString("gstin", gstin);
                    bundle.putString("mPanReferenceNo", referenceNo);
                    bundle.putString("mPanpaymentStatus", paymentStatus);
                    bundle.putString("mPanpaymentAmt", paymentAmount);
                    fragment.setArguments(bundle);
                    ((MPanActivity) getActivity()).showFragment(fragment);
                } else if ("failure".equals(status)) {
                    // This default stays when the reply has no readable errorDesc.
                    String errorDesc = "Somthing went wrong please try again.";
                    try {
                        errorDesc = responseParams.getString("errorDesc");
                    } catch (Exception e) {
                    }
                    try {
                        Fragment fragment = new ErrorFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("errorDesc", errorDesc);
                        bundle.putString("isGoCsf", "Y");
                        fragment.setArguments(bundle);
                        ((MPanActivity) getActivity()).showFragment(fragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("error".equals(status)) {
                    Fragment fragment = new ErrorFragment();
                    Bundle bundle = new Bundle();
                    // Unlike the failure branch there is no default here: if errorDesc cannot be
                    // read, the outer catch only prints the trace and no screen is shown.
                    bundle.putString("errorDesc", responseParams.getString("errorDesc"));
                    bundle.putString("isGoCsf", "N");
                    fragment.setArguments(bundle);
                    ((MPanActivity) getActivity()).showFragment(fragment);
                } else {
                    // A new captcha requires a fresh answer before the user can retry.
                    captchaView.refreshCaptcha();
                    errorText.setText("Somthing went wrong please try again.");
                    errorText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground; the same dialog is dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }
}
