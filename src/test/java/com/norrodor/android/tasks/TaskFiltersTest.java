/*
 * Exercises the advanced task filter dialog opened from the list's Filter chip. It covers priority
 * and project filters, Clear Filter, a custom date range, the dialog surviving a recreation, and
 * saved filters stored in the backend's "advancefilters" collection. openList seeds two tasks in
 * project Operations and one in Garden, signs in, opens the list and waits for it. It also fills
 * the fields d, list and rv that the tests and helpers read, so each test calls it first.
 * filterCritical, saveAs and menu drive the nested dialogs and popups through their fragment tags
 * and Robolectric shadows.
 */
package com.norrodor.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.task.filter.AdvanceFiltersDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TaskFiltersTest {

    /**
     * Set by openList; helpers such as saveAs read it, so openList must run first.
     */
    DashboardActivity d;
    TasksListFragment list;
    RecyclerView rv;

    void openList() {
        TaskSteps.fresh();
        // The project id is reused so Operations holds two tasks and Garden one.
        String ops = TaskSteps.project("Operations");
        TaskSteps.task("Fix the outage", 1, "1", null).addProperty("projectId", ops);
        TaskSteps.task("Water the plants", 4, "1", null).addProperty("projectId", TaskSteps.project("Garden"));
        TaskSteps.task("Restore backups", 1, "1", null).addProperty("projectId", ops);
        d = (DashboardActivity) App.signIn();
        list = TaskListTest.openTaskList(d);
        rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        // Waits for the task created with 4, the one the Critical filter is expected to drop, so
        // the list is known to be complete.
        App.waitFor("tasks listed", () -> TaskSteps.row(rv, "Water the plants") != null);
    }

    /** Opens the filter dialog from the list's Filter chip and ticks Priority = Critical in it. */
    AdvanceFiltersDialogFragment filterCritical() {
        // The dialog is found by its "taskFiltersDialogFragment" tag.
        App.click(d, R.id.ChipTaskFilter);
        AdvanceFiltersDialogFragment f = (AdvanceFiltersDialogFragment) d.getSupportFragmentManager().findFragmentByTag("taskFiltersDialogFragment");
        assertNotNull(f);
        // The Priority row opens a checkbox dialog tagged "fragment_status".
        TaskSteps.row(f.requireView().findViewById(R.id.RecyclerViewTaskFiltersDropdown), "Priority").performClick();
        App.idle();
        DialogFragment pick = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("fragment_status");
        ViewGroup options = pick.requireView().findViewById(R.id.llOptions);
        // Every option is compared by label and only "Critical" is ticked; contentEquals is used
        // because getText returns a CharSequence.
        for (int i = 0; i < options.getChildCount(); i++)
            if ("Critical".contentEquals(((CheckBox) options.getChildAt(i)).getText())) ((CheckBox) options.getChildAt(i)).setChecked(true);
        // Confirm only hands the choice back to the filter dialog; callers still apply it or save
        // it.
        pick.requireView().findViewById(R.id.confirm).performClick();
        App.idle();
        return f;
    }

    static List<String> savedNames() {
        // Names in store order; the tests below index this collection by position and treat the
        // first saved filter as index 0.
        return App.backend().store.all("advancefilters").stream().map(f -> f.get("filterName").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void applyPriorityFilter() {
        openList();
        AdvanceFiltersDialogFragment f = filterCritical();
        f.requireView().findViewById(R.id.ButtonApplyFilter).performClick();
        App.idle();
        assertNotNull(TaskSteps.row(rv, "Fix the outage"));
        assertNotNull(TaskSteps.row(rv, "Restore backups"));
        // Critical keeps the two tasks created with 1 and drops the one created with 4.
        assertNull(TaskSteps.row(rv, "Water the plants"));
    }

    /** Filter > Project lists the workspace's projects; one ticked and applied keeps its tasks only. */
    @Test
    public void applyProjectFilter() {
        openList();
        App.click(d, R.id.ChipTaskFilter);
        AdvanceFiltersDialogFragment f = (AdvanceFiltersDialogFragment) d.getSupportFragmentManager().findFragmentByTag("taskFiltersDialogFragment");
        TaskSteps.row(f.requireView().findViewById(R.id.RecyclerViewTaskFiltersDropdown), "Project").performClick();
        // The project sheet appears asynchronously under the "dialog" tag; idle then lets its rows
        // bind.
        App.waitFor("the project sheet", () -> d.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        App.idle();
        android.view.View sheet = d.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        RecyclerView projects = sheet.findViewById(R.id.RecyclerViewDiualogMultChoice);
        // Seeing Operations shows the sheet lists the workspace's projects; Garden is ticked
        // through the checkbox inside its row.
        assertNotNull(TaskSteps.row(projects, "Operations"));
        ((CheckBox) TaskSteps.row(projects, "Garden").findViewById(R.id.CheckBoxMultiChoice)).setChecked(true);
        sheet.findViewById(R.id.ButtonMultiChoiceDialogSave).performClick();
        App.idle();
        f.requireView().findViewById(R.id.ButtonApplyFilter).performClick();
        // With only Garden applied, both Operations tasks drop, so the wait is on one of them
        // disappearing.
        App.waitFor("the list narrowed", () -> TaskSteps.row(rv, "Fix the outage") == null);
        assertNotNull(TaskSteps.row(rv, "Water the plants"));
        assertNull(TaskSteps.row(rv, "Restore backups"));
    }

    /** A project ticked, then Clear Filter: the project sheet opens again with nothing ticked. */
    @Test
    public void clearFilterUnticksProjects() {
        openList();
        App.click(d, R.id.ChipTaskFilter);
        AdvanceFiltersDialogFragment f = (AdvanceFiltersDialogFragment) d.getSupportFragmentManager().findFragmentByTag("taskFiltersDialogFragment");
        RecyclerView rows = f.requireView().findViewById(R.id.RecyclerViewTaskFiltersDropdown);
        TaskSteps.row(rows, "Project").performClick();
        App.waitFor("the project sheet", () -> d.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        App.idle();
        android.view.View sheet = d.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        ((CheckBox) TaskSteps.row(sheet.findViewById(R.id.RecyclerViewDiualogMultChoice), "Garden").findViewById(R.id.CheckBoxMultiChoice)).setChecked(true);
        sheet.findViewById(R.id.ButtonMultiChoiceDialogSave).performClick();
        App.idle();
        // Clear Filter comes after the project choice is saved; the same rows view is reused to
        // reopen the sheet.
        f.requireView().findViewById(R.id.TextViewClearFilter).performClick();
        App.idle();
        TaskSteps.row(rows, "Project").performClick();
        App.waitFor("the project sheet again", () -> d.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        App.idle();
        RecyclerView projects = d.getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.RecyclerViewDiualogMultChoice);
        // A freshly built sheet shows that the cleared selection no longer reaches it.
        assertFalse(((CheckBox) TaskSteps.row(projects, "Garden").findViewById(R.id.CheckBoxMultiChoice)).isChecked());
    }

    /** A custom Planned Start range picked west of UTC is saved with the days picked. */
    @Test
    public void customRangeKeepsThePickedDays() {
        // MaterialDatePicker day cells carry UTC-midnight millis, and in New York that instant
        // falls on the previous local evening; the old default is saved and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            openList();
            App.click(d, R.id.ChipTaskFilter);
            AdvanceFiltersDialogFragment f = (AdvanceFiltersDialogFragment) d.getSupportFragmentManager().findFragmentByTag("taskFiltersDialogFragment");
            TaskSteps.row(f.requireView().findViewById(R.id.RecyclerViewTaskFiltersDropdown), "Planned Start Date").performClick();
            App.idle();
            DialogFragment sheet = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("plannedStartDate");
            TaskSteps.row(sheet.requireView().findViewById(R.id.RecyclerViewPlannedStartDate), "Custom").performClick();
            App.idle();
            // The date picker is a child of the sheet's own fragment manager, not the activity's.
            DialogFragment picker = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
            RecyclerView months = picker.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months);
            // the 10th to the 12th of the first month shown
            GridView days = TaskSteps.row(months, "").findViewById(com.google.android.material.R.id.month_grid);
            // Each cell is read in a UTC calendar to get the day number it shows; after the loop,
            // picked holds the last date cell, whose month and year build the expected strings.
            Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            for (int i = 0; i < days.getAdapter().getCount(); i++) {
                // Cells that are not Long hold no date and are skipped.
                if (!(days.getAdapter().getItem(i) instanceof Long)) continue;
                picked.setTimeInMillis((Long) days.getAdapter().getItem(i));
                // The loop runs in ascending order, so the 10th is clicked as the range start
                // before the 12th as its end.
                if (picked.get(Calendar.DAY_OF_MONTH) == 10 || picked.get(Calendar.DAY_OF_MONTH) == 12)
                    days.performItemClick(null, i, days.getAdapter().getItemId(i));
            }
            picker.requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            App.idle();
            sheet.requireView().findViewById(R.id.buttonDone).performClick();
            App.idle();
            // Saved under "Range" without being the default, then the test waits for the store.
            saveAs(f, "Range", false);
            App.waitFor("filter saved", () -> !savedNames().isEmpty());
            // Calendar.MONTH is zero-based, so a value of 2 becomes "3/" and the first expected
            // value reads 3/10 followed by the year.
            String month = (picked.get(Calendar.MONTH) + 1) + "/", year = "/" + picked.get(Calendar.YEAR);
            // The only saved filter sits at index 0, and its startDate holds the range start and
            // end in selectedValues.
            JsonObject range = App.backend().store.all("advancefilters").get(0).getAsJsonObject("startDate");
            assertEquals(month + "10" + year, range.getAsJsonArray("selectedValues").get(0).getAsString());
            assertEquals(month + "12" + year, range.getAsJsonArray("selectedValues").get(1).getAsString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The system recreates the screen (a rotation) while a date sheet of the filter is open: its choice reaches the filter screen shown. */
    @Test
    public void recreatedDateSheetReportsToTheShownFilter() {
        openList();
        App.click(d, R.id.ChipTaskFilter);
        AdvanceFiltersDialogFragment f = (AdvanceFiltersDialogFragment) d.getSupportFragmentManager().findFragmentByTag("taskFiltersDialogFragment");
        TaskSteps.row(f.requireView().findViewById(R.id.RecyclerViewTaskFiltersDropdown), "Planned Start Date").performClick();
        App.idle();
        // Saving instance state and building a new DashboardActivity from the same intent with
        // that bundle imitates the system recreating the screen; from here on the test reads only
        // from the new activity.
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(d, state);
        DashboardActivity again = org.robolectric.Robolectric.buildActivity(DashboardActivity.class, d.getIntent()).setup(state).get();
        App.waitFor("the task board again", () -> again.getSupportFragmentManager().findFragmentByTag("taskboardtabs") != null);
        // The date sheet comes back under its "plannedStartDate" tag in the recreated activity.
        DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("plannedStartDate");
        TaskSteps.row(sheet.requireView().findViewById(R.id.RecyclerViewPlannedStartDate), "Today").performClick();
        App.idle();
        sheet.requireView().findViewById(R.id.buttonDone).performClick();
        App.idle();
        // The filter dialog is looked up again in the new activity; a "Today" row there means the
        // choice reached the dialog shown, not the earlier f.
        AdvanceFiltersDialogFragment shown = (AdvanceFiltersDialogFragment) again.getSupportFragmentManager().findFragmentByTag("taskFiltersDialogFragment");
        assertNotNull(TaskSteps.row(shown.requireView().findViewById(R.id.RecyclerViewTaskFiltersDropdown), "Today"));
    }

    /** Save a filter under a name, list it, make another the default, delete it. */
    @Test
    public void savedFilters() {
        openList();
        AdvanceFiltersDialogFragment f = filterCritical();
        RecyclerView saved = f.requireView().findViewById(R.id.RecyclerViewTaskFiltersSavedFilters);
        saveAs(f, "", false);
        assertTrue(savedNames().isEmpty());                       // the dialog refuses an empty name
        ((DialogFragment) d.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment")).dismiss();
        // The refused name dialog is dismissed above, and idle lets that finish before saveAs
        // looks the same tag up again.
        App.idle();
        saveAs(f, "Urgent", true);
        App.waitFor("filter listed", () -> TaskSteps.row(saved, "Urgent") != null);
        // Urgent is the first stored filter, and its priority carries the Critical value ticked by
        // filterCritical.
        JsonObject urgent = App.backend().store.all("advancefilters").get(0);
        assertEquals("Critical", urgent.getAsJsonObject("priority").getAsJsonArray("selectedValues").get(0).getAsString());
        assertTrue(urgent.get("defaultFilter").getAsBoolean());
        // Everything is saved with the same Critical selection still in the dialog, which is why
        // applying it later drops "Water the plants".
        saveAs(f, "Everything", false);
        App.waitFor("two filters", () -> TaskSteps.row(saved, "Everything") != null);

        // "Make default" on Everything moves the default to it
        menu(saved, "Everything", R.id.menu_default);
        // The default leaves index 0 (Urgent) and the next line checks it landed on index 1
        // (Everything).
        App.waitFor("default moved", () -> !App.backend().store.all("advancefilters").get(0).get("defaultFilter").getAsBoolean());
        assertTrue(App.backend().store.all("advancefilters").get(1).get("defaultFilter").getAsBoolean());

        // "Delete" on Urgent, confirmed
        menu(saved, "Urgent", R.id.menu_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the row to disappear after the alert's positive button is pressed.
        App.waitFor("filter deleted", () -> TaskSteps.row(saved, "Urgent") == null);
        assertEquals(List.of("Everything"), savedNames());

        // with the dialog's own selection cleared, tapping the saved filter's row applies that filter to the list
        f.requireView().findViewById(R.id.TextViewClearFilter).performClick();
        TaskSteps.row(saved, "Everything").performClick();
        // Applying Everything narrows the list to its Critical selection, so the task created with
        // 4 disappears.
        App.waitFor("the list narrowed", () -> TaskSteps.row(rv, "Water the plants") == null);
        assertNotNull(TaskSteps.row(rv, "Fix the outage"));
    }

    /**
     * Opens the name dialog, fills in the name and default box, and submits. Callers that need the
     * stored result must wait for the backend themselves.
     */
    void saveAs(AdvanceFiltersDialogFragment f, String name, boolean isDefault) {
        f.requireView().findViewById(R.id.ButtonSaveFilter).performClick();
        App.idle();
        DialogFragment s = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
        ((EditText) s.requireView().findViewById(R.id.filtername)).setText(name);
        ((android.widget.CompoundButton) s.requireView().findViewById(R.id.check_default)).setChecked(isDefault);
        s.requireView().findViewById(R.id.yes_submit).performClick();
        App.idle();
    }

    /**
     * Opens the row's more-options popup and calls its click listener directly with the item found
     * by id, instead of tapping a menu view.
     */
    static void menu(RecyclerView saved, String name, int item) {
        TaskSteps.tapRow(saved, name, R.id.ImageViewMoreOptions);
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
        App.idle();
    }
}
