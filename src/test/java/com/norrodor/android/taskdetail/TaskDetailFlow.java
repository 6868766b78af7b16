package com.norrodor.android.taskdetail;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.testing.App;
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
}
