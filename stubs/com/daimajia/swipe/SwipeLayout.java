package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia's AndroidSwipeLayout SwipeLayout (not served): a small working row. Its
 * last child (the surface) slides left to show its first child (the bottom view, e.g. a delete
 * button). Swiping left opens it, swiping right closes it, and a release half way settles it open
 * or closed; open, close and toggle do the same from code. A tap reaches the list's item click and
 * a double tap the DoubleClickListener. Listeners hear each change of state.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status { Open, Close }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DoubleClickListener doubleClickListener;
    private Status status = Status.Close;
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private long lastTapTime;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildAt(0);
    }

    public void open(boolean smooth) {
        View bottom = getBottomView();
        settle(Status.Open, bottom == null ? 0 : -bottom.getWidth(), smooth);
    }

    public void close(boolean smooth) {
        settle(Status.Close, 0, smooth);
    }

    public void toggle(boolean smooth) {
        if (status == Status.Open) {
            close(smooth);
        } else {
            open(smooth);
        }
    }

    private void settle(Status newStatus, float translation, boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null) {
            if (smooth) {
                surface.animate().translationX(translation).setDuration(200);
            } else {
                surface.setTranslationX(translation);
            }
        }
        boolean changed = status != newStatus;
        status = newStatus;
        if (changed) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (newStatus == Status.Open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && surface != null && bottom != null) {
                    surface.setTranslationX(Math.max(-bottom.getWidth(), Math.min(0, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    float openBy = surface == null ? 0 : -surface.getTranslationX();
                    if (bottom != null && openBy > bottom.getWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                } else {
                    tap(ev.getEventTime());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (status == Status.Open) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        View surface = getSurfaceView();
        startTranslation = surface == null ? 0 : surface.getTranslationX();
        dragging = false;
    }

    private void tap(long time) {
        if (doubleClickListener != null && time - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = 0;
            doubleClickListener.onDoubleClick(this, status == Status.Close);
            return;
        }
        lastTapTime = time;
        ViewParent parent = getParent();
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(this, position, list.getItemIdAtPosition(position));
            }
        } else {
            performClick();
        }
    }
}
