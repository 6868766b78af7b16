package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.authentication.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A2: sign in with e-mail and password from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInOpensDashboard() {
        Activity a = App.signIn();
        assertEquals(DashboardActivity.class, a.getClass());
    }

    @Test
    public void wrongPasswordShowsBackendErrorAndStays() {
        App.seed();
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        Fragment passwordStep = Auth.passwordStep(login, App.EMAIL);
        App.type(passwordStep.getView(), R.id.password, "not-the-password");
        passwordStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        App.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.fragment(login, R.id.frame_layout_content_login) instanceof LoginFragment);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
