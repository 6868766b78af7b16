/*
 * These Robolectric tests cover the new-meeting sheet, which is opened from the meeting list's add
 * button. They fill in its fields, choose attendees or a task through its pickers, and tap add.
 * Each result is then checked in the backend store's "meetings" list and in the toast that is
 * shown. The first test checks stored attendees, location, duration and workspace. The second
 * shows that a meeting with no name is refused and nothing is stored. The third shows that the
 * picked task's id is stored with the meeting.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateMeetingTest {

    /**
     * Needs the fragment tagged "recentMeetingList" to be showing; it taps its add button and
     * returns the sheet tagged "addMeeting" once the sheet has a view.
     */
    private static AddMeeting_New openSheet(AppCompatActivity a) {
        App.fragment(a, "recentMeetingList").getView().findViewById(R.id.fab).performClick();
        Screens.waitFor("the new-meeting sheet", () -> App.fragment(a, "addMeeting") != null && App.fragment(a, "addMeeting").getView() != null);
        return (AddMeeting_New) App.fragment(a, "addMeeting");
    }

    /** M2: a meeting named in the sheet, with two members picked from the attendee row, is stored for the workspace and the meeting list reloads with it. */
    @Test
    public void newMeetingIsStoredAndListed() {
        App.seed();
        Store s = App.backend().store;
        // Dan is a member who is never picked, so the stored attendee set must hold only Bob and
        // Cara.
        Store.User bob = App.member("Bob", "Baker"), cara = App.member("Cara", "Baker");
        App.member("Dan", "Baker");
        AppCompatActivity a = (AppCompatActivity) Screens.open("Meetings");
        AddMeeting_New sheet = openSheet(a);
        sheet.getView().findViewById(R.id.TextViewAddAttendees).performClick();
        Screens.waitFor("the attendee picker", () -> App.fragment(a, "dialog") != null && App.fragment(a, "dialog").getView() != null);
        android.view.View pick = App.fragment(a, "dialog").getView();
        androidx.recyclerview.widget.RecyclerView rv = pick.findViewById(R.id.RecyclerViewDiualogMultChoice);
        // The picker must list all four entries before any search.
        Screens.waitFor("the members", () -> rv.getAdapter().getItemCount() == 4);
        // Each name is typed into the search box until one row is left. The list is laid out at
        // 1080x2000 so that row is bound, and the checkbox next to "<name> Baker" is ticked.
        for (String name : new String[]{"Bob", "Cara"}) {   // each found through the picker's search box
            ((EditText) pick.findViewById(R.id.EditTextMultiChoiceDialogSearch)).setText(name);
            Screens.waitFor(name, () -> rv.getAdapter().getItemCount() == 1);
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 2000);
            ((android.view.View) Screens.findText(rv, name + " Baker").getParent()).findViewById(R.id.CheckBoxMultiChoice).performClick();
        }
        pick.findViewById(R.id.ButtonMultiChoiceDialogSave).performClick();
        App.idle();
        // Saving the picker puts the two chosen members into the sheet's attendee list.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) sheet.getView().findViewById(R.id.images_list_recycle)).getAdapter().getItemCount());
        ((EditText) sheet.getView().findViewById(R.id.meeting_name)).setText("Kick-off");
        ((EditText) sheet.getView().findViewById(R.id.meeting_location)).setText("Room 4");
        sheet.getView().findViewById(R.id.add_meeting).performClick();
        Screens.waitFor("the meeting in the list", () -> App.texts(a).contains("Kick-off"));
        // get() throws if no stored meeting has this display name, which fails the test.
        JsonObject m = s.all("meetings").stream().filter(x -> "Kick-off".equals(x.get("meetingDisplayName").getAsString())).findFirst().get();
        assertEquals("Room 4", m.get("location").getAsString());
        // The test never sets a duration, so 30 is the value the sheet sends without it.
        assertEquals(30, m.get("durationMins").getAsInt());
        // The meeting is stored under the signed-in user's active workspace.
        assertEquals(s.userByName(App.EMAIL).activeWorkspaceId, m.get("workSpaceId").getAsString());
        assertEquals("Meeting added", ShadowToast.getTextOfLatestToast());
        // Compared as sets, so the order of attendeeList doesn't matter.
        assertEquals(java.util.Set.of(bob.id, cara.id), new java.util.HashSet<>(m.get("attendeeList").getAsJsonArray().asList().stream().map(x -> x.getAsString()).toList()));
    }

    /** The sheet itself refuses a meeting without a name: nothing is sent. */
    @Test
    public void meetingWithoutNameIsRefused() {
        AppCompatActivity a = (AppCompatActivity) Screens.open("Meetings");
        int before = App.backend().store.all("meetings").size();
        AddMeeting_New sheet = openSheet(a);
        sheet.getView().findViewById(R.id.add_meeting).performClick();
        Screens.waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The expected toast text includes the literal double quotes.
        assertEquals("\"Please enter meeting name\"", ShadowToast.getTextOfLatestToast());
        assertEquals(before, App.backend().store.all("meetings").size());
    }

    /** M2: Select Task in the sheet lists the workspace's tasks; the picked one is linked to the new meeting. */
    @Test
    public void newMeetingLinksThePickedTask() {
        App.seed();
        Store s = App.backend().store;
        // Two tasks are stored, so the picker must list exactly 2 rows before the pick.
        TaskDetailFlow.putTask("Write specs");
        JsonObject build = TaskDetailFlow.putTask("Build release");
        AppCompatActivity a = (AppCompatActivity) Screens.open("Meetings");
        AddMeeting_New sheet = openSheet(a);
        sheet.getView().findViewById(R.id.select_taskname).performClick();
        App.idle();
        androidx.fragment.app.DialogFragment pick = (androidx.fragment.app.DialogFragment) App.fragment(a, "tasks_dialogue");
        androidx.recyclerview.widget.RecyclerView rv = pick.requireView().findViewById(R.id.userTasks);
        Screens.waitFor("the tasks", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        // With a 4000-pixel height, both task rows get bound views that can be searched by text.
        rv.layout(0, 0, 1080, 4000);
        // The text view itself may not take clicks, so the loop below climbs to its first parent
        // that has a click listener.
        android.view.View t = Screens.findText(rv, "Build release");
        while (!t.hasOnClickListeners()) t = (android.view.View) t.getParent();
        t.performClick();
        App.idle();
        // The sheet shows the picked task's name before the meeting is added.
        assertEquals("Build release", ((android.widget.TextView) sheet.getView().findViewById(R.id.selectedtask_name)).getText().toString());
        ((EditText) sheet.getView().findViewById(R.id.meeting_name)).setText("Release review");
        sheet.getView().findViewById(R.id.add_meeting).performClick();
        Screens.waitFor("the meeting in the list", () -> App.texts(a).contains("Release review"));
        JsonObject m = s.all("meetings").stream().filter(x -> "Release review".equals(x.get("meetingDisplayName").getAsString())).findFirst().get();
        // The stored meeting carries the taskId of "Build release", not the other task's.
        assertEquals(build.get("taskId").getAsString(), m.get("taskId").getAsString());
    }
}
