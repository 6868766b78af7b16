package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.microsoft.identity.client.Account;
import com.microsoft.identity.client.PublicClientApplication;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.authentication.SSOFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A4: enterprise sign-in: the domain's SSO configuration, the Microsoft account, then the app's token. */
@RunWith(RobolectricTestRunner.class)
public class SsoSignInTest {
    private static final int FRAME = R.id.frame_layout_content_login;

    @After
    public void forgetAccount() {
        PublicClientApplication.setAccount(null);
    }

    /** From the launcher to the SSO screen with the e-mail typed on the sign-in screen. */
    private Activity ssoScreen(String email) {
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        Fragment emailStep = App.fragment(login, FRAME);
        App.type(emailStep.getView(), R.id.email, email);
        // the app shows this button only up to Android 8.0 (API 26); the tests run on a newer platform
        emailStep.getView().findViewById(R.id.buttonSignInWithSSO).performClick();
        SSOFragment sso = Auth.waitForScreen(login, FRAME, SSOFragment.class);
        App.waitFor("the e-mail", () -> sso.getView() != null
                && email.contentEquals(((android.widget.TextView) sso.getView().findViewById(R.id.EditTextSSOEmail)).getText()));
        sso.getView().findViewById(R.id.ButtonSigninSSO).performClick();
        return login;
    }

    @Test
    public void workAccountSignsInThroughSso() {
        App.seed();
        JsonObject config = new JsonObject();
        config.addProperty("id", "example.com");
        config.addProperty("teamName", "Demo Team");
        config.addProperty("isIntuneEnabled", true);
        App.backend().store.put("ssoconfigs", "id", config);
        PublicClientApplication.setAccount(new Account(App.EMAIL, "aad-7", "tenant-7", "https://login.microsoftonline.com/tenant-7"));

        Activity login = ssoScreen(App.EMAIL);
        Intent[] next = new Intent[1];
        App.waitFor("the dashboard", () -> (next[0] = shadowOf(login).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void domainWithoutSsoIsRefused() {
        Activity login = ssoScreen("someone@elsewhere.example");
        App.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Single sign-on is not set up for this domain.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
