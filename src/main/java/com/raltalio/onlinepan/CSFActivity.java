/*
 * Runs a multi-step form as fragments swapped in one container, with a row of tab buttons that
 * jump between steps. The launching intent's "Flag_Esign" and "Flag_eKYC" extras choose one of
 * three flows, each with its own preference file and title. Later, onClick and onBackPressed read
 * the "stt_csf" value from that file to choose between the individual and non-individual details
 * forms. showFragment swaps steps and records the current one in currentFragment. onBackPressed
 * walks a fixed chain of steps backward, and updateButtonStates sets tab enabled and highlight
 * states from the current step. Payment results that arrive through onNewIntent go to a listener
 * registered with setResponseListener.
 */
package com.raltalio.onlinepan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import java.util.regex.Pattern;

import unnamed.CsfStartFragment;
import unnamed.PaymentResponseListener;
import unnamed.CsfCategoryFragment;
import unnamed.PanDetailsFragment2;
import unnamed.CsfNonIndividualFragment;
import unnamed.CsfAddressFragment;
import unnamed.ConfirmationFragment;
import unnamed.VerifierFormFragment;
import unnamed.ContentFragment;
import unnamed.CsfBasicInfoFragment;
import unnamed.CsfDocumentsFragment;
import unnamed.CsfUploadFragment2;
import unnamed.PanPaymentFragment;
import unnamed.GuideFragment;

public class CSFActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * These flags are static, so the values from the latest launch are visible to every instance.
	 * They hold the raw extra strings and are compared against "True" and "False" throughout.
	 */
	public static String flagEsign=null;
	public static String flagEkyc=null;

	/**
	 * Set by setResponseListener. onNewIntent forwards payment intents here only while the payment
	 * step is current.
	 */
	public PaymentResponseListener responseListener;

	public TextView titleText;
	/**
	 * There is one preference file per flow. onCreate assigns only the field that matches the
	 * current flags, and the "stt_csf" value stored in that file steers the details step.
	 */
	public static SharedPreferences csfPrefs;
	public static SharedPreferences esignPrefs;
	public static SharedPreferences ekycPrefs;
	public Button btnGuidelines, btnCategory, btnContinue, btnDetails, btnAddress,
			btnContact, btnBasicInfo, btnDocuments, btnUpload, btnNotification;
	public ImageView ivBack, ivHelp, ivExit;
	public RelativeLayout overlayLayout;
	/**
	 * The step now in the container, kept up to date by showFragment. Back handling, tab states
	 * and payment forwarding all branch on its type.
	 */
	public Fragment currentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window content out of screenshots and non-secure displays. It is
		// set before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.csf_container);
		titleText = (TextView) findViewById(R.id.title_bar_title);
		// Runs only on a fresh start. After recreation from saved state, no start fragment is
		// added and currentFragment is taken from the restored container.
		if (savedInstanceState == null) {
			// A fresh start adds the start step. After recreation, the container's restored
			// fragment becomes currentFragment instead.
			currentFragment = new CsfStartFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.csf_container, currentFragment).commit();
		} else {
			currentFragment = getSupportFragmentManager().findFragmentById(R.id.csf_container);
		}

		// The launching intent is expected to carry both extras. Their values choose the
		// preference file and the title below.
		Bundle acceptedCredentialsBundle = getIntent().getExtras();
		flagEsign= acceptedCredentialsBundle.getString("Flag_Esign");
		flagEkyc= acceptedCredentialsBundle.getString("Flag_eKYC");
		System.out.println("flagforesign...."+flagEsign);
		System.out.println("flagforeKYC...."+flagEkyc);

		// Both "False" gives the plain flow, and eSign "True" with eKYC "False" gives the eSign
		// flow. Every other pair, for example "False"/"True" or "True"/"True", falls to the e-KYC
		// flow.
		if(flagEsign.equals("False")&&flagEkyc.equals("False"))
		{
			csfPrefs = getSharedPreferences("CSF_PREFS",
					android.content.Context.MODE_PRIVATE);
			titleText.setText("CSF");
		}
		else if(flagEsign.equals("True")&&flagEkyc.equals("False"))
		{
			esignPrefs = getSharedPreferences("CSF_PREFS_ESIGN",
					android.content.Context.MODE_PRIVATE);
			titleText.setText("CSF using eSign");
		}
		else
		{
			ekycPrefs = getSharedPreferences("CSF_PREFS_EKYC",
					android.content.Context.MODE_PRIVATE);
			titleText.setText("CSF using e-KYC based eSign");
		}

		ivBack = (ImageView) findViewById(R.id.back);
		ivHelp = (ImageView) findViewById(R.id.help);
		ivExit = (ImageView) findViewById(R.id.exit);
		// This overlay is made visible by updateButtonStates and hidden when help is opened.
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_container8);

		ivBack.setOnClickListener(this);
		ivHelp.setOnClickListener(this);
		ivExit.setOnClickListener(this);

		btnGuidelines = (Button) findViewById(R.id.btnGuidelines);
		btnCategory = (Button) findViewById(R.id.btnCategory);
		btnContinue = (Button) findViewById(R.id.btnContinue);
		btnDetails = (Button) findViewById(R.id.btnDetails);
		btnAddress = (Button) findViewById(R.id.btnAddress);
		btnContact = (Button) findViewById(R.id.btnContact);
		btnBasicInfo = (Button) findViewById(R.id.btnBasicInfo);
		btnDocuments = (Button) findViewById(R.id.btnDocuments);
		btnUpload = (Button) findViewById(R.id.btnUpload);

		btnGuidelines.setOnClickListener(this);
		btnCategory.setOnClickListener(this);
		btnContinue.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		btnAddress.setOnClickListener(this);
		btnContact.setOnClickListener(this);
		btnBasicInfo.setOnClickListener(this);
		btnDocuments.setOnClickListener(this);
		btnUpload.setOnClickListener(this);

		btnNotification = (Button) findViewById(R.id.btn_alert2);
		// The badge text is the message count as read at creation time.
		AlertView alert = new AlertView(this, btnNotification);
		alert.setText(String.valueOf(GCMIntentService.messageCount));
		alert.setBadgePosition(2);
		btnNotification.setOnClickListener(this);

	}
	/**
	 * A payment result delivered to this existing instance arrives here. Its "status" extra is
	 * shown in a toast, and the intent is passed on only if the payment step is current and a
	 * listener is registered.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("in onactivity result main csf activity");
		Toast.makeText(CSFActivity.this,
				"PG response msg:" + intent.getStringExtra("status"),
				Toast.LENGTH_SHORT).show();
		System.out.println("status:" + intent.getStringExtra("status"));
		if (CSFActivity.this.currentFragment instanceof PanPaymentFragment) {
			System.out.println("in if");
			if(responseListener != null) responseListener.onPaymentResponse(intent);
		}
	}
	public void setResponseListener(PaymentResponseListener listener){
		responseListener = listener;
	}

	/**
	 * Scrolls the tab row by a third of the width that cannot fit on screen as whole tabs. It
	 * assumes every tab is as wide as the first one.
	 */
	public void scrollTabsToCenter() {
		HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.tabsScroll);
		LinearLayout innerLL = (LinearLayout) findViewById(R.id.tabs);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int tabs = innerLL.getWidth();
		int oneTab = innerLL.getChildAt(0).getWidth();
		// Integer division gives the number of whole tabs that fit across the screen. A zero
		// first-tab width, as before layout, would throw here.
		int tabsContainer = width / oneTab;
		int tabsHiddenRegion = tabs - oneTab * tabsContainer;
		// Example: a 1080 px screen and 200 px tabs in an 1800 px row. Then 5 tabs fit, the
		// overflow is 1800 - 1000 = 800, and the row scrolls to x = 266.
		int divides = tabsHiddenRegion / 3;
		hsv.smoothScrollTo(divides, 0);
	}

	/**
	 * Replaces the container content without adding to the back stack, so going back is driven by
	 * the chain in onBackPressed rather than by the fragment manager. currentFragment changes at
	 * once, even though the commit itself runs later.
	 */
	public void showFragment(Fragment fragment) {
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.csf_container, currentFragment)
				.commit();
	}

	/**
	 * Walks the steps backward by the type of currentFragment: basic info, verifier, confirmation,
	 * address, details form, category, start, then finish. super is never called, so the back
	 * stack entry made for the guidelines screen is not popped. Any step outside the chain, such
	 * as payment or upload, shows the exit dialog.
	 */
	@Override
	public void onBackPressed() {

		if (currentFragment instanceof CsfBasicInfoFragment) {
			showFragment(new VerifierFormFragment());
		} else if (currentFragment instanceof VerifierFormFragment) {
			showFragment(new ConfirmationFragment());
		} else if (currentFragment instanceof ConfirmationFragment) {
			showFragment(new CsfAddressFragment());
		} else if (currentFragment instanceof CsfAddressFragment) {
			// read the category from the preferences of the active flow
			SharedPreferences flowPrefs = flagEkyc.equals("True") ? ekycPrefs
					: flagEsign.equals("True") ? esignPrefs : csfPrefs;
			// The address step returns to the details form that matches the stored category.
			// "Individual" gives PanDetailsFragment2; any other value, or a missing key, gives the
			// non-individual form. For each "True"/"False" pair of flags, the file chosen above
			// matches the one chosen in onCreate.
			if (flowPrefs.getString("stt_csf", "").equals("Individual")) {
				showFragment(new PanDetailsFragment2());
			} else {
				showFragment(new CsfNonIndividualFragment());
			}
		} else if (currentFragment instanceof PanDetailsFragment2) {
			showFragment(new CsfCategoryFragment());
		} else if (currentFragment instanceof CsfNonIndividualFragment) {
			showFragment(new CsfCategoryFragment());
		} else if (currentFragment instanceof CsfCategoryFragment) {
			showFragment(new CsfStartFragment());
		} else if (currentFragment instanceof CsfStartFragment) {
			finish();
		} else {
			// The dialog is not cancelable, so only Yes or No closes it.
			final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
					CSFActivity.this);
			// set title
			alertDialogBuilder2.setTitle("RALTALIO");
			// set dialog message
			alertDialogBuilder2.setMessage("Are you sure want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Yes finishes this activity and then brings up the home screen in a
							// new task, instead of returning to the previous screen.
							finish();
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			// create alert dialog
			AlertDialog alertDialog2 = alertDialogBuilder2.create();

			// show it
			alertDialog2.show();
		}

	}

	/**
	 * Shows the tab overlay, then sets tab states from the type of currentFragment. The checks for
	 * the documents, payment and upload steps are separate ifs; after them, one else-if chain
	 * handles the form steps.
	 */
	public void updateButtonStates() {
		overlayLayout.setVisibility(View.VISIBLE);
		// Documents step: every tab, guidelines included, is disabled and greyed.
		if (currentFragment instanceof CsfDocumentsFragment) {
			btnGuidelines.setBackgroundResource(R.drawable.bg_search_inactive);
			btnGuidelines.setEnabled(false);
			btnCategory.setEnabled(false);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(false);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(false);
			btnDetails.setBackgroundResource(R.drawable.bg_search_inactive);
			btnAddress.setEnabled(false);
			btnAddress.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContact.setEnabled(false);
			btnContact.setBackgroundResource(R.drawable.bg_search_inactive);
			btnBasicInfo.setEnabled(false);
			btnBasicInfo.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDocuments.setEnabled(false);
			btnDocuments.setBackgroundResource(R.drawable.bg_search_inactive);
			btnUpload.setEnabled(false);
			btnUpload.setBackgroundResource(R.drawable.bg_search_inactive);
		}
		// Payment step: only the upload tab stays usable and highlighted. The guidelines tab is
		// left unchanged.
		if (currentFragment instanceof PanPaymentFragment) {
			btnCategory.setEnabled(false);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(false);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(false);
			btnDetails.setBackgroundResource(R.drawable.bg_search_inactive);
			btnAddress.setEnabled(false);
			btnAddress.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContact.setEnabled(false);
			btnContact.setBackgroundResource(R.drawable.bg_search_inactive);
			btnBasicInfo.setEnabled(false);
			btnBasicInfo.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDocuments.setEnabled(false);
			btnDocuments.setBackgroundResource(R.drawable.bg_search_inactive);
			btnUpload.setEnabled(true);
			btnUpload.setBackgroundResource(R.drawable.bg_search_active);
		}
		// Upload step: the documents tab is enabled and highlighted, and the earlier form tabs are
		// disabled.
		if(currentFragment instanceof CsfUploadFragment2)
		{
			btnCategory.setEnabled(false);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(false);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(false);
			btnDetails.setBackgroundResource(R.drawable.bg_search_inactive);
			btnAddress.setEnabled(false);
			btnAddress.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContact.setEnabled(false);
			btnContact.setBackgroundResource(R.drawable.bg_search_inactive);
			btnBasicInfo.setEnabled(false);
			btnBasicInfo.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDocuments.setEnabled(true);
			btnDocuments.setBackgroundResource(R.drawable.bg_search_active);
		}
		// From here on, each step enables the tabs up to and including its own and highlights only
		// its own. Tabs after it are left as they were.
		if (currentFragment instanceof CsfBasicInfoFragment) {
			btnCategory.setEnabled(true);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(true);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(true);
			btnDetails.setBackgroundResource(R.drawable.bg_search_inactive);
			btnAddress.setEnabled(true);
			btnAddress.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContact.setEnabled(true);
			btnContact.setBackgroundResource(R.drawable.bg_search_inactive);
			btnBasicInfo.setEnabled(true);
			btnBasicInfo.setBackgroundResource(R.drawable.bg_search_active);
		} else if (currentFragment instanceof VerifierFormFragment) {
			btnCategory.setEnabled(true);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(true);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(true);
			btnDetails.setBackgroundResource(R.drawable.bg_search_inactive);
			btnAddress.setEnabled(true);
			btnAddress.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContact.setEnabled(true);
			btnContact.setBackgroundResource(R.drawable.bg_search_active);
		} else if (currentFragment instanceof ConfirmationFragment) {
			btnCategory.setEnabled(true);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(true);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(true);
			btnDetails.setBackgroundResource(R.drawable.bg_search_inactive);
			btnAddress.setEnabled(true);
			btnAddress.setBackgroundResource(R.drawable.bg_search_active);
			scrollTabsToCenter();
		} else if (currentFragment instanceof CsfAddressFragment) {
			btnCategory.setEnabled(true);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(true);
			btnContinue.setBackgroundResource(R.drawable.bg_search_inactive);
			btnDetails.setEnabled(true);
			btnDetails.setBackgroundResource(R.drawable.bg_search_active);
		} else if (currentFragment instanceof PanDetailsFragment2
				|| currentFragment instanceof CsfNonIndividualFragment) {
			btnCategory.setEnabled(true);
			btnCategory.setBackgroundResource(R.drawable.bg_search_inactive);
			btnContinue.setEnabled(true);
			btnContinue.setBackgroundResource(R.drawable.bg_search_active);
		} else if (currentFragment instanceof CsfCategoryFragment) {
			btnCategory.setEnabled(true);
			btnCategory.setBackgroundResource(R.drawable.bg_search_active);
			scrollTabsToCenter();
		} else if (currentFragment instanceof CsfStartFragment) {
			// the start screen leaves the tabs as they are
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Returns true when any whitespace-separated word is exactly one character long. For example,
	 * "A Kumar" splits into "A" and "Kumar" and returns true. A blank string trims to "" and
	 * splits into one empty token, which the length check skips, so it returns false.
	 */
	public boolean hasShortWord(String input) {
		boolean result = false;
		String[] test = input.trim().split("\\s+"); // \\s+ means any number of
		// whitespaces between tokens
		System.out.println("subtest" + test.length);
		for (int i = 0; i < test.length; i++) {
			if (test[i].length() < 2 && test[i].length() > 0) {
				result = true;
				break;
			}
		}
		return result;
	}

	public boolean isValidEmail(CharSequence target) {
		// Matches the whole input against Android's built-in email pattern, so extra text around
		// an address fails.
		return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	public boolean isNumeric(CharSequence cs) {
		// Requires one or more ASCII digits over the whole input: "0123" passes, while "" and
		// "12a" fail.
		return Pattern.compile("[0-9][0-9]*").matcher(cs).matches();
	}

	/**
	 * Each id check is a separate if, and resource ids are distinct, so one click runs at most one
	 * branch.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btnGuidelines) {

			
			// The guidelines screen goes on the back stack, but currentFragment is not changed.
			// Tab states and onBackPressed therefore still act on the step shown before it.
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.csf_container, new GuideFragment())
					.addToBackStack("guidelinefrag").commit();
		}
		if (v.getId() == R.id.btnCategory) {
			showFragment(new CsfCategoryFragment());

		}
		if (v.getId() == R.id.btnContinue) {

			// Uses the same category lookup as onBackPressed: the flow's preference file is chosen
			// by the flags, and "Individual" leads to the individual details form.
			if(flagEkyc.equals("True")){
				if (ekycPrefs.getString("stt_csf", "").equals("Individual")) {
					showFragment(new PanDetailsFragment2());
				} else {
					showFragment(new CsfNonIndividualFragment());
				}
			}
			else if(flagEsign.equals("True")){
				if (esignPrefs.getString("stt_csf", "").equals("Individual")) {
					showFragment(new PanDetailsFragment2());
				} else {
					showFragment(new CsfNonIndividualFragment());
				}
			}
			else{
				if (csfPrefs.getString("stt_csf", "").equals("Individual")) {
					showFragment(new PanDetailsFragment2());
				} else {
					showFragment(new CsfNonIndividualFragment());
				}
			}


		}
		if (v.getId() == R.id.btnDetails) {
			showFragment(new CsfAddressFragment());

		}
		if (v.getId() == R.id.btnAddress) {
			showFragment(new ConfirmationFragment());

		}
		if (v.getId() == R.id.btnContact) {
			showFragment(new VerifierFormFragment());

		}
		if (v.getId() == R.id.btnBasicInfo) {
			showFragment(new CsfBasicInfoFragment());

		}
		if (v.getId() == R.id.btn_alert2) {
			Intent intent = new Intent(CSFActivity.this, NotificationPane.class);
			startActivity(intent);

		}
		if (v.getId() == R.id.btnDocuments) {
			showFragment(new CsfUploadFragment2());

		}
		if (v.getId() == R.id.btnUpload) {
			showFragment(new CsfDocumentsFragment());


		}
		// The title-bar back icon finishes directly, skipping the step-by-step chain in
		// onBackPressed.
		if (v.getId() == R.id.back) {

			CSFActivity.this.finish();

		}
		if (v.getId() == R.id.exit) {
			// This is the same exit dialog that onBackPressed shows for steps outside its chain.
			final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
					CSFActivity.this);
			// set title
			alertDialogBuilder2.setTitle("RALTALIO");
			// set dialog message
			alertDialogBuilder2.setMessage("Are you sure want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			// create alert dialog
			AlertDialog alertDialog2 = alertDialogBuilder2.create();

			// show it
			alertDialog2.show();
		}
		if (v.getId() == R.id.help) {
			// Help hides the tab overlay and is added on top of the current step, not in place of
			// it, so currentFragment stays unchanged. commitAllowingStateLoss lets this run even
			// after state has been saved, but the addition may then be lost on restore.
			overlayLayout.setVisibility(View.GONE);
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.csf_container, new ContentFragment())
					.commitAllowingStateLoss();

		}

	}

}
