package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Meetings (part P7). Kind "meetings" by meetingId, in the RecentMeetingData / MeetingData shape; each
 * meeting carries workSpaceId (the creator's active workspace), createdBy, attendeeList, status
 * ("Upcoming", "OverDue", "InReview", "Published", "Cancelled"), position and uniqueId, isArchive.
 * The saved group-by / sort of a user are read from kinds "groupbycolumns" / "sortcolumns" by user id
 * (model GroupByColumn / SortColumn shapes: meetingGroupBy, meeting, meetingOrder).
 */
public class MeetingRoutes {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);

    static void register(StandInBackend b) {
        b.route("POST", "/api/meeting/CreateMeeting", MeetingRoutes::create);
        b.route("POST", "/api/Meeting/GetMeetingBoardDetails", MeetingRoutes::board);
    }

    static Object create(Request r) {
        Store.User u = r.me();
        Store s = r.store;
        String name = r.param("meetingDisplayName", "").trim();
        if (name.isEmpty()) throw Request.fail(400, "Meeting title is required.");
        if (s.workspace(u) == null) throw Request.fail(400, "No active workspace.");
        JsonObject m = new JsonObject();
        String id = s.newId();
        m.addProperty("id", id);
        m.addProperty("meetingId", id);
        m.addProperty("meetingDisplayName", name);
        m.addProperty("uniqueId", String.valueOf(s.kind("meetings").size() + 1));
        m.addProperty("position", s.kind("meetings").size());
        String start = r.param("startDate");
        m.addProperty("startDate", start);
        m.addProperty("startDateString", start);
        m.addProperty("endDateString", r.param("endDateString"));
        m.addProperty("startTime", r.param("startTime"));
        m.addProperty("endTime", r.param("endTime"));
        m.addProperty("location", r.param("location", ""));
        m.addProperty("meetingFrequency", r.param("meetingFrequency", "NoRecurrence"));
        m.addProperty("durationHours", toInt(r.param("durationHours"), 0));
        m.addProperty("durationMins", toInt(r.param("durationMins"), 30));
        String task = r.param("taskid", "");
        m.addProperty("taskId", task);
        JsonObject t = task.isEmpty() ? null : ProjectRoutes.task(s, task);
        if (!task.isEmpty() && t == null) throw Request.fail(400, "Task not found.");
        m.addProperty("projectId", t == null ? null : AccountRoutes.str(t, "projectId"));
        m.add("attendeeList", list(r.field("attendeeList")));
        m.add("meetingAgendasList", list(r.field("meetingAgendasList")));
        m.addProperty("status", isPast(start) ? "OverDue" : "Upcoming");
        m.addProperty("workSpaceId", u.activeWorkspaceId);
        m.addProperty("teamId", u.activeWorkspaceId);
        m.addProperty("createdBy", u.id);
        m.addProperty("organizerId", u.id);
        m.addProperty("createdDate", Store.now());
        m.addProperty("isArchive", false);
        m.addProperty("isCancelled", false);
        m.addProperty("isSubmitted", false);
        m.addProperty("isFinalized", false);
        m.addProperty("isDelete", false);
        s.put("meetings", "meetingId", m);
        return view(s, m, u);
    }

    static Object board(Request r) {
        Store.User u = r.me();
        Store s = r.store;
        boolean archived = Boolean.parseBoolean(r.param("IsArchive", "false"));
        Set<String> statuses = lower(r.field("Status"));
        Set<String> participants = lower(r.field("Participant"));
        Set<String> creators = lower(r.field("Creator"));
        Set<String> tasks = lower(r.field("Task"));
        JsonArray query = new JsonArray();
        for (JsonObject m : s.all("meetings")) {
            if (!AccountRoutes.inWorkspace(m, u)) continue;
            if (bool(m, "isArchive") != archived || bool(m, "isDelete")) continue;
            if (!statuses.isEmpty() && !statuses.contains(AccountRoutes.str(m, "status").toLowerCase())) continue;
            if (!creators.isEmpty() && !creators.contains(String.valueOf(AccountRoutes.str(m, "createdBy")).toLowerCase())) continue;
            if (!tasks.isEmpty() && !tasks.contains(String.valueOf(AccountRoutes.str(m, "taskId")).toLowerCase())) continue;
            if (!participants.isEmpty()) {
                boolean any = false;
                for (String a : lower(m.get("attendeeList"))) any |= participants.contains(a);
                if (!any) continue;
            }
            query.add(view(s, m, u));
        }
        JsonObject o = new JsonObject();
        o.add("query", query);
        o.add("groupByColumn", groupBy(s, u));
        o.add("sortColumn", sortColumn(s, u));
        JsonArray avail = new JsonArray();
        for (JsonObject t : s.all("tasks")) {
            if (!AccountRoutes.inWorkspace(t, u)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("taskId", ProjectRoutes.taskId(t));
            a.addProperty("taskTitle", AccountRoutes.str(t, "taskTitle"));
            avail.add(a);
        }
        o.add("availableTasks", avail);
        return o;
    }

    /** The user's saved group-by (kind "groupbycolumns" by user id), never null. */
    static JsonObject groupBy(Store s, Store.User u) {
        JsonObject g = s.get("groupbycolumns", u.id);
        if (g != null) return g;
        g = new JsonObject();
        g.addProperty("userId", u.id);
        return g;
    }

    /** The user's saved sort (kind "sortcolumns" by user id), never null. */
    static JsonObject sortColumn(Store s, Store.User u) {
        JsonObject c = s.get("sortcolumns", u.id);
        if (c != null) return c;
        c = new JsonObject();
        c.addProperty("userId", u.id);
        return c;
    }

    /** RecentMeetingData: the meeting with its attendees (model MeetingAttendee) and the viewer's flags. */
    static JsonObject view(Store s, JsonObject m, Store.User u) {
        JsonObject o = m.deepCopy();
        JsonArray attendees = new JsonArray();
        for (String id : list(m.get("attendeeList")).asList().stream().map(JsonElement::getAsString).toArray(String[]::new)) {
            Store.User a = s.users.get(id);
            if (a == null) continue;
            JsonObject x = new JsonObject();
            x.addProperty("userId", a.id);
            x.addProperty("fullName", a.fullName());
            x.addProperty("userName", a.userName);
            x.addProperty("imageUrl", a.pictureUrl);
            attendees.add(x);
        }
        o.add("meetingAttendeeVM", attendees);
        o.addProperty("isOwner", u.id.equals(AccountRoutes.str(m, "createdBy")));
        return o;
    }

    static boolean isPast(String start) {
        try {
            return LocalDateTime.parse(start.toUpperCase(Locale.US), DATE_TIME).isBefore(LocalDateTime.now());
        } catch (Exception e) {
            return false;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) a.add(x.getAsString());
        return a;
    }

    static Set<String> lower(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString().toLowerCase());
        } else if (!e.getAsString().isEmpty()) out.add(e.getAsString().toLowerCase());
        return out;
    }
}
