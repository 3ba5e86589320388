package unnamed;

/**
 * An {@link android.content.DialogInterface.OnClickListener} that does nothing when a button is
 * clicked.
 */
public class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Ignores dialog and which; use it where a listener is required but no action follows.
     */
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Do nothing
    }
}
