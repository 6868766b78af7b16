/*
 * Tests a meeting's repeat settings and the schedule of a repeating meeting. The first test
 * reaches the RepeatMeeting screen from the detail's options sheet. It checks that the summary
 * text follows the end choice and that the weekly choice shows the day picker. The second seeds a
 * daily series with two remaining repeat dates plus one other meeting. It then opens View Schedule
 * on the series' row, creates a meeting from the first date, and checks the new record, the dates
 * left on the series, and the list's heading.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.RepeatMeeting;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingScheduleTest {

    /** M5: Repeat in the meeting's options opens the repeat screen; its pickers word the schedule. */
    @Test
    public void repeatScreenWordsTheSchedule() {
        MeetingDetailTest.meeting("Sprint review");
        Activity dash = MeetingDetailTest.openMeeting("Sprint review");
        shadowOf(dash).clickMenuItem(R.id.dots);
        Screens.waitFor("the meeting options", () -> App.fragment(dash, "fragment_options_meeting") != null && App.fragment(dash, "fragment_options_meeting").getView() != null);
        // Unlike cancel, archive and delete, the repeat entry has no confirmation. Its screen is
        // taken as the next activity started from dash.
        App.fragment(dash, "fragment_options_meeting").getView().findViewById(R.id.repeat_rel).performClick();
        Activity repeat = App.next(dash);
        assertTrue(repeat instanceof RepeatMeeting);
        TextView summary = repeat.findViewById(R.id.meeting_text);
        // The summary is also the assertion message, so a failure shows the wording that was
        // actually shown.
        assertTrue(summary.getText().toString(), summary.getText().toString().startsWith("Meeting occurs daily at "));
        repeat.findViewById(R.id.after).performClick();
        App.idle();
        // Tapping after must change the summary so it contains " after ".
        assertTrue(summary.getText().toString(), summary.getText().toString().contains(" after "));
        repeat.findViewById(R.id.weekly).performClick();
        App.idle();
        // The weekly choice is checked through the monday box becoming visible.
        Screens.waitFor("the weekly picker", () -> repeat.findViewById(R.id.monday) != null && repeat.findViewById(R.id.monday).isShown());
    }

    /** M5: View Schedule lists a repeating meeting's dates; Create on the next one makes it a meeting of its own. */
    @Test
    public void createTheNextOccurrence() {
        App.seed();
        Store s = App.backend().store;
        JsonObject series = MeetingListTest.meeting(s, "Daily stand-up", "Upcoming", "12/01/2099 09:00:00 AM");
        // The series is marked Daily and given two remaining dates in ISO form. The schedule
        // dialog is expected to list both.
        series.addProperty("meetingFrequency", "Daily");
        JsonArray dates = new JsonArray();
        dates.add("2099-12-02T09:00:00");
        dates.add("2099-12-03T09:00:00");
        series.add("repeatDates", dates);
        MeetingListTest.meeting(s, "Design sync", "Upcoming", "12/05/2099 11:00:00 AM");
        Activity dash = Screens.open("Meetings");
        // Both seeded meetings count toward "2 upcoming meetings", the series being one of them.
        Screens.waitFor("the meetings", () -> App.texts(dash).contains("2 upcoming meetings"));
        RecyclerView list = dash.findViewById(R.id.recyclerview_meetinglist);
        View row = Screens.findText(list, "Daily stand-up");
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.buttonViewSchedule).performClick();
        App.idle();
        RecyclerView dates2 = dash.findViewById(R.id.recycler);
        Screens.waitFor("the schedule", () -> dates2 != null && dates2.getAdapter() != null && dates2.getAdapter().getItemCount() == 2);
        dates2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        dates2.layout(0, 0, 1080, 4000);
        // The first laid-out row is expected to hold 2099-12-02, the date whose meeting is
        // asserted below.
        dates2.getChildAt(0).findViewById(R.id.repeat).performClick();
        App.idle();
        DialogFragment d = (DialogFragment) App.fragment(dash, "dialog");
        d.requireView().findViewById(R.id.ButtonOccurrenceDialogCreate).performClick();
        Screens.waitFor("the new meeting", () -> s.all("meetings").size() == 3);
        // The created meeting is found as the one carrying parentMeetingId, which neither seeded
        // meeting has.
        JsonObject made = s.all("meetings").stream().filter(m -> m.has("parentMeetingId")).findFirst().get();
        assertEquals("Daily stand-up", made.get("meetingDisplayName").getAsString());
        // The ISO date 2099-12-02T09:00:00 must come out in the seeded meetings' own form,
        // 12/02/2099 09:00:00 AM.
        assertEquals("12/02/2099 09:00:00 AM", made.get("startDate").getAsString());
        // Creating the occurrence takes its date off the series, leaving only 2099-12-03.
        assertEquals("[\"2099-12-03T09:00:00\"]", series.get("repeatDates").toString());
        Screens.waitFor("the list shows it", () -> App.texts(dash).contains("3 upcoming meetings"));
    }
}
