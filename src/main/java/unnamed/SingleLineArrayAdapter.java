/*
 * ArrayAdapter of strings whose rows are cut to a single line that ends in an ellipsis.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.billdesk.sdk.UpiActivity;

public class SingleLineArrayAdapter extends ArrayAdapter<String> {

    public SingleLineArrayAdapter(UpiActivity activity, Context context, int resource, String[] items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast requires the resource layout's root to be a TextView; any other root throws
        // ClassCastException here.
        TextView textView = (TextView) view;
        // Applied on every call, recycled views included, so each row stays at one line with a
        // trailing ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        return view;
    }

}
