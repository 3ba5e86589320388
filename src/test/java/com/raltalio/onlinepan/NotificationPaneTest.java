/*
 * Drives push messages and the notification list under Robolectric, with the PanServer reset by
 * ServerRule.setUp before each test. push hands GCMIntentService a receive intent, openPane builds
 * NotificationPane and drains the main looper, and storedRows reads the database directly so the
 * list can be checked against what is stored. The first test follows twenty pushes into the
 * notification, the list, a delete on a recycled row and the on/off switch. The second submits a
 * new application from HomeActivity, finds it in the pane and follows its tap into the payment
 * screen.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.gms.gcm.GcmListenerService;
import com.raltalio.onlinepan.home.HomeActivity;
import com.raltalio.onlinepan.utils.GCMIntentService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseHelper;
import unnamed.DirectPaymentFragment;
import unnamed.NewPanFragment;

/**
 * Push messages (GCMIntentService) and submitted applications stored and listed in NotificationPane, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPaneTest {

    /**
     * Application context shared by every helper; the database and the notification service are
     * both reached through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        ServerRule.setUp();
        // Fetched once per test so that shadowOf(notifications) sees what the service posts.
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(String message) {
        Intent intent = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("message", message);
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, as a delivered message would.
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    private NotificationPane openPane() {
        NotificationPane pane = Robolectric.buildActivity(NotificationPane.class).setup().get();
        // Drains posted work such as list loading, so the adapter is filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return pane;
    }

    private List<String> storedRows() {
        // A new helper for each call, so every read reflects the rows as they stand after the last
        // delete or push.
        DatabaseHelper db = new DatabaseHelper(context);
        db.openForRead();
        Cursor rows = db.fetchAll();
        List<String> contents = new ArrayList<>();
        while (rows.moveToNext()) contents.add(rows.getString(rows.getColumnIndex("content")));
        rows.close();
        db.close();
        return contents;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pushedMessagesAreListedDeletedAfterAScrollAndSwitchedOff() {
        for (int i = 1; i <= 20; i++) push("Message " + i);
        // The assertions expect the first posted notification to carry the newest message,
        // "Message 20", as a HomeActivity intent under the "msg" extra.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Message 20", tap.getStringExtra("msg"));

        NotificationPane pane = openPane();
        ListView list = pane.findViewById(R.id.listView);
        assertEquals(20, list.getAdapter().getCount());
        // Fewer children than adapter items shows the ListView only inflates the visible rows, so
        // rows reached by scrolling are recycled views.
        assertTrue(list.getChildCount() < 20);
        // Newest first: the top row shows the last message pushed.
        assertEquals("Message 20", text(list.getChildAt(0), R.id.model));

        // scrolled down, the rows on screen are reused views; Delete on one removes that row
        for (int i = 0; i < 10; i++) list.scrollListBy(list.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Past position 1, the view at child index 1 is a reused one, so Delete must act on the
        // row it now shows and not on the one it was first built for.
        assertTrue(list.getFirstVisiblePosition() > 1);
        View row = list.getChildAt(1);
        String deleted = text(row, R.id.model);
        row.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, list.getAdapter().getCount());
        assertFalse(storedRows().contains(deleted));
        // Exactly one row goes, from both the adapter (20 to 19) and the database.
        assertEquals(19, storedRows().size());

        ((CompoundButton) pane.findViewById(R.id.on_off_switch)).setChecked(false);
        // Clears the earlier notifications so the size check below only counts what the push after
        // switching off posts.
        notifications.cancelAll();
        push("Message 21");
        assertEquals(0, shadowOf(notifications).size());
        // Still 19 rows: with the switch off the new message is neither shown nor stored.
        assertEquals(19, storedRows().size());
    }

    @Test
    public void submittedApplicationIsListedAndItsTapOpensItsPayment() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnNewPan).performClick();
        // next takes the last AndroidXMLParsingActivity intent that the button click started from
        // home.
        AndroidXMLParsingActivity host = Robolectric.buildActivity(AndroidXMLParsingActivity.class,
                next(home, AndroidXMLParsingActivity.class)).setup().get();
        NewPanFragment start = (NewPanFragment) host.currentFragment;
        start.firstNameField.setText("Priya");
        start.lastNameField.setText("Verma");
        start.dobField.setText("01/02/1995");
        start.getView().findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The application number is read from the fragment after the looper has run the submit.
        String appNo = start.appNumber;
        assertTrue(appNo, appNo.startsWith("MP"));

        home.findViewById(R.id.notification_button).performClick();
        NotificationPane pane = Robolectric.buildActivity(NotificationPane.class, next(home, NotificationPane.class)).setup().get();
        ListView list = pane.findViewById(R.id.listView);
        assertEquals("Priya Verma", text(list.getChildAt(0), R.id.model));
        assertEquals(appNo, text(list.getChildAt(0), R.id.txt_app_no));
        // Position 0 and id 0 stand for the top row, the application just submitted.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        AndroidXMLParsingActivity payment = Robolectric.buildActivity(AndroidXMLParsingActivity.class,
                shadowOf(pane).getNextStartedActivity()).setup().get();
        assertEquals(appNo, ((DirectPaymentFragment) payment.currentFragment).appNumberField.getText().toString());
    }

    /** The last activity of the given class that the screen started. */
    private static Intent next(Activity screen, Class<?> started) {
        // Drains every intent the screen started, so a later call for the same screen sees none of
        // these again.
        Intent found = null;
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // Intents without a component compare against null and are skipped; a later match
            // overwrites an earlier one, and null is returned if none match.
            if (started.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) found = i;
        }
        return found;
    }
}
