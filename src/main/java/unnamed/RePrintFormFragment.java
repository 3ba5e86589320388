/*
 * Shows a read-only information screen for the reprint flow. The layout is inflated with the
 * window marked secure, and six text views are filled from string resources. The proceed button
 * asks the host activity to swap in the next fragment. The fragment keeps no state of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;
import com.raltalio.onlinepan.utils.TextViewEx;

/**
 * The reprint PAN card form fragment
 */

public class RePrintFormFragment extends Fragment implements View.OnClickListener{
 

    public RePrintFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment to be hosted by RePrintPanActivity; any other host would
        // throw ClassCastException when proceed is tapped.
        if(v.getId()==R.id.buttonProceed) {
            ((RePrintPanActivity) getActivity()).replaceFragment(new RePrintPanFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the host window's content out of screenshots and off non-secure
        // displays. It stays set on the activity window, because nothing here clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.repirnt_pancard_form_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button proceed = view.findViewById(R.id.buttonProceed);
        // The fragment itself is the click listener, and onClick tells buttons apart by view id.
        proceed.setOnClickListener(this);
        ((TextViewEx)view.findViewById(R.id.tv1)).setCustomText(getResources().getString(R.string.reprint_text_1),true);
        ((TextViewEx)view.findViewById(R.id.tv2)).setCustomText(getResources().getString(R.string.reprint_text_2),true);
        ((TextViewEx)view.findViewById(R.id.tv3)).setCustomText(getResources().getString(R.string.reprint_text_3),true);
        ((TextViewEx)view.findViewById(R.id.tv4)).setCustomText(getResources().getString(R.string.reprint_text_4),true);
        ((TextViewEx)view.findViewById(R.id.tv5)).setCustomText(getResources().getString(R.string.reprint_text_5),true);
        ((TextViewEx)view.findViewById(R.id.tv6)).setCustomText(getResources().getString(R.string.reprint_text_6),true);
    }

}
