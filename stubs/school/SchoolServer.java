// Stand-in for the school's web server: serves the app's endpoints from a data file, using Gson.
package school;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService pool = new ForkJoinPool(); // daemon threads
    private final JsonObject data;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>(); // by token

    private SchoolServer(int port, String dataFile) throws IOException {
        data = new JsonParser().parse(Files.readString(Path.of(dataFile))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SchoolServer start(int port, String dataFile) throws IOException {
        return new SchoolServer(port, dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public JsonObject data() {
        return data;
    }

    public List<String> requests() {
        return requests;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("http://127.0.0.1:" + start(Integer.parseInt(args[0]), args[1]).port() + "/");
        Thread.currentThread().join();
    }

    private static class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, int code, String message) {
            this.status = status;
            body = obj("error", obj("code", code, "message", message));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String request = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        requests.add(request);
        int status = 200;
        JsonElement body;
        try {
            body = route(ex, request);
        } catch (Exception e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, 500, String.valueOf(e));
            status = f.status;
            body = f.body;
        }
        byte[] bytes = GSON.toJson(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonElement route(HttpExchange ex, String request) throws IOException {
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        JsonObject site = data.getAsJsonObject("site");
        JsonObject settings = data.getAsJsonObject("settings");
        String host = ex.getRequestHeaders().getFirst("Host");
        String url = "http://" + (host == null ? "127.0.0.1:" + port() : host);
        String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
        JsonObject user = users.get(String.valueOf(token));
        if (user == null) {
            token = data.has("token") ? data.get("token").getAsString() : UUID.randomUUID().toString();
        }

        switch (request) {
            case "GET /mapi_v2/School/getSchoolBanner":
                return data.get("banners");
            case "GET /mapi_v2/School/getSystemInfo":
                return obj("version", site.get("version"));
            case "GET /mapi_v2/School/getSchoolSite":
                return obj("name", site.get("name"), "url", url, "version", site.get("version"));
            case "GET /mapi_v2/School/getCourseSetting":
                return settings.get("course");
            case "GET /mapi_v2/School/getCloudVideoSetting":
                return settings.get("cloud_video");
            case "GET /mapi_v2/School/getUserSetting": {
                // old flat shape, flags as "1"/"0"
                JsonObject u = settings.getAsJsonObject("user");
                JsonObject out = obj("register_mode", u.getAsJsonObject("auth").get("register_mode"));
                for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("loginBind").entrySet()) {
                    out.addProperty(e.getKey(), truthy(e.getValue()) ? "1" : "0");
                }
                return out;
            }
            case "GET /mapi_v2/School/getToken":
            case "GET /api/tokens":
                return obj("token", token);
            case "GET /mapi_v2/School/getClientVersion":
            case "GET /api/app/h5_version":
                return new JsonObject();
            case "POST /mapi_v2/School/suggestionLog":
            case "POST /mapi_v2/School/registDevice":
            case "POST /api/feedbacks":
            case "POST /api/devices":
                return request.contains("/api/") ? obj("success", true) : new JsonPrimitive(true);
            case "POST /api/login":
                return login(form);
            case "GET /api/app/channels":
                return data.get("channels");
            case "GET /api/app/discovery_columns":
                return data.get("discover");
            case "GET /api/plugins/vip/vip_levels":
                return data.get("vipLevels");
            case "GET /api/settings/site": {
                JsonObject mobile = new JsonObject();
                for (String k : List.of("logo", "splashs", "enabled", "appDiscoveryVersion", "studyCenter")) {
                    mobile.add(k, site.get(k));
                }
                return obj("site", obj("name", site.get("name"), "url", url), "mobile", mobile);
            }
            case "GET /api/plugins": {
                JsonObject out = new JsonObject();
                for (String code : form(ex.getRequestURI().getRawQuery()).getOrDefault("codes", "").split(",")) {
                    code = code.trim();
                    if (!code.isEmpty()) {
                        out.addProperty(code, truthy(data.getAsJsonObject("plugins").get(code)));
                    }
                }
                return out;
            }
            default:
                break;
        }

        String[] p = request.split("/"); // p[0] is "GET "
        if (request.matches("GET /api/me/(courses|classrooms|live_courses|today_lives)")) {
            return loggedIn(user).get(p[3]);
        }
        if (request.matches("GET /api/settings/[^/]+/*") && settings.has(p[3])) {
            return settings.get(p[3]);
        }
        if (request.matches("GET /api/plugins/vip/vip_levels/[^/]+/*")) {
            JsonObject level = find("vipLevels", "id", p[5]);
            if (level == null) {
                throw new Fail(404, 404, "会员等级不存在");
            }
            return level;
        }
        if (request.matches("GET /api/courses/[^/]*/tasks/[^/]+/*")) {
            loggedIn(user);
            JsonObject task = find("tasks", "id", p[5]);
            if (task == null || !sameId(task.get("courseId"), p[3])) {
                throw new Fail(404, 404, "任务不存在");
            }
            return task;
        }
        throw new Fail(404, 404, "not found");
    }

    private JsonObject login(Map<String, String> form) {
        String name = form.getOrDefault("username", "");
        String password = form.getOrDefault("password", "");
        if (name.isEmpty() || password.isEmpty()) {
            throw new Fail(400, 1, "请输入用户名和密码");
        }
        JsonObject user = find("users", "username", name);
        if (user == null || !sameId(user.get("password"), password)) {
            throw new Fail(400, 2, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        users.put(token, user);
        return obj("token", token, "user", obj("id", user.get("id"), "nickname", user.get("nickname"),
                "avatar", user.get("avatar"), "vip", user.get("vip")));
    }

    private static JsonObject loggedIn(JsonObject user) {
        if (user == null) {
            throw new Fail(401, 401, "登录已过期，请重新登录");
        }
        return user;
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (sameId(e.getAsJsonObject().get(field), value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** Whether a JSON value reads as s: ids in paths, passwords. */
    private static boolean sameId(JsonElement a, String s) {
        return a instanceof JsonPrimitive && a.getAsString().equals(s);
    }

    private static boolean truthy(JsonElement e) {
        return e instanceof JsonPrimitive && !List.of("", "0", "false").contains(e.getAsString());
    }

    /** URL-decoded fields of a query or form body. */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }
}
