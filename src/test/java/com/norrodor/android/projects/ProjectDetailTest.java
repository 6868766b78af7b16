/*
 * Exercises a project's row actions (rename, archive, delete and copy) against the in-process
 * backend store. It also covers two dashboards that each hold an open sheet or copy screen, and a
 * sheet or screen that goes away before the backend answers. The helpers find a row by its visible
 * name, open its options or its long-press sheet, and confirm with the alert's positive button.
 * projects waits until the list holds as many entries as the store has projects. Assertions read
 * the stored JSON records directly, so each one follows a wait or settle that lets the main looper
 * handle the answer.
 */
package com.norrodor.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.meetings.Screens;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.dashboard.TasksAdapter;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    /** The list row that shows this project name. */
    static View row(Activity dash, String name) {
        // findText yields the name's text view, and the climb stops at the child of the
        // RecyclerView, so the result is the whole row. The name must be on screen.
        View v = Screens.findText(dash.findViewById(R.id.recyclerview_projectlist), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * The count compares against every stored project, archived ones included, so this wait suits
     * only stores that have no archived project.
     */
    static Activity projects(Store s) {
        Activity dash = Screens.open("Projects");
        Screens.waitFor("the projects", () -> ProjectListTest.names(dash).size() == s.all("projects").size());
        return dash;
    }

    /** The row's options, then this entry, then "Yes" in the confirmation. */
    static void option(Activity dash, String project, String entry) {
        // The options sheet is the fragment tagged "fragment_options_projects"; each entry's
        // clickable view is the parent of its label.
        row(dash, project).findViewById(R.id.ImageViewMoreOptions).performClick();
        Screens.waitFor("the project options", () -> Screens.findText(App.fragment(dash, "fragment_options_projects").getView(), entry) != null);
        ((View) Screens.findText(App.fragment(dash, "fragment_options_projects").getView(), entry).getParent()).performClick();
        // Idling lets the confirmation dialog appear before its positive button is pressed.
        App.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This idle runs the "Yes" handling, so the request has been sent when the helper returns.
        App.idle();
    }

    /** PR3: the detail screen's pencil, a new name, the tick: the project is renamed and the list reloads; its Tasks button lists the project's tasks. */
    @Test
    public void renameProject() {
        Store s = ProjectListTest.paidPlan();
        s.kind("tasks").clear();
        JsonObject p = ProjectListTest.project(s, "Website relaunch");
        ProjectListTest.project(s, "Mobile app");
        // Copying p's projectId links "Write spec" to the project. "Call the printer" has no
        // project and is the task the Tasks view must leave out.
        TaskDetailFlow.putTask("Write spec").addProperty("projectId", p.get("projectId").getAsString());
        TaskDetailFlow.putTask("Call the printer");
        Activity dash = projects(s);
        row(dash, "Website relaunch").findViewById(R.id.dashboard_groupview).performClick();
        // The pencil must be shown, not only present in the hierarchy, before it can be tapped.
        Screens.waitFor("the project detail", () -> dash.findViewById(R.id.edit_project) != null && dash.findViewById(R.id.edit_project).isShown());
        // The first tap on the pencil makes the name field editable, and the second tap on the
        // same id submits the new name.
        App.click(dash, R.id.edit_project);
        EditText name = dash.findViewById(R.id.editText);
        assertTrue(name.isEnabled());
        name.setText("Website 2.0");
        App.click(dash, R.id.edit_project);
        Screens.waitFor("the new name in the list", () -> ProjectListTest.names(dash).contains("Website 2.0"));
        // The rename changes the stored record in place, so p already reflects it.
        assertEquals("Website 2.0", p.get("projectName").getAsString());
        assertEquals("Project title updated successfully", ShadowToast.getTextOfLatestToast());

        // The project's Tasks button opens the fragment tagged "taskslist".
        App.click(dash, R.id.project_tasks);
        RecyclerView tasks = App.fragment(dash, "taskslist").requireView().findViewById(R.id.recyclerview_dashborad);
        // The adapter must hold exactly "Write spec", which shows the view is limited to this
        // project.
        Screens.waitFor("the project's tasks", () -> ((TasksAdapter) tasks.getAdapter()).getItems().stream().map(Entity::getTaskTitle).collect(Collectors.toList()).equals(Arrays.asList("Write spec")));
    }

    /** PR3: Archive in the row's options moves the project out of the list. */
    @Test
    public void archiveProject() {
        Store s = ProjectListTest.paidPlan();
        JsonObject p = ProjectListTest.project(s, "Website relaunch");
        ProjectListTest.project(s, "Mobile app");
        Activity dash = projects(s);
        option(dash, "Website relaunch", "Archive");
        Screens.waitFor("the list without it", () -> ProjectListTest.names(dash).equals(Arrays.asList("Mobile app")));
        // Archiving sets isArchive to true on the stored record instead of removing it.
        assertTrue(p.get("isArchive").getAsBoolean());
        assertEquals("Successfully Archieved", ShadowToast.getTextOfLatestToast());
    }

    /** PR3: Delete in the row's options removes the project; its tasks stay without a project. */
    @Test
    public void deleteProject() {
        Store s = ProjectListTest.paidPlan();
        s.kind("tasks").clear();
        // The id is kept because the record itself is removed below.
        String id = ProjectListTest.project(s, "Website relaunch").get("projectId").getAsString();
        ProjectListTest.project(s, "Mobile app");
        JsonObject task = TaskDetailFlow.putTask("Write spec");
        task.addProperty("projectId", id);
        Activity dash = projects(s);
        option(dash, "Website relaunch", "Delete");
        Screens.waitFor("the list without it", () -> ProjectListTest.names(dash).equals(Arrays.asList("Mobile app")));
        assertNull(s.get("projects", id));
        // The task record stays in the store, and its projectId is set to JSON null.
        assertTrue(task.get("projectId").isJsonNull());
    }

    /** PR3: a long press on the row, Copy, a name and a task prefix: the copy and its tasks are made and listed. */
    @Test
    public void copyProject() {
        Store s = ProjectListTest.paidPlan();
        s.kind("tasks").clear();
        JsonObject p = ProjectListTest.project(s, "Website relaunch");
        ProjectListTest.project(s, "Mobile app");
        TaskDetailFlow.putTask("Write spec").addProperty("projectId", p.get("projectId").getAsString());
        Activity dash = projects(s);
        // The long-press sheet's copy button opens the copy screen.
        sheet(dash, "Website relaunch").findViewById(R.id.bottomsheet_copy).performClick();
        App.idle();
        Screens.waitFor("the copy screen", () -> dash.findViewById(R.id.copyproject) != null);
        // Submitting with an empty title first must set the "Required" error on the title field.
        App.click(dash, R.id.copyproject);
        assertEquals("Required", ((EditText) dash.findViewById(R.id.projecttitle)).getError().toString());
        ((EditText) dash.findViewById(R.id.projecttitle)).setText("Website copy");
        ((EditText) dash.findViewById(R.id.taskprefix)).setText("WC");
        App.click(dash, R.id.copyproject);
        Screens.waitFor("the copy in the list", () -> ProjectListTest.names(dash).contains("Website copy"));
        assertEquals("Project was successfully copied", ShadowToast.getTextOfLatestToast());
        String copyId = s.all("projects").stream().filter(x -> "Website copy".equals(x.get("projectName").getAsString())).findFirst().get().get("projectId").getAsString();
        // Each copied task's title is the prefix, a space and the original title, so "WC" and
        // "Write spec" give "WC Write spec", stored under the copy's id.
        assertTrue(s.all("tasks").stream().anyMatch(t -> copyId.equals(t.get("projectId").getAsString()) && "WC Write spec".equals(t.get("taskTitle").getAsString())));
    }

    /** A second dashboard (as a Zoom or Teams callback link opens one), listing the projects. */
    static Activity secondDashboard(Activity dash, Store s) {
        // The second dashboard is built from the first's class and intent, and setup runs it to
        // resumed; both dashboards share the same store.
        Activity second = Robolectric.buildActivity(((FragmentActivity) dash).getClass(), dash.getIntent()).setup().get();
        // Screens.open is not used here because this dashboard already exists.
        Screens.openModule(second, "Projects");
        Screens.waitFor("the projects", () -> ProjectListTest.names(second).size() == s.all("projects").size());
        return second;
    }

    /** Scrolled to the row, a long press on it: its copy/delete sheet. */
    static View sheet(Activity dash, String project) {
        ((RecyclerView) dash.findViewById(R.id.recyclerview_projectlist)).scrollToPosition(ProjectListTest.names(dash).indexOf(project));
        // The list is scrolled first because a row that is out of view has no view for findText to
        // find.
        Screens.waitFor("the row", () -> Screens.findText(dash.findViewById(R.id.recyclerview_projectlist), project) != null);
        // The long press opens the copy/delete sheet, which is found under the tag "Dialog".
        row(dash, project).findViewById(R.id.dashboard_groupview).performLongClick();
        App.idle();
        Screens.waitFor("the copy sheet", () -> App.fragment(dash, "Dialog") != null && App.fragment(dash, "Dialog").getView() != null);
        return App.fragment(dash, "Dialog").getView();
    }

    /** PR3: with a sheet open in each of two dashboards, Delete in the first deletes the first sheet's project. */
    @Test
    public void deleteFromOneOfTwoSheets() {
        Store s = ProjectListTest.paidPlan();
        String site = ProjectListTest.project(s, "Website relaunch").get("projectId").getAsString();
        String app = ProjectListTest.project(s, "Mobile app").get("projectId").getAsString();
        Activity dash = projects(s);
        // The first sheet's view is kept, and the second dashboard's sheet opens after it, so the
        // newer sheet is not the one acted on.
        View first = sheet(dash, "Website relaunch");
        sheet(secondDashboard(dash, s), "Mobile app");
        first.findViewById(R.id.bottomsheet_delete).performClick();
        App.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the delete request and its answer finish before the store is read.
        App.settle();
        assertNull(s.get("projects", site));
        // The other dashboard's project must survive, so the delete used the first sheet's
        // project.
        assertTrue(s.get("projects", app) != null);
    }

    /** PR3: with a row's options open in each of two dashboards, Archive in the first archives the first row's project. */
    @Test
    public void archiveFromOneOfTwoOptionSheets() {
        Store s = ProjectListTest.paidPlan();
        JsonObject site = ProjectListTest.project(s, "Website relaunch");
        JsonObject app = ProjectListTest.project(s, "Mobile app");
        Activity dash = projects(s);
        row(dash, "Website relaunch").findViewById(R.id.ImageViewMoreOptions).performClick();
        App.idle();
        // The first options sheet's view is kept before a second sheet opens in the other
        // dashboard.
        View first = App.fragment(dash, "fragment_options_projects").getView();
        Activity second = secondDashboard(dash, s);
        ((RecyclerView) second.findViewById(R.id.recyclerview_projectlist)).scrollToPosition(1);
        // "Mobile app" is the second entry, so the list is scrolled to position 1 before its row
        // is looked for.
        Screens.waitFor("the row", () -> Screens.findText(second.findViewById(R.id.recyclerview_projectlist), "Mobile app") != null);
        row(second, "Mobile app").findViewById(R.id.ImageViewMoreOptions).performClick();
        App.idle();
        ((View) Screens.findText(first, "Archive").getParent()).performClick();
        // Archive is taken from the first sheet's view after the second sheet has opened.
        App.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        assertTrue(site.get("isArchive").getAsBoolean());
        // Only the first row's project is archived; the second keeps a false isArchive.
        assertFalse(app.get("isArchive").getAsBoolean());
    }

    /** PR3: with a copy screen open in each of two dashboards, Copy in the first copies the first screen's project. */
    @Test
    public void copyFromOneOfTwoScreens() {
        Store s = ProjectListTest.paidPlan();
        s.kind("tasks").clear();
        JsonObject p = ProjectListTest.project(s, "Website relaunch");
        ProjectListTest.project(s, "Mobile app");
        TaskDetailFlow.putTask("Write spec").addProperty("projectId", p.get("projectId").getAsString());
        Activity dash = projects(s);
        sheet(dash, "Website relaunch").findViewById(R.id.bottomsheet_copy).performClick();
        App.idle();
        Screens.waitFor("the copy screen", () -> dash.findViewById(R.id.copyproject) != null);
        Activity second = secondDashboard(dash, s);
        sheet(second, "Mobile app").findViewById(R.id.bottomsheet_copy).performClick();
        App.idle();
        // Both copy screens must be showing before the first one is filled in.
        Screens.waitFor("the second copy screen", () -> second.findViewById(R.id.copyproject) != null);
        ((EditText) dash.findViewById(R.id.projecttitle)).setText("Website copy");
        ((EditText) dash.findViewById(R.id.taskprefix)).setText("WC");
        // The title and prefix are typed into the first dashboard's screen only.
        App.click(dash, R.id.copyproject);
        Screens.waitFor("the copy in the list", () -> ProjectListTest.names(dash).contains("Website copy"));
        // Only "Website relaunch" has a task, so "WC Write spec" appearing proves that the copy
        // was made from the first screen's project.
        assertTrue(s.all("tasks").stream().anyMatch(t -> "WC Write spec".equals(t.get("taskTitle").getAsString())));
    }

    /** PR3: the sheet dismissed before the delete's answer comes: the answer still shows and the list loses the project. */
    @Test
    public void deleteAnsweredAfterSheetDismissed() {
        Store s = ProjectListTest.paidPlan();
        ProjectListTest.project(s, "Website relaunch");
        ProjectListTest.project(s, "Mobile app");
        Activity dash = projects(s);
        sheet(dash, "Website relaunch").findViewById(R.id.bottomsheet_delete).performClick();
        App.idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // only the Yes message: it sends the delete
        ((DialogFragment) App.fragment(dash, "Dialog")).dismissNow();
        // Although the sheet was dismissed, the answer must still reach the list.
        Screens.waitFor("the list without it", () -> ProjectListTest.names(dash).equals(Arrays.asList("Mobile app")));
        // The toast is expected as well, so the sheet's dismissal does not swallow the reply.
        assertEquals("Project was deleted", ShadowToast.getTextOfLatestToast());
    }

    /** PR3: back pressed on the copy screen before the copy's answer comes: the answer still shows and the list gets the copy. */
    @Test
    public void copyAnsweredAfterLeaving() {
        Store s = ProjectListTest.paidPlan();
        ProjectListTest.project(s, "Website relaunch");
        Activity dash = projects(s);
        sheet(dash, "Website relaunch").findViewById(R.id.bottomsheet_copy).performClick();
        App.idle();
        Screens.waitFor("the copy screen", () -> dash.findViewById(R.id.copyproject) != null);
        ((EditText) dash.findViewById(R.id.projecttitle)).setText("Website copy");
        ((EditText) dash.findViewById(R.id.taskprefix)).setText("WC");
        // Copy is tapped and back is pressed at once, before the request is answered.
        dash.findViewById(R.id.copyproject).performClick();
        dash.onBackPressed();
        ((FragmentActivity) dash).getSupportFragmentManager().executePendingTransactions();
        // The list must still receive the copy after the copy screen has been popped.
        Screens.waitFor("the copy in the list", () -> ProjectListTest.names(dash).contains("Website copy"));
        assertEquals("Project was successfully copied", ShadowToast.getTextOfLatestToast());
    }

    /** PR3: a long press held on the row and let go opens only the copy/delete sheet, not the project detail as well. */
    @Test
    public void longPressOpensOnlyTheSheet() {
        Store s = ProjectListTest.paidPlan();
        ProjectListTest.project(s, "Website relaunch");
        Activity dash = projects(s);
        App.settle();
        View v = row(dash, "Website relaunch").findViewById(R.id.dashboard_groupview);
        // Both events share this downTime, so the later up ends the same gesture.
        long down = SystemClock.uptimeMillis();
        // The press lands inside the row view at (5, 5).
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding for the long-press timeout plus the tap timeout plus 100 ms lets the long-press
        // callback run before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.waitFor("the copy sheet", () -> App.fragment(dash, "Dialog") != null && App.fragment(dash, "Dialog").getView() != null);
        // Settling lets any fragment transaction that the release started be committed before the
        // back stack is read.
        App.settle();
        FragmentManager fm = ((FragmentActivity) dash).getSupportFragmentManager();
        // A back-stack entry named "addprojectdetail" would mean the release also opened the
        // project detail.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++)
            assertNotEquals("addprojectdetail", fm.getBackStackEntryAt(i).getName());
    }
}
