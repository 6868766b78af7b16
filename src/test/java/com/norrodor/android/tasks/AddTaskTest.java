/*
 * Robolectric tests of the add-task sheet opened from the dashboard's quick-create menu. One test
 * fills a title, moves the priority picker from its medium preset to critical, submits, and checks
 * the stored task, the closed sheet and the toast. The other checks that a whitespace-only title
 * is refused with a toast and stores nothing.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.AddTaskFragment;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTaskTest {

    /** The quick-create sheet's "Add New Task" opens AddTaskFragment. */
    static AddTaskFragment openAddTask(DashboardActivity d) {
        // The quick-actions control is tapped only once the task board is the main content.
        App.waitFor("task board", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskBoardTabsFragment);
        App.click(d, R.id.LottieAnimationQuickActions);
        App.idle();
        // Taps the "Add New Task" row's main layout in the quick-actions menu.
        TaskSteps.tapRow(d.findViewById(R.id.RecyclerViewDashboardQuickActionsMenu), "Add New Task", R.id.LinearLayoutItemMain);
        App.waitFor("add task", () -> d.getSupportFragmentManager().findFragmentByTag("AddTaskFragment") != null);
        Fragment f = d.getSupportFragmentManager().findFragmentByTag("AddTaskFragment");
        // The type is asserted before the cast, so a wrong fragment fails as an assertion rather
        // than as a ClassCastException.
        assertTrue(f instanceof AddTaskFragment);
        return (AddTaskFragment) f;
    }

    static JsonObject stored(String title) {
        synchronized (App.backend().store) {
            // Holds the store's lock while scanning its tasks, and returns the first with exactly
            // this title, or null. A task without "taskTitle" would throw here.
            return App.backend().store.all("tasks").stream().filter(t -> title.equals(t.get("taskTitle").getAsString())).findFirst().orElse(null);
        }
    }

    /** The priority picker shows one tick, beside its own row's label. */
    static void onlyTick(View picker, int tick, int label) {
        // Of the four ticks, only the given one may be VISIBLE; every other must be GONE.
        for (int t : new int[]{R.id.criticaltick, R.id.hightick, R.id.mediumtick, R.id.lowtick}) {
            assertEquals(t == tick ? View.VISIBLE : View.GONE, picker.findViewById(t).getVisibility());
        }
        // The tick and the label share a parent, so the visible tick sits in that label's row.
        assertSame(picker.findViewById(label).getParent(), picker.findViewById(tick).getParent());
    }

    @Test
    public void createTaskWithPriority() {
        DashboardActivity d = (DashboardActivity) App.signIn();
        AddTaskFragment add = openAddTask(d);
        ((EditText) add.requireView().findViewById(R.id.task_title)).setText("Order new laptops");
        add.requireView().findViewById(R.id.RelativeLayoutPriority).performClick();
        App.idle();
        Fragment prio = add.getParentFragmentManager().findFragmentByTag("fragment_priority");
        assertNotNull(prio);
        // A new task starts at medium priority.
        onlyTick(prio.requireView(), R.id.mediumtick, R.id.medium_priority);   // the form's preset
        prio.requireView().findViewById(R.id.high_priority).performClick();
        onlyTick(prio.requireView(), R.id.hightick, R.id.high_priority);
        // Critical is chosen after high, and Done closes the picker; the form then shows
        // "Critical".
        prio.requireView().findViewById(R.id.critical_priority).performClick();
        prio.requireView().findViewById(R.id.buttonDone).performClick();
        App.idle();
        assertEquals("Critical", ((android.widget.TextView) add.requireView().findViewById(R.id.TextViewPriorityText)).getText().toString());
        assertEquals(android.view.View.GONE, add.requireView().findViewById(R.id.add_task).getVisibility());   // one submit button: "Add new task"
        add.requireView().findViewById(R.id.ButtonAddNewTask).performClick();
        App.waitFor("task stored", () -> stored("Order new laptops") != null);
        JsonObject t = stored("Order new laptops");
        // Critical is stored as priority 1.
        assertEquals(1, t.get("priority").getAsInt());
        assertEquals("1", t.get("status").getAsString());   // no status picked: the template's default
        // The sheet removes itself once the save has gone through.
        App.waitFor("dialog closed", () -> !add.isAdded());
        assertEquals("Task Added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTitleIsRefused() {
        DashboardActivity d = (DashboardActivity) App.signIn();
        AddTaskFragment add = openAddTask(d);
        // Task count before the attempt, compared afterwards to prove nothing was stored.
        int before = App.backend().store.all("tasks").size();
        ((EditText) add.requireView().findViewById(R.id.task_title)).setText("   ");
        add.requireView().findViewById(R.id.ButtonAddNewTask).performClick();
        App.idle();
        assertEquals("Please enter task name", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isAdded());
        assertEquals(before, App.backend().store.all("tasks").size());
    }
}
