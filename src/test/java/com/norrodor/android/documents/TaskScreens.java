package com.norrodor.android.documents;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.backend.Store;
import com.norrodor.backend.TaskRoutes;

/** Signs the seed user in and opens one of their tasks as the task list does (shared by the P9/P10 tests). */
public final class TaskScreens {
    private TaskScreens() {
    }

    /** A task of the seed user's workspace, stored by the task routes (as another client would have created it). */
    public static JsonObject putTask(String title) {
        Store s = App.backend().store;
        JsonObject body = new JsonObject();
        body.addProperty("taskTitle", title);
        body.addProperty("priority", 2);
        return TaskRoutes.create(s, s.userByName(App.EMAIL), body);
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
