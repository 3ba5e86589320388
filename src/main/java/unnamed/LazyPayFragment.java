/*
 * Shows a fixed layout. When a result arrives for request code 100, it passes that result code and
 * intent on to the host activity and finishes the activity. Results for other request codes are
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.payu.payuui.R;

public class LazyPayFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lazy_pay, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            getActivity().setResult(resultCode, intent);
            getActivity().finish();
        }
    }
}
