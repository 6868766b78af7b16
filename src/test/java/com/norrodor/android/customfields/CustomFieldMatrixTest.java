/*
 * Tests that a two-by-two matrix field on a task records each picked cell as a new assessment, in
 * pick order, and that the task's row shows the latest pick. The test puts a matrix field and a
 * task on the Business plan, signs in and opens the task. It then runs two picks through pickCell
 * and reads the stored assessments back through CustomFieldPickedValuesTest.value. After each pick
 * it waits for the stored count to grow, then settles. Afterwards, freePlan puts every team back
 * on the Free plan.
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.RiskDetails.Matrix_Dialogue;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C2: a matrix field on a task: a cell picked in the assessment dialog becomes the field's latest assessment. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldMatrixTest {

    /**
     * Runs after each test, so the Business plan set inside a test does not carry over into other
     * tests.
     */
    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /**
     * Builds one matrix cell as the field's settings hold it: row and column go in as ints but are
     * stored as strings, so cell("Medium", …, 1, 2) yields rowValue "1" and columnValue "2",
     * always enabled.
     */
    private static JsonObject cell(String name, String color, int row, int column) {
        JsonObject c = new JsonObject();
        c.addProperty("cellName", name);
        c.addProperty("color", color);
        c.addProperty("rowValue", String.valueOf(row));
        c.addProperty("columnValue", String.valueOf(column));
        c.addProperty("isDisabled", false);
        return c;
    }

    /**
     * An axis with a title and an empty value list; only the title is filled here.
     */
    private static JsonObject axis(String title) {
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.add("values", new JsonArray());
        return a;
    }

    /**
     * Maps a missing value to an empty array, so the size checks in waitFor can run before the
     * first save without a null check.
     */
    private static JsonArray assessments(String taskId, JsonObject field) {
        JsonElement v = CustomFieldPickedValuesTest.value("tasks", taskId, field);
        return v == null ? new JsonArray() : v.getAsJsonArray();
    }

    /**
     * Taps the field's TextViewSelectedValue to open the dialog. It then waits for that dialog on
     * the dashboard and taps the cell by its name; the idle calls let the dialog appear and the
     * tap be handled.
     */
    private static void pickCell(Activity dashboard, TaskDetailFragment detail, String cellName) {
        View row = CustomFieldScreens.row(detail.getView(), "Assessment");
        row.findViewById(R.id.TextViewSelectedValue).performClick();
        App.idle();
        Matrix_Dialogue dialog = TaskScreens.await(dashboard, Matrix_Dialogue.class);
        CustomFieldScreens.tap(dialog.getView(), cellName);
        App.idle();
    }

    /**
     * Requires the Business plan, which is set here and undone by freePlan.
     */
    @Test
    public void pickMatrixCellsOnATask() {
        CustomFieldScreens.plan("Business");
        JsonObject impact = CustomFieldScreens.putField("Impact", "matrix");
        // Two rows of two cells, placed to match each cell's rowValue/columnValue, with gridSize
        // 2.
        JsonArray grid = new JsonArray();
        JsonArray r1 = new JsonArray();
        r1.add(cell("Low", "#4CAF50", 1, 1));
        r1.add(cell("Medium", "#FFC107", 1, 2));
        JsonArray r2 = new JsonArray();
        r2.add(cell("High", "#FF9800", 2, 1));
        r2.add(cell("Severe", "#F44336", 2, 2));
        grid.add(r1);
        grid.add(r2);
        impact.getAsJsonObject("settings").add("matrix", grid);
        impact.getAsJsonObject("settings").addProperty("gridSize", 2);
        impact.getAsJsonObject("settings").add("columns", axis("Likelihood"));
        impact.getAsJsonObject("settings").add("rows", axis("Severity"));
        // a matrix shows where its assessment names the workspace
        impact.getAsJsonObject("settings").getAsJsonArray("assessment").add(App.backend().store.userByName(App.EMAIL).activeWorkspaceId);
        // An empty values.data list, so the field starts with no assessment on the task.
        JsonObject values = new JsonObject();
        values.add("data", new JsonArray());
        impact.add("values", values);
        JsonObject task = TaskDetailFlow.putTask("Replace the boiler");
        String taskId = task.get("taskId").getAsString();
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        // Medium is cell (1, 2); it should become assessment 0.
        pickCell(dashboard, detail, "Medium");
        // Waits for exactly one stored assessment; the matching settle lets the save's reply and
        // its reloads finish before the dialog is opened again.
        App.waitFor("the first assessment", () -> assessments(taskId, impact).size() == 1);
        App.settle();
        pickCell(dashboard, detail, "Severe");
        App.waitFor("the second assessment", () -> assessments(taskId, impact).size() == 2);
        App.settle();
        // The second pick is appended rather than replacing the first, so the order is Medium then
        // Severe.
        assertEquals("Medium", assessments(taskId, impact).get(0).getAsJsonObject().get("cellName").getAsString());
        assertEquals("Severe", assessments(taskId, impact).get(1).getAsJsonObject().get("cellName").getAsString());
        // the row shows the latest assessment
        App.waitFor("the latest shown", () -> {
            // Lays the lists out again on every poll, because the window undoes the large layout
            // on idle and the row must be bound to be found.
            CustomFieldScreens.layoutLists(detail.getView());
            View row = CustomFieldScreens.row(detail.getView(), "Assessment");
            return "Severe".equals(((android.widget.TextView) row.findViewById(R.id.TextViewSelectedValue)).getText().toString());
        });
    }
}
