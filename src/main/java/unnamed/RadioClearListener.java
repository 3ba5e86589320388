/*
 * On a click, first unchecks every RadioButton found up to four levels deep under the group's
 * options layout. Then it checks the RadioButtons inside the clicked view's nested LinearLayouts.
 * Finally it records the clicked view's tag as the group's selection. The clicked view must be a
 * LinearLayout whose tag is a RadioSelection. Any exception stops the work partway and is
 * discarded.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class RadioClearListener implements View.OnClickListener {
    /**
     * The holder provides optionsLayout to scan, and the holder's selection field is overwritten
     * on each successful click.
     */
    public final RadioGroupHolder group;

    public RadioClearListener(RadioGroupHolder group) {
        this.group = group;
    }

    @Override
    public void onClick(View clearArea) {
        String tag = group.tag;
        /* Clear all the Radio-Buttons first */
        try {
            LinearLayout layout;
            ViewGroup temp;
            // Each level's loop handles RadioButtons directly and descends only into ViewGroups,
            // so a button nested deeper than four levels is never unchecked.
            for (int i = 0; i < group.optionsLayout.getChildCount(); i++) {
                View control = group.optionsLayout.getChildAt(i);
                if (control instanceof ViewGroup) {
                    for (int j = 0; j < ((ViewGroup) control).getChildCount(); j++) {
                        View control1 = ((ViewGroup) control).getChildAt(j);
                        if (control1 instanceof ViewGroup) {
                            for (int k = 0; k < ((ViewGroup) control1).getChildCount(); k++) {
                                View control2 = ((ViewGroup) control1).getChildAt(k);
                                if (control2 instanceof ViewGroup) {
                                    for(int l1=0; l1<((ViewGroup) control2).getChildCount(); l1++){
                                        View control3 = ((ViewGroup) control2).getChildAt(l1);
                                        if (control3 instanceof RadioButton) {
                                            RadioButton radioButton = (RadioButton) control3;
                                            radioButton.setChecked(false);
                                        }
                                    }
                                } else if (control2 instanceof RadioButton) {
                                    RadioButton radioButton = (RadioButton) control2;
                                    radioButton.setChecked(false);
                                }
                            }
                        } else if (control1 instanceof RadioButton) {
                            RadioButton radioButton = (RadioButton) control1;
                            radioButton.setChecked(false);
                        }
                    }
                } else if (control instanceof RadioButton) {
                    RadioButton radioButton = (RadioButton) control;
                    radioButton.setChecked(false);
                }
            }
             // If the clicked view is not a LinearLayout, the cast throws after everything has
             // been cleared, so all buttons end up unchecked and the selection keeps its old
             // value.
             layout = (LinearLayout) clearArea;
            for (int j = 0; j < layout.getChildCount(); j++) {

                // Only buttons one LinearLayout down are checked; a RadioButton placed directly in
                // the clicked view is left unchecked.
                if (layout.getChildAt(j) instanceof LinearLayout) {
                    temp = (LinearLayout) layout.getChildAt(j);
                    for (int k = 0; k < temp.getChildCount(); k++) {
                        if (temp.getChildAt(k) instanceof RadioButton) {
                            ((RadioButton) temp.getChildAt(k)).setChecked(true);
                        }
                    }
                }
            }

            // A tag that is not a RadioSelection throws here, after the buttons have already
            // changed.
            group.selection = (RadioSelection) layout.getTag();
        } catch (Exception e) {
            // Nothing is logged or rethrown; the exception text is read and then discarded.
            String logTag = RadioGroupHolder.LOG_TAG;
            e.getMessage();
            e.toString();
        }
    }
}
