package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C2: a checklist field on a task (item_recycler_custom_todo_list with ToDoListCFAdapter rows). */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldChecklistTest {

    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    private static JsonArray items(String taskId, JsonObject field) {
        JsonElement v = CustomFieldPickedValuesTest.value("tasks", taskId, field);
        return v == null ? new JsonArray() : v.getAsJsonArray();
    }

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
        App.settle();
        // the field folds once it holds items: its title unfolds it
        App.waitFor("the field folded", () -> !CustomFieldScreens.row(detail.getView(), "Launch steps").findViewById(R.id.checklist_view).isShown());
        CustomFieldScreens.tap(detail.getView(), "Launch steps");
        add(CustomFieldScreens.row(detail.getView(), "Launch steps"), "  Send   the invites ");
        App.waitFor("the second item", () -> items(taskId, steps).size() == 2);
        App.settle();
        assertEquals("Send the invites", items(taskId, steps).get(1).getAsJsonObject().get("description").getAsString());

        // tick the venue item
        App.waitFor("both items listed", () -> CustomFieldScreens.withText(detail.getView(), "Send the invites") != null);
        View venue = (View) CustomFieldScreens.withText(detail.getView(), "Book the venue").getParent();
        while (venue.findViewById(R.id.checklist_image) == null) venue = (View) venue.getParent();
        venue.findViewById(R.id.checklist_image).performClick();
        App.waitFor("the item completed", () -> items(taskId, steps).get(0).getAsJsonObject().get("isComplete").getAsBoolean());
        assertFalse(items(taskId, steps).get(1).getAsJsonObject().get("isComplete").getAsBoolean());
        App.waitFor("the progress", () -> {
            CustomFieldScreens.layoutLists(detail.getView());
            TextView p = CustomFieldScreens.row(detail.getView(), "Launch steps").findViewById(R.id.TextViewToDoProgressTitle);
            return p.getText().toString().contains("1 out of 2");
        });
        assertTrue(items(taskId, steps).get(0).getAsJsonObject().has("completedDate"));
    }
}
