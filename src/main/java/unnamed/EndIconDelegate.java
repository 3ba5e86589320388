/*
 * Base for a text field's end-icon behaviour: it keeps the layout and the icon value, and each
 * subclass installs its icon in setUpEndIcon.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final int clearTextIcon;

    public EndIconDelegate(TextInputLayout textInputLayout, int clearTextIcon) {
        this.textInputLayout = textInputLayout;
        this.clearTextIcon = clearTextIcon;
    }

    public abstract void setUpEndIcon();
}
