/*
 * Shows a two-button screen whose application number, UID number and name on card come from the
 * fragment's arguments in onViewCreated. Those arguments must be set before the view is created,
 * or getArguments() returns null and the reads throw. The PDF button hands PAN_eKYC.pdf from the
 * cache directory to an outside viewer through FileProvider. The eSign button swaps this fragment
 * for ESignFragment, passing on the application number with fixed form and application types.
 */
package com.raltalio.onlinepan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

import unnamed.ESignFragment;
import unnamed.JsonResponse;

public class PanEkycFragment extends Fragment implements View.OnClickListener {

    public Button pdfButton,esignButton;
    static final String KEY_STATUS_OTP = "status";
    static final String KEY_ITEM_OTP = "data";
    static final String KEY_DETAILS_OTP = "details";

    public String applicantName = "";
    public String dateOfBirth = "";
    public String emailAddress = "";
    public String mobileNumber = "";
    public JsonResponse otpRequest = null;
    public String otpText = "";
    public String otpRequestTitle = "OTP Request";
    public String otpDetailsMessage = "Your OTP Genration Details  :";

    public String transactionId = "";
    public String paymentStatus = "";
    public String referenceNo = "";
    public String panAddress = "";
    public String appNumber = "";
    public String uidNumber = "";
    public String nameOnCard = "";

    public PanEkycFragment() {
        // Required empty public constructor
    }

    @Override

    public void onClick(View view) {
        if(view.getId()==R.id.pdf_button){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens whatever PAN_eKYC.pdf is in the cache directory at click time. getUriForFile
            // throws IllegalArgumentException if the provider's paths do not cover that directory,
            // and the authority must match the provider declared in the manifest.
            File folder = new File(getActivity().getCacheDir() + "/");
            File file = new File(folder, "PAN_eKYC" + ".pdf");
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", file);
            // The read grant lets the viewer app open the content URI without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
            // Throws ActivityNotFoundException when no installed app handles PDFs.
            startActivity(intent);
        }

        if(view.getId()==R.id.esign_button){
            Fragment fragment=new ESignFragment();

            Bundle bundle=new Bundle();
            // A null appNumber, which a missing "app_Number" argument produces, is passed on as
            // null.
            bundle.putString("appNo",appNumber);
            bundle.putString("formType","EPAN");
            bundle.putString("applType","EKYC");

            fragment.setArguments(bundle);
            // Takes this screen's place in its host. commitAllowingStateLoss lets the swap run even
            // after state was saved, but the swap is then lost if the activity is recreated.
            getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), fragment, "EsignWebFrag").commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // The flag is set on the host activity's window, so it stays in force after this fragment
        // is gone.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        return inflater.inflate(R.layout.pan_ekyc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pdfButton=view.findViewById(R.id.pdf_button);
        esignButton=view.findViewById(R.id.esign_button);

        pdfButton.setOnClickListener(this);
        esignButton.setOnClickListener(this);

        // A missing key gives null rather than an error, but a null arguments Bundle throws
        // instead.
        appNumber=getArguments().getString("app_Number");
        uidNumber=getArguments().getString("uidno");
        nameOnCard=getArguments().getString("nameoncard");
        System.out.println("name on Esign..."+nameOnCard);
    }

}
