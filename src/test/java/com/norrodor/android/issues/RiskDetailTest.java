package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** R3: a risk's detail screen from the register: its fields, a changed title, and delete from the options. */
@RunWith(RobolectricTestRunner.class)
public class RiskDetailTest {
    /** The team goes back to the Free plan for the tests that run after this one in the JVM. */
    @org.junit.After
    public void backToFree() {
        Screens.reset();
    }

    @Test
    public void opensRenamesAndDeletesARisk() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        JsonObject risk = Screens.add("risks", "Server room floods", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        Screens.add("risks", "Licence costs rise", "status", "Identified");
        String id = risk.get("id").getAsString();
        Activity dash = App.signIn();
        Fragment risks = Screens.riskList(dash, 2);

        Fragment detail = Screens.openRisk(dash, risks, "Server room floods");
        TextView name = detail.getView().findViewById(R.id.risk_name);
        assertEquals("Server room floods", name.getText().toString());

        name.setText("Server room floods in spring");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the saved title", () -> "Server room floods in spring".equals(Screens.store().get("risks", id).get("title").getAsString()));
        assertEquals("Major", Screens.store().get("risks", id).get("impact").getAsString());

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.dots));
        App.idle();
        Fragment options = null;
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) dash).getSupportFragmentManager().getFragments())
            if (f instanceof com.norrodor.android.ui.fragments.RiskDetails.Dialogue_Options_Risks) options = f;
        options.getView().findViewById(R.id.delete_rel).performClick();
        App.idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("the delete", () -> Screens.store().get("risks", id) == null);
        App.waitFor("the register without it", () -> Screens.riskTitles(risks.getView()).equals(java.util.Collections.singletonList("Licence costs rise")));
        assertNull(Screens.store().get("risks", id));
    }
}
