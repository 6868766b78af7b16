/*
 * Robolectric tests of the drawer's workspace list and the create-workspace form. Each test signs
 * up a new user with a first workspace and opens the list from the drawer. The header shows the
 * active workspace, and the rows list only the others, so switching swaps the chosen row with the
 * previous active one. A successful create restarts DashboardActivity. A blank name is stopped on
 * the form, and a taken URL is reported from the server's 409 response. In both failure cases the
 * store's workspace count stays the same.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.workspace.CreateWorkspaceFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceListFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W2: the workspace list of the drawer: list, switch, create. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceListTest {

    /**
     * Taps the drawer's Workspace item and returns the WorkspaceListFragment once it is shown.
     */
    private static Fragment openWorkspaces(Activity dash) {
        return WorkspaceSteps.openItem(dash, R.id.RelativeLayoutWorkspace, WorkspaceListFragment.class);
    }

    /**
     * Names of the list rows, in the order shown, read from each row's workspace_name view.
     */
    private static java.util.List<String> rows(Fragment list) {
        return WorkspaceSteps.rows(list, R.id.list_of_workspace, R.id.workspace_name);
    }

    /**
     * The row view whose workspace_name text equals name.
     */
    private static View row(Fragment list, String name) {
        return WorkspaceSteps.row(list, R.id.list_of_workspace, R.id.workspace_name, name);
    }

    @Test
    public void listsWorkspacesAndSwitches() {
        Activity dash = WorkspaceSteps.signInNew("Wanda", "Wanda Team", "Design");
        Store s = App.backend().store;
        Store.User me = WorkspaceSteps.me;
        s.createWorkspace(me, me.activeTeamId, "Sales", null);
        s.createWorkspace(me, me.activeTeamId, "Support", null);
        // The relaunch makes the app load the two workspaces added straight to the store.
        dash = WorkspaceSteps.relaunch(dash);

        Fragment list = openWorkspaces(dash);
        assertEquals("Design", WorkspaceSteps.text(list, R.id.TextViewWorkspaceName));
        // The title counts only the rows: three workspaces, with Design active in the header, give
        // "All Workspaces (2)".
        assertEquals("All Workspaces (2)", WorkspaceSteps.text(list, R.id.TextViewAllWorkspacesTitle));
        assertEquals(java.util.Arrays.asList("Sales", "Support"), rows(list));

        // A click on the row's mainlayout switches the active workspace.
        row(list, "Sales").findViewById(R.id.mainlayout).performClick();
        App.waitFor("switched", () -> WorkspaceSteps.text(list, R.id.TextViewWorkspaceName).equals("Sales"));
        assertEquals("Sales", s.workspaces.get(me.activeWorkspaceId).name);
        // After the switch, Design moves down into the rows and Sales leaves them, giving Design,
        // Support.
        assertEquals(java.util.Arrays.asList("Design", "Support"), rows(list));
    }

    @Test
    public void createsWorkspace() {
        Activity dash = WorkspaceSteps.signInNew("Walt", "Walt Team", "Research");
        Fragment list = openWorkspaces(dash);
        WorkspaceSteps.tap(list, R.id.fabCreate);
        // The form replaces the list in the navigation_view container of the same fragment
        // manager.
        Fragment create = list.getParentFragmentManager().findFragmentById(R.id.navigation_view);
        assertTrue(create instanceof CreateWorkspaceFragment);

        ((EditText) create.getView().findViewById(R.id.workspace_name)).setText("Field Ops");
        // The URL field follows the name as it is typed: "Field Ops" becomes "field-ops".
        assertEquals("field-ops", WorkspaceSteps.text(create, R.id.workspace_url_text));
        WorkspaceSteps.tap(create, R.id.create_workspace);
        Intent[] next = new Intent[1];
        // Success is not shown by a message; the fragment starts a new DashboardActivity, which is
        // awaited here.
        App.waitFor("dashboard restarted", () -> (next[0] = shadowOf(dash).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());

        Store s = App.backend().store;
        // Looks up the new workspace by name among the user's workspaces in the active team;
        // orElse(null) lets assertNotNull report a missing one.
        Store.Workspace w = s.workspacesOf(WorkspaceSteps.me, WorkspaceSteps.me.activeTeamId).stream().filter(x -> x.name.equals("Field Ops")).findAny().orElse(null);
        assertNotNull(w);
        assertEquals("field-ops", w.url);
        Activity again = App.next(dash);
        // In the restarted dashboard the new workspace is the only row of the list.
        assertEquals(java.util.Arrays.asList("Field Ops"), rows(openWorkspaces(again)));
    }

    @Test
    public void emptyNameIsRejectedAndTakenUrlIsReported() {
        Activity dash = WorkspaceSteps.signInNew("Wes", "Wes Team", "Ops");
        // The count is taken first so that both failing attempts can be checked as adding no
        // workspace.
        int before = App.backend().store.workspaces.size();
        Fragment list = openWorkspaces(dash);
        WorkspaceSteps.tap(list, R.id.fabCreate);
        Fragment create = list.getParentFragmentManager().findFragmentById(R.id.navigation_view);
        EditText name = create.getView().findViewById(R.id.workspace_name);
        // A name of only spaces is treated like an empty one: the field gets an error and nothing
        // is stored.
        name.setText("   ");
        WorkspaceSteps.tap(create, R.id.create_workspace);
        assertEquals("Oops! Please enter the workspace name.", String.valueOf(name.getError()));
        assertEquals(before, App.backend().store.workspaces.size());

        // A URL another workspace already has: the server's 409 message is shown.
        String taken = App.backend().store.workspaces.values().iterator().next().url;
        // The name is given a valid value so that only the URL can be at fault.
        name.setText("Copy");
        ((EditText) create.getView().findViewById(R.id.workspace_url_text)).setText(taken);
        WorkspaceSteps.tap(create, R.id.create_workspace);
        // The reply is asynchronous, so the test waits until the server's 409 message appears as
        // the latest toast.
        App.waitFor("409 toast", () -> "This workspace URL is already taken.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(before, App.backend().store.workspaces.size());
        // Fails only if the next started activity is a DashboardActivity, which is how a
        // successful create is shown.
        assertFalse(shadowOf(dash).peekNextStartedActivity() != null
                && DashboardActivity.class.getName().equals(shadowOf(dash).peekNextStartedActivity().getComponent().getClassName()));
    }
}
