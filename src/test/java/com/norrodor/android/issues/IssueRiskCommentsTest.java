/*
 * Robolectric tests that post two comments on an issue and on a risk through the comments tab both
 * detail screens share, then check that every stored comment carries the opened item's id as its
 * groupId. postTwo finds the CommentsFragment among the detail's child fragments, waits until it
 * has loaded its comment list, posts each comment and waits for the store to grow by one before
 * typing the next, then waits for both to be listed. The risk test switches the team to Business
 * before sign-in.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.CommentsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** I3 / R3: the comments tab of an issue and of a risk: a posted comment is kept for that item and listed. */
@RunWith(RobolectricTestRunner.class)
public class IssueRiskCommentsTest {
    @After
    public void backToFree() {
        Screens.reset();
    }

    /** Posts two comments on the detail's comments tab; returns the groupIds the backend keeps them under. */
    private static List<String> postTwo(Fragment detail) {
        CommentsFragment comments = null;
        // If several child fragments are CommentsFragment, the last one in the manager's list is
        // used.
        for (Fragment f : detail.getChildFragmentManager().getFragments()) if (f instanceof CommentsFragment) comments = (CommentsFragment) f;
        // An effectively final copy so the lambda below can read it.
        CommentsFragment shown = comments;
        App.waitFor("the comments loaded", () -> {
            try {
                // The loaded list is a private field with no accessor, so it is read by
                // reflection; a renamed field fails the test with an AssertionError instead of
                // waiting out the timeout.
                java.lang.reflect.Field f = CommentsFragment.class.getDeclaredField("listOfCommentsG");
                f.setAccessible(true);
                return f.get(shown) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        for (String text : new String[]{"Seen on Android 14 too", "Fixed in build 212?"}) {
            // The count is taken before each post so the wait matches exactly one new record per
            // comment.
            int before = Screens.store().all("comments").size();
            ((TextView) comments.getView().findViewById(R.id.new_comment_et)).setText(text);
            comments.getView().findViewById(R.id.add_comment_button).performClick();
            App.waitFor("comment " + text, () -> Screens.store().all("comments").size() == before + 1);
        }
        RecyclerView rv = comments.getView().findViewById(R.id.recyclerview_comments);
        App.waitFor("two comments listed", () -> rv.getAdapter().getItemCount() == 2);
        List<String> groups = new ArrayList<>();
        // Each stored record nests its data under "comment", where groupId names the item it
        // belongs to.
        for (JsonObject c : Screens.store().all("comments")) groups.add(c.getAsJsonObject("comment").get("groupId").getAsString());
        return groups;
    }

    @Test
    public void commentsOnAnIssue() {
        Screens.reset();
        JsonObject issue = Screens.add("issues", "Crash on rotate", "status", "Open");
        // A second issue makes sure the comments are tied to the opened issue and not to just any.
        Screens.add("issues", "Typo on welcome page", "status", "Open");
        Activity dash = App.signIn();
        Fragment detail = Screens.openIssue(dash, Screens.issueList(dash, 2), "Crash on rotate");
        String id = issue.get("id").getAsString();
        // Two entries equal to the issue id: both comments were stored, each under that issue.
        assertEquals(java.util.Arrays.asList(id, id), postTwo(detail));
    }

    @Test
    public void commentsOnARisk() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        JsonObject risk = Screens.add("risks", "Server room floods", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Activity dash = App.signIn();
        Fragment register = Screens.riskList(dash, 1);
        Fragment detail = Screens.openRisk(dash, register, "Server room floods");
        String id = risk.get("id").getAsString();
        assertEquals(java.util.Arrays.asList(id, id), postTwo(detail));
    }
}
