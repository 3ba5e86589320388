/*
 * Shows a PAN applicant's details, filled in from the fragment arguments, so they can be checked
 * against Aadhaar. On Continue it validates the names and the proof choices, then runs two
 * background steps in order. UpdateDbTask posts the edited fields and, on success, either opens
 * the e-sign screen at once or starts ReverseAuthTask. ReverseAuthTask's response status, auth
 * type and refund flag pick the next screen or dialog. The tasks and dialogs share instance
 * fields: the *Value fields filled by collectFormValues, the auth status and type from the
 * arguments or the last response, and the single progressDialog. populateFromArguments must run
 * after onViewCreated finds the views, and collectFormValues must run before UpdateDbTask starts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import com.raltalio.onlinepan.utils.FileHelper;

/**
 * Serves as the click listener for both the Continue and date-picker buttons, and as the date
 * listener of the picker it opens; onClick tells the two buttons apart by view id.
 */
public class PanAadhaarAuthFragment extends Fragment implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {
	EditText lastNameField, firstNameField, middleNameField, dobField,
			aadhaarNoField, nameOnCardField;
	Spinner genderSpinner, idProofSpinner, addProofSpinner, dobProofSpinner,
			offAddrProofSpinner;
	/**
	 * Each proof list starts as a one-slot array, whose slot onViewCreated fills with the document
	 * named in the arguments; populateFromArguments may first swap in the full list from the
	 * jsonobj argument.
	 */
	String[] idProofItems = new String[1];
	String[] addProofItems = new String[1];
	String[] dobProofItems = new String[1];
	/**
	 * Set to null by populateFromArguments when no office address proof was passed, which makes
	 * onViewCreated skip the adapter for its spinner.
	 */
	String[] offAddrProofItems = new String[1];
	LinearLayout officeAddrLayout;
	/**
	 * Shared by both tasks: each onPreExecute stores a new dialog here and each onPostExecute
	 * dismisses it, so the field holds only the latest dialog shown.
	 */
	ProgressDialog progressDialog;
	/**
	 * Application number from the arguments; it is sent to every endpoint and checked for the
	 * letters MC to choose the form type.
	 */
	String appNumber = "";
	Fragment nextFragment = null;
	/**
	 * Reset to empty in UpdateDbTask.onPreExecute, so a request that fails before this is set
	 * counts as not saved.
	 */
	String updateStatus = "";
	String defaultAuthType = "7";
	/**
	 * Form values copied from the views by collectFormValues just before UpdateDbTask runs; the
	 * tasks and the e-sign bundle read these fields, not the views.
	 */
	String lastNameValue = "", middleNameValue = "", firstNameValue = "";
	String nameOnCardValue = "", dobValue = "", genderValue = "";
	String aadhaarNoValue = "";
	String idProofValue = "", addProofValue = "", dobProofValue = "";
	String offAddrProofValue = "";
	/**
	 * Passed through unchanged from the arguments to the e-sign screen.
	 */
	String aadhaarName = "";
	String errorCode;
	/**
	 * Length of the date text seen by the last afterTextChanged call.
	 */
	private int textLength;
	/**
	 * Becomes true once the date text reaches ten characters, the full dd/MM/yyyy length.
	 */
	boolean dobComplete = false;
	/**
	 * Tracks whether the last key event on the date field was a delete key-down.
	 */
	boolean deleteKeyPressed = false;
	Button datePickerButton;
	String idProofDoc = "";
	String addProofDoc = "";
	String dobProofDoc = "";
	String offAddrProofDoc = "";             //office Address proof
	/**
	 * These start as the arguments' authStatus and authType, and ReverseAuthTask overwrites them
	 * with its response. Status Y with type 2 locks the form and sends Continue straight to
	 * e-sign.
	 */
	String authStatus = "";
	String authType = "";
	String dialogTitle = "Aadhaar Authentication";
	String authMessagePrefix = "Your Aadhaar authentication  :";
	/**
	 * Raw fields of the last reverse-auth response, which its onPostExecute reads to choose the
	 * outcome; any field the request did not reach keeps its earlier value.
	 */
	String status = "";
	String details = "";
	String errCode = "";
	String responseAuthType = "";
	String nameMatchValue = "";
	String paymentRefundStatus = "";

	/**
	 * Asks the server for the Aadhaar authentication result of appNumber, fetches the PDF, and
	 * routes the user by the returned status, auth type and refund flag.
	 */
	private class ReverseAuthTask extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			try {

				// Application numbers that contain MC in any case are sent as ECSF and all others
				// as EPAN; for example, ab12mc upper-cases to AB12MC and gives ECSF.
				String formType = "EPAN";
				if (appNumber.toUpperCase().contains("MC".toUpperCase())) {
					formType = "ECSF";
				}
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
				pairs.add(new BasicNameValuePair("appNo", appNumber));
				pairs.add(new BasicNameValuePair("formType", formType));
				String url = "https://service.example/mobappConnect/reverseAuth";

				// An HttpPoster is built with the activity before the static post call; the
				// instance itself is not kept.
				new HttpPoster(getActivity());
				String jsonString = HttpPoster.post(url, pairs);

				// JsonResponse wraps the reply text, and each getString below reads one field by
				// its key.
				JsonResponse jresp = new JsonResponse(jsonString);
				status = jresp.getString("status");
				details = jresp.getString("details");
				errCode = jresp.getString("errCode");
				responseAuthType = jresp.getString("authType");
				nameMatchValue = jresp.getString("nameMatchValue");
				paymentRefundStatus = jresp.getString("pymntRfndSts");
				// The PDF is fetched here, on the background thread, whatever status came back;
				// fetchPdf catches its own exceptions, so this call does not stop the two
				// assignments below.
				fetchPdf(appNumber, "N");
				// The response's status and type replace the ones from the arguments, so a later
				// UpdateDbTask run sees the new values.
				authStatus = status;
				authType = responseAuthType;

			} catch (Exception e) {
				// Any failure, including a parse error, leaves unassigned result fields at their
				// earlier values; on a first run status is still empty, so onPostExecute falls
				// through to the finish dialog.
				System.out
						.println("Exception in Aadhaar  auth update task>>" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			// With status Y, type 2 goes straight to e-sign with every form value, and types 3, 6
			// and 7 each show their own message before moving to the proof screen. Any other type
			// only closes the progress dialog and leaves this form shown.
			if (status.equals("Y")) {
				if ("2".equalsIgnoreCase(responseAuthType)) {
					// Keys such as app_Number, dobb, lname and genderf match those read in
					// populateFromArguments.
					nextFragment = new PanEsignFragment();
					Bundle mBundle = new Bundle();
					mBundle.putString("app_Number", appNumber);
					mBundle.putString("dobb", dobValue);
					mBundle.putString("lname", lastNameValue);
					mBundle.putString("fname", firstNameValue);
					mBundle.putString("mname", middleNameValue);
					mBundle.putString("nameoncard", nameOnCardValue);
					mBundle.putString("aadharnoS", aadhaarNoValue);
					mBundle.putString("genderf", genderValue);
					mBundle.putString("idproof", idProofValue);
					mBundle.putString("addproof", addProofValue);
					mBundle.putString("dobproof", dobProofValue);
					mBundle.putString("offAddrproof", offAddrProofValue);
					mBundle.putString("aadhaaar_name", aadhaarName);
					mBundle.putString("errorcode", errorCode);
					mBundle.putString("authStatus", authStatus);
					mBundle.putString("authType", authType);
					nextFragment.setArguments(mBundle);
					// Replaces this fragment in the pan_app_fragment_cont container; the
					// transaction is not added to the back stack.
					getActivity()
							.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.pan_app_fragment_cont, nextFragment,
									"Directesignfrg").commit();

				} else if ("3".equalsIgnoreCase(responseAuthType)) {
					showAuthResponseDialog(
							getResources().getString(
									R.string.bio_metric_auth_status_msg),
							dialogTitle);
				} else if ("6".equalsIgnoreCase(responseAuthType)) {
					showAuthResponseDialog(getResources().getString(
							R.string.otp_auth_status_msg), dialogTitle);
				} else if ("7".equalsIgnoreCase(responseAuthType)) {
					showAuthResponseDialog(getResources().getString(
							R.string.iris_auth_status_msg), dialogTitle);
				}

			} else if (status.equals("N") && "N".equals(paymentRefundStatus)) {

				// Status N with no refund sends the user down the physical-application path; only
				// type 2 gets the OTP wording, and every other type, including R and unknown ones,
				// gets the same none message.
				if ("2".equalsIgnoreCase(responseAuthType)) {
					showPhysicalApplicationDialog(appNumber, getResources()
							.getString(R.string.physical_app_msg_otp),
							dialogTitle);
				} else if ("3".equalsIgnoreCase(responseAuthType)) {
					showPhysicalApplicationDialog(appNumber, getResources()
							.getString(R.string.physical_app_msg_none),
							dialogTitle);
				} else if ("6".equalsIgnoreCase(responseAuthType)) {
					showPhysicalApplicationDialog(appNumber, getResources()
							.getString(R.string.physical_app_msg_none),
							dialogTitle);
				} else if ("7".equalsIgnoreCase(responseAuthType)) {
					showPhysicalApplicationDialog(appNumber, getResources()
							.getString(R.string.physical_app_msg_none),
							dialogTitle);
				} else if ("R".equalsIgnoreCase(responseAuthType)) {
					showPhysicalApplicationDialog(appNumber, getResources()
							.getString(R.string.physical_app_msg_none),
							dialogTitle);
				} else {
					showPhysicalApplicationDialog(appNumber, getResources()
							.getString(R.string.physical_app_msg_none),
							dialogTitle);
				}
			} else if (status.equals("N") && "Y".equals(paymentRefundStatus)) {

				// Status N with refund flag Y shows the server's details as the message, and OK
				// closes the activity.
				showRefundDialog(details);
			} else if (status.equals("E")) {
				// Status E shows the status, details, error code and auth type in one message and
				// offers Try Again, which reruns this task.
				showRetryDialog(
						authMessagePrefix + "Status" + status + "Details : "
								+ details + "Error : " + errCode
								+ "Auth Type" + responseAuthType, dialogTitle);
			} else {

				// Any other status, including an empty one after a failed request, shows the
				// details and error code and closes the activity on OK.
				showFinishDialog(details + "  ,  " + errCode, dialogTitle);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shows a fresh progress dialog in the shared field before the request; onPostExecute
			// dismisses it on every path.
			progressDialog = ProgressDialog
					.show(getActivity(), "", " Please Wait...");
		}
	}

	/**
	 * Saves the validated form fields on the server. It then either goes straight to e-sign, when
	 * already authenticated with type 2, or starts ReverseAuthTask to learn the authentication
	 * result.
	 */
	private class UpdateDbTask extends AsyncTask<Void, Void, Void> {
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			// Only encoding, I/O and JSON errors are caught. updateStatus then stays empty, and
			// onPostExecute tells the user the update failed and leaves the form open for another
			// try.
			try {

				// Ten fields are posted; gender and the office address proof are not among them.
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(10);
				pairs.add(new BasicNameValuePair("appNo", appNumber));
				pairs.add(new BasicNameValuePair("lstName", lastNameValue));
				pairs.add(new BasicNameValuePair("fstName", firstNameValue));
				pairs.add(new BasicNameValuePair("mdlName", middleNameValue));
				pairs.add(new BasicNameValuePair("adharNo", aadhaarNoValue));
				pairs.add(new BasicNameValuePair("iProof", idProofValue));
				pairs.add(new BasicNameValuePair("addProof", addProofValue));
				pairs.add(new BasicNameValuePair("dobProof", dobProofValue));
				pairs.add(new BasicNameValuePair("dob", dobValue));
				pairs.add(new BasicNameValuePair("nameOncard", nameOnCardValue));

				System.out.println("parm" + pairs.size());

				String url = "https://service.example/mobappConnect/UpdateDB";

				new HttpPoster(getActivity());
				String jsonString = HttpPoster.post(url, pairs);
				JsonResponse jresp = new JsonResponse(jsonString);
				// Only a value of success, in any case, counts as saved; anything else leaves the
				// form open with an error toast.
				updateStatus = jresp.getString("updated");
				if (updateStatus.equalsIgnoreCase("success")) {
					if ("Y".equalsIgnoreCase(authStatus)
							&& "2".equalsIgnoreCase(authType)) {
						// On the e-sign path the PDF is fetched here in the background, so it is
						// saved before onPostExecute opens the e-sign screen.
						fetchPdf(appNumber, "N");
					}

				}
				System.out.println("Response..." + updateStatus);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A successful save follows the same branch as doInBackground: status Y with type 2
			// opens e-sign, and anything else starts ReverseAuthTask, which shows its own progress
			// dialog.
			if (updateStatus.equalsIgnoreCase("success")) {
				if ("Y".equalsIgnoreCase(authStatus)
						&& "2".equalsIgnoreCase(authType)) {

					nextFragment = new PanEsignFragment();
					Bundle mBundle = new Bundle();
					mBundle.putString("app_Number", appNumber);
					mBundle.putString("dobb", dobValue);
					mBundle.putString("lname", lastNameValue);
					mBundle.putString("fname", firstNameValue);
					mBundle.putString("mname", middleNameValue);
					mBundle.putString("nameoncard", nameOnCardValue);
					mBundle.putString("aadharnoS", aadhaarNoValue);
					mBundle.putString("genderf", genderValue);
					mBundle.putString("idproof", idProofValue);
					mBundle.putString("addproof", addProofValue);
					mBundle.putString("dobproof", dobProofValue);
					mBundle.putString("offAddrproof", offAddrProofValue);
					mBundle.putString("aadhaaar_name", aadhaarName);
					mBundle.putString("errorcode", errorCode);
					mBundle.putString("authStatus", authStatus);
					mBundle.putString("authType", authType);
					nextFragment.setArguments(mBundle);
					getActivity()
							.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.pan_app_fragment_cont, nextFragment,
									"Directesignfrg").commit();
				} else {
					// Started from the UI thread after this task's dialog was dismissed above, so
					// the two progress dialogs never overlap.
					new ReverseAuthTask().execute();
				}
			} else {
				Toast.makeText(getActivity(),
						"Could not save your details. Please try again.",
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Cleared before every run so that a value from an earlier save cannot count as
			// success.
			updateStatus = "";
			progressDialog = ProgressDialog
					.show(getActivity(), "",
							" Update in Progress Please Wait...");
		}
	}

	/**
	 * Blocking dialog whose only button closes the hosting activity; setCancelable(false) means
	 * the back key cannot dismiss it.
	 */
	private void showFinishDialog(String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The appNumber parameter hides the field of the same name. OK opens CsfEditFragment with a
	 * PDF name built from it; for example, number A1 gives A1.pdf.
	 */
	private void showPhysicalApplicationDialog(final String appNumber,
			String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title)
				.setMessage(
						msg
								+ " \nPress OK to enter required details for submission of physical application")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Fragment nextFragment = new CsfEditFragment();

						Bundle mBundle = new Bundle();
						mBundle.putString("app_Number", appNumber);
						mBundle.putString("pdfname", appNumber + ".pdf");
						mBundle.putString("app_type", "PAN");
						nextFragment.setArguments(mBundle);

						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.pan_app_fragment_cont, nextFragment,
										"AuthFailedGenPdf").commit();
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows the refund details under a fixed title; OK finishes the activity.
	 */
	private void showRefundDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Payment Refund Status").setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Try Again reruns ReverseAuthTask with the same appNumber. OK only closes the dialog and
	 * leaves this form, so the user can press Continue again.
	 */
	private void showRetryDialog(String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(msg).setCancelable(false)
				.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
						new ReverseAuthTask().execute();
					}
				});
		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * OK opens PanProofFragment with the message shown and with responseAuthType as it reads at
	 * click time.
	 */
	private void showAuthResponseDialog(final String authTypeMsg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title).setMessage(authTypeMsg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Fragment nextFrag = new PanProofFragment();
						Bundle mBundle = new Bundle();
						mBundle.putString("app_type", "PAN");
						mBundle.putString("appno", appNumber);
						mBundle.putString("auth_type_msg", authTypeMsg);
						mBundle.putString("auth_type", responseAuthType);
						nextFrag.setArguments(mBundle);
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.pan_app_fragment_cont, nextFrag,
										"AadhaarAuthResponse").commit();
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Posts the application number and the email flag, then hands the base64 EncdPdf string to
	 * FileHelper.saveBase64Pdf with a flag that is true only when isEmail is Y. It makes a
	 * blocking network call and is only called from doInBackground; any exception is printed and
	 * dropped.
	 */
	private void fetchPdf(String appno, String isEmail) {
		System.out.println("appno" + appno + isEmail);
		String jsonString = null;
		try {

			List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);

			pairs.add(new BasicNameValuePair("appNumberp", appno));
			pairs.add(new BasicNameValuePair("isemail", isEmail));

			String url = "https://service.example/mobappConnect/GeneratePdf";

			new HttpPoster(getActivity());
			jsonString = HttpPoster.post(url, pairs);

			// Stores the response in the jresp field declared below, unlike the two tasks, which
			// use local variables.
			jresp = new JsonResponse(jsonString);

			String encdpdf = jresp.getString("EncdPdf");

			// The file name is PAN.pdf for every application number.
			FileHelper.saveBase64Pdf(getActivity(), "PAN" + ".pdf", encdpdf,
					"Y".equalsIgnoreCase(isEmail));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Holds the last GeneratePdf response; only fetchPdf writes it.
	 */
	JsonResponse jresp;

	/**
	 * docName is appended directly, so callers pass it with a leading space, as in ' Id Proof'.
	 */
	private void showDocumentWarning(String docName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("WARNING");

		builder.setMessage("Please select AADHAAR document as" + docName)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

		alert.getWindow().getAttributes();

		// The message view is looked up after show(), once the dialog's views exist, and its text
		// is enlarged to 16sp.
		TextView tv = (TextView) alert.findViewById(android.R.id.message);
		tv.setTextSize(16);
	}

	@Override
	public void onClick(View v) {
		// Runs every check in turn without stopping, so each invalid field gets its own error.
		// flag ends true only if none of them failed, and only then are the values collected and
		// UpdateDbTask started.
		if (v.getId() == R.id.aadh_continue_btn) {
			boolean flag = true;
			String[] nameSuffixArray = getResources().getStringArray(
					R.array.nameEndArray);
			// The field is trimmed and runs of spaces are collapsed to one before validation, and
			// the cleaned text is written back, so what is saved matches what was checked.
			if (!lastNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				lastNameField.setText(lastNameField.getText().toString().trim()
						.replaceAll(" +", " "));

				// Allows three to twenty-five upper-case letters, apostrophes or spaces. With two
				// or more words, each nameEndArray entry is checked against the words from left to
				// right. The scan stops at the first word equal to the entry (count 2), or, while
				// count is not 2, at the first one- or two-letter word (count 3 or 4). Once count
				// is 2 it no longer changes, so it wins over later entries.
				if (lastNameField.getText().toString()
						.matches("^[A-Z' ]{3,25}$")) {
					String words[] = lastNameField.getText().toString()
							.split("\\s+");
					System.out.println("length of words " + words.length);
					if (words.length >= 2) {
						int count = 1;
						for (String endname : nameSuffixArray) {
							flag = true;
							for (int i = 0; i < words.length; i++) {
								if (endname.equals(words[i])) {
									count = 2;
									break;
								} else if (words[i].length() == 1 && count != 2) {
									count = 3;
									break;
								} else if (words[i].length() == 2 && count != 2) {
									count = 4;
									break;
								}
								System.out.println(endname);
							}
						}
						// For example, RAM K, with no entry equal to K, stops at K and gives count
						// 3 and the initials error. Any word equal to an entry gives count 2, and
						// an empty nameEndArray leaves count at 1 with no error.
						if (count == 2) {
							lastNameField
									.setError("With Two charactor Name no additional word is accepted in the same field");
							flag = false;
						} else if (count == 3) {
							lastNameField.setError("Intials are not allowed");
							flag = false;
						} else if (count == 4) {
							lastNameField.setError("Intials are not allowed");
							flag = false;
						}
					}
				} else if (lastNameField.getText().toString()
						.matches("^[A-Z' ]{1,2}$")) {
					boolean matchValue = true;

					for (String middleName : nameSuffixArray) {
						if (middleName
								.equals(lastNameField.getText().toString())) {
							matchValue = false;
							break;
						}
						System.out.println(middleName);
					}

					if (matchValue) {
						lastNameField.setError("Enter Valid Last name");
						flag = false;
					}
				} else {
					// Anything outside both patterns, such as lower-case letters, digits or more
					// than 25 characters, is rejected here.
					lastNameField.setError("Enter Valid Last name");
					flag = false;
				}

				// Company-style words are accepted only as 'Limited' or 'Private Limited'
				String[] companyWords = { "Private", "Pvt Ltd", "Private Ltd",
						"Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd",
						"PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd" };
				boolean companyWordFound = false;
				int companyWordIndex = 0;
				// The first company word found, compared case-insensitively, is named in the
				// error, and text that contains limited anywhere is exempt. For example, SHARMA
				// PVT LTD lower-cased contains pvt ltd at index 1, has no limited, and gets 'Pvt
				// Ltd is not allowed'.
				for (int i = 0; i < companyWords.length; i++) {
					if (lastNameField.getText().toString().toLowerCase()
							.contains(companyWords[i].toLowerCase())) {
						companyWordFound = true;
						companyWordIndex = i;
						break;
					}
				}
				if (!lastNameField.getText().toString().toLowerCase()
						.contains("Limited".toLowerCase())
						&& !lastNameField.getText().toString().toLowerCase()
								.contains("Private Limited".toLowerCase())
						&& companyWordFound) {
					lastNameField.setError(companyWords[companyWordIndex]
							+ " is not allowed. It should be 'Limited' or 'Private Limited' only.");
					flag = false;
				}
			} else {
				// Last name is required.
				lastNameField.setError("Last name cannot be empty");
				flag = false;
			}

			if (!firstNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				firstNameField
						.setText(firstNameField.getText().toString().trim()
								.replaceAll(" +", " "));

				// First name follows the same rules as last name, except that apostrophes are not
				// allowed.
				if (firstNameField.getText().toString()
						.matches("^[A-Z ]{3,25}$")) {
					String words[] = firstNameField.getText().toString()
							.split("\\s+");
					System.out.println("length of words " + words.length);

					if (words.length >= 2) {
						int count = 1;

						for (String endname : nameSuffixArray) {
							for (int i = 0; i < words.length; i++) {
								if (endname.equals(words[i])) {
									count = 2;
									break;
								} else if (words[i].length() == 1 && count != 2) {
									count = 3;
									break;
								} else if (words[i].length() == 2 && count != 2) {
									count = 4;
									break;
								}
								System.out.println(endname);
							}
						}
						if (!(count == 1)) {
							if (count == 2) {
								firstNameField
										.setError("With Two charactor Name no additional word is accepted in the same field");
								flag = false;
							} else if (count == 3) {
								firstNameField
										.setError("Intials are not allowed");
								flag = false;
							} else if (count == 4) {
								firstNameField
										.setError("Intials are not allowed");
								flag = false;
							}
						}
					}
				} else if (firstNameField.getText().toString()
						.matches("^[A-Z ]{1,2}$")) {
					boolean matchValue = true;

					for (String middleName : nameSuffixArray) {
						if (middleName.equals(firstNameField.getText()
								.toString())) {
							matchValue = false;
							break;
						}
						System.out.println(middleName);
					}

					if (matchValue) {
						firstNameField.setError("Enter Valid First name");
						flag = false;
					}
				} else {
					firstNameField.setError("Enter Valid First name");
					flag = false;
				}

				String[] companyWords = { "Private", "Pvt Ltd", "Private Ltd",
						"Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd",
						"PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd" };
				boolean companyWordFound = false;
				int companyWordIndex = 0;
				for (int i = 0; i < companyWords.length; i++) {
					if (firstNameField.getText().toString().toLowerCase()
							.contains(companyWords[i].toLowerCase())) {
						companyWordFound = true;
						companyWordIndex = i;
						break;
					}
				}
				if (!firstNameField.getText().toString().toLowerCase()
						.contains("Limited".toLowerCase())
						&& !firstNameField.getText().toString().toLowerCase()
								.contains("Private Limited".toLowerCase())
						&& companyWordFound) {
					firstNameField.setError(companyWords[companyWordIndex]
							+ " is not allowed. It should be 'Limited' or 'Private Limited' only.");
					flag = false;
				}

			} else if (!middleNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				// An empty first name is rejected only when a middle name is given; with both
				// empty, the form can continue without a first name.
				firstNameField.setError("First name cannot be empty!");
				flag = false;
			}

			// Middle name allows one to twenty-five upper-case letters or spaces, with no initials
			// or suffix checks, but it gets the same company-word check.
			if (!middleNameField.getText().toString().trim()
					.equalsIgnoreCase("")) {
				middleNameField.setText(middleNameField.getText().toString()
						.trim().replaceAll(" +", " "));

				if (!middleNameField.getText().toString()
						.matches("^[A-Z ]{1,25}$")) {
					middleNameField.setError("Enter Valid Middle name");
					flag = false;
				}

				String[] companyWords = { "Private", "Pvt Ltd", "Private Ltd",
						"Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd",
						"PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd" };
				boolean companyWordFound = false;
				int companyWordIndex = 0;
				for (int i = 0; i < companyWords.length; i++) {
					if (middleNameField.getText().toString().toLowerCase()
							.contains(companyWords[i].toLowerCase())) {
						companyWordFound = true;
						companyWordIndex = i;
						break;
					}
				}
				if (!middleNameField.getText().toString().toLowerCase()
						.contains("Limited".toLowerCase())
						&& !middleNameField.getText().toString().toLowerCase()
								.contains("Private Limited".toLowerCase())
						&& companyWordFound) {
					middleNameField.setError(companyWords[companyWordIndex]
							+ "is not allowed. It should be 'Limited' or 'Private Limited' only.");
					flag = false;
				}
			}

			// Only the first failing proof check applies. ID proof and DOB proof must each be
			// exactly the Aadhaar copy entry, or a warning is shown; an address proof still at
			// Please Select blocks without a message.
			if (!"AADHAAR Card issued by UIDAI (In Copy)".equals(
					idProofSpinner.getSelectedItem().toString())) {
				showDocumentWarning(" Id Proof");

				flag = false;
			} else if (!"AADHAAR Card issued by UIDAI (In Copy)"
					.equals(dobProofSpinner.getSelectedItem().toString())) {
				showDocumentWarning(" DOB Proof");
				flag = false;
			} else if ("Please Select"
					.equalsIgnoreCase(addProofSpinner.getSelectedItem()
							.toString())) {
				flag = false;
			}
			if (flag) {

				// Values are copied from the views only after every check has passed, so the tasks
				// never send unvalidated text.
				collectFormValues();
				new UpdateDbTask().execute();
			}

		}

		// Opens the date picker with this fragment as listener; onDateSet writes the chosen date
		// into the DOB field.
		if (v.getId() == R.id.date_picker_button) {
			DatePickerFragment newFragment = new DatePickerFragment();
			newFragment.setDateSetListener(this);
			newFragment.show(getFragmentManager(), "date");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// FLAG_SECURE on the activity window keeps its content out of screenshots and non-secure
		// displays; nothing in this class clears it when the fragment is replaced.
		getActivity().getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		View rootView = inflater.inflate(R.layout.aadhaar_auth_frag_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, as DatePicker reports them, so the month passes straight
		// through; for example, 1990, 0, 5 formats as 05/01/1990. Setting the text runs the date
		// watcher, which sees ten characters and sets dobComplete.
		cal.set(year, month, day);
		DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
		String date = outputFormat.format(cal.getTime());
		dobField.setText(date);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// All views must be found before populateFromArguments runs, because it writes into them
		// and sets whether they are enabled.
		lastNameField = (EditText) view.findViewById(R.id.lastNameEdit_last);
		firstNameField = (EditText) view.findViewById(R.id.firstNameEdit_last);
		middleNameField = (EditText) view.findViewById(R.id.middleNameEdit);
		dobField = (EditText) view.findViewById(R.id.dobEdit_last);
		aadhaarNoField = (EditText) view.findViewById(R.id.aadhaarNoEdit_last);
		nameOnCardField = (EditText) view.findViewById(R.id.nameOnCardEdit_Pan);
		genderSpinner = (Spinner) view.findViewById(R.id.genderSpinner_last);
		idProofSpinner = (Spinner) view.findViewById(R.id.idProofSpinner_last);
		addProofSpinner = (Spinner) view
				.findViewById(R.id.addressProofSpinner_last);
		dobProofSpinner = (Spinner) view
				.findViewById(R.id.dobProofSpinner_last);
		offAddrProofSpinner = (Spinner) view
				.findViewById(R.id.offAddrProofSpinner_last); // Office Address
																// Proof
		officeAddrLayout = (LinearLayout) view
				.findViewById(R.id.offAddrProoflytId);
		datePickerButton = (Button) view.findViewById(R.id.date_picker_button);
		datePickerButton.setOnClickListener(this);

		populateFromArguments();
		ArrayAdapter<String> adapter;
		// Runs after populateFromArguments, so slot 0 of whichever array is now current, the
		// one-slot default or a list from jsonobj, is replaced by the document named in the
		// arguments. That document becomes the spinner's first, default entry.
		idProofItems[0] = idProofDoc;
		addProofItems[0] = addProofDoc;
		dobProofItems[0] = dobProofDoc;
		// offAddrProofItems is null here when no office address proof was passed.
		if (offAddrProofItems != null) offAddrProofItems[0] = offAddrProofDoc;

		Button submitButton = (Button) view.findViewById(R.id.aadh_continue_btn);
		submitButton.setOnClickListener(this);

		// This listener and the ones below do nothing; selections are read only when
		// collectFormValues runs.
		genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		if (idProofItems != null) {
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, idProofItems);
			adapter.setDropDownViewResource(R.layout.sty_simple_spinner);
			idProofSpinner.setAdapter(adapter);
			idProofSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

		if (addProofItems != null) {

			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, addProofItems);
			adapter.setDropDownViewResource(R.layout.sty_simple_spinner);
			addProofSpinner.setAdapter(adapter);
			addProofSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

		if (dobProofItems != null) {
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, dobProofItems);
			adapter.setDropDownViewResource(R.layout.sty_simple_spinner);
			dobProofSpinner.setAdapter(adapter);
			dobProofSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}
		// Office Address Proof
		if (offAddrProofItems != null) {
			adapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, offAddrProofItems);
			adapter.setDropDownViewResource(R.layout.sty_simple_spinner);
			offAddrProofSpinner.setAdapter(adapter);
			offAddrProofSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Do nothing
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}

		final String dobText = dobField.getText().toString();

		// Clears the whole date on a delete key press
		dobField.setOnKeyListener(new View.OnKeyListener() {
			// Returning false lets the delete key event carry on to the field after the text is
			// cleared. Clearing the whole date also stops the watcher from re-adding a slash when
			// a single deletion leaves two or five characters.
			public boolean onKey(View v, int keyCode, KeyEvent ev) {

				System.out.println("keyCodekeyCodekeyCodekeyCode"
						+ ev.getAction());

				if (((ev.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL))) {
					deleteKeyPressed = true;

					dobField.setText("");
					System.out.println("deleteitrue");
				} else {

					deleteKeyPressed = false;
					System.out.println("deleteifalse");
				}

				return false;
			}
		});

		dobField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The cursor is moved to the end first, so the slash inserted below lands at the
				// end of the text.
				textLength = editable.length();

				try {
					dobField.setSelection(textLength);
				} catch (Exception e) {

					System.out.println("countcountcountcountlengt6666h");
				}

				System.out.println("countcountcountcount" + textLength);

				// Insert the dd/MM/yyyy separators after day and month
				if (textLength == 2 || textLength == 5) {
					// Typing 1 and 5 gives length 2 and becomes 15/, and the insert re-enters this
					// method at length 3, where nothing is added. After 0 and 3 the text becomes
					// 15/03/, and four year digits bring it to 10.
					int start = dobField.getSelectionStart();
					dobField.getSelectionEnd();
					dobField.getText().insert(start, "/");
					System.out.println("countcountcountcountlengthgggg"
							+ dobText.length());
				}

				if (dobField.length() == 10) {
					dobComplete = true;
					System.out.println("countcountcountcountflag"
							+ dobComplete);
				}

			}
		});
	}

	/**
	 * Reads the fragment arguments into the views and fields; getArguments() must be non-null and
	 * the views already found. The proof documents are read from the keys idProof, addProof,
	 * dobProof and offAddrProof.
	 */
	private void populateFromArguments() {

		appNumber = getArguments().getString("app_Number");
		lastNameField.setText(getArguments().getString("lname"));
		firstNameField.setText(getArguments().getString("fname"));
		middleNameField.setText(getArguments().getString("mname"));
		nameOnCardField.setText(getArguments().getString("nameoncard"));
		dobField.setText(getArguments().getString("dobb"));
		System.out.println("Dob" + getArguments().getString("dobb"));
		aadhaarNoField.setText(getArguments().getString("aadharnoS"));
		aadhaarName = getArguments().getString("aadhaaar_name");
		errorCode = getArguments().getString("errorcode");
		idProofDoc = getArguments().getString("idProof");
		addProofDoc = getArguments().getString("addProof");
		dobProofDoc = getArguments().getString("dobProof");
		offAddrProofDoc = getArguments().getString("offAddrProof");  // Office Address Proof

		System.out.println("officeAddrProofDetail = "+offAddrProofDoc);
		
		authStatus = getArguments().getString("authStatus");
		authType = getArguments().getString("authType");

		// Hiding or showing office address proof
		if ("".equalsIgnoreCase(offAddrProofDoc)
		             || offAddrProofDoc== null ) { // no office address proof available
			// An empty or missing office address proof hides its section, and collectFormValues
			// then leaves its value empty.
			officeAddrLayout.setVisibility(View.GONE);
		} else { // office address proof is available
			officeAddrLayout.setVisibility(View.VISIBLE);
		}
										
		// Gender M, in any case, selects position 0 and anything else selects position 1; the
		// spinner is locked either way.
		if (getArguments().getString("genderf").equalsIgnoreCase("M"))
			genderSpinner.setSelection(0);
		else
			genderSpinner.setSelection(1);
		genderSpinner.setEnabled(false);
		// When already authenticated with type 2, the text fields, the ID, address and DOB proof
		// spinners and the date button are locked, so Continue sends the values shown.
		if ("Y".equalsIgnoreCase(authStatus)
				&& "2".equalsIgnoreCase(authType)) {
			firstNameField.setEnabled(false);
			lastNameField.setEnabled(false);
			middleNameField.setEnabled(false);
			aadhaarNoField.setEnabled(false);
			nameOnCardField.setEnabled(false);
			idProofSpinner.setEnabled(false);
			addProofSpinner.setEnabled(false);
			dobProofSpinner.setEnabled(false);
			dobField.setEnabled(false);
			datePickerButton.setEnabled(false);
		} else {

			firstNameField.setEnabled(true);
			lastNameField.setEnabled(true);
			middleNameField.setEnabled(true);
			aadhaarNoField.setEnabled(true);
			nameOnCardField.setEnabled(true);
			idProofSpinner.setEnabled(true);
			addProofSpinner.setEnabled(true);
			dobProofSpinner.setEnabled(true);
			dobField.setEnabled(true);
			datePickerButton.setEnabled(true);
		}

		// Missing or empty arrays keep the single-entry arrays declared on the fields, and so
		// does a JSONException.
		String jsonObjectString = getArguments().getString("jsonobj");
		// Each array is copied into its list as strings, and a null array leaves its list empty.
		if (jsonObjectString != null) {
			try {
				JsonResponse jsonRespOBject = new JsonResponse(jsonObjectString);
				JsonArray idProofJsonArray = jsonRespOBject
						.getArray("idJson");
				JsonArray addressProofJsonArray = jsonRespOBject
						.getArray("addresJson");
				JsonArray dobProofJsonArray = jsonRespOBject
						.getArray("dobJson");
				JsonArray offAddrProofJsonArray = jsonRespOBject   // Office Addr Proof
						.getArray("offAddrProof");

				List<String> idList = new ArrayList<String>();
				List<String> addAddresList = new ArrayList<String>();
				List<String> dobList = new ArrayList<String>();
				List<String> offAddrList = new ArrayList<String>();  // Office Addr Proof
				int arrayLength;
				int i;
				if (idProofJsonArray != null) {
					arrayLength = idProofJsonArray.length();
					for (i = 0; i < arrayLength; i++)
						idList.add(idProofJsonArray.get(i).toString());
				}
				if (addressProofJsonArray != null) {
					arrayLength = addressProofJsonArray.length();
					for (i = 0; i < arrayLength; i++)
						addAddresList.add(addressProofJsonArray.get(i)
								.toString());
				}
				if (dobProofJsonArray != null) {
					arrayLength = dobProofJsonArray.length();
					for (i = 0; i < arrayLength; i++)
						dobList.add(dobProofJsonArray.get(i).toString());
				}
				// Office Address Proof
				if(offAddrProofJsonArray!=null){
					arrayLength = offAddrProofJsonArray.length();
					for (i = 0; i < arrayLength; i++) {
						offAddrList.add(offAddrProofJsonArray.get(i).toString());
					}
				}
				// Only a non-empty list replaces the default array.
				if (!idList.isEmpty()) idProofItems = idList.toArray(new String[0]);
				if (!addAddresList.isEmpty()) addProofItems = addAddresList.toArray(new String[0]);
				if (!dobList.isEmpty()) dobProofItems = dobList.toArray(new String[0]);
				// Office Address Proof
				if ("".equalsIgnoreCase(offAddrProofDoc)
						   || offAddrProofDoc== null ) {
					// Without an office address proof the array is dropped entirely, which makes
					// onViewCreated skip that spinner's adapter.
					offAddrProofItems = null;
				} else {
					if (!offAddrList.isEmpty()) offAddrProofItems =  offAddrList.toArray(new String[0]);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the trimmed field text and the spinner selections into the shared value fields read
	 * by both tasks and the e-sign bundle.
	 */
	private void collectFormValues() {
		lastNameValue = lastNameField.getText().toString().trim();
		lastNameValue = lastNameField.getText().toString().trim();
		middleNameValue = middleNameField.getText().toString().trim();
		firstNameValue = firstNameField.getText().toString().trim();
		nameOnCardValue = nameOnCardField.getText().toString().trim();
		dobValue = dobField.getText().toString().trim();
		aadhaarNoValue = aadhaarNoField.getText().toString().trim();

		genderValue = genderSpinner.getSelectedItem().toString();
		idProofValue = idProofSpinner.getSelectedItem().toString();
		addProofValue = addProofSpinner.getSelectedItem().toString();
		dobProofValue = dobProofSpinner.getSelectedItem().toString();
		// The office spinner is read only when a proof was passed, which is the case where it has
		// an adapter; otherwise the value is empty.
		if("".equalsIgnoreCase(offAddrProofDoc)
		          || offAddrProofDoc==null){
			offAddrProofValue = "";
		} else {
			offAddrProofValue = offAddrProofSpinner.getSelectedItem().toString();
		}
	}

}
