package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Saved list filters (WorkSpace/SaveItemOrder, GetItemOrder, DeleteFilterFromWorkspace), shared by the
 * task, issue, meeting and risk lists: kind "itemfilters", one object per user (id = user id) with a
 * list per filter kind ("taskFilter", "issueFilter", "meetingFilter", "riskFilter"). Every answer holds
 * all four in the wrapper shapes the app's models read: userIssueFilter: [{userId, issueFilter: [...]}].
 */
class SavedFilterRoutes {
    static final String[] KINDS = {"taskFilter", "issueFilter", "meetingFilter", "riskFilter"};

    static void register(StandInBackend b) {
        // the body holds one filter under its kind's name; a filter without filterId is new
        b.route("POST", "/api/WorkSpace/SaveItemOrder", r -> {
            JsonObject mine = filtersOf(r.store, r.me());
            boolean saved = false;
            for (String kind : KINDS) {
                JsonElement e = r.field(kind);
                if (e == null || !e.isJsonObject()) continue;
                JsonObject f = e.getAsJsonObject().deepCopy();
                String name = AccountRoutes.str(f, "filterName");
                if (name == null || name.trim().isEmpty()) throw Request.fail(400, "The filter name is required.");
                String id = AccountRoutes.str(f, "filterId");
                JsonArray list = mine.getAsJsonArray(kind);
                if (id == null || id.isEmpty()) {
                    id = r.store.newId();
                    f.addProperty("filterId", id);
                    f.addProperty("defaultFilter", AccountRoutes.bool(f, "defaultFilter")); // the saved-filter screens read it unchecked
                    list.add(f);
                } else {
                    JsonObject old = find(list, id);
                    if (old == null) throw Request.fail(404, "Filter not found.");
                    for (Map.Entry<String, JsonElement> x : f.entrySet()) old.add(x.getKey(), x.getValue());
                }
                if (AccountRoutes.bool(f, "defaultFilter"))
                    for (JsonElement o : list)
                        if (!id.equals(AccountRoutes.str(o.getAsJsonObject(), "filterId"))) o.getAsJsonObject().addProperty("defaultFilter", false);
                saved = true;
            }
            if (!saved) throw Request.fail(400, "No filter to save.");
            return answer(r.me(), mine);
        });
        b.route("GET", "/api/WorkSpace/GetItemOrder", r -> answer(r.me(), filtersOf(r.store, r.me())));
        // "filters" names the list the filter is in: Issue, Meeting or Risk
        b.route("POST", "/api/workspace/DeleteFilterFromWorkspace", r -> {
            String id = r.need("userFilterId");
            String scope = r.need("filters").toLowerCase() + "Filter";
            JsonObject mine = filtersOf(r.store, r.me());
            boolean found = false;
            for (String kind : KINDS) {
                if (!kind.equals(scope)) continue;
                JsonArray list = mine.getAsJsonArray(kind);
                JsonObject f = find(list, id);
                if (f != null) found = list.remove(f);
            }
            if (!found) throw Request.fail(404, "Filter not found.");
            return answer(r.me(), mine);
        });
    }

    static JsonObject filtersOf(Store s, Store.User u) {
        JsonObject o = s.get("itemfilters", u.id);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", u.id);
            s.put("itemfilters", "id", o);
        }
        for (String kind : KINDS) if (!o.has(kind)) o.add(kind, new JsonArray());
        return o;
    }

    static JsonObject answer(Store.User u, JsonObject mine) {
        JsonObject res = new JsonObject();
        for (String kind : KINDS) {
            JsonObject w = new JsonObject();
            w.addProperty("userId", u.id);
            w.add(kind, mine.getAsJsonArray(kind).deepCopy());
            JsonArray a = new JsonArray();
            a.add(w);
            res.add("user" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), a);
        }
        return res;
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list)
            if (id.equals(AccountRoutes.str(e.getAsJsonObject(), "filterId"))) return e.getAsJsonObject();
        return null;
    }
}
