/*
 * Adds nothing to DialogInterface.OnClickListener, so concrete subclasses must implement onClick.
 */
package unnamed;

import android.content.DialogInterface;

public abstract class DialogClickListener2 implements DialogInterface.OnClickListener {
}
