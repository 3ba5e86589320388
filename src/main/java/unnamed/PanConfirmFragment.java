/*
 * Asks a yes/no consent question and passes the application details it received on to the next
 * step. onViewCreated copies the details from the arguments Bundle into fields and wires up the
 * radio group and the Next button. Each radio change records "Y" or "N". On Next, "Y" opens
 * AadhaarLinkFragment through MPanActivity with the same details under the same keys, and anything
 * else shows an alert whose OK closes the activity. The window is marked secure when the layout is
 * inflated.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.mPAN.MPanActivity;
import com.raltalio.onlinepan.utils.TextViewEx;

public class PanConfirmFragment extends Fragment {

    public RadioGroup answerGroup;
    public TextViewEx messageView;
    /**
     * These defaults last only until onViewCreated overwrites them from the arguments, where a
     * missing key yields null.
     */
    public String panNo = "";
    public String dobOut = "";
    public String gstin = "";
    public String couponNo = "";
    public String reserveG = "";
    public String reserveI = "";
    /**
     * Stays empty until a radio button is checked, so pressing Next first takes the exit path.
     */
    public String yesNoAnswer = "";
    public String reserveK = "";
    public String reserveL = "";
    public String pinZip = "";
    public String panReferenceNo = "";
    public String mobileNo = "";
    public String emailId = "";
    public String paymentStatus = "";
    public String queryType = "";
    public String paymentAmount = "";
    public String dobIn = "";

    /**
     * Only the button text "Yes" counts as consent, and any other checked button gives "N". If no
     * view matches id, the previous answer stays.
     */
    private void recordAnswer(RadioGroup rg, int id) {
        System.out.println("checkedId = " + id);
        RadioButton selectedRb = rg.findViewById(id);

        if (selectedRb != null) {
            CharSequence t = selectedRb.getText();
            if (t.equals("Yes")) {
                yesNoAnswer = "Y";
            } else {
                yesNoAnswer = "N";
            }
        }
    }

    private void onNextClicked(View v) {
        // Comparing from the constant side keeps this check null-safe. yesNoAnswer only ever holds
        // "", "Y" or "N" here.
        if ("Y".equals(yesNoAnswer)) {
            Fragment fragment = new AadhaarLinkFragment();

            // The keys match the ones read in onViewCreated, so the next fragment receives the
            // values unchanged, including any nulls.
            Bundle bundle = new Bundle();
            bundle.putString("panNo", panNo);
            bundle.putString("dobIn", dobIn);
            bundle.putString("dobOut", dobOut);
            bundle.putString("coupon_no", couponNo);
            bundle.putString("queryType", queryType);
            bundle.putString("mobileNo", mobileNo);
            bundle.putString("emailId", emailId);
            bundle.putString("pinZip", pinZip);
            bundle.putString("gstin", gstin);
            bundle.putString("mPanReferenceNo", panReferenceNo);
            bundle.putString("mPanpaymentStatus", paymentStatus);
            bundle.putString("mPanpaymentAmt", paymentAmount);
            fragment.setArguments(bundle);

            // Requires the host activity to be an MPanActivity; any other host throws
            // ClassCastException.
            MPanActivity act = (MPanActivity) getActivity();
            act.showFragment(fragment);
        } else {
            showExitAlert();
        }
    }

    public final void showExitAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // The dialog can't be cancelled, so the user must choose. OK dismisses it and finishes the
        // host activity. Cancel only dismisses it and leaves the question open.
        alertDialogBuilder
                .setMessage(R.string.consent_not_given_exit)
                .setTitle("Alert")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        getActivity().finish();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // FLAG_SECURE is set on the whole activity window, so it keeps blocking screenshots and
        // non-secure displays after this fragment is gone.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        return inflater.inflate(R.layout.mpan_new_pan_confirm, container,
                false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        messageView = rootView.findViewById(R.id.panConfirmMessageTextView);
        messageView.setText(getResources().getText(R.string.new_pan_application_confirmation_msg));
        PanConfirmFragment self = this;
        answerGroup = rootView.findViewById(R.id.answerRadioGroup);
        answerGroup.setOnCheckedChangeListener((rg, id) -> self.recordAnswer(rg, id));

        // Assumes an arguments Bundle was set. Without one, getArguments returns null and this
        // line throws.
        panNo = getArguments().getString("panNo");
        dobIn = getArguments().getString("dobIn");
        dobOut = getArguments().getString("dobOut");
        couponNo = getArguments().getString("coupon_no");
        queryType = getArguments().getString("queryType");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        gstin = getArguments().getString("gstin");
        panReferenceNo = getArguments().getString("mPanReferenceNo");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        paymentAmount = getArguments().getString("mPanpaymentAmt");

        rootView.findViewById(R.id.nextButton).setOnClickListener((v) -> self.onNextClicked(v));
    }
}
