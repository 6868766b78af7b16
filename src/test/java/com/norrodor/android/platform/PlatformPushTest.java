/*
 * Feeds push messages straight to the app's messaging service and reads what the notification
 * manager's Robolectric shadow recorded. A message with a notification part must post exactly one
 * notification. Its title and text come from that part, and its content intent opens PagerActivity
 * with ObjectType and ObjectId copied from the data. A data-only message must post none.
 */
package com.norrodor.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.norrodor.android.FCM.MyFirebaseMessagingService;
import com.norrodor.android.ui.activities.PagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A push message becomes a notification whose tap opens PagerActivity with the message's object. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPushTest {

    private static NotificationManager manager() {
        // The application's NotificationManager, whose shadow lists every notification posted
        // during the test.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushShowsNotificationThatOpensPagerActivity() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("ObjectType", "Task");
        data.put("ObjectId", "task-42");
        service.onMessageReceived(new RemoteMessage("sender", data,
                new RemoteMessage.Notification("nTask", "Ann assigned you to Write report")));

        List<Notification> shown = shadowOf(manager()).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Ann assigned you to Write report", shadowOf(n).getContentText().toString());
        assertEquals("nTask", shadowOf(n).getContentTitle().toString());
        // getSavedIntent gives the Intent inside the PendingIntent, so its target and extras are
        // checked without sending it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Task", open.getStringExtra("ObjectType"));
        assertEquals("task-42", open.getStringExtra("ObjectId"));
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("ObjectType", "Task");
        // The notification part is null, so only the data map reaches the service.
        service.onMessageReceived(new RemoteMessage("sender", data, null));
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
    }
}
