/*
 * Checks the archived view of the project list. Two seeded projects are flagged isArchive directly
 * on their stored records, so the normal list shows only the third, and the sort panel's Archived
 * entry swaps in the two archived ones. Unarchiving through ProjectDetailTest's option helper must
 * clear the flag on the same stored object.
 */
package com.norrodor.android.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.meetings.Screens;
import com.norrodor.android.testing.App;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProjectArchiveTest {

    /** PR1/PR3: the sort panel's Archived entry lists the archived projects; Unarchive in a row's options brings one back. */
    @Test
    public void unarchiveProjectFromTheArchivedView() {
        Store s = ProjectListTest.paidPlan();
        ProjectListTest.project(s, "Website relaunch");
        // The record is kept so that its flag can be checked after the round trip.
        JsonObject old = ProjectListTest.project(s, "Old intranet");
        old.addProperty("isArchive", true);
        ProjectListTest.project(s, "Legacy CRM").addProperty("isArchive", true);
        Activity dash = Screens.open("Projects");
        Screens.waitFor("the projects", () -> ProjectListTest.names(dash).equals(Arrays.asList("Website relaunch")));
        App.click(dash, R.id.sorting);
        Screens.waitFor("the sort panel", () -> dash.findViewById(R.id.archieved) != null);
        App.click(dash, R.id.archieved);
        // The archived projects are listed in the order they were created.
        Screens.waitFor("the archived projects", () -> ProjectListTest.names(dash).equals(Arrays.asList("Old intranet", "Legacy CRM")));
        ProjectDetailTest.option(dash, "Old intranet", "Unarchive");
        // After unarchiving, the screen is back on the normal list, with the restored project
        // after "Website relaunch".
        Screens.waitFor("the project back in the list", () -> ProjectListTest.names(dash).equals(Arrays.asList("Website relaunch", "Old intranet")));
        assertFalse(old.get("isArchive").getAsBoolean());
    }
}
