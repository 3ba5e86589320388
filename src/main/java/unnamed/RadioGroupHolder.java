package unnamed;

import android.view.ViewGroup;

/**
 * A group of option rows: the layout holding them and the selection of the last clicked row.
 */
public class RadioGroupHolder {
    public static final String LOG_TAG = "RadioGroupHolder";

    public String tag;
    public ViewGroup optionsLayout;
    public RadioSelection selection;
}
