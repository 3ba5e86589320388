/*
 * Shows a screen of seven buttons, each opening a different activity in the app. When the view is
 * created, the fragment registers itself as the click listener of every button. Its single onClick
 * then checks the clicked view's id to build and start the matching Intent. Creating the view also
 * marks the host activity's window secure, so its content is kept out of screenshots and
 * non-secure displays.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.DirectEkyc;
import com.raltalio.onlinepan.DirecteSign;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;
import com.raltalio.onlinepan.directaadhaarauth.DirectAadhaarMain;

public class PanServicesFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Unlike the other buttons, this one passes three mode flags as the strings "True" and
        // "False", not booleans, so the receiving activity must read them as string extras.
        if (v.getId() == R.id.fabpDrtPay){
            Intent intent=new Intent(getActivity(),AndroidXMLParsingActivity.class);
            intent.putExtra("Flag_DrtPayment","True");
            intent.putExtra("Flag_DrtEsign","False");
            intent.putExtra("Flag_DrtEkyc","False");
            startActivity(intent);
        }
        if (v.getId() == R.id.fabpEsign){
            startActivity(new Intent(getActivity(), DirecteSign.class));
        }
        if (v.getId() == R.id.fabpEkyc){
            startActivity(new Intent(getActivity(), DirectEkyc.class));
        }
        if (v.getId() == R.id.fabpeKycAuth){
            startActivity(new Intent(getActivity(), DirectAadhaarMain.class));
        }
        if (v.getId() == R.id.fabpReGenPan){
            startActivity(new Intent(getActivity(), ReGenPAN.class));
        }
        if (v.getId() == R.id.fabpReGenCsf){
            startActivity(new Intent(getActivity(), ReGenCSF.class));
        }
        if (v.getId() == R.id.fabpDownloadMPan){
            startActivity(new Intent(getActivity(), DownloadMPanAct.class));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The secure flag is set on the whole activity window, not just this fragment, and nothing
        // here clears it, so it stays after the fragment is gone.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_pan_services, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each id must exist in fragment_pan_services; if findViewById returns null, the
        // setOnClickListener call throws a NullPointerException.
        view.findViewById(R.id.fabpDrtPay).setOnClickListener(this);
        view.findViewById(R.id.fabpEsign).setOnClickListener(this);
        view.findViewById(R.id.fabpEkyc).setOnClickListener(this);
        view.findViewById(R.id.fabpeKycAuth).setOnClickListener(this);
        view.findViewById(R.id.fabpReGenPan).setOnClickListener(this);
        view.findViewById(R.id.fabpReGenCsf).setOnClickListener(this);
        view.findViewById(R.id.fabpDownloadMPan).setOnClickListener(this);
    }

}
