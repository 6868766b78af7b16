package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Projects. Kind "projects" by projectId in the ProjPermissionMain / ProjectDataModel shape:
 * projectId, projectName, uniqueId, position, status (0 not started .. 4 cancelled), projectOwner,
 * createdBy, projectManager (user ids), workSpaceId (the creator's active workspace), companyId,
 * staredUserIds, isArchive. A project's tasks are the tasks (kind "tasks") whose projectId is its id.
 */
public class ProjectRoutes {

    static void register(StandInBackend b) {
        b.route("POST", "/api/Project/getprojectboarddetails", ProjectRoutes::board);
        b.route("GET", "/api/workspace/GetItemOrderandGroupby", r -> TaskRoutes.columns(new JsonObject(), r.store, r.me()));
        b.route("POST", "/api/project/saveproject", ProjectRoutes::save);
        b.route("GET", "/api/usertask/GetAvailableTasks", ProjectRoutes::availableTasks);
        b.route("GET", "/api/project/getprojectsetting", r -> view(r.store, mine(r, r.param("projectId")), r.me()));
        b.route("POST", "/api/project/editproject", ProjectRoutes::rename);
        b.route("GET", "/api/project/ArchiveProject", r -> archive(r, true));
        b.route("GET", "/api/project/UnarchiveProject", r -> archive(r, false));
        b.route("GET", "/api/project/DeleteProject", ProjectRoutes::delete);
        b.route("GET", "/api/Project/CopyProject", ProjectRoutes::copy);
        b.route("GET", "/api/Project/getusercreatedprojects", ProjectRoutes::userProjects);
    }

    /** The workspace's live, unarchived projects (allProjects=true), else only those the caller created. */
    static Object userProjects(Request r) {
        Store.User u = r.me();
        boolean all = Boolean.parseBoolean(r.param("allProjects", "false"));
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.all("projects"))
            if (AccountRoutes.inWorkspace(p, u) && !AccountRoutes.bool(p, "isArchive") && !AccountRoutes.bool(p, "isDeleted")
                    && (all || u.id.equals(AccountRoutes.str(p, "createdBy")))) out.add(view(r.store, p, u));
        return out;
    }

    /** CopyProject: a new project of this name with copies of the project's tasks, each title led by appendTask. */
    static Object copy(Request r) {
        Store.User u = r.me();
        JsonObject p = mine(r, r.need("projectId"));
        String name = r.need("copiedProjectName").trim();
        checkName(r, name, null);
        String prefix = r.param("appendTask", "").trim();
        JsonObject c = p.deepCopy();
        String id = r.store.newId();
        c.addProperty("projectId", id);
        c.addProperty("id", id);
        c.addProperty("projectName", name);
        c.addProperty("uniqueId", String.valueOf(r.store.kind("projects").size() + 1));
        c.addProperty("position", r.store.kind("projects").size());
        c.addProperty("createdBy", u.id);
        c.addProperty("projectOwner", u.id);
        c.addProperty("isArchive", false);
        c.add("staredUserIds", new JsonArray());
        String from = AccountRoutes.str(p, "projectId");
        for (JsonObject t : r.store.all("tasks")) {
            if (!from.equals(AccountRoutes.str(t, "projectId"))) continue;
            JsonObject ct = t.deepCopy();
            String tid = r.store.newId();
            ct.addProperty("taskId", tid);
            ct.addProperty("id", tid);
            ct.addProperty("projectId", id);
            ct.addProperty("taskTitle", (prefix.isEmpty() ? "" : prefix + " ") + AccountRoutes.str(t, "taskTitle"));
            r.store.put("tasks", "taskId", ct);
        }
        r.store.put("projects", "projectId", c);
        return AccountRoutes.ok("Project copied");
    }

    /** A live project of the caller's workspace, or a 404. */
    static JsonObject mine(Request r, String id) {
        JsonObject p = id == null ? null : r.store.get("projects", id);
        if (p == null || !AccountRoutes.inWorkspace(p, r.me()) || AccountRoutes.bool(p, "isDeleted")) throw Request.fail(404, "Project not found.");
        return p;
    }

    /** 400 when another live project of the caller's workspace (not except) has this name. */
    static void checkName(Request r, String name, JsonObject except) {
        for (JsonObject x : r.store.all("projects"))
            if (x != except && AccountRoutes.inWorkspace(x, r.me()) && !AccountRoutes.bool(x, "isDeleted") && name.equalsIgnoreCase(AccountRoutes.str(x, "projectName")))
                throw Request.fail(400, "A project with this name already exists.");
    }

    static Object rename(Request r) {
        JsonObject p = mine(r, r.param("projectId"));
        String name = r.param("editProjectName", "").trim();
        if (name.isEmpty()) throw Request.fail(400, "Project name is required.");
        checkName(r, name, p);
        p.addProperty("projectName", name);
        return AccountRoutes.ok("Project title updated successfully");
    }

    static Object archive(Request r, boolean archive) {
        JsonObject p = mine(r, r.param("projectId"));
        if (AccountRoutes.bool(p, "isArchive") == archive) throw Request.fail(400, archive ? "Project is already archived." : "Project is not archived.");
        p.addProperty("isArchive", archive);
        return AccountRoutes.ok(archive ? "Project archived" : "Project unarchived");
    }

    /** Deletes the project; its tasks stay in the workspace without a project. */
    static Object delete(Request r) {
        JsonObject p = mine(r, r.param("projectId"));
        String id = AccountRoutes.str(p, "projectId");
        r.store.remove("projects", id);
        for (JsonObject t : r.store.all("tasks")) if (id.equals(AccountRoutes.str(t, "projectId"))) t.add("projectId", com.google.gson.JsonNull.INSTANCE);
        return AccountRoutes.ok("Project deleted");
    }

    static Object board(Request r) {
        Store.User u = r.me();
        boolean archived = Boolean.parseBoolean(r.param("isArchive", "false"));
        boolean starred = Boolean.parseBoolean(r.param("IsStarred", "false"));
        boolean creator = Boolean.parseBoolean(r.param("IsCreator", "false"));
        JsonArray out = new JsonArray();
        for (JsonObject p : r.store.all("projects")) {
            if (!AccountRoutes.inWorkspace(p, u)) continue;
            if (AccountRoutes.bool(p, "isArchive") != archived || AccountRoutes.bool(p, "isDeleted")) continue;
            if (starred && !MeetingRoutes.lower(p.get("staredUserIds")).contains(u.id.toLowerCase())) continue;
            if (creator && !u.id.equals(AccountRoutes.str(p, "createdBy"))) continue;
            out.add(view(r.store, p, u));
        }
        return out;
    }

    /** model.project.ProjectDataModel: the project with its task counts. */
    static JsonObject view(Store s, JsonObject p, Store.User u) {
        JsonObject o = p.deepCopy();
        String id = AccountRoutes.str(p, "projectId");
        int total = 0, notStarted = 0, inProgress = 0, inReview = 0, completed = 0, issues = 0, risks = 0, meetings = 0;
        for (JsonObject t : s.all("tasks")) {
            if (!id.equals(AccountRoutes.str(t, "projectId"))) continue;
            total++;
            String st = String.valueOf(AccountRoutes.str(t, "status"));
            if (st.equals("0") || st.equals("1") || st.equalsIgnoreCase("Not Started")) notStarted++;
            else if (st.equals("2") || st.equalsIgnoreCase("In Progress")) inProgress++;
            else if (st.equals("3") || st.equalsIgnoreCase("In Review")) inReview++;
            else if (st.equals("4") || st.equalsIgnoreCase("Completed")) completed++;
        }
        for (JsonObject x : s.all("issues")) if (id.equals(AccountRoutes.str(x, "projectId"))) issues++;
        for (JsonObject x : s.all("risks")) if (id.equals(AccountRoutes.str(x, "projectId"))) risks++;
        for (JsonObject x : s.all("meetings")) if (id.equals(AccountRoutes.str(x, "projectId"))) meetings++;
        o.addProperty("tasks", total);
        o.addProperty("notStarted", notStarted);
        o.addProperty("inProgress", inProgress);
        o.addProperty("inReview", inReview);
        o.addProperty("completed", completed);
        o.addProperty("issues", issues);
        o.addProperty("risks", risks);
        o.addProperty("meetings", meetings);
        o.addProperty("projectProgress", String.valueOf(total == 0 ? 0 : completed * 100 / total));
        o.addProperty("isOwner", u.id.equals(AccountRoutes.str(p, "projectOwner")) || u.id.equals(AccountRoutes.str(p, "createdBy")));
        o.addProperty("isStared", MeetingRoutes.lower(p.get("staredUserIds")).contains(u.id.toLowerCase()));
        if (!o.has("colorCode")) o.addProperty("colorCode", "#62A6F2");
        JsonArray info = new JsonArray();
        String[][] statuses = {{"0", "Not Started", "#A0A0A0"}, {"1", "In Progress", "#62A6F2"}, {"2", "In Review", "#F2BF48"}, {"3", "Completed", "#45C998"}};
        int[] counts = {notStarted, inProgress, inReview, completed};
        for (int i = 0; i < statuses.length; i++) {
            JsonObject x = new JsonObject();
            x.addProperty("statusId", statuses[i][0]);
            x.addProperty("statusName", statuses[i][1]);
            x.addProperty("colorCode", statuses[i][2]);
            x.addProperty("taskCount", counts[i]);
            info.add(x);
        }
        JsonObject taskCount = new JsonObject();
        taskCount.add("taskInfo", info);
        o.add("taskCount", taskCount);
        o.addProperty("totalEffortHours", "0");
        o.addProperty("totalEffortMinutes", "0");
        JsonArray managers = new JsonArray();
        for (String m : MeetingRoutes.lower(p.get("projectManager"))) {
            Store.User a = s.users.get(m);
            if (a == null) for (Store.User x : s.users.values()) if (x.id.equalsIgnoreCase(m)) a = x;
            if (a == null) continue;
            JsonObject x = new JsonObject();
            x.addProperty("userId", a.id);
            x.addProperty("fullName", a.fullName());
            x.addProperty("imageUrl", a.pictureUrl == null ? "" : a.pictureUrl);
            managers.add(x);
        }
        o.add("assigneeVM", managers);
        return o;
    }

    static Object save(Request r) {
        Store.User u = r.me();
        Store s = r.store;
        String name = r.param("ProjectName", "").trim();
        if (name.isEmpty()) return StandInBackend.error(400, "Project name is required.");
        if (s.workspace(u) == null) return StandInBackend.error(400, "No active workspace.");
        checkName(r, name, null);
        JsonArray taskIds = new JsonArray();
        JsonElement tasks = r.field("ProjectTasks");
        if (tasks != null && tasks.isJsonArray())
            for (JsonElement e : tasks.getAsJsonArray()) {
                JsonObject t = task(s, e.getAsString());
                if (t == null || !AccountRoutes.inWorkspace(t, u)) return StandInBackend.error(400, "Task not found: " + e.getAsString());
                taskIds.add(e.getAsString());
            }
        JsonObject p = create(s, u, name, r.param("Description", ""));
        for (JsonElement e : taskIds) task(s, e.getAsString()).addProperty("projectId", p.get("projectId").getAsString());
        p.add("projectTasks", taskIds);
        return AccountRoutes.ok("Project created successfully", view(s, p, u));
    }

    /** A new project of the user's workspace, stored; the user owns and manages it. */
    public static JsonObject create(Store s, Store.User u, String name, String description) {
        JsonObject p = new JsonObject();
        String id = s.newId();
        int n = 0;
        for (JsonObject x : s.all("projects")) if (AccountRoutes.inWorkspace(x, u)) n++;
        p.addProperty("id", id);
        p.addProperty("projectId", id);
        p.addProperty("projectName", name);
        p.addProperty("uniqueId", String.valueOf(n + 1));
        p.addProperty("position", n);
        p.addProperty("status", 0);
        p.addProperty("description", description);
        p.addProperty("companyId", u.activeTeamId);
        p.addProperty("workSpaceId", u.activeWorkspaceId);
        p.addProperty("teamId", u.activeWorkspaceId);
        p.addProperty("projectOwner", u.id);
        p.addProperty("createdBy", u.id);
        p.addProperty("createdDate", Store.now());
        p.addProperty("isArchive", false);
        p.addProperty("isDeleted", false);
        JsonArray managers = new JsonArray();
        managers.add(u.id);
        p.add("projectManager", managers);
        p.add("staredUserIds", new JsonArray());
        return s.put("projects", "projectId", p);
    }

    /**
     * model.TasksinProject: the workspace's live tasks. The app's "query" names the list it asks
     * for ("" or "issuerisk", never typed text), and both lists hold every such task.
     */
    static Object availableTasks(Request r) {
        Store.User u = r.me();
        JsonArray out = new JsonArray();
        for (JsonObject t : r.store.all("tasks")) {
            if (!AccountRoutes.inWorkspace(t, u) || AccountRoutes.bool(t, "isArchive") || AccountRoutes.bool(t, "isDeleted")) continue;
            String title = String.valueOf(AccountRoutes.str(t, "taskTitle"));
            JsonObject o = new JsonObject();
            o.addProperty("taskId", taskId(t));
            o.addProperty("taskTitle", title);
            o.addProperty("projectId", AccountRoutes.str(t, "projectId"));
            out.add(o);
        }
        return out;
    }

    /** A task (kind "tasks") by its store key or its taskId / id field. */
    static JsonObject task(Store s, String id) {
        JsonObject t = s.get("tasks", id);
        if (t != null) return t;
        for (JsonObject x : s.all("tasks")) if (id.equals(taskId(x))) return x;
        return null;
    }

    static String taskId(JsonObject t) {
        String id = AccountRoutes.str(t, "taskId");
        return id != null ? id : AccountRoutes.str(t, "id");
    }
}
