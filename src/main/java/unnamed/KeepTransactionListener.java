package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" on the cancel-transaction question: the transaction goes on, so the question closes
 * and the progress dialog shows again.
 */
public class KeepTransactionListener implements DialogInterface.OnClickListener {

    public final BaseProgressDialog listener;
    public final Activity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int n) {
        dialog.dismiss();
        this.listener.showProgressDialog(this.activity);
    }

    public KeepTransactionListener(final BaseProgressDialog listener, final Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }
}
