/*
 * Stand-in for the app's backend (NOT the real backend, which is not available): a small HTTP
 * server on the JDK's com.sun.net.httpserver plus Gson, in-memory data seeded at start (Store),
 * bound to 127.0.0.1 only. Start: `java stub.server.StubServer [--port 8080] [--version-no 1.0.2]
 * [--apk file] [--rate 100000]`, or StubServer.start(port) in-process (port 0 = ephemeral; port(),
 * stop()). From Maven (-Dexec.args would also reach the build's android-res exec run, so use
 * exec.arguments, comma-separated): mvn -q -B test-compile exec:java -Dexec.mainClass=stub.server.StubServer
 * -Dexec.classpathScope=test -Dexec.arguments=--version-no,1.0.3
 * --version-no: what the version call offers (the app's own is 1.0.2, so higher offers the upgrade).
 * --rate: bytes per second the upgrade file is sent at (default 100000, so the 200 000-byte placeholder
 * takes two seconds and its progress can be watched and paused; 0 = as fast as possible).
 *
 * CONTRACT (shared with src/main/java/api/ApiService.kt; paths relative to the base URL "/")
 * Envelope for every /api answer, always HTTP 200: {"code":200,"msg":"success","data":<payload>};
 * code 200105 = token missing/unknown (msg "登录已过期，请重新登录", data null); code 500 = business
 * error, msg is shown to the user. Unknown path: HTTP 404; wrong method: HTTP 405.
 * Auth: every /api path except the three marked "public" needs a token from login, sent as the
 * raw header `authorization: <token>` or as the JSON body key "authorization" (the key wins).
 * Parameters: JSON object body (query string and form fields are merged in too). Uploads are
 * multipart/form-data; the first part with a filename is the file, the id is in the path.
 *
 *  POST api/auth/login                    login          {loginName,password} -> String token (public)
 *  POST api/auth/user                     query          {authorization?} -> UserBean
 *  POST api/auth/logout                   logout         (no body) -> "ok"; the token is dropped
 *  POST api/auth/password/send-code       sendCode       {loginName} -> masked email (public);
 *                                         the 6-digit code (5 min) is printed to stdout as the mail
 *  POST api/auth/password/verify-code     verifyCode     {vCode} -> "ok", code used up (public); the
 *                                         account gets a new random password that meets the
 *                                         password rule, printed to stdout as the mail
 *  POST api/account/password              changePassword {oldPass,newPass} -> "ok"
 *  POST api/duty/page                     queryPage      {current,size} -> DutyInfo (user's region)
 *  POST api/hotline/by-region             queryByRrCode  {rrCode} -> HotlineInfo
 *  POST api/app/version                   fetchSelfUpgrade {} -> SelfUpgrade (versionNo, downloadUrl)
 *  POST api/task-groups/page              groupPage      {current,size,state:"-1"|"75"|"100",
 *                                         groupName?,groupMember?} -> SupGroupInfo (1-based paging;
 *                                         total/pendTotal/doneTotal counted before the state filter)
 *  POST api/task-groups/members           groupList, groupDetail {groupId} -> [SupervisionPerson]
 *  POST api/task-groups/confirm           saveSupervision {groupId,taskId?,taskName?} -> SaveDetail;
 *                                         group state 75 -> 100
 *  POST api/supervision/records           saveTask       {contents,deatilList:[Detail],groupId,reMark,
 *                                         supervisionDate,taskId,taskName} -> SaveDetail; an empty
 *                                         result keeps the saved one; reMark "1" with changed contents
 *                                         (a new rectification order) adds a history row
 *  POST api/supervision/records/detail    (no app call)  {taskId} -> SupSupervisionDetail
 *  GET  api/supervision/records/{taskId}  fetchSupervisionRecord -> SupSupervisionDetail
 *  POST api/supervision/history           fetchHistory   {taskId} -> HistoryListBean (newest first)
 *  POST api/files/task-image/{id}         uploadTaskImage  multipart -> UploadFileSupervisionBean
 *  POST api/files/task-detail-image/{id}  updateTaskImage  multipart -> UploadFileSupervisionBean
 *  POST api/files/task-attachment/{taskId} attachTaskImage multipart -> String URL of the file;
 *                                         becomes the task's filePath in detail and history
 *  POST api/files/upload                  uploadImage    multipart -> String URL of the file
 *  GET  api/users/admin/{adminId}         fetchAdmin     -> UserBean (only self)
 *  GET  api/users/supervisor/{supId}      fetchSupervisor -> UserBean (only self)
 *  POST api/users/admin/update            updateAdmin    UserBean JSON -> UserBean (phone, email)
 *  POST api/users/supervisor/update       updateSupervisor UserBean JSON -> UserBean (phone, email)
 * Public, no envelope unless said: GET files/{id}/{name} (stored bytes); GET download/supervision.apk
 * (the upgrade file, Range/If-Range -> 206 + Content-Range, Accept-Ranges, ETag, Last-Modified);
 * GET health (envelope "up"); GET stub/codes/{loginName} (test only: envelope with the last code).
 * URLs in answers are built from the request's Host header.
 */
package stub.server;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static stub.server.Store.*;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Map<String, String> ROUTES = Map.ofEntries(
            Map.entry("/api/auth/login", "POST"), Map.entry("/api/auth/user", "POST"),
            Map.entry("/api/auth/logout", "POST"), Map.entry("/api/auth/password/send-code", "POST"),
            Map.entry("/api/auth/password/verify-code", "POST"), Map.entry("/api/account/password", "POST"),
            Map.entry("/api/duty/page", "POST"), Map.entry("/api/hotline/by-region", "POST"),
            Map.entry("/api/app/version", "POST"), Map.entry("/api/task-groups/page", "POST"),
            Map.entry("/api/task-groups/members", "POST"), Map.entry("/api/task-groups/confirm", "POST"),
            Map.entry("/api/supervision/records", "POST"), Map.entry("/api/supervision/records/detail", "POST"),
            Map.entry("/api/supervision/records/{id}", "GET"), Map.entry("/api/supervision/history", "POST"),
            Map.entry("/api/files/task-image/{id}", "POST"), Map.entry("/api/files/task-detail-image/{id}", "POST"),
            Map.entry("/api/files/task-attachment/{id}", "POST"), Map.entry("/api/files/upload", "POST"),
            Map.entry("/api/users/admin/{id}", "GET"), Map.entry("/api/users/supervisor/{id}", "GET"),
            Map.entry("/api/users/admin/update", "POST"), Map.entry("/api/users/supervisor/update", "POST"));
    static final Set<String> PUBLIC = Set.of("/api/auth/login", "/api/auth/password/send-code", "/api/auth/password/verify-code");
    static final Pattern ID_PATH = Pattern.compile("(/api/.+/)(\\d{1,9})"), FILE_PATH = Pattern.compile("/files/(\\d{1,9})/(.+)"),
            RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)"), BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?"),
            FILENAME = Pattern.compile("filename=\"([^\"]*)\""), PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** An answer that is a plain HTTP status instead of an envelope. */
    static final class Status extends RuntimeException {
        final int status;
        Status(int status, String msg) { super(msg); this.status = status; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final String apkTime, apkTag;
    /** Bytes per second the upgrade file is sent at; 0 = unthrottled. */
    public volatile int rate = 100_000;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        apkTime = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).withNano(0));
        apkTag = "\"apk-" + store.apk.length + "-" + Integer.toHexString(Arrays.hashCode(store.apk)) + "\"";
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) { return start(port, "1.0.2", null); }

    /** versionNo: what the version call answers; apk: the upgrade file's bytes (null = a placeholder). */
    public static StubServer start(int port, String versionNo, byte[] apk) {
        try { return new StubServer(port, new Store(versionNo, apk)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String version = "1.0.2";
        byte[] apk = null;
        int rate = 100_000;
        for (int i = 0; i < args.length; i += 2) {
            String v = i + 1 < args.length ? args[i + 1] : "";
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(v);
                case "--version-no" -> version = v;
                case "--apk" -> apk = Files.readAllBytes(Path.of(v));
                case "--rate" -> rate = Integer.parseInt(v);
                default -> throw new IllegalArgumentException("options: --port N --version-no V --apk FILE --rate BYTES_PER_S");
            }
        }
        StubServer s = start(port, version, apk);
        s.rate = rate;
        System.out.println("stub backend (stand-in) listening on http://127.0.0.1:" + s.port() + "/ port " + s.port());
    }

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.startsWith("/api/")) { publicGet(ex, method, path); return; }
            String json;
            synchronized (store) { // serialised under the lock too: the payloads are the live maps
                try {
                    json = GSON.toJson(m("code", OK, "msg", "success", "data", api(ex, method, path, params(ex, body), body)));
                } catch (Fail f) {
                    json = GSON.toJson(m("code", f.code, "msg", f.getMessage(), "data", null));
                }
            }
            System.out.println(method + " " + path + " -> " + json.substring(0, Math.min(json.length(), 90)));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
        } catch (Status s) {
            System.out.println(method + " " + path + " -> " + s.status);
            try { send(ex, s.status, "text/plain; charset=utf-8", s.getMessage().getBytes(UTF_8)); } catch (IOException ignored) { }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private Object api(HttpExchange ex, String method, String path, JsonObject p, byte[] body) {
        String route = path, base = base(ex);
        int id = 0;
        Matcher idm = ID_PATH.matcher(path);
        if (idm.matches()) { route = idm.group(1) + "{id}"; id = Integer.parseInt(idm.group(2)); }
        String want = ROUTES.get(route);
        if (want == null) throw new Status(404, "not found");
        if (!want.equals(method)) throw new Status(405, "method not allowed");
        String token = empty(str(p, "authorization")) ? ex.getRequestHeaders().getFirst("authorization") : str(p, "authorization");
        Map<String, Object> u = PUBLIC.contains(route) ? null : store.auth(token);
        return switch (route) {
            case "/api/auth/login" -> store.login(str(p, "loginName"), str(p, "password"));
            case "/api/auth/password/send-code" -> store.sendCode(str(p, "loginName"));
            case "/api/auth/password/verify-code" -> store.verifyCode(str(p, "vCode"));
            case "/api/auth/user" -> u;
            case "/api/auth/logout" -> { store.tokens.remove(token); yield "ok"; }
            case "/api/account/password" -> store.changePassword(u, str(p, "oldPass"), str(p, "newPass"));
            case "/api/duty/page" -> store.dutyPage(u, num(p, "current", 1), num(p, "size", 10));
            case "/api/hotline/by-region" -> store.hotline(str(p, "rrCode"));
            case "/api/app/version" -> store.version(base);
            case "/api/task-groups/page" -> store.groupPage(u, p);
            case "/api/task-groups/members" -> store.members(num(p, "groupId", null));
            case "/api/task-groups/confirm" -> store.confirm(p);
            case "/api/supervision/records" -> store.saveTask(u, p);
            case "/api/supervision/records/detail" -> store.detail(num(p, "taskId", null));
            case "/api/supervision/records/{id}" -> store.detail(id);
            case "/api/supervision/history" -> store.history(num(p, "taskId", null));
            case "/api/files/task-image/{id}", "/api/files/task-detail-image/{id}" -> {
                int f = upload(ex, body);
                store.photoSlots.put(route.replace("{id}", String.valueOf(id)), f);
                yield store.fileBean(base, f);
            }
            case "/api/files/task-attachment/{id}" -> { store.detail(id); yield store.attach(base, id, upload(ex, body)); }
            case "/api/files/upload" -> store.url(base, upload(ex, body));
            case "/api/users/admin/{id}" -> store.userById(u, "adminId", id);
            case "/api/users/supervisor/{id}" -> store.userById(u, "supId", id);
            case "/api/users/admin/update" -> store.updateUser(u, p, "adminId");
            case "/api/users/supervisor/update" -> store.updateUser(u, p, "supId");
            default -> throw new Status(404, "not found");
        };
    }

    private void publicGet(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET")) throw new Status(path.equals("/health") || path.startsWith("/files/")
                || path.startsWith("/download/") || path.startsWith("/stub/") ? 405 : 404, "method not allowed or not found");
        Matcher fm = FILE_PATH.matcher(path);
        if (path.equals("/download/supervision.apk")) download(ex);
        else if (fm.matches()) {
            StoredFile f;
            synchronized (store) { f = store.files.get(Integer.parseInt(fm.group(1))); }
            if (f == null || !f.safeName().equals(fm.group(2))) throw new Status(404, "not found");
            send(ex, 200, f.type(), f.bytes());
        } else if (path.equals("/health")) {
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(m("code", OK, "msg", "success", "data", "up")).getBytes(UTF_8));
        } else if (path.startsWith("/stub/codes/")) {
            String code;
            synchronized (store) { code = store.lastCode.get(path.substring("/stub/codes/".length())); }
            Object env = code == null ? m("code", FAIL, "msg", "no code sent", "data", null) : m("code", OK, "msg", "success", "data", code);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
        } else throw new Status(404, "not found");
    }

    /** The upgrade file, with byte ranges (If-Range that does not match sends the whole file). */
    private void download(HttpExchange ex) throws IOException {
        byte[] apk = store.apk;
        int len = apk.length;
        Headers h = ex.getResponseHeaders(), req = ex.getRequestHeaders();
        h.set("Accept-Ranges", "bytes");
        h.set("ETag", apkTag);
        h.set("Last-Modified", apkTime);
        String range = req.getFirst("Range"), ifRange = req.getFirst("If-Range");
        Matcher r = range == null ? null : RANGE.matcher(range.trim());
        if (r != null && r.matches() && !(r.group(1).isEmpty() && r.group(2).isEmpty())
                && (ifRange == null || ifRange.equals(apkTag) || ifRange.equals(apkTime))) {
            long from, to;
            if (r.group(1).isEmpty()) { from = Math.max(0, len - Long.parseLong(r.group(2))); to = len - 1; }
            else { from = Long.parseLong(r.group(1)); to = r.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r.group(2))); }
            if (from >= len || from > to) {
                h.set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            sendPaced(ex, 206, Arrays.copyOfRange(apk, (int) from, (int) to + 1), range);
            return;
        }
        sendPaced(ex, 200, apk, range);
    }

    /** Sends the upgrade file in 4 KiB pieces at the set rate; a client that hangs up (pause) ends it quietly. */
    private void sendPaced(HttpExchange ex, int status, byte[] bytes, String range) throws IOException {
        System.out.println("GET /download/supervision.apk" + (range == null ? "" : " " + range) + " -> " + status + " (" + bytes.length + " bytes)");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        int sent = 0;
        try {
            while (sent < bytes.length) {
                int n = Math.min(4096, bytes.length - sent);
                ex.getResponseBody().write(bytes, sent, n);
                ex.getResponseBody().flush();
                sent += n;
                if (rate > 0 && sent < bytes.length) Thread.sleep(n * 1000L / rate);
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("GET /download/supervision.apk: client left after " + sent + " bytes");
        }
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host"), proto = ex.getRequestHeaders().getFirst("X-Forwarded-Proto");
        return (empty(proto) ? "http" : proto) + "://" + (empty(host) ? "127.0.0.1:" + port() : host);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** Query string, form fields and a JSON object body merged (JSON wins). */
    private static JsonObject params(HttpExchange ex, byte[] body) {
        JsonObject p = new JsonObject();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "").toLowerCase(Locale.ROOT);
        String text = new String(body, UTF_8);
        form(p, ex.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) form(p, text);
        else if (!type.startsWith("multipart/") && !text.isBlank()) {
            JsonElement e;
            try { e = JsonParser.parseString(text); } catch (JsonParseException bad) { throw err("请求格式错误"); }
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> p.add(x.getKey(), x.getValue()));
        }
        return p;
    }

    private static void form(JsonObject p, String q) {
        if (empty(q)) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.addProperty(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
    }

    /** Stores the first multipart part that has a filename; returns its file id. */
    private int upload(HttpExchange ex, byte[] body) {
        Matcher b = BOUNDARY.matcher(Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), ""));
        if (b.find()) {
            byte[] all = new byte[body.length + 2], delim = ("\r\n--" + b.group(1)).getBytes(ISO_8859_1);
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            for (int pos = indexOf(all, delim, 0); pos >= 0; ) {
                int hs = pos + delim.length;
                if (hs + 2 > all.length || all[hs] == '-') break;
                int he = indexOf(all, "\r\n\r\n".getBytes(ISO_8859_1), hs), next = he < 0 ? -1 : indexOf(all, delim, he + 4);
                if (next < 0) break;
                String headers = new String(all, hs, he - hs, UTF_8);
                Matcher fn = FILENAME.matcher(headers), pt = PART_TYPE.matcher(headers);
                if (fn.find()) return store.storeFile(fn.group(1), pt.find() ? pt.group(1) : null, Arrays.copyOfRange(all, he + 4, next));
                pos = next;
            }
        }
        throw err("未找到上传文件");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
