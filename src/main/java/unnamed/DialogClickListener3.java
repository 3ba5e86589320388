/*
 * Dialog click handler that ignores every click, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickListener3 implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int opt) {
    }
}
