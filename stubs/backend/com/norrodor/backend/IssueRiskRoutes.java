package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Issues and risks (IssueRisk endpoints): kinds "issues" and "risks", one object per item in the shape
 * of model.IssueDetail.IssuesDetail / model.RiskDetail.RisksDetail (the list models read the same names).
 * Items belong to the workspace that was active when they were created ("teamId"). The lists carry the
 * user's saved group-by / sort as TaskRoutes stores them (SaveGroupByColumn / SaveSortColumn).
 */
class IssueRiskRoutes {
    static final int PAGE = 100;
    static final String[] LIKELIHOODS = {"76-100", "51-75", "26-50", "0-25"};

    static void register(StandInBackend b) {
        // ---- issues ----
        b.route("POST", "/api/IssueRisk/SearchIssues", r -> search(r, "issues", "totalIssues", o ->
                matches(r, o, "Severity", "severity") && matches(r, o, "Priority", "priority")
                        && matches(r, o, "Status", "status") && matches(r, o, "Type", "type")
                        && matches(r, o, "ColorCode", "colorCode") && matches(r, o, "Creator", "createdBy")
                        && matches(r, o, "IssueAssignees", "issueAssingnees") && matches(r, o, "Tasks", "linkedTasks")));
        b.route("POST", "/api/IssueRisk/SaveIssue", r -> {
            JsonObject o = newItem(r, "issues", "issueId");
            o.addProperty("title", title(r));
            o.addProperty("status", r.param("status", "Open"));
            o.addProperty("priority", r.param("priority", "Medium"));
            o.addProperty("severity", r.param("severity", "Moderate"));
            o.addProperty("type", r.param("type", "Bug"));
            o.addProperty("actualStartDateString", r.param("actualStartDateString"));
            o.addProperty("actualDueDateString", r.param("actualDueDateString"));
            o.add("issueAssingnees", list(r.field("issueAssingnees")));
            o.add("linkedTasks", list(r.field("linkedTasks")));
            log(r, o, "created the issue " + o.get("title").getAsString());
            return view(r, r.store.put("issues", "id", o));
        });
        b.route("GET", "/api/IssueRisk/GetIssueDetail", r -> view(r, item(r, "issues", r.need("issueId"))));
        b.route("PUT", "/api/IssueRisk/UpdateIssue", r -> update(r, "issues", r.need("id"), r.obj()));
        b.route("PATCH", "/api/issue/{id}", r -> {
            JsonObject res = new JsonObject();
            res.add("entity", update(r, "issues", r.path("id"), r.obj()));
            return res;
        });
        b.route("GET", "/api/IssueRisk/ArchiveIssue", r -> archive(r, "issues", r.need("id"), true));
        b.route("GET", "/api/IssueRisk/UnarchiveIssue", r -> archive(r, "issues", r.need("id"), false));
        b.route("GET", "/api/IssueRisk/CopyIssue", r -> copy(r, "issues", "issueId", item(r, "issues", r.need("issueId")), null));
        b.route("GET", "/api/issuerisk/deleteIssue", r -> delete(r, "issues", r.need("issueId")));
        b.route("POST", "/api/IssueRisk/UpdateBulkIssues", r -> bulk(r, "issues", "issueId", "IssueIds"));

        // ---- risks ----
        b.route("POST", "/api/IssueRisk/SearchRisks", r -> search(r, "risks", "totalRecords", o ->
                matches(r, o, "Impact", "impact") && matches(r, o, "Likelihood", "likelihood")
                        && matches(r, o, "Status", "status") && matches(r, o, "ColorCode", "colorCode")
                        && matches(r, o, "Creator", "createdBy") && matches(r, o, "RiskOwner", "riskOwner")
                        && matches(r, o, "Tasks", "linkedTasks")));
        b.route("POST", "/api/IssueRisk/SaveRisk", r -> {
            JsonObject o = newItem(r, "risks", "riskId");
            o.addProperty("title", title(r));
            o.addProperty("status", r.param("status", "Identified"));
            o.addProperty("impact", r.param("impact", "Moderate"));
            o.addProperty("likelihood", r.param("likelihood", "0-25").replace("%", ""));
            String owner = r.param("riskOwner");
            o.addProperty("riskOwner", owner == null || owner.isEmpty() ? null : owner);
            o.addProperty("mitigation", "");
            o.add("linkedTasks", list(r.field("linkedTasks")));
            log(r, o, "created the risk " + o.get("title").getAsString());
            return view(r, r.store.put("risks", "id", o));
        });
        b.route("GET", "/api/IssueRisk/GetRiskDetail", r -> view(r, item(r, "risks", r.need("riskId"))));
        b.route("PUT", "/api/IssueRisk/UpdateRisk", r -> update(r, "risks", r.need("id"), r.obj()));
        b.route("GET", "/api/IssueRisk/ArchiveRisk", r -> archive(r, "risks", r.need("id"), true));
        b.route("GET", "/api/IssueRisk/UnarchiveRisk", r -> archive(r, "risks", r.need("id"), false));
        b.route("GET", "/api/IssueRisk/CopyRisk", r -> copy(r, "risks", "riskId", item(r, "risks", r.need("riskId")), null));
        b.route("GET", "/api/issuerisk/deleteRisk", r -> delete(r, "risks", r.need("riskId")));
        b.route("POST", "/api/IssueRisk/UpdateBulkRisks", r -> bulk(r, "risks", "riskId", "RiskIds"));
        b.route("GET", "/api/issuerisk/GetRiskAnalytics", r -> {
            JsonArray out = new JsonArray();
            for (String range : LIKELIHOODS) {
                JsonObject row = new JsonObject();
                for (String impact : new String[]{"minor", "moderate", "major", "critical"}) row.addProperty(impact, 0);
                row.addProperty("likelyhoodRange", range);
                for (JsonObject o : items(r, "risks")) {
                    String l = AccountRoutes.str(o, "likelihood"), i = AccountRoutes.str(o, "impact");
                    if (AccountRoutes.bool(o, "isArchive") || l == null || i == null || !range.equals(l.replace("%", "").trim())) continue;
                    String k = i.toLowerCase();
                    if (row.has(k)) row.addProperty(k, row.get(k).getAsInt() + 1);
                }
                out.add(row);
            }
            return out;
        });

        // ---- updates (comments) of either kind ----
        b.route("POST", "/api/IssueRisk/SaveUpdates", r -> {
            Store.User me = r.me();
            String id = r.need("riskIssueId");
            JsonObject o = r.store.get("issues", id) != null ? r.store.get("issues", id) : item(r, "risks", id);
            JsonObject update = new JsonObject();
            update.addProperty("id", r.store.newId());
            update.addProperty("message", r.param("message", ""));
            update.addProperty("updateType", r.param("updateType"));
            update.addProperty("fileId", r.param("fileId"));
            update.addProperty("createdDate", Store.now());
            JsonObject comment = new JsonObject();
            comment.addProperty("userId", me.id);
            comment.addProperty("fullName", me.fullName());
            comment.addProperty("pictureUrl", me.pictureUrl);
            comment.add("update", update);
            if (!o.has("updates") || !o.get("updates").isJsonArray()) o.add("updates", new JsonArray());
            o.getAsJsonArray("updates").add(comment);
            return comment;
        });
    }

    // ---- helpers ----

    /** The items of this kind in the user's active workspace, oldest first. */
    static List<JsonObject> items(Request r, String kind) {
        Store.User me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.all(kind)) if (AccountRoutes.inWorkspace(o, me)) out.add(o);
        return out;
    }

    /**
     * SearchIssues / SearchRisks: the items of the kind that pass the filters (the archived ones when
     * IsArchived), one page of them under the kind's name, their count under totalField, and the user's
     * group-by and sort.
     */
    static JsonObject search(Request r, String kind, String totalField, Predicate<JsonObject> filters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items(r, kind)) if (archived(r) == AccountRoutes.bool(o, "isArchive") && filters.test(o)) out.add(o);
        JsonObject res = new JsonObject();
        res.add(kind, page(r, out));
        res.addProperty(totalField, String.valueOf(out.size()));
        return TaskRoutes.columns(res, r.store, r.me());
    }

    static JsonObject item(Request r, String kind, String id) {
        JsonObject o = r.store.get(kind, id);
        if (o == null || !AccountRoutes.inWorkspace(o, r.me()))
            throw Request.fail(404, ("issues".equals(kind) ? "Issue" : "Risk") + " not found.");
        return o;
    }

    static String title(Request r) {
        String t = r.param("title");
        if (t == null || t.trim().isEmpty()) throw Request.fail(400, "The title field is required.");
        return t.trim();
    }

    /** A new item of the kind with its next number (issueId / riskId), creator and workspace. */
    static JsonObject newItem(Request r, String kind, String numberField) {
        Store.User me = r.me();
        long max = 0;
        for (JsonObject o : r.store.all(kind))
            try {
                max = Math.max(max, Long.parseLong(AccountRoutes.str(o, numberField)));
            } catch (Exception ignored) {
            }
        JsonObject o = new JsonObject();
        o.addProperty(numberField, String.valueOf(max + 1));
        o.addProperty("teamId", me.activeWorkspaceId);
        o.addProperty("createdBy", me.id);
        o.addProperty("createdDate", Store.now());
        o.addProperty("updatedDate", Store.now());
        o.addProperty("isArchive", false);
        o.addProperty("position", (int) max + 1);
        o.addProperty("colorCode", "");
        o.addProperty("detail", "");
        o.add("activityLog", new JsonArray());
        o.add("updates", new JsonArray());
        return o;
    }

    /** Copies the fields the app sends (not the id, number, workspace or creator) onto the item. */
    static JsonObject update(Request r, String kind, String id, JsonObject changes) {
        JsonObject o = item(r, kind, id);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("issueId") || k.equals("riskId") || k.equals("teamId") || k.equals("createdBy")
                    || k.equals("activityLog") || k.equals("updates") || k.endsWith("VM") || k.equals("isStared")) continue;
            JsonElement old = o.get(k);
            if (old != null && !old.equals(e.getValue()) && e.getValue().isJsonPrimitive())
                log(r, o, "changed " + k + " to " + e.getValue().getAsString());
            o.add(k, e.getValue());
        }
        o.addProperty("updatedDate", Store.now());
        return view(r, o);
    }

    static JsonObject archive(Request r, String kind, String id, boolean archived) {
        JsonObject o = item(r, kind, id);
        o.addProperty("isArchive", archived);
        log(r, o, archived ? "archived it" : "unarchived it");
        return view(r, o);
    }

    static Object delete(Request r, String kind, String id) {
        item(r, kind, id);
        r.store.remove(kind, id);
        return AccountRoutes.ok("Deleted");
    }

    /** A copy (new id and number) in the given workspace, or the item's own one when null. */
    static JsonObject copy(Request r, String kind, String numberField, JsonObject src, String workspaceId) {
        JsonObject o = newItem(r, kind, numberField);
        for (Map.Entry<String, JsonElement> e : src.entrySet())
            if (!e.getKey().equals("id") && !o.has(e.getKey()) || e.getKey().equals("colorCode") || e.getKey().equals("detail"))
                o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("title", "Copy of " + AccountRoutes.str(src, "title"));
        o.addProperty("teamId", workspaceId != null ? workspaceId : AccountRoutes.str(src, "teamId"));
        return view(r, r.store.put(kind, "id", o));
    }

    /** UpdateBulkIssues / UpdateBulkRisks: Type "CopyToWorkspace" copies the items into WorkspaceId. */
    static JsonArray bulk(Request r, String kind, String numberField, String idsField) {
        Store.User me = r.me();
        String type = r.need("Type");
        String ws = r.param("WorkspaceId");
        JsonArray out = new JsonArray();
        if (!"CopyToWorkspace".equalsIgnoreCase(type)) throw Request.fail(400, "Unknown type " + type);
        Store.Workspace w = r.store.workspaces.get(ws);
        if (w == null || r.store.member(me.id, w.teamId, w.id) == null) throw Request.fail(400, "Workspace not found.");
        for (JsonElement id : list(r.field(idsField))) out.add(copy(r, kind, numberField, item(r, kind, id.getAsString()), ws));
        return out;
    }

    static void log(Request r, JsonObject o, String what) {
        Store.User me = r.me();
        if (!o.has("activityLog") || !o.get("activityLog").isJsonArray()) o.add("activityLog", new JsonArray());
        JsonObject a = new JsonObject();
        a.addProperty("message", me.fullName() + " " + what);
        a.addProperty("createdBy", me.id);
        a.addProperty("createdDate", Store.now());
        o.getAsJsonArray("activityLog").add(a);
    }

    /** The item as the viewer sees it: a copy with the people filled in and isStared for the viewer. */
    static JsonObject view(Request r, JsonObject stored) {
        JsonObject o = withPeople(r.store, stored.deepCopy());
        boolean issue = o.has("issueId");
        for (String k : issue ? new String[]{"issueAssingnees", "linkedTasks", "staredUserIds"} : new String[]{"linkedTasks", "staredUserIds"})
            if (!o.has(k) || o.get(k).isJsonNull()) o.add(k, new JsonArray());
        if (issue && !o.has("issueAssigneeVM")) o.add("issueAssigneeVM", new JsonArray());
        if (!issue && !o.has("riskOwnerVM")) o.add("riskOwnerVM", new JsonArray());
        if (!o.has("colorCode") || o.get("colorCode").isJsonNull()) o.addProperty("colorCode", "");
        // the linked tasks as the detail's Task row reads them (issueTaskVM, model TasksinProject)
        JsonArray tasks = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("linkedTasks")) {
            JsonObject t = id.isJsonNull() ? null : ProjectRoutes.task(r.store, id.getAsString());
            if (t == null) continue;
            JsonObject v = new JsonObject();
            v.addProperty("taskId", ProjectRoutes.taskId(t));
            v.addProperty("taskTitle", AccountRoutes.str(t, "taskTitle"));
            v.addProperty("projectId", AccountRoutes.str(t, "projectId"));
            tasks.add(v);
        }
        o.add("issueTaskVM", tasks);
        boolean stared = false;
        for (JsonElement e : o.getAsJsonArray("staredUserIds")) stared |= e.getAsString().equals(r.me().id);
        o.addProperty("isStared", stared);
        return o;
    }

    /** Fills the assignee / owner view models from the users the ids name. */
    static JsonObject withPeople(Store s, JsonObject o) {
        String[][] lists = {{"issueAssingnees", "issueAssigneeVM"}, {"riskOwner", "riskOwnerVM"}};
        for (String[] l : lists) {
            if (!o.has(l[0])) continue;
            JsonArray ids = o.get(l[0]).isJsonArray() ? o.getAsJsonArray(l[0]) : list(o.get(l[0]));
            JsonArray vm = new JsonArray();
            for (JsonElement id : ids) {
                Store.User u = id.isJsonNull() ? null : s.users.get(id.getAsString());
                if (u == null) continue;
                JsonObject p = new JsonObject();
                p.addProperty("userId", u.id);
                p.addProperty("fullName", u.fullName());
                p.addProperty("imageUrl", u.pictureUrl);
                p.addProperty("pictureUrl", u.pictureUrl);
                vm.add(p);
            }
            o.add(l[1], vm);
        }
        return o;
    }

    static boolean archived(Request r) {
        JsonElement e = r.field("IsArchived");
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** No filter (absent or empty list), or the item's value (or one of its values) is in the filter list. */
    static boolean matches(Request r, JsonObject o, String filter, String field) {
        JsonArray wanted = list(r.field(filter));
        if (wanted.size() == 0) return true;
        JsonElement v = o.get(field);
        JsonArray have = v == null || v.isJsonNull() ? new JsonArray() : list(v);
        for (JsonElement w : wanted)
            for (JsonElement h : have)
                if (!w.isJsonNull() && !h.isJsonNull() && w.getAsString().equalsIgnoreCase(h.getAsString())) return true;
        return false;
    }

    static JsonArray list(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (!(e.isJsonPrimitive() && e.getAsString().isEmpty())) a.add(e);
        return a;
    }

    static JsonArray page(Request r, List<JsonObject> all) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(r.param("pageNo", "1")));
        } catch (NumberFormatException e) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE; i < Math.min(all.size(), p * PAGE); i++) out.add(view(r, all.get(i)));
        return out;
    }
}
