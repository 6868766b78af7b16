/*
 * Runs the task options sheet from a task's detail tabs against the in-process backend and checks
 * each action on the stored task record. options opens the sheet from the detail's "..." and
 * returns it once it shows under the "dotsFragment" tag. confirm waits for the alert and presses
 * its positive button. Steps are chained within a test, so each waits for its stored effect and
 * settles where an answer still in flight would interfere with the next step.
 */
package com.norrodor.android.taskdetail;

import static com.norrodor.android.taskdetail.TaskDetailFlow.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.TaskArchiveListFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** T8: the task's options sheet (DotsFragment): star, copy, archive, unarchive, delete, colour, public link. */
@RunWith(RobolectricTestRunner.class)
public class TaskActionsTest {

    /**
     * The sheet is added to the tabs' parent fragment manager, so it is looked up there.
     */
    private static Fragment options(TaskDetailTabs tabs) {
        tabs.getView().findViewById(R.id.ImageViewMoreOptions).performClick();
        return TaskDetailFlow.shown(tabs.getParentFragmentManager(), "dotsFragment");
    }

    /**
     * Checking isShowing keeps an alert from an earlier step from being taken as this one.
     */
    private static void confirm() {
        App.waitFor("confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handling, which sends the request.
        App.idle();
    }

    @Test
    public void starCopyAndArchive() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Plan the trip");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        // The user's id is needed to find the user in the task's staredUserIds.
        String me = App.backend().store.userByName(App.EMAIL).id;

        options(tabs).getView().findViewById(R.id.TextViewMarkAsStarred).performClick();
        // The check matches the id anywhere in the array's JSON text.
        App.waitFor("starred", () -> TaskDetailFlow.stored(task).getAsJsonArray("staredUserIds").toString().contains(me));
        App.settle(); // the app has handled the answer

        // The count before copying lets the wait below detect exactly one new task.
        int before = App.backend().store.all("tasks").size();
        Fragment sheet = options(tabs);   // on a starred task the star row offers to unstar it
        assertEquals("Remove from Starred", ((TextView) sheet.getView().findViewById(R.id.TextViewMarkAsStarred)).getText().toString());
        sheet.getView().findViewById(R.id.ButtonCopyTask).performClick();
        App.waitFor("copied", () -> App.backend().store.all("tasks").size() == before + 1);
        long copies = App.backend().store.all("tasks").stream().filter(t -> "Plan the trip".equals(t.get("taskTitle").getAsString())).count();
        // The copy keeps the title, so two tasks are now titled "Plan the trip".
        assertEquals(2, copies);
        App.settle(); // its spinner holds the user until the copy's answer is handled

        options(tabs).getView().findViewById(R.id.ButtonArchiveTask).performClick();
        confirm();
        // Archiving is stored as isDeleted "true", which field returns as text.
        App.waitFor("archived", () -> "true".equals(field(task, "isDeleted")));

        // unarchive: back on the list, its "..." sheet, Archive, then the archived task's own "..." sheet
        DashboardActivity d = (DashboardActivity) dash;
        Fragment list = d.getSupportFragmentManager().findFragmentByTag("tasksListFragment");
        // The list fragment showing again in the content area means the detail closed after
        // archiving.
        App.waitFor("detail closed", () -> App.fragment(d, R.id.content_dashboard_main) == list);
        list.requireView().findViewById(R.id.ImageViewMoreOptions).performClick();
        // The list's own "..." sheet leads to the archive view through its Archive row.
        TaskDetailFlow.shown(d.getSupportFragmentManager(), "dotsFragment").requireView().findViewById(R.id.TextViewArchive).performClick();
        App.waitFor("archive list", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskArchiveListFragment);
        RecyclerView arv = App.fragment(d, R.id.content_dashboard_main).requireView().findViewById(R.id.recyclerview_dashborad);
        App.waitFor("archived task listed", () -> TaskDetailFlow.row(arv, "Plan the trip") != null);
        TaskDetailFlow.clickInRow(arv, "Plan the trip", R.id.ImageViewMoreOptions);
        Button unarchive = TaskDetailFlow.shown(d.getSupportFragmentManager(), "dotsFragment").requireView().findViewById(R.id.ButtonArchiveTask);
        // On an archived task the same button id offers to unarchive.
        assertEquals("UnArchive Task", unarchive.getText().toString());
        unarchive.performClick();
        confirm();
        App.waitFor("unarchived", () -> "false".equals(field(task, "isDeleted")));
        // Unarchiving drops the task's row from the archive list.
        App.waitFor("archive list refreshed", () -> TaskDetailFlow.row(arv, "Plan the trip") == null);
    }

    /** A task a teammate starred is not starred for me: the options sheet offers to star it, and doing so stars it for me. */
    @Test
    public void teammatesStarIsNotMine() {
        Store.User bob = App.member("Bob", "Baker");
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Water the plants");
        // The stored record is changed while holding the store's monitor, so no other code that
        // synchronizes on the same store runs during the edit.
        synchronized (App.backend().store) {
            JsonArray starred = new JsonArray();
            starred.add(bob.id);
            // Only the teammate's id is placed in staredUserIds.
            TaskDetailFlow.stored(task).add("staredUserIds", starred);
        }
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        String me = App.backend().store.userByName(App.EMAIL).id;

        TextView star = options(tabs).getView().findViewById(R.id.TextViewMarkAsStarred);
        // The label offers to star the task because the signed-in user's id is not among the
        // starred ids.
        assertEquals("Mark as Starred", star.getText().toString());
        star.performClick();
        App.waitFor("starred", () -> TaskDetailFlow.stored(task).getAsJsonArray("staredUserIds").toString().contains(me));
    }

    @Test
    public void deleteTask() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Old idea");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);
        options(tabs).getView().findViewById(R.id.ButtonDelete).performClick();
        confirm();
        // stored returns null once the record has been removed.
        App.waitFor("deleted", () -> TaskDetailFlow.stored(task) == null);
        assertNull(TaskDetailFlow.stored(task));
        // No task with this title is left, so nothing else with the name survives the delete.
        assertTrue(App.backend().store.all("tasks").stream().noneMatch(t -> "Old idea".equals(t.get("taskTitle").getAsString())));
    }

    @Test
    public void colourAndPublicLink() {
        Activity dash = App.signIn();
        JsonObject task = TaskDetailFlow.putTask("Share the roadmap");
        TaskDetailTabs tabs = TaskDetailFlow.open(dash, task);

        Fragment dots = options(tabs);
        dots.getView().findViewById(R.id.ButtonColor).performClick();
        // The colour picker is shown under the tag "fragment_options_meeting" in the same manager
        // as the options sheet.
        Fragment colours = TaskDetailFlow.shown(dots.getParentFragmentManager(), "fragment_options_meeting");
        colours.getView().findViewById(R.id.colorone).performClick();
        colours.getView().findViewById(R.id.submit).performClick();
        // The chosen swatch is stored as the text code "#FF6900".
        App.waitFor("colour saved", () -> "#FF6900".equals(field(task, "colorCode")));
        // the task list (refreshed under the detail) shows the colour on the task's row
        RecyclerView rv = ((DashboardActivity) dash).getSupportFragmentManager().findFragmentByTag("tasksListFragment").requireView().findViewById(R.id.recyclerview_dashborad);
        // The row is reloaded from the refreshed list, so its swatch becoming visible shows that
        // the colour reached the list.
        App.waitFor("swatch", () -> TaskDetailFlow.row(rv, "Share the roadmap").findViewById(R.id.color_selected).getVisibility() == View.VISIBLE);
        android.widget.ImageView swatch = TaskDetailFlow.row(rv, "Share the roadmap").findViewById(R.id.color_selected);
        // The int prefixes the stored six hex digits with an opaque alpha byte, FF.
        assertEquals(0xFFFF6900, ((android.graphics.drawable.GradientDrawable) swatch.getDrawable()).getColor().getDefaultColor());

        dots = options(tabs);
        dots.getView().findViewById(R.id.ButtonPublicLink).performClick();
        // The public link dialog is shown under the tag "dialog".
        Fragment dialog = TaskDetailFlow.shown(dots.getParentFragmentManager(), "dialog");
        View root = dialog.getView();
        // Opening the dialog already gives the task a stored link containing "/public/task/".
        String link = field(task, "publicLink");
        assertTrue(link != null && link.contains("/public/task/"));
        assertEquals(link, ((TextView) root.findViewById(R.id.TextViewPublicLink)).getText().toString());

        root.findViewById(R.id.ButtonPublicLinkDialogDeleteLink).performClick();
        // Deleting clears the stored publicLink.
        App.waitFor("link removed", () -> field(task, "publicLink") == null);
        // With no link, the send button's label changes to Generate, so the same button both
        // generates and sends.
        App.waitFor("generate mode", () -> "Generate".equals(((Button) root.findViewById(R.id.ButtonPublicLinkDialogSendLink)).getText().toString()));

        root.findViewById(R.id.ButtonPublicLinkDialogSendLink).performClick();
        App.waitFor("link generated", () -> field(task, "publicLink") != null);
        String fresh = field(task, "publicLink");
        // A regenerated link must differ from the deleted one.
        assertNotEquals(link, fresh);
        App.waitFor("link shown", () -> fresh.equals(((TextView) root.findViewById(R.id.TextViewPublicLink)).getText().toString()));

        ((EditText) root.findViewById(R.id.EditTextPublicLinkEmailAddress)).setText("ann@example.com, ben@example.com");
        // With addresses in the field, the same button sends the link instead of generating one.
        root.findViewById(R.id.ButtonPublicLinkDialogSendLink).performClick();
        // The two comma-separated addresses produce two stored mails.
        App.waitFor("mails sent", () -> App.backend().store.all("mails").size() == 2);
        // Every mail carries the newly generated link.
        assertTrue(App.backend().store.all("mails").stream().allMatch(m -> fresh.equals(m.get("link").getAsString())));
        // After sending, the dialog removes itself.
        App.waitFor("dialog closed", () -> !dialog.isAdded());
    }
}
