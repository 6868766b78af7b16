/*
 * Checks the issue list opened from the module sheet: of four seeded issues one is archived, so
 * three rows are expected, in seed order, with an open count of 2 (Login page crashes and Export
 * to PDF; Slow search is Closed).
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** I1: the issue list of the workspace, reached from the module sheet. */
@RunWith(RobolectricTestRunner.class)
public class IssueListTest {
    @Test
    public void listsTheWorkspaceIssuesWithTheOpenCount() {
        Screens.reset();
        Screens.add("issues", "Login page crashes", "status", "Open", "priority", "High", "severity", "Major", "type", "Bug");
        Screens.add("issues", "Export to PDF", "status", "Open", "priority", "Low", "severity", "Minor", "type", "Feature");
        Screens.add("issues", "Slow search", "status", "Closed", "priority", "Medium", "severity", "Moderate", "type", "Improvement");
        // This issue is Open but archived, so it tests that both the row count and the open count
        // leave archived issues out.
        Screens.add("issues", "Old archived one", "status", "Open", "isArchive", "true");
        Activity dash = App.signIn();

        Screens.openModule(dash, "Issues");
        Fragment list = App.fragment(dash, "issuesFragmentMain");
        assertNotNull(list);
        App.waitFor("the issues", () -> Screens.rows(list.getView(), R.id.recyclerview_issues) == 3);
        App.idle();
        assertEquals("2 open issues", ((TextView) list.getView().findViewById(R.id.open_text)).getText().toString());
        assertEquals(java.util.Arrays.asList("Login page crashes", "Export to PDF", "Slow search"), Screens.issueTitles(list.getView()));
        // Last, the title must also appear among the activity's on-screen texts, not just in the
        // adapter.
        App.waitFor("the issues on the screen", () -> App.texts(dash).contains("Login page crashes"));
    }
}
