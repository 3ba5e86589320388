/*
 * Screen that lets the user pick an identity, address and date-of-birth proof from three spinners
 * filled from the fragment arguments, pre-selects any choices saved in the host activity's session
 * data, and on submit posts them with the application number in a background task. The task stores
 * the server's Base64 PDF as a file named after the application number and then opens a
 * PdfPreviewFragment through the host activity, or shows a toast if anything failed. The host must
 * be a ReGenPAN activity, and the arguments must carry appNo and the three proof arrays.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;
import com.raltalio.onlinepan.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProofSelectionFragment extends Fragment {
    public Spinner idProofSpinner, addressProofSpinner, dobProofSpinner;
    public Button submitButton;
    /**
     * Set from the spinners on submit and read by PdfDownloadTask on its worker thread, so they
     * are assigned before execute is called.
     */
    public String idProof = "", addProof = "", dobProof = "";
    public String appNumber = "";
    /**
     * Shared between the task's steps: cleared before each run, set on success, cleared again on
     * any failure, and tested in onPostExecute.
     */
    public JsonResponse pdfResponse = null;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE marks the window content as secure, which blocks screenshots while this
        // screen is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.proof_selection_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idProofSpinner = view.findViewById(R.id.idProofSpinner);
        addressProofSpinner = view.findViewById(R.id.addressProofSpinner);
        dobProofSpinner = view.findViewById(R.id.dobProofSpinner);
        submitButton = view.findViewById(R.id.submitButton);
        // getArguments returns null when no arguments were set, so the fragment must be created
        // with its bundle.
        appNumber = getArguments().getString("appNo");
        String[] idproofarray = getArguments().getStringArray("idProofArray");
        String[] addressproofarray = getArguments().getStringArray("addrProofArray");
        String[] dobproofarray = getArguments().getStringArray("dobProofArray");


        SpinnerArrayAdapter idproofadapter= new SpinnerArrayAdapter(
                getActivity(),android.R.layout.simple_spinner_item);
        // Real entries go in first and the placeholder text is appended last, then the selection
        // is set from the adapter's count.
        idproofadapter.addAll(idproofarray);
        idproofadapter.setDropDownViewResource(R.layout.spinner_layout);
        idproofadapter.add("Please Select");
        idProofSpinner.setAdapter(idproofadapter);
        idProofSpinner.setSelection(idproofadapter.getCount());
        // The selection listeners do nothing; choices are read only when submit is pressed.
        idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        SpinnerArrayAdapter addressproofadapter= new SpinnerArrayAdapter(
                getActivity(),android.R.layout.simple_spinner_item);
        addressproofadapter.addAll(addressproofarray);
        addressproofadapter.setDropDownViewResource(R.layout.spinner_layout);
        addressproofadapter.add("Please Select");
        addressProofSpinner.setAdapter(addressproofadapter);
        addressProofSpinner.setSelection(addressproofadapter.getCount());
        addressProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SpinnerArrayAdapter dobproofadapter= new SpinnerArrayAdapter(
                getActivity(),android.R.layout.simple_spinner_item);
        dobproofadapter.addAll(dobproofarray);
        dobproofadapter.setDropDownViewResource(R.layout.spinner_layout);
        dobproofadapter.add("Please Select");
        dobProofSpinner.setAdapter(dobproofadapter);
        dobProofSpinner.setSelection(dobproofadapter.getCount());
        dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores an earlier choice saved under Reg_id_proof, using the host activity to turn the
        // stored text into a spinner position; the cast fails if the host is not ReGenPAN.
        if (ReGenPAN.sessionData.get("Reg_id_proof") != null)
            idProofSpinner.setSelection(((ReGenPAN) getActivity()).
                    findSpinnerIndexOrZero(idProofSpinner, ReGenPAN.sessionData.get("Reg_id_proof").toString()));
        else
            idProofSpinner.setSelection(-1);
        if (ReGenPAN.sessionData.get("Reg_add_proof") != null)
            addressProofSpinner.setSelection(((ReGenPAN) getActivity()).
                    findSpinnerIndexOrZero(addressProofSpinner, ReGenPAN.sessionData.get("Reg_add_proof").toString()));
        else
            addressProofSpinner.setSelection(-1);
        if (ReGenPAN.sessionData.get("Reg_dob_proof") != null)
            dobProofSpinner.setSelection(((ReGenPAN) getActivity()).
                    findSpinnerIndexOrZero(dobProofSpinner, ReGenPAN.sessionData.get("Reg_dob_proof").toString()));
        else
            dobProofSpinner.setSelection(-1);
        // Each spinner's selected item text is copied before the task starts, since the task reads
        // the fields rather than the views.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send values to PDF API
                idProof = idProofSpinner.getSelectedItem().toString();
                addProof = addressProofSpinner.getSelectedItem().toString();
                dobProof = dobProofSpinner.getSelectedItem().toString();

                new PdfDownloadTask().execute();

            }
        });

    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread, in that order.
     */
    public class PdfDownloadTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... voids) {
            try {
                // 30 is only the initial capacity; four pairs are sent.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(30);
                nameValuePairs.add(new BasicNameValuePair("appNo", appNumber));
                nameValuePairs.add(new BasicNameValuePair("idProof", idProof));
                nameValuePairs.add(new BasicNameValuePair("addProof", addProof));
                nameValuePairs.add(new BasicNameValuePair("dobProof", dobProof));

                new HttpPoster(getActivity());
                // The form pairs are posted and the reply text is parsed into a JsonResponse; an
                // exception from posting, parsing or saving goes to the catch below.
                String postres = HttpPoster.post("https://service.example/mobappConnect/genPDFFailedAuth", nameValuePairs);
                pdfResponse = new JsonResponse(postres);
                // This name must match the pdfname passed to PdfPreviewFragment, e.g. appNo "A1" gives
                // "A1.pdf".
                String pdfName = appNumber+".pdf";
                // The EncdPdf field holds the PDF as Base64 and is saved through FileHelper under
                // pdfName.
                FileHelper.saveBase64Pdf(getActivity(),
                        pdfName, pdfResponse.getString("EncdPdf"), true);

            } catch (Exception ex) {
                // Any failure is printed and clears pdfResponse; onPostExecute chooses its branch
                // from pdfResponse alone.
                pdfResponse = null;
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx"+ex);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog opened in onPreExecute is closed before either branch runs.
            progressDialog.dismiss();
            // Handle the server response or handle the failure case
            if (pdfResponse != null) {
                // Server responded; show the PDF
                Fragment pdfFragment = new PdfPreviewFragment();
                Bundle args = new Bundle();
                args.putString("app_Number", appNumber);
                args.putString("app_type", "PAN");
                // Repeats the file name built in doInBackground, so the preview opens the file
                // just saved.
                args.putString("pdfname", appNumber + ".pdf");
                pdfFragment.setArguments(args);
                ((ReGenPAN) getActivity()).showFragment(pdfFragment);
            } else {
                // Request failed; handle the failure case
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Resetting here keeps a response from an earlier run from sending a failed run into
            // the success branch.
            pdfResponse = null;
            // Shown on the UI thread before the request starts; the field lets onPostExecute
            // dismiss it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }
    }

}
