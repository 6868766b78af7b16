package com.norrodor.android.taskdetail;

import android.app.Activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;
import com.norrodor.backend.TaskRoutes;

/** Signs the seed user in and opens a task's detail as the task list does. */
public final class TaskDetailFlow {
    private TaskDetailFlow() {
    }

    /** A task of the seed user's workspace, stored as the task routes store a created one. */
    public static JsonObject putTask(String title) {
        App.seed();
        Store s = App.backend().store;
        synchronized (s) {
            JsonObject body = new JsonObject();
            body.addProperty("taskTitle", title);
            body.addProperty("priority", 2);
            body.addProperty("status", "1");
            return TaskRoutes.create(s, s.userByName(App.EMAIL), body);
        }
    }

    /** Opens the task's detail as a user does: the module sheet, Tasks, then a tap on the task's row. */
    public static TaskDetailTabs open(Activity dashboard, JsonObject task) {
        DashboardActivity d = (DashboardActivity) dashboard;
        App.waitFor("task board", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskBoardTabsFragment);
        App.click(d, R.id.action_menu);
        clickInRow(d.findViewById(R.id.RecyclerViewDashboardMenu), "Tasks", R.id.ImageViewDashboardMenu);
        Fragment list = d.getSupportFragmentManager().findFragmentByTag("tasksListFragment");
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerview_dashborad);
        String title = task.get("taskTitle").getAsString();
        App.waitFor("task listed", () -> row(rv, title) != null);
        clickInRow(rv, title, R.id.dashboard_groupview);
        App.waitFor("task detail", () -> App.fragment(d, R.id.content_dashboard_main) instanceof TaskDetailTabs
                && App.fragment(d, R.id.content_dashboard_main).getView() != null);
        App.settle(); // the detail's own data (comments, linked items) has come
        return (TaskDetailTabs) App.fragment(d, R.id.content_dashboard_main);
    }

    /** The laid-out row of the list that shows this text, or null. */
    static View row(RecyclerView rv, String text) {
        // tall enough for every row: the backend of the test JVM keeps the tasks of earlier tests
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 100000));
        for (int i = 0; i < rv.getChildCount(); i++)
            if (App.withText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    static void clickInRow(RecyclerView rv, String text, int id) {
        View row = row(rv, text);
        if (row == null) throw new AssertionError("no row " + text);
        row.findViewById(id).performClick();
        App.idle();
    }

    /** The Details tab of an open task detail. */
    static TaskDetailFragment details(TaskDetailTabs tabs) {
        return child(tabs, TaskDetailFragment.class);
    }

    /** The child fragment of this class (a tab, a page), or fails. */
    static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens the task's detail and taps this control of its Details tab; returns the screen it shows under this tag. */
    static <T extends Fragment> T openFromDetails(Activity dashboard, JsonObject task, int control, String tag) {
        TaskDetailFragment details = details(open(dashboard, task));
        details.getView().findViewById(control).performClick();
        return shown(details.getParentFragmentManager(), tag);
    }

    /** The fragment shown under this tag in the manager, once it is there. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager fm, String tag) {
        App.waitFor(tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return (T) fm.findFragmentByTag(tag);
    }

    /** Taps the shown view whose text is this (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View v = App.withText(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        App.idle();
    }

    /** The stored task, as the backend holds it now. */
    static JsonObject stored(JsonObject task) {
        return App.backend().store.get("tasks", task.get("taskId").getAsString());
    }

    static String field(JsonObject task, String name) {
        JsonObject t = stored(task);
        return t == null || !t.has(name) || t.get(name).isJsonNull() ? null : t.get(name).getAsString();
    }

    /** Picks the item with this id in the pop-up menu shown last (androidx PopupMenu). */
    static void clickMenuItem(int itemId) {
        android.widget.PopupWindow w = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null) throw new AssertionError("no pop-up menu shown");
        android.widget.ListView list = findList(w.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getItemId() == itemId) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                App.idle();
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** A request to the stand-in backend as another client of the signed-in seed user (e.g. the web app) would send it. */
    static JsonObject call(String method, String path, JsonObject body) {
        try {
            String token;
            Store s = App.backend().store;
            synchronized (s) {
                String me = s.userByName(App.EMAIL).id;
                token = s.tokens.entrySet().stream().filter(e -> me.equals(e.getValue())).map(java.util.Map.Entry::getKey).reduce((a, b) -> b).get();
            }
            java.net.http.HttpRequest req = java.net.http.HttpRequest.newBuilder(java.net.URI.create(App.backend().baseUrl() + path))
                    .header("Authorization", "Bearer " + token).header("Content-Type", "application/json")
                    .method(method, body == null ? java.net.http.HttpRequest.BodyPublishers.noBody() : java.net.http.HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            java.net.http.HttpResponse<String> res = java.net.http.HttpClient.newHttpClient().send(req, java.net.http.HttpResponse.BodyHandlers.ofString());
            if (res.statusCode() != 200) throw new AssertionError(path + " answered " + res.statusCode() + " " + res.body());
            return com.google.gson.JsonParser.parseString(res.body()).getAsJsonObject();
        } catch (java.io.IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

}
