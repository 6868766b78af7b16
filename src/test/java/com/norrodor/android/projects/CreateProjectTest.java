/*
 * Drives the new-project sheet from the project list against the in-process backend store.
 * openSheet goes from the list's "+" to a sheet whose task choices have loaded. Each test seeds a
 * paid-plan store, clears the task kind and puts known tasks before opening the Projects module.
 * Results are read from the store's project and task records, the list's adapter and the latest
 * toast, so each assertion comes after a wait for the backend's answer.
 */
package com.norrodor.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.meetings.Screens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.dashboard.CreateProject;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreateProjectTest {

    /** The project list's "+" opens the new-project sheet once its task list has come. */
    static CreateProject openSheet(Activity dash) {
        // The list fragment must have a view before its "+" can be looked up in it.
        Screens.waitFor("the project list", () -> App.fragment(dash, "listOfProjects").getView() != null);
        App.fragment(dash, "listOfProjects").getView().findViewById(R.id.fab).performClick();
        // Both the fragment and its view are checked, since the fragment can be found by its tag
        // before its view exists.
        Screens.waitFor("the new-project sheet", () -> App.fragment(dash, "createProject") != null && App.fragment(dash, "createProject").getView() != null);
        CreateProject sheet = (CreateProject) App.fragment(dash, "createProject");
        // This wait needs a task titled "Write spec", so each caller must put one before opening
        // the sheet.
        Screens.waitFor("the available tasks", () -> Screens.findText(sheet.getView(), "Write spec") != null);
        return sheet;
    }

    /** PR2: a project named in the sheet with two ticked tasks is stored with them and listed. */
    @Test
    public void newProjectTakesTheTickedTasks() {
        Store s = ProjectListTest.paidPlan();
        // Clearing the task kind leaves only the tasks put below as choices in the sheet.
        s.kind("tasks").clear();
        JsonObject spec = TaskDetailFlow.putTask("Write spec");
        TaskDetailFlow.putTask("Order coffee");
        JsonObject test = TaskDetailFlow.putTask("Run tests");
        Activity dash = Screens.open("Projects");
        CreateProject sheet = openSheet(dash);
        ((EditText) sheet.getView().findViewById(R.id.project_title)).setText("Launch");
        // "Write spec" is ticked before the search narrows the list, and it is still linked to the
        // project at the end, so a tick outlives a change of search text.
        Screens.findText(sheet.getView(), "Write spec").performClick();
        ((EditText) sheet.getView().findViewById(R.id.search_task_text)).setText("Run");
        // The filtered list is awaited before the hit is clicked, because the first tick may have
        // re-rendered the rows.
        Screens.waitFor("the search hit", () -> Screens.findText(sheet.getView(), "Run tests") != null);
        Screens.findText(sheet.getView(), "Run tests").performClick();
        sheet.getView().findViewById(R.id.add_project).performClick();
        Screens.waitFor("the project in the list", () -> ProjectListTest.names(dash).contains("Launch"));
        // The new project's id comes from the backend, so the record is found by its name; get()
        // throws if no project has that name.
        JsonObject p = s.all("projects").stream().filter(x -> "Launch".equals(x.get("projectName").getAsString())).findFirst().get();
        String id = p.get("projectId").getAsString();
        // A ticked task is linked by its projectId being set to the new project's id; "Order
        // coffee" was never ticked and is left unchecked.
        assertEquals(id, spec.get("projectId").getAsString());
        assertEquals(id, test.get("projectId").getAsString());
        // paidPlan cleared all projects, so "Launch" must be the list's only entry.
        assertEquals(Arrays.asList("Launch"), ProjectListTest.names(dash));
    }

    /** The sheet itself refuses a project without a name: nothing is sent; a taken name is refused with the backend's message. */
    @Test
    public void projectWithoutNameIsRefused() {
        Store s = ProjectListTest.paidPlan();
        s.kind("tasks").clear();
        TaskDetailFlow.putTask("Write spec");
        ProjectListTest.project(s, "Launch");
        Activity dash = Screens.open("Projects");
        CreateProject sheet = openSheet(dash);
        // Tapping add with an empty title must be refused on the device alone.
        sheet.getView().findViewById(R.id.add_project).performClick();
        App.idle();
        assertEquals("Please enter project name", ShadowToast.getTextOfLatestToast());
        // Only the seeded "Launch" exists, so a count of 1 shows that nothing was stored.
        assertEquals(1, s.all("projects").size());
        ((EditText) sheet.getView().findViewById(R.id.project_title)).setText("launch");
        // "launch" differs from the stored "Launch" only in case, so the refusal shows that names
        // clash regardless of case.
        sheet.getView().findViewById(R.id.add_project).performClick();
        Screens.waitFor("the refusal", () -> "A project with this name already exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, s.all("projects").size());
    }

    /** PR2: the task search narrows as more is typed and widens again when letters are deleted. */
    @Test
    public void taskSearchWidensWhenTextIsDeleted() {
        Store s = ProjectListTest.paidPlan();
        s.kind("tasks").clear();
        TaskDetailFlow.putTask("Write spec");
        TaskDetailFlow.putTask("Run tests");
        Activity dash = Screens.open("Projects");
        CreateProject sheet = openSheet(dash);
        EditText search = sheet.getView().findViewById(R.id.search_task_text);
        // "Run x" matches neither title, so the list empties.
        search.setText("Run x");
        Screens.waitFor("no hit", () -> Screens.findText(sheet.getView(), "Run tests") == null);
        // Deleting letters back to "Run" must bring the hit back.
        search.setText("Run");
        Screens.waitFor("the hit again", () -> Screens.findText(sheet.getView(), "Run tests") != null);
        // "Write spec" stays hidden, so widening returns to matching "Run" and does not fall back
        // to showing every task.
        assertNull(Screens.findText(sheet.getView(), "Write spec"));
    }
}
