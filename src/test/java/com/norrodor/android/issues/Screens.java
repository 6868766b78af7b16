package com.norrodor.android.issues;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.RiskDetails.RiskDetailTabs;
import com.norrodor.backend.Store;

/** The way to the issue and risk screens, as a user taps, and the seed user's data in the stand-in. */
final class Screens {
    private Screens() {
    }

    static Store store() {
        App.seed();
        return App.backend().store;
    }

    /** No issues or risks left from an earlier test of this JVM, and the team back on its own plan. */
    static void reset() {
        store().kind("issues").clear();
        store().kind("risks").clear();
        store().teams.values().forEach(t -> t.plan = "Free");
    }

    static Store.User me() {
        return store().userByName(App.EMAIL);
    }

    /** Adds an item of kind "issues" / "risks" to the seed user's workspace, as an earlier session would have. */
    static JsonObject add(String kind, String title, String... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("teamId", me().activeWorkspaceId);
        o.addProperty("createdBy", me().id);
        o.addProperty("isArchive", false);
        o.addProperty(kind.equals("issues") ? "issueId" : "riskId", String.valueOf(store().all(kind).size() + 1));
        for (int i = 0; i + 1 < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return store().put(kind, "id", o);
    }

    /** Opens the module sheet from the bottom navigation and taps the module's entry. */
    static void openModule(Activity dash, String title) {
        App.waitFor("the dashboard's bottom navigation", () -> dash.findViewById(R.id.bottom_navigation) != null);
        BottomNavigationView nav = dash.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_menu);
        App.idle();
        int p = menuTitles(dash).indexOf(title);
        if (p < 0) fail("no menu entry " + title + " in " + menuTitles(dash));
        RecyclerView rv = dash.findViewById(R.id.RecyclerViewDashboardMenu);
        rv.scrollToPosition(p);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.ImageViewDashboardMenu).performClick();
        App.idle();
    }

    /** The entries of the module sheet. */
    static java.util.List<String> menuTitles(Activity dash) {
        RecyclerView rv = dash.findViewById(R.id.RecyclerViewDashboardMenu);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.norrodor.android.model.onboarding.DashboardMenu m : ((com.norrodor.android.ui.adapters.DashboardMenuAdapter) rv.getAdapter()).getSelection())
            out.add(m.getMenuTitle());
        return out;
    }

    static boolean menuHas(Activity dash, String title) {
        App.waitFor("the dashboard's bottom navigation", () -> dash.findViewById(R.id.bottom_navigation) != null);
        BottomNavigationView nav = dash.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.action_menu);
        App.idle();
        return menuTitles(dash).contains(title);
    }

    /** The titles of the issue rows that the list's adapter shows (group headers left out). */
    static java.util.List<String> issueTitles(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView rv = root.findViewById(R.id.recyclerview_issues);
        if (rv.getAdapter() != null)
            for (com.norrodor.android.model.IssuesMain.IssuesMain i : ((com.norrodor.android.ui.adapters.IssuesMainAdapter) rv.getAdapter()).getItems())
                if (!i.isListHeader()) out.add(i.getTitle());
        return out;
    }

    /** Taps the row of the issue with this title (scrolling it into view first). */
    static void tapIssue(View root, String title) {
        RecyclerView rv = root.findViewById(R.id.recyclerview_issues);
        java.util.List<com.norrodor.android.model.IssuesMain.IssuesMain> items = ((com.norrodor.android.ui.adapters.IssuesMainAdapter) rv.getAdapter()).getItems();
        for (int p = 0; p < items.size(); p++)
            if (title.equals(items.get(p).getTitle())) {
                rv.scrollToPosition(p);
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 800);
                View row = rv.findViewHolderForAdapterPosition(p).itemView;
                row.findViewById(R.id.dashboard_groupview).performClick();
                App.idle();
                return;
            }
        fail("no issue row " + title);
    }

    /** The titles of the risk rows that the register's adapter shows (group headers left out). */
    static java.util.List<String> riskTitles(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView rv = root.findViewById(R.id.recyclerview_issues);
        if (rv != null && rv.getAdapter() instanceof com.norrodor.android.ui.fragments.dashboard.RisksMainAdapter)
            for (com.norrodor.android.model.RisksMain.RisksMain i : ((com.norrodor.android.ui.fragments.dashboard.RisksMainAdapter) rv.getAdapter()).getItems())
                if (!i.isListHeader()) out.add(i.getTitle());
        return out;
    }

    /** Taps the row at this adapter position (scrolling it into view first). */
    static void tapRow(View root, java.util.List<String> titles, String title) {
        int p = titles.indexOf(title);
        if (p < 0) fail("no row " + title);
        RecyclerView rv = root.findViewById(R.id.recyclerview_issues);
        rv.scrollToPosition(p);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.dashboard_groupview).performClick();
        App.idle();
    }

    static int rows(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The last added fragment of this class in the activity (dialogs and panels included), or null. */
    static <T extends Fragment> T find(Activity a, Class<T> cls) {
        T out = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) out = cls.cast(f);
        return out;
    }

    /** Waits for a fragment of this class to be shown. */
    static <T extends Fragment> T waitFor(Activity a, Class<T> cls) {
        App.waitFor(cls.getSimpleName(), () -> find(a, cls) != null && find(a, cls).getView() != null);
        return find(a, cls);
    }

    /** The row view at this adapter position of a list (laid out first so that it is bound). */
    static View row(RecyclerView rv, int p) {
        rv.scrollToPosition(p);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** Opens the Issues module and waits for this many issues. */
    static Fragment issueList(Activity dash, int count) {
        openModule(dash, "Issues");
        Fragment list = App.fragment(dash, "issuesFragmentMain");
        App.waitFor(count + " issues", () -> issueTitles(list.getView()).size() == count);
        return list;
    }

    /** Taps the issue's row and waits for its loaded detail screen. */
    static com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs openIssue(Activity dash, Fragment list, String title) {
        tapIssue(list.getView(), title);
        App.waitFor("the detail of " + title, () -> App.fragment(dash, R.id.content_dashboard_main) instanceof com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs
                && ((TextView) App.fragment(dash, R.id.content_dashboard_main).getView().findViewById(R.id.id)).getText().toString().startsWith("ID# "));
        return (com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs) App.fragment(dash, R.id.content_dashboard_main);
    }

    /** Opens the Risks module and waits for this many risks in its register. */
    static Fragment riskList(Activity dash, int count) {
        openModule(dash, "Risks");
        Fragment register = App.fragment(dash, "risksFragmentMain");
        App.waitFor(count + " risks", () -> riskTitles(register.getView()).size() == count);
        return register;
    }

    /** Taps the risk's row and waits for its detail screen showing its name. */
    static RiskDetailTabs openRisk(Activity dash, Fragment register, String title) {
        tapRow(register.getView(), riskTitles(register.getView()), title);
        App.waitFor("the detail of " + title, () -> App.fragment(dash, R.id.content_dashboard_main) instanceof RiskDetailTabs
                && title.contentEquals(((TextView) App.fragment(dash, R.id.content_dashboard_main).getView().findViewById(R.id.risk_name)).getText()));
        return (RiskDetailTabs) App.fragment(dash, R.id.content_dashboard_main);
    }

    /** The detail's options sheet (the toolbar's dots). */
    static Fragment options(Activity dash, Fragment detail) {
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.dots));
        App.idle();
        return App.fragment(dash, "fragment_options_meeting");
    }

    /** Taps the positive button of the latest alert dialog. */
    static void confirm() {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }
}
