/*
 * Cursor-backed adapter that inflates one fixed layout resource for both list rows and drop-down
 * rows, leaving subclasses to bind cursor data to the views.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {
    public int dropDownLayoutRes;
    public LayoutInflater layoutInflater;
    public int viewLayoutRes;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.viewLayoutRes = layout;
        this.dropDownLayoutRes = layout;
        // Both layout fields start equal, so drop-down rows look like normal rows unless
        // dropDownLayoutRes is reassigned.
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // With false the row is not attached here; the parent only supplies layout parameters, and
        // the adapter view adds the row itself.
        return this.layoutInflater.inflate(this.viewLayoutRes, viewGroup, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return this.layoutInflater.inflate(this.dropDownLayoutRes, viewGroup, false);
    }
}
