/*
 * Hosts direct Aadhaar authentication in R.id.container and gives it the same header buttons as
 * the other hosts. On a fresh launch onCreate adds the first screen under a tag, then binds back,
 * help, exit and the notification button to onClick, which dispatches by view id.
 */
package com.raltalio.onlinepan.directaadhaarauth;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.NotificationPane;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import unnamed.AppNumberStatusFragment;
import unnamed.ContentFragment;

/**
 * Single-screen host for direct Aadhaar authentication of an application. It starts
 * AppNumberStatusFragment in container and offers back, help, exit and notification buttons.
 */
public class DirectAadhaarMain extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set only in onCreate, to the first screen.
	 */
	public Fragment currentFragment;
	public ImageView btnBack, btnHelp, btnExit;
	public Button btnNotification;

	@Override
	public void onClick(View v) {

		// Closes only this activity and returns to whatever started it.
		if (v.getId() == R.id.back) {
			DirectAadhaarMain.this.finish();
		}
		if (v.getId() == R.id.btn_alert2) {
			startActivity(new Intent(DirectAadhaarMain.this, NotificationPane.class));
		}
		// Help is added on top of the current screen rather than replacing it, and it is not put
		// on the back stack.
		if (v.getId() == R.id.help) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, new ContentFragment())
					.commitAllowingStateLoss();
		}
		if (v.getId() == R.id.exit) {
			// setCancelable(false) below means the back key or a tap outside cannot close the
			// dialog; the user must choose Yes or No.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DirectAadhaarMain.this);
			alertDialogBuilder.setTitle("RALTALIO");
			alertDialogBuilder.setMessage("Are you sure want to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// finish ends this activity; the home intent then sends the app to the
							// background.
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
			alertDialogBuilder.create().show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.direct_aadhaar_main);
		// The next screens replace R.id.container (AppNumberStatusFragment, PanProofFragment).
		if (savedInstanceState == null) {
			// The tag Guidelinefragment lets the first screen be found again with
			// findFragmentByTag.
			currentFragment = new AppNumberStatusFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, currentFragment, "Guidelinefragment").commit();
		}
		btnBack = (ImageView) findViewById(R.id.back);
		btnHelp = (ImageView) findViewById(R.id.help);
		btnExit = (ImageView) findViewById(R.id.exit);
		btnBack.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnExit.setOnClickListener(this);

		btnNotification = (Button) findViewById(R.id.btn_alert2);
		// The badge count is read once, when the screen is created.
		AlertView alert = new AlertView(this, btnNotification);
		alert.setText(String.valueOf(GCMIntentService.messageCount));
		alert.setBadgePosition(2);
		btnNotification.setOnClickListener(this);
	}

}
