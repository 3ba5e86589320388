/*
 * Reads the look-up result from its arguments into fields and shows the PAN, acknowledgement
 * number and date of birth. On Next, it builds the arguments of the following screen from those
 * fields and hands that screen to the hosting DownloadMPanAct. The two branches use different
 * keys: the acknowledgement number goes out as "mPanAckNo" to the paid branch but as "ackNo" to
 * the unpaid one, and only the unpaid branch gets the PIN and the amount.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

/**
 * Shows the PAN of an acknowledgement number once it is authenticated (auth type "1" at once, "2"
 * after the Aadhaar OTP), then goes on by the payment status: paid ("success") to the download
 * options (PanOptionsFragment), otherwise to MpanPaymentFragment, each with the keys it reads.
 */
public class PanDetailsFragment3 extends Fragment {
    /**
     * The "" defaults are replaced in onViewCreated by the argument values, which are null when a
     * key is absent from the bundle.
     */
    public String panNo = "", ackNo = "", dob = "", mobileNo = "", emailId = "", pinZip = "", gstin = "",
            paymentStatus = "", paymentAmt = "", referenceNo = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.pan_details_fragment3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, so a bundle has to be set before the fragment is shown.
        panNo = getArguments().getString("panNo");
        ackNo = getArguments().getString("mPanAckNo");
        dob = getArguments().getString("dob");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        gstin = getArguments().getString("gstin");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmt = getArguments().getString("mpanPaymentAmt");
        referenceNo = getArguments().getString("mPanReferenceNo");

        ((TextView) view.findViewById(R.id.detailsText)).setText("PAN: " + panNo + "\nAcknowledgement No.: " + ackNo + "\nDate of Birth: " + dob);
        view.findViewById(R.id.detailsNext).setOnClickListener(v -> goOn());
    }

    private void goOn() {
        Fragment fragment;
        // The keys common to both destinations are put first; each branch then adds its own.
        Bundle bundle = new Bundle();
        bundle.putString("panNo", panNo);
        bundle.putString("dob", dob);
        bundle.putString("gstin", gstin);
        bundle.putString("mobileNo", mobileNo);
        bundle.putString("emailId", emailId);
        bundle.putString("mPanReferenceNo", referenceNo);
        // The test ignores case, so "SUCCESS" also counts as paid, while null or any other value
        // takes the payment branch.
        if ("success".equalsIgnoreCase(paymentStatus)) {
            fragment = new PanOptionsFragment();
            bundle.putString("mPanAckNo", ackNo);
            bundle.putString("mPanpaymentStatus", paymentStatus);
        } else {
            fragment = new MpanPaymentFragment();
            bundle.putString("ackNo", ackNo);
            bundle.putString("pinZip", pinZip);
            bundle.putString("paymentStatus", paymentStatus);
            bundle.putString("mpanPaymentAmt", paymentAmt);
        }
        fragment.setArguments(bundle);
        ((DownloadMPanAct) getActivity()).replaceFragment(fragment);
    }
}
