/*
 * Checks the Meetings list's filter screen. listOf3 sets every team's plan and seeds three
 * meetings, two of them upcoming and each of those linked to its own task, then opens the list
 * once its upcoming count shows. The tests open the filter's dialogs by fragment tag, tick a
 * status or a task, press Search, and compare the list's rows through MeetingGroupSortTest.rows.
 * One test checks that the date-range dialog stays open when saved without a day, and one that the
 * Free plan hides the filter.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MeetingFilterTest {

    /**
     * The plan is written on every team before the list opens. The two upcoming meetings each get
     * a task of their own through taskId, while the published Budget call gets none.
     */
    static Activity listOf3(String plan) {
        App.seed();
        Store s = App.backend().store;
        s.teams.values().forEach(t -> t.plan = plan);
        MeetingListTest.meeting(s, "Sprint review", "Upcoming", "12/01/2099 10:00:00 AM").addProperty("taskId", TaskDetailFlow.putTask("Write specs").get("taskId").getAsString());
        MeetingListTest.meeting(s, "Budget call", "Published", "01/15/2020 09:30:00 AM");
        MeetingListTest.meeting(s, "Design sync", "Upcoming", "12/02/2099 11:00:00 AM").addProperty("taskId", TaskDetailFlow.putTask("Build release").get("taskId").getAsString());
        Activity dash = Screens.open("Meetings");
        // Two of the three meetings are Upcoming, so the count text reads 2 once the list is
        // loaded.
        Screens.waitFor("the meetings", () -> App.texts(dash).contains("2 upcoming meetings"));
        return dash;
    }

    /** M1: Filter, Status "Published", Search: the list shows the published meetings only. */
    @Test
    public void filterByStatus() {
        Activity dash = listOf3("Business");
        App.click(dash, R.id.filter);
        Screens.waitFor("the filter screen", () -> dash.findViewById(R.id.status) != null && dash.findViewById(R.id.status).isShown());
        App.click(dash, R.id.status);
        // The status dialog is found by the tag fragment_status, and only Published is ticked.
        DialogFragment d = (DialogFragment) App.fragment(dash, "fragment_status");
        View v = d.requireView();
        ((CheckBox) v.findViewById(R.id.published_check)).setChecked(true);
        v.findViewById(R.id.confirm).performClick();
        App.idle();
        // Before Search is pressed, the filter screen shows a Published row for the chosen status.
        assertTrue(dash.findViewById(R.id.RelaltiveLayoutPublished).isShown());
        App.click(dash, R.id.search);
        // Only Budget call is Published, so it is the only row left.
        Screens.waitFor("the filtered list", () -> MeetingGroupSortTest.rows(dash).equals(Arrays.asList("Budget call")));
    }

    /** M1: Filter, Select Task lists the workspace's tasks; ticking one and Search keeps its meeting only. */
    @Test
    public void filterByTask() {
        Activity dash = listOf3("Business");
        App.click(dash, R.id.filter);
        Screens.waitFor("the filter screen", () -> dash.findViewById(R.id.RelativeLayoutSelectTask) != null);
        App.click(dash, R.id.RelativeLayoutSelectTask);
        // The task sheet is the fragment tagged dialog, the same tag the date-range dialog has.
        Screens.waitFor("the task sheet", () -> App.fragment(dash, "dialog") != null);
        View sheet = App.fragment(dash, "dialog").requireView();
        RecyclerView rv = sheet.findViewById(R.id.RecyclerViewDiualogMultChoice);
        // Measuring and laying out the list makes it bind its rows; two children means both seeded
        // tasks are offered.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        assertEquals(2, rv.getChildCount());
        ((CheckBox) Screens.findText(rv, "Build release")).setChecked(true);
        sheet.findViewById(R.id.ButtonMultiChoiceDialogSave).performClick();
        App.idle();
        App.click(dash, R.id.search);
        // Build release is linked only to Design sync, so only that row remains.
        Screens.waitFor("the filtered list", () -> MeetingGroupSortTest.rows(dash).equals(Arrays.asList("Design sync")));
    }

    /** Save on the date-range calendar with no day picked keeps the dialog open instead of crashing. */
    @Test
    public void dateRangeSavedWithoutADayStaysOpen() {
        Activity dash = listOf3("Business");
        App.click(dash, R.id.filter);
        Screens.waitFor("the filter screen", () -> dash.findViewById(R.id.startdate) != null && dash.findViewById(R.id.startdate).isShown());
        App.click(dash, R.id.startdate);
        Screens.waitFor("the date range dialog", () -> App.fragment(dash, "dialog") != null);
        DialogFragment d = (DialogFragment) App.fragment(dash, "dialog");
        // Save is pressed without any day picked.
        d.requireView().findViewById(R.id.ButtonMultiChoiceDialogSave).performClick();
        App.idle();
        // The dialog still showing is the pass condition; the test also fails if the click throws.
        assertTrue(d.getDialog().isShowing());
    }

    /** On the Free plan the list offers no filter. */
    @Test
    public void freePlanHasNoFilter() {
        Activity dash = listOf3("Free");
        assertFalse(dash.findViewById(R.id.filter).isShown());
        // Three rows for three meetings means no group headers were added and nothing was filtered
        // out.
        assertEquals(3, MeetingGroupSortTest.rows(dash).size());
    }
}
