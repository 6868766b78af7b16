/*
 * Robolectric tests that sign the seed user in, create a task in the backend, open its detail, and
 * edit one field at a time through the app's own sheets. After each edit the test polls the
 * backend's stored task until the change lands, then checks the labels on screen. Title, status,
 * priority, description, assignees and project are covered, along with the case where a task with
 * logged time refuses to move to another project. Some tests set up the backend directly first,
 * for example by adding members, putting teams on a paid plan, or posting projects over HTTP.
 */
package com.norrodor.android.taskdetail;

import static com.norrodor.android.taskdetail.TaskDetailFlow.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** T5: view a task's detail and edit its fields. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @Test
    public void viewAndRenameTask() {
        Activity dash = App.signIn();
        assertTrue(dash instanceof DashboardActivity);
        JsonObject task = TaskDetailFlow.putTask("Write the report");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        // The title field belongs to the tabs container, not to the Details fragment, so it is
        // looked up from the tabs' view.
        EditText title = tabs.getView().findViewById(R.id.task_name);
        assertEquals("Write the report", title.getText().toString());
        title.setText("Write the final report");
        // The save is sent on the Done editor action; setText alone would not store anything.
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("title saved", () -> "Write the final report".equals(field(task, "taskTitle")));
    }

    @Test
    public void changeStatusAndPriority() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Fix the roof");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        View root = details.getView();
        // The task is created with status "1" and priority 2, which the detail shows as Not
        // Started and High.
        assertEquals("Not Started", ((TextView) root.findViewById(R.id.TextViewStatus)).getText().toString());
        assertEquals("High", ((TextView) root.findViewById(R.id.TextViewPriorityText)).getText().toString());

        root.findViewById(R.id.RelativeLayoutStatus).performClick();
        Fragment status = TaskDetailFlow.shown(details.getParentFragmentManager(), "fragment_status");
        TaskDetailFlow.clickText(status.getView(), "In Progress");
        status.getView().findViewById(R.id.buttonDone).performClick();
        // Choosing In Progress stores the status code "2", and the backend also fills in the
        // matching status title.
        App.waitFor("status saved", () -> "2".equals(field(task, "status")));
        assertEquals("In Progress", field(task, "statusTitle"));
        assertEquals("In Progress", ((TextView) root.findViewById(R.id.TextViewStatus)).getText().toString());

        root.findViewById(R.id.RelativeLayoutPriority).performClick();
        Fragment priority = TaskDetailFlow.shown(details.getParentFragmentManager(), "fragment_priority");
        // The priority sheet opens with a tick on the task's current priority only.
        assertEquals(View.VISIBLE, priority.getView().findViewById(R.id.hightick).getVisibility());   // the task's own priority
        assertEquals(View.GONE, priority.getView().findViewById(R.id.criticaltick).getVisibility());
        priority.getView().findViewById(R.id.critical_priority).performClick();
        priority.getView().findViewById(R.id.buttonDone).performClick();
        // Critical is stored as priority "1", one below the High value of 2, so a lower number
        // means a higher priority.
        App.waitFor("priority saved", () -> "1".equals(field(task, "priority")));
        assertEquals("Critical", ((TextView) root.findViewById(R.id.TextViewPriorityText)).getText().toString());
    }

    @Test
    public void editDescriptionAndAssignees() {
        // The members are added before sign-in so that the picker lists them together with the
        // seed user, three people in all.
        Store.User bob = App.member("Bob", "Baker");
        Store.User cara = App.member("Cara", "Cole");
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Hire a designer");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        View root = details.getView();

        root.findViewById(R.id.task_detail).performClick();
        Fragment desc = TaskDetailFlow.shown(details.getParentFragmentManager(), "setDescriptionDialogueFragment");
        ((EditText) desc.getView().findViewById(R.id.EdittextDescription)).setText("Portfolio review first");
        desc.getView().findViewById(R.id.buttonDone).performClick();
        App.waitFor("description saved", () -> "Portfolio review first".equals(field(task, "description")));
        // After the save, the detail shows the new description in the same view that opened the
        // dialog.
        assertEquals("Portfolio review first", ((TextView) root.findViewById(R.id.task_detail)).getText().toString());

        root.findViewById(R.id.show_assignee).performClick();
        Fragment picker = TaskDetailFlow.shown(details.getParentFragmentManager(), "fragment_add_assignee");
        RecyclerView people = picker.getView().findViewById(R.id.recyclerview_assignees);
        App.waitFor("members listed", () -> people.getAdapter() != null && people.getAdapter().getItemCount() == 3);
        // someone new is invited by e-mail: stored as the team's invitee, then the picker lists the members anew
        RecyclerView.Adapter<?> before = people.getAdapter();
        ((EditText) picker.getView().findViewById(R.id.newassignee_email)).setText("new.hire@example.com");
        picker.getView().findViewById(R.id.add_new_user).performClick();
        // The list counts as reloaded only when its adapter is a new object; the count stays
        // three, so the pending invitee is not listed among the people to pick.
        App.waitFor("members listed anew", () -> people.getAdapter() != before && people.getAdapter().getItemCount() == 3);
        // The invite is stored as a pending team member under the typed e-mail.
        assertTrue(App.backend().store.members.stream().anyMatch(m -> m.pending && "new.hire@example.com".equals(m.email)));
        TaskDetailFlow.clickInRow(people, "Bob Baker", R.id.main);
        TaskDetailFlow.clickInRow(people, "Cara Cole", R.id.main);
        picker.getView().findViewById(R.id.add_users).performClick();
        // Each row tap toggles one person, and add_users sends the selection; the test waits until
        // the stored list holds both.
        App.waitFor("assignees saved", () -> TaskDetailFlow.stored(task).getAsJsonArray("assigneeList").size() == 2);
        String saved = TaskDetailFlow.stored(task).getAsJsonArray("assigneeList").toString();
        assertTrue(saved.contains(bob.id) && saved.contains(cara.id));
        // The detail's avatar list shows one item per assignee.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.images_list_recycle)).getAdapter().getItemCount());
    }

    /** A paid plan shows the project row; the project is picked from the workspace's projects. */
    @Test
    public void moveTaskToAnotherProject() {
        App.seed();
        // Every team is put on the Business plan before sign-in, so that the detail shows the
        // project row, which needs a paid plan.
        App.backend().store.teams.values().forEach(t -> t.plan = "Business");
        Activity dash = App.signIn();
        for (String name : new String[]{"Website", "Mobile app"}) {
            JsonObject p = new JsonObject();
            p.addProperty("ProjectName", name);
            // Projects are created over HTTP as another client of the same user would send them;
            // the picker must list exactly these two.
            TaskDetailFlow.call("POST", "api/project/saveproject", p);
        }
        JsonObject task = TaskDetailFlow.putTask("Draw the icons");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        details.getView().findViewById(R.id.RelativeLayoutProject).performClick();
        Fragment sheet = TaskDetailFlow.shown(details.getParentFragmentManager(), "projectListFragment");
        RecyclerView list = sheet.getView().findViewById(R.id.rv_searchproject_result);
        App.waitFor("projects listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TaskDetailFlow.clickInRow(list, "Mobile app", R.id.projectView);
        sheet.getView().findViewById(R.id.buttonDone).performClick();
        App.waitFor("project saved", () -> field(task, "projectId") != null);
        // The backend resolves the picked id into a nested project object, and the detail label
        // shows that project's name.
        assertEquals("Mobile app", TaskDetailFlow.stored(task).getAsJsonObject("project").get("projectName").getAsString());
        assertEquals("Mobile app", ((TextView) details.getView().findViewById(R.id.TextViewProjectT)).getText().toString());
    }

    /** Once time is logged on the task its project stays: the row answers with a toast, no list. */
    @Test
    public void projectIsKeptOnceTimeIsLogged() {
        App.seed();
        App.backend().store.teams.values().forEach(t -> t.plan = "Business");
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Paint the fence");
        // The logged time is set on the stored task before the detail is opened.
        TaskDetailFlow.stored(task).addProperty("timeLogged", "01:30");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(dash, task));
        details.getView().findViewById(R.id.RelativeLayoutProject).performClick();
        App.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You cannot change project"));
        // Nothing is shown under the project list's tag, so the row answered only with the toast.
        assertEquals(null, details.getParentFragmentManager().findFragmentByTag("projectListFragment"));
    }
}
