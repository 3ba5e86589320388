/*
 * Builds a one-line summary from the shared ReGenPAN maps, using sessionData for the application
 * and tempData for the objection. It opens the next step when the button is clicked. It reads the
 * maps but writes nothing, so what it shows depends on earlier screens having filled them.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;

/**
 * The application under objection in short, before the steps of the regenerate-PAN form: number,
 * name, applicant status and the objection. Continue opens the first step, PanStatusFragment2; back
 * goes to ApplicationDetailsFragment.
 */
public class PanSummaryFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and it applies
        // to the whole activity window.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_pan_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing map entries don't throw in the summary built below, because string concatenation
        // prints an absent value as "null", for example "Application null".
        super.onViewCreated(view, savedInstanceState);
        ((ReGenPAN) getActivity()).updateButtonStates();
        ((TextView) view.findViewById(R.id.summary_text)).setText("Application " + ReGenPAN.sessionData.get("Reg_appl_no")
                + "\n" + ReGenPAN.sessionData.get("Reg_appl_lname") + " " + ReGenPAN.sessionData.get("Reg_appl_fname")
                + " (" + ReGenPAN.sessionData.get("Reg_appl_sts") + ")\nObjection: " + ReGenPAN.tempData.get("objection_type")
                + ", " + ReGenPAN.tempData.get("objection_reason"));
        // The fragment itself handles the click, and onClick ignores which view fired it.
        view.findViewById(R.id.summary_proceed).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ((ReGenPAN) getActivity()).showFragment(new PanStatusFragment2());
    }
}
