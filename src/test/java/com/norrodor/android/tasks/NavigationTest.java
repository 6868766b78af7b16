/*
 * Drives the signed-in dashboard under Robolectric to check which module and quick-create entries
 * a team's plan exposes, and how picking modules swaps the main content. board() signs in and
 * waits for the task board tabs before any test touches the dashboard, and shows() turns a row
 * lookup into a yes/no. paidPlanSheets sets the seeded team's plan in the backend store before
 * sign-in and puts "Free" back in finally. customiseQuickAccess relies on that Free default. In
 * both tests a sheet's button is clicked before its RecyclerView is read.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.CreateRisk;
import com.norrodor.android.ui.fragments.dashboard.QuickAccessCustomizationFragment;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Blocks until the main container holds TaskBoardTabsFragment, so callers can click dashboard
     * actions without racing the first fragment transaction; the cast expects sign-in to land on
     * DashboardActivity.
     */
    static DashboardActivity board() {
        DashboardActivity d = (DashboardActivity) App.signIn();
        App.waitFor("task board", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskBoardTabsFragment);
        return d;
    }

    /** The titles shown in a sheet's list. */
    static boolean shows(RecyclerView rv, String title) {
        // A null row means no row with that title is found at the time of the lookup.
        return TaskSteps.row(rv, title) != null;
    }

    /** A paid plan offers Projects and Risks in the module sheet and in the quick-create sheet; a quick-create entry opens its form. */
    @Test
    public void paidPlanSheets() {
        App.seed();
        Store.Team team = App.backend().store.team(TaskSteps.user());
        // The team object is changed in place and outlives this test, so the finally block
        // restores "Free" even when an assertion fails.
        try {
            team.plan = "Business";
            DashboardActivity d = board();
            // The plan reaches shared preferences only after sign-in, and the module menu depends
            // on it, so the menu is opened only once "Business" is stored.
            App.waitFor("plan stored", () -> "Business".equals(new SharedPrefUtils(d).getString("userPlan")));
            App.click(d, R.id.action_menu);
            RecyclerView modules = d.findViewById(R.id.RecyclerViewDashboardMenu);
            for (String m : List.of("Projects", "Tasks", "Meetings", "Issues", "Risks")) assertTrue(m, shows(modules, m));
            // the open module chosen again is shown; another one opens over it; the first chosen again comes back
            TaskSteps.tapRow(modules, "Meetings", R.id.ImageViewDashboardMenu);
            // Kept so the rounds below can compare fragment identity, not just type.
            Fragment meetings = App.fragment(d, R.id.content_dashboard_main);
            assertTrue(String.valueOf(meetings), meetings instanceof RecentMeetingList);
            // Three rounds with the same captured modules list: Meetings again keeps the same
            // instance, Tasks swaps in a TasksListFragment, and Meetings once more must return
            // that first object (assertSame), not a new one.
            for (String m : List.of("Meetings", "Tasks", "Meetings")) {
                App.click(d, R.id.action_menu);
                TaskSteps.tapRow(modules, m, R.id.ImageViewDashboardMenu);
                // Lets the transaction started by the tap finish before the container is read.
                App.idle();
                if (m.equals("Tasks")) assertTrue(App.fragment(d, R.id.content_dashboard_main) instanceof TasksListFragment);
                else assertSame(meetings, App.fragment(d, R.id.content_dashboard_main));
            }

            App.click(d, R.id.LottieAnimationQuickActions);
            RecyclerView quick = d.findViewById(R.id.RecyclerViewDashboardQuickActionsMenu);
            for (String m : List.of("Add New Task", "Add New Project", "Add New Meeting", "Add New Issue", "Create Risk"))
                assertTrue(m, shows(quick, m));
            TaskSteps.tapRow(quick, "Create Risk", R.id.LinearLayoutItemMain);
            // The risk form is found by its "createRisk" tag rather than in the main container.
            assertTrue(d.getSupportFragmentManager().findFragmentByTag("createRisk") instanceof CreateRisk);
        } finally {
            team.plan = "Free";
        }
    }

    /** On Free the quick-create sheet has task, meeting, issue; customising removes Meeting and the sheet follows. */
    @Test
    public void customiseQuickAccess() {
        // No plan change here: the default Free plan restored by paidPlanSheets is what this test
        // expects.
        DashboardActivity d = board();
        App.click(d, R.id.LottieAnimationQuickActions);
        RecyclerView quick = d.findViewById(R.id.RecyclerViewDashboardQuickActionsMenu);
        for (String m : List.of("Add New Task", "Add New Meeting", "Add New Issue")) assertTrue(m, shows(quick, m));
        assertFalse(shows(quick, "Add New Project"));
        assertFalse(shows(quick, "Create Risk"));

        // Opens QuickAccessCustomizationFragment, which is looked up by its tag on the next line.
        App.click(d, R.id.textViewCustomizeMenu);
        Fragment f = d.getSupportFragmentManager().findFragmentByTag("quickAccessCustomizationFragment");
        assertTrue(f instanceof QuickAccessCustomizationFragment);
        RecyclerView selected = f.requireView().findViewById(R.id.recyclerview_assignees_selected);
        RecyclerView others = f.requireView().findViewById(R.id.recyclerview_assignees);
        // Tapping a row in the selected list moves it to the other list before anything is saved;
        // both lists are checked after idle.
        TaskSteps.row(selected, "Add New Meeting").performClick();
        App.idle();
        assertTrue(shows(others, "Add New Meeting"));
        assertFalse(shows(selected, "Add New Meeting"));
        f.requireView().findViewById(R.id.ButtonSave).performClick();
        App.idle();

        // The default is null, so a non-null value shows that Save wrote the setting.
        String saved = new SharedPrefUtils(d).getString("dashboard_quick_access_menu", null);
        assertNotNull(saved);
        assertFalse(shows(quick, "Add New Meeting"));
        assertTrue(shows(quick, "Add New Task"));
        assertTrue(shows(quick, "Add New Issue"));
        // Three Free entries minus Meeting leaves 2, which also shows nothing else was added to
        // the sheet.
        assertEquals(2, quick.getAdapter().getItemCount());
    }
}
