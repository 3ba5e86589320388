/*
 * Both the message and the CSF switch come from the fragment arguments, so the fragment must be
 * created with a Bundle holding them. Either button finishes the host activity, which ends the
 * flow.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;

/**
 * Shows why the mPAN request can't go on (argument errorDesc). With isGoCsf "Y" (the PAN details
 * don't match) it also offers the PAN change / correction (CSF) application; Close ends the flow.
 */
public class ErrorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE on the host window blocks screenshots and keeps the screen out of recent-app
        // previews while it shows.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.mpan_error_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.errorDescText)).setText(getArguments().getString("errorDesc"));
        View goCsf = view.findViewById(R.id.goCsfButton);
        // Only the exact string "Y" changes the visibility here; any other value, or a missing
        // key, leaves the button as the layout declares it.
        if ("Y".equals(getArguments().getString("isGoCsf"))) {
            goCsf.setVisibility(View.VISIBLE);
        }
        goCsf.setOnClickListener(v -> {
            // Opens the CSF flow with both e-Sign and eKYC flags at "False", then finishes this
            // activity so Back does not return to the error.
            startActivity(new Intent(getActivity(), CSFActivity.class).putExtra("Flag_Esign", "False")
                    .putExtra("Flag_eKYC", "False"));
            getActivity().finish();
        });
        view.findViewById(R.id.errorCloseButton).setOnClickListener(v -> getActivity().finish());
    }
}
