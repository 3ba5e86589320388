package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.gms.gcm.GcmListenerService;
import com.raltalio.onlinepan.home.HomeActivity;
import com.raltalio.onlinepan.utils.GCMIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;
import unnamed.NotificationHelper;

/**
 * Push messages (GCMIntentService) stored and listed in NotificationPane, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPaneTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        ServerRule.setUp();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(String message) {
        Intent intent = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("message", message);
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    private NotificationPane openPane() {
        NotificationPane pane = Robolectric.buildActivity(NotificationPane.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pane;
    }

    private int storedRows() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openForRead();
        Cursor rows = db.fetchAll();
        int count = rows.getCount();
        rows.close();
        db.close();
        return count;
    }

    @Test
    public void pushedMessagesAreListedDeletedAndSwitchedOff() {
        push("First message");
        push("Second message");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Second message", tap.getStringExtra("msg"));

        NotificationPane pane = openPane();
        ListView list = pane.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Second message", ((TextView) list.getChildAt(0).findViewById(R.id.model)).getText().toString());

        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("First message", ((TextView) list.getChildAt(0).findViewById(R.id.model)).getText().toString());
        assertEquals(1, storedRows());

        ((CompoundButton) pane.findViewById(R.id.on_off_switch)).setChecked(false);
        notifications.cancelAll();
        push("Third message");
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, storedRows());
    }

    @Test
    public void tappedApplicationDueForPaymentOpensRepayment() {
        new NotificationHelper(context).submitApplication("Priya Verma", "MP0000000102", "49A", "", "");
        NotificationPane pane = openPane();
        ListView list = pane.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(pane).getNextStartedActivity();
        assertEquals(AndroidXMLParsingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MP0000000102", next.getStringExtra("Flag_DrtPayment_appno"));
        assertEquals("True", next.getStringExtra("Flag_DrtPayment_notify"));
    }
}
