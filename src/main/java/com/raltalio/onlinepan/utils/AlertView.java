package com.raltalio.onlinepan.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count badge drawn over a corner of a target view (the bell button), in the overlay of
 * the target's parent, so the layout itself is left as it is.
 */
public class AlertView extends AppCompatTextView {

    public View target;
    public int badgePosition = 2;

    public AlertView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    /** 1 top left, 2 top right, 3 bottom left, 4 bottom right of the target. */
    public void setBadgePosition(int position) {
        badgePosition = position;
        place();
    }

    private void place() {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = Math.max(getMeasuredWidth(), getMeasuredHeight());
        int height = getMeasuredHeight();
        int x = (badgePosition == 1 || badgePosition == 3) ? target.getLeft() : target.getRight() - width;
        int y = (badgePosition == 1 || badgePosition == 2) ? target.getTop() : target.getBottom() - height;
        layout(x, y, x + width, y + height);
    }
}
