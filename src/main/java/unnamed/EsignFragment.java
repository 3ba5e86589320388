/*
 * Fragment screen that fetches a signed PDF for one application number, stores it in the PDF
 * folder of external storage, and then lets the user email or open it. onViewCreated reads the
 * number from the arguments and builds the file name. The download button runs a background task
 * that posts the number, decodes the Base64 "EncdPdf" field into that file, and on success
 * disables download and reveals the email and view buttons. Email and view each rebuild the same
 * path and hand it out through the FileProvider.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EsignFragment extends Fragment implements View.OnClickListener {

	private Button emailButton, downloadButton, viewButton;
	private ProgressDialog progressDialog;
	/**
	 * Set in onViewCreated to the application number followed by "Esign_CSF.pdf"; the download
	 * task writes this name and the email and view handlers read it.
	 */
	String pdfFileName ="";
	String applicationNo="";
	/**
	 * Assigned on the background thread with the last server reply.
	 */
	JsonResponse response = null;

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.download) {
			// A new task is created on each click, since an AsyncTask instance can be executed
			// only once.
			new DownloadSignedPdfTask().execute();
		}
		if (view.getId() == R.id.email) {
			String extr = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/PDF/";
			File pdfpath = new File(extr);
			File filelocation = new File(pdfpath, pdfFileName);
			Intent intent = new Intent(Intent.ACTION_SEND);
			String[] recipients = new String[] { "", "" };
			intent.putExtra(Intent.EXTRA_EMAIL, recipients);
			intent.putExtra(Intent.EXTRA_SUBJECT, pdfFileName);
			intent.putExtra(Intent.EXTRA_TEXT, "Please find the Attached ");

				// Other apps get the file as a content URI from the FileProvider with this
				// authority, plus a temporary read grant, rather than as a raw file path.
				Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", filelocation);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_STREAM, fileUri);
				// The type message/rfc822 narrows the chooser to apps that handle email.
				intent.setType("message/rfc822");
				startActivity(Intent.createChooser(intent, ""));


		}
		if (view.getId() == R.id.view) {
			Intent intent = new Intent(Intent.ACTION_VIEW);


					File filelocation = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/", pdfFileName);
					Uri fileUri = FileProvider.getUriForFile(getActivity(), "com"+
							".raltalio.onlinepan.provider", filelocation);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					intent.setDataAndType(fileUri, "application/pdf");

			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
		getActivity()
				.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
						WindowManager.LayoutParams.FLAG_SECURE);
		return inflater.inflate(R.layout.esignfragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		downloadButton =(Button) view.findViewById(R.id.download);
		emailButton =(Button) view.findViewById(R.id.email);
		viewButton = (Button) view.findViewById(R.id.view);
		downloadButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		viewButton.setOnClickListener(this);
		// The fragment must be created with an arguments Bundle holding "appNo_csf".
		applicationNo = getArguments().getString("appNo_csf");
		pdfFileName = getArguments().getString("appNo_csf")+"Esign_CSF.pdf";
		System.out.println("prefix of pdf file:"+pdfFileName);
	}


	/**
	 * Network call and file write run off the main thread; the result reaches onPostExecute
	 * through the pdfWritten flag.
	 */
	class DownloadSignedPdfTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Set only after the file is written and closed; any exception is caught in
		 * doInBackground, so a failed step leaves it false.
		 */
		private boolean pdfWritten = false;

		@Override
		@SuppressLint("NewApi")
		protected Void doInBackground(Void... params) {

			try {
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
				nameValuePairs.add(new BasicNameValuePair("appno", applicationNo));
				response = new JsonResponse(new HttpPoster(getActivity()).post("https://api.example/mobappConnect/Genretefailesign", nameValuePairs));
				// The file is written only when "status" equals success, compared
				// case-insensitively.
				if (response != null && "success".equalsIgnoreCase(response.getString("status"))) {
					String signedPdfAsBase64String = response.getString("EncdPdf");
					String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
					File pdfFile = new File(pdfPath);
					// On the first download, mkdirs creates the PDF folder along with any missing
					// parents.
					if (!pdfFile.exists()) {
						pdfFile.mkdirs();
					}
					String fileName = pdfFileName;
					File file = new File(pdfFile, fileName);
					byte[] pdfAsBytes =Base64.decode(signedPdfAsBase64String, 0);
					FileOutputStream os;
					// Passing false overwrites an earlier copy instead of appending to it.
					os = new FileOutputStream(file, false);
					try {
						os.write(pdfAsBytes);
						os.flush();
					} finally {
						// Closing in finally releases the stream even when write fails; that
						// exception then reaches the outer catch, which leaves pdfWritten false.
						os.close();
					}
					pdfWritten = true;
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread and closes the dialog opened in onPreExecute, whether or not
			// the download worked.
			progressDialog.dismiss();
			// Email and view are shown only once the PDF has been written.
			if(pdfWritten){
				downloadButton.setEnabled(false);
				emailButton.setVisibility(View.VISIBLE);
				viewButton.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(getActivity(), "Somthing went wrong.", Toast.LENGTH_LONG).show();
			}	
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the main thread before doInBackground starts.
			progressDialog = ProgressDialog.show(getActivity(), "", " Please Wait...");			
		}

	}

}
