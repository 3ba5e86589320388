package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.utils.FileHelper;

/**
 * Last step after the address and proofs of a physical application were submitted (failedekyc and
 * the like). Arguments app_Number and pdfname: the form the previous screen saved as
 * <external storage>/PDF/<pdfname>, which View PDF opens.
 */
public class SuccessFragment extends Fragment implements View.OnClickListener {

    public String appNumber = "";
    public String pdfName = "";
    public int messageId = R.string.ekyc_success_physical;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.success_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appNumber = getArguments().getString("app_Number");
        pdfName = getArguments().getString("pdfname");
        TextView messageView = (TextView) view.findViewById(R.id.success_message);
        messageView.setText(getString(messageId, appNumber, pdfName));
        view.findViewById(R.id.success_view_pdf).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.success_view_pdf) {
            FileHelper.openPdf(getActivity(), pdfName);
        }
    }
}
