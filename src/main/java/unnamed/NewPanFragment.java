/*
 * Clicking Apply validates two fields on the UI thread, then starts SubmitFormTask. That task
 * posts the proof-list request and the form in doInBackground and keeps the outcome in the
 * fragment's string fields. onPostExecute reads those fields back on the UI thread and either
 * shows the error text or saves the applicant and moves on. The string fields are the only channel
 * between the task's steps.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * First step of a new PAN application (Form 49A, individual, with e-Sign): the applicant's name, date of
 * birth and gender are submitted (submitForm, the first submission of the form that reSubmitForm sends
 * again), which issues the application number. With the proof lists (goToprooflist) they go to prefs
 * MyPrefsFile2, which PanFormFragment and PanDocumentFragment read; then PanFormFragment follows.
 */
public class NewPanFragment extends Fragment implements View.OnClickListener {

    public EditText lastNameField, firstNameField, middleNameField, dobField;
    public Spinner genderSpinner;
    public TextView messageView;
    public ProgressDialog progressDialog;
    /**
     * onPreExecute resets the status and details, so a failure before any reply leaves the status
     * empty and the details at the server-down text; appNumber is not reset.
     */
    public String submitStatus = "", submitDetails = "", appNumber = "", proofLists = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View v = inflater.inflate(R.layout.new_pan, container, false);
        lastNameField = (EditText) v.findViewById(R.id.editTextLastFName);
        firstNameField = (EditText) v.findViewById(R.id.editTextFirstName);
        middleNameField = (EditText) v.findViewById(R.id.editTextMiddleName);
        dobField = (EditText) v.findViewById(R.id.editTextDob);
        genderSpinner = (Spinner) v.findViewById(R.id.spinnerGender);
        messageView = (TextView) v.findViewById(R.id.errorMessage);
        v.findViewById(R.id.btnApply).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Only the last name and the date's shape are checked, so first and middle names may be
        // empty. The pattern tests digits only: "31/02/2024" passes, "1/2/2024" fails.
        if (lastNameField.getText().toString().trim().isEmpty()) {
            messageView.setText("Please enter Last Name");
        } else if (!dobField.getText().toString().trim().matches("\\d\\d/\\d\\d/\\d{4}")) {
            messageView.setText("Please enter Date of Birth as dd/MM/yyyy");
        } else {
            messageView.setText("");
            // A new task each click, since an AsyncTask instance can run only once.
            new SubmitFormTask().execute();
        }
    }

    public class SubmitFormTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            submitStatus = "";
            submitDetails = "Server is down, please try again";
            progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> postParam = new ArrayList<NameValuePair>(3);
                postParam.add(new BasicNameValuePair("statusName", "Individual"));
                postParam.add(new BasicNameValuePair("formtype", "1"));
                // The proof-list reply is kept as raw text and stored unparsed under "jsonobj" if
                // the submission succeeds.
                proofLists = HttpPoster.post("https://www.portal.example/mobappConnect/goToprooflist", postParam);

                postParam = new ArrayList<NameValuePair>(8);
                postParam.add(new BasicNameValuePair("formType", "EPAN"));
                postParam.add(new BasicNameValuePair("applType", "ESIGN"));
                postParam.add(new BasicNameValuePair("sttSelect0", "Individual"));
                postParam.add(new BasicNameValuePair("lastn", lastNameField.getText().toString().trim()));
                postParam.add(new BasicNameValuePair("fname", firstNameField.getText().toString().trim()));
                postParam.add(new BasicNameValuePair("mname", middleNameField.getText().toString().trim()));
                postParam.add(new BasicNameValuePair("DOB", dobField.getText().toString().trim()));
                // Only the first letter of the chosen gender label is sent, e.g. a label "Male"
                // would give "M".
                postParam.add(new BasicNameValuePair("gendSelect2", genderSpinner.getSelectedItem().toString().substring(0, 1)));
                JsonResponse jsonResponse = new JsonResponse(
                        HttpPoster.post("https://www.portal.example/mobappConnect/submitForm", postParam));
                // getString throws when a key is missing. If only details is missing, the status
                // is set but the details stay at the default. If the status is success but applNo
                // is missing, the success path still runs, with appNumber as it was.
                submitStatus = jsonResponse.getString("status");
                submitDetails = jsonResponse.getString("details");
                if ("success".equalsIgnoreCase(submitStatus)) appNumber = jsonResponse.getString("applNo");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Dismissed before the status check, so the dialog closes on both outcomes.
            progressDialog.dismiss();
            // The match ignores case, so "Success" or "SUCCESS" also go on.
            if (!"success".equalsIgnoreCase(submitStatus)) {
                messageView.setText(submitDetails);
                return;
            }
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences.Editor editor = getActivity().getSharedPreferences(PanFormFragment.PREFS_NAME, 0).edit();
            editor.clear(); // a new application keeps nothing of an earlier one's saved details
            editor.putString("app_Number", appNumber);
            editor.putString("jsonobj", proofLists);
            editor.putInt("gender_sm", genderSpinner.getSelectedItemPosition());
            editor.putString("lname", lastNameField.getText().toString().trim());
            editor.putString("fname", firstNameField.getText().toString().trim());
            editor.putString("mname", middleNameField.getText().toString().trim());
            editor.putString("dobb", dobField.getText().toString().trim());
            // commit writes at once and in order, so PanFormFragment, shown next, reads these
            // values.
            editor.commit();
            // The name is built from the untrimmed fields, first name then a space then last name,
            // unlike the trimmed values saved above.
            new NotificationHelper(getActivity()).submitApplication(firstNameField.getText() + " " + lastNameField.getText(), appNumber, "49A", "", "");
            ((AndroidXMLParsingActivity) getActivity()).showFragment(new PanFormFragment());
        }
    }
}
