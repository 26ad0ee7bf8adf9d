// API replacement server (stand-in for the app's unavailable backend): JDK HttpServer + Gson, in-memory state, endpoints of shared/api.md.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final int CODE_OK = 1;
    public static final int CODE_FAIL = 0;
    public static final int CODE_NOT_LOGGED_IN = 401;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(CODE_FAIL, msg);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    final Db db;

    private ApiServer(HttpServer http) {
        this.http = http;
        db = new Db(this);
        AccountApi.register(this);
        SystemApi.register(this);
        GameApi.register(this);
        PlayApi.register(this);
        DiscoverApi.register(this);
        WalletApi.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer s = new ApiServer(h);
        h.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this mobile (any type), or null. */
    public String lastCode(String mobile) {
        synchronized (db) {
            return db.lastCode.get(mobile);
        }
    }

    /** Test hook: adds money (coins) and points to a user; negative values subtract. */
    public void credit(Object userId, double money, int points) {
        synchronized (db) {
            Rec u = db.users.get(Rec.toInt(userId, -1));
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            u.put("money", u.d("money") + money);
            u.put("integral", u.i("integral") + points);
        }
    }

    /** Test hook: moves the server's clock forward (room status, sign-in days, times) by this many minutes. */
    public void advanceClock(long minutes) {
        synchronized (db) {
            db.clockOffsetMinutes += minutes;
        }
    }

    /** Test hook: the id of the live user with this mobile, or null. */
    public String userIdOf(String mobile) {
        synchronized (db) {
            Rec u = db.userByMobile(mobile);
            return u == null ? null : u.s("id");
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                Object[] f;
                synchronized (db) {
                    f = db.file(path.substring(7));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) f[1], (byte[]) f[0]);
                return;
            }
            if (path.startsWith("/pages/")) {
                String html = Seed.page(path.substring(7));
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out = new JsonObject();
            int code = CODE_OK;
            String msg = "操作成功";
            Object data = null;
            try {
                Handler h = routes.get(path.replaceAll("^/+|/+$", ""));
                if (h == null) throw new Fail(404, "接口不存在");
                if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) throw fail("请使用POST请求");
                synchronized (db) {
                    data = h.handle(new Req(this, ex, body));
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                data = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = CODE_FAIL;
                msg = "服务器繁忙，请稍后再试";
                data = null;
            }
            out.addProperty("code", code);
            out.addProperty("msg", msg);
            out.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** One request: JSON/form body (or a multipart file) and the caller from the `token` header. */
    static final class Req {
        final Db db;
        final JsonObject fields = new JsonObject();
        final Integer uid;
        final boolean hadToken;
        byte[] fileBytes;
        String fileName = "", fileType = "application/octet-stream";

        Req(ApiServer srv, HttpExchange ex, byte[] body) {
            db = srv.db;
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                token = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
            }
            hadToken = !token.isEmpty();
            Integer id = db.sessions.get(token);
            uid = id != null && db.users.containsKey(id) && !db.users.get(id).is("deleted") ? id : null;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(ct, body);
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> fields.add(en.getKey(), en.getValue()));
                } catch (RuntimeException ignored) {
                }
            } else if (text.contains("=")) {
                for (String kv : text.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) fields.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            } else if (body.length > 0) {
                fileBytes = body;
                if (ct != null) fileType = ct;
            }
        }

        private void parseMultipart(String ct, byte[] body) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            byte[] firstPart = null;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2;
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                String name = attr(head, "name"), filename = attr(head, "filename");
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (filename != null || !type.startsWith("application/octet") && !type.startsWith("text/")
                        || fileBytes == null && name == null) {
                    if (fileBytes == null) {
                        fileBytes = content;
                        fileName = filename == null ? "" : filename;
                        fileType = type;
                    }
                } else if (name != null) {
                    fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
                    if (firstPart == null) firstPart = content;
                }
                pos = next;
            }
            if (fileBytes == null) fileBytes = firstPart;
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** The caller; fails with CODE_NOT_LOGGED_IN when the token is missing or unknown. */
        Rec me() {
            if (uid == null) throw new Fail(CODE_NOT_LOGGED_IN, hadToken ? "登录已过期，请重新登录" : "请先登录");
            return db.users.get(uid);
        }

        Rec meOrNull() {
            return uid == null ? null : db.users.get(uid);
        }

        JsonElement raw(String k) {
            JsonElement e = fields.get(k);
            return e == null || e.isJsonNull() ? null : e;
        }

        String s(String k) {
            JsonElement e = raw(k);
            if (e == null) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            return Rec.toInt(s(k), def);
        }

        double d(String k, double def) {
            return Rec.toDouble(s(k), def);
        }

        int page() {
            return Math.max(1, i("page", 1));
        }
    }
}
