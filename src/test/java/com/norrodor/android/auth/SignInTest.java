package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2: sign in with e-mail and password from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInOpensDashboard() {
        Activity a = App.signIn();
        assertEquals(DashboardActivity.class, a.getClass());
    }
}
