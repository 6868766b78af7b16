/*
 * Robolectric tests of e-mail and password sign-in that start from the launcher. A seeded user
 * reaches DashboardActivity. A wrong password leaves LoginFragment in place, shows the backend's
 * message in a toast and starts no activity. A workspace invitation opened from its link before
 * signing in becomes a membership once the user signs in. The tests check results on the screens
 * and also in the backend Store.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.CreateUserActivity;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.authentication.LoginFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A2: sign in with e-mail and password from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInOpensDashboard() {
        // The full launcher-to-dashboard sign-in of the seeded user is done inside App.signIn.
        Activity a = App.signIn();
        assertEquals(DashboardActivity.class, a.getClass());
    }

    @Test
    public void wrongPasswordShowsBackendErrorAndStays() {
        // The store is seeded before launch so that the e-mail is known and only the password is
        // wrong.
        App.seed();
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        Fragment passwordStep = Auth.passwordStep(login, App.EMAIL);
        App.type(passwordStep.getView(), R.id.password, "not-the-password");
        passwordStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        // The toast appears only after the backend answers, so the test waits for any toast before
        // comparing its text.
        App.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        // Staying on the screen means three things: the frame still holds LoginFragment, no
        // activity was started and the login activity is not finishing.
        assertTrue(App.fragment(login, R.id.frame_layout_content_login) instanceof LoginFragment);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void workspaceInviteLinkThenSignInJoinsTheWorkspace() {
        App.seed();
        Store s = App.backend().store;
        // Two users are involved: the seeded one, who is invited, and an owner, who holds the team
        // and the workspace.
        Store.User me = s.userByName(App.EMAIL), owner = s.createUser("olga@example.com", null, "Olga#12345", "Olga", "Owner");
        Store.Workspace w = s.createWorkspace(owner, s.createTeam(owner, "Olga Co", null).id, "Studio", null);
        // This records a pending invitation of the seeded e-mail to that team and workspace; the
        // sign-in below should turn it into membership.
        s.addInvitee(App.EMAIL, w.teamId, w.id);

        // the link in the invitation mail, opened before signing in: the entry screen, then sign-in
        Activity create = Auth.openLink(CreateUserActivity.class, "https://app.tasks.example/invited-user?userId=" + me.id + "&teamId=" + w.id);
        App.click(create, R.id.buttonContinueWith);
        Activity dashboard = App.signInWith(App.next(create), App.EMAIL, App.PASSWORD);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        // The membership must exist and no longer be pending, and no pending entry may remain for
        // this workspace, so the invitation is consumed rather than copied.
        Store.Member joined = s.member(me.id, w.teamId, w.id);
        assertFalse(joined == null || joined.pending);
        assertTrue(s.members.stream().noneMatch(m -> m.pending && w.id.equals(m.workspaceId)));
    }
}
