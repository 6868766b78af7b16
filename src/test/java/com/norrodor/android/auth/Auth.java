/*
 * Drives the sign-in and sign-up screens the way a user would, by typing into fields and clicking
 * buttons. It then waits through App.waitFor for the next fragment or activity. Screens are
 * identified by the fragment sitting in a frame: the login frame for the e-mail and password
 * steps, and CREATE for the profile steps. Links from mails are resolved through the package
 * manager before they are opened, so the manifest's intent filters are checked too.
 */
package com.norrodor.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.ui.fragments.authentication.CreateTeamWorkspaceFragment;
import com.norrodor.android.ui.fragments.authentication.CreateUserFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps of the sign-in screens shared by the auth tests. */
final class Auth {
    /**
     * The frame the profile, names and onboarding fragments are read from in CreateUserActivity.
     */
    static final int CREATE = R.id.frame_layout_content_createuser;

    private Auth() {
    }

    /** On LoginActivity: types the e-mail, taps on and returns the password step. */
    static Fragment passwordStep(Activity login, String email) {
        int frame = R.id.frame_layout_content_login;
        Fragment emailStep = App.fragment(login, frame);
        App.type(emailStep.getView(), R.id.email, email);
        emailStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        // Waits for a different fragment instance rather than a type, so whatever replaces the
        // e-mail step is returned.
        App.waitFor("password step", () -> App.fragment(login, frame) != emailStep);
        return App.fragment(login, frame);
    }

    static <T extends Fragment> T waitForScreen(Activity a, int frame, Class<T> type) {
        // Polls until the frame holds an instance of type; the cast that follows matches that same
        // check.
        App.waitFor(type.getSimpleName(), () -> type.isInstance(App.fragment(a, frame)));
        return type.cast(App.fragment(a, frame));
    }

    /** The Welcome screen that ends onboarding: taps "Get started" as a user does; the dashboard opens. */
    static void getStarted(Activity a, int frame) {
        waitForScreen(a, frame, WelcomeFragment.class).getView().findViewById(R.id.bt_get_started).performClick();
        // Peeks at the next started activity without consuming it, and compares class names.
        App.waitFor("the dashboard", () -> DashboardActivity.class.getName().equals(
                org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
        App.idle();
        // The onboarding activity must also finish, so the user cannot go back into it.
        if (!a.isFinishing()) throw new AssertionError("the onboarding screen stays open");
    }

    /** Opens a link from a mail in the activity that handles it, as the system does. */
    static Activity openLink(Class<? extends Activity> handler, String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        java.util.List<android.content.pm.ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        // Exactly one activity may match. A link caught by two activities, or by a different one,
        // fails here.
        if (handlers.size() != 1 || !handler.getName().equals(handlers.get(0).activityInfo.name))
            throw new AssertionError(link + " resolves to " + handlers.size() + " activities, not to " + handler.getSimpleName() + " alone");
        // The intent is made explicit only after the check, so buildActivity starts the handler
        // with the link as its data.
        view.setClass(RuntimeEnvironment.getApplication(), handler);
        // setup runs the activity through create, start and resume; idle then lets posted work
        // finish.
        Activity a = Robolectric.buildActivity(handler, view).setup().get();
        App.idle();
        return a;
    }

    /** The dialog fragment shown under this tag, once it is there. */
    static DialogFragment dialog(Activity a, String tag) {
        App.waitFor("dialog " + tag, () -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Calling idle after the tag appears gives the dialog time to build its views before the
        // caller looks them up.
        App.idle();
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** On CreateUserActivity: the profile form, then the team and workspace names; returns the next screen's activity. */
    static void profileAndNames(Activity create, String fullName, String password, String team, String workspace) {
        CreateUserFragment profile = waitForScreen(create, CREATE, CreateUserFragment.class);
        View v = profile.getView();
        App.type(v, R.id.TextViewFullName, fullName);
        App.type(v, R.id.EditTextPassword11, password);
        App.type(v, R.id.EditTextConfirmPassword, password);
        v.findViewById(R.id.ButtonContinueCreateProfile).performClick();
        CreateTeamWorkspaceFragment names = waitForScreen(create, CREATE, CreateTeamWorkspaceFragment.class);
        App.type(names.getView(), R.id.TextViewOrganizationName, team);
        App.type(names.getView(), R.id.TextViewWorkspaceName, workspace);
        // Both screens use the same continue button id.
        names.getView().findViewById(R.id.ButtonContinueCreateProfile).performClick();
    }
}
