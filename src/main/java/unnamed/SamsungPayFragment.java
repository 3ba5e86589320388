/*
 * Shows a fixed layout from the payment UI resources with no behaviour of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.payu.payuui.R;

public class SamsungPayFragment extends Fragment {

    /**
     * Passing false leaves attaching the inflated view to the fragment manager, not to this call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_samsung_pay2, container, false);
    }
}
