/*
 * Chooses on a fresh launch which form screen fills R.id.fragment_container, wires the header
 * buttons, and passes payment results that arrive as new intents to whichever screen has
 * registered as listener. onCreate reads the launch extras once and builds the first screen, then
 * binds back, help, exit and the notification badge to onClick, which dispatches by view id.
 * showFragment swaps the container and records currentFragment. onNewIntent relies on a screen
 * having called setResponseListener beforehand; until then a result is only toasted.
 */
package com.raltalio.onlinepan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import unnamed.ContentFragment;
import unnamed.DirectPaymentFragment;
import unnamed.NewPanFragment;
import unnamed.PaymentResponseListener;

/**
 * Host of the new PAN application (Form 49A) and of the direct payment of an application, with the
 * header of the other hosts and R.id.fragment_container. Flag_DrtPayment "True" (services screen) or
 * Flag_DrtPayment_notify "True" with the number in Flag_DrtPayment_appno (notification pane; its
 * Flag_DrtPayment_formtyp is not needed) open the payment screen; any other start opens the new
 * application. NewFormPaymentStatusCallBack brings the payment result back as the extra "status"
 * through onNewIntent (launchMode singleTop).
 */
public class AndroidXMLParsingActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Last screen passed to showFragment; the help screen that onClick adds over the container
	 * does not change it.
	 */
	public Fragment currentFragment;
	/**
	 * Null until a hosted screen calls setResponseListener; onNewIntent skips the hand-off while
	 * it is null.
	 */
	public PaymentResponseListener responseListener;
	public ImageView btnBack, btnHelp, btnExit;
	public Button btnNotification;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and the recent-apps thumbnail, and it is
		// set before the layout is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.new_pan_container);
		// Only on a fresh start: after recreation the fragment manager restores the previous
		// screen, and building one again would discard that screen's restored state.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			// Either flag must equal exactly "True"; a missing extra is null, which equals()
			// treats as false, so a plain launch falls through to NewPanFragment.
			if ("True".equals(intent.getStringExtra("Flag_DrtPayment"))
					|| "True".equals(intent.getStringExtra("Flag_DrtPayment_notify"))) {
				Fragment fragment = new DirectPaymentFragment();
				Bundle args = new Bundle();
				// appNo is null when the launch carries no Flag_DrtPayment_appno.
				args.putString("appNo", intent.getStringExtra("Flag_DrtPayment_appno"));
				fragment.setArguments(args);
				showFragment(fragment);
			} else {
				showFragment(new NewPanFragment());
			}
		}
		btnBack = (ImageView) findViewById(R.id.back);
		btnHelp = (ImageView) findViewById(R.id.help);
		btnExit = (ImageView) findViewById(R.id.exit);
		btnBack.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnExit.setOnClickListener(this);

		btnNotification = (Button) findViewById(R.id.btn_alert2);
		// The count is read once, when the screen is created.
		AlertView alert = new AlertView(this, btnNotification);
		alert.setText(String.valueOf(GCMIntentService.messageCount));
		// Position 2 places the badge at the button's top right corner.
		alert.setBadgePosition(2);
		btnNotification.setOnClickListener(this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Toast.makeText(this, "PG response msg:" + intent.getStringExtra("status"),
				Toast.LENGTH_SHORT).show();
		// The listener gets the whole intent, and only when it carries a status extra and a screen
		// has registered.
		if (responseListener != null && intent.hasExtra("status")) responseListener.onPaymentResponse(intent);
	}

	public void setResponseListener(PaymentResponseListener listener) {
		responseListener = listener;
	}

	public void showFragment(Fragment fragment) {
		currentFragment = fragment;
		// commitAllowingStateLoss lets the swap run even after the activity state is saved, but
		// such a swap is lost if the activity is then recreated.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, currentFragment).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
		if (v.getId() == R.id.btn_alert2) {
			startActivity(new Intent(this, NotificationPane.class));
		}
		if (v.getId() == R.id.help) {
			// Help is added on top of the current screen rather than replacing it, and it is not
			// put on the back stack.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new ContentFragment())
					.commitAllowingStateLoss();
		}
		if (v.getId() == R.id.exit) {
			new AlertDialog.Builder(this).setTitle("RALTALIO")
					.setMessage("Are you sure want to exit?").setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// finish ends only this activity; the home intent then moves the app
							// to the background without closing its other activities.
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
					}).create().show();
		}
	}
}
