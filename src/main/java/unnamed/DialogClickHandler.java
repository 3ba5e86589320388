/*
 * Dialog click listener whose handler ignores every click, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickHandler implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Intentionally does nothing.
  }
}
