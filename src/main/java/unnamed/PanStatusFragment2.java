/*
 * Shows the applicant status and PAN card mode chosen earlier, both locked, and moves the host
 * ReGenPAN activity to the next step on Continue. onViewCreated restores the two spinners from the
 * static ReGenPAN.sessionData and ReGenPAN.tempData maps, so their keys must hold values before
 * the view is created. onClick writes the status back under Reg_appl_sts and chooses the next
 * fragment. The host must be a ReGenPAN, because every call to it goes through a cast.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

public class PanStatusFragment2 extends Fragment implements View.OnClickListener {

    public Spinner applicantStatusSpinner,panModeSpinner;
    public Button continueButton;
    public int selectedPosition;
    public String selectedStatus = "";

    @Override
    public void onClick(View v) {
        // Only continueButton registers this listener, so the switch needs just one case.
        switch (v.getId()) {
            case R.id.continueButton:
                selectedPosition = applicantStatusSpinner.getSelectedItemPosition();
                // The selected label is both saved and used for routing. An exact, case-sensitive
                // match on Individual leads to ApplicantDetailsFragment, and any other label leads
                // to PersonalDetailsFragment.
                selectedStatus = applicantStatusSpinner.getSelectedItem().toString();
                //Saving value
                if(selectedStatus != null){
                    ReGenPAN.sessionData.put("Reg_appl_sts", selectedStatus);
                }
                //Launch fragment
                if (selectedStatus.equals("Individual")) {
                    ((ReGenPAN) getActivity()).showFragment(new ApplicantDetailsFragment());
                } else {
                    ((ReGenPAN) getActivity()).showFragment(new PersonalDetailsFragment());
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // To Prevent screenshots
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View view = inflater.inflate(R.layout.fragment_pan_status2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ReGenPAN)getActivity()).updateButtonStates();

        applicantStatusSpinner = view.findViewById(R.id.applicantStatusSpinner);
        panModeSpinner = view.findViewById(R.id.panModeSpinner);
        // The heading later gets inline HTML: black heading text followed by a red note that this
        // field is required first.
        TextView heading = view.findViewById(R.id.statusHeading);

        //Continue
        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(this);

        //Set to previous item
        if(!ReGenPAN.sessionData.get("Reg_appl_sts").toString().equals(null)){
            // The saved status label is looked up in the spinner's items and selected there.
            applicantStatusSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(applicantStatusSpinner, ReGenPAN.sessionData.get("Reg_appl_sts").toString()));
        }else{
            applicantStatusSpinner.setSelection(-1);
        }
        // The spinner is disabled, so the restored status can be viewed but not changed on this
        // screen.
        applicantStatusSpinner.setEnabled(false);

        //Set to Previous Item
        String val = "";
        // A pacard_mode of E maps to the e-PAN-only label, and any other value maps to the
        // physical-card-plus-e-PAN label. That label is then looked up in panModeSpinner.
        if("E".equals(ReGenPAN.tempData.get("pacard_mode").toString())){
            val = "e-PAN only, No physical PAN Card";
        }else{
            val = "Both physical PAN Card and e-PAN";
        }

        if(!ReGenPAN.tempData.get("pacard_mode").toString().equals(null)){
            panModeSpinner.setSelection(((ReGenPAN) getActivity()).findSpinnerIndexOrZero(panModeSpinner, val));
        }else{
            panModeSpinner.setSelection(-1);
        }
        panModeSpinner.setEnabled(false);

        //Clear Existing text
        heading.setText("");

        //Styling the textview
        heading.setText(Html.fromHtml("<font color=#000000>Status of the Applicant.</font><font color=#DB1F2F>*(Please Select this first)</font>"));
    }
}
