/*
 * Tests the minutes of a published meeting: that its four item lists show, that they can be
 * e-mailed and downloaded, and that sending still works after the activity is recreated or the
 * process is restored. openMinutes seeds a published, finalized meeting with agenda, discussion,
 * follow-up and decision items. It opens Meetings, taps the meeting, and waits for a
 * MinutesOfMeetingFragment that has a view. Because it returns the minutes' view, it hands the
 * dashboard back through a one-element array. emailDialog empties the mails kind first, so each
 * test can expect exactly the mails its own send produced.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.EmailMinutesOfMeetingsDialogue;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.MinutesOfMeetingFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MinutesTest {

    static JsonArray items(JsonObject m, String... texts) {
        JsonArray a = new JsonArray();
        for (String t : texts) {
            JsonObject x = new JsonObject();
            // Each item gets a fresh store id and the meeting's id, both dates are set to the
            // store's current time, and its assignee list is empty.
            x.addProperty("id", App.backend().store.newId());
            x.addProperty("meetingId", m.get("meetingId").getAsString());
            x.addProperty("description", t);
            x.addProperty("updatedDate", com.norrodor.backend.Store.now());
            x.addProperty("dueDate", com.norrodor.backend.Store.now());
            x.add("assigneeList", new JsonArray());
            a.add(x);
        }
        return a;
    }

    /** A published meeting with its minutes; tapping it opens the minutes of meeting. */
    static View openMinutes(Activity[] dash) {
        JsonObject m = MeetingDetailTest.meeting("Sprint review");
        // These fields are set before Screens.open, so the meeting list loads the meeting already
        // published and carrying its items.
        m.addProperty("status", "Published");
        m.addProperty("isSubmitted", true);
        m.addProperty("isFinalized", true);
        m.add("meetingAgendas", items(m, "Demo of the board", "Budget"));
        m.add("discussionPoints", items(m, "Velocity dropped"));
        m.add("followUpActions", items(m, "Book the room"));
        m.add("decisions", items(m, "Ship on Friday"));
        Activity a = Screens.open("Meetings");
        dash[0] = a;
        // The wait searches the whole decor view because the list fills only after the module
        // opens.
        Screens.waitFor("the meeting", () -> Screens.findText(a.getWindow().getDecorView(), "Sprint review") != null);
        Screens.tapText(a, "Sprint review");
        Screens.waitFor("the minutes", () -> minutes(a) != null);
        return minutes(a).getView();
    }

    /** The number of items the list of the minutes holds. */
    static int count(View v, int list) {
        RecyclerView r = v.findViewById(list);
        // -1 stands for a list with no adapter yet, so a wait for a count such as 2 keeps polling
        // instead of throwing on null.
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    static MinutesOfMeetingFragment minutes(Activity dash) {
        // Only a minutes fragment with a view is returned. One without a view is skipped because
        // callers go straight on to its view.
        for (Fragment f : ((FragmentActivity) dash).getSupportFragmentManager().getFragments())
            if (f instanceof MinutesOfMeetingFragment && f.getView() != null) return (MinutesOfMeetingFragment) f;
        return null;
    }

    /** Clears the stand-in's sent mails, taps e-mail on the minutes and returns the e-mail dialog's view. */
    static View emailDialog(Activity[] dash, View minutes) {
        // Emptying mails here lets each send be checked as the first and only mail.
        App.backend().store.kind("mails").clear();
        minutes.findViewById(R.id.email).performClick();
        Screens.waitFor("the e-mail dialog", () -> App.fragment(dash[0], "NoticeDialogFragment") != null && App.fragment(dash[0], "NoticeDialogFragment").getView() != null);
        return App.fragment(dash[0], "NoticeDialogFragment").getView();
    }

    /** M4: the minutes show the agenda, discussion, follow-up and decision; e-mail sends them to two addresses. */
    @Test
    public void minutesAreShownAndEmailed() {
        Activity[] dash = new Activity[1];
        View v = openMinutes(dash);
        Screens.waitFor("the minutes' agenda", () -> count(v, R.id.recyclerview_agenda) == 2);
        assertEquals(1, count(v, R.id.recyclerview_discussion));
        assertEquals(1, count(v, R.id.recyclerview_followup));
        assertEquals(1, count(v, R.id.recyclerview_decision));
        for (String item : new String[]{"Demo of the board", "Budget", "Velocity dropped", "Book the room", "Ship on Friday"})
            Screens.waitFor(item + " listed", () -> Screens.findText(v, item) != null);

        Store s = App.backend().store;
        View d = emailDialog(dash, v);
        EditText to = d.findViewById(R.id.enter_email);
        // The two addresses go in as two separate setText calls, each ending in a comma. The mail
        // must still reach both, so the field is expected to keep each comma-ended address as a
        // recipient as it is typed.
        to.setText("anna@example.com,");
        to.setText("ben@example.com,");
        d.findViewById(R.id.yes_submit).performClick();
        Screens.waitFor("the mail", () -> s.all("mails").size() == 1);
        assertEquals("[\"anna@example.com\",\"ben@example.com\"]", s.all("mails").get(0).get("to").toString());
        Screens.waitFor("the toast", () -> "Successfully Sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog refuses to send without an address. */
    @Test
    public void emailWithoutAddressIsRefused() {
        Activity[] dash = new Activity[1];
        View v = openMinutes(dash);
        Store s = App.backend().store;
        // Submitting with no address must only show the toast. The test idles once rather than
        // waiting, and asserts no mail was stored.
        emailDialog(dash, v).findViewById(R.id.yes_submit).performClick();
        App.idle();
        assertEquals("Enter Atleast 1 email", ShadowToast.getTextOfLatestToast());
        assertEquals(0, s.all("mails").size());
    }

    /** M4: addresses typed or pasted as one comma list each become a recipient. */
    @Test
    public void commaListOfAddressesIsSplit() {
        Activity[] dash = new Activity[1];
        View v = openMinutes(dash);
        Store s = App.backend().store;
        View d = emailDialog(dash, v);
        ((EditText) d.findViewById(R.id.enter_email)).setText("anna@example.com,ben@example.com,");
        d.findViewById(R.id.yes_submit).performClick();
        Screens.waitFor("the mail", () -> s.all("mails").size() == 1);
        assertEquals("[\"anna@example.com\",\"ben@example.com\"]", s.all("mails").get(0).get("to").toString());
    }

    /** The system ends the app's process while the e-mail dialog is open, then brings it back: send still mails the minutes. */
    @Test
    public void emailDialogRestoredAfterProcessEndStillSends() throws Exception {
        Activity[] dash = new Activity[1];
        emailDialog(dash, openMinutes(dash));
        android.os.Bundle state = new android.os.Bundle();
        // Saves the dashboard's state into the Bundle, as the system does before ending the
        // process.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dash[0], state);
        // Setting the static Meetingsdata of both classes to null matches a fresh process, where
        // static fields start empty, so the restored dialog cannot rely on them.
        for (Class<?> screen : new Class<?>[]{EmailMinutesOfMeetingsDialogue.class, MinutesOfMeetingFragment.class}) {   // the ended process's static fields
            java.lang.reflect.Field f = screen.getDeclaredField("Meetingsdata");
            f.setAccessible(true);
            f.set(null, null);
        }
        // A new activity of the same class and intent is built from the saved Bundle, and the
        // dialog is then looked up again under its tag.
        Activity again = org.robolectric.Robolectric.buildActivity(dash[0].getClass(), dash[0].getIntent()).setup(state).get();
        App.settle();
        View d = App.fragment(again, "NoticeDialogFragment").getView();
        ((EditText) d.findViewById(R.id.enter_email)).setText("anna@example.com,");
        d.findViewById(R.id.yes_submit).performClick();
        Store s = App.backend().store;
        Screens.waitFor("the mail", () -> s.all("mails").size() == 1);
        // The mail must carry the seeded meeting's id, showing the restored dialog still knew
        // which meeting's minutes to send.
        assertEquals(s.all("meetings").get(0).get("meetingId").getAsString(), s.all("mails").get(0).get("meetingId").getAsString());
    }

    /** The dashboard recreated (the screen turned) while the minutes are mailed: the answer still shows. */
    @Test
    public void emailAnsweredAfterTheScreenIsRecreated() {
        Activity[] dash = new Activity[1];
        View d = emailDialog(dash, openMinutes(dash));
        ((EditText) d.findViewById(R.id.enter_email)).setText("anna@example.com");
        d.findViewById(R.id.yes_submit).performClick();
        // Recreating right after submit means the reply arrives after the old activity is
        // replaced, and the toast must still show.
        dash[0].recreate();
        Screens.waitFor("the mail", () -> App.backend().store.all("mails").size() == 1);
        App.settle();
        assertEquals("Successfully Sent", ShadowToast.getTextOfLatestToast());
    }

    /** M4: download saves the minutes sheet the backend exports into the app's download folder. */
    @Test
    public void minutesAreDownloaded() throws Exception {
        Activity[] dash = new Activity[1];
        View v = openMinutes(dash);
        Screens.waitFor("the minutes' agenda", () -> count(v, R.id.recyclerview_agenda) == 2);
        v.findViewById(R.id.download).performClick();
        // The expected toast text starts with a space.
        Screens.waitFor("the toast", () -> " A new file is downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        String id = App.backend().store.all("meetings").get(0).get("meetingId").getAsString();
        // The sheet is looked for under the app's external Downloads folder, named after the
        // meeting id with .xls.
        java.io.File f = new java.io.File(dash[0].getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), id + ".xls");
        String sheet = new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        // The sheet is read as UTF-8 tab-separated lines, each a label and a text, with the
        // meeting's name first.
        org.junit.Assert.assertTrue(sheet, sheet.startsWith("Meeting\tSprint review\n"));
        org.junit.Assert.assertTrue(sheet, sheet.contains("Agenda\tBudget\n") && sheet.contains("Decision\tShip on Friday\n"));
    }
}
