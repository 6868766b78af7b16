/*
 * Receives Firebase Cloud Messaging events. A message carrying a notification payload becomes a
 * local notification that opens PagerActivity, with the ObjectType and ObjectId data values passed
 * as extras, and each new token is saved under "firebasetoken". On Android O and later the
 * notification goes through channel "1", which is registered before each post; on older versions
 * it is posted only when the notification permission is granted. Notification and request IDs come
 * from the current time via createID.
 */
package com.norrodor.android.FCM;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Called when message is received.
     *
     * @param message FCM message received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "From: " + message.getFrom());

        // Data-only messages stop here after the sender is logged, so they never show a
        // notification.
        if (message.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + message.getNotification().getBody());
            String body = message.getNotification().getBody();
            Log.e("FCM_MESSAGE", message.getData().toString());
            // The channelId value is only logged; the channel used for posting is fixed in
            // sendNotification.
            if (message.getData().get("channelId") != null) {

                Log.e("channelId", message.getData().get("channelId"));

            }


            sendNotification(body, message);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        // Create object of Shared Preferences
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getBaseContext());
        sharedPrefUtils.saveString("firebasetoken", token);
        // The saved value is read back and only its presence is logged, which keeps the token out
        // of the log.
        SharedPrefUtils preferences = new SharedPrefUtils(getApplicationContext());
        Log.d(TAG, "Token saved: " + (preferences.getString("firebasetoken") != null));

    }

    private void sendNotification(String body, RemoteMessage messageBody) {
        // Either value is null when the sender did not include it, and the matching extra is then
        // null too.
        String objectType = messageBody.getData().get("ObjectType");
        String objectId = messageBody.getData().get("ObjectId");


        Intent intent = new Intent(this, PagerActivity.class);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses a running PagerActivity, which then gets the extras through
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ObjectType", objectType);
        intent.putExtra("ObjectId", objectId);
        // A time-based request code keeps pending intents from different seconds apart, so a tap
        // carries that notification's own extras rather than those of an earlier matching pending
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), createID(), intent,
                PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            NotificationChannel channel = new NotificationChannel(channelId, "test", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_push_notification)
                    .setContentTitle("nTask")
                    .setContentIntent(pendingIntent)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);


            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            channel.setDescription(body);
            // Registering an ID that already exists does not create a second channel; it updates
            // the channel's name and description, here to the latest body.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(createID(), mBuilder.build());

        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1")
                    .setSmallIcon(R.drawable.ic_push_notification)
                    .setContentTitle("nTask")
                    .setContentIntent(pendingIntent)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Without the notification permission nothing is posted
                return;
            }
            notificationManager.notify(createID(), mBuilder.build());
        }
    }

    public int createID() {
        // Formats the current time as ddHHmmss and parses it. For example, the 25th at 14:03:09
        // gives 25140309, and the largest value, 31235959, fits in an int. Calls within the same
        // second return the same ID, so a second notification posted then replaces the first.
        Date now = new Date();
        int id = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));
        return id;
    }

}
