/*
 * Confirmation step of the CSF form. It reads the fields the earlier steps saved in the store of
 * the active variant (e-KYC, e-Sign or plain CSF) and shows them as one block of text. Its confirm
 * button opens VerifierFormFragment through the host CSFActivity. Nothing is written back, so the
 * text is what the store held when the view was made.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

/**
 * Shows what the category, details and address steps saved, for the applicant to confirm before
 * the verifier step.
 */
public class ConfirmationFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps these personal details out of screenshots and the recent-apps preview.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_confirmation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        view.findViewById(R.id.confirm_button).setOnClickListener(this);
        // The e-KYC flag is checked before the e-Sign one, so when both are "True" the e-KYC store
        // is read, and any other value falls back to csfPrefs. In the name line, the three parts
        // are joined with spaces, then trimmed and runs of spaces collapsed. For example, first
        // "A", middle "" and last "B" give "A  B", which becomes "A B".
        SharedPreferences prefs = CSFActivity.flagEkyc.equals("True") ? CSFActivity.ekycPrefs
                : CSFActivity.flagEsign.equals("True") ? CSFActivity.esignPrefs : CSFActivity.csfPrefs;
        ((TextView) view.findViewById(R.id.t_confirm)).setText("Category: " + prefs.getString("stt_csf", "")
                + "\nPAN: " + prefs.getString("panno_csf", "")
                + "\nName: " + (prefs.getString("fname_csf", "") + " " + prefs.getString("mname_csf", "") + " "
                + prefs.getString("lname_csf", "")).trim().replaceAll(" +", " ")
                + "\nName on card: " + prefs.getString("nameoncard_csf", "")
                + "\nDate: " + prefs.getString("dob_csf", "")
                + "\nAddress: " + prefs.getString("fbdnumber_csf", "") + ", " + prefs.getString("tcd_csf", "") + ", "
                + prefs.getString("StUnionTerritory_csf", "") + " " + prefs.getString("pinzcode_csf", "")
                + "\nTelephone: " + prefs.getString("telemobile_csf", "")
                + "\nE-mail: " + prefs.getString("emailid_csf", ""));
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is given this listener, so no other id reaches here.
        if (v.getId() == R.id.confirm_button) {
            ((CSFActivity) getActivity()).showFragment(new VerifierFormFragment());
        }
    }
}
