/*
 * Validates a PAN restored from session data and works out the holder category from its fourth
 * character. If the PAN is valid, the category and PAN are saved in ReGenCSF.sessionData, and the
 * screen moves on according to tempData's "form_type". For "CSF" forms, individuals go to
 * PanNameDobFragment and other holders to NameDobFragment. For any other form type, only
 * individuals continue and all other holders get a status dialog. The card-mode spinner and the
 * PAN field are disabled and only display stored values.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

public class PanNumberFragment extends Fragment implements OnClickListener {
	public EditText panInput;
	public Spinner categorySpinner;

	/**
	 * Shown for non-individual PANs outside the "CSF" flow; it is not cancelable, so only the Ok
	 * button closes it, and the user stays on this screen.
	 */
	public final void showstatusDialog(){

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("STATUS").setMessage(R.string.esign_warning7).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.nextBtn) {

			String panStr = panInput.getText().toString();
			String domainStr = "";
			// Every check below runs and can clear the flag; they all set the same error text, so
			// one message appears however many checks fail.
			boolean flag = true;
			if (panStr.equals("")) {
				panInput.setError("Please Enter PAN No.");
				flag = false;
			}
			else
			{
				// Only exactly 10 characters are checked; the length filter also stops the field
				// from holding more.
				if(panInput.getText().toString().length() == 10){
					String pan1 = panInput.getText().toString();
					// For "ABCPE1234F" the parts are "ABCPE" (five letters), "1234" (four digits)
					// and "F" (one letter), and charAt(3) is 'P', giving "Individual".
					String substr1 = pan1.substring(0,5);
					String substr2 = pan1.substring(5,9);
					String substr3 = pan1.substring(9,10);
					System.out.println("substr1"+substr1+"substr2"+substr2+"substr3"+substr3);
					if(!substr1.matches("[A-Z]+")) {
						panInput.setError("Enter Valid PAN No.");
						flag = false;
					}
					if(!substr2.matches("[0-9]+")) {
						panInput.setError("Enter Valid PAN No.");
						flag = false;
					}
					if(!substr3.matches("[A-Z]+")) {
						panInput.setError("Enter Valid PAN No.");
						flag = false;
					}
					// The category is looked up even when an earlier part failed, but the flag
					// stays false, so a failed PAN is never saved.
					if(pan1.charAt(3)=='P')
					{
						domainStr = "Individual";
					}
					else if(pan1.charAt(3)=='H')
					{
						domainStr = "Hindu Undivided family";
					}
					else if(pan1.charAt(3)=='C')
					{
						domainStr = "Company";
					}
					else if(pan1.charAt(3)=='F')
					{
						domainStr = "Firm";
					}
					else if(pan1.charAt(3)=='G')
					{
						domainStr = "Government";
					}
					else if(pan1.charAt(3)=='A')
					{
						domainStr = "Association of Person";
					}
					else if(pan1.charAt(3)=='T')
					{
						domainStr = "Association of Persons(Trust)";
					}
					else if(pan1.charAt(3)=='B')
					{
						domainStr = "Body of Individual";
					}
					else if(pan1.charAt(3)=='L')
					{
						domainStr = "Local Authority";
					}
					else if(pan1.charAt(3)=='J')
					{
						domainStr = "Artificial Judicial Person";
					}
					else if(pan1.charAt(3)=='R')
					{
						domainStr = "Limited Liability Partnership";
					}
					else {
						panInput.setError("Enter Valid PAN No.");
						flag = false;
					}
				}else
				{
					panInput.setError("Please Enter Full PAN no.");
					flag = false;
				}
			}
			// On failure nothing is saved and the user stays here, because the errors are already
			// set on the field.
			if (!flag)
			{
				System.out.println("substr1"+!flag);
			}
			else
			{
				// These are saved before the next fragment is shown; restorePanNumber later reads
				// "Reg_panNo" back into the field.
				ReGenCSF.sessionData.put("Reg_appl_sts", domainStr);
				ReGenCSF.sessionData.put("Reg_panNo", panInput.getText().toString());
				if ("CSF".equalsIgnoreCase(ReGenCSF.tempData.get("form_type").toString())) {
					System.out.println("csf physical");
					if (domainStr.equals("Individual")) {
					 ((ReGenCSF) getActivity()).showFragment(new PanNameDobFragment());
					}
					else {
						((ReGenCSF) getActivity()).showFragment(new NameDobFragment());

					}
				} else {
					System.out.println("csf esign or ekyc");
					if (!domainStr.equals("Individual")) {
						showstatusDialog();
					}
					else
						((ReGenCSF) getActivity()).showFragment(new PanNameDobFragment());
				}

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		getActivity().getWindow().setFlags(LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);

		return inflater.inflate(R.layout.pan_number_fragment, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ReGenCSF)getActivity()).updateButtonStates();
		View button = view.findViewById(R.id.nextBtn);
		button.setOnClickListener(this);
		TextView textView = (TextView) view.findViewById(R.id.textId);
		panInput = (EditText) view.findViewById(R.id.detailsinput);
		categorySpinner = (Spinner) view.findViewById(R.id.category);
		// The field is disabled, so the value checked in onClick is the one restorePanNumber
		// loads, not text the user types.
		panInput.setEnabled(false);
		// The filters are set before restorePanNumber runs, so setText passes the stored value
		// through them, which turns it to upper case and cuts it to 10 characters.
		InputFilter[] filters = new InputFilter[2];
		filters[0] = new InputFilter.AllCaps();
		filters[1] = new InputFilter.LengthFilter(10);
		panInput.setFilters(filters);
		String panMode;

		// A "pacard_mode" of "E" picks the e-PAN-only label; any other value picks the label for
		// both the card and the e-PAN.
		if("E".equals(ReGenCSF.tempData.get("pacard_mode")
																			.toString()))
			panMode = "e-PAN only, No physical PAN Card";
		else
			panMode ="Both physical PAN Card and e-PAN";

		if(!ReGenCSF.tempData.get("pacard_mode")
				.toString().equals(null)) {
			// The spinner is moved to the entry whose label matches panMode; it is then disabled,
			// so it only shows the stored card mode.
			categorySpinner.setSelection(((ReGenCSF)getActivity()).findSpinnerIndex(categorySpinner,panMode));
		} else {
			categorySpinner.setSelection(-1);
		}
		categorySpinner.setEnabled(false);
		// fromHtml shows the label in black with a red asterisk that marks the field as required;
		// the hint below follows the same pattern in grey.
		textView.setText(Html.fromHtml("<font color=#000000>Please Enter Your PAN No.</font>"+"<font color=#DB1F2F> *</font>"));
		panInput.setHint(Html.fromHtml("<font color=#C3C5C5>PAN No</font>" +"<font color=#DB1F2F> *</font>"));
		restorePanNumber();
	}
	/**
	 * Needs panInput to be assigned, so it is only called at the end of onViewCreated.
	 */
	public final void restorePanNumber()
	{
		panInput.setText(ReGenCSF.sessionData.get("Reg_panNo")
				.toString());
	}

}
