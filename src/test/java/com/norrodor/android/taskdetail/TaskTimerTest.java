/*
 * Robolectric tests of the live task timer. A timer is started from the task detail's
 * quick-actions sheet, which creates a "timers" record for the signed-in user in the backend store
 * and shows the dashboard header. It is stopped from the "timerDetailFragment", which logs the
 * elapsed time to the task's "timeLogged" and removes the record. Elapsed time is simulated by
 * advancing the main looper's clock. A timer already stored before sign-in must reappear in the
 * header.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** T11: the live task timer: started from the task, shown in the dashboard's header, stopped in its detail. */
@RunWith(RobolectricTestRunner.class)
public class TaskTimerTest {

    /**
     * The store id of the signed-in test user, which is the key of that user's timer record.
     */
    private static String me() {
        return App.backend().store.userByName(App.EMAIL).id;
    }

    @Test
    public void startRunAndStopTimer() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Draft the budget");
        Fragment quick = TaskDetailFlow.openFromDetails(dash, task, R.id.fabTask, "quickActionsTaskDetailFragment");
        quick.getView().findViewById(R.id.LinearLayoutAddNewTimer).performClick();
        App.waitFor("timer started", () -> App.backend().store.get("timers", me()) != null);
        App.waitFor("header shown", () -> dash.findViewById(R.id.RelativeLayoutHeaderTaskTimer).getVisibility() == View.VISIBLE);
        assertEquals("Draft the budget", ((TextView) dash.findViewById(R.id.TextviewTimerTitle)).getText().toString());
        assertEquals(task.get("taskId").getAsString(), App.backend().store.get("timers", me()).get("taskId").getAsString());

        Fragment timer = TaskDetailFlow.shown(((FragmentActivity) dash).getSupportFragmentManager(), "timerDetailFragment");
        // Advances the main looper's clock by 25 minutes, so stopping logs "00:25".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(25));
        timer.getView().findViewById(R.id.ImageViewStopTimer).performClick();
        App.waitFor("time logged", () -> "00:25".equals(TaskDetailFlow.field(task, "timeLogged")));
        // Stopping removes the user's timer record, and the header is hidden with GONE.
        assertNull(App.backend().store.get("timers", me()));
        assertEquals(View.GONE, dash.findViewById(R.id.RelativeLayoutHeaderTaskTimer).getVisibility());
    }

    @Test
    public void runningTimerResumesInHeaderAfterSignIn() {
        App.seed();
        JsonObject task = TaskDetailFlow.putTask("Check the invoices");
        // A running timer built by hand before sign-in, created five minutes ago, with createdDate
        // in the pattern yyyy-MM-dd'T'HH:mm:ss.
        JsonObject running = new JsonObject();
        running.addProperty("userId", me());
        running.addProperty("taskId", task.get("taskId").getAsString());
        running.addProperty("taskTitle", "Check the invoices");
        running.addProperty("createdDate", java.time.LocalDateTime.now().minusMinutes(5)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        // Stored in "timers" with "userId" given as its key field.
        App.backend().store.put("timers", "userId", running);
        try {
            Activity dash = App.signIn();
            App.waitFor("header resumed", () -> dash.findViewById(R.id.RelativeLayoutHeaderTaskTimer).getVisibility() == View.VISIBLE);
            assertEquals("Check the invoices", ((TextView) dash.findViewById(R.id.TextviewTimerTitle)).getText().toString());
        } finally {
            // Removes the hand-made timer even when an assertion above fails.
            App.backend().store.remove("timers", me());
        }
    }

    /** A timer that ran a day and more logs every hour it ran, not the hours past the last full day. */
    @Test
    public void timerOverADayLogsAllItsHours() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Run the migration");
        Fragment quick = TaskDetailFlow.openFromDetails(dash, task, R.id.fabTask, "quickActionsTaskDetailFragment");
        quick.getView().findViewById(R.id.LinearLayoutAddNewTimer).performClick();
        App.waitFor("timer started", () -> App.backend().store.get("timers", me()) != null);
        App.waitFor("header shown", () -> dash.findViewById(R.id.RelativeLayoutHeaderTaskTimer).getVisibility() == View.VISIBLE);

        Fragment timer = TaskDetailFlow.shown(((FragmentActivity) dash).getSupportFragmentManager(), "timerDetailFragment");
        // 25 hours and 10 minutes must log "25:10"; reading only the time past the last full day
        // would give "01:10".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25).plusMinutes(10));
        timer.getView().findViewById(R.id.ImageViewStopTimer).performClick();
        // Waits for a total that is neither null nor "00:00"; the equals check is written so that
        // a null total does not throw.
        App.waitFor("time logged", () -> !"00:00".equals(TaskDetailFlow.field(task, "timeLogged")) && TaskDetailFlow.field(task, "timeLogged") != null);
        assertEquals("25:10", TaskDetailFlow.field(task, "timeLogged"));
    }
}
