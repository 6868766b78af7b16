/*
 * Robolectric tests of logging time on a task. Entries are added through the timer sheet (tag
 * "Timer") opened from the detail's log-time row, and through its add sheet (tag
 * "addTimeTabsFragment"), which has a duration tab and an interval tab. Each entry is checked in
 * the stored task's "timeLogged" total (HH:MM) and its "userTaskEffort" array, in the detail's
 * effort text, and in the timer sheet's per-user list of entries. One entry is then deleted
 * through a confirmation dialog. Two further tests cover an Add tapped twice and a server answer
 * that arrives after the add sheet has closed.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.ui.fragments.taskdetail.options.DurationFragment;
import com.norrodor.android.ui.fragments.taskdetail.options.TimeIntervalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** T10: log time on a task (a duration, an interval), list the entries, delete one; T5: the detail shows the logged effort. */
@RunWith(RobolectricTestRunner.class)
public class TaskTimeEntriesTest {

    /**
     * Returns the stored task's effort entries, or an empty array when the task has none yet.
     */
    private static JsonArray efforts(JsonObject task) {
        JsonObject t = TaskDetailFlow.stored(task);
        return t.has("userTaskEffort") ? t.getAsJsonArray("userTaskEffort") : new JsonArray();
    }

    /**
     * Opens the add sheet from the timer sheet and returns its child page of the requested class.
     */
    private static <T extends Fragment> T addTab(Fragment timer, Class<T> cls) {
        timer.getView().findViewById(R.id.fabAddManually).performClick();
        return TaskDetailFlow.child(TaskDetailFlow.shown(timer.getParentFragmentManager(), "addTimeTabsFragment"), cls);
    }

    /**
     * Opens the time picker from the field, sets the time and confirms. It idles after opening so
     * the dialog exists, and after confirming so the field shows the picked time. The latest alert
     * dialog is assumed to be the TimePickerDialog; any other dialog would fail the cast.
     */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        App.idle();
        TimePickerDialog d = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    private static Fragment openTimer(Activity dash, JsonObject task) {
        // Opens the timer sheet from the task detail's log-time row.
        return TaskDetailFlow.openFromDetails(dash, task, R.id.RelativeLayoutLogTime, "Timer");
    }

    @Test
    public void logDurationAndIntervalThenDeleteOne() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Survey the site");
        Fragment timer = openTimer(dash, task);

        DurationFragment duration = addTab(timer, DurationFragment.class);
        // The 1-hour and 30-minute chips add up to the 01:30 total awaited below.
        duration.getView().findViewById(R.id.ChipTimer1hour).performClick();
        duration.getView().findViewById(R.id.ChipTimer30mins).performClick();
        duration.getView().findViewById(R.id.addtime).performClick();
        App.waitFor("duration logged", () -> "01:30".equals(TaskDetailFlow.field(task, "timeLogged")));
        // the detail under the sheet shows the task's logged total (its effort)
        TextView effort = TaskDetailFlow.details((TaskDetailTabs) App.fragment(dash, R.id.content_dashboard_main)).getView().findViewById(R.id.TextViewTimeEntry);
        App.waitFor("effort shown", () -> "01 hrs : 30 mins".equals(effort.getText().toString()));

        // The add sheet must close before it is reopened for the interval tab.
        App.waitFor("add sheet closed", () -> timer.getParentFragmentManager().findFragmentByTag("addTimeTabsFragment") == null);
        TimeIntervalFragment interval = addTab(timer, TimeIntervalFragment.class);
        pickTime(interval.getView().findViewById(R.id.TextViewStartTime), 9, 0);
        pickTime(interval.getView().findViewById(R.id.TextViewEndTime), 10, 15);
        // A start of 9:00 and an end of 10:15 give 75 minutes, shown as "1 hrs 15 mins".
        assertEquals("1 hrs 15 mins", ((TextView) interval.getView().findViewById(R.id.TextViewTotalHours)).getText().toString());
        interval.getView().findViewById(R.id.addtime).performClick();
        // 01:30 from the duration plus 01:15 from the interval gives 02:45, from two effort
        // entries.
        App.waitFor("interval logged", () -> "02:45".equals(TaskDetailFlow.field(task, "timeLogged")));
        assertEquals(2, efforts(task).size());
        App.waitFor("effort shown", () -> "02 hrs : 45 mins".equals(effort.getText().toString()));

        // the timer sheet lists my entries under my name
        RecyclerView users = timer.getView().findViewById(R.id.timelogged_list);
        // The outer list has one row per user; only the signed-in user has logged time.
        App.waitFor("listed", () -> users.getAdapter().getItemCount() == 1);
        TaskDetailFlow.row(users, "");
        RecyclerView entries = users.getChildAt(0).findViewById(R.id.RecyclerViewEntries);
        App.waitFor("two entries", () -> entries.getAdapter().getItemCount() == 2);
        // The nested entries list is measured and laid out by hand at 1080 wide and up to 4000
        // high, so that its child rows exist for getChildAt(0).
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 1080, 4000);

        // The first stored entry's id is kept so its removal can be checked after deleting the
        // first row.
        String first = efforts(task).get(0).getAsJsonObject().get("id").getAsString();
        entries.getChildAt(0).findViewById(R.id.delete).performClick();
        // The confirmation is shown in the activity's own fragment manager, not the timer sheet's.
        Fragment confirm = TaskDetailFlow.shown(((androidx.fragment.app.FragmentActivity) dash).getSupportFragmentManager(), "fragment_create_options");
        confirm.getView().findViewById(R.id.yes).performClick();
        // Deleting the 01:30 duration entry leaves 02:45 - 01:30 = 01:15.
        App.waitFor("entry deleted", () -> "01:15".equals(TaskDetailFlow.field(task, "timeLogged")));
        assertEquals(1, efforts(task).size());
        App.waitFor("row gone", () -> entries.getAdapter().getItemCount() == 1);
        // Searches the serialised remaining entries for the deleted id.
        assertEquals(false, efforts(task).toString().contains(first));
    }

    @Test
    public void intervalAddedOnceWhenAddTappedTwice() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Paint the fence");
        Fragment timer = openTimer(dash, task);

        TimeIntervalFragment interval = addTab(timer, TimeIntervalFragment.class);
        pickTime(interval.getView().findViewById(R.id.TextViewStartTime), 9, 0);
        pickTime(interval.getView().findViewById(R.id.TextViewEndTime), 10, 15);
        View add = interval.getView().findViewById(R.id.addtime);
        // Two taps with no idle between them; only one interval of 01:15 may be stored.
        add.performClick();
        add.performClick();
        App.waitFor("interval logged", () -> "01:15".equals(TaskDetailFlow.field(task, "timeLogged")));
        // Lets any late second request finish before the total and the entry count are checked
        // again.
        App.settle();
        assertEquals("01:15", TaskDetailFlow.field(task, "timeLogged"));
        assertEquals(1, efforts(task).size());
    }

    /** Add, then Done before the server answers: the sheet closes and the late answer is handled without a crash. */
    @Test
    public void intervalAnsweredAfterTheSheetIsClosed() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Sweep the yard");
        Fragment timer = openTimer(dash, task);

        TimeIntervalFragment interval = addTab(timer, TimeIntervalFragment.class);
        pickTime(interval.getView().findViewById(R.id.TextViewStartTime), 9, 0);
        pickTime(interval.getView().findViewById(R.id.TextViewEndTime), 9, 30);
        interval.getView().findViewById(R.id.addtime).performClick();
        // Done on the add sheet is tapped right after Add, and the pending removal is run at once,
        // so the sheet is gone before the server has answered.
        interval.getParentFragment().getView().findViewById(R.id.buttonDone).performClick();
        timer.getParentFragmentManager().executePendingTransactions();
        // 9:00 to 9:30 is logged as 00:30 even though the sheet has already closed.
        App.waitFor("interval logged", () -> "00:30".equals(TaskDetailFlow.field(task, "timeLogged")));
        App.settle();
        assertEquals(null, timer.getParentFragmentManager().findFragmentByTag("addTimeTabsFragment"));
    }
}
