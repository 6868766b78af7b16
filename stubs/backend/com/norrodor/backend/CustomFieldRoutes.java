package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Custom fields: the team's field definitions (store kind "customfields" keyed by "fieldId",
 * model.customfield.Entity names) and the values filled on a task, issue or risk (its "customFieldData"
 * list of model.RiskDetail.customfield.CustomFieldDatum), checklist entries included.
 */
public class CustomFieldRoutes {

    static void register(StandInBackend b) {
        b.route("GET", "/api/CustomField", CustomFieldRoutes::list);
        b.route("POST", "/api/CustomField", CustomFieldRoutes::create);
        b.route("PUT", "/api/CustomField/{value}", CustomFieldRoutes::update);
        b.route("POST", "/api/CustomField/deletefields", CustomFieldRoutes::delete);
        b.route("PUT", "/api/task/id={value}", r -> saveValues(r, "task", r.path("value")));
        b.route("PUT", "/api/issue/id={value}", r -> saveValues(r, "issue", r.path("value")));
        b.route("PUT", "/api/risk/id={value}", r -> saveValues(r, "risk", r.path("value")));
        b.route("POST", "/api/cfieldchecklist", CustomFieldRoutes::addCheckEntry);
        b.route("PUT", "/api/cfieldchecklist/{value}", CustomFieldRoutes::updateCheckEntry);
        b.route("DELETE", "/api/cfieldchecklist", CustomFieldRoutes::deleteCheckEntry);
        b.route("POST", "/api/cfieldchecklist/markall", CustomFieldRoutes::markAll);
        b.route("GET", "/api/team/GetWorkspaceWithUsers", CustomFieldRoutes::workspaceWithUsers);
    }

    /** List of TeamMembers: the active workspace with its accepted members (the people pickers). */
    static Object workspaceWithUsers(Request r) {
        Store.User u = r.me();
        JsonArray members = new JsonArray();
        if (u.activeTeamId != null && u.activeWorkspaceId != null)
            for (Store.Member m : r.store.membersOf(u.activeTeamId, u.activeWorkspaceId)) members.add(AccountRoutes.memberJson(r.store, m));
        JsonObject w = new JsonObject();
        w.addProperty("teamId", u.activeWorkspaceId);
        w.add("members", members);
        JsonArray a = new JsonArray();
        a.add(w);
        return a;
    }

    /** CustomFieldResponse: each workspace's system fields, then the fields of the user's active team. */
    static Object list(Request r) {
        JsonArray a = new JsonArray();
        for (Store.Workspace w : r.store.workspaces.values()) {
            if (!w.teamId.equals(r.me().activeTeamId)) continue;
            // a risk's system dropdowns (Details_Risks fills them from the risk's likelihood, impact
            // and linked tasks, and edits them in its own dialogs: their options only need to be there)
            a.add(system(w, "risk", "dropdown", "Likelihood", "0-25%", "26-50%", "51-75%", "76-100%"));
            a.add(system(w, "risk", "dropdown", "Impact", "Minor", "Moderate", "Major", "Critical"));
            a.add(system(w, "risk", "dropdown", "Task"));
            // the section TaskDetailFragment puts at the top of a task's fields
            a.add(system(w, "task", "section", "System Fields"));
        }
        for (JsonObject f : r.store.all("customfields")) if (AccountRoutes.inTeam(f, r.me(), r.store)) a.add(f);
        return AccountRoutes.ok("Success", a);
    }

    /** A system field of the workspace, as model.customfield.Entity reads one (no section: sectionId null). */
    private static JsonObject system(Store.Workspace w, String groupType, String type, String name, String... options) {
        JsonObject f = new JsonObject();
        String id = w.id + "-" + groupType + "-" + name.toLowerCase().replace(' ', '-');
        f.addProperty("fieldId", id);
        f.addProperty("id", id);
        f.addProperty("teamId", w.teamId);
        f.addProperty("fieldName", name);
        f.addProperty("fieldType", type);
        f.addProperty("groupType", groupType);
        f.addProperty("level", "workspace");
        f.addProperty("isActive", true);
        f.addProperty("isSystem", true);
        JsonArray groups = new JsonArray();
        groups.add(groupType);
        JsonObject in = new JsonObject();
        in.addProperty("workspaceId", w.id);
        in.add("groupType", groups);
        JsonArray ws = new JsonArray();
        ws.add(in);
        f.add("workspaces", ws);
        f.add("settings", settings(new JsonObject()));
        f.getAsJsonObject("settings").addProperty("multiSelect", false);
        JsonArray data = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id + "-" + (i + 1));
            o.addProperty("value", options[i]);
            o.addProperty("defaultValue", false);
            data.add(o);
        }
        JsonObject values = new JsonObject();
        values.add("data", data);
        if ("dropdown".equals(type)) f.add("values", values);
        return f;
    }

    static Object create(Request r) {
        JsonObject in = r.obj();
        String name = AccountRoutes.str(in, "fieldName");
        if (name == null || name.trim().isEmpty()) throw Request.fail(400, "The field name is required.");
        String type = AccountRoutes.str(in, "fieldType");
        if (type == null || type.isEmpty()) throw Request.fail(400, "The field type is required.");
        for (JsonObject f : r.store.all("customfields"))
            if (AccountRoutes.inTeam(f, r.me(), r.store) && name.trim().equalsIgnoreCase(AccountRoutes.str(f, "fieldName"))
                    && type.equals(AccountRoutes.str(f, "fieldType")))
                throw Request.fail(400, "A " + type + " field named " + name.trim() + " already exists.");
        JsonObject f = new JsonObject();
        String id = r.store.newId();
        f.addProperty("fieldId", id);
        f.addProperty("id", id);
        f.addProperty("teamId", r.me().activeTeamId);
        f.addProperty("isActive", true);
        f.addProperty("isSystem", false);
        f.addProperty("createdBy", r.me().id);
        f.addProperty("createdDate", Store.now());
        f.add("workspaces", new JsonArray());
        f.add("team", JsonNull.INSTANCE);
        f.add("sectionId", new JsonArray());
        f.add("values", JsonNull.INSTANCE);
        f.addProperty("groupType", "task");
        f.addProperty("level", "workspace");
        f.add("settings", settings(new JsonObject()));
        apply(f, in);
        f.addProperty("fieldName", name.trim());
        return r.store.put("customfields", "fieldId", f);
    }

    static Object update(Request r) {
        JsonObject f = field(r, r.path("value"));
        JsonObject in = r.obj();
        String name = AccountRoutes.str(in, "fieldName");
        if (name != null && name.trim().isEmpty()) throw Request.fail(400, "The field name is required.");
        apply(f, in);
        if (name != null) f.addProperty("fieldName", name.trim());
        f.addProperty("updatedDate", Store.now());
        return f;
    }

    /** Copies what the app sends (CreateCustomField) onto the stored field; absent or null parts stay. */
    private static void apply(JsonObject f, JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            switch (e.getKey()) {
                case "fieldType":
                case "groupType":
                case "level":
                case "placeHolder":
                case "sectionId":
                case "team":
                case "workspaces":
                case "values":
                    f.add(e.getKey(), e.getValue());
                    break;
                case "settings":
                    JsonObject s = f.getAsJsonObject("settings");
                    for (Map.Entry<String, JsonElement> se : e.getValue().getAsJsonObject().entrySet())
                        if (!se.getValue().isJsonNull()) s.add(se.getKey(), se.getValue());
                    break;
                default:
            }
        }
        if ("team".equals(AccountRoutes.str(f, "level"))) f.add("workspaces", new JsonArray());
    }

    /** The settings lists the app streams over are never null. */
    private static JsonObject settings(JsonObject s) {
        for (String k : new String[]{"hiddenInWorkspaces", "hiddenInGroup", "assessment"}) s.add(k, new JsonArray());
        s.addProperty("isHidden", false);
        s.addProperty("layoutWidth", "12");
        return s;
    }

    static JsonObject field(Request r, String id) {
        JsonObject f = r.store.get("customfields", id);
        if (f == null || !AccountRoutes.inTeam(f, r.me(), r.store)) throw Request.fail(404, "Custom field not found.");
        return f;
    }

    /** POST deletefields: a list of field ids; their values go with them. */
    static Object delete(Request r) {
        if (!r.body().isJsonArray() || r.body().getAsJsonArray().size() == 0) throw Request.fail(400, "No fields to delete.");
        for (JsonElement e : r.body().getAsJsonArray()) field(r, e.getAsString());
        for (JsonElement e : r.body().getAsJsonArray()) {
            String id = e.getAsString();
            r.store.remove("customfields", id);
            for (String kind : new String[]{"tasks", "issues", "risks"})
                for (JsonObject g : r.store.all(kind)) {
                    JsonArray data = g.getAsJsonArray("customFieldData");
                    if (data == null) continue;
                    for (int i = data.size() - 1; i >= 0; i--)
                        if (id.equals(AccountRoutes.str(data.get(i).getAsJsonObject(), "fieldId"))) data.remove(i);
                }
        }
        return AccountRoutes.ok("Deleted");
    }

    // ---- values ----

    /** The task, issue or risk a value belongs to. */
    static JsonObject group(Request r, String groupType, String id) {
        if ("task".equalsIgnoreCase(groupType)) return TaskDetailRoutes.task(r, id);
        String kind = "issue".equalsIgnoreCase(groupType) ? "issues" : "risk".equalsIgnoreCase(groupType) ? "risks" : null;
        if (kind == null) throw Request.fail(400, "Unknown group type " + groupType + ".");
        JsonObject g = r.store.get(kind, id);
        if (g == null) for (JsonObject x : r.store.all(kind)) if (id != null && id.equals(AccountRoutes.str(x, "id"))) g = x;
        if (g == null) throw Request.fail(404, "The " + groupType + " was not found.");
        return g;
    }

    /** The group's stored value of this field, made when there is none yet. */
    static JsonObject datum(Request r, JsonObject g, String groupType, String fieldId) {
        field(r, fieldId);
        JsonArray data = g.getAsJsonArray("customFieldData");
        if (data == null) g.add("customFieldData", data = new JsonArray());
        for (JsonElement e : data) if (fieldId.equals(AccountRoutes.str(e.getAsJsonObject(), "fieldId"))) return e.getAsJsonObject();
        JsonObject d = new JsonObject();
        d.addProperty("id", r.store.newId());
        d.addProperty("fieldId", fieldId);
        d.addProperty("fieldType", AccountRoutes.str(r.store.get("customfields", fieldId), "fieldType"));
        d.addProperty("groupType", groupType);
        d.addProperty("groupId", AccountRoutes.str(g, "task".equals(groupType) ? "taskId" : "id"));
        JsonObject fd = new JsonObject();
        fd.add("data", JsonNull.INSTANCE);
        d.add("fieldData", fd);
        data.add(d);
        return d;
    }

    /** PUT {task|issue|risk}/id={id}: a list of CustomFieldDatum; answers the saved values. */
    static Object saveValues(Request r, String groupType, String id) {
        JsonObject g = group(r, groupType, id);
        if (!r.body().isJsonArray()) throw Request.fail(400, "A list of field values is expected.");
        JsonArray saved = new JsonArray();
        for (JsonElement e : r.body().getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String fieldId = AccountRoutes.str(in, "fieldId");
            if (fieldId == null) throw Request.fail(400, "The fieldId field is required.");
            JsonObject d = datum(r, g, groupType, fieldId);
            JsonObject fd = new JsonObject();
            JsonElement v = in.has("fieldData") && in.get("fieldData").isJsonObject() ? in.getAsJsonObject("fieldData").get("data") : null;
            fd.add("data", v == null ? JsonNull.INSTANCE : v);
            d.add("fieldData", fd);
            saved.add(d);
        }
        if ("task".equals(groupType)) TaskDetailRoutes.touch(r, g);
        return AccountRoutes.ok("Saved", saved);
    }

    /** The checklist entries of a value (its fieldData.data list). */
    static JsonArray entries(JsonObject d) {
        JsonObject fd = d.getAsJsonObject("fieldData");
        if (fd == null) d.add("fieldData", fd = new JsonObject());
        if (fd.get("data") == null || !fd.get("data").isJsonArray()) fd.add("data", new JsonArray());
        return fd.getAsJsonArray("data");
    }

    static Object addCheckEntry(Request r) {
        String groupType = r.need("groupType");
        JsonObject d = datum(r, group(r, groupType, r.need("groupId")), groupType, r.need("fieldId"));
        JsonElement in = r.field("checkEntry");
        if (in == null || !in.isJsonObject()) throw Request.fail(400, "The checkEntry field is required.");
        JsonObject entry = in.getAsJsonObject().deepCopy();
        String text = AccountRoutes.str(entry, "description");
        if (text == null || text.trim().isEmpty()) throw Request.fail(400, "The description is required.");
        entry.addProperty("id", r.store.newId());
        if (!entry.has("isComplete")) entry.addProperty("isComplete", false);
        if (!entry.has("assignee") || entry.get("assignee").isJsonNull()) entry.add("assignee", new JsonArray());
        entries(d).add(entry);
        return AccountRoutes.ok("Saved", entry);
    }

    static Object updateCheckEntry(Request r) {
        String groupType = r.need("groupType");
        JsonObject d = datum(r, group(r, groupType, r.need("groupId")), groupType, r.need("fieldId"));
        JsonElement in = r.field("checkEntry");
        if (in == null || !in.isJsonObject()) throw Request.fail(400, "The checkEntry field is required.");
        for (JsonElement e : entries(d)) {
            JsonObject entry = e.getAsJsonObject();
            if (!r.path("value").equals(AccountRoutes.str(entry, "id"))) continue;
            boolean was = entry.has("isComplete") && entry.get("isComplete").getAsBoolean();
            for (Map.Entry<String, JsonElement> f : in.getAsJsonObject().entrySet())
                if (!"id".equals(f.getKey())) entry.add(f.getKey(), f.getValue());
            boolean now = AccountRoutes.bool(entry, "isComplete");
            if (now && !was) {
                entry.addProperty("completedBy", r.me().id);
                entry.addProperty("completedDate", Store.now());
            }
            return AccountRoutes.ok("Saved", entry);
        }
        throw Request.fail(404, "Checklist item not found.");
    }

    static Object deleteCheckEntry(Request r) {
        String groupType = r.need("groupType");
        JsonObject d = datum(r, group(r, groupType, r.need("groupid")), groupType, r.need("fieldId"));
        JsonArray a = entries(d);
        for (int i = 0; i < a.size(); i++)
            if (r.need("id").equals(AccountRoutes.str(a.get(i).getAsJsonObject(), "id"))) {
                return AccountRoutes.ok("Saved", a.remove(i).getAsJsonObject());
            }
        throw Request.fail(404, "Checklist item not found.");
    }

    static Object markAll(Request r) {
        String groupType = r.need("groupType");
        JsonObject d = datum(r, group(r, groupType, r.need("groupId")), groupType, r.need("fieldId"));
        boolean done = Boolean.parseBoolean(r.need("isComplete"));
        for (JsonElement e : entries(d)) {
            JsonObject entry = e.getAsJsonObject();
            entry.addProperty("isComplete", done);
            if (done) {
                entry.addProperty("completedBy", r.me().id);
                entry.addProperty("completedDate", Store.now());
            }
        }
        return AccountRoutes.ok("Saved", d);
    }
}
