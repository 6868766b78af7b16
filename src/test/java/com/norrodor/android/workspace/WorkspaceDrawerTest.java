/*
 * Robolectric tests of the navigation drawer. The first signs in the demo account, checks the
 * profile, team and workspace labels, and opens About. The second signs out and checks the app's
 * stored session and the backend's token table. Only the team name is awaited; the other labels
 * are asserted once it has appeared.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.ui.fragments.navigationviewitems.AboutFragment;
import com.norrodor.android.util.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W1: the drawer shows who is signed in, in which team and workspace; About; sign out. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceDrawerTest {

    @Test
    public void drawerShowsUserTeamWorkspaceAndAbout() {
        Activity dash = App.signIn();
        Fragment drawer = WorkspaceSteps.openDrawer(dash);
        Fragment items = WorkspaceSteps.items(drawer);
        App.waitFor("team name", () -> WorkspaceSteps.text(items, R.id.TextViewTeamName).equals("Demo Team"));
        assertEquals("Demo User", WorkspaceSteps.text(items, R.id.profile));
        assertEquals("demo@example.com", WorkspaceSteps.text(items, R.id.TextViewProfileEmail));
        assertEquals("Demo Workspace", WorkspaceSteps.text(items, R.id.TextViewWorkspaceName));
        // The avatar letter "D" matches the initial of the profile name asserted above.
        assertEquals("D", WorkspaceSteps.text(items, R.id.TextViewProfileNameCharachter));

        WorkspaceSteps.tap(items, R.id.RelativeLayoutAboutUs);
        // Tapping About replaces the items, so the top fragment of the drawer is now the About
        // screen.
        Fragment about = WorkspaceSteps.top(drawer);
        assertTrue(about instanceof AboutFragment);
        // Only the prefix is checked, so the test does not depend on the build's version string.
        assertTrue(WorkspaceSteps.text(about, R.id.tv_app_version).startsWith("Version "));
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToPagerActivity() {
        Activity dash = App.signIn();
        // The token is read before signing out so that its removal from the backend store can be
        // checked afterwards.
        String token = new SharedPrefUtils(dash).getString("loginAccessToken");
        assertTrue(App.backend().store.tokens.containsKey(token));
        Fragment drawer = WorkspaceSteps.openDrawer(dash);

        WorkspaceSteps.tap(WorkspaceSteps.items(drawer), R.id.RelativeLayoutSignout);
        // A one-element array lets the lambda keep the intent it peeks, since locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        App.waitFor("PagerActivity", () -> (next[0] = shadowOf(dash).peekNextStartedActivity()) != null);
        assertEquals(PagerActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse("the server ended the token", App.backend().store.tokens.containsKey(token));
        // After sign-out the stored token reads as an empty string and the logged-in flag reads as
        // false.
        assertEquals("", new SharedPrefUtils(dash).getString("loginAccessToken"));
        assertFalse(new SharedPrefUtils(dash).getBoolean("isloggedin"));
    }
}
