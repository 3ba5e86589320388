/*
 * Handles incoming push messages. When the "onOffSwitch" setting in the PREFS preferences is on or
 * unset, each message is trimmed, counted, stored in the local database with source "GCM", and
 * shown as a notification. showNotification first creates the channel on Android 8 and later, then
 * posts a notification whose tap opens HomeActivity with the text in the "msg" extra. All posts
 * share one fixed id, so a new message replaces the one shown before.
 */
package com.raltalio.onlinepan.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.home.HomeActivity;

import unnamed.DatabaseHelper;

/**
 * Service responsible for handling GCM messages.
 */
public class GCMIntentService extends GcmListenerService {
    public static final int MESSAGE_NOTIFICATION_ID = 435346;
    /**
     * Static and held only in memory, so the count starts again at 0 when the process restarts.
     */
    public static int messageCount;
    /**
     * Serves as the channel id both when the channel is created and in the notification builder.
     */
    public static String channelId = "MyPAN Push Notification";
    public Context context;
    public DatabaseHelper helper;
    public boolean notificationsEnabled = true;


    public static void showNotification(Context ctx, String message) {
        int drawableId = getNotificationIcon();
        long when = System.currentTimeMillis();
        System.out.println("MSG : " + message);
        String tickerText = ctx.getString(R.string.app_name);
        createNotificationChannel(ctx);
        Intent intent = new Intent(ctx, HomeActivity.class);
        intent.putExtra("msg", message);
        // Request code 0 is shared by every call, so FLAG_UPDATE_CURRENT puts this message into the
        // pending intent; FLAG_ONE_SHOT lets it fire only once. From API 31 the mutability is required.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx, channelId)
                .setContentTitle(tickerText)
                .setContentText(message)
                .setWhen(when)
                .setSmallIcon(drawableId);

        mBuilder.setContentIntent(contentIntent);
        // From Android 8 the channel's settings decide sound, vibration and lights, so these
        // defaults apply only on older versions. Auto-cancel removes the notification once it is
        // tapped.
        mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
        mBuilder.setContentText(message);
        mBuilder.setAutoCancel(true);

        //send notification
        nm.notify(MESSAGE_NOTIFICATION_ID, mBuilder.build());

    }

    public static void createNotificationChannel(Context context) {
        // Channels exist only from API 26, and older versions ignore the builder's channel id.
        // Creating a channel whose id already exists adds no second channel, so this can run
        // before every post.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static int getNotificationIcon() {
        return R.drawable.ic_notification1;
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {

        SharedPreferences pref = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // Read on every message, so a change to the switch applies from the next message. When it
        // is off, the message is neither stored nor shown.
        notificationsEnabled = pref.getBoolean("onOffSwitch", true);
        if (notificationsEnabled) {
            String message = data.getString("message").trim();
            messageCount += 1;
            helper = new DatabaseHelper(this);
            // The database is opened for writing before the insert and closed right after, one
            // connection per message.
            helper.openForWrite();
            helper.insertNotification(message, "", "GCM", "", "");
            helper.close();
            context = getBaseContext();
            showNotification(context, message);
        }
    }
}
