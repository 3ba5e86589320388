/*
 * Entry screen of the CSF flow. It secures the window and asks the host CSFActivity to refresh its
 * navigation buttons. When Start is pressed, it hands over to the category step through
 * showFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

/**
 * First screen of the CSF form: a short note and Start, which opens the category step.
 */
public class CsfStartFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this screen.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_start_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        view.findViewById(R.id.start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the Start button is wired to this listener, but the id check still limits
        // navigation to that button.
        if (v.getId() == R.id.start) {
            ((CSFActivity) getActivity()).showFragment(new CsfCategoryFragment());
        }
    }
}
