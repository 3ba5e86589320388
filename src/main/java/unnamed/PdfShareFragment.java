/*
 * Screen that offers a previously saved PDF from the PDF folder on external storage, either by
 * email or by opening it. onViewCreated takes the file name from the "pdfname" argument and wires
 * both buttons to onClick, which tells them apart by view id. Sending attaches the file through a
 * FileProvider content URI, and opening is left to FileHelper.openPdf.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;

import java.io.File;

public class PdfShareFragment extends Fragment implements OnClickListener {
    public Button sendButton;
    public Button openButton;

    public String appNumber = "";
    public String pdfName = "";

    public PdfShareFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // FLAG_SECURE is applied to the host activity's window, so it stays in effect for that
        // window beyond this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.fragment_pdf_share, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendButton = (Button) view.findViewById(R.id.button_send);
        openButton = (Button) view.findViewById(R.id.button_open_pdf);
        sendButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        // getArguments() must be non-null. A missing key leaves the field null, and a null pdfName
        // makes new File(dir, pdfName) throw NullPointerException when Send is tapped.
        appNumber = getArguments().getString("app_Number");
        pdfName = getArguments().getString("pdfname");
        System.out.println("app_Number = "+appNumber);
        System.out.println("pdfname = "+pdfName);


    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.button_send){

            String root = Environment.getExternalStorageDirectory().getAbsolutePath()+"/PDF/";
            File dir = new File(root);
            File file = new File(dir, pdfName);
            // The file goes in EXTRA_STREAM as a content URI with a read grant, so the receiving
            // mail app can read it; message/rfc822 steers the chooser toward email apps.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] { "", "" });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, pdfName);
            String message = "Please find the Attached ";
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.raltalio.onlinepan.provider",
                    file);

            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            emailIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, ""));

        }
        if(v.getId()== R.id.button_open_pdf){

            FileHelper.openPdf(getActivity(), pdfName);

        }
    }


}
