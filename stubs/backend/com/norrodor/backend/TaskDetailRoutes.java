package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Task detail (part P5): one task by id, field updates, to-do list, comments, copy/delete/archive/star,
 * time entries. Tasks live in store kind "tasks" keyed by "taskId" (model.task.tasklisting.Entity names).
 */
public class TaskDetailRoutes {

    static void register(StandInBackend b) {
        b.route("GET", "/api/usertask/GetTaskByIdForMobile", r -> task(r, r.need("taskId")));
        b.route("GET", "/api/task/taskdetail/{tag}", r -> {   // TaskDetailResponse: the task under "entity"
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("entity", task(r, r.path("tag")));
            return o;
        });
        b.route("PATCH", "/api/task/{value}", TaskDetailRoutes::update);
        b.route("GET", "/api/usertask/gettaskcomments", r -> taskComments(r, task(r, r.need("taskId"))));
        b.route("GET", "/api/tasks/linkedItems", r -> linkedItems(r, r.need("taskId")));
        b.route("GET", "/api/notification/marktasknotificationsasread", r -> {
            task(r, r.need("taskId"));
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
    }

    /** The task with this taskId (or id), 404 when there is none. */
    static JsonObject task(Request r, String id) {
        JsonObject t = r.store.get("tasks", id);
        if (t == null) for (JsonObject x : r.store.all("tasks")) if (id != null && id.equals(AccountRoutes.str(x, "id"))) t = x;
        if (t == null) throw Request.fail(404, "Task not found.");
        return t;
    }

    static void touch(Request r, JsonObject t) {
        t.addProperty("updatedDate", Store.now());
        t.addProperty("updatedBy", r.me().fullName());
        t.addProperty("updatedById", r.me().id);
    }

    /** PATCH /api/task/{taskId}: the body holds only the changed fields (all strings). */
    static Object update(Request r) {
        JsonObject t = task(r, r.path("value"));
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
            String k = e.getKey(), v = e.getValue().isJsonNull() ? null : e.getValue().getAsString();
            switch (k) {
                case "taskTitle":
                    if (v == null || v.trim().isEmpty()) throw Request.fail(400, "The task title is required.");
                    t.addProperty(k, v.trim());
                    break;
                case "priority":
                case "effortHrs":
                case "effortMins":
                    t.addProperty(k, Integer.parseInt(v));
                    break;
                case "status":
                    t.addProperty(k, v);
                    for (JsonElement s : r.store.defaultTemplate().getAsJsonArray("statusList"))
                        if (v.equals(AccountRoutes.str(s.getAsJsonObject(), "statusId"))) {
                            t.addProperty("statusTitle", AccountRoutes.str(s.getAsJsonObject(), "statusTitle"));
                            t.addProperty("statusColor", AccountRoutes.str(s.getAsJsonObject(), "statusColor"));
                        }
                    break;
                case "assigneeList":
                    t.add(k, com.google.gson.JsonParser.parseString(v == null ? "[]" : v));
                    break;
                case "projectId":
                    t.addProperty(k, v == null || v.isEmpty() || v.equals("null") ? null : v);
                    JsonObject p = t.get(k).isJsonNull() ? null : r.store.get("projects", v);
                    if (p == null) t.add("project", com.google.gson.JsonNull.INSTANCE);
                    else {
                        JsonObject pr = new JsonObject();
                        pr.addProperty("projectId", v);
                        pr.addProperty("projectName", AccountRoutes.str(p, "projectName"));
                        t.add("project", pr);
                    }
                    break;
                default:
                    t.addProperty(k, v);
            }
        }
        touch(r, t);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "Task updated successfully");
        o.add("entity", t);
        return o;
    }

    /** model.task.taskdetail.taskcomments.TaskCommentsResponse of a task. */
    static JsonObject taskComments(Request r, JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("messages", new JsonArray());
        JsonArray notes = new JsonArray();
        for (JsonObject n : r.store.all("tasknotifications"))
            if (AccountRoutes.str(t, "taskId").equals(AccountRoutes.str(n, "taskId"))) notes.add(n);
        o.add("notification", notes);
        o.add("timer", null);
        o.addProperty("estimatedEffortAddedBy", AccountRoutes.str(t, "estimatedEffortAddedBy"));
        o.add("userTaskEffort", t.has("userTaskEffort") ? t.get("userTaskEffort") : new JsonArray());
        o.addProperty("totalEffort", AccountRoutes.str(t, "totalEffort"));
        o.addProperty("timeLogged", AccountRoutes.str(t, "timeLogged"));
        o.add("toDoList", t.has("toDoList") ? t.get("toDoList") : new JsonArray());
        return o;
    }

    /** model.task.taskdetail.tasklinkeditems.LinkedItemsResponse: meetings, issues and risks naming the task. */
    static JsonObject linkedItems(Request r, String taskId) {
        task(r, taskId);
        JsonObject e = new JsonObject();
        for (String kind : new String[]{"meetings", "issues", "risks"}) {
            JsonArray a = new JsonArray();
            for (JsonObject x : r.store.all(kind)) {
                JsonElement links = x.has("linkedTasks") ? x.get("linkedTasks") : x.get("taskId");
                if (links != null && links.toString().contains("\"" + taskId + "\"")) a.add(x);
            }
            e.add(kind, a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("entity", e);
        return o;
    }
}
