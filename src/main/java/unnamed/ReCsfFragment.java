/*
 * Collects the identity, address, birth-date and change-of-name proofs an applicant picks, posts
 * them with the application number, stores the returned PDF and then shows it in a preview
 * fragment. Setup in onViewCreated reads the proof lists from the fragment arguments and prior
 * choices from the activity's shared sessionData map, then fills four spinners and fixes the radio
 * choice between change in name and correction in name. The submit button copies the current
 * choices into fields, and GeneratePdfTask reads them on a background thread. That task's
 * onPreExecute, doInBackground and onPostExecute share progressDialog and pdfResponse, in that
 * order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReCsfFragment extends Fragment {

	public Spinner spinnerIdProof, spinnerAddProof,spinnerDobProof, spinnerChngNameProof;
	public Button submitButton;
	public TextView nameCorrectionText, changeNameProofLabel;
	public LinearLayout layoutNameCorrection, layoutChangeNameProof, layoutCorrectionInName;
	public RadioGroup nameChangeRadioGroup;

    public ProgressDialog progressDialog;

	/**
	 * Defaults describe the correction-in-name case; onViewCreated and the radio listener always
	 * set both flags together, so exactly one of them is "Y".
	 */
	public String changeNameFlag = "N";
	public String nameCorrectionFlag = "Y";

	/**
	 * Filled from the spinners only when submit is clicked, and read later by GeneratePdfTask on
	 * its background thread.
	 */
	public String idProof="", addProof="", dobProof="", chngNameProof="";
	public String appNo = "";
	public JsonResponse pdfResponse = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        // FLAG_SECURE keeps the whole activity window, not just this fragment, out of screenshots
        // and non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        
        View rootView = inflater.inflate(R.layout.fragment_recsf, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		spinnerIdProof = (Spinner) v.findViewById(R.id.spinner_reg_idproof);
		spinnerAddProof = (Spinner) v.findViewById(R.id.spinner_reg_addproof);
		spinnerDobProof = (Spinner) v.findViewById(R.id.spinner_reg_dobexproof);
		spinnerChngNameProof = (Spinner) v.findViewById(R.id.spinner_reg_changeinnameproof);

		submitButton = (Button) v.findViewById(R.id.gen_reg_csf_btn);
		nameCorrectionText = (TextView) v.findViewById(R.id.name_correction_text);
		changeNameProofLabel = (TextView) v.findViewById(R.id.changeinname_select_proof);
		layoutNameCorrection = (LinearLayout) v.findViewById(R.id.layout_name_correction);
		layoutChangeNameProof = (LinearLayout) v.findViewById(R.id.layout_changename_proof);
		layoutCorrectionInName = (LinearLayout) v.findViewById(R.id.layout_correction_in_name);

		// getArguments() must be non-null and carry these keys; changeNmProofArray is dereferenced
		// just below, so a missing array throws there.
		appNo = getArguments().getString("appNo");
		String[] idProofArray = getArguments().getStringArray("idProofArray");
		String[] addrProofArray = getArguments().getStringArray("addrProofArray");
		String[] dobProofArray = getArguments().getStringArray("dobProofArray");
		String[] changeNmProofArray = getArguments().getStringArray("chngNmProofArray");
        System.out.println("ReCsfFragment10 changeNmProofArray"+changeNmProofArray.toString());
		/**
		 * Radio Buttons and layouts visibility
		 * **/
		if(ReGenCSF.sessionData.get("Reg_appl_sts").toString().equals("Individual"))
		{
			if (ReGenCSF.sessionData.get("Reg_name_corr_flag").toString().equals("Y"))
			{
				nameCorrectionText.setVisibility(View.VISIBLE);
				layoutNameCorrection.setVisibility(View.VISIBLE);
			}
		}else
		{
			if (ReGenCSF.sessionData.get("Reg_name_corr_flag").toString().equals("Y"))
			{
				nameCorrectionText.setVisibility(View.VISIBLE);
				layoutNameCorrection.setVisibility(View.VISIBLE);
			}
		}
		nameChangeRadioGroup  = (RadioGroup) v.findViewById(R.id.gen_reg_csf_radioGroup);
		RadioButton  changeNameRadioButton = (RadioButton)v.findViewById(R.id.gen_reg_csf_rbtn1); // Change in Name Proof
		RadioButton  correctionNameRadioButton = (RadioButton)v.findViewById(R.id.gen_reg_csf_rbtn2); // Correction in name

		System.out.println("radio group:-"+ReGenCSF.sessionData.get("Reg_chng_name_proof").toString());

		// A non-empty stored change-name proof locks the radios on change in name. The listener is
		// registered after this block, so setChecked here does not fire it; that is why the flags
		// and layouts are set by hand.
		if(!ReGenCSF.sessionData.get("Reg_chng_name_proof").toString().equals(null) && !"".equals(ReGenCSF.sessionData.get("Reg_chng_name_proof").toString()))
		{
			changeNameRadioButton.setChecked(true);
			changeNameRadioButton.setEnabled(false);
			correctionNameRadioButton.setChecked(false);
			correctionNameRadioButton.setEnabled(false);

			layoutChangeNameProof.setVisibility(View.VISIBLE);
			layoutCorrectionInName.setVisibility(View.GONE);
			changeNameProofLabel.setText(Html.fromHtml("<font color=#000000>Change in Name Proof</font><font color=#DB1F2F>  *</font>"));

			changeNameFlag = "Y";
			nameCorrectionFlag = "N";
		}else if(ReGenCSF.sessionData.get("Reg_name_corr_flag").toString().equals("Y") && (ReGenCSF.sessionData.get("Reg_chng_name_proof").toString().equals(null) || "".equals(ReGenCSF.sessionData.get("Reg_chng_name_proof").toString()))){
			changeNameRadioButton.setChecked(false);
			changeNameRadioButton.setEnabled(false);
			correctionNameRadioButton.setChecked(true);
			correctionNameRadioButton.setEnabled(false);
		}

		nameChangeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				
				if (checkedRadioButton != null) {
					
					// Any checked button whose label is not exactly "Correction in Name" counts as
					// change in name, so relabelling the button changes which branch runs.
					if(!checkedRadioButton.getText().equals("Correction in Name")) {
						/**Change in Name**/
						layoutChangeNameProof.setVisibility(View.VISIBLE);
						layoutCorrectionInName.setVisibility(View.GONE);

						changeNameProofLabel.setText(Html.fromHtml("<font color=#000000>Change in Name Proof</font><font color=#DB1F2F>  *</font>"));

						changeNameFlag = "Y";
						nameCorrectionFlag = "N";
					}else
					{
						/**Correction in Name**/
						layoutChangeNameProof.setVisibility(View.GONE);
						layoutCorrectionInName.setVisibility(View.VISIBLE);
						
						changeNameFlag = "N";
						nameCorrectionFlag = "Y";
					}
				}
			}
		});
		
		// Creating adapter for spinner for idproof
		SpinnerArrayAdapter idProofAdapter = new SpinnerArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
		
		// Proof items come first and the "Please Select" prompt is appended last, so with three
		// proofs the prompt sits at index 3.
		idProofAdapter.addAll(idProofArray);
		idProofAdapter.setDropDownViewResource(R.layout.nothing_selected);
		// Adding the prompt here at run-time
		idProofAdapter.add("Please Select");
		
		// attaching data adapter to spinner
		spinnerIdProof.setAdapter(idProofAdapter);
		// Starts the spinner on the position getCount() reports, placed after the prompt is added.
		spinnerIdProof.setSelection(idProofAdapter.getCount());
		
		spinnerIdProof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});		
		
		// Creating adapter for spinner for addproof
		SpinnerArrayAdapter addProofAdapter = new SpinnerArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
		
		addProofAdapter.addAll(addrProofArray);
		addProofAdapter.setDropDownViewResource(R.layout.nothing_selected);
		// Adding the prompt here at run-time
		addProofAdapter.add("Please Select");

		// attaching data adapter to spinner
		spinnerAddProof.setAdapter(addProofAdapter);
		spinnerAddProof.setSelection(addProofAdapter.getCount());

		spinnerAddProof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Creating adapter for spinner for dobproof
		SpinnerArrayAdapter dobProofAdapter = new SpinnerArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);

		dobProofAdapter.addAll(dobProofArray);
		dobProofAdapter.setDropDownViewResource(R.layout.nothing_selected);
		// Adding the prompt here at run-time
		dobProofAdapter.add("Please Select");

		// attaching data adapter to spinner
		spinnerDobProof.setAdapter(dobProofAdapter);
		spinnerDobProof.setSelection(dobProofAdapter.getCount());

		spinnerDobProof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
									   View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Creating adapter for spinner for changenmproof
		SpinnerArrayAdapter chngNameProofAdapter = new SpinnerArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);

		chngNameProofAdapter.addAll(changeNmProofArray);
		chngNameProofAdapter.setDropDownViewResource(R.layout.nothing_selected);
		// Adding the prompt here at run-time
		chngNameProofAdapter.add("Please Select");

		// attaching data adapter to spinner
		spinnerChngNameProof.setAdapter(chngNameProofAdapter);
		spinnerChngNameProof.setSelection(chngNameProofAdapter.getCount());

		spinnerChngNameProof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		// Saved choices from the session replace the initial selection. The activity's
		// findSpinnerIndex maps the stored text to a position, and -1 is used when no entry was
		// saved. The three blocks below follow the same pattern.
		if(ReGenCSF.sessionData.get("Reg_id_proof") != null)
			spinnerIdProof.setSelection(((ReGenCSF)getActivity()).findSpinnerIndex(spinnerIdProof, ReGenCSF.sessionData.get("Reg_id_proof").toString()));
		else
			spinnerIdProof.setSelection(-1);

		if(ReGenCSF.sessionData.get("Reg_add_proof") != null)
			spinnerAddProof.setSelection(((ReGenCSF)getActivity()).findSpinnerIndex(spinnerAddProof, ReGenCSF.sessionData.get("Reg_add_proof").toString()));
		else
			spinnerAddProof.setSelection(-1);

		if(ReGenCSF.sessionData.get("Reg_dob_proof") != null)
			spinnerDobProof.setSelection(((ReGenCSF)getActivity()).findSpinnerIndex(spinnerDobProof, ReGenCSF.sessionData.get("Reg_dob_proof").toString()));
		else
			spinnerDobProof.setSelection(-1);

		if(ReGenCSF.sessionData.get("Reg_chng_name_proof") != null)
			spinnerChngNameProof.setSelection(((ReGenCSF)getActivity()).findSpinnerIndex(spinnerChngNameProof, ReGenCSF.sessionData.get("Reg_chng_name_proof").toString()));
		else
			spinnerChngNameProof.setSelection(-1);

        submitButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	
            	// getSelectedItem() returns the shown entry, so an untouched spinner sends its
            	// displayed text, such as the prompt, to the server.
            	idProof = spinnerIdProof.getSelectedItem().toString();
            	addProof = spinnerAddProof.getSelectedItem().toString();
            	dobProof = spinnerDobProof.getSelectedItem().toString();
            	// The change-name proof is only sent when the change flag is "Y"; under correction
            	// in name it goes out as an empty string.
            	chngNameProof = "Y".equals(changeNameFlag) ? spinnerChngNameProof.getSelectedItem().toString() : "";

				// A fresh task is built on every click because an AsyncTask instance can only be
				// executed once.
				GeneratePdfTask pdfTask = new GeneratePdfTask();
				pdfTask.execute();
            }
        });
    }

	/**
	 * Posts the selected proofs, the change-name flag and its proof, saves the returned PDF from the
	 * background thread, then opens the preview on the main thread.
	 */
	public class GeneratePdfTask extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... unused) {
			try {
				// Fixed endpoint; the request carries only the six form pairs below.
				String urlName = "https://www.backend.example/mobappConnect/genPDFFailedAuth";

				// 30 is just the list's starting capacity; six pairs are added.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(30);
				nameValuePairs.add(new BasicNameValuePair("appNo", appNo));
				nameValuePairs.add(new BasicNameValuePair("idProof", idProof));
				nameValuePairs.add(new BasicNameValuePair("addProof", addProof));
				nameValuePairs.add(new BasicNameValuePair("dobProof", dobProof));
				nameValuePairs.add(new BasicNameValuePair("isChangeNmFlag", changeNameFlag));
				nameValuePairs.add(new BasicNameValuePair("chngNmProof", chngNameProof));

				// The constructor is given the activity before the static post call; the created
				// instance is not kept.
				new HttpPoster(getActivity());
				String resp = HttpPoster.post(urlName, nameValuePairs);
				// pdfResponse is set as soon as the reply parses. If the save below throws, the
				// catch clears it, so onPostExecute sees null.
				pdfResponse = new JsonResponse(resp);

				// The file name is the application number plus ".pdf", so appNo 12345 gives
				// 12345.pdf, the same name passed as pdfname to the preview below.
				String pdfPath = appNo + "." + "pdf";
				// The reply's EncdPdfcsf field holds the PDF as Base64, which FileHelper decodes
				// and writes under pdfPath.
				FileHelper.saveBase64Pdf(getActivity(), pdfPath, pdfResponse.getString("EncdPdfcsf"), true);

			} catch (Exception e) {
				pdfResponse = null;
				System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);

			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog opened in onPreExecute is closed here on the main thread, whatever the
			// outcome.
			progressDialog.dismiss();

			if(pdfResponse != null) {
				// The preview gets the application number, the type "CSF" and the saved file's
				// name, and the activity swaps it in through showFragment.
				Fragment fragment = new PdfPreviewFragment();
				Bundle bundle = new Bundle();
				bundle.putString("app_Number", appNo);
				bundle.putString("app_type", "CSF");
				bundle.putString("pdfname", appNo + ".pdf");

				fragment.setArguments(bundle);
				((ReGenCSF) getActivity()).showFragment(fragment);
			}
			else {
				// Reached when the post, the JSON parse or the save failed.
				Toast.makeText(getActivity(), "Server is down, Please try after sometime.", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// Runs on the main thread before doInBackground, so progressDialog is set by the time
			// onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

	}

}
