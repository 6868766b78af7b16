/*
 * Covers the task list's archive and title search. Tasks marked isDeleted before sign-in are
 * expected only in the archive, while unmarked tasks show in the normal list. openArchive goes
 * from the task list to its "..." sheet to the Archive entry and returns the fragment then in the
 * main container. The sort test opens and closes the archive's sort panel, then waits on
 * Robolectric's latest dialog. The search test types into TaskSearchFragment's filter box and
 * checks the rows and the empty-state message.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.TaskArchiveListFragment;
import com.norrodor.android.ui.fragments.dashboard.TaskSearchFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskArchiveSearchTest {

    /** The list's "..." sheet, Archive: the archived tasks of the workspace open in their own list. */
    @Test
    public void archivedTasks() {
        // Starts from TaskSteps.fresh so only the tasks created below are expected in the lists.
        TaskSteps.fresh();
        // The object returned for the new task gets isDeleted=true, which the assertions treat as
        // what moves a task from the main list to the archive.
        TaskSteps.task("Old campaign", 2, "1", null).addProperty("isDeleted", true);
        TaskSteps.task("Last year's audit", 3, "1", null).addProperty("isDeleted", true);
        TaskSteps.task("Current sprint", 1, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        // The archive list reuses the recyclerview_dashborad id of the normal list.
        RecyclerView arv = openArchive(d).requireView().findViewById(R.id.recyclerview_dashborad);
        assertNotNull(TaskSteps.row(arv, "Old campaign"));
        assertNotNull(TaskSteps.row(arv, "Last year's audit"));
        // An unmarked task must not leak into the archive.
        assertNull(TaskSteps.row(arv, "Current sprint"));
    }

    /** Closing the archive's Sort panel shows a wait dialog that closes with the answer; the archived rows stay. */
    @Test
    public void archiveSortPanelClosed() {
        TaskSteps.fresh();
        TaskSteps.task("Old campaign", 2, "1", null).addProperty("isDeleted", true);
        TaskSteps.task("Current sprint", 1, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        Fragment archive = openArchive(d);
        // The first tap opens the sort panel and the second closes it; idle between them lets the
        // panel open first.
        archive.requireView().findViewById(R.id.sorting).performClick();
        App.idle();
        archive.requireView().findViewById(R.id.sorting).performClick();
        // The latest dialog is taken to be the wait dialog, and the wait ends once it is no longer
        // showing.
        App.waitFor("wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The archive is read again after the reload to show the archived row survived it.
        assertNotNull(TaskSteps.row(archive.requireView().findViewById(R.id.recyclerview_dashborad), "Old campaign"));
    }

    /** The task list (with "Current sprint" listed, "Old campaign" not), then its "..." sheet's Archive. */
    private static Fragment openArchive(DashboardActivity d) {
        TasksListFragment list = TaskListTest.openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        // Absence is checked only after the list has loaded; on an empty list the null check would
        // pass anyway.
        App.waitFor("tasks listed", () -> TaskSteps.row(rv, "Current sprint") != null);
        assertNull(TaskSteps.row(rv, "Old campaign"));

        list.requireView().findViewById(R.id.ImageViewMoreOptions).performClick();
        App.idle();
        // The "..." sheet is found by its "dotsFragment" tag once idle has let it attach.
        Fragment dots = d.getSupportFragmentManager().findFragmentByTag("dotsFragment");
        dots.requireView().findViewById(R.id.TextViewArchive).performClick();
        App.waitFor("archive list", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskArchiveListFragment);
        // The fragment is read again after the wait so the returned one is the archive list.
        return App.fragment(d, R.id.content_dashboard_main);
    }

    /** The Search chip: typing narrows the list's tasks by title; no match shows the message. */
    @Test
    public void searchTasksByTitle() {
        TaskSteps.fresh();
        TaskSteps.task("Plan the launch", 2, "1", null);
        TaskSteps.task("Plan the budget", 3, "1", null);
        TaskSteps.task("Hire a designer", 1, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = TaskListTest.openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        App.waitFor("tasks listed", () -> TaskSteps.row(rv, "Hire a designer") != null);

        // The Search chip replaces the main content with TaskSearchFragment.
        App.click(d, R.id.ChipTaskSearch);
        Fragment search = App.fragment(d, R.id.content_dashboard_main);
        assertTrue(String.valueOf(search), search instanceof TaskSearchFragment);
        RecyclerView srv = search.requireView().findViewById(R.id.recyclerview_dashborad);
        EditText box = search.requireView().findViewById(R.id.EditTextFilter);
        // Lower-case "plan" matches both "Plan ..." titles, so the match ignores case: 2 of the 3
        // tasks stay.
        box.setText("plan");
        App.idle();
        assertNotNull(TaskSteps.row(srv, "Plan the launch"));
        assertNotNull(TaskSteps.row(srv, "Plan the budget"));
        assertNull(TaskSteps.row(srv, "Hire a designer"));

        // "payroll" matches no title, so no rows remain and the no-tasks layout shows the message.
        box.setText("payroll");
        App.idle();
        assertNull(TaskSteps.row(srv, "Plan the launch"));
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.RelativeLayoutNoTasks).getVisibility());
        assertEquals("No task with this name.", ((TextView) search.requireView().findViewById(R.id.textset)).getText().toString());
    }
}
