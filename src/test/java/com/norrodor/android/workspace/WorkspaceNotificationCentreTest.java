/*
 * A Robolectric test of the notification centre. Two notifications are written straight into the
 * store: one points at a real task and one at an object that does not exist. The centre is then
 * opened from the drawer. The test checks that the list is newest first by createdDate, and that
 * opening it marks each of the user's notifications read on the server. It also checks that
 * tapping the dangling one leaves the centre in place, while tapping the task one opens the task
 * detail with its title.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.navigationviewitems.NotificationsAppFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;
import com.norrodor.backend.TaskRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** W10: the notification centre: lists the user's notifications (newest first), marks them read, opens one. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceNotificationCentreTest {

    /**
     * Builds an unread notification addressed to and created by the same user, pointing at an
     * object of the given type and id. It stores the notification through Store.put in the
     * "notifications" collection keyed by "id", and returns what put returns.
     */
    private static JsonObject notify(Store s, Store.User to, String text, String type, String id, String date) {
        JsonObject n = new JsonObject();
        n.addProperty("userId", to.id);
        n.addProperty("description", text);
        n.addProperty("createdBy", to.id);
        n.addProperty("createdDate", date);
        n.addProperty("objectType", type);
        n.addProperty("objectId", id);
        n.addProperty("isRead", false);
        return s.put("notifications", "id", n);
    }

    private static Fragment top(Activity dash) {
        // The fragment in the dashboard's main content container.
        return ((FragmentActivity) dash).getSupportFragmentManager().findFragmentById(R.id.content_dashboard_main);
    }

    @Test
    public void listsMarksReadAndOpensNotifications() {
        Activity dash = WorkspaceSteps.signInNew("Nora", "Nora Crew", "Nora Board");
        Store s = App.backend().store;
        Store.User me = WorkspaceSteps.me;
        JsonObject body = new JsonObject();
        body.addProperty("taskTitle", "Write the report");
        body.addProperty("priority", 2);
        // A real task is created through TaskRoutes, so the second notification can point at an
        // existing taskId.
        JsonObject task = TaskRoutes.create(s, me, body);
        String taskId = task.get("taskId").getAsString();
        // The "gone-" id with a fresh suffix points at no existing meeting, and its earlier date
        // puts it second in the list.
        notify(s, me, "A meeting that was cancelled", "meeting", "gone-" + s.newId(), "2024-01-01T09:00:00");
        notify(s, me, "You were assigned Write the report", "task", taskId, "2024-01-02T09:00:00");

        Fragment drawer = WorkspaceSteps.openDrawer(dash);
        WorkspaceSteps.tap(WorkspaceSteps.items(drawer), R.id.notifications);
        Fragment centre = top(dash);
        assertTrue(String.valueOf(centre), centre instanceof NotificationsAppFragment);
        App.waitFor("notifications", () -> WorkspaceSteps.rows(centre, R.id.recyclerview_notifi_pref, R.id.tv_notification_text).size() == 2);
        // The notification dated a day later comes first.
        assertEquals(Arrays.asList("You were assigned Write the report", "A meeting that was cancelled"),
                WorkspaceSteps.rows(centre, R.id.recyclerview_notifi_pref, R.id.tv_notification_text));
        // Opening the list is enough for the server to mark every notification of this user as
        // read.
        App.waitFor("all read", () -> s.all("notifications").stream().filter(n -> me.id.equals(n.get("userId").getAsString()))
                .allMatch(n -> n.get("isRead").getAsBoolean()));

        // a notification whose object is gone opens nothing
        WorkspaceSteps.row(centre, R.id.recyclerview_notifi_pref, R.id.tv_notification_text, "A meeting that was cancelled").performClick();
        // Waits for the latest dialog to close after the tap, then checks that the centre is still
        // the top fragment.
        App.waitFor("refused", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(top(dash) == centre);

        WorkspaceSteps.row(centre, R.id.recyclerview_notifi_pref, R.id.tv_notification_text, "You were assigned Write the report").performClick();
        // The task detail replaces the centre in the same container, and its title is filled in
        // after loading, so both steps are awaited.
        App.waitFor("task detail", () -> top(dash) instanceof TaskDetailTabs);
        App.waitFor("its title", () -> "Write the report".equals(((android.widget.TextView) top(dash).getView().findViewById(R.id.task_name)).getText().toString()));
    }
}
