package com.norrodor.android.documents;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;

/** Signs the seed user in and opens one of their tasks as the task list does (shared by the P9/P10 tests). */
public final class TaskScreens {
    private TaskScreens() {
    }

    /** A task of the seed user's workspace, stored as the task routes keep it (kind "tasks", id "taskId"). */
    public static JsonObject putTask(String title) {
        Store s = App.backend().store;
        Store.User u = s.userByName(App.EMAIL);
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

    /** Opens the task's detail the way TasksListFragment's task click does. */
    public static TaskDetailTabs open(Activity dashboard, JsonObject task) {
        Entity item = new Gson().fromJson(task, Entity.class);
        TaskDetailTabs tabs = TaskDetailTabs.newInstance(item, "taskListRequestKey");
        ((FragmentActivity) dashboard).getSupportFragmentManager().beginTransaction()
                .add(R.id.content_dashboard_main, tabs).addToBackStack("adddetail").commit();
        App.waitFor("task detail", () -> tabs.getView() != null);
        App.settle(); // the detail's own data has come
        return tabs;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), cls);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Waits for a fragment of this class anywhere under the activity (dialogs included). */
    public static <T extends Fragment> T await(Activity a, Class<T> cls) {
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        App.waitFor(cls.getSimpleName(), () -> find(fm, cls) != null && find(fm, cls).getView() != null);
        return find(fm, cls);
    }

    /** Taps the clickable row or button holding this text under root. */
    public static void tap(View root, String text) {
        View v = App.withText(root, text);
        assertNotNull("no view with text " + text, v);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        assertNotNull("nothing clickable holds " + text, v);
        v.performClick();
        App.idle();
    }
}
