/*
 * Robolectric tests of the repeat dialog that opens from the repeat icon in the task detail tabs.
 * The dialog is shown under the tag "addmeeting" and has a ViewPager whose tabs 0, 1 and 2 are
 * Daily, Weekly and Monthly. After each save the test polls the stored task's "repeatedTaskType",
 * then inspects its "repeatTask" object. Before reopening the dialog it waits for the previous one
 * to be gone. One test walks through daily, weekly and monthly and then deletes the schedule. The
 * other checks that a weekly schedule survives an update made without touching the tabs.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.ui.fragments.taskdetail.options.repeattask.RepeatTaskDetailsDailyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T9: repeat a task daily, weekly or monthly, then stop repeating it. */
@RunWith(RobolectricTestRunner.class)
public class TaskRepeatTest {

    /**
     * Taps the repeat icon and returns the fragment found under "addmeeting" in the tabs' parent
     * manager.
     */
    private static Fragment openRepeat(TaskDetailTabs tabs) {
        tabs.getView().findViewById(R.id.ImageViewRepeat).performClick();
        return TaskDetailFlow.shown(tabs.getParentFragmentManager(), "addmeeting");
    }

    /**
     * Returns the stored task's repeatTask object, or null when the field is missing or is not a
     * JSON object, as after the schedule is deleted.
     */
    private static JsonObject repeat(JsonObject task) {
        JsonObject t = TaskDetailFlow.stored(task);
        return t.has("repeatTask") && t.get("repeatTask").isJsonObject() ? t.getAsJsonObject("repeatTask") : null;
    }

    @Test
    public void repeatDailyWeeklyMonthlyThenStop() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Water the plants");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);

        Fragment dialog = openRepeat(tabs);
        // Taps the day-counter increase button once on the daily page; the saved interval is then
        // expected to be "2".
        for (Fragment f : dialog.getChildFragmentManager().getFragments())
            if (f instanceof RepeatTaskDetailsDailyFragment) f.getView().findViewById(R.id.fabDayCounterIncrease).performClick();
        dialog.getView().findViewById(R.id.ButtonRepeatTask).performClick();
        App.waitFor("daily", () -> "Daily".equals(TaskDetailFlow.field(task, "repeatedTaskType")));
        assertEquals("2", repeat(task).getAsJsonObject("repeatDaily").get("interval").getAsString());

        // tab 1 selects Weekly and tab 2 Monthly; each pass opens a fresh dialog.
        for (int tab = 1; tab <= 2; tab++) {
            String type = tab == 1 ? "Weekly" : "Monthly";
            // Waits until no fragment is left under the tag, so the next lookup finds the newly
            // opened dialog rather than the one still closing.
            App.waitFor("dialog closed", () -> tabs.getParentFragmentManager().findFragmentByTag("addmeeting") == null);
            Fragment d = openRepeat(tabs);
            ((TabLayout) d.getView().findViewById(R.id.tabs_taskdetail)).getTabAt(tab).select();
            // Lets the pager follow the selected tab before its current item is checked.
            App.idle();
            assertEquals(tab, ((ViewPager) d.getView().findViewById(R.id.pager_taskdetail)).getCurrentItem());
            d.getView().findViewById(R.id.ButtonRepeatTask).performClick();
            App.waitFor(type, () -> type.equals(TaskDetailFlow.field(task, "repeatedTaskType")));
            assertEquals(type, repeat(task).get("repeatType").getAsString());
        }

        App.waitFor("dialog closed", () -> tabs.getParentFragmentManager().findFragmentByTag("addmeeting") == null);
        // The delete button clears the schedule: repeatTask is no longer an object and the type
        // becomes an empty string.
        openRepeat(tabs).getView().findViewById(R.id.ButtonDeleteRepeatTask).performClick();
        App.waitFor("stopped", () -> repeat(task) == null);
        assertEquals("", TaskDetailFlow.field(task, "repeatedTaskType"));
    }

    @Test
    public void updateWithoutTouchingTabsKeepsWeekly() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Sweep the yard");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);

        Fragment dialog = openRepeat(tabs);
        ((TabLayout) dialog.getView().findViewById(R.id.tabs_taskdetail)).getTabAt(1).select();
        App.idle();
        dialog.getView().findViewById(R.id.ButtonRepeatTask).performClick();
        App.waitFor("weekly", () -> "Weekly".equals(TaskDetailFlow.field(task, "repeatedTaskType")));

        // the dialog opens on the Weekly tab; updating from there keeps the weekly schedule
        App.waitFor("dialog closed", () -> tabs.getParentFragmentManager().findFragmentByTag("addmeeting") == null);
        Fragment again = openRepeat(tabs);
        // The reopened dialog starts on tab 1, the saved Weekly schedule, without any tab being
        // selected.
        assertEquals(1, ((ViewPager) again.getView().findViewById(R.id.pager_taskdetail)).getCurrentItem());
        again.getView().findViewById(R.id.ButtonRepeatTask).performClick();
        App.waitFor("dialog closed", () -> tabs.getParentFragmentManager().findFragmentByTag("addmeeting") == null);
        // After the dialog closes the type is still Weekly, both on the task and in its repeatTask
        // object.
        assertEquals("Weekly", TaskDetailFlow.field(task, "repeatedTaskType"));
        assertEquals("Weekly", repeat(task).get("repeatType").getAsString());
    }
}
