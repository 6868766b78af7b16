/*
 * Drives a Robolectric sign-in for a user with two-factor turned on. A shared helper seeds that
 * user, a team and a workspace in the backend store, then walks from the launch screen through the
 * password step to the code step, and hands back that fragment along with the login activity. Each
 * test types a code based on the store's codes map. It then checks either that the dashboard
 * starts, or that the code field shows an error and no activity starts.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.authentication.TwoFactorLogin;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2: a user with two-factor on signs in with the mailed code. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorSignInTest {
    /**
     * Fixed credentials, so the seed check in codeStep finds the same user on every call.
     */
    private static final String EMAIL = "twofactor@example.com", PASSWORD = "Two#factor1";

    /**
     * Returns the code-entry fragment and writes the login activity into the one-slot array
     * loginOut, so a caller gets both from one call and can later inspect what the login started.
     */
    private Fragment codeStep(Activity[] loginOut) {
        Store s = App.backend().store;
        // Seeds only when no user with this email exists, so a second call against the same store
        // does not create the user twice.
        if (s.userByName(EMAIL) == null) {
            Store.User u = s.createUser(EMAIL, null, PASSWORD, "Tess", "Factor");
            u.twoFactor = true;
            Store.Team t = s.createTeam(u, "Factor Co", null);
            s.createWorkspace(u, t.id, "Factor Space", null);
        }
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        loginOut[0] = login;
        Fragment passwordStep = Auth.passwordStep(login, EMAIL);
        App.type(passwordStep.getView(), R.id.password, PASSWORD);
        passwordStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        // The login frame holding a TwoFactorLogin means the password was accepted and the flow
        // moved on to the code step.
        App.waitFor("the code step", () -> App.fragment(login, R.id.frame_layout_content_login) instanceof TwoFactorLogin);
        return App.fragment(login, R.id.frame_layout_content_login);
    }

    @Test
    public void codeFromMailOpensDashboard() {
        Activity[] login = new Activity[1];
        Fragment step = codeStep(login);
        // The code the backend keeps for this email, which is the one it would mail.
        String code = App.backend().store.codes.get(EMAIL);
        App.type(step.getView(), R.id.et_two_factor_code, code);
        step.getView().findViewById(R.id.bt_verify_code).performClick();
        // Waits for any started activity before checking its class, so the assertion does not run
        // before the verify answer is handled.
        App.waitFor("the dashboard", () -> shadowOf(login[0]).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class, App.next(login[0]).getClass());
    }

    @Test
    public void wrongCodeIsRejected() {
        Activity[] login = new Activity[1];
        Fragment step = codeStep(login);
        String code = App.backend().store.codes.get(EMAIL);
        // Types six digits that always differ from the real code: 111111 when the mailed code is
        // 000000, otherwise 000000.
        App.type(step.getView(), R.id.et_two_factor_code, code.equals("000000") ? "111111" : "000000");
        step.getView().findViewById(R.id.bt_verify_code).performClick();
        EditText field = step.getView().findViewById(R.id.et_two_factor_code);
        App.waitFor("the error", () -> field.getError() != null);
        assertEquals("Invalid code", field.getError().toString());
        assertNull(shadowOf(login[0]).getNextStartedActivity());
    }
}
