/*
 * Shows the e-KYC step on its own screen. On a fresh start, it puts an EkycFragment into
 * ekyc_container, and a title bar offers back, help, exit and notifications. Help stacks
 * ContentFragment over the step. Exit asks first, then finishes and opens the home screen. The
 * notification button opens NotificationPane, and its badge shows GCMIntentService.messageCount as
 * read in onCreate.
 */
package com.raltalio.onlinepan;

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

import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import unnamed.EkycFragment;
import unnamed.ContentFragment;

public class DirectEkyc extends FragmentActivity implements View.OnClickListener {

	public Fragment currentFragment;
	public ImageView btnBack, btnHelp, btnExit;
	public Button btnNotification;

	@Override
	public void onClick(View v) {

		// The ids are distinct, so each click runs at most one of these separate ifs.
		if (v.getId() == R.id.back) {
			DirectEkyc.this.finish();
		}
		if (v.getId() == R.id.btn_alert2) {
			Intent intent = new Intent(DirectEkyc.this, NotificationPane.class);
			startActivity(intent);
		}
		// Help is added over the step rather than replacing it. commitAllowingStateLoss allows
		// this even after state has been saved.
		if (v.getId() == R.id.help) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.ekyc_container, new ContentFragment())
					.commitAllowingStateLoss();

		}
		if (v.getId() == R.id.exit) {
			final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
					DirectEkyc.this);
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
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.ekyc_container);
		// Runs only on a fresh start. After recreation, the fragment manager restores the step,
		// and currentFragment is not reassigned. The tag lets the step be found again by name.
		if (savedInstanceState == null) {

			currentFragment = new EkycFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ekyc_container, currentFragment,
							"Guidelinefragment").commit();
		}
		btnBack = (ImageView) findViewById(R.id.back);
		btnHelp = (ImageView) findViewById(R.id.help);
		btnExit = (ImageView) findViewById(R.id.exit);

		btnBack.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnExit.setOnClickListener(this);

		btnNotification = (Button) findViewById(R.id.btn_alert2);
		AlertView alert = new AlertView(this, btnNotification);
		alert.setText(String.valueOf(GCMIntentService.messageCount));
		alert.setBadgePosition(2);

		btnNotification.setOnClickListener(this);

	}

}
