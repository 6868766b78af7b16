/*
 * A Robolectric test drives the workspace dashboard through blocking one workspace and activating
 * it again. It checks both the badge on the row and the active flag of the workspace in the
 * in-process backend store. The test adds a second workspace straight into the store, clears the
 * user's active workspace and relaunches, so the dashboard lists both. It then opens the row's
 * options menu twice. The same menu item serves both actions, so its title is read from the latest
 * popup before each tap.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.workspace.WorkspaceDashboardFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** W2: the workspace dashboard of a user with no workspace picked: the team owner blocks a workspace and activates it again. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceBlockTest {

    /** Whether the row of workspace name shows its "blocked" badge. */
    private static boolean blocked(WorkspaceDashboardFragment f, String name) {
        // Finds the row whose name view shows name and compares its badge to VISIBLE, so a badge
        // that is GONE or INVISIBLE both count as not blocked.
        return WorkspaceSteps.row(f, R.id.list_of_workspace, R.id.workspace_name, name).findViewById(R.id.buttonBlocked).getVisibility() == View.VISIBLE;
    }

    private static String title() {
        // Reads the block item's title from the most recently shown popup menu, so it must run
        // right after the options icon is clicked; String.valueOf gives "null" instead of throwing
        // if the title is null.
        return String.valueOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.block_workspace).getTitle());
    }

    @Test
    public void blocksAndActivatesWorkspace() {
        Activity dash = WorkspaceSteps.signInNew("Bea", "Bea Crew", "North");
        Store s = App.backend().store;
        Store.User me = WorkspaceSteps.me;
        Store.Workspace south = s.createWorkspace(me, me.activeTeamId, "South", null);
        // With no active workspace the relaunched app opens the workspace dashboard, and
        // relaunching lets it load the workspace just added to the store.
        me.activeWorkspaceId = null;
        dash = WorkspaceSteps.relaunch(dash);

        WorkspaceDashboardFragment board = WorkspaceNoTeamTest.shown(dash, WorkspaceDashboardFragment.class);
        // The list fills asynchronously, so the test waits for both rows before comparing their
        // order.
        App.waitFor("workspaces", () -> WorkspaceSteps.rows(board, R.id.list_of_workspace, R.id.workspace_name).size() == 2);
        assertEquals(Arrays.asList("North", "South"), WorkspaceSteps.rows(board, R.id.list_of_workspace, R.id.workspace_name));

        WorkspaceSteps.row(board, R.id.list_of_workspace, R.id.workspace_name, "South").findViewById(R.id.imageViewOptions).performClick();
        assertEquals("Block Workspace", title());
        WorkspaceSteps.menu(R.id.block_workspace);
        App.waitFor("blocked", () -> blocked(board, "South"));
        // south is the store's own object, so its active flag shows the server's change without a
        // reload.
        assertFalse(south.active);
        // Only the workspace acted on changes; North keeps no badge.
        assertFalse(blocked(board, "North"));

        WorkspaceSteps.row(board, R.id.list_of_workspace, R.id.workspace_name, "South").findViewById(R.id.imageViewOptions).performClick();
        // After blocking, the same menu item reads as its opposite.
        assertEquals("Unblock Workspace", title());
        WorkspaceSteps.menu(R.id.block_workspace);
        App.waitFor("active again", () -> !blocked(board, "South"));
        assertTrue(south.active);
    }
}
