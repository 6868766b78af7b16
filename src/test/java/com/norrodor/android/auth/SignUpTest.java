/*
 * Robolectric tests of e-mail sign-up and of creating the profile from the mailed link. Entering
 * an unknown address on the sign-in screen leads to the verify-email screen and stores a code for
 * that address; signUp builds the link from that code, and openLink starts CreateUserActivity with
 * it. The profile, names, about-work, invite and Welcome screens then follow each other in the
 * CREATE frame, and the user record only exists once the profile is created. The password rules
 * are tested through whether Continue is enabled, and a wrong code leads to a dialogue that mails
 * a new link.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.CreateUserActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.ui.fragments.authentication.AboutWorkOnboardingFragment;
import com.norrodor.android.ui.fragments.authentication.CreateTeamWorkspaceFragment;
import com.norrodor.android.ui.fragments.authentication.CreateUserFragment;
import com.norrodor.android.ui.fragments.authentication.InviteMembersOnboarding;
import com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A5: sign up with e-mail, then create the profile from the link in the mail. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * LOGIN is LoginActivity's content frame and CREATE is CreateUserActivity's. Each screen check
     * must name the frame of the activity being shown.
     */
    private static final int LOGIN = R.id.frame_layout_content_login, CREATE = R.id.frame_layout_content_createuser;

    /**
     * The test waits until the frame's fragment is of the wanted type, with the class's simple
     * name as the description, and then returns it cast.
     */
    private static <T extends Fragment> T waitForScreen(Activity a, int frame, Class<T> type) {
        App.waitFor(type.getSimpleName(), () -> type.isInstance(App.fragment(a, frame)));
        return type.cast(App.fragment(a, frame));
    }

    /** Enters a new e-mail on the sign-in screen; returns the link the stand-in "mailed". */
    private String signUp(String email) {
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        Fragment emailStep = App.fragment(login, LOGIN);
        App.type(emailStep.getView(), R.id.email, email);
        emailStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        // An address unknown to the Store leads to the verification screen rather than to a
        // password step.
        waitForScreen(login, LOGIN, VerifyEmailFragment.class);
        // The verification screen must show the address somewhere among its texts.
        assertTrue(String.join(" ", App.texts(login)).contains(email));
        String code = App.backend().store.codes.get(email);
        assertNotNull("a code was mailed", code);
        // Uri.encode escapes the address for the query, so '@' becomes "%40" and '+' is kept from
        // turning into a space.
        return "https://app.tasks.example/welcome/createprofile?email=" + Uri.encode(email) + "&code=" + code;
    }

    private Activity openLink(String link) {
        // An explicit class sends the view intent straight to CreateUserActivity instead of
        // resolving it through intent filters. setup() then takes the activity through create,
        // start and resume.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CreateUserActivity.class);
        Activity a = Robolectric.buildActivity(CreateUserActivity.class, view).setup().get();
        App.idle();
        return a;
    }

    @Test
    public void signUpThenCreateProfileFromLink() {
        String email = "fresh@example.com";
        String link = signUp(email);
        // Signing up alone creates no user; the account only appears once the profile is
        // submitted.
        assertNull(App.backend().store.userByName(email));

        Activity create = openLink(link);
        CreateUserFragment profile = waitForScreen(create, CREATE, CreateUserFragment.class);
        // The form is filled only after the Store marks the sign-up's link as verified, so the
        // link check has finished first.
        App.waitFor("the link check", () -> App.backend().store.get("signups", email).has("linkVerified"));
        View v = profile.getView();
        // The full name is split at the space into first and last name, as the asserts near the
        // end check.
        App.type(v, R.id.TextViewFullName, "Fran Fresh");
        App.type(v, R.id.EditTextPassword11, "Fresh#2024x");
        App.type(v, R.id.EditTextConfirmPassword, "Fresh#2024x");
        // Continue enables only with a name, a strong password and a matching confirmation, which
        // the two tests below probe.
        assertTrue(v.findViewById(R.id.ButtonContinueCreateProfile).isEnabled());
        v.findViewById(R.id.ButtonContinueCreateProfile).performClick();

        CreateTeamWorkspaceFragment names = waitForScreen(create, CREATE, CreateTeamWorkspaceFragment.class);
        App.type(names.getView(), R.id.TextViewOrganizationName, "Fresh Co");
        App.type(names.getView(), R.id.TextViewWorkspaceName, "Launch");
        names.getView().findViewById(R.id.ButtonContinueCreateProfile).performClick();

        AboutWorkOnboardingFragment about = waitForScreen(create, CREATE, AboutWorkOnboardingFragment.class);
        about.getView().findViewById(R.id.buttonSkipForNow).performClick();

        InviteMembersOnboarding invite = waitForScreen(create, CREATE, InviteMembersOnboarding.class);
        EditText mate = invite.getView().findViewById(R.id.workspace_member_email);
        // Each address is typed and then sent with the IME_NULL editor action, which adds it to
        // the list. Idling lets it land before the field is reused.
        for (String m : new String[]{"ann@example.com", "ben@example.com"}) {
            mate.setText(m);
            mate.onEditorAction(EditorInfo.IME_NULL);
            App.idle();
        }
        invite.getView().findViewById(R.id.addmember).performClick();
        // Welcome is shown while the state is "1". Get started below moves it to "0".
        waitForScreen(create, CREATE, WelcomeFragment.class);

        Store s = App.backend().store;
        Store.User u = s.userByName(email);
        assertNotNull(u);
        assertEquals("1", s.state(u));
        Auth.getStarted(create, CREATE);
        assertEquals("0", s.state(u));
        assertEquals("Fran", u.firstName);
        assertEquals("Fresh", u.lastName);
        // The password the user typed is kept exactly as typed.
        assertEquals("Fresh#2024x", u.password);
        assertEquals("Fresh Co", s.team(u).name);
        assertEquals("Launch", s.workspace(u).name);
        // Both addresses are pending members of the new workspace.
        long invited = s.members.stream().filter(m -> m.pending && s.workspace(u).id.equals(m.workspaceId)).count();
        assertEquals(2, invited);
        // The sign-up entry is removed once the profile exists, so the same link cannot create a
        // second account.
        assertNull("the sign-up is used up", s.get("signups", email));
    }

    @Test
    public void weakOrUnmatchedPasswordKeepsContinueOff() {
        String email = "weak@example.com";
        Activity create = openLink(signUp(email));
        CreateUserFragment profile = waitForScreen(create, CREATE, CreateUserFragment.class);
        View v = profile.getView();
        App.type(v, R.id.TextViewFullName, "Wes Weak");
        // "weakpass" has no capital letter, digit or symbol, so Continue stays off even though
        // both fields match.
        App.type(v, R.id.EditTextPassword11, "weakpass");
        App.type(v, R.id.EditTextConfirmPassword, "weakpass");
        assertFalse(v.findViewById(R.id.ButtonContinueCreateProfile).isEnabled());
        // The password is now strong, but the confirmation is still "weakpass", so the mismatch
        // alone keeps Continue off.
        App.type(v, R.id.EditTextPassword11, "Strong#Pass1");
        assertFalse(v.findViewById(R.id.ButtonContinueCreateProfile).isEnabled());
    }

    @Test
    public void shortPasswordWithTrailingSpaceKeepsContinueOff() {
        Activity create = openLink(signUp("short@example.com"));
        View v = waitForScreen(create, CREATE, CreateUserFragment.class).getView();
        App.type(v, R.id.TextViewFullName, "Sam Short");
        // The password has a trailing space the confirmation lacks, and without the space it has
        // seven characters. The test only checks that this keeps Continue off.
        App.type(v, R.id.EditTextPassword11, "Abc#123 ");
        App.type(v, R.id.EditTextConfirmPassword, "Abc#123");
        assertFalse(v.findViewById(R.id.ButtonContinueCreateProfile).isEnabled());
    }

    @Test
    public void wrongCodeShowsExpiredLinkDialogueThatSendsANewLink() {
        String email = "late@example.com";
        // The digits after "code=" are replaced with a value that cannot match the mailed code.
        String link = signUp(email).replaceAll("code=\\d+", "code=999999x");
        // The mailed code is kept so that the resend below can be shown to replace it.
        String mailed = App.backend().store.codes.get(email);
        Activity create = openLink(link);
        // The dialogue is found under its tag, and no user may be created from the bad link.
        App.waitFor("the expired-link dialogue", () -> App.fragment(create, "VerificationDialogue") != null);
        assertNull(App.backend().store.userByName(email));

        // Resend opens LoginActivity, confirms with a toast and mails a code different from the
        // first one.
        App.fragment(create, "VerificationDialogue").getView().findViewById(R.id.bt_resend_link).performClick();
        App.waitFor("the sign-in screen", () -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertEquals("A new verification link has been sent to " + email, ShadowToast.getTextOfLatestToast());
        assertNotEquals("a new code is mailed", mailed, App.backend().store.codes.get(email));
    }
}
