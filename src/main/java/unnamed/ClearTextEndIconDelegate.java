package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(TextInputLayout textInputLayout, int clearTextIcon) {
        super(textInputLayout, clearTextIcon);
    }

    @Override
    public void setUpEndIcon() {
        this.textInputLayout.setEndIconDrawable(this.clearTextIcon);
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
