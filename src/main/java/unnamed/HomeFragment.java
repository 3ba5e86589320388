/*
 * Every id in BUTTONS gets this fragment as its click listener, and onClick branches on the view
 * id. The PAN services entry swaps in a fragment through the host's showFragment, so the host must
 * be a HomeActivity; the other entries start an activity, passing the string flags that activity
 * reads.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.GuideLineAct;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;
import com.raltalio.onlinepan.home.HomeActivity;
import com.raltalio.onlinepan.mPAN.MPanActivity;

/**
 * The home screen: an entry to each service. The other PAN services sit on PanServicesFragment.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Each id must exist in fragment_home, or findViewById returns null and setOnClickListener
     * throws; an id that has no branch in onClick does nothing on click.
     */
    private static final int[] BUTTONS = {R.id.btnPanServices, R.id.btnNewPan, R.id.btnCsf, R.id.btnCsfEsign,
            R.id.btnCsfEkyc, R.id.btnMPan, R.id.btnRePrint, R.id.btnGuidelines};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        for (int id : BUTTONS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPanServices) {
            ((HomeActivity) getActivity()).showFragment(new PanServicesFragment());
        } else if (id == R.id.btnNewPan) {
            Intent intent = new Intent(getActivity(), AndroidXMLParsingActivity.class);
            // A new PAN from home starts with direct payment, e-Sign and eKYC all at "False"; the
            // flags are strings, not booleans.
            intent.putExtra("Flag_DrtPayment", "False");
            intent.putExtra("Flag_DrtEsign", "False");
            intent.putExtra("Flag_DrtEkyc", "False");
            startActivity(intent);
        } else if (id == R.id.btnCsf || id == R.id.btnCsfEsign || id == R.id.btnCsfEkyc) {
            Intent intent = new Intent(getActivity(), CSFActivity.class);
            intent.putExtra("Flag_Esign", id == R.id.btnCsfEsign ? "True" : "False");
            intent.putExtra("Flag_eKYC", id == R.id.btnCsfEkyc ? "True" : "False");
            startActivity(intent);
        } else if (id == R.id.btnMPan) {
            startActivity(new Intent(getActivity(), MPanActivity.class));
        } else if (id == R.id.btnRePrint) {
            startActivity(new Intent(getActivity(), RePrintPanActivity.class));
        } else if (id == R.id.btnGuidelines) {
            startActivity(new Intent(getActivity(), GuideLineAct.class));
        }
    }
}
