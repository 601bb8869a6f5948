// Stand-in for the school's web server (the real one is not available): answers the app's endpoints from a site data file.
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SchoolServer {
    private static final String OLD = "/mapi_v2/School/";
    private static final List<String> SETTING_NAMES =
            List.of("course", "classroom", "user", "cloud", "face", "payment", "vip", "cloud_video");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Object> data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> posted = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>(); // token -> user

    @SuppressWarnings("unchecked")
    private SchoolServer(int port, String dataFile) throws IOException {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static SchoolServer start(int port, String dataFile) throws IOException {
        SchoolServer s = new SchoolServer(port, dataFile);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); executor.shutdownNow(); }
    /** The live parsed data file; tests may change it. */
    public Map<String, Object> data() { return data; }
    /** "METHOD path" of every request received, in order. */
    public List<String> requests() { return requests; }
    /** Form fields of every stored suggestion/feedback/device registration, in order. */
    public List<Map<String, String>> posted() { return posted; }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        String file = args.length > 1 ? args[1] : "stubs/school/site.json";
        SchoolServer s = start(port, file);
        System.out.println("School server at http://127.0.0.1:" + s.port() + "/ (data " + file + ")");
        Thread.currentThread().join();
    }

    // ---- request handling ----

    /** A reply: HTTP status plus a JSON value. */
    private record Reply(int status, Object body) { }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        Reply r;
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Map<String, String> body = "POST".equals(method)
                    ? form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
            r = route(ex, method, path, query, body);
        } catch (Exception e) {
            r = error(500, 500, String.valueOf(e));
        }
        byte[] bytes = Json.write(r.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Reply route(HttpExchange ex, String method, String path, Map<String, String> q, Map<String, String> form) {
        boolean get = "GET".equals(method), post = "POST".equals(method);
        Map<String, Object> site = map(data.get("site")), settings = map(data.get("settings"));
        Map<String, Object> user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Auth-Token")));
        String[] p = path.split("/");

        if (path.startsWith(OLD)) {
            String name = path.substring(OLD.length());
            if (post && (name.equals("suggestionLog") || name.equals("registDevice"))) {
                posted.add(form);
                return ok(true);
            }
            if (!get) return notFound();
            switch (name) {
                case "getSchoolBanner": return ok(data.get("banners"));
                case "getToken": return ok(obj("token", token(user, ex)));
                case "getSystemInfo": return ok(obj("version", site.get("version")));
                case "getSchoolSite":
                    return ok(obj("name", site.get("name"), "url", baseUrl(ex), "version", site.get("version")));
                case "getClientVersion": return ok(new LinkedHashMap<>());
                case "getCourseSetting": return ok(settings.get("course"));
                case "getCloudVideoSetting": return ok(settings.get("cloud_video"));
                case "getUserSetting": {
                    Map<String, Object> u = map(settings.get("user")), bind = map(u.get("loginBind"));
                    return ok(obj("register_mode", map(u.get("auth")).get("register_mode"),
                            "weibo_enabled", flag(bind.get("weibo_enabled")),
                            "qq_enabled", flag(bind.get("qq_enabled")),
                            "weixinmob_enabled", flag(bind.get("weixinmob_enabled"))));
                }
                default: return notFound();
            }
        }

        if (post) {
            switch (path) {
                case "/api/feedbacks":
                case "/api/devices":
                    posted.add(form);
                    return ok(obj("success", true));
                case "/api/login": return login(form);
                default: return notFound();
            }
        }
        if (!get) return notFound();

        switch (path) {
            case "/api/app/channels": return ok(data.get("channels"));
            case "/api/app/discovery_columns": return ok(data.get("discover"));
            case "/api/app/h5_version": return ok(new LinkedHashMap<>());
            case "/api/tokens": return ok(obj("token", token(user, ex)));
            case "/api/settings/site": {
                Map<String, Object> mobile = new LinkedHashMap<>();
                for (String k : List.of("logo", "splashs", "enabled", "appDiscoveryVersion", "studyCenter")) {
                    mobile.put(k, site.get(k));
                }
                return ok(obj("site", obj("name", site.get("name"), "url", baseUrl(ex)), "mobile", mobile));
            }
            case "/api/plugins": {
                Map<String, Object> plugins = map(data.get("plugins")), out = new LinkedHashMap<>();
                for (String code : q.getOrDefault("codes", "").split(",")) {
                    if (!code.trim().isEmpty()) out.put(code.trim(), truthy(plugins.get(code.trim())));
                }
                return ok(out);
            }
            case "/api/plugins/vip/vip_levels": return ok(data.get("vipLevels"));
            case "/api/me/courses": return user == null ? expired() : ok(user.get("courses"));
            case "/api/me/classrooms": return user == null ? expired() : ok(user.get("classrooms"));
            case "/api/me/live_courses": return user == null ? expired() : ok(user.get("liveCourses"));
            case "/api/me/today_lives": return user == null ? expired() : ok(user.get("todayLives"));
            default: break;
        }
        if (p.length == 4 && path.startsWith("/api/settings/")) {
            return SETTING_NAMES.contains(p[3]) && settings.containsKey(p[3]) ? ok(settings.get(p[3])) : notFound();
        }
        if (p.length == 6 && path.startsWith("/api/plugins/vip/vip_levels/")) {
            Map<String, Object> level = find(data.get("vipLevels"), "id", p[5]);
            return level != null ? ok(level) : error(404, 404, "会员等级不存在");
        }
        if (p.length == 6 && p[1].equals("api") && p[2].equals("courses") && p[4].equals("tasks")) {
            if (user == null) return expired();
            Map<String, Object> task = find(data.get("tasks"), "id", p[5]);
            return task != null && sameId(task.get("courseId"), p[3]) ? ok(task) : error(404, 404, "任务不存在");
        }
        return notFound();
    }

    private Reply login(Map<String, String> form) {
        String username = form.get("username"), password = form.get("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return error(400, 1, "请输入用户名和密码");
        }
        Map<String, Object> user = find(data.get("users"), "username", username);
        if (user == null || !password.equals(String.valueOf(user.get("password")))) {
            return error(400, 2, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return ok(obj("token", token, "user", obj("id", user.get("id"), "nickname", user.get("nickname"),
                "avatar", user.get("avatar"), "vip", user.get("vip"))));
    }

    /** The logged-in user's own token is kept; otherwise a fresh token that is not a user's token. */
    private String token(Map<String, Object> user, HttpExchange ex) {
        if (user != null) return ex.getRequestHeaders().getFirst("X-Auth-Token");
        String t;
        do { t = UUID.randomUUID().toString(); } while (tokens.containsKey(t));
        return t;
    }

    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    // ---- helpers ----

    private static Reply ok(Object body) { return new Reply(200, body); }
    private static Reply notFound() { return error(404, 404, "not found"); }
    private static Reply expired() { return error(401, 401, "登录已过期，请重新登录"); }
    private static Reply error(int status, int code, String message) {
        return new Reply(status, obj("error", obj("code", (long) code, "message", message)));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** First object in a JSON array whose field equals the value (ids compared as numbers when possible). */
    private static Map<String, Object> find(Object list, String field, String value) {
        if (!(list instanceof List)) return null;
        for (Object o : (List<?>) list) {
            if (o instanceof Map && sameId(((Map<?, ?>) o).get(field), value)) return map(o);
        }
        return null;
    }

    private static boolean sameId(Object a, String b) {
        if (!(a instanceof Number)) return a != null && a.toString().equals(b);
        try { return Double.parseDouble(b) == ((Number) a).doubleValue(); } catch (NumberFormatException e) { return false; }
    }

    private static boolean truthy(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        if (o instanceof Number) return ((Number) o).doubleValue() != 0;
        if (o instanceof String) return !o.equals("") && !o.equals("0") && !o.equals("false");
        return false;
    }

    private static String flag(Object o) { return truthy(o) ? "1" : "0"; }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- minimal JSON ----

    /** JSON parser/serializer: objects are LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }
        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.fail("trailing characters");
            return v;
        }

        private IllegalArgumentException fail(String what) { return new IllegalArgumentException("JSON: " + what + " at " + i); }
        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        private boolean eat(char c) {
            ws();
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }
        private void expect(char c) { if (!eat(c)) throw fail("expected '" + c + "'"); }

        private Object value() {
            ws();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do { ws(); String k = string(); expect(':'); m.put(k, value()); } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> a = new ArrayList<>();
                if (eat(']')) return a;
                do { a.add(value()); } while (eat(','));
                expect(']');
                return a;
            }
            if (c == '"') return string();
            for (String w : new String[] {"true", "false", "null"}) {
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : w.equals("true"); }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw fail("unexpected character '" + c + "'");
            if (n.matches("-?\\d+")) {
                try { return Long.parseLong(n); } catch (NumberFormatException e) { return Double.parseDouble(n); }
            }
            return Double.parseDouble(n);
        }

        private String string() {
            if (i >= s.length() || s.charAt(i) != '"') throw fail("expected string");
            StringBuilder b = new StringBuilder();
            for (i++; ; ) {
                if (i >= s.length()) throw fail("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e); // \" \\ \/
                }
            }
        }

        static String write(Object v) { StringBuilder b = new StringBuilder(); write(v, b); return b.toString(); }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) { b.append(sep); write(o, b); sep = ","; }
                b.append(']');
            } else if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                b.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : String.valueOf(d));
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                quote(v.toString(), b);
            }
        }

        private static void quote(String str, StringBuilder b) {
            b.append('"');
            for (char c : str.toCharArray()) {
                switch (c) {
                    case '"': b.append("\\\""); break;
                    case '\\': b.append("\\\\"); break;
                    case '\n': b.append("\\n"); break;
                    case '\r': b.append("\\r"); break;
                    case '\t': b.append("\\t"); break;
                    default: b.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
            }
            b.append('"');
        }
    }
}
