/*
 * Covers the forgot-password path: from the password step to the reset request, the error for an
 * unknown address, and the mailed link that opens the set-password form in CreateUserActivity.
 * forgotStep is the shared setup, and resetLink builds on it to get the link the way a user would.
 * A fresh link must update the user's password and lead to LoginActivity. A link whose code the
 * backend no longer has leads to LoginActivity with the old password kept.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.authentication.ForgotPasswordFragment;
import com.norrodor.android.ui.fragments.authentication.MessageResetPasswordFragment;

import com.norrodor.android.ui.activities.CreateUserActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.fragments.authentication.SetNewPasswordDialogue;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A6: forgot password from the password step. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private static final int FRAME = R.id.frame_layout_content_login;

    /**
     * Returns the forgot-password fragment; the login activity comes back through the one-element
     * array, since the tests need both.
     */
    private Fragment forgotStep(Activity[] loginOut, String email) {
        App.seed();
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        loginOut[0] = login;
        Fragment passwordStep = Auth.passwordStep(login, email);
        passwordStep.getView().findViewById(R.id.forgot_password_loginpage).performClick();
        App.waitFor("the forgot-password screen", () -> App.fragment(login, FRAME) instanceof ForgotPasswordFragment);
        return App.fragment(login, FRAME);
    }

    @Test
    public void resetMailIsSentAndMessageShown() {
        Activity[] login = new Activity[1];
        Fragment forgot = forgotStep(login, App.EMAIL);
        // The address entered in the e-mail step arrives already filled in.
        assertEquals(App.EMAIL, ((TextView) forgot.getView().findViewById(R.id.et_forgot_password_email)).getText().toString());
        forgot.getView().findViewById(R.id.bt_reset_password).performClick();
        App.waitFor("the message screen", () -> App.fragment(login[0], FRAME) instanceof MessageResetPasswordFragment);
        assertTrue(App.texts(login[0]).contains(App.EMAIL));
        // A code in the backend's codes map shows the mail was sent.
        assertNotNull("a reset code was mailed", App.backend().store.codes.get(App.EMAIL));
    }

    @Test
    public void unknownEmailShowsError() {
        Activity[] login = new Activity[1];
        Fragment forgot = forgotStep(login, App.EMAIL);
        // Replaces the prefilled address with one the backend has no user for; the screen must
        // stay put after the error toast.
        App.type(forgot.getView(), R.id.et_forgot_password_email, "nobody@example.com");
        forgot.getView().findViewById(R.id.bt_reset_password).performClick();
        App.waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error occured while reseting your password. Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(App.fragment(login[0], FRAME) instanceof ForgotPasswordFragment);
    }

    /** Asks for the reset mail as a user does; returns the link in it. */
    private String resetLink(String email) {
        Activity[] login = new Activity[1];
        Fragment forgot = forgotStep(login, email);
        forgot.getView().findViewById(R.id.bt_reset_password).performClick();
        App.waitFor("the message screen", () -> App.fragment(login[0], FRAME) instanceof MessageResetPasswordFragment);
        // Uri.encode turns the @ of the address into %40, so it does not break the query; the code
        // is the one the backend stored.
        return "https://app.tasks.example/account/setpassword?email=" + android.net.Uri.encode(email)
                + "&code=" + App.backend().store.codes.get(email);
    }

    private static void waitForSignInScreen(Activity a) {
        // Any started activity ends the wait; the next line then requires it to be LoginActivity.
        App.waitFor("the sign-in screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPasswordFromResetLink() {
        Store s = App.backend().store;
        Store.User u = s.createUser("rita.reset@example.com", null, "Old#pass123", "Rita", "Reset");
        Activity create = Auth.openLink(CreateUserActivity.class, resetLink(u.email));
        SetNewPasswordDialogue form = Auth.waitForScreen(create, Auth.CREATE, SetNewPasswordDialogue.class);
        App.type(form.getView(), R.id.EditTextPassword11, "New#pass456");
        App.type(form.getView(), R.id.EditTextConfirmPassword, "New#pass456");
        form.getView().findViewById(R.id.reset_pasword).performClick();
        waitForSignInScreen(create);
        // Read from the same User object created above, so the assertion expects the backend to
        // have changed it in place.
        assertEquals("New#pass456", u.password);
        assertEquals("User password has been reset successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedResetLinkLeadsToSignIn() {
        Store s = App.backend().store;
        Store.User u = s.createUser("uma.used@example.com", null, "Old#pass123", "Uma", "Used");
        String link = resetLink(u.email);
        s.codes.remove(u.email);   // the link was used already
        // With its code removed, the link is unknown to the backend. The app must still lead to
        // sign-in, and the password must stay unchanged.
        Activity create = Auth.openLink(CreateUserActivity.class, link);
        waitForSignInScreen(create);
        assertEquals("Old#pass123", u.password);
    }
}
