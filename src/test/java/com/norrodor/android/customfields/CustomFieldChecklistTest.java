/*
 * Exercises a checklist custom field on a task's detail screen against the backend store. Each
 * test sets the Business plan and adds the field and a task, optionally seeding checklist entries
 * straight into the task's JSON. It then signs in and opens the task. Stored entries are read back
 * through CustomFieldPickedValuesTest.value and rows are found through CustomFieldScreens lookups.
 * Both are polled with App.waitFor because saves and redraws land later than the clicks that cause
 * them.
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** C2: a checklist field on a task (item_recycler_custom_todo_list with ToDoListCFAdapter rows). */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldChecklistTest {

    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /**
     * The field's stored entries in stored order, or an empty array while no value exists yet, so
     * size checks start at 0 instead of failing on a null value.
     */
    private static JsonArray items(String taskId, JsonObject field) {
        JsonElement v = CustomFieldPickedValuesTest.value("tasks", taskId, field);
        return v == null ? new JsonArray() : v.getAsJsonArray();
    }

    /**
     * Fills the row's entry box, presses its add button, then lets queued work run so the save is
     * under way before the caller starts waiting.
     */
    private static void add(View row, String text) {
        ((EditText) row.findViewById(R.id.checklist_text)).setText(text);
        row.findViewById(R.id.checklist_button).performClick();
        App.idle();
    }

    @Test
    public void addAndCompleteChecklistItemsOnATask() {
        CustomFieldScreens.plan("Business");
        JsonObject steps = CustomFieldScreens.putField("Launch steps", "checklist");
        JsonObject task = TaskDetailFlow.putTask("Open the shop");
        String taskId = task.get("taskId").getAsString();
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        add(CustomFieldScreens.row(detail.getView(), "Launch steps"), "Book the venue");
        App.waitFor("the first item", () -> items(taskId, steps).size() == 1);
        // Lets pending UI work finish, so the fold state checked next reflects the saved item.
        App.settle();
        // the field folds once it holds items: its title unfolds it
        App.waitFor("the field folded", () -> !CustomFieldScreens.row(detail.getView(), "Launch steps").findViewById(R.id.checklist_view).isShown());
        // Tapping the title unfolds the field again, so the entry box in its row is reachable for
        // the second item.
        CustomFieldScreens.tap(detail.getView(), "Launch steps");
        // The padded text has runs of spaces; the assertion below expects it stored trimmed with
        // single spaces, as "Send the invites".
        add(CustomFieldScreens.row(detail.getView(), "Launch steps"), "  Send   the invites ");
        App.waitFor("the second item", () -> items(taskId, steps).size() == 2);
        App.settle();
        assertEquals("Send the invites", items(taskId, steps).get(1).getAsJsonObject().get("description").getAsString());

        // tick the venue item
        App.waitFor("both items listed", () -> CustomFieldScreens.withText(detail.getView(), "Send the invites") != null);
        // Climbs from the text view to the first ancestor that contains the tick image, which is
        // the whole entry row.
        View venue = (View) CustomFieldScreens.withText(detail.getView(), "Book the venue").getParent();
        while (venue.findViewById(R.id.checklist_image) == null) venue = (View) venue.getParent();
        venue.findViewById(R.id.checklist_image).performClick();
        // Entry 0 is the venue, since entries keep the order they were added; only it should turn
        // complete.
        App.waitFor("the item completed", () -> items(taskId, steps).get(0).getAsJsonObject().get("isComplete").getAsBoolean());
        assertFalse(items(taskId, steps).get(1).getAsJsonObject().get("isComplete").getAsBoolean());
        // Lays the lists out again on every poll, so the progress title is current; one of two
        // ticked reads "1 out of 2".
        App.waitFor("the progress", () -> {
            CustomFieldScreens.layoutLists(detail.getView());
            TextView p = CustomFieldScreens.row(detail.getView(), "Launch steps").findViewById(R.id.TextViewToDoProgressTitle);
            return p.getText().toString().contains("1 out of 2");
        });
        // Completing an entry also stamps a completedDate on it.
        assertTrue(items(taskId, steps).get(0).getAsJsonObject().has("completedDate"));
    }

    /** A checklist value stored on the task with these entries (as the app saves one). */
    private static void putItems(String taskId, JsonObject field, JsonObject... entries) {
        // Builds the value in the shape the app saves: a fresh id, the field id, type checklist,
        // group task with the task id, and fieldData.data holding the entries in the given order.
        Store s = App.backend().store;
        JsonArray data = new JsonArray();
        for (JsonObject e : entries) data.add(e);
        JsonObject fd = new JsonObject();
        fd.add("data", data);
        JsonObject d = new JsonObject();
        d.addProperty("id", s.newId());
        d.addProperty("fieldId", field.get("fieldId").getAsString());
        d.addProperty("fieldType", "checklist");
        d.addProperty("groupType", "task");
        d.addProperty("groupId", taskId);
        d.add("fieldData", fd);
        JsonArray values = new JsonArray();
        values.add(d);
        // Sets the task's customFieldData to an array holding only this value, so any earlier
        // values on that task are replaced.
        s.get("tasks", taskId).add("customFieldData", values);
    }

    private static JsonObject entry(String text, boolean complete) {
        // Each entry gets a fresh store id and an empty assignee array, which tests may fill
        // before storing.
        JsonObject e = new JsonObject();
        e.addProperty("id", App.backend().store.newId());
        e.addProperty("description", text);
        e.addProperty("isComplete", complete);
        e.add("assignee", new JsonArray());
        return e;
    }

    /** The row of the checklist entry showing this text. */
    private static View item(View detail, String text) {
        // The text must already be shown: the climb starts from the view withText finds and stops
        // at the first ancestor containing the tick image.
        View v = (View) CustomFieldScreens.withText(detail, text).getParent();
        while (v.findViewById(R.id.checklist_image) == null) v = (View) v.getParent();
        return v;
    }

    @Test
    public void removingTheAssigneeLeavesTheItemOpen() {
        CustomFieldScreens.plan("Business");
        JsonObject steps = CustomFieldScreens.putField("Launch steps", "checklist");
        JsonObject task = TaskDetailFlow.putTask("Open the shop");
        String taskId = task.get("taskId").getAsString();
        JsonObject venue = entry("Book the venue", false);
        // The single assignee is the signed-in seed user.
        venue.getAsJsonArray("assignee").add(App.backend().store.userByName(App.EMAIL).id);
        putItems(taskId, steps, venue);
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);
        // The field already holds entries, so it opens folded and its title is tapped to show
        // them.
        CustomFieldScreens.tap(detail.getView(), "Launch steps");

        View row = item(detail.getView(), "Book the venue");
        // The edit button shows the entry's assignee chip, which carries a close icon while
        // someone is assigned.
        row.findViewById(R.id.ImageButtonTodoEditMain).performClick();
        Chip assignee = row.findViewById(R.id.ChipAssignees);
        assertTrue(assignee.isCloseIconVisible());
        // Removing the only assignee should turn the chip back into its "Add Assignee" prompt and
        // leave the entry incomplete.
        assignee.performCloseIconClick();
        App.settle();
        assertEquals("Add Assignee", assignee.getText().toString());
        assertFalse(items(taskId, steps).get(0).getAsJsonObject().get("isComplete").getAsBoolean());
    }

    /** "Mark all" on a checklist in "Others", below the (empty) "System Fields" section, shows on that checklist. */
    @Test
    public void markAllShowsOnTheChecklistsOwnSection() {
        CustomFieldScreens.plan("Business");
        JsonObject steps = CustomFieldScreens.putField("Launch steps", "checklist");
        JsonObject task = TaskDetailFlow.putTask("Open the shop");
        String taskId = task.get("taskId").getAsString();
        putItems(taskId, steps, entry("Book the venue", false), entry("Send the invites", false));
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        // The progress icon opens a confirmation dialog; its positive button marks every entry
        // complete.
        CustomFieldScreens.row(detail.getView(), "Launch steps").findViewById(R.id.ImageViewToDoProgress).performClick();
        App.idle();
        // The latest alert dialog is the one the progress icon just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("both items done", () -> items(taskId, steps).get(0).getAsJsonObject().get("isComplete").getAsBoolean()
                && items(taskId, steps).get(1).getAsJsonObject().get("isComplete").getAsBoolean());
        // With both entries done, the progress title reads "2 out of 2".
        App.waitFor("the checklist shows it", () -> {
            CustomFieldScreens.layoutLists(detail.getView());
            TextView p = CustomFieldScreens.row(detail.getView(), "Launch steps").findViewById(R.id.TextViewToDoProgressTitle);
            return p.getText().toString().contains("2 out of 2");
        });
    }

    @Test
    public void completedItemNamesItsOwnCompleter() {
        CustomFieldScreens.plan("Business");
        JsonObject steps = CustomFieldScreens.putField("Launch steps", "checklist");
        JsonObject task = TaskDetailFlow.putTask("Open the shop");
        String taskId = task.get("taskId").getAsString();
        Store.User me = App.backend().store.userByName(App.EMAIL);
        // The venue was completed by the seed user; the invites were completed by an id that
        // matches no user.
        JsonObject venue = entry("Book the venue", true);
        venue.addProperty("completedBy", me.id);
        JsonObject invites = entry("Send the invites", true);
        invites.addProperty("completedBy", "a-member-who-left");
        putItems(taskId, steps, venue, invites);
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);
        // Unfolds the field so both entries' detail lines are laid out.
        CustomFieldScreens.tap(detail.getView(), "Launch steps");

        TextView mine = item(detail.getView(), "Book the venue").findViewById(R.id.check_details);
        TextView theirs = item(detail.getView(), "Send the invites").findViewById(R.id.check_details);
        // The actual detail text is passed as the message, so a failure shows what the line said.
        assertTrue(mine.getText().toString(), mine.getText().toString().contains(me.fullName()));
        assertFalse(theirs.getText().toString(), theirs.getText().toString().contains(me.fullName()));
    }
}
