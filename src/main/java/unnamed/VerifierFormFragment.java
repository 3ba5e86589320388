/*
 * Collects the verifier's capacity, document count, name and place, checks them against the
 * applicant's status and text rules, then fetches proof lists from a server and moves on.
 * onViewCreated picks the preference store and finds the views, so it must run before any click,
 * because onClick, restoreSavedValues and the task all read them. A valid click made while online
 * starts ProofListTask. The task shows a progress dialog, posts in the background and fills the
 * static proof arrays. On success it saves the form into the same preferences and shows the next
 * fragment.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.CSFActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerifierFormFragment extends Fragment implements View.OnClickListener {
   /**
    * Proof lists from the last reply that parsed, one array per category. They are static, so they
    * stay set after this fragment is gone, and they are replaced together.
    */
   public static String[] addressItems;
   public static String[] changeNameItems;
   public static String[] dobItems;
   public static String[] fatherNameItems;
   public static String[] idItems;
   public static String[] motherNameItems;
   public static String[] panItems;
   /**
    * Spinner positions captured at click time. The task saves these positions, while the item
    * texts it saves are read from the spinners when the reply arrives.
    */
   public int capacityPosition;
   public Spinner capacitySpinner;
   public int docPosition;
   public Spinner docSpinner;
   public EditText dateInput;
   public SharedPreferences.Editor prefsEditor;
   public ProgressDialog progressDialog;
   /**
    * Parsed server reply. It is null before any reply and after a failed request, and
    * onPostExecute uses it to choose between moving on and showing an error.
    */
   public JsonResponse response;
   public SharedPreferences prefs;
   /**
    * Short names accepted as they stand, loaded from a string array resource in onViewCreated.
    */
   public String[] initialsList;
   public EditText nameInput;
   public EditText placeInput;
   /**
    * Dialling code taken from the reply's isdcode entry and saved under isdcodecsf.
    */
   public String isdCode = "";

   /**
    * The name falls back to the nameoncard_csf value and then to empty. A missing spinner key
    * gives position -1.
    */
   public final void restoreSavedValues() {
      capacitySpinner.setSelection(prefs.getInt("spin_capicity_prfs", -1));
      docSpinner.setSelection(prefs.getInt("spin_numberofdoc_prfs", -1));
      nameInput.setText(prefs.getString("verifynameT_csf", prefs.getString("nameoncard_csf", "")));
      placeInput.setText(prefs.getString("verifyplaceT_csf", ""));
   }

   @Override
   public void onClick(View view) {
      // Only the check button is handled; clicks on other views do nothing.
      if (view.getId() == R.id.btnchk) {
         capacityPosition = capacitySpinner.getSelectedItemPosition();
         System.out.println("capicity of position" + capacityPosition + prefs.getString("stt_csf", ""));
         docPosition = docSpinner.getSelectedItemPosition();
         // Every later check can only clear this to 0, so each failing field shows its own error
         // in the same click, and the request goes out only if all checks pass.
         int valid;
         // The selected capacity has to fit the applicant's status
         if (capacitySpinner.getSelectedItemPosition() != 2 && capacitySpinner.getSelectedItemPosition() != 5
               || !prefs.getString("stt_csf", "").equals("Individual")) {
            // Reached unless the status is Individual with position 2 or 5. A Company with
            // position 0 or 1 passes in the else branch below.
            if (capacitySpinner.getSelectedItemPosition() != 0 && capacitySpinner.getSelectedItemPosition() != 1
                  || !prefs.getString("stt_csf", "").equals("Company")) {
               // Hindu Undivided family needs position 3, Association of Persons(Trust) position
               // 6, and Firm or Limited Liability Partnership position 4.
               if (capacitySpinner.getSelectedItemPosition() == 3
                     && prefs.getString("stt_csf", "").equals("Hindu Undivided family")) {
                  System.out.println("true for trust");
                  valid = 1;
               } else if (capacitySpinner.getSelectedItemPosition() == 6
                     && prefs.getString("stt_csf", "").equals("Association of Persons(Trust)")) {
                  System.out.println("true for trust");
                  valid = 1;
               } else if (capacitySpinner.getSelectedItemPosition() == 4 && (prefs.getString("stt_csf", "").equals("Firm")
                     || prefs.getString("stt_csf", "").equals("Limited Liability Partnership"))) {
                  System.out.println("true for LLP ,F");
                  valid = 1;
               } else if (capacitySpinner.getSelectedItemPosition() != 0 || !prefs.getString("stt_csf", "")
                     .equals("Association of Person") && !prefs.getString("stt_csf", "").equals("Local Authority")
                     && !prefs.getString("stt_csf", "").equals("Body of Individual")
                     && !prefs.getString("stt_csf", "").equals("Artificial Judicial Person")
                     && !prefs.getString("stt_csf", "").equals("Firm")
                     && !prefs.getString("stt_csf", "").equals("Government")) {
                  // Reached when no pairing matched, for example Individual with position 0, or
                  // position 0 with a status outside the six listed. The error is written onto the
                  // spinner's selected row view.
                  TextView selectedView = (TextView) capacitySpinner.getSelectedView();
                  selectedView.setError("Please Select Capacity of verifire");
                  selectedView.setTextColor(getResources().getColor(R.color.error_red));
                  selectedView.setText("Capacity selected is not appropriate for  " + prefs.getString("stt_csf", ""));
                  valid = 0;
               } else {
                  System.out.println("true for G,A,B,J,F,L");
                  valid = 1;
               }
            } else {
               System.out.println("true for company");
               valid = 1;
            }
         } else {
            System.out.println("true for Individual");
            valid = 1;
         }

         // Blank after trimming fails. Otherwise the untrimmed text must be 3 to 75 capitals or
         // spaces, or 1 to 2 such characters that appear in initialsList.
         if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            nameInput.setError("Name cannot be empty");
            valid = 0;
         } else {
            if (!nameInput.getText().toString().matches("^[A-Z ]{3,75}$")) {
               // For example, "A" passes only if initialsList holds "A", and "AB1" fails both
               // patterns.
               if (nameInput.getText().toString().matches("^[A-Z ]{1,2}$")) {
                  // Short names are only accepted when they are in the known list
                  boolean found = false;
                  // Compares the untrimmed text exactly, so "A " does not match a listed "A".
                  for (String initial : initialsList) {
                     if (initial.equals(nameInput.getText().toString())) {
                        found = true;
                        break;
                     }
                     System.out.println(initial);
                  }

                  if (!found) {
                     nameInput.setError("Enter Valid name");
                     valid = 0;
                  }
               } else {
                  nameInput.setError("Enter Valid name");
                  valid = 0;
               }
            } else {
               // A full-length valid name is committed under verifynameT at once, whether or not
               // the other checks pass. The task later saves it again under verifynameT_csf.
               prefsEditor.putString("verifynameT", nameInput.getText().toString());
               prefsEditor.commit();
            }

            // Applied to every non-blank name, including names that passed the patterns above.
            if (((CSFActivity) getActivity()).hasShortWord(nameInput.getText().toString().trim())) {
               nameInput.setError("Intials are not allowed");
               valid = 0;
            }
         }

         // Place has no short-name exception: it must be 3 to 30 capitals or spaces, and the
         // length filter already caps typing at 30.
         if (placeInput.getText().toString().trim().equalsIgnoreCase("")) {
            placeInput.setError("Place cannot be empty");
            valid = 0;
         } else if (!placeInput.getText().toString().matches("^[A-Z ]{3,30}$")) {
            placeInput.setError("Enter Valid Place");
            valid = 0;
         }

         // When any check failed, nothing is sent and the errors already set stay visible.
         if (valid != 0) {
            if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected()) {
               // Results come back through onPostExecute on the main thread.
               new ProofListTask().execute(new Void[0]);
            } else {
               Toast.makeText(getActivity(), "Check Internet connection", 1).show();
            }
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // FLAG_SECURE on the host window blocks screenshots and non-secure displays while the form
      // is shown.
      getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      return inflater.inflate(R.layout.csf_verifier_form, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((CSFActivity) getActivity()).updateButtonStates();
      initialsList = getResources().getStringArray(R.array.legitimate_na);
      view.findViewById(R.id.btnchk).setOnClickListener(this);
      (nameInput = (EditText) view.findViewById(R.id.csfvnamee))
            .setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(75)});
      (placeInput = (EditText) view.findViewById(R.id.verifyplace))
            .setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(30)});
      (dateInput = (EditText) view.findViewById(R.id.todaydateet)).setFocusable(false);
      capacitySpinner = (Spinner) view.findViewById(R.id.capacityof);
      docSpinner = (Spinner) view.findViewById(R.id.numberofdoc);
      // Both flags False gives csfPrefs, esign True with ekyc False gives esignPrefs, and any
      // other pair gives ekycPrefs, for example esign False with ekyc True.
      if (CSFActivity.flagEsign.equals("False") && CSFActivity.flagEkyc.equals("False")) {
         prefs = CSFActivity.csfPrefs;
      } else if (CSFActivity.flagEsign.equals("True") && CSFActivity.flagEkyc.equals("False")) {
         prefs = CSFActivity.esignPrefs;
      } else {
         prefs = CSFActivity.ekycPrefs;
      }
      // One editor per view creation, shared by onClick and the task, so all their puts go to the
      // same store.
      prefsEditor = prefs.edit();
      Date time = Calendar.getInstance().getTime();
      // Today's date as day/month/four-digit year. The field was made non-focusable above, so it
      // cannot be typed into.
      String date = new SimpleDateFormat("dd/MM/yyyy").format(time);
      dateInput.setText(date);
      // Must follow the prefs choice and the view lookups, since it reads both.
      restoreSavedValues();
   }

   // Loads the proof lists for the applicant's status and country, then opens the next form
   public class ProofListTask extends AsyncTask<Void, Void, Void> {

      public ProofListTask() {
      }

      @Override
      @SuppressLint("NewApi")
      public Void doInBackground(Void... params) {
         try {
            // Three form fields go out: status, country dialling code and a fixed form type of 3.
            // A missing preference is sent as an empty string.
            List<NameValuePair> list = new ArrayList<>(5);
            String status = VerifierFormFragment.this.prefs.getString("stt_csf", "");
            list.add(new BasicNameValuePair("statusName", status));
            String countryCode = VerifierFormFragment.this.prefs.getString("countrycode_csf", "");
            list.add(new BasicNameValuePair("countryISD", countryCode));
            list.add(new BasicNameValuePair("formtype", "3"));
            VerifierFormFragment fragment = VerifierFormFragment.this;
            FragmentActivity activity = VerifierFormFragment.this.getActivity();
            new HttpPoster(activity);
            // Blocking network call off the main thread. Any exception from it or from parsing
            // lands in the catch.
            String result = HttpPoster.post("https://www.service.example/mobappConnect/goToprooflist", list);
            // Assigned only after the post returns. If anything throws, the catch below clears it.
            fragment.response = new JsonResponse(result);
            JsonResponse response = VerifierFormFragment.this.response;
            // Non-null once parsing succeeded, but each category array below may still be absent.
            if (response != null) {
               VerifierFormFragment.this.isdCode = response.getString("isdcode");
               // Keys are spelled as the server sends them, including addresJson, chngNMJson,
               // fthJson and mthJson.
               JsonArray idJson = VerifierFormFragment.this.response.getArray("idJson");
               JsonArray addressJson = VerifierFormFragment.this.response.getArray("addresJson");
               JsonArray dobJson = VerifierFormFragment.this.response.getArray("dobJson");
               JsonArray changeNameJson = VerifierFormFragment.this.response.getArray("chngNMJson");
               JsonArray fatherNameJson = VerifierFormFragment.this.response.getArray("fthJson");
               JsonArray motherNameJson = VerifierFormFragment.this.response.getArray("mthJson");
               JsonArray panJson = VerifierFormFragment.this.response.getArray("panJson");
               ArrayList<String> idList = new ArrayList<>();
               ArrayList<String> addressList = new ArrayList<>();
               ArrayList<String> dobList = new ArrayList<>();
               ArrayList<String> changeNameList = new ArrayList<>();
               ArrayList<String> fatherNameList = new ArrayList<>();
               ArrayList<String> motherNameList = new ArrayList<>();
               ArrayList<String> panList = new ArrayList<>();
               // An absent array leaves its list empty, so the matching static array becomes
               // zero-length instead of keeping old values.
               if (idJson != null) {
                  int length = idJson.length();
                  for (int i = 0; i < length; i++) {
                     // Each element is stored through toString, so non-string entries become their
                     // text form.
                     idList.add(idJson.get(i).toString());
                  }
               }
               if (addressJson != null) {
                  int length = addressJson.length();
                  for (int i = 0; i < length; i++) {
                     addressList.add(addressJson.get(i).toString());
                  }
               }
               if (dobJson != null) {
                  int length = dobJson.length();
                  for (int i = 0; i < length; i++) {
                     dobList.add(dobJson.get(i).toString());
                  }
               }
               if (changeNameJson != null) {
                  int length = changeNameJson.length();
                  for (int i = 0; i < length; i++) {
                     changeNameList.add(changeNameJson.get(i).toString());
                  }
               }
               if (fatherNameJson != null) {
                  int length = fatherNameJson.length();
                  for (int i = 0; i < length; i++) {
                     fatherNameList.add(fatherNameJson.get(i).toString());
                  }
               }
               if (motherNameJson != null) {
                  int length = motherNameJson.length();
                  for (int i = 0; i < length; i++) {
                     motherNameList.add(motherNameJson.get(i).toString());
                  }
               }
               if (panJson != null) {
                  int length = panJson.length();
                  for (int i = 0; i < length; i++) {
                     panList.add(panJson.get(i).toString());
                  }
               }
               // Assigned only after all seven lists are built, so an exception while reading
               // elements leaves every static array unchanged.
               VerifierFormFragment.idItems = idList.toArray(new String[0]);
               VerifierFormFragment.addressItems = addressList.toArray(new String[0]);
               VerifierFormFragment.dobItems = dobList.toArray(new String[0]);
               VerifierFormFragment.changeNameItems = changeNameList.toArray(new String[0]);
               VerifierFormFragment.fatherNameItems = fatherNameList.toArray(new String[0]);
               VerifierFormFragment.motherNameItems = motherNameList.toArray(new String[0]);
               VerifierFormFragment.panItems = panList.toArray(new String[0]);
            }
         } catch (Exception e) {
            System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
            // Clearing the field makes onPostExecute report the server as down, even if an earlier
            // click had succeeded.
            VerifierFormFragment.this.response = null;
         }
         return null;
      }

      @Override
      public void onPostExecute(Void result) {
         super.onPostExecute(result);
         // The dialog is closed before the activity check, so it closes even when the fragment is
         // detached.
         VerifierFormFragment.this.progressDialog.dismiss();
         // A detached fragment has no activity to save into or navigate from, so the result is
         // dropped.
         if (VerifierFormFragment.this.getActivity() == null) {
            return;
         }
         // Reads the outer field that doInBackground set on the worker thread.
         if (response != null) {
            prefsEditor.putString("isdcodecsf", isdCode);
            // Display texts are read from the widgets now, while the positions come from the
            // values captured at click time.
            prefsEditor.putString("noOfdocT_csf", docSpinner.getSelectedItem().toString());
            prefsEditor.putString("capacityofT_csf", capacitySpinner.getSelectedItem().toString());
            prefsEditor.putString("verifyplaceT_csf", placeInput.getText().toString());
            prefsEditor.putString("verifynameT_csf", nameInput.getText().toString());
            prefsEditor.putString("cdateT_csf", dateInput.getText().toString());
            prefsEditor.putInt("spin_capicity_prfs", capacityPosition);
            prefsEditor.putInt("spin_numberofdoc_prfs", docPosition);
            // The whole reply is kept as text under jsonobj_csf.
            prefsEditor.putString("jsonobj_csf", response.toString());
            // commit writes synchronously on the main thread before the next fragment is shown.
            prefsEditor.commit();
            ((CSFActivity) VerifierFormFragment.this.getActivity()).showFragment(new CsfBasicInfoFragment());
         } else {
            // A null response ends here, which includes any failed request.
            Toast.makeText(VerifierFormFragment.this.getActivity(), "Server is down, Please try after sometime.", 1).show();
         }
      }

      @Override
      public void onPreExecute() {
         super.onPreExecute();
         VerifierFormFragment fragment = VerifierFormFragment.this;
         // Shown on the main thread before the request starts. onPostExecute is where it is
         // dismissed, so the two must stay paired.
         fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Please Wait...");
      }
   }
}
