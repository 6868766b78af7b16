/*
 * Starts the app through App.launch and checks the first screen: its activity class, the fragment
 * placed in frameLayout11, and two button texts.
 */
package com.norrodor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.ui.fragments.authentication.OnBoardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher activity shows the sign-in choices of OnBoardingFragment. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAppTest {
    @Test
    public void launcherShowsSignInChoices() {
        Activity a = App.launch();
        assertEquals(PagerActivity.class, a.getClass());
        assertTrue(App.fragment(a, R.id.frameLayout11) instanceof OnBoardingFragment);
        // App.texts gives the screen's texts as a collection, so each expected text must equal one
        // whole entry.
        assertTrue(App.texts(a).contains("Continue with email"));
        assertTrue(App.texts(a).contains("Sign in with Google, Facebook, Apple or LinkedIn"));
    }
}
