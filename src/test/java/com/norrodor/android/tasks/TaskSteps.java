package com.norrodor.android.tasks;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrodor.android.testing.App;
import com.norrodor.backend.ProjectRoutes;
import com.norrodor.backend.Store;
import com.norrodor.backend.TaskRoutes;

/** Small steps shared by the task-list tests. */
final class TaskSteps {
    private TaskSteps() {
    }

    /** The row of the list whose texts include {@code text}, or null. */
    static View row(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 4000));
        for (int i = 0; i < rv.getChildCount(); i++)
            if (App.withText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /** Taps the view {@code id} inside the row showing {@code text}. */
    static void tapRow(RecyclerView rv, String text, int id) {
        View row = row(rv, text);
        assertNotNull("no row " + text, row);
        View v = row.findViewById(id);
        assertNotNull("no view in row " + text, v);
        v.performClick();
        App.idle();
    }

    /** No tasks, saved group-by/sort or saved filters left from an earlier test of this JVM. */
    static void fresh() {
        App.seed();
        Store s = App.backend().store;
        synchronized (s) {
            for (String kind : new String[]{"tasks", "projects", "groupbycolumns", "sortcolumns", "advancefilters"}) s.kind(kind).clear();
        }
    }

    /** The seed user in the stand-in store. */
    static Store.User user() {
        return App.backend().store.userByName(App.EMAIL);
    }

    /** A project of the user's workspace stored directly in the stand-in backend; its id. */
    static String project(String name) {
        Store s = App.backend().store;
        synchronized (s) {
            return ProjectRoutes.create(s, user(), name, "").get("projectId").getAsString();
        }
    }

    /** A task stored directly in the stand-in backend (as another client would have created it). */
    static JsonObject task(String title, int priority, String status, String dueDate) {
        Store s = App.backend().store;
        synchronized (s) {
            JsonObject body = new JsonObject();
            body.addProperty("taskTitle", title);
            body.addProperty("priority", priority);
            body.addProperty("status", status);
            body.addProperty("dueDate", dueDate);
            return TaskRoutes.create(s, user(), body);
        }
    }
}
