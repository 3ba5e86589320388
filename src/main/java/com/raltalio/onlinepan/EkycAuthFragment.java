/*
 * Runs an Aadhaar e-KYC flow inside one fragment. It shows the applicant's details from its
 * arguments, checks that the entered Aadhaar number is 12 characters long, and then chains
 * background tasks that post to the service. When the auth status argument is "Auth_success", the
 * OTP request runs at once. Otherwise the number is saved first, and a reverse-auth reply then
 * picks between an OTP request, an address screen, a physical-application screen, a refund notice
 * or a finish dialog. After an OTP is sent, a dialog collects it, and a PDF request task chosen by
 * "MC" in appNo saves the returned PDF and swaps in the next fragment. All tasks and dialogs share
 * state through the fragment's public fields, so each step reads what the step before it wrote.
 */
package com.raltalio.onlinepan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import unnamed.EkycAddressFragment;
import unnamed.EkycAddressFragment2;
import unnamed.EsignDocumentFragment;
import unnamed.HttpPoster;
import unnamed.JsonResponse;
import unnamed.PanEkycAddressFragment;
import unnamed.PanEkycAddressFragment2;

/**
 * The fragment is its own click listener, and onViewCreated attaches it only to the OTP request
 * button.
 */
public class EkycAuthFragment extends Fragment implements
		View.OnClickListener {

	final static String KEY_ITEM_AUTH = "data";
	/**
	 * Keys read from the replies of the reverse-auth, OTP request and e-KYC requests. "errCode" is
	 * read by its literal name instead of through a constant.
	 */
	final static String KEY_STATUS_AUTH = "status";
	final static String KEY_DETAILS_AUTH = "details";
	final static String KEY_ERROR_AUTH = "errDesc";
	final static String KEY_AUTHTYPE_AUTH = "authType";

	/**
	 * Each task's onPreExecute stores the dialog it shows here, and its onPostExecute dismisses
	 * whatever this field holds at that moment. So the field always refers to the dialog of the
	 * most recently started task.
	 */
	public ProgressDialog progressDialog;
	public EditText firstNameInput, middleNameInput, lastNameInput, dobInput,
			fatherFirstNameInput, fatherMiddleNameInput, fatherLastNameInput;
	/**
	 * The editable field is prefilled from uidNo. Its text is copied into aadhaarNo on click, and
	 * aadhaarNo, not uidNo, is what the update and OTP requests send.
	 */
	public EditText aadhaarInput;
	/**
	 * The "" defaults are replaced in onViewCreated by whatever the argument Bundle holds for each
	 * key.
	 */
	public String aadhaarNo = "", uidNo = "", appNo = "", lastName = "",
			middleName = "", firstName = "", dob = "", fatherLastName = "",
			fatherFirstName = "", fatherMiddleName = "", fthProofDesc = "",
			gender = "", pan = "", authStatus = "";

	public String pendingText = "";
	public String pendingTextA = "";
	public String pendingTextB = "";
	public String noRecordXml = "<status>No record found</status>"
			+ "<details>No record found</details>"
			+ "<errDesc>No record found</errDesc>"
			+ "<authType>No record found</authType>";
	/**
	 * The outcome of the last ReverseAuthTask run. onPostExecute of that task and the later
	 * dialogs read these values to choose the next screen.
	 */
	public String status = "";
	public String details = "";
	public String errorCode = "";
	public String authType = "";
	public String nameMatchValue = "";
	/**
	 * Title and message prefix used by the reverse-auth result dialogs.
	 */
	public String authDialogTitle = "Aadhaar Authentication";
	public String authMessagePrefix = "Your Aadhaar authentication  :";
	public String fullName = "";
	public String aadhaarName = "";
	/**
	 * updateResponse and updateStatus hold the updatekyc reply. Only updateStatus decides whether
	 * ReverseAuthTask follows.
	 */
	public JsonResponse updateResponse = null;
	public String updateStatus = "";
	public String paymentRefundStatus = "";
	/**
	 * Incremented in each PDF task's onPreExecute, before the post. The first OTP submission
	 * therefore sends otp_cntr "1", the second "2", and so on.
	 */
	public int otpCounter = 0;
	/**
	 * Outcome of the last EkycOtpRequestTask. Only requestStatus is reset to "" when that task
	 * fails.
	 */
	public String requestStatus = "";
	public String requestDetails = "";
	public String requestErrorCode = "";
	/**
	 * Set by OtpConfirmListener just before it starts a PDF task; doInBackground of that task
	 * reads it as ekyc_otp.
	 */
	public String enteredOtp = "";
	/**
	 * Written by whichever PDF task ran last. handleStatus also reads pdfErrorCode to decide
	 * whether the OTP dialog closes.
	 */
	public String pdfStatus = "";
	public String pdfDetails = "";
	public String pdfErrorCode = "";
	public String pendingTextX = "";
	public JsonResponse pdfResponse = null;
	/**
	 * Holds the fragment most recently swapped in by a dialog or a PDF task.
	 */
	public Fragment nextFragment;

	/**
	 * FLAG_SECURE is set on the hosting activity's window, not on this fragment's view, so it
	 * covers everything shown in that window.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_ekyc_auth, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requires a non-null argument Bundle; getArguments() is dereferenced for each key. The
		// keys must match those written by whatever screen creates this fragment.
		uidNo = this.getArguments().getString("uidno");
		aadhaarName = this.getArguments().getString("aadhaar_name");
		appNo = this.getArguments().getString("appno");
		lastName = this.getArguments().getString("lname");
		middleName = this.getArguments().getString("mname");
		firstName = this.getArguments().getString("fname");
		dob = this.getArguments().getString("dob");
		gender = this.getArguments().getString("gender");
		pan = this.getArguments().getString("pan");
		fatherLastName = this.getArguments().getString("fthlname");
		fatherMiddleName = this.getArguments().getString("fthmname");
		fatherFirstName = this.getArguments().getString("fthfname");
		authStatus = this.getArguments().getString("authstatus");

		// Personal Details EditText
		aadhaarInput = (EditText) view
				.findViewById(R.id.edittext_aadhaar_number);
		aadhaarInput.setText(uidNo);
		// The comparison ignores case, so "AUTH_SUCCESS" also locks the field. A locked number
		// skips the update step, and onClick goes straight to the OTP request.
		if ("Auth_success".equalsIgnoreCase(authStatus)) {
			aadhaarInput.setEnabled(false);
		} else {
			aadhaarInput.setEnabled(true);
		}

		// The name, date of birth and father's-name fields only display argument values; none of
		// them is read back.
		lastNameInput = (EditText) view
				.findViewById(R.id.edittext_lastname_eKycAuth);
		lastNameInput.setEnabled(false);
		lastNameInput.setText(lastName);

		middleNameInput = (EditText) view
				.findViewById(R.id.edittext_middlename_eKycAuth);
		middleNameInput.setEnabled(false);
		middleNameInput.setText(middleName);

		firstNameInput = (EditText) view
				.findViewById(R.id.edittext_firstname_eKycAuth);
		firstNameInput.setEnabled(false);
		firstNameInput.setText(firstName);

		dobInput = (EditText) view.findViewById(R.id.edittext_dob_eKycAuth);
		dobInput.setEnabled(false);
		dobInput.setText(dob);

		fatherLastNameInput = (EditText) view
				.findViewById(R.id.edittext_father_lastname_eKycAuth);
		fatherLastNameInput.setEnabled(false);
		fatherLastNameInput.setText(fatherLastName);

		fatherMiddleNameInput = (EditText) view
				.findViewById(R.id.edittext_father_middlename_eKycAuth);
		fatherMiddleNameInput.setEnabled(false);
		fatherMiddleNameInput.setText(fatherMiddleName);

		fatherFirstNameInput = (EditText) view
				.findViewById(R.id.edittext_father_firstname_eKycAuth);
		fatherFirstNameInput.setEnabled(false);
		fatherFirstNameInput.setText(fatherFirstName);

		// Only this button is wired to onClick. Every request in the flow starts from this one
		// tap.
		View submit = view.findViewById(R.id.button_OTP_Request);
		submit.setOnClickListener(this);

		// Joins the name parts with single spaces. For example, first "A", middle "", last "K"
		// gives "A K". First "" with middle "" gives just the last name. First "" with middle "B"
		// and last "K" takes the last branch and gives " B K".
		if (firstName.equals("") && middleName.equals("")) {
			fullName = lastName;
		} else if (middleName.equals("")) {
			fullName = firstName + " " + lastName;
		} else {
			fullName = firstName + " " + middleName + " " + lastName;
		}
	}

	@Override
	public void onClick(View v) {

		// Reads the number on every tap, so an edit made after a failed attempt is used by the
		// next request.
		if (v.getId() == R.id.button_OTP_Request) {
			aadhaarNo = aadhaarInput.getText().toString();
			System.out.println("update aadhaar No:-" + aadhaarNo);
			boolean flag = true;
			// Only the trimmed length is checked here. aadhaarNo keeps the text as typed, spaces
			// included, and that text is what the tasks send.
			if (aadhaarNo.trim().length() != 12) {
				aadhaarInput.setError("Enter Correct Aadhaar Number");
				flag = false;
			}
			// When the check fails, flag is false, so the field shows its error and neither task
			// starts.
			if ("Auth_success".equalsIgnoreCase(authStatus) && flag) {
				new EkycOtpRequestTask().execute();
			} else if (flag) {
				new UpdateDetailsTask().execute();

			}
		}
	}

	/**
	 * Saves the entered Aadhaar number against appNo through updatekyc. Only after that save
	 * succeeds does it move on to reverse authentication.
	 */
	public class UpdateDetailsTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(), "",
					" Update Details Please Wait...");

		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				// The capacity of 5 is only an initial size; two pairs are added.
				List<NameValuePair> values = new ArrayList<NameValuePair>(5);
				values.add(new BasicNameValuePair("appno", appNo));
				values.add(new BasicNameValuePair("aadhaarno", aadhaarNo));

				updateResponse = new JsonResponse(new HttpPoster(getActivity()).post(
						"https://service.example/mobappConnect/updatekyc", values));

				// Any exception from the post, the parse or this read lands in the catch. The
				// catch sets updateStatus to "", which makes onPostExecute show the toast.
				updateStatus = updateResponse.getString("updated");

			} catch (Exception exception) {
				updateStatus = "";
				exception.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {

			super.onPostExecute(aVoid);

			progressDialog.dismiss();
			// updateStatus is not cleared before the request. A failed post clears it, and only
			// "success" in any case moves on to ReverseAuthTask.
			if ("success".equalsIgnoreCase(updateStatus)) {
				new ReverseAuthTask().execute();
			} else {
				Toast.makeText(getActivity(),
						"Update failuer please try after somtime",
						Toast.LENGTH_LONG).show();

			}
		}
	}

	/**
	 * Asks the service for the Aadhaar authentication result of appNo. The reply fields chosen
	 * here drive every branch of onPostExecute.
	 */
	public class ReverseAuthTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(), "",
					" Please Wait...");

		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				status = "";
				details = "";
				errorCode = "";
				authType = "";
				paymentRefundStatus = "";
				List<NameValuePair> values = new ArrayList<NameValuePair>(3);
				values.add(new BasicNameValuePair("appNo", appNo));
				// Only a leading "MC" selects ECSF here, while the dialogs below route on "MC"
				// anywhere in appNo. An appNo shorter than two characters throws here. Status was
				// cleared above, so onPostExecute then acts on an empty status.
				if ("MC".equals(appNo.substring(0, 2))) {
					values.add(new BasicNameValuePair("formType", "ECSF"));
				} else {
					values.add(new BasicNameValuePair("formType", "EPAN"));
				}

				String xmlResponse = new HttpPoster(getActivity()).post(
						"https://service.example/mobappConnect/reverseAuth", values);

				// The reply text is parsed by JsonResponse even though the variable is named
				// xmlResponse. If one read throws, the fields after it keep the values cleared
				// above. For example, a failure on errCode leaves status and details set, while
				// authType and paymentRefundStatus stay "".
				JsonResponse jsonResponse = new JsonResponse(xmlResponse);
				status = jsonResponse.getString(KEY_STATUS_AUTH);
				details = jsonResponse.getString(KEY_DETAILS_AUTH);
				errorCode = jsonResponse.getString("errCode");
				authType = jsonResponse.getString(KEY_AUTHTYPE_AUTH);
				nameMatchValue = jsonResponse.getString("nameMatchValue");
				paymentRefundStatus = jsonResponse.getString("pymntRfndSts");

			} catch (Exception exception) {
				System.out.println("Exception in Aadhaar  auth update task>>"
						+ exception);
			}

			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {

			super.onPostExecute(aVoid);

			progressDialog.dismiss();
			// These fields are cleared at the start of each run. If this run failed before
			// parsing, status is "" which ends in showFinishDialog.
			if (status.equals("Y")) {
				if ("2".equalsIgnoreCase(authType)) {

					new EkycOtpRequestTask().execute();

				} else if ("3".equalsIgnoreCase(authType)) {
					showAuthTypeDialog(
							getResources().getString(
									R.string.ekyc_auth_type3),
							authDialogTitle);
				} else if ("6".equalsIgnoreCase(authType)) {
					showAuthTypeDialog(
							getResources()
									.getString(R.string.ekyc_auth_type6),
							authDialogTitle);
				} else if ("7".equalsIgnoreCase(authType)) {
					showAuthTypeDialog(
							getResources().getString(R.string.ekyc_surname),
							authDialogTitle);
				}

			} else {
				// In this branch the match on "MC" ignores case and looks anywhere in appNo, so
				// "xmc1" counts too. authType "2" selects ekyc_unsuccessful. Every other value,
				// including "" after a failed read, selects ekyc_unsuccess_aadhaar. All of these
				// calls pass "Y" as the father's-proof option.
				if (status.equals("N") && "N".equals(paymentRefundStatus)) {

					if (appNo.toString().toUpperCase()
							.contains("MC".toUpperCase())) {
						if ("2".equalsIgnoreCase(authType)) {
							showFthProofDialog(
									appNo,
									"Y",
									getResources()
											.getString(
													R.string.ekyc_unsuccessful));

						} else if ("3".equalsIgnoreCase(authType)) {
							showFthProofDialog(
									appNo,
									"Y",
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else if ("6".equalsIgnoreCase(authType)) {
							showFthProofDialog(
									appNo,
									"Y",
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else if ("7".equalsIgnoreCase(authType)) {
							showFthProofDialog(
									appNo,
									"Y",
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else if ("R".equalsIgnoreCase(authType)) {
							showFthProofDialog(
									appNo,
									"Y",
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));

						} else {
							showFthProofDialog(
									appNo,
									"Y",
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						}
					} else {
						// Same message choice as the MC branch, but the dialog leads to
						// EkycAddressFragment instead of EkycAddressFragment2.
						if ("2".equalsIgnoreCase(authType)) {
							showPhysicalApplicationDialog(appNo,
									getResources()
											.getString(
													R.string.ekyc_unsuccessful));

						} else if ("3".equalsIgnoreCase(authType)) {
							showPhysicalApplicationDialog(appNo,
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else if ("6".equalsIgnoreCase(authType)) {
							showPhysicalApplicationDialog(appNo,
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else if ("7".equalsIgnoreCase(authType)) {
							showPhysicalApplicationDialog(appNo,
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else if ("R".equalsIgnoreCase(authType)) {
							showPhysicalApplicationDialog(appNo,
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						} else {
							showPhysicalApplicationDialog(appNo,
									getResources()
											.getString(
													R.string.ekyc_unsuccess_aadhaar));
						}
					}

				} else {
					// A refund status of "Y" shows errorCode, not details, as the refund message,
					// and OK in that dialog finishes the activity.
					if (status.equals("N") && "Y".equals(paymentRefundStatus)) {
						showRefundDialog(errorCode);
					} else {
						// The message is joined with no separators. For example, status "E",
						// details "D", errorCode "C" and authType "2" give "Your Aadhaar
						// authentication  :StatusEDetails : DError : CAuth Type2".
						if (status.equals("E")) {
							showRetryAuthDialog(
									authMessagePrefix + "Status" + status
											+ "Details : " + details
											+ "Error : " + errorCode
											+ "Auth Type" + authType,
									authDialogTitle);

						} else {
							// Also reached when the status is "N" and paymentRefundStatus is
							// neither "N" nor "Y". With details "" and errorCode "", the message
							// is just "  ,  ".
							showFinishDialog(details + "  ,  " + errorCode,
									authDialogTitle);
						}

					}
				}
			}
		}
	}

	/**
	 * Asks for the OTP after the OTP request succeeded. The submission itself is handled by
	 * OtpConfirmListener, not by the builder's listener.
	 */
	public final void showOtpDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("e-KYC REQUEST");
		builder.setMessage("Enter OTP For Esign Request");

		final EditText otpInput = new EditText(getActivity());

		// The number input type brings up a numeric keyboard, and LengthFilter stops input at 6
		// characters. setFilters replaces any filters the field had, so both filters must be
		// listed together.
		otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		otpInput.setMaxEms(6);
		otpInput.setHint("Enter OTP");
		otpInput.setBackgroundResource(R.color.lavender);
		InputFilter[] filterof = { new InputFilter.AllCaps(),
				new InputFilter.LengthFilter(6) };
		otpInput.setFilters(filterof);
		builder.setView(otpInput);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.setNegativeButton("CANCEL",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling starts no request, and otpCounter is unchanged. A new OTP
						// dialog only appears after another OTP request succeeds.
						dialog.cancel();
					}
				});

		AlertDialog otpDialog = builder.create();
		// With both flags false, the back key and outside taps do nothing. The dialog closes only
		// through CANCEL or through handleStatus.
		otpDialog.setCancelable(false);
		otpDialog.setCanceledOnTouchOutside(false);
		otpDialog.show();
		// The listener is set after show() so the dialog stays open when the OTP is rejected
		Button positiveButton = otpDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// The listener keeps the dialog and the field so that, once a request finishes, it can
		// close the dialog or set an error on the field.
		positiveButton.setOnClickListener(new OtpConfirmListener(otpDialog, otpInput));
	}

	/**
	 * Builds a 10-character string, one nextInt(10) digit (0 to 9) per pass. Because the result is
	 * a string, leading zeros stay; digits 0,4,7,... give "047...". A new id is made for each OTP
	 * and e-KYC request.
	 */
	public final String generateTxnId() {
		Random rand = new Random();
		String txnId = "";
		for (int i = 0; i < 10; i++) {
			txnId = txnId + Integer.toString(rand.nextInt(10));
		}
		return txnId;
	}

	/**
	 * Not cancelable, so OK is the only way out, and it finishes the hosting activity as well as
	 * closing the dialog.
	 */
	public final void showFinishDialog(String message, String title) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder.setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	/**
	 * Same finish-on-OK behaviour as showFinishDialog, under a fixed title. Callers pass
	 * errorCode, requestDetails or pdfDetails as the message.
	 */
	public final void showRefundDialog(String message) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder.setTitle("Payment Refund Status")
				.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	/**
	 * "Try Again" always starts a new OTP request, whichever step failed. An "E" from a PDF task
	 * therefore leads to a fresh OTP and a new dialog, not a resend of the old OTP. "OK" only
	 * closes the dialog and leaves this fragment on screen.
	 */
	public final void showRetryDialog(String message, String title) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Try Again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								new EkycOtpRequestTask().execute();
							}
						}).setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	/**
	 * "Try Again" reruns ReverseAuthTask alone; the updatekyc step is not repeated. "OK" leaves
	 * the user on this screen.
	 */
	public final void showRetryAuthDialog(String message, String title) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Try Again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								new ReverseAuthTask().execute();
							}
						}).setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	/**
	 * Shows the e-KYC error dialog that leads to the details for a physical
	 * application.
	 */
	public final void showPhysicalApplicationDialog(String appNo,
			final String message) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder
				.setTitle("e-KYC ERROR")
				.setMessage(
						message
								+ " \n Press OK to enter required details for submission of physical application")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						nextFragment = new EkycAddressFragment();
						Bundle arg = new Bundle();
						// Reads the fragment's field through EkycAuthFragment.this, not the
						// parameter of the same name. Every caller passes that same field, so both
						// hold the same value.
						arg.putString("appno_ekyc", EkycAuthFragment.this.appNo.toString());
						arg.putString("authstatus", authStatus);
						nextFragment.setArguments(arg);
						// replace(getId(), ...) swaps the fragment inside the container that holds
						// this one. No back-stack entry is added, so the back key does not return
						// here.
						getFragmentManager()
								.beginTransaction()
								.replace(getId(), nextFragment,
										"ekyc_Fragment").commit();
						dialog.dismiss();

					}
				});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	/**
	 * Shows the e-KYC error dialog that leads to the details for a physical
	 * application of an MC number, passing the father's-name proof option along.
	 */
	public final void showFthProofDialog(final String appNo,
			final String fatherProofFlag, final String message) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder
				.setTitle("e-KYC ERROR")
				.setMessage(
						message
								+ "\n  Press OK to enter required details for submission of physical application")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Unlike showPhysicalApplicationDialog, this passes no authstatus
						// argument, and it dismisses the dialog before replacing the fragment.
						nextFragment = new EkycAddressFragment2();
						Bundle arg = new Bundle();
						arg.putString("appno_ekyc", appNo);
						// The option ("Y" from every caller) shows the father's-name proof row.
						arg.putString("fthprof_ekyc", fatherProofFlag);
						nextFragment.setArguments(arg);
						getFragmentManager()
								.beginTransaction()
								.replace(getId(), nextFragment,
										"ekyc_Fragment").commit();

					}
				});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	public final void showAuthTypeDialog(final String message, String title) {
		AlertDialog.Builder msgDialogBuilder = new AlertDialog.Builder(
				getActivity());
		msgDialogBuilder.setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// authType is the field's value when OK is pressed, which is the value
						// from the latest ReverseAuthTask. The message is the string the caller
						// chose for that type.
						Fragment frag;

						System.out.println(message + "type:" + authType);
						System.out.println("csf_appno  in alert= " + appNo);
						// Same case-insensitive "MC" test as the other dialogs. It picks the
						// EKYC_CSF or EKYC_PAN address screen, and both are added without a tag.
						if (appNo.toString().toUpperCase()
								.contains("MC".toUpperCase())) {
							frag = new PanEkycAddressFragment();
							Bundle arg = new Bundle();
							arg.putString("app_type", "EKYC_CSF");
							arg.putString("appno", appNo);
							arg.putString("auth_type_msg", message);
							arg.putString("auth_type", authType);
							frag.setArguments(arg);
							getFragmentManager().beginTransaction()
									.replace(getId(), frag)
									.commit();
						} else {
							frag = new PanEkycAddressFragment2();
							Bundle arg = new Bundle();
							arg.putString("app_type", "EKYC_PAN");
							arg.putString("appno", appNo);
							arg.putString("auth_type_msg", message);
							arg.putString("auth_type", authType);
							frag.setArguments(arg);
							getFragmentManager().beginTransaction()
									.replace(getId(), frag)
									.commit();
						}
						dialog.dismiss();

					}
				});
		AlertDialog msgDialog = msgDialogBuilder.create();
		msgDialog.show();
	}

	/**
	 * Asks the service to send an OTP for the typed Aadhaar number. A reply of "Y" with details of
	 * exactly "SUCCESS", both compared with case, opens the OTP dialog.
	 */
	public class EkycOtpRequestTask extends AsyncTask<Void, Void, Void> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(), "",
					" Go eKYC OTP Please Wait...");

		}

		@SuppressLint("NewApi")
		@Override
		public Void doInBackground(Void... params) {
			try {
				String txnId = generateTxnId();
				List<NameValuePair> values = new ArrayList<NameValuePair>(5);
				values.add(new BasicNameValuePair("appNo", appNo));
				values.add(new BasicNameValuePair("dmtxnId", txnId));
				// The uidNo key carries aadhaarNo, the number typed or confirmed in the field, not
				// the uidNo argument.
				values.add(new BasicNameValuePair("uidNo", aadhaarNo));
				String xmlResponse = new HttpPoster(getActivity()).post(
						"https://service.example/mobappConnect/eKycotpRequest", values);
				JsonResponse jsonResponse = new JsonResponse(xmlResponse);
				requestStatus = jsonResponse.getString(KEY_STATUS_AUTH);
				requestDetails = jsonResponse.getString(KEY_DETAILS_AUTH);
				requestErrorCode = jsonResponse.getString("errCode");
			} catch (Exception exception) {
				exception.printStackTrace();
				requestStatus = "";
			}

			return null;
		}

		@Override
		public void onPostExecute(Void aVoid) {

			super.onPostExecute(aVoid);

			progressDialog.dismiss();

			if ("Y".equals(requestStatus) && "SUCCESS".equals(requestDetails)) {

				showOtpDialog();

			} else {

				// "E" offers a retry of this same request. "N" and "R" show the refund dialog,
				// whose OK finishes the activity.
				if (requestStatus.equals("E")) {
					showRetryDialog("Status" + requestStatus + "Details"
							+ requestDetails, "OTP Request in e-KYC");

				} else if (requestStatus.equals("N")
						|| requestStatus.equals("R")) {
					showRefundDialog(requestDetails);
				}

			}

		}

	}

	/**
	 * Submits the OTP for a non-MC application. On "Y" it writes the returned PDF to the cache
	 * directory and opens PanEkycFragment.
	 */
	public class PanEkycRequestTask extends AsyncTask<Void, Void, String> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(), "",
					" Generating PDF files Please Wait...");
			// Runs on the main thread before the post, so the counter sent and the counter
			// handleStatus later reads are the same value.
			otpCounter = otpCounter + 1;
			pdfStatus = "";
		}

		@SuppressLint("NewApi")
		@Override
		public String doInBackground(Void... params) {
			try {
				String txnId = generateTxnId();
				List<NameValuePair> values = new ArrayList<NameValuePair>(5);
				values.add(new BasicNameValuePair("appNo", appNo));
				values.add(new BasicNameValuePair("dmtxnId", txnId));
				values.add(new BasicNameValuePair("ekyc_otp", enteredOtp));
				values.add(new BasicNameValuePair("otp_cntr", String
						.valueOf(otpCounter)));

				String xmlResponse = new HttpPoster(getActivity()).post(
						"https://service.example/mobappConnect/eKycRequest", values);
				pdfResponse = new JsonResponse(xmlResponse);
				pdfStatus = pdfResponse.getString(KEY_STATUS_AUTH);
				pdfDetails = pdfResponse.getString(KEY_DETAILS_AUTH);
				pdfErrorCode = pdfResponse.getString("errCode");

				if ("Y".equals(pdfStatus)) {
					// Produces <cacheDir>/PAN_eKYC.pdf. The false flag truncates the file, so each
					// successful reply overwrites the previous PDF.
					String filePath = getActivity().getCacheDir() + "/";
					File dir = new File(filePath);
					File file = new File(dir, "PAN_eKYC" + ".pdf");
					// eKycPdf is expected as Base64 text and is decoded with option 0 of the iText
					// codec before being written as raw bytes.
					byte[] pdf = Base64.decode(
							(pdfResponse.getString("eKycPdf")), 0);
					FileOutputStream out = new FileOutputStream(
							file, false);
					out.write(pdf);
					out.flush();
					out.close();
				}

			} catch (Exception exception) {
				exception.printStackTrace();
			}

			// Returns the field, not a local value. It is cleared in onPreExecute, so if the post
			// or parsing throws before the status is read, the caller sees an empty status.
			return pdfStatus;
		}

		@Override
		public void onPostExecute(String aVoid) {

			super.onPostExecute(aVoid);

			progressDialog.dismiss();
			try {
				// pdfResponse is set here because pdfStatus only becomes "Y" after the reply was
				// parsed during this run.
				if ("Y".equals(pdfStatus)) {
					String name = pdfResponse.getString("name");
					String uid = pdfResponse.getString("uidno");
					nextFragment = new PanEkycFragment();
					Bundle arg = new Bundle();
					arg.putString("app_Number", appNo.toString());
					arg.putString("nameoncard", name);
					arg.putString("uidno", uid);
					nextFragment.setArguments(arg);
					getFragmentManager()
							.beginTransaction()
							.replace(getId(), nextFragment,
									"ekycesign_Fragment").commit();
				} else if ("N".equals(pdfStatus) || "R".equals(pdfStatus)) {
					// An "N" or "R" without "S-100" shows no dialog here. For "N", handleStatus in
					// OtpConfirmListener then marks the OTP field.
					if ("S-100".equalsIgnoreCase(pdfErrorCode)) {

						showRefundDialog(pdfDetails);

					}

				} else if ("E".equals(pdfStatus)) {

					showRetryDialog("Status " + pdfStatus + " Details "
							+ pdfDetails, "e-KYC Request in e-KYC");
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}
			System.out.println("post execute" + otpCounter);
		}

	}

	/**
	 * The MC counterpart of PanEkycRequestTask. It posts to eKycRequestcsf, writes CSF_eKYC.pdf,
	 * and also passes three proof descriptions to EsignDocumentFragment.
	 */
	public class CsfEkycRequestTask extends AsyncTask<Void, Void, String> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			progressDialog = ProgressDialog.show(getActivity(), "",
					" Generating PDF files Please Wait...");
			// Shares otpCounter with PanEkycRequestTask, so the attempt count continues across
			// both tasks.
			otpCounter = otpCounter + 1;
			pdfStatus = "";
		}

		@SuppressLint("NewApi")
		@Override
		public String doInBackground(Void... params) {
			try {
				String txnId = generateTxnId();
				List<NameValuePair> values = new ArrayList<NameValuePair>(5);
				values.add(new BasicNameValuePair("appNo", appNo));
				values.add(new BasicNameValuePair("dmtxnId", txnId));
				values.add(new BasicNameValuePair("ekyc_otp", enteredOtp));
				values.add(new BasicNameValuePair("otp_cntr", String
						.valueOf(otpCounter)));
				String xmlResponse = new HttpPoster(getActivity()).post(
						"https://service.example/mobappConnect/eKycRequestcsf", values);

				pdfResponse = new JsonResponse(xmlResponse);
				pdfStatus = pdfResponse.getString(KEY_STATUS_AUTH);
				pdfDetails = pdfResponse.getString(KEY_DETAILS_AUTH);
				pdfErrorCode = pdfResponse.getString("errCode");
				if ("Y".equals(pdfStatus)) {

					String filePath = getActivity().getCacheDir() + "/";
					File dir = new File(filePath);
					// Written under the same cache directory as the PAN file, with its own name,
					// so one never overwrites the other.
					File file = new File(dir, "CSF_eKYC" + ".pdf");
					byte[] pdf = Base64.decode(
							(pdfResponse.getString("eKycPdf")), 0);
					FileOutputStream out = new FileOutputStream(
							file, false);
					out.write(pdf);
					out.flush();
					out.close();

				}

			} catch (Exception exception) {
				exception.printStackTrace();
			}

			return pdfStatus;
		}

		@Override
		public void onPostExecute(String aVoid) {

			super.onPostExecute(aVoid);

			progressDialog.dismiss();
			try {
				System.out.println("in post execute of ekycreq:"
						+ pdfStatus + "error" + pdfErrorCode + "details:"
						+ pdfDetails + "otpcounter" + otpCounter);
				if ("Y".equals(pdfStatus)) {
					String name = pdfResponse.getString("name");
					String uid = pdfResponse.getString("uidno");
					String panProof = pdfResponse.getString("panproof_des");
					// Unlike the other proof descriptions, this one is also kept in the
					// fthProofDesc field.
					fthProofDesc = pdfResponse.getString("fthproof_des");
					String changeNameProof = pdfResponse
							.getString("chngnmproof_des");
					System.out
							.println("GeneKYCPDFTaskCSF.onPostExecute panproof_ekyc"
									+ panProof);

					System.out
							.println("GeneKYCPDFTaskCSF.onPostExecute fthprof_ekyc"
									+ fthProofDesc);

					System.out
							.println("GeneKYCPDFTaskCSF.onPostExecute changeNmprof_ekyc"
									+ changeNameProof);

					nextFragment = new EsignDocumentFragment();
					Bundle arg = new Bundle();
					arg.putString("app_Number", appNo);
					arg.putString("nameoncard", name);
					arg.putString("uidno", uid);
					arg.putString("changeNmProof_ekyc", changeNameProof);
					arg.putString("panproof_ekyc", panProof);
					arg.putString("fthprof_ekyc", fthProofDesc);
					nextFragment.setArguments(arg);
					getFragmentManager()
							.beginTransaction()
							.replace(getId(), nextFragment,
									"ekycesign_Fragment").commit();
				} else if ("N".equals(pdfStatus) || "R".equals(pdfStatus)) {
					if ("S-100".equalsIgnoreCase(pdfErrorCode)) {

						showRefundDialog(pdfDetails);

					}

				} else if ("E".equals(pdfStatus)) {

					showRetryDialog("Status" + pdfStatus + "Details"
							+ pdfDetails, "e-KYC Request in e-KYC");
				}

			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

	}

	/**
	 * Handles the OTP dialog's OK button. It starts the matching PDF task and then decides from
	 * the result whether the dialog closes.
	 */
	public class OtpConfirmListener implements View.OnClickListener {
		public final Dialog otpDialog;
		public final EditText otpInput;

		public OtpConfirmListener(AlertDialog alertDialog, EditText otpInput) {
			this.otpDialog = alertDialog;
			this.otpInput = otpInput;
		}

		@Override
		public void onClick(View view) {
			// No length check here: fewer than six digits are sent exactly as typed.
			enteredOtp = otpInput.getEditableText().toString();
			// Chooses the task with the same case-insensitive "MC" test the dialogs use.
			if (appNo.toUpperCase().contains("MC".toUpperCase())) {
				// The status below is the pdfStatus value the request task produced. It is
				// handled in the task's onPostExecute, so the main thread is not blocked.
				new CsfEkycRequestTask() {
					@Override
					public void onPostExecute(String result) {
						super.onPostExecute(result);
						// Runs after the parent's onPostExecute. On "Y" the next fragment has
						// already been committed by the time the OTP dialog closes.
						handleStatus(result);
					}
				}.execute();
			} else {
				new PanEkycRequestTask() {
					@Override
					public void onPostExecute(String result) {
						super.onPostExecute(result);
						handleStatus(result);
					}
				}.execute();
			}
		}

		/**
		 * Only "Y" and "N" change the dialog. "E", "R" and "" leave it open with no field error,
		 * although "E" also shows the retry dialog from the task.
		 */
		private void handleStatus(String status) {
			System.out.println("eKycOtpListener.onClick:" + status);
			System.out.println("status in otp listiner" + status);
			if ("Y".equals(status)) {
				otpDialog.dismiss();
			} else if ("N".equals(status)) {
				// otpCounter is raised in each request task's onPreExecute and is never reset, so
				// it counts every OTP submission in this fragment. The dialog closes on an "N" once
				// three submissions are reached, or as soon as the server reports S-100.
				if (otpCounter >= 3 || "S-100".equals(pdfErrorCode)) {
					otpDialog.dismiss();
				}
				// The error text receives the attempts left. With otpCounter 1 it shows "2", and
				// with 2 it shows "1". At 4 or more, Math.max keeps it at "0" instead of "-1".
				otpInput.setError(getResources().getString(R.string.otp_error,
						String.valueOf(Math.max(0, 3 - otpCounter))));
			}

		}
	}

}
