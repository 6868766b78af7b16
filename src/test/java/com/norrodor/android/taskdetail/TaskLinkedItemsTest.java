/*
 * Robolectric tests that link meetings, issues and risks to a task in the in-process backend and
 * check how the task detail shows them. They check both the count on the linked-items chip and the
 * three pages of the linked-items sheet. One test posts the links straight to the API through
 * link(). The other creates one of each kind from the task's own quick-actions sheet through
 * create(), then compares the chip, the server's linkedItems answer and the sheet's rows. Both
 * seed the store and set every team's plan to "Business" before signing in.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.IssuesFragment;
import com.norrodor.android.ui.fragments.taskdetail.MeetingsFragment;
import com.norrodor.android.ui.fragments.taskdetail.RisksFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailLinkedItemsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T12: the meetings, issues and risks linked to a task. */
@RunWith(RobolectricTestRunner.class)
public class TaskLinkedItemsTest {

    /**
     * Posts one linked item of the given kind for taskId. A meeting carries the task as a plain
     * "taskid" property. An issue or a risk carries it in the "linkedTasks" array, which is built
     * for every kind but only sent for those two.
     */
    private static void link(String kind, String title, String taskId) {
        JsonObject body = new JsonObject();
        JsonArray tasks = new JsonArray();
        tasks.add(taskId);
        if (kind.equals("meeting")) {
            body.addProperty("meetingDisplayName", title);
            // A start date far ahead; the Review row later expects its day and month shown as "01"
            // and "Jan".
            body.addProperty("startDate", "01/01/2099 10:00:00 AM");
            body.addProperty("taskid", taskId);
            TaskDetailFlow.call("POST", "api/meeting/CreateMeeting", body);
        } else {
            body.addProperty("title", title);
            body.add("linkedTasks", tasks);
            // Any kind other than "meeting" or "issue" goes to SaveRisk, so "risk" lands there.
            TaskDetailFlow.call("POST", kind.equals("issue") ? "api/IssueRisk/SaveIssue" : "api/IssueRisk/SaveRisk", body);
        }
    }

    /**
     * Counts the adapter items of the RecyclerView with this id in the page's view. The page's
     * view must already exist, which is why callers first wait for "pages shown".
     */
    private static int rows(Fragment page, int id) {
        return ((RecyclerView) page.getView().findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void linkedMeetingsIssuesAndRisks() {
        App.seed();
        // Every seeded team is given the "Business" plan before the dashboard is opened.
        App.backend().store.teams.values().forEach(t -> t.plan = "Business");
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Launch the website");
        JsonObject other = TaskDetailFlow.putTask("Something else");
        String id = task.get("taskId").getAsString();
        link("meeting", "Kick-off", id);
        link("meeting", "Review", id);
        // This meeting belongs to the other task and must not be counted: 2 meetings + 2 issues +
        // 1 risk makes the expected chip value of 5.
        link("meeting", "Unrelated meeting", other.get("taskId").getAsString());
        link("issue", "Broken link", id);
        link("issue", "Slow page", id);
        link("risk", "Server outage", id);

        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        TextView chip = details.getView().findViewById(R.id.ChipTaskLinkedItems);
        // The count arrives after the detail opens, so the chip text is polled rather than read
        // once.
        App.waitFor("linked items counted", () -> "5".equals(chip.getText().toString()));

        chip.performClick();
        TaskDetailLinkedItemsFragment sheet = TaskDetailFlow.shown(details.getParentFragmentManager(), "taskDetailLinkedItemsFragment");
        // Three pages: meetings, issues and risks.
        assertEquals(3, sheet.getAdapter().getCount());
        MeetingsFragment meetings = TaskDetailFlow.child(sheet, MeetingsFragment.class);
        IssuesFragment issues = TaskDetailFlow.child(sheet, IssuesFragment.class);
        RisksFragment risks = TaskDetailFlow.child(sheet, RisksFragment.class);
        // The child pages' views are created after the sheet appears, so every lookup below waits
        // until all three exist.
        App.waitFor("pages shown", () -> meetings.getView() != null && issues.getView() != null && risks.getView() != null);

        assertEquals(2, rows(meetings, R.id.recyclerview_meetinglist));
        assertEquals("2 Upcoming Meeting(s)", ((TextView) meetings.getView().findViewById(R.id.TextViewCount)).getText().toString());
        android.view.View review = TaskDetailFlow.row(meetings.getView().findViewById(R.id.recyclerview_meetinglist), "Review");
        // Day and month are read from two separate views and joined with a space; startDate
        // 01/01/2099 gives "01 Jan".
        assertEquals("01 Jan", ((TextView) review.findViewById(R.id.TextViewMeetingDate)).getText() + " " + ((TextView) review.findViewById(R.id.TextViewMeetingMonth)).getText());
        assertEquals(2, rows(issues, R.id.recyclerview_issues));
        assertEquals("2 Open Issue(s)", ((TextView) issues.getView().findViewById(R.id.TextViewCount)).getText().toString());
        assertNotNull(TaskDetailFlow.row(issues.getView().findViewById(R.id.recyclerview_issues), "Slow page"));
        // The risks page reuses the issues list id, recyclerview_issues.
        assertEquals(1, rows(risks, R.id.recyclerview_issues));
        assertNotNull(TaskDetailFlow.row(risks.getView().findViewById(R.id.recyclerview_issues), "Server outage"));
    }

    /** fabTask, this entry of the quick-actions sheet, then the title typed into the create sheet it opens (under this tag) and sent. */
    private static void create(TaskDetailFragment details, String entry, String tag, int name, int send, String title) {
        // Each shown() looks up a fragment by tag in the detail's parent manager. The
        // quick-actions sheet must be showing before its entry is tapped, and the create sheet
        // before its name field is filled. The issue and risk sheets share the issuename field but
        // have different send buttons.
        details.getView().findViewById(R.id.fabTask).performClick();
        Fragment quick = TaskDetailFlow.shown(details.getParentFragmentManager(), "quickActionsTaskDetailFragment");
        TaskDetailFlow.clickInRow(quick.getView().findViewById(R.id.RecyclerViewDashboardQuickActionsMenu), entry, R.id.LinearLayoutItemMain);
        Fragment sheet = TaskDetailFlow.shown(details.getParentFragmentManager(), tag);
        ((TextView) sheet.getView().findViewById(name)).setText(title);
        sheet.getView().findViewById(send).performClick();
    }

    @Test
    public void meetingIssueAndRiskCreatedFromTheTask() {
        App.seed();
        App.backend().store.teams.values().forEach(t -> t.plan = "Business");
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Plan the launch party");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        TextView chip = details.getView().findViewById(R.id.ChipTaskLinkedItems);
        // A new task starts with no linked items.
        assertEquals("0", chip.getText().toString());
        create(details, "New Meeting", "addmeeting", R.id.meeting_name, R.id.add_meeting, "Venue visit");
        // Each creation is awaited before the next, so the chip climbs 1, 2, 3 across the three
        // kinds.
        App.waitFor("meeting counted", () -> "1".equals(chip.getText().toString()));
        create(details, "New Issue", "CreateIssue", R.id.issuename, R.id.create_issue, "No caterer yet");
        App.waitFor("issue counted", () -> "2".equals(chip.getText().toString()));
        create(details, "New Risk", "createRisk", R.id.issuename, R.id.create_risk, "Rain");
        App.waitFor("risk counted", () -> "3".equals(chip.getText().toString()));
        // Reads the backend's linkedItems answer for the task; its "entity" object holds one array
        // per kind.
        JsonObject stored = TaskDetailFlow.call("GET", "api/tasks/linkedItems?taskId=" + task.get("taskId").getAsString(), null).getAsJsonObject("entity");
        // The kind name is the assertion message, so a failure says which array had the wrong
        // size.
        for (String kind : new String[]{"meetings", "issues", "risks"}) assertEquals(kind, 1, stored.getAsJsonArray(kind).size());

        chip.performClick();
        TaskDetailLinkedItemsFragment linked = TaskDetailFlow.shown(details.getParentFragmentManager(), "taskDetailLinkedItemsFragment");
        MeetingsFragment meetings = TaskDetailFlow.child(linked, MeetingsFragment.class);
        IssuesFragment issues = TaskDetailFlow.child(linked, IssuesFragment.class);
        RisksFragment risks = TaskDetailFlow.child(linked, RisksFragment.class);
        App.waitFor("pages shown", () -> meetings.getView() != null && issues.getView() != null && risks.getView() != null);
        assertNotNull(TaskDetailFlow.row(meetings.getView().findViewById(R.id.recyclerview_meetinglist), "Venue visit"));
        assertNotNull(TaskDetailFlow.row(issues.getView().findViewById(R.id.recyclerview_issues), "No caterer yet"));
        assertNotNull(TaskDetailFlow.row(risks.getView().findViewById(R.id.recyclerview_issues), "Rain"));
    }
}
