package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.Dialogue_Options_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.RiskDetailTabs;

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
        Screens.reset();
    }

    private Activity dash;
    private Fragment register;

    private RiskDetailTabs openRisk(String title) {
        Screens.tapRow(register.getView(), Screens.riskTitles(register.getView()), title);
        App.waitFor("the detail", () -> App.fragment(dash, R.id.content_dashboard_main) instanceof RiskDetailTabs
                && title.contentEquals(((TextView) App.fragment(dash, R.id.content_dashboard_main).getView().findViewById(R.id.risk_name)).getText()));
        return (RiskDetailTabs) App.fragment(dash, R.id.content_dashboard_main);
    }

    private JsonObject twoRisks() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        JsonObject risk = Screens.add("risks", "Server room floods", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Screens.add("risks", "Licence costs rise", "status", "Identified", "impact", "Minor", "likelihood", "0-25");
        dash = App.signIn();
        Screens.openModule(dash, "Risks");
        register = Screens.fragment(dash, "risksFragmentMain");
        App.waitFor("the risks", () -> Screens.riskTitles(register.getView()).size() == 2);
        return risk;
    }

    private Dialogue_Options_Risks options(Fragment detail) {
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.dots));
        App.idle();
        return Screens.waitFor(dash, Dialogue_Options_Risks.class);
    }

    /** The field row (in the detail's field list or one of its sections) whose title is this text. */
    static View fieldRow(Fragment detail, String title) {
        Details_Risks details = null;
        for (Fragment f : detail.getChildFragmentManager().getFragments()) if (f instanceof Details_Risks) details = (Details_Risks) f;
        View v = row(details.getView().findViewById(R.id.RecyclerViewCustomDropDown), title);
        if (v == null) throw new AssertionError("no field " + title);
        return v;
    }

    private static View row(View v, String title) {
        if (v instanceof RecyclerView) {
            RiskMatrixTest.texts(v, new java.util.ArrayList<>()); // lays the list out
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View r = rv.getChildAt(i);
                TextView t = r.findViewById(R.id.TextView_title);
                if (t != null && title.contentEquals(t.getText()) && t.getParent() == r) return r;
                View inner = row(r, title);
                if (inner != null) return inner;
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View inner = row(((android.view.ViewGroup) v).getChildAt(i), title);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Test
    public void writesTheMitigationPlan() {
        JsonObject risk = twoRisks();
        String id = risk.get("id").getAsString();
        RiskDetailTabs detail = openRisk("Server room floods");
        EditText plan = fieldRow(detail, "Mitigation Plan").findViewById(R.id.EditTextInput);
        plan.setText("Move the servers upstairs");
        plan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the saved plan", () -> Screens.store().get("risks", id).has("mitigation")
                && !Screens.store().get("risks", id).get("mitigation").getAsString().isEmpty());
        String saved = new String(Base64.decode(Screens.store().get("risks", id).get("mitigation").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("Move the servers upstairs"));
        assertEquals("Major", Screens.store().get("risks", id).get("impact").getAsString());
    }

    @Test
    public void archivesARisk() {
        JsonObject risk = twoRisks();
        String id = risk.get("id").getAsString();
        RiskDetailTabs detail = openRisk("Server room floods");
        options(detail).getView().findViewById(R.id.archieve_rel).performClick();
        App.idle();
        Screens.confirm();
        App.waitFor("the archive", () -> Screens.store().get("risks", id).get("isArchive").getAsBoolean());
        App.waitFor("the register without it", () -> Screens.riskTitles(register.getView()).equals(java.util.Collections.singletonList("Licence costs rise")));
    }

    @Test
    public void copiesARisk() {
        twoRisks();
        RiskDetailTabs detail = openRisk("Server room floods");
        options(detail).getView().findViewById(R.id.duplicate_rel).performClick();
        App.waitFor("the copy", () -> Screens.store().all("risks").size() == 3);
        JsonObject copy = Screens.store().all("risks").get(2);
        assertEquals("Copy of Server room floods", copy.get("title").getAsString());
        assertEquals("Major", copy.get("impact").getAsString());
        App.waitFor("the register with the copy", () -> Screens.riskTitles(register.getView()).contains("Copy of Server room floods"));
    }
}
