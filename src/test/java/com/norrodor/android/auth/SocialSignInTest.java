/*
 * Robolectric tests of the "Sign in with" dialog and the four provider flows behind it. Each test
 * sets, through a static setAccount, the account a provider library will hand back. choose opens
 * the dialog and taps one provider; the test then answers the provider's screen or waits for the
 * activity the app starts next. forgetAccounts clears all four accounts after each test so none
 * carries into the next. The checks cover a linked account reaching DashboardActivity, a new
 * Facebook account going through onboarding, an Apple e-mail already taken being offered linking,
 * and an Apple account without e-mail starting nothing.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.linkedin.stand_in.LinkedInSignIn;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.CreateUserActivity;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.LinkedInActivity;
import com.norrodor.android.ui.fragments.authentication.AboutWorkOnboardingFragment;
import com.norrodor.android.ui.fragments.authentication.DuplicateAccount;
import com.norrodor.android.ui.fragments.authentication.InviteMembersOnboarding;
import com.norrodor.backend.SignInRoutes;
import com.norrodor.backend.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** A1 the "Sign in with" choices on the entry screen; A3 social sign-in (Google, Facebook, Apple, LinkedIn), sign-up and linking. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @After
    public void forgetAccounts() {
        // Each provider keeps its account statically, so it would outlive the test without these
        // resets.
        GoogleSignIn.setAccount(null);
        LoginManager.setAccount(null, null);
        FirebaseAuth.setAccount(null, null);
        LinkedInSignIn.setAccount(null, null, null, null);
    }

    /** From the launcher: "Sign in with", then the provider's button in the dialog. */
    private Activity choose(int providerButton) {
        // The launcher activity is also the entry screen that holds the "Sign in with" button.
        return choose(App.launch(), providerButton);
    }

    /** The same on the entry screen this activity shows. */
    private Activity choose(Activity pager, int providerButton) {
        App.click(pager, R.id.buttonSignInWith);
        // The provider choices are a DialogFragment under the "fragment_status" tag, and its
        // buttons live in the dialog's own window.
        DialogFragment choices = Auth.dialog(pager, "fragment_status");
        choices.getDialog().findViewById(providerButton).performClick();
        App.idle();
        return pager;
    }

    private static Intent waitForStart(Activity a) {
        // A one-element array lets the condition store the intent it peeked, because a lambda may
        // only capture effectively final locals. Peeking leaves the intent queued for later calls.
        Intent[] started = new Intent[1];
        App.waitFor("the next screen", () -> (started[0] = shadowOf(a).peekNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void signInWithOffersFourProviders() {
        Activity pager = App.launch();
        App.click(pager, R.id.buttonSignInWith);
        DialogFragment choices = Auth.dialog(pager, "fragment_status");
        assertTrue(choices.getDialog().isShowing());
        // Each of the four buttons must be shown and carry a non-empty label.
        for (int id : new int[]{R.id.buttonSignInWithGoogle, R.id.buttonSignInWithApple, R.id.buttonSignInWithLinkedIn, R.id.buttonSignInWithFacebook}) {
            Button b = choices.getDialog().findViewById(id);
            assertTrue(b.isShown());
            assertTrue(b.getText().length() > 0);
        }
    }

    @Test
    public void googleAccountAlreadyLinkedSignsIn() {
        App.seed();
        Store s = App.backend().store;
        // The Google id is linked to the seeded user beforehand, and the account handed back below
        // has the same id, so the backend finds an existing link.
        SignInRoutes.link(s, "Google", "g-1001", s.userByName(App.EMAIL));
        GoogleSignIn.setAccount(new GoogleSignInAccount("g-1001", App.EMAIL, "Demo", "User", "id-token"));

        Activity pager = choose(R.id.buttonSignInWithGoogle);
        // the Google account chooser answers
        ShadowActivity.IntentForResult chooser = shadowOf(pager).getNextStartedActivityForResult();
        assertNotNull("the Google account chooser", chooser);
        // The chooser intent is also recorded as a plain started activity. Taking it off that
        // queue lets waitForStart see only the screen started after the result.
        shadowOf(pager).getNextStartedActivity();
        // RESULT_OK is delivered to the activity that asked; the account comes from
        // GoogleSignIn.setAccount, not from the empty intent.
        shadowOf(pager).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        Intent next = waitForStart(pager);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void teamInviteLinkThenGoogleSignInJoinsTheTeam() {
        App.seed();
        Store s = App.backend().store;
        Store.User me = s.userByName(App.EMAIL), owner = s.createUser("tom@example.com", null, "Tom#12345", "Tom", "Owner");
        Store.Team team = s.createTeam(owner, "Tom Co", null);
        // The owner invites the seeded e-mail to the team, leaving a pending team invitation for
        // the sign-in to resolve.
        com.norrodor.backend.WorkspaceRoutes.inviteToTeam(s, team, owner, App.EMAIL);
        SignInRoutes.link(s, "Google", "g-1001", me);
        GoogleSignIn.setAccount(new GoogleSignInAccount("g-1001", App.EMAIL, "Demo", "User", "id-token"));

        // the invitation mail's link shows the entry screen; then "Sign in with" Google there
        Activity create = choose(Auth.openLink(CreateUserActivity.class, "https://app.tasks.example/invited-user?token=" + team.id), R.id.buttonSignInWithGoogle);
        ShadowActivity.IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals(DashboardActivity.class.getName(), waitForStart(create).getComponent().getClassName());
        // A null workspace id looks for membership in the team itself.
        assertNotNull("a member of the team", s.member(me.id, team.id, null));
    }

    @Test
    public void newFacebookAccountRegistersThroughOnboarding() throws Exception {
        String email = "fay.book@example.com";
        // org.json accepts unquoted keys and single-quoted strings, so this lenient text parses
        // into the profile with the picture URL nested under picture.data.url.
        LoginManager.setAccount(new AccessToken("fb-token", "fb-2002"), new JSONObject(
                "{id:'fb-2002',first_name:'Fay',last_name:'Book',email:'" + email + "',picture:{data:{url:'https://img.example/fay.png'}}}"));
        Activity pager = choose(R.id.buttonSignInWithFacebook);
        // An account the backend does not know leads to CreateUserActivity with the provider's
        // e-mail in the "email" extra, instead of to the dashboard.
        Intent next = waitForStart(pager);
        assertEquals(CreateUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("email"));

        Activity create = App.next(pager);
        Auth.profileAndNames(create, "Fay Book", "Fay#Book2024", "Book Co", "Pages");
        Auth.waitForScreen(create, Auth.CREATE, AboutWorkOnboardingFragment.class).getView().findViewById(R.id.buttonSkipForNow).performClick();
        Auth.waitForScreen(create, Auth.CREATE, InviteMembersOnboarding.class).getView().findViewById(R.id.addmember).performClick();
        Auth.getStarted(create, Auth.CREATE);

        Store s = App.backend().store;
        Store.User u = s.userByName(email);
        assertNotNull(u);
        assertEquals("Book Co", s.team(u).name);
        // The external login is keyed by the lower-case provider name and the account id joined
        // with '|', and it points to the new user.
        assertEquals(u.id, s.get("externallogins", "facebook|fb-2002").get("userId").getAsString());
    }

    @Test
    public void appleAccountWithTakenEmailIsLinked() {
        App.seed();
        // The Firebase user's e-mail equals the seeded user's, and the claims repeat it, so the
        // backend finds the address already taken.
        FirebaseAuth.setAccount(new FirebaseUser("apple-3003", App.EMAIL, "Demo User", null), Collections.singletonMap("email", App.EMAIL));
        Activity pager = choose(R.id.buttonSignInWithApple);
        // The linking offer replaces the entry screen's frameLayout11 content. Until the user
        // agrees, no external login exists.
        DuplicateAccount duplicate = Auth.waitForScreen(pager, R.id.frameLayout11, DuplicateAccount.class);
        View v = duplicate.getView();
        // The offer must name both the address and the provider.
        assertTrue(App.texts(pager).stream().anyMatch(t -> t.contains(App.EMAIL) && t.contains("Apple")));
        assertNull(App.backend().store.get("externallogins", "apple|apple-3003"));

        // Agreeing stores the link to the existing user and signs in to the dashboard.
        v.findViewById(R.id.linkaccount).performClick();
        Intent next = waitForStart(pager);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        Store s = App.backend().store;
        assertEquals(s.userByName(App.EMAIL).id, s.get("externallogins", "apple|apple-3003").get("userId").getAsString());
    }

    @Test
    public void appleAccountWithoutEmailKeepsTheEntryScreen() {
        // Without an e-mail or an e-mail claim there is nothing to match or register, so the entry
        // screen stays as it is.
        FirebaseAuth.setAccount(new FirebaseUser("apple-3004", null, "No Mail", null), Collections.emptyMap());
        Activity pager = choose(R.id.buttonSignInWithApple);
        assertNull(shadowOf(pager).peekNextStartedActivity());
        assertTrue(!pager.isFinishing());
    }

    @Test
    public void linkedInAccountAlreadyLinkedSignsIn() {
        App.seed();
        Store s = App.backend().store;
        SignInRoutes.link(s, "LinkedIn", "li-4004", s.userByName(App.EMAIL));
        LinkedInSignIn.setAccount("li-4004", "Demo", "User", App.EMAIL);

        Activity pager = choose(R.id.buttonSignInWithLinkedIn);
        // LinkedIn goes through LinkedInActivity first. That activity, not the entry screen,
        // starts the dashboard and then finishes itself.
        assertEquals(LinkedInActivity.class.getName(), waitForStart(pager).getComponent().getClassName());
        Activity linkedIn = App.next(pager);
        Intent next = waitForStart(linkedIn);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(linkedIn.isFinishing());
    }
}
