/*
 * Shows the instructions for regenerating a change request form, filling each text view from
 * string resources, and on proceed moves to PanNumberFragment. The host activity must be ReGenCSF:
 * both onViewCreated and onClick cast getActivity() to it and would throw ClassCastException
 * otherwise. Each time the view is created, the fragment asks the activity to refresh its button
 * states before the proceed button and texts are set up.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.utils.TextViewEx;

public class RegenInstructionsFragment extends Fragment implements OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE blocks screenshots of the activity window while these instructions show, and
        // nothing in this class clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.frg_reggen_ins, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ReGenCSF) getActivity()).updateButtonStates();
        // Proceed is the only button given a listener here; the text views below only receive text
        // and take no clicks.
        Button b1 = (Button) view.findViewById(R.id.b_proceed);
        b1.setOnClickListener(this);

        ((TextViewEx) view.findViewById(R.id.t_regen_2)).setCustomText(getResources().getString(R.string.regen_p1), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_3)).setCustomText(getResources().getString(R.string.regen_p3), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_4)).setCustomText(getResources().getString(R.string.regen_p4), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_5)).setCustomText(getResources().getString(R.string.regen_p5), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_6)).setCustomText(getResources().getString(R.string.regen_p6), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_7)).setCustomText(getResources().getString(R.string.regen_p7), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_8)).setCustomText(getResources().getString(R.string.regen_p8), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_9)).setCustomText(getResources().getString(R.string.regen_p9), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_10)).setCustomText(getResources().getString(R.string.regen_p10), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_11)).setCustomText(getResources().getString(R.string.regen_p11), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_12)).setCustomText(getResources().getString(R.string.regen_p12), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_13)).setCustomText(getResources().getString(R.string.regen_p13), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_14)).setCustomText(getResources().getString(R.string.regen_p14), true);
        ((TextViewEx) view.findViewById(R.id.t_regen_15)).setCustomText(getResources().getString(R.string.regen_p15), true);
        ((TextViewEx) view.findViewById(R.id.t_warn_1)).setCustomText(getResources().getString(R.string.warn_sub_3), true);
        ((TextViewEx) view.findViewById(R.id.t_warn_2)).setCustomText(getResources().getString(R.string.warn_sub_4), true);
    }

    @Override
    public void onClick(View v) {
        // Only the proceed id is handled; clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()) {
            // A new PanNumberFragment is built on each click and handed to the activity's
            // showFragment, so no state carries over from an earlier visit.
            case R.id.b_proceed:
                ((ReGenCSF) getActivity()).showFragment(new PanNumberFragment());
                break;
        }
    }
}
