/*
 * Robolectric tests of the dashboard home page. They seed tasks through TaskSteps, sign in, wait
 * for the summary tiles to count them, and tap a tile to open the task list fragment ("taskslist")
 * filtered to that tile. The tests cover the "Due today" and "Overdue" tiles, an overdue count
 * that appears only after refresh(), and a backend promotion that shows an offer button opening a
 * dialog.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.HomePage;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static HomePage home(DashboardActivity d) {
        // Waits until a HomePage exists either at the top level of the activity's fragments or as
        // a child of one of them. It then returns the first HomePage from the top level only.
        App.waitFor("home page", () -> d.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).anyMatch(f -> f instanceof HomePage)
                || d.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomePage));
        return (HomePage) d.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomePage).findFirst().get();
    }

    static String text(Fragment f, int id) {
        // Text of the TextView with this id in the fragment's view; requireView throws if the view
        // is gone.
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** The summary tiles count the workspace's tasks; "Due today" opens the task list with only those. */
    @Test
    public void summaryTilesOpenFilteredList() {
        TaskSteps.fresh();
        // Dates are written as an ISO date followed by "T10:00:00".
        String today = LocalDate.now() + "T10:00:00", yesterday = LocalDate.now().minusDays(1) + "T10:00:00";
        TaskSteps.task("Send the report", 1, "1", today);
        TaskSteps.task("Pay the rent", 2, "2", yesterday);
        // The last argument is a date of today, of yesterday, or null for the undated task.
        TaskSteps.task("Someday idea", 4, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        HomePage home = home(d);
        long total = App.backend().store.all("tasks").size();
        // Polls until the total tile equals the store's task count.
        App.waitFor("summary", () -> text(home, R.id.totaltasks_text).equals(String.valueOf(total)));
        // The due-today and overdue tiles are only required to reach at least one.
        assertTrue(Integer.parseInt(text(home, R.id.duetodaytasks)) >= 1);
        assertTrue(Integer.parseInt(text(home, R.id.overduetasks)) >= 1);
        assertTrue(text(home, R.id.criticalpriotext).endsWith(" Tasks"));

        RecyclerView rv = openTile(d, home, R.id.duetoday_view);
        App.waitFor("due-today list", () -> TaskSteps.row(rv, "Send the report") != null);
        // The list opened from "Due today" must leave out both yesterday's task and the undated
        // one.
        assertNull(TaskSteps.row(rv, "Pay the rent"));
        assertNull(TaskSteps.row(rv, "Someday idea"));
    }

    /** The "Overdue" tile opens the task list with only the tasks whose dates have passed. */
    @Test
    public void overdueTileOpensOverdueTasks() {
        TaskSteps.fresh();
        String yesterday = LocalDate.now().minusDays(1) + "T10:00:00";
        // The returned task also gets a startDate of yesterday.
        TaskSteps.task("Pay the rent", 2, "1", yesterday).addProperty("startDate", yesterday);
        TaskSteps.task("Someday idea", 4, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        HomePage home = home(d);
        // Waits only until the overdue tile has any text before it is tapped.
        App.waitFor("summary", () -> !text(home, R.id.overduetasks).isEmpty());

        RecyclerView rv = openTile(d, home, R.id.overduetasks_view);
        App.waitFor("overdue list", () -> TaskSteps.row(rv, "Pay the rent") != null);
        assertNull(TaskSteps.row(rv, "Someday idea"));
    }

    /** A promotion from the backend shows the offer button, which opens the offer dialog. */
    @Test
    public void promotionOffer() {
        TaskSteps.fresh();
        // A promotion with empty URLs, not deleted and without icon animation; its presence alone
        // should reveal the offer button.
        JsonObject p = new JsonObject();
        p.addProperty("title", "Spring offer");
        p.addProperty("contentUrl", "");
        p.addProperty("ctaUrl", "");
        p.addProperty("buttonImageURL", "");
        p.addProperty("iconImageUrl", "");
        p.addProperty("isDelete", false);
        p.addProperty("showIconAnimation", false);
        // Writes into the store under its lock.
        synchronized (App.backend().store) {
            App.backend().store.put("promotions", "id", p);
        }
        DashboardActivity d = (DashboardActivity) App.signIn();
        HomePage home = home(d);
        View offers = home.requireView().findViewById(R.id.FrameLayoutOffers);
        App.waitFor("offer button", () -> offers.getVisibility() == View.VISIBLE);
        home.requireView().findViewById(R.id.fab_cyber_monday).performClick();
        App.idle();
        // The offer dialog is looked up under the tag "dialog".
        assertNotNull(home.getParentFragmentManager().findFragmentByTag("dialog"));
    }

    /** An "Overdue" tile that counted 0 opens the overdue tasks once a refresh counts one. */
    @Test
    public void overdueTileOpensOnceARefreshCountsOne() {
        TaskSteps.fresh();
        TaskSteps.task("Someday idea", 4, "1", null);
        DashboardActivity d = (DashboardActivity) App.signIn();
        HomePage home = home(d);
        // Before the refresh: one task in total and none overdue.
        App.waitFor("summary", () -> text(home, R.id.totaltasks_text).equals("1") && text(home, R.id.overduetasks).equals("0"));
        TaskSteps.task("Pay the rent", 2, "2", LocalDate.now().minusDays(1) + "T10:00:00");
        // This task started nine days ago but is due in five days; the overdue count and list must
        // still leave it out.
        TaskSteps.task("Started long ago", 2, "2", LocalDate.now().plusDays(5) + "T10:00:00").addProperty("startDate", LocalDate.now().minusDays(9) + "T10:00:00");
        // Re-reads the summary so the two tasks added after sign-in are counted.
        home.refresh();
        App.waitFor("overdue count", () -> text(home, R.id.overduetasks).equals("1"));
        RecyclerView rv = openTile(d, home, R.id.overduetasks_view);
        App.waitFor("overdue list", () -> TaskSteps.row(rv, "Pay the rent") != null);
        assertNull(TaskSteps.row(rv, "Started long ago"));
    }

    /** Taps a summary tile and returns the list of the task list screen it opens. */
    private static RecyclerView openTile(DashboardActivity d, HomePage home, int tile) {
        // Taps the tile, idles so the task list fragment is added, asserts it is a
        // TasksListFragment, and returns its list.
        home.requireView().findViewById(tile).performClick();
        App.idle();
        Fragment list = d.getSupportFragmentManager().findFragmentByTag("taskslist");
        assertTrue(list instanceof TasksListFragment);
        return list.requireView().findViewById(R.id.recyclerview_dashborad);
    }
}
