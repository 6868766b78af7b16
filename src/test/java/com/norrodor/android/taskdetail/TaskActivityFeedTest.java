/*
 * Checks, under Robolectric, that the task detail's bell opens a feed listing the task's changes
 * with the newest at the top, and that the feed's back button returns to the same tabs fragment.
 * The test signs in and stores a task. It changes the task twice through the task route, opens the
 * detail tabs, and then finds the feed's rows by their full text.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.TaskNotificationFragmentNew;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T13: the task's activity feed (the bell of the task detail). */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityFeedTest {

    @Test
    public void feedListsTheTaskChangesNewestFirst() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Order supplies");
        String path = "api/task/" + task.get("taskId").getAsString();
        JsonObject rename = new JsonObject();
        rename.addProperty("taskTitle", "Order office supplies");
        // The title change is sent first and the status change second, so the feed gets exactly
        // two entries and their order can be checked below.
        TaskDetailFlow.call("PATCH", path, rename);
        JsonObject status = new JsonObject();
        status.addProperty("status", "2");
        TaskDetailFlow.call("PATCH", path, status);

        TaskDetailTabs tabs = TaskDetailFlow.open(dash, TaskDetailFlow.stored(task));
        tabs.getView().findViewById(R.id.ImageViewNotification).performClick();
        App.waitFor("feed", () -> App.fragment(dash, R.id.content_dashboard_main) instanceof TaskNotificationFragmentNew);
        View feed = App.fragment(dash, R.id.content_dashboard_main).getView();
        RecyclerView list = feed.findViewById(R.id.recyclerview_notifi_pref);
        assertEquals(2, list.getAdapter().getItemCount());
        String me = App.backend().store.userByName(App.EMAIL).fullName();
        View first = TaskDetailFlow.row(list, me + " changed the status to In Progress");
        View second = TaskDetailFlow.row(list, me + " renamed the task to Order office supplies");
        assertNotNull(first);
        assertNotNull(second);
        // Child index 0 is the top row, so the later status change must be drawn above the earlier
        // rename.
        assertEquals(0, list.indexOfChild(first));
        assertEquals(View.GONE, feed.findViewById(R.id.notfound_text).getVisibility());

        feed.findViewById(R.id.back).performClick();
        App.idle();
        // The back button must bring back the very same TaskDetailTabs instance in the dashboard's
        // content container, not a new one.
        assertEquals(tabs, App.fragment(dash, R.id.content_dashboard_main));
    }
}
