/*
 * Robolectric tests that drive a task's custom-field screens on a signed-in dashboard. They create
 * fields of each type through the Create New tab's sheets, edit and delete fields from the Manage
 * tab, filter the Manage list, and check the validation messages. Each test taps through the real
 * fragments, then polls with App.waitFor until CustomFieldScreens.stored returns the field by
 * name, and asserts on the JSON it holds (fieldType, level, settings, values). openTabs or
 * openManage sets the dashboard field that createTab, createDialog and dots read, so one of them
 * must run first. freePlan runs after each test and sets the plan back to "Free", because openTabs
 * and several tests switch it to "Business".
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.customfields.CreateNewCustomFieldsFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldDropdownFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldMultiFragment;
import com.norrodor.android.ui.dialogs.customfields.dialogSelectCurrencyCustomField;
import com.norrodor.android.ui.dialogs.dialogSelectCountryCustomField;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldMoneyFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldNumberFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldPeopleFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldPhoneFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldRatingFragment;
import com.norrodor.android.ui.fragments.customfields.CreateNewFieldSectionFragment;
import com.norrodor.android.ui.fragments.customfields.CustomFieldTabs;
import com.norrodor.android.ui.fragments.customfields.ManageCustomFieldsFragment;
import com.norrodor.android.ui.fragments.customfields.ManageFieldActionDialogFragment;
import com.norrodor.android.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** C1: defining the team's custom fields from a task (CustomFieldTabs). */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldsDefineTest {

    /**
     * Activity returned by sign-in. Fragments are awaited on it, and SharedPrefUtils reads the
     * app's stored ids and field list through it.
     */
    private Activity dashboard;

    /**
     * Runs after every test, so a "Business" plan set by one test does not carry into the next.
     */
    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /**
     * Sets the Business plan before signing in, stores and opens a new task with this title, and
     * returns its custom field tabs. It also assigns dashboard for the other helpers.
     */
    private CustomFieldTabs openTabs(String taskTitle) {
        CustomFieldScreens.plan("Business");
        dashboard = CustomFieldScreens.signIn();
        TaskDetailFlow.open(dashboard, TaskDetailFlow.putTask(taskTitle));
        return CustomFieldScreens.open(dashboard);
    }

    /**
     * Looks the fragment up on dashboard, so it returns nothing useful until openTabs has run.
     */
    private CreateNewCustomFieldsFragment createTab() {
        return TaskScreens.await(dashboard, CreateNewCustomFieldsFragment.class);
    }

    /**
     * Every create and edit sheet used here is read through this same id for its title input, so
     * one helper serves all field types.
     */
    private static EditText name(View dialog) {
        return dialog.findViewById(R.id.EdittextFieldName);
    }

    /**
     * Creates three fields in a row and checks each one's stored type, scope and settings, then
     * checks that the app's cached field list caught up.
     */
    @Test
    public void createDropdownNumberAndTextFields() {
        openTabs("Sign the supplier");
        CreateNewCustomFieldsFragment create = createTab();

        // a dropdown with two options
        CustomFieldScreens.tap(create.getView(), "Dropdown");
        CreateNewFieldDropdownFragment dropdown = TaskScreens.await(dashboard, CreateNewFieldDropdownFragment.class);
        name(dropdown.getView()).setText("Customer tier");
        View options = dropdown.getView().findViewById(R.id.LinearLayoutOptions);
        // The sheet opens with one option row. Row 1 only exists after "Add another option", which
        // is why editTexts is queried again instead of reusing an earlier list.
        CustomFieldScreens.editTexts(options).get(0).setText("Gold");
        TaskScreens.tap(dropdown.getView(), "Add another option");
        CustomFieldScreens.editTexts(options).get(1).setText("Silver");
        dropdown.getView().findViewById(R.id.ButtonCreate).performClick();
        // The create is asynchronous: this polls until the backend store holds a field with this
        // title.
        App.waitFor("the dropdown field", () -> CustomFieldScreens.stored("Customer tier") != null);
        // as a user waits for the list to refresh: a refetch still under way could answer after the next one
        App.settle();

        // a number with two decimal places and a unit on the right
        CustomFieldScreens.tap(create.getView(), "Number");
        CreateNewFieldNumberFragment number = TaskScreens.await(dashboard, CreateNewFieldNumberFragment.class);
        name(number.getView()).setText("Story points");
        // One tap on fabAdd before creating; the assertions below expect the stored decimalPlace
        // to be "2".
        number.getView().findViewById(R.id.fabAdd).performClick();
        TaskScreens.tap(number.getView(), "Unit on the right");
        number.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the number field", () -> CustomFieldScreens.stored("Story points") != null);
        // as a user waits for the list to refresh: a refetch still under way could answer after the next one
        App.settle();

        // a single-line text field for every workspace of the team
        CustomFieldScreens.tap(create.getView(), "Text (Single-line)");
        CreateNewFieldMultiFragment text = TaskScreens.await(dashboard, CreateNewFieldMultiFragment.class);
        name(text.getView()).setText("Client reference");
        // Without this tap a field keeps level "workspace", as the dropdown above shows. With it,
        // the field is stored with level "team" and a team object.
        TaskScreens.tap(text.getView(), "All workspaces of the team");
        text.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the text field", () -> CustomFieldScreens.stored("Client reference") != null);

        JsonObject tier = CustomFieldScreens.stored("Customer tier");
        assertEquals("dropdown", tier.get("fieldType").getAsString());
        assertEquals("workspace", tier.get("level").getAsString());
        // The workspace id the app keeps in shared preferences. A workspace-level field must carry
        // it as the workspaceId of its first workspaces entry.
        String workspaceId = new SharedPrefUtils(dashboard).getString("workspaceId");
        assertEquals(workspaceId, tier.getAsJsonArray("workspaces").get(0).getAsJsonObject().get("workspaceId").getAsString());
        List<String> values = new ArrayList<>();
        // Collects option values in stored order, so the assertion checks both the contents and
        // the order: Gold before Silver.
        for (var o : tier.getAsJsonObject("values").getAsJsonArray("data")) values.add(o.getAsJsonObject().get("value").getAsString());
        assertEquals(List.of("Gold", "Silver"), values);

        JsonObject points = CustomFieldScreens.stored("Story points");
        assertEquals("number", points.get("fieldType").getAsString());
        // Settings are stored as strings, so the two decimal places compare as "2", not 2.
        assertEquals("2", points.getAsJsonObject("settings").get("decimalPlace").getAsString());
        assertEquals("right", points.getAsJsonObject("settings").get("direction").getAsString());

        JsonObject reference = CustomFieldScreens.stored("Client reference");
        assertEquals("textfield", reference.get("fieldType").getAsString());
        assertEquals("team", reference.get("level").getAsString());
        // A team-level field points at the active team: its team.teamId must equal the
        // "activeTeam" preference.
        assertEquals(new SharedPrefUtils(dashboard).getString("activeTeam"), reference.getAsJsonObject("team").get("teamId").getAsString());

        // the app refetched the list after each create
        App.waitFor("the refreshed list", () -> new SharedPrefUtils(dashboard).getString("CustomField").contains("Client reference"));
    }

    /** Opens the Create New entry with this label and waits for its dialog. */
    private <T extends androidx.fragment.app.Fragment> T createDialog(String label, Class<T> cls) {
        // Taps the entry on the current Create New fragment each time, so successive calls in one
        // test reuse the same tab after the previous sheet closed.
        CustomFieldScreens.tap(createTab().getView(), label);
        return TaskScreens.await(dashboard, cls);
    }

    /**
     * Reads settings.<key> of a stored field as a string. The field must already be stored and
     * have that key, or the chained Gson calls fail with a NullPointerException.
     */
    private static String setting(String field, String key) {
        return CustomFieldScreens.stored(field).getAsJsonObject("settings").get(key).getAsString();
    }

    /**
     * Creates one field of each remaining type in sequence and checks the type-specific settings
     * each sheet stores.
     */
    @Test
    public void createMoneyMultiSelectPeoplePhoneRatingAndSection() {
        openTabs("Plan the launch");

        // money: a currency from the picker
        CreateNewFieldMoneyFragment money = createDialog("Money", CreateNewFieldMoneyFragment.class);
        name(money.getView()).setText("Budget");
        // Opens the currency picker. App.idle lets the picker dialog attach before it is awaited.
        money.getView().findViewById(R.id.RelaltiveLayoutCurrency).performClick();
        App.idle();
        dialogSelectCurrencyCustomField currencies = TaskScreens.await(dashboard, dialogSelectCurrencyCustomField.class);
        // The visible label is tapped; the stored currency is only the code, "EUR".
        CustomFieldScreens.tap(currencies.getView(), "EUR - Euro (€)");
        money.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the money field", () -> CustomFieldScreens.stored("Budget") != null);

        // multi-select: a dropdown with the multiple-selection switch on
        CreateNewFieldDropdownFragment multi = createDialog("Dropdown", CreateNewFieldDropdownFragment.class);
        name(multi.getView()).setText("Platforms");
        View options = multi.getView().findViewById(R.id.LinearLayoutOptions);
        CustomFieldScreens.editTexts(options).get(0).setText("Android");
        TaskScreens.tap(multi.getView(), "Add another option");
        CustomFieldScreens.editTexts(options).get(1).setText("Web");
        // The "Multiple selection" switch turns this into a multi-select dropdown; it is stored as
        // settings.multiSelect true while fieldType stays "dropdown".
        TaskScreens.tap(multi.getView(), "Multiple selection");
        multi.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the multi-select field", () -> CustomFieldScreens.stored("Platforms") != null);

        // people: several allowed
        CreateNewFieldPeopleFragment people = createDialog("People / Person", CreateNewFieldPeopleFragment.class);
        name(people.getView()).setText("Reviewers");
        // Stored as settings.multiplePeople true, checked below.
        TaskScreens.tap(people.getView(), "Allow multiple people");
        people.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the people field", () -> CustomFieldScreens.stored("Reviewers") != null);

        // phone: a country from the picker, half width
        CreateNewFieldPhoneFragment phone = createDialog("Phone", CreateNewFieldPhoneFragment.class);
        name(phone.getView()).setText("Hotline");
        // Same picker pattern as the currency above. The country is stored as the lowercase code
        // "de" rather than the name tapped.
        phone.getView().findViewById(R.id.RelaltiveLayoutCountry).performClick();
        App.idle();
        dialogSelectCountryCustomField countries = TaskScreens.await(dashboard, dialogSelectCountryCustomField.class);
        CustomFieldScreens.tap(countries.getView(), "Germany");
        // "Half width" is stored as layoutWidth "6".
        TaskScreens.tap(phone.getView(), "Half width");
        phone.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the phone field", () -> CustomFieldScreens.stored("Hotline") != null);

        // rating: a scale of 5
        CreateNewFieldRatingFragment rating = createDialog("Rating", CreateNewFieldRatingFragment.class);
        name(rating.getView()).setText("Satisfaction");
        // Only the scale is chosen. The emoji is left alone, and the assertions expect it stored
        // as "⭐".
        TaskScreens.tap(rating.getView(), "5");
        rating.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the rating field", () -> CustomFieldScreens.stored("Satisfaction") != null);

        // section: the first colour
        CreateNewFieldSectionFragment section = createDialog("Section", CreateNewFieldSectionFragment.class);
        name(section.getView()).setText("Finance");
        androidx.recyclerview.widget.RecyclerView colours = section.getView().findViewById(R.id.RecyclerViewBoardColorImages);
        // A RecyclerView has no child rows until it is measured and laid out, so without this
        // getChildAt(0) would return null.
        CustomFieldScreens.layoutLists(colours);
        // Picks the first colour swatch; the assertions expect it stored as "#359bcf".
        colours.getChildAt(0).performClick();
        section.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the section field", () -> CustomFieldScreens.stored("Finance") != null);

        assertEquals("money", CustomFieldScreens.stored("Budget").get("fieldType").getAsString());
        assertEquals("EUR", setting("Budget", "currency"));
        assertEquals("dropdown", CustomFieldScreens.stored("Platforms").get("fieldType").getAsString());
        assertTrue(CustomFieldScreens.stored("Platforms").getAsJsonObject("settings").get("multiSelect").getAsBoolean());
        // Both typed options are stored under values.data.
        assertEquals(2, CustomFieldScreens.stored("Platforms").getAsJsonObject("values").getAsJsonArray("data").size());
        assertEquals("people", CustomFieldScreens.stored("Reviewers").get("fieldType").getAsString());
        assertTrue(CustomFieldScreens.stored("Reviewers").getAsJsonObject("settings").get("multiplePeople").getAsBoolean());
        assertEquals("phone", CustomFieldScreens.stored("Hotline").get("fieldType").getAsString());
        assertEquals("de", setting("Hotline", "country"));
        assertEquals("6", setting("Hotline", "layoutWidth"));
        assertEquals("rating", CustomFieldScreens.stored("Satisfaction").get("fieldType").getAsString());
        assertEquals("5", setting("Satisfaction", "scale"));
        assertEquals("⭐", setting("Satisfaction", "emoji"));
        assertEquals("section", CustomFieldScreens.stored("Finance").get("fieldType").getAsString());
        assertEquals("#359bcf", setting("Finance", "color"));
        // The field list cached under the "CustomField" preference is refreshed asynchronously;
        // waiting for the last created title shows the final refetch landed.
        App.waitFor("the refreshed list", () -> new SharedPrefUtils(dashboard).getString("CustomField").contains("Finance"));
    }

    /** The row of the Manage list showing this name (laid out), or null. */
    private static View manageRow(ManageCustomFieldsFragment manage, String name) {
        // withText finds the text view holding the name, and its parent is taken as the whole row;
        // null when no row shows that name.
        View t = CustomFieldScreens.withText(manage.getView(), name);
        return t == null ? null : (View) t.getParent();
    }

    /** The task's custom field tabs, turned to Manage. */
    private ManageCustomFieldsFragment openManage(String taskTitle) {
        // openTabs sets the plan and signs in, so any fields stored before this call are fetched
        // with the first list.
        CustomFieldTabs tabs = openTabs(taskTitle);
        // Page 1 of the pager is the Manage tab. App.idle lets the pager create that fragment
        // before it is awaited.
        tabs.getViewPager().setCurrentItem(1);
        App.idle();
        return TaskScreens.await(dashboard, ManageCustomFieldsFragment.class);
    }

    /** This entry of the Manage screen's filter menu. */
    private static void pickFilter(ManageCustomFieldsFragment manage, int id) {
        // The filter popup must be opened first, because the latest shown popup is the one picked
        // up next.
        manage.getView().findViewById(R.id.TextViewFilter).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's registered item listener directly with the menu item of this id, then
        // idles so the list reloads with the chosen filter.
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        App.idle();
    }

    /**
     * Opens the three-dots action sheet of the named row. The assertion makes a missing row fail
     * with its name instead of a NullPointerException on findViewById.
     */
    private ManageFieldActionDialogFragment dots(ManageCustomFieldsFragment manage, String name) {
        View row = manageRow(manage, name);
        assertNotNull("no row " + name, row);
        row.findViewById(R.id.ImageViewDots).performClick();
        App.idle();
        return TaskScreens.await(dashboard, ManageFieldActionDialogFragment.class);
    }

    /**
     * Seeds three fields in the backend, then renames one, adds a dropdown option to another and
     * deletes the third, all from the Manage list.
     */
    @Test
    public void editAndDeleteFieldsFromManage() {
        CustomFieldScreens.plan("Business");
        CustomFieldScreens.putDropdown("Region", "North", "South");
        CustomFieldScreens.putField("Budget code", "textfield");
        // Fields are seeded before openManage signs in, so the changes made to the returned JSON
        // here are in place when the app first fetches the list.
        CustomFieldScreens.putField("Old estimate", "number").getAsJsonObject("settings").addProperty("decimalPlace", "0");
        JsonObject stale = CustomFieldScreens.stored("Old estimate");
        // Gives the seeded number field its remaining number settings (unit, direction, comma)
        // alongside the decimal place set above.
        stale.getAsJsonObject("settings").addProperty("unit", "");
        stale.getAsJsonObject("settings").addProperty("direction", "left");
        stale.getAsJsonObject("settings").addProperty("useComma", false);
        ManageCustomFieldsFragment manage = openManage("Review the budget");
        // All three seeded fields must be listed before any action, so later absence checks mean
        // something.
        for (String n : new String[]{"Region", "Budget code", "Old estimate"}) assertNotNull(n + " listed", manageRow(manage, n));

        // edit: rename the text field
        TaskScreens.tap(dots(manage, "Budget code").getView(), "Edit");
        // Edit reuses the sheet that creates text fields, prefilled with the field's current
        // title.
        CreateNewFieldMultiFragment edit = TaskScreens.await(dashboard, CreateNewFieldMultiFragment.class);
        assertEquals("Budget code", name(edit.getView()).getText().toString());
        name(edit.getView()).setText("Cost centre");
        TaskScreens.tap(edit.getView(), "Save Changes");
        App.waitFor("the renamed field", () -> CustomFieldScreens.stored("Cost centre") != null);
        // A rename updates the existing entry instead of adding one: the old title is no longer
        // found in the store.
        assertNull(CustomFieldScreens.stored("Budget code"));
        App.waitFor("the renamed row", () -> manageRow(manage, "Cost centre") != null);

        // edit: a third option on the dropdown keeps the first two as they were
        TaskScreens.tap(dots(manage, "Region").getView(), "Edit");
        CreateNewFieldDropdownFragment region = TaskScreens.await(dashboard, CreateNewFieldDropdownFragment.class);
        TaskScreens.tap(region.getView(), "Add another option");
        List<EditText> optionTexts = CustomFieldScreens.editTexts(region.getView().findViewById(R.id.LinearLayoutOptions));
        // The two seeded options plus the newly added row.
        assertEquals(3, optionTexts.size());
        optionTexts.get(2).setText("East");
        TaskScreens.tap(region.getView(), "Save Changes");
        App.waitFor("the third option", () -> CustomFieldScreens.stored("Region").getAsJsonObject("values").getAsJsonArray("data").size() == 3);
        JsonArray data = CustomFieldScreens.stored("Region").getAsJsonObject("values").getAsJsonArray("data");
        // The first option still has id "o1" after saving, so existing options are sent back with
        // their ids rather than recreated; the new one lands third.
        assertEquals("o1", data.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("East", data.get(2).getAsJsonObject().get("value").getAsString());

        // delete, after the confirmation
        TaskScreens.tap(dots(manage, "Old estimate").getView(), "Delete");
        // The delete confirmation is an AlertDialog. Its positive button confirms, and only then
        // is the field removed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("the field deleted", () -> CustomFieldScreens.stored("Old estimate") == null);
        App.waitFor("the row gone", () -> manageRow(manage, "Old estimate") == null);
        // Deleting one field leaves the other rows, including the renamed one, in the list.
        assertNotNull(manageRow(manage, "Region"));
        assertNotNull(manageRow(manage, "Cost centre"));
    }

    /**
     * A team-level money field, renamed through the edit sheet, must still be stored with level
     * "team".
     */
    @Test
    public void editedTeamFieldStaysOnTheTeam() {
        CustomFieldScreens.plan("Business");
        JsonObject budget = CustomFieldScreens.putField("Travel budget", "money");
        budget.getAsJsonObject("settings").addProperty("currency", "EUR");
        // Reshapes the seeded field into team scope: level "team", an empty workspaces array, and
        // a team object with the field's teamId and groupType ["task"].
        budget.addProperty("level", "team");
        budget.add("workspaces", new JsonArray());
        JsonObject team = new JsonObject();
        team.addProperty("teamId", budget.get("teamId").getAsString());
        JsonArray groups = new JsonArray();
        groups.add("task");
        team.add("groupType", groups);
        budget.add("team", team);
        ManageCustomFieldsFragment manage = openManage("Book the trip");

        TaskScreens.tap(dots(manage, "Travel budget").getView(), "Edit");
        CreateNewFieldMoneyFragment edit = TaskScreens.await(dashboard, CreateNewFieldMoneyFragment.class);
        name(edit.getView()).setText("Travel allowance");
        TaskScreens.tap(edit.getView(), "Save Changes");
        App.waitFor("the renamed field", () -> CustomFieldScreens.stored("Travel allowance") != null);
        assertEquals("team", CustomFieldScreens.stored("Travel allowance").get("level").getAsString());
    }

    @Test
    public void editedPhoneFieldKeepsItsCountry() {
        CustomFieldScreens.plan("Business");
        // A phone field seeded with country "de". The edit below never opens the country picker,
        // so the country must survive the save untouched.
        CustomFieldScreens.putField("Support line", "phone").getAsJsonObject("settings").addProperty("country", "de");
        ManageCustomFieldsFragment manage = openManage("Call the supplier");

        TaskScreens.tap(dots(manage, "Support line").getView(), "Edit");
        CreateNewFieldPhoneFragment edit = TaskScreens.await(dashboard, CreateNewFieldPhoneFragment.class);
        name(edit.getView()).setText("Help line");
        TaskScreens.tap(edit.getView(), "Save Changes");
        App.waitFor("the renamed field", () -> CustomFieldScreens.stored("Help line") != null);
        assertEquals("de", setting("Help line", "country"));
    }

    /**
     * After a delete, switching the filter makes the Manage list load again; the deleted field
     * must not come back while the other one stays.
     */
    @Test
    public void deletedFieldStaysGoneUnderTheFilterMenu() {
        CustomFieldScreens.plan("Business");
        CustomFieldScreens.putField("Old estimate", "textfield");
        CustomFieldScreens.putField("Budget code", "textfield");
        ManageCustomFieldsFragment manage = openManage("Tidy the fields");
        TaskScreens.tap(dots(manage, "Old estimate").getView(), "Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("the row gone", () -> manageRow(manage, "Old estimate") == null);

        // Picks the all-task-fields filter so the list is rebuilt after the delete.
        pickFilter(manage, R.id.Menu_CustomFields_AllTaskFields);
        assertNull(manageRow(manage, "Old estimate"));
        assertNotNull(manageRow(manage, "Budget code"));
    }

    @Test
    public void hiddenAndVisibleMenuSplitTheFields() {
        CustomFieldScreens.plan("Business");
        CustomFieldScreens.putField("Budget code", "textfield");
        JsonObject settings = CustomFieldScreens.putField("Old estimate", "textfield").getAsJsonObject("settings");
        // Hides "Old estimate" in the signed-in user's active workspace and in the "task" group;
        // "Budget code" stays visible.
        settings.getAsJsonArray("hiddenInWorkspaces").add(App.backend().store.userByName(App.EMAIL).activeWorkspaceId);
        settings.getAsJsonArray("hiddenInGroup").add("task");
        ManageCustomFieldsFragment manage = openManage("Tidy the fields");

        // For the Hidden filter only "Old estimate" is listed; for Visible only "Budget code". The
        // same two assertions cover both cases through the hidden flag.
        for (int id : new int[]{R.id.Menu_CustomFields_Hidden, R.id.Menu_CustomFields_Visible}) {
            pickFilter(manage, id);
            boolean hidden = id == R.id.Menu_CustomFields_Hidden;
            assertEquals(hidden, manageRow(manage, "Old estimate") != null);
            assertEquals(!hidden, manageRow(manage, "Budget code") != null);
        }
    }

    @Test
    public void dropdownNeedsItsOptionsAndATitle() {
        openTabs("Pick the venue");
        CreateNewCustomFieldsFragment create = createTab();
        CustomFieldScreens.tap(create.getView(), "Dropdown");
        CreateNewFieldDropdownFragment dropdown = TaskScreens.await(dashboard, CreateNewFieldDropdownFragment.class);
        View options = dropdown.getView().findViewById(R.id.LinearLayoutOptions);
        CustomFieldScreens.editTexts(options).get(0).setText("Hall");
        TaskScreens.tap(dropdown.getView(), "Add another option");
        name(dropdown.getView()).setText("Venue");

        // the second option was never typed into
        dropdown.getView().findViewById(R.id.ButtonCreate).performClick();
        // Idles so the toast is posted before it is read.
        App.idle();
        // The title is already set, yet the message concerns option 2. Options are validated first
        // and are numbered from 1.
        assertEquals("Option 2 (Required)", ShadowToast.getTextOfLatestToast());

        // the options are there but the title is blank
        CustomFieldScreens.editTexts(options).get(1).setText("Garden");
        // A title of only spaces counts as blank.
        name(dropdown.getView()).setText("  ");
        dropdown.getView().findViewById(R.id.ButtonCreate).performClick();
        App.idle();
        assertEquals("Field title is required", ShadowToast.getTextOfLatestToast());
        // A failed validation leaves the sheet open and stores nothing.
        assertTrue(dropdown.isAdded());
        assertNull(CustomFieldScreens.stored("Venue"));
    }

    @Test
    public void saveAndCreateNewStartsTheNextDropdownAfresh() {
        openTabs("Sort the backlog");
        CreateNewFieldDropdownFragment dropdown = createDialog("Dropdown", CreateNewFieldDropdownFragment.class);
        View options = dropdown.getView().findViewById(R.id.LinearLayoutOptions);
        name(dropdown.getView()).setText("Size");
        CustomFieldScreens.editTexts(options).get(0).setText("Small");
        dropdown.getView().findViewById(R.id.ButtonSaveAndCreateNew).performClick();
        App.waitFor("the first field", () -> CustomFieldScreens.stored("Size") != null);
        // Lets the refetch started by the first create finish before the second one starts.
        App.settle();

        // the sheet stays open with one blank option for the next field
        assertTrue(dropdown.isAdded());
        // After the save the sheet keeps only one blank option row.
        assertEquals(1, CustomFieldScreens.editTexts(options).size());
        name(dropdown.getView()).setText("Risk level");
        CustomFieldScreens.editTexts(options).get(0).setText("High");
        dropdown.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the second field", () -> CustomFieldScreens.stored("Risk level") != null);
        JsonArray data = CustomFieldScreens.stored("Risk level").getAsJsonObject("values").getAsJsonArray("data");
        // The second field holds only its own option, so no leftover "Small" is carried over from
        // the first.
        assertEquals(1, data.size());
        assertEquals("High", data.get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void noCustomFieldEntryOnTheFreePlan() {
        // Signs in without CustomFieldScreens.plan, so the Business plan is never set for this
        // test.
        App.seed();
        dashboard = App.signIn();
        TaskDetailFlow.open(dashboard, TaskDetailFlow.putTask("Free plan task"));
        // The task's quick actions sheet still offers "New Issue" but no "Custom Field" entry. The
        // last check covers every text on the dashboard.
        View sheet = CustomFieldScreens.quickActions(dashboard).getView();
        assertNotNull(App.withText(sheet, "New Issue"));
        assertNull(App.withText(sheet, "Custom Field"));
        assertFalse(App.texts(dashboard).contains("Custom Field"));
    }

    @Test
    public void sectionColourTappedAgainIsNotSaved() {
        openTabs("Plan the budget");
        CreateNewFieldSectionFragment section = createDialog("Section", CreateNewFieldSectionFragment.class);
        name(section.getView()).setText("Costs");
        androidx.recyclerview.widget.RecyclerView colours = section.getView().findViewById(R.id.RecyclerViewBoardColorImages);
        CustomFieldScreens.layoutLists(colours);
        // the first colour picked, then tapped again to take it back
        colours.getChildAt(0).performClick();
        // The second tap on the same swatch deselects it; the stored settings must then lack
        // "color" or hold JSON null there.
        colours.getChildAt(0).performClick();
        section.getView().findViewById(R.id.ButtonCreate).performClick();
        App.waitFor("the section field", () -> CustomFieldScreens.stored("Costs") != null);
        JsonObject settings = CustomFieldScreens.stored("Costs").getAsJsonObject("settings");
        assertTrue(!settings.has("color") || settings.get("color").isJsonNull());
    }
}
