/*
 * List adapter for a calendar header row of weekday names, starting at the locale's first day of
 * the week. getDayIndex turns a position into a Calendar weekday number. getView sets the shared
 * calendar to that weekday and puts its display name into a reused or newly inflated TextView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayAdapter extends BaseAdapter {

    /**
     * Calendar.NARROW_FORMAT is only available from API 26 (O); older devices fall back to short
     * weekday names.
     */
    private static final int CALENDAR_DAY_STYLE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? Calendar.NARROW_FORMAT
                    : Calendar.SHORT;

    private static final int NARROW_FORMAT = 4;
    public final Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
    public final int dayCount;
    public final int firstDayOfWeek;

    public WeekdayAdapter() {
        dayCount = calendar.getMaximum(Calendar.DAY_OF_WEEK);
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    @Override
    public @Nullable Integer getItem(int position) {
        return position >= dayCount ? null : getDayIndex(position);
    }

    public final int getDayIndex(int position) {
        int weekday = position + firstDayOfWeek;
        // Wraps past the last weekday: with Monday (2) first and 7 days, position 6 gives 8, which
        // wraps to 1, Sunday.
        return weekday > dayCount ? weekday - dayCount : weekday;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return dayCount;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view =
                    (TextView)
                            inflater.inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        // The calendar is shared across calls, so the weekday is set and its names read right
        // away, before another position changes it.
        calendar.set(Calendar.DAY_OF_WEEK, getDayIndex(position));
        Locale defaultLocale =
                view.getResources().getConfiguration().locale;
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, CALENDAR_DAY_STYLE, defaultLocale);
        view.setText(dayOfWeek);
        // The visible text uses the resources' configured locale, while the content description
        // uses the long name in the default locale.
        view.setContentDescription(
                String.format(
                        parent.getContext()
                                .getString(R.string.mtrl_picker_day_of_week_column_header),
                        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
        return view;
    }
}
