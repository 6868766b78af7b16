/*
 * Robolectric tests of a risk's detail screen on a Business team: writing the mitigation plan,
 * setting impact and likelihood through their dialogs, the task picker's search, and archiving and
 * copying from the options sheet, including with two dashboards open and with the activity
 * recreated mid-request. twoRisks seeds two risks, signs in and opens the register, leaving dash
 * and register in fields that options and the assertions use, so each test calls it first.
 * fieldRow polls the detail's Details_Risks children until a row with a given title appears,
 * searching through row. Each change is checked first in the fake backend's "risks" store and
 * then, where relevant, in the register.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.Dialogue_Options_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.RiskDetailTabs;
import com.norrodor.android.ui.fragments.taskdetail.AddFilterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.charset.StandardCharsets;

/** R3: a risk's detail: its mitigation plan, archive and copy from its options (a Business team). */
@RunWith(RobolectricTestRunner.class)
public class RiskActionsTest {
    @After
    public void backToFree() {
        // Runs after each test so the Business plan and seeded risks do not carry into later
        // tests.
        Screens.reset();
    }

    /**
     * Both are set by twoRisks and stay null until it has run.
     */
    private Activity dash;
    private Fragment register;

    private JsonObject twoRisks() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        // Seeded first and returned, so tests can read its id; the copy test relies on it and the
        // second risk being the first two stored records.
        JsonObject risk = Screens.add("risks", "Server room floods", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Screens.add("risks", "Licence costs rise", "status", "Identified", "impact", "Minor", "likelihood", "0-25");
        dash = App.signIn();
        // The 2 matches the two risks seeded above.
        register = Screens.riskList(dash, 2);
        return risk;
    }

    private Dialogue_Options_Risks options(Fragment detail) {
        // Calls the fragment's menu handler directly with a fake item for R.id.dots, so no toolbar
        // menu has to be inflated or clicked.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.dots));
        App.idle();
        return Screens.waitFor(dash, Dialogue_Options_Risks.class);
    }

    /** The field row (in the detail's field list or one of its sections) whose title is this text. */
    static View fieldRow(Fragment detail, String title) {
        // A one-element array lets the lambda hand its result back out.
        View[] v = new View[1];
        App.waitFor("field " + title, () -> {
            for (Fragment f : detail.getChildFragmentManager().getFragments())
                if (f instanceof Details_Risks && f.getView() != null) v[0] = row(f.getView().findViewById(R.id.RecyclerViewCustomDropDown), title);
            return v[0] != null;
        });
        return v[0];
    }

    /**
     * Depth-first search for the row showing this title; only children of a RecyclerView are
     * tested for the text, so a matching view outside any RecyclerView is never returned.
     */
    private static View row(View v, String title) {
        if (v instanceof RecyclerView) {
            RiskMatrixTest.texts(v, new java.util.ArrayList<>()); // lays the list out
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View r = rv.getChildAt(i);
                // A match nested inside this row (such as a row within a section's own list) is
                // preferred over the whole outer row.
                View inner = row(r, title);
                if (inner != null) return inner;
                if (App.withText(r, title) != null) return r;
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View inner = row(((android.view.ViewGroup) v).getChildAt(i), title);
                if (inner != null) return inner;
            }
        }
        // Reached for leaf views and when no child contains the title.
        return null;
    }

    @Test
    public void writesTheMitigationPlan() {
        JsonObject risk = twoRisks();
        String id = risk.get("id").getAsString();
        RiskDetailTabs detail = Screens.openRisk(dash, register, "Server room floods");
        // The plan is typed into the EditText inside the "Mitigation Plan" row, not into the row
        // itself.
        EditText plan = fieldRow(detail, "Mitigation Plan").findViewById(R.id.EditTextInput);
        plan.setText("Move the servers upstairs");
        // The Done action from the keyboard is what sends the update.
        plan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits for the field to be present and non-empty, since it may be absent or empty before
        // the update lands.
        App.waitFor("the saved plan", () -> Screens.store().get("risks", id).has("mitigation")
                && !Screens.store().get("risks", id).get("mitigation").getAsString().isEmpty());
        // The plan is stored Base64-encoded, so it is decoded as UTF-8 text before checking.
        String saved = new String(Base64.decode(Screens.store().get("risks", id).get("mitigation").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        // Only containment is checked, so any text stored around the typed plan does not fail it.
        assertTrue(saved, saved.contains("Move the servers upstairs"));
        // Impact is unchanged, showing the plan update leaves the risk's other fields alone.
        assertEquals("Major", Screens.store().get("risks", id).get("impact").getAsString());
    }

    /** A team's system field of risks (a dropdown with these values), as the team has it from its start. */
    private static void systemField(String name, String... values) {
        // Builds a risk dropdown field marked system and active; "Impact" gives fieldId and id
        // "impact", and each value serves as both its id and its value.
        JsonObject f = new JsonObject(), settings = new JsonObject(), vals = new JsonObject();
        f.addProperty("fieldId", name.toLowerCase());
        f.addProperty("id", name.toLowerCase());
        // Ties the field to the signed-in user's active team.
        f.addProperty("teamId", Screens.me().activeTeamId);
        f.addProperty("fieldName", name);
        f.addProperty("fieldType", "dropdown");
        f.addProperty("groupType", "risk");
        f.addProperty("isActive", true);
        f.addProperty("isSystem", true);
        // Empty hiding lists and isHidden false keep the field shown in every workspace and group.
        for (String k : new String[]{"hiddenInWorkspaces", "hiddenInGroup", "assessment"}) settings.add(k, new com.google.gson.JsonArray());
        settings.addProperty("isHidden", false);
        settings.addProperty("multiSelect", false);
        f.add("settings", settings);
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (String v : values) {
            JsonObject d = new JsonObject();
            d.addProperty("id", v);
            d.addProperty("value", v);
            data.add(d);
        }
        vals.add("data", data);
        f.add("values", vals);
        f.add("workspaces", new com.google.gson.JsonArray());
        // Stored under its "fieldId" key in the custom fields collection.
        Screens.store().put("customfields", "fieldId", f);
    }

    @Test
    public void setsImpactAndLikelihood() {
        Screens.reset();
        systemField("Impact", "Minor", "Moderate", "Major", "Critical");
        // Options carry a percent sign, while the likelihood stored after a choice has none, as
        // the check below expects.
        systemField("Likelihood", "0-25%", "26-50%", "51-75%", "76-100%");
        JsonObject risk = twoRisks();
        String id = risk.get("id").getAsString();
        RiskDetailTabs detail = Screens.openRisk(dash, register, "Server room floods");

        fieldRow(detail, "Impact").performClick();
        App.idle();
        // Each picker is found by its tag in the detail's child fragment manager.
        Fragment impact = detail.getChildFragmentManager().findFragmentByTag("impact");
        impact.getView().findViewById(R.id.critical).performClick();
        App.waitFor("the new impact", () -> "Critical".equals(Screens.store().get("risks", id).get("impact").getAsString()));

        fieldRow(detail, "Likelihood").performClick();
        App.idle();
        Fragment likelihood = detail.getChildFragmentManager().findFragmentByTag("likelihood");
        likelihood.getView().findViewById(R.id.seventysix_to_end).performClick();
        // Picking seventysix_to_end stores "76-100".
        App.waitFor("the new likelihood", () -> "76-100".equals(Screens.store().get("risks", id).get("likelihood").getAsString()));
        // The likelihood update must not overwrite the impact set just before it.
        assertEquals("Critical", Screens.store().get("risks", id).get("impact").getAsString());
    }

    @Test
    public void theTaskPickersSearchOpensTheFilterScreen() {
        twoRisks();
        RiskDetailTabs detail = Screens.openRisk(dash, register, "Server room floods");
        // Clicking the Task row opens a picker tagged "searcx" in the Details_Risks fragment's
        // parent manager.
        fieldRow(detail, "Task").performClick();
        App.idle();
        Fragment search = null;
        for (Fragment f : detail.getChildFragmentManager().getFragments())
            if (f instanceof Details_Risks) search = f.getParentFragmentManager().findFragmentByTag("searcx");
        search.getView().findViewById(R.id.queryvalue).performClick();
        App.idle();
        // The search replaces the dashboard's main content with AddFilterFragment and must also
        // remove the picker.
        assertTrue(App.fragment(dash, R.id.content_dashboard_main) instanceof AddFilterFragment);
        assertTrue("the picker closed", !search.isAdded());
    }

    @Test
    public void archivesARisk() {
        JsonObject risk = twoRisks();
        String id = risk.get("id").getAsString();
        RiskDetailTabs detail = Screens.openRisk(dash, register, "Server room floods");
        options(detail).getView().findViewById(R.id.archieve_rel).performClick();
        App.idle();
        // Accepts the confirmation the archive action asks for.
        Screens.confirm();
        App.waitFor("the archive", () -> Screens.store().get("risks", id).get("isArchive").getAsBoolean());
        // Archived risks drop out of the register, leaving only the other seeded risk.
        App.waitFor("the register without it", () -> Screens.riskTitles(register.getView()).equals(java.util.Collections.singletonList("Licence costs rise")));
    }

    @Test
    public void copiesARisk() {
        twoRisks();
        RiskDetailTabs detail = Screens.openRisk(dash, register, "Server room floods");
        options(detail).getView().findViewById(R.id.duplicate_rel).performClick();
        // The copy is a third stored risk; the test takes the third record in the store as that
        // copy.
        App.waitFor("the copy", () -> Screens.store().all("risks").size() == 3);
        JsonObject copy = Screens.store().all("risks").get(2);
        // The copy's title gets the "Copy of " prefix and it keeps the original's impact.
        assertEquals("Copy of Server room floods", copy.get("title").getAsString());
        assertEquals("Major", copy.get("impact").getAsString());
        App.waitFor("the register with the copy", () -> Screens.riskTitles(register.getView()).contains("Copy of Server room floods"));
    }

    /** With a risk's options open in each of two dashboards, Archive in the first archives the first one's risk. */
    @Test
    public void archiveFromOneOfTwoOptionSheets() {
        String first = twoRisks().get("id").getAsString();
        Fragment sheet = options(Screens.openRisk(dash, register, "Server room floods"));
        // A second dashboard built from the same activity class and intent, fully started by
        // setup().
        Activity other = org.robolectric.Robolectric.buildActivity(dash.getClass(), dash.getIntent()).setup().get();
        // Opens the other risk's options sheet in the second dashboard, so two sheets exist at
        // once.
        Screens.openRisk(other, Screens.riskList(other, 2), "Licence costs rise").onOptionsItemSelected(new RoboMenuItem(R.id.dots));
        App.idle();
        sheet.getView().findViewById(R.id.archieve_rel).performClick();
        App.idle();
        Screens.confirm();
        // Waits for any risk to be archived, then checks that the archived one is the first
        // dashboard's risk.
        App.waitFor("the archive", () -> Screens.store().all("risks").stream().anyMatch(r -> r.get("isArchive").getAsBoolean()));
        assertTrue(Screens.store().get("risks", first).get("isArchive").getAsBoolean());
    }

    /** The dashboard recreated (the screen turned) while a duplicate is sent: its answer still shows. */
    @Test
    public void copyAnsweredAfterTheScreenIsRecreated() {
        twoRisks();
        RiskDetailTabs detail = Screens.openRisk(dash, register, "Server room floods");
        options(detail).getView().findViewById(R.id.duplicate_rel).performClick();
        // Recreated right after the click and before any idle, so the duplicate's answer arrives
        // after the old activity is gone.
        dash.recreate();
        App.waitFor("the copy", () -> Screens.store().all("risks").size() == 3);
        App.settle();
        // The success toast must still show after recreation.
        assertEquals("Successfully Copied", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
