/*
 * Reads two argument strings into text views after marking the window secure, so the fragment must
 * be created with its arguments set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shown when the e-Sign of an application cannot go on: the application number ("appNo") and the
 * message ("msg") that the e-Sign screen passes.
 */
public class EsignFailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before inflating, so the application number and message can't be captured by a
        // screenshot or shown in recent-app previews.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_esign_fail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView appNoView = (TextView) view.findViewById(R.id.txt_esign_fail_app_no);
        TextView messageView = (TextView) view.findViewById(R.id.txt_esign_fail_msg);
        // A missing key gives null, which a TextView shows as empty text; a missing Bundle throws
        // here.
        appNoView.setText(getArguments().getString("appNo"));
        messageView.setText(getArguments().getString("msg"));
    }
}
