/*
 * Robolectric tests for grouping and sorting the issue list: one picks Priority grouping and Title
 * sorting through the two dialogs and checks both the list's rows and the choices stored per user,
 * the other seeds stored choices before sign-in and checks the list opens already grouped and
 * sorted. rows flattens the adapter's items into strings so a whole grouped list is compared in
 * one assertEquals. Dialog options are chosen by row index, so the tests depend on the option
 * order given in the trailing comments.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.adapters.IssuesMainAdapter;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** I1: grouping and sorting the issue list through the dialogs; the choice is kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class IssueGroupSortTest {
    @After
    public void clean() {
        // Runs after each test so the seeded issues and stored choices do not reach later tests.
        Screens.reset();
    }

    /** The rows of the list: "# title (count)" for a group header, else the issue's title. */
    static List<String> rows(Fragment list) {
        // Reads the adapter's items rather than the laid-out child views, so rows outside the
        // visible area are included; a Priority header with two issues reads "# High (2)".
        List<String> out = new ArrayList<>();
        RecyclerView rv = list.getView().findViewById(R.id.recyclerview_issues);
        for (IssuesMain i : ((IssuesMainAdapter) rv.getAdapter()).getItems())
            out.add(i.isListHeader() ? "# " + i.getListHeaderTitle() + " (" + i.getListHeaderCount() + ")" : i.getTitle());
        return out;
    }

    static Fragment openIssues(Activity dash) {
        // Both tests seed four issues, matching the 4 passed here.
        Fragment list = Screens.issueList(dash, 4);
        return list;
    }

    @Test
    public void groupsByPrioritySortsByTitleAndKeepsItForTheNextVisit() {
        Screens.reset();
        // Seeded out of title order so the Title sort visibly reorders rows inside each group.
        Screens.add("issues", "Slow search", "status", "Open", "priority", "Medium");
        Screens.add("issues", "Login page crashes", "status", "Open", "priority", "High");
        Screens.add("issues", "Export to PDF", "status", "Closed", "priority", "Low");
        Screens.add("issues", "Broken logo", "status", "Closed", "priority", "High");
        Activity dash = App.signIn();
        Fragment list = openIssues(dash);

        list.getView().findViewById(R.id.RelativeLayoutGroupBy).performClick();
        App.idle();
        GroupByDialogFragment group = Screens.waitFor(dash, GroupByDialogFragment.class);
        // Index 3 picks Priority in the order NONE, Status, Severity, Priority.
        Screens.row(group.getView().findViewById(R.id.RecyclerViewDialogSorting), 3).performClick(); // NONE, Status, Severity, Priority
        group.getView().findViewById(R.id.ButtonDoneGroupBY).performClick();
        App.idle();

        list.getView().findViewById(R.id.sortingBy).performClick();
        App.idle();
        SortingDialogFragment sort = Screens.waitFor(dash, SortingDialogFragment.class);
        Screens.row(sort.getView().findViewById(R.id.RecyclerViewDialogSorting), 2).performClick(); // NONE, ID, Title
        sort.getView().findViewById(R.id.buttonDone).performClick();
        App.idle();

        // Groups come in High, Medium, Low order, not in seed or alphabetical order, and inside
        // High the ascending title sort puts "Broken logo" before "Login page crashes".
        List<String> expected = Arrays.asList("# High (2)", "Broken logo", "Login page crashes", "# Medium (1)", "Slow search", "# Low (1)", "Export to PDF");
        assertEquals(expected, rows(list));
        String me = Screens.me().id;
        // Both choices are saved asynchronously into separate documents keyed by the user id, so
        // the test waits until both exist.
        App.waitFor("the saved choices", () -> Screens.store().get("groupbycolumns", me) != null && Screens.store().get("sortcolumns", me) != null);
        assertEquals("priority", Screens.store().get("groupbycolumns", me).getAsJsonArray("issueGroupBy").get(0).getAsString());
        assertEquals("title", Screens.store().get("sortcolumns", me).getAsJsonArray("issue").get(0).getAsString());
        // No order was picked in the dialog, so ascending "ASC" is the order stored with the Title
        // sort.
        assertEquals("ASC", Screens.store().get("sortcolumns", me).get("issueOrder").getAsString());

    }

    @Test
    public void theListOpensWithTheGroupAndSortSavedEarlier() {
        Screens.reset();
        Screens.add("issues", "Slow search", "status", "Open");
        Screens.add("issues", "Login page crashes", "status", "Closed");
        Screens.add("issues", "Export to PDF", "status", "Open");
        Screens.add("issues", "Broken logo", "status", "Closed");
        // Stored before sign-in so the list's first load has to use them; put keys each document
        // by its "userId" field.
        JsonObject group = new JsonObject(), sort = new JsonObject(); // chosen in an earlier session
        group.addProperty("userId", Screens.me().id);
        group.add("issueGroupBy", new com.google.gson.Gson().toJsonTree(Arrays.asList("status")));
        sort.addProperty("userId", Screens.me().id);
        sort.add("issue", new com.google.gson.Gson().toJsonTree(Arrays.asList("title")));
        // "DESC" reverses the title order within each group.
        sort.addProperty("issueOrder", "DESC");
        Screens.store().put("groupbycolumns", "userId", group);
        Screens.store().put("sortcolumns", "userId", sort);
        Fragment list = openIssues(App.signIn());
        // Six rows: two status headers plus four issues.
        App.waitFor("the grouped list", () -> rows(list).size() == 6);
        // With descending titles, "Slow search" precedes "Export to PDF" under Open and "Login
        // page crashes" precedes "Broken logo" under Closed.
        assertEquals(Arrays.asList("# Open (2)", "Slow search", "Export to PDF", "# Closed (2)", "Login page crashes", "Broken logo"), rows(list));
    }
}
