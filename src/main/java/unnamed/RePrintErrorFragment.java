/*
 * Shows the look-up error from the "errorDesc" argument. The retry button asks the hosting
 * RePrintPanActivity to replace this screen with a new RePrintPanFragment, which is created
 * without arguments.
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
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;

/**
 * Shows why the reprint look-up failed (argument errorDesc); Back returns to the look-up form.
 */
public class RePrintErrorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE keeps the error screen out of screenshots and non-secure displays; it is set
        // on the whole activity window.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_reprint_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() must be set before this runs; a missing "errorDesc" key gives null, which
        // the TextView shows as empty text.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.reprint_error_text)).setText(getArguments().getString("errorDesc"));
        view.findViewById(R.id.reprint_retry).setOnClickListener(
                v -> ((RePrintPanActivity) getActivity()).replaceFragment(new RePrintPanFragment()));
    }
}
