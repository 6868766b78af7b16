/*
 * Robolectric tests of the settings menu on the workspace list: rename, logo, members and roles,
 * and delete. Each test signs in a new user with WorkspaceSteps and reaches a screen through
 * openFromMenu. It drives that screen by taps and popup picks, then checks both the UI and the
 * Store records the backend changes in place. Backend work ends later, so most checks wait on a
 * toast, a row count or a started activity. Members put straight into the store show up only after
 * relaunch, which makes the dashboard load the user info again.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.workspace.DeleteWorkspace;
import com.norrodor.android.ui.fragments.workspace.ManageWorkspaceFragment;
import com.norrodor.android.ui.fragments.workspace.PermanentlyDeleteWorkspace;
import com.norrodor.android.ui.fragments.workspace.WorkspaceListFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceSettingsFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** W3: the workspace menu of the workspace list: settings (rename), members and roles, delete. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceSettingsTest {

    /** Opens the workspace list and picks an item of its settings menu; returns the list and the screen opened. */
    private static Fragment[] openFromMenu(Activity dash, int item) {
        // The list is a child of the drawer fragment; its parent is kept to find the screen the
        // chosen menu item puts on the drawer's content frame.
        Fragment list = WorkspaceSteps.openItem(dash, R.id.RelativeLayoutWorkspace, WorkspaceListFragment.class);
        Fragment drawer = list.getParentFragment();
        // The settings button shows an android.widget.PopupMenu; menu picks the item by id from
        // the latest one and idles, so the new screen is in place before top reads it.
        WorkspaceSteps.tap(list, R.id.ButtonWorkspaceSettings);
        WorkspaceSteps.menu(item);
        // Index 0 is the list and index 1 the screen on top; openFromMenu(dash,
        // R.id.delete_workspace)[1] is a DeleteWorkspace, for example.
        return new Fragment[]{list, WorkspaceSteps.top(drawer)};
    }

    @Test
    public void renamesWorkspace() {
        Activity dash = WorkspaceSteps.signInNew("Olga", "Olga Crew", "Olga Board");
        Fragment[] f = openFromMenu(dash, R.id.workspace_settings);
        Fragment settings = f[1];
        assertTrue(String.valueOf(settings), settings instanceof WorkspaceSettingsFragment);
        EditText name = settings.getView().findViewById(R.id.workspace_name);
        assertEquals("Olga Board", name.getText().toString());
        // The name starts disabled; edit_name enables it on the first tap and saves on the second.
        assertFalse(name.isEnabled());

        WorkspaceSteps.tap(settings, R.id.edit_name);
        assertTrue(name.isEnabled());
        name.setText("Olga Studio");
        // The second tap on the same button is the save.
        WorkspaceSteps.tap(settings, R.id.edit_name);
        App.waitFor("updated", () -> "Workspace Updated".equals(ShadowToast.getTextOfLatestToast()));
        Store.Workspace w = App.backend().store.workspace(WorkspaceSteps.me);
        assertEquals("Olga Studio", w.name);
        // The rename also reaches the list's header, not only the store.
        assertEquals("Olga Studio", WorkspaceSteps.text(f[0], R.id.TextViewWorkspaceName));
    }

    /** Renaming the workspace keeps its members' leave to invite others. */
    @Test
    public void renameKeepsTheInvitationSetting() {
        Activity dash = WorkspaceSteps.signInNew("Ines", "Ines Crew", "Ines Board");
        Store.Workspace w = App.backend().store.workspace(WorkspaceSteps.me);
        // A new workspace starts with invitations allowed; checking that first is what gives the
        // final assert its meaning.
        assertTrue(w.membersInvitationAllowed);
        Fragment settings = openFromMenu(dash, R.id.workspace_settings)[1];
        // Lets the screen finish loading, so the rename starts from the loaded settings.
        App.settle();
        WorkspaceSteps.tap(settings, R.id.edit_name);
        ((EditText) settings.getView().findViewById(R.id.workspace_name)).setText("Ines Studio");
        WorkspaceSteps.tap(settings, R.id.edit_name);
        App.waitFor("updated", () -> "Workspace Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ines Studio", w.name);
        // w is the Store object read before the rename, so this reads the record the backend
        // updated in place.
        assertTrue(w.membersInvitationAllowed);
    }

    /** The system ends the app's process while the workspace settings are open, then brings them back: they still rename the workspace. */
    @Test
    public void settingsRestoredAfterProcessEndStillRenameWorkspace() {
        Activity dash = WorkspaceSteps.signInNew("Otto", "Otto Crew", "Otto Board");
        openFromMenu(dash, R.id.workspace_settings);
        // restoredAfterProcessEnd saves the dashboard's state, clears the screen's static field
        // workspaceL and rebuilds the activity, so the screen must get its workspace from saved
        // state alone.
        Fragment settings = WorkspaceSteps.restoredAfterProcessEnd(dash, WorkspaceSettingsFragment.class, "workspaceL");
        EditText name = settings.getView().findViewById(R.id.workspace_name);
        // The restored screen still shows the name from before the process ended.
        assertEquals("Otto Board", name.getText().toString());
        WorkspaceSteps.tap(settings, R.id.edit_name);
        name.setText("Otto Studio");
        WorkspaceSteps.tap(settings, R.id.edit_name);
        App.waitFor("updated", () -> "Workspace Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Otto Studio", App.backend().store.workspace(WorkspaceSteps.me).name);
    }

    /** The workspace's logo: picked from the gallery, kept by the stand-in, shown on the settings screen. */
    @Test
    public void changesWorkspaceLogo() {
        Activity dash = WorkspaceSteps.signInNew("Wanda", "Wanda Crew", "Wanda Board");
        Fragment settings = openFromMenu(dash, R.id.workspace_settings)[1];
        // pickPicture returns the PNG bytes it gave the resolver; on this screen
        // teamname_charachter is the view tapped to open the gallery.
        byte[] png = WorkspaceSteps.pickPicture(dash, settings, R.id.teamname_charachter);
        Store.Workspace w = App.backend().store.workspace(WorkspaceSteps.me);
        // First the workspace record gets its logo file id, then the progress dialog of the upload
        // must be gone.
        App.waitFor("logo uploaded", () -> !w.logo.isEmpty());
        App.waitFor("the upload's dialog closed", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(android.view.View.VISIBLE, settings.getView().findViewById(R.id.picture).getVisibility());
        // w.logo serves directly as the file id, unlike the profile photo, whose URL holds the id
        // after "url=".
        org.junit.Assert.assertArrayEquals(png, java.util.Base64.getDecoder().decode(App.backend().store.get("files", w.logo).get("data").getAsString()));
    }

    @Test
    public void addsMemberChangesRoleAndRemovesMember() {
        Activity dash = WorkspaceSteps.signInNew("Mona", "Mona Crew", "Mona Board");
        Store s = App.backend().store;
        Store.User me = WorkspaceSteps.me;
        Store.Workspace w = s.workspace(me);
        Store.User bob = s.createUser("bob." + s.newId() + "@example.com", null, "Bob#12345", "Bob", "Baker");
        Store.User cara = s.createUser("cara." + s.newId() + "@example.com", null, "Cara#1234", "Cara", "Cole");
        // bob joins both the team and the workspace, cara only the team, so cara is the only
        // candidate for the add dialog.
        s.addMember(bob, w.teamId, null, "Member");
        s.addMember(bob, w.teamId, w.id, "Member");
        s.addMember(cara, w.teamId, null, "Member");
        // Members put straight into the store are loaded only when the dashboard starts again.
        dash = WorkspaceSteps.relaunch(dash);

        Fragment manage = openFromMenu(dash, R.id.manage_workspace_members)[1];
        assertTrue(String.valueOf(manage), manage instanceof ManageWorkspaceFragment);
        // Two rows, the owner and bob; cara is not counted because she is not in the workspace.
        App.waitFor("members", () -> WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size() == 2);
        assertEquals(Arrays.asList("Mona Tester", "Bob Baker"), WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName));

        // add: the dialog offers the team members not in the workspace
        WorkspaceSteps.tap(manage, R.id.add_workspace_members);
        // The add dialog is tagged "dialog" on the parent fragment manager of the members screen.
        DialogFragment dialog = (DialogFragment) manage.getParentFragmentManager().findFragmentByTag("dialog");
        App.waitFor("dialog", () -> dialog.getView() != null);
        // Only team members outside the workspace are offered, which here is cara alone.
        assertEquals(Arrays.asList("Cara Cole"), WorkspaceSteps.rows(dialog, R.id.RecyclerViewDiualogMultChoice, R.id.TextViewMemberName));
        WorkspaceSteps.row(dialog, R.id.RecyclerViewDiualogMultChoice, R.id.TextViewMemberName, "Cara Cole").findViewById(R.id.CheckBoxMultiChoice).performClick();
        WorkspaceSteps.tap(dialog, R.id.ButtonMultiChoiceDialogSave);
        App.waitFor("three members", () -> WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size() == 3);
        // A member added through the dialog gets the role "Member".
        assertEquals("Member", s.member(cara.id, w.teamId, w.id).role);

        // role: Bob becomes an admin of the workspace
        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Bob Baker").findViewById(R.id.member_role).performClick();
        // Picks from the role popup that the member_role tap above opened.
        WorkspaceSteps.popup("Admin");
        App.waitFor("role", () -> "Role Successfully Updated".equals(ShadowToast.getTextOfLatestToast()));
        // The Admin pick is stored as roleId "002" on bob's workspace membership.
        assertEquals("002", s.member(bob.id, w.teamId, w.id).roleId);
        App.waitFor("row shows the role", () -> "Admin".equals(((android.widget.TextView) WorkspaceSteps.row(manage, R.id.workspace_members,
                R.id.TextViewMemberName, "Bob Baker").findViewById(R.id.member_role)).getText().toString()));

        // remove Cara from the workspace (she stays in the team)
        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Cara Cole").findViewById(R.id.dots).performClick();
        // Removal goes through the row's dots menu, not the role popup.
        WorkspaceSteps.popup("Remove member");
        App.waitFor("two members", () -> WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size() == 2);
        // The workspace membership is gone, while the team-level one, with a null workspace, is
        // kept.
        assertNull(s.member(cara.id, w.teamId, w.id));
        assertEquals("Member", s.member(cara.id, w.teamId, null).role);
    }

    @Test
    public void cancelClosesTheAddMembersDialog() {
        Activity dash = WorkspaceSteps.signInNew("Nell", "Nell Crew", "Nell Board");
        Fragment manage = openFromMenu(dash, R.id.manage_workspace_members)[1];
        // Waits for at least the owner's row, so the screen has loaded before the dialog opens.
        App.waitFor("members", () -> !WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).isEmpty());
        WorkspaceSteps.tap(manage, R.id.add_workspace_members);
        DialogFragment dialog = (DialogFragment) manage.getParentFragmentManager().findFragmentByTag("dialog");
        App.waitFor("dialog", () -> dialog.getView() != null);
        WorkspaceSteps.tap(dialog, R.id.ButtonMultiChoiceDialogCancel);
        // Cancel removes the dialog fragment, so the wait ends once the tag lookup returns null.
        App.waitFor("dialog closed", () -> manage.getParentFragmentManager().findFragmentByTag("dialog") == null);
    }

    @Test
    public void deletesWorkspaceOnlyWithItsNameTyped() {
        Activity dash = WorkspaceSteps.signInNew("Dora", "Dora Crew", "Dora Board");
        Store s = App.backend().store;
        Store.Workspace w = s.workspace(WorkspaceSteps.me);
        Fragment first = openFromMenu(dash, R.id.delete_workspace)[1];
        assertTrue(String.valueOf(first), first instanceof DeleteWorkspace);
        // Deleting takes two screens: the confirm screen replaces DeleteWorkspace in the drawer's
        // content frame, and both use the id delete_workspace for their button.
        WorkspaceSteps.tap(first, R.id.delete_workspace);
        Fragment confirm = first.getParentFragmentManager().findFragmentById(R.id.navigation_view);
        assertTrue(String.valueOf(confirm), confirm instanceof PermanentlyDeleteWorkspace);
        EditText typed = confirm.getView().findViewById(R.id.typetext);

        // A prefix is not enough: "Dora" against "Dora Board" is rejected and the workspace stays
        // in the store.
        typed.setText("Dora");
        WorkspaceSteps.tap(confirm, R.id.delete_workspace);
        assertEquals("Oops! Please enter the correct workspace name.", String.valueOf(typed.getError()));
        assertTrue(s.workspaces.containsKey(w.id));

        typed.setText("Dora Board");
        WorkspaceSteps.tap(confirm, R.id.delete_workspace);
        // The one-slot array lets the lambda keep the intent it found, since a lambda can only
        // capture locals that are never reassigned.
        Intent[] next = new Intent[1];
        App.waitFor("dashboard", () -> (next[0] = shadowOf(dash).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(s.workspaces.containsKey(w.id));
        // Deleting the active workspace also clears the user's activeWorkspaceId.
        assertNull(WorkspaceSteps.me.activeWorkspaceId);
    }

    /** A name holding angle brackets shows in the delete prompt as it is, so the user can type it. */
    @Test
    public void deletePromptShowsTheNameAsTyped() {
        Activity dash = WorkspaceSteps.signInNew("Ines", "Ines Crew", "Ops <EU>");
        Fragment first = openFromMenu(dash, R.id.delete_workspace)[1];
        WorkspaceSteps.tap(first, R.id.delete_workspace);
        Fragment confirm = first.getParentFragmentManager().findFragmentById(R.id.navigation_view);
        // The expected text is a quote, a space, the name and a quote, so for "Ops <EU>" it is "
        // Ops <EU>" between quotes; the prompt itself is the failure message.
        assertTrue(WorkspaceSteps.text(confirm, R.id.textView29), WorkspaceSteps.text(confirm, R.id.textView29).contains("\" Ops <EU>\""));
    }

    @Test
    public void disablesAndEnablesMember() {
        Activity dash = WorkspaceSteps.signInNew("Ruth", "Ruth Crew", "Ruth Board");
        Store s = App.backend().store;
        Store.Workspace w = s.workspace(WorkspaceSteps.me);
        Store.User bob = s.createUser("bob." + s.newId() + "@example.com", null, "Bob#12345", "Bob", "Baker");
        s.addMember(bob, w.teamId, null, "Member");
        s.addMember(bob, w.teamId, w.id, "Member");
        dash = WorkspaceSteps.relaunch(dash);
        Fragment manage = openFromMenu(dash, R.id.manage_workspace_members)[1];
        App.waitFor("members", () -> WorkspaceSteps.rows(manage, R.id.workspace_members, R.id.TextViewMemberName).size() == 2);

        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Bob Baker").findViewById(R.id.dots).performClick();
        // The disabled state shows through the role view, which then reads "Enable user".
        WorkspaceSteps.popup("Disable");
        App.waitFor("disabled", () -> "Enable user".equals(((android.widget.TextView) WorkspaceSteps.row(manage, R.id.workspace_members,
                R.id.TextViewMemberName, "Bob Baker").findViewById(R.id.member_role)).getText().toString()));
        // Disabling clears active on the workspace membership only.
        assertFalse(s.member(bob.id, w.teamId, w.id).active);

        WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Bob Baker").findViewById(R.id.dots).performClick();
        WorkspaceSteps.popup("Enable");
        // Waits on both the store flag and the row, which must no longer read "Enable user".
        App.waitFor("enabled", () -> s.member(bob.id, w.teamId, w.id).active
                && !"Enable user".equals(((android.widget.TextView) WorkspaceSteps.row(manage, R.id.workspace_members, R.id.TextViewMemberName, "Bob Baker")
                .findViewById(R.id.member_role)).getText().toString()));
    }
}
