/*
 * These Robolectric tests put risks into the backend store, sign in, and open the Risks module.
 * They then check what the register shows: its rows, its "identified" count, the sort panel, the
 * filter panel and its pickers, and whether the module menu offers Risks at all. Each test starts
 * with Screens.reset, which empties issues and risks and puts every team on "Free". The tests that
 * need the register then move every team to "Business" before signing in. Rows are read from the
 * register adapter's items with group headers skipped, and the tests wait on them because loading
 * finishes after the tap.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R1: the risk register; risks are offered on a Business plan and not on Free. */
@RunWith(RobolectricTestRunner.class)
public class RiskListTest {
    /** The team goes back to the Free plan for the tests that run after this one in the JVM. */
    @org.junit.After
    public void backToFree() {
        // Clears the issues and risks kinds and sets every team's plan to "Free", so whatever plan
        // this test chose does not leak into later tests in the JVM.
        Screens.reset();
    }

    /**
     * Two of the three risks are "Identified", so the count reads 2; the "Agreed" risk is listed
     * but not counted.
     */
    @Test
    public void aBusinessTeamSeesItsRisksInTheRegister() {
        Screens.reset();
        // Done before App.signIn; on the Free plan the menu has no Risks entry (see the last
        // test), so riskList could not open the register.
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        // The fields come in name/value pairs after the title; riskId is the kind's size plus one,
        // so these three get "1", "2" and "3".
        Screens.add("risks", "Supplier goes bankrupt", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Screens.add("risks", "Key developer leaves", "status", "Identified", "impact", "Critical", "likelihood", "0-25");
        Screens.add("risks", "Budget overrun", "status", "Agreed", "impact", "Moderate", "likelihood", "51-75");
        Activity dash = App.signIn();

        // Returns only once the adapter holds exactly 3 non-header rows; a different count keeps
        // the wait going.
        Fragment risks = Screens.riskList(dash, 3);
        assertTrue(Screens.riskTitles(risks.getView()).containsAll(java.util.Arrays.asList("Supplier goes bankrupt", "Key developer leaves", "Budget overrun")));
        // The adapter's items can be set before any row is on screen, so this also waits for the
        // title in the activity's texts.
        App.waitFor("the risks on the screen", () -> App.texts(dash).contains("Supplier goes bankrupt"));
        assertEquals("2 identified risks", ((TextView) risks.getView().findViewById(R.id.identified_count)).getText().toString());

        // sort opens its panel, whose archive button lists the archived risks, each with an UnArchive row
        Screens.add("risks", "Old vendor contract", "status", "Identified").addProperty("isArchive", true);
        risks.getView().findViewById(R.id.sorting).performClick();
        Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.Fragment_Sort_Risks.class).getView().findViewById(R.id.archieved).performClick();
        // The archive listing must hold just the archived risk; the three active risks are no
        // longer in the adapter.
        App.waitFor("the archived risk", () -> Screens.riskTitles(risks.getView()).equals(java.util.Collections.singletonList("Old vendor contract")));
        // row lays the list out at 480x800 so that position 0 has a bound view holder to tap.
        Screens.row(risks.getView().findViewById(R.id.recyclerview_issues), 0).findViewById(R.id.ImageViewMoreOptions).performClick();
        App.idle();
        // For an archived row, the options sheet's archive entry reads "UnArchive".
        assertEquals("UnArchive", ((TextView) App.fragment(dash, "fragment_options_meeting").getView().findViewById(R.id.archieve)).getText().toString());
    }

    /**
     * A risk with no status still gets a row (2 rows), but only the "Identified" one counts (1).
     */
    @Test
    public void riskWithoutStatusStillListed() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        Screens.add("risks", "Supplier goes bankrupt", "status", "Identified");
        // Only the title and the defaults from add: teamId, createdBy, isArchive false and riskId.
        Screens.add("risks", "Office move");
        Activity dash = App.signIn();
        Fragment risks = Screens.riskList(dash, 2);
        assertEquals("1 identified risks", ((TextView) risks.getView().findViewById(R.id.identified_count)).getText().toString());
    }

    /**
     * Likelihood 51-75 is picked in the filter's likelihood dialog, so after Search only "Budget
     * overrun" (51-75) is left and "Supplier goes bankrupt" (26-50) is dropped.
     */
    @Test
    public void filtersByLikelihood() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        Screens.add("risks", "Supplier goes bankrupt", "status", "Identified", "likelihood", "26-50");
        Screens.add("risks", "Budget overrun", "status", "Agreed", "likelihood", "51-75");
        Activity dash = App.signIn();
        Fragment risks = Screens.riskList(dash, 2);
        risks.getView().findViewById(R.id.filter).performClick();
        // Lets the click's fragment transaction run before the wait looks the panel up.
        App.idle();
        Fragment filter = Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.Fragment_Filter_Risks.class);
        filter.getView().findViewById(R.id.likelihood).performClick();
        App.idle();
        Fragment likelihood = Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.SelectLikelihoodDialogue_Filter.class);
        ((android.widget.CheckBox) likelihood.getView().findViewById(R.id.likelihood_51_75_check)).setChecked(true);
        likelihood.getView().findViewById(R.id.confirm).performClick();
        App.idle();
        filter.getView().findViewById(R.id.search).performClick();
        App.waitFor("the likely risk", () -> Screens.riskTitles(risks.getView()).equals(java.util.Collections.singletonList("Budget overrun")));
    }

    /** Cancel in the status picker keeps the statuses confirmed there before. */
    @Test
    public void cancelledStatusPickKeepsTheFilter() {
        // First "Agreed" is confirmed; then the picker is opened again and cancelled, and Search
        // must still apply the first choice.
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        Screens.add("risks", "Supplier goes bankrupt", "status", "Identified");
        Screens.add("risks", "Budget overrun", "status", "Agreed");
        Activity dash = App.signIn();
        Fragment risks = Screens.riskList(dash, 2);
        risks.getView().findViewById(R.id.filter).performClick();
        App.idle();
        Fragment filter = Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.Fragment_Filter_Risks.class);
        filter.getView().findViewById(R.id.status).performClick();
        App.idle();
        Fragment status = Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.SelectStatusDialogue_Filter_Risks.class);
        ((android.widget.CheckBox) status.getView().findViewById(R.id.agreed_check)).setChecked(true);
        status.getView().findViewById(R.id.confirm).performClick();
        App.idle();
        filter.getView().findViewById(R.id.status).performClick();
        App.idle();
        Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.SelectStatusDialogue_Filter_Risks.class).getView().findViewById(R.id.cancel).performClick();
        App.idle();
        filter.getView().findViewById(R.id.search).performClick();
        // Only the "Agreed" risk matches, which shows that the cancel left the confirmed status in
        // place.
        App.waitFor("the agreed risk", () -> Screens.riskTitles(risks.getView()).equals(java.util.Collections.singletonList("Budget overrun")));
    }

    /** The sort panel's "All" box with Search lists the register's risks again. */
    @Test
    public void sortAllSearchListsEveryRisk() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        Screens.add("risks", "Supplier goes bankrupt", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Activity dash = App.signIn();
        // The register has loaded with one risk; the second is added only afterwards.
        Fragment risks = Screens.riskList(dash, 1);
        // This risk is in the store but not on screen until a reload, so 2 rows after Search show
        // that "All" with Search fetched the register again.
        Screens.add("risks", "Budget overrun", "status", "Agreed", "impact", "Moderate", "likelihood", "51-75");
        risks.getView().findViewById(R.id.sorting).performClick();
        Fragment sort = Screens.waitFor(dash, com.norrodor.android.ui.fragments.dashboard.Fragment_Sort_Risks.class);
        ((android.widget.CheckBox) sort.getView().findViewById(R.id.all_checkbox)).setChecked(true);
        sort.getView().findViewById(R.id.search).performClick();
        App.waitFor("both risks", () -> Screens.riskTitles(risks.getView()).size() == 2);
    }

    @Test
    public void aFreeTeamIsNotOfferedRisks() {
        // Without a plan change, reset leaves the team on Free: Issues is offered and Risks is
        // not.
        Screens.reset();
        Activity dash = App.signIn();
        assertTrue(Screens.menuHas(dash, "Issues"));
        assertFalse(Screens.menuHas(dash, "Risks"));
    }
}
