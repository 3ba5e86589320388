/*
 * Shows one shared, non-cancelable progress dialog over an activity and turns the Back key into a
 * prompt that asks whether to cancel the transaction. showProgressDialog builds or reuses the
 * static dialog, applies default settings when no custom view is set, shows it and attaches the
 * key listener. Pressing Back dismisses the dialog and opens an alert whose buttons go to
 * CancelClickListener and KeepTransactionListener. hideProgressDialog dismisses the shared dialog
 * and drops it, and subclasses supply onTranscationCancelled.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.payu.socketverification.R;
import com.payu.socketverification.widgets.PayUProgressDialog;

public abstract class BaseProgressDialog {

	/**
	 * Static, so every instance shares one dialog. It is reused until hideProgressDialog clears
	 * it, or until a later call passes another activity.
	 */
	public static PayUProgressDialog progressDialog = null;
	public View customView;

	public abstract void onTranscationCancelled();

	public void showProgressDialog(final Activity activity) {

		com.payu.socketverification.util.a.a("Showing Progress Bar");

		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

			// The custom view reaches the dialog only through this constructor. A view set after
			// the first show for the same activity is therefore used only once hideProgressDialog
			// has cleared the shared dialog.
			if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
				progressDialog = new PayUProgressDialog(activity, customView);
				progressDialog.setOwnerActivity(activity);
			}

			progressDialog.setCancelable(false);

			com.payu.socketverification.util.a.a("Progress Dialog " + progressDialog);

			// Without a custom view the dialog falls back to the default settings
			if (customView == null) {
				progressDialog.setPayUDialogSettings(activity);
			}

			com.payu.socketverification.util.a.a("Progress Dialog showing" + progressDialog);

			if (progressDialog != null && !progressDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {

				// show can throw once the activity window is no longer valid. The exception is
				// only logged, and the key listener is still attached afterwards.
				try {
					progressDialog.show();
				} catch (IllegalStateException | WindowManager.BadTokenException e) {
					if (e.getMessage() != null) {
						com.payu.socketverification.util.a.a("Caught Exception " + e.getMessage());
					}
				}

				progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						switch (keyCode) {
							case KeyEvent.KEYCODE_BACK:
								dialog.dismiss();
								showAlertCancelDialog(activity);
								break;
							default:
								break;
						}
						// Returning true consumes every key, not only Back, so no key reaches the
						// dialog's default handling.
						return true;
					}
				});
			}
		}

	}

	private void showAlertCancelDialog(Activity activity) {
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.payu_network_dialog);
			builder.setCancelable(false);
			builder.setMessage("Do you really want to cancel the transaction ?");

			builder.setPositiveButton("Ok", new CancelClickListener(this));
			builder.setNegativeButton("Cancel", new KeepTransactionListener(this, activity));
			builder.show();
		}
	}

	public void hideProgressDialog(Activity activity) {

		// The activity is dereferenced whenever a dialog is showing, so callers must pass a
		// non-null activity in that case.
		if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing())
			progressDialog.dismiss();

		// The field is cleared even when no dismiss happened, so the next showProgressDialog
		// builds a fresh dialog.
		progressDialog = null;
	}

	public View getProgressDialogCustomView() {
		return customView;
	}

	public void setProgressDialogCustomView(View view) {
		customView = view;
	}
}
