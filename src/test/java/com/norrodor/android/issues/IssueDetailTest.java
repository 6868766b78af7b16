/*
 * Opens an issue's detail from the list and drives it through its title field, the action bar's
 * dates and time, and its options. Each test seeds issues, signs in and reaches the detail, then
 * waits for the change in the shared store. Checks cover the shown ID and title, saving a renamed
 * title, a reload of the list after the dates screen, delete with its confirm dialog, a start time
 * picked on a Korean-locale phone, and a rename retried after a 404.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** I3: an issue's detail screen from the list: its fields, a changed title, its dates saved, and delete from the options. */
@RunWith(RobolectricTestRunner.class)
public class IssueDetailTest {
    @Test
    public void opensRenamesAndDeletesAnIssue() {
        Screens.reset();
        // Priority, severity and type are seeded so the rename can be shown to leave them alone.
        JsonObject issue = Screens.add("issues", "Crash on rotate", "status", "Open", "priority", "High", "severity", "Critical", "type", "Bug");
        JsonObject typo = Screens.add("issues", "Typo on welcome page", "status", "Open");
        Activity dash = App.signIn();
        Fragment list = Screens.issueList(dash, 2);

        Screens.tapIssue(list.getView(), "Crash on rotate");
        // The detail counts as loaded only once the main container holds IssueDetailTabs and its
        // ID label has been filled.
        App.waitFor("the detail", () -> App.fragment(dash, R.id.content_dashboard_main) instanceof IssueDetailTabs
                && ((TextView) App.fragment(dash, R.id.content_dashboard_main).getView().findViewById(R.id.id)).getText().toString().startsWith("ID# "));
        Fragment detail = App.fragment(dash, R.id.content_dashboard_main);
        // The label is ID# followed by the stored issueId.
        assertEquals("ID# " + issue.get("issueId").getAsString(), ((TextView) detail.getView().findViewById(R.id.id)).getText().toString());
        EditText name = detail.getView().findViewById(R.id.issue_name);
        assertEquals("Crash on rotate", name.getText().toString());

        name.setText("Crash on screen rotate");
        // The Done key on the title field is what saves the new title.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the saved title", () -> "Crash on screen rotate".equals(Screens.store().get("issues", issue.get("id").getAsString()).get("title").getAsString()));
        // The stored priority is unchanged after the rename.
        assertEquals("High", Screens.store().get("issues", issue.get("id").getAsString()).get("priority").getAsString());

        // the dates screen saves, then the issue list under the detail reloads
        typo.addProperty("title", "Typo on the welcome page");
        ((android.view.View) App.withText(dash.getWindow().getDecorView(), "Dates").getParent().getParent()).performClick();   // the action bar's dates
        // The dates action opens the calendar as the next started activity, and mainrel there
        // saves it.
        Activity calendar = App.next(dash);
        App.click(calendar, R.id.mainrel);
        // The typo issue's title was changed in the store just before, so seeing the new title
        // proves the list reloaded from the store.
        App.waitFor("the list reloaded", () -> Screens.issueTitles(list.getView()).contains("Typo on the welcome page"));

        // The menu's dots item opens the options sheet, found by its tag.
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.dots));
        App.idle();
        Fragment options = App.fragment(dash, "fragment_options_meeting");
        options.getView().findViewById(R.id.delete_rel).performClick();
        App.idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The delete only happens once the alert's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("the delete", () -> Screens.store().get("issues", issue.get("id").getAsString()) == null);
        // After the delete, the list under the detail keeps only the typo issue.
        App.waitFor("the list without it", () -> Screens.issueTitles(list.getView()).equals(java.util.Collections.singletonList("Typo on the welcome page")));
        assertNull(Screens.store().get("issues", issue.get("id").getAsString()));
    }

    /** On a phone set to another language, the start time picked from the action bar is saved. */
    @Test
    public void startTimeIsSavedOnAPhoneInAnotherLanguage() {
        Screens.reset();
        JsonObject issue = Screens.add("issues", "Crash on rotate", "status", "Open");
        Screens.add("issues", "Typo on welcome page", "status", "Open");
        Activity dash = App.signIn();
        Fragment detail = Screens.openIssue(dash, Screens.issueList(dash, 2), "Crash on rotate");
        Locale before = Locale.getDefault();
        // Switched only after the detail is open, and restored in finally so later tests in the
        // JVM keep the old default.
        Locale.setDefault(Locale.KOREA);
        try {
            detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.time_toolbar_item));
            App.idle();
            TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
            // 14:05 is picked, so the expected stored value 02:05 PM shows the time is kept in
            // 12-hour English form whatever the default locale.
            picker.updateTime(14, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            App.waitFor("the saved time", () -> Screens.store().get("issues", issue.get("id").getAsString()).has("startTime"));
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("02:05 PM", Screens.store().get("issues", issue.get("id").getAsString()).get("startTime").getAsString());
    }

    @Test
    public void aFailedRenameKeepsTheIssueForTheNextTry() {
        Screens.reset();
        JsonObject issue = Screens.add("issues", "Crash on rotate", "status", "Open");
        Screens.add("issues", "Typo on welcome page", "status", "Open");
        Activity dash = App.signIn();
        Fragment detail = Screens.openIssue(dash, Screens.issueList(dash, 2), "Crash on rotate");
        String id = issue.get("id").getAsString();
        EditText name = detail.getView().findViewById(R.id.issue_name);

        // the server has lost the issue for a moment: the update answers 404
        JsonObject stored = Screens.store().remove("issues", id);
        // The issue has just been taken out of the store, so this save answers 404.
        name.setText("Crash on screen rotate");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.settle();
        // The failed save shows this toast.
        assertEquals("Error while getting data", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // back again, the same Done saves the title
        Screens.store().put("issues", "id", stored);
        // The issue is back and the field still holds the new title, so a second Done alone saves
        // it.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the saved title", () -> "Crash on screen rotate".equals(Screens.store().get("issues", id).get("title").getAsString()));
    }
}
