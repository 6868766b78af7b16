package com.norrodor.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule every signed-in screen rests on: an answer of 401 ends the session and returns to PagerActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSessionTest {

    @Test
    public void answer401ClearsSessionAndReturnsToPagerActivity() {
        Activity dash = App.signIn();
        assertEquals(DashboardActivity.class, dash.getClass());
        assertTrue(!new SharedPrefUtils(dash).getString("loginAccessToken").isEmpty());

        // The session is ended on the server (e.g. "sign out of all devices" elsewhere).
        Store.User me = App.backend().store.userByName(App.EMAIL);
        App.backend().store.revokeTokens(me);

        // The user opens the drawer: its presenter asks for the user info and is answered 401.
        App.click(dash, R.id.RelativeLayoutSideMenu);
        Intent[] next = new Intent[1];
        App.waitFor("PagerActivity started", () -> (next[0] = shadowOf(dash).peekNextStartedActivity()) != null);
        assertEquals(PagerActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(dash.isFinishing());
        SharedPrefUtils prefs = new SharedPrefUtils(dash);
        assertTrue(prefs.getString("loginAccessToken") == null || prefs.getString("loginAccessToken").isEmpty());
        assertTrue(!prefs.getBoolean("isloggedin"));

        // Back at the launcher's sign-in choices.
        Activity pager = App.next(dash);
        assertTrue(App.texts(pager).contains("Continue with email"));
    }
}
