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
 * the task list with the user's saved group-by/sort (kinds "groupbycolumns" / "sortcolumns", by user id), the home summary and
 * promotions (kind "promotions", model.promotion.Entity).
 */
public class TaskRoutes {

    static void register(StandInBackend b) {
        b.route("GET", "/api/tasks/mobile", r -> {
            Store.User u = r.me();
            JsonObject o = AccountRoutes.ok("Success");
            o.addProperty("errorCode", 0);
            JsonArray a = new JsonArray();
            for (JsonObject t : tasksOf(r.store, u)) if (!archived(t)) a.add(view(r.store, t));
            o.add("entity", a);
            o.add("taskcolumn", columns(new JsonObject(), r.store, u));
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
            JsonArray a = new JsonArray();
            for (JsonObject p : r.store.all("promotions")) a.add(p);
            return AccountRoutes.ok("Success", a);
        });
        // the user's saved group-by and sort: every list kind (taskGroupBy, meetingGroupBy, ...) keeps its own field
        b.route("POST", "/api/team/SaveGroupByColumn", r -> saveColumn(r, "groupbycolumns"));
        b.route("POST", "/api/team/SaveSortColumn", r -> saveColumn(r, "sortcolumns"));
        // archived items of the workspace; type "2" = tasks (model.task.tasklisting.Entity list)
        b.route("GET", "/api/workspace/GetArchivedData", r -> {
            if (!"2".equals(r.param("type"))) throw Request.fail(400, "Unknown archive type.");
            JsonArray a = new JsonArray();
            for (JsonObject t : tasksOf(r.store, r.me())) if (archived(t)) a.add(view(r.store, t));
            return a;
        });
        // task search (model.task.maintask.TaskMain): list filters take one id or a list; isArchived picks the archive
        b.route("POST", "/api/usertask/searchusertasks", TaskRoutes::search);
        // saved advanced filters of the user, per list kind ({tag}: "task", ...)
        b.route("GET", "/api/advancefilter/{tag}", r -> filters(r));
        b.route("POST", "/api/advancefilter/{tag}", r -> {
            JsonObject f = r.obj().has("TaskFilter") && r.obj().get("TaskFilter").isJsonObject() ? r.obj().getAsJsonObject("TaskFilter").deepCopy() : null;
            String name = f == null ? null : AccountRoutes.str(f, "filterName");
            if (name == null || name.trim().isEmpty()) throw Request.fail(400, "Filter name is required.");
            f.addProperty("filterId", r.store.newId());
            f.addProperty("userId", r.me().id);
            f.addProperty("tag", r.path("tag"));
            f.addProperty("defaultFilter", AccountRoutes.bool(f, "defaultFilter"));
            if (AccountRoutes.bool(f, "defaultFilter")) clearDefault(r);
            r.store.put("advancefilters", "filterId", f);
            return filters(r);
        });
        b.route("PUT", "/api/advancefilter/{tag}", r -> {
            JsonObject body = r.obj().has("taskFilter") && r.obj().get("taskFilter").isJsonObject() ? r.obj().getAsJsonObject("taskFilter") : new JsonObject();
            JsonObject f = own(r, AccountRoutes.str(body, "filterId"));
            if (AccountRoutes.bool(body, "defaultFilter")) clearDefault(r);
            f.addProperty("defaultFilter", AccountRoutes.bool(body, "defaultFilter"));
            return filters(r);
        });
        b.route("DELETE", "/api/advancefilter/{tag}/{filterid}", r -> {
            r.store.remove("advancefilters", AccountRoutes.str(own(r, r.path("filterid")), "filterId"));
            return filters(r);
        });
    }

    static Object search(Request r) {
        Store.User u = r.me();
        boolean arch = "true".equalsIgnoreCase(r.param("isArchived"));
        String text = r.param("Title", r.param("Query", "")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new java.util.ArrayList<>();
        for (JsonObject t : tasksOf(r.store, u)) {
            if (archived(t) != arch) continue;
            if (!text.isEmpty() && !AccountRoutes.str(t, "taskTitle").toLowerCase(Locale.ROOT).contains(text)) continue;
            if (!matches(r, "Status", AccountRoutes.str(t, "status")) || !matches(r, "Priority", String.valueOf(t.get("priority").getAsInt()))
                    || !matches(r, "Project", AccountRoutes.str(t, "projectId")) || !matches(r, "Creator", AccountRoutes.str(t, "createdById")))
                continue;
            List<String> assignees = new java.util.ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("assigneeList")) assignees.add(e.getAsString());
            if (!values(r, "Assignee").isEmpty() && values(r, "Assignee").stream().noneMatch(assignees::contains)) continue;
            hits.add(t);
        }
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        int pos = 0;
        for (JsonObject t : hits) {
            JsonObject v = view(r.store, t), ut = new JsonObject();
            v.addProperty("position", pos++);
            ut.add("userTask", v);
            ut.addProperty("uid", AccountRoutes.str(t, "taskId"));
            ut.addProperty("uniqueId", AccountRoutes.str(t, "uniqueId"));
            ut.addProperty("projectName", v.get("project").isJsonObject() ? AccountRoutes.str(v.getAsJsonObject("project"), "projectName") : null);
            ut.addProperty("totalRecords", hits.size());
            a.add(ut);
        }
        o.addProperty("totalUserTasks", hits.size());
        o.addProperty("totalPages", 1);
        o.addProperty("currentPageNo", 1);
        columns(o, r.store, u);
        o.add("userTasks", a);
        return o;
    }

    /** The values the app sent for a list filter: a JSON list, one value, or a form/query value; empty = no filter. */
    static List<String> values(Request r, String name) {
        List<String> out = new java.util.ArrayList<>();
        JsonElement e = r.field(name);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else if (r.param(name) != null && !r.param(name).isEmpty()) out.add(r.param(name));
        return out;
    }

    static boolean matches(Request r, String name, String value) {
        List<String> v = values(r, name);
        return v.isEmpty() || v.contains(value);
    }

    // ---- saved advanced filters (kind "advancefilters", by filterId; model.task.advancefilter.Entity) ----

    static List<JsonObject> filtersOf(Request r) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject f : r.store.all("advancefilters"))
            if (r.me().id.equals(AccountRoutes.str(f, "userId")) && r.path("tag").equalsIgnoreCase(AccountRoutes.str(f, "tag"))) out.add(f);
        return out;
    }

    static JsonObject filters(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject f : filtersOf(r)) a.add(f);
        return AccountRoutes.ok("Success", a);
    }

    static JsonObject own(Request r, String filterId) {
        for (JsonObject f : filtersOf(r)) if (AccountRoutes.str(f, "filterId").equals(filterId)) return f;
        throw Request.fail(404, "Filter not found.");
    }

    static void clearDefault(Request r) {
        for (JsonObject f : filtersOf(r)) f.addProperty("defaultFilter", false);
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
        if (!o.has("isDeleted") || o.get("isDeleted").isJsonNull()) o.addProperty("isDeleted", false);
        if (AccountRoutes.str(o, "timeLogged") == null) o.addProperty("timeLogged", "00:00");
        if (AccountRoutes.str(o, "description") == null) o.addProperty("description", "");
        if (AccountRoutes.str(o, "repeatedTaskType") == null) o.addProperty("repeatedTaskType", "");
    }

    static List<JsonObject> tasksOf(Store s, Store.User u) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject t : s.all("tasks")) if (AccountRoutes.inWorkspace(t, u)) out.add(t);
        return out;
    }

    /** An archived task is one with isDeleted (the only flag Entity has; archiveusertask sets it, deleteusertask removes the task). */
    static boolean archived(JsonObject t) {
        return AccountRoutes.bool(t, "isDeleted");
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
            if (AccountRoutes.bool(e.getAsJsonObject(), "isDefault")) return AccountRoutes.str(e.getAsJsonObject(), "statusId");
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
        for (JsonElement e : statuses) if (AccountRoutes.bool(e.getAsJsonObject(), "isDoneState")) doneId = AccountRoutes.str(e.getAsJsonObject(), "statusId");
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

    /** Adds the user's saved group-by and sort (read by every list) to o as groupByColumn / sortColumn; answers o. */
    static JsonObject columns(JsonObject o, Store s, Store.User u) {
        o.add("groupByColumn", column(s, "groupbycolumns", u));
        o.add("sortColumn", column(s, "sortcolumns", u));
        return o;
    }

    /** The user's saved group-by (kind "groupbycolumns") or sort (kind "sortcolumns"), by user id; never null. */
    static JsonObject column(Store s, String kind, Store.User u) {
        JsonObject c = s.get(kind, u.id);
        if (c != null) return c;
        c = new JsonObject();
        c.addProperty("userId", u.id);
        return c;
    }

    /** Keeps the fields the app sends (taskGroupBy, meetingGroupBy, issue, ...) in the user's record of {@code kind}. */
    static Object saveColumn(Request r, String kind) {
        Store.User u = r.me();
        JsonObject col = column(r.store, kind, u);
        for (java.util.Map.Entry<String, JsonElement> e : r.obj().entrySet())
            if (!e.getValue().isJsonNull() && !e.getKey().equals("userId")) col.add(e.getKey(), e.getValue());
        r.store.put(kind, "userId", col);
        return AccountRoutes.ok("Saved", col);
    }
}
