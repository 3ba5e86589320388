/*
 * Adapts a list of DeviceInfo entries to swipeable list rows, each with a delete button. newView
 * inflates a row containing a SwipeLayout and wires its delete button to the DeleteListener.
 * bindView fills a row from the entry at a given position. The adapter holds the very list it was
 * given, so removals made through removeItem show in the caller's list too.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class SwipeItemAdapter extends SwipeAdapterBase {
    public Context context;
    public DeleteListener listener;
    /**
     * This is the same list object the constructor received; getCount, bindView and removeItem
     * work on it directly.
     */
    public ArrayList<DeviceInfo> items;

    public interface DeleteListener {
        void onDeleteClicked(int i);
    }

    public SwipeItemAdapter(Context context2, ArrayList<DeviceInfo> objects) {
        this.context = context2;
        this.items = objects;
    }

    @Override
    public void bindView(int position, View currentView) {
        // position must be inside items, or get throws IndexOutOfBoundsException.
        DeviceInfo deviceinfo = this.items.get(position);
        TextView model = (TextView) currentView.findViewById(R.id.model);
        TextView platform = (TextView) currentView.findViewById(R.id.txt_app_no);
        TextView osversion = (TextView) currentView.findViewById(R.id.osversion);
        TextView string2 = (TextView) currentView.findViewById(R.id.esign_status);
        // These casts, and the one for esign_layout, require the views to be TextViews even though
        // they are held as plain Views. Any other view type throws ClassCastException.
        View string1 = (TextView) currentView.findViewById(R.id.string_line);
        TextView header2 = (TextView) currentView.findViewById(R.id.header);
        TextView string = (TextView) currentView.findViewById(R.id.string);
        View esignLayout = (TextView) currentView.findViewById(R.id.esign_layout);
        String appType = deviceinfo.getAppType();
        // An empty or null appNo shows only the message and the date. The other views become
        // INVISIBLE, so they keep their space.
        if ("".equals(deviceinfo.getAppNo()) || deviceinfo.getAppNo() == null) {
            System.out.println("appno null or blank" + deviceinfo.getAppNo());
            model.setVisibility(View.VISIBLE);
            header2.setVisibility(View.VISIBLE);
            platform.setVisibility(View.INVISIBLE);
            osversion.setVisibility(View.INVISIBLE);
            string2.setVisibility(View.INVISIBLE);
            string1.setVisibility(View.INVISIBLE);
            string.setVisibility(View.INVISIBLE);
            esignLayout.setVisibility(View.INVISIBLE);
        } else {
            // For appType "49A" or "CSF" the label is cleared and esign_status shows the
            // appType. Otherwise it shows the eSign status under an "eSign Status:" label.
            if ("49A".equals(appType) || "CSF".equals(appType)) {
                string.setText("");
                string2.setText(deviceinfo.getAppType());
            } else {
                string.setText("eSign Status:");
                string2.setText(deviceinfo.getEsignStatus());
            }
            model.setVisibility(View.VISIBLE);
            header2.setVisibility(View.VISIBLE);
            platform.setVisibility(View.VISIBLE);
            osversion.setVisibility(View.VISIBLE);
            string2.setVisibility(View.VISIBLE);
            string1.setVisibility(View.VISIBLE);
            string.setVisibility(View.VISIBLE);
            esignLayout.setVisibility(View.VISIBLE);
        }
        // These four texts are set in both branches, so views made INVISIBLE still get their text,
        // including a null or "" appNo.
        model.setText(deviceinfo.getMessage());
        platform.setText(deviceinfo.getAppNo());
        osversion.setText(deviceinfo.getPaymentStatus());
        header2.setText(deviceinfo.getDate());
    }

    @Override
    public View newView(final int position, ViewGroup parent) {
        System.out.println("position = [" + position + "], parent = []");
        // The row is inflated with no parent, so the root's layout parameters from the XML are not
        // applied here.
        View view = LayoutInflater.from(this.context).inflate(R.layout.listingitem, (ViewGroup) null);
        // getSwipeLayoutResourceId always returns R.id.swipe, so every row uses the same
        // SwipeLayout id whatever its position.
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout swipeLayout2) {
            }
        });
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout swipeLayout2, boolean z) {
            }
        });
        // The list reuses this row for other positions, so the click reports the row's current
        // position, asked of the list. setListener must be called before any delete click, or the
        // click throws NullPointerException.
        view.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // parent must be an AdapterView, such as a ListView, or this cast throws
                // ClassCastException.
                SwipeItemAdapter.this.listener.onDeleteClicked(((android.widget.AdapterView<?>) parent).getPositionForView(view2));
            }
        });
        return view;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null, so callers that need an entry must read items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever removeItem shifts the later entries down.
        return position;
    }

    public DeviceInfo removeItem(int position) {
        // An out-of-range position throws before anything is removed. notifyDataSetChanged then
        // makes the list rebind the remaining rows.
        DeviceInfo item = this.items.get(position);
        this.items.remove(position);
        notifyDataSetChanged();
        return item;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
