/*
 * Stand-in for the app's REST backend (which can't be had): a small HTTP server on 127.0.0.1 with the
 * data in memory (Store), written from the app's callers (network/ApiInterface and the presenters that call it).
 * To add endpoints: write a class XxxRoutes with `static void register(StandInBackend b)` that calls
 * b.route(VERB, path, handler) (authenticated) or b.open(VERB, path, handler) (no token needed), and
 * add it to registerAll() below. Paths match case-insensitively, a leading "/" is ignored and
 * "{name}" is a path parameter (Request.path("name")). A handler returns the answer: a JsonElement,
 * any object (serialised with Gson), a String (sent as a JSON string), null (JSON null), or
 * StandInBackend.json(status, body) for another status; Request.fail(status, message) throws one.
 */
package com.norrodor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInBackend {

    private static void registerAll(StandInBackend b) {
        AccountRoutes.register(b);
        OnboardingRoutes.register(b);
        MeetingRoutes.register(b);
        ProjectRoutes.register(b);
        TaskDetailRoutes.register(b);
        DocumentRoutes.register(b);
        CustomFieldRoutes.register(b);
        WorkspaceRoutes.register(b);
        TaskRoutes.register(b);
        IssueRiskRoutes.register(b);
        SavedFilterRoutes.register(b);
        SignInRoutes.register(b);
        CommentRoutes.register(b);
        // add further route files here: XxxRoutes.register(b);
    }

    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** An answer with a status other than 200, or a non-JSON body (contentType set). */
    public static class Reply {
        final int status;
        final Object body;
        String contentType = "application/json; charset=utf-8";

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown by handlers (Request.fail) to answer an error status. */
    public static class HttpError extends RuntimeException {
        final Reply reply;

        HttpError(Reply reply) {
            super(String.valueOf(reply.body));
            this.reply = reply;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(trim(path));
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(trim(path).substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(trim(path).substring(last)));
            pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    public boolean log = Boolean.getBoolean("standin.log");

    public static StandInBackend start(int port) {
        StandInBackend b = new StandInBackend();
        registerAll(b);
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        b.server.createContext("/", b::serve);
        b.executor = Executors.newSingleThreadExecutor(); // answers in the order the requests came
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An authenticated route. */
    public void route(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    /** A route that needs no token. */
    public void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    public static Reply json(int status, Object body) {
        return new Reply(status, body);
    }

    /** The error shape the app reads: {"Message": ..., "error_description": ...}. */
    public static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        o.addProperty("message", message);
        o.addProperty("error", message);
        o.addProperty("error_description", message);
        return new Reply(status, o);
    }

    /**
     * A JSON tree shaped like the app's model class (by its @SerializedName names) with every boolean
     * true: the permissions answer for a user allowed everything. Empty when the class isn't on the class path.
     */
    public static JsonObject grantAll(String className) {
        try {
            return grantAll(Class.forName(className), 0);
        } catch (ClassNotFoundException e) {
            return new JsonObject();
        }
    }

    private static JsonObject grantAll(Class<?> c, int depth) {
        JsonObject o = new JsonObject();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
            for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                com.google.gson.annotations.SerializedName sn = f.getAnnotation(com.google.gson.annotations.SerializedName.class);
                String name = sn != null ? sn.value() : f.getName();
                Class<?> t = f.getType();
                if (t == boolean.class || t == Boolean.class) o.addProperty(name, true);
                else if (List.class.isAssignableFrom(t)) o.add(name, new com.google.gson.JsonArray());
                else if (t.getName().startsWith("com.norrodor.") && !t.isEnum() && depth < 8) o.add(name, grantAll(t, depth + 1));
            }
        return o;
    }

    static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String path = trim(ex.getRequestURI().getRawPath());
        try {
            Request r = new Request(this, ex);
            reply = dispatch(r, path);
        } catch (HttpError e) {
            reply = e.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        byte[] out;
        if (reply.body instanceof byte[]) out = (byte[]) reply.body;
        else if (reply.body instanceof JsonElement) out = GSON.toJson((JsonElement) reply.body).getBytes(StandardCharsets.UTF_8);
        else out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Request r, String path) throws Exception {
        for (int pass = 0; pass < 2; pass++) {          // routes without path parameters win
            for (Route rt : routes) {
                if ((pass == 0) != rt.names.isEmpty() || !rt.method.equalsIgnoreCase(r.method)) continue;
                Matcher m = rt.pattern.matcher(path);
                if (!m.matches()) continue;
                for (int i = 0; i < rt.names.size(); i++)
                    r.pathParams.put(rt.names.get(i), Request.decode(m.group(i + 1)));
                if (!rt.open && r.user == null)
                    return error(401, "Authorization has been denied for this request.");
                Object res;
                synchronized (store) {
                    res = rt.handler.handle(r);
                }
                return res instanceof Reply ? (Reply) res : new Reply(200, res);
            }
        }
        return error(404, "No stand-in route for " + r.method + " /" + path);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StandInBackend b = start(port);
        File seed = new File(args.length > 1 ? args[1] : "stubs/backend-seed.json");
        if (seed.isFile()) b.store.seed(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        b.log = true;
        System.out.println(b.baseUrl());
    }
}
