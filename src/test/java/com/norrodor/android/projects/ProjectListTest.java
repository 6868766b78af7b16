package com.norrodor.android.projects;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.meetings.Screens;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.fragments.dashboard.ProjectsAdapter;
import com.norrodor.android.testing.App;
import com.norrodor.backend.ProjectRoutes;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    /** A project of the seed user's workspace, as the backend stores one. */
    static JsonObject project(Store s, String name) {
        return ProjectRoutes.create(s, s.userByName(App.EMAIL), name, "");
    }

    /** The project names the list's adapter holds, in order. */
    static List<String> names(Activity dash) {
        RecyclerView list = dash.findViewById(R.id.recyclerview_projectlist);
        List<String> out = new ArrayList<>();
        for (ProjectDataModel p : ((ProjectsAdapter) list.getAdapter()).getItems()) out.add(p.getProjectName());
        return out;
    }

    /** Projects are a paid-plan module: the test puts the seed user's team on one. */
    static Store paidPlan() {
        App.seed();
        Store s = App.backend().store;
        s.teams.values().forEach(t -> t.plan = "Business");
        s.kind("projects").clear();
        return s;
    }

    /** PR1: the module sheet's Projects entry lists the workspace's projects (archived ones left out). */
    @Test
    public void projectListShowsTheWorkspaceProjects() {
        Store s = paidPlan();
        project(s, "Website relaunch");
        project(s, "Mobile app");
        project(s, "Old intranet").addProperty("isArchive", true);
        Activity dash = Screens.open("Projects");
        Screens.waitFor("the projects", () -> App.texts(dash).contains("Website relaunch"));
        assertEquals(Arrays.asList("Website relaunch", "Mobile app"), names(dash));
    }

    /** The Free plan hides the Projects module from the sheet. */
    @Test
    public void freePlanHasNoProjectsModule() {
        App.seed();
        App.backend().store.teams.values().forEach(t -> t.plan = "Free");
        Activity dash = App.signIn();
        Screens.openModule(dash, "Meetings");
        App.click(dash, R.id.back);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) dash.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_menu);
        assertEquals(null, Screens.findText(dash.findViewById(R.id.RecyclerViewDashboardMenu), "Projects"));
    }
}
