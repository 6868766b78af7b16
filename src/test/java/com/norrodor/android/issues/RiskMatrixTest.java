/*
 * Seeds five risks, one of them archived, then opens the Risks module and moves its pager to the
 * matrix tab. It collects the texts of the matrix list's last row. texts walks a view tree depth
 * first, adding each TextView's text in order, and lays out every RecyclerView it meets so that
 * the rows it holds exist as child views. The collected texts are cut to the grid part and
 * compared cell by cell with the expected counts.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMainFragment;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMatrixMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** R1: the risk matrix tab counts the workspace's risks by likelihood (rows) and impact (columns). */
@RunWith(RobolectricTestRunner.class)
public class RiskMatrixTest {
    /** The texts of the views under v, laying out nested lists first so that their rows are bound. */
    static void texts(View v, List<String> out) {
        // A RecyclerView creates and binds no child views until it is measured and laid out: the
        // width is 480 exactly, the height at most 4000.
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            // Under AT_MOST 4000 the measured height cannot go past 4000, so the layout height is
            // always 4000, enough room for every nested row.
            v.layout(0, 0, 480, Math.max(v.getMeasuredHeight(), 4000));
        }
        // A view's own text is added before its children's, so texts come out in the tree's
        // pre-order, row by row.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void theMatrixCountsRisksByLikelihoodAndImpact() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        Screens.add("risks", "Supplier goes bankrupt", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Screens.add("risks", "Key developer leaves", "status", "Identified", "impact", "Critical", "likelihood", "0-25");
        Screens.add("risks", "Budget overrun", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Screens.add("risks", "Office move delayed", "status", "Identified", "impact", "Moderate", "likelihood", "76-100");
        // "isArchive" set to "true" replaces the false that add sets, because
        // JsonObject.addProperty overwrites a member with the same name.
        Screens.add("risks", "Old archived risk", "status", "Identified", "impact", "Minor", "likelihood", "0-25", "isArchive", "true");
        Activity dash = App.signIn();
        Screens.openModule(dash, "Risks");
        RisksMainFragment risks = (RisksMainFragment) App.fragment(dash, "risksFragmentMain");
        // The pager and its adapter exist only after the module has loaded, so the tab can't be
        // switched before this.
        App.waitFor("the tabs", () -> risks.getViewPager() != null && risks.getViewPager().getAdapter() != null);
        // Position 1 is the matrix tab; position 0 is the register.
        risks.getViewPager().setCurrentItem(1);
        App.idle();
        RisksMatrixMainFragment matrix = null;
        // The last matching child fragment is kept; if there is none, matrix stays null and the
        // next line throws.
        for (Fragment f : risks.getChildFragmentManager().getFragments()) if (f instanceof RisksMatrixMainFragment) matrix = (RisksMatrixMainFragment) f;
        RecyclerView rv = matrix.getView().findViewById(R.id.recyclerview_matrix);
        App.waitFor("the matrix", () -> rv.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        // The grid sits in the last adapter position; the subList below starts one before "Minor"
        // (the empty corner) and ends before "Impact". For example, 26-50/Major counts 2 (two
        // risks), 0-25/Critical 1, 76-100/Moderate 1, and 0-25/Minor stays 0 because the archived
        // risk is left out.
        texts(Screens.row(rv, rv.getAdapter().getItemCount() - 1), shown);
        // header (corner, impacts), then per likelihood row its title and the counts minor..critical; the archived risk is left out
        assertEquals(java.util.Arrays.asList("", "Minor", "Moderate", "Major", "Critical",
                "76-100", "0", "1", "0", "0",
                "51-75", "0", "0", "0", "0",
                "26-50", "0", "0", "2", "0",
                "0-25", "0", "0", "0", "1"), shown.subList(shown.indexOf("Minor") - 1, shown.indexOf("Impact")));
    }
}
