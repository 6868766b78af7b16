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

@RunWith(RobolectricTestRunner.class)
public class P4ArchiveSearchTest {

    /** The list's "..." sheet, Archive: the archived tasks of the workspace open in their own list. */
    @Test
    public void archivedTasks() {
        P4.fresh();
        P4.task("Old campaign", 2, "1", null).addProperty("isDeleted", true);
        P4.task("Last year's audit", 3, "1", null).addProperty("isDeleted", true);
        P4.task("Current sprint", 1, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = P4TaskListTest.openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        App.waitFor("tasks listed", () -> P4.row(rv, "Current sprint") != null);
        assertNull(P4.row(rv, "Old campaign"));

        list.requireView().findViewById(R.id.ImageViewMoreOptions).performClick();
        App.idle();
        Fragment dots = d.getSupportFragmentManager().findFragmentByTag("dotsFragment");
        dots.requireView().findViewById(R.id.TextViewArchive).performClick();
        App.waitFor("archive list", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskArchiveListFragment);
        RecyclerView arv = App.fragment(d, R.id.content_dashboard_main).requireView().findViewById(R.id.recyclerview_dashborad);
        assertNotNull(P4.row(arv, "Old campaign"));
        assertNotNull(P4.row(arv, "Last year's audit"));
        assertNull(P4.row(arv, "Current sprint"));
    }

    /** The Search chip: typing narrows the list's tasks by title; no match shows the message. */
    @Test
    public void searchTasksByTitle() {
        P4.fresh();
        P4.task("Plan the launch", 2, "1", null);
        P4.task("Plan the budget", 3, "1", null);
        P4.task("Hire a designer", 1, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = P4TaskListTest.openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        App.waitFor("tasks listed", () -> P4.row(rv, "Hire a designer") != null);

        App.click(d, R.id.ChipTaskSearch);
        Fragment search = App.fragment(d, R.id.content_dashboard_main);
        assertTrue(String.valueOf(search), search instanceof TaskSearchFragment);
        RecyclerView srv = search.requireView().findViewById(R.id.recyclerview_dashborad);
        EditText box = search.requireView().findViewById(R.id.EditTextFilter);
        box.setText("plan");
        App.idle();
        assertNotNull(P4.row(srv, "Plan the launch"));
        assertNotNull(P4.row(srv, "Plan the budget"));
        assertNull(P4.row(srv, "Hire a designer"));

        box.setText("payroll");
        App.idle();
        assertNull(P4.row(srv, "Plan the launch"));
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.RelativeLayoutNoTasks).getVisibility());
        assertEquals("No task with this name.", ((TextView) search.requireView().findViewById(R.id.textset)).getText().toString());
    }
}
