/*
 * Drives the meeting detail screen under Robolectric. Each test seeds the backend store with one
 * meeting and opens it from the Meetings list. It then acts on the views and polls both the stored
 * meeting JSON and the screen until they reflect the action. meeting() has to run before
 * openMeeting(), because it seeds the store and clears other meetings; the object it returns is
 * the record the tests read to see what the app saved. The detail fragment is looked up again at
 * each step, and the helpers wrap the repeated tap-and-wait steps.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDetailFlow;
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
        // Screens.open returns the activity that hosts both the list and, after the tap, the
        // detail fragment, so every later lookup in a test goes through this one activity.
        Activity dash = Screens.open("Meetings");
        // Polls the whole window's view tree until some view shows the name, since the list may
        // not be filled yet.
        Screens.waitFor("the meeting " + name, () -> Screens.findText(dash.getWindow().getDecorView(), name) != null);
        Screens.tapText(dash, name);
        // The detail counts as open only when its fragment has a view and the agenda tab's add
        // button can be found, which add() relies on.
        Screens.waitFor("the meeting detail", () -> detail(dash) != null && dash.findViewById(R.id.agenda_button) != null);
        return dash;
    }

    /**
     * Searches only the activity's top-level support fragments and skips a detail fragment whose
     * view is not created yet. Null means no detail is showing, which the waits treat as not ready
     * yet. Callers look it up again at each step instead of keeping the result.
     */
    static MeetingDetailsTabsFragment detail(Activity dash) {
        for (Fragment f : ((FragmentActivity) dash).getSupportFragmentManager().getFragments())
            if (f instanceof MeetingDetailsTabsFragment && f.getView() != null) return (MeetingDetailsTabsFragment) f;
        return null;
    }

    /**
     * Seeds the store, removes every other meeting so the list shows just this one, and makes the
     * signed-in user its only attendee. With the list cleared, MeetingListTest.meeting gives this
     * meeting uniqueId "1" and position 0.
     */
    static JsonObject meeting(String name) {
        App.seed();
        Store s = App.backend().store;
        s.kind("meetings").clear();
        JsonObject m = MeetingListTest.meeting(s, name, "Upcoming", "12/01/2099 10:00:00 AM");
        JsonArray attendees = new JsonArray();
        attendees.add(s.userByName(App.EMAIL).id);
        // JsonObject.add replaces the empty attendeeList that MeetingListTest.meeting set.
        m.add("attendeeList", attendees);
        return m;
    }

    /** Types the text into the field and taps the tab's add button; waits for the item in the store. */
    static void add(Activity dash, JsonObject m, int field, int button, String kind, String text) {
        ((EditText) detail(dash).getView().findViewById(field)).setText(text);
        detail(dash).getView().findViewById(button).performClick();
        // This is a substring test on the kind's serialized JSON, so it passes once any stored
        // item of that kind contains the text. It does not count items, which is why the tests
        // assert sizes themselves.
        Screens.waitFor(kind + " stored", () -> m.has(kind) && m.get(kind).toString().contains(text));
    }

    /** The confirmation's "yes". */
    static void confirm(Activity dash) {
        // Waits until the dialog tagged NoticeDialogFragment has a view before tapping its yes
        // button, then idles the app so the answer's effects land.
        Screens.waitFor("the confirmation", () -> App.fragment(dash, "NoticeDialogFragment") != null && App.fragment(dash, "NoticeDialogFragment").getView() != null);
        App.fragment(dash, "NoticeDialogFragment").getView().findViewById(R.id.yes_submit).performClick();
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
        View d = detail(dash).getView();
        ViewPager pager = d.findViewById(R.id.pager_meetingdetail);
        // The two arrays are parallel and in pager order: index i gives the tab title, its item,
        // and page i of the pager.
        String[] tabs = {"AGENDA", "DISCUSSION", "FOLLOW UP", "DECISION"}, items = {"Demo of the board", "Velocity dropped", "Book the room", "Ship on Friday"};
        for (int i = 0; i < 4; i++) {   // each item listed on its tab's page, once the tab is tapped
            String item = items[i];
            // Copies i into a local that the lambda can capture, since the loop variable keeps
            // changing.
            int page = i;
            ((View) Screens.findText(d, tabs[i]).getParent()).performClick();
            Screens.waitFor(item + " listed", () -> pager.getCurrentItem() == page && Screens.findText(d, item) != null);
        }

        // Submit for review asks for confirmation before the stored status turns to InReview.
        App.click(dash, R.id.submit_for_review);
        confirm(dash);
        Screens.waitFor("in review", () -> "InReview".equals(m.get("status").getAsString()));
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Successfully Submitted"));

        // Publishing also goes through the confirmation; afterwards the meeting is Published and
        // isFinalized is true.
        App.click(dash, R.id.publish);
        confirm(dash);
        Screens.waitFor("published", () -> "Published".equals(m.get("status").getAsString()));
        assertTrue(m.get("isFinalized").getAsBoolean());
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Successfully Published"));
        // the minutes that publishing opens list every item of the meeting
        Screens.waitFor("the minutes", () -> MinutesTest.minutes(dash) != null);
        View v = MinutesTest.minutes(dash).getView();
        // Only the agenda list is waited on, since the minutes may still be loading. Once it has
        // its row, the other three lists are checked directly for one row each.
        Screens.waitFor("the minutes' agenda", () -> MinutesTest.count(v, R.id.recyclerview_agenda) == 1);
        for (int list : new int[]{R.id.recyclerview_discussion, R.id.recyclerview_followup, R.id.recyclerview_decision})
            assertEquals(1, MinutesTest.count(v, list));
    }

    /** M3: a later save of the meeting's own fields (here its location) stores none of the added items again. */
    @Test
    public void detailSaveAddsNoItemAgain() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        // Each entry pairs a tab's text field with its add button, in the same order as kinds.
        int[][] tabs = {{R.id.agenda_text, R.id.agenda_button}, {R.id.discussion_text, R.id.discussion_button}, {R.id.followup_text, R.id.followup_button}, {R.id.decision_text, R.id.decision_button}};
        String[] kinds = {"meetingAgendas", "discussionPoints", "followUpActions", "decisions"};
        for (int i = 0; i < 4; i++) {
            add(dash, m, tabs[i][0], tabs[i][1], kinds[i], "Item " + i);
            // The location differs each round, Room 0 to Room 3, so the wait below can't be met by
            // the previous round's stored value.
            String place = "Room " + i;
            EditText location = detail(dash).getView().findViewById(R.id.location);
            location.setText(place);
            // Done on the location field is what makes the screen save the meeting's own fields;
            // the wait confirms that the save reached the store.
            location.onEditorAction(EditorInfo.IME_ACTION_DONE);
            Screens.waitFor("the stored location", () -> m.has("location") && place.equals(m.get("location").getAsString()));
        }
        // The kind is the assertion message, so a failure names the list that no longer holds
        // exactly one item.
        for (String kind : kinds) assertEquals(kind, 1, m.getAsJsonArray(kind).size());
    }

    /** The dashboard recreated (the screen turned) while an agenda item is sent: its answer still shows. */
    @Test
    public void agendaAnsweredAfterTheScreenIsRecreated() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        ((EditText) detail(dash).getView().findViewById(R.id.agenda_text)).setText("Demo of the board");
        // No idling happens between the tap and recreate(), so the activity is torn down right
        // after the add is sent.
        detail(dash).getView().findViewById(R.id.agenda_button).performClick();
        dash.recreate();
        Screens.waitFor("the agenda item stored", () -> m.has("meetingAgendas") && m.get("meetingAgendas").toString().contains("Demo of the board"));
        // Settles the app so the answer's toast is shown before the latest toast is read.
        App.settle();
        assertEquals("Data Successfully Updated", ShadowToast.getTextOfLatestToast());
    }

    /** The row of this text in the list, once laid out: the row's own view (child of the list). */
    static View row(RecyclerView rv, String text) {
        // Measuring at 1080 wide and up to 4000 high, then laying out on each poll, makes the
        // RecyclerView bind its rows; without it no row can be found. The climb afterwards returns
        // the list's direct child rather than the inner text view.
        Screens.waitFor(text + " listed", () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, 4000);
            return Screens.findText(rv, text) != null;
        });
        View v = Screens.findText(rv, text);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** M3: an agenda item is edited in its row (Done), a decision is removed with its row's cross; the stored meeting follows. */
    @Test
    public void itemsAreEditedAndRemoved() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        add(dash, m, R.id.agenda_text, R.id.agenda_button, "meetingAgendas", "Demo of the board");
        add(dash, m, R.id.decision_text, R.id.decision_button, "decisions", "Ship on Friday");
        View d = detail(dash).getView();
        // The row has its own agenda_text field. It is looked up within the row, so the tab's
        // input field with the same id is not taken.
        EditText agenda = row(d.findViewById(R.id.recyclerview_agenda), "Demo of the board").findViewById(R.id.agenda_text);
        agenda.setText("Demo of the new board");
        agenda.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The first stored agenda item's description changes, which shows that the edit updated
        // the existing item rather than adding one.
        Screens.waitFor("the agenda item edited", () -> m.getAsJsonArray("meetingAgendas").get(0).getAsJsonObject().get("description").getAsString().equals("Demo of the new board"));
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Data Successfully Updated"));

        ((View) Screens.findText(d, "DECISION").getParent()).performClick();
        RecyclerView decisions = d.findViewById(R.id.recyclerview_decision);
        View decision = row(decisions, "Ship on Friday");
        // The row's text field is focused and the app idled before the cross is tapped, as in use.
        decision.findViewById(R.id.discussion_text).requestFocus();
        App.idle();
        decision.findViewById(R.id.reorder_holder_discussion).performClick();
        // Both the store and the adapter are waited on: the decision has to leave the stored array
        // and its row has to leave the list.
        Screens.waitFor("the decision removed", () -> m.getAsJsonArray("decisions").size() == 0);
        Screens.waitFor("its row gone", () -> decisions.getAdapter().getItemCount() == 0);
        // Removing the decision leaves the agenda item in place.
        assertEquals(1, m.getAsJsonArray("meetingAgendas").size());
    }

    /** M3: a follow-up added after one given an assignee is stored with none, as the tab shows "Add User". */
    @Test
    public void nextFollowUpKeepsNoEarlierAssignee() {
        JsonObject m = meeting("Sprint review");
        // me is the signed-in user's id, which meeting() put in the attendee list.
        String me = m.getAsJsonArray("attendeeList").get(0).getAsString();
        Activity dash = openMeeting("Sprint review");
        detail(dash).getView().findViewById(R.id.add_assignee).performClick();
        // The picker is a child fragment of the detail with this tag. The Supplier looks it up
        // again on each call, since it is absent until the tap above takes effect.
        java.util.function.Supplier<Fragment> picker = () -> detail(dash).getChildFragmentManager().findFragmentByTag("fragment_add_assignee_followup");
        Screens.waitFor("the assignee picker", () -> picker.get() != null && picker.get().getView() != null);
        // Picking Demo User assigns the first follow-up to me, as the assertion on its
        // assigneeList below checks.
        tapRow(picker.get().getView().findViewById(R.id.recyclerview_assignees), "Demo User");
        add(dash, m, R.id.followup_text, R.id.followup_button, "followUpActions", "Book the room");
        TextView assignee = detail(dash).getView().findViewById(R.id.add_assignee);
        // The label going back to Add User shows that the picked assignee was cleared after the
        // first add.
        Screens.waitFor("the assignee reset", () -> "Add User".equals(assignee.getText().toString()));
        add(dash, m, R.id.followup_text, R.id.followup_button, "followUpActions", "Order lunch");
        JsonArray actions = m.getAsJsonArray("followUpActions");
        // The first action keeps its assignee; the second, added after the reset, is stored with
        // an empty list.
        assertEquals("[\"" + me + "\"]", actions.get(0).getAsJsonObject().get("assigneeList").toString());
        assertEquals("[]", actions.get(1).getAsJsonObject().get("assigneeList").toString());
    }

    /** M3: an e-mail address typed in the follow-up's assignee picker and added invites that person to the team. */
    @Test
    public void followUpPickerInvitesByEmail() {
        meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        detail(dash).getView().findViewById(R.id.add_assignee).performClick();
        java.util.function.Supplier<Fragment> picker = () -> detail(dash).getChildFragmentManager().findFragmentByTag("fragment_add_assignee_followup");
        Screens.waitFor("the assignee picker", () -> picker.get() != null && picker.get().getView() != null);
        App.type(picker.get().getView(), R.id.newassignee_email, "ann@example.com");
        picker.get().getView().findViewById(R.id.add_new_user).performClick();
        // Success is read from the backend store: any team invitation whose JSON contains the
        // address.
        Screens.waitFor("the invitation", () -> App.backend().store.all("teamInvitations").toString().contains("ann@example.com"));
    }

    /** The agenda tab itself refuses an empty item: nothing is sent. */
    @Test
    public void emptyAgendaItemIsRefused() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        ((EditText) dash.findViewById(R.id.agenda_text)).setText("   ");
        dash.findViewById(R.id.agenda_button).performClick();
        App.idle();
        // The refusal shows as the field's error text Required. The store then has no agenda
        // items, whether the key is absent or its array is empty.
        assertEquals("Required", ((EditText) dash.findViewById(R.id.agenda_text)).getError().toString());
        assertTrue(!m.has("meetingAgendas") || m.getAsJsonArray("meetingAgendas").size() == 0);
    }

    /** The laid-out row of this text in the list, tapped where it listens. */
    static void tapRow(RecyclerView rv, String text) {
        // Screens.tappable picks the view within the laid-out row that receives the tap; idling
        // afterwards lets the tap take effect before the caller goes on.
        Screens.tappable(row(rv, text)).performClick();
        App.idle();
    }

    /** Taps the participants row of the detail, toggles these people in the picker and confirms. */
    static void pickAttendees(Activity dash, String... names) {
        // The participants row opens the team picker tagged fragment_add_assignee_team.
        App.click(dash, R.id.mainsecond);
        Screens.waitFor("the picker", () -> App.fragment(dash, "fragment_add_assignee_team") != null && App.fragment(dash, "fragment_add_assignee_team").getView() != null);
        View picker = App.fragment(dash, "fragment_add_assignee_team").getView();
        // Each name is tapped once, so it toggles: a name that already attends is removed, which
        // attendeesAreAddedAndRemoved relies on.
        for (String n : names) tapRow(picker.findViewById(R.id.recyclerview_assignees), n);
        picker.findViewById(R.id.add_users).performClick();
        App.idle();
    }

    /** M3: attendees are added from the detail's participants row, then one is removed; the strip follows the store. */
    @Test
    public void attendeesAreAddedAndRemoved() {
        JsonObject m = meeting("Sprint review");
        App.member("Ann", "Archer");
        Store.User bob = App.member("Bob", "Baker");
        String me = m.getAsJsonArray("attendeeList").get(0).getAsString();
        Activity dash = openMeeting("Sprint review");
        RecyclerView strip = detail(dash).getView().findViewById(R.id.images_list_recycle);

        // Ann and Bob join me: three in the store and three in the strip.
        pickAttendees(dash, "Ann Archer", "Bob Baker");
        Screens.waitFor("three attendees", () -> m.getAsJsonArray("attendeeList").size() == 3);
        Screens.waitFor("three shown", () -> strip.getAdapter().getItemCount() == 3);

        // Tapping Ann again toggles her off, leaving me and Bob in that order.
        pickAttendees(dash, "Ann Archer");
        Screens.waitFor("Ann removed", () -> m.getAsJsonArray("attendeeList").size() == 2);
        assertEquals("[\"" + me + "\",\"" + bob.id + "\"]", m.getAsJsonArray("attendeeList").toString());
        Screens.waitFor("two shown", () -> strip.getAdapter().getItemCount() == 2);
    }

    /** M3: after attendees are picked, submitting for review names the submitter, found among the meeting's attendees. */
    @Test
    public void submitterIsNamedAfterAttendeesArePicked() {
        JsonObject m = meeting("Sprint review");
        App.member("Ann", "Archer");
        Activity dash = openMeeting("Sprint review");
        pickAttendees(dash, "Ann Archer");
        Screens.waitFor("two attendees", () -> m.getAsJsonArray("attendeeList").size() == 2);
        App.settle();

        App.click(dash, R.id.submit_for_review);
        confirm(dash);
        Screens.waitFor("the toast", () -> ShadowToast.showedToast("Successfully Submitted"));
        View d = detail(dash).getView();
        // The submitter shows as Demo User, and namecharacter holds the first letter, D.
        assertEquals("Demo User", ((TextView) d.findViewById(R.id.owner_name)).getText().toString());
        assertEquals("D", ((TextView) d.findViewById(R.id.namecharacter)).getText().toString());
    }

    /** M3: the duration row opens the hours/minutes picker; the stored meeting and the row take the new duration. */
    @Test
    public void durationIsChanged() {
        JsonObject m = meeting("Sprint review");
        Activity dash = openMeeting("Sprint review");
        // timerel is the duration row. Its picker opens in a dialog tagged NoticeDialogFragment,
        // the same tag the confirmation uses.
        App.click(dash, R.id.timerel);
        Screens.waitFor("the duration picker", () -> App.fragment(dash, "NoticeDialogFragment") != null && App.fragment(dash, "NoticeDialogFragment").getView() != null);
        View sheet = App.fragment(dash, "NoticeDialogFragment").getView();
        // Hours 1 and minutes 15 replace the seeded 0 h 30 min.
        typeInPicker(sheet.findViewById(R.id.numberpicker_duration_hour), "1");
        typeInPicker(sheet.findViewById(R.id.numberpicker_duration_min), "15");
        sheet.findViewById(R.id.okay).performClick();
        Screens.waitFor("the stored duration", () -> m.get("durationHours").getAsInt() == 1 && m.get("durationMins").getAsInt() == 15);
        // Start 10:00 AM plus 1 h 15 min gives 11:15 AM.
        assertEquals("11:15 AM", m.get("endTime").getAsString());   // start + duration
        // The row shows the total in minutes: 1 × 60 + 15 = 75.
        assertEquals("75", ((TextView) detail(dash).getView().findViewById(R.id.hoursmins)).getText().toString());
    }

    /** Types the value into the number picker's own field and leaves it, as a user does. */
    static void typeInPicker(NumberPicker p, String value) {
        // Finds the EditText among the picker's direct children and keeps the last one if there
        // are several. Typing into it and pressing Done hands the value over as the keyboard
        // would. With no EditText child, input stays null and requestFocus throws.
        EditText input = null;
        for (int i = 0; i < p.getChildCount(); i++) if (p.getChildAt(i) instanceof EditText) input = (EditText) p.getChildAt(i);
        input.requestFocus();
        input.setText(value);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.idle();
    }

    /** M3: the task row of the detail lists the workspace's tasks; the picked one is linked to the meeting. */
    @Test
    public void taskIsLinked() {
        JsonObject m = meeting("Sprint review");
        // Two tasks, so the pick must choose between them; only Build release is kept, for its
        // taskId.
        TaskDetailFlow.putTask("Write specs");
        JsonObject build = TaskDetailFlow.putTask("Build release");
        Activity dash = openMeeting("Sprint review");
        App.click(dash, R.id.RelativeLayoutSelectTask);
        // The task list is the fragment tagged tasks.
        Screens.waitFor("the task list", () -> App.fragment(dash, "tasks") != null && App.fragment(dash, "tasks").getView() != null);
        tapRow(App.fragment(dash, "tasks").getView().findViewById(R.id.rv_searchproject_result), "Build release");
        // The meeting's taskId has to equal the picked task's, compared as JSON elements.
        Screens.waitFor("the linked task", () -> build.get("taskId").equals(m.get("taskId")));
        assertEquals("Build release", ((TextView) detail(dash).getView().findViewById(R.id.TextViewSelectedTaskText)).getText().toString());
    }

    /** M3: the task row's search narrows as more is typed and widens again when letters are deleted. */
    @Test
    public void taskSearchWidensWhenTextIsDeleted() {
        meeting("Sprint review");
        TaskDetailFlow.putTask("Write specs");
        TaskDetailFlow.putTask("Build release");
        Activity dash = openMeeting("Sprint review");
        App.click(dash, R.id.RelativeLayoutSelectTask);
        Screens.waitFor("the task list", () -> App.fragment(dash, "tasks") != null && App.fragment(dash, "tasks").getView() != null);
        View sheet = App.fragment(dash, "tasks").getView();
        Screens.waitFor("the tasks listed", () -> Screens.findText(sheet, "Build release") != null);
        EditText search = sheet.findViewById(R.id.search_projectlist);
        // Build x matches neither task, so Build release has to disappear.
        search.setText("Build x");
        Screens.waitFor("no hit", () -> Screens.findText(sheet, "Build release") == null);
        // Deleting back to Build must bring the row back.
        search.setText("Build");
        Screens.waitFor("the hit again", () -> Screens.findText(sheet, "Build release") != null);
    }
}
