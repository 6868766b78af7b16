/*
 * Tests filling a task's text, dropdown, date and number custom fields in the task detail, and
 * checks each stored value in the backend. Each test sets the Business plan, puts its fields and
 * task, and opens the task through openTask, which keeps the dashboard for awaiting dialogs.
 * Values are read back through value, polled with waitFor and settled between steps so each save's
 * reply is handled first. The date tests also cover Save with no day chosen, and a number with
 * grouping commas kept through Done.
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.dialogs.dialogDateTimeCustomField;
import com.norrodor.android.ui.fragments.RiskDetails.Custom_Field_DropDown_Dialogue;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** C2: filling a task's custom-field values in its detail (CustomFieldListAdapter and its dialogs). */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldValuesTest {

    /**
     * Set by openTask and used to wait for the dropdown and date dialogs.
     */
    private Activity dashboard;

    /**
     * Puts every team back on the Free plan after each test.
     */
    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /** The task's stored value of this field (its fieldData.data), or null. */
    private static JsonElement value(JsonObject task, JsonObject field) {
        // Reads the task again from the backend on every call, so repeated polls see each new
        // save.
        JsonObject t = App.backend().store.get("tasks", task.get("taskId").getAsString());
        // A task with no customFieldData yet has no value.
        if (!t.has("customFieldData")) return null;
        for (JsonElement e : t.getAsJsonArray("customFieldData")) {
            JsonObject d = e.getAsJsonObject();
            // Returns data from the first entry whose fieldId matches.
            if (field.get("fieldId").getAsString().equals(d.get("fieldId").getAsString())) return d.getAsJsonObject("fieldData").get("data");
        }
        return null;
    }

    /**
     * Signs in first, which waits for the team's custom fields, then opens the task and unfolds
     * "Others".
     */
    private TaskDetailFragment openTask(JsonObject task) {
        dashboard = CustomFieldScreens.signIn();
        return CustomFieldScreens.openTask(dashboard, task);
    }

    /**
     * The three fields are checked in turn on the same task, and at the end the first value must
     * still be there.
     */
    @Test
    public void fillTextDropdownAndDateOnATask() {
        CustomFieldScreens.plan("Business");
        App.seed();
        JsonObject vendor = CustomFieldScreens.putField("Vendor", "textfield");
        JsonObject band = CustomFieldScreens.putDropdown("Priority band", "Low", "High");
        JsonObject goLive = CustomFieldScreens.putField("Go-live", "date");
        JsonObject task = TaskDetailFlow.putTask("Order the servers");
        TaskDetailFragment detail = openTask(task);

        // text: typed, then the keyboard's Done
        EditText vendorInput = CustomFieldScreens.row(detail.getView(), "Vendor").findViewById(R.id.EditTextInput);
        // Setting the text alone does not store it; Done on the next line triggers the save.
        vendorInput.setText("Acme Hosting");
        vendorInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the text value", () -> value(task, vendor) != null);
        assertEquals("Acme Hosting", value(task, vendor).getAsString());
        App.settle(); // the save's answer and the reloads it starts are handled before the next step

        // dropdown: the "Select" row opens the options
        CustomFieldScreens.tap(detail.getView(), "Select");
        // The dropdown's options come from putDropdown, so "High" has id "o2".
        Custom_Field_DropDown_Dialogue options = TaskScreens.await(dashboard, Custom_Field_DropDown_Dialogue.class);
        CustomFieldScreens.tap(options.getView(), "High");
        App.waitFor("the dropdown value", () -> value(task, band) != null);
        // The stored value is the whole option object, so its id and value are both checked.
        assertEquals("o2", value(task, band).getAsJsonObject().get("id").getAsString());
        assertEquals("High", value(task, band).getAsJsonObject().get("value").getAsString());
        App.settle();
        App.waitFor("the chosen option shown", () -> CustomFieldScreens.withText(detail.getView(), "High") != null);

        // date: a day of the calendar, no time
        CustomFieldScreens.row(detail.getView(), "Go-live").findViewById(R.id.EditTextInputEmail).performClick();
        App.idle();
        dialogDateTimeCustomField picker = TaskScreens.await(dashboard, dialogDateTimeCustomField.class);
        // CalendarView months start at zero, so month 2 is March and the day is 14 March 2026.
        pickDay(picker.getView().findViewById(R.id.CalendarViewDatePick), 2026, 2, 14);
        TaskScreens.tap(picker.getView(), "Save");
        App.waitFor("the date value", () -> value(task, goLive) != null);
        App.settle();
        // No time was chosen, so the stored date carries midnight in the month/day/year form.
        assertEquals("03/14/2026 12:00 AM", value(task, goLive).getAsJsonObject().get("date").getAsString());
        // The row shows the same moment in a day–month–year form, as "14 Mar 2026 12:00 AM".
        App.waitFor("the date shown", () -> "14 Mar 2026 12:00 AM".equals(
                ((TextView) CustomFieldScreens.row(detail.getView(), "Go-live").findViewById(R.id.EditTextInputEmail)).getText().toString()));
        // The earlier text value must survive the dropdown and date saves that came after it.
        assertEquals("Acme Hosting", value(task, vendor).getAsString());
    }

    /** A tap on a day of the calendar (CalendarView reports it to its date-change listener). */
    private static void pickDay(CalendarView calendar, int year, int month, int day) {
        // Reads the framework's internal delegate, which holds the date-change listener the dialog
        // set.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // Calls the listener directly, in place of a touch on the calendar grid.
        l.onSelectedDayChange(calendar, year, month, day);
    }

    /**
     * Checks that Save with no day picked is refused.
     */
    @Test
    public void dateNeedsADay() {
        CustomFieldScreens.plan("Business");
        App.seed();
        JsonObject due = CustomFieldScreens.putField("Contract end", "date");
        JsonObject task = TaskDetailFlow.putTask("Renew the contract");
        TaskDetailFragment detail = openTask(task);
        CustomFieldScreens.row(detail.getView(), "Contract end").findViewById(R.id.EditTextInputEmail).performClick();
        App.idle();
        dialogDateTimeCustomField picker = TaskScreens.await(dashboard, dialogDateTimeCustomField.class);
        // No pickDay call comes first, so the picker has no date when Save is tapped.
        TaskScreens.tap(picker.getView(), "Save");
        // The refusal shows as a toast with this text.
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());
        App.idle();
        // Idle first, so a save started by Save would have landed; the field must still have no
        // value.
        assertNull(value(task, due));
    }

    /**
     * Checks that a number field with useComma shows the stored value with grouping, and that Done
     * without an edit keeps the fraction.
     */
    @Test
    public void numberWithCommasKeepsItsFractionOnDone() {
        CustomFieldScreens.plan("Business");
        JsonObject budget = CustomFieldScreens.putField("Budget", "number");
        // useComma turns on the grouping separators in the number display.
        budget.getAsJsonObject("settings").addProperty("useComma", true);
        JsonObject task = TaskDetailFlow.putTask("Price the offer");
        // Gives the task a stored value of "1234567.89" for the field before the detail opens,
        // shaped like one of its customFieldData entries.
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        JsonObject d = new JsonObject();
        d.addProperty("id", App.backend().store.newId());
        d.addProperty("fieldId", budget.get("fieldId").getAsString());
        d.addProperty("fieldType", "number");
        d.addProperty("groupType", "task");
        d.addProperty("groupId", task.get("taskId").getAsString());
        JsonObject fd = new JsonObject();
        fd.addProperty("data", "1234567.89");
        d.add("fieldData", fd);
        data.add(d);
        task.add("customFieldData", data);
        TaskDetailFragment detail = openTask(task);

        // the stored value shown with grouping, then the keyboard's Done without a change
        EditText input = CustomFieldScreens.row(detail.getView(), "Budget").findViewById(R.id.EditTextInputEmail);
        // The seven integer digits gain two commas, and the ".89" fraction is kept.
        assertEquals("1,234,567.89", input.getText().toString());
        // Done is pressed without any edit to the shown text.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.settle();
        // The test expects the stored value to equal the shown grouped text, fraction included.
        assertEquals("1,234,567.89", value(task, budget).getAsString());
    }
}
