package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

/**
 * Where the payment screen leads once the gateway's answer is recorded: it tells whether the fee
 * was paid (PanPaymentFragment's status) and, when it was, opens the document step of the
 * variant (for e-KYC, the application's e-KYC, which leads on to its documents). Every tab is locked here.
 */
public class CsfDocumentsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.csf_documents_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CSFActivity) getActivity()).updateButtonStates();
        boolean paid = "SUCCESS".equals(PanPaymentFragment.upperStatus);
        ((TextView) view.findViewById(R.id.statustext)).setText(paid
                ? getString(R.string.csf_paid, CsfBasicInfoFragment.appNumber)
                : getString(R.string.csf_not_paid, CsfBasicInfoFragment.appNumber, PanPaymentFragment.pgStatus));
        View attach = view.findViewById(R.id.uploadcontainer);
        attach.setVisibility(paid ? View.VISIBLE : View.GONE);
        attach.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uploadcontainer) {
            // the e-KYC variant does the application's e-KYC first, as NotificationPane opens it
            Fragment ekyc = new EkycFragment();
            Bundle args = new Bundle();
            args.putString("appNo", CsfBasicInfoFragment.appNumber);
            args.putString("flag_dirct_ekyc", "True");
            ekyc.setArguments(args);
            ((CSFActivity) getActivity()).showFragment(CSFActivity.flagEkyc.equals("True") ? ekyc : new CsfDocumentFragment2());
        }
    }
}
