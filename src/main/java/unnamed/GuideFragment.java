/*
 * Screen showing guideline and warning texts and one button that leaves it. onCreateView secures
 * the host window and inflates the layout. onViewCreated then asks the host activity to update its
 * buttons, wires the button to onClick and fills sixteen text views from string resources. onClick
 * pops the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.utils.TextViewEx;

public class GuideFragment extends Fragment implements View.OnClickListener {

    /**
     * Clicks on any view other than RefreshButton are ignored. popBackStack only enqueues the pop,
     * and it does nothing when the back stack is empty.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.RefreshButton) {
            System.out.println("on click in guide line ");
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs while the fragment is attached, so getActivity() returns the host whose window gets
     * FLAG_SECURE.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The activity's window is kept out of screenshots and non-secure
        // displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.csf_guide_fragment, container, false);
    }

    /**
     * The host must be a CSFActivity, or the cast throws ClassCastException. Registering this
     * fragment as the button's listener routes taps to onClick. Each TextViewEx gets its resource
     * string through setCustomText with true as the second argument, filled in the id order 1, 3,
     * 2, then 4 through 14, then both warnings.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        ((Button) view.findViewById(R.id.RefreshButton)).setOnClickListener(this);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide1)).setCustomText(getResources().getString(R.string.guideline1), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide3)).setCustomText(getResources().getString(R.string.guideline3), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide2)).setCustomText(getResources().getString(R.string.guideline2), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide4)).setCustomText(getResources().getString(R.string.guideline4), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide5)).setCustomText(getResources().getString(R.string.guideline5), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide6)).setCustomText(getResources().getString(R.string.guideline6), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide7)).setCustomText(getResources().getString(R.string.guideline7), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide8)).setCustomText(getResources().getString(R.string.guideline8), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide9)).setCustomText(getResources().getString(R.string.guideline9), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide10)).setCustomText(getResources().getString(R.string.guideline10), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide11)).setCustomText(getResources().getString(R.string.guideline11), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide12)).setCustomText(getResources().getString(R.string.guideline12), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide13)).setCustomText(getResources().getString(R.string.guideline13), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgGuide14)).setCustomText(getResources().getString(R.string.guideline14), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgWarning1)).setCustomText(getResources().getString(R.string.warning1), true);
        ((TextViewEx) view.findViewById(R.id.sdkMsgWarning2)).setCustomText(getResources().getString(R.string.warning2), true);
    }
}
