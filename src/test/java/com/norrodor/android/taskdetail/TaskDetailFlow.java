package com.norrodor.android.taskdetail;

import android.app.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;

/** Signs the seed user in and opens a task's detail as the task list does. */
final class TaskDetailFlow {
    static final String EMAIL = App.EMAIL;

    private TaskDetailFlow() {
    }

    static Activity signIn() {
        return App.signIn();
    }

    /** A task of the seed user's workspace, stored as the task routes store it. */
    static JsonObject putTask(String title) {
        App.seed();
        Store s = App.backend().store;
        Store.User u = s.userByName(EMAIL);
        JsonObject t = new JsonObject();
        t.addProperty("id", s.newId());
        t.addProperty("uniqueId", String.valueOf(s.all("tasks").size() + 1));
        t.addProperty("taskTitle", title);
        t.addProperty("description", "");
        t.add("assigneeList", new JsonArray());
        t.addProperty("isOwner", true);
        t.addProperty("createdDate", Store.now());
        t.addProperty("createdBy", u.fullName());
        t.addProperty("createdById", u.id);
        t.addProperty("priority", 2);
        t.addProperty("ownerId", u.id);
        t.addProperty("teamId", u.activeWorkspaceId);
        t.addProperty("status", "1");
        t.addProperty("statusTitle", "Not Started");
        t.addProperty("statusColor", "#AAAAAA");
        t.addProperty("progress", 0);
        t.addProperty("isDeleted", false);
        t.add("staredUserIds", new JsonArray());
        t.add("checkList", new JsonArray());
        t.add("toDoList", new JsonArray());
        t.add("userTaskEffort", new JsonArray());
        return s.put("tasks", "taskId", t);
    }

    /** Opens the task's detail the way TasksListFragment's onTaskSelected does. */
    static TaskDetailTabs open(Activity dashboard, JsonObject task) {
        Entity item = new Gson().fromJson(task, Entity.class);
        TaskDetailTabs tabs = TaskDetailTabs.newInstance(item, "taskListRequestKey");
        ((FragmentActivity) dashboard).getSupportFragmentManager().beginTransaction()
                .add(R.id.content_dashboard_main, tabs).addToBackStack("adddetail").commit();
        App.waitFor("task detail", () -> tabs.getView() != null);
        return tabs;
    }

    /** The Details tab of an open task detail. */
    static TaskDetailFragment details(TaskDetailTabs tabs) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof TaskDetailFragment) return (TaskDetailFragment) f;
        throw new AssertionError("no Details tab");
    }

    /** The fragment shown under this tag in the manager, once it is there. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentManager fm, String tag) {
        App.waitFor(tag, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return (T) fm.findFragmentByTag(tag);
    }

    /** Taps the shown view whose text is this (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        App.idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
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
}
