/*
 * Puts a clear-text icon at the end of a TextInputLayout, using the layout and icon resource held
 * by the base EndIconDelegate. Tapping the icon empties the attached EditText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(TextInputLayout textInputLayout, int clearTextIcon) {
        super(textInputLayout, clearTextIcon);
    }

    @Override
    public void setUpEndIcon() {
        this.textInputLayout.setEndIconDrawable(this.clearTextIcon);
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = ClearTextEndIconDelegate.this.textInputLayout.getEditText();
                // getEditText returns null until an EditText is attached, so a tap before then
                // does nothing instead of throwing.
                if (editText != null && editText.getText() != null) {
                    editText.getText().clear();
                }
            }
        });
        // Passing null removes any long-press listener previously set on the end icon.
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
