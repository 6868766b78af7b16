package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Random;

/**
 * Sign-in, sign-up and the post-login bootstrap. Naming as the app uses it: a "team" in JSON is a
 * company (companyId, companyName) holding workspaces; a workspace is sent in the old shape
 * (teamId = workspace id, teamName = workspace name). The shapes teamJson / workspaceJson /
 * memberJson / userInfo are shared with other route files.
 */
public class AccountRoutes {

    static void register(StandInBackend b) {
        b.open("POST", "/token", AccountRoutes::token);
        b.open("GET", "/api/account/authenticateemail", r -> {
            Store.User u = r.store.userByName(r.param("userName"));
            // a sign-up whose e-mail is not verified yet has no account: 406; an account signs in
            // even with its e-mail unconfirmed (UserInfo then reports the verification lock)
            if (u == null && r.store.get("signups", r.param("userName", "").trim().toLowerCase()) != null)
                return StandInBackend.error(406, "Email not verified");
            if (u == null) return StandInBackend.error(404, "Email address or Username does not exist.");
            return ok("success");
        });
        // sign-up: validateuserEmail / register start a sign-up and "mail" a code (Store.codes, printed when logging)
        b.open("GET", "/api/account/validateuserEmail", AccountRoutes::startSignup);
        b.open("GET", "/api/account/ValidateUserEmailWithDetail", AccountRoutes::startSignup);
        b.open("POST", "/api/account/register", r -> {
            String email = r.need("email");
            Store.User u = r.store.userByName(email);
            if (u != null) return StandInBackend.error(u.emailConfirmed ? 400 : 406, "This email address is already registered.");
            JsonObject s = signup(r, email);
            s.addProperty("firstName", r.param("FirstName", ""));
            s.addProperty("lastName", r.param("LastName", ""));
            return ok("A verification email has been sent to " + email);
        });
        b.open("POST", "/api/account/validatetoken", r -> {
            // 0: link valid, 1: account already set up, 2: code wrong or used
            String email = r.param("Email", "");
            // an account's link: valid while it carries the code last mailed (the reset link), else set up already
            if (r.store.userByName(email) != null && r.store.get("signups", email.toLowerCase()) == null)
                return new JsonPrimitive(codeMatches(r.store, email, r.param("Code")) ? 0 : 1);
            if (!codeMatches(r.store, email, r.param("Code"))) return new JsonPrimitive(2);
            // the app opens the profile form on 0 and later sends the sign-up without the code
            r.store.get("signups", email.toLowerCase()).addProperty("linkVerified", true);
            return new JsonPrimitive(0);
        });
        b.open("GET", "/api/account/resendverificationemail", r -> {
            // the expired-link dialogue: a pending sign-up gets a new code (the old link stops working)
            String email = r.need("email");
            JsonObject s = r.store.get("signups", email.trim().toLowerCase());
            if (s == null) throw Request.fail(r.store.userByName(email) != null ? 400 : 404,
                    r.store.userByName(email) != null ? "This email address is already verified." : "No sign-up for this email address.");
            s.addProperty("code", newCode(r.store, str(s, "email")));
            return ok("A new verification link has been sent to " + str(s, "email"));
        });
        b.open("POST", "/api/Account/SetUserProfile", r -> {
            Store.User u = completeSignup(r, r.need("Email"), r.param("code"), r.need("Password"),
                    r.param("firstName"), r.param("lastName"), r.param("username"));
            if (!u.password.equals(r.param("ConfirmPassword", u.password)))
                throw Request.fail(400, "The password and confirmation password do not match.");
            u.country = r.param("country", u.country);
            u.timeZone = r.param("timeZone", u.timeZone);
            u.pictureUrl = r.param("pictureUrl", u.pictureUrl);
            u.subscribed = Boolean.parseBoolean(r.param("IsSubscriptionEnabled", "false"));
            return ok("User profile has been set successfully");
        });
        b.open("POST", "/api/Account/onboarding", r -> {
            String full = r.param("FullName", "").trim();
            int sp = full.indexOf(' ');
            Store.User u = completeSignup(r, r.need("Email"), r.param("code"), r.need("password"),
                    sp < 0 ? full : full.substring(0, sp), sp < 0 ? "" : full.substring(sp + 1), null);
            u.timeZone = r.param("timeZone", u.timeZone);
            JsonElement work = r.field("workDetail");   // the "about your work" answers
            if (work != null && work.isJsonArray()) {
                JsonObject answers = new JsonObject();
                answers.addProperty("userId", u.id);
                answers.add("workDetail", work);
                r.store.put("workdetails", "userId", answers);
            }
            String teamName = r.param("teamName");
            if (teamName != null && !teamName.trim().isEmpty() && r.store.teamsOf(u).isEmpty()) r.store.createTeam(u, teamName.trim(), null);
            String workspaceName = r.param("workspaceName");
            Store.Team team = r.store.team(u);
            if (team != null && workspaceName != null && !workspaceName.trim().isEmpty() && r.store.workspacesOf(u, team.id).isEmpty()) {
                Store.Workspace w = r.store.createWorkspace(u, team.id, workspaceName.trim(), null);
                JsonElement invitee = r.field("Invitee");
                if (invitee != null && invitee.isJsonArray())
                    for (JsonElement e : invitee.getAsJsonArray()) r.store.addInvitee(e.getAsString().trim(), team.id, w.id);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("message", "User profile has been set successfully");
            JsonObject data = tokenJson(r.store, u);
            data.addProperty("accessToken", data.get("access_token").getAsString());
            data.addProperty("refreshToken", data.get("refresh_token").getAsString());
            o.add("data", data);
            return o;
        });
        b.open("GET", "/api/NTask/IsUserNameUnique", r -> String.valueOf(r.store.userByName(r.need("userName")) == null));
        b.open("POST", "/api/account/forgotpassword", r -> {
            Store.User u = r.store.userByName(r.need("Email"));
            if (u == null) return StandInBackend.error(404, "No account with this email address.");
            newCode(r.store, u.email);
            return ok("An email has been sent to your email address.");
        });
        b.open("POST", "/api/account/resetpassword", r -> {
            Store.User u = r.store.userByName(r.need("eMail"));
            if (u == null || !codeMatches(r.store, u.email, r.param("code"))) throw Request.fail(400, "Invalid or expired link.");
            String p = r.need("password");
            if (!p.equals(r.param("confirmPassword", p))) throw Request.fail(400, "The passwords do not match.");
            u.password = p;
            r.store.codes.remove(u.email.toLowerCase());
            r.store.revokeTokens(u);
            return ok("Your password has been reset.");
        });
        b.route("GET", "/api/account/ConfirmUserEmail", r -> {
            Store.User u = r.me();
            if (!codeMatches(r.store, u.email, r.param("token"))) throw Request.fail(400, "Invalid or expired link.");
            u.emailConfirmed = true;
            return ok("Email confirmed");
        });

        // two-factor: a user with twoFactor gets requireOTP "true" and a token that works only after verifycode
        b.open("GET", "/api/account/sendcode", r -> {
            Store.User u = r.store.userByName(r.need("userName"));
            if (u == null) throw Request.fail(404, "User not found");
            newCode(r.store, u.email);
            JsonObject o = new JsonObject();
            o.addProperty("imageUrl", "otpauth://totp/Norrodor:" + u.email + "?issuer=Norrodor");
            o.addProperty("userName", u.userName);
            return o;
        });
        b.open("POST", "/api/account/sendcodetoverify", r -> {
            Store.User u = r.store.userByName(r.need("userName"));
            if (u == null) throw Request.fail(404, "User not found");
            newCode(r.store, u.email);
            return ok("Code sent");
        });
        b.open("POST", "/api/account/verifycode", r -> {
            Store.User u = r.store.userByName(r.need("userName"));
            if (u == null || !codeMatches(r.store, u.email, r.param("code"))) throw Request.fail(400, "Invalid code.");
            r.store.codes.remove(u.email.toLowerCase());
            r.store.pendingOtp.values().removeIf(u.id::equals);
            return ok("verified");
        });
        b.route("POST", "/api/account/enabletwofactorauth", r -> {
            r.me().twoFactor = true;
            return ok("2FA enabled");
        });
        b.route("GET", "/api/account/disabletwofactorauth", r -> {
            r.me().twoFactor = false;
            return ok("2FA disabled");
        });

        // post-login bootstrap
        b.route("GET", "/api/account/GetOnBoardingData", r -> {
            Store.User u = r.me();
            JsonObject o = userState(r.store, u);
            o.addProperty("email", u.email);
            o.addProperty("fullName", u.fullName());
            Store.Team t = r.store.team(u);
            o.addProperty("teamId", t == null ? "" : t.id);
            o.addProperty("companyName", t == null ? "" : t.name);
            return o;
        });
        b.route("GET", "/api/account/GetUserState", r -> userState(r.store, r.me()));
        // the Welcome screen's "Get started": the user has passed that step
        b.route("POST", "/api/account/UpdateUserState", r -> {
            Store.User u = r.me();
            u.welcomePending = false;
            return userState(r.store, u);
        });
        b.route("GET", "/api/account/UserInfo", r -> WorkspaceRoutes.withIntegrations(r, userInfo(r.store, r.me())));
        b.route("GET", "/api/ntask/GetUserSettings", r -> userSettings(r.store, r.me()));
        b.route("GET", "/api/Company/GetTeams", r -> {
            Store.User u = r.me();
            JsonObject o = new JsonObject();
            JsonArray teams = new JsonArray();
            for (Store.Team t : r.store.teamsOf(u)) teams.add(teamJson(r.store, t, u));
            o.add("teams", teams);
            o.add("workspaces", workspacesJson(r.store, u));
            Store.Team t = r.store.team(u);
            o.add("selectedTeam", t == null ? JsonNull.INSTANCE : teamJson(r.store, t, u));
            return o;
        });
        b.route("GET", "/api/Permission/GetPermissions", r -> StandInBackend.grantAll("com.norrodor.android.model.Permissions.Permissions"));
        b.route("GET", "/api/project/GetProjectsPermissions", r -> {
            Store.User u = r.me();
            JsonArray out = new JsonArray();
            for (JsonObject p : r.store.all("projects")) {
                if (!inWorkspace(p, u)) continue;
                JsonObject o = p.deepCopy();
                o.add("projectPermission", StandInBackend.grantAll("com.norrodor.android.model.ProjectPermission.ProjectPermission"));
                if (!o.has("projectTemplate") || o.get("projectTemplate").isJsonNull())
                    o.add("projectTemplate", r.store.defaultTemplate());
                o.addProperty("isOwner", u.id.equals(str(p, "projectOwner")) || u.id.equals(str(p, "createdBy")));
                out.add(o);
            }
            return out;
        });
        b.route("GET", "/api/usertask/GetStartedTaskTime", r -> {
            JsonObject t = r.store.get("timers", r.me().id);   // kind "timers": the running timer per user id
            if (t == null) return null;
            JsonObject o = t.deepCopy();
            o.addProperty("currentDate", Store.now());
            return o;
        });
        b.route("POST", "/api/account/savefirebasedeviceid", r -> {
            String id = r.need("FirebaseDeviceId");
            if (!r.me().deviceIds.contains(id)) r.me().deviceIds.add(id);
            return ok("Device saved");
        });
        b.route("GET", "/companydetail", r -> {
            JsonObject wl = r.store.get("whitelabels", r.param("teamId"));   // kind "whitelabels" by team id
            JsonObject o = new JsonObject();
            o.addProperty("success", wl != null);
            o.addProperty("message", wl != null ? "Success" : "No white label for this team");
            o.add("data", wl == null ? JsonNull.INSTANCE : wl);
            return o;
        });
        b.route("GET", "/api/Template/GetDefaultTemplate", r -> {
            JsonObject o = new JsonObject();
            o.add("entity", r.store.defaultTemplate());
            return o;
        });
        StandInBackend.Handler logout = r -> {
            Store.User u = r.me();
            u.deviceIds.remove(r.param("FirebaseDeviceId", ""));
            if (Boolean.parseBoolean(r.param("logOutAll", "false"))) r.store.revokeTokens(u);
            else r.store.tokens.remove(r.token);
            return ok("Logged out");
        };
        b.route("POST", "/api/Account/LogoutMobile", logout);
        b.route("POST", "/api/account/logout", logout);
    }

    // ---- handlers ----

    /** OAuth password / refresh_token grant (form-encoded). */
    static Object token(Request r) {
        Store s = r.store;
        Store.User u;
        if ("refresh_token".equals(r.form("grant_type"))) {
            u = s.users.get(s.refreshTokens.remove(String.valueOf(r.form("refresh_token"))));
            if (u == null) return StandInBackend.error(400, "The refresh token is invalid or expired.");
        } else if ("password".equals(r.form("grant_type"))) {
            u = s.userByName(r.form("username"));
            if (u == null || u.password == null || !u.password.equals(r.form("password")))
                return StandInBackend.error(400, "The user name or password is incorrect.");
        } else return StandInBackend.error(400, "unsupported_grant_type");
        return tokenJson(s, u);
    }

    static JsonObject tokenJson(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        String token = s.issueToken(u);
        if (u.twoFactor) s.pendingOtp.put(token, u.id);
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 1209599);
        o.addProperty("refresh_token", s.issueRefreshToken(u));
        o.addProperty("userName", u.userName);
        o.addProperty("email", u.email);
        o.addProperty("requireOTP", String.valueOf(u.twoFactor));
        o.addProperty("state", s.state(u));
        return o;
    }

    static Object startSignup(Request r) {
        String email = r.need("email");
        if (!isEmail(email)) return StandInBackend.error(422, "Please enter a valid email address.");
        if (r.store.userByName(email) != null) return StandInBackend.error(422, "This email address is already registered.");
        signup(r, email);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("email", email);
        o.addProperty("message", "We have sent an email to " + email + " to verify your account.");
        return o;
    }

    /** A pending sign-up (kind "signups", by lower-case email) with a fresh code. */
    static JsonObject signup(Request r, String email) {
        JsonObject s = r.store.get("signups", email.toLowerCase());
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", email.toLowerCase());
            s.addProperty("email", email);
            s.addProperty("plan", r.param("plan", "free"));
            r.store.put("signups", "id", s);
        }
        s.addProperty("code", newCode(r.store, email));
        return s;
    }

    static Store.User completeSignup(Request r, String email, String code, String password, String first, String last, String userName) {
        Store s = r.store;
        if (s.userByName(email) != null) throw Request.fail(400, "This email address is already registered.");
        JsonObject pending = s.get("signups", email.toLowerCase());
        boolean verified = pending != null && pending.has("linkVerified") && code == null;
        if (pending == null || !(verified || codeMatches(s, email, code)))
            throw Request.fail(400, "The verification link is invalid or has expired.");
        if (password.length() < 8) throw Request.fail(400, "The password must be at least 8 characters long.");
        JsonObject sign = s.remove("signups", email.toLowerCase());
        s.codes.remove(email.toLowerCase());
        if (first == null || first.isEmpty()) first = str(sign, "firstName");
        if (last == null || last.isEmpty()) last = str(sign, "lastName");
        Store.User u = s.createUser(email, userName, password, first, last);
        u.welcomePending = true;
        // a sign-up begun with a social account: that account signs in as the new user too
        if (str(sign, "loginProvider") != null) SignInRoutes.link(s, str(sign, "loginProvider"), str(sign, "providerKey"), u);
        return u;
    }

    static String newCode(Store s, String email) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        s.codes.put(email.toLowerCase(), code);
        System.out.println("[stand-in mail] code for " + email + ": " + code);
        return code;
    }

    static boolean codeMatches(Store s, String email, String code) {
        return email != null && code != null && code.trim().equals(s.codes.get(email.toLowerCase()));
    }

    // ---- shapes shared with other route files ----

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return o;
    }

    /** The common answer {success, message, entity}. */
    static JsonObject ok(String message, JsonElement entity) {
        JsonObject o = ok(message);
        o.add("entity", entity);
        return o;
    }

    /** A well-formed e-mail address: something@domain.tld, no spaces. */
    static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    /** An object of the user's active workspace (field teamId / workspaceId / workSpaceId), or one without any. */
    public static boolean inWorkspace(JsonObject o, Store.User u) {
        for (String k : new String[]{"workSpaceId", "workspaceId", "teamId"}) {
            String v = str(o, k);
            if (v != null && !v.isEmpty()) return v.equals(u.activeWorkspaceId);
        }
        return true;
    }

    /** An object of the user's active team (field companyId / teamId), or one without any. */
    public static boolean inTeam(JsonObject o, Store.User u, Store s) {
        for (String k : new String[]{"companyId", "teamId"}) {
            String v = str(o, k);
            if (v != null && !v.isEmpty()) return v.equals(u.activeTeamId) || v.equals(u.activeWorkspaceId);
        }
        return true;
    }

    static JsonObject userState(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("state", s.state(u));
        return o;
    }

    /** model.teams.Team_T (and core.workspacelist.SelectedTeam_T). */
    public static JsonObject teamJson(Store s, Store.Team t, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("companyId", t.id);
        o.addProperty("companyName", t.name);
        o.addProperty("teamName", t.name);
        o.addProperty("companyUrl", t.url);
        JsonObject img = new JsonObject();
        img.addProperty("pictureUrl", t.logo);
        img.addProperty("pictureThumbnail_70X70", t.logo);
        img.addProperty("pictureThumbnail_40X40", t.logo);
        o.add("companyImage", img);
        o.addProperty("compayImage", t.logo);
        o.addProperty("teamOwner", t.ownerId);
        o.addProperty("createdBy", t.ownerId);
        o.addProperty("createdDate", t.createdDate);
        String active = viewer == null || viewer.activeWorkspaceId == null ? "" : viewer.activeWorkspaceId;
        Store.Workspace w = s.workspaces.get(active);
        o.addProperty("activeWorkSpace", w != null && w.teamId.equals(t.id) ? active : "");
        o.addProperty("allowedMembers", "Free".equals(t.plan) ? 10 : 1000);
        o.addProperty("usedSpace", 0);
        o.addProperty("isExpired", t.expired);
        boolean free = "Free".equals(t.plan);
        JsonObject plan = new JsonObject();
        plan.addProperty("planId", t.plan);
        plan.addProperty("planTitle", t.plan);
        plan.addProperty("teamId", t.id);
        plan.addProperty("isOwner", viewer != null && viewer.id.equals(t.ownerId));
        for (String k : new String[]{"taskAccess", "meetingAccess", "issueAccess", "workSpaceAccess", "timeSheetAccess"})
            plan.addProperty(k, true);
        for (String k : new String[]{"projectAccess", "riskAccess", "kanbanAccess", "ganttAccess", "customFilterAccess",
                "saveCustomFilter", "advanceFilterAccess", "bulkActionAccess", "roleAndPermissionAccess",
                "customRoleAndPermissionAccess", "advanceReportingAccess", "customRerportingAccess"})
            plan.addProperty(k, !free);
        plan.addProperty("projectLimit", free ? "0" : "unlimited");
        plan.addProperty("storageLimit", free ? 1 : 100);
        o.add("paymentPlan", plan);
        JsonObject sub = new JsonObject();
        sub.addProperty("paymentPlanId", t.plan);
        sub.addProperty("paymentPlanTitle", t.plan);
        sub.addProperty("packageType", t.plan);
        sub.addProperty("startDate", t.createdDate);
        sub.addProperty("currentPeriondEndDate", t.expiryDate);
        sub.addProperty("isCancled", false);
        sub.addProperty("isTrialUsed", false);
        sub.addProperty("numberOfUsers", s.membersOf(t.id, null).size());
        o.add("subscriptionDetails", sub);
        return o;
    }

    /** model.Workspaces: the old shape, teamId = workspace id. */
    public static JsonObject workspaceJson(Store s, Store.Workspace w) {
        JsonObject o = new JsonObject();
        o.addProperty("teamId", w.id);
        o.addProperty("workspaceId", w.id);
        o.addProperty("teamName", w.name);
        o.addProperty("teamUrl", w.url);
        o.addProperty("pictureUrl", w.logo);
        o.addProperty("imageBasePath", "");
        o.addProperty("teamOwner", w.ownerId);
        o.addProperty("companyId", w.teamId);
        o.addProperty("isActive", w.active);
        JsonArray ids = new JsonArray();
        for (Store.Member m : s.membersOf(w.teamId, w.id)) ids.add(m.userId);
        o.add("members", ids);
        for (String kind : new String[]{"projects", "tasks", "issues", "risks"}) {
            int n = 0;
            for (JsonObject x : s.all(kind)) {
                String v = null;
                for (String k : new String[]{"workSpaceId", "workspaceId", "teamId"}) if (v == null) v = str(x, k);
                if (w.id.equals(v)) n++;
            }
            o.addProperty(kind, String.valueOf(n));
        }
        return o;
    }

    /** The user's workspaces in the active team. */
    public static JsonArray workspacesJson(Store s, Store.User u) {
        JsonArray a = new JsonArray();
        if (u.activeTeamId != null) for (Store.Workspace w : s.workspacesOf(u, u.activeTeamId)) a.add(workspaceJson(s, w));
        return a;
    }

    /** model.TeamMember: one member of a team or workspace. */
    public static JsonObject memberJson(Store s, Store.Member m) {
        Store.User u = m.userId == null ? null : s.users.get(m.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("memberId", m.id);
        o.addProperty("userId", m.userId != null ? m.userId : m.id);   // an invitee without an account: the invitation's id
        o.addProperty("email", u != null ? u.email : m.email);
        o.addProperty("userName", u != null ? u.userName : m.email);
        o.addProperty("fullName", u != null ? u.fullName() : m.email);
        o.addProperty("firstName", u != null ? u.firstName : "");
        o.addProperty("lastName", u != null ? u.lastName : "");
        o.addProperty("imageUrl", u != null ? u.pictureUrl : "");
        o.addProperty("pictureUrl", u != null ? u.pictureUrl : "");
        o.addProperty("baseUrl", "");   // pictureUrl is a whole address: the app prefixes baseUrl unless pictureUrl holds it
        o.addProperty("jobTitle", u != null ? u.jobTitle : "");
        o.addProperty("role", m.role);
        o.addProperty("roleName", m.role);
        o.addProperty("isMember", !m.pending);
        o.addProperty("roleId", m.roleId);
        o.addProperty("isOwner", "Owner".equals(m.role));
        o.addProperty("isAdmin", "Admin".equals(m.role) || "Owner".equals(m.role));
        if (m.pending) o.add("isActive", JsonNull.INSTANCE);   // an invitee who hasn't joined yet
        else o.addProperty("isActive", m.active);
        o.addProperty("isDeleted", false);
        o.addProperty("isOnline", false);
        o.addProperty("status", m.pending ? "Pending" : "Accepted");
        o.addProperty("teamId", m.workspaceId != null ? m.workspaceId : m.teamId);
        o.addProperty("companyId", m.teamId);
        o.addProperty("createdDate", u != null ? u.createdDate : Store.now());
        return o;
    }

    /** model.UserInfo.mUserInfo (UserInfo). */
    public static JsonObject userInfo(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("email", u.email);
        o.addProperty("userName", u.userName);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("fullName", u.fullName());
        o.addProperty("pictureUrl", u.pictureUrl);
        List<Store.Team> teams = s.teamsOf(u);
        JsonArray ta = new JsonArray();
        for (Store.Team t : teams) ta.add(teamJson(s, t, u));
        o.add("teams", ta);
        JsonArray ws = workspacesJson(s, u);
        o.add("workspace", ws);
        o.addProperty("teamCount", teams.size());
        o.addProperty("workspaceCount", s.workspacesOf(u, null).size());
        o.addProperty("runMigration", u.runMigration);
        Store.Workspace w = s.workspace(u);
        o.addProperty("loggedInTeam", w == null ? "" : w.id);
        o.addProperty("activeTeam", u.activeTeamId == null ? "" : u.activeTeamId);
        JsonArray tm = new JsonArray(), wm = new JsonArray();
        if (u.activeTeamId != null) for (Store.Member m : s.membersOf(u.activeTeamId, null)) tm.add(memberJson(s, m));
        if (w != null) for (Store.Member m : s.membersOf(w.teamId, w.id)) wm.add(memberJson(s, m));
        // the team's members and invitees (ManageTeamFragment lists them, workspaces add from them)
        JsonArray team = tm.deepCopy();
        if (u.activeTeamId != null) for (Store.Member m : s.members)
            if (m.pending && m.workspaceId == null && u.activeTeamId.equals(m.teamId)) team.add(memberJson(s, m));
        o.add("teamMember", team);
        JsonObject member = new JsonObject();
        member.add("allMembers", tm);
        member.add("selectedWorkspaceMember", wm);
        o.add("member", member);
        int invites = 0;
        for (Store.Member m : s.members) if (m.pending && u.email.equalsIgnoreCase(m.email)) invites++;
        o.addProperty("teamInvitationCount", invites);
        int unread = 0;
        for (JsonObject n : s.all("notifications"))
            if (u.id.equals(str(n, "userId")) && !(n.has("isRead") && n.get("isRead").getAsBoolean())) unread++;
        o.addProperty("notificationCount", unread);
        o.addProperty("isZoomLinked", false);
        o.addProperty("zoomRedirectURL", "");
        o.addProperty("isTeamLinked", false);
        o.addProperty("teamRedirectURL", "");
        o.addProperty("isEmailConfirmed", u.emailConfirmed);
        o.addProperty("emailVerficationLock", !u.emailConfirmed);
        return o;
    }

    /** model.PersonalInfo (GetUserSettings). */
    public static JsonObject userSettings(Store s, Store.User u) {
        JsonObject p = new JsonObject();
        p.addProperty("id", u.id);
        p.addProperty("profileId", u.id);
        p.addProperty("userId", u.id);
        p.addProperty("firstName", u.firstName);
        p.addProperty("lastName", u.lastName);
        p.addProperty("fullName", u.fullName());
        p.addProperty("designation", u.jobTitle);
        p.addProperty("jobTitle", u.jobTitle);
        p.addProperty("phoneNumber", u.phone);
        p.addProperty("pictureUrl", u.pictureUrl);
        p.addProperty("pictureThumbnail_40X40", u.pictureUrl);
        p.addProperty("pictureThumbnail_70X70", u.pictureUrl);
        p.addProperty("timeZone", u.timeZone);
        p.addProperty("language", u.language);
        p.addProperty("startDayOfWeek", u.startDayOfWeek.matches("\\d+") ? (Number) Integer.valueOf(u.startDayOfWeek) : 1);
        p.addProperty("country", u.country);
        p.addProperty("industry", u.industry);
        p.addProperty("isDayLightSavingEnable", u.daylightSaving);
        p.addProperty("isSubscriptionEnabled", u.subscribed);
        p.addProperty("teamId", u.activeWorkspaceId);
        p.addProperty("createdDate", u.createdDate);
        JsonObject o = new JsonObject();
        o.add("profile", p);
        o.addProperty("userName", u.userName);
        o.addProperty("email", u.email);
        o.addProperty("twoFactorAuth", u.twoFactor);
        o.addProperty("imageBaseUrl", "");
        JsonObject tz = new JsonObject();
        tz.addProperty("Id", u.timeZone);
        String tzName = WorkspaceRoutes.timeZoneName(u.timeZone);
        tz.addProperty("DisplayName", tzName != null ? tzName : u.timeZone);
        o.add("selectedTimeZoneText", tz);
        o.add("industriesList", WorkspaceRoutes.pairs(WorkspaceRoutes.INDUSTRIES, "value", "label"));
        o.add("jobTitlesList", new JsonArray());
        o.add("countriesList", WorkspaceRoutes.pairs(WorkspaceRoutes.COUNTRIES, "value", "label"));
        return o;
    }
}
