/*
 * Drives the step after payment for a change-request application. onViewCreated reads the
 * application number, payment status and form type from the fragment arguments and the applicant
 * details from ReGenCSF's shared maps, and the primary button then starts one of three AsyncTask
 * chains. AadhaarAuthTask posts the application and, going by the returned status and auth-type
 * code, either generates the PDF through CsfPdfGenerateTask, starts the eKYC OTP flow through
 * EkycOtpRequestTask, or routes to another fragment through a dialog. In the OTP flow, the
 * dialog's OK button runs EkycOtpSubmitTask through OtpSubmitListener and counts attempts in
 * otpCounter. Each task writes server fields into this fragment's members in doInBackground and
 * reads them back in onPostExecute, and all tasks share the one progressDialog that onPreExecute
 * creates and onPostExecute dismisses.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;
import com.raltalio.onlinepan.utils.FileHelper;
import com.raltalio.onlinepan.utils.TextViewEx;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class CsfAuthFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Opens the stored PDF through openPdf. updateButtonState hides it for unpaid forms and for
	 * paid ESIGN or EKYC forms, and CsfPdfGenerateTask makes it visible once a non-ESIGN PDF has
	 * been generated.
	 */
	public Button changeRequestButton;
	/**
	 * Shares the stored PDF through sharePdf. It follows the same visibility rules as
	 * changeRequestButton.
	 */
	public Button secondaryButton;
	/**
	 * Starts authentication or PDF generation; onViewCreated sets its label from the form type.
	 */
	public Button primaryButton;
	/**
	 * updateButtonState makes this button visible only when the payment status is not "success".
	 * It is registered with onClick, but the switch there has no case for its id.
	 */
	public Button retryButton;
	/**
	 * Parsed reply of the PDF request. A null value after a CsfPdfGenerateTask run tells its
	 * onPostExecute that the attempt failed.
	 */
	public JsonResponse csfResponse;

	/**
	 * Copy of formType taken in onViewCreated; showAuthResultDialog chooses the next fragment from
	 * it.
	 */
	public String appType = "";
	public String pendingValueM = "";
	public String email = "";
	/**
	 * Title used for every dialog raised from AadhaarAuthTask results.
	 */
	public String dialogTitle = "Aadhaar Authentication";
	/**
	 * Status from the authentication reply. "Y", "E" and "N" select the branches in
	 * AadhaarAuthTask.onPostExecute, and "" after a failed request falls through to the finish
	 * prompt. It is also passed on to CsfUploadFragment.
	 */
	public String authStatus = "";
	public String authDetails = "";
	public String authErrCode = "";
	/**
	 * Code from the authentication reply that picks the message or the next step. It is also
	 * forwarded to the next fragment.
	 */
	public String authType = "";
	public String nameMatchValue = "";
	/**
	 * Taken from the session in onViewCreated. A trimmed length of exactly 12 makes the CSF flow
	 * authenticate before PDF generation, and EkycOtpRequestTask sends this value as uidNo.
	 */
	public String aadhaarNo = "";
	public String gender = "";
	public String panNo = "";
	public String dob = "";
	public String aadhaarName = "";
	/**
	 * Built in onViewCreated from the session's name parts and passed as nameoncard to
	 * EsignDocumentFragment.
	 */
	public String fullName = "";
	/**
	 * Set by EkycOtpRequestTask from the OTP request reply. These fields are not reset before a
	 * request, so a failed request leaves the earlier values in place.
	 */
	public String ekycStatus = "";
	public String ekycDetails = "";
	public String ekycErrCode = "";
	/**
	 * Text typed into the OTP dialog, stored by OtpSubmitListener and sent by EkycOtpSubmitTask.
	 */
	public String otp = "";
	/**
	 * Status of the OTP submission. doInBackground also returns it, so the listener's override
	 * receives it as its argument.
	 */
	public String otpStatus = "";
	public String otpDetails = "";
	public String otpErrCode = "";
	public String extraText = "";
	/**
	 * Kept after a submission so that onPostExecute can read the PDF and change-of-name proof
	 * fields from the same reply.
	 */
	public JsonResponse ekycResponse = null;
	public String appNumber = "";
	public String pendingValueL = "";
	public String txnId = "";
	public String payStatus = "";
	public String formType = "";
	public String pendingValueP = "";
	/**
	 * Read from ReGenCSF.tempData in onViewCreated. Together with savedAuthType and authChanged,
	 * it decides in onClick whether an ESIGN form skips straight to PDF generation.
	 */
	public String authSts = "";
	public String savedAuthType = "";
	/**
	 * Comes from the "isAuthChng" argument; only the value 0 allows the ESIGN skip.
	 */
	public int authChanged = 0;
	/**
	 * Incremented in EkycOtpSubmitTask.onPreExecute, so during a submission it already counts that
	 * submission. OtpSubmitListener treats 3 as the last attempt.
	 */
	public int otpCounter = 0;
	/**
	 * Taken from the reply's "pymntRfndSts". When authStatus is "N", this value chooses between
	 * the edit or eSign dialogs and the refund dialog. It is not cleared when a new authentication
	 * starts.
	 */
	public String refundStatus = "";
	/**
	 * One dialog is shared by all tasks. Each onPreExecute replaces it with a newly shown one, and
	 * the matching onPostExecute dismisses whatever is stored at that time.
	 */
	public ProgressDialog progressDialog;
	public TextView txnIdView;
	public TextView payStatusView;
	/**
	 * Revealed with the paynowText string after a non-ESIGN PDF has been generated.
	 */
	public TextViewEx messageView;
	public TextView infoLabelOne;
	public TextView infoLabelTwo;

	/**
	 * Views "<appNumber>.pdf" in the PDF folder under external storage, the same name
	 * CsfPdfGenerateTask gives the file when the email flag is "Y". FileProvider turns the file
	 * into a content URI, and the read-permission flag lets the viewer app open it. The authority
	 * string must match the provider declared for the app.
	 */
	public final void openPdf() {
		Intent pdfIntent = new Intent("android.intent.action.VIEW");
		String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF";
		File pdfFile = new File(pdfPath, this.appNumber + ".pdf");
		System.out.println("path>" + pdfPath);
		Uri pdfUri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", pdfFile);
		pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		pdfIntent.setDataAndType(pdfUri, "application/pdf");
		CsfAuthFragment.this.startActivity(pdfIntent);
	}

	/**
	 * Sends the same "<appNumber>.pdf" through a chooser, with the application number as subject,
	 * a fixed body text and the file as a content-URI stream.
	 */
	public final void sharePdf() {
		String shareFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDF/";
		File shareFolder = new File(shareFolderPath);
		File shareFile = new File(shareFolder, this.appNumber + ".pdf");
		System.out.println("out file path>" + shareFile);
		Intent shareIntent = new Intent("android.intent.action.SEND");
		// Two empty recipient strings, so the mail app opens with no address filled in.
		String[] emailRecipients = new String[]{"", ""};
		shareIntent.putExtra("android.intent.extra.EMAIL", emailRecipients);
		shareIntent.putExtra("android.intent.extra.SUBJECT", this.appNumber + ".pdf");
		shareIntent.putExtra("android.intent.extra.TEXT", "Please find the Attached ");
		Uri shareUri = FileProvider.getUriForFile(getActivity(), "com.raltalio.onlinepan.provider", shareFile);
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		shareIntent.setType("message/rfc822");
		Intent chooserIntent = Intent.createChooser(shareIntent, "");
		CsfAuthFragment.this.startActivity(chooserIntent);
	}

	/**
	 * Sets the three button states from payStatus and formType. A paid ESIGN or EKYC form keeps
	 * only the primary button, any other paid form enables primary, open and share, and an unpaid
	 * form shows only retry. For example, payStatus "success" with formType "esign" hides open,
	 * share and retry, because the form type test ignores case. The payStatus test is
	 * case-sensitive, so "Success" counts as unpaid.
	 */
	public final void updateButtonState()
	{
		if (this.payStatus.equals("success")) {
			if ((this.formType.equalsIgnoreCase("ESIGN")) || (this.formType.equalsIgnoreCase("EKYC"))) {
				this.primaryButton.setEnabled(true);
				this.changeRequestButton.setEnabled(false);
				this.changeRequestButton.setVisibility(View.GONE);
				this.secondaryButton.setEnabled(false);
				this.secondaryButton.setVisibility(View.GONE);
				this.retryButton.setEnabled(false);
				this.retryButton.setVisibility(View.GONE);
			} else {
				this.primaryButton.setEnabled(true);
				this.changeRequestButton.setEnabled(true);
				this.secondaryButton.setEnabled(true);
				this.retryButton.setEnabled(false);
				this.retryButton.setVisibility(View.GONE);
			}
		} else {
			this.primaryButton.setEnabled(false);
			this.primaryButton.setVisibility(View.GONE);
			this.changeRequestButton.setEnabled(false);
			this.changeRequestButton.setVisibility(View.GONE);
			this.secondaryButton.setEnabled(false);
			this.secondaryButton.setVisibility(View.GONE);
			this.retryButton.setEnabled(true);
			this.retryButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a 10-character string from ten independent SecureRandom digits from 0 to 9, for
	 * example "0093715524". Leading zeros are kept because the digits are joined as text. Each
	 * call gives a fresh id, and both eKYC tasks draw their own.
	 */
	public final String randomTxnId() {
		SecureRandom generator = new SecureRandom();
		String txnId = "";
		int length = 10;

		for(int i = 0; i < length; ++i) {
			txnId = txnId + Integer.toString(generator.nextInt(10));
		}

		return txnId;
	}

	/**
	 * Handles the open, share and primary buttons by view id; clicks from any other view do
	 * nothing here.
	 */
	@Override
	public void onClick(View target) {
		switch(target.getId()) {
			case R.id.btnchngrqstcsfpdf:
				openPdf();
				break;
			case R.id.btnchngrqstcsfpdf_share:
				sharePdf();
				break;
			case R.id.primarybutton:
				// Every primary action needs a network connection; without one, only the toast
				// appears.
				if (ConnectivityChecker.initWithContext(getActivity()).isNetworkConnected()) {
					// EKYC forms always authenticate first; success with auth type "2" then leads
					// to the OTP request.
					if (this.formType.equalsIgnoreCase("EKYC")) {
						(new CsfAuthFragment.AadhaarAuthTask()).execute(new Void[0]);
					} else if (this.formType.equalsIgnoreCase("ESIGN")) {
						String[] emailFlag;
						String appData;
						// Skip authentication when no Aadhaar number is given or an unchanged OTP authentication already succeeded
						if ("".equals(ReGenCSF.sessionData.get("Reg_aadhaar_no").toString()) || ("Y".equalsIgnoreCase(this.authSts) && "2".equalsIgnoreCase(this.savedAuthType) && this.authChanged == 0)) {
							// Email flag "N" makes CsfPdfGenerateTask save the file as "CSF.pdf".
							// Because the form type is ESIGN, success then opens the upload
							// fragment.
							appData = this.appNumber;
							emailFlag = new String[]{appData, "N"};
							(new CsfAuthFragment.CsfPdfGenerateTask()).execute(emailFlag);
						} else {
							(new CsfAuthFragment.AadhaarAuthTask()).execute(new Void[0]);
						}
					} else if (this.aadhaarNo.trim().length() != 0 && this.aadhaarNo.trim().length() == 12) {
						(new CsfAuthFragment.AadhaarAuthTask()).execute(new Void[0]);
					} else {
						// This branch covers CSF and any other form type whose Aadhaar number is
						// not 12 characters after trimming. Email flag "Y" saves the file as
						// "<appNumber>.pdf", the name that openPdf and sharePdf look for.
						String appNumber = this.appNumber;
						String[] emailFlag = new String[]{appNumber, "Y"};
						(new CsfAuthFragment.CsfPdfGenerateTask()).execute(emailFlag);
					}
				} else {
					Toast.makeText(getActivity(), "Check Internet connection", Toast.LENGTH_LONG).show();
				}
		}

	}

	/**
	 * Inflates the layout after marking the host window secure.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
		// It is set on the activity's window and is not cleared here, so it stays in effect after
		// this fragment leaves.
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		return inflater.inflate(R.layout.fragment_csf_auth, container, false);
	}

	/**
	 * The arguments and the session maps must be filled before this fragment is shown. The button
	 * lookups must come before updateButtonState, because that method uses all four buttons.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((ReGenCSF)getActivity()).updateButtonStates();
		// Keys the caller must supply. getArguments().getString returns null for an absent key,
		// and later string comparisons on these fields rely on non-null values.
		this.appNumber = this.getArguments().getString("app_Number");
		this.txnId = this.getArguments().getString("txnID");
		this.payStatus = this.getArguments().getString("pay_status");
		this.formType = this.getArguments().getString("formtype");
		this.appType = this.formType;
		this.authChanged = this.getArguments().getInt("isAuthChng");

		// These are saved only once here, so onClick's skip decision uses the tempData values as
		// they were when the view was created.
		authSts = ReGenCSF.tempData.get("auth_sts").toString();
		savedAuthType = ReGenCSF.tempData.get("auth_type").toString();

		// The full name joins first, middle and last names and leaves out empty parts: with first
		// and middle empty it is the last name only, and with first "A", middle "" and last "B" it
		// is "A B".
		if (ReGenCSF.sessionData.get("Reg_appl_fname").toString().equalsIgnoreCase("") && ReGenCSF.sessionData.get("Reg_appl_mname").toString().equalsIgnoreCase("")) {
			fullName = ReGenCSF.sessionData.get("Reg_appl_lname").toString();
		} else {
			if (ReGenCSF.sessionData.get("Reg_appl_mname").toString().equalsIgnoreCase("")) {
				fullName = ReGenCSF.sessionData.get("Reg_appl_fname").toString() + " " + ReGenCSF.sessionData.get("Reg_appl_lname").toString();
			} else {
				fullName = ReGenCSF.sessionData.get("Reg_appl_fname").toString() + " " + ReGenCSF.sessionData.get("Reg_appl_mname").toString() + " " + ReGenCSF.sessionData.get("Reg_appl_lname").toString();
			}
		}
		aadhaarNo = ReGenCSF.sessionData.get("Reg_aadhaar_no").toString();
		gender = ReGenCSF.sessionData.get("Reg_gender").toString();
		panNo = ReGenCSF.sessionData.get("Reg_panNo").toString();
		dob = ReGenCSF.sessionData.get("Reg_dob").toString();
		aadhaarName = ReGenCSF.sessionData.get("Reg_aadhaar_name").toString();

		messageView = (TextViewEx)view.findViewById(R.id.btn_messageview);
		primaryButton = view.findViewById(R.id.primarybutton);
		primaryButton.setOnClickListener(this);
		changeRequestButton = view.findViewById(R.id.btnchngrqstcsfpdf);
		changeRequestButton.setText("OPEN CHANGE REQUEST FORM");
		changeRequestButton.setOnClickListener(this);
		secondaryButton = view.findViewById(R.id.btnchngrqstcsfpdf_share);
		secondaryButton.setOnClickListener(this);
		retryButton = view.findViewById(R.id.retry);
		retryButton.setOnClickListener(this);
		txnIdView = (TextView)view.findViewById(R.id.v_transaction_id);
		payStatusView = (TextView)view.findViewById(R.id.v_payment_status);
		infoLabelOne = (TextView) view.findViewById(R.id.tv_information_01);
		infoLabelTwo = (TextView) view.findViewById(R.id.tv_information_02);
		txnIdView.setText(this.txnId);
		payStatusView.setText(this.payStatus);
		updateButtonState();
		System.out.println("aadharno_csf" + aadhaarNo);

		// These label tests are case-sensitive, unlike onClick. A form type outside the three
		// keeps the layout's own label.
		if (formType.equals("ESIGN")) {
			primaryButton.setText("GO TO  E-SIGN");
		} else if(formType.equals("EKYC")) {
			primaryButton.setText("GO TO  eKYC");
		}else if(formType.equals("CSF")) {

			// Uses the same 12-character test as onClick, so the label matches the action the
			// button will take.
			if(aadhaarNo.trim().length()!=0 && aadhaarNo.trim().length()==12) {
				primaryButton.setText("AADHAAR AUTHENTICATION");
			}else {
				primaryButton.setText("GENERATE CHANGE REQUEST FORM APPLICATION");
			}

		}
	}

	/**
	 * Shows a non-cancelable OTP dialog. Its OK button is rewired after show so that a wrong OTP
	 * leaves the dialog open for another try.
	 */
	public final void showOtpDialog()
	{
		AlertDialog.Builder otpDialogBuilder = new AlertDialog.Builder(getActivity());
		otpDialogBuilder.setTitle("e-KYC REQUEST");
		otpDialogBuilder.setMessage("Enter OTP For e-KYC Request");
		final EditText otpEntryField = new EditText(getActivity());
		// Input type 2 is TYPE_CLASS_NUMBER, so a numeric keypad appears. The length filter caps
		// the entry at six characters, and setMaxEms only sets the width.
		otpEntryField.setInputType(2);
		otpEntryField.setMaxEms(6);
		otpEntryField.setHint("Enter OTP");
		otpEntryField.setBackgroundResource(R.drawable.myedittext);
		InputFilter[] otpEntryFieldFilters = new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)};
		otpEntryField.setFilters(otpEntryFieldFilters);
		otpDialogBuilder.setView(otpEntryField);

		// An empty listener is still needed so that the positive button is created;
		// OtpSubmitListener replaces it after show.
		otpDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
			}
		});
		otpDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
				paramDialogInterface.cancel();
			}
		});
		AlertDialog otpDialog = otpDialogBuilder.create();
		// Neither outside touches nor the back key close the dialog; only CANCEL, a successful
		// submission or the listener's attempt limit closes it.
		otpDialog.setCanceledOnTouchOutside(false);
		otpDialog.setCancelable(false);
		otpDialog.show();

		// Replaces the default OK handler so that the dialog stays open on a wrong OTP
		Button okButton = otpDialog.getButton(-1);
		// AlertDialog.getButton returns the button only after show() has run, which is why the
		// listener is attached here.
		okButton.setOnClickListener(new CsfAuthFragment.OtpSubmitListener(otpDialog, otpEntryField));
	}

	/**
	 * A dead-end message: OK closes the dialog and finishes the host activity.
	 */
	public final void showFinishDialog(String message, String title)
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
		alertBuilder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						paramDialogInterface.dismiss();
						CsfAuthFragment.this.getActivity().finish();
					}
				});
		AlertDialog alertDialog = alertBuilder.create();
		alertDialog.show();
	}

	/**
	 * Shown when authentication returns "N" for a CSF form. OK opens CsfEditFragment with this
	 * application's number, its PDF name and type "CSF", or PanAddressFragment when the form type
	 * is not CSF.
	 */
	public final void showEsignDialog(String message, String title)
	{
		AlertDialog.Builder esignDialogBuilder = new AlertDialog.Builder(getActivity());
		esignDialogBuilder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						if ("CSF".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
							CsfEditFragment csfEditFragment = new CsfEditFragment();
							Bundle csfEditBundle = new Bundle();
							csfEditBundle.putString("app_Number", CsfAuthFragment.getAppNumber(CsfAuthFragment.this));
							csfEditBundle.putString("pdfname", CsfAuthFragment.getAppNumber(CsfAuthFragment.this) + ".pdf");
							csfEditBundle.putString("app_type", "CSF");
							csfEditFragment.setArguments(csfEditBundle);
							((ReGenCSF) CsfAuthFragment.this.getActivity()).showFragment(csfEditFragment);
							paramDialogInterface.dismiss();
						} else {
							((ReGenCSF) CsfAuthFragment.this.getActivity()).showFragment(new PanAddressFragment());
						}
					}
				});
		AlertDialog esignAlertDialog = esignDialogBuilder.create();
		esignAlertDialog.show();
	}

	/**
	 * Shows the refund status message; OK finishes the host activity, so the user leaves this
	 * flow.
	 */
	public final void showRefundDialog(String message)
	{
		AlertDialog.Builder refDialogBuilder = new AlertDialog.Builder(getActivity());
		refDialogBuilder.setTitle("Payment Refund Status").setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						paramDialogInterface.dismiss();
						CsfAuthFragment.this.getActivity().finish();
					}
				});
		AlertDialog refAlertDialog =
				refDialogBuilder.create();
		refAlertDialog.show();
	}

	/**
	 * Whatever raised this dialog (an auth error, a failed PDF or an OTP error), "Try Again"
	 * starts a new eKYC OTP request. The OK button only closes the dialog.
	 */
	public final void showRetryDialog(String message, String title)
	{
		AlertDialog.Builder retryOtpDialogBuilder = new AlertDialog.Builder(getActivity());
		retryOtpDialogBuilder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						paramDialogInterface.dismiss();
						CsfAuthFragment.EkycOtpRequestTask ekycOtpTask = new CsfAuthFragment.EkycOtpRequestTask();
						ekycOtpTask.execute();
					}
				});
		retryOtpDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
				paramDialogInterface.dismiss();
			}
		});

		AlertDialog retryOtpDialog = retryOtpDialogBuilder.create();
		retryOtpDialog.show();
	}

	/**
	 * Shown after successful authentication with auth types other than "2". OK opens
	 * AddressDetailsFragment for EKYC or ProofFragment for CSF and passes on the application
	 * number, the message shown and authType. Any other form type only dismisses the dialog.
	 */
	public final void showAuthResultDialog(final String message, String title)
	{
		AlertDialog.Builder authResultDialogBuilder = new AlertDialog.Builder(getActivity());
		authResultDialogBuilder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						System.out.println("uApp_no:" + CsfAuthFragment.getAppNumber(CsfAuthFragment.this));

						if("EKYC".equalsIgnoreCase(appType)) {
							Fragment addressFragment = new AddressDetailsFragment();
							Bundle csfEditBundle = new Bundle();
							csfEditBundle.putString("app_type", appType);
							csfEditBundle.putString("appno", CsfAuthFragment.getAppNumber(CsfAuthFragment.this));
							csfEditBundle.putString("auth_type_msg", message);
							// authType is read when OK is pressed, so the latest authentication
							// result is what gets passed on.
							csfEditBundle.putString("auth_type", authType);
							addressFragment.setArguments(csfEditBundle);
							((ReGenCSF) CsfAuthFragment.this.getActivity()).showFragment(addressFragment);

					}else if("CSF".equalsIgnoreCase(appType)) {
							Fragment addressFragment = new ProofFragment();
							Bundle csfEditBundle = new Bundle();
							csfEditBundle.putString("app_type", appType);
							csfEditBundle.putString("appno", CsfAuthFragment.getAppNumber(CsfAuthFragment.this));
							csfEditBundle.putString("auth_type_msg", message);
							csfEditBundle.putString("auth_type", authType);
							addressFragment.setArguments(csfEditBundle);
							((ReGenCSF) CsfAuthFragment.this.getActivity()).showFragment(addressFragment);

						}
						paramDialogInterface.dismiss();
					}
				});
		AlertDialog authResultDialog = authResultDialogBuilder.create();
		authResultDialog.show();
	}

	/**
	 * Confirms that the PDF was emailed, with the email field appended to the message text. It is
	 * shown only on the non-ESIGN success path of CsfPdfGenerateTask.
	 */
	public final void showEmailSentDialog() {
		String message = "A Copy of your  Change Request Form Application in Pdf format \nhas been sent to your Email Id which have mentioned in Application Form." + this.email;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface paramDialogInterface, int paramInt) {
						paramDialogInterface.dismiss();
					}
				});
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.show();
	}

	// Static helpers used by the inner tasks and listeners
	public static void showAuthResult(CsfAuthFragment fragment, String message, String title) {
		fragment.showAuthResultDialog(message, title);
	}

	public static void showEsignPrompt(CsfAuthFragment fragment, String message, String title) {
		fragment.showEsignDialog(message, title);
	}

	public static void showFinishPrompt(CsfAuthFragment fragment, String message, String title) {
		fragment.showFinishDialog(message, title);
	}

	public static String getRandomTxnId(CsfAuthFragment fragment) {
		return fragment.randomTxnId();
	}

	public static void showOtpPrompt(CsfAuthFragment fragment) {
		fragment.showOtpDialog();
	}

	public static void showRefundPrompt(CsfAuthFragment fragment, String message) {
		fragment.showRefundDialog(message);
	}

	public static int getOtpCounter(CsfAuthFragment fragment) {
		return fragment.otpCounter;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use the new count in one expression.
	 */
	public static int setOtpCounter(CsfAuthFragment fragment, int value) {
		fragment.otpCounter = value;
		return value;
	}

	public static String getFormType(CsfAuthFragment fragment) {
		return fragment.formType;
	}

	public static String getAppNumber(CsfAuthFragment fragment) {
		return fragment.appNumber;
	}

	public static void showEmailSent(CsfAuthFragment fragment) {
		fragment.showEmailSentDialog();
	}

	public static void showRetryPrompt(CsfAuthFragment fragment, String message, String title) {
		fragment.showRetryDialog(message, title);
	}

	public static String getRefundStatus(CsfAuthFragment fragment) {
		return fragment.refundStatus;
	}

	/**
	 * Returns the stored value, the same way setOtpCounter does.
	 */
	public static String setRefundStatus(CsfAuthFragment fragment, String value) {
		fragment.refundStatus = value;
		return value;
	}

	/**
	 * Runs the authentication request for the current application and, in onPostExecute, picks the
	 * next step from the reply's status, the form type, the auth-type code and the refund status.
	 */
	public class AadhaarAuthTask extends AsyncTask<Void, Void, Void> {

		public AadhaarAuthTask() {
		}

		/**
		 * Shown when authentication returns "N" with no refund for non-CSF forms. "Edit" reopens
		 * the form for correction and OK just closes the dialog.
		 */
		public final void showEditDialog(String message, String title) {
			AlertDialog.Builder editDialogBuilder = new AlertDialog.Builder(CsfAuthFragment.this.getActivity());
			editDialogBuilder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface paramDialogInterface, int paramInt) {
							// ESIGN forms reopen CsfEditFragment as type "CSF", like CSF forms;
							// only the other types go to PanAddressFragment.
							if (!"CSF".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this)) && !"ESIGN".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
								((ReGenCSF)CsfAuthFragment.this.getActivity()).showFragment(new PanAddressFragment());
							} else {
								CsfEditFragment csfEditFragment = new CsfEditFragment();
								Bundle csfEditBundle = new Bundle();
								csfEditBundle.putString("app_Number", CsfAuthFragment.getAppNumber(CsfAuthFragment.this));
								csfEditBundle.putString("pdfname", CsfAuthFragment.getAppNumber(CsfAuthFragment.this) + ".pdf");
								csfEditBundle.putString("app_type", "CSF");
								csfEditFragment.setArguments(csfEditBundle);
								((ReGenCSF)CsfAuthFragment.this.getActivity()).showFragment(csfEditFragment);

								paramDialogInterface.dismiss();
							}
						}
					});
			editDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface paramDialogInterface, int paramInt) {
					paramDialogInterface.dismiss();
				}
			});
			AlertDialog editDialog = editDialogBuilder.create();
			editDialog.show();
		}

		/**
		 * Calls to showRefundDialog inside this task reach this copy rather than the fragment's.
		 * It has the same title and also finishes the activity.
		 */
		public final void showRefundDialog(String message) {
			AlertDialog.Builder refundDialogBuilder = new AlertDialog.Builder(CsfAuthFragment.this.getActivity());
			refundDialogBuilder.setTitle("Payment Refund Status").setMessage(message).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface paramDialogInterface, int paramInt) {
							paramDialogInterface.dismiss();
							CsfAuthFragment.this.getActivity().finish();
						}
					});
			AlertDialog refundDialog = refundDialogBuilder.create();
			refundDialog.show();
		}

		/**
		 * Sends the application number with the fixed form type "ECSF" and copies the reply fields
		 * into the fragment.
		 */
		@Override
		@SuppressLint({"NewApi"})
		public Void doInBackground(Void... paramVarArgs) {
			// Clearing these four fields first means a request that throws before parsing leaves
			// authStatus as "", which onPostExecute sends to its final branch.
			CsfAuthFragment.this.authStatus = "";
			CsfAuthFragment.this.authDetails = "";
			CsfAuthFragment.this.authErrCode = "";
			CsfAuthFragment.this.authType = "";
			try {
				List<NameValuePair> paramsList = new ArrayList<>(3);
				String appNo = CsfAuthFragment.getAppNumber(CsfAuthFragment.this);
				paramsList.add(new BasicNameValuePair("appNo", appNo));
				// The value "ECSF" is sent for every form type; the form type only affects how
				// onPostExecute reads the reply.
				paramsList.add(new BasicNameValuePair("formType", "ECSF"));
				HttpPoster authPost = new HttpPoster(CsfAuthFragment.this.getActivity());
				String authResponse = HttpPoster.post("https://www.pan-portal.example/mobappConnect/reverseAuth", paramsList);
				JsonResponse s = new JsonResponse(authResponse);
				// These fields are cleared to "" first and set only when the response parses.
				// After a failed request, onPostExecute sees "", reaches the final branch and
				// shows the finish prompt.
				CsfAuthFragment.this.authStatus = s.getString("status");
				CsfAuthFragment.this.authDetails = s.getString("details");
				CsfAuthFragment.this.authErrCode = s.getString("errCode");
				CsfAuthFragment.this.authType = s.getString("authType");
				CsfAuthFragment.this.nameMatchValue = s.getString("nameMatchValue");
				// Stored through the static setter; only the "N" status branches read it.
				CsfAuthFragment.setRefundStatus(CsfAuthFragment.this, s.getString("pymntRfndSts"));
			} catch (Exception e) {
				System.out.println("Exception in Aadhaar Auth>>>" + e);
			}

			return null;
		}

		/**
		 * Under status "Y", code "2" moves on to the PDF (CSF and ESIGN) or to the OTP request
		 * (EKYC), codes "3", "6", "7" and "R" show a result dialog, and any other code only closes
		 * the progress dialog. "E" offers a retry, "N" leads to correction or refund, and anything
		 * else ends the activity.
		 */
		@Override
		public void onPostExecute(Void paramVoid) {
			super.onPostExecute(paramVoid);
			// Must run before any dialog below, because the next task's onPreExecute replaces the
			// shared field.
			CsfAuthFragment.this.progressDialog.dismiss();
			if ("Y".equals(CsfAuthFragment.this.authStatus)) {
				if ("CSF".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
					if ("2".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						String appNumber = CsfAuthFragment.getAppNumber(CsfAuthFragment.this);
						String emailFlag = "Y";
						String[] appData = new String[]{appNumber, emailFlag};
						// CSF uses email flag "Y", so the server also emails the PDF and the local
						// copy is named after the application number.
						CsfAuthFragment.this.new CsfPdfGenerateTask().execute(appData);
					} else if ("3".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.otpauth_msg1), CsfAuthFragment.this.dialogTitle);
					} else if ("6".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.otpauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else if ("7".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg3), CsfAuthFragment.this.dialogTitle);
					} else if ("R".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg3), CsfAuthFragment.this.dialogTitle);
					}

				} else if ("ESIGN".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
					// ESIGN uses email flag "N"; the PDF task then hands over to the upload
					// fragment.
					if ("2".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						String appNumber = CsfAuthFragment.getAppNumber(CsfAuthFragment.this);
						String emailFlag = "N";
						String[] appData = new String[]{appNumber, emailFlag};
						CsfAuthFragment.this.new CsfPdfGenerateTask().execute(appData);
					} else if ("3".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.otpauth_msg1), CsfAuthFragment.this.dialogTitle);
					} else if ("6".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.otpauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else if ("7".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg3), CsfAuthFragment.this.dialogTitle);
					} else if ("R".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg3), CsfAuthFragment.this.dialogTitle);
					}

				} else if ("EKYC".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
					// For EKYC, code "2" starts the OTP request instead of PDF generation.
					if ("2".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.EkycOtpRequestTask ekycOtpRequestTask = CsfAuthFragment.this.new EkycOtpRequestTask();
						ekycOtpRequestTask.execute();
					} else if ("3".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.otpauth_msg1), CsfAuthFragment.this.dialogTitle);
					} else if ("6".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.otpauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else if ("7".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg3), CsfAuthFragment.this.dialogTitle);
					} else if ("R".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showAuthResult(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg3), CsfAuthFragment.this.dialogTitle);
					}
				}
			} else if (CsfAuthFragment.this.authStatus.equals("E")) {
				// The message joins status, details, error code and auth type with "  ,  ", for
				// example "E  ,  <details>  ,  <code>  ,  2".
				CsfAuthFragment.showRetryPrompt(CsfAuthFragment.this, CsfAuthFragment.this.authStatus + "  ,  " + CsfAuthFragment.this.authDetails + "  ,  " + CsfAuthFragment.this.authErrCode + "  ,  " + CsfAuthFragment.this.authType, CsfAuthFragment.this.dialogTitle);
			} else if (CsfAuthFragment.this.authStatus.equals("N") && "N".equals(CsfAuthFragment.getRefundStatus(CsfAuthFragment.this))) {
				// With status "N" and refund "N", a CSF form gets the eSign dialog. Only code "2"
				// uses bioauth_msg1, and every other code, including an unknown one, uses
				// bioauth_msg2.
				if ("CSF".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
					if ("2".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showEsignPrompt(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg1), CsfAuthFragment.this.dialogTitle);
					} else if ("3".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showEsignPrompt(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else if ("6".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showEsignPrompt(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else if ("7".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showEsignPrompt(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else if ("R".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
						CsfAuthFragment.showEsignPrompt(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
					} else {
						CsfAuthFragment.showEsignPrompt(CsfAuthFragment.this, CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
					}
				} else if ("2".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
					// Non-CSF forms get the edit dialog and follow the same message choice as the
					// CSF case.
					showEditDialog(CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg1), CsfAuthFragment.this.dialogTitle);
				} else if ("3".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
					showEditDialog(CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
				} else if ("6".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
					showEditDialog(CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
				} else if ("7".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
					showEditDialog(CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
				} else if ("R".equalsIgnoreCase(CsfAuthFragment.this.authType)) {
					showEditDialog(CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
				} else {
					showEditDialog(CsfAuthFragment.this.getResources().getString(R.string.bioauth_msg2), CsfAuthFragment.this.dialogTitle);
				}
			} else if (CsfAuthFragment.this.authStatus.equals("N") && "Y".equals(CsfAuthFragment.getRefundStatus(CsfAuthFragment.this))) {
				// A refund has been recorded, so the server's details are shown and OK ends the
				// activity.
				showRefundDialog(CsfAuthFragment.this.authDetails);
			} else {
				// Reached for any other status, including "" after a failed request, and for "N"
				// when the refund status is neither "Y" nor "N".
				CsfAuthFragment.showFinishPrompt(CsfAuthFragment.this, CsfAuthFragment.this.authDetails + "  ,  " + CsfAuthFragment.this.authErrCode, CsfAuthFragment.this.dialogTitle);
			}

		}

		/**
		 * Runs on the UI thread before doInBackground, so the progress dialog is in place before
		 * the request starts.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			CsfAuthFragment.this.progressDialog = ProgressDialog.show(CsfAuthFragment.this.getActivity(), "", " Please Wait...");
		}
	}

	/**
	 * Asks the server to generate the change-request PDF, saves the returned Base64 data through
	 * FileHelper, and then either opens the upload step for ESIGN or shows the local open and
	 * share controls.
	 */
	public class CsfPdfGenerateTask extends AsyncTask<String, Void, String> {

		public CsfPdfGenerateTask() {
		}

		@Override
		@SuppressLint({"NewApi"})
		public String doInBackground(String... paramVarArgs) {
			// Callers pass exactly two strings, the application number and then the email flag;
			// fewer than two would throw before the try block.
			String anAppNo = paramVarArgs[0];
			String anEmailFlag = paramVarArgs[1];
			// Flag "Y" names the file "<appNo>.pdf" and any other flag names it "CSF.pdf". For
			// example, ("A1", "Y") gives "A1.pdf" and ("A1", "N") gives "CSF.pdf".
			String pdfFileName = "Y".equalsIgnoreCase(anEmailFlag) ? anAppNo + ".pdf" : "CSF.pdf";

			try {
				List<NameValuePair> paramsList = new ArrayList<>(5);
				paramsList.add(new BasicNameValuePair("appNumberCSF", anAppNo));
				paramsList.add(new BasicNameValuePair("isemail", anEmailFlag));
				HttpPoster pdfPost = new HttpPoster(CsfAuthFragment.this.getActivity());
				String pdfResponse = HttpPoster.post("https://www.pan-portal.example/mobappConnect/GeneratePdfCSF", paramsList);
				CsfAuthFragment.this.csfResponse = new JsonResponse(pdfResponse);
				// csfResponse is assigned only after the post and parse succeed. If any step throws,
				// the field is cleared to null, and onPostExecute then shows the retry prompt.
				if (CsfAuthFragment.this.csfResponse != null) {
					String encdPdf = CsfAuthFragment.this.csfResponse.getString("EncdPdfcsf");
					// The last argument passes the email choice on to FileHelper as a boolean.
					FileHelper.saveBase64Pdf(CsfAuthFragment.this.getActivity(), pdfFileName, encdPdf, "Y".equalsIgnoreCase(anEmailFlag));
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				CsfAuthFragment.this.csfResponse = null;
			}

			return null;
		}

		@Override
		public void onPostExecute(String paramString) {
			super.onPostExecute(paramString);
			CsfAuthFragment.this.progressDialog.dismiss();
			// A non-null csfResponse means the request, parse and save all finished without
			// throwing.
			if (CsfAuthFragment.this.csfResponse != null) {
				if ("ESIGN".equalsIgnoreCase(CsfAuthFragment.getFormType(CsfAuthFragment.this))) {
					CsfUploadFragment csfUploadFragment = new CsfUploadFragment();
					Bundle csfUploadFragmentArgs = new Bundle();
					// The upload fragment takes the application number from the session map, not
					// from this fragment's argument.
					String appNumber = ReGenCSF.sessionData.get("Reg_appl_no").toString();
					String dobb = ReGenCSF.sessionData.get("Reg_dob").toString();
					String lname = ReGenCSF.sessionData.get("Reg_appl_lname").toString();
					String fname = ReGenCSF.sessionData.get("Reg_appl_fname").toString();
					String mname = ReGenCSF.sessionData.get("Reg_appl_mname").toString();
					String panNo = ReGenCSF.sessionData.get("Reg_panNo").toString();
					String nameonpan = ReGenCSF.sessionData.get("Reg_nameoncard").toString();
					String aadharno = ReGenCSF.sessionData.get("Reg_aadhaar_no").toString();
					String nameonaadharcsf = ReGenCSF.sessionData.get("Reg_aadhaar_name").toString();
					String Reggender = ReGenCSF.sessionData.get("Reg_gender").toString();
					String idproof = ReGenCSF.sessionData.get("Reg_id_proof").toString();
					String addproof = ReGenCSF.sessionData.get("Reg_add_proof").toString();
					String dobproof = ReGenCSF.sessionData.get("Reg_dob_proof").toString();
					String changenameproof = ReGenCSF.sessionData.get("Reg_chng_name_proof").toString();
					String changepanproof = ReGenCSF.sessionData.get("Reg_pan_proof").toString();
					String fthproof = ReGenCSF.sessionData.get("Reg_fth_proof").toString();
					String flag_chngnmproof = ReGenCSF.sessionData.get("Reg_name_corr_flag").toString();
					String flag_fthproof = ReGenCSF.sessionData.get("Reg_fth_corr_flag").toString();
					String mthproof = ReGenCSF.sessionData.get("Reg_mth_proof").toString();
					String singlParentFlag = ReGenCSF.sessionData.get("Reg_singleParent_flag").toString();
					csfUploadFragmentArgs.putString("app_Number", appNumber);
					csfUploadFragmentArgs.putString("dobb", dobb);
					csfUploadFragmentArgs.putString("lname", lname);
					csfUploadFragmentArgs.putString("fname", fname);
					csfUploadFragmentArgs.putString("mname", mname);
					csfUploadFragmentArgs.putString("panNo", panNo);
					csfUploadFragmentArgs.putString("nameoncard", nameonpan);
					csfUploadFragmentArgs.putString("aadharnoS", aadharno);
					csfUploadFragmentArgs.putString("nameonaadhar_csf", nameonaadharcsf);
					csfUploadFragmentArgs.putString("genderf", Reggender);
					csfUploadFragmentArgs.putString("idproof", idproof);
					csfUploadFragmentArgs.putString("addproof", addproof);
					csfUploadFragmentArgs.putString("dobproof", dobproof);
					csfUploadFragmentArgs.putString("chngNmproof", changenameproof);
					csfUploadFragmentArgs.putString("chngpanproof", changepanproof);
					csfUploadFragmentArgs.putString("fthproof", fthproof);
					csfUploadFragmentArgs.putString("flag_chngnmproof", flag_chngnmproof);
					csfUploadFragmentArgs.putString("flag_fthproof", flag_fthproof);
					csfUploadFragmentArgs.putString("mthproof", mthproof);
					csfUploadFragmentArgs.putString("singleParentFlag", singlParentFlag);
					// These are the values from the last AadhaarAuthTask run, or "" when onClick
					// skipped authentication and generated the PDF directly.
					csfUploadFragmentArgs.putString("authStatus", authStatus);
					csfUploadFragmentArgs.putString("authType", authType);
					csfUploadFragment.setArguments(csfUploadFragmentArgs);
					// Replaces the content of BasePageWidget, so the upload step takes this
					// fragment's place.
					CsfAuthFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.BasePageWidget, csfUploadFragment, "DirectesignCSF").commit();
				} else {
					// The buttons and message are revealed only here, after a file exists to open
					// or share.
					changeRequestButton.setVisibility(View.VISIBLE);
					secondaryButton.setVisibility(View.VISIBLE);
					messageView.setVisibility(View.VISIBLE);
					messageView.setCustomText(getResources().getString(R.string.paynowText), true);
					showEmailSent(CsfAuthFragment.this);
				}
			} else {
				// A failed generation offers the retry dialog, whose "Try Again" starts an eKYC
				// OTP request.
				showRetryPrompt(CsfAuthFragment.this, "something went wrong please try again later", "Generate PDF CSF");
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			CsfAuthFragment.this.progressDialog = ProgressDialog.show(CsfAuthFragment.this.getActivity(), "", " Generating PDF files Please Wait...");
		}
	}

	/**
	 * Asks the server to send an eKYC OTP for this application's Aadhaar number and opens the OTP
	 * dialog when the server accepts.
	 */
	public class EkycOtpRequestTask extends AsyncTask<Void, Void, Void> {

		public EkycOtpRequestTask() {
		}

		@Override
		@SuppressLint({"NewApi"})
		public Void doInBackground(Void... paramVarArgs) {
			try {
				// A new transaction id is drawn for each request.
				String txnId = CsfAuthFragment.getRandomTxnId(CsfAuthFragment.this);
				List<NameValuePair> paramsList = new ArrayList<>(5);
				String appNo = CsfAuthFragment.getAppNumber(CsfAuthFragment.this);
				paramsList.add(new BasicNameValuePair("appNo", appNo));
				paramsList.add(new BasicNameValuePair("dmtxnId", txnId));
				String uidNo = CsfAuthFragment.this.aadhaarNo;
				paramsList.add(new BasicNameValuePair("uidNo", uidNo));
				HttpPoster ekycOtpRequestPost = new HttpPoster(CsfAuthFragment.this.getActivity());
				String ekycOtpRequestData = HttpPoster.post("https://www.pan-portal.example/mobappConnect/eKycotpRequest", paramsList);
				JsonResponse s = new JsonResponse(ekycOtpRequestData);
				// The fields are assigned only when the reply parses. Otherwise the earlier values
				// remain, and on a first failed attempt none of the branches below matches.
				CsfAuthFragment.this.ekycStatus = s.getString("status");
				CsfAuthFragment.this.ekycDetails = s.getString("details");
				CsfAuthFragment.this.ekycErrCode = s.getString("errCode");
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void paramVoid) {
			super.onPostExecute(paramVoid);
			CsfAuthFragment.this.progressDialog.dismiss();
			// The OTP dialog opens only on status "Y" with details exactly "SUCCESS". "E" offers a
			// retry that runs this task again, and "N" or "R" shows the refund dialog, which ends
			// the activity.
			if ("Y".equals(CsfAuthFragment.this.ekycStatus) && "SUCCESS".equals(CsfAuthFragment.this.ekycDetails)) {
				showOtpPrompt(CsfAuthFragment.this);
			} else if (CsfAuthFragment.this.ekycStatus.equals("E")) {
				showRetryPrompt(CsfAuthFragment.this, "Status " + CsfAuthFragment.this.ekycStatus + " Details " + CsfAuthFragment.this.ekycDetails, " OTP Request in e-KYC");
			} else if (CsfAuthFragment.this.ekycStatus.equals("N") || "R".equals(CsfAuthFragment.this.ekycStatus)) {
				showRefundPrompt(CsfAuthFragment.this, CsfAuthFragment.this.ekycDetails);
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The progress text is the same one used for PDF generation.
			CsfAuthFragment.this.progressDialog = ProgressDialog.show(CsfAuthFragment.this.getActivity(), "", " Generating PDF files Please Wait...");
		}
	}

	/**
	 * Submits the typed OTP with the attempt count. On success it stores the returned eKYC PDF and
	 * opens the eSign document step.
	 */
	public class EkycOtpSubmitTask extends AsyncTask<Void, Void, String> {

		public EkycOtpSubmitTask() {
		}

		@Override
		@SuppressLint({"NewApi"})
		public String doInBackground(Void... paramVarArgs) {
			try {
				String t = CsfAuthFragment.getRandomTxnId(CsfAuthFragment.this);
				List<NameValuePair> paramsList = new ArrayList<>(5);
				String appNo = CsfAuthFragment.getAppNumber(CsfAuthFragment.this);
				paramsList.add(new BasicNameValuePair("appNo", appNo));
				paramsList.add(new BasicNameValuePair("dmtxnId", t));
				String enteredOtp = CsfAuthFragment.this.otp;
				paramsList.add(new BasicNameValuePair("ekyc_otp", enteredOtp));
				// The count already includes this submission, because onPreExecute raised it: the
				// first try sends "1" and the third sends "3".
				String cntr = String.valueOf(CsfAuthFragment.getOtpCounter(CsfAuthFragment.this));
				paramsList.add(new BasicNameValuePair("otp_cntr", cntr));
				HttpPoster poster = new HttpPoster(CsfAuthFragment.this.getActivity());
				String strResponse = HttpPoster.post("https://www.pan-portal.example/mobappConnect/eKycRequestcsf", paramsList);
				CsfAuthFragment.this.ekycResponse = new JsonResponse(strResponse);
				CsfAuthFragment.this.otpStatus = CsfAuthFragment.this.ekycResponse.getString("status");
				CsfAuthFragment.this.otpDetails = CsfAuthFragment.this.ekycResponse.getString("details");
				CsfAuthFragment.this.otpErrCode = CsfAuthFragment.this.ekycResponse.getString("errCode");
				// Only a "Y" reply carries a PDF. It is Base64-decoded and written to
				// "CSF_eKYC.pdf" in the app cache directory.
				if ("Y".equals(CsfAuthFragment.this.otpStatus)) {
					String pdf = CsfAuthFragment.this.ekycResponse.getString("eKycPdf");
					String cachePath = CsfAuthFragment.this.getActivity().getCacheDir() + "/";
					File ekycFile = new File(cachePath, "CSF_eKYC.pdf");
					byte[] ekycPdf = Base64.decode(pdf, 0);
					// Append mode is false, so each success replaces the previous eKYC file.
					FileOutputStream fos = new FileOutputStream(ekycFile, false);
					fos.write(ekycPdf);
					fos.flush();
					fos.close();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			// Returning otpStatus passes it to onPostExecute, where OtpSubmitListener's override
			// reads it.
			return CsfAuthFragment.this.otpStatus;
		}

		@Override
		public void onPostExecute(String paramString) {
			super.onPostExecute(paramString);
			CsfAuthFragment.this.progressDialog.dismiss();

			try {
				// On success, EsignDocumentFragment receives the application number, the full
				// name, the Aadhaar number, the reply's change-of-name proof field and the
				// session's PAN and father proofs.
				if ("Y".equals(CsfAuthFragment.this.otpStatus)) {
					System.out.println("sucessekycpage...PDF" + CsfAuthFragment.this.ekycResponse.getString("eKycPdf"));
					String uid = ReGenCSF.sessionData.get("Reg_aadhaar_no").toString();
					String panchngproof = ReGenCSF.sessionData.get("Reg_pan_proof").toString();
					String fthproof = ReGenCSF.sessionData.get("Reg_fth_proof").toString();
					String chngproofpdf = CsfAuthFragment.this.ekycResponse.getString("chngnmproof_des");
					EsignDocumentFragment esignDocumentFragment = new EsignDocumentFragment();
					Bundle esignDocumentFragmentArgs = new Bundle();
					esignDocumentFragmentArgs.putString("app_Number", CsfAuthFragment.getAppNumber(CsfAuthFragment.this));
					esignDocumentFragmentArgs.putString("nameoncard", CsfAuthFragment.this.fullName);
					esignDocumentFragmentArgs.putString("uidno", uid);
					esignDocumentFragmentArgs.putString("changeNmProof_ekyc", chngproofpdf);
					esignDocumentFragmentArgs.putString("panproof_ekyc", panchngproof);
					esignDocumentFragmentArgs.putString("fthprof_ekyc", fthproof);
					esignDocumentFragment.setArguments(esignDocumentFragmentArgs);
					// This uses getFragmentManager and container2, unlike the upload step, which
					// goes through the activity's manager and BasePageWidget.
					CsfAuthFragment.this.getFragmentManager().beginTransaction().replace(R.id.container2, esignDocumentFragment, "ekycesign_Fragment").commit();
				} else if ("N".equals(CsfAuthFragment.this.otpStatus) || "R".equals(CsfAuthFragment.this.otpStatus)) {
					// Only error code "S-100" leads to the refund dialog; other "N" or "R" replies
					// are left to OtpSubmitListener, which marks the OTP field.
					if ("S-100".equalsIgnoreCase(CsfAuthFragment.this.otpErrCode)) {
						showRefundPrompt(CsfAuthFragment.this, CsfAuthFragment.this.otpDetails);
					}
				} else if ("E".equals(CsfAuthFragment.this.otpStatus)) {
					// The message is built from otpStatus and otpDetails, the fields set by this
					// submission.
					CsfAuthFragment.showRetryPrompt(CsfAuthFragment.this, "Status" + CsfAuthFragment.this.otpStatus + "Details" + CsfAuthFragment.this.otpDetails, "e-KYC Request in e-KYC");
				} else {
					// Covers any other status, including "" when the request failed before a reply
					// parsed.
					Toast.makeText(CsfAuthFragment.this.getActivity(), "Server Error please try after somtime", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			CsfAuthFragment.this.progressDialog = ProgressDialog.show(CsfAuthFragment.this.getActivity(), "", " Generating PDF files Please Wait...");
			// The count goes up before the request is sent, so doInBackground and the listener
			// both see the attempt number of the current submission.
			CsfAuthFragment.setOtpCounter(CsfAuthFragment.this, CsfAuthFragment.getOtpCounter(CsfAuthFragment.this) + 1);
		}
	}

	/**
	 * Replaces the OTP dialog's OK handler, so that a failed OTP leaves the dialog open with an
	 * error and the attempts that remain.
	 */
	public class OtpSubmitListener implements View.OnClickListener {
		public final Dialog dialog;
		public final EditText otpField;

		public OtpSubmitListener(AlertDialog paramAlertDialog, EditText paramEditText) {
			this.dialog = paramAlertDialog;
			this.otpField = paramEditText;
		}

		@Override
		public void onClick(View paramView) {
			// The typed OTP is stored in the fragment field that EkycOtpSubmitTask reads in
			// doInBackground.
			CsfAuthFragment.this.otp = otpField.getEditableText().toString();
			CsfAuthFragment.EkycOtpSubmitTask otpSubmitTask = CsfAuthFragment.this.new EkycOtpSubmitTask() {
				@Override
				public void onPostExecute(String requestStatus) {
					// The dialog is handled before the task's own result handling, so the dismiss
					// calls below happen before any navigation or prompt from the task.
					System.out.println("status in otp listiner" + CsfAuthFragment.this.otpStatus);
					// Only a successful submission closes the dialog straight away.
					if ("Y".equals(requestStatus)) {
						OtpSubmitListener.this.dialog.dismiss();
					} else if ("N".equals(requestStatus)) {
						// After a rejected OTP, the dialog closes on the third attempt or on error
						// "S-100". Otherwise it stays open for another entry.
						if (CsfAuthFragment.getOtpCounter(CsfAuthFragment.this) == 3 || "S-100".equals(CsfAuthFragment.this.otpErrCode)) {
							OtpSubmitListener.this.dialog.dismiss();
						}

						// Shows the remaining attempts as 3 minus the counter. After the second
						// rejected try the counter is 2, so "1" is shown.
						otpField.setError(CsfAuthFragment.this.getResources().getString(R.string.otp_error, String.valueOf(3 - CsfAuthFragment.getOtpCounter(CsfAuthFragment.this))));
					}
					// After the dialog handling, the base onPostExecute runs and does the
					// navigation, refund prompt, retry prompt or toast.
					super.onPostExecute(requestStatus);
				}
			};
			otpSubmitTask.execute(new Void[0]);

		}
	}

}
