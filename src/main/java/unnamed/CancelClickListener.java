/*
 * Dialog click handler that reports a cancelled transaction to the stored progress dialog, then
 * dismisses the dialog that was clicked.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final BaseProgressDialog listener;

    @Override
    public void onClick(final DialogInterface dialog, final int n) {
        // The button index n is not checked, so any button cancels.
        this.listener.onTranscationCancelled();
        dialog.dismiss();
    }

    public CancelClickListener(final BaseProgressDialog listener) {

        this.listener = listener;
    }
}
