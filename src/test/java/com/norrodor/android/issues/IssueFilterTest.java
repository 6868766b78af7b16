/*
 * Robolectric tests that drive the issue list's filter panel by clicking real views, then check
 * both the titles the list shows and the JSON the fake backend keeps under "itemfilters".
 * issueList seeds four issues on a Business plan and stores the signed-in dashboard in dash, which
 * openFilter and every lookup read, so each test calls it first. Most clicks are followed by
 * App.idle or a polling App.waitFor, because fragments and backend answers arrive asynchronously
 * and the next view may not exist yet. The teardown clears saved filters so one test's saved
 * filter never shows up in another's list.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.dashboard.Delete_Fragment_Filter;
import com.norrodor.android.ui.fragments.dashboard.Fragment_Filter_Issues;
import com.norrodor.android.ui.fragments.dashboard.Fragment_Saved_Filter_Issue;
import com.norrodor.android.ui.fragments.dashboard.SelectIssueTypeDialogue_Filter;
import com.norrodor.android.ui.fragments.dashboard.SelectStatusDialogue_Filter_Issues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** I1: filtering the issue list, saving the filter, applying and deleting saved filters (a paid plan). */
@RunWith(RobolectricTestRunner.class)
public class IssueFilterTest {
    /**
     * Runs after every test, passing or failing; the "itemfilters" store is cleared so a filter
     * saved here cannot add a row to the saved-filter list of a later test.
     */
    @After
    public void backToFree() {
        Screens.reset();
        Screens.store().kind("itemfilters").clear();
    }

    private Fragment issueList() {
        // Clearing before seeding as well as after each test makes the starting store independent
        // of whatever ran earlier in the same JVM.
        Screens.reset();
        Screens.store().kind("itemfilters").clear();
        // The filter button depends on the team's plan (aFreeTeamHasNoIssueFilters shows it hidden
        // without this), so the plan is raised before signing in.
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        // Two Open and two Closed issues, so a Closed-status filter leaves exactly "Export to PDF"
        // and "Broken logo" out of the four rows.
        Screens.add("issues", "Login page crashes", "status", "Open", "priority", "High");
        Screens.add("issues", "Export to PDF", "status", "Closed", "priority", "Low");
        Screens.add("issues", "Slow search", "status", "Open", "priority", "Medium");
        Screens.add("issues", "Broken logo", "status", "Closed", "priority", "High");
        dash = App.signIn();
        // The 4 matches the number of issues seeded above.
        return Screens.issueList(dash, 4);
    }

    /**
     * Set only by issueList or by aFreeTeamHasNoIssueFilters; openFilter and the waitFor lookups
     * use it, so it is null until one of them has run.
     */
    private Activity dash;

    /** The list's filter button; returns the filter screen. */
    private Fragment_Filter_Issues openFilter(Fragment list) {
        list.getView().findViewById(R.id.filter).performClick();
        // Lets the fragment transaction from the click run before waitFor searches the dashboard
        // for the filter screen.
        App.idle();
        return Screens.waitFor(dash, Fragment_Filter_Issues.class);
    }

    /**
     * Builds an unordered set so filtered titles are compared without depending on the order the
     * list shows them in.
     */
    private static HashSet<String> set(String... s) {
        return new HashSet<>(Arrays.asList(s));
    }

    private JsonArray savedIssueFilters() {
        // The signed-in user's filter document is keyed by their user id and holds every saved
        // issue filter in its "issueFilter" array.
        JsonObject mine = Screens.store().get("itemfilters", Screens.me().id);
        // With no document stored yet this returns an empty array, so size checks read 0 instead
        // of failing on null.
        return mine == null ? new JsonArray() : mine.getAsJsonArray("issueFilter");
    }

    @Test
    public void filtersByStatusSavesTheFilterAndAppliesItAgain() {
        Fragment list = issueList();
        Fragment_Filter_Issues filter = openFilter(list);

        filter.getView().findViewById(R.id.status).performClick();
        App.idle();
        SelectStatusDialogue_Filter_Issues status = Screens.waitFor(dash, SelectStatusDialogue_Filter_Issues.class);
        ((CheckBox) status.getView().findViewById(R.id.closed_check)).setChecked(true);
        // Confirm hands the checked status back to the filter screen; nothing is searched until
        // the search button below.
        status.getView().findViewById(R.id.confirm).performClick();
        App.idle();

        // save it as the default filter
        filter.getView().findViewById(R.id.savefilter).performClick();
        App.idle();
        // The save dialog is found by its fragment tag rather than its class.
        Fragment save = App.fragment(dash, "NoticeDialogFragment");
        ((EditText) save.getView().findViewById(R.id.filtername)).setText("Closed ones");
        ((CompoundButton) save.getView().findViewById(R.id.check_default)).setChecked(true);
        save.getView().findViewById(R.id.yes_submit).performClick();
        App.waitFor("the saved filter", () -> savedIssueFilters().size() == 1);
        App.settle(); // the panel has the answer before it closes
        // The first and only stored entry must carry the typed name, the default flag and a status
        // array whose first value is "Closed".
        JsonObject saved = savedIssueFilters().get(0).getAsJsonObject();
        assertEquals("Closed ones", saved.get("filterName").getAsString());
        assertTrue(saved.get("defaultFilter").getAsBoolean());
        assertEquals("Closed", saved.getAsJsonArray("status").get(0).getAsString());

        // Search runs the chosen filter; the expected set holds the two Closed issues seeded in
        // issueList.
        filter.getView().findViewById(R.id.search).performClick();
        App.waitFor("the closed issues", () -> set("Export to PDF", "Broken logo").equals(new HashSet<>(Screens.issueTitles(list.getView()))));

        // close the filter panel: the whole list again
        list.getView().findViewById(R.id.filter).performClick();
        // All four seeded issues must come back once the panel is closed.
        App.waitFor("all issues", () -> Screens.issueTitles(list.getView()).size() == 4);

        // open it again, go to the saved filters and apply the default one
        openFilter(list).getView().findViewById(R.id.saved_filtersd).performClick();
        App.idle();
        // The saved-filter screen opens on the dashboard, not inside the list fragment, so it is
        // looked up through dash.
        Fragment_Saved_Filter_Issue savedList = Screens.waitFor(dash, Fragment_Saved_Filter_Issue.class);
        RecyclerView rv = savedList.getView().findViewById(R.id.taskfilter);
        // The adapter is attached only once the saved filters load, hence the null check before
        // counting its one row.
        App.waitFor("the saved filters", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("Closed ones", ((android.widget.TextView) Screens.row(rv, 0).findViewById(R.id.title)).getText().toString());
        // Applying the saved filter must reproduce the same two Closed titles the manual search
        // gave.
        savedList.getView().findViewById(R.id.apply_filter).performClick();
        App.waitFor("the closed issues again", () -> set("Export to PDF", "Broken logo").equals(new HashSet<>(Screens.issueTitles(list.getView()))));
    }

    @Test
    public void filtersByType() {
        Fragment list = issueList();
        // Types are written straight into the stored issues after the list has loaded: "Slow
        // search" becomes "Improvement" and the other three "Bug", so the type filter has exactly
        // one match.
        for (JsonObject o : Screens.store().all("issues"))
            o.addProperty("type", o.get("title").getAsString().equals("Slow search") ? "Improvement" : "Bug");
        Fragment_Filter_Issues filter = openFilter(list);
        filter.getView().findViewById(R.id.issue_type).performClick();
        App.idle();
        SelectIssueTypeDialogue_Filter type = Screens.waitFor(dash, SelectIssueTypeDialogue_Filter.class);
        ((CheckBox) type.getView().findViewById(R.id.improvement_check)).setChecked(true);
        type.getView().findViewById(R.id.confirm).performClick();
        App.idle();
        filter.getView().findViewById(R.id.search).performClick();
        // Comparing with a one-element list checks both that only "Slow search" remains and that
        // nothing else is listed.
        App.waitFor("the improvements", () -> Screens.issueTitles(list.getView()).equals(Arrays.asList("Slow search")));
    }

    @Test
    public void deletesASavedFilter() {
        Fragment list = issueList();
        // Builds a stored filter in the same shape the save test reads back: filterName,
        // defaultFilter, a priority array and a filterId.
        JsonObject f = new JsonObject();
        f.addProperty("filterName", "High ones");
        f.addProperty("defaultFilter", false);
        JsonArray high = new JsonArray();
        high.add("High");
        f.add("priority", high);
        f.addProperty("filterId", "f-1");
        JsonArray filters = new JsonArray();
        filters.add(f);
        JsonObject mine = new JsonObject();
        mine.addProperty("id", Screens.me().id);
        mine.add("issueFilter", filters);
        // put stores the document under its "id" field, the same user id savedIssueFilters looks
        // up.
        Screens.store().put("itemfilters", "id", mine); // saved in an earlier session
        // Confirms the seeded filter is visible to the lookup before the screens are opened.
        assertEquals(1, savedIssueFilters().size());

        openFilter(list).getView().findViewById(R.id.saved_filtersd).performClick();
        App.idle();
        Fragment_Saved_Filter_Issue savedList = Screens.waitFor(dash, Fragment_Saved_Filter_Issue.class);
        RecyclerView rv = savedList.getView().findViewById(R.id.taskfilter);
        App.waitFor("the saved filters", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // A long press on the row, not a click, opens the delete confirmation.
        Screens.row(rv, 0).findViewById(R.id.rel_main).performLongClick();
        App.idle();
        Delete_Fragment_Filter del = Screens.waitFor(dash, Delete_Fragment_Filter.class);
        del.getView().findViewById(R.id.yes).performClick();
        // Both the stored array and the on-screen list must empty: the first proves the backend
        // delete, the second the list refresh.
        App.waitFor("the delete", () -> savedIssueFilters().size() == 0);
        App.waitFor("the empty saved list", () -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aFilterWithoutANameIsNotSaved() {
        Fragment list = issueList();
        Fragment_Filter_Issues filter = openFilter(list);
        filter.getView().findViewById(R.id.savefilter).performClick();
        App.idle();
        Fragment save = App.fragment(dash, "NoticeDialogFragment");
        EditText name = save.getView().findViewById(R.id.filtername);
        // A name of only spaces is expected to count as empty.
        name.setText("   ");
        save.getView().findViewById(R.id.yes_submit).performClick();
        // Idling before the checks gives any save request time to run, so the 0 below means
        // nothing was stored.
        App.idle();
        // getError returns a CharSequence, so String.valueOf turns it into a comparable string,
        // and a missing error reads as "null" and fails.
        assertEquals("Required", String.valueOf(name.getError()));
        assertEquals(0, savedIssueFilters().size());
    }

    @Test
    public void aFreeTeamHasNoIssueFilters() {
        // No plan change here, so the team stays on the plan reset gives it.
        Screens.reset();
        dash = App.signIn();
        Screens.openModule(dash, "Issues");
        Fragment list = App.fragment(dash, "issuesFragmentMain");
        // The list fragment may exist before its view is created, so the check waits for the view
        // before reading the button.
        App.waitFor("the list", () -> list.getView() != null);
        App.idle();
        assertEquals(View.GONE, list.getView().findViewById(R.id.filter).getVisibility());
    }
}
