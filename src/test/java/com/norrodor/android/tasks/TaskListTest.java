package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.AddTaskFragment;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /** Opens the task list from the module sheet of the bottom navigation. */
    static TasksListFragment openTaskList(DashboardActivity d) {
        // The menu is tapped only once the task board fills the main container; App.waitFor idles
        // the main looper and gives up with a failure after 15 seconds.
        App.waitFor("task board", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskBoardTabsFragment);
        App.click(d, R.id.action_menu);
        // tapRow lays the menu's RecyclerView out 1080 pixels wide so its rows exist, finds the
        // row whose text is exactly "Tasks", clicks its ImageViewDashboardMenu view and idles.
        TaskSteps.tapRow(d.findViewById(R.id.RecyclerViewDashboardMenu), "Tasks", R.id.ImageViewDashboardMenu);
        Fragment f = d.getSupportFragmentManager().findFragmentByTag("tasksListFragment");
        // instanceof is false for null, so this also fails when no fragment carries that tag.
        assertTrue(f instanceof TasksListFragment);
        return (TasksListFragment) f;
    }

    @Test
    public void listAndQuickAdd() {
        TaskSteps.fresh();
        // The arguments are priority 2, status "1" and no due date; the task is created through
        // TaskRoutes.create as another client would create it.
        TaskSteps.task("Write the plan", 2, "1", null);
        TaskSteps.task("Review the budget", 4, "2", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        // App.holds turns a NullPointerException from a view that is not there yet into false, so
        // the wait simply tries again.
        App.waitFor("the tasks on the screen", () -> App.texts(d).contains("Write the plan"));
        // Each row call measures and lays out rv again, so rows bound by a late answer are found
        // too.
        App.waitFor("two tasks listed", () -> TaskSteps.row(rv, "Write the plan") != null && TaskSteps.row(rv, "Review the budget") != null);

        // inline quick-add: the list's + opens AddTaskFragment, the new task shows at once and is saved
        list.requireView().findViewById(R.id.fabTask).performClick();
        // Idling runs the fragment transaction that the click posted, so the AddTaskFragment tag
        // can be found next.
        App.idle();
        AddTaskFragment add = (AddTaskFragment) d.getSupportFragmentManager().findFragmentByTag("AddTaskFragment");
        assertNotNull(add);
        ((EditText) add.requireView().findViewById(R.id.task_title)).setText("Call the supplier");
        add.requireView().findViewById(R.id.ButtonAddNewTask).performClick();
        App.idle();
        // The row is checked right after idling, before any wait on the backend, because the new
        // task must show at once.
        assertNotNull(TaskSteps.row(rv, "Call the supplier"));
        // Saving reaches the backend on an OkHttp thread, so the store is polled until a task with
        // this title appears.
        App.waitFor("task saved", () -> App.backend().store.all("tasks").stream()
                .anyMatch(t -> "Call the supplier".equals(t.get("taskTitle").getAsString())));
        JsonObject saved = App.backend().store.all("tasks").stream()
                .filter(t -> "Call the supplier".equals(t.get("taskTitle").getAsString())).findFirst().get();
        // The form was given only a title, and the saved task is expected to carry priority 3.
        assertEquals(3, saved.get("priority").getAsInt());
        // The task is expected under the seed user's active workspace, stored as teamId.
        assertEquals(TaskSteps.user().activeWorkspaceId, saved.get("teamId").getAsString());
    }

    /** Tapping a row opens the task's detail (TaskDetailTabs) over the list. */
    @Test
    public void openTask() {
        TaskSteps.fresh();
        TaskSteps.task("Check the invoices", 1, "1", null);
        TaskSteps.task("Plan the offsite", 3, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        App.waitFor("tasks listed", () -> TaskSteps.row(rv, "Plan the offsite") != null);
        // The tap lands on the row's dashboard_groupview, not on the title text.
        TaskSteps.tapRow(rv, "Plan the offsite", R.id.dashboard_groupview);
        Fragment top = App.fragment(d, R.id.content_dashboard_main);
        // The message is the top fragment's toString, or "null", so a failure names what is shown
        // instead.
        assertTrue(String.valueOf(top), top instanceof TaskDetailTabs);
    }
}
