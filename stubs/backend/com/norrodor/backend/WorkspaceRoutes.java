package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part P3: workspaces, teams, invitations and account settings (shapes from AccountRoutes:
 * teamJson, workspaceJson, memberJson).
 */
public class WorkspaceRoutes {

    static void register(StandInBackend b) {
        // ---- workspaces ----
        b.route("GET", "/api/team/SwitchToWorkspace", r -> {
            Store.User u = r.me();
            Store.Workspace w = r.store.workspaces.get(r.need("workspaceId"));
            if (w == null || r.store.member(u.id, w.teamId, w.id) == null) throw Request.fail(404, "Workspace not found.");
            if (!w.active) throw Request.fail(400, "This workspace is blocked.");
            u.activeTeamId = w.teamId;
            u.activeWorkspaceId = w.id;
            JsonObject o = new JsonObject();
            o.add("workspace", AccountRoutes.workspaceJson(r.store, w));
            return o;
        });
        b.route("POST", "/api/Team/CreateWorkspace", r -> {
            Store.User u = r.me();
            String name = r.need("teamName").trim();
            String url = Store.slug(r.param("teamUrl", name));
            if (u.activeTeamId == null) throw Request.fail(400, "Create a team first.");
            if (name.isEmpty() || url.isEmpty()) throw Request.fail(400, "The workspace name is required.");
            if (workspaceUrlTaken(r.store, url)) throw Request.fail(409, "This workspace URL is already taken.");
            Store.Workspace w = r.store.createWorkspace(u, u.activeTeamId, name, url);
            return AccountRoutes.workspaceJson(r.store, w);
        });
        b.route("GET", "/api/Team/IsWorkspaceUrlValid", r -> !workspaceUrlTaken(r.store, Store.slug(r.need("workspaceUrl"))));
        b.route("GET", "/api/team/getWorkspaces", r -> {
            Store.User u = r.me();
            JsonObject o = new JsonObject();
            JsonArray teams = new JsonArray(); // model.Team: {team: Team_, totalNotification}
            for (JsonElement w : AccountRoutes.workspacesJson(r.store, u)) {
                JsonObject t = new JsonObject();
                t.add("team", w);
                t.addProperty("totalNotification", 0);
                teams.add(t);
            }
            o.add("teams", teams);
            Store.Workspace w = r.store.workspace(u);
            o.add("selectedTeam", w == null ? null : AccountRoutes.workspaceJson(r.store, w));
            return o;
        });

        // ---- team invitations (kind "teamInvitations"; a pending invitation is also a pending Member) ----
        b.route("GET", "/api/Account/GetTeamInvitations", r -> {
            Store.User u = r.me();
            JsonArray a = new JsonArray();
            for (JsonObject inv : r.store.all("teamInvitations"))
                if (u.email.equalsIgnoreCase(AccountRoutes.str(inv, "email"))) a.add(invitationJson(r.store, inv));
            return a;
        });
        b.route("GET", "/api/company/AcceptTeamInvitation", r -> {
            Store.User u = r.me();
            String teamId = r.need("teamId");
            boolean accept = Boolean.parseBoolean(r.param("action", "true"));
            JsonObject inv = null;
            for (JsonObject i : r.store.all("teamInvitations"))
                if (teamId.equals(AccountRoutes.str(i, "teamId")) && u.email.equalsIgnoreCase(AccountRoutes.str(i, "email"))
                        && "Pending".equals(AccountRoutes.str(i, "status"))) inv = i;
            Store.Team t = r.store.teams.get(teamId);
            if (inv == null || t == null) throw Request.fail(404, "Invitation not found.");
            r.store.members.removeIf(m -> m.pending && teamId.equals(m.teamId) && m.workspaceId == null && u.email.equalsIgnoreCase(m.email));
            if (accept) {
                r.store.addMember(u, teamId, null, "Member");
                if (u.activeTeamId == null) u.activeTeamId = teamId;
            }
            inv.addProperty("status", accept ? "Accepted" : "Rejected");
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("teamId", teamId);
            return o;
        });

        // ---- account settings ----
        b.route("POST", "/api/account/changepassword", r -> {
            Store.User u = r.me();
            String old = r.need("oldPassword"), pw = r.need("newpassword");
            if (u.password == null || !u.password.equals(old)) throw Request.fail(400, "Incorrect password.");
            if (!pw.equals(r.param("confirmPassword", pw))) throw Request.fail(400, "The new password and confirmation password do not match.");
            if (pw.length() < 8) throw Request.fail(400, "The password must be at least 8 characters long.");
            u.password = pw;
            return AccountRoutes.ok("Password changed");
        });

        // ---- teams ----
        b.route("POST", "/api/Company/CreateTeam", r -> createTeam(r));
        b.route("POST", "/api/Company/CreateUserTeam", r -> createTeam(r));
        b.route("GET", "/api/Company/SwitchTeam", r -> {
            Store.User u = r.me();
            Store.Team t = r.store.teams.get(r.need("teamId"));
            if (t == null || r.store.member(u.id, t.id, null) == null) throw Request.fail(404, "Team not found.");
            u.activeTeamId = t.id;
            Store.Workspace current = r.store.workspace(u);
            if (current == null || !t.id.equals(current.teamId)) {
                java.util.List<Store.Workspace> ws = r.store.workspacesOf(u, t.id);
                u.activeWorkspaceId = ws.isEmpty() ? null : ws.get(0).id;
            }
            JsonObject o = new JsonObject();
            o.add("team", AccountRoutes.teamJson(r.store, t, u));
            o.add("workspaces", AccountRoutes.workspacesJson(r.store, u));
            return o;
        });
    }

    /** An invitation of email to team t by inviter: pending until the invitee answers it. */
    public static JsonObject inviteToTeam(Store s, Store.Team t, Store.User inviter, String email) {
        Store.Member m = new Store.Member();
        m.id = s.newId();
        m.email = email;
        m.teamId = t.id;
        m.pending = true;
        s.members.add(m);
        JsonObject inv = new JsonObject();
        inv.addProperty("teamId", t.id);
        inv.addProperty("email", email);
        inv.addProperty("invitedBy", inviter.id);
        inv.addProperty("invitedOn", Store.now());
        inv.addProperty("status", "Pending");
        return s.put("teamInvitations", "id", inv);
    }

    /** model.invitations.MInvitations */
    static JsonObject invitationJson(Store s, JsonObject inv) {
        Store.Team t = s.teams.get(AccountRoutes.str(inv, "teamId"));
        Store.User by = s.users.get(AccountRoutes.str(inv, "invitedBy"));
        JsonObject o = new JsonObject();
        JsonObject team = new JsonObject();
        team.addProperty("teamId", t == null ? AccountRoutes.str(inv, "teamId") : t.id);
        team.addProperty("teamName", t == null ? "" : t.name);
        team.add("teamImage", null);
        o.add("team", team);
        JsonObject who = new JsonObject();
        who.addProperty("fullName", by == null ? "" : by.fullName());
        who.addProperty("imageUrl", by == null ? "" : by.pictureUrl);
        o.add("invitedBy", who);
        o.addProperty("invitedOn", AccountRoutes.str(inv, "invitedOn"));
        o.addProperty("status", AccountRoutes.str(inv, "status"));
        return o;
    }

    static boolean workspaceUrlTaken(Store s, String url) {
        for (Store.Workspace w : s.workspaces.values()) if (w.url.equalsIgnoreCase(url)) return true;
        return false;
    }

    static Object createTeam(Request r) {
        Store.User u = r.me();
        String name = r.need("CompanyName").trim();
        String url = Store.slug(r.param("CompanyUrl", name));
        if (name.isEmpty() || url.isEmpty()) throw Request.fail(400, "The team name is required.");
        for (Store.Team t : r.store.teams.values())
            if (t.url.equalsIgnoreCase(url)) throw Request.fail(409, "This team URL is already taken.");
        Store.Team t = r.store.createTeam(u, name, url);
        return AccountRoutes.teamJson(r.store, t, u);
    }
}
