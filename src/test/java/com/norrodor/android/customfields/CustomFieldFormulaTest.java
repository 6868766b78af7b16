/*
 * Checks a formula custom field on a task. Two number fields get stored values, then the formula
 * field is tapped on the task detail. In its dialog, the two spinners pick the operands and
 * optionally an operation. Saving stores an object with both field ids, an operation code and the
 * result. Each test then retypes one operand in the detail and waits for the shown and the stored
 * result to follow it.
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.RiskDetails.Custom_Field_Formula_Dialogue;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** C2: a formula field on a task, set in its dialog from two number fields of the task. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldFormulaTest {

    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /** A value already filled on the task, as the backend keeps one. */
    private static void putValue(JsonObject task, JsonObject field, String value) {
        // Creates customFieldData on first use and appends to it, so one task can carry values for
        // several fields; the value sits as a plain string in fieldData.data.
        if (!task.has("customFieldData")) task.add("customFieldData", new JsonArray());
        JsonObject d = new JsonObject();
        d.addProperty("id", App.backend().store.newId());
        d.addProperty("fieldId", field.get("fieldId").getAsString());
        d.addProperty("fieldType", field.get("fieldType").getAsString());
        d.addProperty("groupType", "task");
        d.addProperty("groupId", task.get("taskId").getAsString());
        JsonObject fd = new JsonObject();
        fd.addProperty("data", value);
        d.add("fieldData", fd);
        task.getAsJsonArray("customFieldData").add(d);
    }

    private static void pick(Spinner spinner, String fieldName) {
        // Scans the adapter for the entry whose field name matches and selects it; each entry is
        // cast to Entity, and the test fails when no operand of that name is offered.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (fieldName.equals(((Entity) spinner.getAdapter().getItem(i)).getFieldName())) {
                spinner.setSelection(i);
                return;
            }
        throw new AssertionError("no operand " + fieldName);
    }

    @Test
    public void setAFormulaAddingTwoNumberFields() {
        CustomFieldScreens.plan("Business");
        JsonObject price = CustomFieldScreens.putField("Price", "number");
        JsonObject extra = CustomFieldScreens.putField("Shipping", "number");
        JsonObject total = CustomFieldScreens.putField("Total", "formula");
        // Gives the formula field's definition a values object with an empty data array.
        JsonObject values = new JsonObject();
        values.add("data", new JsonArray());
        total.add("values", values);
        JsonObject task = TaskDetailFlow.putTask("Order the paper");
        // The price carries a thousands comma. The expected 1290.5 below shows it is read as 1250,
        // since 1250 + 40.5 = 1290.5.
        putValue(task, price, "1,250");
        putValue(task, extra, "40.5");
        String taskId = task.get("taskId").getAsString();
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        // Tapping the field's title opens the formula dialog, which await waits for.
        CustomFieldScreens.tap(detail.getView(), "Total");
        Custom_Field_Formula_Dialogue dialog = TaskScreens.await(dashboard, Custom_Field_Formula_Dialogue.class);
        pick(dialog.getView().findViewById(R.id.spinner1), "Price");
        pick(dialog.getView().findViewById(R.id.spinner2), "Shipping");
        dialog.getView().findViewById(R.id.ButtonDialogSave).performClick();
        App.waitFor("the formula stored", () -> CustomFieldPickedValuesTest.value("tasks", taskId, total) != null);
        JsonObject formula = CustomFieldPickedValuesTest.value("tasks", taskId, total).getAsJsonObject();
        // fieldIdFrom holds the first spinner's field and fieldIdTo the second's.
        assertEquals(price.get("fieldId").getAsString(), formula.get("fieldIdFrom").getAsString());
        assertEquals(extra.get("fieldId").getAsString(), formula.get("fieldIdTo").getAsString());
        // The operation is left as the dialog starts it, which stores code 0 and sums the
        // operands.
        assertEquals(0, formula.get("operation").getAsInt());
        // BigDecimal compareTo ignores scale, so a stored 1290.5 or 1290.50 both pass where equals
        // would not.
        assertEquals(0, new BigDecimal("1290.5").compareTo(formula.get("result").getAsBigDecimal()));
        App.waitFor("the result shown", () -> CustomFieldScreens.withText(detail.getView(), "1290.5") != null);

        // an operand typed anew (Done): the formula follows it and stores the new result
        android.widget.EditText shipping = CustomFieldScreens.row(detail.getView(), "Shipping").findViewById(R.id.EditTextInputEmail);
        shipping.setText("59.5");
        // Sending Done commits the retyped operand; the new sum is 1250 + 59.5 = 1309.5.
        shipping.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        App.waitFor("the new result shown", () -> CustomFieldScreens.withText(detail.getView(), "1309.5") != null);
        App.waitFor("the new result stored", () -> new BigDecimal("1309.5").compareTo(
                CustomFieldPickedValuesTest.value("tasks", taskId, total).getAsJsonObject().get("result").getAsBigDecimal()) == 0);
        // The operand itself is stored as the typed string.
        assertEquals("59.5", CustomFieldPickedValuesTest.value("tasks", taskId, extra).getAsString());
    }

    @Test
    public void divisionFormulaStoresTheNewResultWhenAnOperandChanges() {
        CustomFieldScreens.plan("Business");
        JsonObject price = CustomFieldScreens.putField("Price", "number");
        JsonObject extra = CustomFieldScreens.putField("Units", "number");
        JsonObject total = CustomFieldScreens.putField("Per unit", "formula");
        JsonObject values = new JsonObject();
        values.add("data", new JsonArray());
        total.add("values", values);
        JsonObject task = TaskDetailFlow.putTask("Share the cost");
        putValue(task, price, "100");
        putValue(task, extra, "8");
        String taskId = task.get("taskId").getAsString();
        Activity dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        CustomFieldScreens.tap(detail.getView(), "Per unit");
        Custom_Field_Formula_Dialogue dialog = TaskScreens.await(dashboard, Custom_Field_Formula_Dialogue.class);
        pick(dialog.getView().findViewById(R.id.spinner1), "Price");
        pick(dialog.getView().findViewById(R.id.spinner2), "Units");
        // The operation icon opens a popup menu; the test calls the menu's click listener directly
        // with the divide item.
        dialog.getView().findViewById(R.id.ImageViewOperation).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_custom_field_formula_divide));
        dialog.getView().findViewById(R.id.ButtonDialogSave).performClick();
        App.waitFor("the formula stored", () -> CustomFieldPickedValuesTest.value("tasks", taskId, total) != null);
        // Division is stored as operation code 3, with 100 / 8 = 12.5.
        assertEquals(3, CustomFieldPickedValuesTest.value("tasks", taskId, total).getAsJsonObject().get("operation").getAsInt());
        assertEquals(0, new BigDecimal("12.5").compareTo(
                CustomFieldPickedValuesTest.value("tasks", taskId, total).getAsJsonObject().get("result").getAsBigDecimal()));
        // Lets the save and redraw finish before the divisor is retyped.
        App.settle();

        // the divisor typed anew (Done): the quotient shown and stored follows it
        android.widget.EditText units = CustomFieldScreens.row(detail.getView(), "Units").findViewById(R.id.EditTextInputEmail);
        // The new quotient is 100 / 4 = 25, shown as "25".
        units.setText("4");
        units.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        App.waitFor("the new result shown", () -> CustomFieldScreens.withText(detail.getView(), "25") != null);
        App.waitFor("the new result stored", () -> new BigDecimal("25").compareTo(
                CustomFieldPickedValuesTest.value("tasks", taskId, total).getAsJsonObject().get("result").getAsBigDecimal()) == 0);
    }
}
