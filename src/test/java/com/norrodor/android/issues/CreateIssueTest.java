/*
 * Drives the issue list's add sheet: each test resets the store, signs in, opens the Issues list,
 * taps the add button and fills the sheet, then checks both the store and the list. The tests
 * cover a new issue's defaults, the actual dates picked on the sheet's calendar, and a blank title
 * being refused.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDatesTest;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** I2: a new issue from the list's add button. */
@RunWith(RobolectricTestRunner.class)
public class CreateIssueTest {
    /**
     * Returns the Issues module's main fragment once its list reports a row count; zero rows are
     * accepted because only the first test seeds an issue.
     */
    private Fragment openList(Activity dash) {
        Screens.openModule(dash, "Issues");
        Fragment list = App.fragment(dash, "issuesFragmentMain");
        App.waitFor("the issue list", () -> Screens.rows(list.getView(), R.id.recyclerview_issues) >= 0);
        return list;
    }

    @Test
    public void createsAnIssueThatTheListThenShows() {
        Screens.reset();
        Screens.add("issues", "Existing issue", "status", "Open");
        Activity dash = App.signIn();
        Fragment list = openList(dash);
        // The floating add button opens the add sheet; idling lets it attach before it is looked
        // up by its tag.
        list.getView().findViewById(R.id.fab).performClick();
        App.idle();
        Fragment sheet = App.fragment(dash, "addIssue");
        View v = sheet.getView();
        ((EditText) v.findViewById(R.id.issuename)).setText("Checkout button does nothing");
        v.findViewById(R.id.create_issue).performClick();

        // Create does not idle, so the test waits for the list to show the new title before
        // reading the store.
        App.waitFor("the new issue in the list", () -> Screens.issueTitles(list.getView()).contains("Checkout button does nothing"));
        JsonObject saved = null;
        for (JsonObject o : Screens.store().all("issues"))
            if ("Checkout button does nothing".equals(o.get("title").getAsString())) saved = o;
        // Only the title was typed, so the type Bug and the creator must come from the sheet's
        // defaults and the signed-in user.
        assertEquals("Bug", saved.get("type").getAsString());
        assertEquals(Screens.me().id, saved.get("createdBy").getAsString());
        // Two rows: the seeded issue and the new one.
        assertEquals(2, Screens.issueTitles(list.getView()).size());
    }

    /** Actual dates picked on the sheet's calendar go out with the new issue. */
    @Test
    public void theCalendarsActualDatesAreSent() {
        Screens.reset();
        Activity dash = App.signIn();
        Fragment list = openList(dash);
        list.getView().findViewById(R.id.fab).performClick();
        App.idle();
        Fragment sheet = App.fragment(dash, "addIssue");
        View v = sheet.getView();
        ((EditText) v.findViewById(R.id.issuename)).setText("Prices show twice");
        // Opens the calendar dialog, which is found below under the tag dialog in the sheet's
        // parent fragment manager.
        v.findViewById(R.id.LinearLayoutMainStartDateTitle).performClick();
        App.idle();
        View calendar = sheet.getParentFragmentManager().findFragmentByTag("dialog").getView();
        Calendar month = Calendar.getInstance();
        GridView page = TaskDatesTest.page(calendar, month);
        // Tapping day 10 and then day 13 on the current month's page picks the start day, then the
        // due day.
        TaskDatesTest.tapDay(calendar, page, month, 10);
        TaskDatesTest.tapDay(calendar, page, month, 13);
        calendar.findViewById(R.id.ButtonDone).performClick();
        App.idle();
        v.findViewById(R.id.create_issue).performClick();

        App.waitFor("the new issue in the list", () -> Screens.issueTitles(list.getView()).contains("Prices show twice"));
        JsonObject saved = null;
        for (JsonObject o : Screens.store().all("issues"))
            if ("Prices show twice".equals(o.get("title").getAsString())) saved = o;
        // The quoted %d survives date formatting, so this gives the current month and year as
        // MM/%d/yyyy followed by 12:00:00 AM; String.format then puts 10 or 13 in place of %d.
        SimpleDateFormat sent = new SimpleDateFormat("MM/'%d'/yyyy '12:00:00 AM'", Locale.US);
        assertEquals(String.format(sent.format(month.getTime()), 10), saved.get("actualStartDateString").getAsString());
        assertEquals(String.format(sent.format(month.getTime()), 13), saved.get("actualDueDateString").getAsString());
    }

    @Test
    public void aBlankTitleIsRefusedAndNothingIsSent() {
        Screens.reset();
        Activity dash = App.signIn();
        Fragment list = openList(dash);
        int before = Screens.store().all("issues").size();
        list.getView().findViewById(R.id.fab).performClick();
        App.idle();
        View v = App.fragment(dash, "addIssue").getView();
        EditText name = v.findViewById(R.id.issuename);
        name.setText("   ");
        v.findViewById(R.id.create_issue).performClick();
        App.idle();

        // Three spaces count as a blank title: the field shows the error, nothing is added to the
        // store, and the sheet stays added.
        assertEquals("Title Required", String.valueOf(name.getError()));
        assertEquals(before, Screens.store().all("issues").size());
        assertTrue(App.fragment(dash, "addIssue").isAdded());
    }
}
