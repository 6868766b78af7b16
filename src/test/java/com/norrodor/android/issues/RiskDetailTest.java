/*
 * Robolectric tests of a risk's detail screen on a Business team. The first renames a risk, checks
 * the System Fields section, sets Likelihood, Impact and a linked task through their dialogs, then
 * deletes the risk from the options sheet and a confirm dialog, checking each change in the store
 * and on screen. The second removes the stored risk so the rename fails, checks the error toast,
 * puts the risk back and repeats Done to show the same edit then saves.
 */
package com.norrodor.android.issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.IssueDetails.Severity_Issues_Details;
import com.norrodor.android.ui.fragments.RiskDetails.Likelihood_Select_Dialogue;
import com.norrodor.android.ui.fragments.RiskDetails.SearchTaskName_Risks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** R3: a risk's detail screen from the register: its fields (the workspace's system fields set from their rows), a changed title, and delete from the options. */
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
        // Creates the one task the picker should offer; its taskId is what the risk's linkedTasks
        // must hold afterwards.
        String pump = TaskDetailFlow.putTask("Pump out the basement").get("taskId").getAsString();
        Activity dash = App.signIn();
        // The 2 matches the two risks seeded above.
        Fragment risks = Screens.riskList(dash, 2);

        Fragment detail = Screens.openRisk(dash, risks, "Server room floods");
        TextView name = detail.getView().findViewById(R.id.risk_name);
        assertEquals("Server room floods", name.getText().toString());

        name.setText("Server room floods in spring");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the saved title", () -> "Server room floods in spring".equals(Screens.store().get("risks", id).get("title").getAsString()));
        // The title update leaves impact unchanged.
        assertEquals("Major", Screens.store().get("risks", id).get("impact").getAsString());

        // the workspace's system fields: Likelihood, Impact and Task ("Select", before Project's), each set from its row
        App.waitFor("the system fields", () -> App.withText(detail.getView(), "System Fields") != null);
        // Tapping the section header shows its rows.
        TaskScreens.tap(detail.getView(), "System Fields");
        // Six texts after the header: each label followed by its value, with likelihood shown as
        // "26-50%" for the stored "26-50".
        assertEquals(java.util.Arrays.asList("Likelihood", "26-50%", "Impact", "Major", "Select", "Select"),
                App.texts(dash).subList(App.texts(dash).indexOf("System Fields") + 1, App.texts(dash).indexOf("System Fields") + 7));
        TaskScreens.tap(detail.getView(), "Likelihood");
        TaskScreens.await(dash, Likelihood_Select_Dialogue.class).getView().findViewById(R.id.seventysix_to_end).performClick();
        // Checked in the store first ("76-100"), then on screen with the percent sign ("76-100%").
        App.waitFor("the likelihood saved", () -> "76-100".equals(Screens.store().get("risks", id).get("likelihood").getAsString()));
        App.waitFor("the likelihood shown", () -> App.withText(detail.getView(), "76-100%") != null);
        TaskScreens.tap(detail.getView(), "Impact");
        // Impact is set through Severity_Issues_Details, the same severity dialog issues use.
        TaskScreens.await(dash, Severity_Issues_Details.class).getView().findViewById(R.id.critical).performClick();
        App.waitFor("the impact saved", () -> "Critical".equals(Screens.store().get("risks", id).get("impact").getAsString()));
        App.waitFor("the impact shown", () -> App.withText(detail.getView(), "Critical") != null);
        TaskScreens.tap(detail.getView(), "Task");
        SearchTaskName_Risks tasks = TaskScreens.await(dash, SearchTaskName_Risks.class);
        RecyclerView taskList = tasks.getView().findViewById(R.id.userTasks);
        // Waits until the picker lists exactly the one task created above.
        App.waitFor("the tasks to link", () -> taskList.getAdapter().getItemCount() == 1);
        Screens.row(taskList, 0).findViewById(R.id.check).performClick();
        tasks.getView().findViewById(R.id.submit).performClick();
        // linkedTasks is compared as JSON text, so it must hold exactly one id, the created
        // task's.
        App.waitFor("the task linked", () -> Screens.store().get("risks", id).get("linkedTasks").toString().equals("[\"" + pump + "\"]"));
        App.waitFor("the task shown", () -> App.withText(detail.getView(), "Pump out the basement") != null);

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.dots));
        App.idle();
        Fragment options = null;
        // The options sheet belongs to the activity's fragment manager, not the detail's children,
        // so it is searched there.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) dash).getSupportFragmentManager().getFragments())
            if (f instanceof com.norrodor.android.ui.fragments.RiskDetails.Dialogue_Options_Risks) options = f;
        options.getView().findViewById(R.id.delete_rel).performClick();
        App.idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the latest alert confirms the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A deleted risk is gone from the store, so the lookup returns null rather than an
        // archived record.
        App.waitFor("the delete", () -> Screens.store().get("risks", id) == null);
        App.waitFor("the register without it", () -> Screens.riskTitles(risks.getView()).equals(java.util.Collections.singletonList("Licence costs rise")));
        assertNull(Screens.store().get("risks", id));
    }

    @Test
    public void aFailedRenameKeepsTheRiskForTheNextTry() {
        Screens.reset();
        Screens.store().teams.values().forEach(t -> t.plan = "Business");
        JsonObject risk = Screens.add("risks", "Server room floods", "status", "Identified", "impact", "Major", "likelihood", "26-50");
        String id = risk.get("id").getAsString();
        Activity dash = App.signIn();
        Fragment detail = Screens.openRisk(dash, Screens.riskList(dash, 1), "Server room floods");
        TextView name = detail.getView().findViewById(R.id.risk_name);

        // the server has lost the risk for a moment: the update answers 404
        JsonObject stored = Screens.store().remove("risks", id);
        name.setText("Server room floods in spring");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets the failed request and its toast finish before checking.
        App.settle();
        assertEquals("Error while updating data", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // back again, the same Done saves the title
        Screens.store().put("risks", "id", stored);
        // The field still holds the new title, so Done alone resends it without typing again.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.waitFor("the saved title", () -> "Server room floods in spring".equals(Screens.store().get("risks", id).get("title").getAsString()));
    }
}
