/*
 * Shows a screen that, on request, posts the acknowledgement number to the backend, saves the
 * returned PDF and XML payloads as files, and reports the outcome. onViewCreated copies the
 * caller's arguments into fields and wires the buttons, and the generate button starts a
 * PanDownloadTask. The task and the fragment share state only through fields: doInBackground fills
 * the status, flags and file names, and onPostExecute reads them on the main thread to set the
 * status text and reveal the open buttons. onPreExecute must run first, because onPostExecute
 * dismisses the dialog it creates.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.FileHelper;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Pan download screen
 *
 */
public class PanDownloadFragment extends Fragment implements View.OnClickListener {

	/**
	 * Filled from the fragment arguments in onViewCreated; of these, only mPanAckNo is sent in the
	 * request.
	 */
	private String mPanReferenceNo ="",mPanpaymentStatus="",mPanAckNo ="",mPanpaymentAmt = "";
	/**
	 * Created in onPreExecute and dismissed in onPostExecute or in onDestroyView, whichever runs.
	 */
	ProgressDialog progressDialog;
	private JsonResponse response;
	private String message ="";
	private String status = "";
	private String details = "";
	private String panNo = "";
	private String emailId = "";
	private String mobileNo = "";
	private String mobileNo_flag = "";
	private String emailId_flag = "";
	private String dob = "";
	private String gstin = "";
	private String mPanPdf_flag = "";
	/**
	 * Set from the server response in doInBackground; the open buttons pass these same names to
	 * FileHelper, so they match the files that were saved.
	 */
	private String pdfFileName = "";
	private String mPanPdf = "";
	private String mPanXml_flag = "";
	private String xmlFileName = "";
	private String mPanXml = "";
	private String errCode = "";
	private String errReason = "";
	private String paymentAmount = "";
	private String panDate = "";
	private String paymentStatus = "";

	Button generateButton;
	Button openPdfButton;
	Button openXmlButton;
	TextViewEx statusView;


	@Override
	public void onClick(View view) {
		// Each open button becomes visible only after a "success" status with its flag at "Y", so
		// by then its file name has been set and the file saved.
		if (view.getId() == R.id.pan_download_open_pdf) {
			FileHelper.openPdf(getActivity(), pdfFileName); // Open PDF
		}

		if (view.getId() == R.id.pan_download_open_xml) {
			FileHelper.openZip(getActivity(), xmlFileName);// Open XML
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Marks the host activity's window as secure, which keeps its content out of screenshots
		// and non-secure displays while the ePAN is shown.
		getActivity().getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE);

		View v = inflater.inflate(R.layout.pan_download_layout, container, false);
		return v;
	}

	@Override
	public void onDestroyView() {
		if (progressDialog != null) progressDialog.dismiss();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		// getArguments must be non-null here; a key missing from the bundle leaves the matching
		// field null instead of empty.
		mPanReferenceNo = getArguments().getString("mPanReferenceNo");
		mobileNo = getArguments().getString("mobileNo");
		emailId = getArguments().getString("emailId");
		mobileNo_flag = getArguments().getString("mobileNo_flag");
		emailId_flag = getArguments().getString("emailId_flag");
		panNo = getArguments().getString("panNo");
		gstin = getArguments().getString("gstin");
		dob = getArguments().getString("dob");
		mPanpaymentStatus = getArguments().getString("mPanpaymentStatus");
		mPanpaymentAmt = getArguments().getString("mPanpaymentAmt");
		mPanAckNo = getArguments().getString("mPanAckNo");
		statusView = v.findViewById(R.id.pan_download_textview_status);

		generateButton = v.findViewById(R.id.pan_download_button_generate);
		openPdfButton = v.findViewById(R.id.pan_download_open_pdf);
		openXmlButton = v.findViewById(R.id.pan_download_open_xml);
		openPdfButton.setOnClickListener(this);
		openXmlButton.setOnClickListener(this);
		// Each tap starts a new task; the generate button is disabled only after a successful
		// result.
		generateButton.setOnClickListener(view -> startDownload(view));
		v.findViewById(R.id.pan_download_button_cancel).setOnClickListener(view -> this.closeScreen(view));
	}

	private void startDownload(View v){
		new PanDownloadTask().execute();
	}
	
	private void closeScreen(View v){
		// Cancel finishes the whole host activity rather than just removing this fragment.
		getActivity().finish();
	}
	


	/*
	 * Pan Download task: http post to pan backend server and handles result
	 */
	public class PanDownloadTask extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Runs off the main thread and writes the shared fields, which onPostExecute reads after
		 * this method returns.
		 */
		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);

				nvps.add(new BasicNameValuePair("ackNo",mPanAckNo));
				// The device's ANDROID_ID is sent under the "ipAddress" key.
				String ip = Settings.Secure.getString(getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
				nvps.add(new BasicNameValuePair("ipAddress", ip));
				
				HttpPoster httpPoster = new HttpPoster(getActivity());
				String responseMessage = httpPoster.post("https://api.example/mobappConnect/DownloadMPan", nvps);
				response = new JsonResponse(responseMessage);
				status = response.getString("status");
				mPanPdf_flag = response.getString("mPanPdf_flag");
				pdfFileName = response.getString("pdfFileName");
				mPanXml_flag = response.getString("mPanXml_flag");
				xmlFileName =response.getString("xmlFileName");
				details = response.getString("details");
				
			     // A file is saved only when the status is "success" and that file's own flag is
			     // "Y"; the XML payload goes through the same base64 saver under xmlFileName.
			     if ("success".equals(status) && "Y".equals(mPanPdf_flag)) {
					String pdfContent = response.getString("mPanPdf");
					FileHelper.saveBase64Pdf(getActivity(), pdfFileName, pdfContent,true);
				 }
				 
				 if ("success".equals(status) && "Y".equals(mPanXml_flag)) {
					 String xmlContent = response.getString("mPanXml");
					 FileHelper.saveBase64Pdf(getActivity(), xmlFileName, xmlContent,true);
				 }
			} catch (Exception e) {
				// The status is cleared, so a failed request or save leads to the server-error branch.
				e.printStackTrace();
				status = "";
			}
			return null;
		}
		
		@Override
		public void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			
			// The dialog is dismissed before the activity check, so it doesn't stay on screen; if
			// the fragment is detached, the method returns without touching the views.
			progressDialog.dismiss();
			if (getActivity() == null) return;
			
			try {

				// There are three outcomes: "success" shows the green message and reveals each
				// open button whose flag is "Y"; "failure" shows the server's details text; any
				// other value, including the empty status set after an exception, shows the server
				// error text and a toast.
				if ("success".equals(status)) {
					// Status is successful
					generateButton.setEnabled(false);
					statusView.setVisibility(View.VISIBLE);
					statusView.setTextColor(getResources().getColor(R.color.nbColorGreen));
					statusView.setText("Your ePAN has generated successfully.");
					if ("Y".equals(mPanPdf_flag)) {
						openPdfButton.setVisibility(View.VISIBLE);
					}
					if ("Y".equals(mPanXml_flag)) {
						openXmlButton.setVisibility(View.VISIBLE);
					}
				} else if ("failure".equals(status)) {
					statusView.setVisibility(View.VISIBLE);
                    statusView.setText(details);
				} 
				// Error condition
				else {
					statusView.setVisibility(View.VISIBLE);
					statusView.setText("Server Error please try after somtime");
					Toast.makeText(getActivity(), "Server Error please try after somtime",Toast.LENGTH_LONG).show();
				}

			}  catch (Exception e) {  
				e.printStackTrace();
				statusView.setVisibility(View.VISIBLE);
				statusView.setText("Server Error please try after somtime");
				Toast.makeText(getActivity(), "Server Error please try after somtime", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before doInBackground, so the dialog is up for the whole
			// request.
			progressDialog = ProgressDialog.show(getActivity(), "" ," Generating PDF files Please Wait...");
		}
	}
}
