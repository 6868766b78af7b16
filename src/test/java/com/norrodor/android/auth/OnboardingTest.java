/*
 * Robolectric tests that walk a signed-in user who has no team through the onboarding screens
 * shown in LoginActivity's content frame. Along the way the user enters company details, a team
 * and a first workspace, and the tests check what the backend Store recorded after each screen.
 * signInNewUser creates the user, lets the test set flags on it before launch, and signs in with
 * the password. Those flags decide which onboarding screen comes first. Each step waits for its
 * fragment before touching views, and the Store's state value is compared after each screen to
 * confirm the step was saved.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.authentication.CompanyDetails;
import com.norrodor.android.ui.fragments.authentication.CreateTeamOnboarding;
import com.norrodor.android.ui.fragments.authentication.CreateWorkspaceOnboarding;
import com.norrodor.android.ui.fragments.authentication.InviteMembersOnboarding_NoWS;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A8: a new user signs in and goes through company details (5), team (4) and first workspace (3). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The container whose current fragment each onboarding screen replaces; every waitForScreen
     * call in this class inspects it.
     */
    private static final int FRAME = R.id.frame_layout_content_login;

    /** Signs a user without team in; returns LoginActivity showing the screen its state picks. */
    private Activity signInNewUser(String email, java.util.function.Consumer<Store.User> setup) {
        // The user must exist before App.launch so that the password sign-in finds it. setup runs
        // on the same object before launch, so flags set there, such as companyDetails, decide the
        // first screen after sign-in.
        Store s = App.backend().store;
        Store.User u = s.createUser(email, null, "New#user123", "Nora", "New");
        setup.accept(u);
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        // The password typed next must equal the one passed to createUser above, or the sign-in
        // fails as SignInTest shows.
        Fragment passwordStep = Auth.passwordStep(login, email);
        App.type(passwordStep.getView(), R.id.password, "New#user123");
        passwordStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        // LoginActivity is returned rather than a dashboard, because a user without a finished
        // onboarding stays in it.
        return login;
    }

    /** Taps the row with this text in the picker the fragment showed under this tag. */
    private static void pick(Activity a, String tag, String text) {
        // Pending work is run first so that the sheet opened by the preceding click is attached
        // before it is looked up by tag.
        App.idle();
        Fragment sheet = App.fragment(a, tag);
        RecyclerView list = sheet.getView().findViewById(R.id.workspace_list);
        // A RecyclerView only binds rows near the visible area, so the list is scrolled 200 pixels
        // at a time, up to 30 times (6000 pixels), and the loop stops as soon as a row with the
        // text is bound.
        for (int i = 0; i < 30 && App.withText(list, text) == null; i++) {
            list.scrollBy(0, 200);
            App.idle();
        }
        View row = App.withText(list, text);
        // A missing row fails with the wanted text named, instead of a NullPointerException on the
        // click.
        if (row == null) throw new AssertionError("no row " + text);
        row.performClick();
        App.idle();
    }

    @Test
    public void companyTeamAndWorkspaceForNewUser() {
        Store s = App.backend().store;
        // The empty setup sets no flags, so the first screen after sign-in is company details.
        Activity login = signInNewUser("newcomer@example.com", u -> { });
        // The setup lambda's user is not returned, so it is read back from the Store by e-mail.
        Store.User u = s.userByName("newcomer@example.com");

        CompanyDetails company = Auth.waitForScreen(login, FRAME, CompanyDetails.class);
        View v = company.getView();
        App.type(v, R.id.company_name, "Acme Labs");
        // The size chosen here is the one the Store later holds as "6-10" under numberOfMembers.
        v.findViewById(R.id.ten).performClick();
        v.findViewById(R.id.job_title).performClick();
        // The job title and industry pickers are found under different tags, "fragment_status" and
        // "Industry".
        pick(login, "fragment_status", "Project Management");
        v.findViewById(R.id.industry).performClick();
        pick(login, "Industry", "Construction");
        // Checks that the picker wrote the chosen title back into the field that opened it.
        assertEquals("Project Management", ((TextView) v.findViewById(R.id.job_title)).getText().toString());
        v.findViewById(R.id.continuebutton).performClick();

        CreateTeamOnboarding team = Auth.waitForScreen(login, FRAME, CreateTeamOnboarding.class);
        // Continue has saved the details by the time the team screen shows, and the state has
        // moved on to "4".
        assertEquals("4", s.state(u));
        assertEquals("6-10", s.get("companydetails", u.id).get("numberOfMembers").getAsString());
        assertEquals("Construction", s.get("companydetails", u.id).get("industry").getAsString());
        App.type(team.getView(), R.id.team_name, "Acme Team");
        // The URL is derived from the typed team name as it is typed: lower case, with the space
        // turned into a hyphen.
        assertEquals("acme-team", ((TextView) team.getView().findViewById(R.id.team_url)).getText().toString());
        team.getView().findViewById(R.id.create_team).performClick();

        CreateWorkspaceOnboarding ws = Auth.waitForScreen(login, FRAME, CreateWorkspaceOnboarding.class);
        // Creating the team moves the state to "3" and stores the team under the typed name.
        assertEquals("3", s.state(u));
        assertEquals("Acme Team", s.team(u).name);
        App.type(ws.getView(), R.id.worspce_name, "Product Design");
        ws.getView().findViewById(R.id.create_workspace).performClick();

        // The state is already "0" on the invite screen, so creating the workspace completes
        // onboarding in the Store before any invitation is sent.
        InviteMembersOnboarding_NoWS invite = Auth.waitForScreen(login, FRAME, InviteMembersOnboarding_NoWS.class);
        assertEquals("0", s.state(u));
        assertEquals("Product Design", s.workspace(u).name);
        // The workspace URL follows the same rule as the team URL: "Product Design" becomes
        // "product-design".
        assertEquals("product-design", s.workspace(u).url);
        // The workspace is attached to the team created on the previous screen.
        assertEquals(s.team(u).id, s.workspace(u).teamId);
        App.type(invite.getView(), R.id.workspace_member_email, "ann@example.com");
        // add_workspace_member puts the typed address in the list, and addmember sends the list.
        invite.getView().findViewById(R.id.add_workspace_member).performClick();
        invite.getView().findViewById(R.id.addmember).performClick();
        Auth.getStarted(login, FRAME);
        // An invitation is stored as a pending member of the user's team, matched by e-mail.
        assertTrue(s.members.stream().anyMatch(m -> m.pending && "ann@example.com".equals(m.email) && s.team(u).id.equals(m.teamId)));
    }

    @Test
    public void teamStepPicksAnIndustry() {
        // With companyDetails already true, sign-in skips the company screen and opens the team
        // screen first.
        Activity login = signInNewUser("teamless@example.com", u -> u.companyDetails = true);
        CreateTeamOnboarding team = Auth.waitForScreen(login, FRAME, CreateTeamOnboarding.class);
        // The team screen has its own industry picker, opened under the same "fragment_status" tag
        // as the job title picker.
        team.getView().findViewById(R.id.select_industry).performClick();
        pick(login, "fragment_status", "Finance");
        // The chosen industry becomes the picker button's own text.
        assertEquals("Finance", ((TextView) team.getView().findViewById(R.id.select_industry)).getText().toString());
    }

    /** A sign-up that stopped before "Get started" (state 1) signs in to the Welcome screen, then goes on to the dashboard. */
    @Test
    public void pendingWelcomeStepAfterSignIn() {
        Store s = App.backend().store;
        // welcomePending together with an existing team and workspace leaves only the Welcome
        // step. The team is created first because createWorkspace needs its id.
        Activity login = signInNewUser("later@example.com", u -> {
            u.companyDetails = true;
            u.welcomePending = true;
            s.createWorkspace(u, s.createTeam(u, "Later Co", null).id, "Later", "later");
        });
        // No onboarding screen is filled in here: sign-in lands on Welcome, and Get started ends
        // onboarding.
        Auth.getStarted(login, FRAME);
        assertEquals("0", s.state(s.userByName("later@example.com")));
    }

    @Test
    public void takenWorkspaceUrlIsRefused() {
        Store s = App.backend().store;
        Store.User other = s.createUser("owner@example.com", null, "Owner#1234", "Olga", "Owner");
        s.createWorkspace(other, s.createTeam(other, "Other Co", null).id, "Marketing", "marketing");
        Activity login = signInNewUser("second@example.com", u -> {
            u.companyDetails = true;
            s.createTeam(u, "Second Co", null);
        });
        Store.User u = s.userByName("second@example.com");
        CreateWorkspaceOnboarding ws = Auth.waitForScreen(login, FRAME, CreateWorkspaceOnboarding.class);
        App.type(ws.getView(), R.id.worspce_name, "Marketing");
        ws.getView().findViewById(R.id.create_workspace).performClick();
        TextView url = ws.getView().findViewById(R.id.workspace_url);
        // The error is set only after the backend answers, so the test waits for it before reading
        // it.
        App.waitFor("the URL error", () -> url.getError() != null);
        assertEquals("Please try another workspace URL", url.getError().toString());
        // The state stays "3": a refused workspace does not pass the workspace step.
        assertEquals("3", s.state(u));
    }
}
