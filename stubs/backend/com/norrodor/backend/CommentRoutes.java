package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Comments of a group (task, issue, risk): model.TaskComment {userId, fullName, comment:
 * model.Comment}. Stored in kind "comments" keyed by "commentId"; reply-later marks are per user
 * ("replyLaterBy", answered as comment.replyLater for the asking user). The app sends CommentText
 * Base64-encoded. A comment's attachment (SaveAttachment1, of a file uploaded through DocumentRoutes) is kept
 * in kind "commentAttachments" keyed by "id"; the comment names it by fileCommentId.
 */
public class CommentRoutes {

    static void register(StandInBackend b) {
        b.route("GET", "/api/communication/GetComments", r -> {
            String id = r.need("id");
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.all("comments"))
                if (id.equals(AccountRoutes.str(c.getAsJsonObject("comment"), "groupId"))) list.add(view(r, c));
            JsonObject o = new JsonObject();
            o.add("taskComments", list);
            return o;
        });
        b.route("POST", "/api/communication/SaveUserComment", r -> save(r, null));
        b.route("POST", "/api/communication/replyusercomment", r -> {
            String parent = r.need("parentId");
            comment(r, parent);   // 404 when there is none
            return save(r, parent);
        });
        b.route("GET", "/api/communication/deleteusercomment", r -> {
            String id = r.need("id");
            comment(r, id);   // 404 when there is none
            List<String> gone = new ArrayList<>();
            gone.add(id);
            for (int i = 0; i < gone.size(); i++)
                for (JsonObject c : r.store.all("comments"))
                    if (gone.get(i).equals(AccountRoutes.str(c.getAsJsonObject("comment"), "parentId"))) gone.add(AccountRoutes.str(c, "commentId"));
            for (String g : gone) r.store.remove("comments", g);
            return AccountRoutes.ok("Comment deleted");
        });
        b.route("POST", "/api/communication/SaveAttachment1", r -> {
            String fileId = r.need("fileID");
            if (r.store.get("files", fileId) == null) throw Request.fail(400, "Unknown file.");
            JsonObject a = new JsonObject();
            a.addProperty("id", "");
            a.addProperty("name", r.param("name"));
            a.addProperty("path", r.param("path", fileId));
            a.addProperty("thumbnail", (String) null);
            a.addProperty("fileExtension", r.param("fileExtension"));
            a.addProperty("iconCategory", r.param("iconCategory"));
            a.addProperty("groupId", r.need("groupId"));
            return r.store.put("commentAttachments", "id", a);
        });
        b.route("GET", "/api/communication/ReplyLater", r -> replyLater(r, comment(r, r.need("id")), true));
        b.route("GET", "/api/communication/ClearReplyLater", r -> replyLater(r, comment(r, r.need("id")), false));
        b.route("GET", "/api/communication/RemoveReplyLaterAll", r -> {
            String group = r.need("id");
            for (JsonObject c : r.store.all("comments"))
                if (group.equals(AccountRoutes.str(c.getAsJsonObject("comment"), "groupId"))) replyLater(r, c, false);
            return "success";
        });
        b.route("POST", "/api/communication/converttotask", r -> {
            JsonObject c = comment(r, r.need("groupId"));
            JsonObject body = new JsonObject();
            String title = r.param("taskTitle");
            body.addProperty("taskTitle", title == null || title.trim().isEmpty() ? AccountRoutes.str(c.getAsJsonObject("comment"), "commentText") : title.trim());
            JsonObject t = TaskRoutes.create(r.store, r.me(), body);
            return AccountRoutes.ok("Comment converted to task", t);
        });
    }

    static JsonObject comment(Request r, String id) {
        JsonObject c = r.store.get("comments", id);
        if (c == null) throw Request.fail(404, "Comment not found.");
        return c;
    }

    static Object replyLater(Request r, JsonObject c, boolean on) {
        JsonArray by = c.getAsJsonArray("replyLaterBy"), out = new JsonArray();
        for (JsonElement e : by) if (!r.me().id.equals(e.getAsString())) out.add(e);
        if (on) out.add(r.me().id);
        c.add("replyLaterBy", out);
        return AccountRoutes.ok(on ? "Marked for reply later" : "Reply later cleared");
    }

    /** A new comment (or reply to parent) of the group the body names. */
    static Object save(Request r, String parent) {
        Store.User u = r.me();
        String encoded = r.param("CommentText");
        String text;
        try {
            text = encoded == null ? "" : new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            throw Request.fail(400, "CommentText is not Base64.");
        }
        String fileCommentId = r.param("fileCommentId");
        if (text.isEmpty() && fileCommentId == null) throw Request.fail(400, "The comment is empty.");
        JsonObject cm = new JsonObject();
        String id = r.store.newId();
        cm.addProperty("commentId", id);
        cm.addProperty("commentText", text);
        cm.addProperty("groupId", r.need("groupId"));
        cm.addProperty("groupType", r.param("groupType"));
        cm.addProperty("parentId", parent == null ? "" : parent);
        cm.addProperty("fileCommentId", fileCommentId);
        JsonElement shared = r.field("sharedWith");
        cm.add("sharedWith", shared != null && shared.isJsonArray() ? shared : new JsonArray());
        cm.add("messageSeenBy", new JsonArray());
        cm.addProperty("createdDate", Store.now());
        JsonObject c = new JsonObject();
        c.addProperty("commentId", id);
        c.addProperty("userId", u.id);
        c.addProperty("fullName", u.fullName());
        c.addProperty("pictureUrl", u.pictureUrl);
        c.addProperty("imageBaseUrl", "");
        c.add("comment", cm);
        c.add("replyLaterBy", new JsonArray());
        r.store.put("comments", "commentId", c);
        return view(r, c);
    }

    /** model.TaskComment as the asking user sees it. */
    static JsonObject view(Request r, JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"userId", "fullName", "pictureUrl", "imageBaseUrl"}) v.add(k, c.get(k));
        JsonObject cm = c.getAsJsonObject("comment").deepCopy();
        String file = AccountRoutes.str(cm, "fileCommentId");
        JsonObject att = file == null ? null : r.store.get("commentAttachments", file);
        if (att != null) cm.add("attachment", att);
        cm.addProperty("replyLater", c.getAsJsonArray("replyLaterBy").toString().contains("\"" + r.me().id + "\""));
        v.add("comment", cm);
        v.add("threadList", new JsonArray());
        return v;
    }
}
