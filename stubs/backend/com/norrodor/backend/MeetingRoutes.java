package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Meetings. Kind "meetings" by meetingId, in the RecentMeetingData / MeetingData shape; each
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
        b.route("GET", "/api/Meeting/GetMeetingBoardDetailsByID", MeetingRoutes::byId);
        b.route("POST", "/api/Meeting/UpdateMeeting", MeetingRoutes::update);
        b.route("PATCH", "/api/meeting/{id}", MeetingRoutes::patch);
        b.route("GET", "/api/Meeting/SubmitMeetingForReview/{id}", r -> review(r, false));
        b.route("GET", "/api/Meeting/PublishMeeting/{id}", r -> review(r, true));
        b.route("GET", "/api/Meeting/CancelMeeting/{id}/none", r -> flag(r, "isCancelled", true));
        b.route("GET", "/api/Meeting/ArchiveMeeting/{id}/none", r -> flag(r, "isArchive", true));
        b.route("GET", "/api/Meeting/UnArchiveMeeting/{id}/none", r -> flag(r, "isArchive", false));
        b.route("DELETE", "/api/Meeting/DeleteMeeting", r -> {
            JsonObject m = mine(r, r.param("meetingId"));
            r.store.remove("meetings", AccountRoutes.str(m, "meetingId"));
            return AccountRoutes.ok("Meeting deleted");
        });
        // one agenda item, discussion point, follow-up action or decision (the body is the item: id, meetingId) edited or removed
        b.route("PUT", "/api/Meeting/UpdateMeetingAgenda", r -> updateItem(r, "meetingAgendas"));
        b.route("POST", "/api/Meeting/DeleteMeetingAgenda", r -> deleteItem(r, "meetingAgendas"));
        b.route("PUT", "/api/Meeting/UpdateDiscussionPoint", r -> updateItem(r, "discussionPoints"));
        b.route("POST", "/api/Meeting/DeleteDiscussionPoint", r -> deleteItem(r, "discussionPoints"));
        b.route("PUT", "/api/Meeting/UpdateFollowUpAction", r -> updateItem(r, "followUpActions"));
        b.route("POST", "/api/Meeting/DeleteMeetingFollowUpAction", r -> deleteItem(r, "followUpActions"));
        b.route("PUT", "/api/Meeting/UpdateMeetingDecision", r -> updateItem(r, "decisions"));
        b.route("POST", "/api/Meeting/DeleteMeetingDecision", r -> deleteItem(r, "decisions"));
        b.route("POST", "/api/Meeting/PublishMomEmail", MeetingRoutes::email);
        b.route("POST", "/api/meeting/CreateMeetingScheduleManual", MeetingRoutes::createOccurrence);
        b.route("GET", "/api/meeting/ExportMeetingById", MeetingRoutes::export);
    }

    /**
     * CreateMeetingScheduleManual {MeetingId, date}: the series meeting's occurrence on that date of its
     * repeatDates ("yyyy-MM-dd'T'HH:mm:ss") becomes a meeting of its own (parentMeetingId), and the date
     * leaves the series' repeatDates.
     */
    static Object createOccurrence(Request r) {
        Store.User u = r.me();
        JsonObject series = mine(r, r.need("MeetingId"));
        String date = r.need("date");
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(date.toUpperCase(Locale.US), DATE_TIME);
        } catch (Exception e) {
            throw Request.fail(400, "Invalid date.");
        }
        String iso = at.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        JsonArray dates = series.has("repeatDates") && series.get("repeatDates").isJsonArray() ? series.getAsJsonArray("repeatDates") : new JsonArray();
        JsonElement hit = null;
        for (JsonElement d : dates) if (d.getAsString().startsWith(iso)) hit = d;
        if (hit == null) throw Request.fail(400, "The date is not in the meeting's schedule.");
        dates.remove(hit);
        JsonObject m = new JsonObject();
        String id = r.store.newId();
        for (String k : new String[]{"meetingDisplayName", "location", "durationHours", "durationMins", "taskId", "projectId", "attendeeList", "workSpaceId", "teamId", "colorCode"})
            if (series.has(k)) m.add(k, series.get(k).deepCopy());
        String start = at.format(DATE_TIME);
        m.addProperty("id", id);
        m.addProperty("meetingId", id);
        m.addProperty("parentMeetingId", AccountRoutes.str(series, "meetingId"));
        m.addProperty("uniqueId", String.valueOf(r.store.kind("meetings").size() + 1));
        m.addProperty("position", r.store.kind("meetings").size());
        m.addProperty("startDate", start);
        m.addProperty("startDateString", start);
        m.addProperty("startTime", clock(start.substring(11)));
        m.addProperty("meetingFrequency", "NoRecurrence");
        m.addProperty("status", isPast(start) ? "OverDue" : "Upcoming");
        m.addProperty("createdBy", u.id);
        m.addProperty("organizerId", u.id);
        m.addProperty("createdDate", Store.now());
        r.store.put("meetings", "meetingId", m);
        return view(r.store, m, u);
    }

    /** A time of day as the server answers it, "hh:mm a", whether the app sent seconds or not. */
    static String clock(String t) {
        return t == null ? null : t.replaceFirst("^(\\d{1,2}:\\d{2}):\\d{2}", "$1");
    }

    /** ExportMeetingById?id=: the minutes as a tab-separated sheet (one row per item, under its section). */
    static Object export(Request r) {
        JsonObject m = mine(r, r.need("id"));
        StringBuilder sb = new StringBuilder();
        sb.append("Meeting\t").append(AccountRoutes.str(m, "meetingDisplayName")).append('\n');
        sb.append("Date\t").append(String.valueOf(AccountRoutes.str(m, "startDateString"))).append('\n');
        sb.append("Location\t").append(String.valueOf(AccountRoutes.str(m, "location"))).append('\n');
        sb.append("Status\t").append(String.valueOf(AccountRoutes.str(m, "status"))).append('\n');
        String[][] sections = {{"meetingAgendas", "Agenda"}, {"discussionPoints", "Discussion point"}, {"followUpActions", "Follow-up action"}, {"decisions", "Decision"}};
        for (String[] sec : sections)
            if (m.has(sec[0]) && m.get(sec[0]).isJsonArray())
                for (JsonElement e : m.getAsJsonArray(sec[0]))
                    sb.append(sec[1]).append('\t').append(AccountRoutes.str(e.getAsJsonObject(), "description")).append('\n');
        StandInBackend.Reply reply = new StandInBackend.Reply(200, sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        reply.contentType = "application/vnd.ms-excel";
        return reply;
    }

    /** A meeting of the caller's workspace, or a 404. */
    static JsonObject mine(Request r, String id) {
        JsonObject m = id == null ? null : r.store.get("meetings", id);
        if (m == null || !AccountRoutes.inWorkspace(m, r.me()) || AccountRoutes.bool(m, "isDelete")) throw Request.fail(404, "Meeting not found.");
        return m;
    }

    /** MeetingResponse with the one meeting, as the detail screen reads it. */
    static Object byId(Request r) {
        Store.User u = r.me();
        JsonObject m = mine(r, r.param("meetingId"));
        JsonObject out = new JsonObject();
        JsonArray query = new JsonArray();
        query.add(view(r.store, m, u));
        out.add("query", query);
        out.add("availableTasks", availableTasks(r.store, u));
        return out;
    }

    /** The tasks of the user's workspace a meeting can be linked to (taskId, taskTitle). */
    static JsonArray availableTasks(Store s, Store.User u) {
        JsonArray avail = new JsonArray();
        for (JsonObject t : s.all("tasks")) {
            if (!AccountRoutes.inWorkspace(t, u)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("taskId", ProjectRoutes.taskId(t));
            a.addProperty("taskTitle", AccountRoutes.str(t, "taskTitle"));
            avail.add(a);
        }
        return avail;
    }

    /**
     * UpdateMeeting: the edited fields of the meeting, and the new agenda items, discussion points,
     * follow-up actions and decisions the app sends in the *List fields, appended as items.
     */
    static Object update(Request r) {
        Store.User u = r.me();
        JsonObject in = r.obj();
        JsonObject m = mine(r, AccountRoutes.str(in, "meetingId"));
        if (isClosed(m)) throw Request.fail(400, "A published or cancelled meeting can't be changed.");
        for (String k : new String[]{"meetingDisplayName", "location", "startDate", "startDateString", "endDateString", "startTime", "endTime", "durationHours", "durationMins", "taskId", "projectId", "meetingFrequency"})
            if (in.has(k) && !in.get(k).isJsonNull()) m.add(k, k.endsWith("Time") ? new JsonPrimitive(clock(in.get(k).getAsString())) : in.get(k));
        if (in.has("attendeeList") && in.get("attendeeList").isJsonArray()) m.add("attendeeList", list(in.get("attendeeList")));
        if (AccountRoutes.str(m, "meetingDisplayName") == null || AccountRoutes.str(m, "meetingDisplayName").trim().isEmpty())
            throw Request.fail(400, "Meeting title is required.");
        append(r.store, m, "meetingAgendas", in.get("meetingAgendasList"), u);
        append(r.store, m, "discussionPoints", in.get("discussionPointsList"), u);
        append(r.store, m, "decisions", in.get("decisionsList"), u);
        append(r.store, m, "followUpActions", in.get("followUpActionsList"), u);
        m.addProperty("updatedDate", Store.now());
        return view(r.store, m, u);
    }

    /** PATCH /api/meeting/{id}: only the changed fields (e.g. attendeeList), as UpdateMeeting; the meeting comes back as "entity". */
    static Object patch(Request r) {
        r.obj().addProperty("meetingId", r.path("id"));
        return AccountRoutes.ok("Meeting updated", (JsonObject) update(r));
    }

    /** Adds each new item (a description string, or a FollowUpActionList object) to the meeting's list kind. */
    static void append(Store s, JsonObject m, String kind, JsonElement items, Store.User u) {
        if (!m.has(kind) || !m.get(kind).isJsonArray()) m.add(kind, new JsonArray());
        if (items == null || !items.isJsonArray()) return;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject x = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
            if (!e.isJsonObject()) x.addProperty("description", e.getAsString());
            if (AccountRoutes.str(x, "description") == null || AccountRoutes.str(x, "description").trim().isEmpty()) continue;
            x.addProperty("id", s.newId());
            x.addProperty("meetingId", AccountRoutes.str(m, "meetingId"));
            x.addProperty("createdBy", u.id);
            x.addProperty("createdDate", Store.now());
            x.addProperty("updatedDate", Store.now());
            if (kind.equals("followUpActions") && !x.has("assigneeList")) x.add("assigneeList", new JsonArray());
            try {   // the due date comes as the app's "MM/dd/yyyy HH:mm:ss a" and is answered ISO, as its rows read it
                if (AccountRoutes.str(x, "dueDate") != null) x.addProperty("dueDate", TaskRoutes.date(AccountRoutes.str(x, "dueDate")));
            } catch (RuntimeException ignored) {
            }
            m.getAsJsonArray(kind).add(x);
        }
    }

    /** The item of the meeting's list kind that the body names (id, meetingId); 404 when there is none. */
    static JsonObject listItem(Request r, String kind) {
        JsonObject m = mine(r, r.need("meetingId"));
        if (isClosed(m)) throw Request.fail(400, "A published or cancelled meeting can't be changed.");
        String id = r.need("id");
        if (m.has(kind) && m.get(kind).isJsonArray())
            for (JsonElement e : m.getAsJsonArray(kind)) if (id.equals(AccountRoutes.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw Request.fail(404, "Item not found.");
    }

    /** Update*: the item's description (a follow-up's assignees and due date too); answers the item. */
    static Object updateItem(Request r, String kind) {
        JsonObject x = listItem(r, kind);
        String text = r.param("description", "").trim();
        if (text.isEmpty()) throw Request.fail(400, "The description is required.");
        x.addProperty("description", text);
        if (kind.equals("followUpActions")) {
            if (r.field("assigneeList") != null) x.add("assigneeList", list(r.field("assigneeList")));
            if (r.param("dueDate") != null) x.addProperty("dueDate", TaskRoutes.date(r.param("dueDate")));
        }
        x.addProperty("updatedDate", Store.now());
        return x;
    }

    static Object deleteItem(Request r, String kind) {
        JsonObject x = listItem(r, kind);
        mine(r, r.need("meetingId")).getAsJsonArray(kind).remove(x);
        return AccountRoutes.ok("Item deleted");
    }

    static boolean isClosed(JsonObject m) {
        return AccountRoutes.bool(m, "isFinalized") || AccountRoutes.bool(m, "isCancelled");
    }

    /** Submit for review (status InReview), then publish (status Published, minutes final). */
    static Object review(Request r, boolean publish) {
        Store.User u = r.me();
        JsonObject m = mine(r, r.path("id"));
        if (isClosed(m)) throw Request.fail(400, "The meeting is already published or cancelled.");
        if (publish) {
            m.addProperty("isFinalized", true);
            m.addProperty("finalizedOn", java.time.Instant.now().toString());
            m.addProperty("finalizedBy", u.id);
            m.addProperty("status", "Published");
        } else {
            m.addProperty("isSubmitted", true);
            m.addProperty("submittedBy", u.id);
            m.addProperty("sumittedOn", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
            m.addProperty("status", "InReview");
        }
        return view(r.store, m, u);
    }

    static Object flag(Request r, String field, boolean value) {
        JsonObject m = mine(r, r.path("id"));
        if (field.equals("isCancelled") && AccountRoutes.bool(m, "isFinalized")) throw Request.fail(400, "A published meeting can't be cancelled.");
        m.addProperty(field, value);
        if (field.equals("isCancelled")) m.addProperty("status", "Cancelled");
        return AccountRoutes.ok("OK");
    }

    /** PublishMomEmail: the minutes go to each address (kept in kind "mails" as the outbox). */
    static Object email(Request r) {
        JsonObject m = mine(r, r.param("meetingId"));
        JsonElement to = r.field("emails");
        JsonArray emails = new JsonArray();
        if (to != null && to.isJsonArray()) for (JsonElement e : to.getAsJsonArray()) emails.add(e.getAsString().trim());
        else if (to != null && !to.isJsonNull()) for (String e : to.getAsString().split("[,;]")) if (!e.trim().isEmpty()) emails.add(e.trim());
        if (emails.size() == 0) throw Request.fail(400, "No e-mail address.");
        for (JsonElement e : emails) if (!AccountRoutes.isEmail(e.getAsString())) throw Request.fail(400, "Invalid e-mail address: " + e.getAsString());
        JsonObject mail = new JsonObject();
        mail.add("to", emails);
        mail.addProperty("meetingId", AccountRoutes.str(m, "meetingId"));
        mail.addProperty("subject", "Minutes of meeting: " + AccountRoutes.str(m, "meetingDisplayName"));
        mail.addProperty("sentBy", r.me().id);
        r.store.put("mails", "id", mail);
        return AccountRoutes.ok("Email sent");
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
        m.addProperty("startTime", clock(r.param("startTime")));
        m.addProperty("endTime", clock(r.param("endTime")));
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
        append(s, m, "meetingAgendas", r.field("meetingAgendasList"), u);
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
            if (AccountRoutes.bool(m, "isArchive") != archived || AccountRoutes.bool(m, "isDelete")) continue;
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
        TaskRoutes.columns(o, s, u);
        o.add("availableTasks", availableTasks(s, u));
        return o;
    }

    /** RecentMeetingData: the meeting with its attendees (model MeetingAttendee) and the viewer's flags. */
    static JsonObject view(Store s, JsonObject m, Store.User u) {
        JsonObject o = m.deepCopy();
        try { // the server's DateTime, as MeetingData.startDate is read (yyyy-MM-dd'T'HH:mm:ss); startDateString keeps the sent form
            o.addProperty("startDate", LocalDateTime.parse(AccountRoutes.str(m, "startDate").toUpperCase(Locale.US), DATE_TIME).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        } catch (Exception e) {
        }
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
        for (String k : new String[]{"meetingAgendas", "discussionPoints", "followUpActions", "decisions"})
            if (!o.has(k)) o.add(k, new JsonArray());
        for (String k : new String[]{"isArchive", "isCancelled", "isSubmitted", "isFinalized", "isDelete"})
            if (!o.has(k)) o.addProperty(k, false);
        return o;
    }

    static boolean isPast(String start) {
        try {
            return LocalDateTime.parse(start.toUpperCase(Locale.US), DATE_TIME).isBefore(LocalDateTime.now());
        } catch (Exception e) {
            return false;
        }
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
