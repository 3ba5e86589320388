package com.billdesk.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;

import java.util.HashMap;

/**
 * Stand-in for the BillDesk SDK's saved-card (quick pay) screen (the SDK is not served; no screen
 * of this app opens it). Members are named as unnamed.ListAnimationListener calls them: z the card
 * list adapter, J the row tops recorded by item id before a change, G told when the rows' slide
 * ends, A the control enabled again then, W sets whether rows are sliding.
 */
public class QuickPayView extends Activity {

    /** Told when the rows' slide animation ends. */
    public interface SlideEnd {
        void a();
    }

    public ListAdapter z;
    public HashMap<Long, Integer> J = new HashMap<>();
    public SlideEnd G;
    public View A;
    public boolean sliding;

    public static void W(QuickPayView view, boolean sliding) {
        view.sliding = sliding;
    }
}
