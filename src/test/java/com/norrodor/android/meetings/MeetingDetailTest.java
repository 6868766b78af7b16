package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.MeetingDetailsTabsFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetingDetailTest {

    /** Signs in, opens Meetings and taps the meeting of this name: its detail screen. */
    static Activity openMeeting(String name) {
        Activity dash = Screens.open("Meetings");
        Screens.waitFor("the meeting " + name, () -> Screens.findText(dash.getWindow().getDecorView(), name) != null);
        Screens.tapText(dash, name);
        Screens.waitFor("the meeting detail", () -> detail(dash) != null && dash.findViewById(R.id.agenda_button) != null);
        return dash;
    }

    static MeetingDetailsTabsFragment detail(Activity dash) {
        for (Fragment f : ((FragmentActivity) dash).getSupportFragmentManager().getFragments())
            if (f instanceof MeetingDetailsTabsFragment && f.getView() != null) return (MeetingDetailsTabsFragment) f;
        return null;
    }

    static JsonObject meeting(String name) {
        App.seed();
        Store s = App.backend().store;
        s.kind("meetings").clear();
        JsonObject m = MeetingListTest.meeting(s, name, "Upcoming", "12/01/2099 10:00:00 AM");
        JsonArray attendees = new JsonArray();
        attendees.add(s.userByName(App.EMAIL).id);
        m.add("attendeeList", attendees);
        return m;
    }

    /** Types the text into the field and taps the tab's add button; waits for the item in the store. */
    static void add(Activity dash, JsonObject m, int field, int button, String kind, String text) {
        ((EditText) dash.findViewById(field)).setText(text);
        dash.findViewById(button).performClick();
        Screens.waitFor(kind + " stored", () -> m.has(kind) && m.get(kind).toString().contains(text));
    }

    /** The confirmation's "yes". */
    static void confirm(Activity dash) {
        Screens.waitFor("the confirmation", () -> Screens.byTag(dash, "NoticeDialogFragment") != null && Screens.byTag(dash, "NoticeDialogFragment").getView() != null);
        Screens.byTag(dash, "NoticeDialogFragment").getView().findViewById(R.id.yes_submit).performClick();
        App.idle();
    }

    /** M3: agenda, discussion point, follow-up and decision are added from the tabs; then submit for review and publish. */
    @Test
    public void minutesAreTakenReviewedAndPublished() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        add(dash, m, R.id.agenda_text, R.id.agenda_button, "meetingAgendas", "Demo of the board");
        add(dash, m, R.id.discussion_text, R.id.discussion_button, "discussionPoints", "Velocity dropped");
        add(dash, m, R.id.followup_text, R.id.followup_button, "followUpActions", "Book the room");
        add(dash, m, R.id.decision_text, R.id.decision_button, "decisions", "Ship on Friday");
        assertEquals(1, m.getAsJsonArray("meetingAgendas").size());

        App.click(dash, R.id.submit_for_review);
        confirm(dash);
        Screens.waitFor("in review", () -> "InReview".equals(m.get("status").getAsString()));
        Screens.waitFor("the toast", () -> "Successfully Submitted".equals(ShadowToast.getTextOfLatestToast()));

        App.click(dash, R.id.publish);
        confirm(dash);
        Screens.waitFor("published", () -> "Published".equals(m.get("status").getAsString()));
        assertTrue(m.get("isFinalized").getAsBoolean());
        Screens.waitFor("the toast", () -> "Successfully Published".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The agenda tab itself refuses an empty item: nothing is sent. */
    @Test
    public void emptyAgendaItemIsRefused() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        ((EditText) dash.findViewById(R.id.agenda_text)).setText("   ");
        dash.findViewById(R.id.agenda_button).performClick();
        App.idle();
        assertEquals("Required", ((EditText) dash.findViewById(R.id.agenda_text)).getError().toString());
        assertTrue(!m.has("meetingAgendas") || m.getAsJsonArray("meetingAgendas").size() == 0);
    }
}
