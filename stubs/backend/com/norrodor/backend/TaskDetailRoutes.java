package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Task detail: one task by id, field updates, to-do list, comments, copy/delete/archive/star,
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
            String id = AccountRoutes.str(task(r, r.need("taskId")), "taskId");
            for (JsonObject n : r.store.all("tasknotifications"))
                if (id.equals(AccountRoutes.str(n, "taskId")) && n.getAsJsonArray("users").toString().contains("\"" + r.me().id + "\""))
                    n.addProperty("read", true);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
        registerActions(b);
        registerPublicLink(b);
        b.route("POST", "/api/UserTask/SaveToDo", TaskDetailRoutes::saveToDo);
        registerTimer(b);
        b.route("POST", "/api/UserTask/RepeatTask", r -> {
            JsonObject in = r.obj();
            JsonObject t = task(r, r.need("taskId"));
            String type = r.need("repeatType");
            JsonObject details = in.has("repeatDetails") && in.get("repeatDetails").isJsonObject() ? in.getAsJsonObject("repeatDetails") : new JsonObject();
            JsonObject repeat = details.deepCopy();
            repeat.addProperty("repeatType", type);
            repeat.addProperty("taskId", AccountRoutes.str(t, "taskId"));
            t.add("repeatTask", repeat);
            t.addProperty("repeatedTaskType", type);
            touch(r, t);
            return t;
        });
        b.route("GET", "/api/UserTask/DeleteTaskSchedule", r -> {
            JsonObject t = task(r, r.need("taskId"));
            if (!t.has("repeatTask") || t.get("repeatTask").isJsonNull()) throw Request.fail(400, "The task does not repeat.");
            t.add("repeatTask", com.google.gson.JsonNull.INSTANCE);
            t.addProperty("repeatedTaskType", "");
            touch(r, t);
            return t;
        });
        b.route("DELETE", "/api/usertask/RemoveUserTaskEffort", r -> {
            JsonObject t = removeEntry(r, TaskDetailRoutes::efforts, r.need("taskEffortId"), "Time entry not found.");
            sumEfforts(t);
            touch(r, t);
            return t;
        });
        b.route("GET", "/api/usertask/DeleteToDo", r -> {
            JsonObject t = removeEntry(r, TaskDetailRoutes::todos, r.need("id"), "To-do item not found.");
            countTodos(t);
            touch(r, t);
            return AccountRoutes.ok("To-do item deleted");
        });
        b.route("POST", "/api/UserTask/CheckAll", r -> {
            JsonObject t = task(r, r.need("taskId"));
            boolean all = Boolean.parseBoolean(r.need("checkAll"));
            for (JsonElement e : todos(t)) complete(r, e.getAsJsonObject(), all);
            countTodos(t);
            touch(r, t);
            return AccountRoutes.ok("Checked");
        });
        b.route("POST", "/api/UserTask/UpdateTodoOrder", r -> {
            JsonObject t = task(r, r.need("taskId"));
            JsonArray list = todos(t), ordered = new JsonArray();
            JsonElement ids = r.field("itemIds");
            if (ids != null && ids.isJsonPrimitive()) ids = com.google.gson.JsonParser.parseString(ids.getAsString());
            if (ids != null && ids.isJsonArray())
                for (JsonElement id : ids.getAsJsonArray())
                    for (JsonElement e : list) if (id.getAsString().equals(AccountRoutes.str(e.getAsJsonObject(), "id"))) ordered.add(e);
            for (JsonElement e : list) if (!ordered.contains(e)) ordered.add(e);
            t.add("toDoList", ordered);
            return AccountRoutes.ok("Order updated");
        });
    }

    static void registerActions(StandInBackend b) {
        b.route("GET", "/api/usertask/copyusertask", r -> {
            JsonObject t = task(r, r.need("taskId"));
            JsonObject c = t.deepCopy();
            String id = r.store.newId();
            c.addProperty("id", id);
            c.addProperty("taskId", id);
            String title = r.param("taskTitle");
            c.addProperty("taskTitle", title == null || title.trim().isEmpty() ? AccountRoutes.str(t, "taskTitle") : title.trim());
            c.addProperty("uniqueId", String.valueOf(r.store.all("tasks").size() + 1));
            c.addProperty("createdDate", Store.now());
            c.addProperty("createdBy", r.me().fullName());
            c.addProperty("createdById", r.me().id);
            c.add("staredUserIds", new JsonArray());
            c.addProperty("isStared", false);
            JsonArray todos = new JsonArray();
            for (JsonElement e : todos(t)) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("id", r.store.newId());
                todos.add(d);
            }
            c.add("toDoList", todos);
            c.add("userTaskEffort", new JsonArray());
            countTodos(c);
            return r.store.put("tasks", "taskId", c);
        });
        b.route("GET", "/api/usertask/deleteusertask", r -> {
            JsonObject t = task(r, r.need("TaskId"));
            r.store.remove("tasks", AccountRoutes.str(t, "taskId"));
            return AccountRoutes.ok("Task deleted");
        });
        b.route("GET", "/api/usertask/archiveusertask", r -> archive(r, task(r, r.need("taskId")), true));
        b.route("GET", "/api/usertask/unarchiveusertask", r -> archive(r, task(r, r.need("TaskId")), false));
        b.route("POST", "/api/usertask/MarkTaskAsStarred", r -> {
            JsonObject t = task(r, r.need("Id"));
            boolean star = Boolean.parseBoolean(r.need("MarkStar"));
            JsonArray ids = t.has("staredUserIds") && t.get("staredUserIds").isJsonArray() ? t.getAsJsonArray("staredUserIds") : new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonElement e : ids) if (!r.me().id.equals(e.getAsString())) out.add(e);
            if (star) out.add(r.me().id);
            t.add("staredUserIds", out);
            t.addProperty("isStared", star);
            touch(r, t);
            return t;
        });
    }

    /** The task's public link (mGenerateTaskPublicLink {id, link}): generate or enable makes one, remove drops it, e-mail sends it. */
    static void registerPublicLink(StandInBackend b) {
        b.route("GET", "/api/usertask/GenerateTaskPublicLink", r -> publicLink(r, task(r, r.need("text"))));
        b.route("POST", "/api/ntask/EnablePublicLink", r -> publicLink(r, task(r, r.need("taskId"))));
        b.route("POST", "/api/ntask/RemovePublicLink", r -> {
            JsonObject t = task(r, r.need("taskId"));
            t.add("publicLink", com.google.gson.JsonNull.INSTANCE);
            touch(r, t);
            return AccountRoutes.ok("Public link removed");
        });
        b.route("POST", "/api/ntask/emailpublishlink", r -> {
            JsonObject t = task(r, r.need("id"));
            String link = AccountRoutes.str(t, "publicLink");   // the app sends "0" under publicLink (as to enable/remove)
            if (link == null) throw Request.fail(400, "The task has no public link.");
            JsonElement emails = r.field("emails");
            if (emails == null || !emails.isJsonArray() || emails.getAsJsonArray().size() == 0) throw Request.fail(400, "The emails field is required.");
            for (JsonElement e : emails.getAsJsonArray()) {
                JsonObject mail = new JsonObject();
                mail.addProperty("id", r.store.newId());
                mail.addProperty("to", e.getAsString().trim());
                mail.addProperty("taskId", AccountRoutes.str(t, "taskId"));
                mail.addProperty("subject", AccountRoutes.str(t, "taskTitle"));
                mail.addProperty("link", link);
                mail.addProperty("sentBy", r.me().id);
                r.store.put("mails", "id", mail);
            }
            return AccountRoutes.ok("Email sent");
        });
    }

    static JsonObject publicLink(Request r, JsonObject t) {
        if (AccountRoutes.str(t, "publicLink") == null) {
            t.addProperty("publicLink", r.backend.baseUrl() + "public/task/" + r.store.newGuid());
            touch(r, t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", AccountRoutes.str(t, "taskId"));
        o.addProperty("link", AccountRoutes.str(t, "publicLink"));
        return o;
    }

    /** The live task timer: one running timer per user (kind "timers" keyed by "userId"; AccountRoutes answers GetStartedTaskTime). */
    static void registerTimer(StandInBackend b) {
        b.route("POST", "/api/usertask/StartTaskTime", r -> {
            JsonObject t = task(r, r.need("taskId"));
            if (r.store.get("timers", r.me().id) != null) throw Request.fail(400, "A timer is already running.");
            JsonObject timer = new JsonObject();
            timer.addProperty("userId", r.me().id);
            timer.addProperty("taskId", AccountRoutes.str(t, "taskId"));
            timer.addProperty("taskTitle", AccountRoutes.str(t, "taskTitle"));
            timer.addProperty("createdDate", stamp());
            r.store.put("timers", "userId", timer);
            return new JsonObject();
        });
        b.route("POST", "/api/usertask/StopTaskTime", r -> {
            JsonObject t = task(r, r.need("taskId"));
            JsonObject timer = r.store.get("timers", r.me().id);
            if (timer == null || !AccountRoutes.str(t, "taskId").equals(AccountRoutes.str(timer, "taskId")))
                throw Request.fail(400, "No timer is running on this task.");
            String[] hms = r.need("endTime").split(":");
            int hours = num(hms[0]), minutes = hms.length > 1 ? num(hms[1]) : 0;
            r.store.remove("timers", r.me().id);
            if (hours * 60 + minutes > 0) logEffort(r, t, hours, minutes);
            touch(r, t);
            return t;
        });
    }

    /** Always with seconds (the app parses yyyy-MM-dd'T'HH:mm:ss). */
    static String stamp() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    static Object archive(Request r, JsonObject t, boolean archived) {
        t.addProperty("isDeleted", archived);
        touch(r, t);
        return AccountRoutes.ok(archived ? "Task archived" : "Task unarchived");
    }

    /** Removes the entry with this id from the list (todos, efforts) of whichever task holds it; answers that task, or 404 notFound. */
    static JsonObject removeEntry(Request r, java.util.function.Function<JsonObject, JsonArray> list, String id, String notFound) {
        for (JsonObject t : r.store.all("tasks")) {
            JsonArray entries = list.apply(t);
            for (int i = 0; i < entries.size(); i++)
                if (id.equals(AccountRoutes.str(entries.get(i).getAsJsonObject(), "id"))) {
                    entries.remove(i);
                    return t;
                }
        }
        throw Request.fail(404, notFound);
    }

    static JsonArray todos(JsonObject t) {
        if (!t.has("toDoList") || !t.get("toDoList").isJsonArray()) t.add("toDoList", new JsonArray());
        return t.getAsJsonArray("toDoList");
    }

    static void countTodos(JsonObject t) {
        int done = 0;
        for (JsonElement e : todos(t)) if (AccountRoutes.bool(e.getAsJsonObject(), "isComplete")) done++;
        t.addProperty("toDoTotal", todos(t).size());
        t.addProperty("toDoCompleted", done);
    }

    static void complete(Request r, JsonObject todo, boolean done) {
        JsonElement was = todo.get("isComplete");
        if (was != null && !was.isJsonNull() && was.getAsBoolean() == done) return;
        todo.addProperty("isComplete", done);
        todo.addProperty("completedBy", done ? r.me().id : null);
        todo.addProperty("completedDate", done ? Store.now() : null);
    }

    /** model.task.todo.mToDoList: a new item (no id) is added first; an item with an id replaces it. */
    static Object saveToDo(Request r) {
        JsonObject in = r.obj();
        JsonObject t = task(r, r.need("taskId"));
        String desc = AccountRoutes.str(in, "description");
        if (desc == null || desc.trim().isEmpty()) throw Request.fail(400, "The description is required.");
        JsonArray list = todos(t);
        String id = AccountRoutes.str(in, "id");
        JsonObject item = null;
        if (id != null) for (JsonElement e : list) if (id.equals(AccountRoutes.str(e.getAsJsonObject(), "id"))) item = e.getAsJsonObject();
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", r.store.newId());
            JsonArray rest = new JsonArray();
            rest.add(item);
            rest.addAll(list);
            t.add("toDoList", rest);
        }
        item.addProperty("taskId", AccountRoutes.str(t, "id"));
        item.addProperty("description", desc.trim());
        item.addProperty("endDate", AccountRoutes.str(in, "endDate"));
        item.add("assignee", in.has("assignee") && !in.get("assignee").isJsonNull() ? in.get("assignee") : new JsonArray());
        complete(r, item, AccountRoutes.bool(in, "isComplete"));
        countTodos(t);
        touch(r, t);
        return item;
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
                    t.addProperty(k, Integer.parseInt(v));
                    break;
                case "description":   // the app sends it base64-encoded
                    t.addProperty(k, v == null ? "" : new String(java.util.Base64.getDecoder().decode(v), java.nio.charset.StandardCharsets.UTF_8));
                    break;
                case "startDate":
                case "dueDate":
                case "actualStartDate":
                case "actualDueDate":
                    t.addProperty(k, isoDate(v));
                    break;
                case "effortHrs":
                case "effortMins":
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
                case "colorCode":   // each user's own colour (userColors, the list reads the first): the caller's comes first
                    t.addProperty(k, v);
                    JsonArray colors = new JsonArray();
                    if (v != null && !v.isEmpty()) {
                        JsonObject mine = new JsonObject();
                        mine.addProperty("userId", r.me().id);
                        mine.addProperty("colorCode", v);
                        colors.add(mine);
                    }
                    if (t.has("userColors") && t.get("userColors").isJsonArray()) for (JsonElement c : t.getAsJsonArray("userColors"))
                        if (!r.me().id.equals(AccountRoutes.str(c.getAsJsonObject(), "userId"))) colors.add(c);
                    t.add("userColors", colors);
                    break;
                default:
                    t.addProperty(k, v);
            }
        }
        if (r.field("effortHrs") != null || r.field("effortMins") != null)
            logEffort(r, t, num(r.param("effortHrs")), num(r.param("effortMins")));
        for (String k : r.obj().keySet()) notify(r, t, k);
        touch(r, t);
        return AccountRoutes.ok("Task updated successfully", t);
    }

    /** The task's activity feed (model taskcomments.Notification): one entry per changed field, for its assignees and creator but the one who changed it. */
    static void notify(Request r, JsonObject t, String field) {
        String what;
        switch (field) {
            case "taskTitle": what = "renamed the task to " + AccountRoutes.str(t, "taskTitle"); break;
            case "status": what = "changed the status to " + AccountRoutes.str(t, "statusTitle"); break;
            case "priority": what = "changed the priority"; break;
            case "assigneeList": what = "changed the assignees"; break;
            case "effortHrs": what = "logged time"; break;
            case "effortMins": return;
            default: what = "changed the " + field.replaceAll("([A-Z])", " $1").toLowerCase();
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", r.store.newId());
        n.addProperty("taskId", AccountRoutes.str(t, "taskId"));
        n.addProperty("description", r.me().fullName() + " " + what);
        n.addProperty("createdBy", r.me().id);
        n.addProperty("createdDate", Store.now());
        n.addProperty("read", false);
        JsonArray users = new JsonArray();
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        if (t.has("assigneeList") && t.get("assigneeList").isJsonArray())
            for (JsonElement e : t.getAsJsonArray("assigneeList")) ids.add(e.isJsonObject() ? AccountRoutes.str(e.getAsJsonObject(), "userId") : e.getAsString());
        ids.add(AccountRoutes.str(t, "createdById"));
        ids.remove(r.me().id);
        for (String id : ids) if (id != null) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            users.add(u);
        }
        n.add("users", users);
        r.store.put("tasknotifications", "id", n);
    }

    /** "M/dd/yyyy hh:mm a" (as the task detail sends a date) or a form TaskRoutes.date reads, as yyyy-MM-dd'T'HH:mm:ss. */
    static String isoDate(String v) {
        try {
            return java.time.LocalDateTime.parse(v.trim(), java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy h:mm a", java.util.Locale.US))
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        } catch (RuntimeException e) {
            return TaskRoutes.date(v);
        }
    }

    static int num(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Request.fail(400, "Hours and minutes must be numbers.");
        }
    }

    static JsonArray efforts(JsonObject t) {
        if (!t.has("userTaskEffort") || !t.get("userTaskEffort").isJsonArray()) t.add("userTaskEffort", new JsonArray());
        return t.getAsJsonArray("userTaskEffort");
    }

    /** A time entry (userTaskEffort.UserTaskEffort) of the asking user; the task's timeLogged is their sum. */
    static JsonObject logEffort(Request r, JsonObject t, int hours, int minutes) {
        if (hours < 0 || minutes < 0 || hours * 60 + minutes == 0) throw Request.fail(400, "A time entry needs a duration.");
        JsonObject e = new JsonObject();
        e.addProperty("id", r.store.newId());
        e.addProperty("userId", r.me().id);
        e.addProperty("hours", hours + minutes / 60);
        e.addProperty("minutes", minutes % 60);
        e.addProperty("createdDate", Store.now());
        efforts(t).add(e);
        sumEfforts(t);
        return e;
    }

    static void sumEfforts(JsonObject t) {
        int total = 0;
        for (JsonElement e : efforts(t))
            total += e.getAsJsonObject().get("hours").getAsInt() * 60 + e.getAsJsonObject().get("minutes").getAsInt();
        t.addProperty("timeLogged", String.format("%02d:%02d", total / 60, total % 60));
        t.addProperty("totalEffort", String.format("%02d:%02d", total / 60, total % 60));
    }

    /** model.task.taskdetail.taskcomments.TaskCommentsResponse of a task. */
    static JsonObject taskComments(Request r, JsonObject t) {
        JsonObject o = new JsonObject();
        o.add("messages", new JsonArray());
        JsonArray notes = new JsonArray();
        java.util.List<JsonObject> all = new java.util.ArrayList<>(r.store.all("tasknotifications"));
        java.util.Collections.reverse(all);   // newest first
        for (JsonObject n : all)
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
    static JsonObject linkedItems(Request r, String id) {
        String taskId = AccountRoutes.str(task(r, id), "taskId");
        JsonObject e = new JsonObject();
        for (String kind : new String[]{"meetings", "issues", "risks"}) {
            JsonArray a = new JsonArray();
            for (JsonObject x : r.store.all(kind)) {
                JsonElement links = x.has("linkedTasks") ? x.get("linkedTasks") : x.get("taskId");
                if (links == null || !links.toString().contains("\"" + taskId + "\"")) continue;
                a.add(kind.equals("meetings") ? MeetingRoutes.view(r.store, x, r.me()) : IssueRiskRoutes.view(r, x));
            }
            e.add(kind, a);
        }
        return AccountRoutes.ok("", e);
    }
}
