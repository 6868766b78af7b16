/*
 * Checks the dashboard right after sign-in. The Free case should show the task board with its home
 * tab, a module menu without Projects and Risks, and a placeholder on the search tab. The other
 * case uses an expired Business plan, which should show the plan-expired dialog. That test changes
 * the shared team record and resets plan and expiry in finally so other tests keep Free.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.dialogs.dialogUserPlanExpired;
import com.norrodor.android.ui.fragments.dashboard.ComingSoonFragment;
import com.norrodor.android.ui.fragments.dashboard.HomePage;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /** After sign-in the user with a workspace gets the task board with the home tab; Free keeps projects and risks out. */
    @Test
    public void signInOpensTaskBoardOnFreePlan() {
        DashboardActivity d = (DashboardActivity) App.signIn();
        App.waitFor("task board", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskBoardTabsFragment);
        // The menu contents depend on the stored plan, so the menu is opened only after "Free"
        // lands in shared preferences.
        App.waitFor("plan stored", () -> "Free".equals(new SharedPrefUtils(d).getString("userPlan")));
        assertTrue(d.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomePage));
        // No fragment is tagged "dialog" on an active Free plan, in contrast with the expired-plan
        // test.
        assertNull(d.getSupportFragmentManager().findFragmentByTag("dialog"));
        App.click(d, R.id.action_menu);
        // Texts are collected after the menu is opened, so they include the module entries.
        List<String> texts = App.texts(d);
        assertTrue(texts.containsAll(List.of("Tasks", "Meetings", "Issues")));
        assertFalse(texts.contains("Projects"));
        assertFalse(texts.contains("Risks"));
        // the search tab stays on ComingSoonFragment
        App.click(d, R.id.action_search);
        // The search tab's content lives in the R.id.fragment container, not in
        // content_dashboard_main.
        Fragment tab = d.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(String.valueOf(tab), tab instanceof ComingSoonFragment);
    }

    /** The plan check: an expired paid plan shows the owner the plan-expired dialog. */
    @Test
    public void expiredPlanShowsPlanExpiredDialog() {
        App.seed();
        Store.Team team = App.backend().store.team(TaskSteps.user());
        try {
            team.plan = "Business";
            team.expired = true;
            DashboardActivity d = (DashboardActivity) App.signIn();
            // The dialog appears only after the plan check answers, so the test waits for the tag
            // before checking its type.
            App.waitFor("plan dialog", () -> d.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            assertTrue(d.getSupportFragmentManager().findFragmentByTag("dialog") instanceof dialogUserPlanExpired);
            // An expired plan is still stored under its name, "Business", not reset to Free.
            assertEquals("Business", new SharedPrefUtils(d).getString("userPlan"));
        } finally {
            team.plan = "Free";
            team.expired = false;
        }
    }
}
