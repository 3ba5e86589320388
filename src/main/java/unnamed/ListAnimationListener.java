/*
 * Animates visible ListView rows from earlier positions to their laid-out ones: as a pre-draw
 * listener it compares each child's current top with a start top looked up in the QuickPayView's J
 * by item id, offsets the child back by the difference and slides it to zero translation over 150
 * ms. The listener removes itself first, so it runs for a single pass. The first child that
 * animates carries an end action calling G, W and A on the QuickPayView, and J is cleared once
 * every visible child is handled.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.billdesk.sdk.QuickPayView;

public class ListAnimationListener implements ViewTreeObserver.OnPreDrawListener{
    public final ListView listView;
    public final ViewTreeObserver observer;
    public final QuickPayView quickPayView;
    
    public ListAnimationListener(QuickPayView quickPayView,
    		ViewTreeObserver observer, ListView listView) {
        this.quickPayView = quickPayView;
		this.observer = observer;
		this.listView = listView;
    }

    @Override
    public boolean onPreDraw() {

        // Removing itself before any work means later frames draw without repeating this pass.
        observer.removeOnPreDrawListener(this);

        // Only the first animated child restores the view state when its animation ends.
        boolean endActionPending = true;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); ++i) {
            final View child = listView.getChildAt(i);
            long itemId = quickPayView.z.getItemId(firstVisiblePosition + i);
            Integer startTop = quickPayView.J.get(itemId);
            int top = child.getTop();

            if (startTop != null) {

                // A row whose start top equals its current top gets no animation, so the end
                // action goes to a row that actually moves.
                if (startTop != top) {
                    int delta = startTop - top;

                    child.setTranslationY(delta);
                    child.animate().setDuration(150).translationY(0);

                    if (endActionPending) {
                        child.animate().withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                quickPayView.G.a();
                                QuickPayView.W(quickPayView, false);
                                quickPayView.A.setEnabled(true);
                            }
                        });
                        endActionPending = false;
                    }
                }

            } else {

                int childHeight = child.getHeight() + listView.getDividerHeight();
                // A row with no start top enters from one row away: below when i > 0, above for
                // the first child. With height 100, divider 2, i = 3 and top 300, startTop is 402,
                // so the child starts 102 px lower and slides up.
                startTop = top + (i > 0 ? childHeight : -childHeight);
                int delta = startTop - top;
                child.setTranslationY(delta);
                child.animate().setDuration(150).translationY(0);

                if (endActionPending) {
                    child.animate().withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            quickPayView.G.a();
                            QuickPayView.W(quickPayView, false);
                            quickPayView.A.setEnabled(true);
                        }
                    });
                    endActionPending = false;
                }
            }
        }

        quickPayView.J.clear();
        // Returning true lets this frame draw with the new translations applied.
        return true;
    }
}
