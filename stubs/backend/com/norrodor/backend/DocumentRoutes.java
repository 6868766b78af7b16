package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Documents of a group (a task): folders, attachments, and the uploaded files behind them
 * (DocumentsPresenter; model.documents.{Folder, Attachment, SaveAttachment, GetAllFoldersResponse},
 * model.comments.UploadS3). Store kinds: "folders" and "documentAttachments" keyed by "id",
 * "files" (uploaded bytes, base64) keyed by "fileId".
 */
public class DocumentRoutes {

    static void register(StandInBackend b) {
        b.route("GET", "/api/communication/GetAllFolders", DocumentRoutes::all);
        b.route("POST", "/api/communication/createFolder", DocumentRoutes::createFolder);
        b.route("POST", "/api/communication/renamefolder", DocumentRoutes::renameFolder);
        b.route("GET", "/api/communication/deletefolder", DocumentRoutes::deleteFolder);
        b.route("POST", "/api/docsfileuploader/UploadMultipleDocsFileAmazonS3", DocumentRoutes::upload);
        b.route("POST", "/api/communication/SaveDocsAttachment", DocumentRoutes::saveAttachments);
        b.route("GET", "/api/communication/DeleteUserAttachment", DocumentRoutes::deleteAttachment);
        b.open("GET", "/api/docsfileuploader/downloaddocsfilesamazons3", DocumentRoutes::download);
    }

    /** The group's items; an item stored without a groupType (createFolder sends none) matches any. */
    private static boolean inGroup(JsonObject o, String groupId, String groupType) {
        String type = AccountRoutes.str(o, "groupType");
        return groupId.equals(AccountRoutes.str(o, "groupId"))
                && (type == null || groupType == null || type.equalsIgnoreCase(groupType));
    }

    private static Object all(Request r) {
        String groupId = r.need("groupId"), groupType = r.param("groupType");
        JsonArray folders = new JsonArray(), attachments = new JsonArray();
        for (JsonObject f : r.store.all("folders")) if (inGroup(f, groupId, groupType)) folders.add(f);
        for (JsonObject a : r.store.all("documentAttachments")) if (inGroup(a, groupId, groupType)) attachments.add(a);
        JsonObject o = new JsonObject();
        o.add("folders", folders);
        o.add("attachments", attachments);
        return o;
    }

    private static Object createFolder(Request r) {
        Store.User u = r.me();
        String name = r.need("name").trim();
        JsonObject f = new JsonObject();
        f.addProperty("id", "");
        f.addProperty("name", name);
        f.addProperty("parentFolderId", r.param("parentFolderId", ""));
        f.addProperty("groupId", r.need("groupId"));
        f.addProperty("groupType", r.param("groupType"));
        f.addProperty("createdBy", u.id);
        f.addProperty("createdDate", Store.now());
        f.addProperty("updatedDate", Store.now());
        return r.store.put("folders", "id", f);
    }

    private static Object renameFolder(Request r) {
        JsonObject f = r.store.get("folders", r.need("id"));
        if (f == null) throw Request.fail(404, "Folder not found.");
        f.addProperty("name", r.need("name").trim());
        f.addProperty("updatedDate", Store.now());
        return f;
    }

    /** Removes the folder with its sub-folders and the attachments in them. */
    private static Object deleteFolder(Request r) {
        String id = r.need("id");
        if (r.store.get("folders", id) == null) throw Request.fail(404, "Folder not found.");
        List<String> gone = new ArrayList<>();
        gone.add(id);
        for (int i = 0; i < gone.size(); i++) {
            for (JsonObject f : r.store.all("folders"))
                if (gone.get(i).equals(AccountRoutes.str(f, "parentFolderId"))) gone.add(AccountRoutes.str(f, "id"));
        }
        for (String f : gone) r.store.remove("folders", f);
        for (JsonObject a : r.store.all("documentAttachments"))
            if (gone.contains(AccountRoutes.str(a, "folderId"))) r.store.remove("documentAttachments", AccountRoutes.str(a, "id"));
        return AccountRoutes.ok("Folder deleted.");
    }

    /** Keeps each uploaded file part and answers what is known of it (UploadS3). */
    private static Object upload(Request r) {
        JsonArray out = new JsonArray();
        for (String part : r.fileNames.keySet()) {
            String name = r.fileNames.get(part);
            byte[] data = r.parts.get(part).getBytes(StandardCharsets.ISO_8859_1);
            int dot = name.lastIndexOf('.');
            String type = URLConnection.guessContentTypeFromName(name);
            JsonObject f = new JsonObject();
            f.addProperty("fileId", r.store.newGuid() + (dot >= 0 ? name.substring(dot) : ""));
            f.addProperty("fileName", name);
            f.addProperty("fileSize", String.valueOf(data.length));
            f.addProperty("fileExtension", dot >= 0 ? name.substring(dot + 1) : "");
            f.addProperty("fileType", type != null ? type : "application/octet-stream");
            f.addProperty("publicURL", downloadUrl(r, f.get("fileId").getAsString()));
            JsonObject kept = f.deepCopy();
            kept.addProperty("data", Base64.getEncoder().encodeToString(data));
            r.store.put("files", "fileId", kept);
            out.add(f);
        }
        if (out.size() == 0) throw Request.fail(400, "No file was sent.");
        return out;
    }

    /** Each SaveAttachment becomes an Attachment of its group and folder; answers the last one saved. */
    private static Object saveAttachments(Request r) {
        Store.User u = r.me();
        if (!r.body().isJsonArray() || r.body().getAsJsonArray().size() == 0) throw Request.fail(400, "No attachment was sent.");
        JsonObject last = null;
        for (JsonElement e : r.body().getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String fileId = AccountRoutes.str(s, "fileID");
            if (fileId == null || r.store.get("files", fileId) == null) throw Request.fail(400, "Unknown file.");
            String size = AccountRoutes.str(s, "fileSize");
            JsonObject a = new JsonObject();
            a.addProperty("id", "");
            a.addProperty("name", AccountRoutes.str(s, "name"));
            a.addProperty("path", AccountRoutes.str(s, "path"));
            a.addProperty("thumbnail", (String) null);
            a.addProperty("fileExtension", AccountRoutes.str(s, "fileExtension"));
            a.addProperty("fileSize", size == null ? 0L : Long.parseLong(size));
            a.addProperty("folderId", AccountRoutes.str(s, "folderId") == null ? "" : AccountRoutes.str(s, "folderId"));
            a.addProperty("groupId", AccountRoutes.str(s, "groupId"));
            a.addProperty("groupType", AccountRoutes.str(s, "groupType"));
            a.addProperty("type", AccountRoutes.str(s, "type"));
            a.addProperty("createdBy", u.id);
            a.addProperty("createdDate", Store.now());
            a.addProperty("updatedDate", Store.now());
            r.store.put("documentAttachments", "id", a);
            last = s;
        }
        return last;
    }

    private static Object deleteAttachment(Request r) {
        if (r.store.remove("documentAttachments", r.need("id")) == null) throw Request.fail(404, "Attachment not found.");
        return AccountRoutes.ok("Attachment deleted.");
    }

    /** The address the stand-in serves an uploaded file at (download). */
    static String downloadUrl(Request r, String fileId) {
        return r.backend.baseUrl() + "api/docsfileuploader/downloaddocsfilesamazons3?url=" + fileId;
    }

    /** The bytes of an uploaded file, by its id (url). */
    private static Object download(Request r) {
        JsonObject f = r.store.get("files", r.need("url"));
        if (f == null) throw Request.fail(404, "File not found.");
        StandInBackend.Reply reply = new StandInBackend.Reply(200, Base64.getDecoder().decode(f.get("data").getAsString()));
        reply.contentType = "application/octet-stream";
        return reply;
    }
}
