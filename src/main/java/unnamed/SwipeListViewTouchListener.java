/*
 * Handles one gesture at a time: ACTION_DOWN records the point and the row under it, and ACTION_UP
 * compares the travel with twice the touch slop and with the vertical travel, then clears the
 * saved row. Move events are not read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Touch listener for a ListView that reports a mostly horizontal swipe over a row to its
 * SwipeCallback, with the row's adapter position. It never consumes the touch, so the list's own
 * clicks and scrolling go on as before.
 */
public class SwipeListViewTouchListener implements View.OnTouchListener {

    public interface SwipeCallback {
        void onSwipeLeft(ListView listView, int[] reverseSortedPositions);

        void onSwipeRight(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView listView;
    private final SwipeCallback callback;
    private final boolean swipeLeft;
    private final boolean swipeRight;
    /**
     * Scaled touch slop in pixels; the horizontal travel must exceed twice this value.
     */
    private final int slop;
    private float downX;
    private float downY;
    /**
     * INVALID_POSITION means no down is pending, and an up is then ignored.
     */
    private int downPosition = ListView.INVALID_POSITION;

    public SwipeListViewTouchListener(ListView listView, SwipeCallback callback, boolean swipeLeft,
                                      boolean swipeRight) {
        this.listView = listView;
        this.callback = callback;
        this.swipeLeft = swipeLeft;
        this.swipeRight = swipeRight;
        slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // A down outside any row gives INVALID_POSITION, which suppresses the swipe on up.
            downPosition = listView.pointToPosition((int) downX, (int) downY);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downPosition != ListView.INVALID_POSITION) {
            float deltaX = event.getX() - downX;
            // Example: slop 8 px, down at x=100, up at x=70 with dy 10: |dx| is 30, above 16 and
            // above 10, so a left swipe is reported if enabled.
            if (Math.abs(deltaX) > 2 * slop && Math.abs(deltaX) > Math.abs(event.getY() - downY)) {
                if (deltaX < 0 && swipeLeft) {
                    callback.onSwipeLeft(listView, new int[]{downPosition});
                } else if (deltaX > 0 && swipeRight) {
                    callback.onSwipeRight(listView, new int[]{downPosition});
                }
            }
            // Cleared after every up, swiped or not, so each swipe needs its own down.
            downPosition = ListView.INVALID_POSITION;
        }
        return false;
    }
}
