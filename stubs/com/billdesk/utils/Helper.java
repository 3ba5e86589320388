package com.billdesk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the BillDesk SDK's view helper (the SDK is not served). Only the members that the
 * copied SDK code in unnamed calls, under the names it calls them. Resource look-ups take the
 * app's own resource of the given name first, then the given default.
 */
public final class Helper {

    private Helper() {
    }

    /** Bold or regular face for a label. */
    public static void setFont(TextView view, boolean bold, Activity activity) {
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** "NA" for a missing or blank value, else the value. */
    public static String j(String value) {
        return value == null || value.trim().isEmpty() ? "NA" : value;
    }

    /** The colour named name in the app, else the colour defaultId. */
    public static int w(String name, int defaultId, Context context) {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return context.getResources().getColor(id != 0 ? id : defaultId);
    }

    /** The size in pixels of the dimen named name in the app, else of the dimen defaultId. */
    public static int c(String name, int defaultId, Context context) {
        int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        return context.getResources().getDimensionPixelSize(id != 0 ? id : defaultId);
    }

    /** The id of the drawable named name in the app, 0 when there is none. */
    public static int d(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The integer named key in the app, -1 when there is none. */
    public static int t(Activity activity, String key) {
        int id = activity.getResources().getIdentifier(key, "integer", activity.getPackageName());
        return id != 0 ? activity.getResources().getInteger(id) : -1;
    }

    /** The header bar: the title on a plain bar. */
    public static View i(String title, Activity activity) {
        TextView header = new TextView(activity);
        header.setText(title);
        header.setGravity(Gravity.CENTER);
        return header;
    }

    /** Row params: widthPercent of the screen width, the given height, gravity and margins. */
    public static ViewGroup.LayoutParams e(Context context, int gravity, int height, int widthPercent, int[] margins) {
        int width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = gravity;
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        return params;
    }
}
