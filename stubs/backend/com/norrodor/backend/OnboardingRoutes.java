package com.norrodor.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Company, team and first-workspace onboarding (states 5, 4, 3 of Store.state). A workspace URL
 * arrives as the app's base address followed by the slug; the slug is what is stored and compared.
 */
public class OnboardingRoutes {

    static void register(StandInBackend b) {
        // state 5 -> 4: the company questions
        b.route("POST", "/api/account/CreateUserCompany", r -> {
            Store.User u = r.me();
            String name = r.need("companyName").trim();
            JsonObject c = new JsonObject();
            c.addProperty("userId", u.id);
            c.addProperty("companyName", name);
            for (String k : new String[]{"industry", "industryDetails", "jobTitle", "jobTitleDetails", "numberOfMembers"})
                c.addProperty(k, r.param(k, ""));
            r.store.put("companydetails", "userId", c);
            u.jobTitle = r.param("jobTitleDetails", "").isEmpty() ? r.param("jobTitle", u.jobTitle) : r.param("jobTitleDetails");
            u.companyDetails = true;
            return c;
        });
        // state 4 -> 3: the team
        b.route("POST", "/api/account/CreateUserTeam", r -> {
            Store.User u = r.me();
            String name = r.need("CompanyName").trim();
            String url = slug(r.param("CompanyUrl", name));
            if (WorkspaceRoutes.teamUrlTaken(r.store, url, null)) throw Request.fail(400, "This team URL is already taken.");
            Store.Team t = r.store.createTeam(u, name, url);
            u.activeTeamId = t.id;
            return AccountRoutes.teamJson(r.store, t, u);
        });
        b.route("GET", "/api/Team/IsWorkspaceUrlValid", r -> {
            // the app reads only a 200 true as "free" and any other status as "taken"
            if (WorkspaceRoutes.workspaceUrlTaken(r.store, slug(r.need("workspaceUrl"))))
                return StandInBackend.error(409, "This workspace URL is already taken.");
            return new JsonPrimitive(true);
        });
        // state 3 -> 0: the first workspace, in the user's active team
        b.route("POST", "/api/Account/AddCompanyInformation", r -> {
            Store.User u = r.me();
            Store.Team t = r.store.team(u);
            if (t == null) throw Request.fail(400, "Create a team first.");
            String name = r.need("companyName").trim();
            String url = slug(r.param("companyUrl", name));
            if (url.isEmpty() || WorkspaceRoutes.workspaceUrlTaken(r.store, url)) throw Request.fail(400, "This workspace URL is already taken.");
            Store.Workspace w = r.store.createWorkspace(u, t.id, name, url);
            u.activeWorkspaceId = w.id;
            JsonObject o = AccountRoutes.workspaceJson(r.store, w);
            o.addProperty("companyId", w.id);   // the app reads the new workspace's id as companyId
            o.addProperty("companyName", w.name);
            o.addProperty("companyUrl", w.url);
            o.addProperty("wrokspaceUse", r.param("wrokspaceUse", ""));
            return o;
        });
    }

    /** The last path segment of a URL (or the text itself), as Store.slug. */
    static String slug(String url) {
        String s = url.trim();
        if (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return Store.slug(s.substring(s.lastIndexOf('/') + 1));
    }
}
