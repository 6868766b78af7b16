/*
 * Checks grouping and sorting of the task list. Group By Priority regroups rows under headers, is
 * saved per user in "groupbycolumns", and comes back in a newly built activity. Sort By orders
 * rows by planned end date within groups, or by actual start date. rows() flattens the
 * RecyclerView's child views into titles and "# "-prefixed headers so whole layouts compare as
 * lists. forgetGrouping runs TaskSteps.fresh after each test.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskGroupSortTest {

    /** The task titles and group headers of the list, top to bottom. */
    static List<String> rows(RecyclerView rv) {
        // The lookup's result is discarded; only the children read after it are used.
        TaskSteps.row(rv, "");
        List<String> out = new ArrayList<>();
        // getChildCount counts attached child views, so only rows currently laid out are
        // collected.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.name_of_task);
            TextView header = rv.getChildAt(i).findViewById(R.id.TextViewGroupTitle);
            // The header is checked first, so a group row becomes "# title"; children with neither
            // view are skipped.
            if (header != null) out.add("# " + header.getText());
            else if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /** The saved grouping would regroup the lists of later tests. */
    @After
    public void forgetGrouping() {
        TaskSteps.fresh();
    }

    @Test
    public void groupByPriorityIsSavedAndSortByDueDate() {
        TaskSteps.fresh();
        TaskSteps.task("Beta", 4, "1", null);
        TaskSteps.task("Alpha", 1, "1", "2030-01-02T10:00:00");
        TaskSteps.task("Gamma", 1, "1", "2030-01-01T10:00:00");
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = TaskListTest.openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        // Before any grouping, three rows means three tasks and no headers.
        App.waitFor("tasks listed", () -> rows(rv).size() == 3);

        // Group By -> Priority -> Done: the list regroups and the choice is saved for the user
        App.click(d, R.id.ChipTaskGroupBy);
        // The Group By dialog uses the same "sortingDialogFragment" tag as the Sort By dialog.
        GroupByDialogFragment g = (GroupByDialogFragment) d.getSupportFragmentManager().findFragmentByTag("sortingDialogFragment");
        assertNotNull(g);
        TaskSteps.row(g.requireView().findViewById(R.id.RecyclerViewDialogSorting), "Priority").performClick();
        g.requireView().findViewById(R.id.ButtonDoneGroupBY).performClick();
        App.idle();
        assertEquals("Priority", ((Chip) list.requireView().findViewById(R.id.ChipTaskGroupBy)).getText().toString());
        List<String> grouped = rows(rv);
        // Two groups give five rows, three tasks plus two headers: a header at 0, Alpha right
        // under it at 1, and Beta last at 4.
        assertEquals("Alpha", grouped.get(1));
        assertEquals(5, grouped.size());
        assertTrue(grouped.get(0).startsWith("# "));
        assertEquals("Beta", grouped.get(4));
        // The choice is stored under the user's id as the lower-case "priority" in a taskGroupBy
        // array.
        App.waitFor("group-by saved", () -> {
            JsonObject c = App.backend().store.get("groupbycolumns", TaskSteps.user().id);
            return c != null && c.has("taskGroupBy") && "priority".equals(c.getAsJsonArray("taskGroupBy").get(0).getAsString());
        });

        // Sort By -> Planned End Date (ascending by default) -> Done: each group re-sorts
        App.click(d, R.id.ChipTaskSortBy);
        SortingDialogFragment s = (SortingDialogFragment) d.getSupportFragmentManager().findFragmentByTag("sortingDialogFragment");
        TaskSteps.row(s.requireView().findViewById(R.id.RecyclerViewDialogSorting), "Planned End Date").performClick();
        s.requireView().findViewById(R.id.buttonDone).performClick();
        App.idle();
        List<String> sorted = rows(rv);
        // In the first group, Gamma (due on the 1st) now comes before Alpha (due on the 2nd), at
        // indices 1 and 2 under the header.
        assertEquals("Gamma", sorted.get(1));
        assertEquals("Alpha", sorted.get(2));

        // the app started again (still signed in) restores the saved grouping from the task list answer
        d.finish();
        // Built without the old intent; the user stays signed in, so the grouping can only come
        // from what was saved.
        DashboardActivity d2 = org.robolectric.Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TasksListFragment list2 = TaskListTest.openTaskList(d2);
        App.waitFor("grouping restored", () -> "Priority".equals(((Chip) list2.requireView().findViewById(R.id.ChipTaskGroupBy)).getText().toString()));
    }

    /** Sort By -> Actual Start Date orders the tasks by the dates the server sends. */
    @Test
    public void sortByActualStartDateOrdersTheDates() {
        TaskSteps.fresh();
        // The tasks go straight into the store with only a title and an actual start date; holding
        // the store's lock during each create keeps the write from interleaving with other code
        // that synchronizes on it.
        for (String[] t : new String[][]{{"Kickoff", "2020-01-05T10:00:00"}, {"Review", "2020-02-05T10:00:00"}, {"Launch", "2020-03-05T10:00:00"}}) {
            com.norrodor.backend.Store s = App.backend().store;
            synchronized (s) {
                JsonObject body = new JsonObject();
                body.addProperty("taskTitle", t[0]);
                body.addProperty("actualStartDate", t[1]);
                com.norrodor.backend.TaskRoutes.create(s, TaskSteps.user(), body);
            }
        }
        DashboardActivity d = (DashboardActivity) App.signIn();
        TasksListFragment list = TaskListTest.openTaskList(d);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        // The @After reset leaves no grouping, so three rows are the three tasks with no headers.
        App.waitFor("tasks listed", () -> rows(rv).size() == 3);

        App.click(d, R.id.ChipTaskSortBy);
        SortingDialogFragment s = (SortingDialogFragment) d.getSupportFragmentManager().findFragmentByTag("sortingDialogFragment");
        TaskSteps.row(s.requireView().findViewById(R.id.RecyclerViewDialogSorting), "Actual Start Date").performClick();
        s.requireView().findViewById(R.id.buttonDone).performClick();
        App.idle();
        // The exact list checks both order and that no header row appears: January, February,
        // March ascending.
        assertEquals(java.util.Arrays.asList("Kickoff", "Review", "Launch"), rows(rv));
    }
}
