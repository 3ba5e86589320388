/*
 * Shows a generated PDF screen with a heading chosen from the app type argument, opens the named
 * PDF on save and shares it as an email attachment. Arguments are read in onViewCreated into
 * fields that onClick later uses, so clicks rely on onViewCreated having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;

public class PdfPreviewFragment extends Fragment implements View.OnClickListener {

    ///definitions
    public Button shareButton, saveButton ;

    /**
     * Filled from fragment arguments; pdfName is a bare file name, resolved under the PDF folder
     * of external storage when sharing.
     */
    public String  appNumber = "",pdfName = "",  appType = "";
    public TextView titleView;


    public PdfPreviewFragment() {

    }

    @Override
    public void onClick(View view) {

        // The two id checks are separate ifs, and a view carries one id, so at most one branch
        // runs per click.
        if (view.getId() == R.id.button_esign_pdf_save) {
            FileHelper.openPdf(getActivity(),pdfName);
        }

        if (view.getId() == R.id.button_esign_pdf_share) {
            File file;
            // The attachment points at PDF/pdfName under external storage, so the file is expected
            // to exist there before sharing.
            String path= Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
            File filePath1 = new File(path);
            file = new File(filePath1, pdfName);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"", ""});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, pdfName);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please find the Attached ");
            // The authority string has to match a FileProvider declared for the app; otherwise
            // getUriForFile throws IllegalArgumentException and the share fails.
            Uri uri1 = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider",file);
            // Lets whichever app receives the intent read the content URI, which it could not
            // otherwise open.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri1);
            // The message/rfc822 type steers the chooser toward email-capable apps.
            emailIntent.setType("message/rfc822");

            startActivity(Intent.createChooser(emailIntent, ""));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Activity activity = getActivity();

        // FLAG_SECURE on the host window blocks screenshots and display on non-secure screens; it
        // stays set on that window after this fragment leaves, since nothing here clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        return inflater.inflate(R.layout.fragment_pdf_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Tag and Variable
        shareButton = (Button) view.findViewById(R.id.button_esign_pdf_share);
        saveButton = (Button) view.findViewById(R.id.button_esign_pdf_save);
        titleView = (TextView) view.findViewById(R.id.textView_esign_pdf_heading);

        //Listener
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);


        // getArguments must be non-null here; a missing key leaves the field null rather than its
        // empty default.
        appNumber = getArguments().getString("app_Number");
        pdfName  = getArguments().getString("pdfname");
        appType = getArguments().getString("app_type");

        System.out.println("app_Number = "+ appNumber);
        System.out.println("pdfname = "+ pdfName);
        System.out.println("app_type = "+ appType);

        // Comparing from the literal side means a null appType raises no NullPointerException and
        // falls to the else branch. Only CSF gets a distinct heading; PAN, ESIGN and any other
        // value share the PAN heading.
        if("PAN".equalsIgnoreCase(appType))
        {
            titleView.setText(getResources().getString(R.string.panPDF_heading));
        }
        else if("CSF".equalsIgnoreCase(appType))
        {
            titleView.setText(getResources().getString(R.string.csf_heading)) ;
        }
        else if("ESIGN".equalsIgnoreCase(appType))
        {
            titleView.setText(getResources().getString(R.string.panPDF_heading));
        }
        else
        {
            titleView.setText(getResources().getString(R.string.panPDF_heading));
        }

    }
}
