/*
 * Robolectric tests of the screens for a user without a team. They cover the first-team migration
 * of a flagged account, creating a team after losing every membership, and joining a team from
 * pending invitations. Each test sets up its state straight in the backend store and reopens
 * DashboardActivity so that the app reads it. Each screen is then awaited with shown. Every flow
 * ends by starting a new DashboardActivity, which started catches. The package-level helpers are
 * also used by other tests in this package, such as the block test.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.team.CreateTeamFragment;
import com.norrodor.android.ui.fragments.team.CreateYourFirstTeamFragment;
import com.norrodor.android.ui.fragments.team.IntroduceTeamFragment;
import com.norrodor.android.ui.fragments.team.MoveWorkspaceToTeamFragment;
import com.norrodor.android.ui.fragments.team.NoTeamFoundFragment;
import com.norrodor.android.ui.fragments.team.NoTeamFoundPendingInvitesFragment;
import com.norrodor.backend.Store;
import com.norrodor.backend.WorkspaceRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** W5: the team migration of an account from before teams, and the screens of a user without a team. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceNoTeamTest {

    /** The fragment of this class that the dashboard shows, once it is there. */
    static <T extends Fragment> T shown(Activity dash, Class<T> type) {
        // A one-element array lets the lambda keep the fragment it finds.
        Object[] f = new Object[1];
        App.waitFor(type.getSimpleName(), () -> {
            for (Fragment x : ((FragmentActivity) dash).getSupportFragmentManager().getFragments())
                if (type.isInstance(x) && x.getView() != null) f[0] = x;
            return f[0] != null;
        });
        // The cast cannot fail, because the loop only keeps fragments that pass isInstance.
        return type.cast(f[0]);
    }

    /** The dashboard opened anew, as the app's own restarts open it (a new DashboardActivity with the stored session). */
    static Activity dashboardAgain(Activity dash) {
        // The old dashboard is finished first, so only the new one stays live.
        dash.finish();
        // setup() runs the new activity through create, start and resume; the intent carries no
        // extras, so the session comes from what is stored.
        Activity a = Robolectric.buildActivity(DashboardActivity.class, new Intent(dash, DashboardActivity.class)).setup().get();
        // Runs pending main-thread work so that the new dashboard has made its first requests
        // before it is returned.
        App.idle();
        return a;
    }

    static Intent started(Activity a) {
        Intent[] i = new Intent[1];
        // Polls until an activity start is recorded on a; peeking does not consume it, so later
        // peeks still see it.
        App.waitFor("next activity", () -> (i[0] = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity()) != null);
        return i[0];
    }

    /** The user has lost their team (its owner deleted it). */
    static void dropTeams(Store.User u) {
        // Removes every membership the user holds in any team and clears both active ids, so the
        // reopened dashboard finds no team.
        App.backend().store.members.removeIf(m -> u.id.equals(m.userId));
        u.activeTeamId = null;
        u.activeWorkspaceId = null;
    }

    @Test
    public void migratesWorkspacesIntoFirstTeam() {
        Store s = App.backend().store;
        String email = "olga." + s.newId() + "@example.com";
        Store.User u = s.createUser(email, null, WorkspaceSteps.PASSWORD, "Olga", "Old");
        // Both flags are set on the stored user before sign-in; the test expects sign-in to lead
        // into the migration screens, and it checks later that runMigration is cleared.
        u.companyDetails = true;
        u.runMigration = true;
        // The legacy workspaces are created with no team, and the migration moves them into the
        // new team.
        Store.Workspace a = s.createWorkspace(u, null, "Legacy A", null);
        Store.Workspace b = s.createWorkspace(u, null, "Legacy B", null);
        // With no active workspace, the dashboard that sign-in opens does not go straight to a
        // board.
        u.activeWorkspaceId = null;
        Activity pager = App.launch();
        // The pager's continue button leads to the sign-in activity, which App.next returns.
        App.click(pager, R.id.buttonContinueWith);
        Activity dash = App.signInWith(App.next(pager), email, WorkspaceSteps.PASSWORD);

        IntroduceTeamFragment intro = shown(dash, IntroduceTeamFragment.class);
        WorkspaceSteps.tap(intro, R.id.ButtonIntroTeamContinue);
        CreateYourFirstTeamFragment first = shown(dash, CreateYourFirstTeamFragment.class);
        EditText name = first.getView().findViewById(R.id.team_name);
        // Tapping create with an empty name sets "Required" on the field and creates no team.
        WorkspaceSteps.tap(first, R.id.create_team);
        assertEquals("Required", String.valueOf(name.getError()));
        assertTrue(s.teamsOf(u).isEmpty());

        name.setText("Old Guard");
        // The team URL follows the name: "Old Guard" becomes "old-guard".
        assertEquals("old-guard", WorkspaceSteps.text(first, R.id.team_url));
        WorkspaceSteps.tap(first, R.id.create_team);
        MoveWorkspaceToTeamFragment move = shown(dash, MoveWorkspaceToTeamFragment.class);
        Store.Team t = s.teamsOf(u).get(0);
        assertEquals("Old Guard", t.name);
        // Both legacy workspaces now belong to the new team, in creation order, and the migration
        // flag is cleared.
        assertEquals(Arrays.asList(a, b), s.workspacesOf(u, t.id));
        assertFalse(u.runMigration);

        WorkspaceSteps.tap(move, R.id.ButtonMWTTGetStarted);
        assertEquals(DashboardActivity.class.getName(), started(dash).getComponent().getClassName());
        Activity again = App.next(dash);
        // The new dashboard opens the task board, tagged taskboardtabs, and stores the first
        // migrated workspace, Legacy A, as the current one.
        App.waitFor("task board", () -> ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("taskboardtabs") != null);
        assertEquals("Legacy A", new com.norrodor.android.util.SharedPrefUtils(again).getString("workspaceName"));
    }

    @Test
    public void withoutTeamCreatesOne() {
        Activity dash = WorkspaceSteps.signInNew("Nora", "Nora Crew", "Nora Board");
        Store.User u = WorkspaceSteps.me;
        dropTeams(u);
        // The dashboard is reopened so that it sees the membership removed behind its back.
        dash = dashboardAgain(dash);
        NoTeamFoundFragment none = shown(dash, NoTeamFoundFragment.class);
        WorkspaceSteps.tap(none, R.id.ButtonCreateNewTeam);
        CreateTeamFragment create = shown(dash, CreateTeamFragment.class);
        ((EditText) create.getView().findViewById(R.id.team_name)).setText("Fresh Start");
        WorkspaceSteps.tap(create, R.id.create_team);
        assertEquals(DashboardActivity.class.getName(), started(dash).getComponent().getClassName());
        // The user's first team in the store is the one just created.
        assertEquals(Arrays.asList("Fresh Start"), Arrays.asList(App.backend().store.teamsOf(u).get(0).name));
    }

    @Test
    public void withoutTeamButInvitedJoinsOne() {
        Activity dash = WorkspaceSteps.signInNew("Paz", "Paz Crew", "Paz Board");
        Store s = App.backend().store;
        Store.User u = WorkspaceSteps.me;
        dropTeams(u);
        Store.User host = s.createUser("host." + s.newId() + "@example.com", null, "Host#1234", "Hana", "Host");
        Store.Team orion = s.createTeam(host, "Orion", "orion-" + s.newId());
        Store.Team lyra = s.createTeam(host, "Lyra", "lyra-" + s.newId());
        WorkspaceRoutes.inviteToTeam(s, orion, host, u.email);
        WorkspaceRoutes.inviteToTeam(s, lyra, host, u.email);
        // The dashboard is reopened after the invitations exist, so it shows the pending-invites
        // screen instead of NoTeamFoundFragment.
        dash = dashboardAgain(dash);

        NoTeamFoundPendingInvitesFragment inv = shown(dash, NoTeamFoundPendingInvitesFragment.class);
        App.waitFor("invitations", () -> WorkspaceSteps.text(inv, R.id.textViewPendingInvites).equals("Pending Invites (2)"));
        assertEquals(Arrays.asList("Orion", "Lyra"), WorkspaceSteps.rows(inv, R.id.recyclerview_notifi_pref, R.id.TextViewTeamName));
        // Accepting here leaves the no-team screen at once for a new dashboard, and it makes the
        // accepted team the active one.
        WorkspaceSteps.row(inv, R.id.recyclerview_notifi_pref, R.id.TextViewTeamName, "Lyra").findViewById(R.id.ButtonAccept).performClick();
        assertEquals(DashboardActivity.class.getName(), started(dash).getComponent().getClassName());
        assertNotNull(s.member(u.id, lyra.id, null));
        assertEquals(lyra.id, u.activeTeamId);
    }
}
