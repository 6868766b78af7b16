package com.norrodor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/** One HTTP request as handlers see it. Name look-ups ignore letter case. */
public class Request {
    public final StandInBackend backend;
    public final Store store;
    public final HttpExchange exchange;
    public final String method;
    public final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> pathParams = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** multipart: text parts by name; file parts by name hold the file's bytes (ISO-8859-1 string). */
    public final Map<String, String> parts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> fileNames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final byte[] raw;
    public final String token;
    /** The user of the Bearer token, or null. */
    public final Store.User user;
    private JsonElement body;

    Request(StandInBackend backend, HttpExchange ex) throws IOException {
        this.backend = backend;
        this.store = backend.store;
        this.exchange = ex;
        this.method = ex.getRequestMethod();
        parsePairs(ex.getRequestURI().getRawQuery(), query);
        raw = ex.getRequestBody().readAllBytes();
        String ct = header("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        String text = new String(raw, StandardCharsets.UTF_8);
        if (ct.contains("x-www-form-urlencoded")) parsePairs(text, form);
        else if (ct.contains("multipart/")) parseMultipart(header("Content-Type"));
        String auth = header("Authorization");
        token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        synchronized (store) {
            user = store.userForToken(token);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String q(String name) {
        return query.get(name);
    }

    public String form(String name) {
        return form.get(name);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    /** The JSON body (JsonNull when empty or not JSON). */
    public JsonElement body() {
        if (body == null) {
            try {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                body = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
            } catch (Exception e) {
                body = JsonNull.INSTANCE;
            }
        }
        return body;
    }

    /** The JSON body as an object (empty when it isn't one). */
    public JsonObject obj() {
        return body().isJsonObject() ? body().getAsJsonObject() : new JsonObject();
    }

    /** A field of the JSON body object, by name ignoring case (null when absent or JSON null). */
    public JsonElement field(String name) {
        for (Map.Entry<String, JsonElement> e : obj().entrySet())
            if (e.getKey().trim().equalsIgnoreCase(name)) return e.getValue().isJsonNull() ? null : e.getValue();
        return null;
    }

    /** A value by name from the path, query, form, multipart or JSON body, in that order; null when absent. */
    public String param(String name) {
        for (Map<String, String> m : java.util.List.of(pathParams, query, form, parts))
            if (m.get(name) != null) return m.get(name);
        JsonElement e = field(name);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String param(String name, String dflt) {
        String v = param(name);
        return v == null ? dflt : v;
    }

    /** A required value: answers 400 when missing or blank. */
    public String need(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw fail(400, "The " + name + " field is required.");
        return v;
    }

    /** The authenticated user (401 when none: only open routes can get here without one). */
    public Store.User me() {
        if (user == null) throw fail(401, "Authorization has been denied for this request.");
        return user;
    }

    public static StandInBackend.HttpError fail(int status, String message) {
        return new StandInBackend.HttpError(StandInBackend.error(status, message));
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parsePairs(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) fileNames.put(n.group(1), f.group(1));
            else content = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            parts.put(n.group(1), content);
        }
    }
}
