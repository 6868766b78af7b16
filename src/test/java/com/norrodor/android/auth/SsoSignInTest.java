/*
 * Robolectric tests of enterprise SSO sign-in from the login screen. ssoDomain stores an SSO
 * configuration for the seeded user's domain, with Intune on or off. ssoScreen types the e-mail,
 * opens SSOFragment, waits until it shows that e-mail and submits. With Intune, the Microsoft
 * account set on PublicClientApplication leads straight to DashboardActivity. Without Intune the
 * app opens WebViewFragmentRedirectUrls; the test fetches that page itself, pulls out its redirect
 * and hands it to the app's WebViewClient. An unconfigured domain gets a toast and nothing is
 * started, and an activity recreated with the page open still completes sign-in.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.microsoft.identity.client.Account;
import com.microsoft.identity.client.PublicClientApplication;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.WebViewFragmentRedirectUrls;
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
        // The account is held statically and would otherwise leak into later tests.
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
        // The e-mail reaches SSOFragment after it is shown, and its view may not exist yet. Both
        // are checked before submitting.
        App.waitFor("the e-mail", () -> sso.getView() != null
                && email.contentEquals(((android.widget.TextView) sso.getView().findViewById(R.id.EditTextSSOEmail)).getText()));
        sso.getView().findViewById(R.id.ButtonSigninSSO).performClick();
        return login;
    }

    /** The seed user's domain has single sign-on, with Intune or without. */
    private static void ssoDomain(boolean intune) {
        App.seed();
        JsonObject config = new JsonObject();
        // The id is the domain part of the seeded e-mail, and the Store entry is keyed by this
        // "id" field.
        config.addProperty("id", "example.com");
        config.addProperty("teamName", "Demo Team");
        config.addProperty("isIntuneEnabled", intune);
        App.backend().store.put("ssoconfigs", "id", config);
    }

    @Test
    public void workAccountSignsInThroughSso() {
        ssoDomain(true);
        // The account carries the seeded e-mail, an object id, a tenant id and that tenant's
        // authority URL.
        PublicClientApplication.setAccount(new Account(App.EMAIL, "aad-7", "tenant-7", "https://login.microsoftonline.com/tenant-7"));

        Activity login = ssoScreen(App.EMAIL);
        Intent[] next = new Intent[1];
        App.waitFor("the dashboard", () -> (next[0] = shadowOf(login).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void domainWithoutIntuneSignsInThroughItsPage() throws Exception {
        ssoDomain(false);
        Activity login = ssoScreen(App.EMAIL);
        WebView web = Auth.waitForScreen(login, FRAME, WebViewFragmentRedirectUrls.class).getView().findViewById(R.id.web_view_redirect);
        // Robolectric's WebView loads no page: fetch it from the stand-in, then give its redirect to the app's WebViewClient
        String url = shadowOf(web).getLastLoadedUrl(), page;
        // The page the app loads is the backend's AuthenticateEmail endpoint, with the e-mail as
        // userName.
        assertTrue(url, url.startsWith(App.backend().baseUrl() + "api/v1/User/AuthenticateEmail?userName="));
        // The page is fetched over HTTP from the backend's base URL, outside the WebView.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // Takes the text between "url=" and the next double quote as the redirect target; for
        // url=abc" the group is abc.
        java.util.regex.Matcher back = java.util.regex.Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(page, back.find());
        Uri redirect = Uri.parse(back.group(1));
        // The request presents itself as a main-frame GET redirect without a gesture. A true
        // result means the app's client handled the URL itself instead of loading it.
        assertTrue("the app takes the redirect's code", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return redirect; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        Intent[] next = new Intent[1];
        App.waitFor("the dashboard", () -> (next[0] = shadowOf(login).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void plusAddressOpensItsOwnSignInPage() throws Exception {
        ssoDomain(false);
        // A plus address with its own user; its page must greet the full address, the part after
        // '+' included.
        App.backend().store.createUser("demo+sso@example.com", null, "Plus#12345", "Dee", "Plus");
        Activity login = ssoScreen("demo+sso@example.com");
        WebView web = Auth.waitForScreen(login, FRAME, WebViewFragmentRedirectUrls.class).getView().findViewById(R.id.web_view_redirect);
        try (java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Continue as demo+sso@example.com"));
        }
    }

    @Test
    public void domainWithoutSsoIsRefused() {
        // No SSO configuration is seeded, so the domain is unknown.
        Activity login = ssoScreen("someone@elsewhere.example");
        App.waitFor("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Single sign-on is not set up for this domain.", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity, so the user stays on the login screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** The system recreates the screen (a rotation) while the sign-in page is open: its code still signs in. */
    @Test
    public void pageRecreatedWhileOpenStillSignsIn() throws Exception {
        ssoDomain(false);
        Activity login = ssoScreen(App.EMAIL);
        Auth.waitForScreen(login, FRAME, WebViewFragmentRedirectUrls.class);
        android.os.Bundle state = new android.os.Bundle();
        // The state is saved and a new activity of the same class is built from it with the same
        // intent, as the system does after a rotation.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(login, state);
        Activity again = org.robolectric.Robolectric.buildActivity(login.getClass(), login.getIntent()).setup(state).get();
        App.idle();
        Fragment page = null;
        // The restored page fragment is found by type among the new activity's fragments.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager().getFragments())
            if (f instanceof WebViewFragmentRedirectUrls) page = f;
        assertTrue("the page is restored", page != null && page.getView() != null);
        WebView web = page.getView().findViewById(R.id.web_view_redirect);
        String url = shadowOf(web).getLastLoadedUrl(), html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher back = java.util.regex.Pattern.compile("url=([^\"]+)\"").matcher(html);
        assertTrue(html, back.find());
        Uri redirect = Uri.parse(back.group(1));
        // The client's return value is not asserted here; the dashboard check below decides the
        // outcome.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return redirect; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
        Intent[] next = new Intent[1];
        // The wait is on the recreated activity, which must be the one that starts the dashboard.
        App.waitFor("the dashboard", () -> (next[0] = shadowOf(again).peekNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
