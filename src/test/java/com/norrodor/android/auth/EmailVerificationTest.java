/*
 * Checks the lock for an unconfirmed address: signing in leads to MessageVerifyEmailFragment on
 * the dashboard. Each test then resends the mail, opens a link, or changes the stored user, and
 * reads the outcome from toasts and the backend store. A right token confirms the user, and a
 * token the backend never issued leaves the flag false. A resend after confirming elsewhere leaves
 * the lock screen in place.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.fragments.authentication.MessageVerifyEmailFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A10: an account with an unconfirmed e-mail is locked until the confirmation link is opened. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest {

    /** Signs in a user whose e-mail is unconfirmed; returns the dashboard showing the lock. */
    private Activity lockedDashboard(String email) {
        Store s = App.backend().store;
        Store.User u = s.createUser(email, null, "Lock#pass123", "Lee", "Locked");
        u.companyDetails = true;
        // The account gets a team and a workspace; emailConfirmed is cleared last, after all the
        // setup calls.
        s.createWorkspace(u, s.createTeam(u, "Lock Co", null).id, "Vault", null);
        u.emailConfirmed = false;
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity dashboard = App.signInWith(App.next(pager), email, "Lock#pass123");
        // The lock is the fragment in content_dashboard_main, not a separate activity.
        App.waitFor("the verification lock", () -> App.fragment(dashboard, R.id.content_dashboard_main) instanceof MessageVerifyEmailFragment);
        return dashboard;
    }

    @Test
    public void resendThenConfirmLinkUnlocks() {
        String email = "lee.locked@example.com";
        Activity dashboard = lockedDashboard(email);
        assertTrue(App.texts(dashboard).contains("Verify your e-mail address"));

        App.click(dashboard, R.id.ButtonResendVerificationEmail);
        App.waitFor("the mail", () -> App.texts(dashboard).contains("You've got mail!"));
        // The resent mail's code, read from the backend's codes map, is what the link carries as
        // its token.
        String code = App.backend().store.codes.get(email);
        assertNotNull("a confirmation mail was sent", code);

        Auth.openLink(LoginActivity.class, "https://app.tasks.example/confirmuseremail?token=" + code);
        // The comparison is exact, trailing space included.
        App.waitFor("the confirmation", () -> "Email Confirmed ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(App.backend().store.userByName(email).emailConfirmed);
    }

    @Test
    public void wrongConfirmLinkKeepsTheLock() {
        String email = "lou.locked@example.com";
        lockedDashboard(email);
        // Clears the toasts from sign-in, so the wait below sees only the answer to the link.
        ShadowToast.reset();
        Auth.openLink(LoginActivity.class, "https://app.tasks.example/confirmuseremail?token=000000x");
        App.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please try agian later", ShadowToast.getTextOfLatestToast());
        // The wrong token must change nothing in the store.
        assertFalse(App.backend().store.userByName(email).emailConfirmed);
    }

    /** A10: the address was confirmed elsewhere, so Resend is answered 400; the lock screen stays and nothing crashes. */
    @Test
    public void resendAfterConfirmingElsewhereKeepsTheScreen() {
        String email = "lia.locked@example.com";
        Activity dashboard = lockedDashboard(email);
        // Set directly in the store, so only the backend knows; the screen still shows the lock
        // when Resend is tapped.
        App.backend().store.userByName(email).emailConfirmed = true;
        App.click(dashboard, R.id.ButtonResendVerificationEmail);
        // settle lets the request and its answer complete before the screen is checked.
        App.settle();
        assertTrue(App.fragment(dashboard, R.id.content_dashboard_main) instanceof MessageVerifyEmailFragment);
    }
}
