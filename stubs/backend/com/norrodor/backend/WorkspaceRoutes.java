package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Workspaces, teams, invitations and account settings (shapes from AccountRoutes:
 * teamJson, workspaceJson, memberJson).
 */
public class WorkspaceRoutes {

    static void register(StandInBackend b) {
        // ---- workspaces ----
        b.route("GET", "/api/team/SwitchToWorkspace", r -> {
            Store.User u = r.me();
            Store.Workspace w = ownWorkspace(r, r.need("workspaceId"));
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

        // ---- workspace settings, members and roles (the workspace of the caller's session) ----
        b.route("POST", "/api/Team/UpdateWorkspace", r -> {
            Store.Workspace w = ownWorkspace(r, r.need("teamId"));
            String name = r.need("teamName").trim();
            String url = Store.slug(r.param("teamUrl", w.url));
            if (name.isEmpty()) throw Request.fail(400, "The workspace name is required.");
            if (!url.equalsIgnoreCase(w.url) && workspaceUrlTaken(r.store, url)) throw Request.fail(400, "This workspace URL is already taken.");
            w.name = name;
            w.url = url;
            w.membersInvitationAllowed = Boolean.parseBoolean(r.param("isMembersInvitationAllowed", String.valueOf(w.membersInvitationAllowed)));
            return AccountRoutes.workspaceJson(r.store, w);
        });
        // the logo of the caller's active workspace (riskId names another of theirs): answers the workspace and the logo's fileName
        b.route("POST", "/api/team/UploadWorkspaceLogo", r -> {
            String id = r.param("riskId", "");
            Store.Workspace w = ownWorkspace(r, id.isEmpty() ? r.me().activeWorkspaceId : id);
            String role = r.store.member(r.me().id, w.teamId, w.id).role;
            if (!"Owner".equals(role) && !"Admin".equals(role)) throw Request.fail(403, "Only the workspace's admins can change its logo.");
            w.logo = keepImage(r).get("fileId").getAsString();
            JsonObject o = AccountRoutes.workspaceJson(r.store, w);
            o.addProperty("fileName", w.logo);
            return o;
        });
        b.route("GET", "/api/team/getworkspace", r -> {
            Store.Workspace w = ownWorkspace(r, r.need("workspaceId"));
            JsonObject o = new JsonObject();
            JsonObject team = AccountRoutes.workspaceJson(r.store, w);
            team.addProperty("isMembersInvitationAllowed", w.membersInvitationAllowed);
            o.add("team", team);
            JsonArray members = new JsonArray();
            for (Store.Member m : r.store.membersOf(w.teamId, w.id)) members.add(AccountRoutes.memberJson(r.store, m));
            o.add("teamMembers", members);
            o.add("defaultRoles", pairs(WORKSPACE_ROLES, "roleId", "roleName"));
            return o;
        });
        b.route("POST", "/api/team/AddWorkspaceMember", r -> {
            Store.Workspace w = managedWorkspace(r);
            JsonElement ids = r.field("MemberIds");
            JsonArray added = new JsonArray();
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw Request.fail(400, "Select the members to add.");
            for (JsonElement e : ids.getAsJsonArray()) {
                Store.User x = r.store.users.get(e.getAsString());
                if (x == null || r.store.member(x.id, w.teamId, null) == null) throw Request.fail(400, "Only team members can join a workspace.");
                Store.Member m = r.store.member(x.id, w.teamId, w.id);
                if (m == null) m = r.store.addMember(x, w.teamId, w.id, "Member");
                added.add(AccountRoutes.memberJson(r.store, m));
            }
            return added;
        });
        b.route("GET", "/api/Team/RemoveWorkspaceMember", r -> {
            Store.Workspace w = managedWorkspace(r);
            Store.Member m = r.store.member(r.need("memberId"), w.teamId, w.id);
            if (m == null) throw Request.fail(404, "Member not found.");
            if ("Owner".equals(m.role)) throw Request.fail(400, "The owner can't be removed.");
            r.store.members.remove(m);
            return AccountRoutes.ok("Member removed");
        });
        b.route("POST", "/api/team/UpdateMemberRole", r -> {
            Store.Workspace w = managedWorkspace(r);
            Store.Member m = r.store.member(r.need("MemberId"), w.teamId, w.id);
            String roleId = r.need("RoleId");
            String[] role = null;
            for (String[] x : WORKSPACE_ROLES) if (x[0].equals(roleId)) role = x;
            if (m == null) throw Request.fail(404, "Member not found.");
            if (role == null || "000".equals(roleId) || "Owner".equals(m.role)) throw Request.fail(400, "This role can't be given.");
            m.role = role[1];
            m.roleId = role[0];
            return memberAnswer(r.store, m);
        });
        // "1" disables the member in the caller's active workspace, anything else enables them
        b.route("POST", "/api/team/EnableAndDisableMember", r -> {
            Store.Workspace w = managedWorkspace(r);
            Store.Member m = r.store.member(r.need("MemberId"), w.teamId, w.id);
            if (m == null) throw Request.fail(404, "Member not found.");
            if ("Owner".equals(m.role)) throw Request.fail(400, "The owner can't be disabled.");
            m.active = !"1".equals(r.need("enableDisableUser"));
            return memberAnswer(r.store, m);
        });
        // a team's owner or admin blocks a workspace of the team (its members lose it) or activates it again
        b.route("GET", "/api/workspace/BlockWorkspace", r -> blockWorkspace(r, false));
        b.route("GET", "/api/workspace/ActivateWorkspace", r -> blockWorkspace(r, true));
        b.route("GET", "/api/Team/DeleteWorkspace", r -> {
            Store.User u = r.me();
            Store.Workspace w = ownWorkspace(r, r.need("id"));
            if (!u.id.equals(w.ownerId)) throw Request.fail(403, "Only the owner can delete a workspace.");
            r.store.workspaces.remove(w.id);
            r.store.members.removeIf(m -> w.id.equals(m.workspaceId));
            for (Store.User x : r.store.users.values())
                if (w.id.equals(x.activeWorkspaceId)) x.activeWorkspaceId = firstWorkspaceId(r.store, x, w.teamId);
            return AccountRoutes.ok("Workspace deleted");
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
                if (inv.has("workspaceIds")) for (JsonElement w : inv.getAsJsonArray("workspaceIds"))
                    if (r.store.workspaces.containsKey(w.getAsString())) r.store.addMember(u, teamId, w.getAsString(), "Member");
                if (u.activeTeamId == null) u.activeTeamId = teamId;
            }
            inv.addProperty("status", accept ? "Accepted" : "Rejected");
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("teamId", teamId);
            return o;
        });
        // the invite link's teamId is the workspace; its invitation is a pending workspace Member by e-mail
        b.route("GET", "/api/team/AcceptWorkspaceInvitation", r -> {
            Store.User u = r.me();
            Store.Workspace w = r.store.workspaces.get(r.need("teamId"));
            boolean invited = false;
            for (Store.Member m : r.store.members)
                if (m.pending && w != null && w.id.equals(m.workspaceId) && u.email.equalsIgnoreCase(m.email)) invited = true;
            if (!invited) throw Request.fail(404, "Invitation not found.");
            r.store.members.removeIf(m -> m.pending && w.teamId.equals(m.teamId) && (m.workspaceId == null || w.id.equals(m.workspaceId)) && u.email.equalsIgnoreCase(m.email));
            for (JsonObject i : r.store.all("teamInvitations"))   // joining the workspace joins its team
                if (w.teamId.equals(AccountRoutes.str(i, "teamId")) && u.email.equalsIgnoreCase(AccountRoutes.str(i, "email"))
                        && "Pending".equals(AccountRoutes.str(i, "status"))) i.addProperty("status", "Accepted");
            if (r.store.member(u.id, w.teamId, null) == null) r.store.addMember(u, w.teamId, null, "Member");
            r.store.addMember(u, w.teamId, w.id, "Member");
            if (u.activeTeamId == null) u.activeTeamId = w.teamId;
            if (u.activeWorkspaceId == null) u.activeWorkspaceId = w.id;
            return AccountRoutes.ok("Workspace invitation accepted");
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
        // the new address is checked as at sign-up, stored unconfirmed, and a confirmation code is "mailed" to it
        b.route("GET", "/api/ntask/ChangeUserEmail", r -> {
            Store.User u = r.me();
            String email = r.need("email").trim();
            if (!AccountRoutes.isEmail(email)) return StandInBackend.error(422, "Please enter a valid email address.");
            Store.User other = r.store.userByName(email);
            if (other != null && other != u || r.store.get("signups", email.toLowerCase()) != null)
                return StandInBackend.error(422, "This email address is already registered.");
            if (u.userName.equalsIgnoreCase(u.email)) u.userName = email;
            u.email = email;
            u.emailConfirmed = false;
            for (Store.Member m : r.store.members) if (u.id.equals(m.userId)) m.email = email;
            AccountRoutes.newCode(r.store, email);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("email", email);
            o.addProperty("message", "We have sent an email to " + email + " to verify your account.");
            return o;
        });

        // ---- profile ----
        b.route("POST", "/api/fileupload/UploadProfileImage", WorkspaceRoutes::uploadProfileImage);
        b.route("POST", "/api/ntask/saveprofile", r -> {
            Store.User u = r.me();
            String full = r.need("FullName").trim();
            int sp = full.indexOf(' ');
            u.firstName = sp < 0 ? full : full.substring(0, sp);
            u.lastName = sp < 0 ? "" : full.substring(sp + 1).trim();
            u.phone = r.param("PhoneNumber", u.phone);
            u.jobTitle = r.param("jobTitle", u.jobTitle);
            String country = r.param("country");
            if (country != null && !country.isEmpty()) u.country = country;
            u.industry = r.param("industry", u.industry);
            return AccountRoutes.ok("Profile saved");
        });

        // ---- localization: time zone, first day of the week, language ----
        b.route("GET", "/api/ntask/gettimezonesmobile", r -> pairs(TIME_ZONES, "id", "displayName"));
        b.route("POST", "/api/ntask/SaveLocalization", r -> {
            Store.User u = r.me();
            String tz = r.param("timeZone", u.timeZone), day = r.param("startDayOfWeek", u.startDayOfWeek);
            if (timeZoneName(tz) == null) throw Request.fail(400, "Unknown time zone.");
            if (!day.matches("[1-7]")) throw Request.fail(400, "The first day of the week must be 1 to 7.");
            u.timeZone = tz;
            u.startDayOfWeek = day;
            String lang = r.param("language");
            if (lang != null && !lang.trim().isEmpty()) u.language = lang.trim();
            u.daylightSaving = Boolean.parseBoolean(r.param("isDayLightSavingEnable", String.valueOf(u.daylightSaving)));
            return AccountRoutes.ok("Settings saved");
        });

        // ---- notification preferences (kind "notificationPreferences": one per user id, "list" as the app reads it) ----
        b.route("GET", "/api/Notification/getUserNotificationPreferences", r -> preferences(r.store, r.me()).get("list"));
        b.route("POST", "/api/notification/updateuserpreferences", r -> {
            JsonArray list = preferences(r.store, r.me()).getAsJsonArray("list");
            JsonElement upd = r.field("UpdatePreferencesList");
            if (upd == null || !upd.isJsonArray()) throw Request.fail(400, "Nothing to update.");
            for (JsonElement e : upd.getAsJsonArray()) {
                String id = AccountRoutes.str(e.getAsJsonObject(), "notificationId");
                boolean on = e.getAsJsonObject().get("isTurnedOn").getAsBoolean();
                boolean found = false;
                for (JsonElement p : list) {
                    JsonObject pref = p.getAsJsonObject();
                    if (pref.get("notificationId").getAsString().equals(id)) {
                        pref.addProperty("isTurnedOn", on);
                        found = true;
                    }
                    for (JsonElement sub : pref.getAsJsonArray("subNotifications"))
                        if (sub.getAsJsonObject().get("id").getAsString().equals(id)) {
                            sub.getAsJsonObject().addProperty("isTurnedOn", on);
                            found = true;
                        }
                }
                if (!found) throw Request.fail(404, "No preference " + id + ".");
            }
            return list;
        });

        // ---- notification centre (kind "notifications": userId, description, createdBy, createdDate, objectType, objectId, isRead) ----
        b.route("GET", "/api/notification/GetAllUserNotifications", r -> {
            Store.User u = r.me();
            List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonObject n : r.store.all("notifications")) if (u.id.equals(AccountRoutes.str(n, "userId"))) mine.add(n);
            mine.sort((a, c) -> String.valueOf(AccountRoutes.str(c, "createdDate")).compareTo(String.valueOf(AccountRoutes.str(a, "createdDate"))));
            int page = Math.max(1, Integer.parseInt(r.param("PageNo", "1")));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) out.add(mine.get(i));
            JsonObject o = new JsonObject();
            o.add("notifications", out);
            o.addProperty("totalRecords", mine.size());
            return o;
        });
        b.route("POST", "/api/notification/markAllNotificationsAsRead", r -> {
            Store.User u = r.me();
            for (JsonObject n : r.store.all("notifications")) if (u.id.equals(AccountRoutes.str(n, "userId"))) n.addProperty("isRead", true);
            return AccountRoutes.ok("All read");
        });
        b.route("GET", "/api/company/switchteamworkspace", r -> {
            // makes the workspace (and team) of the object active, so the app can open it
            Store.User u = r.me();
            String type = r.need("objectType").toLowerCase();   // plural: "tasks", "meetings", ...
            if (!type.endsWith("s")) type = type + "s";
            JsonObject obj = r.store.get(type, r.need("objectId"));
            if (obj == null) throw Request.fail(404, "The " + type + " no longer exists.");
            String wid = null;
            for (String k : new String[]{"workSpaceId", "workspaceId", "teamId"}) if (wid == null) wid = AccountRoutes.str(obj, k);
            Store.Workspace w = wid == null ? null : r.store.workspaces.get(wid);
            if (w == null || r.store.member(u.id, w.teamId, w.id) == null) throw Request.fail(403, "You are not a member of this " + type + "'s workspace.");
            u.activeTeamId = w.teamId;
            u.activeWorkspaceId = w.id;
            return AccountRoutes.ok("Switched");
        });

        // ---- teams ----
        b.route("POST", "/api/Company/CreateTeam", r -> createTeam(r));
        b.route("POST", "/api/Company/CreateUserTeam", r -> createTeam(r));
        b.route("POST", "/api/company/UpdateTeam", r -> {
            Store.Team t = managedTeam(r, r.need("companyId"));
            String name = r.need("companyName").trim();
            String url = Store.slug(r.param("companyUrl", t.url));
            if (name.isEmpty() || url.isEmpty()) throw Request.fail(406, "The team name is required.");
            if (teamUrlTaken(r.store, url, t)) throw Request.fail(406, "This team URL is already taken.");
            t.name = name;
            t.url = url;
            JsonObject o = AccountRoutes.teamJson(r.store, t, r.me());
            o.addProperty("teamId", t.id);
            return o;
        });
        // the team's logo (the caller's active team, or the one riskId names): answers the team with its new picture
        b.route("POST", "/api/company/UploadTeamLogo", r -> {
            String id = r.param("riskId", "");
            Store.Team t = managedTeam(r, id.isEmpty() ? r.me().activeTeamId : id);
            t.logo = DocumentRoutes.downloadUrl(r, keepImage(r).get("fileId").getAsString());
            return AccountRoutes.teamJson(r.store, t, r.me());
        });
        // "Continue with free plan": the caller's own team goes down to Free, no longer expired (never up to a paid plan)
        b.route("POST", "/api/payment/StartBasic", r -> {
            Store.Team t = ownTeam(r, r.need("companyId"));
            if (!r.me().id.equals(t.ownerId)) throw Request.fail(403, "Only the team's owner can change its plan.");
            t.plan = "Free";
            t.expired = false;
            t.expiryDate = null;
            return AccountRoutes.teamJson(r.store, t, r.me());
        });
        // an invitation by e-mail to the caller's active team and workspace (or the team / workspace companyId names):
        // {Email} from the assignee pickers, {userEmails} from onboarding, {invitationEmails, companyId} from a workspace's members
        b.route("POST", "/api/Account/SendInvitationEmail", r -> {
            Store.User u = r.me();
            String target = r.param("companyId", u.activeWorkspaceId != null ? u.activeWorkspaceId : u.activeTeamId);
            Store.Workspace w = target == null ? null : r.store.workspaces.get(target);
            Store.Team t = ownTeam(r, w != null ? w.teamId : target);
            if (w != null) ownWorkspace(r, w.id);
            String role = r.store.member(u.id, t.id, null).role;
            if (!"Owner".equals(role) && !"Admin".equals(role) && (w == null || !w.membersInvitationAllowed))
                throw Request.fail(403, "Only the team's admins can invite to this workspace.");
            JsonArray emails = new JsonArray();
            for (String k : new String[]{"Email", "userEmails", "invitationEmails"}) {
                JsonElement e = r.field(k);
                if (e != null && e.isJsonArray()) emails.addAll(e.getAsJsonArray());
                else if (e != null) emails.add(e);
            }
            if (emails.size() == 0) throw Request.fail(400, "Enter the e-mail addresses to invite.");
            JsonArray out = new JsonArray();
            for (JsonElement e : emails) {
                String email = e.getAsString().trim();
                if (!AccountRoutes.isEmail(email)) throw Request.fail(400, "Invalid e-mail address: " + email);
                Store.Member invitee = null;
                for (Store.Member m : r.store.members)
                    if (t.id.equals(m.teamId) && m.workspaceId == null && email.equalsIgnoreCase(m.email)) {
                        if (!m.pending) throw Request.fail(400, email + " is already a member of the team.");
                        invitee = m;
                    }
                if (invitee == null) {
                    JsonObject inv = inviteToTeam(r.store, t, u, email);
                    if (w != null) {
                        JsonArray ws = new JsonArray();
                        ws.add(w.id);
                        inv.add("workspaceIds", ws);
                    }
                    invitee = r.store.members.get(r.store.members.size() - 1);   // the invitee inviteToTeam added
                }
                out.add(AccountRoutes.memberJson(r.store, invitee));
            }
            return out;
        });
        b.route("POST", "/api/Account/InviteTeamMembers", r -> {
            Store.Team t = managedTeam(r, r.me().activeTeamId);
            JsonElement emails = r.field("userEmails");
            if (emails == null || !emails.isJsonArray() || emails.getAsJsonArray().size() == 0) throw Request.fail(400, "Enter the e-mail addresses to invite.");
            JsonElement ws = r.field("workspaceId");
            JsonArray out = new JsonArray();
            for (JsonElement e : emails.getAsJsonArray()) {
                String email = e.getAsString().trim();
                for (Store.Member m : r.store.members)
                    if (t.id.equals(m.teamId) && m.workspaceId == null && email.equalsIgnoreCase(m.email))
                        throw Request.fail(400, email + " is already a member of the team.");
                JsonObject inv = inviteToTeam(r.store, t, r.me(), email);
                if (ws != null && ws.isJsonArray()) inv.add("workspaceIds", ws);
                for (Store.Member m : r.store.members)
                    if (m.pending && t.id.equals(m.teamId) && m.workspaceId == null && email.equalsIgnoreCase(m.email)) out.add(AccountRoutes.memberJson(r.store, m));
            }
            JsonObject o = new JsonObject();
            o.add("teamMembers", out);
            return o;
        });
        b.route("POST", "/api/company/UpdateMemberRole", r -> {
            Store.Team t = managedTeam(r, r.me().activeTeamId);
            Store.Member m = teamMember(r, t, r.need("memberId"));
            String role = r.need("role");
            if (!"Admin".equals(role) && !"Member".equals(role)) throw Request.fail(400, "This role can't be given.");
            if ("Owner".equals(m.role)) throw Request.fail(400, "The owner's role can't be changed.");
            m.role = role;
            m.roleId = "Admin".equals(role) ? "002" : "003";
            return memberAnswer(r.store, m);
        });
        b.route("GET", "/api/company/RemoveTeamMember", r -> {
            Store.Team t = managedTeam(r, r.me().activeTeamId);
            Store.Member m = teamMember(r, t, r.need("memberId"));
            if ("Owner".equals(m.role)) throw Request.fail(400, "The owner can't be removed.");
            // out of the team and all its workspaces
            r.store.members.removeIf(x -> t.id.equals(x.teamId) && (m == x || m.userId != null && m.userId.equals(x.userId)));
            if (m.pending) r.store.all("teamInvitations").forEach(i -> {
                if (t.id.equals(AccountRoutes.str(i, "teamId")) && m.email.equalsIgnoreCase(AccountRoutes.str(i, "email"))) i.addProperty("status", "Revoked");
            });
            Store.User gone = m.userId == null ? null : r.store.users.get(m.userId);
            if (gone != null && t.id.equals(gone.activeTeamId)) {
                gone.activeTeamId = r.store.teamsOf(gone).isEmpty() ? null : r.store.teamsOf(gone).get(0).id;
                gone.activeWorkspaceId = null;
            }
            return AccountRoutes.ok("Member removed");
        });
        b.route("GET", "/api/company/DisableTeamMember", r -> enableTeamMember(r, false));
        b.route("GET", "/api/Company/EnableTeamMember", r -> enableTeamMember(r, true));
        b.route("GET", "/api/Account/ResendTeamInvite", r -> {
            Store.Team t = managedTeam(r, r.me().activeTeamId);
            String email = r.need("email");
            for (JsonObject inv : r.store.all("teamInvitations"))
                if (t.id.equals(AccountRoutes.str(inv, "teamId")) && email.equalsIgnoreCase(AccountRoutes.str(inv, "email")) && "Pending".equals(AccountRoutes.str(inv, "status"))) {
                    inv.addProperty("invitedOn", Store.now());
                    inv.addProperty("timesSent", (inv.has("timesSent") ? inv.get("timesSent").getAsInt() : 1) + 1);
                    return AccountRoutes.ok("Invitation sent again");
                }
            throw Request.fail(404, "No pending invitation for " + email + ".");
        });
        // ---- Zoom and Microsoft Teams: the code their sign-in pages send back through the app links the account ----
        b.route("GET", "/api/zoom/zoomauthaccess", r -> link(r, "zoom", true));
        b.route("GET", "/api/zoom/UnlinkZoomProfile", r -> link(r, "zoom", false));
        b.route("GET", "/api/Calendar/MicrosoftAuthorization", r -> link(r, "teams", true));
        b.route("GET", "/api/Calendar/MicrosoftUnLinkTeam", r -> link(r, "teams", false));
        b.route("GET", "/api/Team/DeleteTeam", r -> {
            Store.User u = r.me();
            Store.Team t = ownTeam(r, r.need("id"));
            if (!u.id.equals(t.ownerId)) throw Request.fail(403, "Only the owner can delete a team.");
            r.store.teams.remove(t.id);
            r.store.workspaces.values().removeIf(w -> t.id.equals(w.teamId));
            r.store.members.removeIf(m -> t.id.equals(m.teamId));
            for (Store.User x : r.store.users.values())
                if (t.id.equals(x.activeTeamId)) {
                    List<Store.Team> left = r.store.teamsOf(x);
                    x.activeTeamId = left.isEmpty() ? null : left.get(0).id;
                    x.activeWorkspaceId = x.activeTeamId == null ? null : firstWorkspaceId(r.store, x, x.activeTeamId);
                }
            return AccountRoutes.ok("Team deleted");
        });
        b.route("GET", "/api/Company/SwitchTeam", r -> {
            Store.User u = r.me();
            Store.Team t = ownTeam(r, r.need("teamId"));
            u.activeTeamId = t.id;
            Store.Workspace current = r.store.workspace(u);
            if (current == null || !t.id.equals(current.teamId)) u.activeWorkspaceId = firstWorkspaceId(r.store, u, t.id);
            JsonObject o = new JsonObject();
            o.add("team", AccountRoutes.teamJson(r.store, t, u));
            o.add("workspaces", AccountRoutes.workspacesJson(r.store, u));
            return o;
        });
    }

    /** Workspace roles (roleId, name): 000 the owner, 006 a guest; neither is given from the list. */
    static final String[][] WORKSPACE_ROLES = {{"000", "Owner"}, {"002", "Admin"}, {"003", "Member"}, {"006", "Guest"}};

    /** A workspace the caller is a member of (404 otherwise). */
    static Store.Workspace ownWorkspace(Request r, String id) {
        Store.User u = r.me();
        Store.Workspace w = id == null ? null : r.store.workspaces.get(id);
        if (w == null || r.store.member(u.id, w.teamId, w.id) == null) throw Request.fail(404, "Workspace not found.");
        return w;
    }

    /** The caller's active workspace, which they manage (owner or admin; 403 otherwise). */
    static Store.Workspace managedWorkspace(Request r) {
        Store.Workspace w = ownWorkspace(r, r.me().activeWorkspaceId);
        String role = r.store.member(r.me().id, w.teamId, w.id).role;
        if (!"Owner".equals(role) && !"Admin".equals(role)) throw Request.fail(403, "Only the workspace's admins can manage its members.");
        return w;
    }

    /** The time zones offered (id, display name). */
    static final String[][] TIME_ZONES = {
            {"UTC", "(UTC) Coordinated Universal Time"},
            {"Pacific Standard Time", "(UTC-08:00) Pacific Time (US & Canada)"},
            {"Eastern Standard Time", "(UTC-05:00) Eastern Time (US & Canada)"},
            {"W. Europe Standard Time", "(UTC+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna"},
            {"Pakistan Standard Time", "(UTC+05:00) Islamabad, Karachi"},
            {"Tokyo Standard Time", "(UTC+09:00) Osaka, Sapporo, Tokyo"}};

    static String timeZoneName(String id) {
        for (String[] z : TIME_ZONES) if (z[0].equals(id)) return z[1];
        return null;
    }

    /** The preferences of user u, made with everything on the first time they are asked for. */
    static JsonObject preferences(Store s, Store.User u) {
        JsonObject o = s.get("notificationPreferences", u.id);
        if (o != null) return o;
        String[][][] types = {
                {{"Tasks", "Notifications about the tasks you are assigned to"}, {"Task assigned to me"}, {"Comments on my tasks"}, {"Task status changed"}},
                {{"Meetings", "Notifications about your meetings"}, {"Meeting invitations"}, {"Meeting reminders"}},
                {{"Issues and risks", "Notifications about issues and risks you own"}, {"Issue assigned to me"}, {"Risk assigned to me"}},
                {{"Team", "Invitations and changes to your team"}}};
        JsonArray list = new JsonArray();
        for (String[][] t : types) {
            JsonObject pref = new JsonObject();
            String pid = s.newId();
            pref.addProperty("notificationId", pid);
            pref.addProperty("notificationPreferenceType", t[0][0]);
            pref.addProperty("toolTip", t[0][1]);
            pref.addProperty("isTurnedOn", true);
            JsonArray subs = new JsonArray();
            for (int i = 1; i < t.length; i++) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", s.newId());
                sub.addProperty("name", t[i][0]);
                sub.addProperty("parentId", pid);
                sub.addProperty("isTurnedOn", true);
                subs.add(sub);
            }
            pref.add("subNotifications", subs);
            list.add(pref);
        }
        o = new JsonObject();
        o.addProperty("id", u.id);
        o.add("list", list);
        return s.put("notificationPreferences", "id", o);
    }

    /** A team the caller is a member of (404 otherwise). */
    static Store.Team ownTeam(Request r, String id) {
        Store.Team t = id == null ? null : r.store.teams.get(id);
        if (t == null || r.store.member(r.me().id, t.id, null) == null) throw Request.fail(404, "Team not found.");
        return t;
    }

    /** A team the caller owns or administers (403 otherwise). */
    static Store.Team managedTeam(Request r, String id) {
        Store.Team t = ownTeam(r, id);
        String role = r.store.member(r.me().id, t.id, null).role;
        if (!"Owner".equals(role) && !"Admin".equals(role)) throw Request.fail(403, "Only the team's admins can do this.");
        return t;
    }

    /** The id of the user's first workspace in the team, or null. */
    static String firstWorkspaceId(Store s, Store.User u, String teamId) {
        List<Store.Workspace> ws = s.workspacesOf(u, teamId);
        return ws.isEmpty() ? null : ws.get(0).id;
    }

    /** The answer {teamMember} to a change of one member. */
    static JsonObject memberAnswer(Store s, Store.Member m) {
        JsonObject o = new JsonObject();
        o.add("teamMember", AccountRoutes.memberJson(s, m));
        return o;
    }

    /** A member (or invitee) of team t by the id the app shows for it: the user's id, or the invitation's. */
    static Store.Member teamMember(Request r, Store.Team t, String id) {
        for (Store.Member m : r.store.members)
            if (t.id.equals(m.teamId) && m.workspaceId == null && (id.equals(m.userId) || m.userId == null && id.equals(m.id))) return m;
        throw Request.fail(404, "Member not found.");
    }

    /** An invitation of email to team t by inviter: pending until the invitee answers it. */
    public static JsonObject inviteToTeam(Store s, Store.Team t, Store.User inviter, String email) {
        s.addInvitee(email, t.id, null);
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

    /** Another team (not except) has this URL. */
    static boolean teamUrlTaken(Store s, String url, Store.Team except) {
        for (Store.Team t : s.teams.values()) if (t != except && t.url.equalsIgnoreCase(url)) return true;
        return false;
    }

    /** The profile's pickers: value and label of each country and industry. */
    static final String[][] COUNTRIES = {{"DE", "Germany"}, {"JP", "Japan"}, {"PK", "Pakistan"}, {"GB", "United Kingdom"}, {"US", "United States"}};
    static final String[][] INDUSTRIES = {{"Construction", "Construction"}, {"Education", "Education"}, {"Software", "Software"}, {"Other", "Other"}};

    /** One object per row of list: {first: row[0], second: row[1]} (the pickers' value / label, id / name). */
    static JsonArray pairs(String[][] list, String first, String second) {
        JsonArray a = new JsonArray();
        for (String[] x : list) {
            JsonObject o = new JsonObject();
            o.addProperty(first, x[0]);
            o.addProperty(second, x[1]);
            a.add(o);
        }
        return a;
    }

    /** The user's new photo: kept among the files, its address becomes the user's picture. */
    static Object uploadProfileImage(Request r) {
        Store.User u = r.me();
        u.pictureUrl = DocumentRoutes.downloadUrl(r, keepImage(r).get("fileId").getAsString());
        return new com.google.gson.JsonPrimitive(u.pictureUrl);
    }

    /** The image sent as part UploadedImage, kept among the files (400 when none was sent). */
    static JsonObject keepImage(Request r) {
        String data = r.parts.get("UploadedImage");
        if (data == null || data.isEmpty()) throw Request.fail(400, "No image was sent.");
        JsonObject f = new JsonObject();
        f.addProperty("fileId", r.store.newGuid() + ".png");
        f.addProperty("fileName", r.fileNames.get("UploadedImage"));
        f.addProperty("data", java.util.Base64.getEncoder().encodeToString(data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        return r.store.put("files", "fileId", f);
    }

    /** A team member (not the owner) enabled or disabled in the caller's active team; answers the member. */
    static Object enableTeamMember(Request r, boolean enable) {
        Store.Team t = managedTeam(r, r.me().activeTeamId);
        Store.Member m = teamMember(r, t, r.need("MemberId"));
        if (m.pending || "Owner".equals(m.role)) throw Request.fail(400, "This member can't be " + (enable ? "enabled." : "disabled."));
        m.active = enable;
        return memberAnswer(r.store, m);
    }

    static Object blockWorkspace(Request r, boolean active) {
        Store.Workspace w = r.store.workspaces.get(r.need("workspaceId"));
        if (w == null) throw Request.fail(404, "Workspace not found.");
        managedTeam(r, w.teamId);
        w.active = active;
        return new com.google.gson.JsonPrimitive(active ? "Workspace activated" : "Workspace blocked");
    }

    /** Kind "integrations": per user id, the code each service linked the account with (absent: not linked). */
    static Object link(Request r, String service, boolean on) {
        Store.User u = r.me();
        JsonObject o = r.store.get("integrations", u.id);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", u.id);
            r.store.put("integrations", "id", o);
        }
        if (on) {
            String code = r.need("code");
            if (code.trim().isEmpty()) throw Request.fail(400, "No authorization code.");
            o.addProperty(service, code);
        } else {
            if (!o.has(service)) throw Request.fail(400, "Not linked.");
            o.remove(service);
        }
        return AccountRoutes.ok(on ? "Linked" : "Unlinked");
    }

    /** UserInfo's integration fields: linked or not, and the sign-in page of each service (it sends the user back to the app's link). */
    static JsonObject withIntegrations(Request r, JsonObject info) {
        JsonObject o = r.store.get("integrations", r.me().id);
        info.addProperty("isZoomLinked", o != null && o.has("zoom"));
        info.addProperty("isTeamLinked", o != null && o.has("teams"));
        info.addProperty("zoomRedirectURL", r.backend.baseUrl() + "oauth/zoom/authorize?redirect_uri=https://app.norrodor.invalid/zoom");
        info.addProperty("teamRedirectURL", r.backend.baseUrl() + "oauth/microsoft/authorize?redirect_uri=https://app.norrodor.invalid/microsoftteams");
        return info;
    }

    static Object createTeam(Request r) {
        Store.User u = r.me();
        String name = r.need("CompanyName").trim();
        String url = Store.slug(r.param("CompanyUrl", name));
        if (name.isEmpty() || url.isEmpty()) throw Request.fail(400, "The team name is required.");
        if (teamUrlTaken(r.store, url, null)) throw Request.fail(409, "This team URL is already taken.");
        Store.Team t = r.store.createTeam(u, name, url);
        if (u.runMigration) {   // the first team of an account from before teams takes its workspaces
            for (Store.Workspace w : r.store.workspaces.values())
                if (w.teamId == null && u.id.equals(w.ownerId)) {
                    w.teamId = t.id;
                    for (Store.Member m : r.store.members) if (w.id.equals(m.workspaceId)) m.teamId = t.id;
                    if (u.activeWorkspaceId == null) u.activeWorkspaceId = w.id;
                }
            u.activeTeamId = t.id;
            u.runMigration = false;
        }
        return AccountRoutes.teamJson(r.store, t, u);
    }
}
