/*
 * Reads the look-up results from its arguments and lays out the print address and fee from the
 * RePrintModel. Two check boxes, pre-set by whether a number or address is registered, choose the
 * OTP channels. Next records the choices as "Y"/"N" flags and runs OtpRequestTask, whose
 * background step stores status and details in fields for onPostExecute. On success, every value
 * the OTP screen needs, the fee included, goes into its arguments and the activity replaces this
 * screen; otherwise the message is shown here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RePrintPanCard.RePrintModel;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reprint details: shows the address the card is printed with and the fee (the "rePrintData"
 * RePrintModel), asks whether the OTP goes to the mobile and / or the e-mail, requests it and, on
 * "S", opens RePrintOtpFragment.
 */
public class RePrintDetailsFragment extends Fragment {
    /**
     * Argument values may be null when a key is missing; status and details hold the last server
     * reply.
     */
    public String panNo = "", dob = "", mobileNo = "", emailId = "", pinZip = "", gstin = "", referenceNo = "",
            couponNo = "", paymentStatus = "", mobileFlag = "", emailFlag = "", status = "", details = "";
    /**
     * Read from the arguments; both onViewCreated and the success step call its getters, so it
     * must be present.
     */
    public RePrintModel printModel;
    public CheckBox mobileCheck, emailCheck;
    public TextView messageView;
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.fragment_reprint_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        panNo = getArguments().getString("panNo");
        dob = getArguments().getString("dob");
        mobileNo = getArguments().getString("mobileNo");
        emailId = getArguments().getString("emailId");
        pinZip = getArguments().getString("pinZip");
        gstin = getArguments().getString("gstin");
        referenceNo = getArguments().getString("mPanReferenceNo");
        couponNo = getArguments().getString("rePrintOutCouponNo");
        paymentStatus = getArguments().getString("mPanpaymentStatus");
        printModel = (RePrintModel) getArguments().getSerializable("rePrintData");

        ((TextView) view.findViewById(R.id.reprint_pan)).setText(panNo);
        // Joins the non-blank parts, trimmed, with ", " so blank lines leave no doubled commas;
        // for example, office "X", a blank line, state "Y" and PIN "123456" give "X, Y, 123456".
        StringBuilder address = new StringBuilder();
        for (String line : new String[]{printModel.getCommOfficeNm(), printModel.getCommAddr1(),
                printModel.getCommAddr2(), printModel.getCommAddr3(), printModel.getCommAddr4(),
                printModel.getCommAddr6(), printModel.getCommAddr7(), printModel.getCommAddr8(),
                printModel.getCommnDist(), printModel.getCommState(), printModel.getCommCountry(), pinZip}) {
            if (line != null && !line.trim().isEmpty()) {
                // The separator is left out only before the first part kept, which is detected by
                // the builder still being empty.
                address.append(address.length() == 0 ? "" : ", ").append(line.trim());
            }
        }
        ((TextView) view.findViewById(R.id.reprint_address)).setText(address);
        ((TextView) view.findViewById(R.id.reprint_amount)).setText(getString(R.string.fees_lbl, printModel.getRePrintAmount()));

        mobileCheck = view.findViewById(R.id.reprint_mobile);
        emailCheck = view.findViewById(R.id.reprint_email);
        messageView = view.findViewById(R.id.reprint_message);
        // A channel with nothing registered can't be ticked.
        mobileCheck.setText(mobileNo.length() == 10 ? MaskUtils.mask(mobileNo, 2, 7, '*') : mobileNo);
        // An empty number means nothing is registered, so the box starts unticked and is disabled.
        mobileCheck.setChecked(!"".equals(mobileNo));
        mobileCheck.setEnabled(!"".equals(mobileNo));
        // An address is masked only when '@' appears after its first character; any other value is
        // shown unmasked.
        emailCheck.setText(emailId.indexOf('@') > 0 ? MaskUtils.maskEmail(emailId, '*') : emailId);
        emailCheck.setChecked(!"".equals(emailId));
        emailCheck.setEnabled(!"".equals(emailId));

        // The flags are recomputed on each tap, so the values sent always match the boxes at that
        // moment.
        view.findViewById(R.id.reprint_next).setOnClickListener(v -> {
            mobileFlag = mobileCheck.isChecked() ? "Y" : "N";
            emailFlag = emailCheck.isChecked() ? "Y" : "N";
            new OtpRequestTask().execute();
        });
    }

    /**
     * Asks the server to send the OTP. On any exception status is cleared and details holds a
     * message for the user.
     */
    public class OtpRequestTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... params) {
            try {
                // The initial capacity fits the four pairs added below.
                List<NameValuePair> param = new ArrayList<>(4);
                param.add(new BasicNameValuePair("referenceNo", referenceNo));
                param.add(new BasicNameValuePair("couponNo", couponNo));
                param.add(new BasicNameValuePair("emailid_flag", emailFlag));
                param.add(new BasicNameValuePair("mobileno_flag", mobileFlag));
                // Here HttpPoster is built with the activity, whereas PanResultFragment calls post
                // statically.
                JsonResponse response = new JsonResponse(new HttpPoster(getActivity()).post("https://portal.example/mobappConnect/RePrintOtpGen", param));
                status = response.getString("status");
                details = response.getString("details");
            } catch (Exception e) {
                System.out.println("EXXXXxxxxxxxxxxxxxxxxxxxxx" + e);
                // Cleared so that an earlier "S" can't let a failed request through; details then
                // holds the message shown to the user.
                status = "";
                details = "Unable to send OTP. Please try again.";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only an exact "S" counts as sent.
            if ("S".equals(status)) {
                RePrintOtpFragment fragment = new RePrintOtpFragment();
                Bundle args = new Bundle();
                args.putString("mPanReferenceNo", referenceNo);
                args.putString("rePrintOutCouponNo", couponNo);
                args.putString("mobileNo", mobileNo);
                args.putString("emailId", emailId);
                args.putString("mobileNo_flag", mobileFlag);
                args.putString("emailId_flag", emailFlag);
                args.putString("gstin", gstin);
                args.putString("panNo", panNo);
                args.putString("dob", dob);
                args.putString("mPanpaymentStatus", paymentStatus);
                // The fee travels as a string taken from the model, since the model itself is not
                // put into these arguments.
                args.putString("rePrintpaymentAmount", printModel.getRePrintAmount());
                fragment.setArguments(args);
                ((RePrintPanActivity) getActivity()).replaceFragment(fragment);
            } else {
                // On failure this screen stays, so the user can change channels and try again.
                messageView.setText(details);
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
