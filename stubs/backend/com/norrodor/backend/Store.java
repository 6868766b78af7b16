package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's data, in memory. Users, teams (companies), workspaces and members are typed;
 * everything else lives in generic per-kind collections of JSON objects (kind("tasks") etc.).
 * Handlers run one at a time (StandInBackend synchronises on the store).
 */
public class Store {

    public static class User {
        public String id, userName, email, password, firstName = "", lastName = "", pictureUrl = "",
                timeZone = "UTC", country = "", jobTitle = "", phone = "", language = "en",
                startDayOfWeek = "1", activeTeamId, activeWorkspaceId, createdDate = now();
        /** companyDetails: the onboarding company questions are answered (CreateUserCompany). */
        public boolean emailConfirmed = true, twoFactor, subscribed, companyDetails;
        public final List<String> deviceIds = new ArrayList<>();
        /** An account from before teams: its workspaces have no team until it creates its first (CreateUserTeam). */
        public boolean runMigration;
        /** A new sign-up's Welcome step (state 1) is still ahead, until UpdateUserState records it passed. */
        public boolean welcomePending;
        public String industry = "";
        public boolean daylightSaving;

        public String fullName() {
            return (firstName + " " + lastName).trim().isEmpty() ? userName : (firstName + " " + lastName).trim();
        }
    }

    public static class Team {
        public String id, name, url, ownerId, logo = "", createdDate = now();
        /** The plan stays in force: "Free" and not expired unless test code changes it here. */
        public String plan = "Free";
        public boolean expired;
        public String expiryDate = null;
    }

    public static class Workspace {
        public String id, teamId, name, url, ownerId, logo = "", createdDate = now();
        public boolean active = true, membersInvitationAllowed = true;
    }

    /** A membership of a user (or a pending invitation by email) in a team (workspaceId null) or workspace. */
    public static class Member {
        public String id, userId, email, teamId, workspaceId, role = "Member", roleId = "003";
        public boolean active = true, pending;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Team> teams = new LinkedHashMap<>();
    public final Map<String, Workspace> workspaces = new LinkedHashMap<>();
    public final List<Member> members = new ArrayList<>();
    /** access token -> user id; refresh token -> user id */
    public final Map<String, String> tokens = new LinkedHashMap<>(), refreshTokens = new LinkedHashMap<>();
    /** access tokens issued to a two-factor user, usable only after verifycode */
    public final Map<String, String> pendingOtp = new LinkedHashMap<>();
    /** email/user name (lower case) -> last code sent (email verification, two-factor, password reset) */
    public final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> kinds = new LinkedHashMap<>();
    private long seq = 1;

    public static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString();
    }

    /** A new 24-hex-digit id, unique in this store. */
    public String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000 & 0xffffffffL, seq++);
    }

    public String newGuid() {
        return UUID.randomUUID().toString();
    }

    // ---- users, tokens ----

    public User userByName(String nameOrEmail) {
        if (nameOrEmail == null) return null;
        for (User u : users.values())
            if (nameOrEmail.trim().equalsIgnoreCase(u.userName) || nameOrEmail.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    public User createUser(String email, String userName, String password, String firstName, String lastName) {
        User u = new User();
        u.id = newGuid();
        u.email = email;
        u.userName = userName == null || userName.isEmpty() ? email : userName;
        u.password = password;
        if (firstName != null) u.firstName = firstName;
        if (lastName != null) u.lastName = lastName;
        users.put(u.id, u);
        return u;
    }

    public User userForToken(String token) {
        return token == null || pendingOtp.containsKey(token) ? null : users.get(tokens.get(token));
    }

    public String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public String issueRefreshToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(t, u.id);
        return t;
    }

    /** Ends every session of the user. */
    public void revokeTokens(User u) {
        tokens.values().removeIf(u.id::equals);
        pendingOtp.values().removeIf(u.id::equals);
        refreshTokens.values().removeIf(u.id::equals);
    }

    /** The onboarding state the app reads (nTask.stateChecks): 5 company details, 4 team, 3 workspace, 1 welcome, 0 done. */
    public String state(User u) {
        if (u.runMigration) return "0";
        if (teamsOf(u).isEmpty()) return u.companyDetails ? "4" : "5";
        if (workspacesOf(u, null).isEmpty()) return "3";
        return u.welcomePending ? "1" : "0";
    }

    /** The default task-status template (model.CustomStatus.DefaultTemplate entity); statusIds are numeric. */
    public JsonObject defaultTemplate() {
        JsonObject t = get("templates", "default");
        if (t != null) return t;
        t = new JsonObject();
        t.addProperty("id", "default");
        t.addProperty("templateId", "default");
        t.addProperty("name", "Default");
        t.addProperty("isDefault", true);
        JsonArray list = new JsonArray();
        String[][] st = {{"Not Started", "#AAAAAA"}, {"In Progress", "#1E90FF"}, {"In Review", "#FFA500"},
                {"Completed", "#32CD32"}, {"Cancelled", "#FF4500"}};
        for (int i = 0; i < st.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("statusId", String.valueOf(i + 1));
            s.addProperty("statusTitle", st[i][0]);
            s.addProperty("statusColor", st[i][1]);
            s.addProperty("statusCode", i);
            s.addProperty("orderId", i);
            s.addProperty("isDefault", i == 0);
            s.addProperty("isDoneState", i == 3);
            list.add(s);
        }
        t.add("statusList", list);
        return put("templates", "id", t);
    }

    // ---- teams, workspaces, members ----

    public Team createTeam(User owner, String name, String url) {
        Team t = new Team();
        t.id = newGuid();
        t.name = name;
        t.url = url == null || url.isEmpty() ? slug(name) : url;
        t.ownerId = owner.id;
        teams.put(t.id, t);
        addMember(owner, t.id, null, "Owner");
        if (owner.activeTeamId == null) owner.activeTeamId = t.id;
        return t;
    }

    public Workspace createWorkspace(User owner, String teamId, String name, String url) {
        Workspace w = new Workspace();
        w.id = newId();
        w.teamId = teamId;
        w.name = name;
        w.url = url == null || url.isEmpty() ? slug(name) : url;
        w.ownerId = owner.id;
        workspaces.put(w.id, w);
        addMember(owner, teamId, w.id, "Owner");
        if (owner.activeWorkspaceId == null || !workspaces.containsKey(owner.activeWorkspaceId)) owner.activeWorkspaceId = w.id;
        return w;
    }

    public Member addMember(User u, String teamId, String workspaceId, String role) {
        Member m = member(u.id, teamId, workspaceId);
        if (m == null) {
            m = new Member();
            m.id = newId();
            m.userId = u.id;
            m.email = u.email;
            m.teamId = teamId;
            m.workspaceId = workspaceId;
            members.add(m);
        }
        m.role = role;
        m.roleId = "Owner".equals(role) ? "000" : "Admin".equals(role) ? "001" : "003";
        m.pending = false;
        return m;
    }

    /** A pending invitation of an e-mail address (no account yet) to a team, or to a workspace of it. */
    public Member addInvitee(String email, String teamId, String workspaceId) {
        Member m = new Member();
        m.id = newId();
        m.email = email;
        m.teamId = teamId;
        m.workspaceId = workspaceId;
        m.pending = true;
        members.add(m);
        return m;
    }

    public Member member(String userId, String teamId, String workspaceId) {
        for (Member m : members)
            if (userId.equals(m.userId) && java.util.Objects.equals(teamId, m.teamId) && java.util.Objects.equals(workspaceId, m.workspaceId)) return m;
        return null;
    }

    public List<Team> teamsOf(User u) {
        List<Team> out = new ArrayList<>();
        for (Member m : members)
            if (u.id.equals(m.userId) && m.workspaceId == null && !m.pending && teams.containsKey(m.teamId)) out.add(teams.get(m.teamId));
        return out;
    }

    public List<Workspace> workspacesOf(User u, String teamId) {
        List<Workspace> out = new ArrayList<>();
        for (Member m : members)
            if (u.id.equals(m.userId) && m.workspaceId != null && !m.pending && workspaces.containsKey(m.workspaceId)
                    && (teamId == null || teamId.equals(m.teamId))) out.add(workspaces.get(m.workspaceId));
        return out;
    }

    /** Accepted members (team members when workspaceId is null). */
    public List<Member> membersOf(String teamId, String workspaceId) {
        List<Member> out = new ArrayList<>();
        for (Member m : members)
            if (teamId.equals(m.teamId) && java.util.Objects.equals(workspaceId, m.workspaceId) && !m.pending) out.add(m);
        return out;
    }

    public Team team(User u) {
        return u.activeTeamId == null ? null : teams.get(u.activeTeamId);
    }

    public Workspace workspace(User u) {
        return u.activeWorkspaceId == null ? null : workspaces.get(u.activeWorkspaceId);
    }

    public static String slug(String s) {
        return s == null ? "" : s.trim().toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    // ---- generic collections: kind -> id -> object ----

    public Map<String, JsonObject> kind(String kind) {
        return kinds.computeIfAbsent(kind.toLowerCase(), k -> new LinkedHashMap<>());
    }

    /** Stores obj under kind; a missing or empty idField gets a new id. Returns obj. */
    public JsonObject put(String kind, String idField, JsonObject obj) {
        JsonElement id = obj.get(idField);
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) obj.addProperty(idField, newId());
        kind(kind).put(obj.get(idField).getAsString(), obj);
        return obj;
    }

    public JsonObject get(String kind, String id) {
        return id == null ? null : kind(kind).get(id);
    }

    public List<JsonObject> all(String kind) {
        return new ArrayList<>(kind(kind).values());
    }

    public JsonObject remove(String kind, String id) {
        return kind(kind).remove(id);
    }

    // ---- seed ----

    /**
     * Seed file: {"users":[{"email","userName","password","firstName","lastName","team","workspace"}],
     * "collections":{"kind":[{...}]}} (collection objects keep their "id").
     */
    public void seed(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        if (root.has("users")) for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = createUser(s(o, "email"), s(o, "userName"), s(o, "password"), s(o, "firstName"), s(o, "lastName"));
            u.companyDetails = true;
            if (o.has("team")) {
                Team t = createTeam(u, s(o, "team"), null);
                if (o.has("workspace")) createWorkspace(u, t.id, s(o, "workspace"), null);
            }
        }
        if (root.has("collections")) for (Map.Entry<String, JsonElement> k : root.getAsJsonObject("collections").entrySet())
            for (JsonElement e : (JsonArray) k.getValue()) put(k.getKey(), "id", e.getAsJsonObject());
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
