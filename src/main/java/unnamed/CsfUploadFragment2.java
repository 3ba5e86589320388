/*
 * Confirmation screen shown after submission. It displays the application number and the total
 * fee, both read from static fields of CsfBasicInfoFragment, and its button opens
 * PanPaymentFragment through the host's showFragment. The host's updateButtonStates runs once the
 * view exists, so the activity can set its navigation for this step.
 */
package unnamed;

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
 * Shown once the form is submitted: the application number and the fee, and the way on to the
 * payment screen. The earlier tabs are locked from here on.
 */
public class CsfUploadFragment2 extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The view is inflated with attachToRoot false; the fragment manager adds it to the
        // container itself.
        return inflater.inflate(R.layout.csf_upload_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        ((TextView) view.findViewById(R.id.finalAppno)).setText(getString(R.string.csf_application,
                CsfBasicInfoFragment.appNumber, CsfBasicInfoFragment.totalAmount));
        // Despite the preview id, this button leads to the payment screen. onClick acts on this id
        // only.
        view.findViewById(R.id.btnpreview_csf).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnpreview_csf) {
            ((CSFActivity) getActivity()).showFragment(new PanPaymentFragment());
        }
    }
}
