/*
 * Checks that grouping and sorting the Meetings list through its dialogs reorders the rows. It
 * also checks that both choices are saved per user in the backend store and applied again when a
 * new dashboard opens the list. rows() flattens the adapter's items into header and name strings.
 * choose() taps a row in the sorting dialog and then the given done button.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.adapters.RecentMeetingsAdapter;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingGroupSortTest {

    /** The list's rows: "# title" for a group header, else the meeting's name. */
    static List<String> rows(Activity dash) {
        // Reads the adapter's items rather than the drawn views, so rows off screen count too.
        // Headers get a "# " prefix to tell them apart from meeting names.
        RecyclerView list = dash.findViewById(R.id.recyclerview_meetinglist);
        List<String> out = new ArrayList<>();
        for (RecentMeetingData m : ((RecentMeetingsAdapter) list.getAdapter()).getItems())
            out.add(m.isListHeader() ? "# " + m.getListHeaderTitle() : m.getMeetingName());
        return out;
    }

    /** In the open dialog of this tag: the row showing this text, then its done button. */
    public static void choose(Activity dash, String text, int done) {
        // Both the group-by and the sort dialog are looked up by the tag sortingDialogFragment.
        DialogFragment d = (DialogFragment) App.fragment(dash, "sortingDialogFragment");
        View root = d.requireView();
        RecyclerView rv = root.findViewById(R.id.RecyclerViewDialogSorting);
        // Measuring and laying out the list makes it bind its rows, so the text can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        View row = Screens.findText(rv, text);
        while (row.getParent() != rv) row = (View) row.getParent();
        // Clicking the row's own view, the list's direct child, selects it; done then confirms.
        row.performClick();
        root.findViewById(done).performClick();
        App.idle();
    }

    /** M1: group by Status and sort by Title through the dialogs; both are saved and come back with the list. */
    @Test
    public void groupByStatusAndSortByTitleAreSaved() {
        App.seed();
        Store s = App.backend().store;
        MeetingListTest.meeting(s, "Sprint review", "Upcoming", "12/01/2099 10:00:00 AM");
        MeetingListTest.meeting(s, "Budget call", "Published", "01/15/2020 09:30:00 AM");
        MeetingListTest.meeting(s, "Design sync", "Upcoming", "12/02/2099 11:00:00 AM");
        Activity dash = Screens.open("Meetings");
        Screens.waitFor("the meetings", () -> App.texts(dash).contains("2 upcoming meetings"));

        App.click(dash, R.id.RelativeLayoutGroupBy);
        choose(dash, "Status", R.id.ButtonDoneGroupBY);
        // Grouping by status puts Published first; within Upcoming the meetings keep their seeded
        // order.
        assertEquals(Arrays.asList("# Published", "Budget call", "# Upcoming", "Sprint review", "Design sync"), rows(dash));

        App.click(dash, R.id.sortingBy);
        choose(dash, "Title", R.id.buttonDone);
        // Sorting by title applies inside each group, so Design sync now comes before Sprint
        // review.
        assertEquals(Arrays.asList("# Published", "Budget call", "# Upcoming", "Design sync", "Sprint review"), rows(dash));

        // The saved choices are keyed by the signed-in user's id.
        String me = s.userByName(App.EMAIL).id;
        // The wait also needs the meeting key in sortcolumns, so a sort record without it does not
        // pass.
        Screens.waitFor("both saved", () -> s.get("groupbycolumns", me) != null && s.get("sortcolumns", me) != null
                && s.get("sortcolumns", me).has("meeting"));
        JsonObject g = s.get("groupbycolumns", me), c = s.get("sortcolumns", me);
        // status and meetingDisplayName are the stored field names; ASC means ascending.
        assertEquals("status", g.getAsJsonArray("meetingGroupBy").get(0).getAsString());
        assertEquals("meetingDisplayName", c.getAsJsonArray("meeting").get(0).getAsString());
        assertEquals("ASC", c.get("meetingOrder").getAsString());

        // the next visit to the list applies the saved choices from the list's answer
        dash.finish();
        // A fresh dashboard is built and set up, so the grouping and order have to come from what
        // was saved rather than from the old screen.
        Activity again = org.robolectric.Robolectric.buildActivity(com.norrodor.android.ui.activities.DashboardActivity.class).setup().get();
        Screens.openModule(again, "Meetings");
        // The list and its adapter may not exist yet, so both are checked before the rows are
        // read.
        Screens.waitFor("grouped again", () -> {
            RecyclerView l = again.findViewById(R.id.recyclerview_meetinglist);
            return l != null && l.getAdapter() != null && rows(again).equals(Arrays.asList("# Published", "Budget call", "# Upcoming", "Design sync", "Sprint review"));
        });
    }
}
