/*
 * Robolectric tests of the drawer's team list: listing the user's teams, switching to another
 * team, and creating one. After a switch or a create, each test waits with started for the
 * DashboardActivity the app launches, then checks the backend Store and the saved preferences.
 * Teams added straight into the Store are picked up only after WorkspaceSteps.relaunch.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.navigationviewitems.TeamListFragment;
import com.norrodor.android.ui.fragments.team.CreateTeamFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** W4: the team list of the drawer: list, switch, create. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTeamsTest {

    private static Fragment openTeams(Activity dash) {
        return WorkspaceSteps.openItem(dash, R.id.RelativeLayoutTeam, TeamListFragment.class);
    }

    /**
     * Waits until the activity has started another activity and returns that activity's intent.
     * The one-element array lets the polling lambda keep the intent it saw.
     */
    private static Intent started(Activity a) {
        Intent[] next = new Intent[1];
        App.waitFor("an activity started", () -> (next[0] = shadowOf(a).peekNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void listsTeamsAndSwitches() {
        Activity dash = WorkspaceSteps.signInNew("Tina", "Alpha Crew", "Alpha Board");
        Store s = App.backend().store;
        Store.User me = WorkspaceSteps.me;
        // Beta gets a workspace and Gamma gets none, so the switch below has a workspace to land
        // on.
        Store.Team beta = s.createTeam(me, "Beta Crew", null);
        s.createWorkspace(me, beta.id, "Beta Board", null);
        s.createTeam(me, "Gamma Crew", null);
        // The dashboard loaded before Beta and Gamma existed, so it is relaunched to list them.
        dash = WorkspaceSteps.relaunch(dash);

        Fragment list = openTeams(dash);
        assertEquals("Alpha Crew", WorkspaceSteps.text(list, R.id.TextViewTeamName));
        assertEquals("Free", WorkspaceSteps.text(list, R.id.TextViewTeamPlan));
        // The active team, Alpha, is shown at the top, and the count covers only the other two
        // teams.
        assertEquals("All Teams (2)", WorkspaceSteps.text(list, R.id.TextViewAllTeamsTitle));
        assertEquals(Arrays.asList("Beta Crew", "Gamma Crew"), WorkspaceSteps.rows(list, R.id.list_of_team, R.id.workspace_name));

        App.settle();   // the drawer's own answers (which store the shown workspace's name) come in before the switch
        WorkspaceSteps.row(list, R.id.list_of_team, R.id.workspace_name, "Beta Crew").findViewById(R.id.mainlayout).performClick();
        Intent next = started(dash);
        App.settle();   // the switch's answer and what it sets off are handled before the store is read
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // A switch restarts the dashboard, so the old one must be finishing.
        assertTrue(dash.isFinishing());
        assertEquals(beta.id, me.activeTeamId);
        assertEquals("Beta Board", s.workspaces.get(me.activeWorkspaceId).name);
        // The new workspace's name must also reach the saved preferences, not only the store.
        assertEquals("Beta Board", new SharedPrefUtils(dash).getString("workspaceName"));

        // App.next opens the activity that was just started. Its team list must show Beta at the
        // top.
        Activity again = App.next(dash);
        assertEquals("Beta Crew", WorkspaceSteps.text(openTeams(again), R.id.TextViewTeamName));
    }

    @Test
    public void createsTeam() {
        Activity dash = WorkspaceSteps.signInNew("Tom", "Tom Crew", "Tom Board");
        Fragment list = openTeams(dash);
        WorkspaceSteps.tap(list, R.id.fabCreate);
        Fragment create = list.getParentFragmentManager().findFragmentById(R.id.navigation_view);
        assertTrue(create instanceof CreateTeamFragment);
        EditText name = create.getView().findViewById(R.id.team_name);

        // A name of only spaces counts as empty and is refused with a field error.
        name.setText("  ");
        WorkspaceSteps.tap(create, R.id.create_team);
        assertEquals("Required", String.valueOf(name.getError()));

        name.setText("Night Shift");
        WorkspaceSteps.tap(create, R.id.create_team);
        assertEquals(DashboardActivity.class.getName(), started(dash).getComponent().getClassName());
        Store.Team t = App.backend().store.teamsOf(WorkspaceSteps.me).stream().filter(x -> x.name.equals("Night Shift")).findAny().orElse(null);
        assertNotNull(t);
        // The team's address is expected to be its name in lower case with the space turned into a
        // hyphen.
        assertEquals("night-shift", t.url);
        assertEquals(WorkspaceSteps.me.id, t.ownerId);
        assertEquals("Free", t.plan);
    }
}
