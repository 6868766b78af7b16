/*
 * Robolectric tests of the account settings screen that is opened from the dashboard drawer. Each
 * test signs in a new user with WorkspaceSteps.signInNew, opens AccountSettingsFragment_New and
 * works it through taps, switches and dialogs. Dialogs are looked up by tag in the settings
 * fragment's parent manager. Results are checked three ways: through the latest toast from
 * ShadowToast, through the screen's fields, and through the backend's record of the user, read as
 * WorkspaceSteps.me. returnFrom stands in for the sign-in page of an outside service: it opens a
 * new DashboardActivity with the link that page would send back.
 */
package com.norrodor.android.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.navigationviewitems.AccountSettingsFragment_New;
import com.norrodor.android.ui.fragments.navigationviewitems.ResetPassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** W8: account settings of the drawer: time zone, week start, two-factor, sign out everywhere, change the password. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceAccountSettingsTest {

    /**
     * The week-start field reading "Monday" marks the loaded settings; the later checks on changed
     * fields start from these values.
     */
    private static Fragment openSettings(Activity dash) {
        Fragment settings = WorkspaceSteps.openItem(dash, R.id.RelativeLayoutAccountSettings, AccountSettingsFragment_New.class);
        App.waitFor("settings loaded", () -> WorkspaceSteps.text(settings, R.id.dayofweek_e).equals("Monday"));
        return settings;
    }

    /**
     * The dialog is looked up by tag once, right after the tap that shows it. If the tag is
     * absent, d is null and d.getView() throws; App.holds reads that as false, so the wait times
     * out and fails.
     */
    private static androidx.fragment.app.DialogFragment dialog(Fragment f, String tag) {
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) f.getParentFragmentManager().findFragmentByTag(tag);
        App.waitFor(tag, () -> d.getView() != null);
        return d;
    }

    /**
     * The time zone is picked as "(UTC+09:00) Osaka, Sapporo, Tokyo" and the week start as Sunday.
     * After saving, the backend is expected to hold "Tokyo Standard Time" and "7", so both values
     * are stored in a form that differs from their labels.
     */
    @Test
    public void changesTimeZoneAndWeekStart() {
        Activity dash = WorkspaceSteps.signInNew("Tara", "Tara Crew", "Tara Board");
        Fragment settings = openSettings(dash);
        assertEquals("(UTC) Coordinated Universal Time", WorkspaceSteps.text(settings, R.id.timezone_e));

        WorkspaceSteps.tap(settings, R.id.timezone_e);
        // The zone picker is a DialogFragment shown under the tag "timezone".
        Fragment zones = dialog(settings, "timezone");
        // The row lookup waits until the list shows six zones, so the Tokyo row can be found.
        App.waitFor("zones", () -> WorkspaceSteps.rows(zones, R.id.timezone, R.id.country_name).size() == 6);
        // The click goes to the row's country_name view, the view that picks the zone.
        WorkspaceSteps.row(zones, R.id.timezone, R.id.country_name, "(UTC+09:00) Osaka, Sapporo, Tokyo").findViewById(R.id.country_name).performClick();
        App.idle();
        assertEquals("(UTC+09:00) Osaka, Sapporo, Tokyo", WorkspaceSteps.text(settings, R.id.timezone_e));

        WorkspaceSteps.tap(settings, R.id.dayofweek_e);
        WorkspaceSteps.tap(dialog(settings, "enter_firstday"), R.id.sundayrel);
        assertEquals("Sunday", WorkspaceSteps.text(settings, R.id.dayofweek_e));
        // Changing a field shows the save/discard bar, savediscard.
        assertEquals(android.view.View.VISIBLE, settings.getView().findViewById(R.id.savediscard).getVisibility());

        WorkspaceSteps.tap(settings, R.id.save);
        // The save answer comes back on the main looper, so the toast is waited for rather than
        // checked at once.
        App.waitFor("saved", () -> "Successfully updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Tokyo Standard Time", WorkspaceSteps.me.timeZone);
        assertEquals("7", WorkspaceSteps.me.startDayOfWeek);
    }

    /** After a save, discard goes back to the saved week start, not to the one loaded before the save. */
    @Test
    public void discardAfterSaveKeepsTheSavedWeekStart() {
        Activity dash = WorkspaceSteps.signInNew("Vera", "Vera Crew", "Vera Board");
        Fragment settings = openSettings(dash);
        WorkspaceSteps.tap(settings, R.id.dayofweek_e);
        WorkspaceSteps.tap(dialog(settings, "enter_firstday"), R.id.sundayrel);
        WorkspaceSteps.tap(settings, R.id.save);
        App.waitFor("saved", () -> "Successfully updated".equals(ShadowToast.getTextOfLatestToast()));
        // settle waits until no request is running and every answer, including any reload it
        // starts, has been handled. The next edit then starts from the saved state.
        App.settle();

        WorkspaceSteps.tap(settings, R.id.dayofweek_e);
        WorkspaceSteps.tap(dialog(settings, "enter_firstday"), R.id.tuesdayrel);
        // The view id discart is used as it stands; tapping it should restore Sunday, the saved
        // value, and hide the bar.
        WorkspaceSteps.tap(settings, R.id.discart);
        assertEquals("Sunday", WorkspaceSteps.text(settings, R.id.dayofweek_e));
        assertEquals(android.view.View.GONE, settings.getView().findViewById(R.id.savediscard).getVisibility());
    }

    /**
     * Turning the switch on shows the dropdata panel, and Enable sends the request. Turning it off
     * needs no button: the toast and the stored flag follow from the switch alone.
     */
    @Test
    public void turnsTwoFactorOnAndOff() {
        Activity dash = WorkspaceSteps.signInNew("Theo", "Theo Crew", "Theo Board");
        Fragment settings = openSettings(dash);
        assertEquals("Disabled", WorkspaceSteps.text(settings, R.id.ena_dis));
        WorkspaceSteps.tap(settings, R.id.twofactor);
        // The two-factor screen takes the navigation_view container of the same manager that holds
        // the settings.
        Fragment two = settings.getParentFragmentManager().findFragmentById(R.id.navigation_view);
        android.widget.CompoundButton sw = two.getView().findViewById(R.id.twofactor_authentication);

        sw.setChecked(true);
        assertEquals(android.view.View.VISIBLE, two.getView().findViewById(R.id.dropdata).getVisibility());
        WorkspaceSteps.tap(two, R.id.enable);
        App.waitFor("enabled", () -> "2FA Successfully Enabled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(WorkspaceSteps.me.twoFactor);
        // The settings label is waited on too, because it updates only after the answer is
        // handled.
        App.waitFor("label", () -> WorkspaceSteps.text(settings, R.id.ena_dis).equals("Enabled"));

        sw.setChecked(false);
        App.waitFor("disabled", () -> "2FA Successfully Disabled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(WorkspaceSteps.me.twoFactor);
    }

    /**
     * A second token is issued before the tap, so "sign out everywhere" must clear a session the
     * app never held.
     */
    @Test
    public void signsOutOfAllDevices() {
        Activity dash = WorkspaceSteps.signInNew("Ugne", "Ugne Crew", "Ugne Board");
        com.norrodor.backend.Store s = App.backend().store;
        s.issueToken(WorkspaceSteps.me);   // a session on another device
        Fragment settings = openSettings(dash);
        WorkspaceSteps.tap(settings, R.id.signout_all);
        App.waitFor("login screen", () -> org.robolectric.Shadows.shadowOf(dash).peekNextStartedActivity() != null);
        assertEquals(com.norrodor.android.ui.activities.LoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(dash).peekNextStartedActivity().getComponent().getClassName());
        // No token left in the store may map to this user's id, the second device's included.
        assertFalse(s.tokens.containsValue(WorkspaceSteps.me.id));
        // The app's own copy of the access token must be cleared to an empty string.
        assertEquals("", new com.norrodor.android.util.SharedPrefUtils(dash).getString("loginAccessToken"));
    }

    /** Change e-mail: a taken address is refused; a new one is stored unconfirmed and the verification screen names it. */
    @Test
    public void changesEmail() {
        Activity dash = WorkspaceSteps.signInNew("Elsa", "Elsa Crew", "Elsa Board");
        // The address is registered to another user first, so the first attempt below must be
        // refused.
        App.backend().store.createUser("taken@example.com", null, WorkspaceSteps.PASSWORD, "Tom", "Taken");
        Fragment settings = openSettings(dash);
        WorkspaceSteps.tap(settings, R.id.CardViewChangeEmail);
        Fragment change = WorkspaceSteps.top(settings.getParentFragment());
        EditText email = change.getView().findViewById(R.id.email);
        email.setText("taken@example.com");
        WorkspaceSteps.tap(change, R.id.ButtonUpdateEmailAddress);
        App.waitFor("refused", () -> "This email address is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the current address confirmed.
        assertTrue(WorkspaceSteps.me.emailConfirmed);

        email.setText("elsa.new@example.com");
        WorkspaceSteps.tap(change, R.id.ButtonUpdateEmailAddress);
        App.waitFor("the verification screen", () -> WorkspaceSteps.top(settings.getParentFragment())
                instanceof com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment);
        assertEquals("elsa.new@example.com", WorkspaceSteps.me.email);
        assertFalse(WorkspaceSteps.me.emailConfirmed);
        // The verification screen must show the new address somewhere in its texts.
        assertTrue(WorkspaceSteps.texts(WorkspaceSteps.top(settings.getParentFragment()).getView()).stream().anyMatch(t -> t.contains("elsa.new@example.com")));
    }

    /**
     * The ResetPassword screen opens on top of the drawer fragment, the parent of the settings.
     */
    private static Fragment openChangePassword(Activity dash) {
        Fragment settings = openSettings(dash);
        Fragment drawer = settings.getParentFragment();
        WorkspaceSteps.tap(settings, R.id.changepassword);
        Fragment reset = WorkspaceSteps.top(drawer);
        assertTrue(String.valueOf(reset), reset instanceof ResetPassword);
        return reset;
    }

    /**
     * fill sets all three password fields and only then taps change, so the check sees the whole
     * form.
     */
    private static void fill(Fragment f, String current, String pw, String confirm) {
        ((EditText) f.getView().findViewById(R.id.et_current_password)).setText(current);
        ((EditText) f.getView().findViewById(R.id.et_new_password)).setText(pw);
        ((EditText) f.getView().findViewById(R.id.et_confirm_password)).setText(confirm);
        WorkspaceSteps.tap(f, R.id.bt_change_password);
    }

    @Test
    public void changesPassword() {
        Activity dash = WorkspaceSteps.signInNew("Paula", "Paula Crew", "Paula Board");
        Fragment reset = openChangePassword(dash);
        fill(reset, WorkspaceSteps.PASSWORD, "Brand#New99", "Brand#New99");
        App.waitFor("success", () -> "Password successfully changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Brand#New99", WorkspaceSteps.me.password);
        // Both outcomes pass: the screen is still being removed, or it has already been removed.
        assertTrue(reset.isRemoving() || !reset.isAdded());
    }

    @Test
    public void wrongCurrentPasswordAndMismatchAreRejected() {
        Activity dash = WorkspaceSteps.signInNew("Percy", "Percy Crew", "Percy Board");
        Fragment reset = openChangePassword(dash);

        fill(reset, WorkspaceSteps.PASSWORD, "Brand#New99", "Brand#Other");
        // The mismatch is shown as the confirm field's error text.
        assertEquals("Passwords do not match", String.valueOf(((EditText) reset.getView().findViewById(R.id.et_confirm_password)).getError()));

        fill(reset, "not-my-password", "Brand#New99", "Brand#New99");
        // A wrong current password is refused by the backend with a toast, and the stored password
        // stays as it was.
        App.waitFor("server refusal", () -> "Incorrect password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(WorkspaceSteps.PASSWORD, WorkspaceSteps.me.password);
    }

    /**
     * The Learn more dialog is shown under the tag "dialog" and is closed with its OK button. The
     * daylight-saving switch then shows the save bar, and saving stores the flag.
     */
    @Test
    public void explainsAndSavesDaylightSaving() {
        Activity dash = WorkspaceSteps.signInNew("Dana", "Dana Crew", "Dana Board");
        Fragment settings = openSettings(dash);
        WorkspaceSteps.tap(settings, R.id.TextViewLearnMore);
        androidx.fragment.app.DialogFragment info = dialog(settings, "dialog");
        WorkspaceSteps.tap(info, R.id.bt_day_light_info_ok);
        assertFalse(info.isAdded());

        ((android.widget.CompoundButton) settings.getView().findViewById(R.id.SwitchDayLightSaving)).setChecked(true);
        assertEquals(android.view.View.VISIBLE, settings.getView().findViewById(R.id.savediscard).getVisibility());
        WorkspaceSteps.tap(settings, R.id.save);
        App.waitFor("saved", () -> "Successfully updated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(WorkspaceSteps.me.daylightSaving);
    }

    /** The service's sign-in page (outside) sends the user back to the app's link with ?code=: the dashboard links the account. */
    private static Fragment returnFrom(String link) {
        // The link is first checked to resolve through the manifest to DashboardActivity alone.
        // setClass then makes it explicit for buildActivity, which runs the new dashboard to
        // resumed.
        android.content.Intent back = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link));
        java.util.List<android.content.pm.ResolveInfo> handlers = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(back, 0);
        assertEquals("the link's one activity", java.util.Collections.singletonList(com.norrodor.android.ui.activities.DashboardActivity.class.getName()),
                handlers.stream().map(h -> h.activityInfo.name).collect(java.util.stream.Collectors.toList()));
        back.setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.norrodor.android.ui.activities.DashboardActivity.class);
        Activity dash = org.robolectric.Robolectric.buildActivity(com.norrodor.android.ui.activities.DashboardActivity.class, back).setup().get();
        // WorkspaceNoTeamTest.shown returns the AccountSettingsFragment_New that the new dashboard
        // shows.
        return WorkspaceNoTeamTest.shown(dash, AccountSettingsFragment_New.class);
    }

    @Test
    public void linksAndUnlinksZoomAndTeams() {
        Activity dash = WorkspaceSteps.signInNew("Zoe", "Zoe Crew", "Zoe Board");
        Fragment settings = openSettings(dash);
        ((android.widget.CompoundButton) settings.getView().findViewById(R.id.SwitchZoomIntegration)).setChecked(true);
        // Turning Zoom on starts a VIEW intent to the authorize page; the test does not follow it
        // but returns with a code.
        android.content.Intent page = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("oauth/zoom/authorize"));

        Fragment again = returnFrom("https://app.norrodor.invalid/zoom?code=Z-123");
        // The codes are stored per user under the "integrations" kind, with zoom and teams as
        // keys.
        com.google.gson.JsonObject linked = App.backend().store.get("integrations", WorkspaceSteps.me.id);
        assertEquals("Z-123", linked.get("zoom").getAsString());
        android.widget.CompoundButton zoom = again.getView().findViewById(R.id.SwitchZoomIntegration);
        assertTrue(zoom.isChecked());

        // Returning from Teams must not drop the Zoom code that was already stored.
        again = returnFrom("https://app.norrodor.invalid/microsoftteams?code=T-9");
        assertEquals("T-9", linked.get("teams").getAsString());
        android.widget.CompoundButton teams = again.getView().findViewById(R.id.SwitchTeamIntegration);
        assertTrue(teams.isChecked());

        teams.setChecked(false);
        // The expected toast texts end with a space, and the match must be exact.
        App.waitFor("teams unlinked", () -> "Team Unlinked Successfully ".equals(ShadowToast.getTextOfLatestToast()));
        ((android.widget.CompoundButton) again.getView().findViewById(R.id.SwitchZoomIntegration)).setChecked(false);
        App.waitFor("zoom unlinked", () -> "Zoom Unlinked Successfully ".equals(ShadowToast.getTextOfLatestToast()));
        // Once both switches are off, neither key may remain.
        assertFalse(linked.has("zoom") || linked.has("teams"));
    }

    /** W8: unlinking Teams leaves Zoom linked; the settings opened again show Zoom on and Teams off. */
    @Test
    public void unlinkingTeamsKeepsZoomLinked() {
        // Both services are linked only through returned links; the Zoom switch is never tapped.
        WorkspaceSteps.signInNew("Uma", "Uma Crew", "Uma Board");
        returnFrom("https://app.norrodor.invalid/zoom?code=Z-7");
        Fragment again = returnFrom("https://app.norrodor.invalid/microsoftteams?code=T-7");
        ((android.widget.CompoundButton) again.getView().findViewById(R.id.SwitchTeamIntegration)).setChecked(false);
        App.waitFor("teams unlinked", () -> "Team Unlinked Successfully ".equals(ShadowToast.getTextOfLatestToast()));

        // Settings are reopened from the dashboard built by the last returnFrom, so the switches
        // show stored state, not state left on a screen.
        Fragment reopened = WorkspaceSteps.openItem(again.getActivity(), R.id.RelativeLayoutAccountSettings, AccountSettingsFragment_New.class);
        assertTrue(((android.widget.CompoundButton) reopened.getView().findViewById(R.id.SwitchZoomIntegration)).isChecked());
        assertFalse(((android.widget.CompoundButton) reopened.getView().findViewById(R.id.SwitchTeamIntegration)).isChecked());
    }
}
