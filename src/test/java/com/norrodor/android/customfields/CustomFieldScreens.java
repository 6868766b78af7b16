package com.norrodor.android.customfields;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.documents.TaskScreens;
import com.norrodor.android.taskdetail.TaskDetailFlow;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.fragments.customfields.CustomFieldTabs;
import com.norrodor.android.ui.fragments.taskdetail.QuickActionsTaskDetailFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.backend.Store;

import java.util.ArrayList;
import java.util.List;

/** Reaching the custom-field screens from a task, and the fields the backend keeps (kind "customfields"). */
final class CustomFieldScreens {
    private CustomFieldScreens() {
    }

    /** Every team of the stand-in backend on this plan (test code only: the app's plan checks stay). */
    static void plan(String plan) {
        App.seed();
        App.backend().store.teams.values().forEach(t -> t.plan = plan);
    }

    /** Signs the seed user in, once the app has the team's custom fields. */
    static Activity signIn() {
        Activity dashboard = App.signIn();
        App.waitFor("the team's custom fields", () -> !new SharedPrefUtils(dashboard).getString("CustomField").isEmpty());
        return dashboard;
    }

    /** Opens the task's detail and, once its own data has come, unfolds "Others" (the fields no section claims). */
    static TaskDetailFragment openTask(Activity dashboard, JsonObject task) {
        TaskDetailFlow.open(dashboard, task);
        TaskDetailFragment detail = TaskScreens.await(dashboard, TaskDetailFragment.class);
        App.settle(); // the detail's own data has come
        tap(detail.getView(), "Others");
        return detail;
    }

    /** The task detail's quick-actions sheet (fabTask). */
    static QuickActionsTaskDetailFragment quickActions(Activity dashboard) {
        TaskDetailFragment detail = TaskScreens.await(dashboard, TaskDetailFragment.class);
        detail.getView().findViewById(R.id.fabTask).performClick();
        App.idle();
        QuickActionsTaskDetailFragment sheet = TaskScreens.await(dashboard, QuickActionsTaskDetailFragment.class);
        return sheet;
    }

    /** fabTask, then the sheet's "Custom Field" item. */
    static CustomFieldTabs open(Activity dashboard) {
        tap(quickActions(dashboard).getView(), "Custom Field");
        return TaskScreens.await(dashboard, CustomFieldTabs.class);
    }

    /** Lays the lists under root out on a large screen so they bind every row (the window would undo it on idle). */
    static void layoutLists(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layoutLists(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Taps the clickable view holding this text under root, list rows included. */
    static void tap(View root, String text) {
        layoutLists(root);
        TaskScreens.tap(root, text);
    }

    /** The view showing this text under root (list rows included), or null. */
    static View withText(View root, String text) {
        layoutLists(root);
        return App.withText(root, text);
    }

    /** The row (item view) of the field titled so in the task's custom fields. */
    static View row(View detail, String title) {
        View t = withText(detail, title);
        assertNotNull("no field " + title, t);
        return (View) t.getParent();
    }

    /** The EditTexts under root, in order. */
    static List<EditText> editTexts(View root) {
        List<EditText> out = new ArrayList<>();
        if (root instanceof EditText) out.add((EditText) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(editTexts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The stored field of the active team with this name, or null. */
    static JsonObject stored(String name) {
        for (JsonObject f : App.backend().store.all("customfields"))
            if (name.equals(f.get("fieldName").getAsString())) return f;
        return null;
    }

    /** A task field of the seed user's workspace as the backend keeps one made by the app. */
    static JsonObject putField(String name, String type) {
        Store s = App.backend().store;
        Store.User u = s.userByName(App.EMAIL);
        JsonObject f = new JsonObject();
        String id = s.newId();
        f.addProperty("fieldId", id);
        f.addProperty("id", id);
        f.addProperty("teamId", u.activeTeamId);
        f.addProperty("fieldName", name);
        f.addProperty("fieldType", type);
        f.addProperty("groupType", "task");
        f.addProperty("level", "workspace");
        f.addProperty("placeHolder", "NTask Selection Entry");
        f.addProperty("isActive", true);
        f.addProperty("isSystem", false);
        f.add("sectionId", new JsonArray());
        JsonArray ws = new JsonArray();
        JsonObject w = new JsonObject();
        w.addProperty("workspaceId", u.activeWorkspaceId);
        JsonArray groups = new JsonArray();
        groups.add("task");
        w.add("groupType", groups);
        ws.add(w);
        f.add("workspaces", ws);
        JsonObject settings = new JsonObject();
        settings.addProperty("isHidden", false);
        settings.addProperty("layoutWidth", "12");
        settings.add("hiddenInWorkspaces", new JsonArray());
        settings.add("hiddenInGroup", new JsonArray());
        settings.add("assessment", new JsonArray());
        settings.addProperty("multiSelect", false);
        f.add("settings", settings);
        return s.put("customfields", "fieldId", f);
    }

    /** A dropdown field with these options (ids o1, o2, ...). */
    static JsonObject putDropdown(String name, String... options) {
        JsonObject f = putField(name, "dropdown");
        JsonArray data = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", "o" + (i + 1));
            o.addProperty("value", options[i]);
            o.addProperty("color", "#ffffff");
            o.addProperty("defaultValue", false);
            data.add(o);
        }
        JsonObject values = new JsonObject();
        values.add("data", data);
        f.add("values", values);
        return f;
    }
}
