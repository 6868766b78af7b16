/*
 * Robolectric tests of how the dashboard reacts to a team whose plan is marked expired in the
 * backend's Store. Each test sets the Store.Team fields plan and expired directly, then relaunches
 * or signs in so the dashboard reads them anew. It then looks up the fragment tagged "dialog" on
 * the activity's support fragment manager. The owner cases check the plan-expired dialog: its
 * upgrade button opens a web page, and its free-plan button resets the team and restarts the
 * dashboard. The member case expects the restricted-access dialog instead.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.WebViewActivity;
import com.norrodor.android.ui.dialogs.dialogRestrictedAccess;
import com.norrodor.android.ui.dialogs.dialogUserPlanExpired;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W11: a paid plan that has expired: the owner is asked to upgrade, a member sees restricted access; Free never expires. */
@RunWith(RobolectricTestRunner.class)
public class WorkspacePlanExpiredTest {

    /**
     * Returns the dashboard's fragment tagged "dialog", or null while none is attached; the cast
     * relies on the dashboard being a FragmentActivity.
     */
    private static Fragment dialog(Activity dash) {
        return ((FragmentActivity) dash).getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void ownerOfAnExpiredPlanIsOfferedTheUpgradeButFreeNeverExpires() {
        Activity dash = WorkspaceSteps.signInNew("Xena", "Xena Crew", "Xena Board");
        Store.Team t = App.backend().store.team(WorkspaceSteps.me);
        // The team keeps the plan it was created with, so expired alone must bring up no dialog;
        // only the relaunch below makes the dashboard read the flag.
        t.expired = true;   // on Free: nothing happens
        dash = WorkspaceSteps.relaunch(dash);
        // Lets pending work run, so a dialog that would appear has had its chance before the null
        // check.
        App.idle();
        assertNull(dialog(dash));

        // Same team object with expired still true, so the plan is the only thing that differs
        // from the first relaunch.
        t.plan = "Business";
        dash = WorkspaceSteps.relaunch(dash);
        // Copied into a local that is never reassigned so the lambdas below can capture it; dash
        // itself was reassigned.
        Activity d = dash;
        // Waits for the dialog's view too, because tap looks the button up with findViewById on
        // that view.
        App.waitFor("plan expired dialog", () -> dialog(d) != null && dialog(d).getView() != null);
        assertTrue(String.valueOf(dialog(d)), dialog(d) instanceof dialogUserPlanExpired);
        WorkspaceSteps.tap(dialog(d), R.id.ButtonUpgrade);
        // Upgrade starts an activity rather than showing a fragment; peekNextStartedActivity reads
        // that intent without taking it off the shadow's queue.
        Intent next = shadowOf(d).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Only the scheme of the url extra is checked, not the page.
        assertTrue(next.getStringExtra("url").startsWith("https://"));
    }

    /** An expired Premium trial: "Continue with free plan" takes the owner's team down to Free, and the dashboard starts anew. */
    @Test
    public void expiredTrialContinuesOnTheFreePlan() {
        Activity dash = WorkspaceSteps.signInNew("Yves", "Yves Crew", "Yves Board");
        Store.Team t = App.backend().store.team(WorkspaceSteps.me);
        t.plan = "PremiumTrial";
        t.expired = true;
        Activity d = WorkspaceSteps.relaunch(dash);
        // The type check sits inside the wait, so a fragment of another class under the same tag
        // cannot end it.
        App.waitFor("trial expired dialog", () -> dialog(d) instanceof dialogUserPlanExpired && dialog(d).getView() != null);
        WorkspaceSteps.tap(dialog(d), R.id.ButtonContinueWithFreePlan);
        // The wait ends on any started activity; the next line checks it is the dashboard.
        App.waitFor("the dashboard again", () -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(com.norrodor.android.ui.activities.DashboardActivity.class.getName(), shadowOf(d).peekNextStartedActivity().getComponent().getClassName());
        // The backend changes the same Team object the test holds, so plan and expired are read
        // back from that reference.
        assertEquals("Free", t.plan);
        assertTrue(!t.expired);
    }

    @Test
    public void memberOfAnExpiredPlanHasRestrictedAccess() {
        // Both users are built by hand rather than with signInNew, because the one who signs in
        // must be the member, not the team's owner.
        Store s = App.backend().store;
        Store.User owner = s.createUser("zoe." + s.newId() + "@example.com", null, WorkspaceSteps.PASSWORD, "Zoe", "Owner");
        Store.Team t = s.createTeam(owner, "Zoe Crew", "zoe-" + s.newId());
        Store.Workspace w = s.createWorkspace(owner, t.id, "Zoe Board", "zoe-board-" + s.newId());
        Store.User member = s.createUser("yara." + s.newId() + "@example.com", null, WorkspaceSteps.PASSWORD, "Yara", "Member");
        member.companyDetails = true;
        // Membership is added twice: at team level with a null workspace, then for the workspace
        // itself.
        s.addMember(member, t.id, null, "Member");
        s.addMember(member, t.id, w.id, "Member");
        // Sets the active team and workspace so the dashboard opens on this team after sign-in.
        member.activeTeamId = t.id;
        member.activeWorkspaceId = w.id;
        // Set before launch, so the dashboard's first load already sees an expired paid plan.
        t.plan = "Business";
        t.expired = true;

        // Same sign-in path signInNew uses: the launcher, its continue button, then the sign-in
        // screen reached through App.next.
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity dash = App.signInWith(App.next(pager), member.email, WorkspaceSteps.PASSWORD);
        App.waitFor("restricted access dialog", () -> dialog(dash) != null);
        assertTrue(String.valueOf(dialog(dash)), dialog(dash) instanceof dialogRestrictedAccess);
    }
}
