package com.norrodor.android.taskdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** T5: the planned dates of a task, picked as a range on the date sheet. */
@RunWith(RobolectricTestRunner.class)
public class TaskDatesTest {

    /** The month page of the calendar that shows this month. */
    private static GridView page(View root, Calendar month) {
        List<GridView> grids = new ArrayList<>();
        collect(root, grids);
        for (GridView g : grids) {
            Calendar mid = Calendar.getInstance();
            mid.setTime((Date) g.getItemAtPosition(15));
            if (mid.get(Calendar.MONTH) == month.get(Calendar.MONTH) && mid.get(Calendar.YEAR) == month.get(Calendar.YEAR)) return g;
        }
        throw new AssertionError("no calendar page for " + month.getTime());
    }

    private static void collect(View v, List<GridView> out) {
        if (v instanceof GridView) out.add((GridView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the day of the page's month, as a finger on its cell does. */
    private static void tapDay(View root, GridView g, Calendar month, int day) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        for (int i = 0; i < g.getCount(); i++) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) g.getItemAtPosition(i));
            if (c.get(Calendar.MONTH) == month.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == day) {
                g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, g.getItemIdAtPosition(i));
                // the sheet reads the calendar's selection a moment after the tap
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void plannedRangeIsSavedAndShown() {
        JsonObject task = TaskDetailFlow.putTask("Plan the launch");
        TaskDetailFragment details = TaskDetailFlow.details(TaskDetailFlow.open(TaskDetailFlow.signIn(), task));
        details.getView().findViewById(R.id.TextViewPlannedDateTitle).performClick();
        Fragment sheet = TaskDetailFlow.shown(details.getParentFragmentManager(), "dialog");
        View root = sheet.getView();

        Calendar month = Calendar.getInstance();
        GridView g = page(root, month);
        tapDay(root, g, month, 10);
        tapDay(root, g, month, 13);
        String start = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(day(month, 10).getTime());
        String end = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(day(month, 13).getTime());
        assertEquals(start, ((TextView) root.findViewById(R.id.startdate)).getText().toString());
        assertEquals(end, ((TextView) root.findViewById(R.id.enddate)).getText().toString());

        root.findViewById(R.id.ButtonDone).performClick();
        String iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day(month, 10).getTime());
        App.waitFor("dates saved", () -> TaskDetailFlow.field(task, "dueDate") != null);
        assertEquals(iso + "T12:00:00", TaskDetailFlow.field(task, "startDate"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day(month, 13).getTime()) + "T12:00:00", TaskDetailFlow.field(task, "dueDate"));

        String shown = new SimpleDateFormat("MMM dd", Locale.US).format(day(month, 10).getTime());
        App.waitFor("dates shown", () -> ((TextView) details.getView().findViewById(R.id.TextViewPlannedStartDate)).getText().toString().startsWith(shown));
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.LinearLayoutMainPlannedDate).getVisibility());
        assertEquals(new SimpleDateFormat("MMM dd", Locale.US).format(day(month, 13).getTime()) + "  12:00 PM",
                ((TextView) details.getView().findViewById(R.id.TextViewPlannedEndDate)).getText().toString());
    }

    private static Calendar day(Calendar month, int d) {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, d);
        return c;
    }
}
