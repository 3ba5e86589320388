/*
 * Asks whether to reprint a payment receipt. Yes runs ReprintTask, which posts the coupon number
 * from the fragment arguments and, when the status is "success", saves the returned base64 PDF and
 * opens it; No finishes the activity. onViewCreated copies the arguments into fields. The task's
 * background step writes status, failureMessage and pdfFileName, and onPostExecute reads them on
 * the main thread to choose between opening the file, showing the server's error text, or a
 * generic error.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReprintReceiptFragment extends Fragment {
    private ProgressDialog progressDialog;
    private JsonResponse receiptResponse;
    private TextViewEx receiptView;
    private String pdfFileName="";
    /**
     * onPostExecute branches on this: "success", "failure", or anything else, including the ""
     * written when the background step throws.
     */
    private String status = "";
    private String failureMessage = "";
    private String panNo = "";
    private String panReferenceNo = "";
    private String emailId = "";
    private String mobileNo = "";
    private String mobileNoFlag = "";
    private String emailIdFlag = "";
    private String dob = "";
    private String gstin = "";
    private String paymentReceiptNo = "";
    private String challanNo = "";
    private String assessmentYear = "";
    private String ackNo = "";
    private String remarks = "";
    private String paymentStatus = "";
    private String couponNo = "";

    /**
     * Runs one reprint request per tap of Yes; no tap check stops a second task while one is
     * running.
     */
    private class ReprintTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... args) {
            try {
                List<NameValuePair> parameters = new ArrayList<NameValuePair>(5);
                String mCouponNo = getCouponNo();
                parameters.add(new BasicNameValuePair("couponNo",mCouponNo));
                // If the post or parse throws, status is reset to "", which onPostExecute reports
                // as a server error.
                setReceiptResponse(new JsonResponse(new HttpPoster(getActivity()).post("https://service.example//mobappConnect/RePrintGnrtReceipt", parameters)));
                // The status check is case-sensitive, and the EncdPdf key is read only when the
                // status equals "success" exactly.
                setStatus(getReceiptResponse().getString("status"));
                failureMessage = getReceiptResponse().optString("errorDesc");
                // The file is named after the coupon, e.g. coupon "C7" gives "C7.pdf";
                // onPostExecute opens the file under the same name.
                setPdfFileName(getCouponNo()+".pdf");
                if("success".equals(ReprintReceiptFragment.this.getStatus())){
                    String EncodedPdf = getReceiptResponse().getString("EncdPdf");
                    com.raltalio.onlinepan.utils.FileHelper.saveBase64Pdf(getActivity(), getPdfFileName(), EncodedPdf,true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                setStatus("");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before branching, so it closes whatever the outcome.
            getProgressDialog().dismiss();
            // The try covers openPdf and the view updates; any exception there shows the same
            // generic error as an unknown status.
            try {
                if ("success".equals(ReprintReceiptFragment.this.getStatus())) {
                    com.raltalio.onlinepan.utils.FileHelper.openPdf(getActivity(), getPdfFileName());
                } else if ("failure".equals(ReprintReceiptFragment.this.getStatus())) {
                    receiptView.setVisibility(View.VISIBLE);
                    receiptView.setText(getFailureMessage());
                } else {
                    receiptView.setVisibility(View.VISIBLE);
                    receiptView.setText("Server Error please try after somtime");
                    Toast.makeText(getActivity(), "Server Error please try after somtime", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                receiptView.setVisibility(View.VISIBLE);
                receiptView.setText("Server Error please try after somtime");
                Toast.makeText(getActivity(), "Server Error please try after somtime", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setProgressDialog(ProgressDialog.show(getActivity(), "", " Generating PDF files Please Wait..."));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.activity_reprint_receipt, parent, false);

    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null or this throws; a missing key leaves that field null,
        // and a null coupon is posted as is and names the file "null.pdf".
        couponNo = this.getArguments().getString("rePrintOutCouponNo");
        panReferenceNo = this.getArguments().getString("mPanReferenceNo");
        mobileNo = this.getArguments().getString("mobileNo");
        emailId = this.getArguments().getString("emailId");
        mobileNoFlag = this.getArguments().getString("mobileNo_flag");
        emailIdFlag = this.getArguments().getString("emailId_flag");
        panNo = this.getArguments().getString("panNo");
        gstin = this.getArguments().getString("gstin");
        dob = this.getArguments().getString("dob");
        paymentStatus = this.getArguments().getString("mPanpaymentStatus");
        receiptView = view.findViewById(R.id.receiptView);
        View yesbutt = view.findViewById(R.id.yes);
        // Each tap starts a new ReprintTask.
        yesbutt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new ReprintTask().execute();
            }
        });

        View nobutt = view.findViewById(R.id.no);
        nobutt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    /**
     * Private accessors over the fields; ReprintTask uses them from both its background and
     * main-thread steps.
     */
    private ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    private void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    private String getCouponNo() {
        return couponNo;
    }

    private JsonResponse getReceiptResponse() {
        return receiptResponse;
    }

    private void setReceiptResponse(JsonResponse receiptResponse) {
        this.receiptResponse = receiptResponse;
    }

    private String getStatus() {
        return status;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    private String getPdfFileName() {
        return pdfFileName;
    }

    private void setPdfFileName(String pdfFileName) {
        this.pdfFileName = pdfFileName;
    }

    private String getFailureMessage() {
        return failureMessage;
    }


}
