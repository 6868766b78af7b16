/*
 * Checks grouping and sorting of the project list through their dialogs, reading rows from the
 * adapter and showing group headers as "# title". Three projects are seeded, and one is given
 * status 1. Grouping and then sorting are applied, after which the test waits until both choices
 * are stored under the user's id.
 */
package com.norrodor.android.projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.meetings.MeetingGroupSortTest;
import com.norrodor.android.meetings.Screens;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.dashboard.ProjectsAdapter;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectGroupSortTest {

    /** The list's rows: "# title" for a group header, else the project's name. */
    static List<String> rows(Activity dash) {
        RecyclerView list = dash.findViewById(R.id.recyclerview_projectlist);
        List<String> out = new ArrayList<>();
        for (ProjectDataModel p : ((ProjectsAdapter) list.getAdapter()).getItems())
            out.add(p.isListHeader() ? "# " + p.getListHeaderTitle() : p.getProjectName());
        // Headers and projects come back in the adapter's order, so the test can check positions.
        return out;
    }

    /** PR1: group by Status and sort by Project Title through the dialogs; both are saved for the user. */
    @Test
    public void groupByStatusAndSortByTitleAreSaved() {
        Store s = ProjectListTest.paidPlan();
        ProjectListTest.project(s, "Mobile app");
        // Status 1 puts this project in the second group; the other two have no status set.
        ProjectListTest.project(s, "Website relaunch").addProperty("status", 1);
        ProjectListTest.project(s, "Analytics");
        Activity dash = ProjectDetailTest.projects(s);

        App.click(dash, R.id.RelativeLayoutGroupBy);
        MeetingGroupSortTest.choose(dash, "Status", R.id.ButtonDoneGroupBY);
        List<String> grouped = rows(dash);
        // Headers at 0 and 3 leave two projects at 1 and 2 under "Not Started", and "Website
        // relaunch" at 4.
        assertEquals(Arrays.asList("# Not Started", "# In Progress"), Arrays.asList(grouped.get(0), grouped.get(3)));
        assertEquals("Website relaunch", grouped.get(4));

        App.click(dash, R.id.sortingBy);
        MeetingGroupSortTest.choose(dash, "Project Title", R.id.buttonDone);
        // Sorting keeps the groups and orders by name within each one, so "Analytics" now comes
        // before "Mobile app".
        assertEquals(Arrays.asList("# Not Started", "Analytics", "Mobile app", "# In Progress", "Website relaunch"), rows(dash));

        String me = s.userByName(App.EMAIL).id;
        // The saved choices are keyed by the user's id in two kinds, and both are awaited because
        // they are sent separately.
        Screens.waitFor("both saved", () -> s.get("groupbycolumns", me) != null && s.get("groupbycolumns", me).has("projectGroupBy")
                && s.get("sortcolumns", me) != null && s.get("sortcolumns", me).has("project"));
        assertEquals("status", s.get("groupbycolumns", me).getAsJsonArray("projectGroupBy").get(0).getAsString());
        // The title sort is stored as ascending.
        assertEquals("ASC", s.get("sortcolumns", me).get("projectOrder").getAsString());
    }
}
