package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.Locale;

/**
 * Tasks (kind "tasks", by taskId, in the shape of model.task.tasklisting.Entity; teamId = workspace id),
 * the task list with the user's saved group-by/sort (kind "columns", by user id), the home summary and
 * promotions (kind "promotions", model.promotion.Entity).
 */
public class TaskRoutes {

    static void register(StandInBackend b) {
        b.route("GET", "/api/tasks/mobile", r -> {
            Store.User u = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "Success");
            o.addProperty("errorCode", 0);
            JsonArray a = new JsonArray();
            for (JsonObject t : tasksOf(r.store, u)) if (!archived(t)) a.add(view(r.store, t));
            o.add("entity", a);
            o.add("taskcolumn", columns(r.store, u));
            return o;
        });
        b.route("POST", "/api/usertask/CreateUserTask", r -> {
            JsonObject o = new JsonObject();
            o.add("task", view(r.store, create(r.store, r.me(), r.obj())));
            return o;
        });
        b.route("GET", "/api/v1/UserTaskMobile/gettaskssummary", r -> {
            JsonObject o = new JsonObject();
            o.add("data", summary(r.store, r.me()));
            return o;
        });
        b.route("GET", "/api/team/GetPromotion", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "Success");
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.all("promotions")) a.add(p);
            o.add("entity", a);
            return o;
        });
        // the user's saved group-by and sort: every list kind (taskGroupBy, meetingGroupBy, ...) keeps its own field
        b.route("POST", "/api/team/SaveGroupByColumn", r -> saveColumn(r, "groupByColumn"));
        b.route("POST", "/api/team/SaveSortColumn", r -> saveColumn(r, "sortColumn"));
    }

    // ---- tasks ----

    /** A new task of the user's workspace from the fields the app sends (model.task.tasklisting.Entity names). */
    public static JsonObject create(Store store, Store.User u, JsonObject body) {
        String title = AccountRoutes.str(body, "taskTitle");
        if (title == null || title.trim().isEmpty()) throw Request.fail(400, "Task title is required.");
        JsonObject t = new JsonObject();
        for (String k : new String[]{"taskTitle", "description", "clientId", "projectId", "startTime", "dueTime",
                "actualStartTime", "actualDueTime", "colorCode"})
            if (body.has(k) && !body.get(k).isJsonNull()) t.add(k, body.get(k));
        for (String k : new String[]{"startDate", "dueDate", "actualStartDate", "actualDueDate"})
            t.addProperty(k, date(AccountRoutes.str(body, k)));
        t.add("assigneeList", body.has("assigneeList") && body.get("assigneeList").isJsonArray() ? body.get("assigneeList") : new JsonArray());
        t.addProperty("priority", body.has("priority") && !body.get("priority").isJsonNull() ? body.get("priority").getAsInt() : 3);
        String status = AccountRoutes.str(body, "status");
        if (status == null || statusOf(store, status) == null) status = defaultStatus(store);
        t.addProperty("status", status);
        String id = store.newId();
        t.addProperty("id", id);
        t.addProperty("taskId", id);
        t.addProperty("uniqueId", "T-" + (store.all("tasks").size() + 1));
        t.addProperty("teamId", u.activeWorkspaceId);
        t.addProperty("createdDate", Store.now());
        t.addProperty("updatedDate", Store.now());
        t.addProperty("createdBy", u.fullName());
        t.addProperty("createdById", u.id);
        t.addProperty("ownerId", u.id);
        complete(t);
        return store.put("tasks", "taskId", t);
    }

    /** The lists and counts every task answer carries (empty/zero until other parts fill them). */
    static void complete(JsonObject o) {
        for (String k : new String[]{"assigneeList", "unreadComments", "staredUserIds", "userColors", "userTaskEffort",
                "customFieldData", "checkList", "toDoList", "notifications"})
            if (!o.has(k) || o.get(k).isJsonNull()) o.add(k, new JsonArray());
        for (String k : new String[]{"issues", "risks", "meetings", "comments", "totalAttachment", "totalUnreadComment",
                "toDoTotal", "toDoCompleted", "progress", "effortHrs", "effortMins", "estimatedHrs", "estimatedMins"})
            if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, 0);
        for (String k : new String[]{"isDeleted", "isArchived"})
            if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, false);
        if (AccountRoutes.str(o, "timeLogged") == null) o.addProperty("timeLogged", "00:00");
        if (AccountRoutes.str(o, "description") == null) o.addProperty("description", "");
        if (AccountRoutes.str(o, "repeatedTaskType") == null) o.addProperty("repeatedTaskType", "");
    }

    static List<JsonObject> tasksOf(Store s, Store.User u) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject t : s.all("tasks")) if (AccountRoutes.inWorkspace(t, u) && !bool(t, "isDeleted")) out.add(t);
        return out;
    }

    static boolean archived(JsonObject t) {
        return bool(t, "isArchived");
    }

    static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    /** The task as the app reads it: status title/colour from the template, the project's name. */
    static JsonObject view(Store s, JsonObject t) {
        JsonObject o = t.deepCopy();
        complete(o);
        Store.User owner = s.users.get(AccountRoutes.str(t, "createdById"));
        if (AccountRoutes.str(o, "createdBy") == null) o.addProperty("createdBy", owner == null ? "" : owner.fullName());
        JsonObject st = statusOf(s, AccountRoutes.str(t, "status"));
        if (st != null) {
            o.addProperty("statusTitle", AccountRoutes.str(st, "statusTitle"));
            o.addProperty("statusColor", AccountRoutes.str(st, "statusColor"));
        }
        JsonObject p = s.get("projects", AccountRoutes.str(t, "projectId"));
        if (p != null) {
            JsonObject pj = new JsonObject();
            pj.addProperty("projectId", AccountRoutes.str(t, "projectId"));
            pj.addProperty("projectName", AccountRoutes.str(p, "projectName"));
            o.add("project", pj);
        } else o.add("project", JsonNull.INSTANCE);
        if (!o.has("isStared")) o.addProperty("isStared", o.getAsJsonArray("staredUserIds").size() > 0);
        o.addProperty("isOwner", owner != null && owner.id.equals(AccountRoutes.str(t, "ownerId")));
        return o;
    }

    static JsonObject statusOf(Store s, String statusId) {
        if (statusId == null) return null;
        for (JsonElement e : s.defaultTemplate().getAsJsonArray("statusList"))
            if (statusId.equals(AccountRoutes.str(e.getAsJsonObject(), "statusId"))) return e.getAsJsonObject();
        return null;
    }

    static String defaultStatus(Store s) {
        for (JsonElement e : s.defaultTemplate().getAsJsonArray("statusList"))
            if (bool(e.getAsJsonObject(), "isDefault")) return AccountRoutes.str(e.getAsJsonObject(), "statusId");
        return "1";
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** The app sends "M/dd/yyyy hh:mm:ss a" (or ISO); the store keeps yyyy-MM-dd'T'HH:mm:ss; null stays null. */
    static String date(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        String x = v.trim().replaceAll("\\s+", " ");
        for (String p : new String[]{"M/d/yyyy h:mm:ss a", "M/d/yyyy", "yyyy-MM-dd'T'HH:mm:ss"}) {
            try {
                DateTimeFormatter f = DateTimeFormatter.ofPattern(p, Locale.US);
                return p.equals("M/d/yyyy") ? LocalDate.parse(x, f).atStartOfDay().format(ISO) : LocalDateTime.parse(x, f).format(ISO);
            } catch (Exception ignored) {
            }
        }
        throw Request.fail(400, "Invalid date: " + v);
    }

    static LocalDate day(JsonObject t, String k) {
        String v = AccountRoutes.str(t, k);
        return v == null ? null : LocalDateTime.parse(v, ISO).toLocalDate();
    }

    /** model.taskssummary.Data */
    static JsonObject summary(Store s, Store.User u) {
        LocalDate today = LocalDate.now();
        LocalDate weekEnd = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        int total = 0, archived = 0, dueToday = 0, dueWeek = 0, dueMonth = 0, overDue = 0;
        int[] prio = new int[5];
        JsonArray statuses = s.defaultTemplate().getAsJsonArray("statusList");
        int[] perStatus = new int[statuses.size()];
        String doneId = null;
        for (JsonElement e : statuses) if (bool(e.getAsJsonObject(), "isDoneState")) doneId = AccountRoutes.str(e.getAsJsonObject(), "statusId");
        for (JsonObject t : tasksOf(s, u)) {
            if (archived(t)) {
                archived++;
                continue;
            }
            total++;
            int p = t.has("priority") && !t.get("priority").isJsonNull() ? t.get("priority").getAsInt() : 3;
            if (p >= 1 && p <= 4) prio[p]++;
            for (int i = 0; i < statuses.size(); i++)
                if (AccountRoutes.str(statuses.get(i).getAsJsonObject(), "statusId").equals(AccountRoutes.str(t, "status"))) perStatus[i]++;
            LocalDate due = day(t, "dueDate");
            if (due == null || AccountRoutes.str(t, "status").equals(doneId)) continue;
            if (due.isBefore(today)) overDue++;
            if (due.isEqual(today)) dueToday++;
            if (!due.isBefore(today) && !due.isAfter(weekEnd)) dueWeek++;
            if (due.getMonth() == today.getMonth() && due.getYear() == today.getYear()) dueMonth++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalTasks", total);
        String[] names = {"notStarted", "inProgress", "review", "completed", "canceled"};
        for (int i = 0; i < names.length && i < perStatus.length; i++) d.addProperty(names[i], perStatus[i]);
        d.addProperty("pendingTask", total - (perStatus.length > 3 ? perStatus[3] : 0));
        d.addProperty("starred", 0);
        d.addProperty("archived", archived);
        d.addProperty("critical", prio[1]);
        d.addProperty("high", prio[2]);
        d.addProperty("medium", prio[3]);
        d.addProperty("low", prio[4]);
        d.addProperty("dueToday", dueToday);
        d.addProperty("dueThisWeek", dueWeek);
        d.addProperty("dueThisMonth", dueMonth);
        d.addProperty("overDue", overDue);
        JsonArray per = new JsonArray();
        for (int i = 0; i < statuses.size(); i++) {
            JsonObject st = statuses.get(i).getAsJsonObject(), c = new JsonObject();
            c.addProperty("statusName", AccountRoutes.str(st, "statusTitle"));
            c.addProperty("statusId", AccountRoutes.str(st, "statusId"));
            c.addProperty("taskCount", perStatus[i]);
            c.addProperty("colorCode", AccountRoutes.str(st, "statusColor"));
            per.add(c);
        }
        d.add("taskCountPerStatus", per);
        return d;
    }

    // ---- group by / sort ----

    static JsonObject columns(Store s, Store.User u) {
        JsonObject c = s.get("columns", u.id);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", u.id);
            JsonObject g = new JsonObject(), so = new JsonObject();
            g.addProperty("userId", u.id);
            g.add("taskGroupBy", new JsonArray());
            so.addProperty("userId", u.id);
            so.add("task", new JsonArray());
            c.add("groupByColumn", g);
            c.add("sortColumn", so);
            s.put("columns", "id", c);
        }
        JsonObject o = new JsonObject();
        o.add("groupByColumn", c.get("groupByColumn"));
        o.add("sortColumn", c.get("sortColumn"));
        return o;
    }

    static Object saveColumn(Request r, String which) {
        Store.User u = r.me();
        columns(r.store, u);
        JsonObject col = r.store.get("columns", u.id).getAsJsonObject(which);
        for (java.util.Map.Entry<String, JsonElement> e : r.obj().entrySet())
            if (!e.getValue().isJsonNull() && !e.getKey().equals("userId")) col.add(e.getKey(), e.getValue());
        JsonObject o = AccountRoutes.ok("Saved");
        o.add("entity", col);
        return o;
    }
}
