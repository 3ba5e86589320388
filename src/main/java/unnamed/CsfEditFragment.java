/*
 * On view creation, ProofListTask fetches the identity, address and date-of-birth proof lists for
 * an individual and fills the three spinners. Each list ends with a "Please Select" prompt. The
 * button checks the spinners and copies their labels into idProof, addProof and dobProof.
 * GeneratePdfTask then posts these with the application number and saves the returned base64 PDF
 * under pdfName. Only once the file is saved does the task open PdfPreviewFragment in this
 * screen's container; otherwise a toast is shown.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Physical-application fallback after a failed Aadhaar authentication. The applicant picks proofs of
 * identity, address and date of birth; genPDFFailedAuth makes the physical application PDF, saved as
 * "pdfname", and PdfPreviewFragment replaces this screen in its container. Arguments: app_Number,
 * pdfname, app_type ("CSF" reads the CSF lists and PDF, anything else the Form 49A ones).
 */
public class CsfEditFragment extends Fragment implements View.OnClickListener {

    public Spinner idProofSpinner, addressProofSpinner, dobProofSpinner;
    public String appNumber = "", pdfName = "", appType = "";
    public String idProof = "", addProof = "", dobProof = "";
    /**
     * proofListResponse stays null if the list request throws. fillSpinner then fails in
     * onPostExecute, and the server-down toast appears.
     */
    public JsonResponse proofListResponse = null, pdfResponse = null;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_csf_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        idProofSpinner = (Spinner) view.findViewById(R.id.authchange_idproof);
        addressProofSpinner = (Spinner) view.findViewById(R.id.authchange_addressproof);
        dobProofSpinner = (Spinner) view.findViewById(R.id.authchange_dobproof);
        view.findViewById(R.id.btngenp).setOnClickListener(this);

        // The opener must set these arguments. app_type is matched against "CSF" without regard to
        // case.
        appNumber = getArguments().getString("app_Number");
        pdfName = getArguments().getString("pdfname");
        appType = getArguments().getString("app_type");

        // The lists are fetched again each time the view is created.
        new ProofListTask().execute();
    }

    @Override
    public void onClick(View v) {
        // The request carries the proof labels shown in the spinners; a spinner left at the
        // "Please Select" prompt is marked, as AddressDetailsFragment does, and nothing is sent.
        boolean picked = true;
        String[] names = {"Id Proof", "Address Proof", "DOB Proof"};
        Spinner[] spinners = {idProofSpinner, addressProofSpinner, dobProofSpinner};
        for (int i = 0; i < spinners.length; i++) {
            // A null selection means the spinner never got a list; the button then does nothing
            // and shows no mark.
            if (spinners[i].getSelectedItem() == null) {
                picked = false;
            } else if (spinners[i].getSelectedItem().toString().equals("Please Select")) {
                TextView errorText = (TextView) spinners[i].getSelectedView();
                errorText.setError("Please Select " + names[i]);
                errorText.setTextColor(getResources().getColor(R.color.red_req));
                picked = false;
            }
        }
        // Nothing is copied or sent unless all three spinners hold a real proof.
        if (!picked) return;
        idProof = idProofSpinner.getSelectedItem().toString();
        addProof = addressProofSpinner.getSelectedItem().toString();
        dobProof = dobProofSpinner.getSelectedItem().toString();
        new GeneratePdfTask().execute();
    }

    /** Fills a spinner with the list and selects the "Please Select" prompt after it. */
    public final void fillSpinner(Spinner spinner, JsonArray items) throws Exception {
        // Items are added in the server's order, and the prompt is added after all of them.
        SpinnerArrayAdapter adapter = new SpinnerArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
        for (int i = 0; i < items.size(); i++)
            adapter.add(items.getString(i));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add("Please Select");
        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getCount());
    }

    public class ProofListTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("statusName", "Individual"));
                // app_type "CSF" in any case sends formtype "3", and anything else sends "1", so
                // the lists match the application's form.
                nameValuePairs.add(new BasicNameValuePair("formtype", "CSF".equalsIgnoreCase(appType) ? "3" : "1"));
                proofListResponse = new JsonResponse(HttpPoster.post("https://portal.example/mobappConnect/goToprooflist", nameValuePairs));
            } catch (Exception e) {
                System.out.println("Exception in proof list task>>" + e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                // Each list is read under its own key; a missing key or a failed request ends in
                // the toast below.
                fillSpinner(idProofSpinner, proofListResponse.getArray("idJson"));
                fillSpinner(addressProofSpinner, proofListResponse.getArray("addresJson"));
                fillSpinner(dobProofSpinner, proofListResponse.getArray("dobJson"));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class GeneratePdfTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                nameValuePairs.add(new BasicNameValuePair("appNo", appNumber));
                nameValuePairs.add(new BasicNameValuePair("idProof", idProof));
                nameValuePairs.add(new BasicNameValuePair("addProof", addProof));
                nameValuePairs.add(new BasicNameValuePair("dobProof", dobProof));
                JsonResponse reply = new JsonResponse(HttpPoster.post("https://service.example/mobappConnect/genPDFFailedAuth", nameValuePairs));
                // The base64 field read depends on app_type: "EncdPdfcsf" for CSF, "EncdPdf"
                // otherwise. If this save throws, pdfResponse stays null.
                FileHelper.saveBase64Pdf(getActivity(), pdfName,
                        reply.getString("CSF".equalsIgnoreCase(appType) ? "EncdPdfcsf" : "EncdPdf"), true);
                // Set only once the PDF is saved, so the preview opens a file that exists.
                pdfResponse = reply;
            } catch (Exception e) {
                System.out.println("Exception in physical application PDF task>>" + e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // pdfResponse is non-null only when the save succeeded, so the preview never opens
            // without a file.
            if (pdfResponse != null) {
                Fragment fragment = new PdfPreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("app_Number", appNumber);
                bundle.putString("app_type", appType);
                bundle.putString("pdfname", pdfName);
                fragment.setArguments(bundle);
                // getId() is the container this screen was placed in, whichever host holds it.
                getFragmentManager().beginTransaction().replace(getId(), fragment).commit();
            } else {
                Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
