/*
 * Checks that meeting filters are saved into the signed-in user's "itemfilters" record in the
 * backend store, and that they show in and can be removed from the Saved Filters list. saved reads
 * that record's meetingFilter array. It returns an empty array when the record or the array is
 * missing, so size checks hold before anything is stored. saveAs drives the save dialog. The first
 * test makes filters through the UI, while the second writes two into the store before opening any
 * screen.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingSavedFilterTest {

    static JsonArray saved(Store s) {
        // The record is keyed by the id of the user found by App.EMAIL.
        com.google.gson.JsonObject o = s.get("itemfilters", s.userByName(App.EMAIL).id);
        return o == null || !o.has("meetingFilter") ? new JsonArray() : o.getAsJsonArray("meetingFilter");
    }

    /** Save Filter, then this name in the dialog, then its submit button. */
    static View saveAs(Activity dash, String name) {
        App.click(dash, R.id.savefilter);
        // requireView throws if the dialog has no view, so saveAs expects the dialog to exist as
        // soon as the save button's click returns.
        View v = ((DialogFragment) App.fragment(dash, "NoticeDialogFragment")).requireView();
        ((EditText) v.findViewById(R.id.filtername)).setText(name);
        v.findViewById(R.id.yes_submit).performClick();
        App.idle();
        // Returns the dialog's view so callers can read the name field's validation error after a
        // failed save.
        return v;
    }

    /** M1: two filters saved from the filter screen are stored (not default) and listed in Saved Filters. */
    @Test
    public void savedFiltersAreStoredAndListed() {
        Activity dash = MeetingFilterTest.listOf3("Business");
        Store s = App.backend().store;
        App.click(dash, R.id.filter);
        Screens.waitFor("the filter screen", () -> dash.findViewById(R.id.status) != null && dash.findViewById(R.id.status).isShown());

        // An empty name must fail validation. The field shows "Required", the dialog stays open
        // and has to be dismissed by hand, and nothing is stored.
        View empty = saveAs(dash, "");
        assertEquals("Required", ((EditText) empty.findViewById(R.id.filtername)).getError().toString());
        ((DialogFragment) App.fragment(dash, "NoticeDialogFragment")).dismiss();
        App.idle();
        assertEquals(0, saved(s).size());

        // Checking Published in the status dialog before the first save makes that filter's status
        // array hold "Published", which the assertion below reads at index 0.
        App.click(dash, R.id.status);
        View st = ((DialogFragment) App.fragment(dash, "fragment_status")).requireView();
        ((CheckBox) st.findViewById(R.id.published_check)).setChecked(true);
        st.findViewById(R.id.confirm).performClick();
        App.idle();
        saveAs(dash, "Published only");
        Screens.waitFor("the first filter stored", () -> saved(s).size() == 1);
        // The second filter is saved with the same screen state, and only its defaultFilter flag
        // is asserted, which must be false.
        saveAs(dash, "Everything");
        Screens.waitFor("the second filter stored", () -> saved(s).size() == 2);
        assertEquals("Published", saved(s).get(0).getAsJsonObject().getAsJsonArray("status").get(0).getAsString());
        assertFalse(saved(s).get(1).getAsJsonObject().get("defaultFilter").getAsBoolean());

        App.click(dash, R.id.saved_filtersd);
        Screens.waitFor("the saved filters", () -> {
            RecyclerView rv = dash.findViewById(R.id.taskfilter);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2;
        });
        RecyclerView rv = dash.findViewById(R.id.taskfilter);
        // Measuring and laying out give the list a size so it binds its rows. findText searches
        // only shown child views, so it would find no row names without this.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        assertTrue(Screens.findText(rv, "Published only") != null && Screens.findText(rv, "Everything") != null);
    }

    /** M1: a saved filter deleted by a long press in Saved Filters leaves the list. */
    @Test
    public void deletedFilterLeavesTheList() {
        Activity dash = MeetingFilterTest.listOf3("Business");
        Store s = App.backend().store;
        JsonArray filters = new JsonArray();
        for (String name : new String[]{"Published only", "Everything"}) {
            com.google.gson.JsonObject f = new com.google.gson.JsonObject();
            // The ids come out as "f-0" and "f-1", taken from the array size before each add.
            f.addProperty("filterId", "f-" + filters.size());
            f.addProperty("filterName", name);
            f.addProperty("defaultFilter", false);
            filters.add(f);
        }
        com.google.gson.JsonObject mine = new com.google.gson.JsonObject();
        mine.addProperty("id", s.userByName(App.EMAIL).id);
        mine.add("meetingFilter", filters);
        // The filters are written straight to the store before the filter screen opens, so the
        // list has to load them from the backend.
        s.put("itemfilters", "id", mine); // saved in an earlier session

        App.click(dash, R.id.filter);
        Screens.waitFor("the filter screen", () -> dash.findViewById(R.id.status) != null && dash.findViewById(R.id.status).isShown());
        App.click(dash, R.id.saved_filtersd);
        Screens.waitFor("the saved filters", () -> {
            RecyclerView rv = dash.findViewById(R.id.taskfilter);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2;
        });
        RecyclerView rv = dash.findViewById(R.id.taskfilter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        // The long press goes to rel_main of row 0, which is expected to hold "Published only",
        // since after the delete the one left must be "Everything".
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_main).performLongClick();
        App.idle();
        ((DialogFragment) App.fragment(dash, "DialogFilterDel")).requireView().findViewById(R.id.yes).performClick();
        // Both the stored array and the adapter count are awaited, so the test checks the backend
        // record and the shown list separately.
        Screens.waitFor("the delete", () -> saved(s).size() == 1);
        Screens.waitFor("one filter left in the list", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Everything", saved(s).get(0).getAsJsonObject().get("filterName").getAsString());
    }
}
