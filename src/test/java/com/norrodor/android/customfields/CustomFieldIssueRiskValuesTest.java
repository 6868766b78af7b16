/*
 * Runs the custom-field flows of the task tests on issue and risk detail screens. Fields are made
 * for the seed user's workspace and tied to the issue or risk group, and items are put straight
 * into the backend store. Each test reaches an item through the bottom navigation's module sheet
 * and that module's list. It then fills text, marks a checklist done, or hands a picked file to
 * the detail. Between the two items of a test, the back stack is popped so the module sheet can be
 * opened again. Stored values are checked with CustomFieldPickedValuesTest.value.
 */
package com.norrodor.android.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.IssueDetails.Details_Issues;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** C2 on an issue and on a risk: their detail screens fill custom-field values and take a picked file into a files field as a task's do. */
@RunWith(RobolectricTestRunner.class)
public class CustomFieldIssueRiskValuesTest {

    @After
    public void freePlan() {
        CustomFieldScreens.plan("Free");
    }

    /** A field of the seed user's workspace for issues or risks. */
    private static JsonObject putField(String name, String type, String group) {
        // Starts from a task field and retargets only its first workspace entry: both the field's
        // groupType and that entry's groupType list name the given group.
        JsonObject f = CustomFieldScreens.putField(name, type);
        f.addProperty("groupType", group);
        JsonArray groups = new JsonArray();
        groups.add(group);
        f.getAsJsonArray("workspaces").get(0).getAsJsonObject().add("groupType", groups);
        return f;
    }

    private static JsonObject putItem(String kind, String title) {
        // Stores an open, unarchived item in the seed user's active workspace; "issues" sets
        // issueId and any other kind sets riskId, numbered one past the current count, so the
        // first risk gets "1".
        Store s = App.backend().store;
        Store.User me = s.userByName(App.EMAIL);
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("teamId", me.activeWorkspaceId);
        o.addProperty("createdBy", me.id);
        o.addProperty("isArchive", false);
        o.addProperty("status", "Open");
        o.addProperty(kind.equals("issues") ? "issueId" : "riskId", String.valueOf(s.all(kind).size() + 1));
        // The tests read the returned object's "id" and add customFieldData to it afterwards.
        return s.put(kind, "id", o);
    }

    /** The bottom navigation's module sheet, then the module, then the row of this title. */
    private static void openItem(Activity dash, String module, String title) {
        BottomNavigationView nav = dash.findViewById(R.id.bottom_navigation);
        // Selecting the menu tab opens the module sheet listed below.
        nav.setSelectedItemId(R.id.action_menu);
        App.idle();
        RecyclerView menu = dash.findViewById(R.id.RecyclerViewDashboardMenu);
        // Counts up to the module whose title matches; the module must be listed, or p runs past
        // the last row and no view holder is found.
        int p = 0;
        for (com.norrodor.android.model.onboarding.DashboardMenu m : ((com.norrodor.android.ui.adapters.DashboardMenuAdapter) menu.getAdapter()).getSelection()) {
            if (module.equals(m.getMenuTitle())) break;
            p++;
        }
        // Scrolls and lays out the list, so the holder at p is bound before it is looked up.
        menu.scrollToPosition(p);
        CustomFieldScreens.layoutLists(menu);
        menu.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.ImageViewDashboardMenu).performClick();
        App.idle();
        // The module fragment's tag depends on the module: "Issues" maps to the issues tag and
        // anything else to the risks tag.
        String tag = module.equals("Issues") ? "issuesFragmentMain" : "risksFragmentMain";
        // Waits until the module fragment exists, has a view, and its list shows the title.
        App.waitFor("the " + module, () -> {
            androidx.fragment.app.Fragment f = ((FragmentActivity) dash).getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null && CustomFieldScreens.withText(f.getView().findViewById(R.id.recyclerview_issues), title) != null;
        });
        View t = CustomFieldScreens.withText(((FragmentActivity) dash).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerview_issues), title);
        while (t.findViewById(R.id.dashboard_groupview) == null) t = (View) t.getParent();
        t.findViewById(R.id.dashboard_groupview).performClick();
        App.idle();
    }

    /** Waits for the field's row, opening the "Others" section when the field sits in it. */
    private static void showField(View detail, String field) {
        App.waitFor("the field " + field, () -> {
            View t = CustomFieldScreens.withText(detail, field);
            // When the field is not found but an "Others" heading is, taps the heading to unfold
            // that section and checks again within the same poll.
            if (t == null && CustomFieldScreens.withText(detail, "Others") != null) CustomFieldScreens.tap(detail, "Others");
            return CustomFieldScreens.withText(detail, field) != null;
        });
    }

    private static void typeText(Activity dash, View detail, String field, String text) {
        showField(detail, field);
        // The input is looked up in the label's parent, so the label and EditTextInput must share
        // that parent.
        EditText input = ((View) CustomFieldScreens.withText(detail, field).getParent()).findViewById(R.id.EditTextInput);
        assertNotNull(input);
        // typeDone finds the input again from its parent, types the text and sends Done.
        CustomFieldPickedValuesTest.typeDone((View) input.getParent(), R.id.EditTextInput, text);
    }

    @Test
    public void fillTextValuesOnAnIssueAndARisk() {
        CustomFieldScreens.plan("Business");
        JsonObject cause = putField("Root cause", "textfield", "issue");
        JsonObject owner = putField("Mitigation owner", "textfield", "risk");
        JsonObject issue = putItem("issues", "Login fails on Sundays");
        JsonObject risk = putItem("risks", "Supplier goes bust");
        Activity dash = CustomFieldScreens.signIn();

        openItem(dash, "Issues", "Login fails on Sundays");
        Details_Issues issueDetail = TaskScreens.await(dash, Details_Issues.class);
        typeText(dash, issueDetail.getView(), "Root cause", "Expired certificate");
        // Values are keyed by the item's store "id", not by its issueId.
        App.waitFor("the issue's value", () -> CustomFieldPickedValuesTest.value("issues", issue.get("id").getAsString(), cause) != null);
        assertEquals("Expired certificate", CustomFieldPickedValuesTest.value("issues", issue.get("id").getAsString(), cause).getAsString());

        App.settle(); // the saving answer is handled before the detail closes
        ((FragmentActivity) dash).getSupportFragmentManager().popBackStackImmediate();
        App.idle();
        openItem(dash, "Risks", "Supplier goes bust");
        Details_Risks riskDetail = TaskScreens.await(dash, Details_Risks.class);
        typeText(dash, riskDetail.getView(), "Mitigation owner", "Procurement");
        App.waitFor("the risk's value", () -> CustomFieldPickedValuesTest.value("risks", risk.get("id").getAsString(), owner) != null);
        assertEquals("Procurement", CustomFieldPickedValuesTest.value("risks", risk.get("id").getAsString(), owner).getAsString());
    }

    /** "Mark all" on a checklist the issue or risk already holds completes its items and shows on that checklist. */
    @Test
    public void markAllOnAnIssuesOrRisksChecklistShowsOnIt() {
        CustomFieldScreens.plan("Business");
        // Both checklists are built before sign-in, so the details load with their entries.
        JsonArray issueItems = checklistOn("issue", "Checkout button missing");
        JsonArray riskItems = checklistOn("risk", "Supplier goes bust");
        Activity dash = CustomFieldScreens.signIn();

        markAllShows(dash, "Issues", "Checkout button missing", Details_Issues.class, issueItems);
        App.settle();
        ((FragmentActivity) dash).getSupportFragmentManager().popBackStackImmediate();
        App.idle();
        markAllShows(dash, "Risks", "Supplier goes bust", Details_Risks.class, riskItems);
    }

    /** A checklist field "Checks of <title>" with two open items, held by a new issue or risk of that title. */
    private static JsonArray checklistOn(String kind, String title) {
        // "issue" and "risk" name the field group; adding "s" gives the store collection the item
        // is put into.
        JsonObject checks = putField("Checks of " + title, "checklist", kind);
        JsonObject item = putItem(kind + "s", title);
        JsonArray items = new JsonArray();
        for (String text : new String[]{"Write the fix", "Ship it"}) {
            JsonObject e = new JsonObject();
            e.addProperty("id", App.backend().store.newId());
            e.addProperty("description", text);
            e.addProperty("isComplete", false);
            e.add("assignee", new JsonArray());
            items.add(e);
        }
        // The value mirrors the task checklist's shape, with the issue or risk as its group.
        JsonObject value = new JsonObject();
        value.addProperty("id", App.backend().store.newId());
        value.addProperty("fieldId", checks.get("fieldId").getAsString());
        value.addProperty("fieldType", "checklist");
        value.addProperty("groupType", kind);
        value.addProperty("groupId", item.get("id").getAsString());
        value.add("fieldData", new JsonObject());
        value.getAsJsonObject("fieldData").add("data", items);
        // Sets customFieldData to an array holding only this value.
        item.add("customFieldData", new JsonArray());
        item.getAsJsonArray("customFieldData").add(value);
        // Returns the same entry array placed in the value; markAllShows polls it for completion.
        return items;
    }

    private static void markAllShows(Activity dash, String tab, String title, Class<? extends Fragment> screen, JsonArray items) {
        openItem(dash, tab, title);
        Fragment detail = TaskScreens.await(dash, screen);
        String name = "Checks of " + title;
        showField(detail.getView(), name);
        // The progress icon opens the confirmation dialog, and its positive button marks every
        // entry complete.
        CustomFieldScreens.row(detail.getView(), name).findViewById(R.id.ImageViewToDoProgress).performClick();
        App.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor("both items done", () -> items.get(0).getAsJsonObject().get("isComplete").getAsBoolean() && items.get(1).getAsJsonObject().get("isComplete").getAsBoolean());
        App.waitFor("the checklist shows it", () -> {
            CustomFieldScreens.layoutLists(detail.getView());
            TextView p = CustomFieldScreens.row(detail.getView(), name).findViewById(R.id.TextViewToDoProgressTitle);
            // Both entries done reads "2 out of 2" on the checklist's own row.
            return p.getText().toString().contains("2 out of 2");
        });
    }

    /** The field's add tile opens the chooser; the picked file comes back to the detail, is uploaded and stored on the item. */
    private static void uploadInto(Activity dash, Fragment detail, String kind, JsonObject item, JsonObject field, String name) throws Exception {
        // Shows the field, opening "Others" if needed, then taps its add tile, which must start a
        // GET_CONTENT chooser.
        showField(detail.getView(), field.get("fieldName").getAsString());
        CustomFieldScreens.row(detail.getView(), field.get("fieldName").getAsString()).findViewById(R.id.RelativeLayoutAdd).performClick();
        App.idle();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(dash).getNextStartedActivityForResult().intent.getAction());
        // The picked file's content is its own name, written under the cache dir and served
        // through the app's FileProvider.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), bytes);
        Uri uri = FileProvider.getUriForFile(dash, "com.norrodor.android.provider", picked);
        // Registers the same bytes with the shadow resolver, so the detail can read the content
        // uri.
        shadowOf(dash.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // Hands the picked uri straight to the detail's onActivityResult with request code 7555
        // and RESULT_OK.
        detail.onActivityResult(7555, Activity.RESULT_OK, new Intent().setData(uri));
        String id = item.get("id").getAsString();
        App.waitFor("the file stored on the " + kind, () -> CustomFieldPickedValuesTest.value(kind, id, field) != null);
        // The stored name only has to end with the picked name, so a prefix added on upload still
        // passes.
        String stored = CustomFieldPickedValuesTest.value(kind, id, field).getAsJsonArray().get(0).getAsJsonObject().get("fileName").getAsString();
        assertTrue(stored, stored.endsWith(name));
        App.waitFor("the file listed", () -> CustomFieldScreens.withText(detail.getView(), stored) != null);
    }

    @Test
    public void uploadAFileIntoAnIssuesAndARisksFilesField() throws Exception {
        CustomFieldScreens.plan("Business");
        JsonObject evidence = putField("Evidence", "filesAndMedia", "issue");
        JsonObject plan = putField("Contingency plan", "filesAndMedia", "risk");
        JsonObject issue = putItem("issues", "Invoices go out twice");
        JsonObject risk = putItem("risks", "Warehouse floods");
        // Storage permissions are granted before sign-in, so the detail can use the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity dash = CustomFieldScreens.signIn();

        openItem(dash, "Issues", "Invoices go out twice");
        uploadInto(dash, TaskScreens.await(dash, Details_Issues.class), "issues", issue, evidence, "log.txt");
        ((FragmentActivity) dash).getSupportFragmentManager().popBackStackImmediate();
        App.idle();
        openItem(dash, "Risks", "Warehouse floods");
        uploadInto(dash, TaskScreens.await(dash, Details_Risks.class), "risks", risk, plan, "pumps.txt");
    }
}
