/*
 * Drives the three final entries of a meeting's options sheet (cancel, archive, delete) as a user
 * would, then checks the result in the meeting's JSON in the backend store and in the toast that
 * follows. Each test seeds one meeting through MeetingDetailTest.meeting and opens its detail. It
 * then calls option, which opens the sheet, taps the entry and confirms the alert.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetingOptionsTest {

    /** On the meeting's detail: the options menu, this entry, then "Yes". */
    static void option(Activity dash, int entry) {
        shadowOf(dash).clickMenuItem(R.id.dots);
        // The sheet is a fragment added later, so the wait needs both the fragment and its view
        // before findViewById is called on that view.
        Screens.waitFor("the meeting options", () -> App.fragment(dash, "fragment_options_meeting") != null && App.fragment(dash, "fragment_options_meeting").getView() != null);
        App.fragment(dash, "fragment_options_meeting").getView().findViewById(entry).performClick();
        // Idling lets the confirmation AlertDialog appear first, so getLatestDialog returns this
        // dialog rather than none or an older one.
        App.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    /** M5: Cancel meeting marks it cancelled. */
    @Test
    public void cancelMeeting() {
        JsonObject m = MeetingDetailTest.meeting("Sprint review");
        Activity dash = MeetingDetailTest.openMeeting("Sprint review");
        option(dash, R.id.cancel_rel);
        // The wait reads m, the object meeting returned, so it passes only once the status change
        // shows on that same object.
        Screens.waitFor("cancelled", () -> "Cancelled".equals(m.get("status").getAsString()));
        assertTrue(m.get("isCancelled").getAsBoolean());
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Successfully Cancelled"));
    }

    /** M5: Archive moves the meeting to the archive. */
    @Test
    public void archiveMeeting() {
        JsonObject m = MeetingDetailTest.meeting("Sprint review");
        Activity dash = MeetingDetailTest.openMeeting("Sprint review");
        option(dash, R.id.archieve_rel);
        // isArchive may be absent before archiving, and get would then return null, so has is
        // checked before getAsBoolean.
        Screens.waitFor("archived", () -> m.has("isArchive") && m.get("isArchive").getAsBoolean());
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Successfully Archived"));
    }

    /** M5: Delete removes the meeting. */
    @Test
    public void deleteMeeting() {
        JsonObject m = MeetingDetailTest.meeting("Sprint review");
        Activity dash = MeetingDetailTest.openMeeting("Sprint review");
        option(dash, R.id.delete_rel);
        // Deletion counts as done once the store returns nothing for the meeting's id. The
        // assertNull below repeats the check after the toast wait has run the looper further.
        Screens.waitFor("deleted", () -> App.backend().store.get("meetings", m.get("meetingId").getAsString()) == null);
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Successfully Deleted"));
        assertNull(App.backend().store.get("meetings", m.get("meetingId").getAsString()));
    }
}
