/*
 * Drives the options of an issue's detail screen: archive and unarchive, archive with two
 * dashboards open, copy, and copy to a second workspace. It also checks the detail's activity tab.
 * Each test seeds issues in the shared store, signs in, opens an issue from the list and acts
 * through its options sheet, then waits on the store before checking the list. The second
 * workspace made by the copy-to test is kept in a field so that clean can remove it.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.IssueDetails.Activity_Issues;
import com.norrodor.android.ui.fragments.IssueDetails.WorkSpaceList;
import com.norrodor.android.ui.fragments.dashboard.Fragment_Sort_Issues;
import com.norrodor.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** I3: the issue detail's options (archive, unarchive, copy, copy to another workspace) and its activity tab. */
@RunWith(RobolectricTestRunner.class)
public class IssueActionsTest {
    /**
     * Set only by copiesAnIssueToAnotherWorkspace; in every other test it stays null and clean
     * skips the workspace removal.
     */
    private Store.Workspace second;

    @After
    public void clean() {
        Screens.reset();
        // The reset does not undo this workspace, so it and its memberships are removed here by
        // its id.
        if (second != null) {
            Screens.store().workspaces.remove(second.id);
            Screens.store().members.removeIf(m -> second.id.equals(m.workspaceId));
        }
    }

    /**
     * Titles in the store's order; used to wait on what the server saved rather than on what the
     * list shows.
     */
    private static List<String> titlesInStore() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : Screens.store().all("issues")) out.add(o.get("title").getAsString());
        return out;
    }

    @Test
    public void archivesAnIssueAndUnarchivesItFromTheArchive() {
        Screens.reset();
        JsonObject issue = Screens.add("issues", "Crash on rotate", "status", "Open");
        Screens.add("issues", "Typo on welcome page", "status", "Open");
        String id = issue.get("id").getAsString();
        Activity dash = App.signIn();
        Fragment list = Screens.issueList(dash, 2);

        Fragment detail = Screens.openIssue(dash, list, "Crash on rotate");
        Screens.options(dash, detail).getView().findViewById(R.id.archieve_rel).performClick();
        App.idle();
        Screens.confirm();
        // The archive is checked on the stored isArchive flag before the screen is left.
        App.waitFor("the archive", () -> Screens.store().get("issues", id).get("isArchive").getAsBoolean());
        App.settle(); // its spinner holds the user until the answer is handled
        dash.onBackPressed();
        // Back on the list, only the other issue remains.
        App.waitFor("the list without it", () -> Screens.issueTitles(list.getView()).equals(Arrays.asList("Typo on welcome page")));

        // the archive panel lists it; its options offer unarchive (and no archive)
        list.getView().findViewById(R.id.sorting).performClick();
        App.idle();
        // The sort panel's archived option switches the same list fragment to archived issues.
        Screens.waitFor(dash, Fragment_Sort_Issues.class).getView().findViewById(R.id.archieved).performClick();
        App.waitFor("the archived issues", () -> Screens.issueTitles(list.getView()).equals(Arrays.asList("Crash on rotate")));
        detail = Screens.openIssue(dash, list, "Crash on rotate");
        Fragment options = Screens.options(dash, detail);
        // An issue that is already archived offers unarchive but hides archive.
        assertEquals(View.GONE, options.getView().findViewById(R.id.archieve_rel).getVisibility());
        options.getView().findViewById(R.id.unarchieve_rel).performClick();
        App.idle();
        Screens.confirm();
        App.waitFor("the unarchive", () -> !Screens.store().get("issues", id).get("isArchive").getAsBoolean());
    }

    /** With an issue's options open in each of two dashboards, Archive in the first archives the first one's issue. */
    @Test
    public void archiveFromOneOfTwoOptionSheets() {
        Screens.reset();
        String first = Screens.add("issues", "Crash on rotate", "status", "Open").get("id").getAsString();
        Screens.add("issues", "Typo on welcome page", "status", "Open");
        Activity dash = App.signIn();
        Fragment sheet = Screens.options(dash, Screens.openIssue(dash, Screens.issueList(dash, 2), "Crash on rotate"));
        // A second dashboard built from the same activity class and intent, with its own options
        // sheet open on the other issue.
        Activity other = org.robolectric.Robolectric.buildActivity(dash.getClass(), dash.getIntent()).setup().get();
        Screens.options(other, Screens.openIssue(other, Screens.issueList(other, 2), "Typo on welcome page"));
        sheet.getView().findViewById(R.id.archieve_rel).performClick();
        App.idle();
        Screens.confirm();
        // Waits for any archived issue, so an archive of the wrong one still ends the wait and is
        // reported by the assertion below.
        App.waitFor("the archive", () -> Screens.store().all("issues").stream().anyMatch(i -> i.get("isArchive").getAsBoolean()));
        assertTrue(Screens.store().get("issues", first).get("isArchive").getAsBoolean());
    }

    @Test
    public void copiesAnIssue() {
        Screens.reset();
        // The priority is seeded so the copy can be shown to carry it over.
        Screens.add("issues", "Crash on rotate", "status", "Open", "priority", "High");
        Screens.add("issues", "Typo on welcome page", "status", "Open");
        Activity dash = App.signIn();
        Fragment list = Screens.issueList(dash, 2);
        Fragment detail = Screens.openIssue(dash, list, "Crash on rotate");
        Screens.options(dash, detail).getView().findViewById(R.id.duplicate_rel).performClick();
        // Copy is awaited in the store, because it does not go through a confirm dialog here.
        App.waitFor("the copy", () -> titlesInStore().contains("Copy of Crash on rotate"));
        JsonObject copy = null;
        for (JsonObject o : Screens.store().all("issues")) if (o.get("title").getAsString().startsWith("Copy of")) copy = o;
        assertEquals("High", copy.get("priority").getAsString());
        // The copy lands in the signed-in user's active workspace.
        assertEquals(Screens.me().activeWorkspaceId, copy.get("teamId").getAsString());
        dash.onBackPressed();
        App.waitFor("the list with the copy", () -> Screens.issueTitles(list.getView()).contains("Copy of Crash on rotate"));
        // Two seeded issues plus the copy.
        assertEquals(3, Screens.issueTitles(list.getView()).size());
    }

    @Test
    public void copiesAnIssueToAnotherWorkspace() {
        Screens.reset();
        Store.User me = Screens.me();
        // Kept in the field so clean removes the workspace after this test.
        second = Screens.store().createWorkspace(me, me.activeTeamId, "Second Workspace", "second-ws");
        Screens.add("issues", "Crash on rotate", "status", "Open");
        Activity dash = App.signIn();
        Fragment list = Screens.issueList(dash, 1);
        Fragment detail = Screens.openIssue(dash, list, "Crash on rotate");
        Screens.options(dash, detail).getView().findViewById(R.id.copy_to).performClick();
        App.idle();
        // Copy to opens the workspace picker as the next started activity.
        Activity picker = App.next(dash);
        assertTrue(picker instanceof WorkSpaceList);
        RecyclerView rv = picker.findViewById(R.id.list_of_workspace);
        // Two rows: the active workspace and the one just created.
        App.waitFor("the workspaces", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        int p = -1;
        // Row order is not fixed, so the row holding Second Workspace is found by its text.
        for (int i = 0; i < 2; i++)
            if (App.withText(Screens.row(rv, i), "Second Workspace") != null) p = i;
        Screens.row(rv, p).findViewById(R.id.mainlayout).performClick();
        App.idle();
        // Choosing a workspace closes the picker before the confirm dialog is answered.
        assertTrue(picker.isFinishing());
        Screens.confirm();
        App.waitFor("the copy in the other workspace", () -> Screens.store().all("issues").size() == 2);
        JsonObject copy = null;
        // The copy is picked out by the second workspace's id as its teamId.
        for (JsonObject o : Screens.store().all("issues")) if (second.id.equals(o.get("teamId").getAsString())) copy = o;
        assertEquals("Copy of Crash on rotate", copy.get("title").getAsString());
        // The first stored issue, the original, keeps the active workspace's id.
        assertEquals(me.activeWorkspaceId, Screens.store().all("issues").get(0).get("teamId").getAsString());
    }

    @Test
    public void theActivityTabListsTheIssuesHistory() {
        Screens.reset();
        JsonObject issue = Screens.add("issues", "Crash on rotate", "status", "Open");
        // Two log entries by the signed-in user, attached to the seeded issue before sign-in so
        // they are in place when the detail loads.
        JsonArray log = new JsonArray();
        for (String m : new String[]{"created the issue Crash on rotate", "changed priority to High"}) {
            JsonObject a = new JsonObject();
            a.addProperty("message", m);
            a.addProperty("createdBy", Screens.me().id);
            a.addProperty("createdDate", Store.now());
            log.add(a);
        }
        issue.add("activityLog", log);
        Activity dash = App.signIn();
        Fragment list = Screens.issueList(dash, 1);
        Fragment detail = Screens.openIssue(dash, list, "Crash on rotate");
        Activity_Issues activity = null;
        // The activity tab is a child fragment of the detail, so it is searched for by class
        // there.
        for (Fragment f : detail.getChildFragmentManager().getFragments()) if (f instanceof Activity_Issues) activity = (Activity_Issues) f;
        RecyclerView rv = activity.getView().findViewById(R.id.recyclerview_activitylog);
        assertEquals(2, rv.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) shown.add(((TextView) Screens.row(rv, i).findViewById(R.id.log_message)).getText().toString());
        // Rows follow the log's order: only the second row's message is matched, and the first is
        // required only to be non-empty.
        assertTrue(shown.toString(), shown.get(1).contains("changed priority to High"));
        assertFalse(shown.get(0).isEmpty());
    }
}
