/*
 * Turns touches on a view into swipe callbacks: each event goes to a GestureDetector whose inner
 * listener reports a fling as a swipe when it is mostly horizontal and both its distance and
 * horizontal speed exceed 100, then calls onSwipeDetected.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the detector receiving the rest of the gesture,
            // without which no fling would be reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            boolean result = false;

            if (Math.abs(diffX) > Math.abs(diffY)) {
                // A fling of 150 across and 40 down at 300 per second counts; one of 90 across
                // does not.
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        // Swiped right
                        SwipeTouchListener.this.getClass();

                    } else {
                        // Swiped left
                        SwipeTouchListener.this.getClass();

                    }
                    result = true;

                    onSwipeDetected();
                }
            }

            return result;
        }
    }


    // Called when swipe is detected; subclasses provide the handling
    public void onSwipeDetected() {
        throw null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
