/*
 * Robolectric tests that drive the task detail's date sheet the way a finger would. Each test
 * opens the sheet from a title on the Details tab, finds the calendar page for the current month,
 * and taps days. The range tests tap the 10th and the 13th, press Done, wait until the backend
 * holds the saved fields, and then check the detail's labels. The last test taps one day and
 * checks that the end time is refused. Every expected string is built from the shared MONTH
 * calendar, so the tests follow whatever month they run in.
 */
package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** T5: the planned and the actual dates of a task, each picked as a range on the date sheet. */
@RunWith(RobolectricTestRunner.class)
public class TaskDatesTest {

    /** The month page of the calendar that shows this month. */
    public static GridView page(View root, Calendar month) {
        // Searches the whole view tree rather than one known id, because the sheet can hold
        // several month pages at once.
        List<GridView> grids = new ArrayList<>();
        collect(root, grids);
        for (GridView g : grids) {
            Calendar mid = Calendar.getInstance();
            // Cell 15 sits away from the grid's edges, where cells from a neighbouring month may
            // appear, so its date stands for the page's month; each item must be a Date or the
            // cast fails.
            mid.setTime((Date) g.getItemAtPosition(15));
            // Both month and year must match; otherwise a page from the same month of another year
            // would pass.
            if (mid.get(Calendar.MONTH) == month.get(Calendar.MONTH) && mid.get(Calendar.YEAR) == month.get(Calendar.YEAR)) return g;
        }
        throw new AssertionError("no calendar page for " + month.getTime());
    }

    /**
     * Walks depth first and keeps walking below a GridView too, so nested grids are also collected
     * in tree order.
     */
    private static void collect(View v, List<GridView> out) {
        if (v instanceof GridView) out.add((GridView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the day of the page's month, as a finger on its cell does. */
    public static void tapDay(View root, GridView g, Calendar month, int day) {
        // Cells exist as child views only after measure and layout: the width is fixed at 1080 and
        // the height may grow up to 4000, which is enough for a whole month page.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        for (int i = 0; i < g.getCount(); i++) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) g.getItemAtPosition(i));
            // Checks only the month and the day, since the page has already been picked by month
            // and year; spill-over cells of a neighbouring month have a different month and are
            // skipped.
            if (c.get(Calendar.MONTH) == month.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == day) {
                // The child index is offset by the first visible position because getChildAt
                // counts only laid-out cells, not adapter positions.
                g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, g.getItemIdAtPosition(i));
                // the sheet reads the calendar's selection a moment after the tap
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return;
            }
        }
        // Fails when the page has no such day, for example a 31st in a 30-day month.
        throw new AssertionError("no day " + day);
    }

    /** Opens the date sheet from this view of the detail, taps the 10th and the 13th of this month, and presses Done. */
    private static void pickRange(TaskDetailFragment details, int opener) {
        // The first tap sets the start date and the second sets the end, so the order 10 then 13
        // matters.
        details.getView().findViewById(opener).performClick();
        Fragment sheet = TaskDetailFlow.shown(details.getParentFragmentManager(), "dialog");
        View root = sheet.getView();
        GridView g = page(root, MONTH);
        tapDay(root, g, MONTH, 10);
        tapDay(root, g, MONTH, 13);
        // The sheet's own labels must show the range before Done is pressed; a wrong tap shows up
        // here rather than as a timeout later.
        assertEquals(format("MMM dd, yyyy", 10), ((TextView) root.findViewById(R.id.startdate)).getText().toString());
        assertEquals(format("MMM dd, yyyy", 13), ((TextView) root.findViewById(R.id.enddate)).getText().toString());
        root.findViewById(R.id.ButtonDone).performClick();
    }

    @Test
    public void plannedRangeIsSavedAndShown() {
        JsonObject task = TaskDetailFlow.putTask("Plan the launch");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(App.signIn(), task));
        pickRange(details, R.id.TextViewPlannedDateTitle);
        // Saving is asynchronous, so the test polls until dueDate appears; it is the later of the
        // two fields checked.
        App.waitFor("dates saved", () -> TaskDetailFlow.field(task, "dueDate") != null);
        // A picked day with no time chosen is stored at noon, so the 10th of the month is saved as
        // that date followed by T12:00:00.
        assertEquals(format("yyyy-MM-dd", 10) + "T12:00:00", TaskDetailFlow.field(task, "startDate"));
        assertEquals(format("yyyy-MM-dd", 13) + "T12:00:00", TaskDetailFlow.field(task, "dueDate"));

        // The label is filled after the save round trip, so the test waits for its prefix before
        // checking the rest of the layout.
        App.waitFor("dates shown", () -> ((TextView) details.getView().findViewById(R.id.TextViewPlannedStartDate)).getText().toString().startsWith(format("MMM dd", 10)));
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.LinearLayoutMainPlannedDate).getVisibility());
        // The shown form is the short date, two spaces, then the time in 12-hour form in US
        // English.
        assertEquals(format("MMM dd", 13) + "  12:00 PM", ((TextView) details.getView().findViewById(R.id.TextViewPlannedEndDate)).getText().toString());
    }

    /** The actual dates are picked on the same sheet, from the detail's actual-dates title. */
    @Test
    public void actualRangeIsSavedAndShown() {
        JsonObject task = TaskDetailFlow.putTask("Build the stage");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(App.signIn(), task));
        pickRange(details, R.id.TextViewActualDateTitle);
        App.waitFor("dates saved", () -> TaskDetailFlow.field(task, "actualDueDate") != null);
        assertEquals(format("yyyy-MM-dd", 10) + "T12:00:00", TaskDetailFlow.field(task, "actualStartDate"));
        assertEquals(format("yyyy-MM-dd", 13) + "T12:00:00", TaskDetailFlow.field(task, "actualDueDate"));
        // Picking actual dates must leave the planned due date untouched.
        assertEquals(null, TaskDetailFlow.field(task, "dueDate"));

        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.LinearLayoutMainActualDate).getVisibility());
        // The actual-dates title is hidden once actual dates exist, and the filled block is shown
        // in its place.
        assertEquals(View.GONE, details.getView().findViewById(R.id.TextViewActualDateTitle).getVisibility());
        assertEquals(format("MMM dd", 10) + "  12:00 PM", ((TextView) details.getView().findViewById(R.id.TextViewActualStartDate)).getText().toString());
        assertEquals(format("MMM dd", 13) + "  12:00 PM", ((TextView) details.getView().findViewById(R.id.TextViewActualEndDate)).getText().toString());
    }

    /** One tapped day leaves the end date empty, so the end time waits for one. */
    @Test
    public void endTimeWaitsForAnEndDate() {
        JsonObject task = TaskDetailFlow.putTask("Paint the fence");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(App.signIn(), task));
        details.getView().findViewById(R.id.TextViewPlannedDateTitle).performClick();
        View root = TaskDetailFlow.shown(details.getParentFragmentManager(), "dialog").getView();
        // A single tap leaves the end date empty, which is the state this test needs.
        tapDay(root, page(root, MONTH), MONTH, 10);
        root.findViewById(R.id.endtimerel).performClick();
        // Runs the posted click work so that the toast and any dialog have appeared before they
        // are checked.
        App.idle();
        assertEquals("Please select the End Date", ShadowToast.getTextOfLatestToast());
        // Checks that no time picker opened, on top of the toast.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof TimePickerDialog);
    }

    /**
     * Holds the moment the class is loaded, so every test uses the current month. Days 10 and 13
     * exist in every month; tests that straddle a month change would disagree with the sheet.
     */
    private static final Calendar MONTH = Calendar.getInstance();

    /**
     * Locale.US keeps month names in English whatever the JVM's default locale is, so the strings
     * match what the app shows.
     */
    private static String format(String pattern, int d) {
        return new SimpleDateFormat(pattern, Locale.US).format(day(MONTH, d).getTime());
    }

    private static Calendar day(Calendar month, int d) {
        // Clones so that the shared MONTH is never changed by setting a day on it.
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, d);
        return c;
    }
}
