/*
 * Robolectric tests that drive the team menu of the drawer's team list. Each test signs in a fresh
 * user through WorkspaceSteps and opens a menu entry with openFromMenu. It then acts on the screen
 * that entry shows, and waits with App.waitFor for a toast or a change in the list rows before
 * checking both the UI and the backend Store. Setup that adds members or invitations straight into
 * the Store is followed by WorkspaceSteps.relaunch, so the dashboard loads the new data. Some
 * tests keep Store objects taken before the UI acts and read them afterwards, expecting the
 * backend's changes to show in them.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.navigationviewitems.TeamListFragment;
import com.norrodor.android.ui.fragments.team.ManageTeamFragment;
import com.norrodor.android.ui.fragments.team.PermanentlyDeleteTeam;
import com.norrodor.android.ui.fragments.team.TeamSettingsFragment;
import com.norrodor.backend.Store;
import com.norrodor.backend.WorkspaceRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** W4: the team menu of the team list: settings (rename), members (invite, role, remove), delete. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTeamSettingsTest {

    /**
     * Opens the team list, taps its settings button to show the team menu, and picks the given
     * item. It returns the list at index 0 and, at index 1, the topmost fragment of the list's
     * parent, which is the screen the item opened. The parent is read before the tap.
     */
    private static Fragment[] openFromMenu(Activity dash, int item) {
        Fragment list = WorkspaceSteps.openItem(dash, R.id.RelativeLayoutTeam, TeamListFragment.class);
        Fragment drawer = list.getParentFragment();
        WorkspaceSteps.tap(list, R.id.ButtonTeamSettings);
        WorkspaceSteps.menu(item);
        return new Fragment[]{list, WorkspaceSteps.top(drawer)};
    }

    /**
     * Reads the role label of the members-list row whose name column equals name. The same label
     * reads "Enable user" while a member is disabled, as the last test checks.
     */
    private static String role(Fragment f, String name) {
        return ((TextView) WorkspaceSteps.row(f, R.id.workspace_members, R.id.TextViewMemberName, name).findViewById(R.id.member_role)).getText().toString();
    }

    @Test
    public void renamesTeam() {
        // The second argument becomes the team's name, which the settings field shows below.
        Activity dash = WorkspaceSteps.signInNew("Nina", "Nina Crew", "Nina Board");
        Fragment[] f = openFromMenu(dash, R.id.team_settings);
        Fragment settings = f[1];
        assertTrue(String.valueOf(settings), settings instanceof TeamSettingsFragment);
        EditText name = settings.getView().findViewById(R.id.workspace_name);
        assertEquals("Nina Crew", name.getText().toString());

        // The first tap on edit_name comes before typing and the second submits the typed name.
        WorkspaceSteps.tap(settings, R.id.edit_name);
        name.setText("Nova Crew");
        WorkspaceSteps.tap(settings, R.id.edit_name);
        // The toast means the backend's answer has been handled, so the store can be read after
        // it.
        App.waitFor("renamed", () -> "Team Name Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nova Crew", App.backend().store.team(WorkspaceSteps.me).name);
        // The team list behind the settings shows the new name without being reopened.
        assertEquals("Nova Crew", WorkspaceSteps.text(f[0], R.id.TextViewTeamName));
    }

    /** The team's logo: picked from the gallery, kept by the stand-in, shown on the settings screen. */
    @Test
    public void changesTeamLogo() {
        Activity dash = WorkspaceSteps.signInNew("Lena", "Lena Crew", "Lena Board");
        Fragment settings = openFromMenu(dash, R.id.team_settings)[1];
        // pickPicture returns the bytes of the picture it fed to the picker, so they can be
        // compared with what the backend kept.
        byte[] png = WorkspaceSteps.pickPicture(dash, settings, R.id.teamname_charachter);
        Store.Team t = App.backend().store.team(WorkspaceSteps.me);
        App.waitFor("logo uploaded", () -> !t.logo.isEmpty());
        // The picture view is checked only once the upload dialog has closed.
        App.waitFor("the upload's dialog closed", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(android.view.View.VISIBLE, settings.getView().findViewById(R.id.picture).getVisibility());
        // The file id is the part of the logo address after "url=", and indexOf + 4 skips those
        // four characters. For example, a logo ending in "?url=abc" gives the id "abc".
        JsonObject f = App.backend().store.get("files", t.logo.substring(t.logo.indexOf("url=") + 4));
        // The stored file keeps its data as Base64, so decoding it must give back exactly the
        // picked bytes.
        org.junit.Assert.assertArrayEquals(png, java.util.Base64.getDecoder().decode(f.get("data").getAsString()));
    }

    /** The system ends the app's process while the team settings are open, then brings them back: they still rename the team. */
    @Test
    public void settingsRestoredAfterProcessEndStillRenameTeam() {
        Activity dash = WorkspaceSteps.signInNew("Nell", "Nell Crew", "Nell Board");
        // The result is not used: this call only puts the settings on screen so that
        // restoredAfterProcessEnd has them to rebuild.
        openFromMenu(dash, R.id.team_settings);
        Fragment settings = WorkspaceSteps.restoredAfterProcessEnd(dash, TeamSettingsFragment.class, "workspaces_S", "selectedTeam_S", "userInfoObj");
        EditText name = settings.getView().findViewById(R.id.workspace_name);
        WorkspaceSteps.tap(settings, R.id.edit_name);
        name.setText("Nell Group");
        WorkspaceSteps.tap(settings, R.id.edit_name);
        App.waitFor("renamed", () -> "Team Name Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nell Group", App.backend().store.team(WorkspaceSteps.me).name);
    }

    @Test
    public void invitesChangesRoleAndRemovesMembers() {
        Activity dash = WorkspaceSteps.signInNew("Tess", "Tess Crew", "Tess Board");
        Store s = App.backend().store;
        Store.Team t = s.team(WorkspaceSteps.me);
        Store.Workspace w = s.workspace(WorkspaceSteps.me);
        // The e-mail is made unique with newId. The second argument, null, leaves the user name
        // unset, and the rest are password, first name and last name.
        Store.User ben = s.createUser("ben." + s.newId() + "@example.com", null, "Ben#12345", "Ben", "Berg");
        // Ben is added twice: once to the team (workspace id null) and once to workspace w. This
        // is why removing him must clear both memberships.
        s.addMember(ben, t.id, null, "Member");
        s.addMember(ben, t.id, w.id, "Member");
        // The dashboard loaded before Ben existed, so it is relaunched to fetch the member list
        // with him in it.
        dash = WorkspaceSteps.relaunch(dash);

        Fragment manage = openFromMenu(dash, R.id.manage_team)[1];
        assertTrue(String.valueOf(manage), manage instanceof ManageTeamFragment);
        assertEquals(Arrays.asList("Tess Tester", "Ben Berg"), WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName));
        assertEquals("Team Owner", role(manage, "Tess Tester"));

        // invite by e-mail: the invitee shows as invited
        String zed = "zed." + s.newId() + "@example.com";
        ((EditText) manage.getView().findViewById(R.id.EditTextTeamEmailAddresses)).setText(zed);
        WorkspaceSteps.tap(manage, R.id.buttonSendInvite);
        // A third row means the invitee has joined the owner and Ben in the list.
        App.waitFor("invitee listed", () -> WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size() == 3);
        // The invitee's row shows the e-mail cut to its first 16 characters plus "...". The
        // address is "zed." (4 characters), then the id, then "@example.com" (12 characters), so
        // it is always longer than 16 and is always cut.
        assertEquals("• Invited", ((TextView) WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, zed.substring(0, 16) + "...")
                .findViewById(R.id.textViewStatus)).getText().toString());
        // The invitation must be recorded in the store for this e-mail and this team.
        assertTrue(s.all("teamInvitations").stream().anyMatch(i -> zed.equals(i.get("email").getAsString()) && t.id.equals(i.get("teamId").getAsString())));

        // Ben becomes a team admin
        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Ben Berg").findViewById(R.id.member_role).performClick();
        WorkspaceSteps.popup("Team Admin");
        App.waitFor("role", () -> "Role Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        // The store keeps the role as "Admin", while the list labels it "Team Admin".
        assertEquals("Admin", s.member(ben.id, t.id, null).role);
        assertEquals("Team Admin", role(manage, "Ben Berg"));

        // Ben leaves the team and its workspaces
        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Ben Berg").findViewById(R.id.dots).performClick();
        // Removing Ben is checked against both the team-level and the workspace-level membership
        // added above.
        WorkspaceSteps.popup("Delete user");
        App.waitFor("removed", () -> !WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).contains("Ben Berg"));
        assertNull(s.member(ben.id, t.id, null));
        assertNull(s.member(ben.id, t.id, w.id));
    }

    @Test
    public void invitingAMemberAgainIsRefused() {
        Activity dash = WorkspaceSteps.signInNew("Ugo", "Ugo Crew", "Ugo Board");
        // The count of invitations is taken before the attempt, so the test can show that none was
        // added.
        int before = App.backend().store.all("teamInvitations").size();
        Fragment manage = openFromMenu(dash, R.id.manage_team)[1];
        ((EditText) manage.getView().findViewById(R.id.EditTextTeamEmailAddresses)).setText(WorkspaceSteps.me.email);
        WorkspaceSteps.tap(manage, R.id.buttonSendInvite);
        // App.idle is used instead of waitFor because nothing is expected to change.
        App.idle();
        assertEquals(before, App.backend().store.all("teamInvitations").size());
        // Only the owner's row is listed: inviting one's own e-mail adds no invitee row.
        assertEquals(1, WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size());
    }

    @Test
    public void deletesTeamOnlyWithItsNameTyped() {
        Activity dash = WorkspaceSteps.signInNew("Vera", "Vera Crew", "Vera Board");
        Store s = App.backend().store;
        Store.Team t = s.team(WorkspaceSteps.me);
        Fragment confirm = openFromMenu(dash, R.id.delete_team)[1];
        assertTrue(String.valueOf(confirm), confirm instanceof PermanentlyDeleteTeam);
        EditText typed = confirm.getView().findViewById(R.id.typetext);

        // Only part of the team's name is typed here, so the deletion is refused and the team
        // stays.
        typed.setText("Vera");
        WorkspaceSteps.tap(confirm, R.id.delete_workspace);
        // The toast text is compared exactly as the screen shows it.
        assertEquals("Please enter correct  team name", ShadowToast.getTextOfLatestToast());
        assertTrue(s.teams.containsKey(t.id));

        typed.setText("Vera Crew");
        WorkspaceSteps.tap(confirm, R.id.delete_workspace);
        // A one-element array lets the lambda record the intent it found.
        Intent[] next = new Intent[1];
        App.waitFor("dashboard", () -> (next[0] = shadowOf(dash).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(s.teams.containsKey(t.id));
        // With null as the team id, this checks that no workspaces remain for the user in any
        // team.
        assertTrue(s.workspacesOf(WorkspaceSteps.me, null).isEmpty());
        assertNull(WorkspaceSteps.me.activeTeamId);
    }

    @Test
    public void disablesEnablesMemberAndResendsInvite() {
        Activity dash = WorkspaceSteps.signInNew("Dora", "Dora Crew", "Dora Board");
        Store s = App.backend().store;
        Store.Team t = s.team(WorkspaceSteps.me);
        Store.User ben = s.createUser("ben." + s.newId() + "@example.com", null, "Ben#12345", "Ben", "Berg");
        // Ben joins only the team, not a workspace, so he is a team-level row.
        s.addMember(ben, t.id, null, "Member");
        // The invitation is made directly in the store. The JSON object it returns is read again
        // at the end for its send count.
        JsonObject inv = WorkspaceRoutes.inviteToTeam(s, t, WorkspaceSteps.me, "zed." + s.newId() + "@example.com");
        dash = WorkspaceSteps.relaunch(dash);
        Fragment manage = openFromMenu(dash, R.id.manage_team)[1];
        // Three rows: the owner, Ben and the invited e-mail.
        assertEquals(3, WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size());

        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Ben Berg").findViewById(R.id.dots).performClick();
        WorkspaceSteps.popup("Disable");
        // A disabled member's role label is replaced by "Enable user", and "Member" comes back
        // after enabling.
        App.waitFor("disabled", () -> "Enable user".equals(role(manage, "Ben Berg")));
        assertFalse(s.member(ben.id, t.id, null).active);
        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Ben Berg").findViewById(R.id.dots).performClick();
        WorkspaceSteps.popup("Enable");
        App.waitFor("enabled", () -> "Member".equals(role(manage, "Ben Berg")));
        assertTrue(s.member(ben.id, t.id, null).active);

        String zed = inv.get("email").getAsString();
        // Tapping the invitee's role label sends the invitation again instead of opening a role
        // menu.
        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, zed.substring(0, 16) + "...").findViewById(R.id.member_role).performClick();
        App.waitFor("resent", () -> "Request Successfully Sent".equals(ShadowToast.getTextOfLatestToast()));
        // The count is two: one send from inviteToTeam and one from the tap above.
        assertEquals(2, inv.get("timesSent").getAsInt());
    }
}
