/*
 * Creates a risk from the register's add sheet on a team moved to the Business plan, then checks
 * the stored status and the register's rows.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R2: a new risk from the register's add button. */
@RunWith(RobolectricTestRunner.class)
public class CreateRiskTest {
    /** The team goes back to the Free plan for the tests that run after this one in the JVM. */
    @org.junit.After
    public void backToFree() {
        Screens.reset();
    }

    @Test
    public void createsARiskThatTheRegisterThenShows() {
        Screens.reset();
        // The plan change is made in the shared store before sign-in, so it lasts until the reset
        // in backToFree.
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        Screens.add("risks", "Existing risk", "status", "Identified");
        Activity dash = App.signIn();
        // The count passed matches the one seeded risk.
        Fragment risks = Screens.riskList(dash, 1);

        risks.getView().findViewById(R.id.fab).performClick();
        App.idle();
        View v = App.fragment(dash, "createRisk").getView();
        ((EditText) v.findViewById(R.id.issuename)).setText("Data centre outage");
        v.findViewById(R.id.create_risk).performClick();

        // Create does not idle, so the test waits for the register to show the new title before
        // reading the store.
        App.waitFor("the new risk in the register", () -> Screens.riskTitles(risks.getView()).contains("Data centre outage"));
        JsonObject saved = null;
        for (JsonObject o : Screens.store().all("risks"))
            if ("Data centre outage".equals(o.get("title").getAsString())) saved = o;
        // Only the title was typed, so the status Identified comes from the sheet with no status
        // set.
        assertEquals("Identified", saved.get("status").getAsString());
        // The seeded risk plus the new one.
        assertEquals(2, Screens.riskTitles(risks.getView()).size());
    }
}
