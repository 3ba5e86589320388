/*
 * Fragment that only inflates its layout and waits for an activity result. For request code 100 it
 * passes the result code and data to its host activity and finishes it; any other code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.payu.payuui.R;

public class UpiIntentFragment extends Fragment {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            this.getActivity().setResult(resultCode, data);
            this.getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic_upi_intent, container, false);
        return view;
    }
}
