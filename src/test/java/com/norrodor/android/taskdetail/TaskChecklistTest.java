package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** T6: the task's to-do list (checklist). */
@RunWith(RobolectricTestRunner.class)
public class TaskChecklistTest {

    /**
     * Goes through TaskDetailFlow.stored on every call, so each assertion and wait reads the array
     * afresh instead of holding one copy.
     */
    private static JsonArray todos(JsonObject task) {
        return TaskDetailFlow.stored(task).getAsJsonArray("toDoList");
    }

    private static Fragment openChecklist(JsonObject task) {
        return TaskDetailFlow.openFromDetails(App.signIn(), task, R.id.ChipTaskToDoList, "toDoListFragment");
    }

    private static void add(Fragment list, String text) {
        // A fragment without a view counts as zero rows. The wait then ends only when the adapter
        // lists exactly one more row, which keeps consecutive adds in step.
        int before = list.getView() == null ? 0 : ((RecyclerView) list.getView().findViewById(R.id.recyclerview_checklist)).getAdapter().getItemCount();
        ((TextView) list.getView().findViewById(R.id.checklist_text)).setText(text);
        list.getView().findViewById(R.id.checklist_button).performClick();
        App.waitFor("item " + text, () -> ((RecyclerView) list.getView().findViewById(R.id.recyclerview_checklist)).getAdapter().getItemCount() == before + 1);
    }

    /**
     * A RecyclerView only has child views for rows it has laid out, so the list is measured and
     * laid out before its children are searched. An AssertionError is thrown when no row's
     * checklist_text equals the text.
     */
    private static View row(Fragment list, String text) {
        RecyclerView rv = list.getView().findViewById(R.id.recyclerview_checklist);
        App.idle();
        // lay the list out as the dialog's window would
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (text.equals(((TextView) r.findViewById(R.id.checklist_text)).getText().toString())) return r;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void addCheckAndDeleteItems() {
        JsonObject task = TaskDetailFlow.putTask("Paint the fence");
        Fragment list = openChecklist(task);
        add(list, "Buy paint");
        add(list, "Sand the boards");
        assertEquals(2, todos(task).size());
        // The item added second is stored at index 0, so new items go to the top of the stored
        // array.
        assertEquals("Sand the boards", todos(task).get(0).getAsJsonObject().get("description").getAsString());

        row(list, "Buy paint").findViewById(R.id.checklist_image).performClick();
        // "Buy paint" was added first and now sits at index 1, so that entry's isComplete flag is
        // the one polled.
        App.waitFor("item checked", () -> todos(task).get(1).getAsJsonObject().get("isComplete").getAsBoolean());
        // the stand-in counts the items after it marks one, so the count is read once it has answered
        App.settle();
        assertEquals(1, TaskDetailFlow.stored(task).get("toDoCompleted").getAsInt());

        row(list, "Sand the boards").findViewById(R.id.ImageViewMoreOptions).performClick();
        // The row's more-options icon opens a popup menu; its delete entry is picked here.
        TaskDetailFlow.clickMenuItem(R.id.menu_delete);
        App.waitFor("item deleted", () -> todos(task).size() == 1);
        assertEquals("Buy paint", todos(task).get(0).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void blankItemIsNotSent() {
        JsonObject task = TaskDetailFlow.putTask("Clean the garage");
        Fragment list = openChecklist(task);
        ((TextView) list.getView().findViewById(R.id.checklist_text)).setText("   ");
        list.getView().findViewById(R.id.checklist_button).performClick();
        App.idle();
        add(list, "Sweep");
        assertEquals(1, todos(task).size());
        assertFalse(todos(task).get(0).getAsJsonObject().get("isComplete").getAsBoolean());
        assertTrue(App.withText(list.getView(), "Sweep") != null);
    }

    @Test
    public void assignAnItemAndCheckAll() {
        com.norrodor.backend.Store.User bob = App.member("Bob", "Baker");
        JsonObject task = TaskDetailFlow.putTask("Prepare the pitch");
        Fragment list = openChecklist(task);
        list.getView().findViewById(R.id.ChipAssignees).performClick();
        Fragment picker = TaskDetailFlow.shown(list.getParentFragmentManager(), "dialog");
        RecyclerView people = picker.getView().findViewById(R.id.RecyclerViewDiualogMultChoice);
        // The picker lists two people: the signed-in user and the member added at the start of the
        // test.
        App.waitFor("members listed", () -> people.getAdapter().getItemCount() == 2);
        TaskDetailFlow.clickInRow(people, "Bob Baker", R.id.LayoutMain);
        assertEquals("Bob Baker", ((TextView) list.getView().findViewById(R.id.ChipAssignees)).getText().toString());
        add(list, "Draft the slides");
        // The item's assignee is stored as a JSON array holding only the picked member's id. The
        // chip's choice carries into items added after the pick.
        assertEquals("[\"" + bob.id + "\"]", todos(task).get(0).getAsJsonObject().get("assignee").toString());
        add(list, "Book the room");

        // The progress icon asks for confirmation in an AlertDialog. Its positive button marks
        // every item complete, so the stored count reaches the item total, two.
        list.getView().findViewById(R.id.ImageViewToDoProgress).performClick();
        App.waitFor("confirmation", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("all checked", () -> TaskDetailFlow.stored(task).get("toDoCompleted").getAsInt() == 2);
        assertTrue(todos(task).get(1).getAsJsonObject().get("isComplete").getAsBoolean());
    }

    @Test
    public void dragAnItemToAnotherPlace() {
        JsonObject task = TaskDetailFlow.putTask("Move house");
        Fragment list = openChecklist(task);
        add(list, "Pack books");
        add(list, "Pack dishes");
        add(list, "Book the van");
        RecyclerView rv = list.getView().findViewById(R.id.recyclerview_checklist);
        assertEquals(1, rv.getItemDecorationCount());   // one drag helper, on the latest list, after every refresh
        // Called for its layout pass, so view holders exist for the adapter positions read next.
        // The newest item, "Book the van", sits at position 0.
        row(list, "Book the van");
        RecyclerView.ViewHolder dragged = rv.findViewHolderForAdapterPosition(0);
        // the checklist's drag callback, as its ItemTouchHelper calls it: a move onto the last row, then the drop
        com.norrodor.android.ItemMoveCallback drag = new com.norrodor.android.ItemMoveCallback((com.norrodor.android.ItemMoveCallback.ItemTouchHelperContract) rv.getAdapter());
        // A move from position 0 onto position 2, followed by the drop, saves the order "Pack
        // dishes", "Pack books", "Book the van". The dragged item goes last and the other two each
        // move up one place.
        drag.onMove(rv, dragged, rv.findViewHolderForAdapterPosition(2));
        drag.clearView(rv, dragged);
        App.waitFor("order saved", () -> "Book the van".equals(todos(task).get(2).getAsJsonObject().get("description").getAsString()));
        assertEquals("Pack dishes", todos(task).get(0).getAsJsonObject().get("description").getAsString());
        assertEquals("Pack books", todos(task).get(1).getAsJsonObject().get("description").getAsString());
        // Rows are compared by their top edge after row() lays the list out again, so the order is
        // checked as drawn and not only as stored.
        App.waitFor("order shown", () -> rv.getAdapter().getItemCount() == 3 && row(list, "Book the van").getTop() > row(list, "Pack books").getTop());
        assertTrue(row(list, "Pack dishes").getTop() < row(list, "Pack books").getTop());
    }

    /** An item's end date picked in its calendar chip is shown on the row, and the chip's picker opens on it again. */
    @Test
    public void itemEndDateIsShownAndReopened() {
        JsonObject task = TaskDetailFlow.putTask("Paint the shed");
        Fragment list = openChecklist(task);
        add(list, "Buy paint");
        row(list, "Buy paint").findViewById(R.id.ImageViewMoreOptions).performClick();
        // The edit entry puts the row into edit mode, where its calendar chip can be clicked.
        TaskDetailFlow.clickMenuItem(R.id.menu_edit);
        row(list, "Buy paint").findViewById(R.id.ChipCalendar).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker counts months from 0, so month 2 is the third month, which the row shows
        // below by its short name with day 10.
        picker.updateDate(2030, 2, 10);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        App.settle();
        assertEquals("Mar 10", ((TextView) row(list, "Buy paint").findViewById(R.id.TextViewToDoEndDate)).getText().toString());

        row(list, "Buy paint").findViewById(R.id.ImageViewMoreOptions).performClick();
        TaskDetailFlow.clickMenuItem(R.id.menu_edit);
        row(list, "Buy paint").findViewById(R.id.ChipCalendar).performClick();
        android.widget.DatePicker again = ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getDatePicker();
        // The month is read back zero-based as well, so the reopened picker must hold month 2 and
        // day 10 as they were set.
        assertEquals("2030-2-10", again.getYear() + "-" + again.getMonth() + "-" + again.getDayOfMonth());
    }

    /** The assignee is taken off an item while its task is gone from the server (the save answers 404); the list is drawn again. */
    @Test
    public void itemWithoutAssigneeIsShownAgain() {
        App.member("Bob", "Baker");
        JsonObject task = TaskDetailFlow.putTask("Plan the trip");
        Fragment list = openChecklist(task);
        list.getView().findViewById(R.id.ChipAssignees).performClick();
        Fragment picker = TaskDetailFlow.shown(list.getParentFragmentManager(), "dialog");
        RecyclerView people = picker.getView().findViewById(R.id.RecyclerViewDiualogMultChoice);
        App.waitFor("members listed", () -> people.getAdapter().getItemCount() == 2);
        TaskDetailFlow.clickInRow(people, "Bob Baker", R.id.LayoutMain);
        add(list, "Book the flights");

        View item = row(list, "Book the flights");
        item.findViewById(R.id.ImageViewMoreOptions).performClick();
        TaskDetailFlow.clickMenuItem(R.id.menu_edit);
        // The task is removed only after the item has been created, assigned and put into edit
        // mode. Only the assignee change then meets the missing task.
        App.backend().store.remove("tasks", task.get("taskId").getAsString());
        ((com.google.android.material.chip.Chip) item.findViewById(R.id.ChipAssignees)).performCloseIconClick();
        App.settle();
        item.findViewById(R.id.ImageViewCancel).performClick();
        // The row found after cancelling edit mode is a fresh binding, and its view with id
        // character must now be GONE.
        assertEquals(View.GONE, row(list, "Book the flights").findViewById(R.id.character).getVisibility());
    }
}
