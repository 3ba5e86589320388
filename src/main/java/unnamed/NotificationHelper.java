/*
 * Records application events in the local database and tells the user about them with a
 * high-priority notification that reopens AndroidXMLParsingActivity. submitApplication inserts a
 * row and recordPayment updates a payment status. Each opens DatabaseHelper for writing, closes it
 * in a finally block, and then passes a message to showNotification. showNotification makes sure
 * the channel exists before posting, and it always posts with id 0, so each new notification
 * replaces the one before.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.raltalio.onlinepan.AndroidXMLParsingActivity;
import com.raltalio.onlinepan.R;

public class NotificationHelper{


    public Context context;

    /**
     * Read both when the channel is registered and by the builder, so both always refer to the
     * same channel.
     */
    public static String CHANNEL_ID = "MyPAN Notification";

    /**
     * Incremented on every event and shared by all instances; showNotification posts with the
     * constant 0, not with this value.
     */
    public static int id = 0;

    public DatabaseHelper databaseHelper;

    public NotificationHelper(Context context){
        this.context = context;

        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Creating a channel that already exists only updates its name and description, so calling
     * this before every notification keeps the importance set the first time.
     */
    public static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void showNotification(Context context, String message){
        int drawable = getNotificationIcon();
        long when = System.currentTimeMillis();

        System.out.println("MSG : "+message);

        createNotificationChannel(context);



        // PendingIntent to launch activity if the user selects this notification
        Intent intent = new Intent(context,
                AndroidXMLParsingActivity.class);
        // SINGLE_TOP together with CLEAR_TOP brings an existing instance of the activity to the
        // front and clears the activities above it, instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;

        // From API 31 (S), a PendingIntent has to declare whether it is mutable or creating it
        // throws; older versions accept flags of 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }

        String title = context.getString(R.string.app_name);

        // The same pendingIntent serves both a tap on the notification and the "View details"
        // action. setAutoCancel removes the notification once it is tapped, and VISIBILITY_PRIVATE
        // hides its text on a secure lock screen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(drawable)
                .setContentTitle(title)
                .setCategory(NotificationCompat.CATEGORY_PROMO)
                .setContentText(message).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .addAction(android.R.drawable.ic_menu_view, "View details", pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(0, builder.build());
    }

    /**
     * appType is stored untrimmed, unlike the other fields. A null argument throws before anything
     * is stored.
     */
    public void submitApplication(String applicantName, String appNo, String appType, String paymentStatus, String esignStatus) {

        String message = "";

        NotificationHelper.id++;

            databaseHelper.openForWrite();
            try {
            databaseHelper.insertNotification(
                    applicantName.trim(),
                    appNo.trim(),
                    appType,
                    paymentStatus.trim(),
                    esignStatus.trim());
            } finally {
            // Closing in finally frees the database even when the insert throws; the exception
            // then propagates, so no notification is shown.
            databaseHelper.close();
            }

            // For the name "A" and number "12", this produces "Your Application has been
            // submitted.Applicant Name:A and your Application Number:12".
            message = "Your Application has been submitted."
                    + "Applicant Name:" + applicantName + " and "
                    + "your Application Number:" + appNo;


        showNotification(context, message);
    }

    public void recordPayment(String appno, String payStatus){
        String message = "";

        System.out.println("appno = "+appno);
        System.out.println("paysts = "+payStatus);

        NotificationHelper.id++;
        databaseHelper.openForWrite();
        try {
        // A null appno or payStatus throws inside the try, after the database is opened, so the
        // finally block still closes it and no message is shown.
        databaseHelper.updatePaymentStatus(
                appno.trim(),
                payStatus.trim());
        } finally {
        databaseHelper.close();
        }

        message = "Your Payment against this Application No."+appno+" has been successfully completed.";

        showNotification(context, message);

    }

    /**
     * Supplies the small status-bar icon resource used by every notification built in
     * showNotification.
     */
    public static int getNotificationIcon() {
        return R.drawable.ic_notification_status_icon;
    }
}
