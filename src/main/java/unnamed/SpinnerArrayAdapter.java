package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner adapter whose last item is the prompt ("Please Select"): the list leaves it out, and
 * selecting position getCount() shows it in the closed spinner.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return super.getCount() - 1;
    }
}
