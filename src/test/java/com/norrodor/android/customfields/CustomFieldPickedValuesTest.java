/*
 * Tests three list-picked custom fields on one task: a country, several people and a location. The
 * test puts the fields, two team members and a task, signs in and opens the task. For each field
 * it picks through the app's own dialog and waits until the backend's task holds the value. It
 * then asserts the stored value. The static value helper reads a field's stored data from any kind
 * of record, and CustomFieldMatrixTest uses it too.
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.dialogs.dialogSelectCountryCustomField;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C2: values picked from lists on a task: country, people, location. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldPickedValuesTest {

    /**
     * Set at sign-in and used by pickCountry to wait for the country dialog on this activity.
     */
    private Activity dashboard;

    /**
     * Puts every team back on the Free plan after each test.
     */
    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /**
     * Finds the field's entry in the record's customFieldData by fieldId and returns its
     * fieldData.data, for example the task of kind "tasks" with id taskId.
     */
    static JsonElement value(String kind, String id, JsonObject field) {
        JsonObject t = App.backend().store.get(kind, id);
        // A missing record or a record with no customFieldData yet counts as no value, so polling
        // can begin before the first save.
        if (t == null || !t.has("customFieldData")) return null;
        for (JsonElement e : t.getAsJsonArray("customFieldData")) {
            JsonObject d = e.getAsJsonObject();
            if (field.get("fieldId").getAsString().equals(d.get("fieldId").getAsString())) {
                JsonElement v = d.getAsJsonObject("fieldData").get("data");
                // A JSON null in data is also treated as no value, so waitFor(… != null) passes
                // only once real data is stored.
                return v == null || v.isJsonNull() ? null : v;
            }
        }
        return null;
    }

    /**
     * Types the text and presses the keyboard's Done. The location lines are each saved on that
     * Done.
     */
    static void typeDone(View row, int id, String text) {
        EditText e = row.findViewById(id);
        e.setText(text);
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Serves both the Origin field and the location's country selector, which open the same
     * country dialog.
     */
    private void pickCountry(String name) {
        dialogSelectCountryCustomField countries = TaskScreens.await(dashboard, dialogSelectCountryCustomField.class);
        CustomFieldScreens.tap(countries.getView(), name);
    }

    @Test
    public void pickCountryPeopleAndLocationOnATask() {
        CustomFieldScreens.plan("Business");
        JsonObject origin = CustomFieldScreens.putField("Origin", "country");
        JsonObject reviewers = CustomFieldScreens.putField("Reviewers", "people");
        // multiplePeople lets the picker accept both colleagues in one save.
        reviewers.getAsJsonObject("settings").addProperty("multiplePeople", true);
        JsonObject site = CustomFieldScreens.putField("Site", "location");
        // Ann and Bob are added as members, so the people picker can list them.
        Store.User ann = App.member("Ann", "Archer");
        Store.User bob = App.member("Bob", "Baker");
        JsonObject task = TaskDetailFlow.putTask("Ship the parts");
        String taskId = task.get("taskId").getAsString();
        dashboard = CustomFieldScreens.signIn();
        TaskDetailFragment detail = CustomFieldScreens.openTask(dashboard, task);

        // country: the row opens the country list
        CustomFieldScreens.row(detail.getView(), "Origin").performClick();
        App.idle();
        pickCountry("Japan");
        App.waitFor("the country value", () -> value("tasks", taskId, origin) != null);
        assertEquals("Japan", value("tasks", taskId, origin).getAsString());
        // Checks the row's TextView_name as well, so the test also covers the shown value and not
        // only the stored one.
        App.waitFor("the country shown", () -> "Japan".equals(((TextView) CustomFieldScreens.row(detail.getView(), "Origin").findViewById(R.id.TextView_name)).getText().toString()));
        App.settle();

        // people: two colleagues from the team
        CustomFieldScreens.row(detail.getView(), "Reviewers").performClick();
        App.idle();
        AddRemAssigneeOptions_Filter picker = TaskScreens.await(dashboard, AddRemAssigneeOptions_Filter.class);
        // The picker loads the team's people after it opens, so the test waits for the last name
        // before tapping.
        App.waitFor("the team's people", () -> CustomFieldScreens.withText(picker.getView(), "Bob Baker") != null);
        CustomFieldScreens.tap(picker.getView(), "Ann Archer");
        CustomFieldScreens.tap(picker.getView(), "Bob Baker");
        // add_users confirms the selection, and only then is the value saved.
        picker.getView().findViewById(R.id.add_users).performClick();
        App.waitFor("the people value", () -> value("tasks", taskId, reviewers) != null);
        App.settle();
        // The value is stored as an array of user ids, in the order the people were tapped: Ann
        // first, then Bob.
        JsonArray people = value("tasks", taskId, reviewers).getAsJsonArray();
        assertEquals(2, people.size());
        assertEquals(ann.id, people.get(0).getAsString());
        assertEquals(bob.id, people.get(1).getAsString());

        // location: two lines typed (each saved on Done), then the country
        typeDone(CustomFieldScreens.row(detail.getView(), "Site"), R.id.EditTextLine1, "1 Harbour Road");
        // The first saved line makes the value non-null; after that the later waits look for keys
        // inside the stored object.
        App.waitFor("the first line", () -> value("tasks", taskId, site) != null);
        App.settle();
        typeDone(CustomFieldScreens.row(detail.getView(), "Site"), R.id.EditTextCity, "Osaka");
        // This wait assumes the value already exists, which the first line's wait ensures.
        App.waitFor("the city", () -> value("tasks", taskId, site).getAsJsonObject().has("city"));
        App.settle();
        // RelativeLayoutSelectCountry on the location row opens the country dialog, reached here
        // through pickCountry.
        CustomFieldScreens.row(detail.getView(), "Site").findViewById(R.id.RelativeLayoutSelectCountry).performClick();
        App.idle();
        pickCountry("Japan");
        App.waitFor("the location's country", () -> value("tasks", taskId, site).getAsJsonObject().has("countryCode"));
        JsonObject where = value("tasks", taskId, site).getAsJsonObject();
        assertEquals("1 Harbour Road", where.get("lineOne").getAsString());
        assertEquals("Osaka", where.get("city").getAsString());
        // The test expects countryCode to hold the picked name as shown in the list.
        assertEquals("Japan", where.get("countryCode").getAsString());
    }
}
